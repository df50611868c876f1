/*
 * Binds rows of BlackListBean entries with a nickname, an avatar and a fixed-label button. A
 * button tap is reported to one listener with the row's user id and event 1.
 */
package com.pritania.app.mainchat.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.adapter.CommonAdapter;
import com.pritania.app.adapter.ViewHolder;
import com.pritania.app.mainchat.model.BlackListBean;

import java.util.List;

public class TagListAdapter extends CommonAdapter<BlackListBean.RowsEntity> {
    public TagListAdapter(Context context, List<BlackListBean.RowsEntity> data,
                                int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, final BlackListBean.RowsEntity item) {
        if (mDatas.size() > 0) {
            // 昵称
            if(item.nick.length()>0){
                holder.setText(R.id.nfl_tv_name, item.nick);
            }else{
                holder.setText(R.id.nfl_tv_name, item.nick);
            }
            //头像
            ImageView iv = (ImageView) holder.getView(R.id.nfl_iv_portrait);
            Glide.with(mContext).load(item.portrait).into(iv);
            //按鈕
            Button button = (Button) holder.getView(R.id.nfl_btn_agree);
            // The label is fixed text rather than a string resource, so it stays the same in every
            // app language.
            button.setText("移出黑名单");
            // Set on every bind, so a recycled row reports its current user.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null)
                        mOnItemButtonClick.onButtonClick(item.user, v,1);
                }
            });
        }
    }
    /**
     * Stays null until set, and taps are ignored until then.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick listener) {
        mOnItemButtonClick = listener;
    }

    public interface OnItemButtonClick {
        boolean onButtonClick(String id, View view,int Event);
    }
}

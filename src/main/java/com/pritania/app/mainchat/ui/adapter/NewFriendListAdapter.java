/*
 * Binds friend-request rows: the nickname, the request's info text, the avatar, and an action
 * button whose look depends on the row's status. List rows are recycled. So the first time the
 * button is restyled, its original text colours and background are stored in its tag, and they are
 * restored when a status-1 row is bound again. Taps on an active button go to one listener with
 * the user id and the status.
 */
package com.pritania.app.mainchat.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.adapter.CommonAdapter;
import com.pritania.app.adapter.ViewHolder;
import com.pritania.app.mainchat.model.NewFriendBean;

import java.util.List;

public class NewFriendListAdapter extends CommonAdapter<NewFriendBean.RowsEntity> {
    public NewFriendListAdapter(Context context, List<NewFriendBean.RowsEntity> data,
                            int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, final NewFriendBean.RowsEntity item) {
        if (mDatas.size() > 0) {
            // 昵称
            holder.setText(R.id.nfl_tv_name, item.nick);
            // item.apply must be non-null here; its info field is shown as the message line.
            holder.setText(R.id.nfl_tv_msg,item.apply.info);
            //头像
            ImageView iv = (ImageView) holder.getView(R.id.nfl_iv_portrait);
            Glide.with(mContext).load(item.portrait).into(iv);
            //按鈕
            Button button = (Button) holder.getView(R.id.nfl_btn_agree);
            // Status 1 shows an active add button wired to the callback. Any other status shows
            // the added label, in grey, with no background, and any earlier listener is removed.
            if(item.status==1) {
                // Holds the text colours and background saved by the other branch. Example: a view
                // first bound for status 2 saves its look and turns grey; when rebound for status
                // 1 it gets the saved look back. If nothing was saved, the button still has its
                // original look.
                Object[] saved = (Object[]) button.getTag(R.id.nfl_btn_agree);
                if (saved != null) {
                    button.setTextColor((ColorStateList) saved[0]);
                    button.setBackgroundDrawable((Drawable) saved[1]);
                }
                button.setText(mContext.getString(R.string.chat_add));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemButtonClick != null)
                            mOnItemButtonClick.onButtonClick(item.user, v,item.status);
                    }
                });
            }else{
                // Saves only once, so a second non-1 bind does not store the already greyed style
                // as the original.
                if (button.getTag(R.id.nfl_btn_agree) == null)
                    button.setTag(R.id.nfl_btn_agree, new Object[]{button.getTextColors(), button.getBackground()});
                // Clears the listener a recycled view may carry from a status-1 row, so the added
                // label cannot trigger the callback.
                button.setOnClickListener(null);
                button.setText(mContext.getString(R.string.chat_added));
                button.setTextColor(Color.parseColor("#909090"));
                button.setBackgroundDrawable(null);
            }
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
        boolean onButtonClick(String id, View view,int status);
    }
}

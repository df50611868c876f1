/*
 * Adapter for the list of followed users; convert is empty and all binding happens in the
 * overridden getView. Each row shows the remark name (or the nick when that is empty), the intro
 * text, a fans count and a portrait loaded with Glide. The unfollow button passes the row item's
 * _id, the view and the position to the listener registered with setOnItemButtonClick.
 */
package com.pritania.app.mainchat.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.adapter.CommonAdapter;
import com.pritania.app.adapter.ViewHolder;
import com.pritania.app.mainchat.model.FollowingBean;
import com.pritania.app.mainchat.server.widget.SelectableRoundedImageView;

import java.util.List;

/**
 * 关注列表适配器
 * */
public class FollowListAdapter extends CommonAdapter<FollowingBean.RowsEntity> {

    private Context mContext;

    OnItemButtonClick mOnItemButtonClick;

    /**
     * Keeps its own reference to the context for inflation, string lookup and Glide.
     */
    public FollowListAdapter(Context context, List<FollowingBean.RowsEntity> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder helper, FollowingBean.RowsEntity item) {

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
        }

        final FollowingBean.RowsEntity item = mDatas.get(position);
        TextView follow_tv_name = (TextView)convertView.findViewById(R.id.follow_tv_name);
        TextView follow_tv_intro = (TextView)convertView.findViewById(R.id.follow_tv_intro);
        TextView follow_tv_followers_count = (TextView)convertView.findViewById(R.id.follow_tv_followers_count);
        SelectableRoundedImageView follow_iv_portrait = (SelectableRoundedImageView)convertView.findViewById(R.id.follow_iv_portrait);
        TextView follow_btn_unFollow = (TextView)convertView.findViewById(R.id.follow_btn_unFollow);

        if (!TextUtils.isEmpty(item.nick_remark)){
            follow_tv_name.setText(item.nick_remark);
        }else{
            follow_tv_name.setText(item.nick);
        }

        // item.info must be non-null here. The intro is cleared when it is empty.
        if (!TextUtils.isEmpty(item.info.Intro)){
            follow_tv_intro.setText(item.info.Intro);
        }else{
            follow_tv_intro.setText("");
        }

        // Joins the localized fans label, a full-width colon and the count, so a count of 12 ends
        // in ：12.
        follow_tv_followers_count.setText(mContext.getString(R.string.chat_fans)+"："+String.valueOf(item.followers_count));

        Glide.with(mContext).load(item.portrait).into(follow_iv_portrait);

        follow_btn_unFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemButtonClick) {
                    // item is captured when the row is bound, so a tap reports the _id of the
                    // entry this row last displayed.
                    mOnItemButtonClick.onButtonClick(item._id, v, position);
                }
            }
        });

        return convertView;
    }

    /**
     * 点击列表单项中按钮监听器；这里传入当前列表成员的用户Id
     */
    public interface OnItemButtonClick {
        boolean onButtonClick(String userId, View v, int index);
    }

    /**
     * 单项中某个按钮的点击监听方法
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }
}

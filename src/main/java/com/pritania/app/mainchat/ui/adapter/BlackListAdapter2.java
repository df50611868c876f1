/*
 * List adapter for blocked users. Each row shows the remark name, or the plain nick when the
 * remark is empty, plus a portrait loaded with Glide. Rows reuse inflated views through a
 * ViewHolder stored in the view's tag. A tap on a row's delete text hands that row's user id, the
 * view and the position to the listener set through setOnItemButtonClick; with no listener set,
 * the tap does nothing.
 */
package com.pritania.app.mainchat.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.mainchat.model.BlackListBean;
import com.pritania.app.mainchat.server.widget.SelectableRoundedImageView;

import java.util.List;

/**
 * 类描述：黑名单列表
 */
public class BlackListAdapter2 extends BaseAdapter {

    private Context context;
    private List<BlackListBean.RowsEntity> list;
    OnItemButtonClick mOnItemButtonClick;

    static final class ViewHolder {
        SelectableRoundedImageView item_bl_iv_portrait;
        TextView item_bl_tv_name,item_bl_tv_delete;
    }

    public BlackListAdapter2(Context context, List<BlackListBean.RowsEntity> blacklist) {
        this.context = context;
        list = blacklist;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws; passing null leaves the
     * adapter reporting zero rows.
     */
    public void updateListView(List<BlackListBean.RowsEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (list == null)
            return null;
        // Positions past the end give null instead of throwing, for example position 3 on a
        // two-row list.
        if (position >= list.size())
            return null;
        return list.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the id, so ids follow row order rather than the users
        // themselves.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        BlackListBean.RowsEntity mContent = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.chat_item_blacklist, arg2, false);
            holder.item_bl_tv_name = (TextView) convertView.findViewById(R.id.item_bl_tv_name);
            holder.item_bl_iv_portrait = (SelectableRoundedImageView) convertView.findViewById(R.id.item_bl_iv_portrait);
            holder.item_bl_tv_delete = (TextView)convertView.findViewById(R.id.item_bl_tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String nickName = mContent.nick_remark;
        if (TextUtils.isEmpty(nickName)){
            nickName = mContent.nick;
        }
        holder.item_bl_tv_name.setText(nickName);
        Glide.with(context).load(mContent.portrait).into(holder.item_bl_iv_portrait);
        holder.item_bl_tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemButtonClick) {
                    // Reads list at tap time rather than when the row was drawn, so after
                    // updateListView the id comes from the current list at that position.
                    mOnItemButtonClick.onButtonClick(list.get(position).user, v, position);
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

/*
 * Shows the members of a friend tag as avatar tiles, followed by an add tile and a chat_delete
 * tile, and sends each tap to one listener with an id and an event code. The constructor caps the
 * member list. getCount and getView agree on tile roles only through the count. When no bean was
 * supplied, action-tile taps carry the literal "tagId" in place of the tag's id.
 */
package com.pritania.app.mainchat.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.mainchat.model.FriendTagListBean;
import com.pritania.app.mainchat.server.widget.SelectableRoundedImageView;

import java.util.List;

public class TagDetailAdapter extends BaseAdapter {

    Context context;
    private List<FriendTagListBean.UsersEntity> list;
    private FriendTagListBean bean;
    /**
     * Never changed after this, so both action tiles always follow the members.
     */
    private boolean isCreated = true;

    public TagDetailAdapter( Context context, FriendTagListBean bean,
                            List<FriendTagListBean.UsersEntity> list) {
        super();
        try {
            // Lists of 31 or more are cut to their first 30 through subList, a view on the
            // caller's list; shorter lists are used as given.
            if(list.size()>=31){
                this.list = list.subList(0, 30);
            }else{
                this.list = list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.bean=bean;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Example: 4 members give 6 tiles: positions 0 to 3 are members, 4 is the add tile and 5
        // is the chat_delete tile.
        return isCreated ? list.size() + 2 : list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Only member positions have an entry; the two trailing positions do not.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.chat_item_gd, parent, false);
        }
        SelectableRoundedImageView avatar = convertView.findViewById(R.id.iv_avatar);
        TextView name = convertView.findViewById(R.id.tv_username);
        ImageView badge = convertView.findViewById(R.id.badge_delete);

        // Checked before the add tile, so the last position always gets this tile; it reports
        // event 11133.
        if (position == getCount() - 1 && isCreated) {
            name.setText("");
            badge.setVisibility(View.GONE);
            // Set directly from resources, not through Glide as the member avatars are.
            avatar.setImageResource(R.drawable.chat_delete);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null){
                        if(bean!=null) {
                            mOnItemButtonClick.onButtonClick(bean._id, v, 11133);
                        }else{
                            mOnItemButtonClick.onButtonClick("tagId", v, 11133);
                        }
                    }
                }
            });
        } else if ((isCreated && position == getCount() - 2) || ((!isCreated && position == getCount() - 1))) {
            name.setText("");
            badge.setVisibility(View.GONE);
            avatar.setImageResource(R.drawable.chat_add);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null){
                        if(bean!=null) {
                            mOnItemButtonClick.onButtonClick(bean._id, v, 11132);
                        }else{
                            mOnItemButtonClick.onButtonClick("tagId", v, 11132);
                        }
                    }
                }
            });
        } else {
            // Declared final so the click listener below can read this row's user id.
            final FriendTagListBean.UsersEntity usersEntity = list.get(position);
            String userName;

            if (!TextUtils.isEmpty(usersEntity.nick_remark)) {
                userName = usersEntity.nick_remark;
            } else {
                userName = usersEntity.nick;
            }
            name.setText(userName);

            String userPortraitUrl = usersEntity.portrait;

            Glide.with(context).load(userPortraitUrl).into(avatar);

            // Reports the member's user id rather than a position or the tag id.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null)
                        mOnItemButtonClick.onButtonClick(usersEntity.user, v,11121);
                }
            });
        }
        return convertView;
    }

    public void updateListView(List<FriendTagListBean.UsersEntity> list) {
        // Replaces the list without the 30-member cap.
        this.list = list;
        notifyDataSetChanged();
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick listener) {
        mOnItemButtonClick = listener;
    }

    public interface OnItemButtonClick {
        boolean onButtonClick(String id, View v,int Event);
    }
}

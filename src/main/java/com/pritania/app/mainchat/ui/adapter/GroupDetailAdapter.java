/*
 * Shows a group's members as a grid of avatar tiles followed by action tiles, and sends each tile
 * tap to one listener. The constructor caps the member list, reads the signed-in user name from
 * the "userinfo" preferences and compares it with the group owner. That owner flag decides whether
 * one or two action tiles follow the members. getCount and getView agree on each tile's role only
 * through the count, so both must use the same position arithmetic. Each tap hands back the group
 * id, a position and an event code that tells the caller which kind of tile was tapped.
 */
package com.pritania.app.mainchat.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.mainchat.model.GroupDetailBean;
import com.pritania.app.mainchat.server.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailAdapter extends BaseAdapter {

    Context context;
    private List<GroupDetailBean.UsersEntity> list;
    private GroupDetailBean groupDetailBean;
    private String self;
    private boolean isCreated = false;

    public GroupDetailAdapter( Context context,GroupDetailBean bean,
           List<GroupDetailBean.UsersEntity> list) {
        super();
        try {
            // Lists of 31 or more members are cut to the first 30; a list of exactly 30 is kept
            // whole. A null list leaves this.list empty.
            if(list.size()>=31){
                // subList returns a view backed by the caller's list, so element changes made
                // through that list show through here.
                this.list = list.subList(0, 30);
            }else{
                this.list = list;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.list = new ArrayList<>();
        }


        SharedPreferences sharedPreferences = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        self = sharedPreferences.getString("USER_NAME", "");

        groupDetailBean=bean;
        this.context = context;
        // Set once here; updateListView does not recompute it, so ownership stays fixed for the
        // adapter's life.
        isCreated = self.equals(bean.owner);
    }

    @Override
    public int getCount() {
        // The owner gets the members plus an add tile and a chat_delete tile; anyone else gets the
        // members plus the add tile only. Example: with 3 members the owner sees 5 tiles and a
        // non-owner sees 4.
        return isCreated ? list.size() + 2 : list.size() +1;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below list.size() map to a member; the trailing tile positions have no
        // entry in the list.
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

        // This check runs first, so for the owner the last tile is the chat_delete one and the add
        // tile falls to the one before it. Example: owner with 3 members, count 5: position 4 is
        // this tile, position 3 is the add tile, and positions 0 to 2 are members.
        if (position == getCount() - 1 && isCreated) {
            name.setText("");
            badge.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.chat_delete).into(avatar);
            // A new listener is set on every bind and replaces the one a recycled view carried
            // from its previous position; this tile reports position 0 with event 11145.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null)
                        mOnItemButtonClick.onButtonClick(groupDetailBean._id,0,v,11145);
                }
            });
        } else if ((isCreated && position == getCount() - 2) || ((!isCreated && position == getCount() - 1))) {
            name.setText("");
            badge.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.chat_add).into(avatar);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null)
                        mOnItemButtonClick.onButtonClick(groupDetailBean._id,0,v,11144);
                }
            });
        } else {
            GroupDetailBean.UsersEntity usersEntity = list.get(position);
            String userName;

            // A remark set by the user takes priority over the nickname, and a null or empty
            // remark falls back to nick.
            if (!TextUtils.isEmpty(usersEntity.nick_remark)) {
                userName = usersEntity.nick_remark;
            } else {
                userName = usersEntity.nick;
            }
            name.setText(userName);

            String userPortraitUrl = usersEntity.portrait;

            Glide.with(context).load(userPortraitUrl).into(avatar);

            // Because member tiles come first, position here is also the member's index in list.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null)
                        mOnItemButtonClick.onButtonClick(groupDetailBean._id,position,v,11121);
                }
            });
        }
        return convertView;
    }

    public void updateListView(List<GroupDetailBean.UsersEntity> list) {
        // The new list is used as given, without the 30-member cap the constructor applies.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Stays null until setOnItemButtonClick is called, and taps are ignored until then. The
     * boolean the listener returns is not used here.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick listener) {
        mOnItemButtonClick = listener;
    }

    public interface OnItemButtonClick {
        boolean onButtonClick(String id, int position, View v, int Event);
    }
}

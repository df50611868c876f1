/*
 * Adapter for the friend list that groups rows under letter headers. A row's section is the first
 * character of its first_letter value, and the row shows the header only when it is the first row
 * in the list with that character. Headers therefore group rows only when the list is sorted by
 * first_letter. Each row also shows the remark name or the nick, a Glide portrait and a user id
 * field.
 */
package com.pritania.app.mainchat.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.mainchat.model.FriendBean;
import com.pritania.app.mainchat.server.widget.SelectableRoundedImageView;

import java.util.List;

/**
 * 类描述：好友列表，实现了一个字母检索工具
 */
public class FriendListAdapter extends BaseAdapter implements
        SectionIndexer {

    private Context context;
    private List<FriendBean.RowsEntity> list;

    static final class ViewHolder {
        SelectableRoundedImageView mImageView;
        TextView tvLetter, tvTitle, tvUserId;
    }

    public FriendListAdapter(Context context, List<FriendBean.RowsEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void updateListView(List<FriendBean.RowsEntity> list) {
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
        if (position >= list.size())
            return null;
        return list.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        FriendBean.RowsEntity mContent = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.rm_friend_item, arg2, false);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            holder.tvTitle = (TextView) convertView
                    .findViewById(R.id.friendname);
            holder.mImageView = (SelectableRoundedImageView) convertView
                    .findViewById(R.id.frienduri);
            holder.tvUserId = (TextView) convertView
                    .findViewById(R.id.friend_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Example: rows with first letters a, a, b give sections 97, 97, 98; getPositionForSection
        // returns 0 for 97 and 2 for 98, so rows 0 and 2 show a header and row 1 hides it.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            String pinyin = mContent.first_letter;
            if (!TextUtils.isEmpty(pinyin)){
                // Only the first character is shown, upper-cased, so "zhang" becomes "Z"; an empty
                // value is shown as is.
                String firstchar = String.valueOf(pinyin.toUpperCase().charAt(0));
                pinyin = firstchar;
            }
            holder.tvLetter.setText(pinyin);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvUserId.setText(mContent.user);
        String nickName = mContent.nick_remark;
        if (TextUtils.isEmpty(nickName)){
            nickName = mContent.nick;
        }
        holder.tvTitle.setText(nickName);
        Glide.with(context).load(mContent.portrait).into(holder.mImageView);
        // When the config preference isDebug is true, the id field is made visible and filled with
        // the nick, replacing the user id set above.
        SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        boolean isDebug = sharedPreferences.getBoolean("isDebug", false);
        if (isDebug) {
            holder.tvUserId.setVisibility(View.VISIBLE);
            holder.tvUserId.setText(list.get(position).nick);
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // No section objects are returned; sections here are character codes used only by the two
        // lookup methods below.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top and returns the first row whose first character's code equals
        // section, or -1 when none match.
        for (int i = 0; i < getCount(); i++) {
            char sortStr = list.get(i).first_letter.charAt(0);
            if (sortStr == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return list.get(position).first_letter.charAt(0);
    }
}

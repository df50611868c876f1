/*
 * Adapter for friend tags. Each row shows the tag name with its member count and a list of member
 * names, each being the remark or, if that is empty, the nick. When the adapter holds any data, it
 * hides the empty-state layout and shows the tag layout.
 */
package com.pritania.app.mainchat.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.pritania.app.R;
import com.pritania.app.adapter.CommonAdapter;
import com.pritania.app.adapter.ViewHolder;
import com.pritania.app.mainchat.model.FriendTagListBean;

import java.util.List;

public class FriendTagAdapter extends CommonAdapter<FriendTagListBean> {

    public FriendTagAdapter(Context context, List<FriendTagListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, FriendTagListBean item) {
        if (mDatas.size() > 0){
            LinearLayout chat_item_nf_ll = (LinearLayout) holder.getView(R.id.chat_item_nf_ll);
            LinearLayout chat_item_ftl_ll = (LinearLayout) holder.getView(R.id.chat_item_ftl_ll);
            chat_item_nf_ll.setVisibility(View.GONE);
            chat_item_ftl_ll.setVisibility(View.VISIBLE);
            holder.setText(R.id.chat_item_ftl_tv_name, item.name+"("+item.users.size()+")");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < item.users.size(); i++) {
                String nickName = "";
                if (!TextUtils.isEmpty(item.users.get(i).nick_remark)){
                    nickName = item.users.get(i).nick_remark;
                }else{
                    nickName = item.users.get(i).nick;
                }
                sb.append(nickName+"、");
            }
            // Each name is followed by 、, so the last mark is cut off: users A and B build A、B、,
            // which becomes A、B; with no users the text stays empty.
            String nickNames = sb.toString();
            if (item.users.size()>0){
                nickNames = nickNames.substring(0,sb.length()-1);
            }
            holder.setText(R.id.chat_item_ftl_tv_users,nickNames);
        }
    }

}

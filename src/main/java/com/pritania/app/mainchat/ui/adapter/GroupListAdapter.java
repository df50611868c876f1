/*
 * Binds each group row to its item layout by writing the group's name into gl_tv_name.
 */
package com.pritania.app.mainchat.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.pritania.app.R;
import com.pritania.app.adapter.CommonAdapter;
import com.pritania.app.adapter.ViewHolder;
import com.pritania.app.mainchat.model.GroupListBean;

import java.util.List;

public class GroupListAdapter extends CommonAdapter<GroupListBean.RowsEntity> {
    public GroupListAdapter(Context context, List<GroupListBean.RowsEntity> data,
                            int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, GroupListBean.RowsEntity item) {
        // mDatas is the list held by CommonAdapter; when it is empty, nothing is written to the
        // row.
        if (mDatas.size() > 0) {
            // 昵称
            holder.setText(R.id.gl_tv_name, item.name);
            ImageView iv = (ImageView) holder.getView(R.id.gl_iv_portrait);
        }
    }
}

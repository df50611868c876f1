/*
 * Lists users from MomentNotAllowedBean rows, each with a display name, an avatar and a button,
 * and reports a button tap with that row's user id. It overrides getView and does not use convert.
 * For that it keeps its own references to the context, the data list and the layout id. Taps go to
 * a single listener set from outside.
 */
package com.pritania.app.mainchat.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.adapter.CommonAdapter;
import com.pritania.app.adapter.ViewHolder;
import com.pritania.app.mainchat.model.MomentNotAllowedBean;

import java.util.List;

public class MomentNotAllowedListAdapter extends CommonAdapter<MomentNotAllowedBean.RowsEntity> {
    private Context mContext;
    /**
     * Holds the same list reference passed to the superclass; getView reads rows from it by
     * position.
     */
    private List<MomentNotAllowedBean.RowsEntity> mDatas;
    private int mItemLayoutId;

    public MomentNotAllowedListAdapter(Context context, List<MomentNotAllowedBean.RowsEntity> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        mContext = context;
        this.mItemLayoutId = mItemLayoutId;
        this.mDatas = data;
    }

    /**
     * Left empty because getView below does all the binding.
     */
    @Override
    public void convert(ViewHolder holder, MomentNotAllowedBean.RowsEntity item) {

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
        }
        // With an empty list, the inflated row is returned with no content set.
        if (mDatas.size() > 0) {
            final MomentNotAllowedBean.RowsEntity item = mDatas.get(position);
            // 昵称
            TextView title = convertView.findViewById(R.id.no_allowed_tv_name);
            //按鈕
            Button button = convertView.findViewById(R.id.no_allowed_btn_delete);

            //头像
            ImageView userHead = convertView.findViewById(R.id.no_allowed_iv_portrait);

            // 判断有无nick_remark
            if (!TextUtils.isEmpty(item.nick_remark)) {
                title.setText(item.nick_remark);
            } else {
                title.setText(item.nick);
            }

            Glide.with(mContext).load(item.portrait).into(userHead);

            // The listener is replaced on each bind, so a recycled row reports its current user id
            // and position.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null)
                        mOnItemButtonClick.onButtonClick(item.user, v, position);
                }
            });
        }
        return convertView;
    }

    /**
     * Stays null until set, and taps are ignored until then.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick listener) {
        mOnItemButtonClick = listener;
    }

    public interface OnItemButtonClick {
        boolean onButtonClick(String id, View view, int position);
    }
}

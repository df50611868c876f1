/*
 * Fills each row of a special-product list through the base adapter's convert callback, showing
 * title, price, a relative date from created_at and the first image. The mode string selects the
 * controls: "public" hides the edit text, "private" and "private_no_edit" show a review-status
 * badge with edit visible only for "private", and "manage" shows an icon reflecting is_available.
 * The edit text opens the edit screen with the item, while taps on the icon go to the registered
 * listener.
 */
package com.pritania.app.specailproduct.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.CommonAdapter;
import com.pritania.app.base.ViewHolder;
import com.pritania.app.mainchat.utils.DateUtils;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.specailproduct.EditSpecialProductActivity;
import com.pritania.app.specailproduct.model.SpecialProductBean;

import java.util.List;

public class SpecialProductAdapter extends CommonAdapter<SpecialProductBean.RowsEntity> {

    OnItemClickListener mItemClickListener;

    private String mExtra;

    public SpecialProductAdapter(Context context, List<SpecialProductBean.RowsEntity> mData, int layoutId, String extra) {
        super(context, mData, layoutId);
        this.mExtra = extra;
    }

    @Override
    public void convert(final ViewHolder holder, final int position, final SpecialProductBean.RowsEntity item) {

        // Concatenating with an empty string turns a null title into the text "null" rather than
        // passing null to setText.
        holder.setText(R.id.spd_item_tv_name, item.title + "");
        holder.setText(R.id.spd_item_price, "￥" + item.price);
        holder.setText(R.id.spd_item_date, DateUtils.updateTime(context, item.created_at));
        TextView tvOperate = holder.getView(R.id.spd_item_tv_operate);
        final ImageView iv_operate = holder.getView(R.id.spd_item_iv_operate);
        ImageView ivImg = holder.getView(R.id.spd_item_iv_img);
        // A null or empty image list falls back to the no-picture drawable, which is also the
        // placeholder while loading.
        if(item.images != null && !item.images.isEmpty()){
            ImageLoader.loadImageResource(context,R.drawable.plugin_camera_no_pictures,item.images.get(0),ivImg);
        }else{
            ivImg.setImageResource(R.drawable.plugin_camera_no_pictures);
        }
        TextView tvStatus = holder.getView(R.id.spd_item_tv_status);
        // The badge is hidden on every bind and shown again only in the private modes, so a
        // recycled row does not keep it.
        tvStatus.setVisibility(View.GONE);
        if (mExtra != null) {
            if (mExtra.equals("public")) {
                tvOperate.setVisibility(View.INVISIBLE);
            } else if (mExtra.equals("private") || mExtra.equals("private_no_edit")) {
                if (mExtra.equals("private_no_edit")) {
                    tvOperate.setVisibility(View.INVISIBLE);
                }else {
                    tvOperate.setVisibility(View.VISIBLE);
                }
                tvStatus.setVisibility(View.VISIBLE);
                if (item.is_available) {
                    tvStatus.setText("审核通过");
                    tvStatus.setBackgroundResource(R.drawable.rotate_green);
                } else {
                    tvStatus.setText("审核中");
                    tvStatus.setBackgroundResource(R.drawable.rotate_yellow);
                }
            } else if (mExtra.equals("manage")) {
                // Only manage mode makes the icon visible; in other modes its visibility stays as
                // the layout or an earlier bind left it.
                iv_operate.setVisibility(View.VISIBLE);
                if (item.is_available) {
                    iv_operate.setImageResource(R.drawable.spd_open);
                } else {
                    iv_operate.setImageResource(R.drawable.spd_close);
                }
            }
        }

        // Listeners are set again on each bind so they refer to this row's item and position, not
        // those of a recycled row.
        tvOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, EditSpecialProductActivity.class);
                intent.putExtra("spd_item", item);
                context.startActivity(intent);
            }
        });
        iv_operate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.ItemClick(iv_operate, item, position);
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void ItemClick(View v, Object item, int pos);
    }

}

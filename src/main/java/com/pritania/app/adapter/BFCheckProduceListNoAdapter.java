/*
 * Binds each special product row to its list item: the title, the price after a yuan sign, the
 * created time passed through DateUtils, and the first image or a placeholder. Taps on the close
 * and delete texts go, together with the row and its position, to one listener set from outside,
 * which decides what each tap does.
 */
package com.pritania.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.mainchat.utils.DateUtils;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.specailproduct.model.SpecialProductBean;

import java.util.List;

public class BFCheckProduceListNoAdapter extends com.pritania.app.base.CommonAdapter<SpecialProductBean.RowsEntity> {


    public BFCheckProduceListNoAdapter(Context context, List<SpecialProductBean.RowsEntity> datas) {
        super(context, datas, R.layout.item_bx_check_product_list_no);
    }

    @Override
    public void convert(com.pritania.app.base.ViewHolder holder, int position, SpecialProductBean.RowsEntity item) {
        holder.setText(R.id.tv_name, item.title);
        // The price is shown exactly as stored after the ￥ prefix, with no number formatting.
        holder.setText(R.id.tv_price, "￥" + item.price);
        holder.setText(R.id.tv_date, DateUtils.updateTime(context, item.created_at));

        //上下架
        TextView tvClose = (TextView) holder.getView(R.id.tv_close);
        TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
        //img
        ImageView img = (ImageView) holder.getView(R.id.iv_img);
        // A null or empty image list shows the placeholder directly; otherwise the first image is
        // loaded with the same placeholder resource passed along.
        if (item.images != null && !item.images.isEmpty())
            ImageLoader.loadImageResource(context, R.drawable.plugin_camera_no_pictures, item.images.get(0), img);
        else
            img.setImageResource(R.drawable.plugin_camera_no_pictures);

//按钮点击
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setItemClickListener is called; the listener tells the
                // two buttons apart by the view it receives.
                if (mItemClickListener != null)
                    mItemClickListener.ItemClick(tvClose, item, position);
            }
        });

        //删除
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.ItemClick(tvDelete, item, position);
            }
        });

    }


    public interface OnItemClickListener {
        void ItemClick(View view, SpecialProductBean.RowsEntity item, int position);


    }

    /**
     * Stays null until setItemClickListener is called, and every tap handler checks it first.
     */
    OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}

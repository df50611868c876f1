/*
 * Binds special-product rows into list items that show the title, the price after a yuan sign, a
 * formatted creation time and the first image. Taps on the close and delete labels both go to one
 * registered listener. The listener tells the two actions apart by the View it receives, which
 * comes with the row's entity and position.
 */
package com.pritania.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.CommonAdapter;
import com.pritania.app.base.ViewHolder;
import com.pritania.app.mainchat.utils.DateUtils;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.specailproduct.model.SpecialProductBean;

import java.util.List;

public class BFCheckProduceListYesAdapter extends CommonAdapter<SpecialProductBean.RowsEntity> {

    /**
     * Null until setItemClickListener is called, and the null checks in the click handlers drop
     * any tap made before then.
     */
    OnItemClickListener mItemClickListener;

    public BFCheckProduceListYesAdapter(Context context, List<SpecialProductBean.RowsEntity> list) {
        super(context, list, R.layout.item_bx_check_product_list_yes);
    }

    @Override
    public void convert(ViewHolder holder, final int position, final SpecialProductBean.RowsEntity item) {
        holder.setText(R.id.tv_name, item.title);
        holder.setText(R.id.tv_price, "￥" + item.price);
        holder.setText(R.id.tv_date, DateUtils.updateTime(context, item.created_at));
        final TextView tvClose = (TextView) holder.getView(R.id.tv_close);
        final TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
        ImageView view = (ImageView) holder.getView(R.id.iv_img);
        // A null or empty image list shows the no-pictures drawable directly. Otherwise only the
        // first URL is loaded, and the same drawable is passed to ImageLoader as well.
        if (item.images == null || item.images.isEmpty()) {
            view.setImageResource(R.drawable.plugin_camera_no_pictures);
        } else {
            ImageLoader.loadImageResource(context, R.drawable.plugin_camera_no_pictures, item.images.get(0), view);
        }
        // Listeners are attached again on every bind, so each one carries the item and position
        // from the most recent bind of this row view.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.ItemClick(tvClose, item, position);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.ItemClick(tvDelete, item, position);
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {

        /**
         * view is the tapped TextView, either tv_close or tv_delete, so compare it by id or
         * identity to choose the action.
         */
        void ItemClick(View view, SpecialProductBean.RowsEntity item, int position);
    }
}

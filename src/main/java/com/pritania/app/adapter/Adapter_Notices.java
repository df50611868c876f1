/*
 * Binds notice rows, showing title, details and edit time, through CommonAdapter's convert hook,
 * with the same 300 ms scale-in animation and a 0.5 stagger. The animation and the text are in
 * separate try blocks, so a failure to find ll_notice_item still lets the text be set.
 */
package com.pritania.app.adapter;

import android.content.Context;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;

import com.pritania.app.R;
import com.pritania.app.models.NoticesBean;

import java.util.List;

public class Adapter_Notices extends CommonAdapter<NoticesBean.RowsEntity> {
    private final LayoutAnimationController controller;

    public Adapter_Notices(Context context, List<NoticesBean.RowsEntity> datas,
                           int layoutId) {
        super(context, datas, layoutId);

        ScaleAnimation animation = new ScaleAnimation(
                0, 1, 0, 1);
        animation.setDuration(300);
        controller = new LayoutAnimationController(animation, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
    }

    @Override
    public void convert(ViewHolder helper, NoticesBean.RowsEntity item) {
        if (mDatas.size() > 0) {

            try {
                helper.getLayout(R.id.ll_notice_item).setLayoutAnimation(controller);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An exception while setting one field skips the fields after it in this row; it is
            // printed and not passed on.
            try {
                helper.setText(R.id.tv_title, item.title);
                helper.setText(R.id.tv_detail, item.details);
                helper.setText(R.id.tv_editTime, item.editTime);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}

/*
 * Fills distributor rows with company, country, state, city and contact name. A tap on the talk
 * area copies the distributor's user value to the clipboard. Address codes become display names
 * through a map loaded once from AddressUtil, falling back to the raw value when the map has no
 * entry. Each field is set inside its own try block, so a missing nested object blanks only that
 * field instead of breaking the whole row.
 */
package com.pritania.app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.interfaceUtils.OnItemClickToTalkListener;
import com.pritania.app.models.DistributorBean;
import com.pritania.app.utils.AddressUtil;
import com.pritania.app.utils.PopUtils;

import java.util.List;
import java.util.Map;

public class DistributorListAdapter extends CommonAdapter<DistributorBean.RowsEntity> {
    private OnItemClickToTalkListener listener;
    /**
     * Built once in the constructor and shared by every row, so a bind only attaches it.
     */
    private final LayoutAnimationController controller;
    private boolean isCanTalk;
    private Map<String, String> addressMap;
    private PopUtils mPopUtils;

    public DistributorListAdapter(Context context, List<DistributorBean.RowsEntity> mDatas, int mItemLayoutId, OnItemClickToTalkListener listener) {
        super(context, mDatas, mItemLayoutId);
        this.listener = listener;
        //使用ScaleAnimation 实现缩放效果动画
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);

        // Each child scales from nothing to full size on both axes over 300 ms.
        animation.setDuration(300);
        //  控制器
        controller = new LayoutAnimationController(animation, 0.5F);
        // A delay of 0.5 starts each child half an animation length (150 ms) after the previous
        // one, in list order.
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // Loaded once here; convert only reads from it.
        addressMap = AddressUtil.getInstance(context).getAddressMapCN();
    }

    @Override
    public void convert(ViewHolder holder, final DistributorBean.RowsEntity item) {
        // Nothing is bound while mDatas holds no rows.
        if (mDatas.size() <= 0)
            return;
        holder.getLayout(R.id.distributor_item).setLayoutAnimation(controller);
        try {
            holder.setText(R.id.distribution_company, item.getInfo().getCompany());
        } catch (Exception e) {
            holder.setText(R.id.distribution_company, "");
        }
        try {
            // Appending "" turns the code into a String key, and a null code becomes the key
            // "null". A map miss returns null, so the raw code is shown instead of a mapped name.
            String value = addressMap.get(item.getInfo().getAddress().getCountry() + "");
            if (value == null) {
                holder.setText(R.id.distribution_country, item.getInfo().getAddress().getCountry());
            } else {
                holder.setText(R.id.distribution_country, value);
            }

        } catch (Exception e) {
            // Reached when getInfo() or getAddress() is null, or on any other failure. Clearing
            // the field stops a recycled row from keeping the previous distributor's country.
            holder.setText(R.id.distribution_country, "");
        }
        try {
            // Same lookup and fallback as the country, applied to the state code.
            String value = addressMap.get(item.getInfo().getAddress().getState() + "");
            if (value == null) {
                holder.setText(R.id.distribution_state, item.getInfo().getAddress().getState());
            } else {
                holder.setText(R.id.distribution_state, value);
            }

        } catch (Exception e) {
            holder.setText(R.id.distribution_state, "");
        }
        try {
            // Same lookup and fallback as the country, applied to the city code.
            String value = addressMap.get(item.getInfo().getAddress().getCity() + "");
            if (value == null) {
                holder.setText(R.id.distribution_city, item.getInfo().getAddress().getCity());
            } else {
                holder.setText(R.id.distribution_city, value);
            }

        } catch (Exception e) {
            holder.setText(R.id.distribution_city, "");
        }
        try {
            // distribution_mobile receives the contact's name, and it is blank when info or
            // contact is missing.
            holder.setText(R.id.distribution_mobile, item.getInfo().getContact().getName());
        } catch (Exception e) {
            holder.setText(R.id.distribution_mobile, "");
        }
        FrameLayout chat_id = (FrameLayout) holder.getView(R.id.distribution_talkToSupplier);
        TextView distribution_tv = (TextView) holder.getView(R.id.distribution_tv);
        // The click handler calls item.getUser() again at tap time and copies whatever value it
        // returns then.
        try {
            distribution_tv.setText(item.getUser());

            chat_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copy(view.getContext(), item.getUser());

                }
            });
        } catch (Exception e) {
        }


    }

    /**
     * Appends without notifying the adapter, so the caller must call notifyDataSetChanged for the
     * new row to appear.
     */
    public void addItem(DistributorBean.RowsEntity item) {
        mDatas.add(item);
    }

    /*复制*/
    private void copy(final Context context, String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set even when content is empty or null; only the toast is skipped in that
        // case.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
        if (!TextUtils.isEmpty(content)) {
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

}

/*
 * Fills item rows from records: it loads the first image URL with Glide, computes a price from
 * gold, stone and fee fields, and formats weights and wastage; tapping a row opens the item's page
 * under "inlays-sets/" in WebActivity.
 */
package com.pritania.app.newmd.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.myorder.adapter.base.BaseAdapter;
import com.pritania.app.myorder.adapter.base.BaseViewHolder;
import com.pritania.app.newmd.bean.ktBean;
import com.pritania.app.products.web_gems.activity.WebActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class HomeGoods2Adapter extends BaseAdapter<ktBean.cKtBean> {

    public HomeGoods2Adapter(Context context, List<ktBean.cKtBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, ktBean.cKtBean s) {
        try {
            DecimalFormat df = new DecimalFormat("#0.00");
            String imageUrl = "";
            String image = s.Images;
            if (!TextUtils.isEmpty(image)) {
                // Images holds URLs joined by "|", so "a.jpg|b.jpg" loads only "a.jpg".
                String[] split = image.split("\\|");
                imageUrl = split[0];
            }
            // gold value including wastage, plus side stones, labour fees and insurance
            double jpars = s.GoldPrice * s.NetGoldWeight * (Double.parseDouble(s.Wastage) + 1) + s.SidePrice + Double.parseDouble(s.LaborFee) + s.Insurance + s.SideLaborFee * s.SideNum;
            // Rounded to the nearest whole unit, so 1234.99 is displayed as 1235. The later
            // Math.round gets a long and changes nothing.
            long dashijia = Math.round(jpars);
            // Example: gold price 400, net weight 3, wastage "0.1", side price 500, labour fee
            // "80", insurance 10, side labour fee 5 and 4 side stones give 1320 + 500 + 80 + 10 +
            // 20 = 1930.
            holder.setText(R.id.tvprice, mContext.getResources().getString(R.string.rmb_symbolno) + Math.round(dashijia));

            ImageView ivh = (ImageView) holder.getView(R.id.ivh);
            Glide.with(mContext).load(imageUrl).error(R.drawable.ic_error_image).into(ivh);
            String mat = !TextUtils.isEmpty(s.Material) ? s.Material + "白钻女戒" : "白钻女戒";
            holder.setText(R.id.tvname, mat);
            holder.setText(R.id.tvkc, s.Quantity + mContext.getString(R.string.item_jian));
            holder.setText(R.id.tvgf, s.LaborFee);
            // Wastage is a fraction; moving the point two places and taking intValue truncates, so
            // "0.1" shows "10%" and "0.125" shows "12%".
            holder.setText(R.id.tvsh, (BigDecimal.valueOf(Double.parseDouble(s.Wastage)).movePointRight(2).intValue() + "%"));
            holder.setText(R.id.tvcj, s.Manufactor);
            // The "#0.00" pattern keeps two decimals, so "3.5" shows as "3.50g".
            holder.setText(R.id.tv1, df.format(Double.parseDouble(s.TotalWeight)) + "g");
            holder.setText(R.id.tv2, df.format(Double.parseDouble(s.MainWeight)) + "ct");
        } catch (Exception e) {
            // A null or non-numeric field throws and ends binding there, so views after it are not
            // set in this call.
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClickListener(View view, int position, ktBean.cKtBean bean) {
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("web_url", Constants.getWebURL() + "inlays-sets/" + bean.ID);
        intent.putExtra("web_title", mContext.getResources().getString(R.string.cert_item));
        intent.putExtra("web_intent", "1");
        mContext.startActivity(intent);
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_newkt;
    }
}

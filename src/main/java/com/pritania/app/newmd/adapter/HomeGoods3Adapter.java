/*
 * Fills product rows from records: the first of the "|"-joined image URLs is loaded with Glide,
 * and the place code is shown as a name picked by device language. Price, stock, series, material
 * and colour fields are written as they arrive, and weights are formatted to two decimals. Tapping
 * a row opens the item's page under "inlays/" in WebActivity.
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

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomeGoods3Adapter extends BaseAdapter<ktBean.cKtBean> {

    /**
     * Maps place codes to Chinese display names; it is used whenever the device language is not
     * English.
     */
    private Map<String, String> placeMap = new HashMap<>();

    /**
     * English names, mostly the code itself.
     */
    private Map<String, String> placeEnMap = new HashMap<>();

    public HomeGoods3Adapter(Context context, List<ktBean.cKtBean> mDatas) {
        super(context, mDatas);
        // Keys are the codes found in each item's Place field; placeEnMap holds the same keys, so
        // both languages cover one set of codes.
        placeMap.put("MMR", "缅甸");
        placeMap.put("LKA", "斯里兰卡");
        placeMap.put("THA", "泰国");
        placeMap.put("MOZ", "莫桑比克");
        placeMap.put("MDG", "马达加斯加");
        placeMap.put("AF", "非洲");
        placeMap.put("OTHER", "其它");
        placeMap.put("COL", "哥伦比亚");
        placeMap.put("ZMB", "赞比亚");
        placeMap.put("TZA", "坦桑尼亚");
        placeMap.put("BRA", "巴西");
        placeMap.put("CHN", "中国");
        placeMap.put("BJ", "北京");
        placeMap.put("SH", "上海");
        placeMap.put("GZ", "广州");
        placeMap.put("SZ", "深圳");
        placeMap.put("HZ", "杭州");
        placeMap.put("HK", "中国香港");
        placeMap.put("IND", "印度");
        placeMap.put("ISR", "以色列");
        placeMap.put("JPN", "日本");
        placeMap.put("UAE", "阿联酋");
        placeMap.put("UN", "英国");
        placeMap.put("USA", "美国");
        placeMap.put("BEL", "比利时");

        placeEnMap.put("MMR", "Burma");
        placeEnMap.put("LKA", "LKA");
        placeEnMap.put("THA", "THA");
        placeEnMap.put("MOZ", "MOZ");
        placeEnMap.put("MDG", "MDG");
        placeEnMap.put("AF", "AF");
        placeEnMap.put("OTHER", "Others");
        placeEnMap.put("COL", "COL");
        placeEnMap.put("ZMB", "ZMB");
        placeEnMap.put("TZA", "TZA");
        placeEnMap.put("BRA", "BRA");
        placeEnMap.put("CHN", "CHN");
        placeEnMap.put("BJ", "BJ");
        placeEnMap.put("SH", "SH");
        placeEnMap.put("GZ", "GZ");
        placeEnMap.put("SZ", "SZ");
        placeEnMap.put("HZ", "HZ");
        placeEnMap.put("HK", "HK");
        placeEnMap.put("IND", "IND");
        placeEnMap.put("ISR", "ISR");
        placeEnMap.put("JPN", "JPN");
        placeEnMap.put("UAE", "UAE");
        placeEnMap.put("UN", "UN");
        placeEnMap.put("USA", "USA");
        placeEnMap.put("BEL", "BEL");

    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, ktBean.cKtBean s) {
        try {
            DecimalFormat df = new DecimalFormat("#0.00");
            String imageUrl = "";
            String image = s.Images;
            if (!TextUtils.isEmpty(image)) {
                String[] split = image.split("\\|");
                imageUrl = split[0];
            }
            // The language code is tested with contains("en"), so any English locale uses the
            // English map and every other language uses the Chinese one.
            Locale l = Locale.getDefault();
            String language = l.getLanguage();
            if (language != null) {
                if (language.contains("en")) {
                    // A code missing from the map, such as "FRA", gets null here and the raw code
                    // is shown instead; a null Place falls to that same branch.
                    String value = placeEnMap.get(s.Place);
                    if (TextUtils.isEmpty(value)) {
                        holder.setText(R.id.tvname, s.Place);
                    } else {
                        holder.setText(R.id.tvname, value);
                    }
                } else {
                    String value = placeMap.get(s.Place);
                    if (TextUtils.isEmpty(value)) {
                        holder.setText(R.id.tvname, s.Place);
                    } else {
                        holder.setText(R.id.tvname, value);
                    }
                }
            }

            // Glide loads the image asynchronously into the view and shows ic_error_image if the
            // load fails.
            ImageView ivh = (ImageView) holder.getView(R.id.ivh);
            Glide.with(mContext).load(imageUrl).error(R.drawable.ic_error_image).into(ivh);


            // MarketPrice is appended as stored, with no rounding or formatting.
            holder.setText(R.id.tvprice, mContext.getResources().getString(R.string.rmb_symbolno) + s.MarketPrice);
            holder.setText(R.id.tvkc, s.Quantity + holder.getContext().getString(R.string.item_jian));

            holder.setText(R.id.tvgf, s.Series);
            holder.setText(R.id.tvsh, s.ShortName);
            // Weight and MainWeight are strings parsed to doubles, so "2.5" shows as "2.50g"; a
            // non-numeric value throws, and tv1 and every later view are left unset for this call.
            holder.setText(R.id.tv1, df.format(Double.parseDouble(s.Weight)) + "g");
            holder.setText(R.id.tv2, s.Material);

            holder.setText(R.id.tv4, df.format(Double.parseDouble(s.MainWeight)) + "ct");
            holder.setText(R.id.tv5, s.MainColor);
        } catch (Exception e) {
            // Only logs the exception; views not reached keep whatever text they already held.
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClickListener(View view, int position, ktBean.cKtBean bean) {
        Intent intent = new Intent(mContext, WebActivity.class);
        // The item's ID is appended under "inlays/" to the base web URL.
        intent.putExtra("web_url", Constants.getWebURL() + "inlays/" + bean.ID);
        intent.putExtra("web_title", mContext.getResources().getString(R.string.cert_item));
        intent.putExtra("web_intent", "1");
        mContext.startActivity(intent);
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_newcp;
    }
}

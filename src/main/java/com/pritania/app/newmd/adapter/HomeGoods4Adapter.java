/*
 * Fills item rows from records: it loads the first "|"-joined image URL with Glide, rounds the
 * price to a whole unit and shows weight to two decimals. Colour, place and process codes are
 * translated through pairs of maps chosen by device language, Chinese or English. Tapping a row
 * opens its page under "gems/" in WebActivity.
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

public class HomeGoods4Adapter extends BaseAdapter<ktBean.cKtBean> {

    /**
     * Maps colour codes to Chinese names; several keys, such as "VV RED", map to themselves and so
     * show unchanged.
     */
    private Map<String, String> colorMap = new HashMap<>();
    /**
     * English counterpart keyed by the same colour codes, used when the device language contains
     * "en".
     */
    private Map<String, String> colorEnMap = new HashMap<>();
    /**
     * Maps place codes to Chinese names; it holds fewer codes than the place map in
     * HomeGoods3Adapter, so a code like "CHN" is not found here and is shown raw.
     */
    private Map<String, String> placeMap = new HashMap<>();

    private Map<String, String> placeEnMap = new HashMap<>();

    /**
     * Maps process codes "1" to "3" to Chinese labels; "3" also serves as the default when an
     * item's code is absent or unknown.
     */
    private Map<String, String> processMap = new HashMap<>();

    private Map<String, String> processEnMap = new HashMap<>();

    public HomeGoods4Adapter(Context context, List<ktBean.cKtBean> mDatas) {
        super(context, mDatas);
        // Keys must match Color values exactly, including case and spaces, because the HashMap
        // lookup is exact: "Vivid Red" would not match "VIVID RED" and would be shown raw.
        colorMap.put("VIVID RED", "鸽血红");
        colorMap.put("VV RED", "VV RED");
        colorMap.put("V RED", "V RED");
        colorMap.put("RED", "红色");
        colorMap.put("PINK-RED", "PINK-RED");
        colorMap.put("RED-PINK", "RED-PINK");
        colorMap.put("LAVENDER", "薰衣草");
        colorMap.put("CORNFLOWER BLUE", "矢车菊");
        colorMap.put("ROYALBLUE", "皇家兰");
        colorMap.put("VV BLUE", "VV BLUE");
        colorMap.put("BLUE", "蓝色");
        colorMap.put("COLORBLUE", "彩色蓝宝");
        colorMap.put("OTHER", "其它");
        colorMap.put("MUZO", "木佐");
        colorMap.put("VV GREEN", "VV GREEN");
        colorMap.put("GREEN", "绿色");
        colorMap.put("PARAIBA", "帕拉伊巴");
        colorMap.put("WATERMELON", "西瓜");
        colorMap.put("RUPIAH", "卢比来");
        colorMap.put("PINK", "粉色");
        colorMap.put("TWO-TONE", "双色");
        colorMap.put("COLOUR", "彩色");

        colorEnMap.put("VIVID RED", "VIVID RED");
        colorEnMap.put("VV RED", "VV RED");
        colorEnMap.put("V RED", "V RED");
        colorEnMap.put("RED", "Red");
        colorEnMap.put("PINK-RED", "PINK-RED");
        colorEnMap.put("RED-PINK", "RED-PINK");
        colorEnMap.put("LAVENDER", "Lavender");
        colorEnMap.put("CORNFLOWER BLUE", "Cornflower Blue");
        colorEnMap.put("ROYALBLUE", "RoyalBule");
        colorEnMap.put("VV BLUE", "VV BLUE");
        colorEnMap.put("BLUE", "BLUE");
        colorEnMap.put("COLORBLUE", "Color blue");
        colorEnMap.put("OTHER", "Others");
        colorEnMap.put("MUZO", "MUZO");
        colorEnMap.put("VV GREEN", "VV GREEN");
        colorEnMap.put("GREEN", "GREEN");
        colorEnMap.put("PARAIBA", "Paraiba");
        colorEnMap.put("WATERMELON", "Watermelon");
        colorEnMap.put("RUPIAH", "Rupiah");
        colorEnMap.put("PINK", "Pink");
        colorEnMap.put("TWO-TONE", "TWO-TONE");
        colorEnMap.put("COLOUR", "Fancy color");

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

        processMap.put("1", "无烧");
        processMap.put("2", "有烧");
        processMap.put("3", "未知");

        processEnMap.put("1", "Unburned");
        processEnMap.put("2", "Burned");
        processEnMap.put("3", "Unknown");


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
            // The image is loaded before any parsing, so it still appears when a later field
            // throws; on a failed load Glide shows ic_error_image.
            ImageView ivh = (ImageView) holder.getView(R.id.ivh);
            Glide.with(mContext).load(imageUrl).error(R.drawable.ic_error_image).into(ivh);

            // The price is rounded to the nearest whole unit, so 1999.5 shows as 2000.
            holder.setText(R.id.tvprice, mContext.getResources().getString(R.string.rmb_symbolno) + Math.round(s.Price));
            // The weight shows two decimals with no unit, so "1.2" becomes "1.20"; a non-numeric
            // string throws and skips every text set below.
            holder.setText(R.id.tvgf, df.format(Double.parseDouble(s.Weight)));
            Locale l = Locale.getDefault();
            String language = l.getLanguage();
            if (language != null) {
                // The language code is tested with contains("en"), so English locales use the
                // English maps and every other language uses the Chinese maps.
                if (language.contains("en")) {
                    String value = colorEnMap.get(s.Color);
                    String value1 = placeEnMap.get(s.Place);
                    String value2 = processEnMap.get(s.Process);
                    // Colour and place fall back to the raw code when no name exists, so a Color
                    // of "TEAL" shows "TEAL".
                    if (TextUtils.isEmpty(value)) {
                        holder.setText(R.id.tvsh, s.Color);
                    } else {
                        holder.setText(R.id.tvsh, value);
                    }

                    if (TextUtils.isEmpty(value1)) {
                        holder.setText(R.id.tvgf1, s.Place);
                    } else {
                        holder.setText(R.id.tvgf1, value1);
                    }

                    // Process behaves differently: an unmapped or null code shows the label stored
                    // for "3" rather than the raw value, so "9" appears as "Unknown".
                    if (TextUtils.isEmpty(value2)) {
                        holder.setText(R.id.tvsh1, processEnMap.get("3"));
                    } else {
                        holder.setText(R.id.tvsh1, value2);
                    }
                } else {
                    String value = colorMap.get(s.Color);
                    String value1 = placeMap.get(s.Place);
                    String value2 = processMap.get(s.Process);
                    if (TextUtils.isEmpty(value)) {
                        holder.setText(R.id.tvsh, s.Color);
                    } else {
                        holder.setText(R.id.tvsh, value);
                    }

                    if (TextUtils.isEmpty(value1)) {
                        holder.setText(R.id.tvgf1, s.Place);
                    } else {
                        holder.setText(R.id.tvgf1, value1);
                    }
                    if (TextUtils.isEmpty(value2)) {
                        // Same default as the English branch, using the Chinese label stored for
                        // "3".
                        holder.setText(R.id.tvsh1, processMap.get("3"));
                    } else {
                        holder.setText(R.id.tvsh1, value2);
                    }
                }
            }

            // ShortName is written last, outside the language branch, so it is skipped whenever
            // the weight parse above throws.
            holder.setText(R.id.tv1, s.ShortName);
        } catch (Exception e) {
            // Only logs the exception; views not reached keep the text they held before.
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClickListener(View view, int position, ktBean.cKtBean bean) {
        Intent intent = new Intent(mContext, WebActivity.class);
        // The item's ID is appended under "gems/" to the base web URL.
        intent.putExtra("web_url", Constants.getWebURL() + "gems/" + bean.ID);
        intent.putExtra("web_title", mContext.getResources().getString(R.string.cert_item));
        intent.putExtra("web_intent", "1");
        mContext.startActivity(intent);
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_newcb;
    }
}

/*
 * Shows a list of ktBean.cKtBean items in item_newtb rows, and a tap on a row opens a web page for
 * that item. The constructor reads a forex rate once from the "userinfo" preferences and fills two
 * lookup tables: shape codes to localized shape names, and place codes to localized place names.
 * bindData uses the rate and both tables for each row to show the first image, the converted
 * price, the category, shape, size, color, clarity, supplier and place. onItemClickListener builds
 * a "parcels/" URL from the item ID and starts WebActivity with it.
 */
package com.pritania.app.newmd.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import java.util.Map;

public class HomeGoods5Adapter extends BaseAdapter<ktBean.cKtBean> {

    private Map<String, String> shapeMap = new HashMap<>();
    private Map<String, String> placeMap = new HashMap<>();
    /**
     * Starts at 1, so prices are shown unconverted when the stored rate cannot be read.
     */
    private double rate=1;

    public HomeGoods5Adapter(Context mContext, List<ktBean.cKtBean> myDataSet) {
        super(mContext, myDataSet);
        try {
            SharedPreferences pwsp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            // A missing FOREXRATE gives "", and parseDouble then throws NumberFormatException; the
            // catch keeps rate at 1. The rate is read only here, so a later change to the
            // preference does not reach an existing adapter.
            rate = Double.parseDouble(pwsp.getString("FOREXRATE",""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化形状
        shapeMap.put("1", mContext.getString(R.string.Round));

        // Keys are the decimal text of the item's Shape value, because bindData looks up "" +
        // item.Shape; for example, Shape 17 becomes "17" and maps to Emerald_square.
        shapeMap.put("5", mContext.getString(R.string.Oval));
        shapeMap.put("10", mContext.getString(R.string.Cushion));

        shapeMap.put("6", mContext.getString(R.string.Pear));

        shapeMap.put("8", mContext.getString(R.string.Heart));
        shapeMap.put("7", mContext.getString(R.string.Marquise));

        shapeMap.put("2", mContext.getString(R.string.Princess));
        shapeMap.put("3", mContext.getString(R.string.Emerald));
        shapeMap.put("17", mContext.getString(R.string.Emerald_square));

        shapeMap.put("4", mContext.getString(R.string.Radian));
        shapeMap.put("18", mContext.getString(R.string.Radian_square));
        shapeMap.put("9", mContext.getString(R.string.Triangle));
        shapeMap.put("11", mContext.getString(R.string.Others));

        //初始化产地
        placeMap.put("MMR", mContext.getString(R.string.Burma));
        // Keys must equal item.Place exactly, since HashMap lookups are case-sensitive; an unknown
        // code returns null, and that null is what bindData passes to setText.
        placeMap.put("LKA", mContext.getString(R.string.LKA));
        placeMap.put("THA", mContext.getString(R.string.THA));
        placeMap.put("MOZ", mContext.getString(R.string.MOZ));
        placeMap.put("MDG", mContext.getString(R.string.MDG));
        placeMap.put("AF", mContext.getString(R.string.AF));
        placeMap.put("OTHER", mContext.getString(R.string.OTHER));
        placeMap.put("COL", mContext.getString(R.string.COL));
        placeMap.put("ZMB", mContext.getString(R.string.ZMB));
        placeMap.put("TZA", mContext.getString(R.string.TZA));

        placeMap.put("CHN", mContext.getString(R.string.CHN));
        placeMap.put("BJ", mContext.getString(R.string.BJ));
        placeMap.put("SH", mContext.getString(R.string.SH));
        placeMap.put("GZ", mContext.getString(R.string.GZ));
        placeMap.put("SZ", mContext.getString(R.string.SZ));
        placeMap.put("HZ", mContext.getString(R.string.HZ));

        placeMap.put("HK", mContext.getString(R.string.HK));
        placeMap.put("IND", mContext.getString(R.string.IND));
        placeMap.put("ISR", mContext.getString(R.string.ISR));
        placeMap.put("JPN", mContext.getString(R.string.JPN));
        placeMap.put("UAE", mContext.getString(R.string.UAE));

        placeMap.put("UN", mContext.getString(R.string.UN));
        placeMap.put("USA", mContext.getString(R.string.USA));
        placeMap.put("BEL", mContext.getString(R.string.BEL));
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_newtb;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, ktBean.cKtBean item) {
        // The first exception stops binding for this row, so the fields after the failing step are
        // not set for it; the error is only printed.
        try {
            DecimalFormat df2 = new DecimalFormat("#0.00");

            String logourl="";
            //图片
            if (!TextUtils.isEmpty(item.Images)){
                // Images holds URLs joined by "|", which split must escape because it takes a
                // regex; only the first one is loaded, e.g. "a.jpg|b.jpg" gives "a.jpg".
                String[] logos = item.Images.split("\\|");
                logourl=logos[0];
            }
            ImageView imageView = (ImageView) holder.getView(R.id.ivh);
            // If the load fails, Glide puts ic_error_image into the view.
            Glide.with(mContext)
                    .load(logourl)
                    .error(R.drawable.ic_error_image)
                    .into(imageView);
            //价格
            holder.setText(R.id.tvprice, mContext.getResources().getString(R.string.rmb_symbolno) + Math.round(item.Price*rate));

            //钻石分类
            String whiteDiamondStr = mContext.getResources().getString(R.string.whiteDiamond);
            // A null or empty Category falls back to the whiteDiamond string.
            holder.setText(R.id.tvgf, !TextUtils.isEmpty(item.Category) ? item.Category : whiteDiamondStr);

            //形状
            holder.setText(R.id.tvsh, shapeMap.get("" + item.Shape));
            //尺寸
            holder.setText(R.id.tvcj, item.Size);
            //颜色
            holder.setText(R.id.tv11, item.Color);
            //净度
            holder.setText(R.id.tv12, item.Clarity);

            //供应商
            holder.setText(R.id.tv1, item.Supplier);
            //产地
            holder.setText(R.id.tv2, placeMap.get(item.Place));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClickListener(View view, int position, ktBean.cKtBean item) {
        Intent intent = new Intent(mContext, WebActivity.class);
        // The page URL is the configured web base followed by "parcels/" and the item ID, e.g.
        // base + "parcels/42".
        intent.putExtra("web_url", Constants.getWebURL() + "parcels/" + item.ID);
        intent.putExtra("web_title", mContext.getResources().getString(R.string.cert_item));
        intent.putExtra("web_intent", "1");
        mContext.startActivity(intent);
    }
}

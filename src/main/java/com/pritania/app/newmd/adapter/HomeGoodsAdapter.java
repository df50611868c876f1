/*
 * Shows SearchBean.DiamondBean search results in item_newgoods rows, and a tap opens DiamondDetail
 * with the tapped item. The caller supplies a fallback conversion rate, and the constructor reads
 * MODE_ALIAS once from the "userinfo" preferences. For each row, bindData first rereads the login
 * fields from those preferences. It then shows the weight, an abbreviated color, the grading
 * fields, a one-decimal discount, a price and a shape icon. The price is OriginUSDPerGrain times
 * the item's own ExchangeRate when that rate is positive, and otherwise times the constructor
 * rate. getDrawableImg turns the numeric shape code into the icon.
 */
package com.pritania.app.newmd.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.app.DiamondDetail;
import com.pritania.app.R;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.models.SearchBean;
import com.pritania.app.myorder.adapter.base.BaseAdapter;
import com.pritania.app.myorder.adapter.base.BaseViewHolder;
import com.pritania.app.myorder.utils.ImageLoader;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomeGoodsAdapter extends BaseAdapter<SearchBean.DiamondBean> {

    private Map<String, String> shapeMap = new HashMap<>();
    private Map<String, String> placeMap = new HashMap<>();
    DecimalFormat df = new DecimalFormat("0");//數字四舍五入,不带小数
    DecimalFormat df_usd = new DecimalFormat("0.0");
    private boolean isLogin = false;
    /**
     * Kept so bindData can reread the login values on every bind, not just once.
     */
    private SharedPreferences pwsp;
    private String username = "guest";
    private String token = "";
    private String MODE_ALIAS;
    /**
     * Fallback rate, used only when an item's own ExchangeRate is not above zero; it is fixed for
     * the life of the adapter.
     */
    private float rate;

    public HomeGoodsAdapter(Context mContext, List<SearchBean.DiamondBean> myDataSet,float rate) {
        super(mContext, myDataSet);

        //初始化形状
        shapeMap.put("1", mContext.getString(R.string.Round));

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
        this.rate=rate;

        pwsp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Defaults to "A" when no MODE_ALIAS is stored; it is read once at construction.
        MODE_ALIAS = pwsp.getString("MODE_ALIAS", "A");
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_newgoods;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, SearchBean.DiamondBean item) {
        // These fields are overwritten on every bindData call, so they hold the preference values
        // as of the most recently bound row.
        isLogin = pwsp.getBoolean("ISCHECK", false);
        username = pwsp.getString("USER_NAME", "");
        token = pwsp.getString("TOKEN", "");
        try {
            DecimalFormat df2 = new DecimalFormat("#0.00");
            //重量
            holder.setText(R.id.tv_search_shape, df2.format(item.Weight));

            //颜色处理
            String colorkey = item.Color;
            // A color with spaces becomes its initials, e.g. "Fancy Light Yellow" becomes "FLY"; a
            // single word is kept whole. A null Color throws here, before the inner try, so the
            // outer catch ends binding for this row.
            String[] strs = colorkey.split(" ");
            StringBuilder sbur = new StringBuilder();
            try {
                if (strs.length > 1) {
                    for (int n = 0; n < strs.length; n++) {
                        // Two spaces in a row give an empty token, and charAt(0) then throws; the
                        // inner catch logs it and keeps the initials built so far, e.g. "A  B"
                        // gives "A".
                        sbur.append("" + strs[n].charAt(0));
                    }
                } else
                {
                    sbur.append(item.Color);
                }
            } catch (Exception e) {
                LogUtils.e("SearchAdapter", e.getMessage());
            }
            holder.setText(R.id.tv_search_size, sbur.toString());

            //净度
            holder.setText(R.id.tv_search_color, item.Clarity);

            //切工
            holder.setText(R.id.tv_qg, item.Cut);

            //抛光
            holder.setText(R.id.tv_pg, item.Polish);

            //对称
            holder.setText(R.id.tv_dc, item.Symmetry);

            //荧光
            holder.setText(R.id.tv_yg, item.Fluorescence);
            String lang = Locale.getDefault().getLanguage();
            String shapestrresult;
            // The item's own rate wins when it is positive, e.g. OriginUSDPerGrain 1000 with
            // ExchangeRate 7.1 gives "7100.00"; with ExchangeRate 0, the constructor rate is used
            // instead.
            if (item.ExchangeRate > 0) {
                shapestrresult = df2.format(item.OriginUSDPerGrain * item.ExchangeRate);
            } else {
                shapestrresult = df2.format(item.OriginUSDPerGrain * rate);
            }
            //划线价
            String shapestr;
            shapestr = df2.format(item.MarketUSDPerGrain * rate);

            TextView tv = (TextView) holder.getView(R.id.mprice);

            //售价
            holder.setText(R.id.sprice, "" + getTwoDecimal(item.OriginDiscountReturn));

            // The two-decimal string is parsed back and rounded, e.g. "7100.46" shows as 7100; a
            // ParseException would end in the outer catch.
            holder.setText(R.id.mprice, "" + Math.round(df2.parse(shapestrresult).doubleValue()));

            //图片
            ImageView imageView = (ImageView) holder.getView(R.id.ivh);
            // The icon comes from the numeric shape code, not from shapeMap.
            ImageLoader.loadImageResource(mContext, getDrawableImg(item.Shape), "",  imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保留一位小数
    private String getTwoDecimal(double num) {
        // The "#.0" pattern keeps one decimal and drops a leading zero, e.g. 12.34 gives "12.3"
        // and 0.5 gives ".5".
        DecimalFormat dFormat = new DecimalFormat("#.0");
        String youFormat = dFormat.format(num);
        return youFormat;
    }

    @Override
    protected void onItemClickListener(View view, int position, SearchBean.DiamondBean item) {
        Intent intent = new Intent(mContext, DiamondDetail.class);
        // This putExtra overload compiles only because DiamondBean is Serializable or Parcelable,
        // so the whole item travels in the Intent under "DiamondData".
        intent.putExtra("DiamondData", item);
        String json = new Gson().toJson(item);
        // Marks the detail screen's search type as "white".
        intent.putExtra("SearchType", "white");
        mContext.startActivity(intent);
    }

    /**
     * The codes match the keys of shapeMap; any code not listed, e.g. 12, falls back to the round
     * icon.
     */
    private int getDrawableImg(int shapeFlag) {
        int shapeimg;
        if (shapeFlag == 1) {
            shapeimg = R.drawable.a_round;
        } else if (shapeFlag == 2) {
            shapeimg = R.drawable.a_princess;
        } else if (shapeFlag == 3) {
            shapeimg = R.drawable.a_emerald;
        } else if (shapeFlag == 4) {
            shapeimg = R.drawable.a_radlant;
        } else if (shapeFlag == 5) {
            shapeimg = R.drawable.a_oval;
        } else if (shapeFlag == 6) {
            shapeimg = R.drawable.a_pear;
        } else if (shapeFlag == 7) {
            shapeimg = R.drawable.a_marqulse;
        } else if (shapeFlag == 8) {
            shapeimg = R.drawable.a_heart;
        } else if (shapeFlag == 9) {
            shapeimg = R.drawable.a_triangle;
        } else if (shapeFlag == 10) {
            shapeimg = R.drawable.a_cushion;
        } else if (shapeFlag == 11) {
            shapeimg = R.drawable.a_other;
        } else if (shapeFlag == 17) {
            shapeimg = R.drawable.a_emerald2;
        } else if (shapeFlag == 18) {
            shapeimg = R.drawable.a_radiant2;
        } else {
            shapeimg = R.drawable.a_round;
        }
        return shapeimg;
    }
}

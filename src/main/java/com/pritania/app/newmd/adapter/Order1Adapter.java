/*
 * Shows order records in item_newordstocks rows, and every field shown comes from the first entry
 * of each order's order_items. The certificate type appears as underlined text, and a tap on it is
 * routed by type. GIA opens GIACertCheckActivity. IGI, HRD, EGL and AGS go through otherZs, which
 * fetches certificate data and opens CertDetailActivity when the result succeeds, or otherwise a
 * WebActivity page. A tap on the supplier opens a friend detail screen only when one bit of the
 * stored MODE value is set. The check area is shown only when the hosting OrderNewActivity has
 * showCk set; each tap flips the item's isCk flag and passes it to mp.ckset. The row-level click
 * does nothing.
 */
package com.pritania.app.newmd.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.ui.activity.FriendDetailActivity;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.CertResultBean;
import com.pritania.app.myorder.adapter.base.BaseAdapter;
import com.pritania.app.myorder.adapter.base.BaseViewHolder;
import com.pritania.app.newmd.OrderNewActivity;
import com.pritania.app.newmd.bean.orderDataBean;
import com.pritania.app.newmd.pages.pageOrder1;
import com.pritania.app.products.certificate.ui.CertDetailActivity;
import com.pritania.app.products.certificate.ui.GIACertCheckActivity;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Order1Adapter extends BaseAdapter<orderDataBean.DataBean> {

    private Map<String, String> shapeMap = new HashMap<>();
    /**
     * Base for certificate lookups, e.g. headUrl + "IGI/12345" for data and headUrl +
     * "IGI/12345.pdf" for the PDF.
     */
    private String headUrl = Constants.getLanguage() + "certs/";
    private SharedPreferences pwsp;
    private String MODE_ALIAS;
    /**
     * Receives each toggled check state through ckset.
     */
    private pageOrder1 mp;

    public Order1Adapter(Context mContext, List<orderDataBean.DataBean> myDataSet, pageOrder1 mp) {
        super(mContext, myDataSet);
        this.mp=mp;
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
    }


    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_newordstocks;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, orderDataBean.DataBean item) {
        // Every field reads order_items.get(0). An empty or null list throws here, so the row is
        // cleared by the catch below.
        try {
            //形状
            holder.setText(R.id.tvxz, shapeMap.get("" + item.order_items.get(0).Shape));

            //重量
            holder.setText(R.id.tvzl, item.order_items.get(0).Weight);

            //颜色
            holder.setText(R.id.tvys, item.order_items.get(0).Color);

            //净度
            holder.setText(R.id.tvjd, item.order_items.get(0).Clarity);

            //切工
            holder.setText(R.id.tvqg, item.order_items.get(0).Cut);

            //抛光
            holder.setText(R.id.tvpg, item.order_items.get(0).Polish);

            //对称
            holder.setText(R.id.tvdc, item.order_items.get(0).Symmetry);

            //荧光
            holder.setText(R.id.tvyg, item.order_items.get(0).Fluorescence);

            TextView textView = (TextView) holder.getView(R.id.tvgia);

            // Underline is added to the paint's existing flags.
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //给TextView的Paint添加下划线标记

            holder.setText(R.id.tvgia,   item.order_items.get(0).CertType);

            // The click listener captures these final copies, so a tap uses the values from this
            // bind.
            final  String  cert= item.order_items.get(0).CertType;
            final  String  certNumber= item.order_items.get(0).CertNo;

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // IGI and HRD request the certificate path with no extra query, and they need
                    // a certificate number before any request is made.
                    if (!TextUtils.isEmpty(cert) && (cert.equals("IGI") || cert.equals("HRD"))) {
                        if (!TextUtils.isEmpty(certNumber)) {
                            otherZs(headUrl + cert + "/" + certNumber, certNumber, cert, headUrl + cert + "/" + certNumber + ".pdf");
                        } else {
                            Toast.makeText(mContext, "暂无信息可查", Toast.LENGTH_SHORT).show();
                        }
                    } else if (!TextUtils.isEmpty(cert) && (cert.equals("GIA"))) {
                        if (!TextUtils.isEmpty(cert) && !TextUtils.isEmpty(certNumber)) {
                            // GIA is checked in its own screen by number, so otherZs is not
                            // called.
                            Intent intent = new Intent(mContext, GIACertCheckActivity.class);
                            intent.putExtra("certNumber", certNumber);
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "暂无信息可查", Toast.LENGTH_SHORT).show();
                        }
                    } else if (!TextUtils.isEmpty(cert) && (cert.equals("EGL") || cert.equals("AGS"))) {
                        if (!TextUtils.isEmpty(cert) && !TextUtils.isEmpty(certNumber)) {
                            // EGL and AGS also send the first item's weight, e.g. headUrl +
                            // "EGL/987?weight=1.02".
                            otherZs(headUrl + cert + "/" + certNumber + "?weight=" + item.order_items.get(0).Weight, certNumber, cert, headUrl + cert + "/" + certNumber + ".pdf");
                        } else {
                            Toast.makeText(mContext, "暂无信息可查", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any other type, including an empty one, shows a toast and starts
                        // nothing.
                        Toast.makeText(mContext, "暂不提供该证书类型查询", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            });

            //钻石货号
            holder.setText(R.id.tvhh, mContext.getResources().getString(R.string.originSN) + ":" + item.order_items.get(0).OriginSN);

            //供应商
            holder.setText(R.id.tvgys, mContext.getResources().getString(R.string.Supplier) + ":" + item.order_items.get(0).Supplier);

            // Setting the listener on each bind replaces any listener left on a recycled view.
            holder.getView(R.id.tvgys).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MODE is turned into binary, and the fifth digit from the right (value 16) is
                    // tested. For example, MODE 16 gives "10000", whose first digit is "1", so the
                    // user is a seller; MODE 15 gives "1111", which is too short, so the user is
                    // not a seller.
                    String binaryString = Integer.toBinaryString(SharePrefsUtil.getInstance().getInt("MODE", 0));
                    boolean isSeller = binaryString.length() > 4 && binaryString.substring(binaryString.length() - 5, binaryString.length() - 4).equals("1");
                    //权限控制
                    if (!isSeller) {
                        Toast.makeText(mContext, mContext.getString(R.string.HitPermissionsLimits), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(mContext, FriendDetailActivity.class);
                        intent.putExtra("friendDetail", true);
                        // The supplier string itself is passed as the user ID.
                        intent.putExtra("userId", item.order_items.get(0).Supplier);
                        intent.putExtra("is_cannot_send_msg", false);
                        mContext.startActivity(intent);
                    }
                }
            });

            //日期
            holder.setText(R.id.tvrq, item.order_items.get(0).UpdateTime);

            //售价
            holder.setText(R.id.tvtd, "" + item.order_items.get(0).OriginDiscountReturn);

            //当前汇率是否存在！
            if (TextUtils.isEmpty(item.order_exchange_rate)) {
                // An empty rate is written back to the item as "0", so the price shows as 0 now
                // and on later binds. Otherwise the price is rounded, e.g. 1500 × "6.9" gives
                // 10350. A non-numeric rate makes parseDouble throw, and the catch then clears the
                // row.
                item.order_exchange_rate = "0";
            }

            //价格
            holder.setText(R.id.tvjg, mContext.getResources().getString(R.string.rmb_symbolno) +
                    Math.round(item.order_items.get(0).OriginUSDPerGrain * Double.parseDouble(item.order_exchange_rate)));


            //备注
            holder.setText(R.id.tvbz, mContext.getResources().getString(R.string.Remark) + ":" + item.order_items.get(0).Comments);

            TextView textView2 = (TextView) holder.getView(R.id.tvbz);
            // The label is set before this check, but the whole view is hidden when Comments is
            // empty.
            if (TextUtils.isEmpty(item.order_items.get(0).Comments)) {
                textView2.setVisibility(View.GONE);
            } else {
                textView2.setVisibility(View.VISIBLE);
            }

            String lang = Locale.getDefault().getLanguage();

            LinearLayout ckview= (LinearLayout) holder.getView(R.id.llck);
            TextView tvck=(TextView)holder.getView(R.id.tvck);
            // The adapter must be created with an OrderNewActivity context; any other context
            // makes this cast throw, and the catch then clears the row.
            if (((OrderNewActivity)mContext).showCk){
                ckview.setVisibility(View.VISIBLE);
            }else{
                ckview.setVisibility(View.GONE);
            }

            // The selected state is restored from the model, so a recycled view shows this item's
            // check state.
            tvck.setSelected(item.order_items.get(0).isCk);
            ckview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The model flag is flipped first, then the view and mp.ckset get the new
                    // value, so all three agree.
                    item.order_items.get(0).isCk=!item.order_items.get(0).isCk;
                    tvck.setSelected(item.order_items.get(0).isCk);
                    mp.ckset(item.order_items.get(0).isCk);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Each text view is blanked, and the listeners are removed, so a failed row cannot
            // open screens for a record bound earlier to the same views.
            int[] ids = {R.id.tvxz, R.id.tvzl, R.id.tvys, R.id.tvjd, R.id.tvqg, R.id.tvpg, R.id.tvdc, R.id.tvyg,
                    R.id.tvgia, R.id.tvhh, R.id.tvgys, R.id.tvrq, R.id.tvtd, R.id.tvjg, R.id.tvbz};
            for (int id : ids) {
                holder.setText(id, "");
            }
            holder.getView(R.id.tvgia).setOnClickListener(null);
            holder.getView(R.id.tvgys).setOnClickListener(null);
            holder.getView(R.id.llck).setOnClickListener(null);
            holder.getView(R.id.tvck).setSelected(false);
        }
    }

    @Override
    protected void onItemClickListener(View view, int position, orderDataBean.DataBean item) {
    }

    //第三方证书
    private void otherZs(String url, final String certNumber, final String certType, final String pdfUrl) {
        // A GET request to url; the response handler parses the result, and onFailure is empty, so
        // a failed request shows nothing.
        VolleyUtils.volleyRequest(mContext, url, Request.Method.GET, 1551, new VolleyUtils.OnDownDataCompletedListener() {
            @Override
            public void onResponse(String url, int basket, String result) {
                CertResultBean certResultBean = new Gson().fromJson(result, CertResultBean.class);
                if (certResultBean.result) {
                    Intent intent = new Intent(mContext, CertDetailActivity.class);
                    // The raw JSON is passed on with the number, type and PDF URL, so the detail
                    // screen builds its own view from it.
                    intent.putExtra("certJson", result);
                    intent.putExtra("certNumber", certNumber);
                    intent.putExtra("certType", certType);
                    intent.putExtra("pdfUrl", pdfUrl);
                    mContext.startActivity(intent);
                } else {
                    //跳转web页面
                    Intent intent = new Intent(mContext, WebActivity.class);
                    // GIA and IGI open a page with the number appended, and EGL and HRD open a
                    // fixed page; for AGS, no branch matches, so nothing opens.
                    if (certType.equals("GIA")) {
                        intent.putExtra("web_url", HttpUrl.GIA_DETAIL + certNumber);
                        mContext.startActivity(intent);
                    } else if (certType.equals("IGI")) {
                        intent.putExtra("web_url", HttpUrl.IGI_DETAIL + certNumber);
                        mContext.startActivity(intent);
                    } else if (certType.equals("EGL")) {
                        intent.putExtra("web_url", HttpUrl.EGL_DETAIL);
                        mContext.startActivity(intent);
                    } else if (certType.equals("HRD")) {
                        intent.putExtra("web_url", HttpUrl.HRD_DETAIL);
                        mContext.startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(String url, int basket, String errInfo) {

            }
        });
    }

}

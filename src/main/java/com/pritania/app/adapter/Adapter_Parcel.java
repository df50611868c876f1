/*
 * Binds each parcel row of a list to its item view, filling text fields from the row and from
 * code-to-label maps built once in initData, and wires two taps per row. Tapping the underlined
 * supplier name sends a signed GET for that supplier's details. Tapping the cancel icon asks for
 * confirmation and then sends a signed DELETE for that row. Both request paths share one Volley
 * queue held in a static field and report back through MyHandler, which opens the supplier details
 * screen, shows a toast, or removes the deleted row from mDatas and refreshes the list. The
 * supplier field carries the requested supplier name from the GET response over to the Intent.
 */
package com.pritania.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.helper.Base64;
import com.pritania.app.helper.HMAC;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.BaoHuoBean;
import com.pritania.app.models.SuppliersBean;
import com.pritania.app.setting.SupplierDetailsActivity;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * tag selects how the color column is shown: 1000 or 3000 show the raw Color value, 2000 or 4000
 * look the value up in colorMap, and any other tag leaves the column untouched.
 */
public class Adapter_Parcel extends CommonAdapter<BaoHuoBean.RowsEntity> {
    /**
     * These view fields are overwritten on each convert call, so they only ever point at the views
     * of the row bound most recently.
     */
    private TextView supplier_tv;
    private ImageView pic_iv,cancel_iv;
    private int tag;
    /**
     * token decides whether the delete icon shows and is sent with deletes; tokenFromSearch is
     * sent with supplier lookups; supplier holds the name from the last supplier response, for
     * MyHandler to read.
     */
    private String token,supplier,tokenFromSearch;
    private LayoutAnimationController lac;
    private AlertLoadingDialog loading;
    /**
     * Base URLs are built once, when the class loads, from the language prefix that
     * Constants.getLanguage returns at that moment; each request then appends a record ID or
     * supplier name and a token query.
     */
    private static String deleteUrl = Constants.getLanguage() + "parcels/";
    private static String getSuppliserUrl = Constants.getLanguage() + "suppliers/";
    private static String certUrl = Constants.getLanguage() + "certs/";
    /**
     * Message codes dispatched in MyHandler: 1 to 3 are delete results, 4 to 6 are supplier lookup
     * results.
     */
    private static final int SUCCESS = 1;
    private static final int ERROR = 2;
    private static final int FAILED = 3;
    private static final int GETSUPPLIERS_SUCCESS = 4;
    private static final int GETSUPPLIERS_ERROR = 5;
    private static final int GETSUPPLIERS_FAILED = 6;
    private DecimalFormat df;
    /**
     * Lookup tables from server codes to localized labels, filled once by initData from the
     * constructor, so they are ready before the first convert.
     */
    private Map<String,String> shapeMap = new HashMap<>();
    private Map<String,String> placeMap = new HashMap<>();
    private Map<String,String> hueMap = new HashMap<>();
    private Map<String,String> colorMap = new HashMap<>();
    /**
     * Exchange rate, shown as-is in its own column and multiplied by the USD price to get the RMB
     * column.
     */
    private float rate;
    private SharedPreferences pwsp;
    private TextView certType;
    /**
     * Messages are handed to handleMessage directly rather than sent through the queue, so each
     * case runs at once on whichever thread invokes the Volley listener.
     */
    private MyHandler myHandler = new MyHandler();
    private static RequestQueue sQueue;

    /**
     * Lazily creates one Volley queue shared by every adapter instance; it is built from the
     * application context so the queue holds no Activity, and synchronized so two first calls
     * can't create two queues.
     */
    private static synchronized RequestQueue getQueue(Context context) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }
    public Adapter_Parcel(Context context, List<BaoHuoBean.RowsEntity> datas, int layoutId, int tag, String token,float rate,String tokenFromSearch) {
        super(context, datas, layoutId);
        df = new DecimalFormat("#,##0.00");
        this.tag = tag;
        this.token = token;
        this.rate = rate;
        this.tokenFromSearch = tokenFromSearch;
        // 设置显示动画
        Animation am = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
        // Each row scales from zero to full size over 300 ms; the 0.5 delay starts each child half
        // an animation later than the previous one, here 150 ms.
        am.setDuration(300);
        lac = new LayoutAnimationController(am, 0.5f);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        pwsp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        initData();
    }

    /**
     * Each field is set inside its own try, so a bad value in one column is logged and the other
     * columns are still filled; the digit prefixes in the log text tell which block failed.
     */
    @Override
    public void convert(ViewHolder holder, final BaoHuoBean.RowsEntity searchBean) {
        // 显示动画
        holder.getLayout(R.id.baohuo_search_item).setLayoutAnimation(lac);
        // Category indexes this array from 0 (Others) to 6 (Spinel); a Category outside 0..6
        // throws, the catch logs it, and the view keeps whatever text it had before.
        String[] type = {mContext.getString(R.string.Others), mContext.getString(R.string.WhiteDiamond), mContext.getString(R.string.ColorDiamond), mContext.getString(R.string.Ruby), mContext.getString(R.string.Sapphire), mContext.getString(R.string.Emerald1), mContext.getString(R.string.Spinel)};
        try {
            holder.setText(R.id.tv_search_type_baoHuo, type[searchBean.Category]);
        } catch (Exception e) {
            LogUtils.e("info", "" + e.toString());
        }
        try {
            // Shape is an int turned into a string key: Shape 5 looks up "5" and shows the Oval
            // label, while an unlisted number gets null from the map.
            String shape = shapeMap.get(searchBean.Shape + "");
            holder.setText(R.id.tv_search_shape_baoHuo, shape);
        } catch (Exception e) {
            LogUtils.e("info", "" + e.toString());
        }
        try {
            holder.setText(R.id.tv_search_size_baoHuo, searchBean.Size);
        } catch (Exception e) {
            LogUtils.e("info", "" + e.toString());
        }
        try {
            if (tag == 1000 || tag == 3000) {
                holder.setText(R.id.tv_search_color_baoHuo, searchBean.Color);
            } else if (tag == 2000 || tag == 4000) {
                holder.setText(R.id.tv_search_color_baoHuo, colorMap.get(searchBean.Color));
            }
        } catch (Exception e) {
            LogUtils.e("info", "1" + e.toString());
        }

        try {
            holder.setText(R.id.tv_search_clarity_baoHuo, searchBean.Clarity);
        } catch (Exception e) {
            LogUtils.e("info", "2" + e.toString());
        }
        try {
            holder.setText(R.id.tv_search_weight_baoHuo, searchBean.Weight + "");
        } catch (Exception e) {
            LogUtils.e("info", "3" + e.toString());
        }
        try {
            holder.setText(R.id.tv_search_price_usd_baoHuo, searchBean.Price + "");
        } catch (Exception e) {
            LogUtils.e("info", "4" + e.toString());
        }
        try {
            holder.setText(R.id.tv_search_huiLv_baoHuo, rate + "");
        } catch (Exception e) {
            LogUtils.e("info", "5" + e.toString());
        }
        try {
            pic_iv = (ImageView)holder.getView(R.id.iv_search_img_baoHuo);
                // Loads the Images URL into this row's image view; any exception here is swallowed
                // without logging.
                Glide
                        .with(mContext)
                        .load(searchBean.Images)
                        .into(pic_iv);
        } catch (Exception e) {
        }
        try {
            // Price times rate, formatted to two decimals with grouping commas that are then
            // removed: Price 1234.5 at rate 6.5 gives 8024.25, formatted as 8,024.25 and shown as
            // 8024.25.
            double rmb = searchBean.Price * rate;
            holder.setText(R.id.tv_search_price_rmb_baoHuo, df.format(rmb).replaceAll(",", ""));
        } catch (Exception e) {
            LogUtils.e("info", "6" + e.toString());
        }

        try {
            String supplier = "";
            // Prefers ShortName and falls back to Supplier when ShortName is null or empty.
            if (!TextUtils.isEmpty(searchBean.ShortName)) {
                supplier = searchBean.ShortName;
            } else {
                supplier = searchBean.Supplier;
            }

            // 名称过长时中间用**隐藏
            if (supplier.length() > 6) {
                supplier = supplier.substring(0, 3) + "**" + supplier.substring(supplier.length() - 3, supplier.length());
            }
            holder.setText(R.id.tv_search_supplier_baoHuo, supplier);
            supplier = searchBean.Supplier;
        } catch (Exception e) {
            LogUtils.e("info", "7" + e.toString());
        }

        try {
            // Known place codes show their label; an unknown code shows the raw code itself.
            String place = placeMap.get(searchBean.Place);
            if (place != null) {
                holder.setText(R.id.tv_search_place_baoHuo, place);
            } else {
                holder.setText(R.id.tv_search_place_baoHuo, searchBean.Place);
            }
        } catch (Exception e) {
            LogUtils.e("info", "8" + e.toString());
        }
        // The supplier text is styled as a red underlined link on every bind, since recycled views
        // may be reused for any row.
        supplier_tv = (TextView) holder.getView(R.id.tv_search_supplier_baoHuo);
        supplier_tv.setTextColor(mContext.getResources().getColor(R.color.red));

        supplier_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        supplier_tv.getPaint().setAntiAlias(true);//抗锯齿
        supplier_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String supplier = null;
                try {
                    supplier = searchBean.Supplier;
                } catch (Exception e) {
                }

                // Looks the supplier up by the full Supplier value, not by the shortened display
                // name, and signs with tokenFromSearch.
                if (supplier != null) {
                    getSuppliers(getSuppliserUrl, searchBean.Supplier,tokenFromSearch);
                }
            }
        });
        cancel_iv = (ImageView) holder.getView(R.id.iv_my_search_cancel_baoHuo);
        // Tokens longer than five characters show the delete icon and shorter ones hide it; token
        // must not be null, since its length is read outside any try.
        if(token.length()>5) {
            cancel_iv.setVisibility(View.VISIBLE);
        } else {
            cancel_iv.setVisibility(View.GONE);
        }
        cancel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final AlertDialog dialog = new AlertDialog(mContext);
                    dialog.builder();
                    dialog.setTitle(mContext.getString(R.string.confirm));
                    dialog.setMsg(mContext.getString(R.string.deleteThisData));
                    dialog.setPositiveButton(mContext.getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The loading dialog is kept in a field so that the Volley callbacks
                            // in delete can dismiss it when the response arrives.
                            loading = new AlertLoadingDialog(mContext).builder();

                            loading.setMsg(mContext.getString(R.string.deleting));
                            loading.show();
                            try {
                                // 删除单条数据
                                delete(deleteUrl + searchBean.ID + "?token=" + token, token, searchBean.ID);
                            } catch (Exception e) {
                                LogUtils.e("info", "删除失败:" + e.toString());
                                loading.dismiss();
                            }
                        }
                    }).setNegativeButton(mContext.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                } catch (Exception e) {
                    LogUtils.e("info", "删除ss失败:" + e.toString());
                }
            }
        });
    }

    /**
     * Sends a signed DELETE for one row. The ID is captured so that a success message can tell
     * MyHandler which row to drop; the map that gets signed holds only the token.
     */
    private void delete(String deleteUrl, String token, int id) {
        final int deleteId = id;
        final String deleteToken = token;
        final Map<String, String> map = new HashMap<>();
        map.put("token", deleteToken);
        // 使用DELETE请求删除数据
        RequestQueue mQueue = getQueue(mContext);

        // Signs the request with an HMAC over the token map, a random UUID and a timestamp, and
        // sends all three as headers. uuid and time are fixed when the request is built, so every
        // getHeaders call for this request reuses them.
        class MyStringRequest extends StringRequest {
            String uuid = UUID.randomUUID().toString();
            long time = System.currentTimeMillis();
            private String hmacSign;

            public MyStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
                super(method, url, listener, errorListener);
            }

            /**
             * 请求头
             */
            @Override
            public Map<String, String> getHeaders() throws
                    AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                try {
                    hmacSign = HMAC.signTopRequest(map, uuid, "YOUR_API_SECRET", time);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The signature is Base64-encoded and placed after the app ID and a colon to form
                // the Auth header.
                char[] encode = Base64.encode(hmacSign.getBytes());
                String s = new String(encode);

                headers.put("Lang", VolleyUtils.getLanguage());
                headers.put("UUID", uuid);
                headers.put("Auth", "YOUR_APP_ID" + ":" + s);
                headers.put("Time", "" + time);
                LogUtils.d("UUID", Constants.uuid);
                return headers;
            }
        }

        StringRequest mReq = new MyStringRequest(Request.Method.DELETE, deleteUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // 解析服务器返回的数据，然后吐司
                Gson gson = new Gson();
                // Gson fills DeleteResult from the JSON body; only result and msg are read.
                DeleteResult data = new DeleteResult();
                data = gson.fromJson(response, DeleteResult.class);
                loading.dismiss();
                Message msg = new Message();
                // On success the deleted ID travels in arg1; on failure the server's message
                // travels in obj and becomes the toast text.
                if (data.result == true) {
                    msg.what = SUCCESS;
                    msg.arg1 = deleteId;
                } else {
                    msg.what = ERROR;
                    msg.obj = data.msg;
                }
                myHandler.handleMessage(msg);
            }
        }, new Response.ErrorListener() {
            // 请求失败
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only closes the dialog and logs; no toast is shown.
                loading.dismiss();
                try {
                    LogUtils.e("info", "删除钻石失败返回的结果:" + error.toString());
                } catch (Exception e) {
                    LogUtils.e("info", "异常:" + error.toString());
                }
            }
        });
        mQueue.add(mReq);
    }

    /**
     * Gson matches these fields by name to the keys of the delete response.
     */
    class DeleteResult {
        public boolean result;
        public String msg;
    }

    /**
     * Fetches one supplier's details with a signed GET to the supplier URL plus the name and a
     * token query. A body that fails to parse leaves the empty SuppliersBean created first, and
     * that bean is still sent as a success message.
     */
    private void getSuppliers(final String getSuppliserUrl,final String supplier,String token) {
        final Map<String, String> map = new HashMap<>();
        map.put("token", token);


        RequestQueue mQueue = getQueue(mContext);
        class MyStringRequest extends StringRequest {
            String uuid = UUID.randomUUID().toString();
            private String hmacSign;

            public MyStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
                super(method, url, listener, errorListener);
            }

            /**
             * 请求头
             */
            @Override
            public Map<String, String> getHeaders() throws
                    AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Unlike delete, the timestamp is taken fresh each time getHeaders runs, while the
                // UUID stays fixed for the request.
                long time = System.currentTimeMillis();
                try {
                    hmacSign = HMAC.signTopRequest(map, uuid, "YOUR_API_SECRET", time);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                char[] encode = Base64.encode(hmacSign.getBytes());
                String s = new String(encode);
                headers.put("Lang", VolleyUtils.getLanguage());
                headers.put("UUID", uuid);
                headers.put("Auth", "YOUR_APP_ID" + ":" + s);
                headers.put("Time", "" + time);
                LogUtils.d("UUID", Constants.uuid);
                return headers;
            }
        }

        StringRequest mReq = new MyStringRequest(Request.Method.GET, getSuppliserUrl+supplier + "?token=" + token, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        SuppliersBean suppliersBean = new SuppliersBean();

                        try {
                            suppliersBean = gson.fromJson(response.toString(), SuppliersBean.class);
                        } catch (Exception e) {
                            LogUtils.e("info", "请求供应商详情异常：" + e.toString());
                        }

                        Message msg = new Message();
                        msg.what = GETSUPPLIERS_SUCCESS;
                        msg.obj = suppliersBean;
                        // Stores the requested name before dispatching, so MyHandler can pass it
                        // on to the details screen.
                        Adapter_Parcel.this.supplier = supplier;
                        myHandler.handleMessage(msg);
                        LogUtils.e("info", "请求供应商详情：" + ",,,," + response.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {

                        Message msg = new Message();
                        msg.what = GETSUPPLIERS_ERROR;
                        // The error text goes into obj, but the handler shows a fixed toast and
                        // doesn't read it.
                        msg.obj = arg0.toString();
                        myHandler.handleMessage(msg);
                    }
                }
        );

        mQueue.add(mReq);
    }

    /**
     * Keys match the codes rows carry: shape numbers as strings, place codes, and hue and color
     * names. Each value is the localized label from resources.
     */
    private void initData() {
        shapeMap.put("1", mContext.getString(R.string.Round));//圆形
        shapeMap.put("5", mContext.getString(R.string.Oval));//椭圆形
        shapeMap.put("10", mContext.getString(R.string.Cushion));//坐垫形
        shapeMap.put("6", mContext.getString(R.string.Pear));//梨形
        shapeMap.put("8", mContext.getString(R.string.Heart));//心形
        shapeMap.put("7", mContext.getString(R.string.Marquise));//马眼形
        shapeMap.put("2", mContext.getString(R.string.Princess));//公主方形
        shapeMap.put("3", mContext.getString(R.string.Emerald));//祖母绿形
        shapeMap.put("4", mContext.getString(R.string.Radian));//雷迪恩
        shapeMap.put("9", mContext.getString(R.string.Triangle));//三角形
        shapeMap.put("11", mContext.getString(R.string.Others));//其他形状
        shapeMap.put("12", mContext.getString(R.string.tiFang));

        placeMap.put("CHN", mContext.getString(R.string.CHN));//中国
        placeMap.put("IND", mContext.getString(R.string.IND));//印度
        placeMap.put("ISR", mContext.getString(R.string.ISR));//以色列
        placeMap.put("HK", mContext.getString(R.string.HK));//香港
        placeMap.put("BEL", mContext.getString(R.string.BEL));//比利时
        placeMap.put("USA", mContext.getString(R.string.USA));//美国
        placeMap.put("TL", mContext.getString(R.string.TL));//泰国
        placeMap.put("UAE", mContext.getString(R.string.UAE));//阿联酋
        placeMap.put("GZ", mContext.getString(R.string.GZ));//广州
        placeMap.put("SH", mContext.getString(R.string.SH));//上海
        placeMap.put("BJ", mContext.getString(R.string.BJ));//北京
        placeMap.put("HZ", mContext.getString(R.string.HZ));//杭州
        placeMap.put("SZ", mContext.getString(R.string.SZ));//深圳
        placeMap.put("JPN", mContext.getString(R.string.JPN));//日本
        placeMap.put("UN", mContext.getString(R.string.UN));//未知


        hueMap.put("NA", mContext.getString(R.string.NA));//N/A
        hueMap.put("YL", mContext.getString(R.string.YL));
        hueMap.put("Fancy", mContext.getString(R.string.Fancy));
        hueMap.put("BR0", mContext.getString(R.string.BR0));//BR0
        hueMap.put("BR1", mContext.getString(R.string.BR1));//BR1
        hueMap.put("BR2", mContext.getString(R.string.BR2));//BR2
        hueMap.put("BR3", mContext.getString(R.string.BR3));//BR3
        hueMap.put("BR4", mContext.getString(R.string.BR4));//BR4

        hueMap.put("GR0", mContext.getString(R.string.GR0));//GR0
        hueMap.put("GR1", mContext.getString(R.string.GR1));//GR1
        hueMap.put("GR2", mContext.getString(R.string.GR2));//GR2
        hueMap.put("GR3", mContext.getString(R.string.GR3));//GR3
        hueMap.put("GR4", mContext.getString(R.string.GR4));//GR4

        hueMap.put("BR", mContext.getString(R.string.BR));//BR
        hueMap.put("GR", mContext.getString(R.string.GR));//GR
        hueMap.put("MIX", mContext.getString(R.string.MIX));//MIX
        hueMap.put("MIX1", mContext.getString(R.string.MIX1));//MIX1
        hueMap.put("MIX2", mContext.getString(R.string.MIX2));//MIX2

        hueMap.put("PK", mContext.getString(R.string.PK));//PK
        hueMap.put("PK1", mContext.getString(R.string.PK1));//PK1
        hueMap.put("PK2", mContext.getString(R.string.PK2));//PK2

        colorMap.put("YELLOW", mContext.getString(R.string.YELLOW));//黄色
        colorMap.put("PINK", mContext.getString(R.string.PINK));//粉色
        colorMap.put("BLACK", mContext.getString(R.string.BLACK));//黑色
        colorMap.put("BROWN", mContext.getString(R.string.BROWN));//棕色
        colorMap.put("ORANGE", mContext.getString(R.string.ORANGE));//橙色
        colorMap.put("MOTLEY", mContext.getString(R.string.motley));//彩色
        colorMap.put("OTHER", mContext.getString(R.string.OTHER));//其他
    }

    class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GETSUPPLIERS_SUCCESS:
                    SuppliersBean suppliersBean = new SuppliersBean();
                    suppliersBean = (SuppliersBean)msg.obj;
                    // result 为true表示请求成功
                    if (suppliersBean.isResult()) {
                        Intent intent = new Intent(mContext,SupplierDetailsActivity.class);
                        intent.putExtra("SuppliersBean",suppliersBean);
                        intent.putExtra("SuppliersName",supplier);
                        LogUtils.e("info","穿过来的参数："+suppliersBean.getContact().getMobilePhone());
                        mContext.startActivity(intent);
                    }
                    break;
                case GETSUPPLIERS_ERROR:
                    Toast.makeText(mContext,R.string.supplier_Network_Busy,Toast.LENGTH_SHORT).show();
                    break;
                case GETSUPPLIERS_FAILED:
                    Toast.makeText(mContext,R.string.supplier_Server_Busy,Toast.LENGTH_SHORT).show();
                    break;
                case SUCCESS:
                    int id = msg.arg1;
                    Toast.makeText(mContext, mContext.getString(R.string.successfullyDeleted), Toast.LENGTH_SHORT).show();
                    // Removes the first row whose ID matches and refreshes the list; stopping at
                    // that match keeps the index loop from running on after a removal, and an ID
                    // no longer in mDatas changes nothing.
                    for(int i = 0 ;i<mDatas.size();i++) {
                        if(mDatas.get(i).ID ==id) {
                            mDatas.remove(i);
                            Adapter_Parcel.this.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                case ERROR:
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    break;
                case FAILED:
                    Toast.makeText(mContext, R.string.supplier_Network_Busy, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

}

package com.pritania.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Toast;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pritania.app.config.Constants;
import com.pritania.app.helper.Base64;
import com.pritania.app.helper.HMAC;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.IGICertificateBean;
import com.pritania.app.models.SuppliersBean;
import com.pritania.app.products.certificate.bean.GIABean;
import com.pritania.app.products.stocks.OssManager;
import com.pritania.app.products.stocks.OssResultListener;
import com.pritania.app.products.stocks.OssUploadUtil;
import com.pritania.app.specailproduct.adapter.ImagePickerAdapter;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDel;
import com.google.gson.Gson;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inventory detail screen. It fetches suppliers with signed headers, looks up GIA and IGI
 * certificates and opens their detail screen, and uploads a video to OSS.
 */
public class DiamondDetail_KuCunGuanLi extends Activity implements VolleyUtils.OnDownDataCompletedListener,
        ImagePickerAdapter.OnRecyclerViewItemClickListener,
        View.OnClickListener,
        OssUploadUtil.OssUploadUtilListener,
        OssResultListener {

    DiamondDetail_KuCunGuanLi self;
    private String token;
    private AlertLoadingDialog loading;

    private String mCurrentVideoPath;

    private EditTextWithDel certNo_edit;

    private String certNo0;
    private String id0;
    private GIABean giaBean1;

    /**
     * This is static, so the language prefix is read once when the class loads. A later language
     * change does not alter this URL.
     */
    private static String resetDiamondUrl = Constants.getLanguage() + "stocks/";

    private void uploadVideo() {
        String uniteId = UUID.randomUUID().toString();
        List<String> temp = new ArrayList<String>();
        temp.add(mCurrentVideoPath);
        String videoName = "GIA_" + certNo_edit.getText().toString().trim();
        // The object name is "GIA_" plus the trimmed certificate number, so two uploads for the
        // same number share a name. The list holds exactly one path.
        OssUploadUtil ossUploadUtil0 = new OssUploadUtil(self, "videos", videoName, temp, uniteId);
        ossUploadUtil0.setOssUploadUtilListener(self);
        // Both listeners are registered before getSTSToken, which starts the upload flow, so no
        // callback arrives without a receiver.
        OssManager.getInstance().setOssResultListener(self);
        // This local shadows the session token field. The STS request is keyed by this app id
        // string, not by the user token.
        String token = "YOUR_STS_APP_ID";
        ossUploadUtil0.getSTSToken(token);
    }

    private void uploadText() {
        try {
            // Any exception here dismisses the loading dialog so it cannot stay on screen.
            reSetDiamondInfo(resetDiamondUrl, certNo0, id0, token);
        } catch (Exception e) {
            loading.dismiss();
        }
    }

    private MyHandler myHandler = new MyHandler();
    private List<String> list = new ArrayList<String>();

    /**
     * Loads suppliers for the given path and hands the result or the error to myHandler.
     */
    private void getSuppliers(String suppliersUrl, final String pth, final String token) {
        final Map<String, String> header_suppliers = new HashMap<String, String>();
        header_suppliers.put("token", token);
        RequestQueue newRequestQueue = Volley.newRequestQueue(getApplicationContext());

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                suppliersUrl + pth + "?token=" + token,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        SuppliersBean suppliersBean = new SuppliersBean();
                        suppliersBean = gson.fromJson(response.toString(),
                                SuppliersBean.class);
                        Message message = new Message();
                        message.what = 1;
                        message.obj = suppliersBean;
                        // handleMessage is called directly rather than through sendMessage. It
                        // runs at once on the thread Volley delivers on, the main thread, without
                        // queuing. A what of 1 carries a SuppliersBean, and 2 carries the error
                        // text.
                        myHandler.handleMessage(message);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Message message = new Message();
                message.what = 2;
                message.obj = volleyError.toString();
                myHandler.handleMessage(message);
            }
        }) {
            private String hmacSign;
            // The name is fully qualified because the field named UUID would otherwise obscure the
            // imported type. The value is fixed per request object, so retries resend the same
            // UUID.
            String UUID = java.util.UUID.randomUUID()
                    .toString();

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();
                // The same timestamp is passed to the signer and sent as the Time header. The two
                // must match, so it is taken once per getHeaders call.
                long l = System.currentTimeMillis();
                try {
                    // Only the token header map is signed, together with this request's UUID and
                    // the time.
                    hmacSign = HMAC
                            .signTopRequest(header_suppliers, UUID,
                                    "YOUR_HMAC_SECRET", l);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                char[] encoded = Base64.encode(hmacSign.getBytes());
                String encodedSign = new String(encoded);
                map.put("Lang",
                        VolleyUtils.getLanguage());
                map.put("UUID", UUID);
                // The Auth value is the app key, a colon, then the Base64 text of the HMAC
                // signature.
                map.put("Auth", "YOUR_APP_KEY" + ":"
                        + encodedSign);
                map.put("Time", "" + l);
                LogUtils.d("UUID", Constants.uuid);
                return map;
            }

        };

        newRequestQueue.add(stringRequest);
    }


    /**
     * Fetches a GIA report and opens the detail screen. If the service message contains "again",
     * it shows a not-found toast instead.
     */
    private void getGIAInfo(final String umgurl) {
        // 创建一个请求队列
        RequestQueue mReQueue = Volley.newRequestQueue(getApplicationContext());

        // 创建一个请求对象
        StringRequest stringRequest = new StringRequest(umgurl,
                new Response.Listener<String>() {
                    // This field shadows the activity's giaBean1. The parsed bean travels only in
                    // the Intent, and the activity field is left unchanged.
                    private GIABean giaBean1;

                    @Override
                    public void onResponse(String json) {
                        giaBean1 = new GIABean();
                        LogUtils.e("info", "库存查询时证书查询返回的数据：" + json);

                        JSONObject object = null;
                        JSONObject object_all = null;
                        try {
                            // cache_time, result and is_pdf_available are required. If any is
                            // missing or the wrong type, every field below is skipped and control
                            // jumps to the catch.
                            object_all = new JSONObject(json);
                            object = object_all.getJSONObject("data");
                            giaBean1.setCache_time(object_all.getString("cache_time"));
                            giaBean1.setResult(object_all.getBoolean("result"));
                            giaBean1.setIs_pdf_available(object_all.getBoolean("is_pdf_available"));

                            try {
                                giaBean1.setNumber(object
                                        .getString("REPORT_NO"));
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setMeasurements(object.getString("WIDTH"));
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setInscription(object.getString("INSCRIPTION"));
                            } catch (Exception e) {
                            }
                            try {

                                giaBean1.setPolish(object.getString("POLISH"));
                            } catch (Exception e) {

                            }
                            try {
                                giaBean1.setDate(object.getString("REPORT_DT"));
                            } catch (Exception e) {
                            }
                            try {
                                if (!object.getString("SYMMETRY").equals("null")) {
                                    giaBean1.setSymmetry(object
                                            .getString("SYMMETRY"));
                                }
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setColor(object.getString("COLOR"));
                            } catch (Exception e) {
                            }
                            // An IDENT_TBL_* key overrides the value read just above it unless it
                            // holds JSON null. Android's getString returns JSON null as the text
                            // "null", which is why it is compared as a string. A missing key
                            // throws and keeps the earlier value.
                            try {
                                if (!object.getString("IDENT_TBL_COLOR").equals(
                                        "null")) {
                                    giaBean1.setColor(object
                                            .getString("IDENT_TBL_COLOR"));
                                }
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setClarity(object.getString("CLARITY"));
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setWeight(object.getString("WEIGHT"));
                            } catch (Exception e) {
                            }
                            try {
                                if (!object.getString("IDENT_TBL_WEIGHT")
                                        .equals("null")) {
                                    giaBean1.setWeight(object
                                            .getString("IDENT_TBL_WEIGHT"));
                                }
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setFluorescence(object
                                        .getString("FLUORESCENCE_INTENSITY"));
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setTotaldepth(object
                                        .getString("DEPTH_PCT"));
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setShape(object.getString("SHAPE"));
                            } catch (Exception e) {
                            }
                            try {
                                if (!object.getString("IDENT_TBL_SHAPE").equals(
                                        "null")) {
                                    giaBean1.setShape(object
                                            .getString("IDENT_TBL_SHAPE"));
                                }
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setTablesize(object
                                        .getString("TABLE_PCT"));
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setCulet(object
                                        .getString("CULET_SIZE"));
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setGirdle(object
                                        .getString("GIRDLE_PCT"));
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setCut(object.getString("FINAL_CUT"));
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setSymbols(object.getString("KEY_TO_SYMBOLS") );
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setComments(object.getString("REPORT_COMMENTS") );
                            } catch (Exception e) {
                            }
                            // Unlike the IDENT_TBL_ keys above, this one is not checked for
                            // "null". When present, it replaces REPORT_COMMENTS even if its value
                            // is the text "null".
                            try {
                                giaBean1.setComments(object.getString("IDENT_TBL_COMMENTS") );
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setMessage(object.getString("MESSAGE") );
                            } catch (Exception e) {
                            }
                            // The dialog is dismissed before branching, so both the toast and the
                            // navigation paths leave it closed.
                            loading.dismiss();
                            // This getString sits outside the per-field guards. A response without
                            // MESSAGE throws here and lands in the outer catch as a "No value "
                            // error, which shows gia_NotExist after the dialog has already been
                            // dismissed.
                            if (object.getString("MESSAGE").contains("again")) {
                                Toast.makeText(
                                        getApplicationContext(),
                                        R.string.gia_NotExist,
                                        Toast.LENGTH_SHORT).show();

                            } else {
                                // The source URL travels with the bean, and the tag tells the
                                // detail screen which certificate layout to use.
                                Intent intent = new Intent(getApplicationContext(),CertificateDetailActivity.class);
                                intent.putExtra("tag", "SearchGIA");
                                intent.putExtra("certUrl", umgurl);
                                intent.putExtra("giaBean", giaBean1);
                                startActivity(intent);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.e("info", "库存搜索时查询证书异常信息：" + e.toString());
                            loading.dismiss();
                            // Android's org.json reports a missing key as "No value for <key>". So
                            // an absent data, cache_time, result or is_pdf_available means the
                            // certificate does not exist. Any other JSONException, such as a
                            // non-JSON body, is reported as a busy network.
                            if (e.toString().contains("No value ")) {
                                Toast.makeText(
                                        getApplicationContext(),
                                        R.string.gia_NotExist,
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(
                                        getApplicationContext(),
                                        R.string.gia_Network_Busy,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or HTTP failures never reach the parser. They always show
                // gia_Network_Busy.
                loading.dismiss();
                Toast.makeText(getApplicationContext(),
                        R.string.gia_Network_Busy, Toast.LENGTH_SHORT)
                        .show();
                LogUtils.e("info", "请求失败信息：" + volleyError.toString());
            }
        });
        // 将请求对象添加到请求队列中去
        mReQueue.add(stringRequest);
    }

    private IGICertificateBean igiBean;

    /**
     * Fetches an IGI report. The service uses several spellings for the same field, so each value
     * is tried under every known key.
     */
    private void getIGIInfo(final String igiUrl) {
        // 创建一个请求队列
        RequestQueue mReQueue = Volley.newRequestQueue(getApplicationContext());
        LogUtils.e("info", "请求证书信息的接口:" + igiUrl);
        // 创建一个请求对象
        StringRequest stringRequest = new StringRequest(igiUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        // igiBean is an activity field, so each response replaces the bean from
                        // the previous lookup.
                        igiBean = new IGICertificateBean();
                        LogUtils.e("info", "库存查询时证书查询成功返回结果:" + json);

                        JSONObject object = null;
                        JSONObject object_all = null;
                        try {
                            // The data object and the three top-level keys are required, as in the
                            // GIA path. Every other key is optional and is guarded one by one.
                            object_all = new JSONObject(json);
                            object = object_all.getJSONObject("data");
                            igiBean.setCache_time(object_all.getString("cache_time"));
                            igiBean.setIs_pdf_available(object_all.getBoolean("is_pdf_available"));
                            igiBean.setResult(object_all.getBoolean("result"));

                            // The laser scribe defaults to "-" and is replaced only when
                            // LASERSCRIBE is present.
                            try {
                                igiBean.setLaserScribe("-");
                            } catch (Exception e) {
                            }
                            try {
                                igiBean.setLaserScribe(object
                                        .getString("LASERSCRIBE"));
                            } catch (Exception e) {
                            }
                            try {
                                igiBean.setFluoription(object
                                        .getString("FLUORESCENCE"));
                            } catch (Exception e) {
                            }
                            try {
                                igiBean.setDescription(object
                                        .getString("DESCRIPTION"));
                            } catch (Exception e) {

                            }
                            // Cut is the only field given "-" when its key is missing. The other
                            // fields keep whatever the bean held before, since a new bean is built
                            // per response.
                            try {
                                igiBean.setCut(object.getString("CUT GRADE"));
                            } catch (Exception e) {
                                igiBean.setCut("-");
                            }
                            try {
                                igiBean.setGirdleThickness(object.getString("Girdle Thickness"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setGirdleThickness(object.getString("GIRDLE THICKNESS"));
                            } catch (Exception e) {

                            }
                            // If SYMMETRY is missing, the getString in the catch block is not
                            // guarded. When POLISH AND SYMMETRY is also absent, its JSONException
                            // escapes to the outer handler, whose message starts with "No value ",
                            // so the user sees igi_NotExist.
                            try {
                                igiBean.setSymmetry(object.getString("SYMMETRY"));
                            } catch (Exception e) {
                                igiBean.setSymmetry(object.getString("POLISH AND SYMMETRY"));
                            }
                            try {
                                igiBean.setColor(object.getString("COLOR GRADE"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setClarity(object.getString("CLARITY GRADE"));
                            } catch (Exception e) {

                            }
                            // The IGI fields below are read in a fixed order, and each later key
                            // that exists overwrites the one before. For example, a record with
                            // both "Table Size" and "TABLE" keeps the "TABLE" value. Reordering
                            // these blocks changes which label wins.
                            try {
                                igiBean.setMeasurements(object.getString("Measurements"));

                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setMeasurements(object.getString("MEASUREMENTS"));

                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setTableSize(object.getString("Table Size"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setTableSize(object.getString("TABLE DIAMETER"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setTableSize(object.getString("TABLE"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setCrownHeight(object.getString("Crown Height - Angle"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setCrownHeight(object.getString("CROWN HEIGHT - ANGLE"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setCrownHeight(object.getString("CROWN HEIGHT"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setCrownHeight(object.getString("Crown Height"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setPavilionDepth(object.getString("Pavilion Depth - Angle"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setPavilionDepth(object.getString("PAVILION DEPTH - ANGLE"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setPavilionDepth(object.getString("PAVILION DEPTH"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setPavilionDepth(object.getString("Pavilion Depth"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setReportNumber(object.getString("REPORT NUMBER"));

                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setReportNumber(object.getString("NUMBER"));
                            } catch (Exception e) {

                            }
                            // Of the four date keys, the last present one wins. "REPORT CITY +
                            // DATE" beats "DATE" when both exist.
                            try {

                                igiBean.setDate(object.getString("REPORT CITY DATE"));
                            } catch (Exception e) {
                            }
                            try {

                                igiBean.setDate(object.getString("DATE"));
                            } catch (Exception e) {
                            }
                            try {

                                igiBean.setDate(object.getString("SECOND CITY + DATE"));
                            } catch (Exception e) {
                            }
                            try {

                                igiBean.setDate(object.getString("REPORT CITY + DATE"));
                            } catch (Exception e) {
                            }
                            try {

                                igiBean.setCulte(object.getString("Culet"));
                            } catch (Exception e) {
                            }
                            try {

                                igiBean.setCulte(object.getString("CULET"));
                            } catch (Exception e) {
                            }
                            try {

                                igiBean.setCulte(object.getString("CULET SIZE"));
                            } catch (Exception e) {
                            }
                            try {

                                igiBean.setPolish(object.getString("POLISH"));
                            } catch (Exception e) {
                            }
                            // POLISH is overwritten by either combined polish/symmetry key if
                            // present, so one combined string can end up in both polish and
                            // symmetry.
                            try {

                                igiBean.setPolish(object.getString("POLISH AND SYMMETRY"));
                            } catch (Exception e) {
                            }
                            try {

                                igiBean.setPolish(object.getString("POLISH - SYMMETRY"));
                            } catch (Exception e) {
                            }
                            try {

                                igiBean.setWeight(object.getString("CARAT WEIGHT"));
                            } catch (Exception e) {

                            }
                            try {

                                igiBean.setWeight(object.getString("WEIGHT"));
                            } catch (Exception e) {

                            }
                            try {

                                igiBean.setTotalDepth(object.getString("Total Depth"));
                            } catch (Exception e) {

                            }
                            try {

                                igiBean.setTotalDepth(object.getString("TOTAL DEPTH"));
                            } catch (Exception e) {

                            }
                            try {

                                igiBean.setShape(object.getString("SHAPE AND CUT"));
                            } catch (Exception e) {

                            }
                            LogUtils.e("info", "证书编号：" + igiBean.getReportNumber());
                            loading.dismiss();
                            Intent intent = new Intent(getApplicationContext(), CertificateDetailActivity.class);
                            intent.putExtra("tag", "SearchIGI");
                            intent.putExtra("certUrl", igiUrl);
                            intent.putExtra("igiBean", igiBean);
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.e("info", "异常信息：" + e.toString());
                            loading.dismiss();
                            // Same split as the GIA path: a missing required key means
                            // igi_NotExist, and any other parse failure means igi_Network_Busy.
                            // Transport errors use igi_Server_Busy instead.
                            if (e.toString().contains("No value ")) {
                                Toast.makeText(getApplicationContext(), R.string.igi_NotExist, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(),
                                        R.string.igi_Network_Busy, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loading.dismiss();
                Toast.makeText(getApplicationContext(),
                        R.string.igi_Server_Busy, Toast.LENGTH_SHORT).show();
                LogUtils.e("info0", "失败:" + volleyError.toString());
            }
        });
        // 将请求对象添加到请求队列中去
        mReQueue.add(stringRequest);
    }
}

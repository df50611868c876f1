package com.pritania.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.Base64;
import com.pritania.app.helper.HMAC;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.server.broadcast.BroadcastManager;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.RestDiamondInfoBean;
import com.pritania.app.models.SearchBean;
import com.pritania.app.products.stocks.OssManager;
import com.pritania.app.products.stocks.OssResultListener;
import com.pritania.app.products.stocks.OssUploadUtil;
import com.pritania.app.specailproduct.adapter.ImagePickerAdapter;
import com.pritania.app.specailproduct.uitils.SelectDialog;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDel;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONObject;

public class DiamondDetail_KuCunGuanLi extends Activity implements VolleyUtils.OnDownDataCompletedListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener,OssUploadUtil.OssUploadUtilListener, OssResultListener {
    DiamondDetail_KuCunGuanLi self;
    private Context context = this;


    private final static String TAG = DiamondDetail_KuCunGuanLi.class.getSimpleName();

    private EditTextWithDel certNo_edit;
    private Map<String, String> paramMap;
    private Map<String, String> requestMap;
    private Map<String, Object> requestMap1;
    private String token;
    private int isOnShelves;

    private String shape0;
    private String weight0;
    private String color0;
    private String intense0;
    private String clarity0;
    private String cut0;
    private String milk0;
    private String polish0;
    private String symmerty0;
    private String fluorescence0;
    private String certNo0;
    private String comment0;
    private String start0;
    private String status0;
    private String hue0;
    private String flow0;
    private String black0;
    private String place0;
    private String certType0;
    private String measure0;
    private String usdK0;
    private String usdL0;
    private String tuiDian0;


    private SearchBean.DiamondBean diamondData;
    private AlertLoadingDialog loading;
    private int searchType;
    /**
     * OSS
     */
    private ImagePickerAdapter mAdapter;
    private ArrayList<ImageItem> mSelImageList;

    private String mOriginalVideoPath;   // 服务器上原有的视频
    private String mCurrentVideoPath;
    private String eyeClean0;
    //存放所有图片地址
    private List<String> list = new ArrayList<>();
    private Gson mGson = new Gson();

    /**
     * 获取图片或视频信息，结果通过回调返回
     *
     * @param isImages true 获取图片，false 获取视频
     */
    public void getMedia(String oid, boolean isImages) {
        Map<String, String> params = new HashMap<String, String>();


        // 从sharepreference中取出token，然后去获取图片
        String tokens = SharePrefsUtil.getInstance().getString("TOKEN");
        if (isImages){
            params.clear();
            params.put("token", tokens);
            params.put("oid", oid);
            params.put("field", "images");
            // The token and oid are sent both in the query string and in params. Request code 11
            // marks the images reply and 22 the videos reply in the shared callback.
            String url = HttpUrl.IMG_VEDIO_DETAIL+"?oid="+oid+"&token="+tokens+"&field=images";
            // 先获取到"图片"
            VolleyUtils.volleyRequest(self, url, params, params, Request.Method.GET, 11, self);
        }else {
            params.clear();
            params.put("token", tokens);
            params.put("oid", oid);
            params.put("field", "videos");
            String url = HttpUrl.IMG_VEDIO_DETAIL+"?oid="+oid+"&token="+tokens+"&field=videos";
            // 获取到"视频"
            VolleyUtils.volleyRequest(self, url, params, params, Request.Method.GET, 22, self);
        }
    }

    /**
     * 弹出选择对话框
     *
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(self, R.style.transparentFrameWindowStyle,
                listener, names);
        dialog.show();
        isFinishing();
        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position of -1 stands for the "+" tile, and any other position is an existing image.
        if (position != -1) {  //点击的时候跳转图片预览
            Intent intent = new Intent(self, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) mAdapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 101);
        } else {//点击的+号时候进行图片的选择
            List<String> names = new ArrayList<String>();

            names.add("拍照");
            names.add("相册");

            showDialog(new SelectDialog.SelectDialogListener() {

                @Override
                public void onItemClick(AdapterView<?> parent,
                                        View view, int position, long id) {
                    switch (position) {
                        case 0:
                            //拍照
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - mSelImageList.size());
                            Intent intent1 = new Intent(self, ImageGridActivity.class);
                            intent1.putExtra("TAKE", true); // 设置标志位，直接启动相机
                            startActivityForResult(intent1, 100);
                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - mSelImageList.size());
                            Intent intent = new Intent(self, ImageGridActivity.class);

                            startActivityForResult(intent, 100);
                            break;
                        default:
                            break;
                    }

                }
            }, names);

        }

    }

    private int maxImgCount = 5;

    //处理视频按钮点击的回调
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video:
                selectVideo();
                break;
            case R.id.iv_video_play:
                videoPlay();
                break;
            case R.id.iv_video_delete:
                videoDelete();
                break;
        }
    }

    @Override
    public void onOssSuccess(PutObjectResult putObjectResult, String way) {
        // Only status 200 moves the chain forward. Any other status, or a result of false, ends it
        // here with no further upload.
        if(200==putObjectResult.getStatusCode()){
            String serverCallbackReturnBody = putObjectResult.getServerCallbackReturnBody();

            SimpleResultBean bean=mGson.fromJson(serverCallbackReturnBody,SimpleResultBean.class);
            //图片上传完成后，有新视频则上传视频，否则上传文本
            if(bean.result==true&&way.equals("images")){

                // A video is uploaded only when a current path is set and it is not the same
                // String object as the server's original path. Otherwise the text is sent
                // directly.
                if (mCurrentVideoPath != null && mOriginalVideoPath != mCurrentVideoPath) {
                    uploadVideo();
                } else {
                    //上传
                    Looper.prepare();
                    uploadText();
                    Looper.loop();
                }


                LogUtils.e(TAG,"图片上传成功");
            // 视频上传完成后上传文本
            } else if(bean.result==true&&way.equals("videos")){
                //上传
                Looper.prepare();
                uploadText();
                Looper.loop();
            }
        }
    }
    @Override
    public void onOssFailure(ClientException clientExcepion, ServiceException serviceException) {
        if(clientExcepion != null) {
            showMsg(clientExcepion.getMessage());
        } else if(serviceException != null) {
            showMsg(serviceException.getMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        // An empty error shows no toast, but the loading dialog is still hidden.
        if (!TextUtils.isEmpty(error))
            showMsg(error);
        hideLoadingDialog();
    }

    /**
     * 修改裸钻信息
     * @param url 地址
     */
    private void reSetDiamondInfo(String url, final String diamondNo, final String uuid, final String keys) {

        // A fresh value for every call. The same value goes into the signature and the UUID
        // header, so the two always match.
        final String uuid1 = UUID.randomUUID().toString();
        RequestQueue mQueue;
        mQueue = Volley.newRequestQueue(this);
        // 带参数的请求
        Set<String> timeKeys = paramMap.keySet();
        // Keys are sorted in String natural order (case-sensitive) and joined as key+value with no
        // separator. Entries with an empty key or value are skipped. Example: {Weight=1.01,
        // Cut=EX} gives "CutEXWeight1.01". addProduct only stores non-null values, so the
        // toString() call below does not hit a null.
        String[] keys1 = timeKeys.toArray(new String[timeKeys.size()]);
        Arrays.sort(keys1);
        StringBuilder e = new StringBuilder();
        String st;
        for (String s : keys1) {
            st = paramMap.get(s).toString();
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(st)) {
                e.append(s + st);
            }
        }
        LogUtils.e("info", "数据：" + e.toString());
        // requestMap holds the flat string and the token that the HMAC signs. requestMap1 holds
        // the same paramMap inside a list and becomes the JSON body. Both must be built from the
        // same paramMap.
        requestMap.put("rows", e.toString());
        requestMap.put("token", token);
        requestMap1.put("token", token);
        List list1 = new ArrayList();
        list1.add(paramMap);
        requestMap1.put("rows", list1);

        JsonObjectRequest stringRequest1 = new JsonObjectRequest(Request.Method.PUT, url, new JSONObject(requestMap1), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // loading is created in addProduct. Both the success and error callbacks dismiss
                // it.
                loading.dismiss();
                LogUtils.e("info", "更改信息返回的结果:" + response.toString());
                Gson mGson = new Gson();
                RestDiamondInfoBean data = new RestDiamondInfoBean();
                data = mGson.fromJson(response.toString(), RestDiamondInfoBean.class);
                if (data.isResult()) {

                    // On success, receivers registered for "refreshLooseDiamond" are told to
                    // reload.
                    BroadcastManager.getInstance(self).sendBroadcast("refreshLooseDiamond");
                    Toast.makeText(getApplicationContext(), getString(R.string.modifySuccess), Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getApplicationContext(), data.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.weakNetworkPleaseTryAgainLater), Toast.LENGTH_SHORT).show();
            }


        }) {
            private String hmacSign;

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<>();

                // The time is read once and used for both the signature and the Time header, so
                // they agree. Volley asks for headers on each attempt, so a retry is signed again
                // with a new time.
                long time = System.currentTimeMillis(); // 当前时间戳
                try {
                    hmacSign = HMAC.signTopRequest(requestMap, uuid1, "YOUR_HMAC_SECRET", time);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                char[] encodeAuth = Base64.encode(hmacSign.getBytes());
                String Auth1 = new String(encodeAuth);
                headers.put("Lang", VolleyUtils.getLanguage());
                headers.put("UUID", uuid1);
                headers.put("Auth", "YOUR_APP_KEY" + ":" + Auth1);
                headers.put("Time",time + "");

                LogUtils.d("UUID",Constants.uuid);
                return headers;
            }

        };

        // 15 s timeout, 2 retries, backoff multiplier 1.0. That gives up to 3 attempts of 15 s
        // each, about 45 s, before the error listener runs.
        stringRequest1.setRetryPolicy(new DefaultRetryPolicy(15000, 2, 1.0f));
        mQueue.add(stringRequest1);
    }


    /**
     * 添加产品
     */
    private void addProduct() {
        loading = new AlertLoadingDialog(this).builder();
        loading.setMsg("更改中");
        // prepareInfo runs first so that the *0 fields hold the current form values before
        // validation reads them.
        prepareInfo();
        // The maps are rebuilt on every call so a failed earlier attempt leaves no stale fields.
        // Each early return below happens before loading.show(), so the dialog only appears once
        // every required field has passed.
        paramMap = new HashMap<String, String>();
        requestMap = new HashMap<String, String>();
        requestMap1 = new HashMap<>();

        paramMap.put("OnShelves", isOnShelves + "");
        if (shape0 == null) {
            Toast.makeText(context, "形状选项不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (shape0.trim().length() > 0) {
            paramMap.put("Shape", shape0);
        } else {
            Toast.makeText(context, getString(R.string.shape) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
            return;
        }
        if (weight0 != null && weight0.trim().length() > 0) {
            paramMap.put("Weight", weight0);
        } else {
            Toast.makeText(context, "重量选项不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (searchType == 3000) {
            if (color0 != null && color0.trim().length() > 0) {
                paramMap.put("Color", color0);
            } else {
                Toast.makeText(context, "颜色选项不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // Unlike searchType 3000, this branch only checks for null, so empty strings pass.
            // Example: intense0 "A" and color0 "B" give "A B".
            if (color0 != null && intense0 != null) {
                String Color1 = intense0 + " " + color0;
                paramMap.put("Color", Color1);
            } else {
                Toast.makeText(context, "颜色或强度选项不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (clarity0 != null && clarity0.trim().length() > 0) {
            paramMap.put("Clarity", clarity0);
        } else {
            Toast.makeText(context, "净度选项不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (cut0 != null && cut0.trim().length() > 0) {
            paramMap.put("Cut", cut0);
        } else {
            Toast.makeText(context, "切工选项不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // 添加肉眼干净选项
        if (!TextUtils.isEmpty(eyeClean0)){
            paramMap.put("EyeClean", eyeClean0);
        }
        if (searchType == 3000) {
            if (milk0 != null && milk0.trim().length() > 0) {
                paramMap.put("Milky", milk0);
            } else {
                Toast.makeText(context, "奶油选项不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // Outside searchType 3000, Milky is always sent as "NA" and never read from the form.
            paramMap.put("Milky", "NA");
        }


        if (polish0 != null && polish0.trim().length() > 0) {
            paramMap.put("Polish", polish0);
        } else {
            Toast.makeText(context, "抛光选项不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (symmerty0 != null && symmerty0.trim().length() > 0) {
            paramMap.put("Symmetry", symmerty0);
        } else {
            Toast.makeText(context, "对称选项不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (fluorescence0 != null && fluorescence0.trim().length() > 0) {
            paramMap.put("Fluorescence", fluorescence0);
        } else {
            Toast.makeText(context, "荧光选项不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The OriginSN comes from diamondData and not from the form. It is required.
        if (diamondData.OriginSN != null && diamondData.OriginSN.trim().length() > 0) {
            paramMap.put("OriginSN", diamondData.OriginSN);
        } else {
            Toast.makeText(context, "货号选项不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (certNo0 != null && certNo0.trim().length() > 0) {
            paramMap.put("CertNo", certNo0);
        }
        if (comment0 != null && comment0.trim().length() > 0) {
            paramMap.put("Comments", comment0);
        }
        if (start0 != null && start0.trim().length() > 0) {
            paramMap.put("HA", start0);
        }


        if (status0 != null && status0.trim().length() > 0) {
            paramMap.put("Status", status0);
        }


        if (hue0 != null && hue0.trim().length() > 0) {
            paramMap.put("Hue", hue0);
        }
        if (flow0 != null && flow0.trim().length() > 0) {
            paramMap.put("OtherDefect", flow0);
        }
        if (black0 != null && black0.trim().length() > 0) {
            paramMap.put("BlackDefect", black0);
        }
        if (place0 != null && place0.trim().length() > 0) {
            paramMap.put("Place", place0);
        }
        if (certType0 != null && certType0.trim().length() > 0) {
            paramMap.put("CertType", certType0);
        }
        if (measure0 != null && measure0.trim().length() > 0) {
            paramMap.put("Measurement", measure0);
        }
        if (usdK0 != null && usdK0.trim().length() > 0) {

            paramMap.put("OriginUSDPerCarat", usdK0);
        }
        if (usdL0 != null && usdL0.trim().length() > 0) {

            paramMap.put("OriginUSDPerGrain", usdL0);
        }
        // OriginDiscountReturn is only sent for searchType 3000, and even then only when it is
        // non-empty.
        if (searchType == 3000) {
            if (tuiDian0 != null && tuiDian0.trim().length() > 0) {
                paramMap.put("OriginDiscountReturn", tuiDian0);
            }
        }

        // 依次上传图片、视频或文本
        loading.show();

        // Uploads run in order: images, then a video, then the text, with each later step started
        // from onOssSuccess. With no images, a non-null video path is uploaded without the
        // original-path comparison that onOssSuccess makes.
        if (mSelImageList.size() > 0) {
            uploadImages();

        } else {
            if(mCurrentVideoPath != null){
                uploadVideo();
            }else {
                uploadText();
            }
        }

    }



    private void uploadImages() {
        String taskId = UUID.randomUUID().toString();
        List<String> imagesPath = new ArrayList<>();
        for (int i = 0; i < mSelImageList.size(); i++) {
            imagesPath.add(mSelImageList.get(i).path);
        }
        // The object name is built from the text currently in the certificate field, trimmed, and
        // not from certNo0.
        String objectName = "GIA_"+certNo_edit.getText().toString().trim();
        OssUploadUtil uploadUtil = new OssUploadUtil(self,"images",objectName,imagesPath, taskId);
        uploadUtil.setOssUploadUtilListener(self);
        OssManager.getInstance().setOssResultListener(self);
        uploadUtil.getSTSToken("YOUR_STS_APP_ID");
    }

}

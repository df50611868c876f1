/*
 * Scans QR codes with the camera and, when the text is JSON carrying an _id, runs a two-step
 * integral event flow over HTTP. onScanQRCodeSuccess pauses recognition, then either shows the raw
 * text or sends a GET tagged GET_INTEGRAL_EVENT. onResponse shows that event and, on confirm,
 * sends a POST tagged POST_INTEGRAL_EVENT for the stored id. Each dialog either resumes
 * recognition with startSpot or finishes the activity, and a failed request also finishes it. The
 * preview and recognition start in onStart and the camera stops in onStop, while a checkbox
 * toggles the flashlight and appears when the camera reports a dark scene.
 */
package com.pritania.app.newhomepage;

import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class ZxingActivity extends BaseActivity implements QRCodeView.Delegate, VolleyUtils.OnDownDataCompletedListener {

    private static final String TAG = ZxingActivity.class.getSimpleName();
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    /**
     * These tags travel with each request and come back to onResponse and onFailure, so the
     * replies of the two steps can be told apart.
     */
    private static final int GET_INTEGRAL_EVENT = 12;  //获取积分活动
    private static final int POST_INTEGRAL_EVENT = 13;  //参与积分活动
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    ZXingView mZXingView;
    TextView mTv_scan_result;
    CheckBox mCb_right;
    /**
     * Kept so that a bright scene does not hide the toggle while the light is still on; see
     * onCameraAmbientBrightnessChanged.
     */
    private boolean mIsFlashlightOpened;
    /**
     * Lets the anonymous listeners pass the activity as both context and response listener, since
     * this inside them would be the listener itself.
     */
    private ZxingActivity mSelf;
    private Gson mGson = new Gson();
    /**
     * Saved at scan time because the POST in onResponse builds its URL from this id, not from the
     * GET reply.
     */
    private String mIntegtalEventId;

    @Override
    protected int contentView() {
        return R.layout.activity_zxing;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mZXingView.setDelegate(this);//设置二维码回调

        mSelf = this;

        mHeader_txt_title.setText("二维码");

        mHeader_ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mCb_right.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The label shows the next action: when the box is checked the flashlight is on,
                // and the text offers to switch it off.
                if (b) {
                    mZXingView.openFlashlight();
                    mCb_right.setText("轻触关闭");
                    mIsFlashlightOpened = true;
                } else {
                    mCb_right.setText("轻触打开");
                    mZXingView.closeFlashlight();
                    mIsFlashlightOpened = false;
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from another screen restarts both preview and
        // recognition; onStop undoes the preview.
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别

    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.e(TAG, "result:" + result);
        // Recognition is paused while the result is handled. Every dialog path later calls
        // startSpot or finishes. Valid JSON without an _id, or empty text, is shown as it is.
        mZXingView.stopSpot();
        try {
            // JSON such as {"_id":"a1"} stores a1 and requests that event.
            IntegralEventBean ieb = mGson.fromJson(result, IntegralEventBean.class);
            if (ieb != null && ieb._id != null) {
                mIntegtalEventId = ieb._id;
                //获取积分活动
                Map<String, String> params = new HashMap<>();
                // The token read from preferences goes into the query string, and the same map is
                // passed for both map arguments of the request.
                params.put("token", SharePrefsUtil.getInstance().getString("TOKEN"));
                VolleyUtils.volleyRequest(mSelf, HttpUrl.INTEGRAL_EVENT + ieb._id +
                        "?token=" + params.get("token"), params, params, Request.Method.GET, GET_INTEGRAL_EVENT, mSelf);
            } else {
                showText(result);
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            showText(result);
        }

    }

    private void showText(String result) {
        // Confirm leaves the scanner. Cancel resumes the recognition that stopSpot paused before
        // this dialog was shown.
        AlertDialogUtil.showAlertDialog(this, "提示", result, "取消", "确定", 1, new AlertDialogUtil.AlertDialogItemClickListener() {
            @Override
            public void onAlertDialogItemClick(boolean isOK, int which) {
                if (isOK) {
                    finish();
                } else {
                    mZXingView.startSpot(); // 开始识别
                }
            }
        });
    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 环境过暗时显示闪光灯开关
        String tipText = mZXingView.getScanBoxView().getTipText();
        mZXingView.getScanBoxView().setTipText(tipText);
        // The toggle appears in the dark and hides in bright light only while the flashlight is
        // off, so a light that is on can still be switched off.
        if (isDark) {
            mCb_right.setVisibility(View.VISIBLE);
        } else {
            if (!mIsFlashlightOpened) {
                mCb_right.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recognition restarts after any returned result, whatever its request code.
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }


    //积分活动处理
    @Override
    public void onResponse(String url, int tag, String result) {
        switch (tag) {
            // Step one of the flow: the reply describes the event, and its result flag decides
            // whether a confirm dialog is offered.
            case GET_INTEGRAL_EVENT:
                IntegralEventBean ieb;
                try {
                    ieb = mGson.fromJson(result, IntegralEventBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ieb = null;
                }
                // When result is false or the reply cannot be parsed, a message is shown and
                // recognition resumes.
                if (ieb != null && ieb.result) {
                    AlertDialogUtil.showAlertDialog(this, ieb.title, ieb.desc, getString(R.string.cancel)
                            , getString(R.string.confirm), 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                                @Override
                                public void onAlertDialogItemClick(boolean isOk, int which) {
                                    // Confirm sends the POST for mIntegtalEventId and leaves
                                    // recognition paused until that reply arrives.
                                    if (isOk) {
                                        Map<String, String> params = new HashMap<>();
                                        params.put("token", SharePrefsUtil.getInstance().getString("TOKEN"));
                                        VolleyUtils.volleyRequest(mSelf, HttpUrl.INTEGRAL_EVENT + mIntegtalEventId,
                                                params, params, Request.Method.POST, POST_INTEGRAL_EVENT, mSelf);
                                    } else {
                                        mZXingView.startSpot(); // 开始识别
                                    }
                                }
                            }
                    );
                } else {
                    showMsg(ieb != null && ieb.msg != null ? ieb.msg : "数据解析异常");
                    mZXingView.startSpot(); // 开始识别
                }
                break;
            // Step two: the reply's msg is shown, and either button finishes the activity, ending
            // the flow.
            case POST_INTEGRAL_EVENT:
                IntegralEventBean eventBean = mGson.fromJson(result, IntegralEventBean.class);
                AlertDialogUtil.showAlertDialog(this, "提示", eventBean != null ? eventBean.msg : "数据解析异常", "取消", "确定", 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                    @Override
                    public void onAlertDialogItemClick(boolean isOk, int which) {
                        ZxingActivity.this.finish();
                    }
                });
                break;
            default:
                break;
        }

    }


    /**
     * A failed request from either step shows the message and closes the scanner instead of
     * resuming recognition.
     */
    @Override
    public void onFailure(String url, int tag, String msg) {
        showMsg(msg);
        finish();
    }


    /**
     * One shape serves three JSON texts: the scanned payload, the GET reply and the POST reply.
     * Gson fills the fields by matching names and leaves missing ones at their defaults.
     */
    public class IntegralEventBean {

        public String _id;
        public String desc;
        public int integral;
        public String msg;
        public boolean result;
        public String title;
        public int type;
    }
}

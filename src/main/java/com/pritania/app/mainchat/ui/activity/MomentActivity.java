/*
 * Publishes a moment of text and images, which may be prefilled from a share Intent. Pressing
 * publish disables the button and starts a two-step chain. uploadImages sends any local files as
 * request 11153, and onResponse appends the returned addresses to the network ones. publishMoment
 * then posts the text and all addresses as request 11154. Any failure re-enables the button and
 * shows the message; success posts the EventBus event, sets RESULT_OK and finishes.
 */
package com.pritania.app.mainchat.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.model.MomentImgBean;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.socketUtils.WebSocketEvent;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发表动态。分享进来时带 isShareText/shareToMoment（文字）和 isShareImage/shareImage（图片地址或本地路径）。
 * 本地图片先上传，再和网络图片一起发表；发表成功后以 "publishNewMoment" 通知动态页。
 */
public class MomentActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {

    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    EditText mMoment_et_text;
    LinearLayout mMoment_ll_images;
    Button mMoment_btn_publish;

    /**
     * Image sources as shared in, either addresses starting with "http" or local file paths; it
     * stays empty when nothing was shared.
     */
    private List<String> mImages = new ArrayList<>();
    /**
     * Final image addresses sent by publishMoment, rebuilt by each uploadImages call.
     */
    private List<String> mImageUrls = new ArrayList<>();
    private Gson mGson = new Gson();

    @Override
    protected int contentView() {
        return R.layout.activity_moment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeader_ll_back = (LinearLayout) findViewById(R.id.header_ll_back);
        mHeader_txt_title = (TextView) findViewById(R.id.header_txt_title);
        mMoment_et_text = (EditText) findViewById(R.id.moment_et_text);
        mMoment_ll_images = (LinearLayout) findViewById(R.id.moment_ll_images);
        mMoment_btn_publish = (Button) findViewById(R.id.moment_btn_publish);
        mHeader_txt_title.setText(getString(R.string.chat_publishMoment));
        mHeader_ll_back.setOnClickListener(this);
        mMoment_btn_publish.setOnClickListener(this);

        if (getIntent().getBooleanExtra("isShareText", false)) {
            mMoment_et_text.setText(getIntent().getStringExtra("shareToMoment"));
        }
        if (getIntent().getBooleanExtra("isShareImage", false)) {
            // Replaces the empty list with the shared one; each entry gets a 200 x 200 px preview
            // that Glide loads from an address or a path alike.
            mImages = (List<String>) getIntent().getSerializableExtra("shareImage");
            for (String image : mImages) {
                ImageView imageView = new ImageView(this);
                mMoment_ll_images.addView(imageView, new LinearLayout.LayoutParams(200, 200));
                Glide.with(this).load(image).into(imageView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.moment_btn_publish:
                // The text is checked trimmed, so text of only spaces with no images also counts
                // as empty; the button stays enabled in that case.
                if (TextUtils.isEmpty(mMoment_et_text.getText().toString().trim()) && mImages.isEmpty()) {
                    showMsg(getString(R.string.chat_momentEmpty));
                    return;
                }
                // Stays disabled until a failure or the finish, so a second tap can't send the
                // moment twice.
                mMoment_btn_publish.setEnabled(false);
                uploadImages();
                break;
        }
    }

    /**
     * 网络图片直接发表，本地图片上传后以返回的地址发表（11153）；没有本地图片时直接发表。
     */
    private void uploadImages() {
        // Cleared first, so a retry after a failed upload does not add the network addresses
        // twice.
        mImageUrls.clear();
        List<File> localImages = new ArrayList<>();
        for (String image : mImages) {
            // Any entry not starting with "http" is taken as a local path: a shared address
            // starting with http and a path /sdcard/2.jpg put the first into mImageUrls and upload
            // the second.
            if (image.startsWith("http")) {
                mImageUrls.add(image);
            } else {
                localImages.add(new File(image));
            }
        }
        if (localImages.isEmpty()) {
            publishMoment();
            return;
        }
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // The token goes both into the query string, added by upLoadImages, and into the form
        // fields; the local files are sent under the field name "images".
        VolleyUtils.upLoadImages(this, HttpUrl.UPLOADMOMENTIMG, token, "images", localImages, params, 11153, this);
    }

    private void publishMoment() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SharePrefsUtil.getInstance().getString("TOKEN"));
        params.put("text", mMoment_et_text.getText().toString().trim());
        // A List value: the request body is built from this map as JSON, and the same map is
        // signed as joinMap.
        params.put("images", mImageUrls);
        VolleyUtils.volleyRequest(this, HttpUrl.PUBLISHMOMENT, params, params, Request.Method.POST, 11154, this);
    }

    @Override
    public void onResponse(String url, int requestCode, String response) {
        switch (requestCode) {
            case 11153://图片上传
                MomentImgBean imgBean = mGson.fromJson(response, MomentImgBean.class);
                if (imgBean == null || !imgBean.result) {
                    mMoment_btn_publish.setEnabled(true);
                    // imgBean is null when the answer parses to nothing, and then a generic error
                    // text is shown.
                    showMsg(imgBean == null ? getString(R.string.chat_unknownError) : imgBean.msg);
                    return;
                }
                for (MomentImgBean.RowsEntity row : imgBean.rows) {
                    // Uploaded addresses land after the network ones, so in a mixed share the
                    // published order can differ from the shared order.
                    mImageUrls.add(row.original);
                }
                publishMoment();
                break;
            case 11154://发表
                SimpleResultBean resultBean = mGson.fromJson(response, SimpleResultBean.class);
                if (resultBean == null || !resultBean.result) {
                    mMoment_btn_publish.setEnabled(true);
                    showMsg(resultBean == null ? getString(R.string.chat_unknownError) : resultBean.msg);
                    return;
                }
                // The raw publish answer is the payload of the event.
                EventBus.getDefault().post(new WebSocketEvent("publishNewMoment", response));
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String error) {
        // Called for both requests, so the button comes back whichever step failed.
        mMoment_btn_publish.setEnabled(true);
        showMsg(error);
    }
}

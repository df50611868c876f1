/*
 * Screen for writing a news item: a title, a description and rich-editor content that can hold
 * images. Publishing checks the two text fields first. If the editor holds local images, they are
 * uploaded first (request 11121); the reply fills mImgList with server URLs and then calls
 * publishNews when mPublishAfterUpload is set. publishNews posts the title, the description and
 * editor HTML built from mImgList (request 41121). Preview shows that HTML in a WebView dialog and
 * starts an upload whose reply does not publish.
 */
package com.pritania.app.newhomepage.news;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.newhomepage.NewsImagesBean;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻资讯添加
 */

public class AddNewsActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {
    private static final String TAG = AddNewsActivity.class.getSimpleName();
    /**
     * Found by the same id as mEt_main_title, so both fields point to one title view.
     */
    private  EditText etTitle;
    private MRichEditor editor;

    Button mBt_publish;
    LinearLayout mHeader_ll_back;
    EditText mEt_main_title;
    EditText mEt_main_description;
    ImageView mIv_take_photo;
    ImageView mIv_picture;

    /**
     * Holds server image URLs from upload responses (request 11121) and feeds mCreateHtmlStr. Each
     * upload response replaces its contents.
     */
    private List<String> mImgList = new ArrayList<>();
    /**
     * Set to true by the publish button and upImg, and to false by preview. It is read only when
     * an upload reply arrives.
     */
    private boolean mPublishAfterUpload = true;
    /**
     * Lets the anonymous listeners and dialogs use the activity as Context and as the Volley
     * listener.
     */
    private AddNewsActivity mSelf;
    private Gson mGson = new Gson();
    /**
     * Stays null until the first publishNews call. It is dismissed on a publish reply, on a failed
     * upload reply, or in onFailure.
     */
    private AlertLoadingDialog mLoadingDialog;

    /**
     * Clicks on both header views go to onClick in this class.
     */
    @Override
    protected void initViews() {
        super.initViews();
        mSelf = this;
        mBt_publish.setOnClickListener(this);
        mHeader_ll_back.setOnClickListener(this);
        initMRichEditor();
    }

    private void initMRichEditor() {
        etTitle = (EditText) findViewById(R.id.et_main_title);
        editor = (MRichEditor) findViewById(R.id.mre_editor);
        // The editor receives the server's base address for images.
        editor.setServerImgDir(HttpUrl.COUNT_URL);
        editor.setOnPreviewBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示预览
                preview();
            }
        });
    }

    @Override
    protected int contentView() {
        return R.layout.activity_add_news;
    }

    /**
     * 显示预览
     */

    private void preview() {
        // The HTML is built before uploadImg runs, so it uses URLs from an earlier upload reply.
        // On the first preview mImgList is still empty.
        editor.setHtmlTitle(etTitle.getText().toString().trim());
        String html = editor.mCreateHtmlStr(mImgList);
        //用webview显示数据
        AlertDialog.Builder builder = new AlertDialog.Builder(mSelf);
        View view = View.inflate(mSelf, R.layout.dialog_preiview_html, null);
        final WebView wvPreiview = (WebView) view.findViewById(R.id.wv_dialog_preiview_html);
        final ImageView closeButton = (ImageView) view.findViewById(R.id.iv_dialog_close);
        ImageView refreshButton = (ImageView) view.findViewById(R.id.iv_dialog_refresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wvPreiview.reload();
            }
        });
        wvPreiview.loadData(html, "text/html; charset=UTF-8", null);
        builder.setView(view);
        final AlertDialog finalDialog = builder.create();
        finalDialog.show();
        // The dialog instance is captured as final so the close button can dismiss that same
        // dialog.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialog.dismiss();
            }
        });
        // Opening the preview also starts an image upload. Its response does not publish.
        mPublishAfterUpload = false;
        uploadImg();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result returns here, before data is used.
        if (resultCode == RESULT_CANCELED) {//返回
            Toast.makeText(this, "取消操作", Toast.LENGTH_LONG).show();
            return;
        }
        // Gallery results pass only the Uri, while camera results pass the whole Intent. Any other
        // request code is ignored.
        if (requestCode == 1221) {//相册返回处理
            editor.insertImg(data.getData());
        } else if (requestCode == 12321) {//相机返回处理
            editor.insertImg(data);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.bt_publish:
                // isEmpty rejects only "". Input like "  " passes because the text is not trimmed
                // here.
                String title = mEt_main_title.getText().toString();
                String description = mEt_main_description.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    showMsg("请输入资讯标题");
                    return;
                }
                if (TextUtils.isEmpty(description)) {
                    showMsg("请输入资讯摘要");
                    return;
                }
                // With no local images, publishNews runs at once with whatever mImgList holds,
                // which may be URLs left from an earlier preview upload.
                if (editor.getImgPath().size() > 0) {
                    mPublishAfterUpload = true;
                    uploadImg();//先上传图片,在回调中发布
                } else {
                    publishNews();
                }
                break;
        }
    }

    public void publishNews() {
        // The loading dialog cannot be cancelled, so it stays up until onResponse or onFailure
        // dismisses it.
        mLoadingDialog = new AlertLoadingDialog(mSelf);
        mLoadingDialog.builder()
                .setCancelable(false)
                .show();
        // The title is trimmed for the HTML heading but sent untrimmed in the "title" field.
        editor.setHtmlTitle(etTitle.getText().toString().trim());
        String title = mEt_main_title.getText().toString();
        String description = mEt_main_description.getText().toString();
        String content = editor.mCreateHtmlStr(mImgList);
        Map<String, Object> map = new HashMap<>();
        // The token is read from shared preferences on every publish.
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        ArrayList images = new ArrayList<>();
        map.put("token", token);
        map.put("title", title);
        map.put("content", content);
        map.put("images", images);
        map.put("description", description);
        VolleyUtils.volleyRequest(mSelf, HttpUrl.PUBLISH_NEWS, map, map, Request.Method.POST, 41121, mSelf);
    }

    /**
     * Starts the same upload as the publish path, with publishing turned on.
     */
    public void upImg(View view) {
        mPublishAfterUpload = true;
        uploadImg();
    }

    private void uploadImg() {

        // Each path the editor returns becomes a File in the same order. No loading dialog is
        // shown for the upload itself.
        List<File> localImages = new ArrayList<>();
        for (String path : editor.getImgPath()) {
            localImages.add(new File(path));
        }
        Map<String, String> req = new HashMap<>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        req.put("token", token);
        // 11121 routes the reply to the upload case, which then publishes when requested.
        VolleyUtils.upLoadImages(mSelf, HttpUrl.NEWS_IMAGES, token, "images",
                localImages, req, 11121, mSelf);
    }

    public void onHelp(final View view) {
        Toast.makeText(this, "              操作手册" + "\n" +
                "点击-->修改(图片除外),长按-->删除", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(String url, int requestCode, String response) {

        LogUtils.e(TAG, response);
        switch (requestCode) {
            case 11121://图片上传
                NewsImagesBean newsImagesBean = mGson.fromJson(response, NewsImagesBean.class);
                // When the upload came from preview, mLoadingDialog may be null or already gone,
                // hence the null check.
                if (!newsImagesBean.result) {//失败
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    showMsg("文章发布失败请稍再试" + newsImagesBean.msg);
                    return;
                }
                // Clearing first makes each upload reply replace the list. For example, a reply
                // with two rows leaves mImgList as [rows[0].large, rows[1].large] and drops any
                // earlier URLs.
                mImgList.clear();
                for (int i = 0; i < newsImagesBean.rows.size(); i++) {
                    mImgList.add(newsImagesBean.rows.get(i).large);
                }
                if (mPublishAfterUpload) {
                    publishNews();
                }
                break;
            case 41121:
                // The server's message is shown whatever the result flag says.
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                SimpleResultBean simpleResultBean = mGson.fromJson(response, SimpleResultBean.class);
                showMsg(simpleResultBean.msg);
                break;
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String error) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        LogUtils.e(TAG, error);
        showMsg(error);
    }
}

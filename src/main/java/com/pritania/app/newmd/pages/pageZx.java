/*
 * Lets the user write a news article with a title, a summary and a rich-text body, and publish it
 * to the server. Publishing checks the two text fields and, if the editor holds local images,
 * uploads them first. The upload response refills mImgList with server URLs and, when
 * mPublishAfterUpload is set, calls publishNews, which builds the HTML from that list and posts
 * it. Preview shows the same HTML in a dialog and also starts an upload with the flag cleared.
 * Responses are told apart by action codes 11121 (upload) and 41121 (publish).
 */
package com.pritania.app.newmd.pages;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.newhomepage.NewsImagesBean;
import com.pritania.app.newhomepage.news.AddNewsActivity;
import com.pritania.app.newhomepage.news.MRichEditor;
import com.pritania.app.newmd.bean.newEvent;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class pageZx extends BasePage implements VolleyUtils.OnDownDataCompletedListener,
        View.OnClickListener {
    /**
     * The log tag borrows AddNewsActivity's name, so this page's logs appear under that tag.
     */
    private static final String TAG = AddNewsActivity.class.getSimpleName();
    Button mBt_publish;
    EditText mEt_main_title;
    EditText mEt_main_description;
    ImageView mIv_take_photo;
    ImageView mIv_picture;
    private MRichEditor editor;
    private EditText etTitle;
    private AlertLoadingDialog mLoadingDialog;
    /**
     * Server URLs from the last successful upload, in the order returned; used when building the
     * HTML.
     */
    private List<String> mImgList = new ArrayList<>();
    /**
     * Set only by the publish path and cleared when the upload response consumes it, so an upload
     * started by preview never publishes.
     */
    private boolean mPublishAfterUpload;
    private Gson mGson = new Gson();
    private LinearLayout topView;
    LinearLayout mHeader_ll_back;

    public pageZx(Context context) {
        super(context);

        initview(R.layout.activity_add_news);

    }
    @Override
    public void initview(int view) {
        mView = View.inflate(mContext, view, null);
        topView = (LinearLayout) mView.findViewById(R.id.title);
        ButterKnife.inject(this,mView);

        // The shared layout has its own title bar, which this page hides.
        topView.setVisibility(View.GONE);

        mBt_publish.setOnClickListener(this);
        mHeader_ll_back.setOnClickListener(this);

        initMRichEditor();
    }
    @Override
    public void initdata() {


    }


    private void initMRichEditor() {
        // etTitle is the same view as mEt_main_title, looked up by the same id.
        etTitle = (EditText) mView.findViewById(R.id.et_main_title);
        editor = (MRichEditor) mView.findViewById(R.id.mre_editor);

        editor.setServerImgDir(HttpUrl.COUNT_URL);//图片，视频的路径

        // 编辑器预览按钮点击事件
        editor.setOnPreviewBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview();
            }
        });
    }

    private void preview() {
        editor.setHtmlTitle(etTitle.getText().toString().trim());

        String html = "";
        // The HTML uses mImgList as it stands now; the upload started at the end of this method
        // replaces the list only when its response arrives.
        html = editor.mCreateHtmlStr(mImgList);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dialog_preiview_html, null);
        final WebView wvPreiview = (WebView) view.findViewById(R.id.wv_dialog_preiview_html);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_dialog_close);
        ImageView ivRefresh = (ImageView) view.findViewById(R.id.iv_dialog_refresh);
        // Refresh reloads the preview WebView's current content; close dismisses the dialog
        // created below.
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wvPreiview.reload();
            }
        });
        wvPreiview.loadData(html, "text/html; charset=UTF-8", null);
        builder.setView(view);
        final AlertDialog mDialog = builder.create();
        mDialog.show();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // A successful upload response in onResponse calls publishNews only when the upload came from publishing.
        mPublishAfterUpload = false;
        uploadImg();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_publish:
                String title = mEt_main_title.getText().toString();
                String description = mEt_main_description.getText().toString();

                // An empty title or summary stops here with a message, and nothing is sent.
                if (TextUtils.isEmpty(title)) {
                    showMsg("请输入资讯标题");
                    return;
                }

                if (TextUtils.isEmpty(description)) {
                    showMsg("请输入资讯摘要");
                    return;
                }

                List<String> list = editor.getImgPath();
                // With images, publishing waits for the upload response; without images, it posts
                // at once with whatever mImgList holds.
                if (list.size() > 0){
                    mPublishAfterUpload = true;
                    uploadImg();
                }
                else {
                    publishNews();
                }
                break;
        }
    }

    public void publishNews(){
        // A non-cancelable loading dialog stays up until onResponse for 41121 or onFailure
        // dismisses it.
        mLoadingDialog = new AlertLoadingDialog(mContext);//加载等待动画
        mLoadingDialog.builder().setCancelable(false).show();

        editor.setHtmlTitle(etTitle.getText().toString().trim());

        // 标题
        String title = mEt_main_title.getText().toString();
        //描述
        String description = mEt_main_description.getText().toString();

        // 内容
        String content = editor.mCreateHtmlStr(mImgList);

        Map<String, Object> paramsMap = new HashMap<>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");

        // The images field is sent as an empty list; uploaded image URLs reach the server only
        // inside content.
        List<Object> imgList = new ArrayList<>();

        paramsMap.put("token", token);
        paramsMap.put("title", title);
        paramsMap.put("content", content);
        paramsMap.put("images", imgList);
        paramsMap.put("description", description);

        // 1 = POST
        VolleyUtils.volleyRequest(mContext, HttpUrl.PUBLISH_NEWS, paramsMap, paramsMap, Request.Method.POST
                , 41121, this);
    }

    /**
     * Starts an upload without touching mPublishAfterUpload, so its result publishes only if a
     * publish is already waiting.
     */
    public void upImg(View view) {
        uploadImg();

    }

    private void uploadImg() {
        List<File> fileList = new ArrayList<>();
        // Each editor path becomes a File; the token is sent both as an argument and in the form
        // fields, and 11121 tags the response.
        List<String> list = editor.getImgPath();
        for (String path : list) {
            File file = new File(path);
            fileList.add(file);
        }

        Map<String, String> paramsMap = new HashMap<>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");

        paramsMap.put("token", token);
        VolleyUtils.upLoadImages(mContext,  HttpUrl.NEWS_IMAGES, token, "images", fileList,
                paramsMap, 11121, this);
    }

    public void onHelp(View view) {
        // Shows a two-line usage hint for the long toast duration.
        Toast.makeText(mContext,
                "              操作手册" + '\n' + "点击-->修改(图片除外),长按-->删除", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(String tag, int actionType, String result) {
        LogUtils.e(TAG, result);
        switch (actionType) {
            case 11121:
                NewsImagesBean newsImagesBean = mGson.fromJson(result, NewsImagesBean.class);
                // mImgList is refilled with each returned row's large URL before publishing.
                if (newsImagesBean.result) {
                    mImgList.clear();
                    for (int i = 0; i < newsImagesBean.rows.size(); i++) {
                        mImgList.add(newsImagesBean.rows.get(i).large);
                    }
                    if (mPublishAfterUpload) {
                        // The flag is cleared before publishing so that a later upload response
                        // does not publish again.
                        mPublishAfterUpload = false;
                        publishNews();
                    }
                }else {
                    // On a rejected upload, the loading dialog is closed if one was ever created,
                    // and the server message is appended to the error text.
                    if (mLoadingDialog != null)
                        mLoadingDialog.dismiss();
                    showMsg("文章发布失败请稍再试"+newsImagesBean.msg);
                }
                break;
            case 41121:
                if (mLoadingDialog != null)
                    mLoadingDialog.dismiss();
                // The publish reply's msg is shown whether publishing succeeded or not.
                SimpleResultBean simpleResultBean = mGson.fromJson(result, SimpleResultBean.class);
                showMsg(simpleResultBean.msg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String tag, int actionType, String errorMsg) {
        // Any failed request, upload or publish, closes the loading dialog and shows the error
        // text.
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
        LogUtils.e(TAG, errorMsg);
        showMsg(errorMsg);
    }

    @Override
    public View getView() {
        return mView;
    }

    public void onEventMainThread(newEvent event) {
        // Type 1 carries a Uri and type 2 an Intent, and both go to the editor's insertImg; any
        // other type is ignored.
        if (event.type == 1) {
            Uri imgUri =  (Uri)event.data;
            editor.insertImg(imgUri);
        } else if (event.type == 2) {
            Intent imgPath =  (Intent)event.data;
            editor.insertImg(imgPath);
        }
    }
}

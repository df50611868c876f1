/*
 * Form page for adding a special product or editing one that is passed in: it collects a category
 * chip, a description with a 50-character counter, a price, up to five pictures and one video,
 * then sends them to the special-product endpoint. On submit, prepareUpLoad validates the fields
 * and splits the picture list into already-stored URLs and local paths. Local paths go to OSS, and
 * each result arrives in onOssSuccess, which appends the returned URLs and calls addSPD once the
 * pending count reaches zero; onResponse then resets the form or posts an edit event. Picker and
 * video results reach the page only when the host activity forwards them to setImageItem and
 * selectVideo. mItem decides create versus edit mode throughout.
 */
package com.pritania.app.specailproduct;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.adapter.BXFilterListAdapter;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.BXFilterBean;
import com.pritania.app.models.VideoUploadBean;
import com.pritania.app.models.event.BXTpzqEditProductSuccessEvent;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.specailproduct.adapter.ImagePickerAdapter;
import com.pritania.app.specailproduct.model.SpecialProductBean;
import com.pritania.app.specailproduct.uitils.GlideImageLoader;
import com.pritania.app.specailproduct.uitils.OssManager;
import com.pritania.app.specailproduct.uitils.OssResultListener;
import com.pritania.app.specailproduct.uitils.OssUploadUtil;
import com.pritania.app.specailproduct.uitils.SelectDialog;
import com.pritania.app.utils.PermissionUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.MyRecycleView;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okhttputils.OkHttpUtils;
import com.ypy.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The page is its own listener for Volley replies, image OSS results, grid clicks and upload-token
 * errors. The image OSS listener is set on OssManager.getInstance() at each submit, while
 * uploadVideo sets a listener on a different manager class.
 */
public class SpecialProductItem extends BasePage implements View.OnClickListener, VolleyUtils.OnDownDataCompletedListener, OssResultListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, OssUploadUtil.OssUploadUtilListener {
    /**
     * Grid content in display order; entries with isOnlineImg == 1 hold server URLs, the rest hold
     * local paths that must be uploaded. The same list object is handed to the adapter and
     * refreshed through setImages.
     */
    private ArrayList<ImageItem> mSelImageList;
    private Button mAdd_spd_btn_commit;
    private EditText mAdd_spd_ed_price;
    private EditText mAdd_spd_ed_intro;
    private TextView mAdd_spd_tv_text_count;
    private MyRecycleView mRecyclerView;
    /**
     * mPrice and mIntro are captured when commit is pressed and read later by addSPD, which may
     * run only after asynchronous uploads finish.
     */
    private String mPrice;
    private String mIntro;
    private ImagePickerAdapter mAdapter;
    /**
     * onItemClick treats a click at this position as the add cell and opens the camera/album
     * chooser instead of the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes go to startActivityForResult; the host activity has to route the results back,
     * and REQUEST_CODE_PREVIEW is also tested in setImageItem.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private Gson mGson;
    /**
     * Rebuilt at each submit: stored picture URLs come first, and the URLs returned by the uploads
     * are appended in the order the callbacks arrive.
     */
    private List<String> mUrlList;
    /** Pictures of the current submit whose upload has not yet reported success. */
    private int mUploadsLeft;
    private SpecialProductItem mSelf;
    /**
     * Picture cap for the adapter and the picker. Before each pick the picker limit drops to the
     * free slots, e.g. with 2 pictures chosen the limit becomes 3.
     */
    private int maxImgCount = 5;
    public static final int REQUEST_CODE_VIDEO = 102;
    /**
     * Sent as "videos". It is filled from the edited item, replaced by the result of a video
     * upload, and emptied by the video delete button.
     */
    private List<String> mVideoList = new ArrayList<>();
    private ImageView ivVideo;
    private FrameLayout flVideo;
    private ImageView ivDelete;
    private MyRecycleView rvFilter;
    private BXFilterListAdapter filterAdapter;
    private String mExtra;
    /**
     * Product being edited, or null for a new one; it controls prefill, POST versus PUT and what
     * happens after a successful save.
     */
    private SpecialProductBean.RowsEntity mItem;
    private TextView tvEditCategory;
    /**
     * Picture picking and preview start through this activity so that it receives their results;
     * the video intents start through mContext instead.
     */
    private Activity mActivity;

    /**
     * The fields are assigned before initview because initview reads mItem to decide whether to
     * prefill the form.
     */
    public SpecialProductItem(Activity mActivity,Context context, String mExtra, SpecialProductBean.RowsEntity mItem) {

        super(context);
        this.mExtra = mExtra;
        this.mItem = mItem;
        this.mActivity = mActivity;
        initview(R.layout.view_special_product_add);
    }

    @Override
    public void initview(int layoutResId) {
        // The base call runs first because every lookup below reads mView.
        super.initview(layoutResId);
        mSelf = this;
        mGson = new Gson();
        mAdd_spd_ed_intro = (EditText) mView.findViewById(R.id.add_spd_ed_intro);
        mAdd_spd_tv_text_count = (TextView) mView.findViewById(R.id.add_spd_tv_text_count);
        mAdd_spd_ed_price = (EditText) mView.findViewById(R.id.add_spd_ed_price);
        mAdd_spd_btn_commit = (Button) mView.findViewById(R.id.add_spd_btn_commit);
        mRecyclerView = (MyRecycleView) mView.findViewById(R.id.recyclerView);
        rvFilter = (MyRecycleView) mView.findViewById(R.id.rv_filter);

         ivVideo = (ImageView) mView.findViewById(R.id.iv_video);
         flVideo = (FrameLayout) mView.findViewById(R.id.fl_video);
        ivDelete = (ImageView) mView.findViewById(R.id.iv_delete);
         tvEditCategory = (TextView) mView.findViewById(R.id.tv_edit_category);

        ivDelete.setOnClickListener(this);

        // Opening the video chooser first needs read access: READ_EXTERNAL_STORAGE below API 33,
        // READ_MEDIA_VIDEO from API 33. If it is missing, the storage dialog is shown and nothing
        // else happens.
        flVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String[] permissions;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                    permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                }else {
                    permissions = new String[]{Manifest.permission.READ_MEDIA_VIDEO};
                }

                if (!PermissionUtil.checkPermissionAllGranted((Activity) mContext, permissions ))
                {
                    PermissionUtil.showDialogForStoragePermission((Activity) mContext);
                    return;
                }else {
                    // Second check before the source dialog opens. From API 33 on it asks for
                    // READ_MEDIA_VIDEO, otherwise for WRITE_EXTERNAL_STORAGE, using request code
                    // 100.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
                        if (PermissionUtil.checkPermissionAllGranted((Activity) mContext, new String[]{Manifest.permission.READ_MEDIA_VIDEO})) {
                            showVideoDialog();
                        } else {
                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_MEDIA_VIDEO}, 100);
                        }
                    }else{
                        if (PermissionUtil.checkPermissionAllGranted((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                            showVideoDialog();
                        } else {
                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                        }
                    }
                }


            }
        });


        // The order is a rule other code relies on: category code n from 1 to 6 sits at position n
        // - 1 and code 0 sits last, at position 6. The edit prefill and getRealCategory both use
        // this mapping.
        List<BXFilterBean> list = new ArrayList<>();
        list.add(new BXFilterBean("钻石", "1"));
        list.add(new BXFilterBean("玉石", "2"));
        list.add(new BXFilterBean("彩宝", "3"));
        list.add(new BXFilterBean("珍珠", "4"));
        list.add(new BXFilterBean("手表", "5"));
        list.add(new BXFilterBean("名品", "6"));
        list.add(new BXFilterBean("其它", "0"));

        // The chip chosen in this adapter is required by prepareUpLoad and sent by addSPD as
        // "category".
        filterAdapter = new BXFilterListAdapter(mContext, list);

        rvFilter.setAdapter(filterAdapter);

        mAdd_spd_btn_commit.setOnClickListener(this);
        mAdd_spd_ed_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the characters left out of 50, e.g. 12 typed characters give "38/50". Only
                // the label changes here; the input itself is not limited.
                int curLength = s.length();
                int maxLength = 50;
                int leftLength = maxLength - curLength;
                mAdd_spd_tv_text_count.setText(leftLength + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The shared ImagePicker is set up before any pick can start.
        initImagePicker();

        // Created before the edit prefill and before the adapter, so both work on this same list
        // object.
        mSelImageList = new ArrayList<>();

        // Edit mode shows the category as a fixed label and hides the chips, yet a chip is still
        // selected below so validation passes and addSPD resends the category.
        if (mItem != null) {
            tvEditCategory.setVisibility(View.VISIBLE);
            tvEditCategory.setText(getRealCategory(list,mItem.category));
            rvFilter.setVisibility(View.GONE);

            mAdd_spd_ed_intro.setText(mItem.title);
            mAdd_spd_ed_price.setText(mItem.price + "");
            List<String> image = mItem.images;
            // Existing pictures are marked online so that prepareUpLoad keeps their paths as URLs
            // rather than uploading them again.
            List<ImageItem> one = new ArrayList<ImageItem>();
                for (int i = 0; i < image.size(); i++) {
                    ImageItem im = new ImageItem();

                    im.path = image.get(i);
                    im.isOnlineImg = 1;
                    one.add(im);
                }
            mSelImageList.clear();
            mSelImageList.addAll(one);

            // Converts the category code to a chip position, e.g. category 3 gives position 2 and
            // category 0 gives position 6.
            int selectPos = mItem.category;
            if (selectPos == 0) {
                selectPos = 6;
            } else {
                selectPos = selectPos - 1;
            }
            filterAdapter.setSelectPosition(selectPos);
        }
        // The adapter shows the list in a three-column grid and is given the cap of 5.
        mAdapter = new ImagePickerAdapter(mContext, mSelImageList, maxImgCount);
        mAdapter.setOnItemClickListener(mSelf);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        //视频
        if (mItem!=null&&mItem.videos!=null&&mItem.videos.size()>0){
            // Existing video URLs are kept so that an edit without a new video sends them back
            // unchanged.
            mVideoList.addAll(mItem.videos);
            //显示视频
            final String videoUrl = mItem.videos.get(0);
            // The first frame comes from the net, so it is read off the main thread and shown when it
            // arrives.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap netVideoBitmap = getNetVideoBitmap(videoUrl);
                    ivVideo.post(new Runnable() {
                        @Override
                        public void run() {
                            ivVideo.setImageBitmap(netVideoBitmap);
                        }
                    });
                }
            }).start();
            // Both views are shown straight away; the frame image is filled in later by the
            // background thread.
            ivVideo.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Picker settings: camera button, rectangular crop with an 800x800 focus area and 1000x1000
     * output. The select limit starts at 5 and is lowered before each pick.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    /**
     * Opens a SelectDialog on the host with the given option names; the listener receives the
     * position of the tapped name.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog((Activity) mContext, R.style.transparentFrameWindowStyle,
                listener, names);
        dialog.show();
        mActivity.isFinishing();
        return dialog;
    }


    @Override
    public void onClick(View v) {

        // The commit button starts submission. The video delete button empties mVideoList, so the
        // next submit sends an empty "videos" list.
        switch (v.getId()) {
            case R.id.add_spd_btn_commit:

                prepareUpLoad();

                break;

            case R.id.iv_delete:
                mVideoList.clear();
                ivVideo.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                break;

            default:
                break;

        }
    }

    /**
     * Entry point for picker results. RESULT_CODE_ITEMS appends the newly picked images, and
     * REQUEST_CODE_PREVIEW replaces the whole list with what is left after preview-deletion. Other
     * codes, a null list, or a call before the adapter exists are ignored.
     */
    public void setImageItem(int requestCode, List<ImageItem> images) {
        if (images == null || mAdapter == null) {
            return;
        }
        if (requestCode == ImagePicker.RESULT_CODE_ITEMS) {
            mSelImageList.addAll(images);
            mAdapter.setImages(mSelImageList);
        } else if (requestCode == REQUEST_CODE_PREVIEW) {
            mSelImageList.clear();
            mSelImageList.addAll(images);
            mAdapter.setImages(mSelImageList);
        }

    }

    /**
     * Checks run in this order: category, description, price; the first one that fails shows its
     * message and stops the submit. The price is only checked for being non-empty.
     */
    private void prepareUpLoad() {
        mPrice = mAdd_spd_ed_price.getText().toString().trim();
        mIntro = mAdd_spd_ed_intro.getText().toString().trim();

        if (filterAdapter.getSelectFilter()==null){
            showMsg("请选择类型");
            return;
        }

        if (TextUtils.isEmpty(mIntro)) {
            showMsg("请输入货品描述");
            return;
        }

        if (TextUtils.isEmpty(mPrice)) {
            showMsg("请输入价格");
            return;
        }

        // webUrl collects the local file paths that still need uploading, e.g. 2 stored and 3
        // local pictures give mUrlList 2 entries, webUrl 3 entries and mUploadsLeft 3.
        List<String> webUrl = new ArrayList<>();
        mUrlList = new ArrayList<>();

        //获取图片资源
        if (mSelImageList != null && mSelImageList.size() > 0) {

            for (int i = 0; i < mSelImageList.size(); i++) {

                if (mSelImageList.get(i).isOnlineImg == 1) {
                    mUrlList.add(mSelImageList.get(i).path);

                } else {
                    webUrl.add(mSelImageList.get(i).path);
                }


            }

        }

        //上传更新后的图片(在线图片无需上传)
        if (webUrl.size() > 0) {
            // The loading dialog is shown only when an upload starts; onResponse and the failure
            // callbacks hide it.
            showLoadingDialog();
            // 上传图片
            String random = UUID.randomUUID().toString();

            OssUploadUtil ossUploadUtil = new OssUploadUtil(mContext, "special_product_images",
                    SharePrefsUtil.getInstance().getString("USER_NAME"), webUrl, random);

            // Both listeners and the counter are set before getSTSToken starts the upload, so
            // token errors reach onFailure and each file's result reaches onOssSuccess or
            // onOssFailure.
            ossUploadUtil.setOssUploadUtilListener(mSelf);

            OssManager.getInstance().setOssResultListener(mSelf);
            mUploadsLeft = webUrl.size();

            String cb = "YOUR_IMAGE_STS_CALLBACK_ID";
            ossUploadUtil.getSTSToken(cb);
        } else {
            // With nothing to upload the product is sent at once, with an empty images list if no
            // pictures were chosen.
            addSPD(mUrlList);
        }
    }

    //提交至服务器
    private void addSPD(List<String> mUrlList) {

        // Builds the request body. Stored URLs come before newly uploaded ones, so the order of
        // images can differ from the grid: a grid of [local A, stored B] is sent as [B, A].
        String token = SharePrefsUtil.getInstance().getString("TOKEN");

        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("currency_code", "CNY");
        map.put("price", mPrice);
        map.put("title", mIntro);
        map.put("images", mUrlList);
        map.put("videos",mVideoList);
        if (filterAdapter.getSelectFilter()!=null){
            map.put("category",filterAdapter.getSelectFilter().category);
        }

        // from is POST for a new product and PUT for an edit, and an edit also sends the product id as
        // oid.
        int from = Request.Method.POST;
        if (mItem != null) {
            from = Request.Method.PUT;
            map.put("oid", mItem._id);
        }
        // 12234 tags this request so that onResponse handles only its own reply.
        VolleyUtils.volleyRequest(OkHttpUtils.getContext(), HttpUrl.SPECIAL_PRODUCT, map, map, from, 12234, mSelf);
    }

    /**
     * Parses the reply as SimpleResultBean. On success a new-product form is cleared for the next
     * entry, while an edit posts BXTpzqEditProductSuccessEvent for listeners elsewhere. On failure
     * the server's msg is shown.
     */
    @Override
    public void onResponse(String url, int requestCode, String response) {
        if (requestCode == 12234) {

            SimpleResultBean simpleResultBean = mGson.fromJson(response, SimpleResultBean.class);
            boolean result = simpleResultBean.result;
            if (result) {
                hideLoadingDialog();
                showMsg("上传成功");
                if (mItem == null) {
                    mSelImageList.clear();
                    mAdapter.setImages(mSelImageList);
                    mAdd_spd_tv_text_count.setText("0/50");
                    mAdd_spd_ed_intro.setText("");
                    mAdd_spd_ed_price.setText("");

                    ivVideo.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.GONE);
                    mVideoList.clear();
                    filterAdapter.reset();
                }

                if (mItem!=null){
                    EventBus.getDefault().post(new BXTpzqEditProductSuccessEvent());
                }
            } else {
                hideLoadingDialog();
                showMsg(simpleResultBean.msg);
            }

        }

    }

    /**
     * Network or request failure of the submit: the error text is shown and the loading dialog is
     * closed.
     */
    @Override
    public void onFailure(String url, int requestCode, String errorMsg) {
        showMsg(errorMsg);
        hideLoadingDialog();
    }

    /**
     * 图片上传成功信息
     */
    @Override
    public void onOssSuccess(PutObjectResult result) {

        if (200 == result.getStatusCode()) {
            //已存放在ToServer 已存放web端可以直接返回的字符串
            String ToServer = result.getServerCallbackReturnBody();
            SimpleResultBean simpleResultBean = mGson.fromJson(ToServer, SimpleResultBean.class);
            boolean isSuccess = simpleResultBean.result;
            if (isSuccess) {
                // mUrlList already holds the online images gathered in prepareUpLoad. The upload
                // callback body only adds the newly stored files, and the submit goes ahead only
                // on status 200 with result true, once, after the last picture's upload.
                mUrlList.addAll(simpleResultBean.files);
                if (--mUploadsLeft > 0) {
                    return;
                }
                addSPD(mUrlList);
                return;
            }
        }
        // Reached on a non-200 status or a false result. mUploadsLeft is not decremented here, so
        // this attempt never reaches addSPD; pressing commit again rebuilds mUrlList and resets
        // the counter.
        hideLoadingDialog();
        showMsg("上传失败");
    }

    /**
     * 图片上传失败信息
     */
    @Override
    public void onOssFailure(ClientException ex1, ServiceException ex2) {
        // The client exception's message is preferred and the service exception is used only when
        // there is none; the loading dialog is closed in either case.
        if (ex1 != null) {
            showMsg(ex1.getMessage());
        } else if (ex2 != null) {
            showMsg(ex2.getMessage());
        }
        hideLoadingDialog();
    }

    /**
     * Grid clicks. A view id of fl_video at a real position opens the preview-delete activity with
     * the current pictures; its result returns under REQUEST_CODE_PREVIEW to setImageItem, which
     * replaces the list. The add position opens the camera/album chooser instead.
     */
    @Override
    public void onItemClick(View view, int position) {

        if (view.getId() == R.id.fl_video) {
            if (position != IMAGE_ITEM_ADD) {
                //替换成预览删除

                Intent intentPreview = new Intent(mContext, ImagePreviewDelActivity.class);
                // The images are passed as an ArrayList extra, so the adapter list is cast to that
                // type.
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) mAdapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                mActivity.startActivityForResult(intentPreview,REQUEST_CODE_PREVIEW);
            } else {
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机

                                // Taking a photo needs CAMERA plus read access to images:
                                // READ_EXTERNAL_STORAGE below API 33, READ_MEDIA_IMAGES from API
                                // 33.
                                String[] permissions0;
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                                    permissions0 = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
                                }else {
                                    permissions0 = new String[]{Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.CAMERA};
                                }


                                if (!PermissionUtil.checkPermissionAllGranted((Activity) mContext, permissions0)) {
                                    PermissionUtil.showDialogForCameraAndStoragePermission((Activity) mContext);
                                    return;
                                }


                                //选中数量限制

                                ImagePicker.getInstance().setSelectLimit(maxImgCount - mSelImageList.size());

                                Intent intent = new Intent(mContext, ImageGridActivity.class);
                                intent.putExtra("TAKE", true);
                                mActivity.startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:



                                // Picking from the album needs only the read permission for the
                                // running API level; if it is missing, the storage dialog is shown
                                // and the pick is dropped.
                                String[] permissions1;
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                                    permissions1 = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                                }else {
                                    permissions1 = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                                }
                                if (!PermissionUtil.checkPermissionAllGranted((Activity) mContext, permissions1))
                                {
                                    PermissionUtil.showDialogForStoragePermission((Activity) mContext);
                                    return;
                                }

                                //选中数量限制
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - mSelImageList.size());

                                Intent intents = new Intent(mContext, ImageGridActivity.class);
                                mActivity.startActivityForResult(intents, REQUEST_CODE_SELECT);
                                break;
                        }
                    }
                }, names);
            }

        } else if (view.getId() == R.id.iv_delete) {
            // A delete tap in the grid removes the picture at that position and refreshes the
            // adapter with the same list.
            mSelImageList.remove(position);
            mAdapter.setImages(mSelImageList);
        }
    }

    /**
     * Called by OssUploadUtil when the upload cannot start. An empty message shows nothing, but
     * the loading dialog is still closed.
     */
    @Override
    public void onFailure(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            showMsg(errorMsg);
        }
        hideLoadingDialog();
    }

    /**
     * Left empty because per-file success is handled in onOssSuccess, where the pending counter is
     * kept.
     */
    @Override
    public void onSuccess() {

    }


    /**
     * Offers shooting or picking a video; both options use REQUEST_CODE_VIDEO, so the host has to
     * pass the resulting path to selectVideo.
     */
    private void showVideoDialog() {
        List<String> names = new ArrayList<>();
        names.add("拍摄");
        names.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 直接调起相机
                        toStartCameraVideo();
                        break;
                    case 1:
                        toSelectVideo();
                        break;
                }
            }
        }, names);
    }

    /**
     * Starts the system video-capture action.
     */
    private void toStartCameraVideo() {
        //开启相机拍摄
        Intent intent=new Intent("android.media.action.VIDEO_CAPTURE");
        ((Activity)mContext).startActivityForResult(intent, REQUEST_CODE_VIDEO);
    }


    private void toSelectVideo() {
        Intent intent=new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        ((Activity)mContext).startActivityForResult(intent,REQUEST_CODE_VIDEO);

    }

    /**
     * Called by the host with the chosen video path: the first frame is shown, then the file is
     * uploaded, which fills mVideoList.
     */
    public void selectVideo(String url) {
        showShot(url);
        uploadVideo(url);
    }

    /**
     * Blocking network read, so it is called from a background thread. Any exception is printed
     * and swallowed, and a missing frame is replaced by the more_background drawable. The data
     * source gets an empty header map.
     */
    public  Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据url获取缩略图
            retriever.setDataSource(videoUrl, new HashMap());
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap==null){
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.more_background);
        }
        return   bitmap;
    }

    /**
     * A null path shows an error and returns. Otherwise the duration is logged and the frame
     * closest to 1000 microseconds becomes the preview.
     */
    private void showShot(String filePath) {
        if (filePath==null){
            showMsg("视频选择异常");
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(filePath);
        String timeString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        Log.e("视频时长：",timeString);

        Bitmap bitmap = retriever.getFrameAtTime(1000,MediaMetadataRetriever.OPTION_CLOSEST);
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ivVideo.setImageBitmap(bitmap);
        ivVideo.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Uploads the single video file through the stocks OssUploadUtil under the "videos" folder. If
     * commit is pressed before the success callback arrives, addSPD sends whatever mVideoList held
     * before.
     */
    private void uploadVideo(String filePath) {
        String random = UUID.randomUUID().toString();
        List<String> urlList = new ArrayList<>();
        urlList.add(filePath);
        com.pritania.app.products.stocks.OssUploadUtil ossUploadUtil = new com.pritania.app.products.stocks.OssUploadUtil(mContext, "videos",
                "newVideo", urlList, random);

        ossUploadUtil.setOssUploadUtilListener(new com.pritania.app.products.stocks.OssUploadUtil.OssUploadUtilListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    showMsg(errorMsg);
                }
                hideLoadingDialog();
            }
        });

        // This listener is set on the stocks OssManager, a separate class from the one used for
        // pictures, so the picture listener is not replaced.
        com.pritania.app.products.stocks.OssManager.getInstance().setOssResultListener(new com.pritania.app.products.stocks.OssResultListener() {

            @Override
            public void onOssSuccess(PutObjectResult result, String fromMode) {
                if (200 == result.getStatusCode()) {
                    //已存放在ToServer 已存放web端可以直接返回的字符串
                    String ToServer = result.getServerCallbackReturnBody();
                    VideoUploadBean simpleResultBean = mGson.fromJson(ToServer, VideoUploadBean.class);
                     // mVideoList is cleared before the returned URLs are added, so only the
                     // result of the latest upload is kept.
                     mVideoList.clear();
                     for (VideoUploadBean.VideosEntity entity: simpleResultBean.row.videos){
                         mVideoList.add(entity.url);
                     }
                }
            }

            @Override
            public void onOssFailure(ClientException ex1, ServiceException ex2) {
                // Failures only show a message here; unlike picture failures, no loading dialog is
                // closed.
                if (ex1 != null) {
                    showMsg(ex1.getMessage());
                } else if (ex2 != null) {
                    showMsg(ex2.getMessage());
                }
            }
        });
        String cb = "YOUR_VIDEO_STS_CALLBACK_ID";
        ossUploadUtil.getSTSToken(cb);
    }


    /**
     * Uses the same mapping as the edit prefill, e.g. category 5 gives position 4, and that chip's
     * name fills the bx_edit_title string. It expects codes from 0 to 6, matching the seven chips.
     */
    @NonNull
    private String getRealCategory(List<BXFilterBean> list,int category) {
        String dealerSelect = null;

        int dealerSelectPosition = category;
        if (category == 0) {
            dealerSelectPosition = 6;
        } else {
            dealerSelectPosition = dealerSelectPosition - 1;
        }
        dealerSelect = mContext.getString(R.string.bx_edit_title, list.get(dealerSelectPosition).name);
        return dealerSelect;
    }


}

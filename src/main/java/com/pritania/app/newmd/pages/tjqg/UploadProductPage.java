/*
 * A form page for creating or editing an auction product. The user picks a category, title, start
 * and end times, a starting and an expected price, an auction mode, up to five pictures and one
 * video. When an item is passed in, the form is prefilled from it and the category list is hidden.
 * On submit, prepareUpLoad checks the fields and splits pictures into already-online URLs and
 * local files. Local files are uploaded and their URLs are gathered in onOssSuccess, then addSPD
 * sends everything. A video is uploaded as soon as it is picked, and its URLs are kept in
 * mVideoList for addSPD. Picker results come back in through the public setImageItem and
 * selectVideo.
 */
package com.pritania.app.newmd.pages.tjqg;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.provider.MediaStore;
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
import android.widget.RadioGroup;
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
import com.pritania.app.models.event.BXTjqgEditProductSuccessEvent;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.utilslibary.util.TimeUtils;
import com.pritania.app.specailproduct.adapter.ImagePickerAdapter;
import com.pritania.app.specailproduct.model.SpecialProductBean;
import com.pritania.app.specailproduct.uitils.GlideImageLoader;
import com.pritania.app.specailproduct.uitils.OssManager;
import com.pritania.app.specailproduct.uitils.OssResultListener;
import com.pritania.app.specailproduct.uitils.OssUploadUtil;
import com.pritania.app.specailproduct.uitils.SelectDialog;
import com.pritania.app.utils.DatePickerUtil;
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
 * 镜鉴系统 上传产品
 */
public class UploadProductPage extends BasePage implements View.OnClickListener, VolleyUtils.OnDownDataCompletedListener, OssResultListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, OssUploadUtil.OssUploadUtilListener {

    /**
     * IMAGE_ITEM_ADD is the add-slot position checked in onItemClick. REQUEST_CODE_PREVIEW selects
     * the preview branch of setImageItem.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code for the image grid activity, started from both the camera and the album choice
     * in onItemClick.
     */
    public static final int REQUEST_CODE_SELECT = 1000;
    public static final int REQUEST_CODE_PREVIEW = 1001;
    /**
     * Shared by video capture and gallery pick, so either source ends in the same result handling.
     */
    public static final int REQUEST_CODE_VIDEO = 103;

    /**
     * Starts the picture picker and preview activities. The video intents instead go through
     * mContext cast to Activity.
     */
    private Activity mActivity;

    EditText mAdd_spd_ed_start_price, mAdd_spd_ed_end_price;
    TextView mAdd_spd_tv_start_date;
    TextView mAdd_spd_tv_end_date;

    private Button mAdd_spd_btn_commit;
    private EditText mAdd_spd_ed_intro;
    private TextView mAdd_spd_tv_text_count;
    private MyRecycleView mRecyclerView;
    private MyRecycleView rvFilter;
    private ImageView ivVideo;
    private ImageView ivDelete;
    private FrameLayout flVideo;
    private ImagePickerAdapter mAdapter;
    private BXFilterListAdapter filterAdapter;
    private Gson mGson;
    /**
     * Always this page. It is passed as the listener from inside anonymous classes, where this
     * would mean the inner object.
     */
    private UploadProductPage mSelf;
    private RadioGroup rgMode;
    /**
     * Either "0" or "1", sent as auction_mode. It is set by the radio group and by the edit
     * prefill.
     */
    private String mMode = "0";
    private TextView tvEditCategory;

    //上传图片最多五张
    private int maxImgCount = 5;
    /**
     * Shared with mAdapter. Entries with isOnlineImg == 1 hold URLs that are already uploaded, and
     * all others hold local file paths.
     */
    private ArrayList<ImageItem> mSelImageList;
    // 视频
    private List<String> mVideoList = new ArrayList<>();

    /**
     * Upload success is handled per file in onOssSuccess, so this listener callback has nothing to
     * do.
     */
    @Override
    public void onSuccess() {

    }

    /**
     * Form values copied in prepareUpLoad. addSPD reads them later, possibly after an asynchronous
     * upload, so edits made during the upload are not sent.
     */
    private String mStart_time;
    private String mEnd_time;
    private String mStartPrice;
    private String mExpectPrice;
    private String mIntro;
    /**
     * Built fresh for each submit: first the online picture URLs, then the URLs returned by the
     * uploads.
     */
    private List<String> mUrlList;
    /** Pictures of the current submit whose upload has not yet reported success. */
    private int mUploadsLeft;
    /**
     * Null means a new product is being added. Otherwise it is the product being edited, which
     * switches the request to PUT and the success handling to an event.
     */
    private SpecialProductBean.RowsEntity mItem;

    public UploadProductPage(Activity activity, Context context, SpecialProductBean.RowsEntity item) {
        super(context);
        // Must be assigned before initview runs, because initview reads it to prefill the form.
        mItem = item;
        mActivity = activity;
        this.initview(R.layout.page_upload_product);
    }

    @Override
    public void initview(int pageId) {
        super.initview(pageId);
        mSelf = this;
        mGson = new Gson();
        mAdd_spd_ed_intro = mView.findViewById(R.id.add_spd_ed_intro);
        mAdd_spd_tv_text_count = mView.findViewById(R.id.add_spd_tv_text_count);
        mAdd_spd_btn_commit = mView.findViewById(R.id.add_spd_btn_commit);
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        rvFilter = mView.findViewById(R.id.rv_filter);
        ivVideo = mView.findViewById(R.id.iv_video);
        mAdd_spd_tv_start_date = mView.findViewById(R.id.add_spd_tv_start_date);
        mAdd_spd_tv_end_date = mView.findViewById(R.id.add_spd_tv_end_date);
        mAdd_spd_ed_end_price = mView.findViewById(R.id.add_spd_ed_end_price);
        mAdd_spd_ed_start_price = mView.findViewById(R.id.add_spd_ed_start_price);
        rgMode = mView.findViewById(R.id.rg_mode);
        ivDelete = mView.findViewById(R.id.iv_delete);
        flVideo = mView.findViewById(R.id.fl_video);
        tvEditCategory = mView.findViewById(R.id.tv_edit_category);

        mAdd_spd_tv_start_date.setOnClickListener(this);
        mAdd_spd_tv_end_date.setOnClickListener(this);
        ivDelete.setOnClickListener(this);


        // Default times are now and 24 hours later: 60*60*1000*24 = 86,400,000 ms, which still
        // fits in an int.
        mStart_time = TimeUtils.millis2String(System.currentTimeMillis());
        mEnd_time = TimeUtils.millis2String(System.currentTimeMillis() + (60 * 60 * 1000 * 24));
        mAdd_spd_tv_start_date.setText(mStart_time);
        mAdd_spd_tv_end_date.setText(mEnd_time);
        rgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Any other checked id leaves mMode unchanged.
                if (i == R.id.rb_mode_0)
                    mMode = "0";
                else if (i == R.id.rb_mode_1)
                    mMode = "1";
            }
        });

        flVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 33 on it asks for READ_MEDIA_VIDEO, and older ones ask for
                // WRITE_EXTERNAL_STORAGE. The choice dialog opens only when the permission is
                // already granted; otherwise only the request (code 100) is made.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    // Both branches cast mContext to Activity, so the page must be built with an
                    // Activity context. The permission result (code 100) is not handled here, so
                    // the user must tap again after granting.
                    if (PermissionUtil.checkPermissionAllGranted((Activity) mContext, new String[]{Manifest.permission.READ_MEDIA_VIDEO})) {
                        showVideoDialog();
                    } else {
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_MEDIA_VIDEO},
                                100);
                    }
                }else {
                    if (PermissionUtil.checkPermissionAllGranted((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                        showVideoDialog();
                    } else {
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                100);
                    }
                }
            }
        });

        // Position order matters. Positions 0 to 5 carry codes 1 to 6, and position 6 carries code
        // 0. The prefill below and getRealCategory both map codes to positions by this order.
        List<BXFilterBean> bean = new ArrayList<>();
        bean.add(new BXFilterBean("钻石", "1"));
        bean.add(new BXFilterBean("玉石", "2"));
        bean.add(new BXFilterBean("彩宝", "3"));
        bean.add(new BXFilterBean("珍珠", "4"));
        bean.add(new BXFilterBean("手表", "5"));
        bean.add(new BXFilterBean("名品", "6"));
        bean.add(new BXFilterBean("其它", "0"));
        filterAdapter = new BXFilterListAdapter(mContext, bean);
        rvFilter.setAdapter(filterAdapter);

        // 注册点击事件监听器
        mAdd_spd_btn_commit.setOnClickListener(this);

        mAdd_spd_ed_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the characters left out of 50. For example, 12 typed characters show
                // "38/50".
                int l = 50 - s.length();
                mAdd_spd_tv_text_count.setText(l + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Configures the shared picker before any pick can happen.
        initImagePicker();
        // Created before the prefill and before the adapter, which both use this same list.
        mSelImageList = new ArrayList<>();
        if (mItem != null) {
            tvEditCategory.setVisibility(View.VISIBLE);
            tvEditCategory.setText(getRealCategory(bean, mItem.category));
            rvFilter.setVisibility(View.GONE);
            mAdd_spd_ed_intro.setText(mItem.title);
            mAdd_spd_ed_start_price.setText(mItem.auction_starting_price);
            mAdd_spd_ed_end_price.setText(mItem.expected_price);
            mAdd_spd_tv_start_date.setText(mItem.auction_started_at);
            mAdd_spd_tv_end_date.setText(mItem.auction_expired_at);
            // Existing pictures are marked online, so prepareUpLoad sends their URLs again instead
            // of uploading them.
            List<String> urls = mItem.images;
            List<ImageItem> items = new ArrayList<>();
            for (int i = 0; i < urls.size(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = urls.get(i);
                imageItem.isOnlineImg = 1;
                items.add(imageItem);
            }
            mSelImageList.clear();
            mSelImageList.addAll(items);
            int category;
            // Maps a category code to a list position: 0 goes to 6, and any other code c goes to
            // c-1. For example, code 3 selects position 2.
            if (mItem.category == 0) {
                category = 6;
            } else {
                category = mItem.category - 1;
            }
            filterAdapter.setSelectPosition(category);
            // All existing video URLs are kept for resubmission, but only the first one gets a
            // thumbnail.
            if (mItem.videos != null && mItem.videos.size() > 0) {
                mVideoList.addAll(mItem.videos);
                final String videoUrl = mItem.videos.get(0);
                // The first frame comes from the net, so it is read off the main thread and shown when it
                // arrives.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap video = getNetVideoBitmap(videoUrl);
                        ivVideo.post(new Runnable() {
                            @Override
                            public void run() {
                                ivVideo.setImageBitmap(video);
                            }
                        });
                    }
                }).start();
                // The thumbnail and delete button show at once, and the frame fills in when the
                // thread posts it.
                ivVideo.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
            }

            // Mode 0 selects the first button, and any other value selects the second.
            if (mItem.auction_mode == 0) {
                rgMode.check(R.id.rb_mode_0);
                mMode = "0";
            } else {
                rgMode.check(R.id.rb_mode_1);
                mMode = "1";
            }
        }
        // The adapter gets the same list object, so changes to mSelImageList followed by setImages
        // refresh the grid. The limit of five caps the slots.
        mAdapter = new ImagePickerAdapter(mContext, mSelImageList, maxImgCount);
        mAdapter.setOnItemClickListener(mSelf);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Runs off the main thread (see the prefill). It reads the first frame from the URL with no
     * extra headers. Any failure, or a null frame, falls back to a bundled drawable.
     */
    public Bitmap getNetVideoBitmap(String videoUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            //根据url获取缩略图
            retriever.setDataSource(videoUrl, new HashMap());
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The retriever is released on every path. On newer platform versions release()
                // declares IOException, hence the inner catch.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.more_background);
        }
        return bitmap;
    }


    /**
     * Sets up the shared ImagePicker singleton once. The select limit set here is overwritten
     * before each pick in onItemClick with the number of free slots.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * The dialog is already shown when it is returned. Both callers ignore the return value.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog((Activity) mContext, R.style.transparentFrameWindowStyle, listener, names);
        dialog.show();
        mActivity.isFinishing();
        return dialog;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_spd_btn_commit:
                // 点击上传
                prepareUpLoad();
                break;
            case R.id.add_spd_tv_start_date:
                // 开始日期
                DatePickerUtil.selectDate(mContext, mAdd_spd_tv_start_date, DatePickerUtil.Type_MONTH_DAY_HOUR_MIN, null, null);
                break;
            case R.id.add_spd_tv_end_date:
                // 结束日期
                DatePickerUtil.selectDate(mContext, mAdd_spd_tv_end_date, DatePickerUtil.Type_MONTH_DAY_HOUR_MIN, null, null);
                break;
            // Clearing the list means the next submit sends an empty videos list, which removes
            // the video from an edited item.
            case R.id.iv_delete:
                mVideoList.clear();
                ivVideo.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                break;
        }


    }

    /**
     * 通过onActivityResult方法返回后，执行这段代码，将拍摄的图片添加到界面上
     *
     * @param images
     */
    public void setImageItem(int requestCode, List<ImageItem> images) {
        // The first argument is compared with the picker's result code for new items, or with the
        // preview request code. Any other value changes nothing.
        if (images == null || mAdapter == null) return;
        //之前的图片+拍照或者点击添加的图片
        if (requestCode == ImagePicker.RESULT_CODE_ITEMS) {
            // New picks are appended after the existing pictures.
            mSelImageList.addAll(images);
            mAdapter.setImages(mSelImageList);
        } else if (requestCode == REQUEST_CODE_PREVIEW) {
            //删除的图片
            mSelImageList.clear();
            // The preview returns the full remaining list after deletions, so the list is replaced
            // rather than appended to.
            mSelImageList.addAll(images);
            mAdapter.setImages(mSelImageList);
        }
    }


    /**
     * 准备上传
     */
    private void prepareUpLoad() {

        // Validation runs in this order, stopping at the first failure: category, title, start
        // time, end time, time order, both prices present, both parse as numbers, expected above
        // start.
        mStart_time = mAdd_spd_tv_start_date.getText().toString();
        mEnd_time = mAdd_spd_tv_end_date.getText().toString();
        mStartPrice = mAdd_spd_ed_start_price.getText().toString().trim();
        mExpectPrice = mAdd_spd_ed_end_price.getText().toString().trim();
        mIntro = mAdd_spd_ed_intro.getText().toString().trim();
        if (filterAdapter.getSelectFilter() == null) {
            showMsg("请选择类型");
            return;
        }

        if (TextUtils.isEmpty(mIntro)) {
            showMsg(mContext.getString(R.string.special_input_product_detail));
            return;
        }
        if (TextUtils.isEmpty(mStart_time)) {
            showMsg(mContext.getString(R.string.special_please_select_start_time));
            return;
        }
        if (TextUtils.isEmpty(mEnd_time)) {
            showMsg(mContext.getString(R.string.special_please_select_end_time));
            return;
        }
        // Only a start strictly after the end is rejected, so equal start and end times pass.
        if (TimeUtils.string2Millis(mStart_time) > TimeUtils.string2Millis(mEnd_time)) {
            showMsg("结束时间需大于开始时间");
            return;
        }
        if (TextUtils.isEmpty(mStartPrice)) {
            showMsg("请输入起拍价格");
            return;
        }
        if (TextUtils.isEmpty(mExpectPrice)) {
            showMsg("请输入期望价格价");
            return;
        }
        double start, end;
        try {
            // Parsing is only a check; the trimmed strings, not these doubles, are what addSPD
            // sends. For example, "12.5" passes and "12,5" fails with a NumberFormatException.
            start = Double.parseDouble(mStartPrice);
            end = Double.parseDouble(mExpectPrice);
        } catch (NumberFormatException e) {
            showMsg("价格格式不正确");
            return;
        }
        // Expected must be strictly higher. For example, start 100 with expected 100 is rejected,
        // and 150 passes.
        if (end <= start) {
            showMsg("期望价格不能低于起拍价格");
            return;
        }

        List<String> fileList = new ArrayList<>();
        mUrlList = new ArrayList<>();
        // For example, two online pictures and three local ones give mUrlList of size 2 and
        // fileList of size 3.
        if (mSelImageList != null && mSelImageList.size() > 0) {
            for (int i = 0; i < mSelImageList.size(); i++) {
                // 先分类已上传和未上传地址

                if (mSelImageList.get(i).isOnlineImg == 1) {
                    mUrlList.add(mSelImageList.get(i).path);
                } else {
                    fileList.add(mSelImageList.get(i).path);
                }
            }
        }

        // With local files, the form is submitted from onOssSuccess once every upload has returned
        // its URL. With none, it is submitted straight away. The loading dialog is only shown on
        // the upload route.
        if (fileList.size() > 0) {
            showLoadingDialog();
            String requestId = UUID.randomUUID().toString();
            // Files go to the "special_product_images" folder under the stored user name. The
            // fresh request id is built per submit.
            OssUploadUtil ossUtil = new OssUploadUtil(mContext, "special_product_images", SharePrefsUtil.getInstance().getString("USER_NAME"), fileList, requestId);
            ossUtil.setOssUploadUtilListener(mSelf);
            // The OssManager singleton's result listener is set on every submit, so onOssSuccess
            // and onOssFailure reach this page.
            OssManager.getInstance().setOssResultListener(mSelf);
            // Set before the upload starts, so every success callback finds the full count to
            // decrease.
            mUploadsLeft = fileList.size();

            ossUtil.getSTSToken("YOUR_SPECIAL_PRODUCT_CALLBACK_KEY");
        } else {
            // 提交上传

            addSPD(mUrlList);
        }

    }

    /**
     * 提交上传，图片 + 文本 + 日期 + 价格
     *
     * @param urlList
     */
    private void addSPD(List<String> urlList) {
        // The stored login token is sent in the parameters.
        String token = SharePrefsUtil.getInstance().getString("TOKEN");

        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("title", mIntro);
        // The list holds the online URLs followed by the new upload URLs, in that order.
        params.put("images", urlList);
        params.put("videos", mVideoList);
        // The date strings become epoch seconds. For example, 1,700,000,000,000 ms is sent as
        // 1,700,000,000.
        params.put("auction_started_at", TimeUtils.string2Millis(mStart_time) / 1000);
        params.put("auction_expired_at", TimeUtils.string2Millis(mEnd_time) / 1000);
        params.put("auction_starting_price", mStartPrice);
        params.put("expected_price", mExpectPrice);
        //0-持续，1-固定，默认为0
        params.put("auction_mode", mMode);
        // Validation already required a selected category, but the null check keeps addSPD from
        // throwing if it is called otherwise.
        if (filterAdapter.getSelectFilter() != null) {
            params.put("category", filterAdapter.getSelectFilter().category);
        }
        // POST requests an add. Editing an existing item also sends its oid and switches to PUT. 12234
        // tags the reply so onResponse can pick it out.
        int addOrUpdata = Request.Method.POST;
        if (mItem != null) {
            // 更新列表
            params.put("oid", mItem._id);
            addOrUpdata = Request.Method.PUT;
        }

        VolleyUtils.volleyRequest(OkHttpUtils.getContext(), HttpUrl.SPECIAL_AUCTION, params, params, addOrUpdata, 12234, mSelf);
    }

    // 网络结果
    @Override
    public void onResponse(String url, int what, String r) {
        // Only replies tagged 12234 by addSPD are handled.
        if (what == 12234) {
            SimpleResultBean simpleResultBean = mGson.fromJson(r, SimpleResultBean.class);
            // On success, add mode clears the form for the next product, while edit mode keeps the
            // fields and posts an event for listeners to refresh.
            if (simpleResultBean.result) {
                hideLoadingDialog();
                showMsg("上传成功");
                //重置数据
                if (mItem == null) {
                    // The same list object is cleared and passed back to the adapter. mUrlList is
                    // rebuilt on the next submit, so it needs no reset here.
                    mSelImageList.clear();
                    mAdapter.setImages(mSelImageList);
                    mAdd_spd_tv_text_count.setText("0/50");
                    mAdd_spd_ed_intro.setText("");
                    mAdd_spd_tv_start_date.setText("");
                    mAdd_spd_tv_end_date.setText("");
                    mAdd_spd_ed_start_price.setText("");
                    mAdd_spd_ed_end_price.setText("");
                    // The dates are reset to the same defaults as initview: now and 24 hours
                    // later.
                    mStart_time = TimeUtils.millis2String(System.currentTimeMillis());
                    mEnd_time = TimeUtils.millis2String(System.currentTimeMillis() + (60 * 60 * 1000 * 24));
                    mAdd_spd_tv_start_date.setText(mStart_time);
                    mAdd_spd_tv_end_date.setText(mEnd_time);
                    ivVideo.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.GONE);
                    mVideoList.clear();
                    // The category selection is reset, so the next submit stops at the category
                    // check until one is picked.
                    filterAdapter.reset();
                }
                if (mItem != null) {
                    BXTjqgEditProductSuccessEvent event = new BXTjqgEditProductSuccessEvent();
                    EventBus.getDefault().post(event);
                }
            } else {
                hideLoadingDialog();
                showMsg(simpleResultBean.msg);
            }
        }
    }

    @Override
    public void onFailure(String url, int what, String reason) {
        // reason is shown as the message text.
        showMsg(reason);
        // Hiding also runs on the direct submit path, where no dialog was shown.
        hideLoadingDialog();
    }

    @Override
    public void onOssSuccess(PutObjectResult putObjectResult) {
        // A file counts only when the status is 200 and the callback body reports result true.
        // Anything else ends in the failure message below.
        if (200 == putObjectResult.getStatusCode()) {
            String result = putObjectResult.getServerCallbackReturnBody();//返回上传成功结果
            SimpleResultBean ossResultBean = mGson.fromJson(result, SimpleResultBean.class);
            if (ossResultBean.result) {
                // mUrlList already holds the online images from prepareUpLoad, so the new URLs are
                // appended after them; the form is submitted once, after the last picture's upload.
                mUrlList.addAll(ossResultBean.files);
                // For example, with three local files, the first two successes take the count to 2
                // and then 1 and return. The third takes it to 0 and submits once with all URLs.
                if (--mUploadsLeft > 0) {
                    return;
                }
                addSPD(mUrlList);
                return;
            }
        }
        hideLoadingDialog();
        showMsg("上传失败");
    }

    @Override
    public void onOssFailure(ClientException clientExcepiton, ServiceException serviceException) {
        // The client exception's message takes priority, and only one message is shown.
        if (clientExcepiton != null) {
            showMsg(clientExcepiton.getMessage());
        } else if (serviceException != null) {
            showMsg(serviceException.getMessage());
        }
        hideLoadingDialog();
    }

    @Override
    public void onItemClick(View view, int position) {
        //判断删除点击，还是新增点击
        if (view.getId() == R.id.fl_video) {

            // Position IMAGE_ITEM_ADD (-1) is the add slot, and any other position previews the
            // existing pictures. The preview result returns through setImageItem with
            // REQUEST_CODE_PREVIEW.
            if (position != IMAGE_ITEM_ADD) {
                //打开预览
                Intent intentPreview = new Intent(mContext, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) mAdapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                mActivity.startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);

            } else {
                //添加图片
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                /*
                *按钮对应的点击事件
                * */
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - mSelImageList.size());
                                Intent intent = new Intent(mContext, ImageGridActivity.class);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                mActivity.startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - mSelImageList.size());
                                Intent imageIntent = new Intent(mContext, ImageGridActivity.class);
                                mActivity.startActivityForResult(imageIntent, REQUEST_CODE_SELECT);
                                break;

                            default:
                                break;
                        }

                    }
                }, names);
            }

        } else if (view.getId() == R.id.iv_delete) {
            // Removes by adapter position, which matches the list index because the adapter shares
            // mSelImageList.
            mSelImageList.remove(position);
            mAdapter.setImages(mSelImageList);
        }
    }

    @Override
    public void onFailure(String string) {
        // An empty message is skipped, but the loading dialog is still hidden.
        if (!TextUtils.isEmpty(string)) {
            showMsg(string);
        }
        hideLoadingDialog();
    }

    private void showVideoDialog() {

        // Position 0 records a new video and position 1 picks one from storage.
        List<String> names = new ArrayList<>();
        names.add("拍摄");
        names.add("相册");
        /*
         *按钮对应的点击事件
         * */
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
                    default:
                        break;
                }

            }
        }, names);
    }


    /*
     * 启动系统录像
     * */
    private void toStartCameraVideo() {
        // Starts the system recorder. Its result comes back under REQUEST_CODE_VIDEO.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_VIDEO);
    }

    /**
     * 选择相册视频
     */
    private void toSelectVideo() {
        // Asks for any openable video content, under the same request code as capture.
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_VIDEO);
    }

    /*
     * 获得导入视频
     * */
    public void selectVideo(String videoPath) {
        // The thumbnail is shown first, then the upload starts. The upload result replaces
        // mVideoList asynchronously.
        showShot(videoPath);
        uploadVideo(videoPath);
    }

    /*
     * 显示选择图片，设备拍摄的视频
     * */
    private void showShot(String videoPath) {
        // A null path shows a message and returns before any thumbnail work.
        if (videoPath == null) {
            showMsg("视频选择异常");
            return;
        }
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(videoPath);
        Log.e("视频时长：", media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        // getFrameAtTime takes microseconds, so 1000 means the frame closest to 1 ms in. The
        // duration logged above is in milliseconds.
        Bitmap bitmap = media.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST);
        try {
            media.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ivVideo.setImageBitmap(bitmap);
        ivVideo.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);

    }

    /**
     * Uses the upload and manager classes from the products.stocks package, not the picture ones,
     * with folder "videos". Its listener on that manager is set before the token request.
     */
    private void uploadVideo(String path) {
        String requestId = UUID.randomUUID().toString();
        List<String> list = new ArrayList<>();
        list.add(path);
        com.pritania.app.products.stocks.OssUploadUtil util = new com.pritania.app.products.stocks.OssUploadUtil(mContext, "videos", "newVideo", list, requestId);
        util.setOssUploadUtilListener(new com.pritania.app.products.stocks.OssUploadUtil.OssUploadUtilListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String error) {
                if (!TextUtils.isEmpty(error)) {
                    showMsg(error);
                }
                hideLoadingDialog();
            }
        });
        com.pritania.app.products.stocks.OssManager.getInstance().setOssResultListener(new com.pritania.app.products.stocks.OssResultListener() {
            @Override
            public void onOssSuccess(PutObjectResult putObjectResult, String requestId) {
                if (200 == putObjectResult.getStatusCode()) {
                    String result = putObjectResult.getServerCallbackReturnBody();//返回上传成功结果
                    VideoUploadBean ossResultBean = mGson.fromJson(result, VideoUploadBean.class);
                    // The list is cleared first, so only the latest upload's URLs are sent. A
                    // non-200 status leaves the previous list as it was.
                    mVideoList.clear();
                    for (VideoUploadBean.VideosEntity entity : ossResultBean.row.videos) {
                        mVideoList.add(entity.url);
                    }
                }
            }

            @Override
            public void onOssFailure(ClientException clientExcepiton, ServiceException serviceException) {
                if (clientExcepiton != null) {
                    showMsg(clientExcepiton.getMessage());
                } else if (serviceException != null) {
                    showMsg(serviceException.getMessage());
                }
            }
        });

        // The upload runs with its own listeners, separate from the picture upload, so it does not
        // touch mUploadsLeft.
        util.getSTSToken("YOUR_VIDEO_CALLBACK_KEY");
    }

    /**
     * 分类 {1:钻石, 2:玉石, 3:彩宝, 4:珍珠, 5:手表, 6:名品, 0:其它}
     *
     * @param bean
     * @param category
     * @return
     */
    private String getRealCategory(List<BXFilterBean> bean, int category) {
        // Uses the same code-to-position mapping as the prefill. For example, code 0 gives index 6
        // and code 2 gives index 1. Codes outside 0 to 6 fall outside the seven-entry list.
        int index = 0;
        if (category == 0) {
            index = 6;
        } else {
            index = category - 1;
        }
        return mContext.getString(R.string.bx_edit_title, bean.get(index).name);
    }
}

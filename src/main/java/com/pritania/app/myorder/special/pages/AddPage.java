/*
 * Lets a user create a special auction listing, or edit the one passed in, from a description, a
 * starting price, a buy-it-now price, start and end times and pictures capped at maxImgCount. On
 * submit, prepareUpLoad checks a stored permission flag, validates the inputs in a fixed order,
 * and splits the pictures into already-online URLs and local files. Local files are uploaded
 * through OssUploadUtil; each onOssSuccess adds the returned URLs to mUrlList and counts down
 * mUploadsLeft, and the last one calls addSPD, which also runs at once when nothing needs
 * uploading. addSPD sends a Volley request, POST for a new listing and PUT for an edit, and
 * onResponse then clears the form or, when editing, posts an event and finishes the activity.
 * Picker and preview results come back through setImageItem, and the dialog and payment callbacks
 * show messages or start customer service and WeChat payment.
 */
package com.pritania.app.myorder.special.pages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.DateUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.eventbean.SpecialBidEvent;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.pay.OnPayListener;
import com.pritania.app.myorder.utils.CommonUtils;
import com.pritania.app.myorder.utilslibary.util.TimeUtils;
import com.pritania.app.order.models.PayOrderBean;
import com.pritania.app.order.utils.GetPayOrderUtil;
import com.pritania.app.order.utils.WeChatPayUtil;
import com.pritania.app.specailproduct.adapter.ImagePickerAdapter;
import com.pritania.app.specailproduct.uitils.GlideImageLoader;
import com.pritania.app.specailproduct.uitils.OssManager;
import com.pritania.app.specailproduct.uitils.OssResultListener;
import com.pritania.app.specailproduct.uitils.OssUploadUtil;
import com.pritania.app.specailproduct.uitils.SelectDialog;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.ContactUtil;
import com.pritania.app.utils.DatePickerUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okhttputils.OkHttpUtils;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AddPage extends BasePage implements View.OnClickListener, VolleyUtils.OnDownDataCompletedListener, OssResultListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, AlertDialogUtil.AlertDialogItemClickListener, OnPayListener, GetPayOrderUtil.GetPayOrderListener, OssUploadUtil.OssUploadUtilListener {
    /**
     * Same value that onItemClick checks for the add tile, which opens the camera or gallery
     * chooser instead of the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * prepareUpLoad gives this code to the permission alert, and onAlertDialogItemClick uses it to
     * open customer service on a positive click.
     */
    private static final int CONTACT_SERVICE = 0x2;
    /**
     * setImageItem treats a result under this code as the complete remaining list, not as an
     * addition.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Code used for both the camera and the gallery picker started from the add tile.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    private static final int WXPAY_VIP = 0x1;
    private ImagePickerAdapter mAdapter;
    private Button mAdd_spd_btn_commit;
    private EditText mAdd_spd_ed_intro;
    private TextView mAdd_spd_tv_text_count;
    private String mEnd_time;
    private String mHighest_price;
    private String mIntro;
    private String mLowest_price;
    private RecyclerView mRecyclerView;
    /**
     * Backs the adapter. Items with isOnlineImg == 1 are existing URLs, and the rest are local
     * paths that need uploading.
     */
    private ArrayList<ImageItem> mSelImageList;
    private String mStart_time;
    private String mToken;
    private String mExtra;
    private AddPage mSelf;
    /**
     * Rebuilt on each submit, with the existing online URLs first and then the URLs returned by
     * uploads. addSPD sends it as the images parameter.
     */
    private List<String> mUrlList;
    /** Pictures of the current submit whose upload has not yet reported success. */
    private int mUploadsLeft;
    private Gson mGson;
    private SharePrefsUtil mPrefsUtil;
    /**
     * Caps the picture count. It is passed to the adapter and used to work out the picker's free
     * slots; for example, 5 - 2 selected leaves 3.
     */
    private int maxImgCount = 5;
    private Activity mActivity;

    /**
     * These four views are set by AddPage$$ViewInjector.inject by resource id. initview attaches
     * listeners to them right after super.initview, so they must already be bound by then.
     */
    EditText mAdd_spd_ed_end_price;

    EditText mAdd_spd_ed_start_price;

    TextView mAdd_spd_tv_start_date;

    TextView mAdd_spd_tv_end_date;
    /**
     * Null for a new listing. When set, initview prefills the form from it and addSPD switches to
     * PUT with its _id.
     */
    private SpecialProduct mItem;

    public AddPage(Activity activity, Context context, String extra, SpecialProduct item) {
        super(context);
        this.mExtra = extra;
        this.mItem = item;
        this.mActivity = activity;
        // The fields are stored before this call because initview reads mItem to prefill the form.
        initview(R.layout.view_special_auction_add);
    }

    @Override
    public void initview(int layout) {
        super.initview(layout);
        mSelf = this;
        mGson = new Gson();
        mPrefsUtil = SharePrefsUtil.getInstance();
        // These views are looked up from mView after super.initview, unlike the four injected
        // fields.
        mAdd_spd_ed_intro = ((EditText) mView.findViewById(R.id.add_spd_ed_intro));
        mAdd_spd_tv_text_count = ((TextView) mView.findViewById(R.id.add_spd_tv_text_count));
        mAdd_spd_btn_commit = ((Button) mView.findViewById(R.id.add_spd_btn_commit));
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        mAdd_spd_btn_commit.setOnClickListener(this);
        mAdd_spd_tv_start_date.setOnClickListener(this);
        mAdd_spd_tv_end_date.setOnClickListener(this);
        mAdd_spd_ed_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the characters left out of 500; for example, 120 typed
                // characters give "380/500".
                int l = 500 - charSequence.length();
                mAdd_spd_tv_text_count.setText(l + "/500");
                // Typing clears the red outline that prepareUpLoad sets on an empty field. The
                // same pattern is repeated for both price fields.
                if (charSequence.length() > 0) {
                    mAdd_spd_ed_intro.setBackgroundResource(R.color.white);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mAdd_spd_ed_intro.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the scrolling parent from taking the gesture, so the multi-line
                // description can scroll itself. The hold is released on ACTION_UP, and returning
                // false leaves normal EditText handling in place.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        mAdd_spd_ed_start_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mAdd_spd_ed_start_price.setBackgroundResource(R.color.white);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mAdd_spd_ed_end_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mAdd_spd_ed_end_price.setBackgroundResource(R.color.white);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        initImagePicker();
        mSelImageList = new ArrayList<>();
        // Edit mode prefills the form from the item. Its images are marked online, so
        // prepareUpLoad passes their paths through as URLs instead of uploading them.
        if (mItem != null) {
            mAdd_spd_ed_intro.setText(mItem.title);
            mAdd_spd_ed_start_price.setText(""+mItem.auction_starting_price);
            mAdd_spd_ed_end_price.setText(""+mItem.auction_buy_it_now_price);
            mAdd_spd_tv_start_date.setText(""+mItem.auction_started_at);
            mAdd_spd_tv_end_date.setText(""+mItem.auction_expired_at);

            List<String> images = mItem.images;
            List<ImageItem> list = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                ImageItem item = new ImageItem();
                item.path = images.get(i);
                item.isOnlineImg = 1;
                list.add(item);
            }
            mSelImageList.clear();
            mSelImageList.addAll(list);
        }
        // The adapter shares mSelImageList with this page, is capped at maxImgCount, and lays the
        // pictures out in a grid three columns wide.
        mAdapter = new ImagePickerAdapter(mContext, mSelImageList, maxImgCount);
        mAdapter.setOnItemClickListener(mSelf);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initImagePicker() {
        // Configures the shared ImagePicker instance: the camera tile is shown, cropping is off,
        // and picks are limited to maxImgCount until onItemClick lowers the limit to the free
        // slots.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(false);
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog((Activity) mContext, R.style.transparentFrameWindowStyle, listener, names);
        dialog.show();
        mActivity.isFinishing();
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // Each date tap hands its TextView to DatePickerUtil; prepareUpLoad later reads the chosen
        // time back from that view's text.
        switch (view.getId()) {
            case R.id.add_spd_btn_commit:
                prepareUpLoad();
                break;
            case R.id.add_spd_tv_end_date:
                DatePickerUtil.selectDate(mContext, mAdd_spd_tv_end_date, DatePickerUtil.Type_MONTH_DAY_HOUR_MIN, null, null);
                break;
            case R.id.add_spd_tv_start_date:
                DatePickerUtil.selectDate(mContext, mAdd_spd_tv_start_date, DatePickerUtil.Type_MONTH_DAY_HOUR_MIN, null, null);
                break;
        }
    }
    /**
     * RESULT_CODE_ITEMS appends the picked images. REQUEST_CODE_PREVIEW replaces the whole list with what
     * is left after the preview screen. Other codes, null images, or a call before the adapter
     * exists change nothing.
     */
    public void setImageItem(int requestCode, List<ImageItem> images) {
        if (images != null && mAdapter != null) {
            if (requestCode == ImagePicker.RESULT_CODE_ITEMS) {
                // No count check happens here. The picker's select limit, set to the free slots
                // before it opens, keeps the total within maxImgCount.
                mSelImageList.addAll(images);
                mAdapter.setImages(mSelImageList);
            } else if (requestCode == AddPage.REQUEST_CODE_PREVIEW) {
                mSelImageList.clear();
                mSelImageList.addAll(images);
                mAdapter.setImages(mSelImageList);
            }
        }
    }
    private void prepareUpLoad() {
        // The submit continues only when the stored "special_auction" flag is true. Otherwise the
        // customer service alert opens with CONTACT_SERVICE, and nothing is read or sent.
        boolean permission_denied = mPrefsUtil.getBoolean("special_auction");

        if (!permission_denied) {
            AlertDialogUtil.showAlertDialog(mContext, mContext.getString(R.string.prompt), mContext.getString(R.string.permission_denied_tips), mContext.getString(R.string.cancel), mContext.getString(R.string.customer_Service), CONTACT_SERVICE, mSelf);
            return;
        }
        // Inputs are copied into fields here so that addSPD, which may run later from an upload
        // callback, sends the values as they were at this moment.
        mHighest_price = mAdd_spd_ed_end_price.getText().toString().trim();
        mLowest_price = mAdd_spd_ed_start_price.getText().toString().trim();
        mIntro = mAdd_spd_ed_intro.getText().toString().trim();
        mToken = mPrefsUtil.getString("TOKEN");
        mStart_time = mAdd_spd_tv_start_date.getText().toString();
        mEnd_time = mAdd_spd_tv_end_date.getText().toString();
        // The checks run in this order and stop at the first failure, which shows a message and
        // puts a red outline on its field.
        if (TextUtils.isEmpty(mIntro)) {
            showMsg("请输入货品描述");
            mAdd_spd_ed_intro.setBackgroundResource(R.drawable.shape_circle_red_line);
            return;
        } else if (TextUtils.isEmpty(mLowest_price)) {
            showMsg("请输入起抢价");
            mAdd_spd_ed_start_price.setBackgroundResource(R.drawable.shape_circle_red_line);
            return;
        } else if (TextUtils.isEmpty(mHighest_price)) {
            showMsg("请输入止抢价");
            mAdd_spd_ed_end_price.setBackgroundResource(R.drawable.shape_circle_red_line);
            return;
        } else if (TextUtils.isEmpty(mStart_time)) {
            showMsg("请选择开始时间");
            mAdd_spd_tv_start_date.setBackgroundResource(R.drawable.shape_circle_red_line);
            return;
        } else if (TextUtils.isEmpty(mEnd_time)) {
            showMsg("请选择结束时间");
            mAdd_spd_tv_end_date.setBackgroundResource(R.drawable.shape_circle_red_line);
            return;
        }
        try {
            // The buy-it-now price must be strictly above the starting price: 100 and 100 is
            // rejected, while 100 and 100.5 passes. Text that is not a number shows a format
            // message without an outline.
            if(Double.parseDouble(mHighest_price) <=Double.parseDouble(mLowest_price)){
                showMsg("止抢价不能低于起抢价");
                mAdd_spd_ed_end_price.setBackgroundResource(R.drawable.shape_circle_red_line);
                return;
            }
        } catch (NumberFormatException e) {
            showMsg("价格格式不正确");
            return;
        }
        long start = TimeUtils.string2Millis(mStart_time);
        long end = TimeUtils.string2Millis(mEnd_time);

        // Only a start after the end is rejected here. Equal times pass this check and the span
        // check below.
        if(start > end){
            showMsg("止拍时间需大于起拍时间");
            mAdd_spd_tv_end_date.setBackgroundResource(R.drawable.shape_circle_red_line);
            return;
        }

        // span in milliseconds, limited to 5 days
        long timeSpan = TimeUtils.getTimeSpan(mEnd_time, mStart_time, 1);

        // 432000000 ms is 5 × 24 × 3600 × 1000, so a span of exactly five days is still allowed.
        if(timeSpan >432000000L){
            showMsg("抢购有效期不能超过5天");
            mAdd_spd_tv_end_date.setBackgroundResource(R.drawable.shape_circle_red_line);
            return;
        }

        // The loading dialog stays up until it is hidden by the response to addSPD, an upload
        // failure, or the no-picture case below.
        showLoading();
        List<String> pathList = new ArrayList<>();
        mUrlList = new ArrayList<>();
        // Splits the pictures into online URLs, which are kept as they are, and local paths, which
        // must be uploaded.
        if (mSelImageList != null && mSelImageList.size() > 0) {
            for (int i = 0; i < mSelImageList.size(); i++) {
                if (mSelImageList.get(i).isOnlineImg == 1) {
                    mUrlList.add(mSelImageList.get(i).path);
                } else {
                    pathList.add(mSelImageList.get(i).path);
                }
            }
            if (pathList.size() > 0) {
                String uuid = UUID.randomUUID().toString();
                OssUploadUtil ossUploadUtil = new OssUploadUtil(mContext, "special_product_images", SharePrefsUtil.getInstance().getString("USER_NAME"), pathList, uuid);
                ossUploadUtil.setOssUploadUtilListener(mSelf);
                OssManager.getInstance().setOssResultListener(mSelf);
                // The countdown is set before the token request starts the uploads, so each
                // onOssSuccess counts down from the full number. For example, with 3 local files
                // the listing is sent on the third success.
                mUploadsLeft = pathList.size();
                String token = "YOUR_STS_APP_KEY";
                ossUploadUtil.getSTSToken(token);
            } else {
                // When all pictures are already online there is nothing to upload, so the listing
                // is sent at once.
                addSPD(mUrlList);
            }
        } else {
            hideLoading();
            showMsg("请添加图片");
        }
    }

    private void addSPD(List<String> images) {
        // Times are converted to milliseconds and sent as whole seconds; for example,
        // 1700000000123 ms becomes "1700000000".
        long startLongTime = DateUtils.getLongTime(mStart_time);
        long endLongTime = DateUtils.getLongTime(mEnd_time);
        LogUtils.e("TAG", "开始：" + startLongTime + "\n结束：" + endLongTime);
        Map params = new HashMap<>();

        params.put("token", this.mToken);
        params.put("currency_code", "CNY");

        params.put("auction_expired_at", endLongTime / 1000 + "");
        params.put("auction_started_at", startLongTime / 1000 + "");
        params.put("auction_buy_it_now_price", this.mHighest_price);
        params.put("auction_starting_price", this.mLowest_price);
        params.put("title", this.mIntro);
        // images holds the list itself, not a joined string; the raw Map accepts both string and
        // list values.
        params.put("images", images);


        // POST is used for a new listing. Editing switches to PUT and adds the item's _id as oid.
        int method = Request.Method.POST;

        if(mItem!=null){
            method = Request.Method.PUT;
            params.put("oid", mItem._id);
        }


        // Request code 12234 ties the reply to onResponse, which ignores any other code.
        VolleyUtils.volleyRequest(OkHttpUtils.getContext(), HttpUrl.SPECIAL_AUCTION, params, params, method, 12234, mSelf);
    }

    @Override
    public void onResponse(String url, int requestCode, String response) {
        if (requestCode == 12234) {
            hideLoading();
            SimpleResultBean bean = mGson.fromJson(response, SimpleResultBean.class);
            // On success the form and the pictures are cleared and the counter is reset. An edit
            // also posts SpecialBidEvent(5) with the raw response and closes the activity.
            if (bean.result == true) {
                showMsg("上传成功");
                mSelImageList.clear();
                mAdapter.setImages(mSelImageList);
                mAdd_spd_tv_text_count.setText("0/500");
                mAdd_spd_ed_intro.setText("");
                mAdd_spd_ed_start_price.setText("");
                mAdd_spd_ed_end_price.setText("");
                mAdd_spd_tv_start_date.setText("");
                mAdd_spd_tv_end_date.setText("");
                if(mItem!=null){
                    SpecialBidEvent event = new SpecialBidEvent(5);
                    event.sp = response;
                    EventBus.getDefault().post(event);
                    mActivity.finish();
                }
            } else {
                // A false result leaves the form as typed, so the user can retry; only the
                // server's message is shown.
                showMsg(bean.msg);
            }
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String message) {
        // Any request failure hides the loading dialog and shows the error text.
        hideLoading();
        showMsg(message);
    }


    @Override
    public void onOssSuccess(PutObjectResult result) {
        // Only a 200 status has its callback body read. Uploaded file URLs are appended after the
        // existing online ones, so those stay first, and the listing is sent once, when the last
        // picture is stored.
        if (200 == result.getStatusCode()) {
            String body = result.getServerCallbackReturnBody();
            SimpleResultBean resultBean = mGson.fromJson(body, SimpleResultBean.class);
            if (resultBean.result == true) {
                mUrlList.addAll(resultBean.files);
                // The counter is decremented before the test, so the call that brings it to 0 is
                // the one that sends the listing.
                if (--mUploadsLeft > 0) {
                    return;
                }
                addSPD(mUrlList);
            } else {
                // A false callback result ends this submit and shows the server's message.
                hideLoading();
                showMsg(resultBean.msg);
            }

        } else {
            showMsg("");
            hideLoading();
        }

    }

    @Override
    public void onOssFailure(ClientException clientException, ServiceException serviceException) {
        // Either exception may be null. The client exception's message takes precedence, and when
        // both are null only the dialog is hidden.
        hideLoading();
        if (clientException != null) {
            showMsg(clientException.getMessage());
        } else if (serviceException != null) {
            showMsg(serviceException.getMessage());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping a picture opens the preview with the whole adapter list. Its result under
        // REQUEST_CODE_PREVIEW replaces the list in setImageItem.
        if (position != -1) {
            Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) mAdapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            mActivity.startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Both options first set the picker limit to the free slots (for example, 5 -
                    // 4 = 1). Option 0 adds the "TAKE" extra, and option 1 opens the plain grid.
                    switch (position) {
                        case 0: // 直接调起相机
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - mSelImageList.size());
                            Intent intent = new Intent(mContext, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            mActivity.startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - mSelImageList.size());
                            Intent intent1 = new Intent(mContext, ImageGridActivity.class);

                            mActivity.startActivityForResult(intent1, REQUEST_CODE_SELECT);
                            break;
                    }
                }
            }, names);
        }
    }

    private void showLoading() {
        // alertLoadingDialog comes from BasePage; both loading helpers do nothing when it is null.
        if (alertLoadingDialog != null) {
            alertLoadingDialog.show();
        }
    }

    private void hideLoading() {
        if (alertLoadingDialog != null) {
            alertLoadingDialog.dismiss();
        }
    }

    @Override
    public void payOk() {
        showMsg("支付成功，审核通过后您将可以使用该功能");
    }

    @Override
    public void payCancel() {
        showMsg("支付已取消");
    }

    @Override
    public void payError() {
        showMsg("error");
    }

    @Override
    public void onAlertDialogItemClick(boolean isPositivClick, int requestCode) {
        // Acts only on a positive click. CONTACT_SERVICE opens customer service with the stored
        // token.
        switch (requestCode) {
            case WXPAY_VIP:
                if (isPositivClick) {
                    CommonUtils.payTemp("2000", 5, Constants.ORDER_TYPE_THREE);
                }
                break;
            case CONTACT_SERVICE:
                if (isPositivClick) {
                    new ContactUtil(mContext).getCSD(mContext,SharePrefsUtil.getInstance().getString("TOKEN"));
                }
                break;
        }
    }
    @Override
    public void getPayOrderSuccess(String json) {
        // Guards against a null mGson before the JSON is parsed.
        if (mGson == null) {
            mGson = new Gson();
        }
        PayOrderBean bean = mGson.fromJson(json, PayOrderBean.class);
        if (bean.result == true) {
            // Passes the server's pay_data fields to WeChatPayUtil with this page as the listener,
            // so payOk, payCancel or payError reports the outcome.
            WeChatPayUtil.pay(mContext, bean.pay_data.appid, bean.pay_data.sign, bean.pay_data.partnerid, "Sign=WXPay", bean.pay_data.noncestr, bean.pay_data.timestamp, bean.pay_data.prepayid, mSelf);
        } else {
            showMsg(bean.msg);
        }
    }

    @Override
    public void getPayOrderFailed(String error) {
        showMsg(error);
    }

    @Override
    public void onFailure(String json) {
        // This single-argument failure callback hides the loading dialog and shows the text it
        // receives.
        hideLoading();
        showMsg(json);
    }

    @Override
    public void onSuccess() {

    }
}

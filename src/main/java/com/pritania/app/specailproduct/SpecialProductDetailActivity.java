/*
 * Shows one product with its images, first video, price and date, and offers edit, delete, contact
 * and uploader links depending on who is viewing. initViews reads the intent extras, registers
 * with EventBus, may start a detail request, and fills the views from a passed list row. Network
 * replies come back through onResponse and onFailure, dispatched by request code. These handlers
 * share state through the two product beans, the status flags and the loading dialog. The EventBus
 * registration made in initViews is released in onDestroy, which also posts a change event when
 * the availability flag differs from its starting value.
 */
package com.pritania.app.specailproduct;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.VideoPlayActivity;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.calculator.DiamondBuyBackContactsBean;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.server.widget.SelectableRoundedImageView;
import com.pritania.app.mainchat.ui.activity.FriendDetailActivity;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.event.BXTpzqEditProductSuccessEvent;
import com.pritania.app.setting.SearchSupplierActivity;
import com.pritania.app.specailproduct.base.JsonEvent;
import com.pritania.app.specailproduct.model.ManageResultBean;
import com.pritania.app.specailproduct.model.SpecialItemBean;
import com.pritania.app.specailproduct.model.SpecialProductBean;
import com.pritania.app.specailproduct.model.SpecialProductContactBean;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.PopUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.MyAdGallery;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Product detail screen. It is filled either from a list row passed as "spd" or by fetching a
 * product by id when "CheckDetail" is set. Both can happen in one launch, so both beans may be
 * non-null. Edit, the product-list link and the portrait then use the fetched one; other handlers
 * check each one separately.
 */
public class SpecialProductDetailActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener, AlertDialogUtil.AlertDialogItemClickListener {
    // 删除商品
    private static final int CODE_DELETE = 100;
    // 切换商品的 is_available 状态
    private static final int CODE_OPERATE = 101;
    /**
     * Request code of the detail fetch started by getProductDetail. onResponse parses its reply
     * into mSpecialItemBean.
     */
    private static final int PRODUCT_DETAIL = 103;
    /**
     * Request code whose reply onResponse parses as contact data and shows in a popup anchored on
     * mOvalLayout.
     */
    private static final int CODE_CONTACT = 102;
    private static final String TAG = "SpecialProductDetailActivity";
    /**
     * These view fields are filled by SpecialProductDetailActivity$$ViewInjector. They must stay
     * visible to it and keep the names it assigns.
     */
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    TextView mSpd_detail_tv_info;
    TextView mSpd_detail_tv_userName;
    TextView mSpd_detail_tv_self_productList;
    SelectableRoundedImageView mSpd_detail_iv_portrait;
    TextView mSpd_detail_tv_price;
    TextView mSpd_detail_tv_date;
    TextView mSpd_detail_tv_extra;
    MyAdGallery mSpd_detail_AdGallery;
    RelativeLayout mSpd_detail_rl;
    LinearLayout mOvalLayout;
    TextView mSpd_detail_tv_status;
    RelativeLayout mRl_userInfo;
    Button mSpd_detail_btn_edit;
    Button mSpd_detail_btn_delete;
    Button mSpd_detail_btn_contact;
    RelativeLayout mRl_error_page;
    FrameLayout mSpd_detail_fl;
    TextView mTv_error_msg;
    ImageView ivVideo;
    /**
     * Created only in getProductDetail. showDialog and hideDialog check it for null, so before a
     * fetch they do nothing.
     */
    private AlertLoadingDialog mLoadingDialog;
    private Gson mGson;
    private SpecialProductContactBean mContactBean;
    private PopUtils mPopUtils;
    /**
     * Gallery URLs. Both arrays are rebuilt the same way wherever images are loaded, and mHDImgs
     * is what a tapped gallery item opens.
     */
    private String[] mImgs;
    private String mExtra;
    /**
     * Uploader name from the "user" extra. When set, it decides both the detail URL and whether
     * the viewer counts as owner in setItemDetail.
     */
    private String mUpLoad_by;
    /**
     * Row fetched by id. It stays null until a successful PRODUCT_DETAIL reply and is set back to
     * null on a failed result. When non-null, it takes precedence over mSpdBean for delete, edit
     * and the user links.
     */
    private SpecialItemBean mSpecialItemBean;
    private SpecialProductDetailActivity mSelf;
    private DiamondBuyBackContactsBean mDiamondBuyBackContactsBean;
    /**
     * Manager flag read from shared preferences. It switches the detail URL to /manage and shows
     * the uploader block for viewers who are not the owner.
     */
    private boolean mIsManager;
    private String mUserID;
    /**
     * List row passed as the "spd" extra. It is null when the screen is opened only by id.
     */
    private SpecialProductBean.RowsEntity mSpdBean;
    /**
     * Both flags start as the row's is_available. Only a successful toggle reply changes
     * mCurrentStatus, and onDestroy compares the two.
     */
    private boolean mCurrentStatus, mDefaultStatus;
    private boolean mIsFromManage;
    private int mPosition;
    private String mVideoPath;
    private String[] mHDImgs;
    private boolean mHasMeasured;

    @Override
    protected int contentView() {
        return R.layout.activity_special_product_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registering lets onEventMainThread receive edit-success events. onDestroy unregisters.
        EventBus.getDefault().register(this);
        mSelf = this;
        mGson = new Gson();
        mIsManager = SharePrefsUtil.getInstance().getBoolean("special_products_manage");
        // These views all route to onClick below, which dispatches on view id. The portrait is
        // added later, and only when a user id is known.
        mHeader_ll_back.setOnClickListener(this);
        mSpd_detail_btn_delete.setOnClickListener(this);
        mSpd_detail_btn_edit.setOnClickListener(this);
        mSpd_detail_btn_contact.setOnClickListener(this);
        mSpd_detail_tv_self_productList.setOnClickListener(this);
        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a video path the tap does nothing. mVideoPath is set only when a product
                // has at least one video.
                if(!TextUtils.isEmpty(mVideoPath)){
                    Intent intent=new Intent(mContext, VideoPlayActivity.class);
                    intent.putExtra("url",mVideoPath);
                    startActivity(intent);
                }
            }
        });

        mHeader_txt_title.setText("商品详情");
        // 根据 id 请求商品详情
        boolean checkDetail = getIntent().getBooleanExtra("CheckDetail", false);
        // The request starts before the "spd" row is read below. Its reply, handled under
        // PRODUCT_DETAIL, refills the same views through setItemDetail.
        if (checkDetail) {
            String extra = getIntent().getStringExtra("id");
            // Read before getProductDetail so that its URL choice can compare this name with the
            // logged-in user.
            mUpLoad_by = getIntent().getStringExtra("user");
            getProductDetail(extra);
        }

        // Index of this item in the caller's list, echoed back (with the id) in "delete" events. It
        // defaults to 0 when absent.
        mPosition = getIntent().getIntExtra("position", 0);
        mSpdBean = (SpecialProductBean.RowsEntity) getIntent().getSerializableExtra("spd");
        mIsFromManage = getIntent().getBooleanExtra("isFromManage", false);
        if (mSpdBean != null) {
            // Both flags start equal, so onDestroy posts nothing unless a toggle reply changes
            // mCurrentStatus.
            mDefaultStatus = mSpdBean.is_available;
            mCurrentStatus = mSpdBean.is_available;
            // The content frame is made visible here for the row path. onResponse also shows it
            // for any reply.
            mSpd_detail_fl.setVisibility(View.VISIBLE);
            mSpd_detail_tv_info.setText(mSpdBean.title + "");
            mSpd_detail_tv_price.setText("￥" + mSpdBean.price);
            mSpd_detail_tv_date.setText(mSpdBean.updated_at);
            if (mSpdBean.images != null && mSpdBean.images.size() > 0) {
                int size = mSpdBean.images.size();
                mImgs = new String[size];
                mHDImgs = new String[size];
                for (int i = 0; i < size; i++) {
                    // Each URL has "apitest" replaced by "api" and "400x400" by "1920x1920". For
                    // example, a path ending in "apitest/p_400x400.jpg" becomes
                    // "api/p_1920x1920.jpg". replaceAll treats its first argument as a regex,
                    // which is plain text here.
                    String replace = mSpdBean.images.get(i).replaceAll("apitest", "api");
                    mImgs[i] = replace.replace("400x400", "1920x1920");
                    mHDImgs[i] = replace.replace("400x400", "1920x1920");
                }
                int AdGallery_icon[] = {R.drawable.banner, R.drawable.ic_default_image};
                // The gallery gets the URL array, two drawables, the dot container and the focused
                // and normal dot drawables. It is started only when there is at least one image,
                // so an empty list leaves it untouched.
                mSpd_detail_AdGallery.start(mSelf, mImgs, AdGallery_icon, 3000, mOvalLayout, R.drawable.dot_focused, R.drawable.dot_normal);
                mSpd_detail_AdGallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The tapped position and the full-size URL array go to the image viewer
                        // so that it can open at that image.
                        Intent intent = new Intent(mSelf, com.pritania.app.specailproduct.ShowImagesDetailActivity.class);
                        intent.putExtra("ID", position);
                        intent.putExtra("urls", mHDImgs);
                        startActivity(intent);
                    }
                });
            }
            if (mSpdBean.videos != null && mSpdBean.videos.size() > 0) {
                // Only the first video is used; the rest of the list is ignored.
                mVideoPath = mSpdBean.videos.get(0);
                // The first frame comes from the net and is shown when it arrives.
                AppUtils.showNetVideoBitmap(ivVideo, mVideoPath);
                ivVideo.setVisibility(View.VISIBLE);
            }


        }
        String extra = getIntent().getStringExtra("extra");
        mExtra = extra;
        // Role controls are set here only for a passed row. The extra "private" shows the owner
        // controls, "public" shows the contact button, and "manage" shows the uploader block. Any
        // other value, or no row, shows none of them here.
        if (mExtra != null && mSpdBean != null) {
            // 自己的商品：可编辑、删除，并显示审核状态
            if (mExtra.equals("private")) {
                mSpd_detail_btn_delete.setVisibility(View.VISIBLE);
                mSpd_detail_btn_edit.setVisibility(View.VISIBLE);
                mSpd_detail_tv_status.setVisibility(View.VISIBLE);
                // 是否审核通过
                if (mSpdBean.is_available) {
                    // The status text and background follow is_available. An available product
                    // uses the normal circle shape; otherwise the orange one is used.
                    mSpd_detail_tv_status.setText("审核通过");
                    mSpd_detail_tv_status.setBackgroundResource(R.drawable.shape_circle_normal);

                } else {
                    mSpd_detail_tv_status.setText("审核中");
                    mSpd_detail_tv_status.setBackgroundResource(R.drawable.shape_circle_orange);
                }

            } else if (mExtra.equals("public")) {
                mSpd_detail_btn_contact.setVisibility(View.VISIBLE);
            } else if (mExtra.equals("manage")) {
                mRl_userInfo.setVisibility(View.VISIBLE);
                mSpd_detail_tv_extra.setVisibility(View.VISIBLE);
                String portrait = mSpdBean.portrait;
                String nick = mSpdBean.nick;
                String nick_remark = mSpdBean.nick_remark;
                String userId = mSpdBean.user;
                // The portrait loads only for a non-empty URL; otherwise no load is started.
                if (!TextUtils.isEmpty(portrait)) {
                    Glide.with(mSelf).load(portrait).into(mSpd_detail_iv_portrait);
                }
                // The remark name wins over the nickname when it is non-empty.
                if (!TextUtils.isEmpty(nick_remark)) {
                    mSpd_detail_tv_userName.setText(nick_remark);
                } else {
                    mSpd_detail_tv_userName.setText(nick);
                }
                // The portrait becomes clickable only when there is a user id, and mUserID keeps
                // that id.
                if (!TextUtils.isEmpty(userId)) {
                    String currentUser = SharePrefsUtil.getInstance().getString("USER_NAME");
                    mSpd_detail_iv_portrait.setOnClickListener(this);
                    mUserID = userId;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The booleans are compared through their string forms. For example, a start of true and
        // an end of false gives "true" against "false". That posts a "delete" event with the row
        // id and position, letting the list drop a row whose availability changed.
        if (!(mCurrentStatus + "").equals((mDefaultStatus + ""))) {
            EventBus.getDefault().post(new JsonEvent("delete", mSpdBean._id, null, mPosition));
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the loading dialog, then requests one product by id through a URL that depends on the
     * viewer. A manager gets /manage, the uploader (logged-in name equal to mUpLoad_by) gets the
     * base path, and anyone else gets /available. For example, a non-manager whose name differs
     * from the "user" extra is sent to /available. The reply arrives in onResponse or onFailure
     * under PRODUCT_DETAIL.
     */
    private void getProductDetail(String oid) {
        String user_name = SharePrefsUtil.getInstance().getString("USER_NAME");
        mLoadingDialog = new AlertLoadingDialog(mSelf);
        mLoadingDialog.builder().show();
        // An empty id sends no request.
        if (!TextUtils.isEmpty(oid)) {
            String url;
            if (mIsManager) {
                url = HttpUrl.SPECIAL_PRODUCT + "/manage";
            } else if (user_name != null && mUpLoad_by != null && user_name.equals(mUpLoad_by)) {
                url = HttpUrl.SPECIAL_PRODUCT + "";
            } else {
                url = HttpUrl.SPECIAL_PRODUCT + "/available";
            }
            String token = SharePrefsUtil.getInstance().getString("TOKEN");
            Map<String, Object> requestMap = new HashMap<String, Object>();
            requestMap.put("token", token);
            requestMap.put("oid", oid);
            // The token and id go both in the query string and in the map passed to VolleyUtils.
            VolleyUtils.volleyRequest(mSelf, url + "?" + "token=" + token + "&oid=" + oid, requestMap, requestMap, Request.Method.GET, PRODUCT_DETAIL, mSelf);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.spd_detail_btn_contact://联系供货方
                // Contact opens supplier search. It needs at least one bean but uses neither.
                if (mSpdBean != null || mSpecialItemBean != null) {
                    contact();
                }
                break;
            case R.id.spd_detail_btn_delete://删除
                if (mSpdBean != null || mSpecialItemBean != null) {
                    // The confirm dialog reports back through onAlertDialogItemClick, which runs
                    // deleteProduct. Tag 1 is passed but not read there.
                    AlertDialogUtil.showAlertDialog(mSelf, getString(R.string.prompt), "确定要删除此货品？", getString(R.string.cancel), getString(R.string.confirm), 1, mSelf);
                }
                break;
            case R.id.spd_detail_btn_operate:
                // Each bean that is present sends its own toggle request with its id and current
                // flag.
                if (mSpdBean != null) {
                    operateProduct(mSpdBean._id, mSpdBean.is_available);
                }
                if (mSpecialItemBean != null) {
                    operateProduct(mSpecialItemBean.row._id, mSpecialItemBean.row.is_available);
                }
                break;
            case R.id.spd_detail_btn_edit://编辑
                // 跳转到编辑页面
                if (mSpdBean != null && mSpecialItemBean == null) {
                    Intent intent = new Intent(mSelf, EditSpecialProductActivity.class);
                    intent.putExtra("spd_item", mSpdBean);
                    startActivity(intent);
                }
                if (mSpecialItemBean != null) {
                    Intent intent = new Intent(mSelf, EditSpecialProductActivity.class);
                    // The edit screen takes a RowsEntity, so the fetched row is copied field by
                    // field. Fields not listed, such as expected_price, reach the editor unset.
                    SpecialProductBean.RowsEntity spdItemToEdit = new SpecialProductBean.RowsEntity();
                    spdItemToEdit.title = mSpecialItemBean.row.title;
                    spdItemToEdit.updated_at = mSpecialItemBean.row.updated_at;
                    spdItemToEdit.price = mSpecialItemBean.row.price;
                    spdItemToEdit._id = mSpecialItemBean.row._id;
                    spdItemToEdit.is_available = mSpecialItemBean.row.is_available;
                    spdItemToEdit.created_at = mSpecialItemBean.row.created_at;
                    spdItemToEdit.currency_code = mSpecialItemBean.row.currency_code;
                    spdItemToEdit.nick_remark = mSpecialItemBean.row.nick_remark;
                    spdItemToEdit.nick = mSpecialItemBean.row.nick;
                    spdItemToEdit.user = mSpecialItemBean.row.user;
                    spdItemToEdit.portrait = mSpecialItemBean.row.portrait;
                    spdItemToEdit.images = mSpecialItemBean.row.images;
                    spdItemToEdit.category = mSpecialItemBean.row.category;
                    spdItemToEdit.videos = mSpecialItemBean.row.videos;

                    intent.putExtra("spd_item", spdItemToEdit);
                    startActivity(intent);
                }
                break;
            case R.id.spd_detail_tv_self_productList:
                // Opens the uploader's product list. It uses the fetched row's user when there is
                // one, and the passed row's user otherwise.
                if (mSpdBean != null && mSpecialItemBean == null) {
                    Intent intent = new Intent(mSelf, SelfSpecialProductListActivity.class);
                    intent.putExtra("userId", mSpdBean.user);
                    startActivity(intent);
                }
                if (mSpecialItemBean != null) {
                    Intent intent = new Intent(mSelf, SelfSpecialProductListActivity.class);
                    intent.putExtra("userId", mSpecialItemBean.row.user);
                    startActivity(intent);
                }
                break;
            case R.id.spd_detail_iv_portrait:
                // Opens the uploader's friend detail, choosing the user id the same way as the
                // product-list link.
                if (mSpdBean != null && mSpecialItemBean == null) {
                    Intent intent = new Intent(mSelf, FriendDetailActivity.class);
                    intent.putExtra("friendDetail", true);
                    intent.putExtra("userId", mSpdBean.user);
                    startActivity(intent);
                }
                if (mSpecialItemBean != null) {
                    Intent intent = new Intent(mSelf, FriendDetailActivity.class);
                    intent.putExtra("friendDetail", true);
                    intent.putExtra("userId", mSpecialItemBean.row.user);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sends the opposite of the flag it is given: for is_available true, the body carries false.
     * The reply, under CODE_OPERATE, writes the server's value back.
     */
    private void operateProduct(String oid, boolean is_available) {
        showDialog();
        Map<String, Object> requestMap = new HashMap<String, Object>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        requestMap.put("token", token);
        requestMap.put("oid", oid);
        requestMap.put("is_available", !is_available);
        VolleyUtils.volleyRequest(mSelf, HttpUrl.SPECIAL_PRODUCT + "/manage", requestMap, requestMap, Request.Method.PUT, CODE_OPERATE, mSelf);

    }


    private void contact() {
        startActivity(new Intent(getApplicationContext(), SearchSupplierActivity.class));
    }


    /**
     * Prefers the fetched row's id over the passed row's. With neither bean there is no id and no
     * request. The DELETE carries the token and id in the query string and in the map, and its
     * reply is handled under CODE_DELETE.
     */
    private void deleteProduct() {
        String oid = null;
        if (mSpecialItemBean != null) {
            oid = mSpecialItemBean.row._id;
        } else if (mSpdBean != null) {
            oid = mSpdBean._id;
        }
        if (oid != null) {
            showDialog();
            Map<String, Object> requestMap = new HashMap<String, Object>();
            String token = SharePrefsUtil.getInstance().getString("TOKEN");
            requestMap.put("token", token);
            requestMap.put("oid", oid);
            VolleyUtils.volleyRequest(mSelf, HttpUrl.SPECIAL_PRODUCT + "?" + "token=" + token + "&oid=" + oid, requestMap, requestMap, Request.Method.DELETE, CODE_DELETE, mSelf);

        }
    }


    @Override
    public void onResponse(String url, int requestCode, String result) {
        LogUtils.e(TAG, result);
        // Every reply, whatever its code, hides the loading dialog and the error page and shows
        // the content frame before the code-specific handling.
        hideDialog();
        mRl_error_page.setVisibility(View.GONE);
        mSpd_detail_fl.setVisibility(View.VISIBLE);
        SimpleResultBean simpleBean;
        switch (requestCode) {
            case CODE_DELETE:
                simpleBean = mGson.fromJson(result, SimpleResultBean.class);
                // A successful delete posts an event and closes the screen. A refused one shows
                // the server message and stays open.
                if (simpleBean.result) {
                    showMsg("删除成功");
                    // post一个delete（带商品 id），列表删除该 id 的数据
                    EventBus.getDefault().post(new JsonEvent("delete", mSpecialItemBean != null ? mSpecialItemBean.row._id : mSpdBean._id, null, mPosition));
                    // Closing right after posting lets the list drop this product's row.
                    finish();
                } else {
                    String msg = simpleBean.msg;
                    showMsg(msg);
                }
                break;
            case CODE_OPERATE:
                ManageResultBean manageResultBean;
                manageResultBean = mGson.fromJson(result, ManageResultBean.class);
                if (manageResultBean != null) {
                    if (manageResultBean.result) {
                        boolean is_available = manageResultBean.row.is_available;
                        // When both beans are set, only the passed row is updated. Only that path
                        // updates mCurrentStatus, which is what onDestroy compares.
                        if (mSpdBean != null) {
                            mSpdBean.is_available = is_available;
                            mCurrentStatus = is_available;
                        } else if (mSpecialItemBean != null) {
                            mSpecialItemBean.row.is_available = is_available;
                        }
                        showMsg(manageResultBean.msg);
                    }
                }
                break;
            case CODE_CONTACT:
                LogUtils.e(TAG, result);
                mContactBean = mGson.fromJson(result, SpecialProductContactBean.class);
                if (mContactBean.isResult()) {
                    mPopUtils = new PopUtils();
                    mPopUtils.showContactsPopupWindow(mSelf, mOvalLayout, null, mContactBean, 0);
                }
                break;
            case PRODUCT_DETAIL:
                // A null parse result leaves the screen unchanged. A false result shows the
                // message on the error page.
                mSpecialItemBean = mGson.fromJson(result, SpecialItemBean.class);
                if (mSpecialItemBean != null) {
                    if (mSpecialItemBean.result) {
                        setItemDetail(mSpecialItemBean);
                        mRl_error_page.setVisibility(View.GONE);
                    } else {
                        showMsg(mSpecialItemBean.msg);
                        mRl_error_page.setVisibility(View.VISIBLE);
                        mTv_error_msg.setText(mSpecialItemBean.msg);
                        // Such a reply has no row, so it is not kept for the buttons to use.
                        mSpecialItemBean = null;
                    }
                }
                break;
        }
    }

    /**
     * Fills the screen from a fetched item, rebuilding the gallery and the video just like the
     * "spd" path; a fetched item without a video hides it.
     */
    private void setItemDetail(SpecialItemBean specialItemBean) {
        // Reads row without a null check, so callers pass only a reply whose result is true.
        mSpd_detail_tv_info.setText(specialItemBean.row.title + "");
        mSpd_detail_tv_price.setText("￥" + specialItemBean.row.price);
        mSpd_detail_tv_date.setText(specialItemBean.row.updated_at);
        if (specialItemBean.row.images != null && specialItemBean.row.images.size() > 0) {
            int size = specialItemBean.row.images.size();
            mImgs = new String[size];
            mHDImgs = new String[size];
            for (int i = 0; i < size; i++) {
                // Same URL rewrite as the row path: "apitest" becomes "api" and "400x400" becomes
                // "1920x1920".
                String replace = specialItemBean.row.images.get(i).replaceAll("apitest", "api");
                mImgs[i] = replace.replace("400x400", "1920x1920");
                mHDImgs[i] = replace.replace("400x400", "1920x1920");

            }
            int[] AdGallery_icon = {R.drawable.banner, R.drawable.ic_default_image};
            mSpd_detail_AdGallery.start(mSelf, mImgs, AdGallery_icon, 3000, mOvalLayout, R.drawable.dot_focused, R.drawable.dot_normal);
            mSpd_detail_AdGallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(mSelf, com.pritania.app.specailproduct.ShowImagesDetailActivity.class);
                    intent.putExtra("ID", position);
                    intent.putExtra("urls", mHDImgs);
                    startActivity(intent);
                }
            });

        }
        if (specialItemBean.row.videos != null && specialItemBean.row.videos.size() > 0) {
            mVideoPath = specialItemBean.row.videos.get(0);
            // The first frame comes from the net and is shown when it arrives.
            AppUtils.showNetVideoBitmap(ivVideo, mVideoPath);
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            mVideoPath = null;
            ivVideo.setVisibility(View.GONE);
        }
        // Ownership: the uploader is the row's user unless the "user" extra was given, in which
        // case that name is used. The viewer owns the product when this equals the stored
        // USER_NAME. For example, extra "u1" and USER_NAME "u1" shows edit, delete and status even
        // if the row lists another user.
        String user_name = SharePrefsUtil.getInstance().getString("USER_NAME");
        String userId = specialItemBean.row.user;
        if (mUpLoad_by != null) {
            userId = mUpLoad_by;
        }
        // The owner check comes before the manager check, so a manager viewing their own product
        // gets the owner controls rather than the uploader block.
        if (!TextUtils.isEmpty(userId) && userId.equals(user_name)) {
            mSpd_detail_btn_delete.setVisibility(View.VISIBLE);
            mSpd_detail_btn_edit.setVisibility(View.VISIBLE);
            mSpd_detail_tv_status.setVisibility(View.VISIBLE);
            // 审核状态
            if (specialItemBean.row.is_available) {
                mSpd_detail_tv_status.setText("审核通过");
                mSpd_detail_tv_status.setBackgroundResource(R.drawable.shape_circle_normal);
            } else {
                mSpd_detail_tv_status.setText("审核中");
                mSpd_detail_tv_status.setBackgroundResource(R.drawable.shape_circle_orange);
            }
        } else if (mIsManager) {
            mRl_userInfo.setVisibility(View.VISIBLE);
            mSpd_detail_tv_extra.setVisibility(View.VISIBLE);
            String portrait = specialItemBean.row.portrait;
            String nick = specialItemBean.row.nick;
            String nick_remark = specialItemBean.row.nick_remark;
            String userId1 = specialItemBean.row.user;
            if (!TextUtils.isEmpty(portrait)) {
                Glide.with(mSelf).load(portrait).into(mSpd_detail_iv_portrait);
            }
            if (!TextUtils.isEmpty(nick_remark)) {
                mSpd_detail_tv_userName.setText(nick_remark);
            } else {
                mSpd_detail_tv_userName.setText(nick);
            }
            if (!TextUtils.isEmpty(userId1)) {
                mSpd_detail_iv_portrait.setOnClickListener(this);
                mUserID = userId1;
            }

        } else {
            // A viewer who is neither owner nor manager sees only the contact button.
            mSpd_detail_btn_contact.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFailure(String url, int requestCode, String result) {
        // A failed request of any code shows the error page with a blank message and hides the
        // dialog. The content frame is left as it was.
        LogUtils.e(TAG, result);
        mRl_error_page.setVisibility(View.VISIBLE);
        mTv_error_msg.setText(" ");
        hideDialog();
    }

    @Override
    public void onAlertDialogItemClick(final boolean isConfirm, final int tag) {
        if (isConfirm) {
            deleteProduct();
        }
    }


    public void showDialog() {
        if (mLoadingDialog != null)
            mLoadingDialog.show();
    }

    public void hideDialog() {
        if (mLoadingDialog != null)
            mLoadingDialog.hide();
    }

    /**
     * Handler for edit-success events, called on the main thread by EventBus through its
     * onEventMainThread naming. It refetches by the passed row's id first, else by the fetched
     * row's id. The reply sets mSpecialItemBean, so later actions use the refreshed row. With
     * neither bean it does nothing.
     */
    public void onEventMainThread(BXTpzqEditProductSuccessEvent event) {
        if (mSpdBean != null) {
            getProductDetail(mSpdBean._id);
        } else if (mSpecialItemBean != null) {
            getProductDetail(mSpecialItemBean.row._id);
        }

    }


}

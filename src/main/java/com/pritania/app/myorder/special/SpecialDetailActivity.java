/*
 * Shows one special auction item and lets the user bid, pay for a won lot or set a reminder before
 * the auction starts. onCreate reads the role flags and the item id, and initViews asks the
 * ISpecialDetail presenter for the item. The ISpecislDetailView callbacks this class implements
 * (showData, bidSuccess, alertSuccess, showFaild) then redraw the screen. showData chooses which
 * bid, result, pay or reminder panel is visible from the item's started, ended, pass and hammer
 * flags, and afterwards lets the bidStatus extra override that choice. A countdown ending, a
 * successful bid and a flag-6 SpecialBidEvent each request the item again.
 */
package com.pritania.app.myorder.special;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.VideoPlayActivity;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.myorder.PayActivity;
import com.pritania.app.myorder.bean.BiddingContent;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.myorder.eventbean.SpecialBidEvent;
import com.pritania.app.myorder.pay.OnPayListener;
import com.pritania.app.myorder.special.adapters.BXBidresultAdapter;
import com.pritania.app.myorder.utils.CommonUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.myorder.utilslibary.util.TimeUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.myorder.views.countdownview.CountdownView;
import com.pritania.app.order.models.PayOrderBean;
import com.pritania.app.order.utils.GetPayOrderUtil;
import com.pritania.app.order.utils.WeChatPayUtil;
import com.pritania.app.specailproduct.ShowImagesDetailActivity;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.ContactUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.MyAdGallery;
import com.pritania.app.view.MyListView;
import com.pritania.app.widget.DialogBidSuccess;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as its own countdown-end, dialog, pay, pay-order and download
 * listener; several of those callbacks have empty bodies.
 */
public class SpecialDetailActivity extends BaseActivity implements ISpecislDetailView, CountdownView.OnCountdownEndListener, AlertDialogUtil.AlertDialogItemClickListener, OnPayListener, GetPayOrderUtil.GetPayOrderListener, VolleyUtils.OnDownDataCompletedListener {

    /**
     * These ids are matched in onAlertDialogItemClick (WXPAY_VIP, CONTACT_SERVICE) and in
     * onResponse (IS_TL_USEFULL).
     */
    private static final int WXPAY_VIP = 1;
    private static final int DIALOG = 2;
    private static final int CONTACT_SERVICE = 5;
    private static final int IS_TL_USEFULL = 6;

    TextView top_text;
    TextView manager_no_price;

    TextView mHeaderTxtTitle;

    LinearLayout ll_input_price;
    TextView remaind;
    ImageView ivVideo;
    ImageView ivMode;
    private String oid;

    private ISpecialDetail iSpecialDetail;
    TextView mPname;
    TextView mPrice;
    TextView mStopprice;
    MyListView mLv;
    EditText mInputprice;
    CountdownView mCountdown;
    RelativeLayout mBidprice;
    CountdownView mCountdown1;
    TextView mNobid;
    CountdownView mCountdownpay;
    RelativeLayout mRlpay;
    CountdownView mCountdownalert;
    LinearLayout mLlbidprice;
    LinearLayout mLlalreadybid;
    LinearLayout mLlpay;
    LinearLayout mLlalert;
    TextView gap;
    TextView resulttile;
    TextView resultline;
    LinearLayout llone;
    TextView mBidded;
    TextView mImmdprice;
    MyAdGallery mImageVp;
    LinearLayout ovalLayout;
    LinearLayout mHeaderLlBack;
    /**
     * Three placeholder drawables that showData passes to the gallery along with the image URLs.
     */
    private int[] imageId = new int[]{R.drawable.plugin_camera_no_pictures,
            R.drawable.plugin_camera_no_pictures,R.drawable.plugin_camera_no_pictures};

    /**
     * Read from the launching intent. When it is bidSuccess, bidUnSuccess or bidding, it overrides
     * the panels that showData chose.
     */
    private String bidStatus;
    private AlertLoadingDialog alertLoadingDialog;
    private int showReceiverFlag;
    private SharePrefsUtil mPrefsUtil;
    private SpecialDetailActivity mSelf;
    private String[] mImgs;
    private String[] mHDImgs;
    private String order_id;
    private Gson mGson;
    private String mVideoPath;
    /**
     * Role flags copied once in onCreate from saved preferences. bidPrice reads the manager
     * preference again instead of relying only on this copy.
     */
    boolean isManager, isAuction, isProduct;
    private SpecialProduct specialProduct;

    @Override
    protected int contentView() {
        return R.layout.acticity_special_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These fields are set before super.onCreate, so they are already in place if the base
        // class drives initViews from there; initViews reads iSpecialDetail and oid.
        isManager = SharePrefsUtil.getInstance().getBoolean("special_auction_manage");
        isAuction = SharePrefsUtil.getInstance().getBoolean("special_auction");
        isProduct = SharePrefsUtil.getInstance().getBoolean("special_products");
        iSpecialDetail = new SpecialDetail(this);
        mSelf = this;

        // oid is the item id used for every load, reminder and refresh request. showReceiverFlag
        // becomes 0 when the extra is absent.
        oid = getIntent().getStringExtra("id");
        bidStatus = getIntent().getStringExtra("bidStatus");
        showReceiverFlag = getIntent().getIntExtra("showReceiverFlag", 0);
        mPrefsUtil = SharePrefsUtil.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        //播放视频
        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing until showData has found a video and set mVideoPath.
                if (!TextUtils.isEmpty(mVideoPath)) {
                    Intent intent = new Intent(mContext, VideoPlayActivity.class);
                    intent.putExtra("url", mVideoPath);
                    startActivity(intent);
                }
            }
        });
        // The loading dialog exists only from this point on, which is why showLoading and
        // hideLoading check it for null.
        alertLoadingDialog = new AlertLoadingDialog(this).builder().setMsg(getResources().getString(R.string.loadingHint));
        mHeaderTxtTitle.setText(getResources().getString(R.string.specialdetail_title));

        iSpecialDetail.getProductData(oid);
        // Opens the full-size viewer at the tapped index with mHDImgs, which is filled only when
        // the item has images.
        mImageVp.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                Intent intent = new Intent(SpecialDetailActivity.this, ShowImagesDetailActivity.class);
                intent.putExtra("ID", index);
                intent.putExtra("urls", mHDImgs);
                startActivity(intent);
            }
        });
        mInputprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Blocks a leading zero by clearing the whole field. Typing 0 empties it, so 05
                // can never appear, while 10 or 105 stay; " 0" is cleared too because the text is
                // trimmed first. Clearing calls this method again with empty text, and the length
                // check stops it there.
                if (s.length() > 0) {
                    if (s.toString().trim().startsWith("0")) {
                        s.clear();
                    }
                }
            }
        });
        // All four countdowns share onEnd, so whichever one reaches zero triggers a reload.
        mCountdown.setOnCountdownEndListener(this);
        mCountdown1.setOnCountdownEndListener(this);
        mCountdownpay.setOnCountdownEndListener(this);
        mCountdownalert.setOnCountdownEndListener(this);
        mLlalert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSpecialDetail.setAlert(oid);
            }
        });
    }

    /**
     * Handles the three views that got click listeners at binding time, chosen by id; any other id
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.bidprice:
                bidPrice();
                break;
            case R.id.rlpay:
                pay();
                break;
        }
    }

    private void pay() {
        // Opens the SpecialDetailActivity class of the myorder package, not this one, passing the
        // whole product and spayflag 3. specialProduct is null until showData or bidSuccess has
        // stored it.
        Intent intent = new Intent(this, com.pritania.app.myorder.SpecialDetailActivity.class);
        intent.putExtra("product", specialProduct);
        intent.putExtra("spayflag", 3);
        startActivity(intent);

    }

    /**
     * The checks run in order. First, a manager according to the onCreate flag stops silently.
     * Next, an empty trimmed price shows a hint. Then the manager preference is read again. A
     * non-manager with the auction permission submits the trimmed price for oid. One without that
     * permission is sent to PayActivity with payflag 5, a Supplier whose PayTotalPrice is the
     * fixed string 2000, and both the Upgrade permissions and is_can_not_edit_price flags set. The
     * manager tip at the end appears only if that preference turned true after onCreate.
     */
    private void bidPrice() {
        if(isManager) return;
        if (TextUtils.isEmpty(mInputprice.getText().toString().trim())) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.specialdetail_inputpricehint));
            return;
        }
        if (!mPrefsUtil.getBoolean("special_auction_manage")) {

            if (mPrefsUtil.getBoolean("special_auction")) {
                iSpecialDetail.bidPrice(mInputprice.getText().toString().trim(), oid);
            } else {
                Supplier supplier = new Supplier();
                supplier.PayTotalPrice = "2000";
                Bundle bundle = new Bundle();
                bundle.putInt("payflag", 5);
                bundle.putSerializable("supplier", supplier);
                bundle.putBoolean("Upgrade permissions", true);

                bundle.putBoolean("is_can_not_edit_price", true);
                Intent intent = new Intent(mContext, PayActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }

        } else {
            showMsg(getResources().getString(R.string.specialdetail_mansgertipes));
        }
    }

    /**
     * This callback and the four below it have empty bodies.
     */
    @Override
    public void checkSuccess(String pid) {

    }

    @Override
    public void payOk() {

    }

    @Override
    public void payCancel() {

    }

    @Override
    public void payError() {

    }

    @Override
    public void uncheckSuccess(String pid) {

    }

    @Override
    public void showLoading() {
        if (alertLoadingDialog != null) {
            alertLoadingDialog.show();
        }
    }

    @Override
    public void showFaild(String m) {
        ToastUtils.showShort(m);
    }

    /**
     * Redraws the screen from one product in order: mode icon and basic text, then images and
     * video, then the bidding records, then the status panels, and last the bidStatus override.
     * auction_mode 0 gets one icon, and any other value gets the other.
     */
    @Override
    public void showData(SpecialProduct product) {
        //0 正常模式, 1, 难捡模式
        if (product.auction_mode == 0) {
            ivMode.setImageResource(R.drawable.ic_product_mode_0);
        } else {
            ivMode.setImageResource(R.drawable.ic_product_mode_1);
        }
        specialProduct = product;
        order_id = product.order_id;
        mPname.setText(product.title);
        // A null or empty image list skips the gallery and leaves mImgs and mHDImgs null.
        if (product.images != null && product.images.size() > 0) {
            int len = product.images.size();
            mImgs = new String[len];
            mHDImgs = new String[len];
            for (int k = 0; k < len; k++) {
                String url = product.images.get(k);
                // Each URL is switched to its large size by text replacement. For example,
                // .../400x400/a.jpg becomes .../1920x1920/a.jpg, and a URL without 400x400 stays
                // as it is. Both arrays get the same result.
                mImgs[k] = url.replace("400x400", "1920x1920");
                mHDImgs[k] = url.replace("400x400", "1920x1920");
            }
            mImageVp.start(this, mImgs, imageId, 3000, ovalLayout, R.drawable.dot_focused, R.drawable.dot_normal);
        }
        if (product.videos != null && product.videos.size() > 0) {
            // Only the first video is used; with no video the play button keeps its layout
            // visibility.
            mVideoPath = product.videos.get(0);
            // The first frame comes from the net and is shown when it arrives.
            AppUtils.showNetVideoBitmap(ivVideo, mVideoPath);
            ivVideo.setVisibility(View.VISIBLE);
        }
        // Each price line is the label string followed directly by the raw product value.
        mPrice.setText(mContext.getResources().getString(R.string.special_grab_2) + product.auction_starting_price);
        mStopprice.setText(mContext.getResources().getString(R.string.specialdetail_expert_price) + product.expected_price);
        // Managers and auction_mode 0 items show every record. In any other mode the user sees
        // only the records whose user equals the saved supplier value, and if that leaves none,
        // the result area stays hidden.
        if (isManager) {
            if (product.bidding_records != null && product.bidding_records.size() > 0) {
                showResultList(product, product.bidding_records);
            }
        } else if (product.auction_mode == 0) {
            if (product.bidding_records != null && product.bidding_records.size() > 0) {
                showResultList(product, product.bidding_records);
            }
        } else {

            String suppliet = SharePrefsUtil.getInstance().getString("supplier");

            ArrayList<BiddingContent> arrayList = new ArrayList<>();
            if (product.bidding_records != null) {
                for (BiddingContent biddingContent : product.bidding_records) {
                    // equals is called on the record's user, so each record needs a non-null user
                    // here.
                    if (biddingContent.user.equals(suppliet)) {
                        arrayList.add(biddingContent);
                    }
                }
            }

            if (!arrayList.isEmpty()) {
                showResultList(product, arrayList);
            }
        }


        // A started, unended item shows the bid panel whether or not the user has already bid. An
        // ended item goes to detail3Show when is_auction_pass is true and to detail4Show
        // otherwise. Only an item neither started nor ended reaches detail5Show. For example,
        // started=false with ended=true falls into the ended branches, not the reminder.
        if (!product.is_auction_ended && product.is_auction_started && !product.is_auction_bidder) {
            // 可出价
            detail1Show(product);
        } else if (!product.is_auction_ended && product.is_auction_started && product.is_auction_bidder) {
            //  已出价
            detail1Show(product);
        } else if (product.is_auction_ended && product.is_auction_pass) {
            //  流拍
            detail3Show(product);
        } else if (product.is_auction_ended && !product.is_auction_pass) {
            //  没有流拍
            detail4Show(product);
        } else if (!product.is_auction_started) {
            //  即将开始
            detail5Show(product);
        }

        // This runs after the status panels, so the bidStatus extra wins over them. bidSuccess
        // hides all five panels. bidUnSuccess leaves only the over text. bidding shows the
        // already-bid panel with the user's price and a countdown to auction_expired_at. Any other
        // value, null included, keeps the status panels.
        if ("bidSuccess".equals(bidStatus)) {//出价成功
            mLlbidprice.setVisibility(View.GONE);
            mLlalreadybid.setVisibility(View.GONE);
            mNobid.setVisibility(View.GONE);
            mLlpay.setVisibility(View.GONE);
            mLlalert.setVisibility(View.GONE);
        } else if ("bidUnSuccess".equals(bidStatus)) {//出价没有成功
            mLlbidprice.setVisibility(View.GONE);
            mLlalreadybid.setVisibility(View.GONE);
            mLlpay.setVisibility(View.GONE);
            mLlalert.setVisibility(View.GONE);
            mNobid.setVisibility(View.VISIBLE);
            mNobid.setText(getResources().getString(R.string.specialmger_over));
        } else if ("bidding".equals(bidStatus)) {//已出价
            mLlbidprice.setVisibility(View.GONE);
            mNobid.setVisibility(View.GONE);
            mLlpay.setVisibility(View.GONE);
            mLlalert.setVisibility(View.GONE);
            mLlalreadybid.setVisibility(View.VISIBLE);
            mBidded.setText(new SpanUtils().append(getResources().getString(R.string.specialdetail_bided) + getResources().getString(R.string.rmb_symbolno)).setFontSize(SizeUtils.dp2px(13)).append("" + product.bidding_content.bidding_price).setFontSize(SizeUtils.dp2px(14)).create());
            mCountdown1.start(TimeUtils.string2Millis(product.auction_expired_at) - System.currentTimeMillis());
        }
    }

    /**
     * Shows the result heading with bidders_count in parentheses, then gives the list a new
     * adapter built from the given records, isManager and the hammer record.
     */
    private void showResultList(SpecialProduct product, List<BiddingContent> bidding_records) {
        resulttile.setVisibility(View.VISIBLE);
        resulttile.setText(getString(R.string.specialdetail_result)
                + " (" + product.bidders_count + "人)");
        resultline.setVisibility(View.VISIBLE);
        gap.setVisibility(View.VISIBLE);
        mLv.setAdapter(new BXBidresultAdapter(this, bidding_records, isManager, product.auction_hammer_record));
        mLv.setVisibility(View.VISIBLE);
    }

    /**
     * Before the start: reminder row, both prices tinted #37a963 and a countdown to
     * auction_started_at. The length is that time in milliseconds minus now, so an item starting
     * in 90 seconds counts down from 90000.
     */
    private void detail5Show(SpecialProduct product) {
        mLlalert.setVisibility(View.VISIBLE);
        mPrice.setTextColor(Color.parseColor("#37a963"));
        mStopprice.setTextColor(Color.parseColor("#37a963"));

        mCountdownalert.start(TimeUtils.string2Millis(product.auction_started_at) - System.currentTimeMillis());
    }

    /**
     * Ended without pass. A hammer bidder who has neither defaulted nor paid gets the hammer price
     * and the pay row. Everyone else gets the over text, with a marker in #ff4400 appended when
     * the hammer bidder has already paid.
     */
    private void detail4Show(SpecialProduct product) {
        llone.setVisibility(View.VISIBLE);
        if (product.is_hammer_bidder && !product.is_hammer_defaulted && !product.is_hammer_paid) {
            //  锤下
            mImmdprice.setText(new SpanUtils()
                    .append(mContext.getResources().getString(R.string.rmb_symbolno))
                    .setFontSize(SizeUtils.dp2px(13))
                    .append("" + product.auction_hammer_record.bidding_price)
                    .setFontSize(SizeUtils.dp2px(14))
                    .create());
            mLlpay.setVisibility(View.VISIBLE);
            // The pay countdown starts only when a payment deadline is present.
            if (!TextUtils.isEmpty(product.hammer_expired_at)) {
                mCountdownpay.start(TimeUtils.string2Millis(product.hammer_expired_at) - System.currentTimeMillis());
            }

        } else {
            if (product.is_hammer_bidder && product.is_hammer_paid) {
                mNobid.setText(new SpanUtils().append(getResources().getString(R.string.specialmger_over))
                        .append("(已付)")
                        .setForegroundColor(Color.parseColor("#ff4400"))
                        .setFontSize(14, true)
                        .create());
            } else {
                mNobid.setText(getResources().getString(R.string.specialmger_over));
            }
            mNobid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the container and the over text with whatever text it already holds.
     */
    private void detail3Show(SpecialProduct product) {
        llone.setVisibility(View.VISIBLE);
        mNobid.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the already-bid panel with the user's price from bidding_content and a countdown to
     * auction_expired_at; bidding_content must be non-null here.
     */
    private void detail2Show(SpecialProduct product) {
        llone.setVisibility(View.VISIBLE);
        mLlalreadybid.setVisibility(View.VISIBLE);
        mBidded.setText(new SpanUtils().append(getResources().getString(R.string.specialdetail_bided) + getResources().getString(R.string.rmb_symbolno)).setFontSize(SizeUtils.dp2px(13)).append("" + product.bidding_content.bidding_price).setFontSize(SizeUtils.dp2px(14)).create());
        mCountdown1.start(TimeUtils.string2Millis(product.auction_expired_at) - System.currentTimeMillis());
    }

    /**
     * Bid panel for a running auction. Guests see no panel. Logged-in users are tested in order:
     * with neither the product nor the auction permission the panel is hidden; the item's own user
     * (saved supplier equal to product.user) sees it without input, with the bid-self notice; a
     * non-manager gets the price input; a manager gets the manager notice instead. The end
     * countdown starts in every case, visible or not.
     */
    private void detail1Show(SpecialProduct product) {
        llone.setVisibility(View.VISIBLE);
        if (AppUtils.isLogin(this)) {
            String su = SharePrefsUtil.getInstance().getString("supplier");
            String pu = product.user;
            if (!isProduct && !isAuction) {//过期会员
                mLlbidprice.setVisibility(View.GONE);
            } else if (su.equals(pu)) {//自己拍卖
                mLlbidprice.setVisibility(View.VISIBLE);
                ll_input_price.setVisibility(View.GONE);
                remaind.setVisibility(View.GONE);
                mCountdown.setVisibility(View.GONE);
                top_text.setVisibility(View.GONE);
                manager_no_price.setVisibility(View.VISIBLE);
                manager_no_price.setText(getString(R.string.specialdetail_bid_self));
            } else if (!isManager) {//vip
                mLlbidprice.setVisibility(View.VISIBLE);
                ll_input_price.setVisibility(View.VISIBLE);
                top_text.setVisibility(View.VISIBLE);
                manager_no_price.setVisibility(View.GONE);
            } else {
                mLlbidprice.setVisibility(View.VISIBLE);
                ll_input_price.setVisibility(View.GONE);
                top_text.setVisibility(View.GONE);
                manager_no_price.setVisibility(View.VISIBLE);
                manager_no_price.setText(getString(R.string.specialdetail_bid_manager));
            }
        } else {
            mLlbidprice.setVisibility(View.GONE);
        }

        mCountdown.start(TimeUtils.string2Millis(product.auction_expired_at) - System.currentTimeMillis());
    }

    @Override
    public void hideLoading() {
        if (alertLoadingDialog != null) {
            alertLoadingDialog.dismiss();
        }
    }

    /**
     * After a bid: if the returned product marks this user as hammer bidder, the screen switches
     * straight to the pay row with the hammer price, the pay countdown and the records list.
     * Otherwise a success dialog opens. Both paths then reload through noticeRefresh.
     */
    @Override
    public void bidSuccess(SpecialProduct product) {
        //出价成功,判断是否要去支付
        if (product.is_hammer_bidder) {
            mImmdprice.setText(new SpanUtils().append(mContext.getResources().getString(R.string.rmb_symbolno)).setFontSize(SizeUtils.dp2px(13)).append("" + product.auction_hammer_record.bidding_price).setFontSize(SizeUtils.dp2px(14)).create());
            mLlpay.setVisibility(View.VISIBLE);
            mLlbidprice.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(product.hammer_expired_at)) {
                mCountdownpay.start(TimeUtils.string2Millis(product.hammer_expired_at) - System.currentTimeMillis());
            }
            if (product.bidding_records != null && product.bidding_records.size() > 0) {
                resulttile.setVisibility(View.VISIBLE);
                resulttile.setText(getString(R.string.specialdetail_result)
                        + " (" + product.bidders_count + "人)");
                resultline.setVisibility(View.VISIBLE);
                gap.setVisibility(View.VISIBLE);
                mLv.setAdapter(new BXBidresultAdapter(this, product.bidding_records, isManager, product.auction_hammer_record));
                mLv.setVisibility(View.VISIBLE);
            }


            // Stored so that pay() sends the product returned by the bid.
            this.specialProduct = product;
            noticeRefresh();
        } else {
            showDialog("提交成功");
            noticeRefresh();
        }

    }

    /**
     * Reloads this item and posts SpecialBidEvent flag 1 to other subscribers; this screen itself
     * acts only on flag 6.
     */
    private void noticeRefresh() {
        iSpecialDetail.getProductData(oid);
        EventBus.getDefault().post(new SpecialBidEvent(1));
    }

    private void showDialog(String s) {
        DialogBidSuccess dialogBidSuccess = new DialogBidSuccess(this, s);
        dialogBidSuccess.show();
    }

    @Override
    public void alertSuccess(String a) {//提醒成功
        // Shows the given message, then posts flag 3.
        showMsg(a);
        EventBus.getDefault().post(new SpecialBidEvent(3));
    }

    @Override
    protected void initEvents() {
        // Registered here and unregistered in onDestroy, so onEventMainThread is called only while
        // the activity exists.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Flag 6 hides the pay row at once and reloads the item. Every other flag is ignored,
     * including the 1 and 3 this screen posts itself.
     */
    public void onEventMainThread(SpecialBidEvent event) {
        if (event.flag == 6) {
            mLlpay.setVisibility(View.GONE);
            iSpecialDetail.getProductData(oid);
        }
    }

    /**
     * Any of the four countdowns ending requests the item again so the panels can follow its new
     * state.
     */
    @Override
    public void onEnd(CountdownView cv) {
        iSpecialDetail.getProductData(oid);
    }

    /**
     * Builds one Gson on first use and parses the pay order. On result true it hands the WeChat
     * fields and the fixed Sign=WXPay value to WeChatPayUtil, with this activity as the pay
     * listener; otherwise it shows msg. pay_data must be present whenever result is true.
     */
    @Override
    public void getPayOrderSuccess(String json) {
        if (mGson == null) {
            mGson = new Gson();
        }
        PayOrderBean payOrderBean = mGson.fromJson(json, PayOrderBean.class);
        if (payOrderBean.result) {
            WeChatPayUtil.pay(mContext, payOrderBean.pay_data.appid, payOrderBean.pay_data.sign, payOrderBean.pay_data.partnerid, "Sign=WXPay", payOrderBean.pay_data.noncestr, payOrderBean.pay_data.timestamp, payOrderBean.pay_data.prepayid, mSelf);
        } else {
            showMsg(payOrderBean.msg);
        }
    }

    @Override
    public void getPayOrderFailed(String m) {
        showMsg(m);
    }

    @Override
    public void getCategorySuccess(String json) {

    }

    /**
     * Acts only when one is true. WXPAY_VIP calls CommonUtils.payTemp with 2000, 5 and
     * ORDER_TYPE_THREE, and CONTACT_SERVICE calls ContactUtil.getCSD with the saved TOKEN; other
     * ids are ignored.
     */
    @Override
    public void onAlertDialogItemClick(boolean one, int id) {
        switch (id) {
            case WXPAY_VIP:
                if (one) {
                    CommonUtils.payTemp("2000", 5, Constants.ORDER_TYPE_THREE);
                }
                break;
            case CONTACT_SERVICE:
                if (one) {
                    new ContactUtil(mSelf).getCSD(mSelf, SharePrefsUtil.getInstance().getString("TOKEN"));
                }
                break;
        }
    }

    /**
     * order_id from the last showData; it is null before that runs.
     */
    public String getOrder_id() {
        return order_id;
    }

    @Override
    public void onResponse(String url, int requestCode, String result) {
        // Only IS_TL_USEFULL responses are handled, and only by logging the result.
        switch (requestCode) {
            case IS_TL_USEFULL:
                LogUtils.e("sss", "是否可用通联支付：" + result);
                break;
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String error) {
        // Any failed request shows its error text.
        showMsg(error);
    }


}

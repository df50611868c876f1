/*
 * Shows the detail page of one uploaded product, identified by the "id" intent extra, and adapts
 * it to who is viewing. initViews wires the click and countdown listeners and asks iSpecialDetail
 * for the product data. The result comes back through showData, which fills the image gallery, the
 * video thumbnail, the bid list and a status panel. The isManager flag, read from shared
 * preferences, decides whether every bid record is listed or, for special-mode products, only the
 * current supplier's own records. showData stores mVideoPath and mHDImgs, and the click listeners
 * read them later, so those clicks do nothing useful until data has arrived.
 */
package com.pritania.app.myorder.special;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.VideoPlayActivity;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.myorder.bean.BiddingContent;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.special.adapters.BXBidresultAdapter;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.myorder.utilslibary.util.TimeUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.myorder.views.countdownview.CountdownView;
import com.pritania.app.specailproduct.ShowImagesDetailActivity;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.MyAdGallery;
import com.pritania.app.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class SpecialUploadDetailActivity extends BaseActivity implements ISpecislDetailView, CountdownView.OnCountdownEndListener {
    LinearLayout mHeaderLlBack;
    TextView mHeaderTxtTitle;
    TextView mPname;
    TextView mPrice;
    TextView mStopprice;
    MyListView mLv;
    TextView mNobid;
    CountdownView mCountdownalert;
    TextView mAlert;
    LinearLayout mLlalert;
    TextView gap;
    TextView resulttile;
    TextView resultline;
    TextView mBefore;
    TextView nobidl;
    CountdownView countdown;
    TextView nobidr;
    LinearLayout llnobid;
    ImageView ivVideo;

    /* 图片轮播*/
    com.pritania.app.view.MyAdGallery mImageVp;
    LinearLayout ovalLayout;
    ImageView ivMode;

    private ISpecialDetail iSpecialDetail;
    private AlertLoadingDialog alertLoadingDialog;
    private String oid;
    /**
     * Three copies of the same drawable, passed to the gallery together with mImgs on each start
     * call.
     */
    private int[] imageId = new int[]{R.drawable.plugin_camera_no_pictures, R.drawable.plugin_camera_no_pictures, R.drawable.plugin_camera_no_pictures};
    /**
     * Both arrays are filled in showData with the same rewritten URLs. mHDImgs is the one sent to
     * ShowImagesDetailActivity.
     */
    private String[] mImgs, mHDImgs;
    private String mVideoPath;
    boolean isManager;
    private boolean mIsmanager;

    @Override protected int contentView() {
        return R.layout.acticity_upload_detail;
    }

    /**
     * initViews reads iSpecialDetail and oid, so both are assigned before the base class onCreate
     * runs. isManager is read here once and is not refreshed for the life of the activity.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        isManager = SharePrefsUtil.getInstance().getBoolean("special_auction_manage");
        iSpecialDetail = new SpecialDetail(this);
        oid = getIntent().getStringExtra("id");
        super.onCreate(savedInstanceState);
    }

    @Override protected void initViews() {
        // mVideoPath stays empty until showData finds a video, so taps before that, or on products
        // without video, open nothing.
        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (!TextUtils.isEmpty(mVideoPath)) {
                    Intent intent = new Intent(mContext, VideoPlayActivity.class);
                    intent.putExtra("url", mVideoPath);
                    startActivity(intent);
                }
            }
        });
        // Built before the data request is sent, so a showLoading call that arrives during the
        // request finds a dialog to show. showLoading and hideLoading both skip the call while the
        // dialog is null.
        alertLoadingDialog = new AlertLoadingDialog(this).builder().setMsg(getResources().getString(R.string.loadingHint));
        mHeaderTxtTitle.setText(getResources().getString(R.string.specialdetail_title));
        //获取货品详情
        iSpecialDetail.getUploadProductData(oid);

  /* 设置图片点击监听 */
        mImageVp.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
            // Sends the tapped index and the whole mHDImgs array. If no images were loaded, the
            // array is null.
            @Override public void onItemClick(int postion) {
                Intent intent = new Intent(SpecialUploadDetailActivity.this, ShowImagesDetailActivity.class);
                intent.putExtra("ID", postion);
                intent.putExtra("urls", mHDImgs);
                startActivity(intent);
            }
        });
        // Both countdown views report their end to onEnd in this activity.
        mCountdownalert.setOnCountdownEndListener(this);
        countdown.setOnCountdownEndListener(this);
    }

    /**
     * Only the back header is handled, and it closes the activity. Other ids fall through with no
     * action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
        }
    }

    @Override public void showLoading() {
        if (alertLoadingDialog != null) {
            alertLoadingDialog.show();
        }
    }

    @Override public void hideLoading() {
        if (alertLoadingDialog != null) {
            alertLoadingDialog.dismiss();
        }
    }

    @Override public void showFaild(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override public void alertSuccess(String message) {

    }

    /**
     * Renders one product. Steps: mode icon (auction_mode 0 gives the normal icon, anything else
     * gives the special icon), title, images, video, bid list, and finally one status panel chosen
     * from the review and auction flags.
     */
    @Override public void showData(SpecialProduct productsEntity) {
        /*0-正常供应，1-专场供应*/
        if (productsEntity.auction_mode == 0) {
            ivMode.setImageResource(R.drawable.ic_product_mode_0);
        } else {
            ivMode.setImageResource(R.drawable.ic_product_mode_1);
        }
        mPname.setText(productsEntity.title);

    /*图片*/
        if (productsEntity.images != null && productsEntity.images.size() > 0) {
            int size = productsEntity.images.size();
            mImgs = new String[size];
            mHDImgs = new String[size];
            // Each URL has "400x400" swapped for "1920x1920". For example, ".../a_400x400.jpg"
            // becomes ".../a_1920x1920.jpg". A URL without that text is kept as it is.
            for (int index = 0; index < size; index++) {
                String src = productsEntity.images.get(index);
                mImgs[index] = src.replace("400x400", "1920x1920");
                mHDImgs[index] = src.replace("400x400", "1920x1920");
            }
        }

    /*图片轮播*/
        mImageVp.start(this, mImgs, imageId, 3000, ovalLayout, R.drawable.dot_focused, R.drawable.dot_normal);

    /*视频*/
        if (productsEntity.videos != null && productsEntity.videos.size() > 0) {
            // Only the first video is used, both for the thumbnail and for playback.
            mVideoPath = productsEntity.videos.get(0);
            // The first frame comes from the net and is shown when it arrives.
            AppUtils.showNetVideoBitmap(ivVideo, mVideoPath);
            ivVideo.setVisibility(View.VISIBLE);
        }

        // Only the supplier special-mode branch fills this list. The other branches pass
        // bidding_records straight to showResultList.
        List<BiddingContent> mResultList = null;
    /*最新出价状态列表*/
        if (isManager) {//平台运营后台信息
            // A manager sees every record whatever the auction mode. With no records, the result
            // title, line, gap and list stay as the layout left them.
            if (productsEntity.bidding_records != null && productsEntity.bidding_records.size() > 0) {
                showResultList(productsEntity, productsEntity.bidding_records);
            }
        } else {
            if (productsEntity.auction_mode == 0) { //供应商自己的后台，正常供应 显示所有的出价记录
                if (productsEntity.bidding_records != null && productsEntity.bidding_records.size() > 0) {
                    showResultList(productsEntity, productsEntity.bidding_records);
                }
            } else {
                //供应商自己的后台，专场供应显示自己的出价记录
                String supplier = SharePrefsUtil.getInstance().getString("supplier");
                // Keeps only the records whose user equals the stored "supplier" value. If none
                // match, the list section is not shown.
                mResultList = new ArrayList<>();

                if (productsEntity.bidding_records != null) {
                    for (BiddingContent content : productsEntity.bidding_records) {
                        if (content.user.equals(supplier)) {
                            mResultList.add(content);
                        }
                    }
                }
                if (!mResultList.isEmpty()) {
                    showResultList(productsEntity, mResultList);
                }
            }
        }

    /*审核、竞拍状态展示*/
        if (!productsEntity.is_available && !productsEntity.is_auction_ended) {//待审核
            detailcheckingShow(productsEntity);
        } else if (!productsEntity.is_auction_ended && productsEntity.is_available) {//已审核：待竞拍，竞拍开始
            detailcheckedShow(productsEntity);
        } else if (productsEntity.is_auction_ended && !productsEntity.is_available) {//审核失败
            detail1Show(productsEntity);
        } else if (productsEntity.is_auction_ended && !productsEntity.is_auction_pass) {//竞拍失败
            detail4Show(productsEntity);
        } else if (productsEntity.is_auction_ended && productsEntity.is_auction_pass) {//竞拍成功
            detail2Show(productsEntity);
        }
    }

    @Override public void getCategorySuccess(String keyConstraint) {

    }

    @Override public void checkSuccess(String message) {

    }

    @Override public void uncheckSuccess(String message) {

    }

    @Override public void bidSuccess(SpecialProduct data) {

    }

    /**
     * Shows the result title, divider and gap, then gives the list a new BXBidresultAdapter over
     * the records passed in. isManager goes to the adapter so it can render rows per role.
     */
    private void showResultList(SpecialProduct productsEntity, List<BiddingContent> mResultList) {
        resulttile.setVisibility(View.VISIBLE);
        // The count comes from bidders_count, not from the list's size. So with 5 bidders the
        // title ends in " (5人)" even when the list holds only the supplier's own records.
        resulttile.setText(getString(R.string.specialdetail_result) + " (" + productsEntity.bidders_count + "人)");
        resultline.setVisibility(View.VISIBLE);
        gap.setVisibility(View.VISIBLE);
        //填充结果列表
        BXBidresultAdapter adapter = new BXBidresultAdapter(SpecialUploadDetailActivity.this, mResultList, isManager);
        mLv.setAdapter(adapter);
        mLv.setVisibility(View.VISIBLE);
    }

    /**
     * Pending review: prices, a yellow alert bar, and a countdown to the end of the auction if it
     * has started, otherwise to its start.
     */
    private void detailcheckingShow(SpecialProduct productsEntity) {
        //待审核
        mPrice.setText(mContext.getResources().getString(R.string.special_grab_2) + productsEntity.auction_starting_price);
        mStopprice.setText(mContext.getResources().getString(R.string.specialdetail_expert_price) + productsEntity.expected_price);

        mLlalert.setVisibility(View.VISIBLE);
        mLlalert.setBackgroundColor(Color.parseColor("#f1bf1b"));
        if (productsEntity.is_auction_started) {//竞拍中
            mBefore.setText(getResources().getString(R.string.special_remaindre));
            // Remaining time is the parsed expiry in milliseconds minus now. For example, an
            // expiry 90 000 ms after now starts a 90-second countdown.
            mCountdownalert.start(TimeUtils.string2Millis(productsEntity.auction_expired_at) - System.currentTimeMillis());
            mAlert.setText(getResources().getString(R.string.specialupload_checking));
        } else {//待竞拍
            // Before the auction starts, the countdown targets auction_started_at, and mBefore
            // keeps whatever text it already had.
            mCountdownalert.start(TimeUtils.string2Millis(productsEntity.auction_started_at) - System.currentTimeMillis());
            mAlert.setText(getResources().getString(R.string.special_afterbid) + getResources().getString(R.string.specialupload_checking));
        }
    }

    /**
     * Same layout as detailcheckingShow but with a green bar and the reviewed texts. It runs for
     * products that are available and whose auction has not ended.
     */
    private void detailcheckedShow(SpecialProduct productsEntity) {
        mPrice.setText(mContext.getResources().getString(R.string.special_grab_2) + productsEntity.auction_starting_price);
        mStopprice.setText(mContext.getResources().getString(R.string.specialdetail_expert_price) + productsEntity.expected_price);
        mLlalert.setVisibility(View.VISIBLE);
        mLlalert.setBackgroundColor(Color.parseColor("#37a963"));

        if (productsEntity.is_auction_started) {//竞拍中
            mBefore.setText(getResources().getString(R.string.special_remaindre));
            mCountdownalert.start(TimeUtils.string2Millis(productsEntity.auction_expired_at) - System.currentTimeMillis());
            mAlert.setText(getResources().getString(R.string.specialupload_checked));
        } else {//待竞拍
            mCountdownalert.start(TimeUtils.string2Millis(productsEntity.auction_started_at) - System.currentTimeMillis());
            mAlert.setText(getResources().getString(R.string.special_afterbid) + getResources().getString(R.string.specialupload_checked));
        }
    }

    /**
     * Reached only when the auction ended on an available product that did not pass. It shows one
     * of three outcomes: defaulted, paid, or awaiting payment with a countdown.
     */
    private void detail4Show(SpecialProduct productsEntity) {
        //    竞拍失败
        mPrice.setText(mContext.getResources().getString(R.string.special_grab_2) + productsEntity.auction_starting_price);
        mStopprice.setText(mContext.getResources().getString(R.string.specialdetail_expert_price) + productsEntity.expected_price);
        // 是否 流标
        if (productsEntity.is_hammer_defaulted) {//流拍了
            mNobid.setText(getResources().getString(R.string.specialmger_closedeal));
            llnobid.setBackgroundColor(Color.parseColor("#cc8f66"));
        } else {
            if (productsEntity.is_hammer_paid) {
                // The text is the "over" string followed by "(已付)". The colour and font size are
                // set after the second append. The side labels and countdown are hidden because
                // payment is done.
                mNobid.setText(new SpanUtils().append(getResources().getString(R.string.specialmger_over))
                        .append("(已付)")
                        .setForegroundColor(Color.parseColor("#ff4400"))
                        .setFontSize(14, true)
                        .create());
                nobidl.setVisibility(View.GONE);
                nobidr.setVisibility(View.GONE);
                countdown.setVisibility(View.GONE);
            } else {
                mNobid.setText(getResources().getString(R.string.specialmger_over));
                nobidl.setVisibility(View.VISIBLE);
                nobidr.setVisibility(View.VISIBLE);
                countdown.setVisibility(View.VISIBLE);

                // With no hammer_expired_at, the countdown and its labels are visible but no
                // countdown is started.
                if (!TextUtils.isEmpty(productsEntity.hammer_expired_at))
                    countdown.start(TimeUtils.string2Millis(productsEntity.hammer_expired_at) - System.currentTimeMillis());
            }
        }
        //结果
        llnobid.setVisibility(View.VISIBLE);
    }

    /**
     * Auction ended on an available product and passed. It shows only the prices and the "over"
     * text, and does not touch the countdowns or the alert bar.
     */
    private void detail2Show(SpecialProduct productsEntity) {

        //竞拍成功
        mPrice.setText(mContext.getResources().getString(R.string.special_grab_2) + productsEntity.auction_starting_price);
        mStopprice.setText(mContext.getResources().getString(R.string.specialdetail_expert_price) + productsEntity.expected_price);

        mNobid.setText(getResources().getString(R.string.specialmger_over));
        mNobid.setVisibility(View.VISIBLE);
        //结果
        llnobid.setVisibility(View.VISIBLE);
    }

    /**
     * Review failed: auction ended on an unavailable product. It shows the prices and the
     * not-reviewed text in the result bar.
     */
    private void detail1Show(SpecialProduct productsEntity) {

        //审核失败
        mPrice.setText(mContext.getResources().getString(R.string.special_grab_2) + productsEntity.auction_starting_price);
        mStopprice.setText(mContext.getResources().getString(R.string.specialdetail_expert_price) + productsEntity.expected_price);
        //结果
        mNobid.setText(getResources().getString(R.string.specialupload_nochecked));
        llnobid.setVisibility(View.VISIBLE);
    }

    /**
     * Called when mCountdownalert or countdown finishes, as registered in initViews. The page is
     * not redrawn when a countdown ends.
     */
    @Override public void onEnd(CountdownView cv) {

    }
}

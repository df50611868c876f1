/*
 * Shows an unpaid auction order passed in through the intent, lets the user pick a delivery
 * address, and starts payment. onCreate reads the product, position and pay flag extras, fills the
 * screen through initView and setData, then asks OrderStatus for the address list; showAddress
 * takes the first entry it receives as the default. The address can also change through the
 * picker's activity result or through AdsEvent posts on the event bus, and each path ends in
 * setAddress. Tapping pay sends a GET check tagged IS_TL_USEFUL, and onResponse either submits the
 * order with commintSproduct or offers a customer-service dialog. confirmShipSuccess hands the
 * order to PayActivity and closes this screen.
 */
package com.pritania.app.myorder;

import com.android.volley.Request;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.myorder.bean.Address;
import com.pritania.app.myorder.bean.Data;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.myorder.dialogs.TipesDialog;
import com.pritania.app.myorder.eventbean.AdsEvent;
import com.pritania.app.myorder.eventbean.OrderStatusEvent;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.myorder.utilslibary.util.TimeUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.myorder.views.countdownview.CountdownView;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.ContactUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class SpecialDetailActivity extends BaseActivity implements IOrderSatusView, View.OnClickListener, VolleyUtils.OnDownDataCompletedListener {

    /**
     * Request tag for the pay pre-check; onResponse switches on it, so it must stay distinct from
     * any other tag sent with this listener.
     */
    private static final int IS_TL_USEFUL = 9;

    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    TextView mOrderNum;
    TextView mPaystatus;
    TextView mTvName;
    TextView mAddress;
    RelativeLayout mOrderRlAddress;
    ImageView mIvshopcar;
    LinearLayout mNormal;
    TextView mPname;
    TextView mDealprice;
    TextView mStartprice;
    RelativeLayout mSpecialoffer;
    TextView mTprcie;
    TextView mRemainder;
    CountdownView mCountdown;
    TextView mProductprice;
    private IOrderStatus orderStatus;
    private TextView mCancelOrder;
    private TextView mPay;
    private TextView mDelivery;
    private TextView mViewLogtis;
    private TextView mConfrimship;
    private TextView mAccountremainder;
    private TextView mCustomerservice;
    private TextView mClosedeal;
    private TextView mViewdetail;
    private TextView mAlterprice;
    private TextView mRejectapply;
    private TextView mAgreereturn;
    private TextView mRefund;
    private TextView mRefunding;
    private TextView mAppeal;
    private TextView mAppealing;
    private TextView mDealmoney;
    private TextView mPaymentcash;
    private TextView mTotal;
    private TextView mWarning;
    private TextView mView_logtis;
    private TextView mPaymentlabel1;
    private TextView mPaymentlabel;
    private TextView mOther;
    private TextView mLine;
    private String groupPosition;
    private String id;
    private AlertLoadingDialog alertLoadingDialog;
    private TipesDialog tipesDialogConfirmShip;
    private TipesDialog tipesDialog;
    private OrderStatusEvent orderStatusEvent;
    private Address address;//收货地址数据模型
    /**
     * Id of the selected address. It starts empty rather than null, is sent to the picker, and is
     * compared against edited addresses in onEventMainThread.
     */
    private String ChoiceAdsId = "";
    /**
     * Pay flag from the intent, 9 when absent, forwarded to PayActivity as payflag.
     */
    private int mSpayflag;
    /**
     * Caller's list position of this order, -1 when absent, forwarded unchanged to PayActivity.
     */
    private int curposition = -1;
    private SpecialProduct mSpecialProduct;
    private AlertLoadingDialog mLoadingDialog;
    private SpecialDetailActivity mSelf;
    private Gson mGson = new Gson();

    @Override
    protected int contentView() {
        return R.layout.activity_specialorder_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so AdsEvent posts reach onEventMainThread
        // only while the activity is alive.
        EventBus.getDefault().register(this);
        mSpayflag = getIntent().getIntExtra("spayflag", 9);
        curposition = getIntent().getIntExtra("position", -1);
        // initView and setData dereference this product and its auction_hammer_record, so callers
        // must pass a product extra.
        mSpecialProduct = (SpecialProduct) getIntent().getSerializableExtra("product");
        mSelf = this;
        initView();
        // The cast is needed to call getAddressList on the concrete OrderStatus.
        orderStatus = new OrderStatus(this);
        ((OrderStatus) orderStatus).getAddressList();
    }

    private void initView() {
        // Serves showLoading and HideLoading; the pay flow uses its own mLoadingDialog.
        alertLoadingDialog = new AlertLoadingDialog(this).builder().setMsg(getResources().getString(com.pritania.app.R.string.loadingHint));
        mHeader_txt_title.setText(getResources().getString(com.pritania.app.R.string.orderstatus_title));
        mOrderNum.setText(getResources().getString(com.pritania.app.R.string.orderlogtis_num) + mSpecialProduct.order_id);
        // These views are looked up by hand. mPay is the same pay view that the injector's click
        // listener is bound to.
        mCancelOrder = (TextView) findViewById(R.id.cancelorder);
        mPay = (TextView) findViewById(R.id.pay);
        mDelivery = (TextView) findViewById(R.id.delivery);
        mViewLogtis = (TextView) findViewById(R.id.viewlogtis);
        mConfrimship = (TextView) findViewById(R.id.confrimship);
        mAccountremainder = (TextView) findViewById(R.id.accountremainder);
        mCustomerservice = (TextView) findViewById(R.id.Customerservice);
        mClosedeal = (TextView) findViewById(R.id.closedeal);
        mViewdetail = (TextView) findViewById(R.id.viewdetail);
        mAlterprice = (TextView) findViewById(R.id.alterprice);
        mRejectapply = (TextView) findViewById(R.id.rejectapply);
        mAgreereturn = (TextView) findViewById(R.id.agreereturn);
        mRefund = (TextView) findViewById(R.id.refund);
        mRefunding = (TextView) findViewById(R.id.refunding);
        mAppeal = (TextView) findViewById(R.id.appeal);
        mAppealing = (TextView) findViewById(R.id.appealing);
        mWarning = (TextView) findViewById(R.id.warning);
        setData();
    }

    @Override
    public void showLoading(String msg) {
        if (alertLoadingDialog != null) {
            alertLoadingDialog.show(msg);
        }
    }

    @Override
    public void showFaild(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void cancelSuccess() {
    }

    @Override
    public void HideLoading() {
        if (alertLoadingDialog != null) {
            alertLoadingDialog.dismiss();
        }
    }

    @Override
    public void showData(Data datas) {
        if (datas.data.size() <= 0) {
            return;
        }
    }

    @Override
    public void confirmShipSuccess() {
        // A minimal Supplier holding only the order id and the winning bid as text, passed to
        // PayActivity as the supplier extra with order_type "0".
        Supplier supplier = new Supplier();
        supplier.ID = mSpecialProduct.order_id;
        supplier.PayTotalPrice = mSpecialProduct.auction_hammer_record.bidding_price + "";
        Bundle bundle = new Bundle();
        bundle.putInt("position", curposition);
        bundle.putInt("payflag", mSpayflag);
        bundle.putString("order_type", "0");
        bundle.putSerializable("supplier", supplier);
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing here means going back from PayActivity does not return to this detail screen.
        finish();
    }

    @Override
    public void alterPriceSuccess(Data data) {
    }

    @Override
    public void onClick(View v) {
        // The pay button, the address row and the back button all reach this method through the
        // injector's listeners.
        switch (v.getId()) {
            case R.id.pay:
                pay(0);
                break;
            case R.id.order_rl_address://选择收货地址
                selectAds();
                break;
            case R.id.header_ll_back:
                finish();
                break;
        }
    }

    private void selectAds() {
        Intent intent = new Intent(this, AdsMangerActivity.class);
        intent.putExtra("ChoiceAdsId", ChoiceAdsId);
        // onActivityResult does not check request code 1; it keys on result code 2 instead.
        startActivityForResult(intent, 1);
    }

    @Override
    public void showAddress(List<Address> data) {
        // An empty list leaves address as it was; if it is still null, pay shows the
        // choose-address message.
        if (data.size() > 0) {
            address = data.get(0);
            ChoiceAdsId = address.AddresId;
            setAddress();
        }
    }

    private void pay(int index) {
        // Payment needs a delivery address. With none chosen the user is prompted and no request
        // is sent.
        if (address == null) {
            showMsg(getResources().getString(R.string.specialdetail_chioseads));
            return;
        }
        // Non-cancelable so back cannot dismiss it while the check is pending; onResponse and
        // onFailure both dismiss it.
        mLoadingDialog = new AlertLoadingDialog(mSelf);
        mLoadingDialog.builder().setCancelable(false).show();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        // Sends a GET with an empty map to the IS_TL_USEFUL endpoint; the reply comes to this
        // activity's onResponse or onFailure under tag IS_TL_USEFUL.
        VolleyUtils.volleyRequest(this, HttpUrl.IS_TL_USEFUL, paramsMap, paramsMap, Request.Method.GET, IS_TL_USEFUL, mSelf);
    }

    private void setData() {
        mNormal.setVisibility(View.GONE);//一般商品
        mSpecialoffer.setVisibility(View.VISIBLE);//活动商品
        mPaystatus.setText(getResources().getString(com.pritania.app.R.string.specialdetail_unpay));
        // Both price displays use the winning bid, auction_hammer_record.bidding_price, not the
        // starting price.
        mProductprice.setText(getResources().getString(com.pritania.app.R.string.rmb_symbolno) + mSpecialProduct.auction_hammer_record.bidding_price);
        // The label is 15dp dark gray and the amount 17dp orange-red; each font size and colour
        // call styles the text appended just before it.
        mTprcie.setText(new SpanUtils()
                .append(mContext.getResources().getString(com.pritania.app.R.string.orderlist_total))
                .setFontSize(SizeUtils.dp2px(15)).setForegroundColor(Color.parseColor("#323232"))
                .append(mContext.getResources().getString(com.pritania.app.R.string.rmb_symbolno) + mSpecialProduct.auction_hammer_record.bidding_price)
                .setFontSize(SizeUtils.dp2px(17)).setForegroundColor(Color.parseColor("#ff4400"))
                .create());
        // Only the first image is used, with "!250" appended to its URL.
        if (mSpecialProduct.images != null && mSpecialProduct.images.size() > 0) {
            ImageLoader.loadImage(mContext, mSpecialProduct.images.get(0) + "!250", mIvshopcar);
        } else {
            ImageLoader.loadImage(mContext, "", mIvshopcar);
        }
        mPname.setText(mSpecialProduct.title);
        mStartprice.setText(mContext.getResources().getString(R.string.special_grab)
                + mContext.getResources().getString(R.string.rmb_symbolno) + mSpecialProduct.auction_starting_price);
        mDealprice.setText(new SpanUtils()
                .append(mContext.getResources().getString(R.string.special_currentrate))
                .setFontSize(SizeUtils.dp2px(13))
                .append(mContext.getResources().getString(R.string.rmb_symbolno) + mSpecialProduct.auction_hammer_record.bidding_price)
                .setFontSize(SizeUtils.dp2px(15))
                .create());
        mPay.setVisibility(View.VISIBLE);
        mRemainder.setVisibility(View.VISIBLE);
        mCountdown.setVisibility(View.VISIBLE);
        // Remaining time is the expiry parsed to epoch millis minus now; an expiry 90 s ahead
        // gives l = 90000. With no expiry string the countdown is shown but never started.
        if (!TextUtils.isEmpty(mSpecialProduct.hammer_expired_at)) {
            Long l = TimeUtils.string2Millis(mSpecialProduct.hammer_expired_at) - System.currentTimeMillis();
            mCountdown.start(l);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with data is handled; any other result leaves the current address in
        // place.
        if (resultCode == 2 && data != null) {
            address = (Address) data.getSerializableExtra("address");
            ChoiceAdsId = data.getStringExtra("ChoiceAdsId");
            setAddress();
        }
    }

    private void setAddress() {
        mAddress.setVisibility(View.VISIBLE);
        // Puts name and telephone on one line, joined by the comfrim_space string.
        mTvName.setText(address.Addressee + getResources().getString(R.string.comfrim_space) + address.Telephone);
        mAddress.setText(address.FullAddress);
    }

    /**
     * Flag 2 clears the address, so pay will prompt again. Flag 3 adopts the event's address as
     * the selection. Flag 1 refreshes only when the edited address is the one currently chosen.
     * Any other flag is ignored.
     */
    public void onEventMainThread(AdsEvent event) {
        if (2 == event.flag) {
            address = null;
            showAdd();
        } else if (3 == event.flag) {
            address = event.address;
            ChoiceAdsId = address.AddresId;
            setAddress();
        } else if (1 == event.flag) {
            // Comparing ids keeps an edit to some other address from replacing the selection.
            if (address != null && ChoiceAdsId.equals(event.address.AddresId)) {
                address = event.address;
                setAddress();
            }
        }
    }

    public void showAdd() {
        // Clears the text but leaves mAddress visible.
        mTvName.setText("");
        mAddress.setText("");
    }

    @Override
    public void onResponse(String url, int tag, String result) {
        // Dismissed before the tag switch, so the dialog closes whatever tag arrives.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        switch (tag) {
            case IS_TL_USEFUL:
                SimpleResultBean resultBean = mGson.fromJson(result, SimpleResultBean.class);
                // A true result submits the order with the chosen address; otherwise a dialog
                // offers to contact customer service.
                if (resultBean.result) {
                    orderStatus.commintSproduct(mSpecialProduct.order_id, address);
                } else {
                    AlertDialogUtil.showAlertDialog(mSelf, mContext.getString(R.string.prompt), mContext.getString(R.string.special_auction_pay_tips), mContext.getString(R.string.cancel), mContext.getString(R.string.customer_Service), 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                        @Override
                        public void onAlertDialogItemClick(boolean isConfirmClick, int position) {
                            // Only the confirm button acts: it reads the saved TOKEN and opens
                            // customer-service contact with it.
                            if (isConfirmClick) {
                                String token = SharePrefsUtil.getInstance().getString("TOKEN");
                                new ContactUtil(mSelf).getCSD(mSelf, token);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String url, int tag, String result) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // The failure text is shown to the user as received.
        showMsg(result);
    }

}

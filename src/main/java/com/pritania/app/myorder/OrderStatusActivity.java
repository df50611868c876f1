/*
 * Shows one order's details and the actions allowed on it, chosen by the bser and pageFlag extras.
 * onCreate reads the order id, bser, position and pageFlag from the intent, builds the views and
 * asks an OrderStatus presenter for the order. The presenter answers through the IOrderSatusView
 * callbacks. showData fills the expandable list and, through setData, decides which bottom buttons
 * and header labels are visible and how prices are shown. Button clicks go through onClick to
 * dialogs, other activities or presenter calls. Successful cancel, ship confirmation or price
 * change post an OrderStatusEvent on EventBus, and the activity itself stays subscribed to that
 * event from onCreate until onDestroy.
 */
package com.pritania.app.myorder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.DiamondDetail;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.models.SearchBean;
import com.pritania.app.myorder.adapter.OrderComAdapter;
import com.pritania.app.myorder.bean.Address;
import com.pritania.app.myorder.bean.Data;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.myorder.dialogs.TipesDialog;
import com.pritania.app.myorder.eventbean.OrderStatusEvent;
import com.pritania.app.myorder.utils.OptionsUtils;
import com.pritania.app.myorder.utils.mathUtils;
import com.pritania.app.myorder.utilslibary.util.ActivityUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * Implements IOrderSatusView to receive the presenter's results, and View.OnClickListener as the
 * one click handler for the header label and for the buttons the injector wires up.
 */
public class OrderStatusActivity extends BaseActivity implements IOrderSatusView, View.OnClickListener {
    /**
     * These six fields are package-visible because OrderStatusActivity$$ViewInjector assigns them
     * directly. initView dereferences them, so injection must already have happened when initView
     * runs.
     */
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    TextView mTotalprice;
    EditText mEdPrice;
    LinearLayout orderBottom;
    ExpandableListView mExListView;

    private OrderComAdapter adapter;
    /**
     * Compared with "buyer" in setData; any other value takes the supplier-side branches.
     */
    private String bser;
    private TextView mOrderNum;
    private TextView mPaystatus;
    private TextView mName;
    private TextView mAddress;
    private TextView mView_logtis;
    private TextView mLine;
    private TextView mOther;
    private TextView mPaymentlabel;
    private TextView mPaymentlabel1;
    private TextView mPaymentcash;
    private TextView mDealmode;
    private TextView mDealmoney;
    private TextView mCargoinsurance;
    private TextView mTotal;
    private TextView mCancelOrder;
    private TextView mPay;
    private TextView mDelivery;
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
    private TextView mWarning;
    /**
     * Read from the intent with a default of 0. setData uses it to pick a branch: 0 or any
     * unlisted value matches none, so the bottom bar keeps its layout defaults. The value 201 also
     * turns on the touch-to-close behaviour of the price editor.
     */
    private int pageFlag;
    /**
     * The bottom button R.id.viewlogtis, distinct from mView_logtis, which is the header label
     * R.id.view_logtis. Both open viewLogtics through onClick.
     */
    private TextView mViewLogtis;

    /**
     * Order id from the "ID" extra. It is appended to the order number text and passed to every
     * presenter call and to ViewLogtisActivity.
     */
    private String id;
    /**
     * First group of the latest showData result, handed to PayActivity, DeliveryActivity and
     * CuctomerSerActivity. It stays null until showData delivers at least one group.
     */
    private Supplier supplier;
    /**
     * Created on first use and then reused for every post from this activity; each post overwrites
     * the fields it needs.
     */
    private OrderStatusEvent orderStatusEvent;
    private IOrderStatus orderStatus;
    /**
     * Kept as the raw string extra and parsed with Integer.valueOf or Integer.parseInt when used.
     * It must therefore hold a decimal integer, or those calls throw NumberFormatException.
     */
    private String groupPosition;
    /**
     * Both dialogs are built lazily on the first tap and kept, so later taps show the same
     * instance.
     */
    private TipesDialog tipesDialog;
    private TipesDialog tipesDialogConfirmShip;

    @Override
    protected int contentView() {
        return R.layout.activity_order_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views are built so that onEventMainThread can receive
        // OrderStatusEvent posts. onDestroy removes the registration.
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("ID");
        bser = getIntent().getStringExtra("bser");
        groupPosition = getIntent().getStringExtra("position");
        pageFlag = getIntent().getIntExtra("pageFlag", 0);
        initView();

        // The presenter is created only after initView because its callbacks write into the views
        // found there. getOrderSatus then loads the order for id.
        orderStatus = new OrderStatus(this);
        orderStatus.getOrderSatus(id);
    }

    private AlertLoadingDialog alertLoadingDialog;

    private void initView() {
        // Used by showLoading and HideLoading. Both check it for null, so a callback arriving
        // before this line does nothing.
        alertLoadingDialog = new AlertLoadingDialog(this).builder().setMsg(getResources().getString(R.string.loadingHint));
        this.mHeader_txt_title.setText(getResources().getString(R.string.orderstatus_title));
        // Header and footer are inflated without a parent, so their children are found through the
        // inflated roots rather than through the activity's findViewById.
        View headerView = View.inflate(this, R.layout.layout_header_orderstatus, null);
        View footerView = View.inflate(this, R.layout.layout_footer_orderstatus, null);
        mDealmode = (TextView) footerView.findViewById(R.id.dealmode);
        mDealmoney = (TextView) footerView.findViewById(R.id.dealmoney);
        mCargoinsurance = (TextView) footerView.findViewById(R.id.cargoinsurance);
        mTotal = (TextView) footerView.findViewById(R.id.total);
        mOrderNum = (TextView) headerView.findViewById(R.id.orderNum);
        mPaystatus = (TextView) headerView.findViewById(R.id.paystatus);

        mName = (TextView) headerView.findViewById(R.id.tv_name);
        mAddress = (TextView) headerView.findViewById(R.id.address);
        mView_logtis =(TextView) headerView.findViewById(R.id.view_logtis);
        mLine=(TextView) headerView.findViewById(R.id.line);
        mOther=(TextView) headerView.findViewById(R.id.other);
        mPaymentlabel=(TextView) footerView.findViewById(R.id.paymentlabel);
        mPaymentlabel1=(TextView) footerView.findViewById(R.id.paymentlabel1);
        mPaymentcash=(TextView) footerView.findViewById(R.id.paymentcash);
        //物流
        mView_logtis.setOnClickListener(this);

        // Older Android releases require header and footer views to be added before setAdapter.
        // Adding them here, before showData sets the adapter, meets that rule.
        mExListView.addHeaderView(headerView);
        mExListView.addFooterView(footerView);
        // bottom
        mCancelOrder=(TextView) findViewById(R.id.cancelorder);
        mPay=(TextView)findViewById(R.id.pay);
        mDelivery=(TextView)findViewById(R.id.delivery);
        mViewLogtis=(TextView)findViewById(R.id.viewlogtis);
        mConfrimship=(TextView)findViewById(R.id.confrimship);
        mAccountremainder=(TextView)findViewById(R.id.accountremainder);

        mCustomerservice=(TextView) findViewById(R.id.Customerservice);
        mClosedeal=(TextView)findViewById(R.id.closedeal);
        mViewdetail=(TextView)findViewById(R.id.viewdetail);
        mAlterprice=(TextView)findViewById(R.id.alterprice);
        mRejectapply=(TextView)findViewById(R.id.rejectapply);

        mAgreereturn=(TextView)findViewById(R.id.agreereturn);
        mRefund=(TextView)findViewById(R.id.refund);
        mRefunding=(TextView)findViewById(R.id.refunding);
        mAppeal=(TextView)findViewById(R.id.appeal);
        mAppealing=(TextView)findViewById(R.id.appealing);
        mWarning=(TextView)findViewById(R.id.warning);

        mOrderNum.setText(getResources().getString(R.string.orderlogtis_num) + id);
        // Returning true consumes every group click, so groups cannot be collapsed. Together with
        // expandGroup in showData, all groups stay open.
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        mEdPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rejects a price whose trimmed text starts with "0". For example, typing "0" or
                // "0.5" shows the tip and empties the field, while "5" or "50" is kept.
                if (s.length() > 0 && s.toString().trim().startsWith("0")) {
                    ToastUtils.showShort(getResources().getString(R.string.partcash_tipes));
                    // clear() fires afterTextChanged again with an empty text, which the length
                    // check lets through without a second toast.
                    s.clear();
                }
            }
        });
//点击其他地方重置价格view
        mExListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only with pageFlag 201: touching the list while the price editor is open and
                // blank closes it through reset. Returning false leaves the touch for the list to
                // scroll or click as usual.
                if (pageFlag == 201) {
                    if (mEdPrice.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mEdPrice.getText().toString().trim())) {
                        reset();
                        LogUtils.w("onTouch", "touch");
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The view id picks the action. Several buttons share a method through a flag: pay gets
        // payflag 0 for pay and 1 for accountremainder, and refund gets refundFlag 0 for refund
        // and 1 for Customerservice.
        switch (v.getId()) {
            case R.id.header_ll_back://返回
                finish();
                break;
            case R.id.cancelorder://取消订单
                cancelOrder();
                break;
            case R.id.pay://继续付款
                pay(0);
                break;
            case R.id.delivery://订单发货
                delivery();
                break;
            case R.id.viewlogtis://查看物流
                viewLogtics();
                break;
            case R.id.confrimship://确认发货
                confirmship();
                break;
            case R.id.accountremainder://支付尾款
                pay(1);
                break;
            case R.id.Customerservice://客户服务
                refund(1);
                break;
            case R.id.alterprice://修改价格
                alterPrice();
                break;
            case R.id.refund://退货
                refund(0);
                break;
            case R.id.refunding://退货中
                refunding();
                break;
            case R.id.appeal://申请平台介入
                appeal();
                break;
            case R.id.appealing://仲裁中
                appealing();
                break;
            case R.id.warning://提醒结清尾款
                ToastUtils.showShort("提醒结清尾款");
                break;
            case R.id.view_logtis://查看物流
                viewLogtics();
                break;
        }
    }

    //支付尾款 FLAG：1
    private void pay(int tag) {
        // Sends supplier, the payflag, the parsed group position and pageFlag to PayActivity.
        // Request code 1 starts it; onActivityResult closes this screen when the result code is 1
        // or 2.
        Bundle bundle = new Bundle();
        bundle.putSerializable("supplier", supplier);
        bundle.putInt("payflag", tag);
        bundle.putInt("position", Integer.valueOf(groupPosition));
        bundle.putInt("pageFlag", pageFlag);
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtras(bundle);

        startActivityForResult(intent, 1);

    }

    //仲裁中
    private void appealing() {

    }

    //申请平台介入
    private void appeal() {
        // Starts AppealActivity without any extras.
        ActivityUtils.startActivity(this, AppealActivity.class);
    }

    //退货中
    private void refunding() {
        ActivityUtils.startActivity(this, ApplySerAfterActivity.class);

    }

    //订单发货
    private void delivery() {
        // Unlike pay, this passes the position under the key "groupPosition". It uses request code
        // 0, but onActivityResult handles both request codes alike.
        Bundle bundle = new Bundle();
        bundle.putSerializable("supplier", supplier);
        bundle.putInt("groupPosition", Integer.valueOf(groupPosition));

        Intent intent = new Intent(this, DeliveryActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);

    }

    //退货,客户服务
    private void refund(int flag) {
        // flag becomes refundFlag: refund passes 0 and Customerservice passes 1. supplier and
        // pageFlag go with it to CuctomerSerActivity.
        Bundle bundle = new Bundle();
        // 此标志用于跳转客户服务
        bundle.putInt("refundFlag", flag);
        bundle.putSerializable("supplier", supplier);
        bundle.putInt("pageFlag", pageFlag);
        ActivityUtils.startActivity(bundle, this, CuctomerSerActivity.class);
    }


    //查看物流
    private void viewLogtics() {
        // Passes only the order id under "ID", the same key this activity reads in onCreate.
        Bundle bundle = new Bundle();
        bundle.putString("ID", id);
        ActivityUtils.startActivity(bundle, this, ViewLogtisActivity.class);
    }

    private void confirmship() {
        // The listener's Flag 2 makes a confirming tap call orderStatus.confirmShip(id). On
        // success the presenter calls confirmShipSuccess.
        if (tipesDialogConfirmShip == null) {
            tipesDialogConfirmShip = (TipesDialog) DialogUtils.createTipesDialog(this, new TipesDialogListener(2),
                    getResources().getString(R.string.orderlist_confrimshiptipes), getResources().getString(R.string.orderlist_cancel)
                    , getResources().getString(R.string.orderlist_confrimship));
        }
        tipesDialogConfirmShip.show();
    }

    //修改价格
    private void alterPrice() {
        // Two-step toggle. The first tap swaps the total label for the editor and relabels the
        // button as confirm. The second tap either closes a blank editor through reset or sends
        // the trimmed text to alterPriceOrder, whose success path runs alterPriceSuccess.
        if (mEdPrice.getVisibility() == View.GONE) {
            mEdPrice.setVisibility(View.VISIBLE);
            mTotalprice.setVisibility(View.GONE);
            mAlterprice.setText(getResources().getString(R.string.orderlist_confrimalter));
        } else {
            if (TextUtils.isEmpty(mEdPrice.getText().toString().trim())) {
                reset();
            } else {
                orderStatus.alterPriceOrder(id, mEdPrice.getText().toString().trim());
            }
        }

    }

    private void reset() {
        // An empty total label becomes INVISIBLE, keeping its space in the layout; otherwise it is
        // shown again. The editor is then hidden and the button's alter-price label restored. This
        // undoes the first step of alterPrice.
        if (TextUtils.isEmpty(mTotalprice.getText().toString().trim())) {
            mTotalprice.setVisibility(View.INVISIBLE);
        } else {
            mTotalprice.setVisibility(View.VISIBLE);
        }
        mEdPrice.setVisibility(View.GONE);
        mAlterprice.setText(getResources().getString(R.string.orderlist_alterprice));
    }

    //取消订单
    private void cancelOrder() {
        if (tipesDialog == null) {
            // The listener's Flag 1 makes a confirming tap call orderStatus.cancelOrder(id). On
            // success the presenter calls cancelSuccess.
            tipesDialog = (TipesDialog) DialogUtils.createTipesDialog(this, new TipesDialogListener(1),
                    getResources().getString(R.string.orderlist_canceltipes), getResources().getString(R.string.orderlist_cancel)
                    , getResources().getString(R.string.orderlist_ok));
        }
        tipesDialog.show();
    }

    @Override
    public void showLoading(String msg) {
        if (alertLoadingDialog != null) {
            alertLoadingDialog.show(msg);
        }
    }

    @Override
    public void showFaild(String result) {
        ToastUtils.showShort(result);
    }

    @Override
    public void HideLoading() {
        if (alertLoadingDialog != null) {
            alertLoadingDialog.dismiss();
        }

    }

    @Override
    public void showAddress(List<Address> listData) {

    }

    @Override
    public void showData(Data model) {
        // The adapter is built from model.data on the first call; later calls only call
        // notifyDataSetChanged on it. setAdapter below runs on every call either way.
        if (adapter == null) {
            adapter = new OrderComAdapter(model.data, this);
        } else {
            adapter.notifyDataSetChanged();
        }
        mExListView.setAdapter(adapter);
        // Expands every group. Since group clicks are consumed in initView, each group stays
        // expanded.
        int groupCount = model.data.size();
        for (int i = 0; i < groupCount; i++) {
            mExListView.expandGroup(i);
        }

        // Opens the tapped item. For Classify "stocks", goodsInfo.info is converted into a
        // SearchBean.DiamondBean by writing it to JSON and reading it back, and SearchType is
        // "white" when IsFancy is "0", otherwise "other". Any other Classify opens WebActivity at
        // Constants.getWebURL() + Classify + "/" + ID; for example Classify "ring" and ID "12"
        // give the base URL followed by "ring/12". A null item does nothing, and returning false
        // leaves the click unconsumed.
        mExListView.setOnChildClickListener((parent, view, groupPosition1, childPosition, id) -> {
            Supplier.GoodsInfo goodsInfo = adapter.getInfo(groupPosition1, childPosition);
            if (goodsInfo != null) {
                Intent intent;
                if ("stocks".equals(goodsInfo.Classify)) {

                    Gson gson = new Gson();
                    String json = gson.toJson(goodsInfo.info);
                    SearchBean.DiamondBean diamondBean = gson.fromJson(json, SearchBean.DiamondBean.class);
                    String SearchType = "0".equals(goodsInfo.info.IsFancy) ? "white" : "other";
                    intent = new Intent(OrderStatusActivity.this, DiamondDetail.class);
                    intent.putExtra("SearchType", SearchType);
                    intent.putExtra("DiamondData", diamondBean);
                } else {
                    intent = new Intent(OrderStatusActivity.this, WebActivity.class);
                    intent.putExtra("web_url", Constants.getWebURL() + goodsInfo.Classify + "/" + goodsInfo.info.ID);
                }
                startActivity(intent);
            }
            return false;
        });
        // Only the first group drives supplier and the header and footer text. An empty list
        // leaves those untouched and supplier null.
        if (model.data.size() > 0) {
            supplier = model.data.get(0);
            setData(model.data.get(0));
        }
    }

    @Override
    public void cancelSuccess() {
        // Posts flag 1 and closes the screen. confirmShipSuccess does the same with flag 12.
        delItemByPosition(1);
    }

    /**
     * Fills the shared event with the flag, the parsed group position and pageFlag, posts it and
     * finishes. This activity receives its own post too, but onEventMainThread acts only on flag
     * 0, so flags 1 and 12 change nothing here.
     */
    private void delItemByPosition(int fla) {
        if (orderStatusEvent == null) {
            orderStatusEvent = new OrderStatusEvent();
        }
        orderStatusEvent.flag = fla;
        orderStatusEvent.position = Integer.parseInt(groupPosition);
        orderStatusEvent.pageFlag = pageFlag;
        EventBus.getDefault().post(orderStatusEvent);
        finish();

    }

    @Override
    public void alterPriceSuccess(Data model) {
        // Posts flag 2 with the position and the first returned group as supplier, but without
        // closing the screen. model.data must hold at least one entry, or get(0) throws. pageFlag
        // is not set here.
        if (orderStatusEvent == null) {
            orderStatusEvent = new OrderStatusEvent();
        }
        orderStatusEvent.flag = 2;
        orderStatusEvent.position = Integer.parseInt(groupPosition);
        orderStatusEvent.supplier = model.data.get(0);
        EventBus.getDefault().post(orderStatusEvent);
        // Emptying the editor fires afterTextChanged with length 0, so no tip is shown.
        mEdPrice.setText("");

        // setData refreshes the header and footer from the new group. The total label is then set
        // to the red altered-price text, so reset below finds it non-empty and makes it VISIBLE.
        setData(model.data.get(0));
        mTotalprice.setText(new SpanUtils().append(getResources().getString(R.string.orderstatus_alteredprice) + "："
                + getResources().getString(R.string.rmb_symbolno) + model.data.get(0).PayTotalPrice)
                .setForegroundColor(Color.RED)
                .create());
        reset();
    }

    @Override
    public void confirmShipSuccess() {
        delItemByPosition(12);
    }

    private void setData(Supplier supplier) {
        // Name and phone are joined by the comfrim_space string. Pay status text comes from
        // PayStatus when it is "1", otherwise from PaymentStatus. All status fields are compared
        // as strings with "x".equals(field), so a null field simply matches no case.
        mName.setText(supplier.Addressee + getResources().getString(R.string.comfrim_space) + supplier.Telephone);
        mAddress.setText(supplier.FullAddress);
        if ("1".equals(supplier.PayStatus)) {
            mPaystatus.setText(OptionsUtils.getPayStatus(supplier.PayStatus, this));
        } else {
            mPaystatus.setText(OptionsUtils.getPaymentStatus(supplier.PaymentStatus, this));
        }
        mDealmode.setText(OptionsUtils.getTradeStatus(supplier.TradeStatus, this));
        // Most branches below only turn views on. The layout's initial visibility is therefore the
        // baseline, and a second call, as in alterPriceSuccess, keeps whatever the first call
        // showed.
        if ("buyer".equals(bser.trim())) {
            if (pageFlag == 101) {
                //buyer 待付款
                mCancelOrder.setVisibility(View.VISIBLE);
                mPay.setVisibility(View.VISIBLE);
                // Common price rule: TradeStatus "2" with PayMethod "1" uses allCashPay,
                // TradeStatus "2" with any other PayMethod uses partunPayed, and any other
                // TradeStatus uses assurePay.
                if ("2".equals(supplier.TradeStatus)) {
                    if ("1".equals(supplier.PayMethod)) {
                        allCashPay(supplier);
                    } else {
                        partunPayed(supplier);
                    }
                } else {
                    assurePay(supplier);
                }

            } else if (pageFlag == 102) {
                // pageFlag 102 and 103 show the same buttons and labels. They differ only in
                // pricing: 102 chooses by PayMethod, while 103 always uses assurePay.
                mViewLogtis.setVisibility(View.VISIBLE);
                mConfrimship.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
                if ("1".equals(supplier.OrderStatus)) {
                    mView_logtis.setVisibility(View.VISIBLE);
                } else {
                    mOther.setVisibility(View.VISIBLE);
                    mOther.setText(getResources().getString(R.string.orderstatus_undelivery));
                }
                if ("1".equals(supplier.PayMethod)) {
                    allCashPay(supplier);
                } else {
                    partunPayed(supplier);
                }
            } else if (pageFlag == 103) {
                mViewLogtis.setVisibility(View.VISIBLE);
                mConfrimship.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
                if ("1".equals(supplier.OrderStatus)) {
                    mView_logtis.setVisibility(View.VISIBLE);
                } else {
                    mOther.setVisibility(View.VISIBLE);
                    mOther.setText(getResources().getString(R.string.orderstatus_undelivery));
                }
                assurePay(supplier);

            } else if (pageFlag == 104) {
                //buyer  确认收货 完成
                mLine.setVisibility(View.VISIBLE);
                mView_logtis.setVisibility(View.VISIBLE);
                mView_logtis.setText(getResources().getString(R.string.orderlist_alreadysignfor));
                // The order of these tests matters. The first two need PayMethod "2", with
                // PaymentStatus "2" or "1". The third takes PayMethod "1" whatever PaymentStatus
                // is. For example, TradeStatus "2", PaymentStatus "3" and PayMethod "2" match
                // none, leaving the price views unset.
                if ("2".equals(supplier.TradeStatus) && "2".equals(supplier.PaymentStatus) && "2".equals(supplier.PayMethod)) {
                    //尾款
                    partunPayed(supplier);
                    mAccountremainder.setVisibility(View.VISIBLE);
                    mViewLogtis.setVisibility(View.VISIBLE);
                } else if ("2".equals(supplier.TradeStatus) && "1".equals(supplier.PaymentStatus) && "2".equals(supplier.PayMethod)) {
                    //已付定金
                    mPaymentlabel1.setVisibility(View.VISIBLE);
                    mPaymentcash.setVisibility(View.VISIBLE);
                    partPayed(supplier);
                    orderBottom.setVisibility(View.GONE);

                } else if ("2".equals(supplier.TradeStatus) && "1".equals(supplier.PayMethod)) {
                    //已付全款
                    allCashPay(supplier);
                    orderBottom.setVisibility(View.GONE);
                } else if ("1".equals(supplier.TradeStatus)) {
                    //担保交易
                    assurePay(supplier);
                    mViewLogtis.setVisibility(View.VISIBLE);
                    mCustomerservice.setVisibility(View.VISIBLE);
                }
            } else if (pageFlag == 106) {
                // Always uses partunPayed pricing. OrderStatus "2" offers accountremainder; any
                // other value offers confrimship. The second test below then picks the logistics
                // label.
                partunPayed(supplier);
                //按物流状态 OrderStatus 显示
                if ("2".equals(supplier.OrderStatus)) {
                    mAccountremainder.setVisibility(View.VISIBLE);
                    mView_logtis.setText(getResources().getString(R.string.orderlist_alreadysignfor));
                } else {
                    mConfrimship.setVisibility(View.VISIBLE);
                }
                if ("1".equals(supplier.OrderStatus)) {
                    mView_logtis.setVisibility(View.VISIBLE);
                } else if ("2".equals(supplier.OrderStatus)) {
                    mView_logtis.setVisibility(View.VISIBLE);
                    mView_logtis.setText(getResources().getString(R.string.orderlist_alreadysignfor));
                } else {
                    mOther.setVisibility(View.VISIBLE);
                    mOther.setText(getResources().getString(R.string.orderstatus_undelivery));
                }
                mViewLogtis.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
            } else if (pageFlag == 107) {
                // The same payment tests as pageFlag 104 without the balance-due case. In the
                // fully paid case, view-logistics shows unless OrderStatus is "2", when the whole
                // bottom bar is hidden.
                if ("2".equals(supplier.TradeStatus) && "1".equals(supplier.PaymentStatus) && "2".equals(supplier.PayMethod)) {
                    //已付定金
                    mPaymentlabel1.setVisibility(View.VISIBLE);
                    mPaymentcash.setVisibility(View.VISIBLE);
                    partPayed(supplier);
                    orderBottom.setVisibility(View.GONE);

                } else if ("2".equals(supplier.TradeStatus) && "1".equals(supplier.PayMethod)) {
                    //已付全款
                    allCashPay(supplier);
                    if (!"2".equals(supplier.OrderStatus)) {
                        mViewLogtis.setVisibility(View.VISIBLE);
                    } else {
                        orderBottom.setVisibility(View.GONE);
                    }
                } else if ("1".equals(supplier.TradeStatus)) {
                    //担保交易
                    assurePay(supplier);
                    mViewLogtis.setVisibility(View.VISIBLE);
                    if ("2".equals(supplier.OrderStatus)) {
                        mCustomerservice.setVisibility(View.VISIBLE);
                    } else {
                        mCustomerservice.setVisibility(View.GONE);
                    }
                }

                // OrderStatus "0" shows the undelivered note, "1" shows the logistics label, and
                // any other value, including null, shows the signed-for label.
                if ("0".equals(supplier.OrderStatus)) {
                    mOther.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);
                    mOther.setText(getResources().getString(R.string.orderstatus_undelivery));
                    mConfrimship.setVisibility(View.VISIBLE);
                } else if ("1".equals(supplier.OrderStatus)) {
                    mLine.setVisibility(View.VISIBLE);
                    mView_logtis.setVisibility(View.VISIBLE);
                    mConfrimship.setVisibility(View.VISIBLE);
                } else {
                    mView_logtis.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);
                    mView_logtis.setText(getResources().getString(R.string.orderlist_alreadysignfor));
                }
            }
        } else {
            //供应商
            if (pageFlag == 201) {
                //供应商，待付款
                mAlterprice.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
                mOther.setVisibility(View.VISIBLE);
                mOther.setText(getResources().getString(R.string.orderstatus_waitpay));
                if ("2".equals(supplier.TradeStatus)) {
                    if ("1".equals(supplier.PayMethod)) {
                        allCashPay(supplier);
                    } else {
                        partunPayed(supplier);
                    }
                } else {
                    assurePay(supplier);
                }
            } else if (pageFlag == 202) {
                //供应商，待发货
                mDelivery.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
                mOther.setVisibility(View.VISIBLE);
                mOther.setText(getResources().getString(R.string.orderstatus_waitdelivery));
                if ("2".equals(supplier.TradeStatus)) {
                    if ("1".equals(supplier.PayMethod)) {
                        allCashPay(supplier);
                    } else {
                        partunPayed(supplier);
                    }
                } else {
                    assurePay(supplier);
                }

            } else if (pageFlag == 203) {
                // mWarning appears only for the balance-due case, where TradeStatus, PaymentStatus
                // and PayMethod are all "2".
                mLine.setVisibility(View.VISIBLE);
                mViewLogtis.setVisibility(View.VISIBLE);
                mView_logtis.setVisibility(View.VISIBLE);
                if ("2".equals(supplier.TradeStatus) && "2".equals(supplier.PaymentStatus) && "2".equals(supplier.PayMethod)) {
                    //尾款
                    partunPayed(supplier);
                    mWarning.setVisibility(View.VISIBLE);
                } else if ("2".equals(supplier.TradeStatus) && "1".equals(supplier.PaymentStatus) && "2".equals(supplier.PayMethod)) {
                    //已付定金
                    mPaymentlabel1.setVisibility(View.VISIBLE);
                    mPaymentcash.setVisibility(View.VISIBLE);
                    partPayed(supplier);

                } else if ("2".equals(supplier.TradeStatus) && "1".equals(supplier.PayMethod)) {
                    //已付全款
                    allCashPay(supplier);
                } else if ("1".equals(supplier.TradeStatus)) {
                    //担保交易
                    assurePay(supplier);
                }
            } else if (pageFlag == 204) {
                //供应商 完成
                mLine.setVisibility(View.VISIBLE);
                // Shows the signed-for label. Every matched payment case except the balance-due
                // one also hides the bottom bar.
                mView_logtis.setVisibility(View.VISIBLE);
                mView_logtis.setText(getResources().getString(R.string.orderlist_alreadysignfor));
                if ("2".equals(supplier.TradeStatus) && "2".equals(supplier.PaymentStatus) && "2".equals(supplier.PayMethod)) {
                    //尾款
                    partunPayed(supplier);
                    mWarning.setVisibility(View.VISIBLE);
                } else if ("2".equals(supplier.TradeStatus) && "1".equals(supplier.PaymentStatus) && "2".equals(supplier.PayMethod)) {
                    //已付定金
                    mPaymentlabel1.setVisibility(View.VISIBLE);
                    mPaymentcash.setVisibility(View.VISIBLE);
                    partPayed(supplier);
                    orderBottom.setVisibility(View.GONE);
                } else if ("2".equals(supplier.TradeStatus) && "1".equals(supplier.PayMethod)) {
                    //已付全款
                    allCashPay(supplier);
                    orderBottom.setVisibility(View.GONE);
                } else if ("1".equals(supplier.TradeStatus)) {
                    //担保交易
                    assurePay(supplier);
                    orderBottom.setVisibility(View.GONE);
                }

            } else if (pageFlag == 205) {
                //此状态无需处理
            } else if (pageFlag == 206) {
                // Uses partunPayed pricing. mWarning is made visible again after the chain, so it
                // shows for every OrderStatus value.
                partunPayed(supplier);
                if ("2".equals(supplier.OrderStatus)) {
                    mWarning.setVisibility(View.VISIBLE);
                    mViewLogtis.setVisibility(View.VISIBLE);
                    mView_logtis.setVisibility(View.VISIBLE);
                    mView_logtis.setText(getResources().getString(R.string.orderlist_alreadysignfor));
                } else if ("1".equals(supplier.OrderStatus)) {
                    mView_logtis.setVisibility(View.VISIBLE);
                } else {
                    mOther.setVisibility(View.VISIBLE);
                    mOther.setText(getResources().getString(R.string.orderstatus_waitdelivery));
                }
                mLine.setVisibility(View.VISIBLE);
                mWarning.setVisibility(View.VISIBLE);
            } else if (pageFlag == 207) {
                //供应商  全部

                if ("2".equals(supplier.TradeStatus) && "1".equals(supplier.PaymentStatus) && "2".equals(supplier.PayMethod)) {
                    //已付定金
                    mPaymentlabel1.setVisibility(View.VISIBLE);
                    mPaymentcash.setVisibility(View.VISIBLE);
                    partPayed(supplier);

                } else if ("2".equals(supplier.TradeStatus) && "1".equals(supplier.PayMethod)) {
                    //已付全款
                    allCashPay(supplier);
                } else if ("1".equals(supplier.TradeStatus)) {
                    //担保交易
                    assurePay(supplier);
                }
                if ("2".equals(supplier.OrderStatus)) {
                    mLine.setVisibility(View.VISIBLE);
                    mView_logtis.setVisibility(View.VISIBLE);
                    orderBottom.setVisibility(View.GONE);
                    mView_logtis.setText(getResources().getString(R.string.orderlist_alreadysignfor));
                } else if ("1".equals(supplier.OrderStatus)) {
                    mLine.setVisibility(View.VISIBLE);
                    mView_logtis.setVisibility(View.VISIBLE);
                    mViewLogtis.setVisibility(View.VISIBLE);
                } else {
                    mLine.setVisibility(View.VISIBLE);
                    mOther.setVisibility(View.VISIBLE);
                    mOther.setText(getResources().getString(R.string.orderstatus_waitdelivery));
                    mViewLogtis.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    //已经支付部分买家待支付尾款
    private void partPayed(Supplier supplier) {
        // Deal money shows PartPayPrice, mPaymentcash shows the result of
        // mathUtils.getSubtractValue(PayTotalPrice, PartPayPrice), and the total shows
        // PayTotalPrice. Callers make mPaymentlabel1 and mPaymentcash visible themselves.
        mDealmoney.setText(new SpanUtils().appendLine(getResources().getString(R.string.partcash)).append(getResources().getString(R.string.rmb_symbolno) + supplier.PartPayPrice).setForegroundColor(Color.RED).create());
        mPaymentcash.setText(getResources().getString(R.string.rmb_symbolno) +
                mathUtils.getSubtractValue(supplier.PayTotalPrice, supplier.PartPayPrice));
        mTotal.setText(new SpanUtils().append(getResources().getString(R.string.orderlist_total))
                .append(getResources().getString(R.string.rmb_symbolno) + supplier.PayTotalPrice)
                .setForegroundColor(Color.RED).create());
    }
    //部分支付尾款

    private void partunPayed(Supplier supplier) {
        // Unlike partPayed, the remainder goes into mPaymentlabel, which is made visible here, and
        // the total shows PartPayPrice rather than PayTotalPrice.
        mDealmoney.setText(new SpanUtils().appendLine(getResources().getString(R.string.partcash)).append(getResources().getString(R.string.rmb_symbolno) + supplier.PartPayPrice).setForegroundColor(Color.RED).create());
        mPaymentlabel.setVisibility(View.VISIBLE);
        mPaymentlabel.setText(getResources().getString(R.string.payment) + "：" +
                getResources().getString(R.string.rmb_symbolno) +
                mathUtils.getSubtractValue(supplier.PayTotalPrice, supplier.PartPayPrice));
        mTotal.setText(new SpanUtils().append(getResources().getString(R.string.orderlist_total)).append(getResources().getString(R.string.rmb_symbolno) + supplier.PartPayPrice).setForegroundColor(Color.RED).create());
    }

    //担保交易
    private void assurePay(Supplier supplier) {
        // Deal money and total both show PayTotalPrice, with no label line above the deal amount.
        mDealmoney.setText(new SpanUtils().append(getResources().getString(R.string.rmb_symbolno) + supplier.PayTotalPrice).setForegroundColor(Color.RED).create());
        mTotal.setText(new SpanUtils().append(getResources().getString(R.string.orderlist_total)).append(getResources().getString(R.string.rmb_symbolno) + supplier.PayTotalPrice).setForegroundColor(Color.RED).create());
    }

    //全款支付

    private void allCashPay(Supplier supplier) {
        // Like assurePay, but the deal money has the allcash label on its own line above the
        // amount.
        mDealmoney.setText(new SpanUtils().appendLine(getResources().getString(R.string.allcash)).append(getResources().getString(R.string.rmb_symbolno) + supplier.PayTotalPrice).setForegroundColor(Color.RED).create());
        mTotal.setText(new SpanUtils().append(getResources().getString(R.string.orderlist_total)).append(getResources().getString(R.string.rmb_symbolno) + supplier.PayTotalPrice).setForegroundColor(Color.RED).create());
    }

    /**
     * 订阅方法
     *
     * @param event
     */
    public void onEventMainThread(OrderStatusEvent event) {
        // EventBus calls this on the main thread for each OrderStatusEvent posted while the
        // activity is registered. Only flag 0 changes anything: it switches the screen to the
        // refunding state, hiding refund and showing refunding, and recolours the status and note
        // labels.
        if (event.flag == 0) {
            mPaystatus.setText(getResources().getString(R.string.orderlist_refunding));//退货
            mView_logtis.setVisibility(View.GONE);
            mOther.setText(getResources().getString(R.string.orderlist_nodelivery));
            mOther.setVisibility(View.VISIBLE);
            mRefund.setVisibility(View.GONE);
            mRefunding.setVisibility(View.VISIBLE);
            mPaystatus.setTextColor(getResources().getColor(R.color.orderstatus_return));
            mOther.setTextColor(getResources().getColor(R.color.orderstatus_return));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the finished activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is ignored, so results from PayActivity and DeliveryActivity are treated the
        // same. Result codes 1 and 2 close this screen; any other code, such as
        // Activity.RESULT_CANCELED (0), keeps it open.
        if (resultCode == 2) {
            LogUtils.w("resultCode == 2", "onActivityResult" + resultCode);
            finish();
        } else if (resultCode == 1) {
            LogUtils.w("resultCode == 1", "onActivityResult");
            finish();
        }
    }

    /**
     * Runs the confirmed action for a TipesDialog: Flag 1 cancels the order and Flag 2 confirms
     * shipping, both for the outer id through the outer orderStatus. Any other Flag does nothing.
     */
    class TipesDialogListener implements TipesDialog.onClickListener {
        private int Flag;

        public TipesDialogListener(int flag) {
            this.Flag = flag;
        }

        @Override
        public void onClick() {
            switch (Flag) {
                case 1:
                    orderStatus.cancelOrder(id);
                    break;
                case 2:
                    orderStatus.confirmShip(id);
                    break;
            }
        }
    }
}

/*
 * Shows one supplier's order for delivery and collects the shipping details before submitting it.
 * onCreate takes the Supplier and the group position from the intent. It renders the header
 * address and the payment footer from that Supplier, then asks an OrderDelivery built around this
 * activity for order status and addresses; the IDeliveryView methods here fill the list and the
 * address. Address, courier and number come from child screens whose results land in
 * onActivityResult, and address changes made elsewhere arrive as AdsEvent posts. Commit either
 * opens the add-address screen or hands the supplier to the presenter.
 */
package com.pritania.app.myorder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.pritania.app.myorder.eventbean.AdsEvent;
import com.pritania.app.myorder.eventbean.OrderListEvent;
import com.pritania.app.myorder.utils.OptionsUtils;
import com.pritania.app.myorder.utils.mathUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

public class DeliveryActivity extends BaseActivity implements View.OnClickListener, IDeliveryView {


    private TextView mReceivetvName;
    private TextView mReceiveaddress;
    private TextView mTvName;
    private TextView mAddress;
    private TextView mTotalprice;
    private TextView mCommit;
    private LinearLayout mHeaderLlBack;
    private TextView mHeaderTxtTitle;
    private ExpandableListView mExListView;
    /**
     * Order being delivered, read from the "supplier" extra; initView dereferences it right away,
     * so the extra is required.
     */
    private Supplier supplier;
    /**
     * Currently chosen shipping address; null means none yet, which makes commit open the
     * add-address screen instead of delivering.
     */
    private Address address;
    private RelativeLayout mOrderRlAddress;
    private IOrderDelivery orderDelivery;
    private AlertLoadingDialog alertLoadingDialog;
    private LinearLayout mLlExpressnum;
    private LinearLayout mLlCargoinsurance;
    private TextView mExpressnum;
    private TextView mCargoinsurance;
    private TextView mTotal;
    private TextView mDealmode;
    private TextView mPaymentlabel;
    private TextView mPaymentcash;
    private TextView mDealmoney;
    /**
     * Group index from the launching intent, echoed back in the OrderListEvent that
     * DeliverySuccess posts.
     */
    private int groupPosition;
    /**
     * Id of the shown address. It is passed to the address manager screen and compared against the
     * addresses carried by AdsEvent posts.
     */
    private String ChoiceAdsId;
    /**
     * Courier number and company parsed from FillInExpressNumActivity's result; both are null
     * until one is entered, and are sent back to that screen to prefill it.
     */
    private String mExpressNum;
    private String mExpressCpy;
    private OrderComAdapter adapter;

    @Override
    protected int contentView() {
        return R.layout.activity_delivery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives AdsEvent
        // posts only while this screen exists.
        EventBus.getDefault().register(this);
        supplier = (Supplier) getIntent().getSerializableExtra("supplier");
        groupPosition = getIntent().getIntExtra("groupPosition",0);
        initView();
        // The presenter gets this activity as its IDeliveryView; both requests are issued after
        // initView, so every widget a view callback touches already exists.
        orderDelivery = new OrderDelivery(this);
        orderDelivery.getOrderSatus(supplier.ID);
        orderDelivery.getAddressList();
    }

    private void initView() {
        alertLoadingDialog = new AlertLoadingDialog(this).builder().setMsg(getResources().getString(R.string.loadingHint));
        mExListView = (ExpandableListView) findViewById(R.id.exListView);
        // Header and footer are inflated without a parent and then attached as list header and
        // footer, so they scroll together with the grouped goods.
        View headerView = View.inflate(this, R.layout.layout_header_delivery, null);
        View footView = View.inflate(this, R.layout.layout_footer_delivery, null);
        mHeaderLlBack = (LinearLayout) findViewById(R.id.header_ll_back);
        mHeaderTxtTitle = (TextView) findViewById(R.id.header_txt_title);
        mReceivetvName = (TextView) headerView.findViewById(R.id.receivetv_name);
        mReceiveaddress = (TextView) headerView.findViewById(R.id.receiveaddress);
        mTvName = (TextView) headerView.findViewById(R.id.tv_name);
        mAddress = (TextView) headerView.findViewById(R.id.address);

        mExpressnum = (TextView) footView.findViewById(R.id.expressnum);
        mCargoinsurance = (TextView) footView.findViewById(R.id.cargoinsurance);
        mLlExpressnum = (LinearLayout) footView.findViewById(R.id.ll_expressnum);
        mLlCargoinsurance = (LinearLayout) footView.findViewById(R.id.ll_cargoinsurance);
        mTotal = (TextView) footView.findViewById(R.id.total);
        mDealmode = (TextView) footView.findViewById(R.id.dealmode);
        mPaymentlabel = (TextView) footView.findViewById(R.id.paymentlabel);
        mPaymentcash = (TextView) footView.findViewById(R.id.paymentcash);
        mDealmoney = (TextView) footView.findViewById(R.id.dealmoney);

        mHeaderTxtTitle.setText(getResources().getString(R.string.orderdelivery_title));
        mHeaderLlBack.setOnClickListener(this);

        mReceivetvName.setText(supplier.Addressee + getResources().getString(R.string.comfrim_space) + supplier.Telephone);
        mReceiveaddress.setText(supplier.FullAddress);
        mExListView.addHeaderView(headerView);
        mExListView.addFooterView(footView);
        // Returning true consumes group taps, so the user cannot collapse groups; showData expands
        // every group instead.
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        mTotalprice = (TextView) findViewById(R.id.totalprice);
        mCommit = (TextView) findViewById(R.id.commit);
        mCommit.setOnClickListener(this);
        mOrderRlAddress = (RelativeLayout) headerView.findViewById(R.id.order_rl_address);
        mOrderRlAddress.setOnClickListener(this);
        mLlExpressnum.setOnClickListener(this);
        mLlCargoinsurance.setOnClickListener(this);

        // Footer branch: TradeStatus "2" with PayMethod "1" uses allCashPay, and TradeStatus "2"
        // with any other PayMethod uses partunPayed. Every other status uses assurePay.
        mDealmode.setText(OptionsUtils.getTradeStatus(supplier.TradeStatus, this));
        if ("2".equals(supplier.TradeStatus)) {
            if ("1".equals(supplier.PayMethod))
                allCashPay(supplier);
            else
                partunPayed(supplier);
        } else {
            assurePay(supplier);
        }
    }


    private void partunPayed(Supplier data) {//分批付款
        // Deal money shows the label on its own line, then the part-paid amount in red.
        mDealmoney.setText(new SpanUtils().appendLine(getResources().getString(R.string.partcash))
                .append(getResources().getString(R.string.rmb_symbolno) + data.PartPayPrice).setForegroundColor(Color.RED).create());

        mPaymentlabel.setVisibility(View.VISIBLE);
        // The payment line is made visible only in this mode; it shows the amount
        // mathUtils.getSubtractValue derives from PayTotalPrice and PartPayPrice.
        mPaymentlabel.setText(getResources().getString(R.string.payment) + "：" +
                getResources().getString(R.string.rmb_symbolno) + mathUtils.getSubtractValue(data.PayTotalPrice, data.PartPayPrice));
        // Unlike the other two modes, the total here shows PartPayPrice rather than PayTotalPrice.
        mTotal.setText(new SpanUtils().append(getResources().getString(R.string.orderlist_total))
                .append(getResources().getString(R.string.rmb_symbolno) + data.PartPayPrice).setForegroundColor(Color.RED).create());
    }

    /**
     * Shows PayTotalPrice both as deal money, without a label line, and as the total; the payment
     * line keeps its layout visibility.
     */
    private void assurePay(Supplier data) {
        mDealmoney.setText(new SpanUtils()
                .append(getResources().getString(R.string.rmb_symbolno) + data.PayTotalPrice).setForegroundColor(Color.RED).create());
        mTotal.setText(new SpanUtils().append(getResources().getString(R.string.orderlist_total))
                .append(getResources().getString(R.string.rmb_symbolno) + data.PayTotalPrice).setForegroundColor(Color.RED).create());
    }

    //全款
    private void allCashPay(Supplier data) {
        // Same as assurePay, except that the deal money gets the full-payment label on a line
        // above the amount.
        mDealmoney.setText(new SpanUtils().appendLine(getResources().getString(R.string.allcash))
                .append(getResources().getString(R.string.rmb_symbolno) + data.PayTotalPrice).setForegroundColor(Color.RED).create());
        mTotal.setText(new SpanUtils().append(getResources().getString(R.string.orderlist_total))
                .append(getResources().getString(R.string.rmb_symbolno) + data.PayTotalPrice).setForegroundColor(Color.RED).create());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.order_rl_address:
                address();
                break;
            case R.id.ll_expressnum:
                fillinExpress();
                break;
            case R.id.ll_cargoinsurance:
                selectcargo();
                break;
            case R.id.commit:
                commit();
                break;
        }
    }

    /**
     * 提交
     */
    private void commit() {
        // Delivery needs an address. Without one, the add screen opens with request code 0 and the
        // user has to commit again afterwards.
        if (address == null) {
            add();
        } else {
            orderDelivery.delivery(supplier);
        }
    }

    private void selectcargo() {
        Intent intent = new Intent(this, CargoinsuranceActivity.class);
        // Request code 3; onActivityResult branches on result codes, not on this request code.
        startActivityForResult(intent, 3);
    }

    private void fillinExpress() {
        Intent intent = new Intent(this, FillInExpressNumActivity.class);
        // The current values go along so FillInExpressNumActivity can prefill its fields for
        // editing.
        intent.putExtra("expressnum", mExpressNum);
        intent.putExtra("expresscpy", mExpressCpy);
        startActivityForResult(intent, 2);
    }

    /**
     * 添加收货地址
     */
    private void add() {
        Intent intent = new Intent(this, AddaddressActivity.class);
        intent.putExtra("AddFlag", true);
        intent.putExtra("isComfrimOrder", true);
        startActivityForResult(intent, 0);
    }

    /**
     * 地址
     */
    private void address() {
        Intent intent = new Intent(this, AdsMangerActivity.class);
        // Sends the current address id along with request code 1; onActivityResult treats result
        // code 2 as a chosen address.
        intent.putExtra("ChoiceAdsId", ChoiceAdsId);
        startActivityForResult(intent, 1);
    }

    @Override
    public void showLoading(String message) {
        // The null checks cover callbacks that arrive before initView has built the dialog.
        if (null != alertLoadingDialog)
            alertLoadingDialog.show(message);
    }

    @Override
    public void showFaild(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void HideLoading() {
        if (null != alertLoadingDialog)
            alertLoadingDialog.dismiss();
    }

    @Override
    public void showData(Data data) {
        // The first call builds the adapter from data.data. Later calls keep that adapter and only
        // notify it, and it is then set on the list again.
        if (null == adapter) {
            adapter = new OrderComAdapter(data.data, this);
        } else {
            adapter.notifyDataSetChanged();
        }
        mExListView.setAdapter(adapter);
        int groupCount = data.data.size();
        // Every group is expanded here because initView swallows group taps.
        for (int i = 0; i < groupCount; i++) {
            mExListView.expandGroup(i);
        }
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                Supplier.GoodsInfo goodsInfo = adapter.getInfo(groupPosition, childPosition);
                Intent intent = null;
                if (goodsInfo != null) {
                    // Stock items open the diamond detail screen. Their info is serialized to JSON
                    // and parsed back as a SearchBean.DiamondBean, which copies the fields whose
                    // names match.
                    if ("stocks".equals(goodsInfo.Classify)) {
                        String s = new Gson().toJson(goodsInfo.info);
                        SearchBean.DiamondBean bean = new Gson().fromJson(s, SearchBean.DiamondBean.class);
                        // IsFancy "0" selects the "white" search type; any other value, including
                        // null, selects "other".
                        String flag = "0".equals(goodsInfo.info.IsFancy) ? "white" : "other";
                        intent = new Intent(DeliveryActivity.this, DiamondDetail.class);
                        intent.putExtra("SearchType", flag);
                        intent.putExtra("DiamondData", bean);
                    } else {
                        intent = new Intent(DeliveryActivity.this, WebActivity.class);
                        // Any other Classify opens a web page at the base URL plus Classify and
                        // the item ID; for example, Classify "ring" with ID "15" gives base +
                        // "ring/15".
                        intent.putExtra("web_url", Constants.getWebURL() + goodsInfo.Classify + "/" + goodsInfo.info.ID);
                    }
                    DeliveryActivity.this.startActivity(intent);
                }
                return false;
            }
        });
        data.data.size();
    }


    @Override
    public void DeliverySuccess() {
        // The OrderListEvent carries flag 4 and the launching group position to EventBus
        // subscribers; the launcher then gets result code 2 with no data.
        OrderListEvent orderListEvent = new OrderListEvent();
        orderListEvent.flag = 4;
        orderListEvent.position=groupPosition;
        EventBus.getDefault().post(orderListEvent);
        setResult(2, null);
        finish();
    }

    @Override
    public String getExpressNum() {
        return mExpressNum;
    }

    @Override
    public String getExpressCpy() {
        return mExpressCpy;
    }

    @Override
    public void showAddress(Address address) {
        // Keeps the address and its id; the id is later sent to the manager screen and matched
        // against AdsEvent updates.
        this.address = address;
        ChoiceAdsId = address.AddresId;
        setAddress();
    }

    @Override
    public void showAdd() {
        // Clears only the shown receiver text. A caller that needs commit to add a new address
        // must null the field itself, as the flag-2 event does.
        mTvName.setText("");
        mAddress.setText("");
    }

    @Override
    public String getCargoinsurance() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 carries a picked Address and its id; the branch does nothing when there is
        // no data.
        if (resultCode == 2) {//地址
            if (data != null) {
                address = (Address) data.getSerializableExtra("address");
                ChoiceAdsId = data.getStringExtra("ChoiceAdsId");
                setAddress();
            }
        } else if (resultCode == 3) {//快递单号

            // FillInExpressNumActivity joins company and number with three spaces, so splitting on
            // them restores both. For example, "Courier   123456" gives company "Courier" and
            // number "123456", and the joined text is shown unchanged.
            String express = (String) data.getSerializableExtra("expressnum");
            String[] es = express.split("   ");
            mExpressCpy = es[0];
            mExpressNum = es[1];
            mExpressnum.setText(express);
            LogUtils.w("express=", mExpressCpy + "===" + mExpressNum);

        }
    }

    /**
     * Reads the address field directly, so every caller assigns it before calling.
     */
    private void setAddress() {
        mTvName.setText(address.Addressee + getResources().getString(R.string.comfrim_space) + address.Telephone);
        mAddress.setText(address.FullAddress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers AdsEvent here on the main thread because of the method name. Flag 2 clears
     * the address and flag 3 replaces it with the event's. Flag 1 refreshes the shown address only
     * when its id matches the event's; the null check skips flag 1 while no address is shown, when
     * ChoiceAdsId may be stale or null.
     */
    public void onEventMainThread(AdsEvent adsEvent) {

        if (2 == adsEvent.flag) {
            address = null;
            showAdd();
        } else if (3 == adsEvent.flag) {
            address = adsEvent.address;
            ChoiceAdsId = address.AddresId;
            setAddress();
        } else if (1 == adsEvent.flag) {
            if (address == null) return;
            if (ChoiceAdsId.equals(adsEvent.address.AddresId)) {
                address = adsEvent.address;
                setAddress();
            }
        }
    }
}

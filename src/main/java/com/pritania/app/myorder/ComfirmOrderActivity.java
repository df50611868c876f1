/*
 * Shows an order built elsewhere for confirmation and submits it. onCreate reads the order data,
 * its total price and an entry flag from the Intent. It builds an expandable list of suppliers and
 * goods with an address header and a payment footer, then hands control to a ComfirmOrder
 * presenter, which loads addresses and later commits. Payment choices in the footer are held in
 * TradeStatus, PayMethod and isPartPay, and the presenter reads them back through the IComfimView
 * getters. The chosen address arrives through the presenter, activity results or AdsEvent posts,
 * and commit goes to the presenter only once an address is set.
 */
package com.pritania.app.myorder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.pritania.app.DiamondDetail;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.models.SearchBean;
import com.pritania.app.myorder.adapter.OrderComAdapter;
import com.pritania.app.myorder.bean.Address;
import com.pritania.app.myorder.bean.Data;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.myorder.db.DbManager;
import com.pritania.app.myorder.eventbean.AdsEvent;
import com.pritania.app.myorder.eventbean.ShopCarEvent;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

/**
 * 创建订单
 */
public class ComfirmOrderActivity extends BaseActivity implements IComfimView,View.OnClickListener{

    /**
     * Presenter created in onCreate after the views; address loading and order commit go through
     * it.
     */
    private IComfirmOrder comfirmOrder;

    @InjectView(R.id.header_ll_back)
    LinearLayout mHeader_ll_back;
    @InjectView(R.id.header_txt_title)
    TextView mHeader_txt_title;
    @InjectView(R.id.header_tv_save)
    TextView mHeader_tv_save;
    @InjectView(R.id.exListView)
    ExpandableListView mExListView;
    @InjectView(R.id.totalprice)
    TextView mTotalprice;
    @InjectView(R.id.commit)
    TextView mCommitOrder;
    //订单Adapter
    private OrderComAdapter adapter;
    private TextView mNewAdd;
    private RadioButton mOrder_rb_payType_direct;
    private RadioButton mOrder_rb_payType_ohter;
    private RadioGroup mOrder_rg_payType;

    private RadioGroup mOrder_rg_payMoney;
    private EditText mCash;
    private TextView mName;
    private TextView mAds;
    private RelativeLayout mAddress;
    //保存从订单传过来的商家及商品
    private Data orderdata;
    //控制跳转
    private int enterFlag=0;

    private TextView mOrder_tv_payType;
    private LinearLayout mOrder_ll_payMoney;
    //选择订金支付先给false
    private boolean isPartPay=false;
    //保存地址对象
    private Address address;
    /**
     * Order total as text from the Intent; it is shown as-is in the price labels and returned by
     * getTotalCash, never parsed.
     */
    private String orderprice;

    /**
     * Sent as the trade status: "2" for direct payment, "1" for the other option; the default
     * matches the direct choice.
     */
    private String TradeStatus="2";
    /**
     * Sent as the pay method: "1" pays the whole price, "2" a deposit typed into mCash; the
     * default matches full payment.
     */
    private String PayMethod="1";

    private RadioButton mOrder_rb_payMoney_all;
    private RadioButton mOrder_rb_payMoney_part;
    private LinearLayout mLlpaycash;
    //选择订金的间隙
    private View mDealmodespace;
    //支付订金的间隙
    private View mPaycashspace;

    private TextView mPrice;
    private TextView mTprcie;

    /**
     * Id of the address on display, passed to the address manager and compared in
     * onEventMainThread to decide whether an edited address is the one shown.
     */
    private String ChoiceAdsId="";
    private AlertLoadingDialog alertLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so AdsEvent posts reach onEventMainThread; paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        // All steps below share one catch that only prints the exception, so if the extras lack
        // orderdata, initView stops at orderdata.data and the presenter is never created.
        try {
            //获取传递过来的数据
            orderdata = (Data) getIntent().getSerializableExtra("orderdata");
            orderprice  = getIntent().getStringExtra("orderprice");
            enterFlag = getIntent().getIntExtra("enterFlag",0);
            //初始化数据库
            DbManager.getInstance().initDb();
            initView();
            comfirmOrder=new ComfirmOrder(this);
            // Runs after initView, since an address reported through showAddress or showAdd is
            // written into the header views set up there.
            comfirmOrder.getAddressList();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView() {
        alertLoadingDialog = new AlertLoadingDialog(this).builder()
                .setMsg(getResources().getString(R.string.waiting));
        // Header holds the address block and footer the payment controls; both are attached to the
        // list below, so their views are found through these roots, not the content view.
        View headerView=View.inflate(this,R.layout.comorderheader,null);
        View footerView=View.inflate(this,R.layout.comorderfooter,null);
        mCash= (EditText) footerView.findViewById(R.id.partCash);
        mName= (TextView) headerView.findViewById(R.id.tv_name);
        mAds= (TextView) headerView.findViewById(R.id.address);
        mAddress= (RelativeLayout) headerView.findViewById(R.id.order_rl_address);
        mNewAdd= (TextView) headerView.findViewById(R.id.add_ads);
        mAddress.setOnClickListener(this);
        mNewAdd.setOnClickListener(this);

        mOrder_rg_payType= (RadioGroup) footerView.findViewById(R.id.order_rg_payType);
        mOrder_rg_payMoney= (RadioGroup) footerView.findViewById(R.id.order_rg_payMoney);
        mOrder_tv_payType= (TextView) footerView.findViewById(R.id.order_tv_payType);
        mOrder_ll_payMoney= (LinearLayout) footerView.findViewById(R.id.order_ll_payMoney);
        mOrder_rb_payMoney_all= (RadioButton) footerView.findViewById(R.id.order_rb_payMoney_all);
        mOrder_rb_payMoney_part= (RadioButton) footerView.findViewById(R.id.order_rb_payMoney_part);
        mOrder_rb_payType_direct= (RadioButton) footerView.findViewById(R.id.order_rb_payType_direct);
        mOrder_rb_payType_ohter= (RadioButton) footerView.findViewById(R.id.order_rb_payType_ohter);
        mLlpaycash= (LinearLayout) footerView.findViewById(R.id.llpaycash);
        mPrice= (TextView) footerView.findViewById(R.id.price);
        mTprcie= (TextView) footerView.findViewById(R.id.tprcie);

        mDealmodespace=footerView.findViewById(R.id.dealmodespace);
        mPaycashspace=footerView.findViewById(R.id.paycashspace);


        // Direct payment hides the pay-type note and the deal-mode gap and shows the deposit row;
        // the other option shows the note and hides the deposit row but leaves the gap as it is.
        mOrder_rg_payType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.order_rb_payType_direct:
                        mOrder_tv_payType.setVisibility(View.GONE);
                        TradeStatus="2";
                        mDealmodespace.setVisibility(View.GONE);
                        mLlpaycash.setVisibility(View.VISIBLE);
                        break;
                    case R.id.order_rb_payType_ohter:
                        mOrder_tv_payType.setVisibility(View.VISIBLE);
                        TradeStatus="1";
                        mLlpaycash.setVisibility(View.GONE);
                        break;
					default:
						break;
                }
            }
        });
        // Full payment hides the deposit input, clears it and shows the whole total; deposit mode
        // shows the input and sets the payable amount to 0 until a figure is typed. isPartPay is
        // switched before setPrice because setPrice picks its layout from it.
        mOrder_rg_payMoney.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.order_rb_payMoney_all:
                        mOrder_ll_payMoney.setVisibility(View.GONE);
                        mPaycashspace.setVisibility(View.GONE);
                        isPartPay=false;
                        // Clearing fires the mCash watcher, which calls setPrice("0"); the
                        // setPrice(orderprice) call right after overwrites that, so these two
                        // lines must stay in this order.
                        mCash.setText("");
                        setPrice(orderprice);
                        PayMethod="1";
                        break;
                    case R.id.order_rb_payMoney_part:
                        mOrder_ll_payMoney.setVisibility(View.VISIBLE);
                        isPartPay=true;
                        setPrice("0");
                        mPaycashspace.setVisibility(View.VISIBLE);
                        PayMethod="2";
                        break;
					default:
						break;
                }
            }
        });
        // Header and footer are added before setAdapter, which ListView requires on older platform
        // versions.
        mExListView.addHeaderView(headerView);
        mExListView.addFooterView(footerView);

        mHeader_txt_title.setText(getResources().getString(R.string.comfirmorder_title));
        // Returning true consumes group clicks so groups cannot collapse; every group is expanded
        // right after the adapter is set.
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //禁止对ListView项的点击
                return true;
            }
        });
        if (adapter==null){
            adapter=new OrderComAdapter(orderdata.data,this);
        }else {
            adapter.notifyDataSetChanged();
        }
        mExListView.setAdapter(adapter);
        int groupcount = orderdata.data.size();
        for (int i = 0; i < groupcount; i++) {
            mExListView.expandGroup(i);
        }

        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // getInfo may return null, in which case the click does nothing; either way false
                // is returned.
                Supplier.GoodsInfo info = adapter.getInfo(groupPosition,childPosition);
                if(info != null){
                    Intent intent;
                    if("stocks".equals(info.Classify)){

                        // Goods of classify "stocks" become a diamond bean through a Gson round
                        // trip: the goods payload is serialised and read back as
                        // SearchBean.DiamondBean, so fields with matching names carry over.
                        // IsFancy "0" selects the "white" search type, any other value "other".
                        String json2String = new Gson().toJson(info.info);
                        SearchBean.DiamondBean diamondBean = new Gson().fromJson(json2String,SearchBean.DiamondBean.class);

                        String searchType = "0".equals(info.info.IsFancy)?"white":"other";
                        intent = new Intent(ComfirmOrderActivity.this,DiamondDetail.class);
                        intent.putExtra("SearchType",searchType);
                        intent.putExtra("DiamondData",diamondBean);

                    }else {
                        // Any other classify opens a web page at the web base URL plus classify
                        // and id; for example classify "ring" with ID "7" gives base + "ring/7".
                        intent = new Intent(ComfirmOrderActivity.this,WebActivity.class);
                        String classify = info.Classify;
                        String productId = info.info.ID;
                        intent.putExtra("web_url",Constants.getWebURL()+classify+"/"+productId);
                    }
                    startActivity(intent);

                }
                return false;
            }
        });
        mCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // A deposit that starts with 0 after trimming, such as "05", is rejected with a
                // toast and cleared. clear() re-enters this watcher with empty text, which sets
                // the payable amount to 0. Otherwise the typed text, say "500", goes unchanged to
                // setPrice.
                LogUtils.w("afterTextChanged",s.length()+"----");
                if (s.length()>0){
                    if (s.toString().trim().startsWith("0")){
                        ToastUtils.showShort(getResources().getString(R.string.partcash_tipes));
                        s.clear();
                        return;
                    }
                    setPrice(s.toString());
                }else {
                    setPrice("0");
                }
            }
        });
        // Shows the full order price in all three labels as the starting state, matching the
        // default full-payment choice.
        setTotalPrice();
    }

    /**
     * In full payment all three labels show s. In deposit mode the price line and the total line
     * keep showing orderprice in the cash colour, and only the payable total at the bottom shows
     * s. For example, with orderprice "1000" and deposit "200", the bottom label reads the
     * real-cash text, the symbol and 200.
     */
    private void setPrice(String s) {
        if (!isPartPay){
            mPrice.setText(new SpanUtils().append(getResources().getString(R.string.rmb_symbolno)+s).create());
            mTprcie.setText(new SpanUtils().append(getResources().getString(R.string.orderlist_totalcash)+"：")
                    .append(getResources().getString(R.string.rmb_symbolno)+s).setForegroundColor(Color.RED).create());
            mTotalprice.setText(new SpanUtils().append(getResources().getString(R.string.realcash)).append(getResources().getString(R.string.rmb_symbol)+s).
                    setForegroundColor(Color.RED).create());
        }else {
            mPrice.setText(new SpanUtils().append(getResources().getString(R.string.rmb_symbolno)+orderprice).setForegroundColor
                    (getResources().getColor(R.color.conforimorder_cashcolor)).create());
            mTprcie.setText(new SpanUtils().append(getResources().getString(R.string.orderlist_totalcash)+"："
                    +getResources().getString(R.string.rmb_symbolno)+orderprice).setForegroundColor(getResources()
                    .getColor(R.color.conforimorder_cashcolor)).create());
            mTotalprice.setText(new SpanUtils().append(getResources().getString(R.string.realcash)).append(getResources().getString(R.string.rmb_symbol)+s).
                    setForegroundColor(Color.RED).create());
        }
    }

    @Override
    public void onClick(View v) {
        // Receives clicks from the back header and the commit button wired by the view injector,
        // and from the two address views registered in initView.
        switch (v.getId()){
            case R.id.header_ll_back:
                finish();
                break;

            case R.id.order_rl_address:
                address();
                break;
            case R.id.add_ads:
                    add();
                break;
            case R.id.commit:
                // Without an address, the commit button opens the add-address screen instead of
                // submitting.
                if (address==null){
                    add();
                }else {
                    comfirmOrder.commitOrderData(orderdata,address);
                }
                    break;
        }
    }

    /**
     * Request code 0; the chosen address comes back through onActivityResult.
     */
    private void add() {
        Intent intent=new Intent(this, AddaddressActivity.class);
        intent.putExtra("AddFlag",true);
        intent.putExtra("isComfrimOrder",true);
        startActivityForResult(intent,0);
    }

    /**
     * Request code 1, carrying the id of the address currently shown.
     */
    private void address() {
        Intent intent=new Intent(this,AdsMangerActivity.class);
        intent.putExtra("ChoiceAdsId",ChoiceAdsId);
        startActivityForResult(intent,1);
    }
    public void setTotalPrice() {
        mPrice.setText(new SpanUtils().append(getResources().getString(R.string.rmb_symbolno)+orderprice).create());
        mTprcie.setText(new SpanUtils().append(getResources().getString(R.string.orderlist_total)).append(getResources().getString(R.string.rmb_symbolno)+orderprice)
                .setForegroundColor(Color.RED).create());
        mTotalprice.setText(new SpanUtils().append(getResources().getString(R.string.realcash)).append(getResources().getString(R.string.rmb_symbol)+orderprice).
                setForegroundColor(Color.RED).create());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with data counts, and the request code is not checked, so the add
        // screen and the address manager are handled alike; any other result keeps the current
        // address.
        if (resultCode==2&&data!=null) {
            address = (Address) data.getSerializableExtra("address");
            ChoiceAdsId = data.getStringExtra("ChoiceAdsId");
            setAddress();
        }

    }

    /**
     * Requires a non-null address; hides the add prompt, shows the address block and fills in
     * name, spacer and phone, then the full address.
     */
    private void setAddress() {
        mNewAdd.setVisibility(View.GONE);
        mAddress.setVisibility(View.VISIBLE);
        mName.setText(address.Addressee+getResources().getString(R.string.comfrim_space)+address.Telephone);
        mAds.setText(address.FullAddress);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_comfirm_order;
    }

    @Override
    public void showLoading() {
        alertLoadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        alertLoadingDialog.dismiss();
    }

    @Override
    public void showFaild(String s) {
        Toast.makeText(this,s,Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens payment for the first supplier in the returned order, passing payflag 2 and the
     * enterFlag this screen was started with. Then it posts ShopCarEvent for cart subscribers and
     * closes this screen.
     */
    @Override
    public void commitSuccess(Data ordercomfirm) {
        Intent intent=new Intent(this,PayActivity.class);
        intent.putExtra("supplier",ordercomfirm.data.get(0));
        intent.putExtra("payflag",2);
        intent.putExtra("enterFlag",enterFlag);
        startActivity(intent);
        EventBus.getDefault().post(new ShopCarEvent());
        finish();
    }
    @Override
    public void showAddress(Address address) {
        this.address=address;
        ChoiceAdsId=address.AddresId;
        setAddress();
    }

    /**
     * Only empties the name and address texts; the visibility of the address block and the add
     * prompt is left unchanged.
     */
    @Override
    public void showAdd() {
        mName.setText("");
        mAds.setText("");
    }

    /**
     * Trimmed deposit text; empty after switching to full payment, because that switch clears
     * mCash.
     */
    @Override
    public String getPartCash() {
        return mCash.getText().toString().trim();
    }

    @Override
    public String getTradeStatus() {
        return TradeStatus;
    }

    @Override
    public String getPayMethod() {
        return PayMethod;
    }

    @Override
    public boolean isPartPay() {
        return isPartPay;
    }

    @Override
    public String getTotalCash() {
        return orderprice;
    }

    /**
     * Flag 2 drops the current address and blanks the header; flag 3 makes event.address the
     * current one. Flag 1 replaces the current address only when one is shown and its id equals
     * the event's, so edits to other addresses are ignored. Other flags change nothing.
     */
    public void onEventMainThread(AdsEvent event){
        if (2==event.flag){
            address=null;
            showAdd();
        }
        if (3==event.flag){
            address = event.address;
            ChoiceAdsId =address.AddresId;
            setAddress();
        }else if (1==event.flag){
            if (address!=null&&ChoiceAdsId.equals(event.address.AddresId)){
                address=event.address;
                setAddress();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so this finished screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}

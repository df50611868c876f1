/*
 * Binds a list of Supplier orders to an expandable list. Each group row shows one supplier with
 * its payment or trade status, and each child row shows one item from that supplier's GoodsInfo
 * list. The caller must set the role string through setBsyseler before rows are drawn. That role
 * and the fixed pageFlag together decide which action buttons and which price summary appear on
 * the last child of each group. A button click reaches onClick, which reads the group position
 * stored in the button's tag and then either opens another screen with the Supplier in a Bundle or
 * shows a reused confirmation dialog whose listener passes the choice to IOrderData.
 */
package com.pritania.app.myorder.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.CuctomerSerActivity;
import com.pritania.app.myorder.DeliveryActivity;
import com.pritania.app.myorder.PayActivity;
import com.pritania.app.myorder.ViewLogtisActivity;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.myorder.dialogs.AlterPriceDialog;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.myorder.dialogs.TipesDialog;
import com.pritania.app.myorder.pages.IOrderData;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.myorder.utils.OptionsUtils;
import com.pritania.app.myorder.utils.mathUtils;
import com.pritania.app.myorder.utilslibary.util.ActivityUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;

import java.util.List;

/**
 * The adapter is also the click listener for the action buttons of every child row, so one onClick
 * serves all rows. Rows are told apart only by the Integer tag written during binding.
 */
public class OrderAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    /**
     * Held by reference, not copied. Every getter reads it on demand, so changes the caller makes
     * to this list appear after the list view is refreshed. The group index equals the list index,
     * and the child index equals the index into that Supplier's GoodsInfo.
     */
    private List<Supplier> data;
    /**
     * Used for inflating layouts, reading resources and starting screens. delivery, customerSer
     * and viewLogtis cast it to Activity, so it must be an Activity whenever those buttons can be
     * clicked.
     */
    private Context mContext;
    /**
     * Cancel-order dialog. It is created on the first cancel click and reused after that; its
     * listener is kept in the cancel field, so later clicks only change the target group.
     */
    private TipesDialog tipesDialog;
    /**
     * Receipt-confirmation dialog. It is built lazily together with the confirmship listener and
     * reused for every row.
     */
    private TipesDialog tipesDialogConfirmShip;
    /**
     * Selects the screen variant. In getChildView the 10x values are checked only in the buyer
     * branch and the 20x values only in the seller branch. getGroupView uses a fixed subset to add
     * the trade-type prefix, and payCash forwards the value to PayActivity.
     */
    private final int pageFlag;
    /**
     * Role string set through setBsyseler. It is trimmed and compared with "buyer"; any other
     * value takes the seller path. It is dereferenced without a null check in both view builders,
     * so it must be set before the first row is drawn.
     */
    private String bser;
    /**
     * Built lazily by alterPrice and reused. Its anonymous listener reads alterPriceGroup when
     * clicked rather than capturing a position.
     */
    private AlterPriceDialog alterPriceDialog;
    /**
     * Receives the outcome of the dialogs: a price change, an order cancel or an order
     * confirmation. Each call carries the Supplier and its group position.
     */
    private IOrderData orderData;

    /**
     * Only stores the arguments. No view work happens until the list asks for rows, and bser stays
     * null until setBsyseler is called.
     */
    public OrderAdapter(List<Supplier> mSuppliers, Context context, IOrderData orderData, int pageFlag) {
        this.data = mSuppliers;
        this.mContext = context;
        this.orderData = orderData;
        this.pageFlag = pageFlag;
    }

    @Override
    public int getGroupCount() {
        // One group per Supplier in the list.
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the supplier's GoodsInfo. A supplier with an empty list
        // shows only its group row and never gets the bottom block that getChildView draws on the
        // last child.
        return data.get(groupPosition).GoodsInfo.size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        // Returns the Supplier itself, the same object the view builders and click handlers read
        // by index.
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the GoodsInfo entry, the same one getChildView binds for this position.
        return data.get(groupPosition).GoodsInfo.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false: after the list
        // changes, the same id can refer to different data.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at zero in every group, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // With unstable ids, the list rebinds rows by position after data changes instead of
        // trying to keep them matched to items.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        // Recycling: a new view gets a GroupHolder stored as its tag, and a reused view returns
        // the holder it already carries, so findViewById runs once per view.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            // Inflated with a null parent, so the returned view is the layout root itself and is
            // never attached here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.group_order_item, null);
            groupHolder.mSupplier = convertView.findViewById(R.id.supplier);
            groupHolder.mPaystatus = convertView.findViewById(R.id.paystatus);

            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        Supplier supplier = data.get(groupPosition);
        // The label is the caritem_supplier resource followed directly by the supplier name, with
        // no separator added.
        groupHolder.mSupplier.setText(mContext.getResources().getString(R.string.caritem_supplier) + supplier.Supplier);

        // PayStatus "1" takes priority and shows the pay-status text with no trade-type prefix.
        // Otherwise the payment-status text is shown, and on the listed page flags it is replaced
        // by that same text with the assured-deal or direct-deal label and three spaces in front.
        if ("1".equals(supplier.PayStatus)) {
            groupHolder.mPaystatus.setText(OptionsUtils.getPayStatus(supplier.PayStatus, mContext));
        } else {
            groupHolder.mPaystatus.setText(OptionsUtils.getPaymentStatus(supplier.PaymentStatus, mContext));
            // Example: with pageFlag 202 and TradeStatus "1", the status reads as the assuredeal
            // label, three spaces, then the payment-status text. With pageFlag 101 the plain
            // payment-status text set just above stays in place.
            if (pageFlag == 104
                    || pageFlag == 106
                    || pageFlag == 107
                    || pageFlag == 202
                    || pageFlag == 204
                    || pageFlag == 207
                    || pageFlag == 203
                    || pageFlag == 206
            ) {
                //根据supply交易状态显示
                if ("1".equals(supplier.TradeStatus)) {
                    groupHolder.mPaystatus.setText(mContext.getResources().getString(R.string.assuredeal) + "   " + OptionsUtils.getPaymentStatus(supplier.PaymentStatus, mContext));
                } else {
                    groupHolder.mPaystatus.setText(mContext.getResources().getString(R.string.Direct_Deal) + "   " + OptionsUtils.getPaymentStatus(supplier.PaymentStatus, mContext));
                }
            }
        }
        // Only the buyer role sets the supplier text to black here.
        if ("buyer".equals(bser.trim())) {
            groupHolder.mSupplier.setTextColor(android.graphics.Color.BLACK);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        // The whole bind runs inside one try block. Any exception is printed, and the row view is
        // returned as far as binding got, so a bad field leaves the row partly filled instead of
        // ending the list.
        try {
            // A reused view carries its ChildHolder as its tag. A new view is inflated, and every
            // subview is looked up once and cached in the holder.
            if (convertView != null) {
                childHolder = (ChildHolder) convertView.getTag();
            } else {
                childHolder = new ChildHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.children_order_item, null);
                ButterKnife.inject(this, convertView);

                childHolder.mIv = convertView.findViewById(R.id.ivshopcar);
                childHolder.mOrderBottom = convertView.findViewById(R.id.order_bottom);
                childHolder.mSpace = convertView.findViewById(R.id.space);
                childHolder.mItemSpace = convertView.findViewById(R.id.itemspace);
                childHolder.mName = convertView.findViewById(R.id.name);
                childHolder.mLeft = convertView.findViewById(R.id.left);
                childHolder.mPrice = convertView.findViewById(R.id.price);
                childHolder.mItemName1 = convertView.findViewById(R.id.tvname1);
                childHolder.mItemContent1 = convertView.findViewById(R.id.tvcontent1);
                childHolder.mItemName2 = convertView.findViewById(R.id.tvname2);
                childHolder.mItemContent2 = convertView.findViewById(R.id.tvcontent2);
                childHolder.mItemName3 = convertView.findViewById(R.id.tvname3);
                childHolder.mItemContent3 = convertView.findViewById(R.id.tvcontent3);
                childHolder.mItemName4 = convertView.findViewById(R.id.tvname4);
                childHolder.mItemContent4 = convertView.findViewById(R.id.tvcontent4);
                childHolder.mItemName5 = convertView.findViewById(R.id.tvname5);
                childHolder.mItemContent5 = convertView.findViewById(R.id.tvcontent5);
                childHolder.mItemName6 = convertView.findViewById(R.id.tvname6);
                childHolder.mItemContent6 = convertView.findViewById(R.id.tvcontent6);


                childHolder.mCancelOrder = convertView.findViewById(R.id.cancelorder);
                childHolder.mPay = convertView.findViewById(R.id.pay);

                childHolder.mDelivery = convertView.findViewById(R.id.delivery);
                childHolder.mViewLogtis = convertView.findViewById(R.id.viewlogtis);
                childHolder.mConfrimship = convertView.findViewById(R.id.confrimship);
                childHolder.mAccountremainder = convertView.findViewById(R.id.accountremainder);
                childHolder.mCustomerservice = convertView.findViewById(R.id.Customerservice);
                childHolder.mClosedeal = convertView.findViewById(R.id.closedeal);
                childHolder.mViewdetail = convertView.findViewById(R.id.viewdetail);
                childHolder.mAlterprice = convertView.findViewById(R.id.alterprice);
                childHolder.mRejectapply = convertView.findViewById(R.id.rejectapply);
                childHolder.mAgreereturn = convertView.findViewById(R.id.agreereturn);
                childHolder.mWarning = convertView.findViewById(R.id.warning);
                childHolder.mNormal = convertView.findViewById(R.id.normal);
                childHolder.mSpeaiclOffer = convertView.findViewById(R.id.specialoffer);
                convertView.setTag(childHolder);
                // The nine buttons that onClick handles get this adapter as their listener only
                // once, when the view is first created. Rebinding never registers them again, so
                // the listener must remain this adapter for the life of the view.
                for (View action : new View[]{childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship,
                        childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mAlterprice, childHolder.mWarning})
                    action.setOnClickListener(this);

            }

            // Tags are rewritten on every bind because the view may have been recycled from
            // another group. onClick casts the tag to Integer to find the Supplier, so it must be
            // the group position, not the child position.
            childHolder.mCancelOrder.setTag(groupPosition);
            childHolder.mPay.setTag(groupPosition);
            childHolder.mDelivery.setTag(groupPosition);
            childHolder.mViewLogtis.setTag(groupPosition);
            childHolder.mConfrimship.setTag(groupPosition);
            childHolder.mAccountremainder.setTag(groupPosition);
            childHolder.mCustomerservice.setTag(groupPosition);
            childHolder.mClosedeal.setTag(groupPosition);
            childHolder.mViewdetail.setTag(groupPosition);
            childHolder.mAlterprice.setTag(groupPosition);
            childHolder.mRejectapply.setTag(groupPosition);
            childHolder.mAgreereturn.setTag(groupPosition);
            childHolder.mWarning.setTag(groupPosition);

            Supplier.GoodsInfo info = data.get(groupPosition).GoodsInfo.get(childPosition);
            String category = "";
            // Picks the category text. Stocks items turn IsFancy into a label, special_auction
            // uses the classify string itself, and every other classify goes through getCategory
            // with the item's category.
            if ("stocks".equals(info.Classify)) {
                category = OptionsUtils.getCategoryForStocks(info.info.IsFancy, mContext);
            } else if ("special_auction".equals(info.Classify)) {
                category = info.Classify;
            } else {
                category = OptionsUtils.getCategory(info.info.Category, info.Classify);
            }
            // The title line joins category, shape, color, weight and OriginSN with two spaces
            // between each. Shape and color each choose between the item value and its main value
            // through getValidValue, and color also receives the English category from
            // getCategoryEn.
            childHolder.mName.setText(category + "  "
                    + OptionsUtils.getShape(OptionsUtils.getValidValue(info.info.Shape, info.info.MainShape), info.Classify)
                    + "  " + OptionsUtils.getColor(OptionsUtils.getValidValue(info.info.Color, info.info.MainColor), OptionsUtils.getCategoryEn(category), info.Classify)
                    + "  " + info.info.Weight + "  " + info.info.OriginSN);

            // The unit price uses rmb_symbol, while the summary totals below use rmb_symbolno.
            childHolder.mPrice.setText(mContext.getResources().getString(R.string.rmb_symbol) + info.EachRMBPrice);

            // The detail layout is chosen by comparing the category with localized string
            // resources, so the match depends on the category text equalling the resource text in
            // the current language. White shows clarity, cut, polish, fluorescence and discount.
            // Ruby or sapphire shows cut, certificate, process, oiliness and status. Any other
            // text falls to the inlay layout.
            if (mContext.getResources().getString(R.string.caritem_white).equals(category)) {
                //white
                childHolder.mItemName1.setText(mContext.getResources().getString(R.string.caritem_vvs));
                childHolder.mItemContent1.setText(info.info.Clarity);
                childHolder.mItemName2.setText(mContext.getResources().getString(R.string.caritem_Cut));
                childHolder.mItemContent2.setText(info.info.Cut);
                childHolder.mItemName3.setText(mContext.getResources().getString(R.string.caritem_Polish));
                childHolder.mItemContent3.setText(info.info.Polish);
                childHolder.mItemName4.setText(mContext.getResources().getString(R.string.caritem_fluorescence));
                childHolder.mItemContent4.setText(info.info.Fluorescence);
                childHolder.mItemName5.setText(mContext.getResources().getString(R.string.caritem_dicount));
                childHolder.mItemContent5.setText(info.info.OriginDiscountReturn);
            } else if (mContext.getResources().getString(R.string.caritem_Ruby).equals(category) || mContext.getResources().getString(R.string.caritem_Sapphire).equals(category)) {
                //ruby sapphire
                childHolder.mItemName1.setText(mContext.getResources().getString(R.string.caritem_Cut));
                childHolder.mItemContent1.setText(info.info.Cut);
                childHolder.mItemName2.setText(mContext.getResources().getString(R.string.caritem_CertNo));
                childHolder.mItemContent2.setText(info.info.CertNo);
                childHolder.mItemName3.setText(mContext.getResources().getString(R.string.caritem_deal));
                // The process row and the oiliness row are both formatted with getOil.
                childHolder.mItemContent3.setText(OptionsUtils.getOil(info.info.Process, mContext));
                childHolder.mItemName4.setText(mContext.getResources().getString(R.string.caritem_oil));
                childHolder.mItemContent4.setText(OptionsUtils.getOil(info.info.Oiliness, mContext));
                childHolder.mItemName5.setText(mContext.getResources().getString(R.string.caritem_status));
                childHolder.mItemContent5.setText(OptionsUtils.getSatus(info.info.Status, mContext));
            } else {
                //inlays
                childHolder.mItemName1.setText(mContext.getResources().getString(R.string.caritem_mainweght));
                // Inlay layout: main weight, material, type, style and status. Type, style and
                // status are passed through OptionsUtils lookups, while weight and material are
                // shown raw.
                childHolder.mItemContent1.setText(info.info.MainWeight);
                childHolder.mItemName2.setText(mContext.getResources().getString(R.string.caritem_Material));
                childHolder.mItemContent2.setText(info.info.Material);
                childHolder.mItemName3.setText(mContext.getResources().getString(R.string.caritem_type));
                childHolder.mItemContent3.setText(OptionsUtils.getInlaysType(info.info.Type, mContext));
                childHolder.mItemName4.setText(mContext.getResources().getString(R.string.caritem_style));
                childHolder.mItemContent4.setText(OptionsUtils.getStyle(info.info.Style, mContext));
                childHolder.mItemName5.setText(mContext.getResources().getString(R.string.caritem_status));
                childHolder.mItemContent5.setText(OptionsUtils.getSatus(info.info.Status, mContext));
            }

            // The sixth row depends on classify, not on category. Gems show their place of origin;
            // inlays show the mapped Country followed directly by State; any other classify shows
            // EachRMBPrice under the caritem_ads label.
            if ("gems".equals(info.Classify)) {
                childHolder.mItemName6.setText(mContext.getResources().getString(R.string.caritem_productarea));
                childHolder.mItemContent6.setText(OptionsUtils.getPlace(info.info.Place));
            } else {
                childHolder.mItemName6.setText(mContext.getResources().getString(R.string.caritem_ads));
                if ("inlays".equals(info.Classify)) {
                    childHolder.mItemContent6.setText(OptionsUtils.getPlace(info.info.Country) + info.info.State);
                } else {
                    childHolder.mItemContent6.setText(info.EachRMBPrice);
                }
            }
            // A value that contains "|" is split, and its first part is loaded; for example
            // "a.png|b.png" loads "a.png". A single name is passed whole. R.mipmap.empty_cart is
            // passed in both cases.
            if (!TextUtils.isEmpty(info.info.Images) && info.info.Images.contains("|")) {
                String images[] = info.info.Images.split("\\|");
                ImageLoader.loadImageResource(mContext, R.mipmap.empty_cart, images[0], childHolder.mIv);
            } else {
                ImageLoader.loadImageResource(mContext, R.mipmap.empty_cart, info.info.Images, childHolder.mIv);
            }
            //total
            SpanUtils spanUtils = new SpanUtils()
                    .append(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice).setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor));
            // Sets the default summary: the total label plus PayTotalPrice in the selected-item
            // color. Branches below overwrite it. Seller flags 201 and 205, and any flag with no
            // branch, keep this text.
            childHolder.mLeft.setText(spanUtils.create());

            // Only the last child of a group shows the order_bottom block and the outer space,
            // while earlier children show the item spacer. For example, with three goods,
            // childPosition 2 is the last. Both branches set all three views, because a recycled
            // row may arrive in either state.
            if (childPosition == data.get(groupPosition).GoodsInfo.size() - 1) {
                childHolder.mOrderBottom.setVisibility(View.VISIBLE);
                childHolder.mSpace.setVisibility(View.VISIBLE);
                childHolder.mItemSpace.setVisibility(View.GONE);
            } else {
                childHolder.mOrderBottom.setVisibility(View.GONE);
                childHolder.mSpace.setVisibility(View.GONE);
                childHolder.mItemSpace.setVisibility(View.VISIBLE);
            }


            // Buyer rows pick buttons and summary by pageFlag 101 to 107. Every other role goes to
            // the seller branch, which checks flags 201 to 207.
            if ("buyer".equals(bser.trim())) {
                if (pageFlag == 104) {
                    if ("1".equals(data.get(groupPosition).TradeStatus)) {//担保交易
                        // setShowBtn takes thirteen buttons and then thirteen visibilities in the
                        // same order. Here the seventh, customerservice, is the only button shown,
                        // and the summary is a single total line.
                        setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                        childHolder.mLeft.setText(new SpanUtils()
                                .append(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice)
                                .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor)).create());
                    } else {//直接交易
                        if ("1".equals(data.get(groupPosition).PaymentStatus)) {
                            // Paid direct deal: every action button is hidden.
                            setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                            // PayMethod "2" shows three lines: the total, the deposit
                            // PartPayPrice, and the remainder from
                            // mathUtils.getSubtractValue(PayTotalPrice, PartPayPrice). The last
                            // two lines are gray and sized by SizeUtils.dp2px(12). Other pay
                            // methods show only the total.
                            if ("2".equals(data.get(groupPosition).PayMethod)) {
                                childHolder.mLeft.setText(new SpanUtils()
                                        .appendLine(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice)
                                        .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                        .appendLine(mContext.getResources().getString(R.string.orderlist_deposit) + data.get(groupPosition).PartPayPrice).setForegroundColor(android.graphics.Color.GRAY).setFontSize(SizeUtils.dp2px(12))
                                        .append(mContext.getResources().getString(R.string.orderlist_payment) + mathUtils.getSubtractValue(data.get(groupPosition).PayTotalPrice, data.get(groupPosition).PartPayPrice)).setForegroundColor(android.graphics.Color.GRAY).setFontSize(SizeUtils.dp2px(12))
                                        .create());
                            } else {
                                childHolder.mLeft.setText(new SpanUtils()
                                        .append(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice)
                                        .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor)).create());
                            }
                        } else {
                            // Unpaid direct deal: only the sixth button, accountremainder, is
                            // shown, and onClick turns it into payCash with flag 1. The summary
                            // puts PartPayPrice after the total label, with a gray balance line
                            // below it.
                            setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                            childHolder.mLeft.setText(new SpanUtils()
                                    .appendLine(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PartPayPrice)
                                    .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                    .append(mContext.getResources().getString(R.string.orderlist_blancepayment) + mathUtils.getSubtractValue(data.get(groupPosition).PayTotalPrice, data.get(groupPosition).PartPayPrice)).setForegroundColor(Color.GRAY).setFontSize(SizeUtils.dp2px(12))
                                    .create());

                        }
                    }

                } else if (pageFlag == 102) {
                    // Flag 102 shows the viewlogtis and confrimship buttons whatever the
                    // after-sale state.
                    setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                    // AftermarketStatus "2" switches the summary color to orderstatus_return and
                    // adds the orderlist_refunding line. The amount is PayTotalPrice for PayMethod
                    // "1" and PartPayPrice otherwise.
                    if ("2".equals(data.get(groupPosition).AftermarketStatus)) {
                        if ("1".equals(data.get(groupPosition).PayMethod)) {
                            childHolder.mLeft.setText(new SpanUtils()
                                    .appendLine(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice).setForegroundColor(mContext.getResources().getColor(R.color.orderstatus_return))
                                    .append(mContext.getResources().getString(R.string.orderlist_refunding)).setForegroundColor(mContext.getResources().getColor(R.color.orderstatus_return)).setFontSize((int) SizeUtils.dp2px(12))
                                    .create());
                        } else {
                            childHolder.mLeft.setText(new SpanUtils()
                                    .appendLine(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PartPayPrice).setForegroundColor(mContext.getResources().getColor(R.color.orderstatus_return))
                                    .append(mContext.getResources().getString(R.string.orderlist_refunding)).setForegroundColor(mContext.getResources().getColor(R.color.orderstatus_return)).setFontSize((int) SizeUtils.dp2px(12))
                                    .create());
                        }
                    } else {
                        // Without an after-sale state, PayMethod "1" shows the full total, and any
                        // other method shows the partial amount with the gray balance line.
                        if ("1".equals(data.get(groupPosition).PayMethod)) {
                            childHolder.mLeft.setText(new SpanUtils().append(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice).setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                    .create());
                        } else {
                            childHolder.mLeft.setText(new SpanUtils()
                                    .appendLine(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PartPayPrice).setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                    .append(mContext.getResources().getString(R.string.orderlist_blancepayment) + mathUtils.getSubtractValue(data.get(groupPosition).PayTotalPrice, data.get(groupPosition).PartPayPrice)).setForegroundColor(Color.GRAY).setFontSize(SizeUtils.dp2px(12))
                                    .create());
                        }
                    }

                } else if (pageFlag == 103) {
                    // Same buttons as 102. With AftermarketStatus "2", however, the refund summary
                    // always uses PayTotalPrice, and there is no PayMethod split.
                    setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                    if ("2".equals(data.get(groupPosition).AftermarketStatus)) {
                        childHolder.mLeft.setText(new SpanUtils()
                                .appendLine(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice).setForegroundColor(mContext.getResources().getColor(R.color.orderstatus_return))
                                .append(mContext.getResources().getString(R.string.orderlist_refunding)).setForegroundColor(mContext.getResources().getColor(R.color.orderstatus_return)).setFontSize((int) SizeUtils.dp2px(12))
                                .create());
                    } else {
                        childHolder.mLeft.setText(new SpanUtils()
                                .append(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice).setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                .create());
                    }

                } else if (pageFlag == 101) {
                    // Flag 101 shows cancelorder and pay. PayMethod "1" shows the full total; any
                    // other method shows PartPayPrice with the balance line.
                    setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                    if ("1".equals(data.get(groupPosition).PayMethod)) {
                        childHolder.mLeft.setText(new SpanUtils()
                                .append(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice)
                                .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                .create());
                    } else {
                        childHolder.mLeft.setText(new SpanUtils()
                                .appendLine(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PartPayPrice)
                                .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                .append(mContext.getResources().getString(R.string.orderlist_blancepayment) + mathUtils.getSubtractValue(data.get(groupPosition).PayTotalPrice, data.get(groupPosition).PartPayPrice)).setForegroundColor(Color.GRAY).setFontSize(SizeUtils.dp2px(12))
                                .create());
                    }
                } else if (pageFlag == 105) {
                    // Flag 105 shows the closedeal and viewdetail buttons. The summary always has
                    // three lines, with orderlist_brackets appended right after the total amount.
                    setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                    childHolder.mLeft.setText(new SpanUtils()
                            .appendLine(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice + mContext.getResources().getString(R.string.orderlist_brackets))
                            .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                            .appendLine(mContext.getResources().getString(R.string.orderlist_deposit) + data.get(groupPosition).PartPayPrice).setForegroundColor(Color.GRAY).setFontSize(SizeUtils.dp2px(12))
                            .append(mContext.getResources().getString(R.string.orderlist_payment) + mathUtils.getSubtractValue(data.get(groupPosition).PayTotalPrice, data.get(groupPosition).PartPayPrice)).setForegroundColor(Color.GRAY).setFontSize(SizeUtils.dp2px(12))
                            .create());
                } else if (pageFlag == 106) {
                    // Flag 106 splits on OrderStatus. Any value other than "2" shows confrimship
                    // with the total, deposit and payment lines. "2" shows accountremainder with
                    // the partial amount and balance.
                    if (!"2".equals(data.get(groupPosition).OrderStatus)) {
                        setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                        childHolder.mLeft.setText(new SpanUtils()
                                .appendLine(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice)
                                .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                .appendLine(mContext.getResources().getString(R.string.orderlist_deposit) + data.get(groupPosition).PartPayPrice).setForegroundColor(Color.GRAY).setFontSize(SizeUtils.dp2px(12))
                                .append(mContext.getResources().getString(R.string.orderlist_payment) + mathUtils.getSubtractValue(data.get(groupPosition).PayTotalPrice, data.get(groupPosition).PartPayPrice)).setForegroundColor(Color.GRAY).setFontSize(SizeUtils.dp2px(12))
                                .create());
                    } else {
                        setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                        childHolder.mLeft.setText(new SpanUtils()
                                .appendLine(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PartPayPrice)
                                .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                .append(mContext.getResources().getString(R.string.orderlist_blancepayment) + mathUtils.getSubtractValue(data.get(groupPosition).PayTotalPrice, data.get(groupPosition).PartPayPrice)).setForegroundColor(Color.GRAY).setFontSize(SizeUtils.dp2px(12))
                                .create());
                    }
                } else if (pageFlag == 107) {
                    // Flag 107 picks the summary by PayMethod and, in a separate check, the
                    // buttons by OrderStatus, so the two choices combine independently.
                    if ("1".equals(data.get(groupPosition).PayMethod)) {
                        childHolder.mLeft.setText(new SpanUtils()
                                .append(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice)
                                .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                .create());
                    } else {
                        childHolder.mLeft.setText(new SpanUtils()
                                .appendLine(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice)
                                .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                .appendLine(mContext.getResources().getString(R.string.orderlist_deposit) + data.get(groupPosition).PartPayPrice).setForegroundColor(Color.GRAY).setFontSize((int) SizeUtils.dp2px(12))
                                .append(mContext.getResources().getString(R.string.orderlist_payment) + mathUtils.getSubtractValue(data.get(groupPosition).PayTotalPrice, data.get(groupPosition).PartPayPrice)).setForegroundColor(Color.GRAY).setFontSize((int) SizeUtils.dp2px(12))
                                .create());
                    }
                    // OrderStatus "2" hides every button; any other value shows viewlogtis and
                    // confrimship.
                    if ("2".equals(data.get(groupPosition).OrderStatus)) {
                        setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                    } else {
                        setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                    }
                }
            } else {
                //卖家页面显示
                if (pageFlag == 203) {
                    // Seller flag 203. Paid orders show viewlogtis and the full total. Otherwise
                    // viewlogtis and warning are shown with the partial amount and balance, and a
                    // warning click only shows a toast.
                    if ("1".equals(data.get(groupPosition).PaymentStatus)) {
                        childHolder.mLeft.setText(new SpanUtils()
                                .append(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice)
                                .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                .create());
                        setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                    } else {
                        setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                        childHolder.mLeft.setText(new SpanUtils()
                                .appendLine(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PartPayPrice)
                                .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                .append(mContext.getResources().getString(R.string.orderlist_blancepayment) + mathUtils.getSubtractValue(data.get(groupPosition).PayTotalPrice, data.get(groupPosition).PartPayPrice)).setForegroundColor(Color.GRAY).setFontSize(SizeUtils.dp2px(12))
                                .create());
                    }
                } else if (pageFlag == 204) {
                    // Flag 204 hides every button once PaymentStatus is "1" and then splits the
                    // summary by PayMethod. Otherwise only warning is shown, with the partial
                    // amount and balance.
                    if ("1".equals(data.get(groupPosition).PaymentStatus)) {
                        setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                        if ("1".equals(data.get(groupPosition).PayMethod)) {
                            childHolder.mLeft.setText(new SpanUtils()
                                    .append(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice)
                                    .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                    .create());
                        } else {
                            childHolder.mLeft.setText(new SpanUtils()
                                    .appendLine(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice)
                                    .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                    .appendLine(mContext.getResources().getString(R.string.orderlist_deposit) + data.get(groupPosition).PartPayPrice).setForegroundColor(Color.GRAY).setFontSize((int) SizeUtils.dp2px(12))
                                    .append(mContext.getResources().getString(R.string.orderlist_payment) + mathUtils.getSubtractValue(data.get(groupPosition).PayTotalPrice, data.get(groupPosition).PartPayPrice)).setForegroundColor(Color.GRAY).setFontSize((int) SizeUtils.dp2px(12))
                                    .create());
                        }
                    } else {
                        setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                        childHolder.mLeft.setText(new SpanUtils()
                                .appendLine(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PartPayPrice)
                                .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                .append(mContext.getResources().getString(R.string.orderlist_blancepayment) + mathUtils.getSubtractValue(data.get(groupPosition).PayTotalPrice, data.get(groupPosition).PartPayPrice)).setForegroundColor(Color.GRAY).setFontSize(SizeUtils.dp2px(12))
                                .create());
                    }
                } else if (pageFlag == 201) {
                    // Flag 201 shows only alterprice and keeps the default summary set earlier.
                    setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                } else if (pageFlag == 202) {
                    // Flag 202 shows only delivery. The summary is the full total for PayMethod
                    // "1", and otherwise the partial amount with the balance.
                    setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                    if ("1".equals(data.get(groupPosition).PayMethod)) {
                        childHolder.mLeft.setText(new SpanUtils()
                                .append(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice)
                                .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                .create());
                    } else {
                        childHolder.mLeft.setText(new SpanUtils()
                                .appendLine(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PartPayPrice)
                                .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                .append(mContext.getResources().getString(R.string.orderlist_blancepayment) + mathUtils.getSubtractValue(data.get(groupPosition).PayTotalPrice, data.get(groupPosition).PartPayPrice)).setForegroundColor(Color.GRAY).setFontSize(SizeUtils.dp2px(12))
                                .create());
                    }
                } else if (pageFlag == 205) {
                    // Flag 205 shows rejectapply and agreereturn and keeps the default summary.
                    setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
                } else if (pageFlag == 206) {
                    // Flag 206 always shows the partial amount and balance, with no PayMethod
                    // check. OrderStatus "2" then shows warning alone; any other value also shows
                    // viewlogtis.
                    childHolder.mLeft.setText(new SpanUtils()
                            .appendLine(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PartPayPrice)
                            .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                            .append(mContext.getResources().getString(R.string.orderlist_blancepayment) + mathUtils.getSubtractValue(data.get(groupPosition).PayTotalPrice, data.get(groupPosition).PartPayPrice)).setForegroundColor(Color.GRAY).setFontSize(SizeUtils.dp2px(12))
                            .create());
                    if ("2".equals(data.get(groupPosition).OrderStatus)) {
                        setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                    } else {
                        setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                    }
                } else if (pageFlag == 207) {
                    if ("1".equals(data.get(groupPosition).PayMethod)) {
                        childHolder.mLeft.setText(new SpanUtils()
                                .append(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice)
                                .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                .create());
                    } else {
                        childHolder.mLeft.setText(new SpanUtils()
                                .appendLine(mContext.getResources().getString(R.string.orderlist_total) + mContext.getResources().getString(R.string.rmb_symbolno) + data.get(groupPosition).PayTotalPrice)
                                .setForegroundColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor))
                                .appendLine(mContext.getResources().getString(R.string.orderlist_deposit) + data.get(groupPosition).PartPayPrice).setForegroundColor(Color.GRAY).setFontSize((int) SizeUtils.dp2px(12))
                                .append(mContext.getResources().getString(R.string.orderlist_payment) + mathUtils.getSubtractValue(data.get(groupPosition).PayTotalPrice, data.get(groupPosition).PartPayPrice)).setForegroundColor(Color.GRAY).setFontSize((int) SizeUtils.dp2px(12))
                                .create());
                    }
                    // Flag 207: OrderStatus "1" shows viewlogtis, and any other value hides every
                    // button. The summary set just above follows PayMethod.
                    if ("1".equals(data.get(groupPosition).OrderStatus)) {
                        setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                    } else {
                        setShowBtn(childHolder.mCancelOrder, childHolder.mPay, childHolder.mDelivery, childHolder.mViewLogtis, childHolder.mConfrimship, childHolder.mAccountremainder, childHolder.mCustomerservice, childHolder.mClosedeal, childHolder.mViewdetail, childHolder.mAlterprice, childHolder.mRejectapply, childHolder.mAgreereturn, childHolder.mWarning, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // If binding threw partway, this is the partly bound view. If inflation itself threw,
        // convertView is still null at this point.
        return convertView;
    }

    /**
     * Applies thirteen visibilities to thirteen buttons by position: the first visibility goes to
     * cancelorder and the thirteenth to warning. Every caller passes View.VISIBLE or View.GONE for
     * all of them, so each call fully resets the action bar of a recycled row. Example: in the 101
     * branch the first two values are VISIBLE, so cancel and pay show and the other eleven are
     * gone.
     */
    private void setShowBtn(TextView cancelorder, TextView pay, TextView delivery, TextView viewlogtis,
                            TextView confrimship, TextView accountremainder, TextView customerservice,
                            TextView closedeal, TextView viewdetail, TextView alterprice, TextView rejectapply,
                            TextView agreereturn, TextView warning,
                            int cancelOrderVisibility, int payVisibility, int deliveryVisibility, int viewLogtisVisibility,
                            int confirmShipVisibility, int accountRemainderVisibility, int customServiceVisibility,
                            int closeDealVisibility, int viewDetailVisibility, int alterPriceVisibility, int rejectApplyVisibility,
                            int agreeReturnVisibility, int warningVisibility) {

        cancelorder.setVisibility(cancelOrderVisibility);
        pay.setVisibility(payVisibility);
        delivery.setVisibility(deliveryVisibility);
        viewlogtis.setVisibility(viewLogtisVisibility);
        confrimship.setVisibility(confirmShipVisibility);
        accountremainder.setVisibility(accountRemainderVisibility);
        customerservice.setVisibility(customServiceVisibility);
        closedeal.setVisibility(closeDealVisibility);
        viewdetail.setVisibility(viewDetailVisibility);
        alterprice.setVisibility(alterPriceVisibility);
        rejectapply.setVisibility(rejectApplyVisibility);
        agreereturn.setVisibility(agreeReturnVisibility);
        warning.setVisibility(warningVisibility);
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child accepts selection, so child clicks reach the list's own click listener.
        return true;
    }

    /**
     * Sets the role read as bser. Call it before the list is first drawn. Rows already drawn keep
     * their buttons until the list redraws them.
     */
    public void setBsyseler(String bsyseler) {
        this.bser = bsyseler;
    }

    @Override
    public void onClick(View v) {
        // Each case reads the Integer group position that getChildView stored in the button tag.
        // An id not listed here falls to default and does nothing.
        switch (v.getId()) {
            case R.id.Customerservice:
                customerSer((Integer) v.getTag());
                break;
            case R.id.accountremainder:
                // accountremainder and pay both open PayActivity and differ only in payflag, 1 or
                // 0.
                payCash((Integer) v.getTag(), 1);
                break;
            case R.id.pay:
                payCash((Integer) v.getTag(), 0);
                break;
            case R.id.alterprice:
                alterPrice((Integer) v.getTag());
                break;
            case R.id.cancelorder:
                editOrder((Integer) v.getTag());
                break;
            case R.id.delivery:
                delivery((Integer) v.getTag());
                break;
            case R.id.viewlogtis:
                viewLogtis((Integer) v.getTag());
                break;
            case R.id.confrimship:
                confirmShip((Integer) v.getTag());
                break;
            case R.id.warning:
                // warning only shows a fixed short toast; it reads no data and calls nothing on
                // orderData.
                ToastUtils.showShort("提醒结清尾款");
                break;
            default:
                break;
        }
    }

    //修改价格
    private int alterPriceGroup;

    /**
     * The dialog and its anonymous listener are built once. The listener reads alterPriceGroup
     * when clicked, so storing the group first is what sends the entered string s, with the
     * current Supplier, to orderData.alterPrice for the row clicked last.
     */
    private void alterPrice(int group) {
        alterPriceGroup = group;
        if (alterPriceDialog == null) {
            alterPriceDialog = (AlterPriceDialog) DialogUtils.createAlterPriceDialog(mContext,
                    new AlterPriceDialog.onClickListener() {
                        @Override
                        public void onClick(String s) {
                            orderData.alterPrice(data.get(alterPriceGroup), alterPriceGroup, s);
                        }
                    }, mContext.getResources().getString(R.string.orderlist_cancel),
                    mContext.getResources().getString(R.string.orderlist_confrimalter));
        }
        alterPriceDialog.show();
    }

    //发货
    private void delivery(int positon) {
        // Passes the whole Supplier as a Serializable plus its group position. mContext must be an
        // Activity for the cast.
        Bundle bundle = new Bundle();
        bundle.putSerializable("supplier", data.get(positon));
        bundle.putInt("groupPosition", positon);
        ActivityUtils.startActivity(bundle, (Activity) mContext, DeliveryActivity.class);
    }

    //申请售后
    private void customerSer(int position) {
        Bundle bundle = new Bundle();
        // refundFlag is fixed at 1 on this path. The Supplier and group position are passed as for
        // delivery.
        bundle.putInt("refundFlag", 1);
        bundle.putSerializable("supplier", data.get(position));
        bundle.putInt("groupPosition", position);
        ActivityUtils.startActivity(bundle, (Activity) mContext, CuctomerSerActivity.class);

    }

    //点击确认
    private TipesDialogListener confirmship;

    private void confirmShip(int group) {
        // The listener is created with flag 2 at the same time as the dialog, so confirmship is
        // set whenever the dialog exists. Later clicks only retarget it through setGroupPosition
        // before show.
        if (tipesDialogConfirmShip == null) {
            confirmship = new TipesDialogListener(2, group);
            tipesDialogConfirmShip = (TipesDialog) DialogUtils.createTipesDialog(
                    mContext,
                    confirmship,
                    mContext.getResources().getString(R.string.orderlist_confrimshiptipes),
                    mContext.getResources().getString(R.string.orderlist_cancel),
                    mContext.getResources().getString(R.string.orderlist_confrimship));
        } else {
            confirmship.setGroupPosition(group);
        }
        tipesDialogConfirmShip.show();
    }

    //查看物流 Skip to ViewLogistics page
    private void viewLogtis(int position) {
        Bundle bundle = new Bundle();
        // Only the Supplier ID is passed to the logistics screen, not the whole object.
        bundle.putString("ID", data.get(position).ID);
        ActivityUtils.startActivity(bundle, (Activity) mContext, ViewLogtisActivity.class);
    }

    //付款  flag 0付款  1 结清尾款 Click to pay
    private void payCash(int position, int flag) {
        // Extras are position, payflag, the Supplier and pageFlag. Unlike the other screens, this
        // one starts with a plain Intent on mContext instead of ActivityUtils.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("payflag", flag);
        bundle.putSerializable("supplier", data.get(position));
        bundle.putInt("pageFlag", pageFlag);
        Intent mIntent = new Intent(mContext, PayActivity.class);
        mIntent.putExtras(bundle);
        mContext.startActivity(mIntent);

    }

    //取消订单 prompt to cancel order
    private TipesDialogListener cancel;

    private void editOrder(int group) {
        // Same lazy pattern as confirmShip but with flag 1, so confirming this dialog calls
        // orderData.cancelOrder for the group stored last.
        if (tipesDialog == null) {
            cancel = new TipesDialogListener(1, group);
            tipesDialog = (TipesDialog) DialogUtils.createTipesDialog(
                    mContext,
                    cancel,
                    mContext.getResources().getString(R.string.orderlist_canceltipes),
                    mContext.getResources().getString(R.string.orderlist_cancel),
                    mContext.getResources().getString(R.string.orderlist_ok));
        } else {
            cancel.setGroupPosition(group);
        }

        tipesDialog.show();
    }

    /**
     * 父布局
     */

    static class GroupHolder {
        /**
         * Kept as the group view's tag so rebinding skips findViewById.
         */
        TextView mSupplier;
        TextView mPaystatus;
    }

    /**
     * 子布局
     */

    static class ChildHolder {
        /**
         * Kept as the child view's tag. getChildView fills its fields once, when the view is
         * inflated.
         */
        ImageView mIv;
        LinearLayout mOrderBottom;
        View mSpace;
        View mItemSpace;
        TextView mSupplier;
        TextView mName;
        TextView mWeight;
        TextView mPrice;
        //tvname
        TextView mItemName1;
        TextView mItemName2;
        TextView mItemName3;
        TextView mItemName4;
        TextView mItemName5;
        TextView mItemName6;
        //tvcontent
        TextView mItemContent1;
        TextView mItemContent2;
        TextView mItemContent3;
        TextView mItemContent4;
        TextView mItemContent5;
        TextView mItemContent6;

        TextView mColor;
        TextView mClarity;
        TextView mPlace;
        TextView mLeft;

        TextView mCancelOrder;
        TextView mPay;
        TextView mDelivery;
        TextView mViewLogtis;
        TextView mConfrimship;

        TextView mAccountremainder;
        TextView mCustomerservice;
        TextView mClosedeal;
        TextView mViewdetail;
        TextView mAlterprice;
        TextView mRejectapply;
        TextView mAgreereturn;
        TextView mWarning;

        LinearLayout mNormal;
        RelativeLayout mSpeaiclOffer;
    }

    /**
     * 弹框
     */
    class TipesDialogListener implements TipesDialog.onClickListener {
        /**
         * 1 sends the confirm to cancelOrder and 2 to confirmOrder; any other value does nothing.
         */
        private int Flag;
        /**
         * Changed through setGroupPosition before each show, because one listener serves its
         * dialog for every row.
         */
        private int groupPosition;

        public TipesDialogListener(int flag, int groupPosition) {
            Flag = flag;
            this.groupPosition = groupPosition;
        }

        @Override
        public void onClick() {//确定

            // The Supplier is fetched from data at click time using the stored position, so it is
            // whatever sits at that index when the user confirms.
            switch (Flag) {
                case 1:
                    orderData.cancelOrder(data.get(groupPosition), this.groupPosition);
                    break;
                case 2:
                    orderData.confirmOrder(data.get(groupPosition), this.groupPosition);
                    break;
            }
        }

        public void setGroupPosition(int position) {
            groupPosition = position;
        }
    }

}

/*
 * Draws ProductPushMsg messages in the chat list and opens app screens when they are tapped.
 * newView inflates a row and stores a ViewHolder as its tag. bindView reads that tag, resets
 * visibility, then fills in the bubble side, the setting button, the title from the push-tag table
 * kept in shared preferences under PUSH_TAGS, the product panel chosen by category, and the push
 * text. onItemClick tries the product payload first to open a detail screen, and otherwise maps
 * the product_list view value to a list screen. The provider keeps mContext from newView and mGson
 * from bindView, and onItemClick relies on both having been set. Payloads are cast to String
 * before Gson parses them, so they parse only when the message fields hold text, as they do after
 * a Parcel round trip; otherwise the cast throws and the surrounding catch logs it.
 */
package com.pritania.app.mainchat.custommsg.pushmessage;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.ui.activity.PushMsgSettingCNOnlyActivity;
import com.pritania.app.myorder.special.SpecialDetailActivity;
import com.pritania.app.myorder.special.SpecialMgrDetailActivity;
import com.pritania.app.myorder.special.SpecialProductActivity;
import com.pritania.app.myorder.special.SpecialUploadActivity;
import com.pritania.app.myorder.special.SpecialUploadDetailActivity;
import com.pritania.app.myorder.special.SpecialbkmgerActivity;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.specailproduct.SpecialProductDetailActivity;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.util.Map;

@ProviderTag(messageContent = ProductPushMsg.class, showPortrait = true, centerInHorizontal = false, showProgress = true)
public class ProductPushMsgProvider extends IContainerItemProvider.MessageProvider<ProductPushMsg> {
    private static final String TAG = "ProductPushMsgProvider";
    //模型类
    class ViewHolder {
        /**
         * ll_product is the product panel (info plus prices) and ll_other is the push-text panel;
         * bindView hides both and shows each only when its own payload parses.
         */
        LinearLayout ll_product;
        LinearLayout ll_other;
        TextView title, info, text, price;
        TextView start_price, end_price;
        /**
         * Wraps the buy-it-now price, which shows only for auction products; ordinary products
         * show price instead.
         */
        LinearLayout ll_end_price;
        TextView setting;
        View view;
    }

    private Gson mGson;//用于解析product和product_list的数据
    /**
     * Taken from the latest newView call and used by the setting button and by onItemClick to
     * start activities.
     */
    private Context mContext;
    /**
     * Matched against ProductPushMsg.category to choose auction or ordinary-product handling in
     * both bindView and onItemClick.
     */
    private static final String SPECIAL_AUCTION = "special-auction";
    private static final String SPECIAL_PRODUCT = "special-products";


    @Override
    public View newView(Context context, ViewGroup group) {
        //加载xml布局
        View view = LayoutInflater.from(context).inflate(R.layout.custommsg_push_msg_item, null);
        //封装了自定义消息中的控件
        ViewHolder holder = new ViewHolder();

        holder.view = view.findViewById(R.id.push_msg_item);
        holder.title = (TextView) view.findViewById(R.id.push_msg_tv_title);
        holder.text = (TextView) view.findViewById(R.id.push_msg_tv_text);
        holder.info = (TextView) view.findViewById(R.id.push_msg_tv_info);
        holder.price = (TextView) view.findViewById(R.id.push_msg_tv_price);
        //拍卖
        holder.start_price = (TextView) view.findViewById(R.id.push_msg_tv_start_price);
        holder.end_price = (TextView) view.findViewById(R.id.push_msg_tv_end_price);
        holder.ll_end_price = (LinearLayout) view.findViewById(R.id.push_msg_ll_end_price);

        holder.setting = (TextView) view.findViewById(R.id.push_msg_iv_setting);
        holder.ll_product = (LinearLayout) view.findViewById(R.id.push_msg_ll_product);
        holder.ll_other = (LinearLayout) view.findViewById(R.id.push_msg_ll_other);
        //将ViewHolder记录到View当中 以便复用
        view.setTag(holder);
        // Overwritten for every row built, so later clicks use the context of the most recent row.
        this.mContext = context;
        return view;
    }

    @Override
    public void bindView(View v, int position, ProductPushMsg content, UIMessage message) {
        // Depends on the ViewHolder tag set in newView.
        ViewHolder holder = (ViewHolder) v.getTag();
        // Reset first so that a reused row shows no product panel unless this message's product
        // parses.
        holder.ll_product.setVisibility(View.GONE);
        LogUtils.e(TAG, "自定义消息内容：" + content.toString());
        //回话界面的自定义消息UI要根据消息的方向进行调整
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {//发送
            holder.view.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
        } else {//接收
            holder.view.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
        }
        // Created once on the first bind and reused afterwards, including by onItemClick.
        if (mGson == null) mGson = new Gson();
        // PUSH_TAGS holds JSON object text keyed by push tag, and wrapping it as {"PushTags": ...}
        // lets Gson fill PushMsgBean. When the value is missing or not valid JSON, the lookup
        // throws, the catch logs it, and the title keeps whatever text the row already had.
        String push_tags = SharePrefsUtil.getInstance().getString("PUSH_TAGS");
        Object o = content.is_configurable;
        // Hidden by default; only the String "1" turns it on, so an Integer left by byte decoding
        // keeps it hidden.
        holder.setting.setVisibility(View.GONE);
        if (o != null) {
            if (o instanceof String) {
                String is_configurable = (String) o;
                if (is_configurable.equals("1")) {
                    holder.setting.setVisibility(View.VISIBLE);
                    holder.setting.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the provider's shared mContext, not the context of the clicked
                            // view.
                            mContext.startActivity(new Intent(mContext, PushMsgSettingCNOnlyActivity.class));
                        }
                    });
                }
            }
        } else {
            holder.setting.setVisibility(View.GONE);
        }
        try {
            String jsonTag = "{\"PushTags\":" + push_tags + "}";
            PushMsgBean pushMsgBean = mGson.fromJson(jsonTag, PushMsgBean.class);
            // Example: PUSH_TAGS {"order":{"topic":"Orders"}} with pushtag "order" sets the title
            // to Orders. A topic that is not a string is turned into text by the concatenation
            // below.
            Map<String, Object> stringObjectMap = pushMsgBean.PushTags.get(content.pushtag);
            String topic = null;
            if (stringObjectMap != null && stringObjectMap.get("topic") != null) topic = "" + stringObjectMap.get("topic");
            if (!TextUtils.isEmpty(topic)) {
                holder.title.setText(topic);
            } else {
                // With no topic the setting button is hidden again, even when is_configurable is
                // "1".
                holder.setting.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "推送消息类型解析异常：" + e.getMessage());
        }

        //type:special-auction拍卖类型自定义消息 ,special-products商品类型自定义消息
        String type = content.category;
        //解析自定义消息-商品详情
        try {
            // The cast requires product to be JSON text. A JSONObject throws ClassCastException,
            // which is caught below and leaves the panel hidden; Gson returns null for a null
            // string, which also keeps it hidden.
            if (type != null && type.equals(SPECIAL_AUCTION)) {//拍卖类型
                SpecialAuctionBean auctionBean = mGson.fromJson((String) content.product, SpecialAuctionBean.class);
                if (auctionBean != null) {
                    holder.ll_product.setVisibility(View.VISIBLE);
                    holder.ll_end_price.setVisibility(View.VISIBLE);
                    holder.price.setVisibility(View.GONE);

                    holder.info.setText("" + auctionBean.title);
                    // Math.round drops fractions for display, so 1299.5 shows as ￥1300.
                    long startPrice = Math.round(auctionBean.auction_starting_price);
                    long buyItNowPrice = Math.round(auctionBean.auction_buy_it_now_price);
                    holder.start_price.setText("￥" + startPrice);
                    holder.end_price.setText("￥" + buyItNowPrice);
                }
            }
            // The two categories are different strings, so at most one of these two branches runs.
            if (type != null && type.equals(SPECIAL_PRODUCT)) {//普通商品型
                SpecialProductBean product = mGson.fromJson((String) content.product, SpecialProductBean.class);
                if (product != null) {
                    holder.ll_product.setVisibility(View.VISIBLE);
                    holder.ll_end_price.setVisibility(View.GONE);
                    holder.price.setVisibility(View.VISIBLE);

                    holder.info.setText("" + product.title);
                    long price = Math.round(product.price);
                    holder.price.setText("￥" + price);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "推送消息解析异常SpecialProductBean：" + e.getMessage());
        }
        //解析自定义消息-推送内容
        holder.ll_other.setVisibility(View.GONE);
        try {
            SpecialProductList product_list = mGson.fromJson((String) content.product_list, SpecialProductList.class);
            CustomsPushDetailBean push_detail = mGson.fromJson((String) content.push_detail, CustomsPushDetailBean.class);
            if (product_list != null && push_detail != null) {
                holder.text.setText(push_detail.text);
                holder.ll_other.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "推送消息解析异常SpecialProductList：" + e.getMessage());
        }
        try {
            // Gson returns null for a null string, so a message without push_detail leaves
            // ll_other hidden.
            CustomsPushDetailBean push_detail = mGson.fromJson((String) content.push_detail, CustomsPushDetailBean.class);
            if (push_detail != null) {
                holder.text.setText(push_detail.text);
                holder.ll_other.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "推送消息解析异常SpecialProductList：" + e.getMessage());
        }
    }

    @Override
    public Spannable getContentSummary(ProductPushMsg data) {
        return new SpannableString("");
    }

    /**
     * 消息背景点击事件
     *
     * @param v
     * @param position 在列表中的位置
     * @param content  消息内容
     * @param message  消息数据
     */
    @Override
    public void onItemClick(View v, int position, ProductPushMsg content, UIMessage message) {
        // USER_NAME and special_auction_manage, read from shared preferences, decide which auction
        // detail screen opens.
        String userName = SharePrefsUtil.getInstance().getString("USER_NAME");//当前登录用户名
        boolean is_manager = SharePrefsUtil.getInstance().getBoolean("special_auction_manage");
        // Detail screens take priority: with product set, a successful parse opens a screen and
        // returns. An unknown category, a null bean or any exception falls through to the list
        // handling below.
        try {
            if (content.product != null) {//商品详情消息
                if (SPECIAL_AUCTION.equals(content.category)) {
                    SpecialAuctionBean auctionBean = mGson.fromJson((String) content.product, SpecialAuctionBean.class);

                    String uploadUser = auctionBean.user;
                    //根据是否是拍卖管理员或上传者进入不同的拍卖详情
                    Intent intent;
                    // Manager status wins over being the uploader, so a manager who uploaded the
                    // item still gets SpecialMgrDetailActivity.
                    if (is_manager) {//管理人员
                        intent = new Intent(mContext, SpecialMgrDetailActivity.class);
                    } else if ((userName != null && uploadUser != null) && userName.equals(uploadUser)) {//上传者
                        intent = new Intent(mContext, SpecialUploadDetailActivity.class);
                    } else {
                        intent = new Intent(mContext, SpecialDetailActivity.class);
                    }
                    intent.putExtra("id", auctionBean._id);
                    mContext.startActivity(intent);
                    return;
                } else if (SPECIAL_PRODUCT.equals(content.category)) {//普通商品型 商品详情
                    SpecialProductBean productBean = mGson.fromJson((String) content.product, SpecialProductBean.class);
                    if (productBean != null) {
                        Intent intent = new Intent(mContext, SpecialProductDetailActivity.class);
                        intent.putExtra("CheckDetail", true);
                        intent.putExtra("user", productBean.user);
                        intent.putExtra("id", productBean._id);
                        mContext.startActivity(intent);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "onItemClick商品详情消息解析异常：" + e.getMessage());
        }

        try {
            // Without a list payload the tap does nothing more.
            if (content.product_list == null) return;

            SpecialProductList product_list = mGson.fromJson((String) content.product_list, SpecialProductList.class);

            // If Gson yields null here, reading view throws and the catch logs it.
            String view = product_list.view;//view: special-auction/my-products/upload-succeed等等
            Intent intent = null;
            if (SPECIAL_AUCTION.equals(content.category)) {//商品列表 拍卖型
                if (view != null) {
                    // Six buyer views open SpecialProductActivity, seven manage views open
                    // SpecialbkmgerActivity, three my-products views open SpecialUploadActivity,
                    // and the rules view opens a WebActivity loading HttpUrl.SPECIAL_INTRO.
                    if (view.equals("special-auction/started") ||
                            view.equals("special-auction/ended") ||
                            view.equals("special-auction/coming-soon") ||
                            view.equals("special-auction/my-bids/succeed") ||
                            view.equals("special-auction/my-bids/in-progress") ||
                            view.equals("special-auction/my-bids/failed")) {
                        intent = new Intent(mContext, SpecialProductActivity.class);
                    } else if (view.equals("special-auction-manage/unavailable") || //[拍卖管理]
                            view.equals("special-auction-manage/is-available") ||
                            view.equals("special-auction-manage/ended/hammer-ordered") ||
                            view.equals("special-auction-manage/ended/hammer-paid") ||
                            view.equals("special-auction-manage/ended/hammer-unpaid") ||
                            view.equals("special-auction-manage/ended/hammer-defaulted") ||
                            view.equals("special-auction-manage/ended/pass")) {
                        intent = new Intent(mContext, SpecialbkmgerActivity.class);
                    } else if (view.equals("special-auction/my-products/upload-succeed") ||
                            view.equals("special-auction/my-products/ended") ||
                            view.equals("special-auction/my-products/upload")) { //上传商品列表
                        intent = new Intent(mContext, SpecialUploadActivity.class);
                    } else if (view.equals("special-auction/rules")) { //规则页面
                        intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("web_url", HttpUrl.SPECIAL_INTRO);
                    }
                    // For a view not listed above, intent is still null, so this call throws, the
                    // catch logs it and no screen opens.
                    intent.putExtra("view", view);
                } else {
                    // A missing view defaults to the started-auctions list.
                    intent = new Intent(mContext, SpecialProductActivity.class);
                    intent.putExtra("view", "special-auction/started");
                }
            } else if (SPECIAL_PRODUCT.equals(content.category)) {//商品列表 普通商品型
                // This list screen lives in the specailproduct package and shares its simple name
                // with the imported auction SpecialProductActivity, so the full name is needed
                // here; no view extra is passed.
                intent = new Intent(mContext, com.pritania.app.specailproduct.SpecialProductActivity.class);
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "onItemClick商品列表消息解析异常：" + e.getMessage());
        }
    }

    @Override
    public void onItemLongClick(View view, int position, ProductPushMsg content, UIMessage message) {

    }

    /**
     * Gson target for the wrapped PUSH_TAGS text: each push tag maps to a field map, and bindView
     * uses its topic entry as the title.
     */
    class PushMsgBean {
        public Map<String, Map<String, Object>> PushTags;
    }

}

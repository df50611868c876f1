/*
 * Builds, shows and wires up the app's popup windows: a menu list at the bottom of the screen,
 * contact lists, a buy-now remark form, permission and fee explanations, a file-search option
 * list, a news drop-down, a share-text editor with live price math, and a comment input bar. Most
 * popups keep their inflated view and PopupWindow in static fields. The first call creates them,
 * and later calls from any instance reuse them and rebind their listeners until release clears the
 * fields. Popups that dim the screen call setBackgroundAlpha with 0.8 when shown and with 1 when
 * dismissed. Results go back through listener interfaces, which callers register on the same
 * instance before the user taps.
 */
package com.pritania.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.adapter.CommonAdapter;
import com.pritania.app.adapter.PopupWindowAdapter;
import com.pritania.app.adapter.SearchPopAdapter;
import com.pritania.app.adapter.ViewHolder;
import com.pritania.app.calculator.DiamondBuyBackContactsBean;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.models.NewGoodsBean;
import com.pritania.app.myorder.utils.CommonUtils;
import com.pritania.app.newhomepage.news.AddNewsActivity;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.products.web_gems.model.JavascriptInterfaceBean;
import com.pritania.app.setting.CompleteFileActivity;
import com.pritania.app.specailproduct.model.SpecialProductContactBean;
import com.ypy.eventbus.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Static fields outlive any one instance or activity. The listeners, the detail and right-menu
 * popups and the share-edit price state belong to the instance, so a caller has to show a popup
 * and receive its results through one PopUtils object.
 */
public class PopUtils {
    private static WebView mWebView;
    /**
     * Created once, full-screen, in showCommonPopupWindow and reused until release sets it to
     * null.
     */
    public static PopupWindow mCommonPopupWindow;
    public static PopupWindow mBuyBackPopup;
    /**
     * Cached layout for the common menu, inflated through the first calling activity's inflater
     * and kept for later calls.
     */
    public static View mCommonPopupWindowView;
    public static PopupWindow webCommentPopup;
    public static View webCommentView;
    public static View commentView;
    /**
     * Cached contacts layout whose three sections are reset and refilled on every
     * showContactsPopupWindow call.
     */
    public static View mBuyBackPopupWindowView;
    public static View mEditPopupWindowView;
    /**
     * Comment bar popup, full width and sized to its content, shown at the bottom of the window;
     * created once and reused.
     */
    public static PopupWindow commentPopup;
    /**
     * Share-edit popup built on mEditPopupWindowView. It is closed by the cancel button, the
     * confirm button and a tap on the outer layout.
     */
    public static PopupWindow editPopup;
    /**
     * Reassigned from the cached comment view on every showCommentEdit. The send click, the
     * dismiss listener and the delayed keyboard task all read it.
     */
    public static EditText popup_live_comment_edit;
    public static TextView popup_live_comment_send;
    /**
     * Holds the trimmed text of the latest send tap, including empty text that the callback never
     * receives.
     */
    public static String result = "";
    private static String TAG = "PopUtils";
    /**
     * Callback of the latest showCommentEdit call. The send listener reads this field at tap time,
     * so a newer call replaces the callback for the shared popup.
     */
    public static liveCommentResult liveCommentResult;
    private static View mSearchView;
    private static View mSearchPermissionView;
    private static PopupWindow mSearchPermissionPopup;
    private static PopupWindow mSearchPopup;
    private PopupWindow mRightMenuPup;
    private PopupWindow mDetailPopup;
    /**
     * The buy-now popup and its view are replaced by new objects on every showBuyNowPop call
     * rather than reused.
     */
    private static PopupWindow mBuyNowPopup;
    private static View mBuyNowView;
    private View mDetailView;
    /**
     * Copied from the bean's rate each time the share editor opens.
     */
    private float mShare_rate;
    /**
     * Taken from the bean only for parcels goods; for every other goods type both are set to 0.
     */
    private double original_unit_price_rmb;
    private double original_unit_price_dollar;
    /**
     * Base values in the currency now selected. The currency radio group swaps them between RMB
     * and dollar, and the three text watchers compute profit, ratio and discount from them.
     */
    private double mShare_unit_price;
    private double mShare_total_price;
    /**
     * Formats every number the share editor writes. The pattern is "0.0" when the editor opens and
     * after choosing dollars, and "0" after switching back to RMB, so 880.25 shows as 880.3 or
     * 880.
     */
    private DecimalFormat mDecimalFormat;
    /**
     * Watcher for the discount field. It is a separate object from mDiscount_textWatcher, which
     * serves the unit price field despite its name.
     */
    private TextWatcher mdiscount_textWatcher;
    /**
     * Watcher attached to the unit price field.
     */
    private TextWatcher mDiscount_textWatcher;
    /**
     * Watcher attached to the total price field.
     */
    private TextWatcher mTotal_price_textWatcher;
    private double mShare_international_quotation;
    /**
     * Receives taps on the common menu list; null means taps only close the menu.
     */
    OnAdapterItemClickListener onAdapterItemClickListener;
    /**
     * Receives the finished share text when the share editor's confirm button is tapped.
     */
    SharePopItemClickListener sharePopItemClickListener;
    /**
     * Receives "upFile" or "pay" from the search permission popup.
     */
    SearchPopItemClickListener mSearchPopItemClickListener;


    /**
     * 共用弹窗
     *
     * @param context
     * @param parentView
     */
    public void showCommonPopupWindow(final Activity context, View parentView, final ArrayList<String> menuList, final int originalPosition, final String tag) {
        // The view and popup are created only on the first call. Later calls reuse them and
        // replace only the adapter and listeners below.
        if (mCommonPopupWindowView == null) {
            mCommonPopupWindowView = context.getLayoutInflater().inflate(R.layout.popupwindow_common_item, null);
        }
        if (mCommonPopupWindow == null) {
            // 创建弹窗对象
            mCommonPopupWindow = new PopupWindow(mCommonPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The outer layout fills the whole popup, so it sits behind the list and covers the rest
        // of the screen.
        RelativeLayout parentRl = (RelativeLayout) mCommonPopupWindowView.findViewById(R.id.parent_rl);
        ListView listView = (ListView) mCommonPopupWindowView.findViewById(R.id.pop_menu_listView);
        // A new adapter over menuList is set on every call, so the list always shows the items
        // passed this time.
        listView.setAdapter(new PopupWindowAdapter(context, menuList, R.layout.adapter_common_popupwindow_item));
        // originalPosition and tag are captured from this call and passed back unchanged, so a
        // caller can tell which source row or screen opened the menu.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The order is dismiss, restore the window alpha, then notify. The dismiss
                // listener also sets alpha 1, so setting it twice has no further effect.
                mCommonPopupWindow.dismiss();
                setBackgroundAlpha(1f, context);
                if (onAdapterItemClickListener != null)
                    onAdapterItemClickListener.onAdapterClick(menuList.get(position), position, originalPosition, tag);
            }
        });

        // The popup is MATCH_PARENT in both directions, so this layout catches taps outside the
        // list and closes the menu.
        parentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonPopupWindow.dismiss();
                setBackgroundAlpha(1f, context);

            }
        });
        // 设置进出动画
        mCommonPopupWindow.setAnimationStyle(R.style.popWindow_animation_in2out);
        // 设置可获取焦点
        mCommonPopupWindow.setFocusable(true);
        // A focusable, outside-touchable popup with a background drawable closes on outside taps
        // and on the back key.
        mCommonPopupWindow.setOutsideTouchable(true);
        mCommonPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored at the bottom of the window that holds parentView, with no offset.
        mCommonPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        // Dims the whole activity window to 80 percent while the menu is up.
        setBackgroundAlpha(0.8f, context);
        // Replaced on every call and captures this call's activity, so the alpha reset applies to
        // the activity that showed the menu last.
        mCommonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, context);
            }
        });

    }

    /**
     * 查宝系统有关联关系的联系人弹窗
     *
     * @param context
     * @param parentView
     */
    public void showContactsPopupWindow(final Activity context, View parentView, DiamondBuyBackContactsBean diamondBuyBackContentBean, SpecialProductContactBean specialProductContactBean, int pageFrom) {
        // Inflated once and reused. Section visibility and adapters from an earlier call stay on
        // this view until the resets below.
        if (mBuyBackPopupWindowView == null) {
            mBuyBackPopupWindowView = context.getLayoutInflater().inflate(R.layout.popup_buy_back, null);
        }

        // WRAP_CONTENT lets the popup shrink to the sections that are visible.
        if (mBuyBackPopup == null) {
            // 创建弹窗对象
            mBuyBackPopup = new PopupWindow(mBuyBackPopupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Each contact kind has its own list and its own wrapping section inside the one cached
        // layout.
        ListView lv_pritania = (ListView) mBuyBackPopupWindowView.findViewById(R.id.buy_back_pop_lv_pritania_account);
        ListView lv_weChat = (ListView) mBuyBackPopupWindowView.findViewById(R.id.buy_back_pop_lv_weChat);
        ListView lv_Skype = (ListView) mBuyBackPopupWindowView.findViewById(R.id.buy_back_pop_lv_skype);
        LinearLayout ll_pritania = (LinearLayout) mBuyBackPopupWindowView.findViewById(R.id.buy_back_pop_ll_pritania);
        LinearLayout ll_Skype = (LinearLayout) mBuyBackPopupWindowView.findViewById(R.id.buy_back_pop_ll_Skepe);
        LinearLayout ll_WeChat = (LinearLayout) mBuyBackPopupWindowView.findViewById(R.id.buy_back_pop_ll_WeChat);

        // Both beans may be given. Each non-empty list makes its section VISIBLE and replaces that
        // list's adapter, so special-product entries override buy-back entries of the same kind.
        // All sections are hidden first, so a section shown by an earlier call on the reused view
        // does not carry over.
        ll_pritania.setVisibility(View.GONE);
        ll_WeChat.setVisibility(View.GONE);
        ll_Skype.setVisibility(View.GONE);
        // Each buy-back list is used only when it is non-null and non-empty. An empty list leaves
        // its section hidden.
        if (diamondBuyBackContentBean != null) {
            // row is read directly, so a buy-back bean passed here must carry a row.
            List<DiamondBuyBackContactsBean.RowBean.PritaniaAccountBean> pritania_account = diamondBuyBackContentBean.row.pritania_account;
            List<DiamondBuyBackContactsBean.RowBean.WechatBean> Wechat = diamondBuyBackContentBean.row.Wechat;
            List<DiamondBuyBackContactsBean.RowBean.SkypeBean> Skype = diamondBuyBackContentBean.row.Skype;
            if (pritania_account != null && pritania_account.size() > 0) {
                ll_pritania.setVisibility(View.VISIBLE);
                // CommonAdapter calls convert for each item, binding the nickname and a click
                // handler to the row's text view.
                lv_pritania.setAdapter(new CommonAdapter<DiamondBuyBackContactsBean.RowBean.PritaniaAccountBean>(context, pritania_account, R.layout.adapter_buy_back_item) {
                    @Override
                    public void convert(ViewHolder helper, DiamondBuyBackContactsBean.RowBean.PritaniaAccountBean item) {
                        TextView buy_back_item_tv = (TextView) helper.getView(R.id.buy_back_item_tv);
                        buy_back_item_tv.setText(item.contact_nick);
                        // Each contact kind has its own action. An account contact opens
                        // pritaNiaTalk with id and nick, WeChat calls weChatTalk, and Skype calls
                        // telephoneCall, all with contact_id. The popup is dismissed afterwards.
                        buy_back_item_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ContactUtil.pritaNiaTalk(context, item.contact_id, item.contact_nick);
                                // Each contact tap dismisses the shared popup, which runs its
                                // dismiss listener and restores the window alpha.
                                mBuyBackPopup.dismiss();
                            }
                        });


                    }
                });

            }
            if (Wechat != null && Wechat.size() > 0) {
                ll_WeChat.setVisibility(View.VISIBLE);
                lv_weChat.setAdapter(new CommonAdapter<DiamondBuyBackContactsBean.RowBean.WechatBean>(context, Wechat, R.layout.adapter_buy_back_item) {
                    @Override
                    public void convert(ViewHolder helper, DiamondBuyBackContactsBean.RowBean.WechatBean item) {
                        TextView buy_back_item_tv = (TextView) helper.getView(R.id.buy_back_item_tv);
                        buy_back_item_tv.setText(item.contact_nick);
                        buy_back_item_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // WeChat contacts are opened with contact_id only; the nickname is
                                // used just for display.
                                ContactUtil.weChatTalk(context, item.contact_id);
                                mBuyBackPopup.dismiss();
                            }
                        });

                    }
                });

            }
            if (Skype != null && Skype.size() > 0) {
                ll_Skype.setVisibility(View.VISIBLE);
                lv_Skype.setAdapter(new CommonAdapter<DiamondBuyBackContactsBean.RowBean.SkypeBean>(context, Skype, R.layout.adapter_buy_back_item) {
                    @Override
                    public void convert(ViewHolder helper, DiamondBuyBackContactsBean.RowBean.SkypeBean item) {
                        TextView buy_back_item_tv = (TextView) helper.getView(R.id.buy_back_item_tv);
                        buy_back_item_tv.setText(item.contact_nick);
                        buy_back_item_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Skype contacts are passed to telephoneCall with contact_id.
                                ContactUtil.telephoneCall(context, item.contact_id);
                                mBuyBackPopup.dismiss();
                            }
                        });

                    }
                });

            }
        }

        // Special-product contacts arrive as rows grouped by contact_method. The children of each
        // matching group become one section.
        if (specialProductContactBean != null) {
            // Each list stays null until a matching row is found, so a method with no row leaves
            // its section hidden.
            List<SpecialProductContactBean.RowsEntity.ChildrenEntity> pritania_account = null;
            List<SpecialProductContactBean.RowsEntity.ChildrenEntity> Wechat = null;
            List<SpecialProductContactBean.RowsEntity.ChildrenEntity> Skype = null;
            // rows is read without a null check, so it must be non-null when this bean is passed.
            // If two rows share a method, the later row's children win.
            for (int i = 0; i < specialProductContactBean.rows.size(); i++) {
                String contact_method = specialProductContactBean.rows.get(i).contact_method;
                String contact_method1 = specialProductContactBean.rows.get(i).contact_method;
                String contact_method2 = specialProductContactBean.rows.get(i).contact_method;
                //Skype联系人

                if ("Skype".equals(contact_method)) {
                    Skype = specialProductContactBean.rows.get(i).children;
                }
                //wechat联系人
                if ("Wechat".equals(contact_method)) {
                    Wechat = specialProductContactBean.rows.get(i).children;
                }
                //pritania_account联系人
                if ("查宝账户".equals(contact_method)) {
                    // The account group is matched by its label text rather than by a code.
                    pritania_account = specialProductContactBean.rows.get(i).children;
                }
            }
            //查宝系统联系人
            if (pritania_account != null && pritania_account.size() > 0) {
                ll_pritania.setVisibility(View.VISIBLE);
                lv_pritania.setAdapter(new CommonAdapter<SpecialProductContactBean.RowsEntity.ChildrenEntity>(context, pritania_account, R.layout.adapter_buy_back_item) {
                    @Override
                    public void convert(ViewHolder helper, SpecialProductContactBean.RowsEntity.ChildrenEntity item) {
                        TextView buy_back_item_tv = (TextView) helper.getView(R.id.buy_back_item_tv);
                        buy_back_item_tv.setText(item.contact_nick);
                        buy_back_item_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ContactUtil.pritaNiaTalk(context, item.contact_id, item.contact_nick);
                                mBuyBackPopup.dismiss();
                            }
                        });
                    }
                });

            }
            //微信联系人
            if (Wechat != null && Wechat.size() > 0) {
                ll_WeChat.setVisibility(View.VISIBLE);
                lv_weChat.setAdapter(new CommonAdapter<SpecialProductContactBean.RowsEntity.ChildrenEntity>(context, Wechat, R.layout.adapter_buy_back_item) {
                    @Override
                    public void convert(ViewHolder helper, SpecialProductContactBean.RowsEntity.ChildrenEntity item) {
                        TextView buy_back_item_tv = (TextView) helper.getView(R.id.buy_back_item_tv);
                        buy_back_item_tv.setText(item.contact_nick);
                        buy_back_item_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ContactUtil.weChatTalk(context, item.contact_id);
                                mBuyBackPopup.dismiss();
                            }
                        });

                    }
                });

            }
            //Skype联系人
            if (Skype != null && Skype.size() > 0) {
                ll_Skype.setVisibility(View.VISIBLE);
                lv_Skype.setAdapter(new CommonAdapter<SpecialProductContactBean.RowsEntity.ChildrenEntity>(context, Skype, R.layout.adapter_buy_back_item) {
                    @Override
                    public void convert(ViewHolder helper, SpecialProductContactBean.RowsEntity.ChildrenEntity item) {
                        TextView buy_back_item_tv = (TextView) helper.getView(R.id.buy_back_item_tv);
                        buy_back_item_tv.setText(item.contact_nick);
                        buy_back_item_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ContactUtil.telephoneCall(context, item.contact_id);
                                mBuyBackPopup.dismiss();
                            }
                        });

                    }
                });

            }

        }

        // 设置进出动画
        mBuyBackPopup.setAnimationStyle(R.style.popWindow_animation_in2out);
        // 设置可获取焦点
        mBuyBackPopup.setFocusable(true);
        mBuyBackPopup.setOutsideTouchable(true);
        mBuyBackPopup.setBackgroundDrawable(new BitmapDrawable());
        // Centered on the window holding parentView, dimming the activity behind it.
        mBuyBackPopup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.8f, context);
        // Restores full opacity however the popup closes, including after a contact tap.
        mBuyBackPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, context);
            }
        });

    }

    /**
     * 立即购买弹窗
     *
     * @param context
     * @param parentView
     */
    public static void showBuyNowPop(Activity context, View parentView, SearchPopItemClickListener searchPopItemClickListener) {


        // Unlike most popups here, this one is rebuilt on every call, so nothing typed earlier
        // carries over. The static fields only point at the newest instance.
        mBuyNowView = context.getLayoutInflater().inflate(R.layout.popupwindow_buy_now, null);
        mBuyNowPopup = new PopupWindow(mBuyNowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Declared final so the reset and confirm listeners can read it.
        final EditText ed_remark = (EditText) mBuyNowView.findViewById(R.id.buy_now_ed_remark);
        Button bt_reset = (Button) mBuyNowView.findViewById(R.id.buy_now_bt_reset);
        Button bt_confirm = (Button) mBuyNowView.findViewById(R.id.buy_now_bt_confirm);
        TextView tv_tips = (TextView) mBuyNowView.findViewById(R.id.buy_now_tv_tips);
        ImageView iv_cancel = (ImageView) mBuyNowView.findViewById(R.id.buy_now_iv_cancel);

        // The tip text is styled with spans placed by character index, so editing the sentence
        // means rechecking the index ranges below.
        SpannableStringBuilder buildercolor = new SpannableStringBuilder("所有货品一手货源，价格优势，请您放心购买。如遇价格变动或货品不可用，我们会第一时间与您沟通协商");

//  ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan fontColorGrone = new ForegroundColorSpan(Color.parseColor("#8b8b8b"));
        ForegroundColorSpan fontColorGroneblak = new ForegroundColorSpan(Color.parseColor("#323232"));
        // Characters 0 to 19 get the grey color. The dark color covers characters 21 up to 46,
        // because the end index is exclusive.
        buildercolor.setSpan(fontColorGrone, 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        buildercolor.setSpan(fontColorGroneblak, 21, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字体大小的改变（单位为sp）

        buildercolor.setSpan(new AbsoluteSizeSpan(11, true), 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes the sizes sp values: 11sp for characters 0 to 19 and 12sp for
        // characters 20 to 46.
        buildercolor.setSpan(new AbsoluteSizeSpan(12, true), 20, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tips.setText(buildercolor);


        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBuyNowPopup.dismiss();
            }
        });
        // Reset clears only the remark, and the popup stays open.
        bt_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_remark.setText("");
            }
        });
        // The listener comes from this call's parameter, not from the instance field, because the
        // method is static.
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is read after dismiss, and the view still holds its text. An empty
                // remark is passed on as an empty string.
                mBuyNowPopup.dismiss();
                if (searchPopItemClickListener != null)
                    searchPopItemClickListener.searchPopItemClickListener(ed_remark.getText().toString());
            }
        });

        // 设置进出动画
        mBuyNowPopup.setAnimationStyle(R.style.popWindow_animation_in2out);
        // 设置可获取焦点
        mBuyNowPopup.setFocusable(true);
        mBuyNowPopup.setOutsideTouchable(true);
        mBuyNowPopup.setBackgroundDrawable(new BitmapDrawable());
        mBuyNowPopup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.8f, context);
        mBuyNowPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, context);
            }
        });
    }

    /**
     * 搜索权限弹窗
     *
     * @param context
     * @param parentView
     */
    public void showSearchPermissionPop(final Activity context, View parentView) {


        // The view and popup are created once and cached in static fields; the listeners are
        // rebound on each call.
        if (mSearchPermissionView == null) {
            mSearchPermissionView = context.getLayoutInflater().inflate(R.layout.popupwindow_search_permission, null);
        }
        if (mSearchPermissionPopup == null) {
            mSearchPermissionPopup = new PopupWindow(mSearchPermissionView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView tv_upFile = (TextView) mSearchPermissionView.findViewById(R.id.popup_tv_upload_file);
        TextView tv_pay = (TextView) mSearchPermissionView.findViewById(R.id.popup_tv_pay_money);
        ImageView iv_cancel = (ImageView) mSearchPermissionView.findViewById(R.id.popup_iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchPermissionPopup.dismiss();
            }
        });
        // Both actions dismiss first and then send a fixed key to this instance's search listener:
        // "upFile" for the upload text and "pay" for the payment text.
        tv_upFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchPermissionPopup.dismiss();
                if (mSearchPopItemClickListener != null)
                    mSearchPopItemClickListener.searchPopItemClickListener("upFile");
            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchPermissionPopup.dismiss();
                // With no listener registered, the tap only closes the popup.
                if (mSearchPopItemClickListener != null)
                    mSearchPopItemClickListener.searchPopItemClickListener("pay");
            }
        });

        // 设置进出动画
        mSearchPermissionPopup.setAnimationStyle(R.style.popWindow_animation_in2out);
        // 设置可获取焦点
        mSearchPermissionPopup.setFocusable(true);
        mSearchPermissionPopup.setOutsideTouchable(true);
        mSearchPermissionPopup.setBackgroundDrawable(new BitmapDrawable());
        mSearchPermissionPopup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.8f, context);
        mSearchPermissionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, context);
            }
        });
    }

    /**
     * 解释权限弹窗
     *
     * @param context
     * @param parentView
     */
    public void showDiamondDetaliPop(final Activity context, View parentView, String type) {
        // Rebuilt on every call and stored in instance fields, so each PopUtils object has its own
        // detail popup.
        mDetailView = context.getLayoutInflater().inflate(R.layout.popupwindow_diamond_detail, null);
        mDetailPopup = new PopupWindow(mDetailView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_content = (TextView) mDetailView.findViewById(R.id.detail_popup_tv_content);
        TextView tv_fee_500 = (TextView) mDetailView.findViewById(R.id.detail_popup_tv_fee_500);
        // This view uses the fee_2000 id and starts the 2000 payment.
        TextView tv_order_permission = (TextView) mDetailView.findViewById(R.id.detail_popup_tv_fee_2000);
        TextView tv_cancel = (TextView) mDetailView.findViewById(R.id.detail_popup_tv_cancel);
        ImageView iv_cancel = (ImageView) mDetailView.findViewById(R.id.detail_popup_iv_cancel);
        // Only the exact string "2" selects the short text. Null, empty or any other value shows
        // the full three-tier text with the 500 option; for example, type "1" shows three
        // paragraphs, the 500 button and no cancel text.
        if (TextUtils.isEmpty(type) || !type.equals("2")) {
            tv_content.setText("\t1、会员资格2000/年，可以看供应商并联系供应商，可以直接普货下单（无需定金），所在地中国验收0.3%服务费，所在地境外代理（香港取货0.5%，国内取货加2%服务费，报关4.3%，）\n" +
                    "\t2、500/年可以看价格，不可联系供应商，普货下单需交定金20%，所在地中国抽取0.5%服务费，所在地境外（香港取货1%，国内取货加2%服务费，报关4.3%）\n" +
                    "\t3、未交费用户，可以看价格，不能看供应商，不能看证书号，普货预付30%定金，所在地中国，抽取1%服务费，所在地境外（香港取货1%，国内取货加2%服务费，报关4.3%）");
            tv_cancel.setVisibility(View.GONE);
            tv_fee_500.setVisibility(View.VISIBLE);
        } else {
            // Type "2" shows only the 2000 paragraph, hides the 500 option and shows a cancel text
            // instead.
            tv_content.setText("\t1，会员资格2000/年，可以看供应商并联系供应商，可以直接普货下单（无需定金），所在地中国验收0.3%服务费，所在地境外代理（香港取货0.5%，国内取货加2%服务费，报关4.3%，）");
            tv_cancel.setVisibility(View.VISIBLE);
            tv_fee_500.setVisibility(View.GONE);
        }

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetailPopup.dismiss();
            }
        });
        tv_fee_500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetailPopup.dismiss();
                // Passes the amount "500", the fixed value 7 and the 500 order type to payTemp.
                CommonUtils.payTemp("500", 7, Constants.ORDER_TYPE_500);
            }
        });
        tv_order_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetailPopup.dismiss();
                // Same call with "2000" and the 2000 order type. This button is visible in both
                // branches.
                CommonUtils.payTemp("2000", 7, Constants.ORDER_TYPE_2000);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetailPopup.dismiss();
            }
        });


        // 设置进出动画
        mDetailPopup.setAnimationStyle(R.style.popWindow_animation_in2out);
        // 设置可获取焦点
        mDetailPopup.setFocusable(true);
        mDetailPopup.setOutsideTouchable(true);
        mDetailPopup.setBackgroundDrawable(new BitmapDrawable());
        mDetailPopup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.8f, context);
        mDetailPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, context);
            }
        });
    }

    /**
     * 文件搜索选项弹窗
     *
     * @param context
     * @param parentView
     */
    public static void showSearchPopup(final Activity context, View parentView, final NewGoodsBean newGoodsBean) {
        // Static cached view and popup. The adapter, title and listeners are replaced on each
        // call.
        if (mSearchView == null) {
            mSearchView = context.getLayoutInflater().inflate(R.layout.popupwindow_search, null);
        }
        if (mSearchPopup == null) {
            mSearchPopup = new PopupWindow(mSearchView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }


        // Unlike the other popups, this one is shown before its contents are filled. The list and
        // title are set right after, while it is already on screen.
        mSearchPopup.setFocusable(true);
        mSearchPopup.setOutsideTouchable(true);
        mSearchPopup.setBackgroundDrawable(new BitmapDrawable());
        mSearchPopup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.8f, context);
        ListView lv_item = (ListView) mSearchView.findViewById(R.id.search_popup_lv_item);
        ImageView iv_cancel = (ImageView) mSearchView.findViewById(R.id.search_popup_iv_cancel);
        TextView tv_title = (TextView) mSearchView.findViewById(R.id.search_popup_tv_title);
        // Row labels are built from the option texts in order, so list position i matches options
        // index i in the click handler.
        final List<String> actionStr = new ArrayList<>();
        // newGoodsBean, its extra and its options must be non-null.
        for (int i = 0; i < newGoodsBean.extra.options.size(); i++) {
            actionStr.add(newGoodsBean.extra.options.get(i).text);
        }
        lv_item.setAdapter(new SearchPopAdapter(context, actionStr, R.layout.adapter_search_popupwindow));
        tv_title.setText(newGoodsBean.extra.title);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchPopup.dismiss();
            }
        });

        lv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSearchPopup.dismiss();
                // Type 1 opens CompleteFileActivity and type 2 starts a payment. Any other type
                // also opens CompleteFileActivity.
                if (1 == newGoodsBean.extra.options.get(position).type) {
                    context.startActivity(new Intent(context, CompleteFileActivity.class));
                } else if (2 == newGoodsBean.extra.options.get(position).type) {
                    // The fee is divided by 100 before it becomes the amount string, so a fee of
                    // 50000 gives an amount of 500. trade_type is turned into the order type
                    // string.
                    CommonUtils.payTemp(newGoodsBean.extra.options.get(position).data.fee / 100 + "", 7, (newGoodsBean.extra.options.get(position).data.trade_type) + "");
                } else {
                    context.startActivity(new Intent(context, CompleteFileActivity.class));
                }
            }
        });

        // Every dismissal, whether from the cancel icon, an option tap or an outside tap, restores
        // alpha and posts the finish event.
        mSearchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, context);
                // 发出EventBus消息
                EventBus.getDefault().post(new JsonEvent("finish", "{\"msg\":\"ok\"}"));
            }
        });

    }

    /**
     * Builds a new drop-down on every call with two active entries: publishing news and the news
     * web page. The third entry is hidden.
     */
    public void showRightMenuPup(final Activity context, View parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View menuView = layoutInflater.inflate(R.layout.popupwindow_kucunguanli, null);

        // The fourth constructor argument makes the popup focusable from creation.
        mRightMenuPup = new PopupWindow(menuView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mRightMenuPup.setTouchable(true);
        // Returning false leaves every touch to the popup's normal handling.
        mRightMenuPup.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Setting a background drawable lets outside taps and the back key close the menu.
        mRightMenuPup.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.my_menu));

        LinearLayout llAdd = (LinearLayout) menuView.findViewById(R.id.ll_add);
        LinearLayout llBatchAdd = (LinearLayout) menuView.findViewById(R.id.ll_batch_add);
        LinearLayout llUpOrDown = (LinearLayout) menuView.findViewById(R.id.ll_isOnShelves);

        TextView tvAdd = (TextView) menuView.findViewById(R.id.tv_menu1);
        TextView tvBatchAdd = (TextView) menuView.findViewById(R.id.tv_menu2);

        // The two visible entries reuse the layout's generic menu texts, renamed from string
        // resources.
        tvAdd.setText(context.getString(R.string.publish_news));
        tvBatchAdd.setText(context.getString(R.string.my_news));

        //隐藏第三个条目
        llUpOrDown.setVisibility(View.GONE);
        //跳转到发布新闻页面
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, AddNewsActivity.class));
                mRightMenuPup.dismiss();
            }
        });
        //跳转到我的新闻页
        llBatchAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web screen receives its page and title through the web_url and web_title
                // extras.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("web_url", HttpUrl.WEB_MY_NEWS);
                intent.putExtra("web_title", context.getString(R.string.NEWS));
                context.startActivity(intent);
                mRightMenuPup.dismiss();
            }
        });

        // No dimming is applied when this menu is shown, yet its dismiss listener still resets the
        // alpha to 1.
        mRightMenuPup.showAsDropDown(parent);// 显示在锚点左下方

        mRightMenuPup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, context);
            }
        });
    }

    /**
     * 编辑分享商品
     *
     * @param context
     * @param parentView
     */
    public void showShareEditPopupWindow(Activity context, View parentView, JavascriptInterfaceBean dataBean, String goodsType) {


        // The view and popup are cached statically, while the watchers and price state live in
        // this instance. Each call rebinds every listener over the same views.
        if (mEditPopupWindowView == null) {
            mEditPopupWindowView = context.getLayoutInflater().inflate(R.layout.popup_share_edit, null);
        }

        if (editPopup == null) {
            // 创建弹窗对象
            editPopup = new PopupWindow(mEditPopupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        LinearLayout parentLl = (LinearLayout) mEditPopupWindowView.findViewById(R.id.parent_ll);

        Button btn_cancel = (Button) mEditPopupWindowView.findViewById(R.id.pop_share_btn_cancel);
        Button btn_confirm = (Button) mEditPopupWindowView.findViewById(R.id.pop_share_btn_confirm);

        RadioGroup rg_currency = (RadioGroup) mEditPopupWindowView.findViewById(R.id.pop_share_rg_currency);
        RadioButton rb_rmb = (RadioButton) mEditPopupWindowView.findViewById(R.id.pop_share_rb_rmb);

        LinearLayout ll_certNo = (LinearLayout) mEditPopupWindowView.findViewById(R.id.pop_share_ll_certNo);
        LinearLayout ll_color = (LinearLayout) mEditPopupWindowView.findViewById(R.id.pop_share_ll_color);
        LinearLayout ll_clarity = (LinearLayout) mEditPopupWindowView.findViewById(R.id.pop_share_ll_clarity);
        LinearLayout ll_discount = (LinearLayout) mEditPopupWindowView.findViewById(R.id.pop_share_ll_discount);
        LinearLayout ll_unit_price = (LinearLayout) mEditPopupWindowView.findViewById(R.id.pop_share_ll_unit_price);

        CheckBox cb_certNo = (CheckBox) mEditPopupWindowView.findViewById(R.id.pop_share_cb_certNo);
        CheckBox cb_color = (CheckBox) mEditPopupWindowView.findViewById(R.id.pop_share_cb_color);
        CheckBox cb_clarity = (CheckBox) mEditPopupWindowView.findViewById(R.id.pop_share_cb_clarity);
        CheckBox cb_discount = (CheckBox) mEditPopupWindowView.findViewById(R.id.pop_share_cb_discount);
        CheckBox cb_unit_price = (CheckBox) mEditPopupWindowView.findViewById(R.id.pop_share_cb_unit_price);
        CheckBox cb_total_price = (CheckBox) mEditPopupWindowView.findViewById(R.id.pop_share_cb_total_price);

        EditText ed_discount = (EditText) mEditPopupWindowView.findViewById(R.id.pop_share_ed_discount);
        TextView tv_original_discount = (TextView) mEditPopupWindowView.findViewById(R.id.pop_share_tv_original_discount);

        EditText ed_unit_price = (EditText) mEditPopupWindowView.findViewById(R.id.pop_share_ed_unit_price);
        TextView tv_original_unit_price = (TextView) mEditPopupWindowView.findViewById(R.id.pop_share_tv_original_unit_price);
        EditText ed_total_price = (EditText) mEditPopupWindowView.findViewById(R.id.pop_share_ed_total_price);
        TextView tv_original_total_price = (TextView) mEditPopupWindowView.findViewById(R.id.pop_share_tv_original_total_price);

        TextView tv_profit = (TextView) mEditPopupWindowView.findViewById(R.id.pop_share_tv_profit);
        TextView tv_profit_ratio = (TextView) mEditPopupWindowView.findViewById(R.id.pop_share_tv_profit_ratio);

        TextView ed_goods_info = (TextView) mEditPopupWindowView.findViewById(R.id.pop_share_ed_goods_info);

        // dataBean and its other_info must be non-null. Parcels goods take their unit prices from
        // the bean, and every other type starts them at 0.
        if (!TextUtils.isEmpty(dataBean.other_info.goods_type) && dataBean.other_info.goods_type.equals("parcels")) {
            original_unit_price_rmb = dataBean.other_info.unit_price_rmb;
            original_unit_price_dollar = dataBean.other_info.unit_price_dollar;
        } else {
            original_unit_price_rmb = 0;
            original_unit_price_dollar = 0;
        }

        // The total price and the international quotation exist in both currencies; the RMB values
        // become the base values first.
        double original_total_price_rmb = dataBean.other_info.total_price_rmb;
        double original_total_price_dollar = dataBean.other_info.total_price_dollar;

        double original_international_quotation_rmb = dataBean.other_info.international_quotation_rmb;
        double original_international_quotation_dollar = dataBean.other_info.international_quotation_dollar;

        // weight turns a unit price into a total, and a total back into a unit price, in the
        // watchers.
        double weight = dataBean.other_info.weight;
        int isFancy = dataBean.other_info.isFancy;

        // The editor opens in RMB, matching the RMB base values loaded below.
        rb_rmb.setChecked(true);

        mShare_rate = dataBean.rate;
        ed_goods_info.setText(dataBean.text);
        if (!TextUtils.isEmpty(dataBean.other_info.goods_type) && dataBean.other_info.goods_type.equals("parcels")) {
            mShare_unit_price = original_unit_price_rmb;
        }
        // The base values for profit and discount start in RMB.
        mShare_total_price = original_total_price_rmb;
        mShare_international_quotation = original_international_quotation_rmb;
        // The opening format keeps one decimal, although a later switch back to RMB uses whole
        // numbers.
        mDecimalFormat = new DecimalFormat("0.0");
        if (!TextUtils.isEmpty(dataBean.other_info.goods_type) && dataBean.other_info.goods_type.equals("parcels")) {
            // share_unit_original is a format string that receives the formatted price.
            tv_original_unit_price.setText(tv_original_unit_price.getContext().getString(R.string.share_unit_original, mDecimalFormat.format(mShare_unit_price)));
        }
        tv_original_total_price.setText(tv_original_total_price.getContext().getString(R.string.share_unit_original, mDecimalFormat.format(mShare_total_price)));


        // A currency switch clears the edited fields and the profit labels and hides the keyboard.
        // It then loads the base values and format for the chosen currency and redraws the
        // original-price labels.
        rg_currency.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // All three watchers ignore empty text, so clearing these fields does not start a
                // recalculation.
                ed_discount.setText("");
                ed_unit_price.setText("");
                ed_unit_price.clearFocus();
                ed_total_price.clearFocus();
                ed_total_price.setText("");
                tv_profit.setText("");
                tv_profit_ratio.setText("");
                //隐藏软键盘
                context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ed_unit_price.getWindowToken(), 0);
                // Any checked id other than the two buttons leaves the base values and format
                // unchanged.
                switch (checkedId) {
                    case R.id.pop_share_rb_rmb:
                        if (!TextUtils.isEmpty(dataBean.other_info.goods_type) && dataBean.other_info.goods_type.equals("parcels")) {
                            mShare_unit_price = original_unit_price_rmb;

                        }
                        mShare_total_price = original_total_price_rmb;
                        mShare_international_quotation = original_international_quotation_rmb;
                        // RMB amounts are shown as whole numbers; dollar amounts keep one decimal.
                        mDecimalFormat = new DecimalFormat("0");
                        break;
                    case R.id.pop_share_rb_dollar:
                        if (!TextUtils.isEmpty(dataBean.other_info.goods_type) && dataBean.other_info.goods_type.equals("parcels")) {
                            mShare_unit_price = original_unit_price_dollar;

                        }
                        mShare_total_price = original_total_price_dollar;
                        mShare_international_quotation = original_international_quotation_dollar;
                        mDecimalFormat = new DecimalFormat("0.0");
                        break;
                }
                if (!TextUtils.isEmpty(dataBean.other_info.goods_type) && dataBean.other_info.goods_type.equals("parcels")) {
                    tv_original_unit_price.setText(tv_original_unit_price.getContext().getString(R.string.share_unit_original, mDecimalFormat.format(mShare_unit_price)));

                }
                tv_original_total_price.setText(tv_original_total_price.getContext().getString(R.string.share_unit_original, mDecimalFormat.format(mShare_total_price)));
            }
        });


        // The bean's original discount is shown as plain text through string concatenation.
        tv_original_discount.setText(dataBean.other_info.discount + "");
        // Decides which rows appear. Rows left hidden are also skipped when the share text is
        // built.
        showOptions(goodsType, isFancy, ll_discount, ll_certNo, ll_color, ll_clarity, ll_unit_price);


        // The discount watcher reads a percent offset such as -12 and fills in the unit price,
        // total, profit and profit ratio.
        mdiscount_textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input_text = s.toString().trim();

                // Empty text, a lone sign and a lone dot are skipped, so partial input does not
                // reach Double.valueOf.
                if (TextUtils.isEmpty(input_text) || input_text.equals("-") || input_text.equals("+") || input_text.equals(".")) {
                } else {
                    // 折扣转为系数，例如：-12 转为 0.88
                    double input_num = (100 + Double.valueOf(input_text)) / (double) 100;

                    // Example: quotation 1000 and input -12 give factor 0.88 and a unit price of
                    // 880. With weight 1.5 the total is 1320. Against an original total of 1200,
                    // profit is 120 and the ratio is 10, shown as 120.0 and 10.0% with "0.0".
                    double share_unit_price = mShare_international_quotation * input_num;
                    // Setting the unit and total text here does not trigger their watchers,
                    // because each is attached only while its own field has focus.
                    ed_unit_price.setText(mDecimalFormat.format(share_unit_price) + "");
                    double share_total_price = share_unit_price * weight;
                    ed_total_price.setText(mDecimalFormat.format(share_total_price) + "");
                    double share_international_quotation = mShare_international_quotation;

                    double share_profit = share_total_price - mShare_total_price;

                    tv_profit.setText(mDecimalFormat.format(share_profit) + "");

                    // The ratio is profit as a percent of the original total in the current
                    // currency.
                    double share_profit_ratio = (share_profit * 100) / mShare_total_price;

                    tv_profit_ratio.setText(mDecimalFormat.format(share_profit_ratio) + "%");

                    // Negative profit is drawn red; zero or positive profit is drawn green.
                    if (share_profit < 0) {
                        tv_profit.setTextColor(Color.parseColor("#ff0000"));
                    } else {
                        tv_profit.setTextColor(Color.parseColor("#37a963"));

                    }


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };


        // The unit price watcher sets total as unit times weight, computes profit against the
        // original total and, for stocks goods, works the discount back out.
        mDiscount_textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input_text = s.toString().trim();
                // Only empty text or a lone dot is skipped here.
                if (TextUtils.isEmpty(input_text) || input_text.equals(".")) {

                } else {
                    double input_num = Double.valueOf(input_text);

                    // Example: a unit price of 880 with weight 1.5 gives a total of 1320.
                    double share_total_price = input_num * weight;
                    ed_total_price.setText(mDecimalFormat.format(share_total_price) + "");
                    double share_profit = share_total_price - mShare_total_price;
                    if (share_profit < 0) {
                        tv_profit.setTextColor(Color.parseColor("#ff0000"));
                    } else {
                        tv_profit.setTextColor(Color.parseColor("#37a963"));

                    }
                    tv_profit.setText(mDecimalFormat.format(share_profit) + "");
                    double share_profit_ratio = (share_profit * 100) / mShare_total_price;

                    tv_profit_ratio.setText(mDecimalFormat.format(share_profit_ratio) + "%");

                    //折扣只与国际报价有关,总价改变时,折扣也要改变
                    if (goodsType.contains("stocks")) {
                        double share_unit_price = share_total_price;
                        // share_unit_price holds the total here, so the ratio is total over
                        // quotation times weight. Example: 1320 / (1000 × 1.5) = 0.88, which gives
                        // -(1 - 0.88) × 100 = -12.
                        double share_discount = -(1 - share_unit_price / (mShare_international_quotation * weight)) * 100;
                        ed_discount.setText(mDecimalFormat.format(share_discount) + "");
                    }


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The total price watcher sets unit as total divided by weight, computes profit and ratio
        // from the total and, for non-fancy stocks goods, updates the discount.
        mTotal_price_textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                String input_text = s.toString().trim();
                if (TextUtils.isEmpty(input_text) || input_text.equals(".")) {

                } else {
                    double input_num = Double.valueOf(input_text);
                    // Example: a total of 1320 with weight 1.5 gives a unit price of 880.
                    double share_total_unit_price = input_num / weight;

                    ed_unit_price.setText(mDecimalFormat.format(share_total_unit_price) + "");
                    //总价改变,利润也会改变
                    double share_profit = input_num - mShare_total_price;
                    tv_profit.setText(mDecimalFormat.format(share_profit) + "");
                    double share_profit_ratio = (share_profit * 100) / mShare_total_price;

                    tv_profit_ratio.setText(mDecimalFormat.format(share_profit_ratio) + "%");

                    if (share_profit < 0) {
                        tv_profit.setTextColor(Color.parseColor("#ff0000"));
                    } else {
                        tv_profit.setTextColor(Color.parseColor("#37a963"));

                    }
                    //折扣只与国际报价有关,总价改变时,折扣也要改变
                    if (goodsType.contains("stocks") && isFancy == 0) {
                        double share_unit_price = input_num;
                        //国际报价和重量各保留两位小数后计算折扣分母
                        double discount_Denominator = new BigDecimal(mShare_international_quotation).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * new BigDecimal(weight).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        double share_discount = -(1 - share_unit_price / (discount_Denominator)) * 100;
                        ed_discount.setText(mDecimalFormat.format(share_discount) + "");

                        //折扣改变后重新显示利润和利润率
                        double sharefinal_profit = input_num - mShare_total_price;
                        tv_profit.setText(mDecimalFormat.format(sharefinal_profit) + "");
                        double sharefinal_profit_ratio = (sharefinal_profit * 100) / mShare_total_price;
                        tv_profit_ratio.setText(mDecimalFormat.format(sharefinal_profit_ratio) + "%");

                        if (share_profit < 0) {
                            tv_profit.setTextColor(Color.parseColor("#ff0000"));
                        } else {
                            tv_profit.setTextColor(Color.parseColor("#37a963"));

                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        };
        // Each watcher is attached only while its field has focus and removed when focus leaves.
        // Only the field the user is typing in drives the others, and text set by code on
        // unfocused fields does not feed back.
        ed_discount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ed_discount.addTextChangedListener(mdiscount_textWatcher);

                } else {
                    ed_discount.removeTextChangedListener(mdiscount_textWatcher);

                }
            }
        });
        ed_unit_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ed_unit_price.addTextChangedListener(mDiscount_textWatcher);

                } else {
                    ed_unit_price.removeTextChangedListener(mDiscount_textWatcher);

                }
            }
        });
        ed_total_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ed_total_price.addTextChangedListener(mTotal_price_textWatcher);
                } else {
                    ed_total_price.removeTextChangedListener(mTotal_price_textWatcher);
                }

            }
        });


        // Cancel closes the editor without reporting anything.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPopup.dismiss();
                setBackgroundAlpha(1f, context);

            }
        });
        // The share text is built only when a share listener is registered; the popup closes
        // either way.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPopup.dismiss();
                setBackgroundAlpha(1f, context);
                //条目的点击

                if (sharePopItemClickListener != null) {
                    String symbol = "";
                    // rb_rmb decides which currency symbol goes in front of the unit and total
                    // prices.
                    if (rb_rmb.isChecked()) {
                        symbol = "\uffe5 ";
                    } else {
                        symbol = "$ ";
                    }
                    String certNo = "";
                    String discount = "";
                    String color = "";
                    String clarity = "";
                    String certificate_number = "";
                    String total_price = "";
                    // After dataBean.text, the checked parts of the rows shown are appended in this
                    // fixed order, each with three leading spaces: cert number, discount, color,
                    // clarity, unit price, total price.
                    if (cb_certNo.isChecked() && ll_certNo.getVisibility() == View.VISIBLE) {
                        certNo = "   " + dataBean.other_info.certNo;
                    }
                    // The discount is taken from the edit field as typed, even when empty,
                    // followed by a percent sign.
                    if (cb_discount.isChecked() && ll_discount.getVisibility() == View.VISIBLE) {
                        discount = "   " + ed_discount.getText().toString().trim() + "%";
                    }
                    if (cb_unit_price.isChecked() && ll_unit_price.getVisibility() == View.VISIBLE) {
                        String user_edit_unit_price = ed_unit_price.getText().toString().trim();
                        // An empty unit price field falls back to the full text of the original
                        // unit price label.
                        certificate_number = "   单价" + symbol + ((TextUtils.isEmpty(user_edit_unit_price)) ? tv_original_unit_price.getText().toString().trim() : user_edit_unit_price);
                    }

                    // The total price has no row visibility check, so it is added whenever its box
                    // is checked; an empty field falls back to the original total label.
                    if (cb_total_price.isChecked()) {
                        String user_edit_total_price = ed_total_price.getText().toString().trim();
                        total_price = "   价格" + symbol + ((TextUtils.isEmpty(user_edit_total_price)) ? tv_original_total_price.getText().toString().trim() : user_edit_total_price);
                    }
                    if (cb_color.isChecked() && ll_color.getVisibility() == View.VISIBLE) {
                        color = "   " + dataBean.other_info.color;
                    }
                    if (cb_clarity.isChecked() && ll_clarity.getVisibility() == View.VISIBLE) {
                        clarity = "   " + dataBean.other_info.clarity;
                    }
                    // Example: with cert number and total checked, cert row shown and 1320 typed
                    // as the total in dollars, the result is the bean text, three spaces and the
                    // cert number, then three spaces, the total label, "$ " and 1320.
                    String sourceInfo = dataBean.text + certNo + discount + color + clarity + certificate_number + total_price;
                    sharePopItemClickListener.sharePopItemClickListener(sourceInfo);
                }

            }
        });
        // parentLl is the outer layout, so a tap around the form closes the editor.
        parentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPopup.dismiss();
                setBackgroundAlpha(1f, context);

            }
        });
        // 设置进出动画
        editPopup.setAnimationStyle(R.style.popWindow_animation_in2out);
        // 设置可获取焦点
        editPopup.setFocusable(true);
        editPopup.setOutsideTouchable(true);
        editPopup.setBackgroundDrawable(new BitmapDrawable());
        // Shown centered over parentView's window, with the activity dimmed behind it.
        editPopup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.8f, context);
        editPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, context);
            }
        });

    }

    /**
     * All rows are hidden first, then switched on by type, and types must match exactly. Stocks always show
     * cert number, and show discount only for isfancy 0. Parcels and gems show unit price; inlays
     * show color and clarity. Any other type shows none of these rows.
     */
    private void showOptions(String goodsType, int isfancy, LinearLayout ll_discount, LinearLayout ll_certNo, LinearLayout ll_color, LinearLayout ll_clarity, LinearLayout ll_unit_price) {
        // These rows belong to the cached share view, so without this reset a row shown for an
        // earlier goods type would stay visible.
        ll_discount.setVisibility(View.GONE);
        ll_certNo.setVisibility(View.GONE);
        ll_color.setVisibility(View.GONE);
        ll_clarity.setVisibility(View.GONE);
        ll_unit_price.setVisibility(View.GONE);
        //普货
        if ("stocks".equals(goodsType)) {
            //isfancy为0时显示折扣
            if (isfancy == 0)
                ll_discount.setVisibility(View.VISIBLE);
            ll_certNo.setVisibility(View.VISIBLE);
        }
        //包裹
        if ("parcels".equals(goodsType)) {

            ll_unit_price.setVisibility(View.VISIBLE);
        }
        //镶嵌
        if ("inlays".equals(goodsType)) {
            ll_color.setVisibility(View.VISIBLE);
            ll_clarity.setVisibility(View.VISIBLE);
        }
        //宝石
        if ("gems".equals(goodsType)) {

            ll_unit_price.setVisibility(View.VISIBLE);
        }


    }

    // 显示软键盘
    public static void showKeyboard(EditText editText) {
        // A null field is ignored. The input manager is taken from the field's own context.
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 asks for the keyboard without forcing it.
            imm.showSoftInput(editText, 0);
        }
    }
    // 隐藏输入法
    public static void hideSoftInput(Context context, IBinder token) {
        // A null token, such as from a view not attached to a window, is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with the forced flag.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 注册条目点击监听
     *
     * @param onAdapterItemClickListener
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        // Used by showCommonPopupWindow. It must be set before the user taps a menu item, because
        // the tap reads this field at that moment.
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    /**
     * 分享条目点击监听
     *
     * @param sharePopItemClickListener
     */
    public void setSharePopItemClickListener(SharePopItemClickListener sharePopItemClickListener) {
        // Read when the share editor's confirm button is tapped; without it, confirm only closes
        // the popup.
        this.sharePopItemClickListener = sharePopItemClickListener;
    }

    /**
     * 搜索弹窗条目点击监听
     *
     * @param mSearchPopItemClickListener
     */
    public void setSearchPopItemClickListener(SearchPopItemClickListener mSearchPopItemClickListener) {
        // Read by the search permission popup's two actions. showBuyNowPop takes its listener as a
        // parameter instead.
        this.mSearchPopItemClickListener = mSearchPopItemClickListener;
    }

    public interface OnAdapterItemClickListener {
        /**
         * content is the tapped menu text and position its list index. originalPosition and tag
         * come back exactly as they were passed to showCommonPopupWindow.
         */
        void onAdapterClick(String content, int position, int originalPosition, String tag);

    }

    public interface SharePopItemClickListener {
        /**
         * Receives the assembled share text: the bean text plus the checked and visible parts.
         */
        void sharePopItemClickListener(String shareStr);

    }

    public interface SearchPopItemClickListener {
        /**
         * Receives a fixed action key from the permission popup, or the remark text from the
         * buy-now popup.
         */
        void searchPopItemClickListener(String shareStr);

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(float bgAlpha, Activity context) {
        // Changes the alpha of the whole activity window, so every popup here that calls it fades
        // the activity behind it; 1 restores full opacity.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    /**
     * 缩放显示动画(纵向由0放大到1)
     *
     * @param view
     */
    public static void showTips(View view) {

        AnimationSet animationSet = new AnimationSet(true);
        // Height scales from 0 to 1 with width fixed, pivoting at the horizontal center and top
        // edge, so the view grows downward.
        ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        sa.setDuration(1000);
        animationSet.addAnimation(sa);

        // fillAfter is not set, so the view is drawn normally again once the animation ends.
        view.startAnimation(animationSet);
    }

    /**
     * 缩放隐藏动画(纵向由1缩小到0)
     *
     * @param view
     */
    public static void hideTips(View view) {
        AnimationSet animationSet = new AnimationSet(true);

        // Same pivot, with height going from 1 to 0 over 1500 ms, so the view shrinks toward its
        // top edge. Afterwards it is drawn at full height again unless the caller hides it.
        ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        sa.setDuration(1500);
        animationSet.addAnimation(sa);

        view.startAnimation(animationSet);
    }

    /**
     * 评论回调接口
     */
    public interface liveCommentResult {
        /**
         * The send button always passes true for isOk, and result is the trimmed, non-empty text.
         */
        void onResult(boolean isOk, String result);
    }

    /**
     * @param context
     * @param msg
     */
    public static void showMsg(Context context, String msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 评论弹窗
     *
     * @param mContext
     * @param view
     * @param hint          editeText的提示语
     * @param btnText       发送按钮text字段
     * @param commentResult 回调接口（comment）
     */
    public static void showCommentEdit(Activity mContext, View view, String hint, String btnText, liveCommentResult commentResult) {
        // 保存回调
        liveCommentResult = commentResult;
        // The static view and popup are created once and shared by every caller until release.
        if (PopUtils.commentView == null) {
            PopUtils.commentView = mContext.getLayoutInflater().inflate(R.layout.popup_comment_edit, null);
        }
        if (PopUtils.commentPopup == null) {
            // 创建弹窗对象
            PopUtils.commentPopup = new PopupWindow(PopUtils.commentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 设置进出动画
        PopUtils.commentPopup.setAnimationStyle(R.style.popWindow_animation_in2out);
        // 设置可获取焦点
        PopUtils.commentPopup.setFocusable(true);
        PopUtils.commentPopup.setOutsideTouchable(true);
        PopUtils.commentPopup.setBackgroundDrawable(new BitmapDrawable());
        // INPUT_METHOD_NEEDED lets the popup's field work with the keyboard, and the resize mode
        // adjusts the layout when the keyboard appears.
        PopUtils.commentPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 软键盘弹出时调整布局大小
        PopUtils.commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown at the bottom of the window with no dimming, unlike the other popups.
        PopUtils.commentPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // The fields are looked up after showing, from the cached view, and stored statically for
        // the listeners and the timer.
        popup_live_comment_edit = (EditText) commentView.findViewById(R.id.popup_live_comment_edit);
        popup_live_comment_send = (TextView) commentView.findViewById(R.id.popup_live_comment_send);

        // 设置Edittext的提示语
        if (hint != null) {
            // A null hint or button text keeps whatever the view already shows, which may be text
            // from an earlier call.
            popup_live_comment_edit.setHint(hint);
        }
        // 设置button的字符
        if (btnText != null) {
            popup_live_comment_send.setText(btnText);
        }

        popup_live_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is stored in result before any check.
                PopUtils.result = popup_live_comment_edit.getText().toString().trim();
                if (liveCommentResult != null) {
                    // Empty text keeps the popup open and calls nothing. The popup closes only
                    // after the callback has been given non-empty text.
                    if (PopUtils.result.length() != 0) {
                        liveCommentResult.onResult(true, PopUtils.result);
                        PopUtils.commentPopup.dismiss();
                    }
                }

            }
        });


        // On any dismissal the keyboard is hidden through the field's window token and the field
        // is cleared, so the next opening starts empty.
        PopUtils.commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //隐藏软键盘
                PopUtils.hideSoftInput(mContext, popup_live_comment_edit.getWindowToken());
                PopUtils.popup_live_comment_edit.setText("");
            }
        });


        // The keyboard is requested 200 ms later from a new Timer's background thread, after the
        // popup has been shown.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                //弹出软键盘
                PopUtils.showKeyboard(PopUtils.popup_live_comment_edit);
            }
        }, 200);
    }

    /**
     * 释放弹窗及视图引用
     */
    public static void release() {
        // Drops the static references, so the next show call inflates fresh views. Popups that are
        // open are not dismissed here.
        commentView = null;
        webCommentView = null;
        mCommonPopupWindowView = null;
        mEditPopupWindowView = null;
        mCommonPopupWindow = null;
        mBuyBackPopup = null;
        webCommentPopup = null;
        commentPopup = null;
        editPopup = null;
        mBuyBackPopupWindowView = null;
        mSearchView = null;
        mSearchPopup = null;
        mBuyNowPopup = null;
        mBuyNowView = null;
        // With the callback cleared, the send button does nothing until showCommentEdit sets a new
        // one.
        liveCommentResult = null;
        mSearchPermissionPopup = null;
        mSearchPermissionView = null;
    }
}

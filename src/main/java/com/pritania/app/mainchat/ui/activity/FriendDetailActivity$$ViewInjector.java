/*
 * Binds the layout views of FriendDetailActivity to its package-private fields and clears them
 * again. inject resolves each resource id against the source object through the ButterKnife Finder
 * and casts the found view to the field's declared type, while reset sets the same fields back to
 * null. The two methods share no state and only write to the target, so inject needs the layout to
 * be in place first. Field names, ids and description strings match one for one, so adding a view
 * means adding a line to both methods.
 */
package com.pritania.app.mainchat.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.mainchat.server.widget.SelectableRoundedImageView;

public class FriendDetailActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with an error carrying the description string
   * (for example "field 'chat_fd_tv_nick'") when the id is absent from source. A layout missing
   * any of these 27 ids therefore stops injection at that line and leaves the later fields unset.
   * The cast fixes the field type: if the layout declares chat_fd_btn_chat as something other than
   * a Button, the cast throws. The single local view is reused for every lookup, so the order only
   * decides which failure surfaces first.
   */
  public static void inject(ButterKnife.Finder finder, final FriendDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_ll_back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_txt_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.header_iv_img, "field 'header_iv_img'");
    target.header_iv_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.header_ll_img, "field 'header_ll_img'");
    target.header_ll_img = (LinearLayout) view;
    // The portrait is cast to the app's own SelectableRoundedImageView rather than a plain
    // ImageView, so the layout must declare that widget class for this id.
    view = finder.findRequiredView(source, R.id.chat_fd_iv_portrait, "field 'chat_fd_iv_portrait'");
    target.chat_fd_iv_portrait = (SelectableRoundedImageView) view;
    view = finder.findRequiredView(source, R.id.chat_fd_ll_setting, "field 'chat_fd_ll_setting'");
    target.chat_fd_ll_setting = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.chat_fd_ll_nick, "field 'chat_fd_ll_nick'");
    target.chat_fd_ll_nick = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.chat_fd_tv_nick, "field 'chat_fd_tv_nick'");
    target.chat_fd_tv_nick = (TextView) view;
    view = finder.findRequiredView(source, R.id.chat_fd_tv_nickName, "field 'chat_fd_tv_nickName'");
    target.chat_fd_tv_nickName = (TextView) view;
    view = finder.findRequiredView(source, R.id.chat_fd_tv_followers, "field 'chat_fd_tv_followers'");
    target.chat_fd_tv_followers = (TextView) view;
    view = finder.findRequiredView(source, R.id.chat_fd_tv_company, "field 'chat_fd_tv_company'");
    target.chat_fd_tv_company = (TextView) view;
    view = finder.findRequiredView(source, R.id.chat_fd_tv_intro, "field 'chat_fd_tv_intro'");
    target.chat_fd_tv_intro = (TextView) view;
    view = finder.findRequiredView(source, R.id.chat_fd_tv_address, "field 'chat_fd_tv_address'");
    target.chat_fd_tv_address = (TextView) view;
    view = finder.findRequiredView(source, R.id.chat_fd_tv_phone_location, "field 'chat_fd_tv_phone_location'");
    target.chat_fd_tv_phone_location = (TextView) view;
    view = finder.findRequiredView(source, R.id.chat_fd_tv_contactWay, "field 'chat_fd_tv_contactWay'");
    target.chat_fd_tv_contactWay = (TextView) view;
    view = finder.findRequiredView(source, R.id.chat_fd_ll_moment, "field 'chat_fd_ll_moment'");
    target.chat_fd_ll_moment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.chat_fd_btn_chat, "field 'chat_fd_btn_chat'");
    target.chat_fd_btn_chat = (Button) view;
    view = finder.findRequiredView(source, R.id.chat_fd_btn_AF, "field 'chat_fd_btn_AF'");
    target.chat_fd_btn_AF = (Button) view;
    view = finder.findRequiredView(source, R.id.chat_fd_btn_follow, "field 'chat_fd_btn_follow'");
    target.chat_fd_btn_follow = (Button) view;
    view = finder.findRequiredView(source, R.id.chat_fd_ll, "field 'chat_fd_ll'");
    target.chat_fd_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.chat_ll_isMySelf, "field 'chat_ll_isMySelf'");
    target.chat_ll_isMySelf = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.chat_fd_iv_1, "field 'chat_fd_iv_1'");
    target.chat_fd_iv_1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.chat_fd_iv_2, "field 'chat_fd_iv_2'");
    target.chat_fd_iv_2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.chat_fd_iv_3, "field 'chat_fd_iv_3'");
    target.chat_fd_iv_3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.chat_fd_ll_contact, "field 'chat_fd_ll_contact'");
    target.chat_fd_ll_contact = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.chat_ll_phoneNumber, "field 'chat_ll_phoneNumber'");
    target.chat_ll_phoneNumber = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.chat_tv_phoneNumber, "field 'chat_tv_phoneNumber'");
    target.chat_tv_phoneNumber = (TextView) view;
  }

  /**
   * Nulls the same 27 fields that inject assigns, in the same order, which drops the activity's
   * references to its views. Any code that touches these fields afterwards, such as a late network
   * callback writing to a TextView, would meet null.
   */
  public static void reset(FriendDetailActivity target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.header_iv_img = null;
    target.header_ll_img = null;
    target.chat_fd_iv_portrait = null;
    target.chat_fd_ll_setting = null;
    target.chat_fd_ll_nick = null;
    target.chat_fd_tv_nick = null;
    target.chat_fd_tv_nickName = null;
    target.chat_fd_tv_followers = null;
    target.chat_fd_tv_company = null;
    target.chat_fd_tv_intro = null;
    target.chat_fd_tv_address = null;
    target.chat_fd_tv_phone_location = null;
    target.chat_fd_tv_contactWay = null;
    target.chat_fd_ll_moment = null;
    target.chat_fd_btn_chat = null;
    target.chat_fd_btn_AF = null;
    target.chat_fd_btn_follow = null;
    target.chat_fd_ll = null;
    target.chat_ll_isMySelf = null;
    target.chat_fd_iv_1 = null;
    target.chat_fd_iv_2 = null;
    target.chat_fd_iv_3 = null;
    target.chat_fd_ll_contact = null;
    target.chat_ll_phoneNumber = null;
    target.chat_tv_phoneNumber = null;
  }
}

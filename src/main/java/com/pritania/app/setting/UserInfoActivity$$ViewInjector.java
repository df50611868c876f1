/*
 * Binds each view of UserInfoActivity's layout to the matching package-private field of the
 * activity, and clears those fields again. inject looks up every id through the ButterKnife Finder
 * against a source object and casts each result to the field's declared type. reset sets the same
 * eighteen fields back to null. Both methods must stay in step with the activity's @InjectView
 * fields, because a field added there without a line here is never assigned.
 */
package com.pritania.app.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.mainchat.server.widget.SelectableRoundedImageView;
import com.pritania.app.view.EditTextWithDelAndClear;

/**
 * Holds no state of its own; the activity alone keeps the bound references.
 */
public class UserInfoActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so an id absent from the source raises an error
   * carrying the quoted field text instead of leaving the field null. The cast that follows throws
   * ClassCastException if the layout declares a different widget type under that id. Lookups run
   * in field order and stop at the first failure, so the fields after it stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.setting.UserInfoActivity target, Object source) {
    // One local is reused for every lookup because each result is cast and stored straight away.
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_ll_back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_txt_title = (TextView) view;
    // The portrait and the text inputs use app widgets, so the layout must declare
    // SelectableRoundedImageView and EditTextWithDelAndClear under these ids for the casts to
    // succeed.
    view = finder.findRequiredView(source, R.id.iv_info_home_portrait, "field 'iv_info_home_portrait'");
    target.iv_info_home_portrait = (SelectableRoundedImageView) view;
    view = finder.findRequiredView(source, R.id.ed_info_home_userId, "field 'ed_info_home_userId'");
    target.ed_info_home_userId = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.ed_info_home_nick, "field 'ed_info_home_nick'");
    target.ed_info_home_nick = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.ed_info_home_company, "field 'ed_info_home_company'");
    target.ed_info_home_company = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.ed_info_home_introduce, "field 'ed_info_home_introduce'");
    target.ed_info_home_introduce = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.ed_info_home_name, "field 'ed_info_home_name'");
    target.ed_info_home_name = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.tv_info_home_address, "field 'tv_info_home_address'");
    target.tv_info_home_address = (TextView) view;
    view = finder.findRequiredView(source, R.id.ed_info_home_telephone, "field 'ed_info_home_telephone'");
    target.ed_info_home_telephone = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.ed_info_home_mobilePhone, "field 'ed_info_home_mobilePhone'");
    target.ed_info_home_mobilePhone = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.ed_info_home_QQ, "field 'ed_info_home_QQ'");
    target.ed_info_home_QQ = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.ed_info_home_skype, "field 'ed_info_home_skype'");
    target.ed_info_home_skype = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.ed_info_home_wechat, "field 'ed_info_home_wechat'");
    target.ed_info_home_wechat = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.ed_info_home_email, "field 'ed_info_home_email'");
    target.ed_info_home_email = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.btn_info_home_commit, "field 'btn_info_home_commit'");
    target.btn_info_home_commit = (Button) view;
    view = finder.findRequiredView(source, R.id.info_sl, "field 'info_sl'");
    target.info_sl = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.ed_info_home_company_short, "field 'ed_info_home_company_short'");
    target.ed_info_home_company_short = (EditTextWithDelAndClear) view;
  }

  /**
   * Releases the view references so the activity stops holding them once its views are gone. It
   * clears exactly the fields that inject assigns and nothing else.
   */
  public static void reset(com.pritania.app.setting.UserInfoActivity target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.iv_info_home_portrait = null;
    target.ed_info_home_userId = null;
    target.ed_info_home_nick = null;
    target.ed_info_home_company = null;
    target.ed_info_home_introduce = null;
    target.ed_info_home_name = null;
    target.tv_info_home_address = null;
    target.ed_info_home_telephone = null;
    target.ed_info_home_mobilePhone = null;
    target.ed_info_home_QQ = null;
    target.ed_info_home_skype = null;
    target.ed_info_home_wechat = null;
    target.ed_info_home_email = null;
    target.btn_info_home_commit = null;
    target.info_sl = null;
    target.ed_info_home_company_short = null;
  }
}

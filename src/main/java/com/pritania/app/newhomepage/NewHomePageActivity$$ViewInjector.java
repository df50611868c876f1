package com.pritania.app.newhomepage;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.mainchat.server.widget.SelectableRoundedImageView;
import com.pritania.app.view.MyAdGallery;

public class NewHomePageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewHomePageActivity target, Object source) {
    target.mHomePage_tv_news1 = (TextView) finder.findRequiredView(source, R.id.homePage_tv_news1, "field 'mHomePage_tv_news1'");
    target.mHp_title = (TextView) finder.findRequiredView(source, R.id.hp_title, "field 'mHp_title'");
    target.mHomePage_iv_scan = (ImageView) finder.findRequiredView(source, R.id.homePage_iv_scan, "field 'mHomePage_iv_scan'");
    target.mHomePage_tv_news2 = (TextView) finder.findRequiredView(source, R.id.homePage_tv_news2, "field 'mHomePage_tv_news2'");
    target.mHomePage_tv_unreadCount = (TextView) finder.findRequiredView(source, R.id.homePage_tv_unreadCount, "field 'mHomePage_tv_unreadCount'");
    target.mHomePage_rl_news = (RelativeLayout) finder.findRequiredView(source, R.id.homePage_rl_news, "field 'mHomePage_rl_news'");
    target.mHomePage_rl_contact = (RelativeLayout) finder.findRequiredView(source, R.id.homePage_rl_contact, "field 'mHomePage_rl_contact'");
    target.mHomePage_information = (ImageView) finder.findRequiredView(source, R.id.homePage_information, "field 'mHomePage_information'");
    target.mHomePage_personal_center = (SelectableRoundedImageView) finder.findRequiredView(source, R.id.homePage_personal_center, "field 'mHomePage_personal_center'");
    target.mOvalLayout = (LinearLayout) finder.findRequiredView(source, R.id.ovalLayout, "field 'mOvalLayout'");
    target.mGallery = (MyAdGallery) finder.findRequiredView(source, R.id.wellComeFragment_vp, "field 'mGallery'");
    target.mHomePage_banner_rl = (RelativeLayout) finder.findRequiredView(source, R.id.homePage_banner_rl, "field 'mHomePage_banner_rl'");
    target.mLl_products = (LinearLayout) finder.findRequiredView(source, R.id.ll_products, "field 'mLl_products'");
    target.mLl_tools = (LinearLayout) finder.findRequiredView(source, R.id.ll_tools, "field 'mLl_tools'");
    target.mLl_services = (LinearLayout) finder.findRequiredView(source, R.id.ll_services, "field 'mLl_services'");
    target.mLl_products_tips = (LinearLayout) finder.findRequiredView(source, R.id.ll_products_tips, "field 'mLl_products_tips'");
    target.mLl_tools_tips = (LinearLayout) finder.findRequiredView(source, R.id.ll_tools_tips, "field 'mLl_tools_tips'");
    target.mLl_services_tips = (LinearLayout) finder.findRequiredView(source, R.id.ll_services_tips, "field 'mLl_services_tips'");
  }

  public static void reset(NewHomePageActivity target) {
    target.mHomePage_tv_news1 = null;
    target.mHp_title = null;
    target.mHomePage_iv_scan = null;
    target.mHomePage_tv_news2 = null;
    target.mHomePage_tv_unreadCount = null;
    target.mHomePage_rl_news = null;
    target.mHomePage_rl_contact = null;
    target.mHomePage_information = null;
    target.mHomePage_personal_center = null;
    target.mOvalLayout = null;
    target.mGallery = null;
    target.mHomePage_banner_rl = null;
    target.mLl_products = null;
    target.mLl_tools = null;
    target.mLl_services = null;
    target.mLl_products_tips = null;
    target.mLl_tools_tips = null;
    target.mLl_services_tips = null;
  }
}

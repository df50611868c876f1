/*
 * Binds the search screen's widgets to the fields of a SearchFragment_IM, and clears them again
 * later. inject finds each view by its resource id through a ButterKnife Finder, casts it to the
 * field's declared type and stores it on the target. reset sets the same 33 fields back to null.
 * Both methods must list the same fields, so a widget added to one needs a matching line in the
 * other. This class keeps no state of its own; everything lives on the target fragment.
 */
package com.pritania.app.fragment;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.NoScrollViewPager;

public class SearchFragment_IM$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids stops injection
   * with an error carrying the quoted field description. source is whatever the Finder searches,
   * such as an inflated root view. Each cast assumes the id names a widget of the declared class,
   * so changing a widget's type in the layout surfaces here as a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final SearchFragment_IM target, Object source) {
    // Header views: the back area, the title text, and the image with its clickable container. The
    // fragment opens its header menu from that container.
    target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mHeader_iv_img = (ImageView) finder.findRequiredView(source, R.id.header_iv_img, "field 'mHeader_iv_img'");
    target.mHeader_ll_img = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_img, "field 'mHeader_ll_img'");
    // The main section group, whose checked changes the fragment turns into pager pages, followed
    // by the white loose-diamond button it checks at start.
    target.mSearch_rg = (RadioGroup) finder.findRequiredView(source, R.id.search_rg, "field 'mSearch_rg'");
    target.mSearch_rb_white = (RadioButton) finder.findRequiredView(source, R.id.search_rb_white, "field 'mSearch_rb_white'");
    target.mSearch_rb_parcel_white = (RadioButton) finder.findRequiredView(source, R.id.search_rb_parcel_white, "field 'mSearch_rb_parcel_white'");
    // The parcel radio group, then seven parcel checkboxes. The fragment keeps each checkbox row
    // to a single choice by hand in clearCheck.
    target.mSearch_rg_parcel = (RadioGroup) finder.findRequiredView(source, R.id.search_rg_parcel, "field 'mSearch_rg_parcel'");
    target.mSearch_cb_parcel_white = (CheckBox) finder.findRequiredView(source, R.id.search_cb_parcel_white, "field 'mSearch_cb_parcel_white'");
    target.mSearch_cb_parcel_fancy = (CheckBox) finder.findRequiredView(source, R.id.search_cb_parcel_fancy, "field 'mSearch_cb_parcel_fancy'");
    target.mSearch_cb_parcel_ruby = (CheckBox) finder.findRequiredView(source, R.id.search_cb_parcel_ruby, "field 'mSearch_cb_parcel_ruby'");
    target.mSearch_cb_parcel_sapphire = (CheckBox) finder.findRequiredView(source, R.id.search_cb_parcel_sapphire, "field 'mSearch_cb_parcel_sapphire'");
    target.mSearch_cb_parcel_emerald = (CheckBox) finder.findRequiredView(source, R.id.search_cb_parcel_emerald, "field 'mSearch_cb_parcel_emerald'");
    target.mSearch_cb_parcel_tanzanite = (CheckBox) finder.findRequiredView(source, R.id.search_cb_parcel_tanzanite, "field 'mSearch_cb_parcel_tanzanite'");
    target.mSearch_cb_parcel_tourmaline = (CheckBox) finder.findRequiredView(source, R.id.search_cb_parcel_tourmaline, "field 'mSearch_cb_parcel_tourmaline'");
    // Eight checkboxes for the inlays row, in the order the fragment maps to inlay pages.
    target.mSearch_cb_inlays_empty = (CheckBox) finder.findRequiredView(source, R.id.search_cb_inlays_empty, "field 'mSearch_cb_inlays_empty'");
    target.mSearch_cb_inlays_white = (CheckBox) finder.findRequiredView(source, R.id.search_cb_inlays_white, "field 'mSearch_cb_inlays_white'");
    target.mSearch_cb_inlays_fancy = (CheckBox) finder.findRequiredView(source, R.id.search_cb_inlays_fancy, "field 'mSearch_cb_inlays_fancy'");
    target.mSearch_cb_inlays_ruby = (CheckBox) finder.findRequiredView(source, R.id.search_cb_inlays_ruby, "field 'mSearch_cb_inlays_ruby'");
    target.mSearch_cb_inlays_sapphire = (CheckBox) finder.findRequiredView(source, R.id.search_cb_inlays_sapphire, "field 'mSearch_cb_inlays_sapphire'");
    target.mSearch_cb_inlays_emerald = (CheckBox) finder.findRequiredView(source, R.id.search_cb_inlays_emerald, "field 'mSearch_cb_inlays_emerald'");
    target.mSearch_cb_inlays_tanzanite = (CheckBox) finder.findRequiredView(source, R.id.search_cb_inlays_tanzanite, "field 'mSearch_cb_inlays_tanzanite'");
    target.mSearch_cb_inlays_tourmaline = (CheckBox) finder.findRequiredView(source, R.id.search_cb_inlays_tourmaline, "field 'mSearch_cb_inlays_tourmaline'");
    // Six checkboxes for the gems row, including the "other" box that the fragment's row clear
    // also unchecks.
    target.mSearch_cb_gems_ruby = (CheckBox) finder.findRequiredView(source, R.id.search_cb_gems_ruby, "field 'mSearch_cb_gems_ruby'");
    target.mSearch_cb_gems_sapphire = (CheckBox) finder.findRequiredView(source, R.id.search_cb_gems_sapphire, "field 'mSearch_cb_gems_sapphire'");
    target.mSearch_cb_gems_emerald = (CheckBox) finder.findRequiredView(source, R.id.search_cb_gems_emerald, "field 'mSearch_cb_gems_emerald'");
    target.mSearch_cb_gems_tanzanite = (CheckBox) finder.findRequiredView(source, R.id.search_cb_gems_tanzanite, "field 'mSearch_cb_gems_tanzanite'");
    target.mSearch_cb_gems_tourmaline = (CheckBox) finder.findRequiredView(source, R.id.search_cb_gems_tourmaline, "field 'mSearch_cb_gems_tourmaline'");
    target.mSearch_cb_gems_other = (CheckBox) finder.findRequiredView(source, R.id.search_cb_gems_other, "field 'mSearch_cb_gems_other'");
    // The three row containers. The fragment's showMenu toggles their visibility so that at most
    // one row shows at a time.
    target.mSearch_ll_parcel = (LinearLayout) finder.findRequiredView(source, R.id.search_ll_parcel, "field 'mSearch_ll_parcel'");
    target.mSearch_ll_inlays = (LinearLayout) finder.findRequiredView(source, R.id.search_ll_inlays, "field 'mSearch_ll_inlays'");
    target.mSearch_ll_gems = (LinearLayout) finder.findRequiredView(source, R.id.search_ll_gems, "field 'mSearch_ll_gems'");
    // The pager is cast to the app's NoScrollViewPager, so the layout must declare that class for
    // this id.
    target.mSearch_viewPager = (NoScrollViewPager) finder.findRequiredView(source, R.id.search_viewPager, "field 'mSearch_viewPager'");
  }

  /**
   * Drops every reference inject stored, in the same order, so the fragment holds no views once
   * its layout is gone. Any of these fields read afterwards is null until inject runs again.
   */
  public static void reset(SearchFragment_IM target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mHeader_iv_img = null;
    target.mHeader_ll_img = null;
    target.mSearch_rg = null;
    target.mSearch_rb_white = null;
    target.mSearch_rb_parcel_white = null;
    target.mSearch_rg_parcel = null;
    target.mSearch_cb_parcel_white = null;
    target.mSearch_cb_parcel_fancy = null;
    target.mSearch_cb_parcel_ruby = null;
    target.mSearch_cb_parcel_sapphire = null;
    target.mSearch_cb_parcel_emerald = null;
    target.mSearch_cb_parcel_tanzanite = null;
    target.mSearch_cb_parcel_tourmaline = null;
    target.mSearch_cb_inlays_empty = null;
    target.mSearch_cb_inlays_white = null;
    target.mSearch_cb_inlays_fancy = null;
    target.mSearch_cb_inlays_ruby = null;
    target.mSearch_cb_inlays_sapphire = null;
    target.mSearch_cb_inlays_emerald = null;
    target.mSearch_cb_inlays_tanzanite = null;
    target.mSearch_cb_inlays_tourmaline = null;
    target.mSearch_cb_gems_ruby = null;
    target.mSearch_cb_gems_sapphire = null;
    target.mSearch_cb_gems_emerald = null;
    target.mSearch_cb_gems_tanzanite = null;
    target.mSearch_cb_gems_tourmaline = null;
    target.mSearch_cb_gems_other = null;
    target.mSearch_ll_parcel = null;
    target.mSearch_ll_inlays = null;
    target.mSearch_ll_gems = null;
    target.mSearch_viewPager = null;
  }
}

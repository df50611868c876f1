/*
 * Binds each view field of SearchFragment_OL to its widget and later clears them again. inject
 * looks up each widget by resource id through ButterKnife's Finder and casts it to the field's
 * declared type. reset sets the same fields back to null. inject has to run before the fragment
 * uses any of these fields. Both methods list the same fields, so any field added to one has to be
 * added to the other, or it stays unbound or keeps a stale reference.
 */
package com.pritania.app.fragment;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.NoScrollViewPager;

/**
 * Holds no state. Both methods are static and write the fragment's package-private fields
 * directly, which compiles only because this class sits in the fragment's own package.
 */
public class SearchFragment_OL$$ViewInjector {
  /**
   * source is the object the Finder searches. findRequiredView throws an exception naming the
   * quoted field when the id is missing, so a layout that drops one of these ids fails here rather
   * than with a null dereference later. A widget whose class does not match the cast fails here
   * with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.fragment.SearchFragment_OL target, Object source) {
    // The quoted text is used only in that failure message, so it should keep matching the field
    // name to point at the right place.
    target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mSearch_rg = (RadioGroup) finder.findRequiredView(source, R.id.search_rg, "field 'mSearch_rg'");
    target.mSearch_rg_parcel = (RadioGroup) finder.findRequiredView(source, R.id.search_rg_parcel, "field 'mSearch_rg_parcel'");
    target.mSearch_cb_parcel_white = (CheckBox) finder.findRequiredView(source, R.id.search_cb_parcel_white, "field 'mSearch_cb_parcel_white'");
    target.mSearch_cb_parcel_fancy = (CheckBox) finder.findRequiredView(source, R.id.search_cb_parcel_fancy, "field 'mSearch_cb_parcel_fancy'");
    target.mSearch_cb_parcel_ruby = (CheckBox) finder.findRequiredView(source, R.id.search_cb_parcel_ruby, "field 'mSearch_cb_parcel_ruby'");
    target.mSearch_cb_parcel_sapphire = (CheckBox) finder.findRequiredView(source, R.id.search_cb_parcel_sapphire, "field 'mSearch_cb_parcel_sapphire'");
    target.mSearch_cb_parcel_emerald = (CheckBox) finder.findRequiredView(source, R.id.search_cb_parcel_emerald, "field 'mSearch_cb_parcel_emerald'");
    target.mSearch_cb_parcel_tanzanite = (CheckBox) finder.findRequiredView(source, R.id.search_cb_parcel_tanzanite, "field 'mSearch_cb_parcel_tanzanite'");
    target.mSearch_cb_parcel_tourmaline = (CheckBox) finder.findRequiredView(source, R.id.search_cb_parcel_tourmaline, "field 'mSearch_cb_parcel_tourmaline'");
    // initViews hides some of these four mode buttons depending on the stored product. The jade
    // and coloured-diamond buttons are handled by id in the fragment's listener and have no field
    // here.
    target.mSearch_rb_parcel = (RadioButton) finder.findRequiredView(source, R.id.search_rb_parcel, "field 'mSearch_rb_parcel'");
    target.mSearch_rb_emptyDiamond = (RadioButton) finder.findRequiredView(source, R.id.search_rb_emptyDiamond, "field 'mSearch_rb_emptyDiamond'");
    target.mSearch_rb_inlays = (RadioButton) finder.findRequiredView(source, R.id.search_rb_inlays, "field 'mSearch_rb_inlays'");
    target.mSearch_rb_gems = (RadioButton) finder.findRequiredView(source, R.id.search_rb_gems, "field 'mSearch_rb_gems'");
    target.mSearch_rb_white = (RadioButton) finder.findRequiredView(source, R.id.search_rb_white, "field 'mSearch_rb_white'");
    target.mSearch_rb_parcel_white = (RadioButton) finder.findRequiredView(source, R.id.search_rb_parcel_white, "field 'mSearch_rb_parcel_white'");
    target.mSearch_cb_inlays_empty = (CheckBox) finder.findRequiredView(source, R.id.search_cb_inlays_empty, "field 'mSearch_cb_inlays_empty'");
    target.mSearch_cb_inlays_white = (CheckBox) finder.findRequiredView(source, R.id.search_cb_inlays_white, "field 'mSearch_cb_inlays_white'");
    target.mSearch_cb_inlays_fancy = (CheckBox) finder.findRequiredView(source, R.id.search_cb_inlays_fancy, "field 'mSearch_cb_inlays_fancy'");
    target.mSearch_cb_inlays_ruby = (CheckBox) finder.findRequiredView(source, R.id.search_cb_inlays_ruby, "field 'mSearch_cb_inlays_ruby'");
    target.mSearch_cb_inlays_sapphire = (CheckBox) finder.findRequiredView(source, R.id.search_cb_inlays_sapphire, "field 'mSearch_cb_inlays_sapphire'");
    target.mSearch_cb_inlays_emerald = (CheckBox) finder.findRequiredView(source, R.id.search_cb_inlays_emerald, "field 'mSearch_cb_inlays_emerald'");
    target.mSearch_cb_inlays_tanzanite = (CheckBox) finder.findRequiredView(source, R.id.search_cb_inlays_tanzanite, "field 'mSearch_cb_inlays_tanzanite'");
    target.mSearch_cb_inlays_tourmaline = (CheckBox) finder.findRequiredView(source, R.id.search_cb_inlays_tourmaline, "field 'mSearch_cb_inlays_tourmaline'");
    target.mSearch_cb_gems_ruby = (CheckBox) finder.findRequiredView(source, R.id.search_cb_gems_ruby, "field 'mSearch_cb_gems_ruby'");
    target.mSearch_cb_gems_sapphire = (CheckBox) finder.findRequiredView(source, R.id.search_cb_gems_sapphire, "field 'mSearch_cb_gems_sapphire'");
    target.mSearch_cb_gems_emerald = (CheckBox) finder.findRequiredView(source, R.id.search_cb_gems_emerald, "field 'mSearch_cb_gems_emerald'");
    target.mSearch_cb_gems_tanzanite = (CheckBox) finder.findRequiredView(source, R.id.search_cb_gems_tanzanite, "field 'mSearch_cb_gems_tanzanite'");
    target.mSearch_cb_gems_tourmaline = (CheckBox) finder.findRequiredView(source, R.id.search_cb_gems_tourmaline, "field 'mSearch_cb_gems_tourmaline'");
    target.mSearch_cb_gems_other = (CheckBox) finder.findRequiredView(source, R.id.search_cb_gems_other, "field 'mSearch_cb_gems_other'");
    target.mSearch_ll_parcel = (LinearLayout) finder.findRequiredView(source, R.id.search_ll_parcel, "field 'mSearch_ll_parcel'");
    target.mSearch_ll_inlays = (LinearLayout) finder.findRequiredView(source, R.id.search_ll_inlays, "field 'mSearch_ll_inlays'");
    target.mSearch_ll_gems = (LinearLayout) finder.findRequiredView(source, R.id.search_ll_gems, "field 'mSearch_ll_gems'");
    // The pager is bound last. Every page switch in the fragment goes through this field, so a
    // layout without this id stops injection before any page can be selected.
    target.mSearch_viewPager = (NoScrollViewPager) finder.findRequiredView(source, R.id.search_viewPager, "field 'mSearch_viewPager'");
  }

  /**
   * Nulls exactly the fields that inject assigned, dropping the fragment's references to the old
   * view tree. Any use of these widgets after this call and before another inject throws
   * NullPointerException.
   */
  public static void reset(com.pritania.app.fragment.SearchFragment_OL target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mSearch_rg = null;
    target.mSearch_rg_parcel = null;
    target.mSearch_cb_parcel_white = null;
    target.mSearch_cb_parcel_fancy = null;
    target.mSearch_cb_parcel_ruby = null;
    target.mSearch_cb_parcel_sapphire = null;
    target.mSearch_cb_parcel_emerald = null;
    target.mSearch_cb_parcel_tanzanite = null;
    target.mSearch_cb_parcel_tourmaline = null;
    target.mSearch_rb_parcel = null;
    target.mSearch_rb_emptyDiamond = null;
    target.mSearch_rb_inlays = null;
    target.mSearch_rb_gems = null;
    target.mSearch_rb_white = null;
    target.mSearch_rb_parcel_white = null;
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

/*
 * Binds the views of the NewSearchActivity layout to that activity's package-private fields, and
 * unbinds them again. inject looks up each view by resource id through the ButterKnife Finder,
 * casts it to the field's widget type and stores it on the activity. reset sets each of those same
 * fields back to null. The two methods mirror each other field for field, so a field added to or
 * removed from one must be changed in the other too. NewSearchActivity calls
 * ButterKnife.inject(this) in onCreate, after setContentView, and uses these fields from then on.
 */
package com.pritania.app.newmd;

import android.support.design.widget.TabLayout;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.NoScrollViewPager;

/**
 * Both methods are static and keep no state of their own; all state lives on the activity passed
 * in.
 */
public class NewSearchActivity$$ViewInjector
{
    /**
     * findRequiredView throws if the id is absent from source, and its third argument names the
     * field in that error. A layout that drops one of these ids therefore fails in onCreate
     * instead of leaving a null field. The cast fails the same way if the layout changes a view's
     * type, for example if search_rg were no longer a RadioGroup.
     */
    public static void inject(ButterKnife.Finder finder, final NewSearchActivity activity, Object source)
    {
        // Header views: the back row's click calls finish() in the activity, and initProduceTitle
        // sets the title text.
        activity.mHeader_ll_back = ((LinearLayout)finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'"));
        activity.mHeader_txt_title = ((TextView)finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'"));
        activity.header_txt_back = ((TextView)finder.findRequiredView(source, R.id.header_txt_back, "field 'header_txt_back'"));


        // Top-level radio group; its checked-id listener in the activity switches pager pages, and
        // initProduceTitle shows it only for the loose-diamond product.
        activity.mSearch_rg = ((RadioGroup)finder.findRequiredView(source, R.id.search_rg, "field 'mSearch_rg'"));

        // Tab strip whose positions 0 to 4 map to the product keys stocks, kongtuo, inlays, gems
        // and parcel in the activity.
        activity.mTl_title = ((TabLayout)finder.findRequiredView(source, R.id.tl_title, "field 'mTl_title'"));

        // Second radio group, whose button ids select pager pages 3 to 9.
        activity.mSearch_rg_parcel = ((RadioGroup)finder.findRequiredView(source, R.id.search_rg_parcel, "field 'mSearch_rg_parcel'"));



        // Parcel checkboxes; on a click the activity unchecks all seven and then rechecks the
        // clicked one, so clicks leave at most one checked.
        activity.mSearch_cb_parcel_white = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_parcel_white, "field 'mSearch_cb_parcel_white'"));
        activity.mSearch_cb_parcel_fancy = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_parcel_fancy, "field 'mSearch_cb_parcel_fancy'"));
        activity.mSearch_cb_parcel_ruby = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_parcel_ruby, "field 'mSearch_cb_parcel_ruby'"));
        activity.mSearch_cb_parcel_sapphire = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_parcel_sapphire, "field 'mSearch_cb_parcel_sapphire'"));
        activity.mSearch_cb_parcel_emerald = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_parcel_emerald, "field 'mSearch_cb_parcel_emerald'"));
        activity.mSearch_cb_parcel_tanzanite = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_parcel_tanzanite, "field 'mSearch_cb_parcel_tanzanite'"));
        activity.mSearch_cb_parcel_tourmaline = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_parcel_tourmaline, "field 'mSearch_cb_parcel_tourmaline'"));

        // These four radio buttons are only ever hidden by the activity, depending on the stored
        // product.
        activity.mSearch_rb_parcel = ((RadioButton)finder.findRequiredView(source, R.id.search_rb_parcel, "field 'mSearch_rb_parcel'"));

        activity.mSearch_rb_emptyDiamond = ((RadioButton)finder.findRequiredView(source, R.id.search_rb_emptyDiamond, "field 'mSearch_rb_emptyDiamond'"));
        activity.mSearch_rb_inlays = ((RadioButton)finder.findRequiredView(source, R.id.search_rb_inlays, "field 'mSearch_rb_inlays'"));
        activity.mSearch_rb_gems = ((RadioButton)finder.findRequiredView(source, R.id.search_rb_gems, "field 'mSearch_rb_gems'"));

        // mSearch_rb_white is checked once during setup so the white loose-diamond choice starts
        // selected.
        activity.mSearch_rb_white = ((RadioButton)finder.findRequiredView(source, R.id.search_rb_white, "field 'mSearch_rb_white'"));
        activity.mSearch_rb_parcel_white = ((RadioButton)finder.findRequiredView(source, R.id.search_rb_parcel_white, "field 'mSearch_rb_parcel_white'"));

        // The inlays product hides this box; its page, 11, is also the page the kongtuo product
        // opens.
        activity.mSearch_cb_inlays_empty = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_inlays_empty, "field 'mSearch_cb_inlays_empty'"));

        activity.mSearch_cb_inlays_white = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_inlays_white, "field 'mSearch_cb_inlays_white'"));
        activity.mSearch_cb_inlays_fancy = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_inlays_fancy, "field 'mSearch_cb_inlays_fancy'"));
        activity.mSearch_cb_inlays_ruby = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_inlays_ruby, "field 'mSearch_cb_inlays_ruby'"));
        activity.mSearch_cb_inlays_sapphire = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_inlays_sapphire, "field 'mSearch_cb_inlays_sapphire'"));
        activity.mSearch_cb_inlays_emerald = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_inlays_emerald, "field 'mSearch_cb_inlays_emerald'"));
        activity.mSearch_cb_inlays_tanzanite = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_inlays_tanzanite, "field 'mSearch_cb_inlays_tanzanite'"));
        activity.mSearch_cb_inlays_tourmaline = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_inlays_tourmaline, "field 'mSearch_cb_inlays_tourmaline'"));

        // Six gem boxes; setCheck_gems in the activity unchecks all six together.
        activity.mSearch_cb_gems_ruby = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_gems_ruby, "field 'mSearch_cb_gems_ruby'"));
        activity.mSearch_cb_gems_sapphire = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_gems_sapphire, "field 'mSearch_cb_gems_sapphire'"));
        activity.mSearch_cb_gems_emerald = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_gems_emerald, "field 'mSearch_cb_gems_emerald'"));
        activity.mSearch_cb_gems_tanzanite = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_gems_tanzanite, "field 'mSearch_cb_gems_tanzanite'"));
        activity.mSearch_cb_gems_tourmaline = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_gems_tourmaline, "field 'mSearch_cb_gems_tourmaline'"));
        activity.mSearch_cb_gems_other = ((CheckBox)finder.findRequiredView(source, R.id.search_cb_gems_other, "field 'mSearch_cb_gems_other'"));


        // Sub-menu panels; showMenu makes at most one of them visible at a time.
        activity.mSearch_ll_parcel = ((LinearLayout)finder.findRequiredView(source, R.id.search_ll_parcel, "field 'mSearch_ll_parcel'"));
        activity.mSearch_ll_inlays = ((LinearLayout)finder.findRequiredView(source, R.id.search_ll_inlays, "field 'mSearch_ll_inlays'"));
        activity.mSearch_ll_gems = ((LinearLayout)finder.findRequiredView(source, R.id.search_ll_gems, "field 'mSearch_ll_gems'"));

        // The pager holds all product pages, and the activity chooses pages by absolute index, so
        // the page order and those indices must change together.
        activity.mSearch_viewPager = ((NoScrollViewPager)finder.findRequiredView(source, R.id.search_viewPager, "field 'mSearch_viewPager'"));




    }

    /**
     * Sets to null exactly the fields that inject assigned, so the activity no longer holds
     * references to these views. Any activity code that touches these fields after this, without a
     * new inject, throws NullPointerException.
     */
    public static void reset(NewSearchActivity activity)
    {
        activity.mHeader_ll_back = null;
        activity.mHeader_txt_title = null;
        activity.header_txt_back = null;


        activity.mSearch_rg = null;

        activity.mTl_title = null;

        activity.mSearch_rg_parcel = null;



        activity.mSearch_cb_parcel_white = null;
        activity.mSearch_cb_parcel_fancy = null;
        activity.mSearch_cb_parcel_ruby = null;
        activity.mSearch_cb_parcel_sapphire = null;
        activity.mSearch_cb_parcel_emerald = null;
        activity.mSearch_cb_parcel_tanzanite = null;
        activity.mSearch_cb_parcel_tourmaline = null;


        activity.mSearch_rb_parcel = null;
        activity.mSearch_rb_emptyDiamond = null;
        activity.mSearch_rb_inlays = null;
        activity.mSearch_rb_gems = null;

        activity.mSearch_rb_white = null;
        activity.mSearch_rb_parcel_white = null;

        activity.mSearch_cb_inlays_empty = null;
        activity.mSearch_cb_inlays_white = null;
        activity.mSearch_cb_inlays_fancy = null;
        activity.mSearch_cb_inlays_ruby = null;
        activity.mSearch_cb_inlays_sapphire = null;
        activity.mSearch_cb_inlays_emerald = null;
        activity.mSearch_cb_inlays_tanzanite = null;
        activity.mSearch_cb_inlays_tourmaline = null;

        activity.mSearch_cb_gems_ruby = null;
        activity.mSearch_cb_gems_sapphire = null;
        activity.mSearch_cb_gems_emerald = null;
        activity.mSearch_cb_gems_tanzanite = null;
        activity.mSearch_cb_gems_tourmaline = null;
        activity.mSearch_cb_gems_other = null;




        activity.mSearch_ll_parcel = null;
        activity.mSearch_ll_inlays = null;
        activity.mSearch_ll_gems = null;

        activity.mSearch_viewPager = null;

    }
}

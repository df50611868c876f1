/*
 * Binds the seven view fields of CreateFriendTagActivity to views looked up by id in the given
 * source; inject copies each found view into the matching field of the target, and reset sets the
 * same seven fields back to null.
 */
package com.pritania.app.mainchat.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.mainchat.ui.widget.CustomGridView;
import com.pritania.app.view.EditTextWithDelAndClear;

public class CreateFriendTagActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, which raises an error naming the quoted field
     * when the id is not found in the source. A layout that lacks one of these ids therefore fails
     * at binding rather than leaving a null field. Each cast must match the widget type declared
     * in the layout.
     */
    public static void inject(ButterKnife.Finder finder, final CreateFriendTagActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
        target.header_ll_back = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
        target.header_txt_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.header_tv_save, "field 'header_tv_save'");
        target.header_tv_save = (TextView) view;
        // The layout id ends in _name but the field does not, and the quoted text used in the
        // error names the field.
        view = finder.findRequiredView(source, R.id.chat_createFTD_ed_name, "field 'chat_createFTD_ed'");
        target.chat_createFTD_ed = (EditTextWithDelAndClear) view;
        view = finder.findRequiredView(source, R.id.chat_createFTD_tv_contacts, "field 'chat_createFTD_tv_contacts'");
        target.chat_createFTD_tv_contacts = (TextView) view;
        view = finder.findRequiredView(source, R.id.chat_createFTD_tv_groups, "field 'chat_createFTD_tv_groups'");
        target.chat_createFTD_tv_groups = (TextView) view;
        view = finder.findRequiredView(source, R.id.chat_createFTD_cgv, "field 'chat_createFTD_cgv'");
        target.chat_createFTD_cgv = (CustomGridView) view;
    }

    /**
     * Clears exactly the fields that inject set, so the activity keeps no reference to its old
     * views.
     */
    public static void reset(CreateFriendTagActivity target) {
        target.header_ll_back = null;
        target.header_txt_title = null;
        target.header_tv_save = null;
        target.chat_createFTD_ed = null;
        target.chat_createFTD_tv_contacts = null;
        target.chat_createFTD_tv_groups = null;
        target.chat_createFTD_cgv = null;
    }
}

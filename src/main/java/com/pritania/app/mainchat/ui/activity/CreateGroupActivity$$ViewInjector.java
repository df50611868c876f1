/*
 * Binds the five view fields of CreateGroupActivity to views looked up by id, and reset sets the
 * same fields back to null.
 */
package com.pritania.app.mainchat.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.EditTextWithDelAndClear;

public class CreateGroupActivity$$ViewInjector {
    /**
     * findRequiredView raises an error naming the quoted field if an id is missing from the
     * source, so after inject every field is non-null. Each cast must match the widget type in the
     * layout.
     */
    public static void inject(ButterKnife.Finder finder, final CreateGroupActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
        target.header_ll_back = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
        target.header_txt_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.chat_cg_btn_next, "field 'chat_cg_btn_next'");
        target.chat_cg_btn_next = (Button) view;
        view = finder.findRequiredView(source, R.id.chat_cg_ed_intro, "field 'chat_cg_ed_intro'");
        target.chat_cg_ed_intro = (EditTextWithDelAndClear) view;
        view = finder.findRequiredView(source, R.id.chat_cg_ed_name, "field 'chat_cg_ed_name'");
        target.chat_cg_ed_name = (EditTextWithDelAndClear) view;
    }

    /**
     * Clears the same five fields that inject set, releasing the activity's references to its
     * views.
     */
    public static void reset(CreateGroupActivity target) {
        target.header_ll_back = null;
        target.header_txt_title = null;
        target.chat_cg_btn_next = null;
        target.chat_cg_ed_intro = null;
        target.chat_cg_ed_name = null;
    }
}

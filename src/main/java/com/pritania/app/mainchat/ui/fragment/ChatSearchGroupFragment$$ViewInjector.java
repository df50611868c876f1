/*
 * Binds the group-search fragment's single LinearLayout from a source view and clears it on reset.
 */
package com.pritania.app.mainchat.ui.fragment;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class ChatSearchGroupFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatSearchGroupFragment target, Object source) {
    // The lookup is required, so a layout without chat_sfg_ll fails injection.
    target.chat_sfg_ll = (LinearLayout) finder.findRequiredView(source, R.id.chat_sfg_ll, "field 'chat_sfg_ll'");
  }

  public static void reset(ChatSearchGroupFragment target) {
    target.chat_sfg_ll = null;
  }
}

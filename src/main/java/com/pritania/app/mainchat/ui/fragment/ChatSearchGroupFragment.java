/*
 * Inflates the same layout as the friend search, binds its views, reads the saved token and makes
 * the chat_sfg_ll container visible.
 */
package com.pritania.app.mainchat.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.base.BaseFragment;

public class ChatSearchGroupFragment extends BaseFragment{
	LinearLayout chat_sfg_ll;
	private View contentView;
	private SharedPreferences pwsp;
	private String token;
	private ChatSearchGroupFragment self;
	@Override
	protected View getChildView(LayoutInflater inflater, ViewGroup container) {
		// Stores the inflated view in a field because initViews injects against that field rather
		// than its parameter.
		contentView = inflater.inflate(R.layout.chat_fragment_searchfriend, null);
		return contentView;
	}
	@Override
	protected void initViews(View contentView) {
		super.initViews(contentView);
		// Relies on getChildView having run first, since this.contentView is only set there.
		ButterKnife.inject(this, this.contentView);
		self = this;
		pwsp = getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		// An empty string is used when no token has been saved.
		token = pwsp.getString("TOKEN", "");
		
		chat_sfg_ll.setVisibility(View.VISIBLE);
	}
	
}

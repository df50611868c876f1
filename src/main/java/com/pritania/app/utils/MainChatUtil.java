/*
 * Chat helper bound to a context: it shows a clear-history confirmation dialog and stores whether
 * the user has contacted a seller.
 */
package com.pritania.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.pritania.app.R;
import com.pritania.app.view.AlertDialog;

public class MainChatUtil {

	private Context context;
	private static MainChatUtil instance;

	public MainChatUtil(Context context) {
		this.context = context;
	}

	public static MainChatUtil getInstance(Context context) {
		if (instance == null) {
			synchronized (MainChatUtil.class) {
				if (instance == null) {
					instance = new MainChatUtil(context);
				}
			}
		}
		// This assignment runs on every call, so each call returns a new instance bound to the
		// given context.
		instance = new MainChatUtil(context);
		return instance;
	}

	public void clearMessages(String mTargetId, int mConversationType) {
		// Builds a prompt with confirm and cancel buttons from string resources; both button
		// handlers have empty bodies.
		final AlertDialog dialog = new AlertDialog(context);
		dialog.builder();
		dialog.setTitle(context.getString(R.string.prompt));
		dialog.setMsg(context.getString(R.string.chat_clearHistory_tip));
		dialog.setPositiveButton(context.getString(R.string.confirm), new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		}).setNegativeButton(context.getString(R.string.cancel), new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		}).show();

	}

	/**
	 * 是否联系过卖家
	 */
	public void isContactSeller(boolean b) {
		// Saved in the private userinfo preferences under isContactSeller; commit writes
		// synchronously.
		SharedPreferences p = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = p.edit();
		edit.putBoolean("isContactSeller", b);
		edit.commit();
	}

}

/*
 * Lets the user pick Chinese or English for the app. The row whose check icon is visible mirrors
 * the stored setting. Tapping a row moves the check, saves the choice through SetHelper and
 * applies the matching locale to the app resources. It then relaunches the home screen so that it
 * redraws in the new language.
 */
package com.pritania.app.setting;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.newhomepage.NewHomePageActivity;
import com.pritania.app.utils.SharePrefsUtil;

import java.util.Locale;

/**
 * 设置语言
 */
public class LanguageSettingActivity extends BaseActivity {

	LinearLayout header_ll_back;

	TextView header_txt_title;

	TableRow tr_cn;
	TableRow tr_en;

	private SetHelper sh;

	@Override
	protected int contentView() {
		return R.layout.activity_languagesetting;
	}

	@Override
	protected void initViews() {
		super.initViews();

		// sh is created here and read in initEvents, so initEvents depends on initViews having run
		// first.
		sh = new SetHelper(this);

		header_txt_title.setText(getString(R.string.language));
	}

	@Override
	protected void initEvents() {
		super.initEvents();
		header_ll_back.setOnClickListener(this);

		TextView tx_cn, tx_en;

		// Only the exact stored value "Chinese" selects the Chinese row; any other value marks
		// English.
		if (sh.GetSetting().Language.equals("Chinese")) {
			// Both rows contain a view with id icon_checked, and scoping findViewById to each row
			// returns that row's own icon.
			tx_cn = (TextView) tr_cn.findViewById(R.id.icon_checked);
			tx_en = (TextView) tr_en.findViewById(R.id.icon_checked);
			tx_cn.setVisibility(View.VISIBLE);
			tx_en.setVisibility(View.GONE);
		} else {
			tx_cn = (TextView) tr_cn.findViewById(R.id.icon_checked);
			tx_en = (TextView) tr_en.findViewById(R.id.icon_checked);
			tx_cn.setVisibility(View.GONE);
			tx_en.setVisibility(View.VISIBLE);
		}

		tr_cn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView tx_cn, tx_en;
				tx_cn = (TextView) tr_cn.findViewById(R.id.icon_checked);
				tx_en = (TextView) tr_en.findViewById(R.id.icon_checked);
				tx_cn.setVisibility(View.VISIBLE);
				tx_en.setVisibility(View.GONE);
				sh.SetLanguage("Chinese", "中文");
				changeLanguage("Chinese");
			}
		});

		tr_en.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView tx_cn, tx_en;
				tx_cn = (TextView) tr_cn.findViewById(R.id.icon_checked);
				tx_en = (TextView) tr_en.findViewById(R.id.icon_checked);
				tx_cn.setVisibility(View.GONE);
				tx_en.setVisibility(View.VISIBLE);
				sh.SetLanguage("English", "英文");
				changeLanguage("English");
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.header_ll_back:
			finish();
			break;
		}
	}

	/**
	 * 切换语言
	 */
	private void changeLanguage(String mLanType) {
		Resources res = getResources();
		Configuration configuration = res.getConfiguration();
		DisplayMetrics dm = res.getDisplayMetrics();
		// Any value other than "Chinese" falls back to English, and the choice is also stored
		// under the preference key "lauguage" as spelled.
		if (mLanType.equals("Chinese")) {
			configuration.locale = Locale.CHINA;
			SharePrefsUtil.getInstance().putString("lauguage", "Chinese");
		} else {
			configuration.locale = Locale.ENGLISH;
			SharePrefsUtil.getInstance().putString("lauguage", "English");
		}
		// This changes the locale only for these resources; screens that already exist keep their
		// text until they are rebuilt, which is why the home screen is restarted.
		res.updateConfiguration(configuration, dm);
		restartActivity();
	}

	/**
	 * 重新启动首页
	 */
	private void restartActivity() {
		Intent mIntent = new Intent();
		mIntent.setClass(mContext, NewHomePageActivity.class);
		// If a home screen is already in the task, CLEAR_TOP finishes the activities above it,
		// including this one.
		mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mIntent);
	}
}

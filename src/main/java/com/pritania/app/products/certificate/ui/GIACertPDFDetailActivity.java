/*
 * Shows one GIA certificate as a list of its data fields, as its PDF report, or as both behind a
 * toggle, with share, save, copy and retry actions. initViews reads the certificate number and
 * flags from the Intent. With isOnlyPDF it only renders a PDF already on disk. Otherwise it parses
 * the certificate JSON into key/value lists for the ListView and, when the bean says a PDF exists,
 * downloads it with OkHttpUtils into PDF_FILE_DIR. The download callback sets mPDF_file and
 * mIsLoadPDFFinish, which the loading dialog, the share/save popup and the cleanup in onDestroy
 * all depend on, while a background thread drives a one-time tip animation through the handler.
 */
package com.pritania.app.products.certificate.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.products.certificate.adapter.MyAdapter;
import com.pritania.app.products.certificate.bean.GIA_Bean;
import com.pritania.app.products.certificate.utils.CertDataUtil;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.utils.CustomShareUtil;
import com.pritania.app.utils.PopUtils;
import com.pritania.app.view.AlertDialog;
import com.google.gson.Gson;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GIACertPDFDetailActivity extends BaseActivity implements
		PopUtils.OnAdapterItemClickListener, OnPageChangeListener {
	@InjectView(R.id.cert_parent_ll)
	LinearLayout mCert_parent_ll;
	@InjectView(R.id.header_ll_back)
	LinearLayout header_ll_back;
	@InjectView(R.id.header_txt_title)
	TextView header_txt_title;
	@InjectView(R.id.header_iv_img)
	ImageView header_img;
	@InjectView(R.id.lv_certData)
	ListView lv_certData;
	@InjectView(R.id.tv_certType)
	TextView tv_certType;
	@InjectView(R.id.pdfView)
	PDFView pdfView;// pdf
	@InjectView(R.id.ll_pdf)
	LinearLayout ll_pdf;// 证书PDF内容
	@InjectView(R.id.rl_error)
	RelativeLayout rl_error; // 错误提示
	@InjectView(R.id.btn_retry)
	Button btn_retry;// 错误提示界面重试
	@InjectView(R.id.cb_showPDF)
	CheckBox cb_showPDF;// 点击切换content按钮
	@InjectView(R.id.iv_loading)
	ImageView iv_loading;// 加载进度条
	@InjectView(R.id.tv_tips)
	TextView tv_tips;// 首次进入提示
	@InjectView(R.id.iv_cert_img)
	ImageView mIv_cert_img;// certimg
	@InjectView(R.id.sl_cert_imgs)
	ScrollView mSl_cert_imgs;// certimg

	/**
	 * Same object as this, kept so anonymous listeners can pass the activity where an inner this
	 * would mean the listener itself.
	 */
	private GIACertPDFDetailActivity mSelf;
	private String mCertType;
	private String mCertNumber;
	/**
	 * Read from the parsed bean only in the local-cert branch and false otherwise, which selects
	 * the website button instead of the PDF download.
	 */
	private boolean mIs_pdf_available;
	/**
	 * Set true once the download callback returns, on success or error, and reset by retry; a
	 * loading dialog is shown only while it is false.
	 */
	private boolean mIsLoadPDFFinish;
	/**
	 * Ends the ThreadShow loop after one full show/hide cycle has run.
	 */
	private boolean mIsTipsShown;
	private String pdfName;
	private PopUtils mPopUtils;
	private String mCertDataStr;
	/**
	 * The downloaded PDF, set only in onSuccess; the share/save conversion reads it, and onDestroy
	 * deletes the file only when it is non-null.
	 */
	private File mPDF_file;
	private AlertLoadingDialog mLoadingDialog;
	private boolean mIsOnlyPDF;
	private boolean mIsLocalCert;
	/**
	 * Set after the first successful PDF-to-JPG conversion, so a later save reuses that image
	 * instead of converting again.
	 */
	private String mCert_jpg_path;
	private static final String TAG = "GIACertPDFDetailActivity";
	private static final String headUrl = Constants.getLanguage() + "certs/";

	@Override
	protected void initViews() {
		super.initViews();
		mSelf = this;
		header_ll_back.setOnClickListener(this);
		btn_retry.setOnClickListener(this);
		// Starts the tip animation before the Intent is read; the thread only posts messages, so
		// the tv_tips changes run through the handler.
		new Thread(new ThreadShow()).start();
		Intent intent = getIntent();
		mCertNumber = intent.getStringExtra("certNumber");
		mIsLocalCert = intent.getBooleanExtra("isLocalCert", false);
		header_txt_title.setText("GIA " + mCertNumber);
		tv_certType.setText("GIA" + getString(R.string.cert_reportType));
		// In PDF-only mode the file must already be at PDF_FILE_DIR/<certNumber>.pdf, because
		// display is called without a download; the early return skips the list, share icon,
		// toggle and long-press setup below.
		mIsOnlyPDF = intent.getBooleanExtra("isOnlyPDF",false);
		if (mIsOnlyPDF) {
			pdfView.setVisibility(View.VISIBLE);
			lv_certData.setVisibility(View.GONE);
			ll_pdf.setVisibility(View.VISIBLE);
			cb_showPDF.setVisibility(View.VISIBLE);
			cb_showPDF.setText(R.string.official_website_GIA);
			cb_showPDF.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(mContext, WebActivity.class);
					intent.putExtra("web_url", HttpUrl.GIA_DETAIL + mCertNumber);
					startActivity(intent);
				}
			});
			display(HttpUrl.PDF_FILE_DIR, false);
			return;
		}
		mCertType = "GIA";
		header_txt_title.setText("GIA " + mCertNumber);

		tv_certType.setText("GIA" + getString(R.string.cert_reportType));

		if (mIsLocalCert) {
			String certJson = intent.getStringExtra("certJson");
			Gson gson = new Gson();
			GIA_Bean gia_bean = gson.fromJson(certJson, GIA_Bean.class);
			GIA_Bean.GIA_Bean_ certData_detail = gia_bean.new GIA_Bean_(this);
			List<String> keyList = certData_detail.getKeyList();
			List<String> valueList = certData_detail.getValueList();
			List<String> keyList_new = new ArrayList<String>();
			List<String> valueList_new = new ArrayList<String>();
			// Drops rows whose value is "-" and keeps keys and values aligned: keys [A,B,C] with
			// values [x,-,z] become [A,C] and [x,z]. valueList is indexed by the key count, so
			// both lists must be the same length.
			int length = keyList.size();
			for (int i = 0; i < length; i++) {
				if (!valueList.get(i).equals("-")) {
					keyList_new.add(keyList.get(i));
					valueList_new.add(valueList.get(i));
				}
			}
			mIs_pdf_available = gia_bean.is_pdf_available;
			MyAdapter myAdapter = new MyAdapter(mSelf, keyList_new,
					valueList_new);
			lv_certData.setAdapter(myAdapter);
			// Builds the clipboard text as one "key:value" line per kept row, for example
			// "A:x\nC:z\n"; the long-press copy below reads it.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < keyList_new.size(); i++) {
				sb.append(keyList_new.get(i) + ":" + valueList_new.get(i) + "\n");

			}
			mCertDataStr = sb.toString();
		} else {
			showMsg("带决定");
		}

		// With no local data mIs_pdf_available is still false, so a non-local certificate lands in
		// the website branch.
		if (mIs_pdf_available) {
			cb_showPDF.setText(getString(R.string.cert_tips_text));
			// This check runs before setOnCheckedChangeListener is attached further down, so it
			// does not trigger that listener; the PDF layout is set up directly by the next lines
			// instead.
			cb_showPDF.setChecked(true);
			lv_certData.setVisibility(View.GONE);
			ll_pdf.setVisibility(View.VISIBLE);
			mLoadingDialog = new AlertLoadingDialog(mSelf);
			mLoadingDialog
					.builder()
					.setCancelable(true)
					.setMsg(getString(R.string.loading));
			// The dialog opens before the download starts; the download callbacks or display
			// dismiss it.
			if (!mIsLoadPDFFinish) {
				mLoadingDialog.show();
			}
			showCertPDF(mCertNumber);
			cb_showPDF.setVisibility(View.VISIBLE);
			header_img.setImageResource(R.drawable.share_white);
			header_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					shopCommonPopupWindow(0);
				}
			});
		} else {
			cb_showPDF.setText(R.string.official_website_GIA);
			cb_showPDF.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(mContext, WebActivity.class);
					intent.putExtra("web_url", HttpUrl.GIA_DETAIL + mCertNumber);
					startActivity(intent);
				}
			});
		}
		// A long press on any row offers to copy the whole certificate text with the type label in
		// front, not just the pressed row; returning false leaves the long press unconsumed.
		lv_certData.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView,
			                               View view, int i, long l) {
				new AlertDialog(mSelf).builder()
						.setMsg(getString(R.string.cert_tips_copyData))
						.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
								clipboardManager.setText(getString(R.string.cert_type) + "：" + getString(R.string.GIA) + "\n" + mCertDataStr.toString());
							}
						}).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
					@Override
					public void onClick(View view) {

					}
				}).show();
				return false;
			}
		});
		// Switches between the data list and the PDF; turning the PDF on builds a fresh loading
		// dialog each time and shows it only if the download has not yet finished.
		cb_showPDF.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked) {
					cb_showPDF.setText(getString(R.string.cert_tips_text));
					lv_certData.setVisibility(View.GONE);
					ll_pdf.setVisibility(View.VISIBLE);
					mLoadingDialog = new AlertLoadingDialog(mSelf);
					mLoadingDialog
							.builder()
							.setCancelable(true)
							.setMsg(getString(R.string.loading));
					if (!mIsLoadPDFFinish) {
						mLoadingDialog.show();
					}
				} else {
					cb_showPDF.setText(getString(R.string.cert_tips_pdf));
					lv_certData.setVisibility(View.VISIBLE);
					ll_pdf.setVisibility(View.GONE);
				}
			}
		});
		// A long press on the certificate image opens the same share/save popup as the header
		// share icon.
		mIv_cert_img.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				shopCommonPopupWindow(0);
				return false;
			}
		});
	}


	private void showCertPDF(String mCertNumber) {
		// The target folder is created first so FileCallback can write PDF_FILE_DIR/<number>.pdf;
		// for number 123 the request fetches CERT_GIA + "123.pdf" into that folder.
		File file = new File(HttpUrl.PDF_FILE_DIR);
		if (!file.exists()) {
			file.mkdir();
		}
		OkHttpUtils.get(HttpUrl.CERT_GIA + mCertNumber + ".pdf").tag(this)
				.execute(new FileCallback(HttpUrl.PDF_FILE_DIR, mCertNumber + ".pdf") {

					@Override
					public void onSuccess(File file, Call call, Response response) {
						// Marked finished before the file is checked, so a file judged bad still
						// counts as loaded and the toggle will not show the dialog again.
						mIsLoadPDFFinish = true;
						mPDF_file = file;
						try {
							// A missing file, or one of 10 bytes or fewer, is treated as a failed
							// download and shows the retry panel instead of the PDF.
							if (file.exists() && file.length() > 10) {
								pdfView.setVisibility(View.VISIBLE);
								rl_error.setVisibility(View.GONE);
								// pdfName receives the folder, not the file name; display appends
								// <number>.pdf itself.
								pdfName = HttpUrl.PDF_FILE_DIR;
								display(pdfName, false);
							} else {
								dismissDialog();
								pdfView.setVisibility(View.GONE);
								rl_error.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {
							dismissDialog();
							pdfView.setVisibility(View.GONE);
							rl_error.setVisibility(View.VISIBLE);
							LogUtils.e(TAG, "文件获取异常：");
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						// The failure path closes the dialog, marks the load finished, hides the
						// PDF and shows the retry panel, the same end state as an invalid file.
						super.onError(call, response, e);
						dismissDialog();
						mIsLoadPDFFinish = true;
						pdfView.setVisibility(View.GONE);
						rl_error.setVisibility(View.VISIBLE);
					}
				});
	}

	/**
	 * Guarded because the dialog is created only by the PDF branch, the toggle or retry; PDF-only
	 * mode never creates it.
	 */
	private void dismissDialog() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * Opens <assetFileName>/<mCertNumber>.pdf in the PDFView on page 1, with vertical swiping and
	 * no minimap, then closes the loading dialog; a load error is logged and only closes the
	 * dialog. Both callers pass false, so they never take the title and pdfName branch.
	 */
	private void display(String assetFileName, boolean jumpToFirstPage) {
		if (jumpToFirstPage) {
			pdfName = assetFileName;
			setTitle(assetFileName);
		}
		File file = new File(assetFileName, mCertNumber + ".pdf");
		try {
			pdfView.fromFile(file)
					.defaultPage(1)
					.onPageChange(this)
					.swipeVertical(true)
					.showMinimap(false)
					.load();
			dismissDialog();
		} catch (Exception e) {
			dismissDialog();
			LogUtils.e(TAG, "pdf加载异常：" + e.getMessage());
		}
	}

	@Override
	public void onPageChanged(int i, int i1) {

	}

	@Override
	public void onClick(View view) {
		// Handles the back header and the retry button, whose click listener is this activity, as
		// set in initViews.
		super.onClick(view);
		switch (view.getId()) {
			case R.id.header_ll_back:
				finish();
				break;
			case R.id.btn_retry:

				// Retry rebuilds the dialog and clears the finished flag so the toggle treats the
				// PDF as loading again, then restarts the same download.
				mLoadingDialog = new AlertLoadingDialog(mSelf);
				mLoadingDialog
						.builder()
						.setCancelable(true)
						.setMsg(getString(R.string.loading));
				mIsLoadPDFFinish = false;
				if (!mIsLoadPDFFinish) {
					mLoadingDialog.show();
				}
				showCertPDF(mCertNumber);
				break;
		}
	}

	/**
	 * popupWindow展示
	 */
	private void shopCommonPopupWindow(int type) {
		// The PopUtils instance is created once and reused. The window is dimmed to 0.8 alpha, and
		// the share/save/cancel popup is anchored on the root layout, with this activity
		// registered so onAdapterClick gets the chosen label.
		if (mPopUtils == null) {
			mPopUtils = new PopUtils();
		}
		setBackgroundAlpha(0.8f);
		ArrayList<String> bottoms = new ArrayList();
		bottoms.add(getString(R.string.share));
		bottoms.add(getString(R.string.save));
		bottoms.add(getString(R.string.cancel));
		mPopUtils.showCommonPopupWindow(mSelf,
				mCert_parent_ll, bottoms, type, mCertNumber);
		mPopUtils.setOnAdapterItemClickListener(mSelf);
	}

	/**
	 * Finds the chosen item by comparing its text with the localized strings, so the labels must
	 * match those built in shopCommonPopupWindow. Share renders the PDF to
	 * JPG_FILE_DIR/<number>.jpg through CertDataUtil, treats a null Bitmap as failure, and shares
	 * that file with a CERT_CHECK + "GIA/<number>.jpg" link.
	 */
	@Override
	public void onAdapterClick(String item, int type, int i, String mCert) {
		if (item == null || mPopUtils == null) {
			return;
		}
		if (item.equals(getString(R.string.share))) {
			Bitmap file = CertDataUtil.getJpgFromPdf(mSelf, mPDF_file, HttpUrl.JPG_FILE_DIR, mCertNumber + ".jpg");
			if (file != null) {
				mCert_jpg_path = HttpUrl.JPG_FILE_DIR + "/" + mCertNumber + ".jpg";
				File file_cert_jpg = new File(mCert_jpg_path);
				CustomShareUtil mCustomShareUtil = new CustomShareUtil();
				List<File> files = new ArrayList<>();
				List<String> showUrls = new ArrayList<String>();
				files.add(file_cert_jpg);
				showUrls.add(HttpUrl.CERT_CHECK + "GIA/" + mCertNumber + ".jpg");
				mCustomShareUtil.startToShare(mSelf, " ", files, showUrls, true);
			} else {
				showMsg("资源获取失败");
			}

		} else if (item.equals(getString(R.string.save))) {
			// Save reuses the JPG once mCert_jpg_path is set. Otherwise it converts first and
			// saves only if the conversion returned a Bitmap, with no message shown when it does
			// not. The saved path uses mCert, the value the popup passes back.
			if (mCert_jpg_path != null) {
				CertDataUtil.saveJpgToAlbum(mSelf, mCert + ".jpg", HttpUrl.JPG_FILE_DIR + "/" + mCert + ".jpg");
			} else {
				Bitmap file = CertDataUtil.getJpgFromPdf(mSelf, mPDF_file, HttpUrl.JPG_FILE_DIR, mCertNumber + ".jpg");
				if (file != null) {
					mCert_jpg_path = HttpUrl.JPG_FILE_DIR + "/" + mCertNumber + ".jpg";
					CertDataUtil.saveJpgToAlbum(mSelf, mCert + ".jpg", HttpUrl.JPG_FILE_DIR + "/" + mCert + ".jpg");

				}

			}

		} else if (item.equals(getString(R.string.cancel))) {
		}
	}

	/**
	 * 设置popupWindow弹窗背景
	 *
	 * @param bgAlpha
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		// alpha applies to the whole window and runs from 0, fully transparent, to 1, opaque.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	@Override
	protected int contentView() {
		return R.layout.activity_certdetail;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a PDF that downloaded successfully is removed; the JPG made for sharing stays in
		// JPG_FILE_DIR.
		if (mPDF_file != null) {
			deleteFile(HttpUrl.PDF_FILE_DIR + "/" + mCertNumber + ".pdf");
		}
	}

	/**
	 * Overrides Context.deleteFile to take a full path instead of a private file name. It returns
	 * true only when a regular file existed and was deleted, and false otherwise, with any
	 * exception swallowed.
	 */
	@Override
	public boolean deleteFile(String filePath) {
		try {
			File file = new File(filePath);
			if (file.isFile() && file.exists()) {
				return file.delete();
			}
		} catch (Exception e) {
		}
		return false;
	}

	// 动画显示提示，等待一段时间提示消失。
	class ThreadShow implements Runnable {
		@Override
		public void run() {
			// One pass sends show (1), waits 3 s, starts the hide (2), waits 1.5 s, then removes
			// the tip (3) and sets the flag, so the loop normally runs once. An exception, such as
			// an interrupt during sleep, skips the flag and repeats the whole cycle.
			while (!mIsTipsShown) {
				try {
					Message message1 = new Message();
					message1.what = 1;
					handler.sendMessage(message1);
					Thread.sleep(3000);
					Message message2 = new Message();
					message2.what = 2;
					handler.sendMessage(message2);
					Thread.sleep(1500);
					Message message = new Message();
					message.what = 3;
					handler.sendMessage(message);
					mIsTipsShown = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Built while the activity is created, so it is bound to the main thread and ThreadShow's
	 * messages update tv_tips there; codes 1, 2 and 3 mean show with animation, hide animation and
	 * final removal.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				tv_tips.setVisibility(View.VISIBLE);
				PopUtils.showTips(tv_tips);
			}
			if (msg.what == 2) {
				PopUtils.hideTips(tv_tips);
			}
			if (msg.what == 3) {
				tv_tips.setVisibility(View.GONE);
			}
		}
	};
}

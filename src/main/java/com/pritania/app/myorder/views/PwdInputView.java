/*
 * A six-digit PIN pad that builds a password from digit taps and drives set, confirm and change
 * flows. Each digit key appends to stringBuffer and puts a dot in the next slot of mLlPwd, and
 * delete clears the last one. On the sixth digit, flag picks the path: 1 asks for the PIN twice
 * and compares the two entries. 2 stores the entry as the old PIN and calls finish. Any other
 * value first captures the old PIN, then asks for a new one twice. Results go out through
 * InputCompleteListener callbacks and the getters.
 */
package com.pritania.app.myorder.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.utilslibary.util.LogUtils;

public class PwdInputView extends LinearLayout implements
		android.view.View.OnClickListener {
	private TextView mInputtips;
	private LinearLayout mLlPwd;
	private TextView mOne;
	private TextView mTwo;
	private TextView mThree;
	private TextView mFour;
	private TextView mFive;
	private TextView mSix;
	private TextView mSeven;
	private TextView mEight;
	private TextView mNine;
	private TextView mZero;
	private LinearLayout mDel;
	private Context mContext;
	/**
	 * Digits of the entry being typed, at most six; it is created on the first key press.
	 */
	private StringBuffer stringBuffer;
	/**
	 * First of the two entries that must match. Nothing here clears it once set, so every later
	 * full entry is compared with it.
	 */
	private String temppwd;
	private String Oldpwd;
	private InputCompleteListener inputCompleteListener;
	/**
	 * Set once the old PIN has been captured in the default flow; on a match it chooses checkPwd
	 * instead of setPwd.
	 */
	private boolean isAlterPwd;
	/**
	 * 0 unless setFlag is called, which sends full entries down the old-PIN-then-new-PIN branch.
	 */
	private int flag;

	public PwdInputView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public PwdInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();

	}

	public PwdInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	private void init() {
		View view = View.inflate(mContext, R.layout.layout_inputpwd, this);
		initView(view);
	}

	private void initView(View v) {
		mInputtips = (TextView) v.findViewById(R.id.inputtips);
		mLlPwd = (LinearLayout) v.findViewById(R.id.ll_pwd);
		mOne = (TextView) v.findViewById(R.id.one);
		mTwo = (TextView) v.findViewById(R.id.two);
		mThree = (TextView) v.findViewById(R.id.three);
		mFour = (TextView) v.findViewById(R.id.four);
		mFive = (TextView) v.findViewById(R.id.five);
		mSix = (TextView) v.findViewById(R.id.six);
		mSeven = (TextView) v.findViewById(R.id.seven);
		mEight = (TextView) v.findViewById(R.id.eight);
		mNine = (TextView) v.findViewById(R.id.nine);
		mZero = (TextView) v.findViewById(R.id.zero);
		mDel = (LinearLayout) v.findViewById(R.id.del);
		mOne.setOnClickListener(this);
		mTwo.setOnClickListener(this);
		mThree.setOnClickListener(this);
		mFour.setOnClickListener(this);
		mFive.setOnClickListener(this);
		mSix.setOnClickListener(this);
		mSeven.setOnClickListener(this);
		mEight.setOnClickListener(this);
		mNine.setOnClickListener(this);
		mZero.setOnClickListener(this);
		mDel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.del:
			delChar();
			break;
		case R.id.eight:
			inputPwd("8");
			break;
		case R.id.five:
			inputPwd("5");
			break;
		case R.id.four:
			inputPwd("4");
			break;
		case R.id.nine:
			inputPwd("9");
			break;
		case R.id.one:
			inputPwd("1");
			break;
		case R.id.seven:
			inputPwd("7");
			break;
		case R.id.six:
			inputPwd("6");
			break;
		case R.id.three:
			inputPwd("3");
			break;
		case R.id.two:
			inputPwd("2");
			break;
		case R.id.zero:
			inputPwd("0");
			break;
		default:
			break;
		}
	}

	private void inputPwd(String text) {
		if (stringBuffer == null) {
			stringBuffer = new StringBuffer();
		}
		// The length after appending picks the slot: with two digits typed, the third digit lands
		// at index 2, which shows the dot.
		if (stringBuffer.toString().trim().length() < 6) {
			stringBuffer.append(text);
			TextView child = (TextView) mLlPwd.getChildAt(stringBuffer
					.toString().trim().length() - 1);
			child.setText("●");
			if (stringBuffer.toString().trim().length() == 6) {
				// Only runs when the sixth digit completes the entry; a full buffer rejects
				// further digits until it is cleared.
				if (flag == 1) {
					DoubleInput();
				} else if (flag == 2) {
					Oldpwd = stringBuffer.toString().trim();
					if (inputCompleteListener != null) {
						inputCompleteListener.finish();
					}
				} else {
					// In the default flow the first full entry becomes Oldpwd and the pad resets;
					// later entries go through the two-entry check.
					if (isAlterPwd) {
						DoubleInput();
					} else {
						isAlterPwd = true;
						Oldpwd = stringBuffer.toString().trim();
						reSetPwd();
					}
				}
			}
		}
	}

	private void delChar() {
		if (stringBuffer != null && stringBuffer.toString().length() > 0) {
			TextView child = (TextView) mLlPwd.getChildAt(stringBuffer
					.toString().trim().length() - 1);
			child.setText("");
			// The slot is cleared before the character is removed, because its index comes from
			// the length before deletion.
			stringBuffer.deleteCharAt(stringBuffer.toString().length() - 1);
			LogUtils.w("delpwd=", String.valueOf(stringBuffer.toString().trim().length()));
		}
	}

	private void DoubleInput() {
		// The first full entry is saved and the pad cleared for confirmation; the second is
		// compared. Example: 123456 then 123456 reaches the listener, while 123456 then 654321
		// clears the pad with the mismatch hint and keeps 123456 as temppwd.
		if (TextUtils.isEmpty(temppwd)) {
			temppwd = stringBuffer.toString().trim();
			stringBuffer.delete(0, stringBuffer.toString().trim().length());
			mInputtips.setText(getResources()
					.getString(R.string.pwd_hint2));
			clearTextview();
		} else {
			checktwopwd();
		}

	}

	private void clearTextview() {
		int childCount = mLlPwd.getChildCount();
		for (int i = 0; i < childCount; i++) {
			TextView view = (TextView) mLlPwd.getChildAt(i);
			view.setText("");
		}
	}

	private void checktwopwd() {
		// On a match the buffer keeps its six digits, so further digit taps are ignored.
		if (stringBuffer.toString().trim().equals(temppwd)) {
			if (!isAlterPwd) {
				if (inputCompleteListener != null) {
					inputCompleteListener.setPwd();
				}
			} else {
				if (inputCompleteListener != null) {
					inputCompleteListener.checkPwd();
				}
			}
		} else {
			stringBuffer.delete(0, stringBuffer.toString().trim().length());
			mInputtips.setText(getResources().getString(R.string.pwd_hint5));
			clearTextview();
		}
	}

	public void addInputCompleteListener(InputCompleteListener listener) {
		inputCompleteListener = listener;
	}

	public void setTipes(String content) {
		mInputtips.setText(content);
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * Expects stringBuffer to exist, which is true only after at least one digit has been typed.
	 */
	public void reSetPwd() {
		stringBuffer.delete(0, stringBuffer.toString().trim().length());
		mInputtips.setText(getResources()
				.getString(R.string.pwd_hint3));
		clearTextview();
	}

	public boolean getIsAlterPwd() {
		return isAlterPwd;
	}

	public String getPassword() {
		return temppwd;
	}

	public String getOldPassword() {
		return Oldpwd;
	}

	public interface InputCompleteListener {
		void checkPwd();

		void finish();

		void setPwd();
	}
}

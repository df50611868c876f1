/*
 * A single-entry six-digit PIN pad with a close button that hands the finished password to a
 * listener. Digit keys append to stringBuffer and put a dot in the matching slot of mLlPwd. Delete
 * clears the last slot, and the close key forwards to the listener's dismiss. On the sixth digit
 * the entry is stored in temppwd and passed to finish. Digits after that are ignored until the
 * caller runs clearTextview, which empties both the slots and the buffer for another try.
 */
package com.pritania.app.myorder.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.utilslibary.util.LogUtils;

public class WithdrawPwdView extends LinearLayout implements
		android.view.View.OnClickListener {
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
	 * Digits typed so far, at most six; it is created on the first key press.
	 */
	private StringBuffer stringBuffer;
	/**
	 * Last complete entry. clearTextview does not reset it, so it stays until the next full entry
	 * overwrites it.
	 */
	private String temppwd;
	private InputCompleteListener inputCompleteListener;
	private ImageButton mClose;
	private TextView mInputtips;

	public WithdrawPwdView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public WithdrawPwdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();

	}

	public WithdrawPwdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	private void init() {
		View view = View.inflate(mContext, R.layout.layout_withdrawpwd, this);
		initView(view);
	}

	private void initView(View v) {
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
		mClose = (ImageButton) v.findViewById(R.id.close);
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
		mClose.setOnClickListener(this);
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
		case R.id.close:
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Closing is left entirely to the listener; with none registered, the close key does nothing.
	 */
	public void dismiss() {
		if (inputCompleteListener != null) {
			inputCompleteListener.dismiss();
		}
	}

	private void inputPwd(String text) {
		if (stringBuffer == null) {
			stringBuffer = new StringBuffer();
		}
		// The length after appending picks the slot: with five digits typed, the sixth lands at
		// index 5 and then triggers finish.
		if (stringBuffer.toString().trim().length() < 6) {
			stringBuffer.append(text);
			TextView child = (TextView) mLlPwd.getChildAt(stringBuffer
					.toString().trim().length() - 1);
			child.setText("●");
			if (stringBuffer.toString().trim().length() == 6) {
				// The buffer stays full after finish, so more digits are rejected by the length
				// check above.
				temppwd = stringBuffer.toString().trim();
				if (inputCompleteListener != null) {
					inputCompleteListener.finish(temppwd);
				}
			}
		}
	}

	private void delChar() {
		// Checks the untrimmed length; digits contain no spaces, so this equals the trimmed length
		// used for the slot index.
		if (stringBuffer != null && stringBuffer.toString().length() > 0) {
			TextView child = (TextView) mLlPwd.getChildAt(stringBuffer
					.toString().trim().length() - 1);
			child.setText("");
			// Removed after clearing the slot, because the slot index depends on the length before
			// deletion.
			stringBuffer.deleteCharAt(stringBuffer.toString().length() - 1);
			LogUtils.w("delpwd=", String.valueOf(stringBuffer.toString().trim().length()));
		}
	}

	public void addInputCompleteListener(InputCompleteListener listener) {
		inputCompleteListener = listener;
	}

	/**
	 * Public reset for a retry, for example after the listener rejects the password in finish; it
	 * also empties the buffer.
	 */
	public void clearTextview() {
		int childCount = mLlPwd.getChildCount();
		for (int i = 0; i < childCount; i++) {
			TextView view = (TextView) mLlPwd.getChildAt(i);
			view.setText("");
		}
		// The buffer is null until the first key press, so a reset before any input only clears
		// the slots.
		if (null != stringBuffer) {
			stringBuffer.delete(0, stringBuffer.toString().trim().length());
		}

	}

	public String getPassword() {
		return temppwd;
	}

	public interface InputCompleteListener {
		void finish(String password);

		void dismiss();
	}
}

/*
 * Shows a non-cancellable payment-success notice with a title and a message. It closes either on a
 * confirm tap or, when showTime is on, automatically when a countdown finishes. Callers chain
 * title, content, addListener and showTime before showing the dialog. onCreate binds the views,
 * applies any non-empty texts, sizes the root to 80% of the screen width and picks one of the two
 * modes. Both exits run the listener's onClick and then dismiss, so the caller gets the same
 * callback either way.
 */
package com.pritania.app.myorder.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.utilslibary.util.ScreenUtils;
import com.pritania.app.myorder.views.countdownview.CountdownView;

public class PaysuccessTipesDialog extends Dialog implements CountdownView.OnCountdownEndListener{
    private String mTipesTitle;
    private String mTipescontent;
    /**
     * 10*1000 gives 10000, the value handed to CountdownView.start when showTime is on.
     */
    private long time = 10*1000;
    TextView mTvTitle;
    TextView mTvContent;
    TextView sure;
    RelativeLayout mTvDialog;
    CountdownView mCountdown;
    LinearLayout mLlcountdown;
    private int width;
    private Context mContext;
    private onClickListener mClickListenner;
    private boolean showTime;
    public PaysuccessTipesDialog(Context context) {
        super(context);
        mContext=context;
    }

    public PaysuccessTipesDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext=context;
    }

    protected PaysuccessTipesDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.dialog_paysuccess_tipes );
        ButterKnife.inject(this);

        if (!TextUtils.isEmpty(mTipesTitle))
        {
            mTvTitle.setText(mTipesTitle);
        }
        if (!TextUtils.isEmpty(mTipescontent))
        {
            mTvContent.setText(mTipescontent);
        }
        width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        mTvDialog.setLayoutParams(layoutParams);
        // The end listener is registered in both modes, but the countdown is started only in
        // showTime mode.
        mCountdown.setOnCountdownEndListener(this);
        // The modes exclude each other. With showTime on, the confirm button is hidden and the
        // countdown is the only way out. Otherwise the countdown row is hidden and never started.
        // showTime is read only here, so set it before the dialog is first shown.
        if (showTime){
            sure.setVisibility(View.GONE);
            mLlcountdown.setVisibility(View.VISIBLE);
            mCountdown.start(time);
        }else {
            sure.setVisibility(View.VISIBLE);
            mLlcountdown.setVisibility(View.GONE);
        }
        // With cancelable off, a back press or a tap outside does not close the dialog, which
        // leaves the button or the countdown as the only exits.
        setCancelable(false);
    }
    public PaysuccessTipesDialog title(String title)
    {
        this.mTipesTitle=title;
        return this;
    }

    public PaysuccessTipesDialog content(String msg) {
        this.mTipescontent=msg;
        return this;
    }

    /**
     * With no listener set, the confirm button only closes the dialog.
     */
    public void onViewClicked() {
        if (mClickListenner!=null)
        {
            mClickListenner.onClick();
        }
        dismiss();
    }

    @Override
    public void onEnd(CountdownView cv) {
        // The listener runs while the dialog is still showing; stopping the countdown and
        // dismissing follow.
        if (mClickListenner!=null)
        {
            mClickListenner.onClick();
        }
        mCountdown.stop();
        dismiss();

    }

    public PaysuccessTipesDialog addListener(onClickListener onclicklistenner) {
        this.mClickListenner=onclicklistenner;
        return this;
    }

    public interface onClickListener
    {
        void onClick();
    }

    public PaysuccessTipesDialog showTime(boolean showTime) {
        this.showTime=showTime;
        return this;
    }
}

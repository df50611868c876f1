/*
 * Shows a password-error dialog whose title and two button labels can be replaced, and hands
 * button taps to a caller-supplied listener. Callers set the texts and the listener, then show the
 * dialog. onCreate inflates the layout, binds views through ButterKnife, sizes the root to 80% of
 * the screen width with a rounded white background, and copies in any non-empty texts. Taps reach
 * onViewClicked, which picks onForgetpwd or onRetry by view id.
 */
package com.pritania.app.myorder.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.utilslibary.util.ScreenUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;

public class ErrorPwdDialog extends Dialog {


    TextView forgetpwd;
    TextView retry;
    TextView title;
    RelativeLayout mRlroot;

    /**
     * Neither branch dismisses, so the dialog stays open until the listener or the user closes it.
     * With no listener set, a tap does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgetpwd:
                if (clickListener!=null)
                {
                    clickListener.onForgetpwd();
                }
                break;
            case R.id.retry:
                if (clickListener!=null){
                    clickListener.onRetry();
                }
                break;
        }
    }


    private int width;
    private Context mContext;
    private onClickListener clickListener;
    private String mStitle;
    private String mSl;
    private String mSr;

    public ErrorPwdDialog(Context context) {
        super(context);
        mContext = context;
    }

    public ErrorPwdDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected ErrorPwdDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, because inject looks the ids up in it.
        setContentView(R.layout.dialog_forgetpwd);
        ButterKnife.inject(this);

        // For example, a 1080-pixel-wide screen gives a width of 864; the height stays
        // MATCH_PARENT.
        width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);

        mRlroot.setLayoutParams(layoutParams);
        int radius = SizeUtils.dp2px(3);
        int color= Color.parseColor("#FFFFFF");
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setCornerRadius(radius);
        mRlroot.setBackground(gd);
        // Null or empty texts keep what the layout provides. These values are read only here, so
        // the setters take effect only if they are called before the dialog is first created.
        if (!TextUtils.isEmpty(mStitle)){
            title.setText(mStitle);
        }
        if (!TextUtils.isEmpty(mSl)){
            retry.setText(mSl);
        }
        if (!TextUtils.isEmpty(mSr)){
            forgetpwd.setText(mSr);
        }
    }

    public void addOnClickListener(onClickListener onclicklistener) {
        this.clickListener = onclicklistener;
    }

    public void setTipesTitle(String mStitle)
    {
        this.mStitle=mStitle;
    }
    /**
     * The left text goes to the retry view, while setRbtn's right text goes to forgetpwd.
     */
    public void setLbtn(String mSl)
    {
        this.mSl=mSl;
    }
    public void setRbtn(String mSr)
    {
        this.mSr=mSr;
    }

    public interface onClickListener {
        void onForgetpwd();

        void onRetry();
    }
}

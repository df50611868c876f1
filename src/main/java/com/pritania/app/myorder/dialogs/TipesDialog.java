/*
 * Shows a confirm dialog with a title, a cancel button and an OK button. Callers set the texts and
 * an optional listener through chained setters before the dialog is first shown. onCreate inflates
 * the layout, binds the views through ButterKnife, applies only the texts that are not empty, and
 * sets the body to 80% of the screen width. Tapping either button dismisses the dialog, and only
 * OK calls the listener first.
 */
package com.pritania.app.myorder.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.utilslibary.util.ScreenUtils;

public class TipesDialog extends Dialog implements View.OnClickListener {
    TextView mTitle, mCancel, mOk;
    private String mTipesTitle, mTipesCancel, mTipesOK;
    private onClickListener mClickListenner;
    private Context mContext;
    private RelativeLayout mDialog;
    private int width;

    public TipesDialog(Context context) {
        super(context);
        mContext = context;
    }

    public TipesDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected TipesDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_dialog_tipes);
        ButterKnife.inject(this);
        // The texts are read only here, in onCreate, so title, cacnel or ok calls made after the
        // first show don't change what is displayed. A null or empty text keeps the layout's own
        // text.
        if (!TextUtils.isEmpty(mTipesTitle)) {
            mTitle.setText(mTipesTitle);
        }
        if (!TextUtils.isEmpty(mTipesCancel)) {
            mCancel.setText(mTipesCancel);
        }
        if (!TextUtils.isEmpty(mTipesOK)) {
            mOk.setText(mTipesOK);
        }
        mCancel.setOnClickListener(this);
        mOk.setOnClickListener(this);

        mDialog = (RelativeLayout) findViewById(R.id.dialog);
        // For example, a screen 1080 pixels wide gives a width of 864, while the height matches
        // the parent.
        width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT);
        mDialog.setLayoutParams(ll);
    }

    @Override
    public void onClick(View view) {
        // A click on cancel skips the listener and only dismisses.
        if (view.getId() == R.id.ok) {
            if (mClickListenner != null) {
                mClickListenner.onClick();
            }
        }
        dismiss();
    }

    /**
     * Each setter returns this so calls chain, e.g. new
     * TipesDialog(ctx).title(t).ok(o).addListener(l).show().
     */
    public TipesDialog title(String title) {
        mTipesTitle = title;
        return this;
    }

    public TipesDialog cacnel(String canel) {
        mTipesCancel = canel;
        return this;
    }

    public TipesDialog ok(String ok) {
        mTipesOK = ok;
        return this;
    }

    public TipesDialog addListener(onClickListener listener) {
        mClickListenner = listener;
        return this;
    }

    public interface onClickListener {
        void onClick();
    }
}

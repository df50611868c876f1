/*
 * Shows a dialog holding a WithdrawPwdView for password entry, sized to the screen height below
 * the status bar. The completion listener must be set with AddInputCompleteListener before the
 * first show, because onCreate hands it to the view only once. Later calls only change the field.
 * show clears the typed text each time the dialog is reopened.
 */
package com.pritania.app.myorder.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.utilslibary.util.ScreenUtils;
import com.pritania.app.myorder.views.WithdrawPwdView;

public class WithdrawPwdDialog extends Dialog {
    WithdrawPwdView wpv;
    LinearLayout llRoot;
    private Context mContext;
    private WithdrawPwdView.InputCompleteListener inputCompleteListener;

    public WithdrawPwdDialog(Context context) {
        super(context);
        mContext = context;
    }

    public WithdrawPwdDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected WithdrawPwdDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_withdrawpwd);
        ButterKnife.inject(this);
        // The height is the screen height minus the status bar height. For example, a 1920-pixel
        // screen with a 72-pixel status bar gives 1848.
        FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight(mContext));
        llRoot.setLayoutParams(ll);

        wpv.addInputCompleteListener(inputCompleteListener);
    }

    public void AddInputCompleteListener(WithdrawPwdView.InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    //重写 show 方法，实现重置文本内容
    @Override
    public void show() {
        // wpv is still null on the first show, because Dialog.show runs onCreate, which binds it,
        // only after this check.
        if (wpv != null) {
            wpv.clearTextview();
        }
        super.show();
    }

    public interface onClickListener {
        void onClick(String pwd);
    }
}

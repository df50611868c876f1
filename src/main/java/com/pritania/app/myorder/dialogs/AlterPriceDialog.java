/*
 * Shows a price-entry dialog sized to 80% of the screen width. Chained setters store optional
 * cancel and OK labels and a listener before the dialog is shown; onCreate applies each label only
 * when non-empty, otherwise the layout's own text stays. Pressing OK with blank input shows a
 * toast and leaves the dialog open; otherwise the trimmed text goes to the listener and the dialog
 * closes, as it also does on cancel.
 */
package com.pritania.app.myorder.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.utilslibary.util.ScreenUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;

public class AlterPriceDialog extends Dialog implements View.OnClickListener {
    EditText mPrice;
    TextView mCancel;
    TextView mOk;
    private String mTipesCancel;
    private String mTipesOK;
    private onClickListener mClickListenner;
    private RelativeLayout mDialog;
    private int width;

    public AlterPriceDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public AlterPriceDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected AlterPriceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    private Context mContext;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_dialog_alterprice);
        ButterKnife.inject(this);
        //自定义属性
        //默认取消
        if (!TextUtils.isEmpty(mTipesCancel)) {
            mCancel.setText(mTipesCancel);
        }
        //默认ＯＫ
        if (!TextUtils.isEmpty(mTipesOK)) {
            mOk.setText(mTipesOK);
        }
        mCancel.setOnClickListener(this);
        mOk.setOnClickListener(this);

        mDialog = (RelativeLayout) findViewById(R.id.dialog);
        // For example a 1080-pixel-wide screen gives 864; the -1 height is MATCH_PARENT.
        width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, -1);
        mDialog.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                break;
            case R.id.ok:
                if (TextUtils.isEmpty(mPrice.getText().toString().trim())) {
                    ToastUtils.showShort("请输入要修改的价格！");
                    // Returns before dismiss so the user can correct the entry.
                    return;
                } else {
                    if (mClickListenner != null) {
                        // Input is trimmed again here, so a value like " 12 " reaches the listener
                        // as "12".
                        mClickListenner.onClick(mPrice.getText().toString().trim());
                    }
                }
                break;
        }
        dismiss();
    }


    /**
     * Must be called before the dialog is first shown, because the label is applied only in
     * onCreate.
     */
    public AlterPriceDialog cacnel(String str) {
        this.mTipesCancel = str;
        return this;
    }

    public AlterPriceDialog ok(String str) {
        this.mTipesOK = str;
        return this;
    }

    public AlterPriceDialog addListener(onClickListener onClickListener) {
        this.mClickListenner = onClickListener;
        return this;
    }

    public interface onClickListener {
        void onClick(String b);
    }
}

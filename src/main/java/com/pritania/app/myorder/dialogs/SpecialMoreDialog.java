/*
 * Shows a full-screen more menu whose entries open the special bid, upload and manager screens and
 * then close the menu. onCreate sizes the root to the area below the status bar and reads one
 * preference to decide whether the manager entry appears. onViewClicked, wired by the view
 * injector, starts the chosen activity from the dialog's context and dismisses.
 */
package com.pritania.app.myorder.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.special.SpecialMybidActivity;
import com.pritania.app.myorder.special.SpecialUploadActivity;
import com.pritania.app.myorder.special.SpecialbkmgerActivity;
import com.pritania.app.myorder.utilslibary.util.ScreenUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.utils.SharePrefsUtil;

public class SpecialMoreDialog extends Dialog {
    RelativeLayout llRoot;
    TextView mBsmager;
    TextView mUpproduct;
    TextView mMyupload;
    TextView mMybid;
    LinearLayout mLlcontent;
    private Context mContext;
    /**
     * Preferences wrapper fetched in each constructor; its flag is read only in onCreate, so a
     * later change is not seen by an already created dialog.
     */
    private SharePrefsUtil mPrefsUtil;

    public SpecialMoreDialog(Context context) {
        super(context);
        mContext = context;
        mPrefsUtil = SharePrefsUtil.getInstance();
    }

    public SpecialMoreDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mPrefsUtil = SharePrefsUtil.getInstance();
    }

    protected SpecialMoreDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        mPrefsUtil = SharePrefsUtil.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_specialmore);
        ButterKnife.inject(this);
        //动态获取屏幕的宽和高
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight(mContext));
        llRoot.setLayoutParams(params);
        // When the flag is false, the manager entry is hidden and the content box is reset to wrap
        // its width. It is made 100 dp tall and aligned right, 49 dp from the top and 8 dp from
        // the right edge.
        if (!mPrefsUtil.getBoolean("special_auction_manage")){
            mBsmager.setVisibility(View.GONE);
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(100));
            contentParams.setMargins(0,SizeUtils.dp2px(49),SizeUtils.dp2px(8),0);
            contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mLlcontent.setLayoutParams(contentParams);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bsmager:
                // Each entry starts its screen from mContext, then dismisses the menu.
                mContext.startActivity(new Intent(mContext, SpecialbkmgerActivity.class));
                dismiss();
                break;
            case R.id.mybid:
                mContext.startActivity(new Intent(mContext, SpecialMybidActivity.class));
                dismiss();
                break;
            case R.id.myupload:
                mContext.startActivity(new Intent(mContext, SpecialUploadActivity.class));
                dismiss();
                break;
            // A click on the root closes the menu without opening anything.
            case R.id.rlroot:
                dismiss();
                break;
            case R.id.upproduct:
                // Opens the same upload screen as myupload, but with curtab set to 2.
                Intent intent = new Intent(mContext, SpecialUploadActivity.class);
                intent.putExtra("curtab",2);
                mContext.startActivity(intent);
                dismiss();
                break;
        }
    }
}

package com.pritania.app.utils;

import android.content.Context;

import com.pritania.app.view.AlertLoadingDialog;

public class AlertLoadingDialogUtil {

    private static AlertLoadingDialogUtil mInstance;
    private AlertLoadingDialog mLoadingDialog;
    private Context mContext;



    /**
     * The dialog is built once here; show and dismiss reuse it.
     */
    public AlertLoadingDialogUtil(Context context, String msg, boolean cancelable) {
        this.mContext = context;
        mLoadingDialog = new AlertLoadingDialog(mContext);
        mLoadingDialog.builder().setMsg(msg).setCancelable(cancelable);
    }

    /**
     * Only the first call creates the instance. Later calls ignore their context, msg and
     * cancelable, so the dialog stays bound to the first context and text.
     */
    public static AlertLoadingDialogUtil getInstance(Context context, String msg, boolean cancelable){
        if (mInstance == null) {
            mInstance  = new AlertLoadingDialogUtil(context, msg, cancelable);
        }
        return mInstance;
    }

    /**
     * 显示加载/提示 dialog
     */
    public void showLoadingDialog(){

        if (mLoadingDialog !=null){
            mLoadingDialog.show();
        }
    }

    /**
     * 关闭dialog
     */
    public void dismissLoadingDialog(){
        if (mLoadingDialog !=null){
            mLoadingDialog.dismiss();
        }
    }
}

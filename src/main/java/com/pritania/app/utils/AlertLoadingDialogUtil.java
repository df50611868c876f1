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
     * A new instance is created on the first call and whenever the context changes. Later calls
     * with the same context ignore msg and cancelable, so the dialog keeps its first text.
     */
    public static AlertLoadingDialogUtil getInstance(Context context, String msg, boolean cancelable){
        if (mInstance == null || mInstance.mContext != context) {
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

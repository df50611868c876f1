/*
 * Returns a new WithdrawPwdDialog styled with R.style.TipsDialog, handed to callers only as a
 * plain Dialog.
 */
package com.pritania.app.myorder.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.pritania.app.R;

public class FactoryPayDialog implements AbstractDialogFactory{
    @Override
    public Dialog createDialog(Context context) {
        return new WithdrawPwdDialog(context,R.style.TipsDialog);
    }
}

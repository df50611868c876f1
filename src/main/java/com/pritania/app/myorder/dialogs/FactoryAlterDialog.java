/*
 * Returns a new AlterPriceDialog styled with R.style.TipsDialog, handed to callers only as a plain
 * Dialog.
 */
package com.pritania.app.myorder.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.pritania.app.R;

public class FactoryAlterDialog implements AbstractDialogFactory{
    @Override
    public Dialog createDialog(Context context) {
        return new AlterPriceDialog(context,R.style.TipsDialog);
    }
}

/*
 * Contract for factories that build a Dialog for a Context.
 */
package com.pritania.app.myorder.dialogs;

import android.app.Dialog;
import android.content.Context;

public interface AbstractDialogFactory {
    //产生Dialog对象
    public Dialog createDialog(Context context);
}

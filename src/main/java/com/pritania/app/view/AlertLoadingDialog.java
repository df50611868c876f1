/*
 * Wraps one Dialog that shows a message line from the alert_loading_dialog layout, set up through
 * chained calls. builder() must run first, because it creates the dialog and the message view that
 * every setter and show use. hide and dismiss close the dialog only while it is showing.
 */
package com.pritania.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pritania.app.R;

/**
 * Loading dialog (a spinner with a message), set up in builder style:
 * new AlertLoadingDialog(context).builder().setMsg(..).setCancelable(..), then show and dismiss.
 */
public class AlertLoadingDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txtMsg;

    public AlertLoadingDialog(Context context) {
        this.context = context;
    }

    public AlertLoadingDialog builder() {
        // Inflated with no parent, since the Dialog becomes the view's container through
        // setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.alert_loading_dialog, null);
        txtMsg = (TextView) view.findViewById(R.id.alert_loading_dialog_msg);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public AlertLoadingDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    public AlertLoadingDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        dialog.setOnKeyListener(onKeyListener);
    }

    public void show() {
        dialog.show();
    }

    /** Shows the dialog with this message. */
    public void show(String msg) {
        setMsg(msg);
        show();
    }

    public boolean isShowing() {
        // The null check makes isShowing answer false, so hide and dismiss do nothing when
        // builder() has not run.
        return dialog != null && dialog.isShowing();
    }

    public void hide() {
        dismiss();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}

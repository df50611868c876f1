/*
 * builder() must run before any setter, since it inflates the layout, creates the Dialog and fills
 * the view fields that every other method uses. It hides the title, the message and both buttons;
 * each setter shows its part again, and the button setters record that a button exists. show()
 * reads those flags to add the default OK button.
 */
package com.pritania.app.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pritania.app.R;

/**
 * Prompt dialog set up in builder style: new AlertDialog(context).builder().setTitle(..).setMsg(..)
 * .setPositiveButton(..).show(). Only the parts that were set are shown; a button runs its
 * listener and closes the dialog. With no button set, an OK button just closes it.
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;
    /**
     * Set only by the button setters; show reads these to decide on the default button.
     */
    private boolean showPosBtn;
    private boolean showNegBtn;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog, null);
        txtTitle = (TextView) view.findViewById(R.id.alert_dialog_title);
        txtMsg = (TextView) view.findViewById(R.id.alert_dialog_msg);
        btnNeg = (Button) view.findViewById(R.id.alert_dialog_negative);
        btnPos = (Button) view.findViewById(R.id.alert_dialog_positive);
        // Everything starts hidden so only the parts that are set appear.
        txtTitle.setVisibility(View.GONE);
        txtMsg.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Width is 85% of the screen: 1080 px gives 918 px. The height wraps the content.
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        // A null or empty title hides the view again.
        txtTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        txtMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        setButton(btnPos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        setButton(btnNeg, text, listener);
        return this;
    }

    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Runs the caller's listener first and then closes the dialog, so a null listener only
        // closes it.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public void show() {
        if (!showPosBtn && !showNegBtn) {
            // Added only when neither setter was called, so a dialog always has a button.
            setButton(btnPos, context.getString(R.string.alert_dialog_ok), null);
        }
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before builder() has run or when the dialog is not showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

/*
 * Shows a dialog in the alert_dialog style whose only content is the text given to the
 * constructor, and it closes itself shortly after it is created.
 */
package com.pritania.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pritania.app.R;

public class DialogBidSuccess extends Dialog {
    private TextView tvContent;
    private String content;
    public DialogBidSuccess(Context context,String content) {
        super(context,R.style.alert_dialog);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bid_success);

        // The delay is posted on the text view from onCreate, so the timer starts when the dialog
        // is first shown, not when it is constructed.
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(content);

        // Close the dialog automatically after two seconds
        tvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 2000);

    }


}

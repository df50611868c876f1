/*
 * Builds a two-button prompt dialog. Chained setters store the title, the button labels and a
 * listener in fields, and onCreate copies them onto the dialog_permission views on first show.
 * Taps on either button are passed to the listener along with the dialog itself. The dialog never
 * closes itself from a button, so the listener decides when to dismiss.
 */
package com.pritania.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pritania.app.R;

public class DialogPermission extends Dialog {
    private TextView dl_title;
    private TextView dl_btn;
    private TextView dl_cancelbtn;
    private String mTitle;
    private String mBtn;
    private String mCancelBtn;
    private onOkListener mOnOkListener;

    public interface onOkListener {
        void onOkclick(DialogPermission mDialog);
        void onCancelclick(DialogPermission mDialog);
    }

    public DialogPermission(Context context) {
        super(context, R.style.alert_dialog);
     }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        dl_title = (TextView) findViewById(R.id.dl_title);
        dl_btn = (TextView) findViewById(R.id.dl_okbtn);
        dl_cancelbtn = (TextView) findViewById(R.id.dl_cancelbtn);
        // Null or empty texts leave the text that the layout defines in place.
        if(!TextUtils.isEmpty(mTitle)){
            dl_title.setText(mTitle);
        }

        if(!TextUtils.isEmpty(mBtn)){
            dl_btn.setText(mBtn);
        }
        if(!TextUtils.isEmpty(mCancelBtn)){
            dl_cancelbtn.setText(mCancelBtn);
        }
        dl_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the buttons do nothing, and they do not even close the
                // dialog.
                if (mOnOkListener != null) {
                    mOnOkListener.onOkclick(DialogPermission.this);
                }
            }
        });

        dl_cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOkListener != null) {
                    mOnOkListener.onCancelclick(DialogPermission.this);
                }
            }
        });

        // Taps outside the window are ignored, but this class leaves cancelable unchanged, so the
        // back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
    }
    /**
     * Setters only store the value. The views are filled in onCreate, so calls made after the
     * dialog was first shown have no visible effect.
     */
    public DialogPermission setTitleText(String title){
        this.mTitle = title;
        return this;
    }


    public DialogPermission setBtnText(String text){
        this.mBtn = text;
        return this;
    }

    public DialogPermission setCancelBtnText(String text){
        this.mCancelBtn = text;
        return this;
    }


    public  DialogPermission addListerner(onOkListener onOkListener){
        this.mOnOkListener = onOkListener;
        return this;
    }
}

/*
 * Builds a two-button dialog with a title and a body that is either plain text or a privacy notice
 * with two tappable links. Chained setters store the texts, the listener and the agreement flag in
 * fields before the dialog is shown. onCreate then fills the dialog_sa views from those fields and
 * wires both buttons to the listener. If the flag is set, it replaces the body with the styled
 * notice. Of the setters, only setContentText also updates a view that already exists.
 */
package com.pritania.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.products.web_gems.activity.WebActivity;

@Deprecated
public class DialogSa extends Dialog {
    private TextView dl_title;
    private TextView dl_content;
    private TextView dl_btn;
    private TextView dl_cancelbtn;
    private String mTitle;
    private String mContent;
    private String mBtn;
    private String mCancelBtn;
    private onOkListener mOnOkListener;
    /**
     * Set by setContentWithSpan. When true, the styled privacy text replaces any content set with
     * setContentText.
     */
    private boolean showAgreement;

    public interface onOkListener {
        void onOkclick(DialogSa mDialog);
        void onCancelclick(DialogSa mDialog);
    }

    public DialogSa(Context context) {
        super(context, R.style.alert_dialog);
     }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sa);
        dl_title = (TextView) findViewById(R.id.dl_title);
        dl_content = (TextView) findViewById(R.id.dl_content);
        dl_btn = (TextView) findViewById(R.id.dl_okbtn);
        dl_cancelbtn = (TextView) findViewById(R.id.dl_cancelbtn);
        if(!TextUtils.isEmpty(mTitle)){
            dl_title.setText(mTitle);
        }

        // Null or empty values keep the layout's default text for that view.
        if(!TextUtils.isEmpty(mContent)){
            dl_content.setText(mContent);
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
                // The buttons only report the tap. Dismissing is left to the listener, and with no
                // listener nothing happens.
                if (mOnOkListener != null) {
                    mOnOkListener.onOkclick(DialogSa.this);
                }
            }
        });

        dl_cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOkListener != null) {
                    mOnOkListener.onCancelclick(DialogSa.this);
                }
            }
        });

        // This block runs after the plain content was applied, so the notice overwrites mContent
        // in the view.
        if (showAgreement) {
            // Privacy text with two clickable links to the legal pages
            dl_content.setGravity(Gravity.LEFT);
            // The text is built from five string resources in order. Each setClickSpan applies to
            // the segment appended just before it, so privacy_content_2 and privacy_content_4
            // become the links.
            dl_content.setText(new SpanUtils()
                    .append(getContext().getString(R.string.privacy_content_1))
                    .append(getContext().getString(R.string.privacy_content_2))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            final Intent intent = new Intent(getContext(), WebActivity.class);
                            // Both links open WebActivity on the same legal page address. They
                            // differ only in the type query value, which is 1 here and 2 in the
                            // second link.
                            intent.putExtra("web_url", HttpUrl.WEB_LEGAL + "?type=1");
                            getContext().startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Draws the link in a fixed blue and drops the default underline.
                            ds.setColor(Color.parseColor("#2196F3"));
                            ds.setUnderlineText(false);
                        }
                    })
                    .append(getContext().getString(R.string.privacy_content_3))
                    .append(getContext().getString(R.string.privacy_content_4))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            final Intent intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.WEB_LEGAL + "?type=2");
                            getContext().startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#2196F3"));
                            ds.setUnderlineText(false);
                        }
                    })
                    .append(getContext().getString(R.string.privacy_content_5))
                    .create());
            // Without a link movement method the clickable spans would still render but would not
            // receive taps.
            dl_content.setMovementMethod(LinkMovementMethod.getInstance());
        }

        setCanceledOnTouchOutside(false);
    }
    public DialogSa setTitleText(String title){
        this.mTitle = title;
        return this;
    }

    public DialogSa setContentText(String content){
        this.mContent =content;
        // Unlike the other setters, this one also updates the view when onCreate has already run.
        // Before that, the field is read in onCreate.
        if(dl_content!=null)  dl_content.setText(content);
        return this;
    }

    public DialogSa setContentWithSpan() {
        // Must be called before the dialog is first shown, because the flag is only read in
        // onCreate.
        this.showAgreement = true;
        return this;
    }

    public DialogSa setBtnText(String text){
        this.mBtn = text;
        return this;
    }

    public DialogSa setCancelBtnText(String text){
        this.mCancelBtn = text;
        return this;
    }

    public DialogSa addListerner(onOkListener onOkListener){
        this.mOnOkListener = onOkListener;
        return this;
    }
}

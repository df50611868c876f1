/*
 * A two-choice dialog: onCreate inflates and binds its layout and routes both text views to
 * onClick, which reports 0 for the delete view or 1 for the set-default view to the listener given
 * through addListener and then dismisses.
 */
package com.pritania.app.myorder.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class AddressDialog extends Dialog implements View.OnClickListener {
    TextView mDel;
    TextView mSeddefault;

    private Context mContext;
    private onChoiceListener choiceListener;

    /**
     * Returns this so it can be chained after construction; the listener can be set any time
     * before a click, and a missing listener just means no report.
     */
    public AddressDialog addListener(onChoiceListener onChoiceListener) {
        this.choiceListener = onChoiceListener;
        return this;
    }

    public AddressDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public AddressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected AddressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_dialog_ads);
        ButterKnife.inject(this);
        mDel.setOnClickListener(this);
        mSeddefault.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.del:
                if (choiceListener != null) {
                    choiceListener.onChoice(0);
                }
                break;
            case R.id.setdefault:
                if (choiceListener != null) {
                    choiceListener.onChoice(1);
                }
                break;

        }
        // Runs for every click, so the dialog closes whether or not a listener was set.
        dismiss();
    }

    public interface onChoiceListener {
        void onChoice(int t);
    }
}

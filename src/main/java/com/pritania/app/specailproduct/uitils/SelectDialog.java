/*
 * Lists the given names, one per row, in a full-width dialog at the bottom of the screen. Only a
 * row tap reaches the listener; cancel and taps outside just close it.
 */
package com.pritania.app.specailproduct.uitils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pritania.app.R;

import java.util.List;

/**
 * Bottom sheet with one row per name and a cancel button. Tapping a row closes the dialog and
 * passes the row's position to the listener.
 */
public class SelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final SelectDialogListener mListener;
    private final List<String> mNames;

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        // The listener must not be null, as onItemClick calls it without a check.
        mListener = listener;
        mNames = names;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_select);
        ListView list = (ListView) findViewById(R.id.dialog_list);
        // ArrayAdapter shows each name in the platform's one-line row layout; the clicked position
        // is the index in names.
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, mNames));
        list.setOnItemClickListener(this);
        TextView cancel = (TextView) findViewById(R.id.dialog_cancel);
        cancel.setOnClickListener(this);
        // Pins the window to the bottom edge and stretches it to the screen width, with height
        // following the list.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view uses this listener, so any click here just closes.
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is closed before the listener runs, so the listener sees it already
        // dismissed.
        dismiss();
        mListener.onItemClick(parent, view, position, id);
    }
}

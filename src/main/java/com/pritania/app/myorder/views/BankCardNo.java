/*
 * Attaches a TextWatcher that, after every edit, strips the spaces, regroups the digits in fours
 * and writes the result back.
 */
package com.pritania.app.myorder.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a bank card number in groups of four digits ("6222 0212 3456 7890") while it is typed.
 */
public class BankCardNo {

    public static void bind(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing a fifth digit after "6222" gives "62225", which is regrouped
                // to "6222 5".
                String digits = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // Writing only when the text differs, with the watcher removed meanwhile, keeps
                // setText from calling afterTextChanged again in a loop; the cursor is then put at
                // the end.
                if (!grouped.toString().equals(s.toString())) {
                    editText.removeTextChangedListener(this);
                    editText.setText(grouped);
                    editText.setSelection(grouped.length());
                    editText.addTextChangedListener(this);
                }
            }
        });
    }
}

/*
 * Collects a courier company and a tracking number and returns them as one string. Prefill values
 * come from the "expressnum" and "expresscpy" extras. Tapping the company opens
 * ExpressChoiceActivity in mode 1, and its result sets the name. Submit checks both fields and
 * sends result code 3 with the joined text, which DeliveryActivity splits apart again.
 */
package com.pritania.app.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.view.EditTextWithDelAndClear;

public class FillInExpressNumActivity extends BaseActivity {
    /**
     * Package-private so the view injector in this package can assign them.
     */
    LinearLayout mHeaderLlBack;
    TextView mHeaderTxtTitle;
    TextView expressname;
    EditTextWithDelAndClear mExpressnum;
    Button mSubmit;
    private String expressnum;
    private String expresscpy;

    @Override
    protected int contentView() {
        return R.layout.activity_fill_in_express_num;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        expressnum = getIntent().getStringExtra("expressnum");
        expresscpy = getIntent().getStringExtra("expresscpy");
        initView();
    }

    private void initView() {
        mHeaderTxtTitle.setText(getResources().getString(R.string.orderpay_fillinexpressnum_title));
        mExpressnum.setText(expressnum);
        if (!TextUtils.isEmpty(expressnum)) {
            // Puts the cursor after the prefilled number; skipped when there is nothing to
            // prefill.
            mExpressnum.setSelection(expressnum.length());
        }
        expressname.setText(expresscpy);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.expressname:
                choiceExpress();
                break;
        }
    }

    private void choiceExpress() {
        Intent intent = new Intent(this, ExpressChoiceActivity.class);
        intent.putExtra("flag", 1);
        startActivityForResult(intent, 2);
    }

    private void submit() {
        // The company is checked before the number, so only the first missing field is reported.
        if (TextUtils.isEmpty(expressname.getText().toString().trim())) {
            ToastUtils.showShort(getResources().getString(R.string.orderpay_choiceexpress));
            return;
        }
        if (TextUtils.isEmpty(mExpressnum.getText().toString().trim())) {
            ToastUtils.showShort(getResources().getString(R.string.orderpay_fillinexpressnum_hint));
            return;
        }
        Intent intent = new Intent();
        // Both parts are trimmed and joined with exactly three spaces, the separator
        // DeliveryActivity splits on.
        intent.putExtra("expressnum", expressname.getText().toString().trim() + "   " + mExpressnum.getText().toString().trim());
        setResult(3, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 from ExpressChoiceActivity mode 1 carries the picked name under
        // "expressname". The local variable shadows the field, hence the use of this.
        if (resultCode == 3) {
            String expressname = (String) data.getSerializableExtra("expressname");
            this.expressname.setText(expressname);
        }
    }
}

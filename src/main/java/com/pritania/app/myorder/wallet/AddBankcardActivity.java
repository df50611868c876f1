/*
 * Collects a new bank card's bank name, account number, holder name, province and account type,
 * and hands validating and sending them to AddCard through the IAddBankView getters and callbacks.
 * Clicks arrive in onViewClicked. A province click asks AddCard for the province list, whose reply
 * opens ExpressChoiceActivity, and the chosen province comes back through onActivityResult. When
 * AddCard reports success, onSuccess packs the entered values and the returned bank code into a
 * MyBankcard and finishes with it as the result.
 */
package com.pritania.app.myorder.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.myorder.ExpressChoiceActivity;
import com.pritania.app.myorder.bean.MyBankcard;
import com.pritania.app.myorder.views.BankCardNo;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDelAndClear;

import java.io.Serializable;
import java.util.Map;

public class AddBankcardActivity extends BaseActivity implements IAddBankView {

    LinearLayout headerLlBack;
    TextView headerTxtTitle;
    TextView bandname;
    EditTextWithDelAndClear account;
    EditTextWithDelAndClear accountname;
    TextView bankprpvince;
    Button orderAddressBtnSubmit;
    RadioGroup orderRgPayType;
    private IAddBankcard addCard;
    private AlertLoadingDialog alertLoadingDialog;
    /**
     * Account type sent to the server: "0" for the direct radio button and "1" for the other one.
     * It stays "0" until the user switches.
     */
    private String type = "0";
    /**
     * Taken from the launching intent and 0 when absent; it only selects the result code in
     * onSuccess.
     */
    private int addcardFlag;
    private Map<String, String> mProvince;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is read before super.onCreate. AddCard is created after it, and holds this
        // activity as both its Context and its view.
        addcardFlag = getIntent().getIntExtra("addcardFlag", 0);
        super.onCreate(savedInstanceState);
        addCard = new AddCard(this);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_add_bankcard;
    }

    @Override
    protected void initViews() {
        alertLoadingDialog = new AlertLoadingDialog(this).builder().setMsg(getResources().getString(R.string.waiting));
        headerTxtTitle.setText(getResources().getString(R.string.mywallet_addbankcardtitle));
        orderRgPayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked ids other than the two listed leave type unchanged.
                switch (checkedId) {
                    case R.id.order_rb_payType_direct:
                        type = "0";
                        break;
                    case R.id.order_rb_payType_ohter:
                        type = "1";
                        break;
                }
            }
        });
        BankCardNo.bind(account);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                this.finish();
                break;
            case R.id.bandname:
                selectCard();
                break;
            case R.id.bankprpvince:
                selectProvince();
                break;
            case R.id.order_address_btn_submit:
                addCard();
                break;
        }
    }

    private void selectProvince() {
        addCard.getProvince();
    }

    /**
     * Uses request code 0, the same as the province picker, so onActivityResult tells the two
     * apart only by result code.
     */
    private void selectCard() {
        startActivityForResult(new Intent(this, SelectCardActivity.class), 0);
    }

    private void addCard() {
        addCard.addCard();
    }

    @Override
    public void showLoading() {
        if (alertLoadingDialog != null) {
            alertLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (alertLoadingDialog != null) {
            alertLoadingDialog.dismiss();
        }
    }

    @Override
    public void showFaild(String info) {
        showMsg(info);
    }

    @Override
    public String getBankName() {
        return bandname.getText().toString().trim();
    }

    @Override
    public String getAccount() {
        // Only outer whitespace is trimmed; inner spaces remain, and AddCard and onSuccess strip
        // them before using the number.
        return account.getText().toString().trim();
    }

    @Override
    public String getAccountName() {
        return accountname.getText().toString().trim();
    }

    @Override
    public String getAccountProvince() {
        return bankprpvince.getText().toString().trim();
    }

    @Override
    public String getAccountType() {
        return type;
    }

    @Override
    public void onSuccess(String BankCode) {
        MyBankcard myBankcard = new MyBankcard();
        myBankcard.BankCode = BankCode;
        // Spaces are removed and the last four characters kept as the tail. For example, "6222
        // 0212 3456 7890" gives AccountNo "6222021234567890" and AccountNoTail "7890".
        myBankcard.AccountNo = getAccount().replace(" ", "");
        myBankcard.AccountNoTail = myBankcard.AccountNo.substring(myBankcard.AccountNo.length() - 4, myBankcard.AccountNo.length());
        myBankcard.AccountName = getAccountName();
        myBankcard.AccountProp = type;
        myBankcard.Province = getAccountProvince();
        // Both branches return the card under the "card" extra, with result code 2 when
        // addcardFlag is 1 and 3 otherwise.
        if (addcardFlag == 1) {
            Intent intent = new Intent();
            intent.putExtra("card", myBankcard);
            setResult(2, intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("card", myBankcard);
            setResult(3, intent);
            finish();
        }
    }

    @Override
    public void getProvinceSuccess(Map<String, String> json) {
        mProvince = json;
        Intent intent = new Intent(this, ExpressChoiceActivity.class);
        intent.putExtra("flag", 2);
        // The province map from AddCard is passed under "map", with flag 2, to
        // ExpressChoiceActivity.
        intent.putExtra("map", (Serializable) mProvince);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 is handled. Its "province" string becomes the province text, which
        // getAccountProvince later reads for validation and the request.
        if (resultCode == 3) {
            String string = data.getStringExtra("province");
            bankprpvince.setText(string);
        }
    }
}

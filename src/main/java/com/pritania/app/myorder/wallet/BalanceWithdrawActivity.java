/*
 * Lets the user withdraw part or all of a wallet balance to a bank card. The balance and an
 * initial card come from the launching intent, and the fee, a saved card and a bank-name table
 * come from SharePrefsUtil. A text watcher checks the typed amount against the fee and the
 * balance, toggling submit and showing hints in mAllbalance. Submit asks for the payment password
 * through WithdrawPwdDialog, or first sends the user to set one. It then calls the
 * IBalanceWithdraw helper, which reads the amount, password and card through the IBalanceView
 * getters and reports back through the callbacks here.
 */
package com.pritania.app.myorder.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.myorder.bean.MyBankcard;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.myorder.dialogs.ErrorPwdDialog;
import com.pritania.app.myorder.dialogs.PaysuccessTipesDialog;
import com.pritania.app.myorder.dialogs.WithdrawPwdDialog;
import com.pritania.app.myorder.eventbean.WalletEvent;
import com.pritania.app.myorder.utils.mathUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.myorder.views.WithdrawPwdView;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDelAndClear;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 余额提现
 */
public class BalanceWithdrawActivity extends BaseActivity implements IBalanceView {

    LinearLayout mHeaderLlBack;
    TextView mHeaderTxtTitle;
    EditTextWithDelAndClear mCash;
    TextView mAllbalance;
    TextView mAllwithdraw;
    Button mBtnSubmit;
    TextView mCardinfo;
    TextView mTipes;
    TextView mCmoney;
    private String cash;
    /**
     * False only while a card-list request was started by a tap on the card row, so onCardsSuccess
     * opens the chooser instead of just caching the list.
     */
    private boolean hasData = true;
    private List<MyBankcard> mData;
    private SpanUtils spanText;
    /**
     * Withdrawal fee in whole units; stays "2" unless a "changemoney" preference exists.
     */
    private String changeMoney = "2";
    private MyBankcard card;
    private AlertLoadingDialog alertLoadingDialog;
    private String mPwd;//支付密码
    private WithdrawPwdDialog payDialog;
    private ErrorPwdDialog errorpwdDialog;
    private Map<String, String> map;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created, and the extras read, before super.onCreate so that balanceWithdraw, cash and
        // card are already set when initViews uses them.
        balanceWithdraw = new BalanceWithdraw(this);
        cash = getIntent().getStringExtra("cash");
        card = (MyBankcard) getIntent().getSerializableExtra("card");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_balance_withdraw;
    }

    @Override
    protected void initViews() {
        String s = SharePrefsUtil.getInstance().getString("changemoney");
        if (!TextUtils.isEmpty(s)) {
            // The preference holds the fee in hundredths: "250" gives 2.5f, and Math.round rounds
            // it to "3".
            changeMoney = "" + Math.round(Float.valueOf(s) / 100);//四舍五入
        }
        LogUtils.w("balance", changeMoney);

        String string = SharePrefsUtil.getInstance().getString("cardinfo");
        if (!TextUtils.isEmpty(string)) {
            Gson gson = new Gson();
            // A card saved after the last successful withdrawal replaces the one passed in the
            // intent.
            card = gson.fromJson(string, MyBankcard.class);
        }

        String s1 = SharePrefsUtil.getInstance().getString("banks");
        if (!TextUtils.isEmpty(s1)) {
            Gson gson = new Gson();
            // Maps bank codes to display names for getBankNameByCode; left null when nothing is
            // saved.
            map = gson.fromJson(s1, new TypeToken<Map<String, String>>() {
            }.getType());
        }
        alertLoadingDialog = new AlertLoadingDialog(BalanceWithdrawActivity.this)
                .builder()
                .setMsg(getResources().getString(R.string.waiting));

        mHeaderTxtTitle.setText(getResources().getString(R.string.mywallet_balancewithdraw));
        mAllbalance.setText(getResources().getString(R.string.mywallet_allbalance) + "：" + cash);
        //添加改变事件
        mCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //1、输入金额不允许以0或.开头
                //2、提现金额必须大于手续费
                //4、提现金额不大于可提现金额
                if (s.length() > 0) {
                    // Clearing the text re-enters this callback with an empty Editable, so the
                    // last branch then resets the hint to the balance and enables submit again.
                    if (s.toString().trim().startsWith("0") || s.toString().trim().startsWith(".")) {//1
                        mAllbalance.setText(String.format(getResources().getString(R.string.mywallet_allwithdrawhint5), changeMoney));
                        mAllbalance.setTextColor(Color.argb(0xff, 0xf9, 0x4a, 0x44));
                        mBtnSubmit.setEnabled(false);
                        s.clear();
                    } else if (Float.valueOf(getInputCash(true)) <= Float.valueOf(changeMoney)) {//2
                        mAllbalance.setText(String.format(getResources().getString(R.string.mywallet_allwithdrawhint5), changeMoney));
                        mAllbalance.setTextColor(Color.argb(0xff, 0xf9, 0x4a, 0x44));
                        mBtnSubmit.setEnabled(false);
                    } else if (Float.valueOf(getInputCash(true)) > Float.valueOf(cash)) {//4
                        mAllbalance.setText(getResources().getString(R.string.mywallet_allwithdrawhint6));
                        mAllbalance.setTextColor(Color.argb(0xff, 0xf9, 0x4a, 0x44));
                        mBtnSubmit.setEnabled(false);
                    } else {
                        // Valid amount: the hint shows what mathUtils.getSubtractValue gives for
                        // the input and the fee, e.g. "50" and "2", and submit is enabled.
                        mAllbalance.setText(String.format(getResources().getString(R.string.mywallet_allwithdrawhint7), mathUtils.getSubtractValue(s.toString().trim(), changeMoney)));
                        mAllbalance.setTextColor(Color.argb(0xff, 0xf9, 0x4a, 0x44));
                        mBtnSubmit.setEnabled(true);

                    }
                } else {
                    // An empty field restores the gray balance line; submit stays enabled, and
                    // withdraw catches the empty amount with a toast.
                    mAllbalance.setText(getResources().getString(R.string.mywallet_allbalance) + "：" + cash);
                    mAllbalance.setTextColor(Color.argb(0xff, 0x88, 0x88, 0x88));
                    mBtnSubmit.setEnabled(true);


                }


            }
        });


        if (card != null) {
            spanText = new SpanUtils();
            // The card label is the bank name from getBankNameByCode, then in parentheses the
            // stored-value card label when CardType is "1" or the credit-card label for any other
            // value, followed by AccountNoTail.
            spanText.appendLine(getBankNameByCode(card.BankCode) + "(" + ("1".equals(card.CardType) ? mContext.getResources().getString(R.string.Stored_value_Card) : mContext.getResources().getString(R.string.credit_card)) + card.AccountNoTail + ")");
            String s2 = getResources().getString(R.string.mywallet_singlelimit1) + getResources().getString(R.string.ads_space) + getResources().getString(R.string.mywallet_singledaylimit1);
            mTipes.setText(s2);
            mCardinfo.setText(getBankNameByCode(card.BankCode) + "(" + ("1".equals(card.CardType) ? mContext.getResources().getString(R.string.Stored_value_Card) : mContext.getResources().getString(R.string.credit_card)) + card.AccountNoTail + ")");
        }
        // hasData is still true here, so this call only caches the list for a later tap on the
        // card row.
        balanceWithdraw.getCards();
        errorpwdDialog = (ErrorPwdDialog) DialogUtils.createErrorpwdDialog(BalanceWithdrawActivity.this, new ErrorPwdDialog.onClickListener() {
            @Override
            public void onRetry() {
                errorpwdDialog.dismiss();
                withdraw();
            }

            @Override
            public void onForgetpwd() {
                showMsg("请联系客服");
                errorpwdDialog.dismiss();
            }
        });


        mCmoney.setText(String.format(getResources().getString(R.string.changemoney), changeMoney));

    }

    /**
     * Single click handler for the four views bound in BalanceWithdrawActivity$$ViewInjector, told
     * apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.ll_arrivecard:
                selectCard();
                break;
            case R.id.allwithdraw:
                allcash();
                break;
            case R.id.order_address_btn_submit:
                withdraw();
                break;

        }
    }

    private void selectCard() {
        // If the list has already arrived, the chooser opens at once; otherwise the list is
        // fetched with hasData false and onCardsSuccess opens it.
        if (mData != null) {
            ChoiseCard();
        } else {
            hasData = false;
            balanceWithdraw.getCards();
        }

    }

    private void ChoiseCard() {
        // An empty card list sends the user to add a card instead of choosing one; both screens
        // start with request code 0 and report back by result code.
        if (mData != null && mData.size() > 0) {
            Intent intent = new Intent(BalanceWithdrawActivity.this, SelectCardActivity.class);
            intent.putExtra("cards", (Serializable) mData);
            startActivityForResult(intent, 0);
        } else {
            addCard();
        }
    }

    private void allcash() {

        //可提现金额不大于手续费时不允许全部提现
        if (Float.valueOf(cash) <= Float.valueOf(changeMoney)) {
            mAllbalance.setText(String.format(getResources().getString(R.string.mywallet_allwithdrawhint5), changeMoney));
            mAllbalance.setTextColor(Color.argb(0xff, 0xf9, 0x4a, 0x44));
            mBtnSubmit.setEnabled(false);
        } else {
            // Setting the text runs the text watcher, which checks the full balance like typed
            // input; the cursor is then moved to the end.
            mCash.setText(cash);
            mCash.setSelection(mCash.length());
        }

    }

    private void withdraw() {
        String inputCash = getInputCash(true);
        String allCash = getAllCash();
        // An empty card label means no card has been shown yet, since the label is only filled
        // while card is non-null.
        if (TextUtils.isEmpty(mCardinfo.getText().toString().trim())) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.mywallet_allwithdrawhint2));
        } else if (TextUtils.isEmpty(inputCash)) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.mywallet_allwithdrawhint1));
        } else {
            Float.valueOf(inputCash);
            Float.valueOf(allCash);
            // MyWalletActivity.HasPassword is a static flag read at each tap; without a password
            // the user is sent to inputpwdActivity with flag 1, and result code 4 from there
            // resumes the withdrawal in onActivityResult.
            if (MyWalletActivity.HasPassword) {
                if (payDialog == null) {
                    payDialog = (WithdrawPwdDialog) DialogUtils.createPayDialog(BalanceWithdrawActivity.this, new WithdrawPwdView.InputCompleteListener() {
                        @Override
                        public void finish(String pwd) {
                            payDialog.dismiss();
                            // Kept so getPwd can hand it to balanceWithdraw.withdrawCash.
                            mPwd = pwd;
                            //提现
                            balanceWithdraw.withdrawCash();
                        }


                        @Override
                        public void dismiss() {
                            payDialog.dismiss();
                        }


                    });
                }
                payDialog.show();

            } else {
                //去设置密码
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 1);
                Intent intent = new Intent(BalanceWithdrawActivity.this, inputpwdActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            }
        }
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
    public void showFaild(String msg) {
        showMsg(msg);
    }

    @Override
    public String getInputCash(boolean isRealValue) {//是否是真实金额，比如8，真实值是800分。 否，1则为分
        if (isRealValue) {
            return mCash.getText().toString().trim();

        } else {
            return "" + Math.round(Float.valueOf(mCash.getText().toString().trim()) * 100);//四舍五入
        }

    }

    @Override
    public String getAllCash() {
        return cash;
    }

    @Override
    public void onCardsSuccess(List<MyBankcard> cards) {
        // Caches the list on every response; the chooser opens only when the request came from
        // selectCard.
        this.mData = cards;
        if (!hasData) {
            ChoiseCard();
        }
    }

    @Override
    public void onSuccess(Response<String> bean) {
        // The message is bean.msg, or bean.data when msg is empty; closing it saves the chosen
        // card as JSON under "cardinfo", which initViews reads on the next visit, posts the
        // withdrawn amount in a WalletEvent and finishes.
        DialogUtils.createPaysuccessDialog(BalanceWithdrawActivity.this, new PaysuccessTipesDialog.onClickListener() {
            @Override
            public void onClick() {
                SharePrefsUtil.getInstance().putString("cardinfo", new Gson().toJson(card));
                EventBus.getDefault().post(new WalletEvent(getInputCash(true)));
                finish();
            }
        }, "提示", TextUtils.isEmpty(bean.msg) ? bean.data : bean.msg, false).show();
    }

    @Override
    public String getPwd() {
        return mPwd;
    }

    @Override
    public String getCardId() {
        return card.ID;
    }

    @Override
    public void onPwdError() {
        errorpwdDialog.show();
    }

    private void addCard() {
        Bundle bundle = new Bundle();
        bundle.putInt("addcardFlag", 2);
        Intent intent = new Intent(this, AddBankcardActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception, such as a null data intent, is caught and only printed, leaving the
        // screen as it was.
        try {


            super.onActivityResult(requestCode, resultCode, data);
            // Result 2 or 3 carries a card: when present, the label and limit tips are rebuilt,
            // then the list is refetched with hasData true so the chooser does not reopen.
            if (resultCode == 2 || resultCode == 3) {//选择或添加银行卡的回调
                card = (MyBankcard) data.getSerializableExtra("card");//返回的银行卡
                if (card != null) {
                    spanText = new SpanUtils();
                    spanText.appendLine(getBankNameByCode(card.BankCode) + "(" + ("1".equals(card.CardType) ? mContext.getResources().getString(R.string.Stored_value_Card) : mContext.getResources().getString(R.string.credit_card)) + card.AccountNoTail + ")");
                    mCardinfo.setText(getBankNameByCode(card.BankCode) + "(" + ("1".equals(card.CardType) ? mContext.getResources().getString(R.string.Stored_value_Card) : mContext.getResources().getString(R.string.credit_card)) + card.AccountNoTail + ")");
                    String s2 = getResources().getString(R.string.mywallet_singlelimit1) + getResources().getString(R.string.ads_space) + getResources().getString(R.string.mywallet_singledaylimit1);
                    mTipes.setText(s2);

                }
                hasData = true;
                balanceWithdraw.getCards();
            } else if (resultCode == 4) {
                // Result 4 carries the newly set password and starts the withdrawal directly,
                // without showing the password dialog.
                mPwd = data.getStringExtra("pwd");
                //提现
                balanceWithdraw.withdrawCash();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private IBalanceWithdraw balanceWithdraw;

    public String getBankNameByCode(String code) {
        // Falls back to the code itself when the map is missing or empty or has no non-empty name
        // for it, so an unknown code such as "X" is shown as "X".
        return map != null && map.size() > 0 && !TextUtils.isEmpty(map.get(code)) ? map.get(code) : code;
    }
}

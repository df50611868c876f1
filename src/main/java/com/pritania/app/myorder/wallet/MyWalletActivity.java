/*
 * Shows the wallet screen: withdrawable and pending balances, integral, and entry points to deal
 * records, payment password, withdrawal and bank cards. onCreate builds a MyWallet helper with
 * this activity as its view and registers on EventBus, then initViews fires the cash, bank and
 * integral requests. Results come back through the IMyWalletView callbacks onSuccess and
 * onIntegral, which fill and animate the text views. onSuccess also stores the balance in cash and
 * the password state in the static HasPassword; both gate later clicks, since withdrawCash refuses
 * a non-positive cash and mdPwd picks its mode from HasPassword.
 */
package com.pritania.app.myorder.wallet;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.myorder.bean.WithdrawCash;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.myorder.dialogs.ErrorPwdDialog;
import com.pritania.app.myorder.eventbean.WalletEvent;
import com.pritania.app.myorder.utilslibary.util.ActivityUtils;
import com.pritania.app.myorder.utilslibary.util.ScreenUtils;
import com.pritania.app.view.AlertLoadingDialog;
import com.ypy.eventbus.EventBus;

public class MyWalletActivity extends BaseActivity implements IMyWalletView{


    LinearLayout headerLlBack;
    TextView headerTxtTitle;
    RelativeLayout top;
    TextView dealrecord;
    TextView paymanager;
    TextView paysecurit;
    TextView availableCash;
    TextView dCash;
    TextView integral;
    TextView myCards;
    LinearLayout mLlFun;


    /**
     * Static, so the value from the last onSuccess is shared by every instance and outlives this
     * one; it stays false until a cash response arrives.
     */
    public static boolean HasPassword;
    private String cash;
    private AlertLoadingDialog alertLoadingDialog;
    private ErrorPwdDialog errorpwdDialog;

    private IMywallet myWallet;

    @Override
    protected int contentView() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so initViews already finds myWallet if the base class
        // runs it during onCreate.
        myWallet = new MyWallet(this);//实例化
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Retry reopens the password screen through mdPwd, while the other button only shows a
        // message; both dismiss the dialog, which onActivityResult shows.
        errorpwdDialog = (ErrorPwdDialog) DialogUtils.createErrorpwdDialog(this, new ErrorPwdDialog.onClickListener() {
            @Override
            public void onRetry() {
                mdPwd();
                errorpwdDialog.dismiss();
            }

            @Override
            public void onForgetpwd() {
                showMsg("请联系客服");
                errorpwdDialog.dismiss();
            }
        });
       //提示框初始化
        alertLoadingDialog = new AlertLoadingDialog(this).builder().setMsg(getResources().getString(R.string.loadingHint));

        //设置top的大小
        double screenWidth = ScreenUtils.getScreenWidth();
        // The header area gets a height of 60% of the screen width; a 1080-pixel-wide screen gives
        // 648.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.6));
        top.setLayoutParams(params);
        //发送请求，获取
        myWallet.getCash();
        myWallet.getBanks();
        myWallet.getIntegral();
    }

    public void onViewClicked(View view) {
        // integral has a bound click listener but no case here, so its clicks fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.dealrecord:
                startActivity(new Intent(MyWalletActivity.this,DealRecordsActivity.class));
                break;
            case R.id.paymanager:
                mdPwd();
                break;
            case R.id.paysecurit:
                showMsg("该功能暂未开放");
                break;
            case R.id.availablecash:
                 withdrawCash();
                break;
            case R.id.mycards:
                startActivity(new Intent(MyWalletActivity.this,MybankCardsActivity.class));
                break;
        }
    }

    /**
     * Opens inputpwdActivity under request code 1 with flag 3 when a password exists and flag 1
     * when not; onActivityResult checks only the result code, not this request code.
     */
    private void mdPwd() {
        Bundle bundle = new Bundle();
        if (HasPassword) {
            bundle.putInt("flag", 3);//修改支付密码
        } else {
            bundle.putInt("flag", 1);//设置支付密码
        }
        Intent intent = new Intent(MyWalletActivity.this, inputpwdActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);

    }

    private void withdrawCash() {
        // A null or empty cash means no balance has loaded yet; that, or a value of 0 or less,
        // shows a hint instead of opening the withdraw screen. For example, "0.0" stops here and
        // "12.5" goes on.
        if (TextUtils.isEmpty(cash)||Float.valueOf(cash)<=0){
            showMsg(getResources().getString(R.string.mywallet_allwithdrawhint3));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("cash", cash);
        bundle.putBoolean("HasPassword", HasPassword);
        ActivityUtils.startActivity(bundle,this,WithdrawCashActivity.class);
    }

    @Override
    public void showLoading() {
        //提示框显示
        if (alertLoadingDialog != null) alertLoadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        //提示框销毁
        if (alertLoadingDialog != null) alertLoadingDialog.dismiss();
    }

    @Override
    public void showFaild(String msg) {
        //请求失败提示
        showMsg(msg);
    }

    @Override
    public void onSuccess(WithdrawCash cashBean) {
       HasPassword=cashBean.HasPassword;
       // Balance is divided by 100 before use: a Balance of 12345 gives 123.45, so cash becomes
       // "123.45" and the text reads the withdraw label, a newline, the currency symbol and
       // 123.45. UnauditedBalance below is scaled the same way.
       cash=Float.valueOf(cashBean.Balance)/100+"";
       String AvailableMoney=getResources().getString(R.string.mywallet_withdrawcash)+"\n"+getResources().getString(R.string.rmb_symbolno)+Float.valueOf(cashBean.Balance)/100;
       availableCash.setText(AvailableMoney);
        String dealMoney=getResources().getString(R.string.mywallet_dealing)+"\n"+getResources().getString(R.string.rmb_symbolno)+Float.valueOf(cashBean.UnauditedBalance)/100;
        dCash.setText(dealMoney);
       startAnimate();
    }

    @Override
    public void onIntegral(double data) {
        integral.setText(getString(R.string.mywallet_integral)+"\n"+data);
        // The integral text grows from zero to full size while fading in over 600 ms.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        PropertyValuesHolder alphaH = PropertyValuesHolder.ofFloat("alpha", 0, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(integral, scaleX, scaleY,alphaH);
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.setDuration(600);
        animatorSet.start();
    }

    private void startAnimate() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        PropertyValuesHolder alphaH = PropertyValuesHolder.ofFloat("alpha", 0, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(availableCash, scaleX, scaleY,alphaH);
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(myCards, scaleX, scaleY,alphaH);
        AnimatorSet animatorSet=new AnimatorSet();
        // AnimatorSet.setDuration gives each child 600 ms, so availableCash plays first and
        // myCards follows, about 1200 ms in all; both animators share one set of
        // PropertyValuesHolders.
        animatorSet.play(animator).before(animator2);
        animatorSet.setDuration(600);
        animatorSet.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so EventBus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted WalletEvent; it reloads only the
     * cash, which refreshes both balances through onSuccess.
     */
    public void onEventMainThread(WalletEvent smEvent) {
       myWallet.getCash();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 4 carries a message in the "msg" extra; when it equals the opwderror string
        // the retry dialog opens, otherwise the message is shown as is. Any other result code is
        // ignored.
        if (resultCode == 4) {
            String msg = data.getStringExtra("msg");
            if (mContext.getResources().getString(R.string.opwderror).equals(msg)) {
                errorpwdDialog.show();
            } else {
                showMsg(msg);
            }
        }
    }

}

/*
 * Lists the user's bound bank cards and leads to adding or unbinding one. initViews reads a
 * code-to-name map of banks, stored as JSON in shared preferences, and then asks the MyCards
 * helper for the cards. The list comes back through CardsList and fills a RecyclerView through
 * MyCardsAdapter in mode 1, and getBankNameByCode turns a bank code into a name. Results from the
 * add screen reload the list, and results from the unbind screen remove the unbound entry in
 * place.
 */
package com.pritania.app.myorder.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.myorder.bean.MyBankcard;
import com.pritania.app.myorder.wallet.adapter.MyCardsAdapter;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MybankCardsActivity extends BaseActivity implements IMyCardsView {

    LinearLayout mHeaderLlBack;
    TextView mHeaderTxtTitle;
    RecyclerView mRecylerView;


    private List<MyBankcard> mData=new ArrayList<>();
    private MyCardsAdapter myCardsAdapter;
    private Map<String, String> map;

    @Override
    protected int contentView() {
        return R.layout.activity_mybank_cards;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //实例化
        myCards = new MyCards(this);
        // If the base onCreate throws, the stack trace is printed and the activity finishes
        // instead of crashing.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void initViews() {

        //提示框初始化
        alertLoadingDialog = new AlertLoadingDialog(this).builder().setMsg(getResources().getString(R.string.loadingHint));

        mHeaderTxtTitle.setText(getResources().getString(R.string.mywallet_mycardstitle));
        mRecylerView.setLayoutManager(new LinearLayoutManager(this));
        //得到银行的map
        String banks = SharePrefsUtil.getInstance().getString("banks");
        // With no stored "banks" string, map stays null and getBankNameByCode returns every code
        // unchanged.
        if (!TextUtils.isEmpty(banks)) {
            Gson gson = new Gson();

            map = gson.fromJson(banks, new TypeToken<Map<String, String>>() {
            }.getType());
        }
        //请求数据
        myCards.getMycards();

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.ll_addcard:
                addCard();
                break;
        }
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
    public void CardsList(List<MyBankcard> data) {
       try {
           // The list is cleared and refilled rather than replaced because the adapter holds this
           // same mData reference; the first result creates the adapter and later ones only notify
           // it.
           mData.clear();
           mData.addAll(data);
           if (myCardsAdapter==null){
               myCardsAdapter=new MyCardsAdapter(this,mData,1);
               mRecylerView.setAdapter(myCardsAdapter);
           }else {
               myCardsAdapter.notifyDataSetChanged();
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    @Override
    public String getBankNameByCode(String code) {
        // Returns the stored name for a code and falls back to the code itself when the map is
        // null or empty or has no non-empty entry for it; for example, code "X" with no entry
        // returns "X".
        if (map != null && map.size() > 0 && !TextUtils.isEmpty(map.get(code))) {
            return map.get(code);
        } else {
            return code;
        }
    }



    private void addCard() {
        Bundle bundle = new Bundle();
        bundle.putInt("addcardFlag", 1);//添加新卡
        Intent intent = new Intent(this, AddBankcardActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add and unbind screens both use request code 0, so results are told apart only by
        // result code: 2 requests the list again and 3 removes one entry locally.
        if (resultCode==2){//添加新加卡成功
            myCards.getMycards();
        }else if (resultCode==3){//删除卡成功
              // The index defaults to 0 when the extra is absent, and it must still refer to mData
              // as it stood when onItemClick sent it.
              int position=data.getIntExtra("position",0);
              mData.remove(position);
              if (myCardsAdapter!=null)  myCardsAdapter.notifyDataSetChanged();
        }
    }

    /*
    跳转解除绑定
     */
    public void onItemClick(View view,int position){
        Bundle bundle = new Bundle();
        // The index sent here is the one that a code-3 result reads back through the "position"
        // extra to remove the entry.
        bundle.putSerializable("card", mData.get(position));
        bundle.putInt("position", position);//刷新界面
        bundle.putSerializable("map",(Serializable) map);
        Intent intent = new Intent(this, UnbindCardActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * Set in onCreate before super.onCreate, so it already exists for initViews if the base class
     * runs it during onCreate.
     */
    private IMyCards myCards;
    private AlertLoadingDialog alertLoadingDialog;

}

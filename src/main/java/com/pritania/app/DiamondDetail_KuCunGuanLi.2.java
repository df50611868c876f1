package com.pritania.app;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.products.stocks.OssResultListener;
import com.pritania.app.products.stocks.OssUploadUtil;
import com.pritania.app.specailproduct.adapter.ImagePickerAdapter;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDel;
import java.text.DecimalFormat;

public class DiamondDetail_KuCunGuanLi extends Activity implements
        VolleyUtils.OnDownDataCompletedListener,
        ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener,
        OssUploadUtil.OssUploadUtilListener, OssResultListener
{

    private EditTextWithDel rmbKa_edit,rmbLi_edit,usdKa_edit,usdLi_edit,tuiDian_edit,weight_edit;

    DiamondDetail_KuCunGuanLi self;
    public AlertLoadingDialog alertLoadingDialog;

    private int searchType;

    private String[] mPermissions;
    private int width,height;

    /**
     * This multiplier turns USD amounts into RMB amounts: rmb = rate * usd.
     */
    private float rate;
    private DecimalFormat df = new DecimalFormat("#,##0.00");
    /**
     * This is the reference USD price per carat that the percentage is measured against. While it
     * is 0, every conversion is skipped.
     */
    private double price = 0d;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        searchType = getIntent().getIntExtra("SearchType", 0);

        // SearchType 3000 selects the white layout. Any other value, including the default 0,
        // selects the fancy one, which is why it is read before setContentView.
        if(searchType==3000){
            setContentView(R.layout.activity_diamond_detail_kucunguanli_white);
        }else{
            setContentView(R.layout.activity_diamond_detail_kucunguanli_fancy);
        }

        CustomApplication.getInstance().addActivity(this);
        self = this;
        alertLoadingDialog = new AlertLoadingDialog(self).builder().setMsg(
                self.getResources().getString(R.string.waiting));

        mPermissions = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;

        // 使用了butterknife注解框架
        ButterKnife.inject(self);

        init();
        initImagePicker();
        editInfo();

        initData();
        initListener();
        initEvent();
    }

    /**
     * USD per carat is the source here. It derives the USD total, both RMB fields and the
     * percentage, and writes only to the other fields.
     */
    TextWatcher usdKWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            double p = price;

            double w = 0;
            double uk = 0;
            double ul = 0;
            double rk = 0;
            double rl = 0;
            double r = 0;
            // Double.valueOf throws on empty or non-numeric text, so clearing a field shows a
            // toast and leaves the other fields as they were.
            try {
                w = Double.valueOf(weight_edit.getText().toString());
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"重量输入有误",Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                uk = Double.valueOf(usdKa_edit.getText().toString());
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"输入有误",Toast.LENGTH_SHORT).show();
                return;
            }

            // A zero operand stops here and leaves the other fields unchanged. p is a divisor
            // below, and price starts at 0, so nothing is derived until it is set.
            if(uk==0 || uk ==0d || w==0 || w==0d || p==0 || p ==0d){
                return;
            }

            // This is the percentage difference from the reference price. With p = 1000 and 900
            // per carat, r = 900/1000*100 - 100 = -10, shown as "-10.00"; 1100 per carat gives
            // "+10.00".
            r = uk/p*100d - 100d;
            ul = uk*w;
            rk = rate*uk;
            rl = rate*uk*w;
            String usdLi = df.format(ul);
            String rmbKa = df.format(rk);
            String rmbLi = df.format(rl);
            String tuidian = df.format(r);

            // Only a positive difference gets an explicit "+". Negative values already carry "-"
            // from the format, and zero shows as "0.00".
            if(r>0){
                // The format adds grouping commas, so 12345.678 becomes "12,345.68". Stripping
                // them leaves "12345.68", which Double.valueOf can parse again when this field is
                // read.
                usdLi_edit.setText(usdLi.replaceAll(",", ""));
                rmbKa_edit.setText(rmbKa.replaceAll(",", ""));
                rmbLi_edit.setText(rmbLi.replaceAll(",",""));
                tuiDian_edit.setText("+"+tuidian.replaceAll(",",""));
            }else{
                usdLi_edit.setText(usdLi.replaceAll(",", ""));
                rmbKa_edit.setText(rmbKa.replaceAll(",", ""));
                rmbLi_edit.setText(rmbLi.replaceAll(",",""));
                tuiDian_edit.setText(tuidian.replaceAll(",",""));
            }
        }
    };

    /**
     * The USD total is the source here. The per-carat value is the total divided by weight.
     */
    TextWatcher usdLWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            double p = price;

            double w = 0;
            double uk = 0;
            double ul = 0;
            double rk = 0;
            double rl = 0;
            double r = 0;
            try {
                w = Double.valueOf(weight_edit.getText().toString());
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"重量输入有误",Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                ul = Double.valueOf(usdLi_edit.getText().toString());
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"输入有误",Toast.LENGTH_SHORT).show();
                return;
            }

            if(ul==0 || ul ==0d || p==0 || p ==0d || w ==0 || w ==0d){
                return;
            }

            // With ul = 2200, w = 2 and p = 1000, the per-carat price is 1100 and r = +10.
            r = ul/(p*w)*100d - 100d;
            uk = ul/w;
            rk = rate*ul/w;
            rl = ul*rate;
            String usdKa = df.format(uk);
            String rmbKa = df.format(rk);
            String rmbLi = df.format(rl);
            String tuidian = df.format(r);

            if(r>0){
                usdKa_edit.setText(usdKa.replaceAll(",", ""));
                rmbKa_edit.setText(rmbKa.replaceAll(",", ""));
                rmbLi_edit.setText(rmbLi.replaceAll(",",""));
                tuiDian_edit.setText("+"+tuidian.replaceAll(",",""));
            }else{
                usdKa_edit.setText(usdKa.replaceAll(",", ""));
                rmbKa_edit.setText(rmbKa.replaceAll(",", ""));
                rmbLi_edit.setText(rmbLi.replaceAll(",",""));
                tuiDian_edit.setText(tuidian.replaceAll(",",""));
            }
        }
    };

    /**
     * RMB per carat is the source here. USD values come from dividing by rate.
     */
    TextWatcher rmbKWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            double p = price;

            double w = 0;
            double uk = 0;
            double ul = 0;
            double rk = 0;
            double rl = 0;
            double r = 0;
            try {
                w = Double.valueOf(weight_edit.getText().toString());
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"重量输入有误",Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                rk = Double.valueOf(rmbKa_edit.getText().toString());
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"输入有误",Toast.LENGTH_SHORT).show();
                return;
            }

            // rate is checked here because this path divides by it. The USD watchers only multiply
            // by rate, so a zero rate there writes 0.00 into the RMB fields.
            if(rk==0 || rk ==0d || w==0 || w ==0d || p==0 || p ==0d || rate==0 || rate ==0d){
                return;
            }

            // With rk = 7700, rate = 7 and p = 1000, the USD per carat is 1100 and r = +10.
            r = rk/rate/p*100d - 100d;
            uk = rk/rate;
            ul = rk/rate*w;
            // The RMB total is the per-carat RMB price times weight: 7700 * 2 = 15400.
            rl = w*rk;
            String usdKa = df.format(uk);
            String usdLi = df.format(ul);
            String rmbLi = df.format(rl);
            String tuidian = df.format(rk/rate/p*100d - 100d);

            if(r>0){
                usdLi_edit.setText(usdLi.replaceAll(",", ""));
                usdKa_edit.setText(usdKa.replaceAll(",", ""));
                rmbLi_edit.setText(rmbLi.replaceAll(",",""));
                tuiDian_edit.setText("+"+tuidian.replaceAll(",",""));
            }else{
                usdLi_edit.setText(usdLi.replaceAll(",", ""));
                usdKa_edit.setText(usdKa.replaceAll(",", ""));
                rmbLi_edit.setText(rmbLi.replaceAll(",",""));
                tuiDian_edit.setText(tuidian.replaceAll(",",""));
            }
        }
    };

    /**
     * The RMB total is the source here. It is divided by both rate and weight.
     */
    TextWatcher rmbLWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            double p = price;

            double w = 0;
            double uk = 0;
            double ul = 0;
            double rk = 0;
            double rl = 0;
            double r = 0;
            try {
                w = Double.valueOf(weight_edit.getText().toString());
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"重量输入有误",Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                rl = Double.valueOf(rmbLi_edit.getText().toString());
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"输入有误",Toast.LENGTH_SHORT).show();
                return;
            }

            if(rl==0 || rl ==0d || w==0 || w ==0d || p==0 || p ==0d || rate==0 || rate ==0d){
                return;
            }

            // With rl = 15400, rate = 7, w = 2 and p = 1000, the USD per carat is 1100 and r =
            // +10.
            r = rl/rate/p/w*100d - 100d;
            uk = rl/(rate*w);
            ul = rl/rate;
            rk = rl/w;
            String usdKa = df.format(uk);
            String usdLi = df.format(ul);
            String rmbKa = df.format(rk);
            String tuidian = df.format(rl/(rate*w)/p*100d - 100d);

            if(r>0){
                usdLi_edit.setText(usdLi.replaceAll(",", ""));
                usdKa_edit.setText(usdKa.replaceAll(",", ""));
                rmbKa_edit.setText(rmbKa.replaceAll(",",""));
                tuiDian_edit.setText("+"+tuidian.replaceAll(",",""));
            }else{
                usdLi_edit.setText(usdLi.replaceAll(",", ""));
                usdKa_edit.setText(usdKa.replaceAll(",", ""));
                rmbKa_edit.setText(rmbKa.replaceAll(",",""));
                tuiDian_edit.setText(tuidian.replaceAll(",",""));
            }

        }
    };

    TextWatcher weightWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            shapeChange();

        }
    };
}

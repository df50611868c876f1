/*
 * Shows the cargo-insurance layout returned by contentView; onCreate adds nothing beyond the base
 * class.
 */
package com.pritania.app.myorder;

import android.os.Bundle;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.flyco.tablayout.CommonCusTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * 货物保险
 */
public class CargoinsuranceActivity extends BaseActivity {

    private CommonCusTabLayout mTlTitle;

    /**
     * Five fixed tab titles.
     */
    private String[] mTitles = {"待付款", "已付款", "已发货", "已完成", "退款/售后"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int count1 = 1;
    private int count2 = 11;
    private int count3 = 11;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected int contentView() {
        return R.layout.activity_cargoinsurance;
    }
}

/*
 * Sets up an address picking screen from the activity_select_address layout, with three
 * MyRecycleView lists for country, province and city that the generated injector fills. During
 * setup it keeps a reference to itself and loads an AddressBean through AddressUtil. It also
 * declares a list of names, an adapter, a current index and a current string for each of the three
 * levels, and the shown setup assigns none of them.
 */
package com.pritania.app.setting;

import butterknife.InjectView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.setting.tye.AddressAdapter;
import com.pritania.app.setting.tye.AddressBean;
import com.pritania.app.utils.AddressUtil;
import com.pritania.app.view.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity {
    private static final String TAG = "SelectAddressActivity";

    /**
     * The name lists start empty rather than null, so they can be filled or passed to adapters
     * without null checks.
     */
    private List<String> mCountryList = new ArrayList<>();
    private List<String> mProvinceList = new ArrayList<>();
    private List<String> mCityList = new ArrayList<>();

    private AddressAdapter mCountryAdapter;
    private AddressAdapter mProvinceAdapter;
    private AddressAdapter mCityAdapter;
    private List<String> mUploadAdList = new ArrayList<>();
    private List<String> mUploadList2 = new ArrayList<>();
    private List<String> mUploadList3 = new ArrayList<>();

    private AddressBean mNewAddressBean;
    private List<AddressBean.CitylistEntity> mMainList;
    private SelectAddressActivity mSelf;
    private int CURRENT_C;
    private int CURRENT_P;
    private int CURRENT_CI;

    private String CURRENT_Cs;
    private String CURRENT_Ps;
    private String CURRENT_CIs;

    private boolean mIsCHA;
    private static final int C = 1;
    private static final int P = 2;
    private static final int CI = 3;
    /**
     * These views are filled by the generated injector through findRequiredView, so they are
     * usable only after injection has run.
     */
    @InjectView(R.id.rv_country)
    MyRecycleView mRv_country;
    @InjectView(R.id.rv_province)
    MyRecycleView mRv_province;
    @InjectView(R.id.rv_city)
    MyRecycleView mRv_city;

    @Override
    protected void initViews() {
        super.initViews();
        // mSelf is assigned first because it is the context passed to getNewAddressBean on the
        // next line.
        mSelf = this;
        mNewAddressBean = AddressUtil.getNewAddressBean(mSelf);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_select_address;
    }
}

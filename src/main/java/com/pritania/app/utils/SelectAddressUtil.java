/*
 * Shows a popup with three five-column grids for country, province and city, built from the
 * address data that AddressUtil supplies. A country click fills the province grid from that
 * entry's zones, and a province click uses the stored country index to fill the city grid; each
 * click clears the levels below it. Display lists and parallel upload lists share indexes, and the
 * upload lists hold the CHA names that commit hands to SelectAddressListener. Dismissing restores
 * the window alpha and drops the adapters, so the next show builds new ones.
 */
package com.pritania.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.pritania.app.R;
import com.pritania.app.setting.tye.AddressAdapter;
import com.pritania.app.setting.tye.AddressBean;
import com.pritania.app.view.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressUtil implements AddressAdapter.OnRecyclerViewItemClickListener {

    private Activity mContext;
    private PopupWindow mSelectAddressPopupWindow;
    /**
     * Static, so it is shared by all instances; each show replaces it and destroyView clears it.
     */
    private static View mSelectAddressView;
    /**
     * C, P and CI tag each AddressAdapter and come back as rvId in onItemClick to say which grid
     * was clicked.
     */
    private static final int C = 1;
    private static final int P = 2;
    private static final int CI = 3;
    private AddressAdapter mCountryAdapter, mProvinceAdapter, mCityAdapter;
    private List<String> mCountryList = new ArrayList<String>();
    private List<String> mProvinceList = new ArrayList<String>();
    private List<String> mCityList = new ArrayList<String>();

    /**
     * Parallel to the display lists by index and always holding CHA names, so a clicked position
     * maps to the name reported on commit.
     */
    private List<String> mUploadAdList = new ArrayList<String>();
    private List<String> mUploadList2 = new ArrayList<String>();
    private List<String> mUploadList3 = new ArrayList<String>();
    private int CURRENT_C, CURRENT_P, CURRENT_CI;
    /**
     * Selected names reported on commit; null for any level not yet chosen.
     */
    private String CURRENT_Cs, CURRENT_Ps, CURRENT_CIs;
    /**
     * Set to true in get_ad, so the grids here always show CHA names.
     */
    private boolean mIsCHA;
    private List<AddressBean.CitylistEntity> mMainList;
    private MyRecycleView mRv_city;
    private MyRecycleView mRv_province;
    private MyRecycleView mRv_country;
    private Button mBtn_commit, mBtn_cancel;
    private AddressBean mNewAddressBean;
    private final SelectAddressUtil mSelf;

    public SelectAddressUtil(Activity context) {
        this.mContext = context;
        mSelf = this;
    }

    /**
     * Inflates a fresh view on every call, fills the country grid, then creates the popup and
     * shows it centred over the window of the given view.
     */
    public void showSelectAddressPop(View view) {
        mSelectAddressView = mContext.getLayoutInflater().inflate(R.layout.popup_select_address, null);

        mNewAddressBean = AddressUtil.getNewAddressBean(mContext);
        mRv_country = (MyRecycleView) mSelectAddressView.findViewById(R.id.pop_select_address_rv_country);
        mRv_province = (MyRecycleView) mSelectAddressView.findViewById(R.id.pop_select_address_rv_province);
        mRv_city = (MyRecycleView) mSelectAddressView.findViewById(R.id.pop_select_address_rv_city);
        mBtn_commit = (Button) mSelectAddressView.findViewById(R.id.pop_select_address_btn_commit);
        mBtn_cancel = (Button) mSelectAddressView.findViewById(R.id.pop_select_address_btn_cancel);

        // Needs mNewAddressBean and mRv_country assigned above, since it reads both.
        get_ad(mContext);

        mBtn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A partial pick passes nulls; for example, a country alone gives (country, null,
                // null).
                if (mSelectAddressListener != null) {
                    mSelectAddressListener.selectAddress(CURRENT_Cs, CURRENT_Ps, CURRENT_CIs);
                }
                mSelectAddressPopupWindow.dismiss();
            }
        });
        mBtn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectAddressPopupWindow.dismiss();
            }
        });
        mSelectAddressPopupWindow = new PopupWindow(mSelectAddressView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置动画效果
        mSelectAddressPopupWindow.setAnimationStyle(R.style.popWindow_animation_in2out);
        // 是否具有获取焦点的能力
        mSelectAddressPopupWindow.setFocusable(true);
        mSelectAddressPopupWindow.setOutsideTouchable(true);
        // A non-null background together with setOutsideTouchable(true) lets a touch outside the
        // popup dismiss it.
        mSelectAddressPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mSelectAddressPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Dims the activity window to 80 percent alpha while the popup is open; onDismiss sets it
        // back to 1.
        setBackgroundAlpha(0.8f, mContext);
        mSelectAddressPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, mContext);
                // Nulling the adapters makes the next get_ad and clicks build new adapters bound
                // to the newly inflated grids, instead of calling setList on adapters attached to
                // the discarded view.
                destroyView();
            }
        });
    }

    /**
     * 修改阴影颜色
     *
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(float bgAlpha, Activity mContext) {
        // Changes the alpha of the whole activity window, where 1f is fully opaque.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * 获取国家
     *
     * @param activity
     */
    public void get_ad(final Context activity) {
        // Resets the three selected names and rebuilds the country lists from each entry's G name
        // in CHA form.
        mIsCHA = true;
        mCountryList.clear();
        mUploadAdList.clear();
        CURRENT_Cs = null;
        CURRENT_Ps = null;
        CURRENT_CIs = null;
        mMainList = mNewAddressBean.getCitylist();
        for (int i = 0; i < mMainList.size(); i++) {
            mCountryList.add(mMainList.get(i).getG().getCHA());
            mUploadAdList.add(mMainList.get(i).getG().getCHA());
        }
        if (mCountryAdapter == null) {
            mCountryAdapter = new AddressAdapter(activity, mCountryList, C);
            mCountryAdapter.setOnItemClickListener(mSelf);
            mRv_country.setLayoutManager(new GridLayoutManager(activity, 5));
            mRv_country.setHasFixedSize(true);
            mRv_country.setAdapter(mCountryAdapter);
        } else {
            mCountryAdapter.setList(mCountryList);
        }
    }

    @Override
    public void onItemClick(View v, int position, int rvId) {
        switch (rvId) {
            case C:
                CURRENT_C = position;
                // The reported name comes from the upload list, so it is the CHA form whatever
                // language is shown.
                CURRENT_Cs = mUploadAdList.get(position);
                mProvinceList.clear();
                mUploadList2.clear();
                CURRENT_Ps = null;
                CURRENT_CIs = null;
                List<AddressBean.CitylistEntity.ZEntity> zones = mMainList.get(position).getZ();
                // A country without zones empties both lower grids and returns; the adapters may
                // still be null if no grid below has been built yet.
                if (zones == null) {
                    if (mProvinceAdapter != null)
                        mProvinceAdapter.setList(mProvinceList);
                    mCityList.clear();
                    mUploadList3.clear();
                    if (mCityAdapter != null)
                        mCityAdapter.setList(mCityList);
                    return;
                }
                // For example, a country with three zones adds three names to mProvinceList and
                // the same three CHA names, in the same order, to mUploadList2.
                for (int i = 0; i < zones.size(); i++) {
                    if (mIsCHA) {
                        mProvinceList.add(zones.get(i).getP().getCHA());
                    } else {
                        mProvinceList.add(zones.get(i).getP().getEN());
                    }
                    mUploadList2.add(zones.get(i).getP().getCHA());
                }
                if (mProvinceAdapter == null) {
                    mProvinceAdapter = new AddressAdapter(mContext, mProvinceList, P);
                    mProvinceAdapter.setOnItemClickListener(mSelf);
                    mRv_province.setLayoutManager(new GridLayoutManager(mContext, 5));
                    mRv_province.setHasFixedSize(true);
                    mRv_province.setAdapter(mProvinceAdapter);
                } else {
                    mProvinceAdapter.setList(mProvinceList);
                    mProvinceAdapter.notifyDataSetChanged();
                }
                // The cities shown belong to the previously picked province, so the city grid is
                // emptied.
                if (mCityAdapter != null) {
                    mCityList.clear();
                    mCityAdapter.setList(mCityList);
                }
                break;
            case P:
                mCityList.clear();
                mUploadList3.clear();
                CURRENT_CIs = null;
                CURRENT_P = position;

                CURRENT_Ps = mUploadList2.get(position);
                // Reaches the zones through CURRENT_C from the last country click; this zone list
                // is non-null because the province grid is only filled when it is.
                List<AddressBean.CitylistEntity.ZEntity.CEntity> cities = mMainList.get(CURRENT_C).getZ().get(position).getC();
                // A province with no cities leaves the city grid empty and CURRENT_CIs null.
                if (cities == null) {
                    if (mCityAdapter != null)
                        mCityAdapter.setList(mCityList);

                    return;
                }
                for (int i = 0; i < cities.size(); i++) {

                    if (mIsCHA) {
                        mCityList.add(cities.get(i).getN().getCHA());

                    } else {
                        mCityList.add(cities.get(i).getN().getEN());

                    }
                    mUploadList3.add(cities.get(i).getN().getCHA());
                }
                if (mCityAdapter == null) {
                    mCityAdapter = new AddressAdapter(mContext, mCityList, CI);
                    mCityAdapter.setOnItemClickListener(mSelf);
                    mRv_city.setLayoutManager(new GridLayoutManager(mContext, 5));
                    mRv_city.setHasFixedSize(true);
                    mRv_city.setAdapter(mCityAdapter);
                } else {
                    mCityAdapter.setList(mCityList);

                }

                break;
            case CI:
                // A city click only records its CHA name; nothing else depends on it.
                CURRENT_CIs = mUploadList3.get(position);
                break;

        }
    }

    /**
     * The lists and selected names are kept; get_ad resets the names on the next show.
     */
    public void destroyView() {
        mSelectAddressPopupWindow = null;
        mCountryAdapter = null;
        mProvinceAdapter = null;
        mCityAdapter = null;
        mSelectAddressView = null;
    }

    public interface SelectAddressListener {
        void selectAddress(String CURRENT_C, String CURRENT_P, String CURRENT_CI);
    }

    /**
     * Optional; commit skips the callback when it is null but still dismisses the popup.
     */
    SelectAddressListener mSelectAddressListener;

    public void setSelectAddressListener(SelectAddressListener mSelectAddressListener) {
        this.mSelectAddressListener = mSelectAddressListener;
    }
}

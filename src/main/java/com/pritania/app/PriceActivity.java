package com.pritania.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritania.app.newmd.pages.pageTgoldPrice;

/**
 * A Fragment despite its name: the gold price tab of MainActivity. It shows the gold price page
 * (activity_price) that pageTgoldPrice builds.
 */
public class PriceActivity extends Fragment {

    private pageTgoldPrice mPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPage = new pageTgoldPrice(getActivity());
        return mPage.getView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPage.unregister();
    }
}

package com.pritania.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.products.web_gems.gemsutils.FragmentOptionsUtil;

import butterknife.ButterKnife;

import java.util.Map;

/**
 * Base of the app's older fragments. onCreateView takes the view from getChildView, binds the
 * injected views, then calls initViews(view), viewInit(), initEvents() and initData() in that
 * order.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Activity mContext;
    /** The view made by getChildView. */
    protected View contentView;

    protected abstract View getChildView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        contentView = getChildView(inflater, container);
        ButterKnife.inject(this, contentView);
        initViews(contentView);
        viewInit();
        initEvents();
        initData();
        return contentView;
    }

    protected void initViews(View view) {
    }

    protected void viewInit() {
    }

    protected void initEvents() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    public void showMsg(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears what is selected in the option rows of the given goods type.
     */
    protected void resetOptions(FragmentOptionsUtil optionsUtil, int type, LinearLayout[] optionLayouts) {
        optionsUtil.clearAllSelected(type, optionLayouts);
    }

    /**
     * Puts the first field's text that isn't blank, trimmed, in the request as shortName (the
     * supplier); with all blank, none is sent.
     */
    protected void putSupplier(Map<String, Object> request, TextView... fields) {
        for (TextView field : fields) {
            String supplier = field.getText().toString().trim();
            if (!TextUtils.isEmpty(supplier)) {
                request.put("shortName", supplier);
                return;
            }
        }
    }
}

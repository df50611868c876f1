/*
 * A page that inflates the page_new_service layout in its constructor and binds it with
 * ButterKnife. initdata loads nothing.
 */
package com.pritania.app.newmd.pages;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.pages.BasePage;

public class pagePro5 extends BasePage{
    public pagePro5(Context context) {
        super(context);
        // Because initview runs in the constructor, mView is ready before getView is first called.
        initview(R.layout.page_new_service);
    }
    @Override
    public void initview(int layoutId) {
        mView = View.inflate(mContext, layoutId, null);
        ButterKnife.inject(this,mView);//初始化Butterknife
    }

    @Override
    public void initdata() {

    }

    @Override
    public View getView() {
        return mView;
    }

}

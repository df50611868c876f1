/*
 * Shows a list of notices as horizontally swiped pages inside a dialog sized to 80% of the screen
 * width, with a rounded white background. The caller chains setDatas and addOnClickListener, then
 * shows the dialog. onCreate binds the views, builds the adapter from the stored list and attaches
 * a PagerSnapHelper. The adapter is given the dialog itself, so item taps can come back through
 * onItemClick, which forwards the CustomerService to the listener and closes the dialog.
 */
package com.pritania.app.myorder.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.adapter.HomeNoticeAdapter;
import com.pritania.app.myorder.bean.CustomerService;
import com.pritania.app.myorder.bean.HomeNotice;
import com.pritania.app.myorder.utilslibary.util.ScreenUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;

import java.util.List;

public class HomeNoticeDialog extends Dialog {
    TextView mClose;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close button is the only id handled here. It dismisses without telling the
            // listener.
            case R.id.close:
                dismiss();
                break;
        }
    }
    RecyclerView mRv;
    RelativeLayout mRl;
    private int width;
    private Context mContext;
    private onClickListener clickListener;
    private HomeNoticeAdapter mHomeNoticeAdapter;
    private List<HomeNotice> mItems1;

    public HomeNoticeDialog(Context context) {
        super(context);
        mContext = context;
    }

    public HomeNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected HomeNoticeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_homenotice);
        ButterKnife.inject(this);
        width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        mRl.setLayoutParams(layoutParams);
        int radius = SizeUtils.dp2px(5);
        int color = Color.parseColor("#FFFFFF");
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setCornerRadius(radius);
        mRl.setBackground(gd);

        // Horizontal orientation plus the snap helper makes the list behave as a pager: after a
        // fling it settles with one item centred instead of stopping between items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(linearLayoutManager);
        PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(mRv);
        // mItems1 is read only here, so setDatas must run before the dialog is first created. A
        // later call does not reach the adapter.
        mHomeNoticeAdapter = new HomeNoticeAdapter(mContext, mItems1, this);
        mRv.setAdapter(mHomeNoticeAdapter);
    }

    public HomeNoticeDialog addOnClickListener(onClickListener onclicklistener) {
        this.clickListener = onclicklistener;
        return this;
    }

    public HomeNoticeDialog setDatas(List<HomeNotice> items) {
        this.mItems1 = items;
        return this;
    }

    /**
     * Without a listener the tap is ignored and the dialog stays open. With one, the listener runs
     * first and the dialog is dismissed after it.
     */
    public void onItemClick(CustomerService item) {
        if (clickListener != null) {
            clickListener.onClick(item);
            dismiss();
        }
    }

    public interface onClickListener {
        void onClick(CustomerService item);
    }
}

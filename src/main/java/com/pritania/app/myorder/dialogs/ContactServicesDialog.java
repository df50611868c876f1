/*
 * Lists customer-service entries in a rounded white panel 80% of the screen wide. setDatas and
 * addOnClickListener store the list and listener and return this for chaining; onCreate then binds
 * the views, styles the panel and builds adapters over the stored list, so the data must be set
 * before the dialog is first shown. onItemClick forwards a chosen entry to the listener and then
 * dismisses, and both adapters are given this dialog as an argument.
 */
package com.pritania.app.myorder.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.adapter.CustomerServiceAdapter;
import com.pritania.app.myorder.bean.CustomerService;
import com.pritania.app.myorder.utils.RecylerPaddingDecoration;
import com.pritania.app.myorder.utilslibary.util.ScreenUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;

import java.util.List;

public class ContactServicesDialog extends Dialog {

    TextView mClose;
    RecyclerView mRv_weChat;
    RelativeLayout mRl;
    private List<CustomerService> mItems1;
    private onClickListener clickListener;

    private CustomerServiceAdapter mCustomerServiceAdapter;
    private CustomerServiceAdapter mCustomerServiceAdapter_weChat;

    private int width;
    private Context mContext;

    /**
     * Called by the injected click listener on the close view; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }

    public ContactServicesDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public ContactServicesDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected ContactServicesDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_services);
        ButterKnife.inject(this);

        // For example a 1080-pixel-wide screen gives 864 pixels; the -1 height is MATCH_PARENT.
        width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, -1);
        mRl.setLayoutParams(params);
        // 5 dp converted to pixels so the corner rounding looks the same on every screen density.
        int cornerRadiusPx = SizeUtils.dp2px(5);
        int color = Color.parseColor("#FFFFFF");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadiusPx);
        mRl.setBackground(drawable);

        mCustomerServiceAdapter = new CustomerServiceAdapter(mContext, mItems1, false,ContactServicesDialog.this);

        mRl.setBackground(drawable);
        mRv_weChat.setLayoutManager(new LinearLayoutManager(mContext));
        // The list is driven by the adapter built with true as its third argument.
        mCustomerServiceAdapter_weChat = new CustomerServiceAdapter(mContext, mItems1, true,ContactServicesDialog.this);
        // Item spacing comes from a decoration built from 1 dp converted to pixels.
        mRv_weChat.addItemDecoration(new RecylerPaddingDecoration(SizeUtils.dp2px(1)));
        mRv_weChat.setAdapter(mCustomerServiceAdapter_weChat);
    }

    public interface onClickListener {
        void onClick(CustomerService customerService);
    }

    public ContactServicesDialog addOnClickListener(onClickListener listener) {
        clickListener = listener;
        return this;
    }

    /**
     * Stores the reference only; onCreate reads it when building the adapters.
     */
    public ContactServicesDialog setDatas(List<CustomerService> items1) {
        mItems1 = items1;

        return this;

    }

    /**
     * Without a listener nothing is reported and the dialog stays open.
     */
    public void onItemClick(CustomerService customerService) {
        if (clickListener != null) {
            clickListener.onClick(customerService);
            dismiss();
        }
    }
}

/*
 * Lets a manager pick items from two grids, shown one at a time under two tabs, enter customer
 * text and toggle a configurable flag, then passes all of these to a listener on ok. Callers chain
 * setDatas, setTipesTitle and addOnClickListener before the first show, since onCreate builds both
 * adapters from the lists only once. onViewClicked, wired by the view injector, handles tab
 * switching and the toggle itself and forwards cancel and ok. Each later show clears both
 * adapters' maps and the text field.
 */
package com.pritania.app.myorder.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.bean.SpecialItemCheck;
import com.pritania.app.myorder.special.adapters.MagerChioseItemAdapter;
import com.pritania.app.myorder.utilslibary.util.ScreenUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;

import java.util.List;
import java.util.Map;

public class SpecialCheckManagerDialog extends Dialog {
    TextView mTitle;
    RecyclerView mRv1;
    TextView mCancel;
    TextView mOk;
    RelativeLayout mLlroot;
    EditText mEdcustomer;
    TextView mType1;
    TextView mType2;
    LinearLayout lltab;
    RecyclerView mRv2;
    TextView mTvcheck;
    private Context mContext;
    private int width;
    private String mStitle;
    private String mStipes;
    private List<SpecialItemCheck> mItems1;
    private List<SpecialItemCheck> mItems2;
    private MagerChioseItemAdapter mAdapter1;
    private MagerChioseItemAdapter mAdapter2;
    /**
     * Starts false and flips on each tvcheck click; show does not reset it, so it carries over to
     * the next opening.
     */
    private boolean is_configurable;

    public SpecialCheckManagerDialog(Context context) {
        super(context);
        mContext = context;
    }

    public SpecialCheckManagerDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected SpecialCheckManagerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_specialmanager);
        ButterKnife.inject(this);
        //动态获取屏幕的宽
        width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT);
        mLlroot.setLayoutParams(params);
        int radius = SizeUtils.dp2px(3);
        int color = Color.parseColor("#FFFFFF");
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(radius);//圆角
        mLlroot.setBackground(background);
        // Both grids use four equal columns with no span lookup.
        mRv1.setLayoutManager(new GridLayoutManager(mContext,4));
        mRv2.setLayoutManager(new GridLayoutManager(mContext,4));

        mAdapter1 = new MagerChioseItemAdapter(mContext, mItems1);
        mAdapter2 = new MagerChioseItemAdapter(mContext, mItems2);
        mRv1.setAdapter(mAdapter1);
        mRv2.setAdapter(mAdapter2);
        // Opens on the first tab, with mType1 selected and mRv2 hidden.
        mType1.setSelected(true);
        mRv2.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(mStitle)) mTitle.setText(mStitle);
    }

    private onClickListener clickListener;

    /**
     * Returns this so that setup calls can be chained.
     */
    public SpecialCheckManagerDialog addOnClickListener(onClickListener listener) {
        clickListener = listener;
        return this;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // Cancel dismisses only when a listener is set.
                if (clickListener != null) {
                    clickListener.onCancel();
                    dismiss();
                }
                break;
            case R.id.ok:
                if (clickListener != null) {
                    // Unlike cancel, ok leaves the dialog open and leaves dismissing to the
                    // listener. It passes both selection maps, the trimmed customer text and the
                    // flag.
                    clickListener.onOk(
                            mAdapter1.getSelectItems(),
                            mAdapter2.getSelectItems(),
                            mEdcustomer.getText().toString().trim(),is_configurable);
                }
                break;
            case R.id.tvcheck:
                // The selected state is set to the new value before the flag flips, so the view
                // and the flag stay in step: false becomes true for both.
                mTvcheck.setSelected(!is_configurable);
                is_configurable=!is_configurable;
                break;
            case R.id.type1:
                // The tabs are exclusive: one is selected and its grid shown, while the other grid
                // is gone.
                mType1.setSelected(true);
                mType2.setSelected(false);
                mRv1.setVisibility(View.VISIBLE);
                mRv2.setVisibility(View.GONE);
                break;
            case R.id.type2:
                mType1.setSelected(false);
                mType2.setSelected(true);
                mRv1.setVisibility(View.GONE);
                mRv2.setVisibility(View.VISIBLE);
                break;
        }
    }


    public SpecialCheckManagerDialog setTipesTitle(String title) {
        mStitle = title;
        return this;
    }


    public SpecialCheckManagerDialog setDatas(List<SpecialItemCheck> items1, List<SpecialItemCheck> items2){
        mItems1 = items1;
        mItems2 = items2;
        return this;
    }

    @Override
    public void show() {
        // The adapters exist only after the first show has run onCreate; each later opening
        // refreshes both and calls clearMaps on them.
        if (mAdapter1 != null) {
            mAdapter1.notifyDataSetChanged();
            mAdapter1.clearMaps();
        }
        if (mAdapter2 != null) {
            mAdapter2.notifyDataSetChanged();
            mAdapter2.clearMaps();
        }
        // The field is null before onCreate; after that, each reopening empties the customer text.
        if (mEdcustomer != null)mEdcustomer.setText("");
        super.show();
    }

    public interface onClickListener {
        void onCancel();

        void onOk(Map<String, SpecialItemCheck> selectItem1, Map<String, SpecialItemCheck> selectItem2, String gem, boolean is_configurable);
    }
}

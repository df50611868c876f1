/*
 * Shows a white card whose four-column grid lists checkable special items from two lists, then
 * hands the chosen items to a listener when ok is pressed. Callers set the lists, title and tip
 * text before the first show, because onCreate reads them only once, when the dialog is first
 * created. onViewClicked, wired by the view injector, reports either cancel or the adapter's
 * selected map through onClickListener, then dismisses. Each later show refreshes the adapter and
 * calls its clearMaps before displaying.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.bean.SpecialItemCheck;
import com.pritania.app.myorder.special.adapters.CheckChioseItemAdapter;
import com.pritania.app.myorder.utilslibary.util.ScreenUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;

import java.util.List;
import java.util.Map;

public class SpecialCheckDialog extends Dialog {
    TextView mTitle;
    RecyclerView mRv;
    TextView mTipes;
    TextView mCancel;
    TextView mOk;
    LinearLayout mLlroot;
    private Context mContext;
    private int width;
    private String mStitle;
    private String mStipes;
    /**
     * Handed to the adapter in onCreate; a later setMsgItems call only reassigns this field, so
     * the adapter keeps the reference it was given.
     */
    private List<SpecialItemCheck> mItems1;
    private List<SpecialItemCheck> mItems2;
    private CheckChioseItemAdapter mCheckChioseItemAdapter;

    public SpecialCheckDialog(Context context) {
        super(context);
        mContext = context;
    }

    public SpecialCheckDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected SpecialCheckDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public void setMsgItems(List<SpecialItemCheck> items) {
        mItems1 = items;
    }

    public void setProItems(List<SpecialItemCheck> items) {
        mItems2 = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_specialcheck);
        ButterKnife.inject(this);
        //动态获取屏幕的宽
        width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT);
        mLlroot.setLayoutParams(params);
        // GradientDrawable takes pixels, so the 3 dp corner radius is converted first.
        int radius = SizeUtils.dp2px(3);
        int color = Color.parseColor("#FFFFFF");
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(radius);//圆角
        mLlroot.setBackground(background);

        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        // Positions 0 and 7 take the full row. Trace: 0 fills row one, 1 to 4 fill row two, and 5
        // and 6 use two spans of row three. Position 7 needs four spans, so it starts row four.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0 || position == 7) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        mRv.setLayoutManager(manager);
        mCheckChioseItemAdapter = new CheckChioseItemAdapter(mContext, mItems1, mItems2);
        mRv.setAdapter(mCheckChioseItemAdapter);
        // Title and tip keep the layout's own text when the caller left them null or empty.
        if (!TextUtils.isEmpty(mStitle)) mTitle.setText(mStitle);
        if (!TextUtils.isEmpty(mStipes)) mTipes.setText(mStipes);
    }

    private onClickListener clickListener;

    public void addOnClickListener(onClickListener listener) {
        clickListener = listener;
    }

    public void onViewClicked(View view) {
        // Without a listener, neither button does anything and the dialog stays open.
        switch (view.getId()) {
            case R.id.cancel:
                if (clickListener != null) {
                    clickListener.onCancel();
                    dismiss();
                }
                break;
            case R.id.ok:
                if (clickListener != null) {
                    // The selection map is taken from the adapter at click time, keyed by String.
                    clickListener.onOk(mCheckChioseItemAdapter.getSelectItems());
                    dismiss();
                }
                break;
        }
    }

    public void setTipesTitle(String title) {
        mStitle = title;
    }

    public void setTipesContent(String tipes) {
        mStipes = tipes;
    }

    @Override
    public void show() {
        // The adapter stays null until the first show runs onCreate, so this reset applies only
        // when the dialog is reopened.
        if (mCheckChioseItemAdapter != null) {
            mCheckChioseItemAdapter.notifyDataSetChanged();
            mCheckChioseItemAdapter.clearMaps();
        }
        super.show();
    }

    public interface onClickListener {
        void onCancel();

        void onOk(Map<String, SpecialItemCheck> selectItems);
    }
}

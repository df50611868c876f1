/*
 * A frame layout that swaps its own children for a status panel. Every setter stores its value and
 * calls refresh, which hides or shows each child, attaches the panel on first use and rebuilds its
 * contents for the current status. Error and no-network texts and images are read from the static
 * Config at each refresh. The empty text and image are copied from it when the layout is built,
 * and can then be changed per layout.
 */
package com.pritania.app.myorder.views.loadinglayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows the state of a page load. setStatus: 0 loaded (the child views show), 1 empty, 2 error,
 * 3 no network, 4 loading. Error and no network have a reload button that calls the
 * OnReloadListener. Texts, images and sizes come from the shared Config (getConfig()).
 */
public class LoadingLayout extends FrameLayout {

    private static final int SUCCESS = 0;
    private static final int EMPTY = 1;
    private static final int ERROR = 2;
    private static final int NO_NETWORK = 3;
    private static final int LOADING = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    /**
     * One Config for the whole process; changes to it show in every layout at its next refresh.
     */
    private static final Config mConfig = new Config();

    private int mStatus = SUCCESS;
    /**
     * Copied at construction, so setting the Config's empty text later does not reach layouts
     * already built.
     */
    private String mEmptyText = mConfig.emptyText;
    private int mEmptyImage = mConfig.emptyImage;
    private OnReloadListener mOnReloadListener;
    /**
     * Built in the constructor but added as a child only in refresh.
     */
    private final LinearLayout mStatusView;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStatusView = new LinearLayout(context);
        mStatusView.setOrientation(LinearLayout.VERTICAL);
        mStatusView.setGravity(Gravity.CENTER);
        mStatusView.setVisibility(GONE);
    }

    public static Config getConfig() {
        return mConfig;
    }

    public void setStatus(int status) {
        mStatus = status;
        refresh();
    }

    public void setEmptyText(String text) {
        mEmptyText = text;
        refresh();
    }

    public void setEmptyImage(int resId) {
        mEmptyImage = resId;
        refresh();
    }

    public void setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
    }

    private void refresh() {
        // Any child other than the panel shows only in the loaded state. A status other than the
        // five known values hides the children and shows an empty panel.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mStatusView) {
                child.setVisibility(mStatus == SUCCESS ? VISIBLE : GONE);
            }
        }
        // The panel is added on the first refresh, after any children already present, so it sits
        // last and the frame draws it above them.
        if (mStatusView.getParent() == null) {
            addView(mStatusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Clearing the panel each time means repeated calls never stack old progress bars, tips or
        // buttons.
        mStatusView.removeAllViews();
        mStatusView.setVisibility(mStatus == SUCCESS ? GONE : VISIBLE);
        switch (mStatus) {
            case LOADING:
                mStatusView.addView(new ProgressBar(getContext()));
                break;
            case EMPTY:
                addTip(mEmptyImage, mEmptyText);
                break;
            case ERROR:
                addTip(mConfig.errorImage, mConfig.errorText);
                addReloadButton();
                break;
            case NO_NETWORK:
                addTip(mConfig.noNetworkImage, mConfig.noNetworkText);
                addReloadButton();
                break;
            default:
                break;
        }
    }

    private void addTip(int imageId, String text) {
        // An image id of 0 means no image, so the tip is text only; a colour id of 0 keeps the
        // text view's default colour.
        if (imageId != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(imageId);
            mStatusView.addView(image);
        }
        TextView tip = new TextView(getContext());
        tip.setText(text);
        // The tip size is set in sp, so it follows the user's font scale.
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, mConfig.tipTextSize);
        if (mConfig.tipTextColor != 0) {
            tip.setTextColor(ContextCompat.getColor(getContext(), mConfig.tipTextColor));
        }
        mStatusView.addView(tip);
    }

    private void addReloadButton() {
        Button button = new Button(getContext());
        button.setText(mConfig.reloadButtonText);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mConfig.reloadButtonTextSize);
        if (mConfig.reloadButtonTextColor != 0) {
            button.setTextColor(ContextCompat.getColor(getContext(), mConfig.reloadButtonTextColor));
        }
        // Width and height are in dp and scaled by density, so 120 dp at density 2.0 gives 240 px;
        // 0 or less falls back to wrapping the text.
        float density = getResources().getDisplayMetrics().density;
        mStatusView.addView(button, new LinearLayout.LayoutParams(
                mConfig.reloadButtonWidth > 0 ? (int) (mConfig.reloadButtonWidth * density) : LayoutParams.WRAP_CONTENT,
                mConfig.reloadButtonHeight > 0 ? (int) (mConfig.reloadButtonHeight * density) : LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button works even when no listener is set; the click then does nothing.
                if (mOnReloadListener != null) {
                    mOnReloadListener.onReload(v);
                }
            }
        });
    }

    /**
     * Settings shared by every LoadingLayout, set once at start. Colours are colour resource ids,
     * text sizes are in sp and the button size is in dp (0: wrap its text).
     */
    public static class Config {
        /**
         * Texts default to empty and images and colours to 0, so an unconfigured layout shows
         * empty tips with no image.
         */
        String errorText = "";
        String emptyText = "";
        String noNetworkText = "";
        String reloadButtonText = "";
        int errorImage;
        int emptyImage;
        int noNetworkImage;
        int tipTextColor;
        int tipTextSize = 14;
        int reloadButtonTextColor;
        int reloadButtonTextSize = 14;
        int reloadButtonWidth;
        int reloadButtonHeight;

        public Config setErrorText(String text) {
            errorText = text;
            return this;
        }

        public Config setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Config setNoNetworkText(String text) {
            noNetworkText = text;
            return this;
        }

        public Config setErrorImage(int resId) {
            errorImage = resId;
            return this;
        }

        public Config setEmptyImage(int resId) {
            emptyImage = resId;
            return this;
        }

        public Config setNoNetworkImage(int resId) {
            noNetworkImage = resId;
            return this;
        }

        public Config setAllTipTextColor(int colorId) {
            tipTextColor = colorId;
            return this;
        }

        public Config setAllTipTextSize(int sp) {
            tipTextSize = sp;
            return this;
        }

        public Config setReloadButtonText(String text) {
            reloadButtonText = text;
            return this;
        }

        public Config setReloadButtonTextSize(int sp) {
            reloadButtonTextSize = sp;
            return this;
        }

        public Config setReloadButtonTextColor(int colorId) {
            reloadButtonTextColor = colorId;
            return this;
        }

        /**
         * Takes effect at the next refresh of each layout, since the button is rebuilt then.
         */
        public Config setReloadButtonWidthAndHeight(int widthDp, int heightDp) {
            reloadButtonWidth = widthDp;
            reloadButtonHeight = heightDp;
            return this;
        }
    }
}

/*
 * Adapter for a strip of menu tiles. Each title becomes a tile whose icon is picked by comparing
 * the title with localized menu strings, and each tile is sized from the screen dimensions. Views
 * are recycled through a ViewHolder stored as the view's tag. One selected index, set from
 * outside, marks a single tile as selected on each getView call. setSelectIndex does not notify
 * the list, so a change shows only when views are bound again.
 */
package com.pritania.app.newhomepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;

import java.util.List;

public class HorizontalListViewAdapter extends BaseAdapter {

    /**
     * Set inside getView from the matched title and then applied to the tile's icon.
     */
    int mIconId;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mTitles;

    public void setSelectIndex(int i) {
        selectIndex = i;
    }

    /**
     * -1 matches no position, so no tile is selected until setSelectIndex is called.
     */
    private int selectIndex = -1;

    public HorizontalListViewAdapter(Context context, List<String> titles) {
        this.mContext = context;
        this.mTitles = titles;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One tile per title, empty titles included.
        return mTitles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the title, so getItem(3) yields 3. Titles must be read
        // from the list given to the constructor.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.horizontal_list_item, null);
            holder.mIcon = (ImageView) convertView.findViewById(R.id.iv_list_item);
            holder.mTitle = (TextView) convertView.findViewById(R.id.text_list_item);
            holder.mItem = (LinearLayout) convertView.findViewById(R.id.rl_list_item);

            // This cast requires rl_list_item's parent to be a LinearLayout, so that its layout
            // params are LinearLayout params.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.mItem.getLayoutParams();

            // Item size: a quarter of the screen width, an eighth of its height
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int w_screen = dm.widthPixels;

            int h_screen = dm.heightPixels;
            // For example, a 1080x1920 screen gives 270x240 pixel tiles, so four tiles span the
            // width.
            param.width = w_screen / 4;
            param.height = h_screen / 8;
            holder.mItem.setLayoutParams(param);
            // Sizing runs only when a view is first inflated; recycled views keep the size set
            // here.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Selection is set on every bind, so a recycled view that was selected for another
        // position is cleared.
        if (position == selectIndex) {
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }
        String str = mTitles.get(position);
        // A null or empty title leaves the text and icon as the recycled view already had them.
        if (!TextUtils.isEmpty(str)) {
            holder.mTitle.setText(str);
            // Matching uses localized strings, so it follows the current language. The checks are
            // not chained with else, so if several strings are equal, the last match wins.
            if (str.equals(mContext.getString(R.string.luoZuan))) {
                mIconId = R.drawable.new_menu_stocks;
            }
            if (str.equals(mContext.getString(R.string.emptyDiamond))) {
                mIconId = R.drawable.new_menu_kongtuo;
            }
            if (str.equals(mContext.getString(R.string.inlays))) {
                mIconId = R.drawable.new_menu_inlays;
            }

            if (str.equals(mContext.getString(R.string.tongbao))) {
                mIconId = R.drawable.new_menu_parcel;
            }
            if (str.equals(mContext.getString(R.string.gems))) {
                mIconId = R.drawable.new_menu_gems;
            }
            if (str.equals(mContext.getString(R.string.menu_counter))) {
                mIconId = R.drawable.new_menu_calculator;
            }
            if (str.equals(mContext.getString(R.string.menu_buy_back))) {
                mIconId = R.drawable.new_menu_buy_back;
            }
            if (str.equals(mContext.getString(R.string.Diamond_tools))) {
                mIconId = R.drawable.menu_diamond_tool;
            }
            if (str.equals(mContext.getString(R.string.menu_price))) {
                mIconId = R.drawable.new_menu_gold_price;
            }
            if (str.equals(mContext.getString(R.string.menu_check))) {
                mIconId = R.drawable.new_menu_cert_check;
            }
            if (str.equals(mContext.getString(R.string.menu_inventory_management))) {
                mIconId = R.drawable.new_menu_inventorymanagement;
            }
            if (str.equals(mContext.getString(R.string.menu_special_auction))) {
                mIconId = R.drawable.new_menu_specail_buy;
            }
            if (str.equals(mContext.getString(R.string.menu_special_products))) {
                mIconId = R.drawable.new_menu_specail_products;
            }
            if (str.equals(mContext.getString(R.string.ASSISTANTS))) {
                mIconId = R.drawable.new_menu_assistants;
            }
            if (str.equals(mContext.getString(R.string.menu_aboutUs))) {
                mIconId = R.drawable.new_menu_about_pritania;
            }
            if (str.equals(mContext.getString(R.string.menu_news))) {
                mIconId = R.drawable.new_menu_news_add;
            }
            if (str.equals(mContext.getString(R.string.menu_more))) {
                mIconId = R.drawable.new_menu_more;
            }
            holder.mIcon.setImageResource(mIconId);
        }
        return convertView;
    }

    /**
     * Holds the three child views of one tile, so findViewById runs once per inflation.
     */
    private static class ViewHolder {
        private ImageView mIcon;
        private TextView mTitle;
        private LinearLayout mItem;
    }

}

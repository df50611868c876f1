/*
 * Displays suppliers as a list in which the first row of each section carries a letter header.
 * getView asks getSectionForPosition for the row's section and getPositionForSection for that
 * section's first row. A header shows only when the two positions match, so rows of one section
 * must sit next to each other. The title is the short name, or the full supplier name when the
 * short name is empty.
 */
package com.pritania.app.mainchat.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.mainchat.server.widget.SelectableRoundedImageView;
import com.pritania.app.products.web_gems.model.SupplierBean;

import java.util.List;

/**
 * Supplier list with letter headers. A section is the char code of the first character of
 * first_letter, or -1 when first_letter is empty or null.
 */
public class SupplierListAdapter extends BaseAdapter implements SectionIndexer {
	
    /**
     * May be null; getCount and getItem then report no rows.
     */
    private List<SupplierBean.RowsEntity> list = null;
    private Context context;

    public SupplierListAdapter(Context context, List<SupplierBean.RowsEntity> list) {
    	this.context = context;
        this.list = list;
    }

    public void updateListView(List<SupplierBean.RowsEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (list != null) {
            return this.list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing for a null list or a position past the end.
        if (list == null) {
            return null;
        } else if (position >= list.size()) {
            return null;
        } else {
            return list.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
    	ViewHolder holder = null;
        // Read before the view is set up, so position must lie within the list.
        SupplierBean.RowsEntity friend = list.get(position);
        if (view == null) {

            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.rm_friend_item, arg2,false);

            holder.tvTitle = (TextView) view.findViewById(R.id.friendname);
            holder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            holder.mImageView = (SelectableRoundedImageView) view.findViewById(R.id.frienduri);
            holder.tvUserId = (TextView) view.findViewById(R.id.friend_id);

            // Stores the holder so a recycled view skips the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Hidden on every bind, so avatars never show in this list.
        holder.mImageView.setVisibility(View.GONE);
        
        // Example: with first_letter values "b", "b", "c", rows 0 and 2 are the first of their
        // sections and show B and C; row 1 finds position 0 for its section and hides the header.
        if(position == getPositionForSection(getSectionForPosition(position))){
        	holder.tvLetter.setVisibility(View.VISIBLE);
        	String shortName = friend.first_letter;
			if (!TextUtils.isEmpty(shortName)) {
				// Only the first character, upper-cased, is shown; an empty or null value is set
				// as it is.
				shortName = String.valueOf(shortName.toUpperCase().charAt(0));
			}
            holder.tvLetter.setText(shortName);
        }else{
        	holder.tvLetter.setVisibility(View.GONE);
        }
        
        String company = "";
		if (!TextUtils.isEmpty(friend.getShort_name())) {
			company = friend.getShort_name();
		} else {
			company = friend.getSupplier();
		}
        holder.tvTitle.setText(company);
        
        return view;

    }
    
    final static class ViewHolder {
    	TextView tvLetter;
        TextView tvTitle;
        TextView tvUserId;
        SelectableRoundedImageView mImageView;
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            // Linear scan per call. Rows with an empty or null first_letter form section -1.
            if (sectionOf(list.get(i)) == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {

        return sectionOf(list.get(position));
    }

    private static int sectionOf(SupplierBean.RowsEntity row) {
        String letter = row.first_letter;
        return TextUtils.isEmpty(letter) ? -1 : letter.charAt(0);
    }


    @Override
    public Object[] getSections() {
        // No section titles are supplied, only the index lookups above.
        return new Object[0];
    }
}

/*
 * Lists currencies as "ShortName - Name" rows and marks the row matching the saved setting with a
 * check icon. The saved currency is read into set once, when the adapter is built. A tap stores
 * the row's currency through SetHelper and moves the check without rebinding: it hides the icon
 * held in lastCheckTextView and shows the tapped row's icon. The last row hides its divider.
 */
package com.pritania.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.models.Currency;
import com.pritania.app.models.Setting;

import java.util.List;

public class CurrencyAdapter extends BaseAdapter {

    private List<Currency> data;
    private LayoutInflater mInflater;
    /**
     * Icon of the row currently shown as checked. getView sets it when binding the saved currency
     * and the click handler replaces it, so each tap turns off one icon.
     */
    private TextView lastCheckTextView;
    private Setting set;
    private SetHelper helper;

    public CurrencyAdapter(Context context, List<Currency> data) {
        this.data = data;
        this.mInflater = LayoutInflater.from(context);
        helper = new SetHelper(context);
        set = helper.GetSetting();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position, so code that needs the
        // chosen currency must read it from its own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        // A row view is inflated only when no recycled view is offered. Its children are cached in
        // a ViewHolder tag, so later binds only cast the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.currency_item, null);
            holder.txt_currency = (TextView) convertView.findViewById(R.id.txt_currency);
            holder.spliter = (TextView) convertView.findViewById(R.id.spliter);
            holder.icon_check = (TextView) convertView.findViewById(R.id.icon_checked);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Currency item = data.get(position);
        holder.txt_currency.setText(item.ShortName + " - " + item.Name);
        // Only the final row, index data.size() - 1, hides its divider; with 5 currencies that is
        // row 4.
        if (position == data.size() - 1) {
            holder.spliter.setVisibility(View.GONE);
        } else {
            holder.spliter.setVisibility(View.VISIBLE);
        }
        // Compares against the setting loaded in the constructor, which is not reread after a tap.
        // item.ShortName must be non-null here.
        if (item.ShortName.equals(set.Currency)) {
            lastCheckTextView = holder.icon_check;
            holder.icon_check.setVisibility(View.VISIBLE);
        } else {
            holder.icon_check.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                helper.SetCurrency(item.ShortName, item.Name);
                if (lastCheckTextView != null) {

                    lastCheckTextView.setVisibility(View.GONE);
                }

                // Reads the icon from the clicked view, which is this row's convertView because
                // the listener is attached to it.
                TextView icon_checked = (TextView) v.findViewById(R.id.icon_checked);
                lastCheckTextView = icon_checked;
                icon_checked.setVisibility(View.VISIBLE);
            }
        });

        return convertView;
    }

    public final class ViewHolder {
        public TextView txt_currency;
        public TextView spliter;
        public TextView icon_check;
    }
}

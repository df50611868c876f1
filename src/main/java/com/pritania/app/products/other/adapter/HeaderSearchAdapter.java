/*
 * Extends ArrayAdapter with its own Filter. Filtering scans the original names in mAll and never
 * the adapter's current contents. publishResults replaces the adapter's items with the matches and
 * refreshes the dropdown once.
 */
package com.pritania.app.products.other.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Suggestions for the supplier search box. A name matches when it contains the typed text
 * anywhere, ignoring case; maxMatch caps the number of suggestions, and -1 means no cap.
 */
public class HeaderSearchAdapter extends ArrayAdapter<String> {

    private final String[] mAll;
    private final int mMaxMatch;

    public HeaderSearchAdapter(Context context, int resource, String[] objects, int maxMatch) {
        // The names are copied into an ArrayList because clear and addAll would throw on the
        // fixed-size list from Arrays.asList.
        super(context, resource, new ArrayList<>(Arrays.asList(objects)));
        mAll = objects;
        mMaxMatch = maxMatch;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> found = new ArrayList<>();
                // An empty or null query becomes "", which every name contains, so all names match
                // up to the cap.
                String typed = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                for (String name : mAll) {
                    // The cap is checked before each name, so a cap of 0 yields no suggestions and
                    // a cap of 3 stops after the third match.
                    if (mMaxMatch >= 0 && found.size() >= mMaxMatch) {
                        break;
                    }
                    // Null names are skipped.
                    if (name != null && name.toLowerCase(Locale.getDefault()).contains(typed)) {
                        found.add(name);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Stops clear and addAll from each notifying, so the dropdown refreshes once with
                // the full result.
                setNotifyOnChange(false);
                clear();
                addAll((List<String>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}

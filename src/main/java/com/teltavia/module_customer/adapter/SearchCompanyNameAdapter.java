/*
 * Backs a company-name suggestion dropdown: a BaseAdapter over a list of strings that also
 * supplies a Filter for typed text. mList is what the rows show, while mUnfilteredData is the
 * snapshot the filter searches. updateData refreshes both; if updateData was never called, the
 * filter fills the snapshot from mList on its first pass. Each filter result replaces mList, so
 * getCount, getItem and getView then reflect only the matches. Rows reuse their views through an
 * ItemHolder stored in the view tag.
 */
package com.teltavia.module_customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.teltavia.module_customer.R;

import java.util.ArrayList;
import java.util.List;

public class SearchCompanyNameAdapter extends BaseAdapter implements Filterable {

    /**
     * Currently displayed names, replaced wholesale by updateData or by each filter result.
     */
    private List<String> mList;
    /**
     * The full name set the filter searches. It stays null until updateData or the first filter
     * pass, and filtered results never overwrite it.
     */
    private ArrayList<String> mUnfilteredData;
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    private CompanyNameFilter mFilter;
    private Context context;

    public SearchCompanyNameAdapter(List<String> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    /**
     * Replaces the names with a fresh server result. The filter snapshot is taken again from it,
     * so the dropdown filters the new names rather than the first ones it saw. The list is replaced
     * the same way whatever isSelect says.
     */
    public void updateData(List<String> mList, boolean isSelect) {
        this.mList = mList;
        mUnfilteredData = new ArrayList<>(mList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the dropdown shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new CompanyNameFilter();
        }
        return mFilter;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;
        // Inflates only when no recycled view is given; otherwise the holder stored in the tag
        // saves repeated findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.search_customer_company_name_layout, null);
            itemHolder = new ItemHolder();
            itemHolder.nameText = convertView.findViewById(R.id.tv_name);
            itemHolder.divider = convertView.findViewById(R.id.view_line_bottom);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        String itemInfo = mList.get(position);
        itemHolder.nameText.setText(itemInfo);

        // The last row hides its bottom divider; for example, with 3 names, rows 0 and 1 show it
        // and row 2 does not.
        if (position == getCount() - 1) {
            itemHolder.divider.setVisibility(View.GONE);
        } else {
            itemHolder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class CompanyNameFilter extends Filter {

        @Override
        public Filter.FilterResults performFiltering(CharSequence prefix) {
            Filter.FilterResults results = new Filter.FilterResults();
            // The snapshot is taken from whatever mList holds at this point; Filter runs
            // performFiltering on a worker thread.
            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<>(mList);
            }
            // An empty query yields the whole snapshot, which restores the full list after the
            // user clears the text.
            if (prefix == null || prefix.length() == 0) {
                List<String> unfilteredData = mUnfilteredData;
                results.values = unfilteredData;
                results.count = unfilteredData.size();
            } else {
                // This is a substring match via contains, not a prefix match. The query and
                // each item are lowercased before comparing.
                String prefixString = prefix.toString().toLowerCase();
                List<String> unfilteredData = mUnfilteredData;
                int count = unfilteredData.size();
                List<String> newList = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    String value = unfilteredData.get(i);
                    // For the query "Ab", the name "CABLE Co" matches, since "cable co" contains
                    // "ab".
                    if (value != null && value.toLowerCase().contains(prefixString)) {
                        newList.add(value);
                    }
                }
                results.values = newList;
                results.count = newList.size();
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, Filter.FilterResults results) {
            mList = (List<String>) results.values;
            // With zero matches the adapter is invalidated instead of changed, leaving mList as
            // the empty result list.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }


    /**
     * Row view references, cached in each view's tag by getView.
     */
    public static class ItemHolder {
        public TextView nameText;
        public View divider;
    }
}

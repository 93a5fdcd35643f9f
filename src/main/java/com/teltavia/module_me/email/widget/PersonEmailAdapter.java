/*
 * Shows a list of email contacts and narrows it as the user types. getView fills in a cached
 * "name<address>" string on each person, takes the part of the address before "@" as the nickname
 * when none is set, and shows the name and the bracketed address in two colours. On its first run
 * the filter copies mList into mUnfilteredData and then matches every later query against that
 * copy, so a query never searches only the previous result. publishResults then swaps the result
 * into mList and tells the list widget to refresh.
 */
package com.teltavia.module_me.email.widget;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.teltavia.common_core.bean.EmailPerson;
import com.teltavia.common_core.utils.SpannableBuilder;
import com.teltavia.module_me.R;

import java.util.ArrayList;
import java.util.List;

public class PersonEmailAdapter extends BaseAdapter implements Filterable {
    /**
     * The list currently shown. publishResults replaces it with each filter result, so after
     * filtering it is no longer the list passed to the constructor.
     */
    private List<EmailPerson> mList;
    private Context context;

    public PersonEmailAdapter(List<EmailPerson> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    private EmailPersonFilter mFilter;
    /**
     * Set once, on the first filtering pass, and kept for every later pass.
     */
    private ArrayList<EmailPerson> mUnfilteredData;

    @Override
    public Filter getFilter() {
        // Created on first request and then reused, so every caller shares one filter and one
        // snapshot.
        if (mFilter == null) {
            mFilter = new EmailPersonFilter();
        }
        return mFilter;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a person's id changes whenever filtering changes the
        // order or contents of mList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already holds its ViewHolder in its tag. A new row is inflated and gets a
        // holder stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.email_person_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = convertView.findViewById(R.id.tv_name);
            viewHolder.bottomLine = convertView.findViewById(R.id.view_line_bottom);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        EmailPerson person = mList.get(position);
        String nickName = person.getNickName();
        if (TextUtils.isEmpty(person.getNickNameAddress())) {
            if (TextUtils.isEmpty(nickName)) {
                person.setNickNameAddress(person.getEmailAddress());
            } else {
                person.setNickNameAddress(nickName + "<" + person.getEmailAddress() + ">");
            }
        }
        if (TextUtils.isEmpty(nickName)) {
            String[] split = person.getEmailAddress().split("@");
            // An address made only of "@" characters splits to an empty array, and this check then
            // leaves the nickname unset.
            if (split.length > 0) {
                nickName = split[0];
                person.setNickName(nickName);
            }
        }
        String emailAddress = person.getEmailAddress();
        // The name and the "<address>" part share one text size but use different colour
        // resources.
        Spannable spannable = SpannableBuilder.create(context)
                .append(nickName, R.dimen.sp_14, R.color.clo_333333)
                .append("<" + emailAddress + ">", R.dimen.sp_14, R.color.clo_90949D)
                .build();
        viewHolder.nameView.setText(spannable);
        // Only the last row hides its divider. The else branch is needed because a recycled row
        // may still have the divider hidden.
        if (position == getCount() - 1) {
            //最后一条
            viewHolder.bottomLine.setVisibility(View.GONE);
        } else {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * An inner class, so it reads and replaces the adapter's own mList and snapshot.
     */
    public class EmailPersonFilter extends Filter {
        public EmailPersonFilter() {
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // The snapshot is taken from whatever mList holds on the first pass.
            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<>(mList);
            }
            // An empty query returns the snapshot list itself, not a copy, so every row comes
            // back.
            if (constraint == null || constraint.length() == 0) {
                final ArrayList<EmailPerson> list = mUnfilteredData;
                filterResults.values = list;
                filterResults.count = list.size();
            } else {
                // The typed text, nickname and address are all lowercased. They are matched
                // by substring and not by prefix.
                String prefixString = constraint.toString().toLowerCase();

                final ArrayList<EmailPerson> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();

                // Sized for the case where every entry matches.
                final ArrayList<EmailPerson> newValues = new ArrayList<EmailPerson>(count);

                for (int i = 0; i < count; i++) {
                    final EmailPerson value = unfilteredValues.get(i);
                    // Null entries are skipped. Because of the else-if, a person whose nickname
                    // and address both match is added once. For example, "ann" matches the
                    // nickname "Joanne".
                    if (value != null) {
                        if (value.getNickName() != null && value.getNickName().toLowerCase().contains(prefixString)) {
                            newValues.add(value);
                        } else if (value.getEmailAddress() != null && value.getEmailAddress().toLowerCase().contains(prefixString)) {
                            newValues.add(value);
                        }
                    }
                }

                filterResults.values = newValues;
                filterResults.count = newValues.size();
            }

            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            mList = (List<EmailPerson>) results.values;
            // A non-empty result refreshes the rows. An empty one invalidates the adapter instead.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
    /**
     * Kept in each row's tag so getView looks up its child views only once per row.
     */
    public static class ViewHolder {
        public TextView nameView;
        public View bottomLine;
    }

}

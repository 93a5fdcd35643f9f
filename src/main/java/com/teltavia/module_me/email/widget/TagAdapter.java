/*
 * An array adapter of email tag suggestions that draws each tag's formatted value into a TextView
 * of the given layout. keepObject decides which tags survive filtering: the first typed character
 * must equal the tag's prefix character, and the rest must be a case-insensitive start of the
 * tag's value.
 */
package com.teltavia.module_me.email.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.teltavia.common_core.bean.EmailTag;
import com.teltavia.common_core.widget.tokenautocomplete.FilteredArrayAdapter;
import com.teltavia.module_me.R;

public class TagAdapter extends FilteredArrayAdapter<EmailTag> {

    private @LayoutRes int layoutId;

    public TagAdapter(Context context, @LayoutRes int resource, EmailTag[] emails) {
        super(context, resource, emails);
        // Kept because getView inflates rows itself.
        layoutId = resource;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Reuses the recycled row when one is given and inflates a new one only otherwise.
        if(convertView == null) {
            LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = l.inflate(layoutId, parent, false);
        }

        EmailTag p = getItem(position);
        ((TextView)convertView.findViewById(R.id.value)).setText(p.getFormattedValue());

        return convertView;
    }

    @Override
    public boolean keepObject(EmailTag email, String s) {
        // Always cast prefixes to lowercase!
        s = s.toLowerCase();
        // "#Wo" lowercases to "#wo", so a tag with prefix '#' and value "Work" is kept, because
        // "work" starts with "wo". Typing only "#" leaves an empty remainder, which every value
        // starts with, so every tag with that prefix is kept.
        return email.getPrefix() == s.charAt(0) && email.getValue().toLowerCase().startsWith(s.substring(1, s.length()));

    }
}

/*
 * Token field for tags: each tag becomes a chip inflated from the contact token layout, with its
 * formatted value as the text.
 */
package com.teltavia.module_me.email.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavia.common_core.bean.EmailTag;
import com.teltavia.common_core.widget.tokenautocomplete.TokenCompleteTextView;
import com.teltavia.module_me.R;

public class EmailTagCompletionView extends TokenCompleteTextView<EmailTag> {
    public EmailTagCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getViewForObject(EmailTag tag) {
        LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        TextView view = (EmailTokenTextView) l.inflate(R.layout.email_contact_token, (ViewGroup) getParent(), false);

        view.setText(tag.getFormattedValue());
        return view;
    }

    @Override
    public EmailTag defaultObject(String completionText) {
        // A single character yields no tag. Longer text splits into its first character and the
        // rest, so "#work" gives '#' and "work".
        if (completionText.length() == 1) return null;
        else return new EmailTag(completionText.charAt(0), completionText.substring(1, completionText.length()));
    }
}

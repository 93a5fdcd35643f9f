/*
 * Adapter for the contact suggestion list: each row shows a display name followed by the address
 * as two differently styled spans, and the row divider is hidden on the last item. keepObject
 * returns true for every person and every mask.
 */
package com.teltavia.module_me.email.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.utils.TextUtils;
import com.teltavia.common_core.bean.EmailPerson;
import com.teltavia.common_core.utils.SpannableBuilder;
import com.teltavia.common_core.widget.tokenautocomplete.FilteredArrayAdapter;
import com.teltavia.module_me.R;

import java.util.ArrayList;

public class PersonAdapter extends FilteredArrayAdapter<EmailPerson> {
    @LayoutRes
    private int layoutId;

    public PersonAdapter(Context context, @LayoutRes int layoutId, ArrayList<EmailPerson> people) {
        super(context, layoutId, people);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        // Recycled rows are reused; only a null convertView is inflated.
        if (convertView == null) {
            LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = l.inflate(layoutId, parent, false);
        }

        EmailPerson p = getItem(position);
        TextView tv_name = convertView.findViewById(R.id.tv_name);

        View view_LineBottom=convertView.findViewById(R.id.view_line_bottom);
        String displayString = p.getNickName();
        if (TextUtils.isEmpty(displayString)){
            String TempEmail=p.getEmailAddress();

            String[] split = TempEmail.split("@");
            if (split.length>0){

                displayString=split[0];

            }
        }
        String emailAdress=p.getEmailAddress();
        tv_name.setText(SpannableBuilder.create(getContext())
                .append(displayString, R.dimen.sp_14, R.color.clo_333333)
                .append(emailAdress, R.dimen.sp_14, R.color.clo_90949D).build());
        // The divider is set on every bind because a recycled row may still carry the previous
        // row's visibility.
        if (position==getCount()-1){
            view_LineBottom.setVisibility(View.GONE);
        }else {
            view_LineBottom.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    @Override
    public boolean keepObject(EmailPerson p, @Nullable String mask) {
        return true;
    }
}

/*
 * Chip text view whose left icon and background reflect a contact type string. setLeftIcon applies
 * the normal look and records the type. setSelected switches to a selected icon set and, on
 * deselect, restores the normal look through setLeftIcon, so the two methods share mType.
 */
package com.teltavia.module_me.email.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.teltavia.module_me.R;

public class EmailTokenTextView extends AppCompatTextView {
    /**
     * Written only by setLeftIcon, while setSelected switches on it, so setLeftIcon has to run
     * before a chip is selected or deselected.
     */
    private  String mType;

    public EmailTokenTextView(Context context) {
        super(context);
    }

    public EmailTokenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Codes "-1" through "8" each pick an icon, and only "-1" also gets the error background. Any
     * other string, such as "9", gets the error icon with the normal background. The drawable is
     * placed on the left at its own size, and the other sides are cleared.
     */
    public void setLeftIcon(@NonNull String type){
        mType=type;
        switch (type){
            case "-1":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_ms_error, 0, 0, 0);//设置 图标
                setBackgroundResource(R.drawable.mail_contact_error_select_bg);//设置 背景图片
                break;
            case "0":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_ms, 0, 0, 0);//设置 图标
                setBackgroundResource(R.drawable.mail_contact_select_bg);//设置 背景图片
                break;
            case "1":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_gh_customer, 0, 0, 0);//设置 图标
                setBackgroundResource(R.drawable.mail_contact_select_bg);//设置 背景图片
                break;
            case "2":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_wd_customer, 0, 0, 0);//设置 图标
                setBackgroundResource(R.drawable.mail_contact_select_bg);//设置 背景图片
                break;
            case "3":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_tr_customer, 0, 0, 0);//设置 图标
                setBackgroundResource(R.drawable.mail_contact_select_bg);//设置 背景图片
                break;
            // Codes "1" to "3" and "4" to "6" each have their own icon here, while setSelected
            // shares one selected icon per group.
            case "4":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_gh_clue, 0, 0, 0);//设置 图标
                setBackgroundResource(R.drawable.mail_contact_select_bg);//设置 背景图片
                break;
            case "5":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_wd_clue, 0, 0, 0);//设置 图标
                setBackgroundResource(R.drawable.mail_contact_select_bg);//设置 背景图片
                break;
            case "6":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_tr_clue, 0, 0, 0);//设置 图标
                setBackgroundResource(R.drawable.mail_contact_select_bg);//设置 背景图片
                break;
            case "7":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_ts_gary, 0, 0, 0);//设置 图标
                setBackgroundResource(R.drawable.mail_contact_select_bg);//设置 背景图片
                break;
            case "8":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_txl_gray, 0, 0, 0);//设置 图标
                setBackgroundResource(R.drawable.mail_contact_select_bg);//设置 背景图片
                break;
                default:
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_ms_error, 0, 0, 0);//设置 图标
                    setBackgroundResource(R.drawable.mail_contact_select_bg);//设置 背景图片
                    break;

        }
    }
    @Override
    public void setSelected(boolean isSelected) {
        // The platform selected state is updated first, then the drawables are swapped to match
        // it.
        super.setSelected(isSelected);
        if (isSelected){
            // Selected icons are grouped: "1" to "3" share one, "4" to "6" share another, and "7"
            // and "8" swap their gray icons for white ones. "-1" keeps its error background while
            // selected.
            switch (mType){
                case "-1":
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_select_ms, 0, 0, 0);//设置 图标
                    setBackgroundResource(R.drawable.mail_contact_error_select_bg);//设置 背景图片
                    break;
                case "0":
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_select_ms, 0, 0, 0);//设置 图标
                    setBackgroundResource(R.drawable.mail_contact_select_bg);//设置 背景图片
                    break;
                case "1":case "2":case "3":
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_select_customer, 0, 0, 0);//设置 图标
                    setBackgroundResource(R.drawable.mail_contact_select_bg);//设置 背景图片
                    break;
                case "4":case "5":case "6":
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_select_clue, 0, 0, 0);//设置 图标
                    setBackgroundResource(R.drawable.mail_contact_select_bg);//设置 背景图片
                    break;

                case "7":
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_ts_white, 0, 0, 0);//设置 图标
                    setBackgroundResource(R.drawable.mail_contact_select_bg);//设置 背景图片
                    break;
                case "8":
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_txl_white, 0, 0, 0);//设置 图标
                    setBackgroundResource(R.drawable.mail_contact_select_bg);//设置 背景图片
                    break;
                // Unknown types fall back to the same selected icon as "0" and "-1".
                default:
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_select_ms, 0, 0, 0);//设置 图标
                    setBackgroundResource(R.drawable.mail_contact_select_bg);//设置 背景图片
                    break;

            }
        }else {
            // Deselecting reapplies the unselected look for the stored type.
            setLeftIcon(mType);
        }
    }
}

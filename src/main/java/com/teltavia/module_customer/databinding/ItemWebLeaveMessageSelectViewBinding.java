/*
 * Binds item_web_leave_message_select_view, a selectable row with a LinearLayout root, a
 * right-side ImageView and two text views for a name and a number. inflate produces the root and
 * bind resolves iv_right_select, tv_name and tv_number in that order, with the root also serving
 * as llSelect. Any missing child stops binding and is reported by its resource name.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

/**
 * 客户管理 留言
 */
public final class ItemWebLeaveMessageSelectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRightSelect;

  /**
   * Same object as rootView, exposed under its own name.
   */
  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNumber;

  private ItemWebLeaveMessageSelectViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRightSelect, @NonNull LinearLayout llSelect,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNumber) {
    this.rootView = rootView;
    this.ivRightSelect = ivRightSelect;
    this.llSelect = llSelect;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebLeaveMessageSelectViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Example: if iv_right_select is missing, the break happens at once, the llSelect cast never
    // runs, and the message names iv_right_select.
    missingId: {
      id = R.id.iv_right_select;
      ImageView ivRightSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSelect == null) {
        break missingId;
      }

      // This cast sits between the lookups, so it runs only after iv_right_select was found. A
      // wrong root type then throws ClassCastException instead of a missing-view error.
      LinearLayout llSelect = (LinearLayout) rootView;

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemWebLeaveMessageSelectViewBinding((LinearLayout) rootView, ivRightSelect,
          llSelect, tvName, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWebLeaveMessageSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebLeaveMessageSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build the root's layout params. The next step attaches
    // it, so root stays the item view.
    View root = inflater.inflate(R.layout.item_web_leave_message_select_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the item_customer_xunpan_big_edittext_view layout, a LinearLayout root holding a
 * ClearEditText and a TextView, to a holder with one field per child. Inflating always goes
 * through bind, which returns a holder only when both children are found.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.module_customer.R;

public final class ItemCustomerXunpanBigEdittextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etInputText;

  @NonNull
  public final TextView tvText;

  private ItemCustomerXunpanBigEdittextViewBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etInputText, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.etInputText = etInputText;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerXunpanBigEdittextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerXunpanBigEdittextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes this return the item root, the view bind searches.
    View root = inflater.inflate(R.layout.item_customer_xunpan_big_edittext_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerXunpanBigEdittextViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.et_input_text;
      ClearEditText etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      // Reached only when et_input_text was found, so a failure here always reports tv_text.
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ItemCustomerXunpanBigEdittextViewBinding((LinearLayout) rootView, etInputText,
          tvText);
    }
    // id holds whichever of the two lookups failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose LinearLayout root has no children that the binding needs to reference, so
 * the holder carries only the root. inflate builds the tree and bind wraps it after a null check.
 * bind does no lookups by id, so this binding has no missing-view error path.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.module_customer.R;

/**
 * A view binding class for the root node of the layout {@code item_customer_xunpan_show_select_contact_view.xml}.
 */
public final class ItemCustomerXunpanShowSelectContactViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemCustomerXunpanShowSelectContactViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerXunpanShowSelectContactViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerXunpanShowSelectContactViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; addView attaches afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_customer_xunpan_show_select_contact_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerXunpanShowSelectContactViewBinding bind(@NonNull View rootView) {
    // Needed because @NonNull is not checked at runtime and casting null succeeds, which would
    // otherwise store a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout; any other type throws ClassCastException here.
    return new ItemCustomerXunpanShowSelectContactViewBinding((LinearLayout) rootView);
  }
}

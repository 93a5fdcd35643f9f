/*
 * Gives typed access to the root ConstraintLayout of an inflated search result item, which exposes
 * no child views. Both inflate overloads load item_customer_search_result_view and pass the root
 * to bind, which only checks and casts it.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltavia.module_customer.R;

public final class ItemCustomerSearchResultViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemCustomerSearchResultViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerSearchResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerSearchResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_customer_search_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerSearchResultViewBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure checked here, and the message is just
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is another layout type.
    return new ItemCustomerSearchResultViewBinding((ConstraintLayout) rootView);
  }
}

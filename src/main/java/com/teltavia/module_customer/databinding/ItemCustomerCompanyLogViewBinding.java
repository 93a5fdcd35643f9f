/*
 * Wraps the item_customer_company_log_view layout, whose root is a single AppCompatTextView with
 * no children. bind therefore searches for nothing: it checks for null and casts, so the root and
 * tvLog are one object.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.teltavia.module_customer.R;

public final class ItemCustomerCompanyLogViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * This is the same view that getRoot returns. The layout has no separate child text view.
   */
  @NonNull
  public final AppCompatTextView tvLog;

  private ItemCustomerCompanyLogViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvLog) {
    this.rootView = rootView;
    this.tvLog = tvLog;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerCompanyLogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerCompanyLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Adding the view waits for the flag check below.
    View root = inflater.inflate(R.layout.item_customer_company_log_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerCompanyLogViewBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the id lookups the other bindings use. The check
    // names the argument, since there is no child id to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here. Nothing is looked up by id.
    AppCompatTextView tvLog = (AppCompatTextView) rootView;

    return new ItemCustomerCompanyLogViewBinding((AppCompatTextView) rootView, tvLog);
  }
}

/*
 * Gives typed access to an inflated quick-search item: a root LinearLayout holding one
 * AppCompatTextView. Both inflate overloads load item_customer_search_quick_view and pass the root
 * to bind, the only caller of the private constructor.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemCustomerSearchQuickViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvInput;

  private ItemCustomerSearchQuickViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvInput) {
    this.rootView = rootView;
    this.tvInput = tvInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerSearchQuickViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerSearchQuickViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_customer_search_quick_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerSearchQuickViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // tv_input is the sole lookup, so any failure names it.
      id = R.id.tv_input;
      AppCompatTextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw.
      return new ItemCustomerSearchQuickViewBinding((LinearLayout) rootView, tvInput);
    }
    // Turns the id into its resource name, such as one ending in id/tv_input, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to an inflated search history item: a root LinearLayout with an image view
 * and a text view. Both inflate overloads load item_customer_search_history_view and pass the root
 * to bind. bind resolves the two children and alone calls the private constructor.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemCustomerSearchHistoryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatTextView tvHistory;

  private ItemCustomerSearchHistoryViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatTextView tvHistory) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerSearchHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerSearchHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_customer_search_history_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerSearchHistoryViewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // iv_delete is looked up before tv_history, so with both missing the error names iv_delete.
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_history;
      AppCompatTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ItemCustomerSearchHistoryViewBinding((LinearLayout) rootView, ivDelete,
          tvHistory);
    }
    // Resolves the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

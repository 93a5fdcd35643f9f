/*
 * Binds a small inflated row: a LinearLayout root with a single title text view. The inflate
 * overloads build the tree and call bind, which checks only that tv_title exists. The missing-view
 * error can therefore only ever name that one id.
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

/**
 * Layout bindings for "item_select_associated_customer_view.xml".
 *
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #bind(View)
 */
public final class ItemSelectAssociatedCustomerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemSelectAssociatedCustomerViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAssociatedCustomerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller gets a detached row and must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAssociatedCustomerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params here; attaching happens below, so the method
    // returns the row rather than the parent.
    View root = inflater.inflate(R.layout.item_select_associated_customer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAssociatedCustomerViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Nothing checks the root's type before this cast, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemSelectAssociatedCustomerViewBinding((LinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to an inflated rating bar item: a root FrameLayout holding an AndRatingBar
 * and a text view. Both inflate overloads load item_customer_info_show_rating_bar_view and pass
 * the root to bind. bind looks up the two children and is the only caller of the private
 * constructor.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.common_core.widget.ratingbar.AndRatingBar;
import com.teltavia.module_customer.R;

public final class ItemCustomerInfoShowRatingBarViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AndRatingBar ratingbar;

  @NonNull
  public final AppCompatTextView tvTip;

  private ItemCustomerInfoShowRatingBarViewBinding(@NonNull FrameLayout rootView,
      @NonNull AndRatingBar ratingbar, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.ratingbar = ratingbar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerInfoShowRatingBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerInfoShowRatingBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root from
    // that container. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_customer_info_show_rating_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerInfoShowRatingBarViewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // ratingbar is looked up first, so if both children are missing the error names ratingbar.
      id = R.id.ratingbar;
      AndRatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemCustomerInfoShowRatingBarViewBinding((FrameLayout) rootView, ratingbar, tvTip);
    }
    // Builds the message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

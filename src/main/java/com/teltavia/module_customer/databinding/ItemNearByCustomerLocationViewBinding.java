/*
 * Wraps the item_near_by_customer_location_view layout so callers reach its root ConstraintLayout
 * and four child views through typed fields instead of repeated id lookups. Both inflate overloads
 * end in bind, which finds each required child by id and throws if any is absent. Only bind builds
 * instances, and their fields never change afterwards.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemNearByCustomerLocationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills this field by casting the root itself, so a change made
   * through csParent is a change to the root view.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final AppCompatTextView tvNavigation;

  @NonNull
  public final TextView tvTitle;

  private ItemNearByCustomerLocationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull TextView tvDesc, @NonNull TextView tvIndex,
      @NonNull AppCompatTextView tvNavigation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.tvDesc = tvDesc;
    this.tvIndex = tvIndex;
    this.tvNavigation = tvNavigation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNearByCustomerLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearByCustomerLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false stops
    // it from attaching; attaching is then done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_near_by_customer_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearByCustomerLocationViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The cast throws ClassCastException before any child lookup if the root is not a
      // ConstraintLayout.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      // Children are checked in the order desc, index, navigation, title, so when several are
      // missing only the first in that order is reported.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_navigation;
      AppCompatTextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNearByCustomerLocationViewBinding((ConstraintLayout) rootView, csParent,
          tvDesc, tvIndex, tvNavigation, tvTitle);
    }
    // Reached only through a break, with id still holding the id that failed; getResourceName
    // turns that number into its resource name so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

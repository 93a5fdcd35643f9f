/*
 * Binds the same pair of children as the LinearLayout-rooted rating binding, an AndRatingBar and a
 * title TextView, but for a layout whose root is a FrameLayout. inflate creates the view tree and
 * hands it to bind. bind finds both children by id and wraps them, together with the root, in a
 * holder whose fields never change. Only bind can build an instance, because the constructor is
 * private.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.common_core.widget.ratingbar.AndRatingBar;
import com.teltavia.module_customer.R;

/**
 * A view binding class for the root node of the layout {@code item_customer_xunpan_rating_bar_view.xml}.
 */
public final class ItemCustomerXunpanRatingBarViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AndRatingBar ratingbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that the non-null fields are only filled after bind has checked each lookup.
   */
  private ItemCustomerXunpanRatingBarViewBinding(@NonNull FrameLayout rootView,
      @NonNull AndRatingBar ratingbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ratingbar = ratingbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerXunpanRatingBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerXunpanRatingBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching goes through addView, so
    // attachToParent set to true with a null parent throws.
    View root = inflater.inflate(R.layout.item_customer_xunpan_rating_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerXunpanRatingBarViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Storing id before each lookup lets the shared error path below report exactly which child,
    // ratingbar or tv_title, was missing, with ratingbar reported if both are.
    missingId: {
      id = R.id.ratingbar;
      AndRatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even when both children
      // were found.
      return new ItemCustomerXunpanRatingBarViewBinding((FrameLayout) rootView, ratingbar, tvTitle);
    }
    // getResourceName turns the stored numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

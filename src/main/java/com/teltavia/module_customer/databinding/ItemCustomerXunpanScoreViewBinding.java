/*
 * Wraps a layout whose root is itself a CustomScoreView. bind does no lookups by id; it casts the
 * root, so getRoot() and customScoreView refer to one object.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.module_customer.R;
import com.teltavia.module_customer.widget.CustomScoreView;

/**
 * A view binding class for the root node of the layout {@code item_customer_xunpan_score_view.xml}.
 */
public final class ItemCustomerXunpanScoreViewBinding implements ViewBinding {
  @NonNull
  private final CustomScoreView rootView;

  @NonNull
  public final CustomScoreView customScoreView;

  private ItemCustomerXunpanScoreViewBinding(@NonNull CustomScoreView rootView,
      @NonNull CustomScoreView customScoreView) {
    this.rootView = rootView;
    this.customScoreView = customScoreView;
  }

  @Override
  @NonNull
  public CustomScoreView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerXunpanScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerXunpanScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching goes through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_customer_xunpan_score_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerXunpanScoreViewBinding bind(@NonNull View rootView) {
    // This explicit check is needed because @NonNull is not enforced and a cast of null would not
    // throw, which would leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CustomScoreView fails here with ClassCastException.
    CustomScoreView customScoreView = (CustomScoreView) rootView;

    return new ItemCustomerXunpanScoreViewBinding((CustomScoreView) rootView, customScoreView);
  }
}

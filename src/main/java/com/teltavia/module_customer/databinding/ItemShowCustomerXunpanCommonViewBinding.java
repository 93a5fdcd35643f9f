/*
 * Wraps item_show_customer_xunpan_common_view, whose FrameLayout root holds one CustomCommonView
 * from the shared core widgets. inflate builds the tree and passes its root to bind. bind finds
 * the single child and fails at once with the missing id's resource name if the child is absent.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.common_core.widget.CustomCommonView;
import com.teltavia.module_customer.R;

/**
 * 顾客询盘 通用
 */
public final class ItemShowCustomerXunpanCommonViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomCommonView cusView;

  private ItemShowCustomerXunpanCommonViewBinding(@NonNull FrameLayout rootView,
      @NonNull CustomCommonView cusView) {
    this.rootView = rootView;
    this.cusView = cusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowCustomerXunpanCommonViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Only one child is required, so the error path can only ever report cus_view.
    missingId: {
      id = R.id.cus_view;
      CustomCommonView cusView = ViewBindings.findChildViewById(rootView, id);
      if (cusView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, and any other root type throws
      // ClassCastException.
      return new ItemShowCustomerXunpanCommonViewBinding((FrameLayout) rootView, cusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemShowCustomerXunpanCommonViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowCustomerXunpanCommonViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the item view itself while still taking
    // layout params from parent. bind then searches the item and not the parent.
    View root = inflater.inflate(R.layout.item_show_customer_xunpan_common_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

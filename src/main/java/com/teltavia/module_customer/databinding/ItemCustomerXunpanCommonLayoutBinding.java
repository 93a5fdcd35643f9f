/*
 * Binds the item_customer_xunpan_common_layout layout, whose FrameLayout root is the only view it
 * exposes. bind looks up no children: it checks the root for null and uses that root as flContent
 * too.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.module_customer.R;

public final class ItemCustomerXunpanCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  private ItemCustomerXunpanCommonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerXunpanCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerXunpanCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_customer_xunpan_common_layout, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerXunpanCommonLayoutBinding bind(@NonNull View rootView) {
    // With no id lookups, this null check is the only failure reported by message; a root that is
    // not a FrameLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flContent is the root itself, not a child, so getRoot and flContent return the same
    // FrameLayout and anything added to flContent goes straight into the root.
    FrameLayout flContent = (FrameLayout) rootView;

    return new ItemCustomerXunpanCommonLayoutBinding((FrameLayout) rootView, flContent);
  }
}

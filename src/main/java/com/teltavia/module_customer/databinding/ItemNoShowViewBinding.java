/*
 * Binds the item_no_show_view layout, whose root is a FrameLayout with no child views kept, so the
 * binding holds only that root and getRoot returns it.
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

public final class ItemNoShowViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemNoShowViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // to parent by hand, so parent must not be null then.
    View root = inflater.inflate(R.layout.item_no_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoShowViewBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView; a non-null view that is
    // not a FrameLayout fails the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNoShowViewBinding((FrameLayout) rootView);
  }
}

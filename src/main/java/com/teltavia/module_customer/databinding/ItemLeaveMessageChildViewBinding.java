/*
 * Binds the item_leave_message_child_view layout, whose whole content is a single
 * AppCompatTextView that is both the root and tvDesc, so bind performs no child lookups.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.teltavia.module_customer.R;

public final class ItemLeaveMessageChildViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final AppCompatTextView tvDesc;

  private ItemLeaveMessageChildViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaveMessageChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaveMessageChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only through addView when the flag is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_leave_message_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaveMessageChildViewBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and yield a holder with null fields.
    // Here it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView tvDesc = (AppCompatTextView) rootView;

    return new ItemLeaveMessageChildViewBinding((AppCompatTextView) rootView, tvDesc);
  }
}

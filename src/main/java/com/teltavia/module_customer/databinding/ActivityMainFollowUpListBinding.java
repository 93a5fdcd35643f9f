/*
 * Wraps the inflated activity_main_follow_up_list layout, whose root is itself the FrameLayout
 * exposed as flParent. Callers either use the two inflate methods or hand an existing view to
 * bind. The one-argument inflate passes no parent and no attachment.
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

public final class ActivityMainFollowUpListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flParent;

  private ActivityMainFollowUpListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flParent) {
    this.rootView = rootView;
    this.flParent = flParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFollowUpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFollowUpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_follow_up_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFollowUpListBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null view is rejected here with a
    // NullPointerException naming the parameter rather than failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; the cast throws ClassCastException if the root is not a
    // FrameLayout.
    FrameLayout flParent = (FrameLayout) rootView;

    return new ActivityMainFollowUpListBinding((FrameLayout) rootView, flParent);
  }
}

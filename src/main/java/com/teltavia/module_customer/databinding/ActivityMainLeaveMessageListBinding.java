/*
 * Binds the activity_main_leave_message_list layout to a holder whose single field, flParent, is
 * the root FrameLayout itself. Creation runs inflate, then an optional addView, then bind. bind
 * alone can wrap a view already inflated elsewhere.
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

public final class ActivityMainLeaveMessageListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flParent;

  private ActivityMainLeaveMessageListBinding(@NonNull FrameLayout rootView,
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
  public static ActivityMainLeaveMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLeaveMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater) reaches here with parent null and attachToParent false, so the
    // root is inflated without layout params from any parent and is left detached.
    View root = inflater.inflate(R.layout.activity_main_leave_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLeaveMessageListBinding bind(@NonNull View rootView) {
    // Checked explicitly because the annotation does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flParent = (FrameLayout) rootView;

    return new ActivityMainLeaveMessageListBinding((FrameLayout) rootView, flParent);
  }
}

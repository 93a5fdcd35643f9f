/*
 * Holds a typed reference to the activity_main_follow_up_plan_list layout, whose single bound view
 * is its root FrameLayout. inflate builds the view tree and then calls bind, so every path to an
 * instance passes through the same null check and cast.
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

public final class ActivityMainFollowUpPlanListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flParent;

  private ActivityMainFollowUpPlanListBinding(@NonNull FrameLayout rootView,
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
  public static ActivityMainFollowUpPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFollowUpPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by addView after inflation rather than by the inflater. A true
    // flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_main_follow_up_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFollowUpPlanListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flParent = (FrameLayout) rootView;

    // The same object fills both fields.
    return new ActivityMainFollowUpPlanListBinding((FrameLayout) rootView, flParent);
  }
}

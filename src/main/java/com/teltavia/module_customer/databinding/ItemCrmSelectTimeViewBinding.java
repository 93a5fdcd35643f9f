/*
 * Gives typed access to the item_crm_select_time_view layout, which has the same shape as the
 * filter-time item: a LinearLayout root with title, start and end text views. Callers inflate the
 * layout or pass an existing root to bind. Every path checks that all three text views exist
 * before it builds the immutable holder. Because the root is cast to LinearLayout when bind
 * starts, a root of any other class fails at once with ClassCastException.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemCrmSelectTimeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is the root view under a second name, so changing it changes getRoot as well.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  private ItemCrmSelectTimeViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llParent, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmSelectTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmSelectTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attach is left false so that attaching stays
    // under the caller's control.
    View root = inflater.inflate(R.layout.item_crm_select_time_view, parent, false);
    // Requires a non-null parent whenever the flag is true. The one-argument inflate always passes
    // false with a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmSelectTimeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws here, before
      // any missing child could be reported.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_end_time;
      // A missing tv_end_time breaks out at once, and tv_start_time and tv_title are then never
      // looked up.
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCrmSelectTimeViewBinding((LinearLayout) rootView, llParent, tvEndTime,
          tvStartTime, tvTitle);
    }
    // The label's break skips the return, so this failure path runs only when a lookup came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the add-customer row in the follow-up plan form, a
 * ConstraintLayout root with an image, two text views and a bottom line. inflate builds the tree
 * and then calls bind. bind finds each required child by id, stops at the first one that is absent
 * and throws an error naming it. Nothing is cached or shared; each call creates a new, immutable
 * holder.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemAddFollowupPlanAddCustomerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under the root's own id.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final AppCompatTextView tvSelect;

  @NonNull
  public final View viewLineBottom;

  private ItemAddFollowupPlanAddCustomerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull ImageView ivRight, @NonNull TextView tvLeft,
      @NonNull AppCompatTextView tvSelect, @NonNull View viewLineBottom) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.ivRight = ivRight;
    this.tvLeft = tvLeft;
    this.tvSelect = tvSelect;
    this.viewLineBottom = viewLineBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFollowupPlanAddCustomerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFollowupPlanAddCustomerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so parent only supplies layout params; attaching is
    // done below as a separate step.
    View root = inflater.inflate(R.layout.item_add_followup_plan_add_customer_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, so a parent is required whenever
      // attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddFollowupPlanAddCustomerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the csParent view, so rootView must be a ConstraintLayout or this cast
      // throws ClassCastException.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.iv_right;
      // findChildViewById searches the root's descendants; id is set before each lookup so that a
      // failed lookup leaves the missing id behind.
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      return new ItemAddFollowupPlanAddCustomerViewBinding((ConstraintLayout) rootView, csParent,
          ivRight, tvLeft, tvSelect, viewLineBottom);
    }
    // Runs only after a break; if tv_left were absent, id still holds R.id.tv_left and the message
    // names its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

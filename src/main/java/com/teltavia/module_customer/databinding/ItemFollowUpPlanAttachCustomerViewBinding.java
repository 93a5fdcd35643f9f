/*
 * Holds the views of the item_follow_up_plan_attach_customer_view layout, whose root also fills
 * the csParent field. inflate turns the layout into views and delegates to bind. bind casts the
 * root, then requires three text views by id and throws, naming the first one that is missing.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemFollowUpPlanAttachCustomerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvStatus;

  private ItemFollowUpPlanAttachCustomerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull TextView tvName, @NonNull TextView tvOk,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.tvName = tvName;
    this.tvOk = tvOk;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowUpPlanAttachCustomerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowUpPlanAttachCustomerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follow_up_plan_attach_customer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowUpPlanAttachCustomerViewBinding bind(@NonNull View rootView) {
    // The root layout itself is the csParent view.
    ConstraintLayout csParent = (ConstraintLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even if every child id exists. The child search only looks below the
    // root, which is why csParent is taken from the root directly.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemFollowUpPlanAttachCustomerViewBinding((ConstraintLayout) rootView, csParent,
          tvName, tvOk, tvStatus);
    }
    // Reports the id held when the block was left. For example, if tv_name was found but tv_ok was
    // not, the message names tv_ok and tv_status is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_follow_up_plan_list_view layout, a ConstraintLayout root holding five
 * AppCompatTextView children. Both inflate methods build the view tree and pass its root to bind.
 * bind resolves the five children in a fixed order and returns one immutable holder, so callers
 * reach each view through a field rather than repeated id searches.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemFollowUpPlanListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All five text fields are final and non-null once construction succeeds; bind never builds a
   * partial holder.
   */
  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final AppCompatTextView tvExecutor;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvStatus;

  private ItemFollowUpPlanListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvCreateTime,
      @NonNull AppCompatTextView tvExecutor, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
    this.tvExecutor = tvExecutor;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowUpPlanListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowUpPlanListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false applies the parent's layout params. The manual
    // addView below keeps attaching optional and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_follow_up_plan_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowUpPlanListViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the missing view's id. The
    // lookups run in the order content, create time, executor, name, status, and the first absent
    // view stops the search.
    missingId: {
      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      AppCompatTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_executor;
      AppCompatTextView tvExecutor = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutor == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemFollowUpPlanListViewBinding((ConstraintLayout) rootView, tvContent,
          tvCreateTime, tvExecutor, tvName, tvStatus);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

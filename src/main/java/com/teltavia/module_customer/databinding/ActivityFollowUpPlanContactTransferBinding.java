package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.utils.sortlist.SideBar;
import com.teltavia.module_customer.R;

/**
 * Binding for the activity_follow_up_plan_contact_transfer layout. It holds 6 id'd views that code
 * reads.
 */
public abstract class ActivityFollowUpPlanContactTransferBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final TextView textDialog;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTopTitle;

  public ActivityFollowUpPlanContactTransferBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivClose, RecyclerView recyclerView, SideBar sidebar,
      TextView textDialog, TextView tvRight, TextView tvTopTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.sidebar = sidebar;
    this.textDialog = textDialog;
    this.tvRight = tvRight;
    this.tvTopTitle = tvTopTitle;
  }

  @NonNull
  public static ActivityFollowUpPlanContactTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFollowUpPlanContactTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowUpPlanContactTransferBinding>inflateInternal(inflater, R.layout.activity_follow_up_plan_contact_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFollowUpPlanContactTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFollowUpPlanContactTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityFollowUpPlanContactTransferBinding>inflateInternal(inflater, R.layout.activity_follow_up_plan_contact_transfer, null, false, component);
  }

  public static ActivityFollowUpPlanContactTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFollowUpPlanContactTransferBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_follow_up_plan_contact_transfer.
    return (ActivityFollowUpPlanContactTransferBinding)bind(component, view, R.layout.activity_follow_up_plan_contact_transfer);
  }
}

/*
 * Holds typed references to the close icon, list, side bar, dialog text, right-hand text and title
 * of the activity_customer_contact_transfer layout, with static factories that inflate or bind
 * that layout. The one- and three-argument inflate overloads and the one-argument bind add the
 * default component from DataBindingUtil. Each then delegates to an overload that calls
 * inflateInternal or ViewDataBinding.bind with the layout id. The six view fields are final and
 * set only in the constructor.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.utils.sortlist.SideBar;
import com.teltavia.module_customer.R;

public abstract class ActivityCustomerContactTransferBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final TextView textDialog;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Views arrive in field-name order (ivClose, recyclerView, sidebar, textDialog, tvRight,
   * tvTopTitle), so they must be passed that way; the first three arguments go to ViewDataBinding.
   */
  public ActivityCustomerContactTransferBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivClose, RecyclerView recyclerView, SideBar sidebar,
      TextView textDialog, AppCompatTextView tvRight, TextView tvTopTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.sidebar = sidebar;
    this.textDialog = textDialog;
    this.tvRight = tvRight;
    this.tvTopTitle = tvTopTitle;
  }

  @NonNull
  public static ActivityCustomerContactTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then the two-argument overload, which inflates with no parent
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomerContactTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerContactTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated
    // layout is added to root.
    return ViewDataBinding.<ActivityCustomerContactTransferBinding>inflateInternal(inflater, R.layout.activity_customer_contact_transfer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerContactTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerContactTransferBinding>inflateInternal(inflater, R.layout.activity_customer_contact_transfer, null, false, component);
  }

  public static ActivityCustomerContactTransferBinding bind(@NonNull View view) {
    // Binds an already inflated view, adding the default component first.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerContactTransferBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup uses the activity_customer_contact_transfer layout id, so the view must come from
    // that layout.
    return (ActivityCustomerContactTransferBinding)bind(component, view, R.layout.activity_customer_contact_transfer);
  }
}

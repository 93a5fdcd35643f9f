/*
 * Declares the binding for activity_modify_follow_status, holding the RecyclerView, TopBar and
 * AppCompatTextView that its subclass fills in. Inflate overloads without a component pass
 * DataBindingUtil's default component and end in ViewDataBinding.inflateInternal with this layout
 * id. The bind overloads likewise route through the inherited bind with the same id and cast the
 * result. The fields are final and set once in the constructor.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public abstract class ActivityModifyFollowStatusBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvClosedXp;

  public ActivityModifyFollowStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TopBar topBar,
      AppCompatTextView tvClosedXp) {
    // _localFieldCount is the number of observable local fields the subclass watches; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.tvClosedXp = tvClosedXp;
  }

  @NonNull
  public static ActivityModifyFollowStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModifyFollowStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyFollowStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyFollowStatusBinding>inflateInternal(inflater, R.layout.activity_modify_follow_status, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityModifyFollowStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This form backs the one-argument inflate. There is no root and no attachment, so the caller
    // must add getRoot to a container itself.
    return ViewDataBinding.<ActivityModifyFollowStatusBinding>inflateInternal(inflater, R.layout.activity_modify_follow_status, null, false, component);
  }

  public static ActivityModifyFollowStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyFollowStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the inherited bind which binding class to build for the view.
    return (ActivityModifyFollowStatusBinding)bind(component, view, R.layout.activity_modify_follow_status);
  }
}

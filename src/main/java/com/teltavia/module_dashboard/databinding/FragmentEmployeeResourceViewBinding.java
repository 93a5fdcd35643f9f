/*
 * Holds typed references to the views of the fragment_employee_resource_view layout and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * The overloads without a component argument look up the default binding component and forward to
 * the deprecated overloads that take one. Those overloads pass the layout id to ViewDataBinding's
 * bind or inflateInternal, which build the concrete subclass. The subclass hands every view to the
 * constructor, so each field is set once and then stays fixed.
 */
package com.teltavia.module_dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.hrv.HRecyclerView;
import com.teltavia.module_dashboard.R;

public abstract class FragmentEmployeeResourceViewBinding extends ViewDataBinding {
  @NonNull
  public final HRecyclerView hView;

  @NonNull
  public final ImageView ivPersonNext;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPerson;

  /**
   * Only subclasses call this. The component, root and local field count go to ViewDataBinding,
   * and each view argument must come from the same inflated layout as the root.
   */
  public FragmentEmployeeResourceViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HRecyclerView hView, ImageView ivPersonNext, LinearLayout llDate,
      LinearLayout llPerson, SmartRefreshLayout smartRefreshLayout, TextView tvDate,
      TextView tvPerson) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hView = hView;
    this.ivPersonNext = ivPersonNext;
    this.llDate = llDate;
    this.llPerson = llPerson;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvDate = tvDate;
    this.tvPerson = tvPerson;
  }

  public static FragmentEmployeeResourceViewBinding bind(@NonNull View view) {
    // Uses the default component set through DataBindingUtil, so the result matches what the
    // two-argument overload would give for that component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEmployeeResourceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root; when false, root can still
    // be used for the new view's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmployeeResourceViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view was inflated from fragment_employee_resource_view,
    // because the layout id picks which binding class is built.
    return (FragmentEmployeeResourceViewBinding)bind(component, view, R.layout.fragment_employee_resource_view);
  }

  @Deprecated
  @NonNull
  public static FragmentEmployeeResourceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step here, so the fields are filled before this method
    // returns.
    return ViewDataBinding.<FragmentEmployeeResourceViewBinding>inflateInternal(inflater, R.layout.fragment_employee_resource_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmployeeResourceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmployeeResourceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a container.
    return ViewDataBinding.<FragmentEmployeeResourceViewBinding>inflateInternal(inflater, R.layout.fragment_employee_resource_view, null, false, component);
  }
}

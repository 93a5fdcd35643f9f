/*
 * Abstract binding for the activity_new_add_customer layout. It exposes five views as public final
 * fields, filled in once by a subclass constructor. The static bind and inflate methods turn a
 * root view or a LayoutInflater into a binding. Each overload without a component argument
 * forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(). That twin hands the
 * layout id to ViewDataBinding's bind or inflateInternal and casts the result to this type.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;
import com.teltavia.module_customer.widget.CrmOcrBottomMoveView;

public abstract class ActivityNewAddCustomerBinding extends ViewDataBinding {
  @NonNull
  public final DrawableTextView dtvInputMore;

  @NonNull
  public final CrmOcrBottomMoveView ocrView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TopBar topBar;

  /**
   * Forwards the component, root and local field count to ViewDataBinding, then stores the view
   * references a subclass has already looked up; the fields are final, so they cannot be swapped
   * after construction.
   */
  public ActivityNewAddCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView dtvInputMore, CrmOcrBottomMoveView ocrView, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dtvInputMore = dtvInputMore;
    this.ocrView = ocrView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
  }

  public static ActivityNewAddCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewAddCustomerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id ties the lookup to activity_new_add_customer; the cast expects the returned
    // binding to belong to this layout.
    return (ActivityNewAddCustomerBinding)bind(component, view, R.layout.activity_new_add_customer);
  }

  @Deprecated
  @NonNull
  public static ActivityNewAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_new_add_customer and builds its binding in one step; root and attachToRoot
    // keep their usual LayoutInflater meaning.
    return (ActivityNewAddCustomerBinding)inflateInternal(inflater, R.layout.activity_new_add_customer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and attachToRoot false, so the view comes
    // back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityNewAddCustomerBinding)inflateInternal(inflater, R.layout.activity_new_add_customer, null, false, component);
  }
}

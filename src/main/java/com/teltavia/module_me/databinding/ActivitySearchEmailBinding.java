/*
 * Holds final references to four views of the activity_search_email layout, among them a
 * SwipeRecyclerView, and creates bindings by inflating that layout or by attaching to an existing
 * view. The short inflate and bind overloads add the default component from DataBindingUtil and
 * defer to the deprecated overloads, which name R.layout.activity_search_email to ViewDataBinding.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.module_me.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivitySearchEmailBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SwipeRecyclerView swiperRecyclerView;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * Parameters follow field-name order, not slot order, so tvCancel comes last even though its
   * slot is 2.
   */
  public ActivitySearchEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etSearch, SmartRefreshLayout smartRefreshLayout,
      SwipeRecyclerView swiperRecyclerView, AppCompatTextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.smartRefreshLayout = smartRefreshLayout;
    this.swiperRecyclerView = swiperRecyclerView;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static ActivitySearchEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false keeps the view detached but lets root supply layout
    // parameters.
    return ViewDataBinding.<ActivitySearchEmailBinding>inflateInternal(inflater, R.layout.activity_search_email, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new view stays detached.
    return ViewDataBinding.<ActivitySearchEmailBinding>inflateInternal(inflater, R.layout.activity_search_email, null, false, component);
  }

  public static ActivitySearchEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for views inflated from activity_search_email, because the layout id selects
    // the binding class that is cast here.
    return (ActivitySearchEmailBinding)bind(component, view, R.layout.activity_search_email);
  }
}

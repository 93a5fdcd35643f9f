/*
 * Keeps final references to ten views of the activity_search_account layout and offers static
 * factories that produce a binding either by inflating that layout or by attaching to a view
 * already inflated from it. The short inflate and bind overloads take the default binding
 * component from DataBindingUtil and forward to the deprecated overloads, which pass
 * R.layout.activity_search_account to ViewDataBinding. Each field is assigned once in the
 * constructor, so the concrete subclass must locate every view before calling super.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.module_me.R;

public abstract class ActivitySearchAccountBinding extends ViewDataBinding {
  @NonNull
  public final CardView cwFollowUpRecords;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivAllSelect;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final AppCompatTextView tvSend;

  /**
   * Views are assigned in the order they are passed. A subclass must cast each located view to the
   * declared type of the matching parameter, or construction fails with a ClassCastException.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public ActivitySearchAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cwFollowUpRecords, ClearEditText etSearch, ImageView ivAllSelect, LinearLayout llAll,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      AppCompatTextView tvCancel, TextView tvName, TextView tvNoData,
      AppCompatTextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cwFollowUpRecords = cwFollowUpRecords;
    this.etSearch = etSearch;
    this.ivAllSelect = ivAllSelect;
    this.llAll = llAll;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvNoData = tvNoData;
    this.tvSend = tvSend;
  }

  @NonNull
  public static ActivitySearchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, a non-null root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchAccountBinding>inflateInternal(inflater, R.layout.activity_search_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached and without layout
    // parameters taken from a parent.
    return ViewDataBinding.<ActivitySearchAccountBinding>inflateInternal(inflater, R.layout.activity_search_account, null, false, component);
  }

  public static ActivitySearchAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_search_account, since the
    // layout id picks which binding class is created.
    return (ActivitySearchAccountBinding)bind(component, view, R.layout.activity_search_account);
  }
}

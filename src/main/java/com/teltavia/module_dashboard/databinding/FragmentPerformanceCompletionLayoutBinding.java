/*
 * Declares typed, non-null references to the views of the performance completion layout, along
 * with the static entry points that build a binding for it. Each bind or inflate overload without
 * a component argument fetches DataBindingUtil's default component. It then forwards to a
 * deprecated overload that takes one, and that overload asks ViewDataBinding to bind or inflate
 * fragment_performance_completion_layout. A subclass supplies the concrete views through the
 * constructor, which passes the component, root and observable field count to ViewDataBinding
 * before storing each view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.module_dashboard.R;
import com.teltavia.module_dashboard.widget.PerformanceCompletionSelectView;

public abstract class FragmentPerformanceCompletionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout csWgTips;

  @NonNull
  public final ImageView ivMoney;

  @NonNull
  public final ImageView ivPersonNext;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llListColorTip;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PerformanceCompletionSelectView selectView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMbz;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvReceiveWcl;

  @NonNull
  public final TextView tvWcz;

  @NonNull
  public final TextView tvWwc;

  public FragmentPerformanceCompletionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout csWgTips, ImageView ivMoney, ImageView ivPersonNext,
      LinearLayout llDate, LinearLayout llListColorTip, LinearLayout llMoney, LinearLayout llPerson,
      RecyclerView recyclerView, PerformanceCompletionSelectView selectView,
      SmartRefreshLayout smartRefreshLayout, TextView tvDate, TextView tvMbz, TextView tvMoney,
      TextView tvName, TextView tvPerson, TextView tvReceiveWcl, TextView tvWcz, TextView tvWwc) {
    // The superclass must be initialised before any field is set. The view parameters are
    // positional and follow the alphabetical order of the field names, so a subclass has to pass
    // them in exactly that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.csWgTips = csWgTips;
    this.ivMoney = ivMoney;
    this.ivPersonNext = ivPersonNext;
    this.llDate = llDate;
    this.llListColorTip = llListColorTip;
    this.llMoney = llMoney;
    this.llPerson = llPerson;
    this.recyclerView = recyclerView;
    this.selectView = selectView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvDate = tvDate;
    this.tvMbz = tvMbz;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvPerson = tvPerson;
    this.tvReceiveWcl = tvReceiveWcl;
    this.tvWcz = tvWcz;
    this.tvWwc = tvWwc;
  }

  public static FragmentPerformanceCompletionLayoutBinding bind(@NonNull View view) {
    // The view must be the root of fragment_performance_completion_layout. The default component
    // is forwarded unchanged.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPerformanceCompletionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPerformanceCompletionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for this layout id, and the cast narrows its general
    // result to this class.
    return (FragmentPerformanceCompletionLayoutBinding)bind(component, view, R.layout.fragment_performance_completion_layout);
  }

  @Deprecated
  @NonNull
  public static FragmentPerformanceCompletionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the inflated view is
    // returned without being added to it.
    return ViewDataBinding.<FragmentPerformanceCompletionLayoutBinding>inflateInternal(inflater, R.layout.fragment_performance_completion_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPerformanceCompletionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPerformanceCompletionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated root gets no parent layout parameters and is
    // attached nowhere.
    return ViewDataBinding.<FragmentPerformanceCompletionLayoutBinding>inflateInternal(inflater, R.layout.fragment_performance_completion_layout, null, false, component);
  }
}

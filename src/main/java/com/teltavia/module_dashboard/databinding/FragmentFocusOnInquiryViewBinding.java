/*
 * Gives typed access to the views of the fragment_focus_on_inquiry_view layout, including a list,
 * a refresh container and a group of text views under csWgTips. Fragments obtain it through the
 * static bind and inflate overloads. The short overloads add the default component and delegate to
 * the deprecated ones, which pass the layout id to ViewDataBinding, and ViewDataBinding creates
 * the concrete subclass. Because every view is final and is set once in the constructor, callers
 * can keep the binding for as long as the view tree lives.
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

public abstract class FragmentFocusOnInquiryViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout csWgTips;

  @NonNull
  public final ImageView ivPersonNext;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvWcjxp;

  @NonNull
  public final TextView tvYcjje;

  @NonNull
  public final TextView tvYcjxp;

  @NonNull
  public final TextView tvYjxpje;

  /**
   * The subclass supplies all thirteen views in this fixed order. Several parameters are TextView,
   * so swapping two of them would still compile but would point fields at the wrong views.
   */
  public FragmentFocusOnInquiryViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout csWgTips, ImageView ivPersonNext, LinearLayout llDate,
      LinearLayout llPerson, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      TextView tvDate, TextView tvName, TextView tvPerson, TextView tvWcjxp, TextView tvYcjje,
      TextView tvYcjxp, TextView tvYjxpje) {
    // The superclass must be set up first so that the root and component are stored before the
    // view fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.csWgTips = csWgTips;
    this.ivPersonNext = ivPersonNext;
    this.llDate = llDate;
    this.llPerson = llPerson;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPerson = tvPerson;
    this.tvWcjxp = tvWcjxp;
    this.tvYcjje = tvYcjje;
    this.tvYcjxp = tvYcjxp;
    this.tvYjxpje = tvYjxpje;
  }

  public static FragmentFocusOnInquiryViewBinding bind(@NonNull View view) {
    // Binds an existing view tree to this layout through the default component; the view must have
    // been inflated from fragment_focus_on_inquiry_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFocusOnInquiryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller chooses whether the new tree joins root. When it does not, root can still supply
    // layout params for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFocusOnInquiryViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which concrete class to build, and the cast relies on
    // that id matching this binding.
    return (FragmentFocusOnInquiryViewBinding)bind(component, view, R.layout.fragment_focus_on_inquiry_view);
  }

  @Deprecated
  @NonNull
  public static FragmentFocusOnInquiryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the views and the binding together, so every field is ready as soon as this returns.
    return ViewDataBinding.<FragmentFocusOnInquiryViewBinding>inflateInternal(inflater, R.layout.fragment_focus_on_inquiry_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFocusOnInquiryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Needs only an inflater and uses the default component, which suits callers that attach the
    // view themselves later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFocusOnInquiryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the result has no parent until the caller
    // adds it somewhere.
    return ViewDataBinding.<FragmentFocusOnInquiryViewBinding>inflateInternal(inflater, R.layout.fragment_focus_on_inquiry_view, null, false, component);
  }
}

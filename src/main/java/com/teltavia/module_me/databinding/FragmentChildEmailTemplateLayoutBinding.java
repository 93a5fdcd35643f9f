/*
 * Gives typed access to the id'd views of fragment_child_email_template_layout and creates
 * bindings for that layout. Every inflate overload ends in inflateInternal with this layout's
 * resource id. The overloads without a component argument pass DataBindingUtil's default component
 * to the deprecated ones, and bind goes through the base class in the same way. The view fields
 * are final and are filled only by the constructor, which a subclass calls with views it has
 * already found in the tree.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.module_me.R;

/**
 * Binding for the fragment_child_email_template_layout layout. It holds 6 id'd views that code
 * reads.
 */
public abstract class FragmentChildEmailTemplateLayoutBinding extends ViewDataBinding {
  /**
   * Like the fields below, this is set once by the constructor and never reassigned, so a binding
   * always points at views of the one tree it was made for.
   */
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewTab;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final View viewLine;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its table of observed fields with
   * it; the views follow in the same order as the fields.
   */
  public FragmentChildEmailTemplateLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText etSearch, LinearLayout llSearch,
      RecyclerView recyclerView, RecyclerView recyclerViewTab,
      SmartRefreshLayout smartRefreshLayout, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.recyclerViewTab = recyclerViewTab;
    this.smartRefreshLayout = smartRefreshLayout;
    this.viewLine = viewLine;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies the
   * layout parameters.
   */
  @NonNull
  public static FragmentChildEmailTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChildEmailTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChildEmailTemplateLayoutBinding>inflateInternal(inflater, R.layout.fragment_child_email_template_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChildEmailTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChildEmailTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<FragmentChildEmailTemplateLayoutBinding>inflateInternal(inflater, R.layout.fragment_child_email_template_layout, null, false, component);
  }

  public static FragmentChildEmailTemplateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChildEmailTemplateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_child_email_template_layout.
    return (FragmentChildEmailTemplateLayoutBinding)bind(component, view, R.layout.fragment_child_email_template_layout);
  }
}

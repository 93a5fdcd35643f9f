/*
 * Holds one final reference to each view with an id in fragment_main_whatsapp, and static
 * factories that create the binding. Each inflate and bind overload without a component passes
 * DataBindingUtil's default component to the overload that takes one. That overload hands the
 * layout id to ViewDataBinding, which builds the concrete subclass and passes the views to the
 * constructor. The fields are set once, in the constructor, and never change afterwards.
 */
package com.teltavia.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.module_chat.R;

/**
 * Typed references to the views of fragment_main_whatsapp: the account bar, the not-logged-in hint
 * and the session list.
 */
public abstract class FragmentMainWhatsappBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Wraps recyclerView; the fragment starts and stops refresh and load-more through it, and hides
   * it while no account is logged in.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Shown in place of smartRefreshLayout while no account is logged in.
   */
  @NonNull
  public final TextView tvNoLogin;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View used as a badge on the account bar, so no text or image can be set on it through
   * this type.
   */
  @NonNull
  public final View vRedDot;

  /**
   * The views follow the ViewDataBinding arguments in field order, which is alphabetical and not
   * the layout's slot order.
   */
  public FragmentMainWhatsappBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAdd, AppCompatImageView ivArrow, AppCompatImageView ivFilter,
      AppCompatImageView ivLeft, LinearLayout llAccount, LinearLayout llTop,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, TextView tvNoLogin,
      TextView tvTitle, View vRedDot) {
    // The third argument is the number of observable fields the binding watches; the subclass
    // passes 0 because the layout declares no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivArrow = ivArrow;
    this.ivFilter = ivFilter;
    this.ivLeft = ivLeft;
    this.llAccount = llAccount;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNoLogin = tvNoLogin;
    this.tvTitle = tvTitle;
    this.vRedDot = vRedDot;
  }

  @NonNull
  public static FragmentMainWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component set on DataBindingUtil as the default, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated root; with true,
    // the new view is also added to root.
    return ViewDataBinding.<FragmentMainWhatsappBinding>inflateInternal(inflater, R.layout.fragment_main_whatsapp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<FragmentMainWhatsappBinding>inflateInternal(inflater, R.layout.fragment_main_whatsapp, null, false, component);
  }

  public static FragmentMainWhatsappBinding bind(@NonNull View view) {
    // Works on a view that is already inflated, and casts the result, so the view must come from
    // this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainWhatsappBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_main_whatsapp.
    return (FragmentMainWhatsappBinding)bind(component, view, R.layout.fragment_main_whatsapp);
  }
}

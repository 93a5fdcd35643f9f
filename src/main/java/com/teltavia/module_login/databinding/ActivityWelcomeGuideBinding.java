/*
 * Typed entry points for inflating activity_welcome_guide, or attaching to a tree already inflated
 * from it, and for reaching its banner pager. The constructor stores the pager once in a final
 * field, so callers read it directly after inflate or bind. Overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those hand
 * R.layout.activity_welcome_guide to ViewDataBinding, which builds the concrete binding for that
 * layout.
 */
package com.teltavia.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_login.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for the activity_welcome_guide layout. It holds 1 id'd view that code reads.
 */
public abstract class ActivityWelcomeGuideBinding extends ViewDataBinding {
  /**
   * The field has the pager's own library type, so callers can configure it without casting.
   */
  @NonNull
  public final BannerViewPager bannerView;

  /**
   * The extra parameter receives the view the concrete binding found for the pager's id.
   */
  public ActivityWelcomeGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
  }

  @NonNull
  public static ActivityWelcomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root. With false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding, so it must name the layout that holds the pager.
    return ViewDataBinding.<ActivityWelcomeGuideBinding>inflateInternal(inflater, R.layout.activity_welcome_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityWelcomeGuideBinding>inflateInternal(inflater, R.layout.activity_welcome_guide, null, false, component);
  }

  public static ActivityWelcomeGuideBinding bind(@NonNull View view) {
    // Use this on a tree that was inflated without data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_welcome_guide.
    return (ActivityWelcomeGuideBinding)bind(component, view, R.layout.activity_welcome_guide);
  }
}

/*
 * Abstract binding for activity_main. It exposes the drawer root, the bottom email bar, the email
 * side panel, the bottom navigation bar and the view pager as final fields. The subclass fills
 * these fields once, from its mapped slots. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.activity_main. The bind overloads go through the
 * mapper, which checks the root's tag before building the subclass. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.teltavia.marketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.teltavia.common_core.widget.EmailBottomOperationView;
import com.teltavia.common_core.widget.NoScrollViewPager;
import com.teltavia.marketing.R;
import com.teltavia.marketing.main.widget.MainEmailNavigationView;

/**
 * Binding for the activity_main layout. It holds 5 id'd views that code reads.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * The layout's root: the subclass fills it from slot 0, so it is the same view as getRoot().
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Slot 1 in the subclass, looked up by R.id.email_bottom_view.
   */
  @NonNull
  public final EmailBottomOperationView emailBottomView;

  @NonNull
  public final MainEmailNavigationView mainEmailParent;

  /**
   * Slot 3, looked up by R.id.navigation_bar.
   */
  @NonNull
  public final BottomNavigationView navigationBar;

  /**
   * Slot 4, looked up by R.id.view_pager.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * The subclass passes 0 for _localFieldCount, because this layout tracks no observable fields.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, EmailBottomOperationView emailBottomView,
      MainEmailNavigationView mainEmailParent, BottomNavigationView navigationBar,
      NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.emailBottomView = emailBottomView;
    this.mainEmailParent = mainEmailParent;
    this.navigationBar = navigationBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies the layout
    // parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Fails if the view is not a tagged activity_main root, because the mapper throws on a missing
    // or foreign tag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}

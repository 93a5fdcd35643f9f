/*
 * Exposes five typed views of R.layout.fragment_main_email: a DragView, an
 * EmailTopTitleOptionView, a TabLayout, a NoScrollViewPager and an AppCompatImageView. It also
 * provides the static entry points that create a binding for that layout. The inflate overloads
 * run through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. Each
 * overload without a component argument supplies DataBindingUtil.getDefaultComponent() and
 * delegates to its deprecated twin. FragmentMainEmailBindingImpl decides which mapped view goes
 * into which field.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.teltavia.common_core.widget.NoScrollViewPager;
import com.teltavia.common_core.widget.dragview.DragView;
import com.teltavia.module_me.R;
import com.teltavia.module_me.widget.EmailTopTitleOptionView;

public abstract class FragmentMainEmailBinding extends ViewDataBinding {
  @NonNull
  public final DragView createEmailDragview;

  @NonNull
  public final EmailTopTitleOptionView emailOptionView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final AppCompatImageView writeEmail;

  /**
   * Views arrive in alphabetical order of their field names, not in layout order. A subclass must
   * pass each view in the position of the field it belongs to.
   */
  public FragmentMainEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragView createEmailDragview, EmailTopTitleOptionView emailOptionView, TabLayout tabLayout,
      NoScrollViewPager viewPager, AppCompatImageView writeEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createEmailDragview = createEmailDragview;
    this.emailOptionView = emailOptionView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.writeEmail = writeEmail;
  }

  @NonNull
  public static FragmentMainEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen together, and the explicit type argument types the result.
    return ViewDataBinding.<FragmentMainEmailBinding>inflateInternal(inflater, R.layout.fragment_main_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the returned root stays detached until the caller adds it
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the root gets no layout params from a parent.
    return ViewDataBinding.<FragmentMainEmailBinding>inflateInternal(inflater, R.layout.fragment_main_email, null, false, component);
  }

  public static FragmentMainEmailBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class. The cast expects the view to have been inflated
    // from R.layout.fragment_main_email.
    return (FragmentMainEmailBinding)bind(component, view, R.layout.fragment_main_email);
  }
}

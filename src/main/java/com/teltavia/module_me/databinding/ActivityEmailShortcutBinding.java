/*
 * Gives typed references to the four views with ids in activity_email_shortcut, plus factories
 * that inflate or bind that layout. Every factory goes through ViewDataBinding, which returns
 * ActivityEmailShortcutBindingImpl for this layout id. That subclass finds the views by id and
 * passes them to this constructor, which stores each one once in a final field. The non-deprecated
 * overloads only fill in DataBindingUtil's default component.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_me.R;

public abstract class ActivityEmailShortcutBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TopBar topBar;

  /**
   * Parameters are in field-name order; the subclass supplies them from slots 2, 4, 3 and 1, so
   * the two lists must change together.
   */
  public ActivityEmailShortcutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etSearch, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      TopBar topBar) {
    // The subclass passes 0 here, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
  }

  /**
   * Binds a view already inflated from R.layout.activity_email_shortcut.
   */
  public static ActivityEmailShortcutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailShortcutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEmailShortcutBinding)bind(component, view, R.layout.activity_email_shortcut);
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the tree is not added to it.
   */
  @NonNull
  public static ActivityEmailShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEmailShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here; the cast holds because the runtime maps this layout id to
    // the Impl subclass.
    return (ActivityEmailShortcutBinding)inflateInternal(inflater, R.layout.activity_email_shortcut, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEmailShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityEmailShortcutBinding)inflateInternal(inflater, R.layout.activity_email_shortcut, null, false, component);
  }
}

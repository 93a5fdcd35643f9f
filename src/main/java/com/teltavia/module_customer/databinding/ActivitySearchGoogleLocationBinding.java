/*
 * Abstract binding for the activity_search_google_location layout, holding a ClearEditText, a
 * RecyclerView and an AppCompatTextView as public final fields. A subclass looks the views up and
 * passes them to the constructor. Each static bind or inflate overload ends in ViewDataBinding's
 * bind or inflateInternal with this layout's id, then casts the result to this type. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.module_customer.R;

public abstract class ActivitySearchGoogleLocationBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * Stores the views in the order given after ViewDataBinding takes the component, root and local
   * field count; the fields cannot change afterwards.
   */
  public ActivitySearchGoogleLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText etSearch, RecyclerView recyclerView,
      AppCompatTextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
  }

  public static ActivitySearchGoogleLocationBinding bind(@NonNull View view) {
    // Delegates with the default component, so a component set on DataBindingUtil applies here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchGoogleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchGoogleLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding of an inflated view under R.layout.activity_search_google_location and
    // casts it to this type.
    return (ActivitySearchGoogleLocationBinding)bind(component, view, R.layout.activity_search_google_location);
  }

  @Deprecated
  @NonNull
  public static ActivitySearchGoogleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds its binding together; root and attachToRoot are passed
    // straight through.
    return (ActivitySearchGoogleLocationBinding)inflateInternal(inflater, R.layout.activity_search_google_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchGoogleLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form goes through the two-argument inflate, so it ends with no parent
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchGoogleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach give a detached root view whose layout params are not resolved
    // against any parent.
    return (ActivitySearchGoogleLocationBinding)inflateInternal(inflater, R.layout.activity_search_google_location, null, false, component);
  }
}

/*
 * Exposes final references to seven views of the activity_search_email_recipient layout and
 * creates bindings for it, either by inflating the layout or by wrapping a view inflated earlier.
 * Both public entry points take the default component from DataBindingUtil and route through the
 * deprecated overloads, which pass the layout id to ViewDataBinding's inflateInternal or bind. The
 * field set matches the account search binding without ivAllSelect, llAll and tvName.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ActivitySearchEmailRecipientBinding extends ViewDataBinding {
  @NonNull
  public final CardView cwFollowUpRecords;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final AppCompatTextView tvSend;

  /**
   * Views must be supplied in field order, cwFollowUpRecords first and tvSend last; every one is
   * stored as-is in a final field.
   */
  public ActivitySearchEmailRecipientBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cwFollowUpRecords, ClearEditText etSearch,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      AppCompatTextView tvCancel, TextView tvNoData, AppCompatTextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cwFollowUpRecords = cwFollowUpRecords;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCancel = tvCancel;
    this.tvNoData = tvNoData;
    this.tvSend = tvSend;
  }

  @NonNull
  public static ActivitySearchEmailRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or only given layout
    // parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchEmailRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchEmailRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchEmailRecipientBinding>inflateInternal(inflater, R.layout.activity_search_email_recipient, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchEmailRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, returning a detached view tree.
    return ViewDataBinding.<ActivitySearchEmailRecipientBinding>inflateInternal(inflater, R.layout.activity_search_email_recipient, null, false, component);
  }

  public static ActivitySearchEmailRecipientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchEmailRecipientBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id selecting this binding class, so the view must come from
    // activity_search_email_recipient.
    return (ActivitySearchEmailRecipientBinding)bind(component, view, R.layout.activity_search_email_recipient);
  }
}

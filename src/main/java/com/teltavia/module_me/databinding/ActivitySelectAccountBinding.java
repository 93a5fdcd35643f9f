/*
 * Keeps final references to eleven views of the activity_select_account layout and provides static
 * factories to inflate that layout or bind to an already inflated view. The public overloads
 * supply DataBindingUtil's default component and forward to the deprecated ones, which pass
 * R.layout.activity_select_account to ViewDataBinding's inflateInternal or bind. It shares
 * cwFollowUpRecords, ivAllSelect, llAll, recyclerView, tvName and tvSend with the account search
 * binding, has no edit field or refresh layout, and adds topBar, sidebar, textDialog, llSearch and
 * tvSelectNumber.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.common_core.utils.sortlist.SideBar;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_me.R;

public abstract class ActivitySelectAccountBinding extends ViewDataBinding {
  @NonNull
  public final CardView cwFollowUpRecords;

  @NonNull
  public final ImageView ivAllSelect;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final TextView textDialog;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final DrawableTextView tvSelectNumber;

  @NonNull
  public final AppCompatTextView tvSend;

  /**
   * Eleven views follow in field-name order; each is kept in a final field, so a subclass must
   * resolve all of them before calling super.
   */
  public ActivitySelectAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cwFollowUpRecords, ImageView ivAllSelect, LinearLayout llAll, LinearLayout llSearch,
      RecyclerView recyclerView, SideBar sidebar, TextView textDialog, TopBar topBar,
      TextView tvName, DrawableTextView tvSelectNumber, AppCompatTextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cwFollowUpRecords = cwFollowUpRecords;
    this.ivAllSelect = ivAllSelect;
    this.llAll = llAll;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.sidebar = sidebar;
    this.textDialog = textDialog;
    this.topBar = topBar;
    this.tvName = tvName;
    this.tvSelectNumber = tvSelectNumber;
    this.tvSend = tvSend;
  }

  @NonNull
  public static ActivitySelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root receives the inflated view only when attachToRoot is true; otherwise it just lends
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectAccountBinding>inflateInternal(inflater, R.layout.activity_select_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and never attaches.
    return ViewDataBinding.<ActivitySelectAccountBinding>inflateInternal(inflater, R.layout.activity_select_account, null, false, component);
  }

  public static ActivitySelectAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from activity_select_account yields this binding type, since the layout
    // id chooses the class that is cast.
    return (ActivitySelectAccountBinding)bind(component, view, R.layout.activity_select_account);
  }
}

/*
 * Binds the customer search bar layout: a sort label, a ClearEditText input, filter and search
 * icons, a search container and a cancel label under a ConstraintLayout root. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind finds the six children by
 * id in the order the fields are declared and keeps them in a holder whose fields are final.
 * Callers reach the widgets through these fields and the root through getRoot, and a missing child
 * makes bind throw a NullPointerException that names the id.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.module_customer.R;

public final class ViewCustomerDynamicSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView dtvSort;

  /**
   * The search bar's text input, typed as ClearEditText so its own methods can be called without a
   * cast.
   */
  @NonNull
  public final ClearEditText etEmail;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvCancel;

  private ViewCustomerDynamicSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView dtvSort, @NonNull ClearEditText etEmail,
      @NonNull AppCompatImageView ivFilter, @NonNull AppCompatImageView ivSearch,
      @NonNull LinearLayout llSearch, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.dtvSort = dtvSort;
    this.etEmail = etEmail;
    this.ivFilter = ivFilter;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomerDynamicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomerDynamicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so the root is added at most once,
    // by the branch below.
    View root = inflater.inflate(R.layout.view_customer_dynamic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomerDynamicSearchBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.dtv_sort;
      DrawableTextView dtvSort = ViewBindings.findChildViewById(rootView, id);
      if (dtvSort == null) {
        break missingId;
      }

      id = R.id.et_email;
      ClearEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // This line is reached only when all six lookups returned non-null, so every public field is
      // set and no partly filled binding can be returned.
      return new ViewCustomerDynamicSearchBinding((ConstraintLayout) rootView, dtvSort, etEmail,
          ivFilter, ivSearch, llSearch, tvCancel);
    }
    // Example: if et_email and tv_cancel are both missing, id still holds R.id.et_email from the
    // second step, because the break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

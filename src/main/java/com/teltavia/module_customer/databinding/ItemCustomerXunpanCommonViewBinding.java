/*
 * Holds typed references to the four CustomCommonView children of a layout whose root is a
 * FrameLayout, so callers skip repeated findViewById calls. Both inflate overloads end in bind,
 * which looks up each child by id below the root and builds a holder whose fields never change
 * afterwards. The constructor is private, so bind is the only way to get an instance. If any
 * required child is absent, bind throws a NullPointerException naming that id, so the layout file
 * and these ids must stay in step.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.common_core.widget.CustomCommonView;
import com.teltavia.module_customer.R;

/**
 * A view binding class for the root node of the layout {@code item_customer_xunpan_common_view.xml}.
 */
public final class ItemCustomerXunpanCommonViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomCommonView ctvInput;

  @NonNull
  public final CustomCommonView ctvInputRightMoney;

  @NonNull
  public final CustomCommonView cusSwitch;

  @NonNull
  public final CustomCommonView cusView;

  /**
   * Private, so every instance comes from bind, which has already rejected a null for each child.
   */
  private ItemCustomerXunpanCommonViewBinding(@NonNull FrameLayout rootView,
      @NonNull CustomCommonView ctvInput, @NonNull CustomCommonView ctvInputRightMoney,
      @NonNull CustomCommonView cusSwitch, @NonNull CustomCommonView cusView) {
    this.rootView = rootView;
    this.ctvInput = ctvInput;
    this.ctvInputRightMoney = ctvInputRightMoney;
    this.cusSwitch = cusSwitch;
    this.cusView = cusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerXunpanCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerXunpanCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always told not to attach; the parent, if given, only supplies layout
    // params. Attachment then happens through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_customer_xunpan_common_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerXunpanCommonViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so after a break id still names the child that
    // was not found. Lookups run in field order, so if several children are absent only the first,
    // ctv_input before ctv_input_right_money and so on, is reported.
    missingId: {
      id = R.id.ctv_input;
      CustomCommonView ctvInput = ViewBindings.findChildViewById(rootView, id);
      if (ctvInput == null) {
        break missingId;
      }

      id = R.id.ctv_input_right_money;
      CustomCommonView ctvInputRightMoney = ViewBindings.findChildViewById(rootView, id);
      if (ctvInputRightMoney == null) {
        break missingId;
      }

      id = R.id.cus_switch;
      CustomCommonView cusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cusSwitch == null) {
        break missingId;
      }

      id = R.id.cus_view;
      CustomCommonView cusView = ViewBindings.findChildViewById(rootView, id);
      if (cusView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemCustomerXunpanCommonViewBinding((FrameLayout) rootView, ctvInput,
          ctvInputRightMoney, cusSwitch, cusView);
    }
    // Only a break reaches this point; getResourceName turns the numeric id into its resource name
    // so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

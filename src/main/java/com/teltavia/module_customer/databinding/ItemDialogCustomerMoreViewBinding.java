/*
 * Binds item_dialog_customer_more_view, whose root is a single AppCompatTextView, so there are no
 * children to look up. Both inflate overloads lead into bind. bind casts the root and stores it
 * twice: as the private root returned by getRoot() and as the public tv field, which are the same
 * object.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.teltavia.module_customer.R;

public final class ItemDialogCustomerMoreViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tv;

  private ItemDialogCustomerMoreViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCustomerMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCustomerMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_customer_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCustomerMoreViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is caught here. It fails with a
    // NullPointerException whose message is "rootView", rather than failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws a ClassCastException here.
    AppCompatTextView tv = (AppCompatTextView) rootView;

    return new ItemDialogCustomerMoreViewBinding((AppCompatTextView) rootView, tv);
  }
}

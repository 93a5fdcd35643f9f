/*
 * Caches references to one inflated row layout: the root ConstraintLayout, a divider, a tag image
 * and three text views. Whichever inflate overload is used, the view tree ends up in bind. bind
 * finds each child by id and returns a fully populated instance, or throws with the id of the
 * first child that is absent.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

/**
 * Layout bindings for "item_search_customer_view.xml".
 *
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #bind(View)
 */
public final class ItemSearchCustomerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final AppCompatTextView tvCustomer;

  @NonNull
  public final AppCompatTextView tvHead;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Reached only from bind once all five lookups have succeeded, which is why the public fields
   * can be declared non-null.
   */
  private ItemSearchCustomerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull AppCompatImageView ivTag,
      @NonNull AppCompatTextView tvCustomer, @NonNull AppCompatTextView tvHead,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivTag = ivTag;
    this.tvCustomer = tvCustomer;
    this.tvHead = tvHead;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCustomerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the layout's root element have no
    // container to resolve against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCustomerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView below does that, so root stays the inflated
    // layout rather than the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.item_search_customer_view, parent, false);
    // Setting attachToParent to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCustomerViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // If more than one child is missing, only the first in this order is reported. With iv_tag
    // absent, id equals R.id.iv_tag at the break even if later ids are also absent.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      AppCompatTextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_head;
      AppCompatTextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemSearchCustomerViewBinding((ConstraintLayout) rootView, bottomLine, ivTag,
          tvCustomer, tvHead, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the six child views of the item_clue_list_view layout, which has a ConstraintLayout root,
 * in final fields. inflate creates the tree from the layout and delegates to bind. bind resolves
 * bottom_line, dtv_way, tv_clue_code, tv_head, tv_name and tv_status one by one. The first lookup
 * that returns null ends the search, and the id recorded at that moment becomes the exception
 * message. When all six are present, the constructor receives them together with the cast root.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.module_customer.R;

public final class ItemClueListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final DrawableTextView dtvWay;

  @NonNull
  public final AppCompatTextView tvClueCode;

  @NonNull
  public final AppCompatTextView tvHead;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvStatus;

  private ItemClueListViewBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull DrawableTextView dtvWay, @NonNull AppCompatTextView tvClueCode,
      @NonNull AppCompatTextView tvHead, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.dtvWay = dtvWay;
    this.tvClueCode = tvClueCode;
    this.tvHead = tvHead;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClueListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClueListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is handed to the inflater only so it can build layout parameters. The attach step
    // below is separate and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_clue_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClueListViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The lookups run in the same order as the fields. If both dtv_way and tv_name are absent,
      // only dtv_way is reported, because it is checked first.
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.dtv_way;
      DrawableTextView dtvWay = ViewBindings.findChildViewById(rootView, id);
      if (dtvWay == null) {
        break missingId;
      }

      id = R.id.tv_clue_code;
      AppCompatTextView tvClueCode = ViewBindings.findChildViewById(rootView, id);
      if (tvClueCode == null) {
        break missingId;
      }

      id = R.id.tv_head;
      AppCompatTextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemClueListViewBinding((ConstraintLayout) rootView, bottomLine, dtvWay,
          tvClueCode, tvHead, tvName, tvStatus);
    }
    // This point is reached only through a break, so id holds the lookup that failed. A missing
    // tv_status, for example, gives a message ending in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

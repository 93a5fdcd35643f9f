/*
 * Holds the two views of a large input row for clue entry, a text field and a label inside a
 * FrameLayout root. inflate creates the tree, attaches it when asked, and passes it to bind, which
 * finds both children by id or throws for the first one missing.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemClueCommonBigInputViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvLeft;

  private ItemClueCommonBigInputViewBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etInput, @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClueCommonBigInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClueCommonBigInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below performs attachment, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_clue_common_big_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClueCommonBigInputViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // et_input is checked first, so if both views are missing only et_input is reported.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast even after both children
      // are found.
      return new ItemClueCommonBigInputViewBinding((FrameLayout) rootView, etInput, tvLeft);
    }
    // id holds the failed lookup, so its resource name completes the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

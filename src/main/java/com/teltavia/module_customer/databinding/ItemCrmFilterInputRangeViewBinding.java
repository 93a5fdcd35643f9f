/*
 * Gives typed access to the two input fields and the title of the item_crm_filter_input_range_view
 * layout, which has a LinearLayout root. inflate turns the layout into views and hands the root to
 * bind. bind finds et_max_input, then et_min_input, then tv_title. It either builds an instance
 * holding all three or throws, naming the first id it could not find.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemCrmFilterInputRangeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields are declared and looked up max before min. This order only matters for which id the
   * error names when both are absent.
   */
  @NonNull
  public final EditText etMaxInput;

  @NonNull
  public final EditText etMinInput;

  @NonNull
  public final TextView tvTitle;

  private ItemCrmFilterInputRangeViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMaxInput, @NonNull EditText etMinInput, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etMaxInput = etMaxInput;
    this.etMinInput = etMinInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmFilterInputRangeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build layout parameters from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmFilterInputRangeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_crm_filter_input_range_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFilterInputRangeViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.et_max_input;
      EditText etMaxInput = ViewBindings.findChildViewById(rootView, id);
      if (etMaxInput == null) {
        break missingId;
      }

      id = R.id.et_min_input;
      EditText etMinInput = ViewBindings.findChildViewById(rootView, id);
      if (etMinInput == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups have passed.
      return new ItemCrmFilterInputRangeViewBinding((LinearLayout) rootView, etMaxInput, etMinInput,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

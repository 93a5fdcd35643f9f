/*
 * Binds the views of the company-name row layout. inflate builds the layout's view tree and hands
 * its root to bind, which finds the name text and the bottom line by id and keeps them with the
 * root in one holder whose fields are final. bind can also be called on a view inflated elsewhere,
 * and it throws a NullPointerException naming the first id it cannot find.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class SearchCustomerCompanyNameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLineBottom;

  private SearchCustomerCompanyNameLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvName, @NonNull View viewLineBottom) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.viewLineBottom = viewLineBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCustomerCompanyNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCustomerCompanyNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false stops
    // the inflater from attaching, so addView below does that only when asked; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.search_customer_company_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCustomerCompanyNameLayoutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type fails here
      // with ClassCastException, even though both children were found.
      return new SearchCustomerCompanyNameLayoutBinding((LinearLayout) rootView, tvName,
          viewLineBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

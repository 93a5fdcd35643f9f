/*
 * Concrete binding for the employee resource layout. It maps each view that has an id to a fixed
 * slot in a bindings array, casts those slots into the parent constructor and tracks pending work
 * in one dirty-flag word. The layout declares no variables or observable fields, so
 * executeBindings has nothing to push to the views and only clears the flags. invalidateAll,
 * hasPendingBindings and executeBindings all read or write mDirtyFlags under the instance lock.
 */
package com.teltavia.module_dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.hrv.HRecyclerView;
import com.teltavia.module_dashboard.R;

public class FragmentEmployeeResourceViewBindingImpl extends FragmentEmployeeResourceViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id gets a slot number that the private constructor reads back. For example,
    // R.id.tv_date maps to 2, so bindings[2] is cast to TextView and becomes tvDate.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_date, 1);
    sViewsWithIds.put(R.id.tv_date, 2);
    sViewsWithIds.put(R.id.ll_person, 3);
    sViewsWithIds.put(R.id.tv_person, 4);
    sViewsWithIds.put(R.id.iv_person_next, 5);
    sViewsWithIds.put(R.id.smartRefreshLayout, 6);
    sViewsWithIds.put(R.id.h_view, 7);
  }
  // all bindings start out dirty
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentEmployeeResourceViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size of 8 covers slot 0 for the root plus the seven ids mapped in the static
    // block; a smaller size would leave slot 7 out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentEmployeeResourceViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0 because no observable fields are watched, and the casts follow
    // the parent's parameter order, not the slot order.
    super(bindingComponent, root, 0
        , (com.teltavia.common_core.widget.hrv.HRecyclerView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    // Slot 0 is the root LinearLayout; its tag is cleared and setRootTag then records this binding
    // on the root.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind right away.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used, and it replaces the initial -1, so hasPendingBindings stays true
        // until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change can make the binding dirty, so
        // this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the same lock that hasPendingBindings uses makes that
            // method return false after this runs.
            mDirtyFlags = 0;
        }
    }
}

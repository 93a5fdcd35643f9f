/*
 * Builds FragmentMainMessageCenterBinding's four view fields from one walk of the inflated tree.
 * The LinearLayout root goes in slot 0 and the id-bearing views in slots 1 to 4. The private
 * constructor then reorders the slots into the superclass's field-name order. No variables or
 * watched fields exist, so invalidateAll sets mDirtyFlags to 1, executeBindings sets it back to 0,
 * and hasPendingBindings reports which holds.
 */
package com.teltavia.module_me.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teltavia.module_me.R;

public class FragmentMainMessageCenterBindingImpl extends FragmentMainMessageCenterBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slots are numbered 1 to 4 in the order of these puts, with slot 0 left for the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_right_all_read, 2);
    sViewsWithIds.put(R.id.tab_layout, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentMainMessageCenterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 5 is one above the highest slot, 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentMainMessageCenterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order is tabLayout from slot 3, the right TextView from slot 2, the title from slot 1,
    // then the pager from slot 4. Changing sViewsWithIds means updating these indexes too.
    super(bindingComponent, root, 0
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (com.teltavia.common_core.widget.NoScrollViewPager) bindings[4]
        );
    // The root has no id entry, so it is held privately from slot 0.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag read during mapping. setRootTag then links this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty, so one pass is scheduled after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Every variableId is ignored, and true is still returned.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No expressions exist, so a pass does nothing but clear the flag.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

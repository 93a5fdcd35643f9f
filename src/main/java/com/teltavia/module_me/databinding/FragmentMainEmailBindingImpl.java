/*
 * Builds the FragmentMainEmailBinding fields from a single walk of the inflated tree. mapBindings
 * puts the FrameLayout root in slot 0 and the five id-bearing views in slots 1 to 5. The private
 * constructor reorders those slots to match the superclass parameters. No variables or watched
 * fields exist, so mDirtyFlags is set to 1 by invalidateAll and cleared by executeBindings, and
 * hasPendingBindings reports the difference.
 */
package com.teltavia.module_me.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teltavia.module_me.R;

public class FragmentMainEmailBindingImpl extends FragmentMainEmailBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slot numbers follow the order of these puts, from 1 to 5, with 0 kept for the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.email_option_view, 1);
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
    sViewsWithIds.put(R.id.create_email_dragview, 4);
    sViewsWithIds.put(R.id.write_email, 5);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentMainEmailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size is 6, one above the highest slot. A null sIncludes means no included binding
    // layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentMainEmailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass expects its parameters in field-name order, so slot 4 (the drag view) comes
    // first and slot 5 comes last. Moving an id in sViewsWithIds means updating these indexes.
    super(bindingComponent, root, 0
        , (com.teltavia.common_core.widget.dragview.DragView) bindings[4]
        , (com.teltavia.module_me.widget.EmailTopTitleOptionView) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (com.teltavia.common_core.widget.NoScrollViewPager) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        );
    // The root has no id entry and is held privately through slot 0.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag read during mapping. setRootTag then ties this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1, so a first pass is scheduled right after construction.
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
    // Nothing is stored, and every variableId gets true back.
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
      // With no expressions to evaluate, clearing the flag is all a pass does.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

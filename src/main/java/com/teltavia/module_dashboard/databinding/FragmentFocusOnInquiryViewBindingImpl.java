/*
 * Concrete binding for the focus-on-inquiry layout. It collects the id-bearing views into a
 * fourteen-slot array, casts them into the parent constructor and keeps a single dirty-flag word.
 * No variables or observable fields exist, so binding a pass only resets that word. The flag is
 * read and written under the instance lock by invalidateAll, hasPendingBindings and
 * executeBindings, so a rebind request and a pending check made from different threads see a
 * consistent value.
 */
package com.teltavia.module_dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.module_dashboard.R;

public class FragmentFocusOnInquiryViewBindingImpl extends FragmentFocusOnInquiryViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers run in the order the ids are listed here, from 1 to 13. For example,
    // R.id.recycler_view takes slot 13, which the constructor casts to RecyclerView.
    sViewsWithIds.put(R.id.ll_date, 1);
    sViewsWithIds.put(R.id.tv_date, 2);
    sViewsWithIds.put(R.id.ll_person, 3);
    sViewsWithIds.put(R.id.tv_person, 4);
    sViewsWithIds.put(R.id.iv_person_next, 5);
    sViewsWithIds.put(R.id.cs_wg_tips, 6);
    sViewsWithIds.put(R.id.tv_name, 7);
    sViewsWithIds.put(R.id.tv_wcjxp, 8);
    sViewsWithIds.put(R.id.tv_yjxpje, 9);
    sViewsWithIds.put(R.id.tv_ycjxp, 10);
    sViewsWithIds.put(R.id.tv_ycjje, 11);
    sViewsWithIds.put(R.id.smartRefreshLayout, 12);
    sViewsWithIds.put(R.id.recycler_view, 13);
  }
  // all bindings start out dirty
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentFocusOnInquiryViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size of 14 is slot 0 for the root plus the thirteen mapped ids; adding an id to the
    // static block needs a larger count here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentFocusOnInquiryViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent expects csWgTips first, so slot 6 is passed before slots 5, 1 and 3. The order
    // follows the parent's parameters, not the slot numbers.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[12]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        );
    // Slot 0 holds the root LinearLayout. Its tag is cleared before setRootTag records this
    // binding on the root.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the new binding dirty so the first rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0, replacing the starting value of -1; any nonzero value makes
        // hasPendingBindings report true.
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
    // Reports true for every variable id and keeps nothing.
    boolean variableSet = true;
      return variableSet;
  }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no listeners exist, so a false result never marks the
        // binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to zero under the lock is all a binding pass does here, and afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}

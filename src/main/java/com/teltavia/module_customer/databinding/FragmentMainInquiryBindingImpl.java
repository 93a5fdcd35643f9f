/*
 * Binds the inquiry fragment's layout, a FrameLayout root holding eleven id-tagged views, to the
 * typed fields of FragmentMainInquiryBinding. The public constructor has mapBindings walk the
 * inflated tree once and fill a twelve-slot array using sViewsWithIds. The private constructor
 * hands the cast views to the superclass, claims the root and forces a first pass. The only state
 * is a dirty-flag word guarded by the instance lock: invalidateAll raises it and asks for a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without evaluating any
 * expression.
 */
package com.teltavia.module_customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavia.module_customer.R;

public class FragmentMainInquiryBindingImpl extends FragmentMainInquiryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root frame,
        // so the mapped slots run from 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.ll_sort, 2);
        sViewsWithIds.put(R.id.iv_sort, 3);
        sViewsWithIds.put(R.id.tv_sort_name, 4);
        sViewsWithIds.put(R.id.iv_triangle_down, 5);
        sViewsWithIds.put(R.id.ll_filter, 6);
        sViewsWithIds.put(R.id.iv_filter, 7);
        sViewsWithIds.put(R.id.tv_filter_slect, 8);
        sViewsWithIds.put(R.id.smartRefreshLayout, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.dragview, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public FragmentMainInquiryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the array size, one root at index 0 plus the eleven ids mapped above;
        // adding or removing an id means changing this count to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMainInquiryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order rather than slot order,
        // which is why the drag view in slot 11 comes first; the 0 is the number of observable
        // local fields this binding tracks.
        super(bindingComponent, root, 0
            , (com.teltavia.common_core.widget.dragview.DragView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
            , (com.teltavia.common_core.widget.TopBar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout left on the root frame; setRootTag then records this binding
        // on the root view so it can be found from that view later.
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings returns true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used here; any nonzero value means a rebind is still due.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound from expressions, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

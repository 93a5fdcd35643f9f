/*
 * Builds the workbench screen binding from an inflated tree. The public constructor has
 * mapBindings fill a nine-slot array from the ids in sViewsWithIds, and the private one casts the
 * slots into the base class's view fields and links the binding to its root. With no variables and
 * no watched fields, mDirtyFlags is the only state: invalidateAll sets it and schedules a pass,
 * executeBindings clears it, and hasPendingBindings reads it, each under the instance lock.
 */
package com.teltavia.module_workbench.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_workbench.R;

/**
 * Binds fragment_main_workbench, which declares no variables. Slot 0 is the root LinearLayout; the
 * id'd views take slots 1 to 8.
 */
public class FragmentMainWorkbenchBindingImpl extends FragmentMainWorkbenchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must match the bindings[] index that the private constructor casts for
        // that view; for example, R.id.ll_search goes to slot 4, which becomes llSearch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ai_view, 1);
        sViewsWithIds.put(R.id.application_view, 2);
        sViewsWithIds.put(R.id.bench_todo_view, 3);
        sViewsWithIds.put(R.id.ll_search, 4);
        sViewsWithIds.put(R.id.remind_view, 5);
        sViewsWithIds.put(R.id.smartRefreshLayout, 6);
        sViewsWithIds.put(R.id.top_tag_view, 7);
        sViewsWithIds.put(R.id.work_bench_dragview, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // all bindings start out dirty
    private long mDirtyFlags = -1L;

    public FragmentMainWorkbenchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are the root at 0 plus the eight ids; if a mapped id is absent from the tree,
        // its slot stays null, and so does its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMainWorkbenchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.teltavia.module_workbench.widget.WorkbenchAiView) bindings[1]
            , (com.teltavia.module_workbench.widget.WorkbenchApplicationView) bindings[2]
            , (com.teltavia.module_workbench.widget.WorkbenchToDoView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.teltavia.module_workbench.widget.WorkbenchChatRemindView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (com.teltavia.module_workbench.widget.WorkbenchTopTagView) bindings[7]
            , (com.teltavia.common_core.widget.dragview.DragView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that mapBindings used to find the root; setRootTag then links this
        // binding to the root so DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag starts set, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No variables: one bit stands for the whole layout.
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
            // Nothing is bound to the views, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
}

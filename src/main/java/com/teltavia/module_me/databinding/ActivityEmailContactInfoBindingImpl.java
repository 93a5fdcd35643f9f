/*
 * Concrete binding for activity_email_contact_info. At construction it finds the 15 views with
 * ids, plus the root LinearLayout, in one pass and passes them, cast, to the base class. The
 * layout binds no expressions or variables, so the dirty flag only tracks whether the single empty
 * binding pass is still due.
 */
package com.teltavia.module_me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_me.R;

public class ActivityEmailContactInfoBindingImpl extends ActivityEmailContactInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other binding layouts, so no include table is needed.
        sIncludes = null;
        // Slots 1 to 15 plus root slot 0 make the 16 entries mapBindings is asked for below. A new
        // id must keep its slot under that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_finish, 1);
        sViewsWithIds.put(R.id.iv_left, 2);
        sViewsWithIds.put(R.id.tv_top_left, 3);
        sViewsWithIds.put(R.id.coordinator, 4);
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.tv_head, 6);
        sViewsWithIds.put(R.id.cv_head, 7);
        sViewsWithIds.put(R.id.ll_name, 8);
        sViewsWithIds.put(R.id.dtv_name, 9);
        sViewsWithIds.put(R.id.iv_enter, 10);
        sViewsWithIds.put(R.id.dtv_department_group, 11);
        sViewsWithIds.put(R.id.dtv_email, 12);
        sViewsWithIds.put(R.id.dtv_tel, 13);
        sViewsWithIds.put(R.id.tab_layout, 14);
        sViewsWithIds.put(R.id.view_pager, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings returns the views in slot order, and the private constructor reads them back by
     * slot.
     */
    public ActivityEmailContactInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's order, not slot order. For example, bindings[5]
     * (appBarLayout) comes first and bindings[4] (coordinator) second.
     */
    private ActivityEmailContactInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (com.dordevex.baselib.widget.DrawableTextView) bindings[11]
            , (com.dordevex.baselib.widget.DrawableTextView) bindings[12]
            , (com.dordevex.baselib.widget.DrawableTextView) bindings[9]
            , (com.dordevex.baselib.widget.DrawableTextView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            );
        // The root is slot 0, a LinearLayout. Its tag is cleared and the binding is stored on root
        // before invalidateAll marks the first pass as pending.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting 0x1 under the lock and then calling requestRebind schedules executeBindings, the
        // only place the flag goes back to 0.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones initial value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every id even though the layout declares no variables and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no change triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // no bound expressions, only clear the dirty flags
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

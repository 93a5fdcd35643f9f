/*
 * Concrete binding for activity_create_email that finds every view with an id once, at
 * construction, and hands them to the base class. A static table gives each id a slot in an array.
 * The constructor has mapBindings fill that array from the view tree, then casts each slot into
 * the matching base-constructor parameter. The layout has no bound expressions or variables, so
 * the dirty-flag methods only record and clear one pending flag, and executeBindings writes
 * nothing to the views.
 */
package com.teltavia.module_me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_me.R;

public class ActivityCreateEmailBindingImpl extends ActivityCreateEmailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other binding layouts, so there is no include table.
        sIncludes = null;
        // Slots run from 1 to 18 and slot 0 holds the root, which is why mapBindings is asked for
        // 19 entries below. A new id added here needs a slot under that count, or the count must
        // be raised.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_top_title, 2);
        sViewsWithIds.put(R.id.tv_draft_box, 3);
        sViewsWithIds.put(R.id.tv_ok, 4);
        sViewsWithIds.put(R.id.consecutiveLayout, 5);
        sViewsWithIds.put(R.id.searchView_recipient, 6);
        sViewsWithIds.put(R.id.tv_cs_ms, 7);
        sViewsWithIds.put(R.id.ll_cc_people, 8);
        sViewsWithIds.put(R.id.searchView_cc_people, 9);
        sViewsWithIds.put(R.id.ll_ms_people, 10);
        sViewsWithIds.put(R.id.searchView_ms_people, 11);
        sViewsWithIds.put(R.id.cev_sender, 12);
        sViewsWithIds.put(R.id.cev_theme, 13);
        sViewsWithIds.put(R.id.editor, 14);
        sViewsWithIds.put(R.id.et_input_content, 15);
        sViewsWithIds.put(R.id.upLoadFile, 16);
        sViewsWithIds.put(R.id.bottom_space_view, 17);
        sViewsWithIds.put(R.id.email_bottom_view, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings fills a 19-entry array, placing each view found under root at the slot its id
     * maps to, and the private constructor then reads that array.
     */
    public ActivityCreateEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast takes the slot of the view that belongs in that constructor position, not the next
     * slot. For example, bindings[17] is bottom_space_view and comes first because bottomSpaceView
     * is the first parameter.
     */
    private ActivityCreateEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[17]
            , (com.teltavia.module_me.email.widget.CreateEmailPublicView) bindings[12]
            , (com.teltavia.module_me.email.widget.CreateEmailPublicView) bindings[13]
            , (com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout) bindings[5]
            , (jp.wasabeef.richeditor.RichEditor) bindings[14]
            , (com.teltavia.module_me.widget.EmailBottomView) bindings[18]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (com.teltavia.module_me.email.widget.ContactsCompletionView) bindings[9]
            , (com.teltavia.module_me.email.widget.ContactsCompletionView) bindings[11]
            , (com.teltavia.module_me.email.widget.ContactsCompletionView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.teltavia.module_me.widget.EmailBottomUpFileView) bindings[16]
            );
        // The root is slot 0. Its tag is cleared, setRootTag stores this binding on the root view,
        // and invalidateAll then marks the first, empty binding pass as pending.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only flag bit. It is set under the binding's own lock so that a concurrent
        // executeBindings cannot interleave, and requestRebind then schedules the pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until executeBindings runs, because nothing else clears the
        // flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; any id is accepted, nothing is stored, and the method
        // reports it as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, since the local field count is 0, so no field change ever
        // calls for a rebind.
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

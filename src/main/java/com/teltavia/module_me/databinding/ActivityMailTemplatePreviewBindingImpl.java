/*
 * Supplies the concrete binding for activity_mail_template_preview, which declares no variables or
 * observable fields. The constructor resolves fifteen views in one mapBindings pass, hands
 * fourteen of them to the abstract parent in its parameter order and keeps the root FrameLayout
 * privately. A single dirty flag tracks whether a binding pass is pending: invalidateAll sets it
 * and schedules a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.teltavia.module_me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_me.R;

public class ActivityMailTemplatePreviewBindingImpl extends ActivityMailTemplatePreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 14, and slot 0 holds the root, so mapBindings is
        // asked for 15 entries. Adding an id here also requires raising that size and adding the
        // matching constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.consecutiveLayout, 2);
        sViewsWithIds.put(R.id.view_top, 3);
        sViewsWithIds.put(R.id.tv_email_title, 4);
        sViewsWithIds.put(R.id.tv_email_attachment_text, 5);
        sViewsWithIds.put(R.id.web_view, 6);
        sViewsWithIds.put(R.id.tv_email_attachment_count, 7);
        sViewsWithIds.put(R.id.attachment_recycler_view, 8);
        sViewsWithIds.put(R.id.view_bottom, 9);
        sViewsWithIds.put(R.id.cw_bottom_options, 10);
        sViewsWithIds.put(R.id.tv_cancel, 11);
        sViewsWithIds.put(R.id.tv_overlay_inset, 12);
        sViewsWithIds.put(R.id.tv_append_inset, 13);
        sViewsWithIds.put(R.id.iv_top_bottom, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityMailTemplatePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMailTemplatePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observable local fields. Arguments are picked from the array by
        // slot, for example attachmentRecyclerView from slot 8 and consecutiveLayout from slot 2,
        // so each cast must agree with the slot table above.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (com.teltavia.common_core.widget.TopBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[3]
            , (com.teltavia.common_core.html.EmailWebView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the same root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark the binding dirty or
        // trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

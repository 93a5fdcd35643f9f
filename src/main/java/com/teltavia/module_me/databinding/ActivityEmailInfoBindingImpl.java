/*
 * Concrete binding for activity_email_info. At construction it walks the inflated tree once and
 * collects the 36 views with ids, plus the root, into a 37-slot array. It then casts each slot to
 * its widget type and hands the views to ActivityEmailInfoBinding. The static sViewsWithIds table
 * decides which slot each id goes to, and the constructor's argument list reads those slots back,
 * so the two must agree. executeBindings writes nothing to the views, so the dirty flag only
 * records whether a requested rebind is still pending.
 */
package com.teltavia.module_me.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavia.module_me.R;

public class ActivityEmailInfoBindingImpl extends ActivityEmailInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each R.id to its slot in the bindings array; slot 0 is kept for the root, so the
     * numbering starts at 1 and runs to 36 without gaps.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_finish, 1);
        sViewsWithIds.put(R.id.iv_left, 2);
        sViewsWithIds.put(R.id.tv_top_left, 3);
        sViewsWithIds.put(R.id.iv_previous, 4);
        sViewsWithIds.put(R.id.iv_next, 5);
        sViewsWithIds.put(R.id.consecutiveLayout, 6);
        sViewsWithIds.put(R.id.view_top, 7);
        sViewsWithIds.put(R.id.tv_email_title, 8);
        sViewsWithIds.put(R.id.dtv_email_sender, 9);
        sViewsWithIds.put(R.id.tv_icon_date, 10);
        sViewsWithIds.put(R.id.ll_array, 11);
        sViewsWithIds.put(R.id.tv_email_to_send, 12);
        sViewsWithIds.put(R.id.iv_top_array, 13);
        sViewsWithIds.put(R.id.email_recycler_sender, 14);
        sViewsWithIds.put(R.id.tv_email_attachment_text, 15);
        sViewsWithIds.put(R.id.ll_bz_info, 16);
        sViewsWithIds.put(R.id.tv_email_bz, 17);
        sViewsWithIds.put(R.id.tv_email_bz_info, 18);
        sViewsWithIds.put(R.id.ll_inter_forward, 19);
        sViewsWithIds.put(R.id.tv_inter_forward_status, 20);
        sViewsWithIds.put(R.id.ll_open_info, 21);
        sViewsWithIds.put(R.id.tv_email_open, 22);
        sViewsWithIds.put(R.id.tv_email_open_info, 23);
        sViewsWithIds.put(R.id.tv_send_error_message, 24);
        sViewsWithIds.put(R.id.web_view, 25);
        sViewsWithIds.put(R.id.tv_email_attachment_count, 26);
        sViewsWithIds.put(R.id.attachment_recycler_view, 27);
        sViewsWithIds.put(R.id.view_bottom, 28);
        sViewsWithIds.put(R.id.ll_reply_parent, 29);
        sViewsWithIds.put(R.id.iv_reply, 30);
        sViewsWithIds.put(R.id.iv_reply_all, 31);
        sViewsWithIds.put(R.id.iv_internal_forwarding, 32);
        sViewsWithIds.put(R.id.iv_forwarding, 33);
        sViewsWithIds.put(R.id.iv_email_more, 34);
        sViewsWithIds.put(R.id.iv_top_bottom, 35);
        sViewsWithIds.put(R.id.email_translation_view, 36);
    }
    /**
     * The root view, read from slot 0; the FrameLayout cast fails at construction if the layout's
     * root has another type.
     */
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // every binding starts out dirty
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityEmailInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array size: the 36 ids in sViewsWithIds plus slot 0 for the root. sIncludes is
        // null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityEmailInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, which is why onFieldChange never has a field to react to.
        // Each cast reads a fixed slot: web_view was put at 25, so bindings[25] becomes the last
        // argument, webView.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout) bindings[6]
            , (com.dordevex.baselib.widget.DrawableTextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.teltavia.module_me.widget.EmailTranslationMoveView) bindings[36]
            , (com.dordevex.baselib.widget.DrawableTextView) bindings[34]
            , (com.dordevex.baselib.widget.DrawableTextView) bindings[33]
            , (com.dordevex.baselib.widget.DrawableTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.dordevex.baselib.widget.DrawableTextView) bindings[30]
            , (com.dordevex.baselib.widget.DrawableTextView) bindings[31]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[7]
            , (com.teltavia.common_core.html.EmailWebView) bindings[25]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then records this binding on the
        // root so it can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x1 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so executing only clears the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables need their own bits; any nonzero
                // value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; the rebind it schedules runs executeBindings, which
        // takes the same lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and the value, stores nothing and reports the variable as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change ever
        // triggers a rebind.
        return false;
    }
}

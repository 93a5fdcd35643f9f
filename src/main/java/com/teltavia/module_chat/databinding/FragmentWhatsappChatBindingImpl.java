/*
 * Builds the concrete binding for fragment_whatsapp_chat. On construction it walks the inflated
 * tree once, collects the views listed in sViewsWithIds into an array, and passes them to the
 * parent's final fields. No variables or observable fields are bound, so the dirty-flag methods
 * only track whether a rebind is pending: invalidateAll sets the flag and executeBindings clears
 * it.
 */
package com.teltavia.module_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_chat.R;

public class FragmentWhatsappChatBindingImpl extends FragmentWhatsappChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings returns; slot 0 holds the root
     * FrameLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.chat_bottom_view, 2);
        sViewsWithIds.put(R.id.tv_no_chat, 3);
        sViewsWithIds.put(R.id.translation_dragview, 4);
        sViewsWithIds.put(R.id.tm_page_translation, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentWhatsappChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is one more than the highest slot, 5, so every slot has room.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWhatsappChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order: chatBottomView takes
        // bindings[2] and recyclerView takes bindings[1]. The 0 means no observable fields are
        // tracked, which matches onFieldChange.
        super(bindingComponent, root, 0
            , (com.teltavia.module_chat.widget.WhatsAppChatBottomView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.teltavia.common_core.widget.TranslationMoveView) bindings[5]
            , (com.teltavia.common_core.widget.dragview.DragView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so a later DataBindingUtil lookup on that view
        // finds it.
        setRootTag(root);
        // Replaces the all-ones initial flag value with 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write and the clear in executeBindings from interleaving across
        // threads.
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
        // The arguments are ignored and true is returned for any ID.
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
            // With nothing to bind, this only clears the flag, so hasPendingBindings then returns
            // false.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

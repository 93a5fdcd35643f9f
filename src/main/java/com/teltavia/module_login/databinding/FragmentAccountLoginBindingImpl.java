/*
 * Maps the account login layout's views into the binding fields and holds the login view model.
 * The public constructor fills an eighteen-slot array from the view tree, with slot 0 the root
 * NestedScrollView and slots 1 to 17 placed by the resource-id table. The private constructor then
 * casts each slot into its field. A dirty-flag word under this object's lock tracks pending work,
 * and executeBindings only clears it because no view reads the model here.
 */
package com.teltavia.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavia.module_login.BR;
import com.teltavia.module_login.R;
import com.teltavia.module_login.model.LoginViewModel;

public class FragmentAccountLoginBindingImpl extends FragmentAccountLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id owns a fixed slot; changing a number here means moving the matching cast in the
        // private constructor, or inflation throws ClassCastException.
        sViewsWithIds.put(R.id.ll_parent, 1);
        sViewsWithIds.put(R.id.view_top_space, 2);
        sViewsWithIds.put(R.id.iv_pic, 3);
        sViewsWithIds.put(R.id.ll_anim_parent, 4);
        sViewsWithIds.put(R.id.fl_account, 5);
        sViewsWithIds.put(R.id.et_input_account, 6);
        sViewsWithIds.put(R.id.ll_password, 7);
        sViewsWithIds.put(R.id.et_password, 8);
        sViewsWithIds.put(R.id.cb_password_select, 9);
        sViewsWithIds.put(R.id.tv_error, 10);
        sViewsWithIds.put(R.id.ll_select, 11);
        sViewsWithIds.put(R.id.iv_select, 12);
        sViewsWithIds.put(R.id.tv_agreement, 13);
        sViewsWithIds.put(R.id.btn_login, 14);
        sViewsWithIds.put(R.id.tv_forget_password, 15);
        sViewsWithIds.put(R.id.tv_short_message_login, 16);
        sViewsWithIds.put(R.id.tv_overseas, 17);
    }

    public FragmentAccountLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the root in slot 0 plus the seventeen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentAccountLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in field declaration order, so the slot numbers jump: btnLogin comes first
        // but reads slot 14, and scrollView reads slot 0, the root.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (android.widget.CheckBox) bindings[9]
            , (com.teltavia.common_core.widget.ClearEditAutoCompleteTextView) bindings[6]
            , (com.teltavia.common_core.widget.ClearEditText) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[2]
            );
        // The root is the scrollView field itself, so its tag is cleared through that field rather
        // than a separate root field; setRootTag then records this binding on the root.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag written besides the all-ones start value, because
                // setViewModel sets none.
                mDirtyFlags = 0x2L;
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException for any value that is not a LoginViewModel; null
            // passes through and clears the model.
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Only stores the reference: no flag is set and no rebind is requested, so the views keep
        // their current state.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

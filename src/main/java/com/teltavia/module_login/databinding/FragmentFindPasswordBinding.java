/*
 * Declares the find-password screen's binding, with one final field for each view that has an id:
 * the next button, three text inputs, the top bar and the get-code text. The static inflate and
 * bind methods hand the fixed layout id to the ViewDataBinding base, which builds the concrete
 * subclass. That subclass's constructor passes the views in parameter order, and the fields stay
 * fixed afterwards. No model variable is declared.
 */
package com.teltavia.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_login.R;

public abstract class FragmentFindPasswordBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnNext;
    @NonNull
    public final ClearEditText etCode;
    @NonNull
    public final ClearEditText etInputAccount;
    @NonNull
    public final ClearEditText etInputLoginName;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvGetCode;

    /**
     * The subclass must supply the views in this order; each one is stored as given and never
     * reassigned.
     */
    public FragmentFindPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btnNext, ClearEditText etCode, ClearEditText etInputAccount,
        ClearEditText etInputLoginName, TopBar topBar, TextView tvGetCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.etCode = etCode;
        this.etInputAccount = etInputAccount;
        this.etInputLoginName = etInputLoginName;
        this.topBar = topBar;
        this.tvGetCode = tvGetCode;
    }

    @NonNull
    public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and ends in the four-argument form below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the caller must add the returned root
        // to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentFindPasswordBinding>inflateInternal(inflater, R.layout.fragment_find_password, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFindPasswordBinding>inflateInternal(inflater, R.layout.fragment_find_password, root, attachToRoot, component);
    }

    public static FragmentFindPasswordBinding bind(@NonNull View view) {
        // The view must be the root of the find-password layout; the cast in the two-argument form
        // relies on that.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFindPasswordBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentFindPasswordBinding)bind(component, view, R.layout.fragment_find_password);
    }
}

/*
 * Declares the new-password screen's binding, with one final field for each view that has an id:
 * the save button, two password inputs, the top bar and the error text. The static inflate and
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

public abstract class FragmentSettingNewPasswordBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnSave;
    @NonNull
    public final ClearEditText etAgainConfirm;
    @NonNull
    public final ClearEditText etConfirmNewPassword;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvError;

    /**
     * The subclass must supply the views in this order; each one is stored as given and never
     * reassigned.
     */
    public FragmentSettingNewPasswordBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatButton btnSave, ClearEditText etAgainConfirm,
        ClearEditText etConfirmNewPassword, TopBar topBar, TextView tvError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.etAgainConfirm = etAgainConfirm;
        this.etConfirmNewPassword = etConfirmNewPassword;
        this.topBar = topBar;
        this.tvError = tvError;
    }

    @NonNull
    public static FragmentSettingNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and ends in the four-argument form below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the caller must add the returned root
        // to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSettingNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentSettingNewPasswordBinding>inflateInternal(inflater, R.layout.fragment_setting_new_password, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentSettingNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSettingNewPasswordBinding>inflateInternal(inflater, R.layout.fragment_setting_new_password, root, attachToRoot, component);
    }

    public static FragmentSettingNewPasswordBinding bind(@NonNull View view) {
        // The view must be the root of the new-password layout; the cast in the two-argument form
        // relies on that.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingNewPasswordBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentSettingNewPasswordBinding)bind(component, view, R.layout.fragment_setting_new_password);
    }
}

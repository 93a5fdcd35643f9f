/*
 * Declares the account login screen's binding: one final view field for each id in the login
 * layout, plus the LoginViewModel slot. The static inflate and bind methods pass the fixed login
 * layout id to the ViewDataBinding base, which inflates or wraps the layout and returns the
 * concrete subclass. That subclass's constructor fills the fields in a fixed parameter order, and
 * they are never reassigned. Callers store the model through the abstract setViewModel and read it
 * back with getViewModel.
 */
package com.teltavia.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_core.widget.ClearEditAutoCompleteTextView;
import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.module_login.R;
import com.teltavia.module_login.model.LoginViewModel;

public abstract class FragmentAccountLoginBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnLogin;
    @NonNull
    public final CheckBox cbPasswordSelect;
    @NonNull
    public final ClearEditAutoCompleteTextView etInputAccount;
    @NonNull
    public final ClearEditText etPassword;
    @NonNull
    public final FrameLayout flAccount;
    @NonNull
    public final AppCompatImageView ivPic;
    @NonNull
    public final AppCompatImageView ivSelect;
    @NonNull
    public final LinearLayout llAnimParent;
    @NonNull
    public final LinearLayout llParent;
    @NonNull
    public final LinearLayout llPassword;
    @NonNull
    public final LinearLayout llSelect;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvForgetPassword;
    @NonNull
    public final TextView tvOverseas;
    @NonNull
    public final TextView tvShortMessageLogin;
    @NonNull
    public final View viewTopSpace;
    /**
     * Holds whatever setViewModel last stored; it is null until then, and getViewModel returns it
     * unchanged.
     */
    @Bindable
    public LoginViewModel mViewModel;

    /**
     * Parameters follow the field declaration order, not the layout's slot order, so the subclass
     * must pass each view in exactly this position. A mismatch either fails on a cast or binds the
     * wrong view to a field. _localFieldCount tells the base how many observable fields to track.
     */
    public FragmentAccountLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btnLogin, CheckBox cbPasswordSelect,
        ClearEditAutoCompleteTextView etInputAccount, ClearEditText etPassword,
        FrameLayout flAccount, AppCompatImageView ivPic, AppCompatImageView ivSelect,
        LinearLayout llAnimParent, LinearLayout llParent, LinearLayout llPassword,
        LinearLayout llSelect, NestedScrollView scrollView, TextView tvAgreement,
        TextView tvError, TextView tvForgetPassword, TextView tvOverseas,
        TextView tvShortMessageLogin, View viewTopSpace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.cbPasswordSelect = cbPasswordSelect;
        this.etInputAccount = etInputAccount;
        this.etPassword = etPassword;
        this.flAccount = flAccount;
        this.ivPic = ivPic;
        this.ivSelect = ivSelect;
        this.llAnimParent = llAnimParent;
        this.llParent = llParent;
        this.llPassword = llPassword;
        this.llSelect = llSelect;
        this.scrollView = scrollView;
        this.tvAgreement = tvAgreement;
        this.tvError = tvError;
        this.tvForgetPassword = tvForgetPassword;
        this.tvOverseas = tvOverseas;
        this.tvShortMessageLogin = tvShortMessageLogin;
        this.viewTopSpace = viewTopSpace;
    }

    /**
     * The subclass decides whether storing the model does anything beyond keeping the reference.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false. The returned root is not added to any
        // container, and its layout params are not resolved against one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The base picks the concrete binding class from the layout id, so the result is the login
        // binding for this layout.
        return ViewDataBinding.<FragmentAccountLoginBinding>inflateInternal(inflater, R.layout.fragment_account_login, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAccountLoginBinding>inflateInternal(inflater, R.layout.fragment_account_login, root, attachToRoot, component);
    }

    public static FragmentAccountLoginBinding bind(@NonNull View view) {
        // The view must be the root of the login layout inflated elsewhere; the cast in the
        // two-argument form assumes that layout id yields this binding type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountLoginBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentAccountLoginBinding)bind(component, view, R.layout.fragment_account_login);
    }
}

/*
 * Exposes twelve views of the activity_clue_info layout as typed, non-null fields. These include a
 * collapsing header (a coordinator with an app bar holding name, code, source, creation and status
 * texts), a follow view, and tabs over a ViewPager. Each inflate or bind call names
 * R.layout.activity_clue_info, so the base class can check that the tree or tag belongs to this
 * layout before casting. The short overloads pick up DataBindingUtil's default component and then
 * forward to the deprecated versions that accept one. Subclasses find the views in the tree and
 * supply them through the constructor, which only stores them.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;
import com.teltavia.module_customer.widget.InfoFollowView;

public abstract class ActivityClueInfoBinding extends ViewDataBinding {
    /**
     * Coordinator and appBarLayout are kept as separate fields so that scroll behaviour between
     * the header and the pager can be adjusted in code.
     */
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CoordinatorLayout coordinator;
    /**
     * This is the module's InfoFollowView.
     */
    @NonNull
    public final InfoFollowView followView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final AppCompatTextView tvClueCode;
    @NonNull
    public final AppCompatTextView tvCreateWay;
    @NonNull
    public final AppCompatTextView tvHead;
    /**
     * tvName is a DrawableTextView, not an AppCompatTextView like the other header texts.
     */
    @NonNull
    public final DrawableTextView tvName;
    @NonNull
    public final AppCompatTextView tvSourceWay;
    @NonNull
    public final AppCompatTextView tvStatus;
    /**
     * It is paired with tabLayout, though this class does not link the two; that is left to the
     * caller.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters come in alphabetical order of field names, so the thirteenth argument, viewPager,
     * is the last one stored.
     */
    public ActivityClueInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout coordinator, InfoFollowView followView, TabLayout tabLayout, TopBar topBar, AppCompatTextView tvClueCode, AppCompatTextView tvCreateWay, AppCompatTextView tvHead, DrawableTextView tvName, AppCompatTextView tvSourceWay, AppCompatTextView tvStatus, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinator = coordinator;
        this.followView = followView;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.tvClueCode = tvClueCode;
        this.tvCreateWay = tvCreateWay;
        this.tvHead = tvHead;
        this.tvName = tvName;
        this.tvSourceWay = tvSourceWay;
        this.tvStatus = tvStatus;
        this.viewPager = viewPager;
    }
    /**
     * Binds a view that already holds this layout, and returns the binding cast to this type.
     */
    public static ActivityClueInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the returned binding's root is added to root during inflation.
     */
    @NonNull
    public static ActivityClueInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the component through to the base bind unchanged, along with this layout's id.
     */
    @Deprecated
    public static ActivityClueInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityClueInfoBinding)bind(component, view, R.layout.activity_clue_info);
    }
    @Deprecated
    @NonNull
    public static ActivityClueInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityClueInfoBinding)inflateInternal(inflater, R.layout.activity_clue_info, root, attachToRoot, component);
    }
    /**
     * The result has no parent, so the caller must attach its root view, for example through
     * setContentView.
     */
    @NonNull
    public static ActivityClueInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityClueInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null and false leave the view unattached, which is the usual path for an activity.
        return (ActivityClueInfoBinding)inflateInternal(inflater, R.layout.activity_clue_info, null, false, component);
    }
}

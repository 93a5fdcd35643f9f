/*
 * Gives typed access to the views of the fragment_main_follow_up_view layout. It has the same
 * eleven fields as the leads binding: a top bar, sort and filter rows with icons and labels, a
 * refreshable swipe list and a DragView. The static overloads fill in the default binding
 * component, then call ViewDataBinding.bind or inflateInternal with this layout's id and cast the
 * result. The constructor stores whatever views a subclass extracts.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.common_core.widget.dragview.DragView;
import com.teltavia.module_customer.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Abstract holder whose fields are filled by a subclass that maps this layout's views.
 */
public abstract class FragmentMainFollowUpViewBinding extends ViewDataBinding {
    /**
     * Each view field is final and non-null, assigned once in the constructor, so no null check is
     * needed after bind or inflate.
     */
    @NonNull
    public final DragView dragview;
    @NonNull
    public final AppCompatImageView ivFilter;
    @NonNull
    public final AppCompatImageView ivSort;
    @NonNull
    public final AppCompatImageView ivTriangleDown;
    @NonNull
    public final LinearLayout llFilter;
    @NonNull
    public final LinearLayout llSort;
    @NonNull
    public final SwipeRecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvFilterSlect;
    @NonNull
    public final TextView tvSortName;

    /**
     * Views arrive in alphabetical field order. Several share a type: ivFilter, ivSort and
     * ivTriangleDown; llFilter and llSort; tvFilterSlect and tvSortName. Passing them out of order
     * would still compile and bind the wrong view.
     */
    public FragmentMainFollowUpViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DragView dragview, AppCompatImageView ivFilter, AppCompatImageView ivSort, AppCompatImageView ivTriangleDown,
            LinearLayout llFilter, LinearLayout llSort, SwipeRecyclerView recyclerView,
            SmartRefreshLayout smartRefreshLayout, TopBar topBar, TextView tvFilterSlect, TextView tvSortName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dragview = dragview;
        this.ivFilter = ivFilter;
        this.ivSort = ivSort;
        this.ivTriangleDown = ivTriangleDown;
        this.llFilter = llFilter;
        this.llSort = llSort;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.topBar = topBar;
        this.tvFilterSlect = tvFilterSlect;
        this.tvSortName = tvSortName;
    }

    /**
     * Binds an existing view with the default component through the deprecated overload.
     */
    public static FragmentMainFollowUpViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Supplies only the default component and keeps the caller's parent and attach choice.
     */
    @NonNull
    public static FragmentMainFollowUpViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the base ViewDataBinding returned for this layout id down to this type.
     */
    @Deprecated
    public static FragmentMainFollowUpViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMainFollowUpViewBinding)bind(component, view, R.layout.fragment_main_follow_up_view);
    }

    /**
     * Ends up inflating with a null parent and attachToRoot false.
     */
    @NonNull
    public static FragmentMainFollowUpViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMainFollowUpViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentMainFollowUpViewBinding)inflateInternal(inflater, R.layout.fragment_main_follow_up_view, (ViewGroup)null, false, component);
    }

    /**
     * Passes the caller's parent and attach flag to inflateInternal together with this layout's
     * id.
     */
    @Deprecated
    @NonNull
    public static FragmentMainFollowUpViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (FragmentMainFollowUpViewBinding)inflateInternal(inflater, R.layout.fragment_main_follow_up_view, root, attachToRoot, component);
    }
}

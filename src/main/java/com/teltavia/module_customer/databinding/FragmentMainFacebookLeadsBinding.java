/*
 * Gives typed access to the views of the fragment_main_facebook_leads layout: a top bar, a sort
 * row and a filter row, each with icons and labels, a SmartRefreshLayout wrapping a
 * SwipeRecyclerView, and a DragView. The static bind and inflate overloads all end in one of two
 * ViewDataBinding calls, bind or inflateInternal, with this layout's id, and cast the result to
 * this type. The overloads without a component fill it in from
 * DataBindingUtil.getDefaultComponent(). The abstract constructor only stores the views that a
 * concrete subclass pulls out of the inflated hierarchy. No binding variables are declared, so the
 * view fields are the whole public surface.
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
 * 主体客户线索列表
 */
public abstract class FragmentMainFacebookLeadsBinding extends ViewDataBinding {
    /**
     * Each view field below is final and annotated non-null. It is assigned once in the
     * constructor from the inflated hierarchy, so a caller can use it right after bind or inflate
     * without a null check.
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
     * Takes the views in the same alphabetical order as the fields. A subclass must pass them in
     * exactly this order, because two pairs share a type (three AppCompatImageViews, two
     * LinearLayouts, two TextViews) and a swap would compile but wire the wrong view.
     * _localFieldCount is forwarded to ViewDataBinding unchanged.
     */
    public FragmentMainFacebookLeadsBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
     * Wraps a view that already exists, using the process-wide default binding component; it
     * delegates to the two-argument bind below.
     */
    public static FragmentMainFacebookLeadsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with the caller's parent and attach flag, defaulting only the binding component.
     */
    @NonNull
    public static FragmentMainFacebookLeadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands the layout id to ViewDataBinding.bind. The cast to this type is needed because that
     * call returns the base ViewDataBinding.
     */
    @Deprecated
    public static FragmentMainFacebookLeadsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMainFacebookLeadsBinding)bind(component, view, R.layout.fragment_main_facebook_leads);
    }

    /**
     * Inflates with no parent and without attaching, because the chained overload passes a null
     * ViewGroup and false.
     */
    @NonNull
    public static FragmentMainFacebookLeadsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMainFacebookLeadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentMainFacebookLeadsBinding)inflateInternal(inflater, R.layout.fragment_main_facebook_leads, (ViewGroup)null, false, component);
    }

    /**
     * Every inflate overload ends here or in the two-argument overload above; both call
     * inflateInternal with this layout's id.
     */
    @Deprecated
    @NonNull
    public static FragmentMainFacebookLeadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (FragmentMainFacebookLeadsBinding)inflateInternal(inflater, R.layout.fragment_main_facebook_leads, root, attachToRoot, component);
    }
}

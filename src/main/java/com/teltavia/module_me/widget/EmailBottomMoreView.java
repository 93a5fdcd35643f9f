/*
 * A RelativeLayout that inflates a layout holding a RecyclerView and attaches an
 * EmailBottomMoreViewAdapter to it when constructed. Callers reach the adapter through
 * getMoreAdapter, for example to attach listeners, and hand it items through initData.
 */
package com.teltavia.module_me.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.module_me.R;
import com.teltavia.module_me.adapter.EmailBottomMoreViewAdapter;
import com.teltavia.module_me.data.EmailBottomToolsItem;

import java.util.List;

public class EmailBottomMoreView extends RelativeLayout {
    private RecyclerView recycler_view;
    private Context mContext;
    private EmailBottomMoreViewAdapter mAdapter;
    public EmailBottomMoreView(Context context) {
        this(context, null);
    }
    public EmailBottomMoreView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    /**
     * Every constructor ends here, so the list and adapter exist however the view is created.
     */
    public EmailBottomMoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_email_bottom_more_view, this);
        recycler_view = view.findViewById(R.id.recycler_view);
        initAdapter();
    }
    private void initAdapter() {
        mAdapter = new EmailBottomMoreViewAdapter();
        recycler_view.setAdapter(mAdapter);
    }

    public EmailBottomMoreViewAdapter getMoreAdapter() {
        return mAdapter;
    }

    /**
     * Replaces the adapter's data. Unlike EmailAuxiliaryView, no extra notifyDataSetChanged call
     * follows.
     */
    public void initData(List<EmailBottomToolsItem> list) {
        mAdapter.setNewInstance(list);
    }
}

/*
 * Shows chat tool buttons as a swipeable grid of pages with dot indicators. init(Context) inflates
 * the layout, links the TabLayout dots to the ViewPager, and installs a GridPagerAdapter. That
 * adapter cuts the tool list into pages of three columns by two rows, each page a FitGridView
 * filled by a ToolItemAdapter. Each tool's action looks up an ImBaseAction by position only when
 * tapped, so init(List, Bundle) may run after construction; until it does, taps do nothing.
 * changeGroupAssistant swaps which of two containers is visible.
 */
package com.teltavia.module_chat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.ceryle.fitgridview.FitGridAdapter;
import co.ceryle.fitgridview.FitGridView;

import com.google.android.material.tabs.TabLayout;
import com.teltavia.common_im.R;
import com.teltavia.module_chat.basechat.actions.ImBaseAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.GridAdapterFactory;
import unnamed.ToolItem;

/**
 * 聊天工具栏
 */
public class WhatsAppChatToolsView extends RelativeLayout {

    /**
     * Grid adapter for one page; it binds each ToolItem's text, icon and click action to the item
     * layout.
     */
    public static class ToolItemAdapter extends FitGridAdapter {

        public final List<ToolItem> items;

        public ToolItemAdapter(Context context, List<ToolItem> items, ViewPager pager) {
            super(context, R.layout.chat_tools_item);
            this.items = items;
        }

        @Override
        public ToolItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindView(final int pos, View view) {
            TextView tvItem = view.findViewById(R.id.tvItem);
            final ToolItem item = getItem(pos);
            tvItem.setText(item.textRes);
            // The icon is placed above the text as a top compound drawable, at its intrinsic size.
            Drawable drawable = view.getContext().getResources().getDrawable(item.iconRes);
            tvItem.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            // Clicking the text view, not the whole cell, runs the item's action.
            tvItem.setOnClickListener(v -> onItemClick(item, v));
        }

        public static void onItemClick(ToolItem item, View view) {
            item.action.run();
        }
    }

    /**
     * Splits a flat tool list into fixed-size pages and builds one grid view per page on demand.
     */
    public static class GridPagerAdapter extends PagerAdapter {
        public List<ToolItem> items;

        public final int columns;
        public final GridAdapterFactory<ToolItem> adapterFactory;
        public final int pageSize;

        public GridPagerAdapter(List<ToolItem> items, int columns, int rows, GridAdapterFactory<ToolItem> adapterFactory) {
            // Copies the list, so later changes to the caller's list do not change the page count.
            this.items = new ArrayList<>(items);
            this.columns = columns;
            this.adapterFactory = adapterFactory;
            // Items per page. Columns and rows must both be positive, because getCount divides by
            // this value.
            this.pageSize = columns * rows;
        }

        /**
         * Returns a view over the copied list covering one page; the last page may be short. With
         * 5 items and pageSize 6, page 0 is indices 0 to 4.
         */
        public final List<ToolItem> getPageItems(int pageIndex) {
            return items.subList(pageIndex * pageSize,
                    Math.min((pageIndex + 1) * pageSize, items.size()));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FitGridView gridView = (FitGridView) LayoutInflater.from(container.getContext()).inflate(
                    R.layout.item_tools_pager, container, false);

            gridView.setNumColumns(columns);
            // The factory builds the grid adapter for this page, so ToolItemAdapter receives only
            // this page's items and its positions are page-relative.
            gridView.setFitGridAdapter(adapterFactory.create(getPageItems(position)));
            // The grid view itself is returned as the page key, which isViewFromObject relies on
            // by comparing identity.
            container.addView(gridView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            return gridView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Ceiling division: 5 items with pageSize 6 give (5 + 5) / 6 = 1 page, 7 items give 2,
            // and an empty list gives 0.
            return (items.size() + pageSize - 1) / pageSize;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same grid view that instantiateItem added and returned as the key.
            container.removeView((View) object);
        }

        public interface Function<T> {
            void apply(T arg);
        }
    }

    private GridPagerAdapter gridPagerAdapter;
    private ViewPager viewPagerTools;
    private Context mContext;

    private Bundle bundle;
    private List<ImBaseAction> actions;

    public WhatsAppChatToolsView(Context context) {
        super(context);
        init(context);
    }

    public WhatsAppChatToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WhatsAppChatToolsView(Context context,
                                 AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.chat_tools_view_all, this);
        viewPagerTools = findViewById(R.id.view_pager_tools);
        TabLayout tabLayout = findViewById(R.id.tabDots);
        // The true flag makes the dot tabs refresh when the adapter's page count changes.
        tabLayout.setupWithViewPager(viewPagerTools, true);
        // Three columns by two rows gives six slots per page, so the five tools fit on a single
        // page.
        gridPagerAdapter = new GridPagerAdapter(loadData(), 3, 2,
                toolItems -> new ToolItemAdapter(mContext, toolItems, viewPagerTools));
        viewPagerTools.setAdapter(gridPagerAdapter);
    }

    /**
     * Each tool's action indexes actions by position, so the list given to init must hold at least
     * five actions, in the same order as these items. The null check only covers init not having
     * run yet.
     */
    private List<ToolItem> loadData() {
        List<ToolItem> toolItems = Arrays.asList(
                new ToolItem(R.drawable.im_tool_photo_button_bg, R.string.chat_photo_str, () -> {
                    if(actions != null)
                        actions.get(0).onClick();
                }),
                new ToolItem(R.drawable.im_tool_camera_button_bg, R.string.chat_camera_record, () -> {
                    if(actions != null)
                        actions.get(1).onClick();
                }),
                new ToolItem(R.drawable.icon_adj_database, R.string.zlk_file_str, () -> {
                    if(actions != null)
                        actions.get(2).onClick();
                }),
                new ToolItem(R.drawable.icon_adj_file, R.string.chat_file, () -> {
                    if(actions != null)
                        actions.get(3).onClick();
                }),
                new ToolItem(R.drawable.icon_adj_speak, R.string.hold_to_speak, () -> {
                    if(actions != null)
                        actions.get(4).onClick();
                })
        );
        return toolItems;
    }

    /**
     * Stores a copy of actions, so later changes to the caller's list do not affect the buttons;
     * the bundle is kept in a field.
     */
    public void init(List<ImBaseAction> actions, Bundle bundle) {
        this.bundle = bundle;
        this.actions = new ArrayList<>(actions);
    }

    /**
     * Toggles based on current visibility. If the group assistant container is showing, it is
     * hidden and the tool container is shown; otherwise the reverse.
     */
    public void changeGroupAssistant(){
        if(isGroupAssistant()){
            findViewById(R.id.im_tools_group_assistant_ll).setVisibility(GONE);
            findViewById(R.id.im_tools_rl).setVisibility(VISIBLE);
        }else {
            findViewById(R.id.im_tools_group_assistant_ll).setVisibility(VISIBLE);
            findViewById(R.id.im_tools_rl).setVisibility(GONE);
        }
    }

    /**
     * Reads the state from the view's visibility rather than from a field, so it reflects
     * visibility changes made anywhere.
     */
    public boolean isGroupAssistant() {
        return findViewById(R.id.im_tools_group_assistant_ll).getVisibility() == View.VISIBLE;
    }
}

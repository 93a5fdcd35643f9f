/*
 * Shows a paged grid of chat tool buttons (photo, camera, file) with dot indicators, and switches
 * between that grid and a group-assistant panel. init(Context) inflates the layout, links the dot
 * TabLayout to the ViewPager, and gives the pager a GridPagerAdapter. That adapter splits the tool
 * list into pages of 3 columns by 2 rows, and a ChatToolsGridAdapter draws each page. Each tool's
 * click runs a lambda that forwards to the BaseChatAction at a fixed index in the list set through
 * init(List, Bundle); until that call, taps do nothing.
 */
package com.teltavia.common_im.chat.widget;

import android.content.Context;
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
import com.teltavia.common_im.chatroom.actions.BaseChatAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.GridAdapterFactory;
import unnamed.ToolItem;

/**
 * 底部工具栏
 */
public class ChatToolsView extends RelativeLayout {

    private ViewPager viewPagerTools;
    private GridPagerAdapter gridPagerAdapter;
    private Context mContext;
    private List<BaseChatAction> actions;
    private Bundle bundle;

    public ChatToolsView(Context context) {
        super(context);
        init(context);
    }

    public ChatToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.chat_tools_view_all, this);
        viewPagerTools = findViewById(R.id.view_pager_tools);
        TabLayout tabDots = findViewById(R.id.tabDots);
        // Passing true keeps the dots in step when the adapter's page count changes.
        tabDots.setupWithViewPager(viewPagerTools, true);
        // 3 columns times 2 rows gives pages of six items, so the three tools below all fit on one
        // page.
        gridPagerAdapter = new GridPagerAdapter(
                loadData(),
                3,
                2,
                fitGridItems -> new ChatToolsGridAdapter(mContext, fitGridItems, viewPagerTools));
        viewPagerTools.setAdapter(gridPagerAdapter);
    }
    /**
     * Each lambda reads the actions field when tapped, not when built, so actions supplied later
     * still take effect. The list must hold the photo, camera and file actions at indices 0, 1 and
     * 2.
     */
    private List<ToolItem> loadData() {
        return Arrays.asList(
                new ToolItem(R.drawable.im_tool_photo_button_bg, R.string.chat_photo_str, () -> {
                    if (actions != null) {
                        actions.get(0).onClick();
                    }
                }),
                new ToolItem(R.drawable.im_tool_camera_button_bg, R.string.chat_camera_record, () -> {
                    if (actions != null) {
                        actions.get(1).onClick();
                    }
                }),
                new ToolItem(R.drawable.icon_adj_database, R.string.zlk_file_str, () -> {
                    if (actions != null) {
                        actions.get(2).onClick();
                    }
                }));
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the tool buttons.
     */
    public void init(List<BaseChatAction> actions, Bundle bundle) {
        this.bundle = bundle;
        this.actions = new ArrayList<>(actions);
    }

    /**
     * Splits a flat item list into fixed-size pages and builds one FitGridView per page through
     * the supplied factory.
     */
    public static class GridPagerAdapter extends PagerAdapter {
        public final GridAdapterFactory<ToolItem> adapterFactory;
        public List<ToolItem> items;
        public final int columns;
        public final int pageSize;

        public GridPagerAdapter(List<ToolItem> items, int columns, int rows, GridAdapterFactory<ToolItem> fitGridAdapterFactory) {
            this.items = new ArrayList<>(items);
            this.columns = columns;
            this.adapterFactory = fitGridAdapterFactory;
            this.pageSize = rows * columns;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Ceiling division: 3 items with pageSize 6 gives (3 + 5) / 6 = 1 page, 7 items give
            // 2, and an empty list gives 0.
            return (items.size() + pageSize - 1) / pageSize;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FitGridView view = (FitGridView) LayoutInflater
                    .from(container.getContext())
                    .inflate(R.layout.item_tools_pager, container, false);
            view.setNumColumns(columns);
            view.setFitGridAdapter(adapterFactory.create(pageItems(position)));
            // The inflated view is returned as the page key, which isViewFromObject compares by
            // identity and destroyItem removes from the container.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        /**
         * With pageSize 6 and 8 items, page 1 covers indices 6 to 7; the min keeps the last page
         * from running past the end. The result is a subList view of this adapter's own copy of
         * the items.
         */
        public final List<ToolItem> pageItems(int position) {
            return items.subList(position * pageSize, Math.min((position + 1) * pageSize, items.size()));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        public interface Function<T> {

            void apply(T t);
        }
    }

    public static class ChatToolsGridAdapter extends FitGridAdapter {
        public final List<ToolItem> items;

        public ChatToolsGridAdapter(Context context, List<ToolItem> items, ViewPager pager) {
            super(context, R.layout.chat_tools_item);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ToolItem getItem(int index) {
            return items.get(index);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public void onBindView(int index, View itemView) {
            TextView textView = itemView.findViewById(R.id.tvItem);
            ToolItem item = getItem(index);
            textView.setText(item.textRes);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, itemView.getContext().getResources().getDrawable(item.iconRes), null, null);
            // The click is set on the TextView, which carries both the label and the icon drawn
            // above it.
            textView.setOnClickListener(view -> runItemAction(item, view));
        }

        public static void runItemAction(ToolItem item, View view) {
            item.action.run();
        }
    }

    /**
     * Swaps visibility of the group-assistant panel and the tools area, so after each call one of
     * the two is VISIBLE and the other GONE.
     */
    public void changeGroupAssistant() {
        if (isGroupAssistant()) {
            findViewById(R.id.im_tools_group_assistant_ll).setVisibility(GONE);
            findViewById(R.id.im_tools_rl).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.im_tools_group_assistant_ll).setVisibility(VISIBLE);
            findViewById(R.id.im_tools_rl).setVisibility(GONE);
        }
    }

    /**
     * True only when the group-assistant panel is VISIBLE; INVISIBLE and GONE both count as false.
     */
    public boolean isGroupAssistant() {
        if (findViewById(R.id.im_tools_group_assistant_ll).getVisibility() == VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

}

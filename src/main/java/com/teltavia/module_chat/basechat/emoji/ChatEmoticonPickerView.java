/*
 * A LinearLayout that inflates a tab strip and a ViewPager and fills both from
 * EmojiUtils.getAllEmoji(): each map key becomes a tab title, and each value becomes a page with
 * an 8-column grid of emoji strings. Every constructor calls init, so the view is fully built as
 * soon as it is created. The tab titles, the emoji lists and the tabs share one index, and two
 * listeners keep the selected tab and the current page in step. A tap on a grid cell goes to
 * whatever OnItemClickListener was passed to setListener before that page was built.
 */
package com.teltavia.module_chat.basechat.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.module_chat.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatEmoticonPickerView extends LinearLayout {

    /**
     * Index of the tab and page shown first. Only initViewPager reads it, so changing it later has
     * no effect.
     */
    private int SELECT_INDEX = 0;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private Context context;

    /**
     * Tab titles in the order they were added. Its size is the page count, and index i here
     * matches tab i and emojis entry i.
     */
    private List<CharSequence> pageCount = new ArrayList<>();

    /**
     * Emoji strings for each page, appended in step with pageCount, so emojis.get(position) is the
     * grid data for that page.
     */
    private List<List<String>> emojis = new ArrayList<>();

    /**
     * Passed to a page's grid adapter when that page is instantiated, so pages built before
     * setListener is called keep the earlier value.
     */
    private OnItemClickListener listener;

    /**
     * Field initializers run before the constructor body, so utils and both lists already exist
     * when init reaches initViewPager.
     */
    public EmojiUtils utils = new EmojiUtils();

    public ChatEmoticonPickerView(Context context) {
        super(context);
        init(context);
    }


    public ChatEmoticonPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatEmoticonPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with this view as its parent, so its views become children of
        // this LinearLayout, and the lookups below search them.
        View layout = inflater.inflate(R.layout.chat_whatsapp_emoji_layout, this);
        tabLayout = layout.findViewById(R.id.tab_layout);
        viewPager = layout.findViewById(R.id.view_pager);
        initViewPager();
    }

    private void initViewPager() {

        Map<CharSequence, List<String>> allEmoji = utils.getAllEmoji();

        // Tab order follows the iteration order of the map that getAllEmoji returns. The title,
        // the list and the tab are appended together, so all three stay at the same index.
        for (Map.Entry<CharSequence, List<String>> entry : allEmoji.entrySet()) {
            CharSequence datKey = entry.getKey();
            List<String> list = entry.getValue();
            pageCount.add(datKey);
            emojis.add(list);
            tabLayout.addTab(tabLayout.newTab().setText(datKey));
        }
        EmoticonPagerAdapter pagerAdapter = new EmoticonPagerAdapter();
        // Keeps one page alive on each side of the current one. Pages further away are destroyed
        // and then rebuilt through instantiateItem when the user scrolls back to them.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(SELECT_INDEX);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selects the tab for the page just swiped to. Selecting a tab that is already
                // selected goes to onTabReselected, which does nothing, so the two listeners do
                // not keep calling each other.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }
                // Tapping a tab moves the pager to the page with the same index.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tabLayout.getTabAt(SELECT_INDEX).select();

    }


    /**
     * Display item in the ViewPager.
     */
    public class EmoticonPagerAdapter extends PagerAdapter {


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public int getCount() {
            // Never returns zero: with no categories there is still one page. With three
            // categories it returns 3.
            return pageCount.size() == 0 ? 1 : pageCount.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new RecyclerView with an 8-column grid, 10dp padding on the sides,
            // 4dp on top and none at the bottom. The RecyclerView itself is returned as the page
            // key; isViewFromObject compares the key by identity and destroyItem removes it.
            int padding = DensityUtil.dp2px(10);
            int top = DensityUtil.dp2px(4);


            GridLayoutManager manager = new GridLayoutManager(context, 8);
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setPadding(padding, top, padding, 0);
            recyclerView.setLayoutManager(manager);
            EmojiGridAdapter adapter = new EmojiGridAdapter(R.layout.item_chat_whatsapp_emoji_view, emojis.get(position));
            recyclerView.setAdapter(adapter);
            // The listener is read at this moment, so it must be set before the page is built for
            // taps on that page to reach it.
            adapter.setOnItemClickListener(listener);
            container.addView(recyclerView);
            return recyclerView;

        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every page as removed on
            // notifyDataSetChanged, so all pages are rebuilt from the current lists.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }


    public class EmojiGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public EmojiGridAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, String item) {
            // Each cell shows one emoji string in tv_emoji; the string is used as given.
            TextView tvEmoji = helper.getView(R.id.tv_emoji);
            tvEmoji.setText(item);
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}

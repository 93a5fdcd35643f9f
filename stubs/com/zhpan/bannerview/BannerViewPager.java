// Stand-in for BannerViewPager 3.x com.zhpan.bannerview.BannerViewPager: a ViewPager2 of the adapter's pages with a dot indicator over it.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Shows the adapter's pages once, from the first, under a row of dots. The library's banner by
 * default loops its pages endlessly and turns them on a timer, but this stub has no looping and no
 * auto-play.
 */
public class BannerViewPager<T> extends RelativeLayout {

    private final ViewPager2 viewPager;
    private final IndicatorView indicator;
    private BaseBannerAdapter<? super T> adapter;
    private Lifecycle lifecycle;
    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.getLifecycle().removeObserver(this);
                viewPager.setAdapter(null);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new IndicatorView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(indicator, params);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrent(position);
            }
        });
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        indicator.setLayoutParams(params);
        return this;
    }

    /** Width of one dot. */
    public BannerViewPager<T> setIndicatorSliderWidth(int width) {
        indicator.sliderWidth = width;
        indicator.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        indicator.sliderGap = gap;
        indicator.requestLayout();
        return this;
    }

    /** An adapter of any supertype of T fits, e.g. one of List for pages of MutableList. */
    public BannerViewPager<T> setAdapter(BaseBannerAdapter<? super T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<? super T> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    /** The pages are let go when this lifecycle ends. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        if (this.lifecycle != null) this.lifecycle.removeObserver(lifecycleObserver);
        this.lifecycle = lifecycle;
        if (lifecycle != null) lifecycle.addObserver(lifecycleObserver);
        return this;
    }

    /** Shows the list through the adapter, from the first page. */
    public void create(List<T> data) {
        if (adapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        @SuppressWarnings("unchecked")
        BaseBannerAdapter<T> pages = (BaseBannerAdapter<T>) adapter;
        pages.setData(data);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, false);
        indicator.setPageCount(adapter.getItemCount());
        indicator.setCurrent(0);
    }

    /** The row of dots: the current page's dot is drawn solid, the others faded. */
    private static final class IndicatorView extends View {
        int sliderWidth;
        int sliderGap;
        private int pageCount;
        private int current;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndicatorView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            sliderWidth = (int) (8 * density);
            sliderGap = (int) (8 * density);
        }

        void setPageCount(int count) {
            pageCount = count;
            setVisibility(count > 1 ? VISIBLE : GONE);
            requestLayout();
        }

        void setCurrent(int position) {
            current = position;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = pageCount > 0 ? pageCount * sliderWidth + (pageCount - 1) * sliderGap : 0;
            setMeasuredDimension(width, sliderWidth);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = sliderWidth / 2f;
            for (int i = 0; i < pageCount; i++) {
                paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
                canvas.drawCircle(radius + i * (sliderWidth + sliderGap), radius, radius, paint);
            }
        }
    }
}

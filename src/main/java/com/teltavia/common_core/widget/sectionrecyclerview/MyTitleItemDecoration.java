/*
 * Draws group title bars in a RecyclerView. getItemOffsets reserves mTitleHeight pixels above the
 * first item and above each item whose id differs from the previous item's. onDraw paints a bar
 * with the group name into each reserved gap. onDrawOver paints a sticky bar for the first visible
 * item's group and pushes it upward as the next group arrives. Instances come only from the nested
 * Builder, whose setters change the single decoration that build returns.
 */
package com.teltavia.common_core.widget.sectionrecyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.ui.BaseApplication;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_core.utils.StatusBarUtil;

public class MyTitleItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Queried for the given position and for its neighbours at position - 1 and position + 1.
     */
    private MyPowerGroupListener mLisitener;
    private Paint mPaint;
    private Rect mBounds;

    /**
     * Title bar height in raw pixels, not converted from dp.
     */
    private int mTitleHeight = 80;
    private int mTextSize = DensityUtil.dp2px(14);
    private int mTextBgColor = Color.parseColor("#f6f8f9");//灰色
    private int mTextColor = Color.parseColor("#666666");
    /**
     * Read once at construction; getLongText truncates any title wider than this.
     */
    private int screenWidth = StatusBarUtil.getScreenWidth(BaseApplication.instance);
    /**
     * Used only to measure text for truncation; its text size is kept equal to mPaint's by the
     * constructor and by Builder.setTextSize.
     */
    private TextPaint textPaint = new TextPaint();


    /**
     * @param outRect 需要设置留给Title的区域
     * @param view    item的view
     * @param parent  也就是Recyclerview
     * @param state   RecyclerView的状态
     * @des 通过这个方法设置每个Item的偏移，默认是0；分组的第一项向下偏移出Title的高度
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //获取item的位置
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        // A negative layout position gets no offset from this method.
        if (position > -1) {

            if (position == 0) {//第一个item肯定是要有title的
                outRect.set(0, mTitleHeight, 0, 0);
            } else {
                //非第一个，把title的控件空间让出即可；这是根据id。
                if (mLisitener.getId(position) != null) {//这里做了是否悬浮的判空处理

                    //和上一个item的id不一样，而且不为空
                    if (!TextUtils.equals(mLisitener.getId(position), mLisitener.getId(position - 1))) {
                        outRect.set(0, mTitleHeight, 0, 0);
                    } else {

                        //不是新的id ，不处理
                        outRect.set(0, 0, 0, 0);
                    }
                } else {

                    //属于非固定item 不处理
                    outRect.set(0, 0, 0, 0);
                }
            }

        }

    }

    /**
     * @param canvas 画布
     * @param parent recyclerview
     * @param state  RecyclerView的状态
     * @des 在getItemOffsets()留出来的title区域绘制title内容
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Only attached children are visited, so titles are drawn only for group starts currently
        // on screen.
        for (int i = 0; i < childCount; i++) {
            //获取item
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            //获取此项的位置
            int position = params.getViewLayoutPosition();

            if (position > -1) {
                if (position == 0) {//第一个item肯定是有title的
                    //绘制此Title属于item的title，而非悬浮的
                    drawTitle(canvas, left, right, view, params, position);
                } else { //非第一个item
                    //当其和上一个item的id不一样时 那么开始绘制
                    if (mLisitener.getId(position) != null && !TextUtils.equals(mLisitener.getId(position), mLisitener.getId(position - 1))) {

                        //绘制title
                        drawTitle(canvas, left, right, view, params, position);
                    }
                }
            }
        }
    }


    /**
     * @param canvas 画布
     * @des 这里通过onDrawOver来绘制悬停title,即当Recyclerview被绘制完成后开始绘制，会盖在内容之上
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        // The layout manager must be a LinearLayoutManager for this cast to succeed.
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();

        if (pos == -1) {//没有可见item
            return;
        }
        // Despite its name, this holds the item's id, which is compared with the next item's id.
        String groupName = mLisitener.getId(pos);
        String name = mLisitener.getGroupName(pos);

        //获取此位置的viewholder
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(pos);
        View view = holder.itemView;

        Boolean flag = false;

        //当此item的下一个是新分组时
        if ((pos + 1) < mLisitener.getSize() && groupName!=null && !groupName.equals(mLisitener.getId(pos + 1))) {

            //根据ItemView相对RecyclerView的y坐标来判断：item底部已进入悬停区域时，悬停title随之上移
            if (view.getHeight() + view.getTop() < mTitleHeight) {

                flag = true;
                canvas.save();
                // With mTitleHeight 80, an item top of -50 and a height of 100, the item's bottom
                // is at 50, so the canvas shifts by -30 and the bar's bottom meets the item's
                // bottom; flag records that restore is needed.
                canvas.translate(0, view.getHeight() + view.getTop() - mTitleHeight);
            }
        }

        //绘制悬浮项板块
        //板块颜色
        mPaint.setColor(mTextBgColor);

        // The bar spans the parent's width inside its padding, from the top padding down by
        // mTitleHeight.
        canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + mTitleHeight, mPaint);

        if (!TextUtils.isEmpty(name)) {
            //设置文字画笔
            mPaint.setColor(mTextColor);

            //获取文字边界
            mPaint.getTextBounds(name, 0, name.length(), mBounds);

            String content = getLongText(name);
            // Baseline is top + h - (h/2 - textHeight/2); with h 80 and text bounds height 30 that
            // is top + 55, centring the text vertically. The x position is the item view's left
            // padding.
            canvas.drawText(content, view.getPaddingLeft(),
                    parent.getPaddingTop() + mTitleHeight - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
        }

        if (flag) {
            canvas.restore();
        }

    }


    /**
     * @param left    容器left
     * @param right   容器右侧
     * @param view    此项view
     * @param params  此项LayoutParams
     * @param position 此项位置
     * @des 绘制Title区域部分（注意绘制的是itemview中预留的title的区域）
     */
    private void drawTitle(Canvas canvas, int left, int right, View view, RecyclerView.LayoutParams params, int position) {
        mPaint.setColor(mTextBgColor);
        //绘制预留title板块
        canvas.drawRect(left, view.getTop() - params.topMargin - mTitleHeight, right, view.getTop() - params.topMargin, mPaint);

        String s = mLisitener.getGroupName(position);
        if (!TextUtils.isEmpty(s)) {//加入非空处理
            mPaint.setColor(mTextColor);
            //获取文字边界
            mPaint.getTextBounds(s, 0, s.length(), mBounds);
            //绘制文字
            String content = getLongText(s);
            canvas.drawText(content, view.getPaddingLeft(),
                    view.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
        }
    }

    /**
     * 处理长文本
     */
    private String getLongText(String text) {
        float textwidth = textPaint.measureText(text);
        String str;
        if (textwidth > (screenWidth)) {
            // breakText counts how many leading characters fit within screenWidth; three fewer are
            // kept and "..." is appended, so 40 fitting characters become 37 plus "...".
            int breakText = textPaint.breakText(text, 0, text.length(), true,
                    screenWidth, null) - 3;
            str = text.substring(0, breakText) + "...";
        } else {
            str = text;
        }
        return str;
    }


    /**
     * Private, so instances are made only through Builder.init.
     */
    private MyTitleItemDecoration(MyPowerGroupListener lisitener) {
        mLisitener = lisitener;
        mPaint = new Paint();
        mBounds = new Rect();


        mPaint.setTextSize(mTextSize);
        textPaint.setTextSize(mTextSize);
        mPaint.setAntiAlias(true);
    }

    public static class Builder {
        public MyTitleItemDecoration mDecoration;

        private Builder(MyPowerGroupListener listener) {
            mDecoration = new MyTitleItemDecoration(listener);
        }

        public static Builder init(MyPowerGroupListener lisitener) {
            return new Builder(lisitener);
        }

        /**
         * @param val 设置顶部标签高度
         */
        public MyTitleItemDecoration.Builder setTitleHeight(int val) {
            mDecoration.mTitleHeight = val;
            return this;
        }

        /**
         * @param val 设置顶部标签背景色
         */
        public MyTitleItemDecoration.Builder setTextBgColor(int val) {
            mDecoration.mTextBgColor = val;
            return this;
        }

        /**
         * @param val 设置顶部文字大小
         */
        public MyTitleItemDecoration.Builder setTextSize(int val) {
            mDecoration.mTextSize = val;
            // Both paints are updated so that drawn and measured text use the same size.
            mDecoration.mPaint.setTextSize(val);
            mDecoration.textPaint.setTextSize(val);
            return this;
        }

        /**
         * @param val 设置顶部文字颜色
         */
        public MyTitleItemDecoration.Builder setTextColor(int val) {
            mDecoration.mTextColor = val;
            return this;
        }

        public MyTitleItemDecoration build() {
            // Returns the same instance on every call, so a setter called after build still
            // changes it.
            return mDecoration;
        }
    }
}

/*
 * Builds a reusable top bar whose title, left and right text, and up to five icons come from XML
 * attributes of the MyTopBar styleable. The three-argument constructor reads every attribute into
 * fields, recycles the TypedArray, and then calls initView. initView inflates the bar's layout
 * into this view, looks up its children and shows only the parts that were given. After that,
 * callers can swap the title for a custom center view, set the title, or reach each child view
 * through the getters to add listeners or change content.
 */
package com.teltavia.common_core.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.R;
import com.teltavia.common_core.utils.DensityUtil;

public class TopBar extends ConstraintLayout {

    /**
     * Kept for inflating the layout in initView and for the close icon, which can only close the
     * screen when this is an Activity.
     */
    private Context context;

    /**
     * 标题
     */
    private TextView tv_title;
    private String tvTitle;

    /**
     * 左边文字
     */
    private TextView tv_left;
    private String tvLeft;

    /**
     * 右边文字
     */
    private TextView tv_right;
    private String tvRight;

    /**
     * 左边图片
     */
    private ImageView iv_left;
    private Drawable leftDrawable;
    /**
     * These sizes are read as plain integers and later used directly as pixel bounds of the
     * drawable.
     */
    private int leftDrawableWidth;
    private int leftDrawableHeight;

    private ImageView iv_finish;
    private Drawable leftFinishDrawable;
    private int leftFinishDrawableWidth;
    private int leftFinishDrawableHeight;

    /**
     * 右边图片
     */
    private ImageView iv_right;
    private Drawable rightDrawable;
    private int rightDrawableWidth;
    private int rightDrawableHeight;

    private ImageView iv_right_two;
    private Drawable rightDrawableTwo;
    private int rightDrawableWidthTwo;
    private int rightDrawableHeightTwo;

    private ImageView iv_right_third;
    private Drawable rightDrawableThird;
    private int rightDrawableWidthThird;
    private int rightDrawableHeightThird;

    /**
     * Public holder for a custom center view; addCenterView fills it, and callers can also reach
     * it directly.
     */
    public FrameLayout fl_center_content;


    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, so every way of creating the bar reads
     * attributes the same way. Without attrs, every text and drawable field stays null, so
     * initView shows no text or icons.
     */
    public TopBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTopBar);
        // This is the default for each icon width and height when the attribute is missing; 24dp
        // becomes 72 pixels on a screen with density 3.
        int widthHeight = DensityUtil.dp2px(24.0F);

        if (typedArray != null) {
            tvTitle = typedArray.getString(R.styleable.MyTopBar_title);
            leftDrawable = typedArray.getDrawable(R.styleable.MyTopBar_left_drawable);
            leftFinishDrawable = typedArray.getDrawable(R.styleable.MyTopBar_left_finish_drawable);
            leftDrawableWidth = typedArray.getInt(R.styleable.MyTopBar_left_drawable_width, widthHeight);
            leftDrawableHeight = typedArray.getInt(R.styleable.MyTopBar_left_drawable_height, widthHeight);
            leftFinishDrawableWidth = typedArray.getInt(R.styleable.MyTopBar_left_finish_drawable_width, widthHeight);
            leftFinishDrawableHeight = typedArray.getInt(R.styleable.MyTopBar_left_finish_drawable_height, widthHeight);

            rightDrawable = typedArray.getDrawable(R.styleable.MyTopBar_right_drawable);
            rightDrawableWidth = typedArray.getInt(R.styleable.MyTopBar_right_drawable_width, widthHeight);
            rightDrawableHeight = typedArray.getInt(R.styleable.MyTopBar_right_drawable_height, widthHeight);

            rightDrawableTwo = typedArray.getDrawable(R.styleable.MyTopBar_right_drawable_two);
            rightDrawableWidthTwo = typedArray.getInt(R.styleable.MyTopBar_right_drawable_width_two, widthHeight);
            rightDrawableHeightTwo = typedArray.getInt(R.styleable.MyTopBar_right_drawable_height_two, widthHeight);

            rightDrawableThird = typedArray.getDrawable(R.styleable.MyTopBar_right_drawable_third);
            rightDrawableWidthThird = typedArray.getInt(R.styleable.MyTopBar_right_drawable_width_third, widthHeight);
            rightDrawableHeightThird = typedArray.getInt(R.styleable.MyTopBar_right_drawable_height_third, widthHeight);

            tvLeft = typedArray.getString(R.styleable.MyTopBar_tv_left);
            tvRight = typedArray.getString(R.styleable.MyTopBar_tv_right);
            typedArray.recycle();
        }

        // This must run after the attributes are read, because initView decides visibility and
        // content from these fields.
        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // Passing this as the root attaches the layout's children to the bar, so content refers to
        // this view itself.
        View content = LayoutInflater.from(context).inflate(R.layout.view_top_bar, this);
        iv_left = content.findViewById(R.id.iv_left);
        tv_left = content.findViewById(R.id.tv_left);
        iv_finish = content.findViewById(R.id.iv_finish);
        iv_right = content.findViewById(R.id.iv_right);
        iv_right_two = content.findViewById(R.id.iv_right_two);
        tv_right = content.findViewById(R.id.tv_right);
        tv_title = content.findViewById(R.id.tv_title);
        iv_right_third = content.findViewById(R.id.iv_right_third);
        fl_center_content = content.findViewById(R.id.fl_center_content);

        // Empty or missing text hides the view with GONE, so it takes no layout space and nearby
        // views can shift into the gap.
        if (TextUtils.isEmpty(tvLeft)) {
            tv_left.setVisibility(GONE);
        } else {
            tv_left.setVisibility(VISIBLE);
            tv_left.setText(tvLeft);
        }

        if (TextUtils.isEmpty(tvRight)) {
            tv_right.setVisibility(GONE);
        } else {
            tv_right.setVisibility(VISIBLE);
            tv_right.setText(tvRight);
        }

        // A missing title becomes empty text rather than null.
        tv_title.setText(TextUtils.isEmpty(tvTitle) ? "" : tvTitle);

        // Icons are only made visible when a drawable was given. Otherwise each icon keeps the
        // visibility it had in the inflated layout.
        if (leftDrawable != null) {
            iv_left.setVisibility(VISIBLE);
            leftDrawable.setBounds(0, 0, leftDrawableWidth, leftDrawableHeight);
            iv_left.setImageDrawable(leftDrawable);
        }

        if (rightDrawable != null) {
            iv_right.setVisibility(VISIBLE);
            rightDrawable.setBounds(0, 0, rightDrawableWidth, rightDrawableHeight);
            iv_right.setImageDrawable(rightDrawable);
        }

        if (rightDrawableTwo != null) {
            iv_right_two.setVisibility(VISIBLE);
            rightDrawableTwo.setBounds(0, 0, rightDrawableWidthTwo, rightDrawableHeightTwo);
            iv_right_two.setImageDrawable(rightDrawableTwo);
        }

        if (rightDrawableThird != null) {
            iv_right_third.setVisibility(VISIBLE);
            rightDrawableThird.setBounds(0, 0, rightDrawableWidthThird, rightDrawableHeightThird);
            iv_right_third.setImageDrawable(rightDrawableThird);
        }

        // Only the close icon gets a built-in click action. Other icons need listeners added
        // through their getters.
        if (leftFinishDrawable != null) {
            iv_finish.setVisibility(VISIBLE);
            leftFinishDrawable.setBounds(0, 0, leftFinishDrawableWidth, leftFinishDrawableHeight);
            iv_finish.setImageDrawable(leftFinishDrawable);
            iv_finish.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the bar was inflated with a context that is not an Activity, such as a
                    // wrapped context, tapping the icon does nothing.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }
    }

    /**
     * Any earlier center view is removed first, so the holder keeps at most one view. The title
     * text is cleared so the two do not overlap. If the layout has no such holder, the call does
     * nothing.
     */
    public void addCenterView(View view) {
        if (fl_center_content != null) {
            fl_center_content.removeAllViews();
            tv_title.setText("");
            fl_center_content.addView(view);
        }
    }

    public ImageView getIv_finish() {
        return iv_finish;
    }

    public ImageView getIv_left() {
        return iv_left;
    }

    public ImageView getIv_right() {
        return iv_right;
    }

    public ImageView getIv_right_third() {
        return iv_right_third;
    }

    public ImageView getIv_right_two() {
        return iv_right_two;
    }

    public TextView getTv_left() {
        return tv_left;
    }

    public TextView getTv_right() {
        return tv_right;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    /**
     * Null or empty input is ignored, so this cannot clear the title; use
     * getTv_title().setText("") for that.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }
}

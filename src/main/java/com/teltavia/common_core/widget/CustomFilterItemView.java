/*
 * Builds a filter row with a title, either a value text or an editable input, an optional right
 * icon and top and bottom divider lines. The constructor reads the styleable attributes, recycles
 * the array, inflates the row layout into this view, and then applies texts, the icon, line
 * visibility and margins, and the input/text choice in that order. The select hint goes to
 * whichever of the two fields ends up visible, and the getters expose the children for later
 * changes.
 */
package com.teltavia.common_core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.R;

public class CustomFilterItemView extends ConstraintLayout {


    //文字
    private String textLeft;//标题文字
    /**
     * The select hint is not tied to one widget; the constructor routes it to the input or the
     * text depending on show_et_view.
     */
    private String textSelect,textHintSelect;//选择时显示文字
    //是否显示edittext
    private boolean show_et_view;
    //上下间隔线
    private boolean show_line_top, show_line_bottom;
    //间隔线左边距
    private int line_marginleft, topline_marginleft;

    //通用文字提示
    private TextView tv_left, tv_select;
    //通用可编辑输入框
    private ClearEditText et_input;
    //右侧头像或图片
    private ImageView iv_right;
    //布局上下的横线
    private View view_line_top,view_line_bottom;
    /**
     * Applied to iv_right whenever present, with no dependence on the other flags.
     */
    private Drawable rightDrawable;


    //获取编辑框对象
    public ClearEditText getEt_input(){
        return et_input;
    }
    public ImageView getIv_right(){
        return iv_right;
    }

    public TextView getTvLeft() {
        return tv_left;
    }
    public TextView getTvSelect() {
        return tv_select;
    }

    public CustomFilterItemView(Context context) {
        this(context,null);
    }


    public CustomFilterItemView(Context context, @Nullable AttributeSet attr) {
        this(context, attr,0);
    }
    public CustomFilterItemView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Null attrs still give an array whose lookups return the defaults below.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.CustomFilterItemView);


        if(typedArray!=null){
            textLeft=typedArray.getString(R.styleable.CustomFilterItemView_customer_Filter_text_left);
            textSelect=typedArray.getString(R.styleable.CustomFilterItemView_customer_Filter_text_select);
            textHintSelect=typedArray.getString(R.styleable.CustomFilterItemView_customer_Filter_text_select_hint);


            show_line_top=typedArray.getBoolean(R.styleable.CustomFilterItemView_customer_Filter_show_line_top,false);
            show_line_bottom=typedArray.getBoolean(R.styleable.CustomFilterItemView_customer_Filter_show_line_bottom,true);
            show_et_view=typedArray.getBoolean(R.styleable.CustomFilterItemView_customer_Filter_show_et_view,false);
            // The pixel value is truncated to int; the 16dp fallback is converted by dip2px first.
            line_marginleft=(int)typedArray.getDimension(R.styleable.CustomFilterItemView_customer_Filter_line_marginleft,dip2px(16));
            topline_marginleft=(int)typedArray.getDimension(R.styleable.CustomFilterItemView_customer_Filter_top_line_marginleft,dip2px(16));
            rightDrawable=typedArray.getDrawable(R.styleable.CustomFilterItemView_customer_Filter_right_icon);
            // Every attribute must be read before the array goes back to the pool here.
            typedArray.recycle();

        }
        //加载布局资源文件
        View view= LayoutInflater.from(context).inflate(R.layout.layout_custom_filter_item_view,this,true);
        tv_left=view.findViewById(R.id.tv_left);
        tv_select=view.findViewById(R.id.tv_select);
        iv_right=view.findViewById(R.id.iv_right);
        view_line_top=view.findViewById(R.id.view_line_top);
        view_line_bottom=view.findViewById(R.id.view_line_bottom);
        //可输入框
        et_input=view.findViewById(R.id.et_input);


        //赋值
        if(!TextUtils.isEmpty(textSelect)){

            // Texts are only overwritten when non-empty, keeping any values from the layout file
            // otherwise.
            tv_select.setText(textSelect);
        }
        if(!TextUtils.isEmpty(textLeft)){
            tv_left.setText(textLeft);
        }

        if(rightDrawable!=null) {
            iv_right.setImageDrawable(rightDrawable);
        }

        // Hidden lines stay INVISIBLE, so they keep their space in the constraints.
        view_line_top.setVisibility(show_line_top?View.VISIBLE:View.INVISIBLE);
        view_line_bottom.setVisibility(show_line_bottom?View.VISIBLE:View.INVISIBLE);
        // Margins are set only for visible lines; setMargins resets the other three sides to 0.
        if(show_line_bottom){
            ViewGroup.MarginLayoutParams params = (LayoutParams) view_line_bottom.getLayoutParams();
            params.setMargins(line_marginleft,0,0,0);
            view_line_bottom.setLayoutParams(params);
        }
        if(show_line_top){
            ViewGroup.MarginLayoutParams params = (LayoutParams) view_line_top.getLayoutParams();
            params.setMargins(topline_marginleft,0,0,0);
            view_line_top.setLayoutParams(params);
        }
        // GONE frees the hidden field's space, and the hint follows the field that stays visible.
        if(show_et_view){
            et_input.setVisibility(View.VISIBLE);
            tv_select.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(textHintSelect)){
                et_input.setHint(textHintSelect);
            }
        }else{
            et_input.setVisibility(View.GONE);
            tv_select.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(textHintSelect)){
                tv_select.setHint(textHintSelect);
            }
        }

    }




    /**
     * Converts dp to pixels with round-to-nearest, for example 16dp at density 2.0 gives 32 + 0.5
     * = 32.5, which becomes 32.
     */
    private int dip2px( float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}

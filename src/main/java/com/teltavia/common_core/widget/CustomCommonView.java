/*
 * Builds a settings-style row from XML attributes. The three-argument constructor reads the
 * styleable values into fields, recycles the TypedArray and inflates the row layout into this
 * view. It then uses those fields to set the title padding, choose between a read-only value text
 * and an editable input, pick the right-side control, fill in texts and place the divider lines.
 * All configuration happens once, during construction; the getters hand out the inflated children
 * so callers can change them or attach listeners afterwards.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.suke.widget.SwitchButton;
import com.teltavia.common_core.R;

public class CustomCommonView extends ConstraintLayout {

    private boolean show_left_tvicon;//是否显示左侧文字图标
    //文字
    private String textLeft;//标题文字
    private String textSelect,textHintSelect;//选择时显示文字
    //是否显示edittext
    private boolean show_et_view;
    //显示的右侧元素
    private int showViweType;
    //上下间隔线
    private boolean show_line_top, show_line_bottom;
    //间隔线左边距
    private int line_marginleft, topline_marginleft;

    //通用文字提示
    private TextView tv_left, tv_select;
    //通用可编辑输入框
    private ClearEditText et_input;
    //右侧头像或图片
    private ImageView iv_right,iv_sw_btn;
    //布局上下的横线
    private View view_line_top,view_line_bottom;
    //右侧滑动开关按钮
    private SwitchButton sw_btn;
    //右侧输入角标布局
    private LinearLayout ll_money;
    //角标
    private TextView tv_symbol;
    /**
     * Hint for the editable input; it is applied only when the attribute is non-empty.
     */
    private String etViewHint;
    //右侧etview距右边间距
    private int et_rightMargin;
    /**
     * Icon for iv_right; it is used only for right-view type 0 when no input is shown.
     */
    private Drawable rightDrawable;


    //获取编辑框对象
    public ClearEditText getEt_input(){
        return et_input;
    }
    public ImageView getIv_right(){
        return iv_right;
    }
    public ImageView getIv_sw_btn(){
        return iv_sw_btn;
    }
    public LinearLayout getLl_money(){
        return ll_money;
    }
    public SwitchButton getSwBtn(){
        return sw_btn;
    }
    public TextView getTvLeft() {
        return tv_left;
    }
    public TextView getTvSelect() {
        return tv_select;
    }
    public TextView getTv_symbol(){
        return tv_symbol;
    }

    /**
     * Passes null attributes down the chain, so every value below falls back to its default.
     */
    public CustomCommonView(Context context) {
        this(context,null);
    }

    public void setIv_sw_btn(ImageView iv_sw_btn){
        this.iv_sw_btn=iv_sw_btn;
    }

    public CustomCommonView(Context context, @Nullable AttributeSet attr) {
        this(context, attr,0);
    }
    public CustomCommonView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // With null attrs this still returns an array, and each lookup below yields its supplied
        // default.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.CustomCommonView);

        if(typedArray!=null){
            show_left_tvicon=typedArray.getBoolean(R.styleable.CustomCommonView_customer_show_left_tvicon,false);

            textLeft=typedArray.getString(R.styleable.CustomCommonView_customer_text_left);
            textSelect=typedArray.getString(R.styleable.CustomCommonView_customer_text_select);
            textHintSelect=typedArray.getString(R.styleable.CustomCommonView_customer_text_select_hint);

            show_et_view=typedArray.getBoolean(R.styleable.CustomCommonView_customer_show_et_view,false);
            // getDimension returns pixels as a float and the cast truncates them; the fallback is
            // 16dp, already converted by dip2px.
            et_rightMargin=(int)typedArray.getDimension(R.styleable.CustomCommonView_customer_et_rightMargin,dip2px(16));
            etViewHint=typedArray.getString(R.styleable.CustomCommonView_customer_et_view_hint);
            // Right-side element code: 0 is the icon (hidden when the input shows), 1 is the
            // switch on, 2 is the switch off, 3 is the symbol input block and 4 is the switch
            // icon; any other value leaves the visibilities from the layout file.
            showViweType=typedArray.getInt(R.styleable.CustomCommonView_customer_show_right_view,0);
            show_line_top=typedArray.getBoolean(R.styleable.CustomCommonView_customer_show_line_top,false);
            show_line_bottom=typedArray.getBoolean(R.styleable.CustomCommonView_customer_show_line_bottom,true);
            line_marginleft=(int)typedArray.getDimension(R.styleable.CustomCommonView_customer_line_marginleft,dip2px(16));
            topline_marginleft=(int)typedArray.getDimension(R.styleable.CustomCommonView_customer_top_line_marginleft,dip2px(16));
            rightDrawable=typedArray.getDrawable(R.styleable.CustomCommonView_customer_right_icon);
            // Returns the array to the pool, so every attribute must be read above this line.
            typedArray.recycle();

        }
        //加载布局资源文件
        View view= LayoutInflater.from(context).inflate(R.layout.layout_custom_common_view,this,true);
        tv_left=view.findViewById(R.id.tv_left);
        tv_select=view.findViewById(R.id.tv_select);
        et_input=view.findViewById(R.id.et_input);
        sw_btn=view.findViewById(R.id.sw_btn);
        iv_right=view.findViewById(R.id.iv_right);
        ll_money=view.findViewById(R.id.ll_money);
        tv_symbol=view.findViewById(R.id.tv_symbol);
        iv_sw_btn=view.findViewById(R.id.iv_sw_btn);


        view_line_top=view.findViewById(R.id.view_line_top);
        view_line_bottom=view.findViewById(R.id.view_line_bottom);
        view.findViewById(R.id.iv_right);

        // The title text gets 8dp of left padding when a left icon is shown and 16dp otherwise.
        if(show_left_tvicon){
            tv_left.setPadding(dip2px(8),0,0,0);
        }else{
            tv_left.setPadding(dip2px(16),0,0,0);
        }


        // INVISIBLE rather than GONE keeps each hidden field's space in the constraints, so the
        // layout does not shift between the two modes.
        if(show_et_view){
            tv_select.setVisibility(View.INVISIBLE);
            et_input.setVisibility(View.VISIBLE);
            // The cast requires the input's parent to be a ConstraintLayout; otherwise it throws
            // ClassCastException.
            LayoutParams params=(LayoutParams) et_input.getLayoutParams();
            params.rightMargin=et_rightMargin;
            et_input.setLayoutParams(params);
        }else{
            tv_select.setVisibility(View.VISIBLE);
            et_input.setVisibility(View.INVISIBLE);
        }

        switch (showViweType){
            case 0:
                // In type 0 the input replaces the icon, so all three right-side elements are
                // hidden.
                if(show_et_view){
                    iv_right.setVisibility(View.GONE);
                    sw_btn.setVisibility(View.GONE);
                    ll_money.setVisibility(View.GONE);
                }else{
                    iv_right.setVisibility(View.VISIBLE);
                    sw_btn.setVisibility(View.GONE);
                    ll_money.setVisibility(View.GONE);
                    if(rightDrawable!=null) {
                        iv_right.setImageDrawable(rightDrawable);
                    }
                }
                break;
            case 1://打开开关
                iv_right.setVisibility(View.GONE);
                sw_btn.setVisibility(View.VISIBLE);
                ll_money.setVisibility(View.GONE);
                // Types 1 and 2 differ only in this initial checked state.
                sw_btn.setChecked(true);
                break;
            case 2://关闭开关
                iv_right.setVisibility(View.GONE);
                sw_btn.setVisibility(View.VISIBLE);
                ll_money.setVisibility(View.GONE);
                sw_btn.setChecked(false);
                break;
            case 3://显示可输入的角标
                iv_right.setVisibility(View.GONE);
                sw_btn.setVisibility(View.GONE);
                ll_money.setVisibility(View.VISIBLE);
                break;
            case 4://显示开关图标
                iv_right.setVisibility(View.GONE);
                sw_btn.setVisibility(View.GONE);
                ll_money.setVisibility(View.GONE);
                iv_sw_btn.setVisibility(View.VISIBLE);
                break;
        }

        //赋值
        if(!TextUtils.isEmpty(textHintSelect)){
            tv_select.setHint(textHintSelect);
        }
        if(!TextUtils.isEmpty(textSelect)){
            tv_select.setText(textSelect);
        }
        if(!TextUtils.isEmpty(textLeft)){
            tv_left.setText(textLeft);
        }
        if(!TextUtils.isEmpty(etViewHint)){
            et_input.setHint(etViewHint);
        }
        view_line_top.setVisibility(show_line_top?View.VISIBLE:View.INVISIBLE);
        view_line_bottom.setVisibility(show_line_bottom?View.VISIBLE:View.INVISIBLE);
        // Only visible lines get a margin; setMargins also zeroes the top, right and bottom
        // margins.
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
    }



    /**
     * Rounds dp to the nearest pixel at the screen density, for example 16dp at density 1.5 gives
     * 24 + 0.5 = 24.5, which becomes 24.
     */
    private int dip2px( float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}

/*
 * A bottom tool panel for email editing, made of a main button and a RecyclerView of tool items.
 * Two main buttons share one slot: iv_mail, an EmailIconView tinted with a colour, and ivb_mail,
 * an ImageButton showing a drawable. initData shows one of them based on type and fills the list.
 * Clicking either button hides the whole panel. The adapter is created in the constructor, so
 * getAdapter and notifyDataSetChanged can be used right after construction.
 */
package com.teltavia.module_me.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.module_me.R;
import com.teltavia.module_me.adapter.EmailAuxiliaryAdapter;
import com.teltavia.module_me.data.EmailBottomToolsItem;
import com.teltavia.module_me.email.widget.EmailIconView;

import java.util.List;

public class EmailAuxiliaryView extends LinearLayout {
    private EmailIconView iv_mail;
    private RecyclerView recycler_view;
    private Context mContext;
    private ImageButton ivb_mail;
    private EmailAuxiliaryAdapter mAdapter;
    /**
     * The type from the last initData call, or 0 before any call. It is exposed through getType.
     */
    private int mType;
    public EmailAuxiliaryView(Context context) {
        this(context, null);
    }
    public EmailAuxiliaryView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public EmailAuxiliaryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Every constructor ends here, so the layout and adapter exist whichever constructor the
        // inflater uses.
        init();
    }
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_email_bottom_auxiliary_view, this);
        iv_mail =  view.findViewById(R.id.iv_mail);
        ivb_mail =  view.findViewById(R.id.ivb_mail);
        recycler_view = view.findViewById(R.id.recycler_view);
        initAdapter();
    }
    private void initAdapter() {
        mAdapter = new EmailAuxiliaryAdapter();
        recycler_view.setAdapter(mAdapter);
        iv_mail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides this whole panel, not just the button.
                setVisibility(GONE);
            }
        });
        ivb_mail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    public EmailAuxiliaryAdapter getAdapter() {
        return mAdapter;
    }

    public int getType() {
        return mType;
    }

    public void initData(List<EmailBottomToolsItem> data, int type,EmailBottomToolsItem mainItem) {
        mType = type;
        int res = mainItem.getRes();
        // A main item with no drawable (0) leaves both main buttons as they are, and only the list
        // is updated.
        if(res!= 0){
            // Type 1 shows the tinted icon in the colour of the selected tool item. Any other type
            // shows mainItem's drawable instead.
            if(type == 1){//修改主色
                iv_mail.setVisibility(VISIBLE);
                ivb_mail.setVisibility(GONE);
                int textColor = 0;
                // The loop does not stop at the first match, so with several selected items the
                // last one sets the colour. With none, the colour stays 0.
                for (int i = 0; i < data.size(); i++) {
                    EmailBottomToolsItem item = data.get(i);
                    if(item.isSelect()){
                        textColor = item.getTextColor();
                    }
                }
                iv_mail.setIv_color(textColor);
            }else{//恢复主按钮原样
                ivb_mail.setImageResource(res);
                ivb_mail.setVisibility(VISIBLE);
                iv_mail.setVisibility(GONE);
            }
        }
        mAdapter.setNewInstance(data);
        mAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged(List<EmailBottomToolsItem> data, @ColorInt int textColor) {
        // Updates the tint and the list together. Unlike initData, this always tints iv_mail and
        // does not change which main button is visible.
        if(mAdapter!= null){
            iv_mail.setIv_color(textColor);
            mAdapter.setNewInstance(data);
            mAdapter.notifyDataSetChanged();
        }
    }
}

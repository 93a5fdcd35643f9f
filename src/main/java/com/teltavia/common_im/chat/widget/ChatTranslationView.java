/*
 * Shows the list of translation languages in a RecyclerView and marks one as selected. The list
 * comes from LocalData's page translation data. Each select method sets the select flag on those
 * beans by comparing language codes, then hands the list back to the adapter so it redraws.
 * selectRecordCurrentItem also ties the choice to a business id through MarketingUserManager: it
 * saves a new choice or restores the saved one, and scrolls to it. Item taps reach the caller
 * through setTranslationClickListener.
 */
package com.teltavia.common_im.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.teltavia.common_core.bean.ChatLanguageBean;
import com.teltavia.common_core.bean.LocalData;
import com.teltavia.common_core.network.config.MarketingUserManager;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chat.adapter.ChatTranslationAdapter;

import java.util.List;

/**
 * 底部翻译栏
 */
public class ChatTranslationView extends RelativeLayout {
    private RecyclerView recyclerView;
    private ChatTranslationAdapter translationAdapter;
    private Context mContext;

    public ChatTranslationView(Context context) {
        super(context);
        init(context);
    }

    public ChatTranslationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatTranslationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.chat_translation_view, this);
        recyclerView = view.findViewById(R.id.recycler_view);
        translationAdapter = new ChatTranslationAdapter();
        recyclerView.setAdapter(translationAdapter);

        // The initial list keeps whatever select flags the beans already carry.
        List<ChatLanguageBean> translationData = LocalData.INSTANCE.getPageTranslationData().getData();

        translationAdapter.setNewInstance(translationData);

    }


    /**
     * With a null language no flags change, but the adapter is still given the list again.
     */
    public void selectCurrentItem(ChatLanguageBean currentLanguage){
        List<ChatLanguageBean> translationData = LocalData.INSTANCE.getPageTranslationData().getData();
        if (currentLanguage!=null){
            for (ChatLanguageBean itemTranslationBean: translationData){
                if (itemTranslationBean.getCode().equals(currentLanguage.getCode())){
                    itemTranslationBean.setSelect(true);
                }else {
                    itemTranslationBean.setSelect(false);
                }
            }
        }
        translationAdapter.setNewInstance(translationData);
    }

    /**
     * An explicit language wins: it is selected and stored for mBusinessWithId. With null, the
     * language stored earlier for that id is selected instead. With neither, flags stay as they
     * were and the list scrolls to position 0.
     */
    public void selectRecordCurrentItem(ChatLanguageBean chatLanguageBean,String mBusinessWithId){
        List<ChatLanguageBean> data = LocalData.INSTANCE.getPageTranslationData().getData();
        // Fetched up front, but only the branch for a null chatLanguageBean uses it.
        ChatLanguageBean translationBottomLanguage = MarketingUserManager.Companion.getInstance()
                .getTranslationLanguage(mBusinessWithId);
        int currentIndex = 0;
        if (chatLanguageBean != null) {
            for (int i = 0; i < data.size(); i++) {
                ChatLanguageBean translationBean = data.get(i);
                if (translationBean.getCode().equals(chatLanguageBean.getCode())) {
                    translationBean.setSelect(true);
                    // If several beans share the code, the last match decides the scroll position.
                    currentIndex = i;
                } else {
                    translationBean.setSelect(false);
                }
            }

            //把选中的存起来
            MarketingUserManager.Companion.getInstance().setTranslationLanguage(mBusinessWithId, chatLanguageBean);

        } else if (translationBottomLanguage != null) {
            //把存过的回显选中
            for (int i = 0; i < data.size(); i++) {

                ChatLanguageBean translationBean = data.get(i);
                if (translationBean.getCode().equals(translationBottomLanguage.getCode())) {
                    translationBean.setSelect(true);
                    currentIndex = i;
                } else {
                    translationBean.setSelect(false);
                }
            }
        }
        recyclerView.scrollToPosition(currentIndex);
        translationAdapter.setNewInstance(data);
    }

    /**
     * Forwards the listener to the adapter, which reports taps on language items.
     */
    public void setTranslationClickListener(OnItemClickListener onItemClickListener){
        translationAdapter.setOnItemClickListener(onItemClickListener);
    }
}

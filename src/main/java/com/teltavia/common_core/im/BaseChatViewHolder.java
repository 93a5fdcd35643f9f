package com.teltavia.common_core.im;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseChatMultiItemFetchLoadAdapter. It keeps the RecyclerChatViewHolder made for
 * its view type, so each row binds through the same instance every time.
 */
public class BaseChatViewHolder extends RecyclerView.ViewHolder {

    RecyclerChatViewHolder chatViewHolder;

    public BaseChatViewHolder(@NonNull View view) {
        super(view);
    }

    public View getConvertView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}

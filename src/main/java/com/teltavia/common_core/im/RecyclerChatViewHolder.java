package com.teltavia.common_core.im;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds one item type of a chat list. The adapter creates one instance per row (through the
 * constructor that takes the adapter) and calls convert on every bind.
 *
 * @param <T> adapter type
 * @param <V> row holder type
 * @param <K> item type
 */
public abstract class RecyclerChatViewHolder<T extends RecyclerView.Adapter, V extends BaseChatViewHolder, K> {

    private final T adapter;

    public RecyclerChatViewHolder(T adapter) {
        this.adapter = adapter;
    }

    public T getAdapter() {
        return adapter;
    }

    /**
     * @param position    index of the item in the adapter's data (headers not counted)
     * @param isScrolling true while the list is being scrolled
     */
    public abstract void convert(V holder, K data, int position, boolean isScrolling);
}

package com.teltavia.common_core.im;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.im.load.SimpleLoadMoreChatView;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type chat list adapter. Older messages are fetched at the top ("fetch more") and later
 * ones loaded at the bottom ("load more"). The fetch row, while shown, is position 0, so data
 * index i sits at adapter position i + getHeaderLayoutCount().
 * <p>
 * Each view type is bound by a RecyclerChatViewHolder subclass registered with addItemType; it
 * must have a public constructor taking this adapter.
 *
 * @param <T> item type
 * @param <K> row holder type
 */
public abstract class BaseChatMultiItemFetchLoadAdapter<T, K extends BaseChatViewHolder> extends RecyclerView.Adapter<K> {

    private static final int FETCH_VIEW = 0x00000222;
    private static final int LOADING_VIEW = 0x00000333;

    protected List<T> mData;
    protected RecyclerView mRecyclerView;

    private ArrayList<String> imageList = new ArrayList<>();

    private final SparseArray<Integer> layouts = new SparseArray<>();
    private final SparseArray<Class<? extends RecyclerChatViewHolder>> holderClasses = new SparseArray<>();

    // 上拉加载更早的消息
    private RequestFetchMoreListener mRequestFetchMoreListener;
    private boolean mFetchMoreEnable = false;
    private boolean mFetching = false;
    private SimpleLoadMoreChatView mFetchMoreView = new SimpleLoadMoreChatView();

    // 下拉加载之后的消息
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    private boolean mLoading = false;
    private SimpleLoadMoreChatView mLoadMoreView = new SimpleLoadMoreChatView();

    public BaseChatMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        this.mRecyclerView = recyclerView;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public interface RequestFetchMoreListener {
        void onFetchMoreRequested();
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * 每种消息类型的view type
     */
    public abstract int getViewType(T item);

    /**
     * 消息的唯一标识
     */
    public abstract String getItemKey(T item);

    protected void addItemType(int type, @LayoutRes int layoutResId, Class<? extends RecyclerChatViewHolder> viewHolderClass) {
        layouts.put(type, layoutResId);
        holderClasses.put(type, viewHolderClass);
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Returns the item at a data index, or null when the index is out of range.
     */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList == null ? new ArrayList<String>() : imageList;
    }

    /**
     * 数据前面的行数（上拉加载行）
     */
    public int getHeaderLayoutCount() {
        return getFetchMoreViewCount();
    }

    /**
     * Adapter position of the newest (last) message; 0 for an empty list.
     */
    public int getBottomDataPosition() {
        return Math.max(0, getHeaderLayoutCount() + mData.size() - 1);
    }

    private int getFetchMoreViewCount() {
        if (mRequestFetchMoreListener == null) {
            return 0;
        }
        if (mFetchMoreEnable || mFetchMoreView.getLoadMoreStatus() == SimpleLoadMoreChatView.STATUS_END) {
            return 1;
        }
        return 0;
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || mData.isEmpty()) {
            return 0;
        }
        if (mLoadMoreEnable || mLoadMoreView.getLoadMoreStatus() == SimpleLoadMoreChatView.STATUS_END) {
            return 1;
        }
        return 0;
    }

    /************************ fetch more (top) ************************/

    public void setOnFetchMoreListener(RequestFetchMoreListener listener) {
        this.mRequestFetchMoreListener = listener;
        this.mFetchMoreEnable = true;
        this.mFetching = false;
        mFetchMoreView.setLoadMoreStatus(SimpleLoadMoreChatView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    /**
     * Older messages arrived and more may follow: they are put above the current ones.
     */
    public void fetchMoreComplete(List<? extends T> newData) {
        int oldHeaderCount = getHeaderLayoutCount();
        mFetching = false;
        mFetchMoreEnable = true;
        mFetchMoreView.setLoadMoreStatus(SimpleLoadMoreChatView.STATUS_DEFAULT);
        prependData(newData, oldHeaderCount);
    }

    /**
     * The last page of older messages arrived. With gone the fetch row goes away, otherwise it
     * stays in its end state.
     */
    public void fetchMoreEnd(List<? extends T> newData, boolean gone) {
        int oldHeaderCount = getHeaderLayoutCount();
        mFetching = false;
        mFetchMoreEnable = false;
        mFetchMoreView.setLoadMoreStatus(gone ? SimpleLoadMoreChatView.STATUS_DEFAULT : SimpleLoadMoreChatView.STATUS_END);
        prependData(newData, oldHeaderCount);
    }

    /**
     * Puts older messages above the current ones. The message shown first stays where it is on
     * screen, so the list does not jump.
     */
    private void prependData(List<? extends T> newData, int oldHeaderCount) {
        int count = newData == null ? 0 : newData.size();
        int anchorIndex = -1;
        int anchorTop = 0;
        LinearLayoutManager layoutManager = null;
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager && !mData.isEmpty()) {
            layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int first = Math.max(layoutManager.findFirstVisibleItemPosition(), oldHeaderCount);
            View anchor = layoutManager.findViewByPosition(first);
            if (anchor != null) {
                anchorIndex = first - oldHeaderCount;
                anchorTop = anchor.getTop();
            }
        }
        if (count > 0) {
            mData.addAll(0, newData);
        }
        notifyDataSetChanged();
        if (layoutManager != null && anchorIndex >= 0) {
            layoutManager.scrollToPositionWithOffset(getHeaderLayoutCount() + anchorIndex + count, anchorTop);
        }
    }

    /************************ load more (bottom) ************************/

    public void setLoadMoreView(SimpleLoadMoreChatView loadMoreView) {
        this.mLoadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.mRequestLoadMoreListener = listener;
        this.mLoadMoreEnable = true;
        this.mLoading = false;
        mLoadMoreView.setLoadMoreStatus(SimpleLoadMoreChatView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    /**
     * Later messages arrived and more may follow: they are appended.
     */
    public void loadMoreComplete(List<? extends T> newData) {
        mLoading = false;
        mLoadMoreEnable = true;
        mLoadMoreView.setLoadMoreStatus(SimpleLoadMoreChatView.STATUS_DEFAULT);
        appendData(newData);
    }

    /**
     * The last page of later messages arrived. With gone the load row goes away, otherwise it
     * stays in its end state.
     */
    public void loadMoreEnd(List<? extends T> newData, boolean gone) {
        mLoading = false;
        mLoadMoreEnable = false;
        mLoadMoreView.setLoadMoreStatus(gone ? SimpleLoadMoreChatView.STATUS_DEFAULT : SimpleLoadMoreChatView.STATUS_END);
        appendData(newData);
    }

    /************************ data ************************/

    public void appendData(List<? extends T> newData) {
        if (newData != null) {
            mData.addAll(newData);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one item; the first one also brings in the load row, which is only shown under data.
     */
    public void addData(T item) {
        int oldLoadCount = getLoadMoreViewCount();
        mData.add(item);
        notifyItemRangeInserted(getHeaderLayoutCount() + mData.size() - 1, 1 + getLoadMoreViewCount() - oldLoadCount);
    }

    /**
     * Replaces the item at a data index.
     */
    public void setData(int index, T item) {
        if (index < 0 || index >= mData.size()) {
            return;
        }
        mData.set(index, item);
        notifyDataItemChanged(index);
    }

    /**
     * Removes the item at a data index; the last one also takes the load row with it.
     */
    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        int oldLoadCount = getLoadMoreViewCount();
        mData.remove(position);
        notifyItemRangeRemoved(position + getHeaderLayoutCount(), 1 + oldLoadCount - getLoadMoreViewCount());
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Refreshes the row of a data index.
     */
    public void notifyDataItemChanged(int dataIndex) {
        notifyItemChanged(dataIndex + getHeaderLayoutCount());
    }

    /************************ RecyclerView.Adapter ************************/

    @Override
    public int getItemCount() {
        return getFetchMoreViewCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int fetchCount = getFetchMoreViewCount();
        if (position < fetchCount) {
            return FETCH_VIEW;
        }
        int dataIndex = position - fetchCount;
        if (dataIndex < mData.size()) {
            return getViewType(mData.get(dataIndex));
        }
        return LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FETCH_VIEW) {
            return (K) new BaseChatViewHolder(mFetchMoreView.createView(parent));
        }
        if (viewType == LOADING_VIEW) {
            return (K) new BaseChatViewHolder(mLoadMoreView.createView(parent));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        K holder = (K) new BaseChatViewHolder(view);
        Class<? extends RecyclerChatViewHolder> holderClass = holderClasses.get(viewType);
        try {
            holder.chatViewHolder = holderClass.getConstructor(BaseChatMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + holderClass, e);
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == FETCH_VIEW) {
            mFetchMoreView.convert(holder.itemView);
            holder.itemView.setOnClickListener(v -> autoFetchMore());
            return;
        }
        if (viewType == LOADING_VIEW) {
            mLoadMoreView.convert(holder.itemView);
            holder.itemView.setOnClickListener(v -> autoLoadMore());
            return;
        }
        int dataIndex = position - getHeaderLayoutCount();
        boolean isScrolling = mRecyclerView != null && mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
        holder.chatViewHolder.convert(holder, mData.get(dataIndex), dataIndex, isScrolling);
    }

    /**
     * The fetch row was scrolled into view or tapped: ask for older messages once, after the
     * current layout pass.
     */
    private void autoFetchMore() {
        if (!mFetchMoreEnable || mFetching || mRequestFetchMoreListener == null
                || mFetchMoreView.getLoadMoreStatus() != SimpleLoadMoreChatView.STATUS_DEFAULT) {
            return;
        }
        mFetching = true;
        mFetchMoreView.setLoadMoreStatus(SimpleLoadMoreChatView.STATUS_LOADING);
        runAfterLayout(() -> {
            notifyItemChanged(0);
            if (mRequestFetchMoreListener != null) {
                mRequestFetchMoreListener.onFetchMoreRequested();
            }
        });
    }

    /**
     * The load row was scrolled into view or tapped: ask for later messages once, after the
     * current layout pass.
     */
    private void autoLoadMore() {
        if (!mLoadMoreEnable || mLoading || mRequestLoadMoreListener == null
                || mLoadMoreView.getLoadMoreStatus() != SimpleLoadMoreChatView.STATUS_DEFAULT) {
            return;
        }
        mLoading = true;
        mLoadMoreView.setLoadMoreStatus(SimpleLoadMoreChatView.STATUS_LOADING);
        runAfterLayout(() -> {
            notifyItemChanged(getItemCount() - 1);
            if (mRequestLoadMoreListener != null) {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        });
    }

    private void runAfterLayout(Runnable runnable) {
        if (mRecyclerView != null) {
            mRecyclerView.post(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
    }

    /**
     * Scrolling up onto the fetch row asks for older messages, scrolling down onto the load row
     * for later ones.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (dy < 0 && getFetchMoreViewCount() > 0 && layoutManager.findFirstVisibleItemPosition() == 0) {
                autoFetchMore();
            } else if (dy > 0 && getLoadMoreViewCount() > 0
                    && layoutManager.findLastVisibleItemPosition() == getItemCount() - 1) {
                autoLoadMore();
            }
        }
    };
}

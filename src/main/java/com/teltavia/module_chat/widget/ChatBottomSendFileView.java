/*
 * A list strip showing files queued for sending, backed by mShowFileList and a ChatSendFileAdapter
 * built from it. addData appends files, notifies the adapter and scrolls to the newest item.
 * refreshData and remove locate an item by URL and post their changes to the UI thread through the
 * hosting BaseParentActivity, and remove hides the whole view once the list is empty.
 */
package com.teltavia.module_chat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.network.download.DownLoadFile;
import com.teltavia.common_core.ui.activity.BaseParentActivity;
import com.teltavia.common_im.R;
import com.teltavia.module_chat.adapter.ChatSendFileAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatBottomSendFileView extends LinearLayout {


    private RecyclerView recycler_view;

    private LinearLayout ll_parent;

    private List<DownLoadFile> mShowFileList = new ArrayList<>();

    private ChatSendFileAdapter mAdapter;

    private Context context;


    public ChatBottomSendFileView(Context context) {
        this(context, null);
    }

    public ChatBottomSendFileView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatBottomSendFileView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();

    }

    /**
     * Linear search over the adapter's data by URL; returns the first match, or 0 when nothing
     * matches.
     */
    private int getPathPosition(String url) {
        int position = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {

            if (TextUtils.equals(mAdapter.getData().get(i).getUrl(), url)) {
                position = i;
                break;
            }
        }
        return position;
    }


    /**
     * Same URL match as getPathPosition, so the id passed in must be the item's URL; returns 0
     * when nothing matches.
     */
    private int getPosition(String downLoadId) {
        int position = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {

            if (TextUtils.equals(mAdapter.getData().get(i).getUrl(), downLoadId)) {
                position = i;
                break;
            }
        }
        return position;
    }


    private void initAdapter() {
        mAdapter = new ChatSendFileAdapter(getFileList());
        recycler_view.setAdapter(mAdapter);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_bottom_send_file_view, this);
        ll_parent = view.findViewById(R.id.ll_parent);
        recycler_view = view.findViewById(R.id.recycler_view);
        initAdapter();
    }


    public void addData(List<DownLoadFile> list) {
        if (list != null) {
            if (list.size() > 0) {
                getFileList().addAll(list);
                // Scrolling is posted 100ms later, after notifyDataSetChanged below, so it runs
                // once the new items are laid out; a single item needs no scroll.
                recycler_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int size = getFileList().size();
                        if (size > 1) {
                            recycler_view.smoothScrollToPosition(size - 1);
                        }
                    }
                }, 100);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void addData(DownLoadFile filePath) {
        if (filePath != null) {
            getFileList().add(filePath);
            recycler_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int size = getFileList().size();
                    if (size > 1) {
                        recycler_view.smoothScrollToPosition(size - 1);
                    }
                }
            }, 100);
            mAdapter.notifyDataSetChanged();
        }
    }

    public List<DownLoadFile> getFileList() {

        return mShowFileList;
    }


    /**
     * Does nothing unless the context is a BaseParentActivity. The payload lets the adapter update
     * the item in place instead of rebinding it fully.
     */
    public void refreshData(String url) {
        if (context instanceof BaseParentActivity) {
            ((BaseParentActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When the URL is not found, position 0 is refreshed instead.
                    if (!TextUtils.isEmpty(url)) {
                        int i = getPosition(url);
                        mAdapter.notifyItemChanged(i, ChatSendFileAdapter.PAYLOADS_TAG);
                    }

                }
            });
        }
    }

    /**
     * Requires a BaseParentActivity context, or the cast throws; the removal runs on the UI
     * thread.
     */
    public void remove(String path) {
         ((BaseParentActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getFileList() != null) {
                    int x = getPathPosition(path);
                    // Rechecks the URL because getPathPosition returns 0 when nothing matches,
                    // which would otherwise remove the first file.
                    if (getFileList().size() > 0 && TextUtils.equals(getFileList().get(x).getUrl(), path)) {
                        getFileList().remove(x);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Hides the strip once the last file is gone; addData does not make it visible
                // again.
                if (getFileList().size() == 0) {
                    setVisibility(GONE);
                }
            }
        });
    }

}

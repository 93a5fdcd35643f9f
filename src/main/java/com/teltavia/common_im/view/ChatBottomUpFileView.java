/*
 * A LinearLayout panel shows a list of files built from email file items, downloads each one
 * through DownloadFacade, and enables the send button only once every listed file has a local
 * File. The adapter is built over getFileList(). refreshData appends to that list and reset clears
 * it, and each then calls notifyDataSetChanged. The adapter's progress callback starts downloads
 * for idle or failed items. Listener callbacks update the matching DownLoadFile's status, progress
 * and file, then refresh its row, which is found by URL. Closing an item stops its download and
 * removes it, and detaching the view stops every listed download.
 */
package com.teltavia.common_im.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.teltavia.common_core.bean.EmailDatabaseFileItem;
import com.teltavia.common_core.network.download.DownLoadFile;
import com.teltavia.common_core.network.download.DownloadFacade;
import com.teltavia.common_core.network.download.DownloadListeners;
import com.teltavia.common_core.network.download.DownloadStatus;
import com.teltavia.common_core.ui.activity.BaseParentActivity;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chat.adapter.ChatUploadFileAdapter;
import com.teltavia.common_im.chat.widget.CircleProgressbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatBottomUpFileView extends LinearLayout {


    private LinearLayout ll_parent;
    private TextView tv_file_num;
    private RecyclerView recycler_view;
    private TextView tv_send_file;

    private ChatUploadFileAdapter mAdapter;
    private List<DownLoadFile> mShowFileList = new ArrayList<>();
    private Context context;

    public ChatBottomUpFileView(Context context) {
        this(context, null);
    }

    public ChatBottomUpFileView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatBottomUpFileView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Scans the adapter data linearly and returns the index of the first item whose URL equals
     * url. If no item matches, it returns 0, so row 0 is refreshed instead.
     */
    private int getPosition(String url) {
        int position = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            DownLoadFile file = mAdapter.getData().get(i);
            if (TextUtils.equals(file.getUrl(), url.toString())) {
                position = i;
                break;
            }
        }
        return position;
    }


    private void initAdapter() {
        // The adapter calls this when it binds an item's progress view. Only IDLE or FAIL items
        // start a download, so items already in START, DOWNLOADING or SUCCESS are not restarted on
        // rebind.
        mAdapter = new ChatUploadFileAdapter(getFileList(), new ChatUploadFileAdapter.ShowProgressView() {
            @Override
            public void resultProgressView(@NonNull FrameLayout frameLayout, @NonNull CircleProgressbar circleProgressbar, @NonNull DownLoadFile downLoadFile) {

                if (downLoadFile.getDownloadStatus() == DownloadStatus.IDLE || downLoadFile.getDownloadStatus() == DownloadStatus.FAIL) {
                    // A download starts only when the view's context is an Activity, and that
                    // context is then used as a BaseParentActivity.
                    if (context instanceof Activity) {
                        BaseParentActivity activity = (BaseParentActivity) context;
                        DownloadFacade.Companion.getInstance().startDownload(activity, downLoadFile.getUrl(), downLoadFile.getFileName(), new DownloadListeners() {
                            @Override
                            public void onStart(@NonNull String url) {
                                downLoadFile.setDownloadStatus(DownloadStatus.START);

                                downLoadFile.setCurPercentProgress(0.0f);
                                // Each callback looks the row up again by URL, because rows can be
                                // removed or appended while a download runs. Every callback passes
                                // the same payload 100 to notifyItemChanged.
                                int positionActivity = getPosition(url);
                                mAdapter.notifyItemChanged(positionActivity, 100);
                            }

                            @Override
                            public void onProgress(int currentProgress, @NonNull String url) {
                                downLoadFile.setDownloadStatus(DownloadStatus.DOWNLOADING);
                                // Converts a percent to a fraction, so currentProgress 45 gives
                                // 0.45f. The != compares the values after unboxing, so the row is
                                // refreshed only when the fraction actually changes.
                                Float progress = (float) currentProgress / 100;
                                if (downLoadFile.getCurPercentProgress() != progress) {
                                    downLoadFile.setCurPercentProgress(progress);
                                    int positionActivity = getPosition(url);
                                    mAdapter.notifyItemChanged(positionActivity, 100);
                                }
                            }

                            @Override
                            public void onFinish(@NonNull File file, @NonNull String url) {
                                downLoadFile.setDownloadStatus(DownloadStatus.SUCCESS);
                                // isUpLoadSuccess counts an item as ready by its File being
                                // non-null, so storing the file here can enable the send button.
                                downLoadFile.setFile(file);
                                int positionActivity = getPosition(url);
                                mAdapter.notifyItemChanged(positionActivity, 100);
                                tvEnabled();
                            }

                            @Override
                            public void onFailure(String error, @NonNull String url) {
                                // Setting FAIL lets the next bind of this row restart the download
                                // through the IDLE/FAIL check above.
                                downLoadFile.setDownloadStatus(DownloadStatus.FAIL);
                                int positionActivity = getPosition(url);
                                mAdapter.notifyItemChanged(positionActivity, 100);
                                tvEnabled();
                            }
                        });

                    }
                }

            }
        });
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int pos) {
                // Closing an item stops its download by URL. When it was the last item, the whole
                // panel is hidden before the row is removed.
                if (view.getId() == R.id.iv_close) {

                    List<DownLoadFile> data = mAdapter.getData();
                    int allCount = data.size();
                    if (allCount > 0) {
                        DownLoadFile downLoadFile = data.get(pos);
                        DownloadFacade.Companion.getInstance().stopDownload(downLoadFile.getUrl());
                        if (allCount == 1) {
                            setVisibility(GONE);
                        }
                    }
                    // Removal runs after the stop call. tvEnabled then re-checks readiness, so
                    // removing the only pending file can enable sending.
                    mAdapter.removeAt(pos);
                    tvEnabled();
                }

            }
        });

    }


    private void initView() {
        // Passing this as the root attaches the inflated layout directly under this LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_bottom_up_file_view, this);

        ll_parent = view.findViewById(R.id.ll_parent);
        tv_file_num = view.findViewById(R.id.tv_file_num);
        recycler_view = view.findViewById(R.id.recycler_view);
        tv_send_file = view.findViewById(R.id.tv_send_file);
        NestedScrollView scrollView = view.findViewById(R.id.scrollView);
        // Turns off nested scrolling so the inner scroll view does not pass scroll events up to
        // its parents.
        scrollView.setNestedScrollingEnabled(false);
        initAdapter();

    }

    /**
     * Enabled and selected are always set together, so the button's look follows whether it can be
     * clicked.
     */
    private void tvEnabled() {
        boolean upLoadSuccess = isUpLoadSuccess();
        if (upLoadSuccess) {
            tv_send_file.setEnabled(true);
            tv_send_file.setSelected(true);
        } else {
            tv_send_file.setEnabled(false);
            tv_send_file.setSelected(false);
        }
    }

    /**
     * 点击发送文件检测
     */
    public List<DownLoadFile> checkSendListFile() {
        // Returns the shown list itself when every file is downloaded, and otherwise a new empty
        // list. An empty shown list counts as ready, so in that case that list is what is
        // returned.
        if (isUpLoadSuccess()) {
            return getFileList();
        }
        return new ArrayList<>();
    }

    public List<DownLoadFile> getFileList() {
        return mShowFileList;
    }

    public TextView getTv_send_file() {
        return tv_send_file;
    }

    /**
     * 是否都上传成功
     */
    public boolean isUpLoadSuccess() {
        // An empty list skips the loop and returns true, and any item without a File makes it
        // false.
        if (getFileList().size() > 0) {
            for (DownLoadFile downLoadFile : getFileList()) {
                if (downLoadFile.getFile() == null) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the download of each listed file when the view leaves the window.
        for (DownLoadFile file : getFileList()) {
            DownloadFacade.Companion.getInstance().stopDownload(file.getUrl());
        }
    }

    public void refreshData(List<EmailDatabaseFileItem> emailFileItems) {
        // Null or empty input changes nothing. Items whose customer file path is empty are
        // skipped, and the rest are appended to the existing list rather than replacing it.
        if (emailFileItems != null && emailFileItems.size() > 0) {
            List<DownLoadFile> downLoadFiles = new ArrayList<>();
            for (int i = 0; i < emailFileItems.size(); i++) {
                EmailDatabaseFileItem emailDatabaseFileItem = emailFileItems.get(i);
                String url = emailDatabaseFileItem.getCustomerFilePath();
                if (!TextUtils.isEmpty(url)) {
                    DownLoadFile downLoadFile = new DownLoadFile(url);
                    downLoadFile.setFileType(emailDatabaseFileItem.getSuffix());
                    downLoadFile.setFileName(emailDatabaseFileItem.getFilename());
                    downLoadFile.setFileSize(emailDatabaseFileItem.getSize());
                    downLoadFiles.add(downLoadFile);
                }
            }
            getFileList().addAll(downLoadFiles);
            // After a 100 ms delay, scrolls to the last row but only if there is more than one
            // item; for example, 3 items scroll to position 2.
            recycler_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int allCount = getFileList().size();
                    if (allCount > 1) {
                        recycler_view.smoothScrollToPosition(allCount - 1);
                    }
                }
            }, 100);
            mAdapter.notifyDataSetChanged();
            tvEnabled();
        }
    }

    /**
     * Clears the list and hides the panel, but makes no stopDownload call for the cleared files.
     */
    public void reset() {
        if (getFileList() != null) {
            getFileList().clear();
        }
        mAdapter.notifyDataSetChanged();
        setVisibility(GONE);
    }

}

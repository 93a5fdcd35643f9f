/*
 * A LinearLayout that holds the attachment list of an email being written. It gathers files from a
 * system file picker, an image picker, the camera, a file library or existing mail attachments,
 * uploads the local ones, and shows the results in a RecyclerView with a count label. A running
 * byte total in fileSize is checked against a 25 MB cap and published to the view model's
 * upFileSize value. init must run before any path that reaches mViewModel or mActivity, and the
 * Context must be a CreateEmailActivity because it is cast for progress display and
 * startActivityForResult. Picked files go through upLoadFile or upLoadFiles, which reserve their
 * size first and add an item to mShowFileList only after the upload returns; mail attachments skip
 * uploading and pass through getInsertList and serverFileList into setLoadFileList.
 */
package com.teltavia.module_me.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltavia.common_core.bean.AppEmailFileToServerItem;
import com.teltavia.common_core.bean.BaseBottomData;
import com.teltavia.common_core.bean.EmailDatabaseFileItem;
import com.teltavia.common_core.bean.MailAttachment;
import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.common_core.common.utils.FileUtils;
import com.teltavia.common_core.dialog.BaseBottomDialog;
import com.teltavia.common_core.dialog.BaseStyle2Dialog;
import com.teltavia.common_core.media.VideoMsgPlayerActivity;
import com.teltavia.common_core.network.fileUpload.UpLoadImage;
import com.teltavia.common_core.pdf.WpsUtil;
import com.teltavia.common_core.utils.BaseUtilKt;
import com.teltavia.common_core.utils.PictureSelectorManager;
import com.teltavia.common_core.utils.ToastUtils;
import com.teltavia.common_core.utils.openfile.OPenFileUtil;
import com.teltavia.common_im.chatroom.util.ChatUtilKt;
import com.teltavia.module_me.R;
import com.teltavia.module_me.adapter.EmailUploadFileAdapter;
import com.teltavia.module_me.dialog.EditFileNameDialog;
import com.teltavia.module_me.email.CreateEmailActivity;
import com.teltavia.module_me.email.model.CreateEmailViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionDeniedHandler;

public class EmailBottomUpFileView extends LinearLayout {

    private LinearLayout ll_parent;
    private RecyclerView recycler_view;
    private TextView tv_file_num;
    private CreateEmailActivity mActivity;
    private CreateEmailViewModel mViewModel;
    private EmailUploadFileAdapter mAdapter;
    private Context context;
    /**
     * Running total in bytes of the attachments, including sizes reserved for uploads still in
     * flight. addFileSize, minusFileSize, the upload failure path, resultFileLibList and
     * setLoadFileList all adjust it.
     */
    private long fileSize = 0;
    private int maxLimit = 25;
    /**
     * Computed once from maxLimit at construction: 25 * 1048576 = 26214400 bytes. Changing
     * maxLimit afterwards does not move this cap.
     */
    private int maxLimitFileSize = maxLimit * 1048576;
    /**
     * Passed to mAdapter as its data. Items are appended here and the adapter is then notified,
     * and the size label reads this list's size.
     */
    private List<AppEmailFileToServerItem> mShowFileList = new ArrayList<>();

    /**
     * Results for this request code must be passed by the host activity to onActivityResult; this
     * view does not receive them itself.
     */
    public final static int FILE_REQUEST_CODE = 103;
    /**
     * Upper bound on how many images the multi-image picker returns in one selection.
     */
    private static final int PICK_IMAGE_COUNT = 9;

    public EmailBottomUpFileView(Context context) {
        this(context, null);
    }

    public EmailBottomUpFileView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmailBottomUpFileView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Views and the adapter exist once construction finishes, but mActivity and mViewModel
        // stay null until init is called.
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout to this view, so the lookups below
        // search the inflated children.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.email_bottom_up_file_view, this);
        ll_parent = inflate.findViewById(R.id.ll_parent);
        tv_file_num = inflate.findViewById(R.id.tv_file_num);
        recycler_view = inflate.findViewById(R.id.recycler_view);
        initAdapter();
    }

    public LinearLayout getLl_parent() {
        return ll_parent;
    }

    public void init(CreateEmailActivity mActivity, CreateEmailViewModel mViewModel) {
        this.mActivity = mActivity;
        this.mViewModel = mViewModel;
    }

    private void initAdapter() {
        mAdapter = new EmailUploadFileAdapter(mShowFileList);
        recycler_view.setAdapter(mAdapter);
        // Tapping a row opens the rename/preview/cancel sheet for that row's item.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AppEmailFileToServerItem item = (AppEmailFileToServerItem) adapter.getData().get(position);
                showBottomFileNameDialog(item);
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id = view.getId();
                // The row is removed before minusFileSize runs, so the count label and the
                // empty-list check there see the shortened list.
                if (id == R.id.iv_close) {
                    AppEmailFileToServerItem item = (AppEmailFileToServerItem) adapter.getData().get(position);
                    mAdapter.removeAt(position);
                    minusFileSize(item);
                }
            }
        });
    }

    /**
     * The sheet lists three localized labels. The choice is matched by checking whether it
     * contains the label text, and the cancel entry matches neither branch, so it only reaches the
     * dismiss.
     */
    private void showBottomFileNameDialog(AppEmailFileToServerItem item) {
        List<BaseBottomData> mPriorList = new ArrayList<>();
        mPriorList.add(new BaseBottomData(CommonUtilKt.resStr(R.string.edit_attachment_name)));
        mPriorList.add(new BaseBottomData(CommonUtilKt.resStr(R.string.preview)));
        mPriorList.add(new BaseBottomData(CommonUtilKt.resStr(R.string.cancel)));
        BaseBottomDialog dialog = new BaseBottomDialog(context, mPriorList);
        dialog.setGravity(Gravity.BOTTOM).show();
        dialog.setOnClickSelectListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                BaseBottomData data = (BaseBottomData) adapter.getData().get(position);
                if (data.getName().contains(CommonUtilKt.resStr(R.string.edit_attachment_name))) {
                    showEditFileName(item);
                } else if (data.getName().contains(CommonUtilKt.resStr(R.string.preview))) {
                    // Items marked "file" are routed by type: WpsUtil-supported document types
                    // open in the WPS viewer, paths containing mp4 or mp3 open in the media
                    // player, and everything else opens in the browser. Items marked "image" go to
                    // the image previewer as a one-element list.
                    if (TextUtils.equals(item.getCustomerFileType(), "file")) {
                        String fileType = item.getFileType();
                        String filePath = item.getFilePath();
                        String fileName = item.getFileName();
                        if (WpsUtil.INSTANCE.isDownEmailFile(fileType)) {
                            WpsUtil.INSTANCE.toWps(context, filePath);
                        } else {
                            // This is a substring test on the whole path, so "mp4" or "mp3"
                            // anywhere in it, not only in the extension, picks the player.
                            if (filePath.contains("mp4") || filePath.contains("mp3")) {
                                VideoMsgPlayerActivity.Companion.toStart(context, filePath, fileName);
                            } else {
                                WpsUtil.INSTANCE.openPDFInBrowser(context, filePath);
                            }
                        }
                    } else {
                        ArrayList<String> imgVideoUrlList = new ArrayList<>();
                        imgVideoUrlList.add(item.getFilePath());
                        ChatUtilKt.preImageView(context, item.getFileName(), imgVideoUrlList);
                    }
                }
                // The sheet closes after any choice, including one that opened another screen or
                // dialog.
                dialog.dismiss();
            }
        });
    }


    /**
     * Opens a dialog prefilled with the current name. Only the right button acts; the left button
     * does nothing here.
     */
    private void showEditFileName(AppEmailFileToServerItem item) {
        EditFileNameDialog dialog = new EditFileNameDialog(context);
        dialog.setWidth(0.8f).show();
        dialog.getEtInPut().setText(item.getFileName());
        dialog.getTitleView().setText(CommonUtilKt.resStr(R.string.edit_attachment_name));
        dialog.setListener(new BaseStyle2Dialog.DialogCallBackListener() {
            @Override
            public void leftBtnListener() {
            }

            @Override
            public void rightBtnListener() {
                // The name is trimmed. A blank result leaves the old name and shows a toast
                // instead of renaming.
                String trim = dialog.getEtInPut().getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    item.setFileName(trim);
                    if (mAdapter != null) {
                        // The position of the renamed item is not tracked, so every row is
                        // redrawn.
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.show(CommonUtilKt.resStr(R.string.please_fill_in_attachment_name));
                }

            }
        });
    }

    /**
     * 选择文件
     */
    public void pickFile() {
        // Asks the system for any openable document of any MIME type. The result comes back
        // through the host activity with FILE_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String mimeType = "*/*";
        intent.setType(mimeType);
        ((Activity) context).startActivityForResult(intent, FILE_REQUEST_CODE);
    }

    /**
     * Converts the returned Uri to a filesystem path, then builds an item and uploads it. On API
     * levels above 19, a failure in getPath is caught and leaves the path empty. An empty path
     * means the pick is dropped without any message.
     */
    public void onActivityResult(@Nullable Intent data) {
        Uri uri = data.getData();
        String path = "";
        if (Build.VERSION.SDK_INT > 19) {
            try {
                path = OPenFileUtil.getInstance().getPath(uri);
            } catch (Exception e) {
                e.printStackTrace();
                path = "";
            }
        } else {
            path = OPenFileUtil.getInstance().getRealPathFromURI(uri);
        }
        if (!TextUtils.isEmpty(path)) {
            try {
                // The file name is the text after the last slash, e.g. "/storage/docs/report.pdf"
                // gives "report.pdf".
                String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
                String suffixName = BaseUtilKt.getEmailFileType(fileName);
                String fileId = "4";
                // java.io.File.length gives 0 for a path it cannot read. The same byte count feeds
                // both the formatted display size and the limit check.
                Long length = new File(path).length();
                String fileSize = FileUtils.formatSize(length);
                AppEmailFileToServerItem item;
                // The extension decides between "image" and "file", which later chooses the
                // preview route.
                if (suffixName.contains("jpg") || suffixName.contains("png") || suffixName.contains("jpeg") || suffixName.contains("webp")) {
                    item = new AppEmailFileToServerItem(path, fileName, fileSize, suffixName, fileId, "image");
                } else {
                    item = new AppEmailFileToServerItem(path, fileName, fileSize, suffixName, fileId, "file");
                }
                // The limit arithmetic in addFileSize and minusFileSize uses this raw byte count,
                // not the formatted string.
                item.setCustomerFileSize(length);
                upLoadFile(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 检测读写权限
     */
    public void isNeedRequestPermPic() {
        // Requests MANAGE_EXTERNAL_STORAGE through XXPermissions. Once it is granted, the image
        // picker opens with no preselection and a limit of PICK_IMAGE_COUNT. The selected media
        // are converted into image items and uploaded as one batch.
        XXPermissions.with(context)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        PictureSelectorManager.Companion.getInstance().pictureSelect(context, new ArrayList<>(),
                                new PictureSelectorManager.SelectPicCallBack() {
                                    @Override
                                    public void resultPicList(@NonNull List<LocalMedia> result) {
                                        List<AppEmailFileToServerItem> selectPictureList = new ArrayList<>();
                                        for (LocalMedia media : result) {
                                            String compressPath;
                                            // Null entries in the picker result are skipped.
                                            if (media != null) {
                                                Long customerFileSize = media.getSize();
                                                String fileSize = FileUtils.formatSize(customerFileSize);
                                                // The upload source is the media's real path.
                                                compressPath = media.getRealPath();
                                                String suffixName = BaseUtilKt.getEmailFileType(media.getFileName());
                                                AppEmailFileToServerItem item = new AppEmailFileToServerItem(compressPath, media.getFileName(), fileSize, suffixName, "4", "image");
                                                item.setCustomerFileSize(customerFileSize);
                                                selectPictureList.add(item);
                                            }
                                        }
                                        // The whole selection is passed on at once; upLoadFiles
                                        // checks the size limit one item at a time.
                                        upLoadFiles(selectPictureList);
                                    }
                                }, PICK_IMAGE_COUNT, true);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A denial, including a permanent one, is handed to
                        // PermissionDeniedHandler.
                        PermissionDeniedHandler.handleDenied(this, permissions, never);
                    }
                });
    }


    /**
     * 检测读写权限
     */
    public void isNeedRequestPermPickFile() {
        // Asks for the same permission as the image path, then launches the system file picker.
        XXPermissions.with(context)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        pickFile();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        PermissionDeniedHandler.handleDenied(this, permissions, never);
                    }
                });
    }

    /**
     * 打开相机
     */
    public void isNeedRequestPermOpenCamera() {
        // Asks for the storage permission and then opens the camera. Only the first captured item
        // is used, and it is uploaded on its own.
        XXPermissions.with(context)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        PictureSelectorManager.Companion.getInstance().openCamera(context, new PictureSelectorManager.SelectPicCallBack() {
                            @Override
                            public void resultPicList(@NonNull List<LocalMedia> result) {
                                AppEmailFileToServerItem item;
                                LocalMedia media = result.get(0);

                                String compressPath;
                                if (media != null) {
                                    Long customerFileSize = media.getSize();
                                    String fileSize = FileUtils.formatSize(customerFileSize);
                                    compressPath = media.getRealPath();
                                    String suffixName = BaseUtilKt.getEmailFileType(media.getFileName());

                                    item = new AppEmailFileToServerItem(compressPath, media.getFileName(), fileSize, suffixName, "4", "image");
                                    item.setCustomerFileSize(customerFileSize);
                                    upLoadFile(item);
                                }
                            }
                        }, true);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        PermissionDeniedHandler.handleDenied(this, permissions, never);
                    }
                });
    }

    /**
     * Adds the item's size to the total. If the new total goes over the cap, the size is taken
     * back out, a toast is shown and true is returned, meaning the item was rejected. Example:
     * with 20971520 bytes already counted, adding 6291456 gives 27262976, which is over 26214400,
     * so the item is rejected. A total exactly equal to the cap is accepted, because the test is a
     * strict greater-than.
     */
    public boolean addFileSize(AppEmailFileToServerItem item) {
        boolean isThan = false;
        fileSize += item.getCustomerFileSize();
        if (fileSize > maxLimitFileSize) {
            isThan = true;
            fileSize -= item.getCustomerFileSize();
            ToastUtils.show(CommonUtilKt.resStr(R.string.total_size_of_uploaded_file_cannot_exceed, String.valueOf(maxLimit)));
        } else {
            mViewModel.getUpFileSize().setValue(fileSize);
        }
        return isThan;
    }

    /**
     * Gives back the item's size and refreshes the label. Once the list is empty the total is set
     * to zero, but only after the subtracted value has already been published to the view model.
     */
    public void minusFileSize(AppEmailFileToServerItem item) {
        fileSize -= item.getCustomerFileSize();
        mViewModel.getUpFileSize().setValue(fileSize);
        tv_file_num.setText(CommonUtilKt.resStr(R.string.attachments) + "(" + mShowFileList.size() + ")");
        if (mShowFileList.size() == 0) {
            fileSize = 0;
        }
    }


    /**
     * The size is reserved before the upload starts, so a rejected file never shows progress or
     * reaches the network. On success the local path is replaced by the returned URL and the item
     * is shown. On failure the reservation is released and the item is never added.
     */
    private void upLoadFile(AppEmailFileToServerItem item) {
        boolean isThan = addFileSize(item);
        if (isThan) {
            return;
        }
        ((CreateEmailActivity) context).showProgress(CommonUtilKt.resStr(R.string.file_uploading_s), true);
        String filePath = item.getFilePath();
        // The cast keeps the low 32 bits of the millisecond clock as this upload's id.
        UpLoadImage.load((int) System.currentTimeMillis(), filePath, "1", new UpLoadImage.UpLoadCallBack() {
            @Override
            public void onSuccess(String url, Object object) {
                ((CreateEmailActivity) context).hideProgress(false);
                item.setFilePath(url);
                mShowFileList.add(item);
                mAdapter.notifyDataSetChanged();
                tv_file_num.setText(CommonUtilKt.resStr(R.string.attachments) + "(" + mShowFileList.size() + ")");
                mActivity.scrollToBottomSpaceView();
            }

            @Override
            public void onFailure(Object object) {
                ((CreateEmailActivity) context).hideProgress(false);
                fileSize -= item.getCustomerFileSize();
                mViewModel.getUpFileSize().setValue(fileSize);
                ToastUtils.show(CommonUtilKt.resStr(R.string.file_upload_failure));

            }

            @Override
            public void progress(Float progress) {

            }
        });
    }

    /**
     * The progress indicator appears before any size check. acceptedList and uploadList are filled
     * together, so index i refers to the same file in both. If every item is rejected, the
     * progress indicator is hidden and nothing is uploaded.
     */
    private void upLoadFiles(List<AppEmailFileToServerItem> items) {
        ((CreateEmailActivity) context).showProgress(CommonUtilKt.resStr(R.string.file_uploading_s), true);
        List<String> uploadList = new ArrayList<>();
        List<AppEmailFileToServerItem> acceptedList = new ArrayList<>();
        boolean isThan = false;
        for (AppEmailFileToServerItem item : items) {
            // Every item goes through addFileSize, and only items within the limit are uploaded.
            isThan = addFileSize(item);
            if (!isThan) {
                acceptedList.add(item);
                uploadList.add(item.getFilePath());
            }
        }
        if (uploadList.isEmpty()) {
            ((CreateEmailActivity) context).hideProgress(false);
            return;
        }

        UpLoadImage.upLoadImage(uploadList, "1", new UpLoadImage.ImageUpCallBack() {
            @Override
            public void callBackListener(List<String> urlList) {

                // Each returned URL is paired with the accepted item at the same index. If urlList
                // is shorter, the exception is caught and the item keeps its local path, but it is
                // still added to the list.
                for (int i = 0; i < acceptedList.size(); i++) {
                    AppEmailFileToServerItem item = acceptedList.get(i);
                    ((CreateEmailActivity) context).hideProgress(false);
                    try {
                        item.setFilePath(urlList.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mShowFileList.add(item);
                    mAdapter.notifyDataSetChanged();
                    tv_file_num.setText(CommonUtilKt.resStr(R.string.attachments) + "(" + mShowFileList.size() + ")");
                    mActivity.scrollToBottomSpaceView();

                }
            }

            @Override
            public void onUpLoadPicIndex(int index, int total) {

            }
        });


    }

    /**
     * Library files already have a server path, so they are added directly with no upload and no
     * limit check. Inside the loop, the increment updates the long field, because the String named
     * fileSize is declared only on the following line.
     */
    public void resultFileLibList(List<EmailDatabaseFileItem> list) {

        for (EmailDatabaseFileItem fileItem : list) {
            AppEmailFileToServerItem item;
            String url = fileItem.getCustomerFilePath();
            fileSize += fileItem.getSize();
            String fileSize = FileUtils.formatSize(fileItem.getSize());
            String suffixName = fileItem.getSuffix();
            if (suffixName.contains("jpg") || suffixName.contains("png") || suffixName.contains("jpeg") || suffixName.contains("webp")) {
                // A dot is put before the library suffix when it is stored as the item's file
                // type.
                item = new AppEmailFileToServerItem(url, fileItem.getFilename(), fileSize, "." + suffixName, "4", "image");
            } else {
                item = new AppEmailFileToServerItem(url, fileItem.getFilename(), fileSize, "." + suffixName, "4", "file");
            }
            item.setCustomerFileSize(fileItem.getSize());
            mShowFileList.add(item);
        }
        mViewModel.getUpFileSize().setValue(fileSize);
        mAdapter.notifyDataSetChanged();
        tv_file_num.setText(CommonUtilKt.resStr(R.string.attachments) + "(" + mShowFileList.size() + ")");

        mActivity.scrollToBottomSpaceView();
    }

    /**
     * Turns a formatted size string back into bytes, ignoring case. The number is cut to a whole
     * value before it is scaled, so "1.5MB" gives 1 * 1048576 = 1048576. An unknown unit or a
     * parse error gives 0.
     */
    private long getFileLength(String length) {
        long totalByte = 0;
        try {
            String upperCase = length.toUpperCase();
            if (upperCase.endsWith("BYTE(S)")) {
                totalByte = Long.parseLong(upperCase.substring(0, upperCase.length() - 7));
            } else if (upperCase.endsWith("BYTE")) {
                totalByte = Long.parseLong(upperCase.substring(0, upperCase.length() - 4));
            } else if (upperCase.endsWith("KB")) {
                totalByte = Float.valueOf(Float.parseFloat(upperCase.substring(0, upperCase.length() - 2))).longValue() * 1024;
            } else if (upperCase.endsWith("MB")) {
                totalByte = Float.valueOf(Float.parseFloat(upperCase.substring(0, upperCase.length() - 2))).longValue() * 1024 * 1024;
            } else if (upperCase.endsWith("GB")) {
                totalByte = Float.valueOf(Float.parseFloat(upperCase.substring(0, upperCase.length() - 2))).longValue() * 1024 * 1024 * 1024;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalByte;
    }

    /**
     * Picks attachments in order, keeping each one whose size still fits under the cap when added
     * to fileSize and to the sizes already kept. A rejected attachment shows a toast and is
     * skipped, but later smaller ones can still fit. Example: with 20 MB counted, sizes 4, 3 and 1
     * MB give 24 (kept), 27 (skipped) and 25 (kept, since equal to the cap is allowed). fileSize
     * itself is not changed here; setLoadFileList adds the kept sizes afterwards.
     */
    private List<MailAttachment> getInsertList(List<MailAttachment> attachmentList) {
        List<MailAttachment> insertList = new ArrayList<>();
        long size = 0;
        for (MailAttachment attachment : attachmentList) {
            long customerFileSize = getFileLength(attachment.getFileSize());
            size += customerFileSize;
            if (fileSize + size <= maxLimitFileSize) {
                insertList.add(attachment);
            } else {
                size -= customerFileSize;
                ToastUtils.show(CommonUtilKt.resStr(R.string.attachments_exceeding_have_been_automatically_removed, "25"));
            }
        }
        return insertList;
    }

    //淘汰插入
    public void overlayInsertion(List<MailAttachment> list) {
        mShowFileList.clear();
        fileSize = 0;
        mViewModel.getUpFileSize().setValue(fileSize);
        List<MailAttachment> insertList = getInsertList(list);
        serverFileList(insertList);
    }

    //追加插入
    public void appendInsertion(List<MailAttachment> list) {
        List<MailAttachment> insertList = getInsertList(list);
        serverFileList(insertList);
    }

    /**
     * Turns mail attachments into display items; a null list does nothing. The formatted size
     * string is kept for display and parsed again for the byte count. Calling this directly skips
     * the limit check that getInsertList applies.
     */
    public void serverFileList(List<MailAttachment> list) {
        if (list != null) {
            AppEmailFileToServerItem item;
            List<AppEmailFileToServerItem> listItem = new ArrayList<>();
            for (MailAttachment attachment : list) {
                String fileSize = attachment.getFileSize();
                long customerFileSize = getFileLength(fileSize);
                String suffixName = attachment.getFileType();
                String mailBoxId = attachment.getMailBoxId();
                String mailBoxTemplateId = "";
                // The template id is used only when the attachment has no mailbox id; otherwise an
                // empty string is passed in that slot.
                if (TextUtils.isEmpty(mailBoxId) && !TextUtils.isEmpty(attachment.getMailBoxTemplateId())) {
                    mailBoxTemplateId = attachment.getMailBoxTemplateId();
                }
                if (suffixName.contains("jpg") || suffixName.contains("png") || suffixName.contains("jpeg") || suffixName.contains("webp")) {
                    item = new AppEmailFileToServerItem(attachment.getFilePath(), attachment.getFileName(), fileSize, attachment.getFileType(), mailBoxTemplateId, "image");
                } else {
                    item = new AppEmailFileToServerItem(attachment.getFilePath(), attachment.getFileName(), fileSize, attachment.getFileType(), mailBoxTemplateId, "file");
                }
                item.setCustomerFileSize(customerFileSize);
                listItem.add(item);
            }
            setLoadFileList(listItem);
        }
    }


    /**
     * Appends the items, then adds their sizes to the total and publishes it. No cap check happens
     * here.
     */
    public void setLoadFileList(List<AppEmailFileToServerItem> list) {
        mShowFileList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // only the newly added items; earlier ones are already counted in fileSize
        for (AppEmailFileToServerItem uploadFileItem : list) {
            fileSize += uploadFileItem.getCustomerFileSize();
        }
        mViewModel.getUpFileSize().setValue(fileSize);
        tv_file_num.setText(CommonUtilKt.resStr(R.string.attachments) + "(" + mShowFileList.size() + ")");

    }

    /**
     * Returns the live list itself when it has items, so callers see, and can change, the view's
     * own data. An empty list gives a fresh, separate list instead.
     */
    public List<AppEmailFileToServerItem> getFileList() {
        List<AppEmailFileToServerItem> list = new ArrayList<>();
        if (mShowFileList != null && mShowFileList.size() > 0) {
            list = mShowFileList;
        }
        return list;
    }

    /**
     * Empties the list, zeroes and publishes the total, then refreshes the rows and the count
     * label.
     */
    public void reset() {
        mShowFileList.clear();
        fileSize = 0;
        mViewModel.getUpFileSize().setValue(fileSize);
        mAdapter.notifyDataSetChanged();
        tv_file_num.setText(CommonUtilKt.resStr(R.string.attachments) + "(" + mShowFileList.size() + ")");
    }
}

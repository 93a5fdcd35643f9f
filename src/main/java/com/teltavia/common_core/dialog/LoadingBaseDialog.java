/*
 * Adds a loading helper to BaseDialog, built in every constructor, and forwards progress, success
 * and failure states to it. Each public method checks the helper for null first. When the message
 * is empty, progress falls back to the in_process_s string and success to save_successfully.
 */
package com.teltavia.common_core.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.teltavia.common_core.R;
import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.common_core.utils.LoadingDialogInterFace;

public abstract class LoadingBaseDialog extends BaseDialog {

    private LoadingDialogInterFace dialogInterFace;

    public LoadingBaseDialog(@NonNull Context context) {
        super(context);
        initProgressDialog(context);
    }

    private void initProgressDialog(Context context) {
        dialogInterFace = new LoadingDialogInterFace(context);
    }

    public LoadingBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initProgressDialog(context);
    }

    public LoadingBaseDialog(@NonNull Context context, int themeResId, int animations) {
        super(context, themeResId, animations);
        initProgressDialog(context);
    }

    /**
     * Passes the message through as given, with no empty-message fallback.
     */
    public void showLoadProgress(String msg) {
        if (dialogInterFace != null) {
            dialogInterFace.showLoadProgress(msg);
        }
    }

    public void showProgress(String msg) {
        if (dialogInterFace != null) {
            // A null or empty message shows the in_process_s resource text.
            if (TextUtils.isEmpty(msg)) {
                dialogInterFace.showLoading(CommonUtilKt.resStr(R.string.in_process_s),"");
            } else {
                dialogInterFace.showLoading(msg, "");
            }

        }
    }

    /**
     * Hides the progress state by showing the helper's failure state.
     */
    public void hideFail() {
        if (dialogInterFace != null) {
            dialogInterFace.showFail();
        }
    }

    public void hideProgress(String msg) {
        if (dialogInterFace != null) {
            if (TextUtils.isEmpty(msg)) {
                // A null or empty message shows the save_successfully resource text.
                dialogInterFace.showSuccess(CommonUtilKt.resStr(R.string.save_successfully),"");
            } else {
                dialogInterFace.showSuccess(msg,"");
            }
        }
    }

    /**
     * The listener is attached to the loading helper, not to this dialog's own dismissal.
     */
    public void setLoadingOnDismissListener(android.content.DialogInterface.OnDismissListener dismissListener) {
        if (dialogInterFace != null) {
            dialogInterFace.setOnDismissListener(dismissListener);
        }
    }

}

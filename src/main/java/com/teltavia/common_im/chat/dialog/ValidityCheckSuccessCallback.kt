/*
 * Only the string "200" counts as a passed check. It then starts a private chat with the stored
 * login account and a keyword taken from currentSelectCardTel, or from the bundle's chatWaAccount
 * when that is empty. Any other value, null included, shows the invalid-number toast and hides the
 * progress.
 */
package com.teltavia.common_im.chat.dialog

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_im.R

/** 回复私聊时，号码验证结果的回调，验证通过则发起私聊 */
class ValidityCheckSuccessCallback(private val dialog: ChatScreenDialog) : (String?) -> Unit {
    override fun invoke(data: String?) {
        if (TextUtils.equals(data, "200")) {
            val item = dialog.checkLoginItem
            // If no login item was stored, a passed check does nothing and the progress stays
            // shown.
            if (item != null) {
                val keyWord = if (TextUtils.isEmpty(dialog.currentSelectCardTel)) {
                    dialog.bundle?.getString("chatWaAccount") ?: ""
                } else {
                    dialog.currentSelectCardTel
                }
                val params = ArrayMap<String, String>()
                params["userBindWaAccount"] = item.whatsappAccount
                params["queryKeyWords"] = keyWord
                dialog.model?.privateChat(params)
            }
        } else {
            ToastUtils.show(resStr(R.string.invalid_number_cannot_create_session))
            dialog.hideProgress(" ")
        }
    }
}

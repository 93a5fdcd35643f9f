/*
 * Reacts to a status string. When the status is "200" and a card phone number is selected, it asks
 * the view model to open a private chat for that number under the bound account.
 */
package com.teltavia.module_chat.fragment

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_chat.R

class PrivateChatStarter(private val fragment: WhatsAppChatFragment) : (String?) -> Unit {

    override fun invoke(status: String?) {
        // A null status, any status other than "200" or an empty currentSelectCardTel all show the
        // invalid-number toast instead.
        if (TextUtils.equals(status, "200") && !TextUtils.isEmpty(fragment.currentSelectCardTel)) {
            val params = ArrayMap<String, String>()
            val userBindWaAccount = fragment.arguments?.getString("userBindWaAccount") ?: ""
            params["userBindWaAccount"] = userBindWaAccount
            params["queryKeyWords"] = fragment.currentSelectCardTel
            fragment.mViewModel?.toPrivateChat(params)
        } else {
            ToastUtils.show(resStr(R.string.invalid_number_cannot_create_session))
        }
    }
}

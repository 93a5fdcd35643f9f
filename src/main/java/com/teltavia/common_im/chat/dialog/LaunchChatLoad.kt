/*
 * Task run on a LaunchBuilder that merges stored translations into chat records before display. On
 * the io side it parses each untranslated text message's extended JSON as a map and looks up a key
 * built from the current user id and the message's bound account. A hit appends the first
 * translation segment to the body and marks the message. The main side then shows the records and
 * header on the dialog.
 */
package com.teltavia.common_im.chat.dialog

import android.text.TextUtils
import com.teltavia.common_core.bean.ChatRecords
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.language.LaunchBuilder
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.utils.GsonUtil

class LaunchChatLoad(
    private val records: ChatRecords?,
    private val dialog: ChatScreenDialog,
    private val groupChats: Boolean,
    private val groupChatName: String,
    private val groupChatMemNum: Int,
) : (LaunchBuilder) -> Unit {
    override fun invoke(launchBuilder: LaunchBuilder) {
        launchBuilder.io {
            // Records are changed in place, so the isTranslated flag stops a later pass from
            // appending the same translation again.
            records?.content?.forEach { content ->
                if (TextUtils.equals(content.msgType, "text") && !content.isTranslated) {
                    content.extendedJson?.let {
                        var translateContent = ""
                        val allInfo = GsonUtil.GsonToMaps(it)
                        val currentUserInfo = MarketingUserManager.getInstance().userInfo
                        //key_111_bbb存储格式
                        val key = "key_" + currentUserInfo?.userId + "_" + content.userBindWaAccount
                        //查询是否存在该key的翻译数据
                        if (allInfo != null) {
                            if (allInfo.containsKey(key)) {
                                // The stored value is split on the literal separator and only the
                                // first segment is kept. A null value leaves the translation
                                // empty.
                                val translation = allInfo[key] as String?
                                val listTranslation: List<String>? =
                                    translation?.split("##$$@")
                                translateContent = listTranslation?.get(0) ?: ""
                                content.body =
                                    content.body + "\n" + resStr(com.teltavia.common_im.R.string.translators) + ":" + translateContent
                                content.isTranslated = true
                            }
                        }
                    }
                }
            }
        }
        launchBuilder.main {
            dialog.showAdapterData(records, groupChats, true)
            dialog.showTopView(groupChats, groupChatName, groupChatMemNum)
        }
    }
}

/*
 * Turns locally built AiChatItem records into AiImMessage objects for the chat list, and starts
 * repository requests for GPT replies, the remaining usage count and prompt labels. Each request
 * method passes one of the private StateLiveData fields to the repository, and callers reach those
 * same instances through the matching getter properties. The label menu can also be built locally
 * from string resources without a request.
 */
package com.teltavia.module_chat.model

import android.text.Spannable
import androidx.collection.ArrayMap
import com.teltavia.common_core.bean.AiChatItem
import com.teltavia.common_core.bean.ChatGptLabel
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.module_chat.R
import com.teltavia.module_chat.basechat.bean.AiImMessage
import com.teltavia.module_chat.basechat.model.ImAttachment
import com.teltavia.module_chat.basechat.model.ImFileAttachment
import com.teltavia.module_chat.basechat.model.MsgChatDirectionEnum
import com.teltavia.module_chat.basechat.model.MsgChatStatusEnum
import com.teltavia.module_chat.basechat.model.MsgChatTypeEnum
import com.teltavia.module_chat.basechat.model.SessionChatTypeEnum
import com.teltavia.module_chat.repository.AiChatRepository

class AiChatViewModel : BaseViewModel<AiChatRepository>() {
    private val getChatGptMessageData: StateLiveData<AiChatItem> = StateLiveData()
    private val getChatGptAiAvailableCountData: StateLiveData<String> = StateLiveData()
     private val getChatGptLabelData = StateLiveData<MutableList<ChatGptLabel>>()



    /**
     * Wraps the item in an anonymous AiImMessage whose getters read the item on every call instead
     * of copying it, so later edits to the item appear in the message.
     */
    private fun changeEntity(item: AiChatItem): AiImMessage {
        return object : AiImMessage() {
            override fun getMsgType(): MsgChatTypeEnum {
                return MsgChatTypeEnum.text
            }

            override fun getAttachment(): ImAttachment {
                return ImFileAttachment()
            }

            override fun getContent(): CharSequence? {
                // GPT replies show chatGptMessage and user messages show orderMessage; the other
                // field is ignored.
                return if (item.isGpt) {
                    item.chatGptMessage
                } else {
                    item.orderMessage
                }
            }

            override fun getSessionType(): SessionChatTypeEnum {
                return SessionChatTypeEnum.P2P
            }

            override fun getFromNick(): String? {
                return null
            }

            override fun getTime(): Long {
                return item.createTime
            }

            // Stored status codes: 0 sending, 1 success, 2 fail; anything else counts as success
            override fun getStatus(): MsgChatStatusEnum {
                return when (item.msgStatus) {
                    0 -> MsgChatStatusEnum.sending
                    1 -> MsgChatStatusEnum.success
                    2 -> MsgChatStatusEnum.fail
                    else -> MsgChatStatusEnum.success
                }
            }

            /**
             * Writes the enum's value back into the item; a null status or null value stores 0,
             * which getStatus then reads as sending.
             */
            override fun setStatus(status: MsgChatStatusEnum?) {
                item.msgStatus = status?.value?:0
            }

            override fun getUuid(): String? {
                return item.id
            }

            /**
             * GPT items are drawn as incoming and the user's own items as outgoing.
             */
            override fun getDirect(): MsgChatDirectionEnum {
                return if (item.isGpt)
                     MsgChatDirectionEnum.In
                else MsgChatDirectionEnum.Out
            }

            override fun getAvatar(): String? {
              return  null
             }

            override fun deleteFlag(): Int {
                return 0;
            }

            override fun getReadFlag(): String {
                return ""
            }

            override fun getGroupName(): Spannable? {
                return null
                }

            override fun isSuperAdminUnder(): Boolean {
                return false
            }

            override fun getTranslationContent(): String {
                return ""
            }
        }.apply {
            aiItem = item
        }
    }

    /**
     * With the defaults the message is a GPT reply with status 2, which maps to fail. For example
     * addItem("a", "hi", false, 0) stores "hi" in orderMessage, so the message is outgoing, shows
     * "hi" and has status sending.
     */
    fun addItem(id: String = "", content: String = "", isGPT: Boolean = true, msgStatus: Int = 2): AiImMessage {
        val item = AiChatItem(id)

        // The timestamp comes from the device clock when the item is created, not from a server.
        item.createTime = System.currentTimeMillis()
        if (isGPT) {
            item.chatGptMessage = content
        } else {
            item.orderMessage = content
        }
        item.isGpt = isGPT
        item.msgStatus = msgStatus
        return changeEntity(item)
    }



    /**
     * The result is posted to getChatGptAiAvailableCountData; observe
     * getGetChatGptAiAvailableCountData to receive it.
     */
    fun getChatGptAiAvailableCount() {
        initRequest {
            // An empty parameter map is sent.
            val map: ArrayMap<String, String> = ArrayMap()
            mRepository.getChatGptAiAvailableCount(getChatGptAiAvailableCountData, map)
        }

    }

    fun getChatGptLabel() {
        // Sends an empty parameter map; the label list arrives in getChatGptLabelData.
        initRequest {
        val map: ArrayMap<String, String> = ArrayMap()
        mRepository.getChatGptLabel(getChatGptLabelData, map)
                }

    }

    /**
     * Returns the same StateLiveData instance that getChatGptAiAvailableCount fills, so observers
     * see every posted state.
     */
    val getGetChatGptAiAvailableCountData: StateLiveData<String>
        get() = getChatGptAiAvailableCountData

    val getGetChatGptMessageData: StateLiveData<AiChatItem>
        get() = getChatGptMessageData


    val getGetChatGptLabelData: StateLiveData<MutableList<ChatGptLabel>>
        get() = getChatGptLabelData

    /**
     * Builds a new list on each call: eight prompt labels, each a title and body from string
     * resources, then a ninth cancel entry whose title and text are both the cancel string.
     */
    fun getChatGptLabelList(): MutableList<ChatGptLabel> {
        val dataList: MutableList<ChatGptLabel> = ArrayList()
        dataList.add(ChatGptLabel(resStr(R.string.ai_translators), resStr(R.string.ai_translators_text)));
        dataList.add(ChatGptLabel(resStr(R.string.ai_development_letter), resStr(R.string.ai_development_letter_text)));
        dataList.add(ChatGptLabel(resStr(R.string.ai_social_media_posts), resStr(R.string.ai_social_media_posts_text)))
        dataList.add(ChatGptLabel(resStr(R.string.ai_keyword), resStr(R.string.ai_keyword_text)))
        dataList.add(ChatGptLabel(resStr(R.string.ai_title), resStr(R.string.ai_title_text)))
        dataList.add(ChatGptLabel(resStr(R.string.ai_article_outline), resStr(R.string.ai_article_outline_text)))
        dataList.add(ChatGptLabel(resStr(R.string.ai_article_content), resStr(R.string.ai_article_content_text)))
        dataList.add(ChatGptLabel(resStr(R.string.ai_product_introduction), resStr(R.string.ai_product_introduction_text)))
        // Uses CommonUtil.getString instead of resStr for this entry.
        dataList.add(ChatGptLabel(CommonUtil.getString(R.string.cancel), CommonUtil.getString(R.string.cancel)))
        return dataList
    }

    /**
     * The params map goes to the repository unchanged, and the reply is posted to
     * getChatGptMessageData.
     */
    fun getChatGptMessage(paramsMap: Map<String, Any>) {
        initRequest {
                mRepository.getChatGptMessage(getChatGptMessageData, paramsMap)
        }
    }

}

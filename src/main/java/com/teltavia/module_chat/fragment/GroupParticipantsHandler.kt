/*
 * Rebuilds the fragment's participant state from a group participant response, then either
 * requests contact details for every participant or refreshes directly. The user's own entry
 * decides whether editing is allowed and whether they left the group. It also updates the member
 * count on the hosting activity and, outside ad mode, the bottom bar's edit state.
 */
package com.teltavia.module_chat.fragment

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.teltavia.common_core.bean.GroupParticipantData
import com.teltavia.module_chat.ui.WhatsAppChatActivity

class GroupParticipantsHandler(private val fragment: WhatsAppChatFragment) : (GroupParticipantData?) -> Unit {

    override fun invoke(data: GroupParticipantData?) {
        handleGroupData(data)
    }

    private fun handleGroupData(data: GroupParticipantData?) {
        if (data == null) return
        val userBindWaAccount = fragment.arguments?.getString("userBindWaAccount") ?: ""

        val contactWaAccountList = ArrayList<String>()
        // The map is cleared first so that participants missing from this response do not stay in
        // it.
        fragment.groupContactMap.clear()
        var leaveGroup = false
        
        data.groupChatDtoList?.forEach { item ->
            contactWaAccountList.add(item.participant ?: "")
            // A null participant is stored under an empty key, so several such entries collapse
            // into one map entry.
            fragment.groupContactMap[item.participant ?: ""] = item
            if (TextUtils.equals(item.participant, userBindWaAccount)) {
                val permission = item.permission
                leaveGroup = item.deleteFlag != null && item.deleteFlag == 1
                val admin = item.isAdmin
                // For example, permission 0 with isAdmin "0" still enables editing, while
                // permission 1 needs isAdmin "1".
                fragment.isShowEdit = permission == 0 || TextUtils.equals(admin, "1")
            }
        }
        if (contactWaAccountList.size > 0) {
            val waAccountListParams = ArrayMap<String, Any>()
            waAccountListParams["contactWaAccountList"] = contactWaAccountList
            fragment.mViewModel.contactWaAccountList(waAccountListParams)
        } else {
            fragment.refreshData()
        }
        //刷新群成员数量
        val activity = fragment.requireActivity() as WhatsAppChatActivity
        // This is the raw list size, so null-participant entries are counted even though the map
        // may hold fewer.
        activity.showGroupNumber(data.groupChatDtoList?.size ?: 0)
        if (!fragment.isAdType) {
            val binding = fragment.mDataBinding
            binding.chatBottomView.isEditEnable(fragment.isShowEdit, leaveGroup)
        }
    }
}

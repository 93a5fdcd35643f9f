/*
 * Serializes the first element of the list to JSON with Gson, parses it into a JSONObject kept on
 * the activity as editJsonObject, and shows the edit view. It then copies selected keys onto the
 * activity's fields, wrapping each read in runCatching. Finally it asks the view model for
 * coordinates and the saved follow-up list, using whatever companyId and followUpParams the
 * activity holds at that point.
 */
package com.teltavia.module_customer.followup

import com.teltavia.common_core.utils.GsonUtil
import org.json.JSONObject

// Fills the edit form from the first record of the list; each field is read on its own and skipped on failure.
class EditRecordFiller(private val activity: AddFollowUpRecordActivity) : (List<*>?) -> Unit {
    override fun invoke(list: List<*>?) {
        list?.let {
            // A null or empty list, or a null first element, returns without touching the activity
            // or calling the view model.
            if (it.size > 0) {
                it[0]?.let { event ->
                    GsonUtil.toJson(event).run {
                        // This parse is not inside runCatching, so if the Gson output is not a
                        // JSON object the exception leaves invoke.
                        activity.editJsonObject = JSONObject(this)
                        // Runs before any field below is copied.
                        activity.showEditView()
                        if (activity.editJsonObject != null) {
                            activity.editJsonObject?.let { js ->
                                if (js.has("targetName")) {
                                    kotlin.runCatching {
                                        activity.companyName = js.getString("targetName") ?: ""
                                    }
                                }
                                if (js.has("companyId")) {
                                    kotlin.runCatching {
                                        // getLong accepts a number or a numeric string, so 42 or
                                        // "42" both store "42"; anything else throws and the
                                        // previous companyId stays.
                                        activity.companyId = js.getLong("companyId").toString()
                                    }
                                }
                                if (js.has("targetType")) {
                                    kotlin.runCatching {
                                        activity.targetType = js.getLong("targetType").toString()
                                    }
                                }
                                if (js.has("eventActionId")) {
                                    kotlin.runCatching {
                                        activity.eventActionId = js.getString("eventActionId")
                                    }
                                }
                                if (js.has("followupType")) {
                                    kotlin.runCatching {
                                        val followType = js.getInt("followupType")
                                        // With no matching attrId the previous selection stays; if
                                        // several match, the last one wins.
                                        activity.followUpWayList.forEach { pab ->
                                            if (pab.attrId == followType) {
                                                activity.selectPublicAttrItem = pab
                                            }
                                        }
                                    }
                                }
                                if (js.has("targetId")) {
                                    kotlin.runCatching {
                                        activity.targetId = js.getLong("targetId").toString()
                                    }
                                }
                            }
                        }
                        // Uses the copied companyId, or the previous value when the key was
                        // missing or unreadable.
                        activity.mViewModel.getFollowUpLngLat(activity.companyId)
                        activity.mViewModel.getSaveFollowUpList(activity.followUpParams)
                    }
                }
            }
        }
    }
}

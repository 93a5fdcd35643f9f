/*
 * Fills the email detail screen from a loaded EmailInfo and copies its state onto the activity. It
 * first hides the progress indicator. It then binds subject, sender, recipients, attachments and
 * the open and forwarding rows, stores the mail's flags in the activity's current* fields and sets
 * the toolbar icons by toStartEmailInfoType. Unless isMoreDialogReadFlag is set, it may send a
 * mark-read request. Last, the content goes into the web view, and initConsecutiveView runs only
 * when that load reports back. If the response has no EmailInfo, only the progress indicator is
 * hidden.
 */
package com.teltavia.module_me.email

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.teltavia.common_core.bean.EmailInfo
import com.teltavia.common_core.bean.EmailIsReadStatusItem
import com.teltavia.common_core.bean.SendHeadInfo
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.html.HtmlUtil
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.module_me.R

class EmailInfoLoadedAction(
    private val activity: EmailInfoActivity,
    private val data: ServiceData<EmailInfo?>
) : () -> Unit {

    override fun invoke() {
        // Opens the customer, clue or contact page of the sender
        fun openSenderDetail(sendInfo: SendHeadInfo, emailInfoActivity: EmailInfoActivity, v: View) {
            // The target is chosen in a fixed order: a non-empty companyId wins, then a non-empty
            // clueId with request code 100. Only when both are empty does the contact page open,
            // with a null mail address or nickname passed as "".
            val customerEnumByCode = sendInfo.customerType.toString()
            if (!TextUtils.isEmpty(sendInfo.companyId)) {
                RouterUtil.launchCustomerInfoActivity(sendInfo.companyId, 0)
            } else if (!TextUtils.isEmpty(sendInfo.clueId)) {
                val bundle = Bundle()
                bundle.putString("clueId", sendInfo.clueId ?: "")
                bundle.putString("address", sendInfo.mailNo)
                RouterUtil.launchClueInfoActivity(
                    emailInfoActivity, bundle, 100
                )
            } else {
                EmailContactInfoActivity.toStartActivity(
                    emailInfoActivity,
                    customerEnumByCode,
                    sendInfo.mailNo ?: "",
                    sendInfo.nikeName ?: "",
                    emailInfoActivity.targetUserId,
                    emailInfoActivity.toStartEmailInfoType,
                    emailInfoActivity.CONTACTREQUESTCODE
                )
            }
        }

        fun onWebContentLoaded(activity: EmailInfoActivity) {
            activity.initConsecutiveView()
        }
        activity.hideProgress()
        data.data?.let { emailInfo ->
            activity.mDataBinding?.let {
                // The send-error line is hidden on every load and is shown again below only when
                // mailSuccessFlag equals "0".
                activity.mDataBinding!!.tvSendErrorMessage.visibility = View.GONE
                it.tvEmailTitle.text = emailInfo.subject
                if (!emailInfo.sendHeadInfo.isNullOrEmpty()) {
                    // Only the first sendHeadInfo entry feeds the sender view and its click
                    // target; a null or empty list leaves the sender view untouched.
                    val sendInfo = emailInfo.sendHeadInfo[0]
                    it.dtvEmailSender.setSender(sendInfo.customerType.toString(), sendInfo.nikeName)
                    it.dtvEmailSender.setOnClickListener {
                        // Inside this listener, it is the clicked View, not the binding.
                        openSenderDetail(sendInfo, activity,it)
                    }
                }
                // The list that showEmailIconDate returns becomes the sender adapter's data;
                // nothing is set when senderAdapter is null.
                val listData = showEmailIconDate(
                    activity,
                    it.llArray,
                    it.tvIconDate,
                    it.tvEmailToSend,
                    emailInfo,
                    activity.toStartEmailInfoType
                )
                activity.senderAdapter?.setNewInstance(listData)
                val mailAttachmentList = emailInfo.mailAttachmentList
                val attachmentCount = emailInfo.attachmentCount
                // The server's attachmentCount decides, not the size of mailAttachmentList; zero
                // or less hides all three attachment views.
                if (attachmentCount > 0) {
                    activity.initFileAdapter(
                        mailAttachmentList, attachmentCount
                    )
                } else {
                    activity.mDataBinding!!.attachmentRecyclerView.visibility = View.GONE
                    activity.mDataBinding!!.tvEmailAttachmentText.visibility = View.GONE
                    activity.mDataBinding!!.tvEmailAttachmentCount.visibility = View.GONE

                }

                // All three info rows start hidden. A mail with any opens then shows only the open
                // row, and only a mail with zero opens can show the forwarding remark row or the
                // forwarding status row.
                it.llOpenInfo.visibility = View.GONE
                it.llInterForward.visibility = View.GONE
                it.llBzInfo.visibility = View.GONE
                //判断打开数量
                if (emailInfo.mailOpenTimes > 0) {
                    //邮件打开数量
                    it.llBzInfo.visibility = View.GONE
                    it.llOpenInfo.visibility = View.VISIBLE
                    if (emailInfo.mailOpenTimes > 0) {
                        it.tvEmailOpenInfo.text = resStr(R.string.info)
                        activity.mDataBinding!!.llOpenInfo.isEnabled = true
                        val openCount = emailInfo.mailOpenTimes
                        // With mailOpenTimes 3, email_open_3 is filled with "3", the recent open
                        // time (or "" when it is null) and recentOpenPosition.
                        val str: String = activity.getString(
                            R.string.email_open_3,
                            openCount.toString(),
                            emailInfo.recentOpenTime ?: "",
                            emailInfo.recentOpenPosition
                        )
                        it.tvEmailOpen.text = str
                    } else {
                        activity.mDataBinding!!.llOpenInfo.isEnabled = false
                    }
                } else {
                    //判断邮件内部转发标识
                    if (emailInfo.mailInterForwardingFlag == 1) {
                        //邮件转发备注
                        it.llBzInfo.visibility = View.VISIBLE
                        // A null or empty forwardRemark is stored as "" on the activity, so the
                        // row then shows only the internal_forwarding_remarks_m prefix.
                        it.llOpenInfo.visibility = View.GONE
                        it.tvEmailBzInfo.text = resStr(R.string.info)
                        //邮件转发备注
                        activity.forwardRemark =
                            if (TextUtils.isEmpty(emailInfo.forwardRemark)) "" else emailInfo.forwardRemark
                        it.tvEmailBz.text =
                            resStr(R.string.internal_forwarding_remarks_m) + activity.forwardRemark
                    }
                    //邮件是否转发标志
                    if (emailInfo.mailForwardedInternallyFlag == 1) {
                        // Status 0, 1 and 2 pick the all_success, all_fail and partial_success
                        // texts, and 0 and 2 share one color; any other status hides the row
                        // again.
                        it.llInterForward.visibility = View.VISIBLE
                        val internallyStatus = emailInfo.mailForwardedInternallyStatus
                        when (internallyStatus) {
                            0 -> {
                                it.tvInterForwardStatus.text = resStr(R.string.all_success)
                                it.tvInterForwardStatus.setTextColor(
                                    CommonUtil.getColor(activity, R.color.clo_33c270)
                                )
                            }

                            1 -> {
                                it.tvInterForwardStatus.text = resStr(R.string.all_fail)
                                it.tvInterForwardStatus.setTextColor(
                                    CommonUtil.getColor(activity, R.color.clo_F34E48)
                                )
                            }

                            2 -> {
                                it.tvInterForwardStatus.text = resStr(R.string.partial_success)
                                it.tvInterForwardStatus.setTextColor(
                                    CommonUtil.getColor(activity, R.color.clo_33c270)
                                )
                            }

                            else -> {
                                it.llInterForward.visibility = View.GONE
                            }
                        }
                    }
                }
                // These fields pass the loaded mail's state to the activity's other methods; the
                // mark-read check below reads the currentMailReadFlag set here, and mailToDoFlag
                // is stored as a string.
                activity.currentMailBoxTypeId = emailInfo.mailBoxTypeId
                activity.currentMailToDoFlag = emailInfo.mailToDoFlag.toString()
                activity.currentMailReadFlag = emailInfo.mailReadFlag
                activity.currentMailStarFlag = emailInfo.mailStarFlag
                activity.currentAccountId = emailInfo.accountId ?: ""
                activity.currentEmailContent = emailInfo.content
                activity.currentMailTraceFlag = emailInfo.mailTraceFlag
                activity.currentCustomerType = emailInfo.mergerFlag
                var mailErrorMessage = emailInfo.mailSendErrorMsg
                if (TextUtils.equals(emailInfo.mailSuccessFlag, "0")) {
                    activity.mDataBinding!!.tvSendErrorMessage.visibility = View.VISIBLE
                    activity.mDataBinding!!.tvSendErrorMessage.text =
                        resStr(R.string.sent_fail_m) + mailErrorMessage
                }

                // By toStartEmailInfoType: "3" hides the reply area, "2" hides the more and
                // internal forwarding icons, and "0" hides those plus previous and next. Any other
                // value shows internal forwarding only when fromOrToFlag is null and mailBoxTypeId
                // is not "4".
                when (activity.toStartEmailInfoType) {
                    "3" -> {
                        activity.mDataBinding!!.llReplyParent.visibility = View.GONE
                    }

                    "2" -> {
                        activity.mDataBinding!!.ivEmailMore.visibility = View.GONE
                        activity.mDataBinding!!.ivInternalForwarding.visibility = View.GONE
                    }

                    "0" -> {
                        activity.mDataBinding!!.ivInternalForwarding.visibility = View.GONE
                        activity.mDataBinding!!.ivEmailMore.visibility = View.GONE
                        activity.mDataBinding!!.ivPrevious.visibility = View.GONE
                        activity.mDataBinding!!.ivNext.visibility = View.GONE
                    }

                    else -> {
                        if (emailInfo.fromOrToFlag == null && !TextUtils.equals(
                                emailInfo.mailBoxTypeId, "4"
                            )
                        ) {
                            activity.mDataBinding!!.ivInternalForwarding.visibility = View.VISIBLE
                        } else {
                            activity.mDataBinding!!.ivInternalForwarding.visibility = View.GONE
                        }
                    }
                }
                // This runs only when the binding exists, after every field above is set.
                activity.refreshPreviousPage()
            }
            // isMoreDialogReadFlag skips the mark-read step for one load only, because it is
            // cleared right after. Otherwise, a mail with currentMailReadFlag "0" opened with a
            // type other than "2" gets an updateMailStatusInit request, and isReadStarDeleteStatus
            // is set.
            if (!activity.isMoreDialogReadFlag) {
                if (activity.toStartEmailInfoType != "2" && activity.currentMailReadFlag == "0") {
                    activity.mViewModel.updateMailStatusInit(
                        activity.getUpdateCurrentParams(
                            EmailIsReadStatusItem(
                                resStr(R.string.mark_read),
                                "1",
                                "2",
                                "1",
                                activity.currentMailBoxTypeId
                            )
                        )
                    )
                    activity.isReadStarDeleteStatus = true
                }
            }
            activity.isMoreDialogReadFlag = false
            // The content is kept in recordEmailContent and the web view renders that field;
            // initConsecutiveView waits for the load callback, so it runs after the HTML is in
            // place.
            activity.recordEmailContent = emailInfo.content
            activity.mDataBinding!!.ivTopBottom.visibility = View.GONE
            HtmlUtil.initWebViewDesc(activity.mDataBinding!!.webView, activity.recordEmailContent) {
                onWebContentLoaded(activity)
            }
        }
    }
}

/*
 * Builds the header area of an email detail screen: it maps customer type codes to icon resources,
 * sets a sender label, and fills a date line and a recipient line with icon-and-text spans.
 * showEmailIconDate first gathers status icons and the send time into one span list for the date
 * view. It then walks the sender, recipient and carbon-copy head infos in that order, adding icons
 * and names to a second span list and building one CustomerSendItem per person. The returned list
 * keeps that same order, and the first item of each group is built with an extra true argument.
 */
package com.teltavia.module_me.email

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dordevex.baselib.widget.DrawableTextView
import com.teltavia.common_core.bean.CustomerSendItem
import com.teltavia.common_core.bean.EmailInfo
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.language.resIdResource
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.module_me.R
import com.teltavia.module_me.util.EmailTagBean
import com.teltavia.module_me.util.emailTagSpannable

/**
 * Each branch passes a base drawable and its _en variant to resIdResource, so both resources must
 * exist for every code. Example: "3" yields the green customer pair, and any code outside "0" to
 * "8", including an empty string, falls back to the same pair as "0".
 */
fun getCustomerTypePic(customerType: String): Int {
    return when (customerType) {
        "0" -> {
            R.drawable.email_ms_icon.resIdResource(R.drawable.email_ms_icon_en)
        }

        "1" -> {
            R.drawable.email_customer_blue_icon.resIdResource(R.drawable.email_customer_blue_icon_en)
        }

        "2" -> {
            R.drawable.email_customer_yellow_icon.resIdResource(R.drawable.email_customer_yellow_icon_en)
        }

        "3" -> {
            R.drawable.email_customer_green_icon.resIdResource(R.drawable.email_customer_green_icon_en)
        }

        "4" -> {
            R.drawable.email_clues_blue_icon.resIdResource(R.drawable.email_clues_blue_icon_en)
        }

        "5" -> {
            R.drawable.email_clues_yellow_icon.resIdResource(R.drawable.email_clues_yellow_icon_en)
        }

        "6" -> {
            R.drawable.email_clues_green_icon.resIdResource(R.drawable.email_clues_green_icon_en)
        }

        "7" -> {
            R.drawable.email_ts_icon.resIdResource(R.drawable.email_ts_icon_en)
        }

        "8" -> {
            R.drawable.email_grtxl_icon.resIdResource(R.drawable.email_grtxl_icon_en)
        }

        else -> {
            R.drawable.email_ms_icon.resIdResource(R.drawable.email_ms_icon_en)
        }
    }
}


/**
 * This extension and the top-level setSender would both compile to a static method taking
 * (DrawableTextView, String, String), so a different JVM name avoids the signature clash; Kotlin
 * callers still write setSender.
 */
@JvmName("setSenderTo")
fun DrawableTextView.setSender(customerType: String, nikeName: String) = setSender(this, customerType, nikeName)

/**
 * The code-to-icon table here repeats getCustomerTypePic branch for branch, so a new type code has
 * to be added in both places; every branch passes the same color resource, clo_333333.
 */
fun setSender(dtv: DrawableTextView, customerType: String, nikeName: String) {
    when (customerType) {
        "0" -> {
            dtv.setLeftDrawableIsSelect(
                R.drawable.email_ms_icon.resIdResource(R.drawable.email_ms_icon_en),
                R.color.clo_333333
            )
        }

        "1" -> {
            dtv.setLeftDrawableIsSelect(
                R.drawable.email_customer_blue_icon.resIdResource(R.drawable.email_customer_blue_icon_en),
                R.color.clo_333333
            )
        }

        "2" -> {
            dtv.setLeftDrawableIsSelect(
                R.drawable.email_customer_yellow_icon.resIdResource(
                    R.drawable.email_customer_yellow_icon_en
                ), R.color.clo_333333
            )
        }

        "3" -> {
            dtv.setLeftDrawableIsSelect(
                R.drawable.email_customer_green_icon.resIdResource(
                    R.drawable.email_customer_green_icon_en
                ), R.color.clo_333333
            )
        }

        "4" -> {
            dtv.setLeftDrawableIsSelect(
                R.drawable.email_clues_blue_icon.resIdResource(
                    R.drawable.email_clues_blue_icon_en
                ),
                R.color.clo_333333
            )
        }

        "5" -> {
            dtv.setLeftDrawableIsSelect(
                R.drawable.email_clues_yellow_icon.resIdResource(
                    R.drawable.email_clues_yellow_icon_en
                ), R.color.clo_333333
            )
        }

        "6" -> {
            dtv.setLeftDrawableIsSelect(
                R.drawable.email_clues_green_icon.resIdResource(
                    R.drawable.email_clues_green_icon_en
                ), R.color.clo_333333
            )
        }

        "7" -> {
            dtv.setLeftDrawableIsSelect(
                R.drawable.email_ts_icon.resIdResource(R.drawable.email_ts_icon_en),
                R.color.clo_333333
            )
        }

        "8" -> {
            dtv.setLeftDrawableIsSelect(
                R.drawable.email_grtxl_icon.resIdResource(R.drawable.email_grtxl_icon_en),
                R.color.clo_333333
            )
        }

        else -> {
            dtv.setLeftDrawableIsSelect(
                R.drawable.email_ms_icon.resIdResource(R.drawable.email_ms_icon_en),
                R.color.clo_333333
            )
        }
    }
    // The name is set after whichever branch ran, so an unknown type still shows the nickname next
    // to the fallback icon.
    dtv.text = nikeName
}

fun showEmailIconDate(
    context: Context,
    llArray: LinearLayout,
    tvDate: TextView,
    tvToSender: TextView,
    info: EmailInfo,
    toStartEmailInfoType: String
): MutableList<CustomerSendItem> {
    // Collects people from all three head-info lists in the order senders, recipients, carbon
    // copies; a null or empty list contributes nothing.
    val list = mutableListOf<CustomerSendItem>()
    val tags = ArrayList<EmailTagBean>()
    // Status icons are added only when toStartEmailInfoType is "1"; for any other value the date
    // line holds the send time alone.
    if (TextUtils.equals(toStartEmailInfoType, "1")) {
        if (TextUtils.equals(
                info.mailUrgentFlag, "1"
            )
        ) {//是否紧急
            tags.add(EmailTagBean(R.drawable.email_tips_icon))
        }
        // mailToDoFlag is turned into a string before the comparison, so a null flag becomes
        // "null" and matches neither branch; because "1" and "2" are exclusive, at most one of the
        // two icons appears.
        if (TextUtils.equals(
                "${info.mailToDoFlag}", "1"
            )
        ) {//是否群发
            tags.add(EmailTagBean(R.drawable.email_group_icon))
        } else if (TextUtils.equals(
                "${info.mailToDoFlag}", "2"
            )
        ) {//是否已办事项
            tags.add(EmailTagBean(R.drawable.email_done_icon))
        }
        if (TextUtils.equals(info.mailStarFlag, "1")) {//是否星标
            tags.add(EmailTagBean(R.drawable.email_star_icon))
        }
    }
    // The send time is always appended last, after any icons, as a text entry with 0 in the icon
    // slot.
    tags.add(EmailTagBean(0, info.sendTime))

    tvDate.text = tags.emailTagSpannable(
        context,
        R.color.clo_90949D,
        DensityUtil.dp2px(13.0f),
        DensityUtil.dp2px(13.0f)
    )


    // Reassigned for every person in all three loops; it only carries each new item to list.add.
    var customerSendItem: CustomerSendItem
    val senderTags = ArrayList<EmailTagBean>()
    //发件人
    info.sendHeadInfo?.let {
        if (it.isNotEmpty()) {
            // Senders go only into the returned list; no icon or name for them is added to
            // senderTags.
            it.forEachIndexed { index, item ->
                if (index == 0) {
                    // Only the first sender passes true as the last argument; later senders leave
                    // that argument out.
                    customerSendItem = CustomerSendItem(
                        "${item.customerType}",
                        item.mailNo,
                        item.nikeName,
                        "${resStr(R.string.addressee_m)} ",
                        item.companyId,
                        item.clueId,
                        true
                    )
                    list.add(customerSendItem)
                } else {
                    customerSendItem = CustomerSendItem(
                        "${item.customerType}",
                        item.mailNo,
                        item.nikeName,
                        "${resStr(R.string.addressee_m)} ",
                        item.companyId,
                        item.clueId
                    )
                    list.add(customerSendItem)
                }
            }
        }
    }
    // The label sits at index 0 of senderTags, so every recipient and carbon-copy entry is
    // appended after it.
    senderTags.add(EmailTagBean(0, "${resStr(R.string.Send_to_m)} "))
    //收件人
    info.toHeadInfo?.let {
        if (it.isNotEmpty()) {
            it.forEachIndexed { index, item ->
                if (index != 0) {
                    senderTags.add(EmailTagBean(0, " ,  "))
                }
                // The type is put into a string before the lookup, so a null type would become
                // "null" and get the fallback icon.
                val typeIcon: Int = getCustomerTypePic("${item.customerType}")
                senderTags.add(EmailTagBean(typeIcon))
                senderTags.add(EmailTagBean(0, item.nikeName))
                if (index == 0) {
                    customerSendItem = CustomerSendItem(
                        "${item.customerType}",
                        item.mailNo,
                        item.nikeName,
                        "${resStr(R.string.recipients_m)} ",
                        item.companyId,
                        item.clueId,
                        true
                    )
                    list.add(customerSendItem)
                } else {
                    customerSendItem = CustomerSendItem(
                        "${item.customerType}",
                        item.mailNo,
                        item.nikeName,
                        "${resStr(R.string.recipients_m)} ",
                        item.companyId,
                        item.clueId
                    )
                    list.add(customerSendItem)
                }
            }
        }
    }
    //抄送人
    info.ccHeadInfo?.let {
        if (it.isNotEmpty()) {
            it.forEachIndexed { index, item ->
                val typeIcon: Int = getCustomerTypePic("${item.customerType}")
                // senderTags already holds the label, so a separator is added only when a
                // recipient entry already follows it.
                if (senderTags.size > 1) {
                    senderTags.add(EmailTagBean(0, " ,  "))
                }

                senderTags.add(EmailTagBean(typeIcon))
                senderTags.add(EmailTagBean(0, item.nikeName))
                // The first-item rule applies per group, so the first carbon copy still gets true
                // even when recipients come before it.
                if (index == 0) {
                    customerSendItem = CustomerSendItem(
                        "${item.customerType}",
                        item.mailNo,
                        item.nikeName,
                        "${resStr(R.string.carbon_copy_recipient_m)} ",
                        item.companyId,
                        item.clueId,
                        true
                    )
                    list.add(customerSendItem)
                } else {
                    customerSendItem = CustomerSendItem(
                        "${item.customerType}",
                        item.mailNo,
                        item.nikeName,
                        "${resStr(R.string.carbon_copy_recipient_m)} ",
                        item.companyId,
                        item.clueId
                    )
                    list.add(customerSendItem)
                }
            }
        }
    }
    if (senderTags.size > 0) {
        // The recipient line passes 0 where the date line passes 13dp for the same parameter, with
        // 13dp for the other dimension in both cases.
        tvToSender.text = senderTags.emailTagSpannable(
            context,
            R.color.clo_90949D,
            0,
            DensityUtil.dp2px(13.0f)
        )
        llArray.visibility = View.VISIBLE
    } else {
        tvToSender.text = ""
    }
    // The list is returned in the order of senders, then recipients, then carbon copies, matching
    // the loops above.
    return list
}

/*
 * Builds the fixed option lists shown by the app's pickers, filter dialogs and bottom menus, plus
 * helpers that test permission ids. Every LocalData method fills a new mutable list on each call
 * from string resources through resStr or CommonUtil.getString, so callers may edit the result
 * freely. Some lists are wrapped in ServiceData with the constant arguments "ok", "1" and two
 * empty strings; the others are returned bare. getNewAddCustomerAndClueData, getHomeCustomerData
 * and filterMenuPermission read the MarketingUserManager singleton, so their output depends on the
 * permissions and user info it holds at call time; the date list depends on the clock through
 * DatesUtil.
 */
package com.teltavia.common_core.bean

import android.text.TextUtils
import com.teltavia.common_core.R
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.utils.DateUtils
import com.teltavia.common_core.utils.DatesUtil
import com.teltavia.common_core.utils.SpannableBuilder
import java.util.Date

/**
 * True when any item in the list has the given id; an empty list gives false. The loop never stops
 * early, so every item is visited even after a match, and duplicates of the id change nothing.
 * Example: items with ids 10687 and 10702, asked for 10702, give true.
 */
fun List<CustomerMoreDialogBtnItem>.filterCustomerId(id: Int): Boolean {
    var isTemp = false
    forEach {
        if (it.id == id) {
            isTemp = true
        }
    }
    return isTemp
}

/**
 * The same check with the list as first argument, e.g. filterCustomerId(list, 10741).
 */
@JvmName("filterCustomerIdOf")
fun filterCustomerId(list: List<CustomerMoreDialogBtnItem>, id: Int): Boolean = list.filterCustomerId(id)

/**
 * Holds no fields, so it keeps no state between calls; each method builds its result from scratch.
 */
object LocalData {

    // Nineteen currencies in a fixed order, each with a localized label, an English name, the ISO
    // code, a symbol and an ordinal from 1 to 19 that follows list position.
    fun currencySymbol(): ServiceData<MutableList<PublicAttrBean>> {
        val dataList = mutableListOf<PublicAttrBean>()
        dataList.add(PublicAttrBean(resStr(R.string.money_cny), "Chinese Yuan CNY", "CNY", "¥", 1))
        dataList.add(PublicAttrBean(resStr(R.string.money_usd), "United States Dollar USD", "USD", "US$", 2))
        dataList.add(PublicAttrBean(resStr(R.string.money_aud), "Australian Dollar AUD", "AUD", "A$", 3))
        dataList.add(PublicAttrBean(resStr(R.string.money_cad), "Canadian Dollar CAD", "CAD", "C$", 4))
        dataList.add(PublicAttrBean(resStr(R.string.money_eur), "Euro EUR", "EUR", "€", 5))
        dataList.add(PublicAttrBean(resStr(R.string.money_krw), "South Korean Won KRW", "KRW", "₩", 6))
        dataList.add(PublicAttrBean(resStr(R.string.money_gbp), "British Pound GBP", "GBP", "£", 7))
        dataList.add(PublicAttrBean(resStr(R.string.money_hkd), "Hong Kong Dollar HKD", "HKD", "HK$", 8))
        dataList.add(PublicAttrBean(resStr(R.string.money_idr), "Indonesian Rupiah IDR", "IDR", "Rp", 9))
        dataList.add(PublicAttrBean(resStr(R.string.money_inr), "Indian Rupee INR", "INR", "₹", 10))
        dataList.add(PublicAttrBean(resStr(R.string.money_jpy), "Japanese Yen JPY", "JPY", "JP¥", 11))
        dataList.add(PublicAttrBean(resStr(R.string.money_myr), "Malaysian Ringgit MYR", "MYR", "RM", 12))
        dataList.add(PublicAttrBean(resStr(R.string.money_nzd), "New Zealand Dollar NZD", "NZD", "NZ$", 13))
        dataList.add(PublicAttrBean(resStr(R.string.money_php), "Philippine Peso PHP", "PHP", "₱", 14))
        dataList.add(PublicAttrBean(resStr(R.string.money_rub), "Russian Ruble RUB", "RUB", "₽", 15))
        dataList.add(PublicAttrBean(resStr(R.string.money_sgd), "Singapore Dollar SGD", "SGD", "S$", 16))
        dataList.add(PublicAttrBean(resStr(R.string.money_thb), "Thai Baht THB", "THB", "฿", 17))
        dataList.add(PublicAttrBean(resStr(R.string.money_twd), "Taiwan Dollar TWD", "TWD", "NT$", 18))
        dataList.add(PublicAttrBean(resStr(R.string.money_vnd), "Vietnamese Dong VND", "VND", "₫", 19))

        // The same wrapper arguments are used by channelData, gender, the follow-up lists and
        // getPageTranslationData.
        return ServiceData(dataList, "ok", "1", "", "")
    }
    // Five WhatsApp statement entries, all sorting "desc" with the false flag and the down icon,
    // numbered 1 to 5 in list order; only the label differs between them.
    fun getDashBoardWhatsAppStatementsData(): MutableList<HomeFilterDialogItem> {
        val data: MutableList<HomeFilterDialogItem> = mutableListOf()
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.whatsapp_contact_totalnumber), "create_time ", "desc", false, 1, R.drawable.updata_time_down_select
            )
        )
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.whatsapp_new_contact), "create_time ", "desc", false, 2, R.drawable.updata_time_down_select
            )
        )
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.whatsapp_follow_up_contact), "create_time", "desc", false, 3, R.drawable.updata_time_down_select
            )
        )
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.whatsapp_send_messages), "create_time", "desc", false, 4, R.drawable.updata_time_down_select
            )
        )
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.whatsapp_received_messages), "create_time", "desc", false, 5, R.drawable.updata_time_down_select
            )
        )
        return data
    }

    // Sixteen contact channels. Each code string is the two-digit form of its ordinal, for example
    // "07" with 7, and the label is passed twice. Channels named after a brand use a literal
    // string; the rest come from resources.
    fun channelData(): ServiceData<MutableList<PublicAttrBean>>? {
        val dataList = mutableListOf<PublicAttrBean>()
        dataList.add(PublicAttrBean(resStr(R.string.tel), "phone", "", "01", 1, resStr(R.string.tel)))
        dataList.add(PublicAttrBean("Email", "Email", "", "02", 2, "Email"))
        dataList.add(PublicAttrBean("WhatsApp", "WhatsApp", "", "03", 3, "WhatsApp"))
        dataList.add(PublicAttrBean("Facebook", "Facebook", "", "04", 4, "Facebook"))
        dataList.add(PublicAttrBean(resStr(R.string.wechat), "weChat", "", "05", 5, resStr(R.string.wechat)))
        dataList.add(PublicAttrBean("LinkedIn", "LinkedIn", "", "06", 6, "LinkedIn"))
        dataList.add(PublicAttrBean("Twitter", "Twitter", "", "07", 7, "Twitter"))
        dataList.add(PublicAttrBean(resStr(R.string.short_message), "Message", "", "08", 8, resStr(R.string.short_message)))
        dataList.add(PublicAttrBean(resStr(R.string.exhibition), "exhibition", "", "09", 9, resStr(R.string.exhibition)))
        dataList.add(PublicAttrBean(resStr(R.string.customer_visit), "customerVisiting", "", "10", 10, resStr(R.string.customer_visit)))
        dataList.add(PublicAttrBean(resStr(R.string.visit_customers), "visitCustomer", "", "11", 11, resStr(R.string.visit_customers)))
        dataList.add(PublicAttrBean(resStr(R.string.website_interaction), "websiteInteraction", "", "12", 12, resStr(R.string.website_interaction)))
        dataList.add(PublicAttrBean("Skype", "Skype", "", "13", 13, "Skype"))
        dataList.add(PublicAttrBean("Line", "Line", "", "14", 14, "Line"))
        dataList.add(PublicAttrBean(resStr(R.string.other), "others", "", "15", 15, resStr(R.string.other)))
        dataList.add(PublicAttrBean("instagram","Instagram", "", "16", 16, "instagram"))
        return ServiceData(dataList, "ok", "1", "", "")
    }
    // Two entries with codes "01" and "02" and matching ordinals 1 and 2.
    fun gender(): ServiceData<MutableList<PublicAttrBean>>? {
        val dataList = mutableListOf<PublicAttrBean>()
        dataList.add(PublicAttrBean(resStr(R.string.male), "man", "", "01", 1,resStr(R.string.male)))
        dataList.add(PublicAttrBean(resStr(R.string.female), "woman", "", "02", 2,resStr(R.string.female)))
        return ServiceData(dataList, "ok", "1", "", "")
    }
    // Five follow-up statuses with codes "01" to "05", listed in code order.
    fun clueFollowUpData(): ServiceData<MutableList<PublicAttrBean>>? {
        val dataList = mutableListOf<PublicAttrBean>()
        dataList.add(PublicAttrBean(resStr(R.string.untreated), "", "", "01",1, resStr(R.string.untreated)))
        dataList.add(PublicAttrBean(resStr(R.string.garbage), "", "", "02", 2,resStr(R.string.garbage)))
        dataList.add(PublicAttrBean(resStr(R.string.inquiry), "", "", "03", 3,resStr(R.string.inquiry)))
        dataList.add(PublicAttrBean(resStr(R.string.be_following_up), "", "", "04", 4,resStr(R.string.be_following_up)))
        dataList.add(PublicAttrBean(resStr(R.string.complete), "", "", "05", 5,resStr(R.string.complete)))
        return ServiceData(dataList, "ok", "1", "", "")
    }
    // The statuses above without the inquiry one and in a different order: codes "01", "04", "05",
    // then "02". An index into this list therefore does not map to the same status as in
    // clueFollowUpData; match by code instead.
    fun clueInfoFollowUpData(): ServiceData<MutableList<PublicAttrBean>>? {
        val dataList = mutableListOf<PublicAttrBean>()
        dataList.add(PublicAttrBean(resStr(R.string.untreated), "", "", "01", 1, resStr(R.string.untreated)))
        dataList.add(PublicAttrBean(resStr(R.string.be_following_up), "", "", "04", 4, resStr(R.string.be_following_up)))
        dataList.add(PublicAttrBean(resStr(R.string.complete), "", "", "05", 5, resStr(R.string.complete)))
        dataList.add(PublicAttrBean(resStr(R.string.garbage), "", "", "02", 2, resStr(R.string.garbage)))
        return ServiceData(dataList, "ok", "1", "", "")
    }
    // Codes are not consecutive: "01", "100" and "103", each paired with the matching integer.
    fun leaveMessageInfoFollowUpData(): ServiceData<MutableList<PublicAttrBean>>? {
        val dataList = mutableListOf<PublicAttrBean>()
        dataList.add(PublicAttrBean(resStr(R.string.untreated), "", "", "01", 1,resStr(R.string.untreated)))
        dataList.add(PublicAttrBean(resStr(R.string.irrespective_of), "", "", "100", 100,resStr(R.string.irrespective_of)))
        dataList.add(PublicAttrBean(resStr(R.string.secondary_consultation), "", "", "103", 103,resStr(R.string.secondary_consultation)))
        return ServiceData(dataList, "ok", "1", "", "")
    }
    // Returns the strings "0" to "30", 31 items in all, because until excludes 31.
    fun getTextList(): MutableList<String> {
        val dataList = mutableListOf<String>()
        for (i in 0 until 31) {
            dataList.add("$i")
        }
        return dataList
    }
    // Formats the instant's epoch milliseconds through DateUtils.yearMonthDay; the dashboard
    // ranges below use it for their display strings.
    fun getDate(date: Date): String {
        return DateUtils.yearMonthDay(date.time)
    }
    // Builds the dashboard period options. With containsAll false the list has eight items: today,
    // yesterday, this week, last week, this month, last month, custom and cancel. With containsAll
    // true the first four are skipped and four items remain. Each real range stores its formatted
    // begin and end strings next to the Date objects they were formatted from.
    fun getDashBoardDateData(containsAll : Boolean): MutableList<DashBoardDate> {
        val data: MutableList<DashBoardDate> = mutableListOf()
        if (!containsAll) {
            // Begin and end are read once into locals and reused, so an entry's display strings
            // and Date fields always come from the same values.
            val todayBeginDay = DatesUtil.getDayBegin()
            val todayEndDay = DatesUtil.getDayEnd()
            data.add(
                DashBoardDate(
                    CommonUtil.getString(R.string.today), getDate(todayBeginDay), getDate(todayEndDay), todayBeginDay, todayEndDay
                )
            )

            val yesterBeginDay = DatesUtil.getBeginDayOfYesterday()
            val yesterEndDay = DatesUtil.getEndDayOfYesterDay()
            data.add(
                DashBoardDate(
                    CommonUtil.getString(R.string.yesterday), getDate(yesterBeginDay), getDate(yesterEndDay), yesterBeginDay, yesterEndDay
                )
            )

            val weekBeginDay = DatesUtil.getBeginDayOfWeek()
            val weekEndDay = DatesUtil.getEndDayOfWeek()
            data.add(
                DashBoardDate(
                    CommonUtil.getString(R.string.this_week), getDate(weekBeginDay), getDate(weekEndDay), weekBeginDay, weekEndDay
                )
            )

            val lastWeekBeginDay = DatesUtil.getBeginDayOfLastWeek()
            val lastWeekEndDay = DatesUtil.getEndDayOfLastWeek()
            data.add(
                DashBoardDate(
                    CommonUtil.getString(R.string.last_week), getDate(lastWeekBeginDay), getDate(lastWeekEndDay), lastWeekBeginDay, lastWeekEndDay
                )
            )
        }

        // The month ranges are added in both modes.
        val monthBeginDay = DatesUtil.getBeginDayOfMonth()
        val monthEndDay = DatesUtil.getEndDayOfMonth()
        data.add(
            DashBoardDate(
                CommonUtil.getString(R.string.this_month), getDate(monthBeginDay), getDate(monthEndDay), monthBeginDay, monthEndDay
            )
        )

        val lastMonthBeginDay = DatesUtil.getBeginDayOfLastMonth()
        val lastMonthEndDay = DatesUtil.getEndDayOfLastMonth()
        data.add(
            DashBoardDate(
                CommonUtil.getString(R.string.last_month),
                getDate(lastMonthBeginDay),
                getDate(lastMonthEndDay),
                lastMonthBeginDay,
                lastMonthEndDay

            )
        )

        // The custom entry has no range of its own: both strings are "-1" and both dates are
        // Date(0).
        data.add(
            DashBoardDate(
                CommonUtil.getString(R.string.customize_time), "-1", "-1", Date(0), Date(0)
            )
        )
        // The cancel entry is always last and uses "cancel" for both strings with Date(0) dates.
        data.add(
            DashBoardDate(
                CommonUtil.getString(R.string.cancel), "cancel", "cancel", Date(0), Date(0)
            )
        )
        return data
    }

    // Builds the add menu from the current permissions. If permissionsAttribute is null the list
    // comes back empty, without even the cancel item. Otherwise the order is: the scan card entry
    // when requested and allowed, new clue, new customer, and then cancel, which is always
    // present. Example: showScanCard false, listClue holding only id 10702 and no 10741 in the
    // company list gives new clue followed by cancel.
    fun getNewAddCustomerAndClueData(remainingCount: Int = 0, showScanCard: Boolean = false): MutableList<CharSequence> {
        // Read once, so every permission list below comes from this single reference.
        val permissionsAttribute = MarketingUserManager.getInstance().permissionsAttribute
        val data: MutableList<CharSequence> = mutableListOf()
        if (permissionsAttribute != null) {
            //新建客户权限
            val listCompanyForNewAndGH = permissionsAttribute.listCompanyForNewAndGH
            //新建线索权限
            val listClue = permissionsAttribute.listClue
            // A null permission list counts as not granted through the Elvis fallback to false.
            val hasNewCustomer = listCompanyForNewAndGH?.filterCustomerId(10741) ?: false
            // Either of the two clue ids is enough to show the new clue item.
            val hasNewClue1 = listClue?.filterCustomerId(10687) ?: false
            val hasNewClue2 = listClue?.filterCustomerId(10702) ?: false

            // The scan card entry needs both the caller flag and id 11069 in listCrm; a null
            // listCrm hides it.
            if (showScanCard) {
                val listCrm = permissionsAttribute.listCrm
                if (listCrm != null && listCrm.filterCustomerId(11069)) {
                    val scanCardStr = CommonUtil.getString(R.string.scan_business_cards)
                    // For remainingCount 3 the suffix is two spaces, "(", the remaining label,
                    // "3", ")" and then the ci resource string.
                    val sizeStr ="  (${resStr(R.string.remaining)}$remainingCount)${resStr(R.string.ci)}"
                    // The entry is a styled CharSequence: the title is appended with the 16sp
                    // dimension and one color, the count suffix with 12sp and another, which is
                    // why the list holds CharSequence rather than String.
                    val sizeStrSpan = SpannableBuilder.create(BaseApplication.getInstance())
                        .append(scanCardStr,R.dimen.sp_16,R.color.clo_333333)
                        .append(sizeStr,R.dimen.sp_12,R.color.clo_666666)
                        .build()
                    data.add(sizeStrSpan)
                }
            }
            if (hasNewClue1 || hasNewClue2) {
                data.add(resStr(R.string.new_clue))
            }

            if (hasNewCustomer) {
                data.add(resStr(R.string.new_customer))
            }
            // Cancel is added only inside the null check, so it appears exactly when permissions
            // exist.
            data.add(resStr(R.string.cancel))
        }
        return data
    }


    // Same test as the extension above, but with the id first and a nullable list: a null or empty
    // list gives false, otherwise true when any item id matches. It also visits every item without
    // stopping early.
    fun filterCustomerId(id: Int, list: List<CustomerMoreDialogBtnItem>?): Boolean {
        var needRemove = false
        if (list != null) {
            for (item in list) {
                if (item.id == id) {
                    needRemove = true
                }
            }
        }
        return needRemove
    }


    // Three rows in a fixed order: a prompt, logout and cancel. Only the prompt changes with
    // isKickOut: the kick-out message at 13F, or the plain confirmation at 14F. Logout and cancel
    // are always 16F.
    fun getLogOutData(isKickOut: Boolean): MutableList<LogOutItem> {
        val data: MutableList<LogOutItem> = mutableListOf()
        if (isKickOut) {
            data.add(LogOutItem(resStr( R.string.exiting_account_changed_to_offline_make_sure_logout), R.color.clo_c4c4c4, 13F))
        } else {
            data.add(LogOutItem(resStr( R.string.make_sure_logout), R.color.clo_c4c4c4, 14F))
        }
        data.add(LogOutItem(resStr( R.string.logout), R.color.clo_F34E48, 16F))
        data.add(LogOutItem(resStr( R.string.cancel), R.color.clo_333333, 16F))
        return data
    }

    // Builds the e-mail status filter entries for one mailbox type. Each entry's last argument
    // marks it selected when name equals its label. For unread and star the name is trimmed first
    // and compared with the bare label, not with the display text that carries three padding
    // spaces.
    fun getEmailStatusList(name: String, boxSelectType: String): MutableList<HomeEmailStatusItem> {
        val data: MutableList<HomeEmailStatusItem> = mutableListOf()
        val unRead = HomeEmailStatusItem(
            resStr( R.string.unread) + "   ",
            "1",
            R.drawable.email_unread_icon,
            TextUtils.equals(name.toString().trim(), resStr( R.string.unread))
        )

        val starImp = HomeEmailStatusItem(
            resStr( R.string.star) + "   ",
            "3",
            R.drawable.email_vector_icon,
            TextUtils.equals(name.toString().trim(), resStr( R.string.star))
        )
        val waitStatus = HomeEmailStatusItem(
            resStr( R.string.to_be_processing),
            "2",
            R.drawable.email_dcl_icon,
            TextUtils.equals(name, resStr( R.string.to_be_processing))
        )
        val replyStatus = HomeEmailStatusItem(
            resStr( R.string.no_reply_yet),
            "201",
            R.drawable.email_whf_icon,
            TextUtils.equals(name, resStr( R.string.no_reply_yet))

        )

        val attachStatus = HomeEmailStatusItem(
            resStr( R.string.with_attachment),
            "202",
            R.drawable.email_dfj_icon,
            TextUtils.equals(name, resStr( R.string.with_attachment))
        )


        // Which entries appear depends on boxSelectType. For "1", "2" and "3" an entry among
        // unread, star and pending is dropped when its filterTypeId equals boxSelectType, while
        // reply and attachment are always added. "4", "100" and any unlisted value give all five;
        // "5" leaves out no-reply; "6" gives only reply and attachment; "7" gives only unread and
        // attachment.
        when (boxSelectType) {
            "1",
            "2",
            "3" -> {
                // TextUtils.equals accepts null, so a null filterTypeId just counts as no match
                // and the entry is kept.
                if (!TextUtils.equals(boxSelectType, unRead.filterTypeId)) {
                    data.add(unRead)
                }
                if (!TextUtils.equals(boxSelectType, starImp.filterTypeId)) {
                    data.add(starImp)
                }
                if (!TextUtils.equals(boxSelectType, waitStatus.filterTypeId)) {
                    data.add(waitStatus)
                }
                data.add(replyStatus)
                data.add(attachStatus)
            }

            "4" -> {
                data.add(unRead)
                data.add(starImp)
                data.add(waitStatus)
                data.add(replyStatus)
                data.add(attachStatus)
            }

            "5" -> {
                data.add(unRead)
                data.add(starImp)
                data.add(waitStatus)
                data.add(attachStatus)
            }

            "6" -> {
                data.add(replyStatus)
                data.add(attachStatus)
            }

            "7" -> {
                data.add(unRead)
                data.add(attachStatus)
            }

            "100" -> {
                data.add(unRead)
                data.add(starImp)
                data.add(waitStatus)
                data.add(replyStatus)
                data.add(attachStatus)
            }

            else -> {
                data.add(unRead)
                data.add(starImp)
                data.add(waitStatus)
                data.add(replyStatus)
                data.add(attachStatus)
            }

        }
        return data
    }

    // Builds the action sheet for one e-mail. currentMailBoxTypeId "3" or "2" yields only delete
    // and cancel, the two cases differing only in the fourth argument, "6" versus "7". Any other
    // value yields the full menu built from the three flags.
    fun getEmailSelectIsReadData(
        isReadFlag: String,
        isOkFlag: String,
        isStarFlag: String,
        originalMailBoxTypeId: String,
        currentMailBoxTypeId: String
    ): MutableList<EmailIsReadStatusItem> {
        val data: MutableList<EmailIsReadStatusItem> = mutableListOf()
        // The mailbox check runs first, so the read, processing and star flags are ignored for "3"
        // and "2".
        if (currentMailBoxTypeId == "3") {
            data.add(
                EmailIsReadStatusItem(
                    resStr( R.string.delete),
                    "4",
                    "5",
                    "6",
                    originalMailBoxTypeId
                )
            )
            // In the short menus cancel keeps the same fourth argument as its delete entry.
            data.add(EmailIsReadStatusItem(resStr( R.string.cancel), "5", "", "6", ""))
        } else if (currentMailBoxTypeId == "2") {
            data.add(
                EmailIsReadStatusItem(
                    resStr( R.string.delete),
                    "4",
                    "5",
                    "7",
                    originalMailBoxTypeId
                )
            )
            data.add(EmailIsReadStatusItem(resStr( R.string.cancel), "5", "", "7", ""))
        } else {
            // Read toggle: isReadFlag "1" offers mark unread with value "0"; any other value,
            // including an empty one, offers mark read with "1".
            if (TextUtils.equals(isReadFlag, "1")) {
                data.add(EmailIsReadStatusItem(resStr( R.string.mark_unread), "1", "2",  "0", originalMailBoxTypeId))
            } else {
                data.add(EmailIsReadStatusItem(resStr( R.string.mark_read), "1", "2",  "1", originalMailBoxTypeId))
            }
            // Processing toggle: isOkFlag "0" or "2" offers mark for processing with "1", "1"
            // offers mark completed with "2", and any other value adds nothing, so the menu
            // shrinks by one. Example: isReadFlag "1", isOkFlag "3" and isStarFlag "0" give mark
            // unread, mark star, edit again, move to, delete and cancel, six items instead of
            // seven.
            when (isOkFlag) {
                "0" -> {
                    data.add(
                        EmailIsReadStatusItem(
                            resStr( R.string.mark_for_processing),
                            "2",
                            "3",
                            "1",
                            originalMailBoxTypeId
                        )
                    )
                }
                "1" -> {
                    data.add(
                        EmailIsReadStatusItem(
                            resStr( R.string.mark_completed),
                            "2",
                            "3",
                            "2",
                            originalMailBoxTypeId
                        )
                    )
                }
                "2" -> {
                    data.add(
                        EmailIsReadStatusItem(
                            resStr( R.string.mark_for_processing),
                            "2",
                            "3",
                            "1",
                            originalMailBoxTypeId
                        )
                    )
                }
            }
            // The star toggle follows the read pattern: "1" offers unstar with "0", and anything
            // else offers mark star with "1".
            if (TextUtils.equals(isStarFlag, "1")) {
                data.add(EmailIsReadStatusItem(resStr( R.string.unstar), "3", "1", "0", originalMailBoxTypeId))
            } else {
                data.add(
                    EmailIsReadStatusItem(
                        resStr( R.string.marking_star),
                        "3",
                        "1",
                        "1",
                        originalMailBoxTypeId
                    )
                )
            }

            // Edit again and move to carry their own code in all three code positions and an empty
            // mailbox id, unlike the flag entries.
            data.add(EmailIsReadStatusItem(resStr( R.string.edit_again), "16", "16", "16", ""))
            data.add(EmailIsReadStatusItem(resStr( R.string.move_to), "17", "17", "17", ""))
            // In the full menu delete has an empty fourth argument, unlike the "6" and "7" of the
            // short menus; cancel always comes last.
            data.add(
                EmailIsReadStatusItem(
                    resStr( R.string.delete),
                    "4",
                    "5",
                    "",
                    originalMailBoxTypeId
                )
            )

            data.add(EmailIsReadStatusItem(resStr( R.string.cancel), "5", "", "", ""))
        }

        return data
    }

    /**获取邮件回复类型 在 回复邮件  与 全部回复邮件*/
    fun getEmailSelectReplyTypeData(): MutableList<EmailReplyItem> {
        // Code "0" and code "1" pick the two reply modes; cancel carries an empty code.
        val data: MutableList<EmailReplyItem> = mutableListOf()
        data.add(EmailReplyItem(resStr( R.string.reply), "0"))
        data.add(EmailReplyItem(resStr( R.string.reply_all), "1"))
        data.add(EmailReplyItem(resStr( R.string.cancel), ""))
        return data
    }


    // Twenty-four target languages in a fixed order. Only the first entry uses the four-argument
    // form, with "zh_CN" and the extra "zh"; the second uses the hyphenated "zh-TW", and every
    // other entry passes a short code with an empty third argument.
    fun getPageTranslationData(): ServiceData<MutableList<ChatLanguageBean>> {
        val dataList = mutableListOf<ChatLanguageBean>()
        dataList.add(ChatLanguageBean(resStr( R.string.lg_zh), "zh_CN", "", "zh"))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_zh_tw), "zh-TW", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_en), "en", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_es), "es", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_ru), "ru", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_ar), "ar", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_fr), "fr", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_ja), "ja", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_ko), "ko", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_ms), "ms", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_id), "id", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_it), "it", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_vi), "vi", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_pt), "pt", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_th), "th", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_tr), "tr", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_fa), "fa", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_de), "de", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_nl), "nl", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_cs), "cs", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_sk), "sk", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_uk), "uk", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_iw), "iw", ""))
        dataList.add(ChatLanguageBean(resStr( R.string.lg_pl), "pl", ""))
        return ServiceData(dataList, "ok", "1", "", "")
    }


    // Customer list sort options: four fields, each given as an ascending then a descending pair.
    // Odd ordinals 1, 3, 5 and 7 use "asc", true and the up icon; even ordinals 2, 4, 6 and 8 use
    // "desc", false and the down icon. Labels repeat within a pair.
    fun getHomeFilterTimeData(): MutableList<HomeFilterDialogItem> {
        val data: MutableList<HomeFilterDialogItem> = mutableListOf()
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_create_time),
                "cpCreateTime",
                "asc",
                true,
                1,
                R.drawable.updata_time_up_select
            )
        )
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_create_time),
                "cpCreateTime",
                "desc",
                false,
                2,
                R.drawable.updata_time_down_select
            )
        )

        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_update_time),
                "cpUpdateTime",
                "asc",
                true,
                3,
                R.drawable.updata_time_up_select
            )
        )

        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_update_time),
                "cpUpdateTime",
                "desc",
                false,
                4,
                R.drawable.updata_time_down_select
            )
        )

        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_followup_time),
                "cpLastFollowUpTime",
                "asc",
                true,
                5,
                R.drawable.updata_time_up_select
            )
        )

        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_followup_time),
                "cpLastFollowUpTime",
                "desc",
                false,
                6,
                R.drawable.updata_time_down_select
            )
        )

        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_customer_come_count),
                "cpTouchCount",
                "asc",
                true,
                7,
                R.drawable.updata_time_up_select
            )
        )

        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_customer_come_count),
                "cpTouchCount",
                "desc",
                false,
                8,
                R.drawable.updata_time_down_select
            )
        )
        return data
    }

    //---------------------------Facebook-----------------------------------
    fun getHomeFaceBookLeadsFilterTimeData(): MutableList<HomeFilterDialogItem> {
        val data: MutableList<HomeFilterDialogItem> = mutableListOf()
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_create_time),
                "create_time",
                "asc",
                true,
                1,
                R.drawable.updata_time_up_select
            )
        )
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_create_time),
                "create_time",
                "desc",
                false,
                2,
                R.drawable.updata_time_down_select
            )
        )

        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_leads_create_time),
                "leads_submit_time",
                "asc",
                true,
                3,
                R.drawable.updata_time_up_select
            )
        )

        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_leads_create_time),
                "leads_submit_time",
                "desc",
                false,
                4,
                R.drawable.updata_time_down_select
            )
        )
        return data
    }

    // Only one pair, ordinals 1 and 2 on create_time.
    fun getHomeLeaveMessageFilterTimeData(): MutableList<HomeFilterDialogItem> {
        val data: MutableList<HomeFilterDialogItem> = mutableListOf()
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_create_time),
                "create_time",
                "asc",
                true,
                1,
                R.drawable.updata_time_up_select
            )
        )

        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_create_time),
                "create_time",
                "desc",
                false,
                2,
                R.drawable.updata_time_down_select
            )
        )
        return data
    }

    // The same pairing for follow-ups, but the field strings are camelCase (createTime,
    // updateTime, followupTime), and the update and follow-up labels come from filter_ rather than
    // home_filter_ resources.
    fun getHomeFollowUpFilterTimeData(): MutableList<HomeFilterDialogItem> {
        val data: MutableList<HomeFilterDialogItem> = mutableListOf()
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_create_time),
                "createTime",
                "asc",
                true,
                1,
                R.drawable.updata_time_up_select
            )
        )
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_create_time),
                "createTime",
                "desc",
                false,
                2,
                R.drawable.updata_time_down_select
            )
        )

        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.filter_update_time),
                "updateTime",
                "asc",
                true,
                3,
                R.drawable.updata_time_up_select
            )
        )

        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.filter_update_time),
                "updateTime",
                "desc",
                false,
                4,
                R.drawable.updata_time_down_select
            )
        )

        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.filter_followup_time),
                "followupTime",
                "asc",
                true,
                5,
                R.drawable.updata_time_up_select
            )
        )

        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.filter_followup_time),
                "followupTime",
                "desc",
                false,
                6,
                R.drawable.updata_time_down_select
            )
        )
        return data
    }

    // Inquiry sort options: three pairs with snake_case fields, the last on last_follow_up_time,
    // and ordinals 1 to 6.
    fun getHomeInquiryFilterTimeData(): MutableList<HomeFilterDialogItem> {
        val data: MutableList<HomeFilterDialogItem> = mutableListOf()
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_create_time),
                "create_time",
                "asc",
                true,
                1,
                R.drawable.updata_time_up_select
            )
        )
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_create_time),
                "create_time",
                "desc",
                false,
                2,
                R.drawable.updata_time_down_select
            )
        )
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_update_time),
                "update_time",
                "asc",
                true,
                3,
                R.drawable.updata_time_up_select
            )
        )

        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_update_time),
                "update_time",
                "desc",
                false,
                4,
                R.drawable.updata_time_down_select
            )
        )
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_followup_time),
                "last_follow_up_time",
                "asc",
                true,
                5,
                R.drawable.updata_time_up_select
            )
        )

        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_followup_time),
                "last_follow_up_time",
                "desc",
                false,
                6,
                R.drawable.updata_time_down_select
            )
        )
        return data
    }

    // Clue sort options: two pairs, where the update time label sorts by edit_time.
    fun getHomeClueFilterTimeData(): MutableList<HomeFilterDialogItem> {
        val data: MutableList<HomeFilterDialogItem> = mutableListOf()
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_create_time),
                "create_time ",
                "asc",
                true,
                1,
                R.drawable.updata_time_up_select
            )
        )
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_create_time),
                "create_time ",
                "desc",
                false,
                2,
                R.drawable.updata_time_down_select
            )
        )
        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_update_time),
                "edit_time",
                "asc",
                true,
                3,
                R.drawable.updata_time_up_select
            )
        )

        data.add(
            HomeFilterDialogItem(
                CommonUtil.getString(R.string.home_filter_update_time),
                "edit_time",
                "desc",
                false,
                4,
                R.drawable.updata_time_down_select
            )
        )
        return data
    }


    /**客户首页*/
    fun getHomeCustomerData(): MutableList<HomeCustomerDialogItem> {
        // Two entries: all customers with an empty id, then my customers with the current user's
        // id. If getUserInfo returns null, the second entry also carries an empty string, and both
        // entries then have the same id.
        val data: MutableList<HomeCustomerDialogItem> = mutableListOf()
        val userInfo = MarketingUserManager.getInstance().getUserInfo()
        data.add(HomeCustomerDialogItem(CommonUtil.getString(R.string.all_customer), ""))
        data.add(
            HomeCustomerDialogItem(
                CommonUtil.getString(R.string.home_my_customer),
                userInfo?.userId ?: ""
            )
        )
        return data
    }


    // True only when permissionsMenu contains moduleChildName; moduleName takes no part in the
    // lookup.
    fun filterMenuPermission(moduleName: String, moduleChildName: String): Boolean {
        val permissionArray = MarketingUserManager.getInstance().permissionsMenu
        if (permissionArray.contains(moduleChildName)) {
            return true
        }
        return false
    }

}

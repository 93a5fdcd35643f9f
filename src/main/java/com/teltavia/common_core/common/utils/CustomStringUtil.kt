/*
 * Extension and top-level helpers that turn server strings, either comma- or
 * question-mark-separated text or JSON arrays parsed through GsonUtil, into display text, list
 * models or dropdown data, and that set input types and length filters on text views. Most JSON
 * helpers parse with GsonUtil.jsonToList, join a field with commas or newlines, print and swallow
 * any exception, and fall back to the default_gang string resource or an empty string. The
 * required-field helpers fill LinkedHashMaps keyed by storage name plus a numeric suffix, so code
 * that adds keys and code that looks them up must use the same suffix. Functions share no state;
 * each works only on its receiver and arguments.
 */
package com.teltavia.common_core.common.utils

import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.AddContactParamsBean
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.bean.LabelParams
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.ToastUtils

/**
 * Adds an entry only when isCustomToServer is 1 and value is non-empty, under the key joined with
 * the index (key "phone", index 2 gives "phone2"); otherwise the map comes back unchanged, and the
 * receiver is always returned so calls can be chained.
 */
fun LinkedHashMap<String, Any>.addMustInput(
    isCustomToServer: Int,
    key: String,
    value: String?,
    index: Int
): LinkedHashMap<String, Any> {
    if (isCustomToServer == 1 && !TextUtils.isEmpty(value)) {
        // TextUtils.isEmpty is true for null, so value is non-null here and the elvis only
        // satisfies the non-null map type.
        this[key + index] = value ?: ""
    }
    return this
}

/**
 * The same with the map as first argument.
 */
@JvmName("addMustInputTo")
fun addMustInput(map: LinkedHashMap<String, Any>, isCustomToServer: Int, key: String, value: String?, index: Int) =
    map.addMustInput(isCustomToServer, key, value, index)

/**
 * Keeps only beans with a non-empty attrName, in list order, and serializes those names as a JSON
 * array string.
 */
fun List<PublicAttrBean>.attrListToStr(): String {
    val stringList = ArrayList<String?>()
    for (attrBean in this) {
        if (!TextUtils.isEmpty(attrBean.attrName)) {
            stringList.add(attrBean.attrName)
        }
    }
    return GsonUtil.GsonString(stringList)
}

/**
 * The receiver is the field label used in the toast; returns true, after showing the label plus an
 * input prompt, when mustInput is "1" and the checked value is empty, so the caller can stop
 * submitting.
 */
fun String.checkParamsMustInput(mustInput: String, isCustomToServer: String): Boolean {
    if (TextUtils.equals(mustInput, "1") && TextUtils.isEmpty(isCustomToServer)) {
        ToastUtils.show("${this}请输入")
        return true
    }
    return false
}

/**
 * Each of these setters replaces the whole inputType rather than adding flags to the current one.
 */
fun EditText.inputTypeEmail() {
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
}

fun EditText.inputTypeNumber() {
    inputType = InputType.TYPE_CLASS_NUMBER
}

fun EditText.inputTypeNumberDecimal() {
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
}

fun EditText.inputTypeTel() {
    inputType = InputType.TYPE_CLASS_PHONE
}

fun EditText.inputTypeText() {
    inputType = InputType.TYPE_CLASS_TEXT
}

/**
 * Parses a JSON array of LabelParams and returns a JSON array of their non-empty attrName values;
 * two labels, one with an empty name, give a one-element array, and an empty or unparseable list
 * gives "".
 */
fun String.labelToString(): String {
    try {
        val nameList = ArrayList<String>()
        val paramsList = GsonUtil.jsonToList(
            this,
            LabelParams::class.java
        )
        if (paramsList != null && paramsList.size > 0) {
            for (label in paramsList) {
                if (!TextUtils.isEmpty(label.attrName)) {
                    nameList.add(label.attrName)
                }
            }
            return GsonUtil.GsonString(nameList)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

/**
 * The same with the text as first argument.
 */
@JvmName("maxLengthOf")
fun maxLength(str: String, view: View) = str.maxLength(view)

/**
 * Reads the receiver as an integer limit and replaces every filter on a TextView with one length
 * filter: "30" gives 30, "0" or "-5" gives 200, an empty string gives 200, and "abc" throws in
 * toInt, is caught, and leaves the filters unchanged; views that are not TextViews are ignored.
 */
fun String.maxLength(view: View) {
    if (!TextUtils.isEmpty(this)) {
        if (view is TextView) {
            try {
                val maxL = this.toInt()
                if (maxL > 0) {
                    view.filters = arrayOf<InputFilter>(
                        InputFilter.LengthFilter(
                            maxL
                        )
                    )
                } else {
                    view.filters = arrayOf<InputFilter>(
                        InputFilter.LengthFilter(
                            200
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } else {
        if (view is TextView) {
            view.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    200
                )
            )
        }
    }
}

//设置编辑框最大长度

fun setMaxMsgLength(et: TextView, maxLength: Int) {
    // Any filters already on the view are dropped, because the array assigned holds only this
    // length filter.
    try {
        val filters: Array<InputFilter> = arrayOf(
            InputFilter.LengthFilter(maxLength)
        )
        et.filters = filters
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Formats only the first parsed entry as name, a full-width colon, then value, with "-" standing
 * in for an empty value; an empty receiver, an empty list or a parse failure gives default_gang.
 */
fun String.showFirstPlatFrom(): String {
    if (this.isEmpty()) {
        return CommonUtil.getString(R.string.default_gang)
    }
    try {
        val paramsList =
            GsonUtil.jsonToList(this, AddContactParamsBean::class.java)

        val sb = StringBuffer()
        if (paramsList.size > 0) {
            val params = paramsList[0]
            sb.append("${params.attrName} ：${if (TextUtils.isEmpty(params.attrValue)) "-" else params.attrValue}")
            return sb.toString()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return CommonUtil.getString(R.string.default_gang)
}

/**
 * An empty or null string is replaced with default_gang; past that check str is non-null, which is
 * what the !! relies on.
 */
fun toGang(str: String?): String {
    return if (TextUtils.isEmpty(str)) CommonUtil.getString(R.string.default_gang) else str!!
}

/**
 * The same as toGang(this), for calls written on the value.
 */
@JvmName("toGangOf")
fun String?.toGang(): String = toGang(this)

/**
 * Same fallback as toGang but with the default_gang_gang resource.
 */
fun String.toGangGong(): String {
    return if (TextUtils.isEmpty(this)) CommonUtil.getString(R.string.default_gang_gang) else this
}

//<editor-fold desc="adapter  拼接First工具">
/**
 * adapter Tel list集合默认显示First 条数据
 *
 */

fun String.showFirstTel(): String {
    // split always returns at least one element, so the result is the text before the first comma:
    // "a,b" gives "a" and ",b" gives an empty string.
    if (!this.isEmpty()) {
        try {
            val split = this.split(",")
            if (!split.isNullOrEmpty()) {
                return split[0]
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return CommonUtil.getString(R.string.default_gang)
        }
        return this
    }
    return CommonUtil.getString(R.string.default_gang)
}

/**
 * Empty pieces are kept, so "a,,b" gives three items with an empty middle one; an empty receiver
 * gives an empty list.
 */
fun String.toList(): List<String> {
    if (TextUtils.isEmpty(this)) {
        return ArrayList<String>()
    }
    val list = ArrayList<String>()
    try {
        val split = this.split(",")
        for (item in split) {
            list.add(item)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return list
}

/**
 * Puts each non-empty comma-separated piece on its own line, so "123,,456" gives "123" and "456"
 * on two lines; "," gives an empty string, while an empty receiver gives default_gang.
 */
fun String.toTel(): String {
    if (!this.isEmpty()) {
        try {
            val itemList = this.split(",")
            val sb = StringBuffer()
            if (!itemList.isNullOrEmpty()) {
                for (s in itemList) {
                    if (!TextUtils.isEmpty(s)) {
                        if (sb.isNotEmpty()) {
                            sb.append("\n")
                        }
                        sb.append(s)
                    }
                }
                return sb.toString()
            } else {
                return sb.append(this).toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return CommonUtil.getString(R.string.default_gang)
}

/**
 * Like showFirstPlatFrom, but every parsed entry gets its own line in the same name-colon-value
 * form.
 */
fun String.toPlatFrom(): String {
    if (this.isEmpty()) {
        return CommonUtil.getString(R.string.default_gang)
    }
    try {
        val paramsList =
            GsonUtil.jsonToList(this, AddContactParamsBean::class.java)
        val sb = StringBuffer()
        if (paramsList.size > 0) {
            for (params in paramsList) {
                if (sb.isNotEmpty()) {
                    sb.append("\n")
                }
                sb.append("${params.attrName} ：${if (TextUtils.isEmpty(params.attrValue)) "-" else params.attrValue}")
            }
            return sb.toString()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return CommonUtil.getString(R.string.default_gang)
}

/**
 * Joins the attrName of every parsed entry with commas; an empty receiver, an empty list or a
 * parse failure gives default_gang.
 */
fun String.toLabel(): String {
    if (TextUtils.isEmpty(this)) {
        return CommonUtil.getString(R.string.default_gang)
    }

    try {
        val paramsList =
            GsonUtil.jsonToList(this, AddContactParamsBean::class.java)
        val sb = StringBuffer()
        if (paramsList.size > 0) {
            for (params in paramsList) {
                if (sb.isNotEmpty()) {
                    sb.append(",")
                }
                sb.append(params.attrName)
            }
            return sb.toString()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return CommonUtil.getString(R.string.default_gang)
}

/**
 * Treats the receiver as a JSON string array and joins it with commas, so ["A","B"] gives "A,B",
 * falling back to default_gang.
 */
fun String.toProduct(): String {
    if (TextUtils.isEmpty(this)) {
        return CommonUtil.getString(R.string.default_gang)
    }

    try {
        val paramsList =
            GsonUtil.jsonToList(this, String::class.java)
        val sb = StringBuffer()
        if (paramsList.size > 0) {
            for (params in paramsList) {
                if (sb.isNotEmpty()) {
                    sb.append(",")
                }
                sb.append(params)
            }
            return sb.toString()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return CommonUtil.getString(R.string.default_gang)
}

/**
 * adapter Product list集合拼接字符串 逗号连接显示
 *
 */

fun String.toAdapterProduct(): String {
    // Same join as toProduct, but the fallback is an empty string instead of default_gang.
    if (!TextUtils.isEmpty(this)) {
        try {
            val stringList =
                GsonUtil.jsonToList(this, String::class.java)
            val sb = StringBuffer()
            if (stringList.size > 0) {
                for (str in stringList) {
                    if (sb.isNotEmpty()) {
                        sb.append(",")
                    }
                    sb.append(str)
                }
                return sb.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return ""
}

/**
 * adapter  Label list集合拼接字符串 逗号连接显示
 *
 */

fun String.toItemAdapterLabel(): String {
    // Same comma join of attrName as toLabel, with an empty string as the fallback.
    if (!TextUtils.isEmpty(this)) {
        try {
            val paramsList =
                GsonUtil.jsonToList(this, AddContactParamsBean::class.java)
            val sb = StringBuffer()
            if (paramsList.size > 0) {
                for (params in paramsList) {
                    if (sb.isNotEmpty()) {
                        sb.append(",")
                    }
                    sb.append(params.attrName)
                }
                return sb.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return ""
}

/**
 * adapter 多选拼接字符串 逗号连接显示
 *
 */

fun String.toAdapterMultipleSelect(): String {
    // isNullOrEmpty also covers a null parse result, which then falls through to the empty string.
    if (!TextUtils.isEmpty(this)) {
        try {
            val stringList =
                GsonUtil.jsonToList(this, String::class.java)
            val sb = StringBuffer()
            if (!stringList.isNullOrEmpty()) {
                for (str in stringList) {
                    if (sb.isNotEmpty()) {
                        sb.append(",")
                    }
                    sb.append(str)
                }
                return sb.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return ""
}

/**
 * 下拉框拆分
 *
 */

fun String.toSelectAttrList(): ServiceData<List<PublicAttrBean>>? {

    // Builds one bean per "?"-separated piece, using the piece for every text field; "A?B" gives
    // beans for "A" and "B" numbered 1 and 2, and the third ServiceData argument is "0" for empty
    // input and "1" otherwise.
    if (this.isEmpty()) {
        return ServiceData(ArrayList<PublicAttrBean>(), "ok", "0", "", "")

    }
    val split = this.split("?")

    val selectAttrList: MutableList<PublicAttrBean> =
        ArrayList()
    if (!split.isNullOrEmpty()) {

        // The counter is pre-incremented, so numbering starts at 1.
        var c = 0
        for (str in split) {
            selectAttrList.add(PublicAttrBean(str, str, "", str, ++c, str))
        }

    }
    return ServiceData(selectAttrList, "ok", "1", "", "")

}


/**
 * 下拉框拆分
 *
 */
fun String.toCustomerAddContactSelectInquiryAttrList(): ServiceData<List<PublicAttrBean>>? {
    // Passes the parsed list through as is; a parse failure returns an empty list with "0", the
    // same result as empty input.
    if (this.isEmpty()) {
        return ServiceData(ArrayList<PublicAttrBean>(), "ok", "0", "", "")
    }
    try {
        val customerSelectAttrList: MutableList<PublicAttrBean>? =
            GsonUtil.jsonToList(this, PublicAttrBean::class.java)
        return ServiceData(customerSelectAttrList, "ok", "1", "", "")
    } catch (e: Exception) {
        e.printStackTrace()
        return ServiceData(ArrayList<PublicAttrBean>(), "ok", "0", "", "")
    }
}

/**
 * 跟进状态（跟进类型）下拉框
 *
 */
fun String.toSelectFollowUpAttrList(): ServiceData<List<PublicAttrBean>>? {
    // Unlike the previous parser, a parse failure still returns "1", together with whatever list
    // was built, here empty.
    if (this.isEmpty()) {
        return ServiceData(ArrayList<PublicAttrBean>(), "ok", "0", "", "")
    }
    val customerSelectAttrList: MutableList<PublicAttrBean>? =
        ArrayList()
    try {
        customerSelectAttrList?.addAll(
            GsonUtil.jsonToList(this, PublicAttrBean::class.java)
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ServiceData(customerSelectAttrList, "ok", "1", "", "")
}


/**
 * 跟进添加多选weichat tel 等保存方式  绑定adapter 显示方式
 * 逗号拼接显示
 */
fun String.toFollowAdapterValues(): String {
    // An empty JSON array gives "", but a parse failure returns the raw receiver, so text that is
    // not JSON is shown unchanged.
    if (TextUtils.isEmpty(this)) {
        return ""
    }
    try {
        val stringList =
            GsonUtil.jsonToList(this, String::class.java)
        val sb = StringBuffer()
        if (stringList.size > 0) {
            for (str in stringList) {
                if (sb.isNotEmpty()) {
                    sb.append(",")
                }
                sb.append(str)
            }
            return sb.toString()
        }
        return ""
    } catch (e: Exception) {
        e.printStackTrace()
        return this
    }
}

/**
 * 获取编辑客户基本信息必填项
 */

fun List<CustomerFieldBean>.toMustInputList(): LinkedHashMap<String, CustomerFieldBean> {
    // Keeps required fields only, keyed by storageName plus a group suffix: a cname equal to the
    // head string, or the company-info group, gets 1, the inquiry group 2 and the contacts group 3
    // (a contacts field "email" gives "email3"). The first matching branch wins, fields matching
    // none are dropped, and a repeated key keeps the last bean.
    val nameList: LinkedHashMap<String, CustomerFieldBean> =
        LinkedHashMap()
    for (bean in this) {
        if (bean.mustInput == 1) {
            when {
                bean.cname == CommonUtil.getString(R.string.head) -> {
                    nameList[bean.storageName + 1] = bean
                }
                bean.customName == CommonUtil.getString(R.string.company_info) -> {
                    nameList[bean.storageName + 1] = bean
                }
                bean.customName == CommonUtil.getString(R.string.xun_pan_info) -> {
                    nameList[bean.storageName + 2] = bean
                }
                bean.customName == CommonUtil.getString(R.string.contacts_info) -> {
                    nameList[bean.storageName + 3] = bean
                }
            }
        }
    }
    return nameList
}

/**
 * 获取编辑客户基本信息必填项
 */
fun List<CustomerFieldBean>.toEditMustInputMap(
    checkEditMustInputMap: LinkedHashMap<String, String>,
    index: Int = -1
): LinkedHashMap<String, String> {
    // Writes into and returns the caller's map; with the default index of -1 a field "email" is
    // stored as "email-1", and required beans whose values are null are skipped.
    for (bean in this) {
        if (bean.mustInput == 1 && bean.values != null) {
            checkEditMustInputMap[bean.storageName + index] = bean.values!!
        }
    }
    return checkEditMustInputMap
}


/**
 * The image changes only when the two types are equal; otherwise the view keeps whatever image it
 * already shows.
 */
fun ImageView.showIcon(curType: String, tType: String, src: Int) {
    if (TextUtils.equals(curType, tType)) {
        this.setImageResource(src)
    }
}

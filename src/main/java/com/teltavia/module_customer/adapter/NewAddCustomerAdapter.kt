/*
 * Renders a dynamic customer form in a RecyclerView. Each CustomerFieldBean's itemType selects one
 * of ten registered layouts, and convert hands the row to a show* method that fills its label,
 * hint and enabled state and then attaches listeners. Edits are written back into the same bean:
 * values holds what is displayed and customToServer what is submitted. They arrive through
 * TextWatchers kept in each EditText's tag, through switch, rating and seek-bar listeners, or
 * through picker callbacks. Selections that need another screen first call selectPos on the
 * SelectPositionListener, then start an activity with a NewAddCustomerActivity request code, so
 * the host applies the result. setCompanyData and setBusinessState are read at bind time, and
 * extra contact and platform rows collect in two public lists that persist across binds.
 */
package com.teltavia.module_customer.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.listener.OnItemClickListener
import com.teltavia.common_core.bean.AddContactParamsBean
import com.teltavia.common_core.bean.AssociatedCustomerData
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.bean.Friend
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.inputTypeEmail
import com.teltavia.common_core.common.utils.inputTypeNumber
import com.teltavia.common_core.common.utils.inputTypeNumberDecimal
import com.teltavia.common_core.common.utils.inputTypeText
import com.teltavia.common_core.common.utils.labelToString
import com.teltavia.common_core.common.utils.maxLength
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toAdapterProduct
import com.teltavia.common_core.common.utils.toItemAdapterLabel
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.PickerViewUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.widget.ClearEditText
import com.teltavia.common_core.widget.CustomCommonView
import com.teltavia.common_core.widget.addpicture.GridImageAdapter
import com.teltavia.common_core.widget.ratingbar.AndRatingBar
import com.teltavia.module_customer.R
import com.teltavia.module_customer.contact.CustomerContactTransferActivity
import com.teltavia.module_customer.countries.CountriesSelectActivity
import com.teltavia.module_customer.customer.NewAddCustomerActivity
import com.teltavia.module_customer.label.SelectLabelActivity
import com.teltavia.module_customer.widget.CustomScoreView
import com.teltavia.module_customer.xunpan.AttachContactSelectActivity
import com.teltavia.module_customer.xunpan.MultiSelectPageActivity
import com.teltavia.module_customer.xunpan.SingleSelectPageActivity

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The adapter's data list is itself the form model: binding and listeners mutate the bound beans
 * in place, so the host reads results straight from the list.
 */
class NewAddCustomerAdapter() : BaseMultiItemQuickAdapter<CustomerFieldBean, BaseViewHolder>() {
    /**
     * Compared against NewAddCustomerActivity.edit_contact, add_ocr_customer and clue_to_xunpan to
     * decide whether contact and platform rows are rebuilt from stored values. It is also
     * forwarded to AttachContactSelectActivity. It is set only through setCompanyData.
     */
    private var isAddCustomer: String = ""
    /**
     * Forwarded together with companyId and isAddCustomer when a custom_attach_contact row is
     * clicked. All three start empty until setCompanyData runs.
     */
    private var inquiryId: String = ""
    private var companyId: String = ""
    /**
     * Rows of the type-11 contact list, kept across binds so a rebind does not duplicate them. A
     * bean is appended only when absent, or in edit modes when the list holds fewer entries than
     * the stored values. When the last row of either inner list is deleted, this field and
     * customAddPlatFromList are both replaced with new empty lists.
     */
    var customAddTelList: MutableList<CustomerFieldBean> = mutableListOf() // 拓展联系方式
    /**
     * Rows of the type-12 platform list. In edit modes these are built from a JSON array in
     * values; otherwise they follow the same append-if-absent rule as customAddTelList.
     */
    var customAddPlatFromList: MutableList<CustomerFieldBean> = mutableListOf()//自定义app
    /**
     * Read only when the company-name row binds: true attaches the search dropdown. A change
     * therefore needs a rebind of that row to take effect.
     */
    private var is_business: Boolean = false
    /**
     * Host callback. Every path here reaches it through safe calls, so a null listener means
     * clicks still launch their activities but no row position is reported first.
     */
    var selectPosition: SelectPositionListener? = null

    /**
     * Maps each item type to its layout. Types 11 and 12 share a bare RecyclerView layout and
     * receive different inner adapters in convert, which has branches for exactly these ten types.
     */
    init {
        addItemType(1, R.layout.item_customer_xunpan_common_view)
        addItemType(2, R.layout.item_customer_xunpan_big_edittext_view)
        addItemType(3, R.layout.item_customer_xunpan_score_view)
        addItemType(4, R.layout.item_customer_xunpan_rating_bar_view)
        addItemType(10, R.layout.item_customer_xunpan_show_design_platform_view)

        addItemType(11, R.layout.item_recycler_view)//添加联系方式
        addItemType(12, R.layout.item_recycler_view)//添加设计平台
        addItemType(101, R.layout.item_show_picture_view) //显示照片
        addItemType(102, R.layout.item_search_customer_company_name_view)
        addItemType(103, R.layout.item_location_customer_view)
    }

    /**
     * Reassigned each time a company-name row binds in business mode. The search result callback
     * updates whichever instance the field holds at that moment.
     */
    var companyNameAdapter: SearchCompanyNameAdapter? = null

    /**
     * Implemented by the host activity. It records which row started a selection and performs
     * lookups that this adapter only triggers.
     */
    interface SelectPositionListener {
        /**
         * For most rows, position is the outer adapter row. The contact list instead passes its
         * inner row index with TypeId 1, and the platform list passes the outer row with the
         * tapped entry's typeId.
         */
        fun selectPos(position: Int, TypeId: Int = 0)
        /**
         * Receives 1 or 2 when the left or right option of a type-10 row is tapped, after the bean
         * has already been updated.
         */
        fun radioGroupSelect(type: Int)

        //重新检查接口数据
        fun rechecking(bean: CustomerFieldBean, isText: Boolean = true)

        //简要信息
        fun updateCompanyInfo(bean: AssociatedCustomerData)

        /**
         * Called after each non-empty edit of the company name in business mode. The host answers
         * through searchInterface, which refills the dropdown.
         */
        fun searchCompanyName(companyName: String, searchInterface: SearchCompanyName)
    }

    //获取 拓展字段 中是否选择联系方式
    @JvmName("customAddTelListOf")
    fun getCustomAddTelList(): MutableList<CustomerFieldBean> {
        // Kotlin callers use getCustomAddTelList(). The @JvmName renames it on the JVM to
        // customAddTelListOf, because the property customAddTelList already generates a getter
        // with this exact name and signature.
        return customAddTelList
    }

    //获取 拓展字段 中是否添加 app
    fun getCustomAddPlatFormList(): MutableList<CustomerFieldBean> {
        // Its name differs from the property customAddPlatFromList by spelling, so it does not
        // clash with the generated getter. It returns the list object the field currently holds;
        // after a delete resets the field, references taken earlier no longer follow it.
        return customAddPlatFromList
    }

    /**
     * Builds a single-element list holding one id and name, the form passed to
     * CustomerContactTransferActivity as its preselection. A null name becomes an empty string.
     */
    private fun addFriend(id: Int, fullName: String?): MutableList<Friend> {
        var mList = mutableListOf<Friend>()
        mList.add(Friend().apply {
            this.id = id
            fullname = fullName ?: ""
        })
        return mList
    }

    /**
     * The var selectPosition already generates setSelectPosition, and nullability is not part of
     * the JVM signature, so the two would clash. This method is exposed to Java as
     * selectPositionListener.
     */
    @JvmName("selectPositionListener")
    fun setSelectPosition(listener: SelectPositionListener) {
        this.selectPosition = listener
    }

    /**
     * 切换是否为经营状态
     */
    fun setBusinessState(isBusinessState: Boolean) {
        this.is_business = isBusinessState
    }

    /**
     * The three values are kept only here, not in any bean. They must be set before rows bind or
     * are clicked to affect the edit-mode rebuilding and the attach-contact launch.
     */
    fun setCompanyData(isAddCustomer: String, companyId: String, inquiryId: String) {
        this.isAddCustomer = isAddCustomer
        this.companyId = companyId
        this.inquiryId = inquiryId
    }

    /**
     * Runs for every visible row, including recycled holders. Each branch re-attaches its
     * listeners on every bind, so a click always acts on the bean currently bound rather than one
     * left over from a previous row.
     */
    override fun convert(holder: BaseViewHolder, item: CustomerFieldBean) {
        when (item.itemType) {

            1 -> showClickSelectItem(holder, item) //选择项

            // Large text box: uses the same hint and watcher path as single-line inputs, but
            // passes no outer CustomCommonView to enable or disable.
            2 -> {
                val tv_text = holder.getView<TextView>(R.id.tv_text)
                val et_input = holder.getView<EditText>(R.id.et_input_text) //大文本输入框
                item.colMaxLength?.let { maxString ->
                    maxLength(maxString, et_input)
                }
                setData(item, tv_text, et_input, null)
            }

            101 -> {
                showAddPictureView(holder, item)//显示照片
            }

            102 -> {
                showSearchCompanyNameView(holder, item)//公司名称
            }

            103 -> {
                contactAddressView(holder, item)
            }

            12 -> {
                showPlatFormView(holder, item)
            }

            // Two-option row: values "1" selects the left option, and anything else, including
            // null, selects the right. customToServer is forced to "1" or "2" to match, so it is
            // always set after binding.
            10 -> {
                val ll_left = holder.getView<LinearLayout>(R.id.ll_left)
                val ll_right = holder.getView<LinearLayout>(R.id.ll_right)
                if (TextUtils.equals(item.values, "1")) {
                    ll_left.isSelected = true
                    ll_right.isSelected = false
                    item.customToServer = "1"
                } else {
                    ll_left.isSelected = false
                    ll_right.isSelected = true
                    item.customToServer = "2"
                }
                // Clicks change the views directly instead of rebinding, then update
                // customToServer and notify the host.
                ll_left.setOnClickListener {
                    ll_left.isSelected = true
                    ll_right.isSelected = false
                    item.customToServer = "1"
                    selectPosition?.radioGroupSelect(1)//点击 左边选择框 是否选中事件回调
                    // Writing values too lets a later rebind of this recycled holder restore the
                    // same side.
                    item.values = "1"
                }
                ll_right.setOnClickListener {
                    ll_left.isSelected = false
                    ll_right.isSelected = true
                    item.customToServer = "2"
                    selectPosition?.radioGroupSelect(2)//点击 右边选择框 是否选中事件回调

                    item.values = "2"
                }
            }

            3 -> {  //拖动进度条
                showScrollScoreView(item, holder)
            }

            4 -> { //设置星星
                showRatingBarView(item, holder)
            }

            //显示电话   微信
            11 -> {
                showTelView(holder, item)
            }
        }
    }

    /**
     * Address row: editable text plus a location icon. The text is bound through setData, then the
     * container's enabled state is applied separately.
     */
    private fun contactAddressView(holder: BaseViewHolder, bean: CustomerFieldBean) {
        val tv_left = holder.getView<TextView>(R.id.tv_left)
        val et_input = holder.getView<AppCompatEditText>(R.id.et_input)
        val iv_right = holder.getView<ImageView>(R.id.iv_right)
        val cs_parent = holder.getView<ConstraintLayout>(R.id.cs_parent)
        bean.run {
            colMaxLength?.let { maxString ->
                maxLength(maxString, et_input)
            }
        }
        setData(bean, tv_left, et_input, null)

        // isOnlyRead 0 means editable; any other value disables both the field and its container.
        // setData has already applied the rule to et_input, and this block repeats it and extends
        // it to cs_parent.
        if (bean?.isOnlyRead == 0) {
            et_input.setEnabled(true)
            cs_parent.isEnabled = true
        } else {
            et_input.setEnabled(false)
            cs_parent.isEnabled = false
        }
        et_input?.inputTypeText()

        // Sends the stored coordinates string (specialField) and the address text to the location
        // picker. The result returns to the host under SELECT_LOCATION, after selectPos has
        // recorded this row.
        iv_right?.setOnClickListener {
            selectPosition?.selectPos(holder.layoutPosition)
            (context as BaseParentActivity).apply {
                val bundle = Bundle()
                bundle.putString("longLatStr", bean.specialField)
                bundle.putString("address", bean.values)
                RouterUtil.launchSelectLocationActivity(this, bundle, NewAddCustomerActivity.SELECT_LOCATION)
            }
        }
    }

    /**
     * Photo row: values holds image paths joined by ';'. The grid adapter displays them and offers
     * an add tile that opens the gallery.
     */
    private fun showAddPictureView(holder: BaseViewHolder, bean: CustomerFieldBean) {
        holder.let { helper ->
            val recyclerViewPicture = helper.getView<RecyclerView>(R.id.recycler_view_picture)
            val tvTitle = helper.getView<TextView>(R.id.tv_title)
            if (bean != null) {
                mustInput1(bean.mustInput, bean.cname, tvTitle, bean)
            }
            val selectList: MutableList<String> = mutableListOf()
            // customToServer mirrors the raw joined string. For example, "a.jpg;b.jpg" becomes two
            // grid entries, and an empty value leaves the grid with no images.
            if (!TextUtils.isEmpty(bean.values)) {
                bean.customToServer = bean.values
                bean.values?.split(";")?.toList()?.forEach {
                    selectList.add(it)
                }
            }

            val onlyRead = bean.isOnlyRead
            // A new GridImageAdapter is created on every bind from the parsed paths, the read-only
            // flag and 5, the same count as maxSelectNum below.
            val adapter = GridImageAdapter(context, selectList, onlyRead, 5)
            recyclerViewPicture.adapter = adapter
            adapter.setOnItemClickListener(object : OnItemClickListener {

                override fun onItemClick(v: View?, position: Int) {
                    if (bean.isOnlyRead == 0) {
                        //点击添加按钮时打开相册
                        if (position == adapter.data?.size) {
                            PictureSelector.create(context as Activity).openGallery(SelectMimeType.ofImage())  // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .theme(R.style.picture_default_style)// 主题
                                    .hideBottomControls(false)  // 底下预览和完成布局
                                    .imageSpanCount(3)  // 每行个数
                                    .maxSelectNum(5)  // 最大图片选择数量 int
                                    .previewImage(true)// 是否可预览图片 true or false
                                    .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                                    .isCompress(true)// 是否压缩 true or false
                                    .compressQuality(30)// 图片压缩后输出质量 0~ 100
                                    .useCustomCamera(false)  // 是否使用自定义相机
                                    .isGif(true)// 是否显示gif图片 true or false
                                    .imageFormat(PictureMimeType.JPEG)
                                    .cutOutQuality(90)// 裁剪输出质量 默认100int
                                    .enableCrop(false)// 是否裁剪 true or false
                                    .forResult(PictureConfig.CHOOSE_REQUEST)  //结果回调onActivityResult code
                        }
                    }
                }
            })
        }
    }

    /**
     * 显示点击选择的项
     */
    private fun showClickSelectItem(holder: BaseViewHolder, bean: CustomerFieldBean) {
        // One layout holds four CustomCommonView variants. Every branch below calls showView so
        // that exactly one of them is visible on a reused holder.
        val cus_view = holder.getView<CustomCommonView>(R.id.cus_view)  //点击输入
        val ctv_input = holder.getView<CustomCommonView>(R.id.ctv_input)//输入
        val ctv_input_right_money = holder.getView<CustomCommonView>(R.id.ctv_input_right_money)//输入钱
        val cus_switch = holder.getView<CustomCommonView>(R.id.cus_switch)
        // Known storageName values are matched first. Any other field falls through to the colType
        // dispatch in the else branch.
        when (bean.storageName) {

            //国家地区
            "countryArea" -> {
                showView(cus_view, ctv_input, ctv_input_right_money, cus_switch, cus_view)
                // The click listener is attached only when the context is a BaseParentActivity,
                // because the launch needs startActivityForResult on that activity.
                if (context is BaseParentActivity) {
                    cus_view.setOnClickListener {
                        selectPosition?.selectPos(holder.layoutPosition)
                        val activity = context as BaseParentActivity
                        activity.startActivityForResult(Intent(activity, CountriesSelectActivity::class.java), NewAddCustomerActivity.COUNTRY_CITY_REQUEST)
                    }
                }
                setData(bean, cus_view.tvLeft, cus_view.tvSelect, cus_view)
                bean.colMaxLength?.let { maxString ->
                    maxLength(maxString, cus_view.tvSelect)
                }
            }

            "nickName" -> {
                // Nickname is plain text. updateUi decides whether the duplicate-check search icon
                // is shown for this bean.
                ctv_input.apply {
                    updateUi(iv_right, bean)

                    //替换复用条目上遗留的焦点监听
                    et_input.setOnFocusChangeListener { _, _ ->
                    }
                    showView(cus_view, ctv_input, ctv_input_right_money, cus_switch, ctv_input)
                    bean.colMaxLength?.let { maxString ->
                        maxLength(maxString, et_input)
                    }
                    setData(bean, tvLeft, et_input, ctv_input)
                    et_input?.inputTypeText()
                }
            }

            "instagram", "whatsApp" -> {
                // Same layout as nickname. whatsApp restricts input to digits through
                // inputTypeNumber, while instagram keeps plain text; the empty focus listener
                // again replaces any left on the reused view.
                ctv_input.apply {
                    showView(cus_view, ctv_input, ctv_input_right_money, cus_switch, ctv_input)
                    updateUi(iv_right, bean)
                    et_input.setOnFocusChangeListener { _, _ ->
                    }
                    setData(bean, tvLeft, et_input, ctv_input)
                    bean.colMaxLength?.let { maxString ->
                        maxLength(maxString, et_input)
                    }
                    if (bean.storageName == "whatsApp") {
                        et_input?.inputTypeNumber()
                    } else {
                        et_input?.inputTypeText()
                    }
                }
            }

            //产品风格----再次选择页面
            "productCategory" -> {
                // Multi-select field: the click opens MultiSelectPageActivity, and the stored ids
                // are turned into display text by setProductArrayData.
                showView(cus_view, ctv_input, ctv_input_right_money, cus_switch, cus_view)
                toMultiNextActivity(holder, cus_view, bean)
                setProductArrayData(bean, cus_view.tvLeft, cus_view.tvSelect, cus_view)
                bean.colMaxLength?.let { maxString ->
                    maxLength(maxString, cus_view.tvSelect)
                }
            }

            "estimatedInquiryAmount","transactionMoney" ->{
                // Amount entry with a currency selector. Both storage names share this view, but
                // only transactionMoney is made conditionally required and read-only.
                ctv_input_right_money.apply {
                    showView(cus_view, ctv_input, ctv_input_right_money, cus_switch, ctv_input_right_money)//点击输入钱
                    if (bean.storageName == "transactionMoney") {
                        // Overrides mustInput from the read-only flag before setData draws the
                        // label, so an editable transaction amount always shows the required
                        // marker.
                        changeMustInput(bean)
                    }
                    et_input?.inputTypeNumberDecimal()

                    bean.colMaxLength?.let { maxString ->

                        maxLength(maxString, et_input)
                    }
                    setData(bean, tvLeft, et_input, ctv_input_right_money)

                    // Resolves the currency symbol only when none is stored. With no specialField,
                    // the first entry of LocalData.currencySymbol() supplies the symbol and both
                    // currency codes.
                    if (TextUtils.isEmpty(bean?.symbols)) {
                        if (TextUtils.isEmpty(bean?.specialField)) {
                            if (bean?.symbols == null || bean?.symbols?.length == 0) {
                                val symbolList = LocalData.currencySymbol().data
                                symbolList?.get(0)?.let {
                                    bean.apply {
                                        symbols = it.symbol
                                        transactionMoneyCurrency = it.code
                                        estimatedInquiryAmountCurrency = it.code
                                    }
                                }
                            }
                        } else {
                            // With a specialField, the entry whose code equals it supplies the
                            // symbol and transactionMoneyCurrency, while
                            // estimatedInquiryAmountCurrency is not touched. If no code matches,
                            // symbols stays empty and tv_symbol shows nothing.
                            val symbolList = LocalData.currencySymbol().data
                            symbolList?.forEach {
                                if (TextUtils.equals(bean.specialField, it.code)) {
                                    bean.apply {
                                        symbols = it.symbol
                                        transactionMoneyCurrency = it.code
                                    }
                                }
                            }
                        }
                    }
                    tv_symbol.text = bean.symbols
                    // The currency selector follows isOnlyRead only for transactionMoney; for
                    // estimatedInquiryAmount it is always enabled.
                    if (bean.storageName == "transactionMoney") {
                        ll_money.isEnabled = bean.isOnlyRead == 0
                    } else {
                        ll_money.isEnabled = true
                    }

                    // Opens the single-select page with type 100 and the current symbol. The host
                    // receives the pick under MONEY_SELECT_REQUEST for the position reported just
                    // before.
                    ll_money.setOnClickListener {
                        selectPosition?.selectPos(holder.layoutPosition)
                        val name = CommonUtil.getString(R.string.select_symbol)
                        SingleSelectPageActivity.toStartActivity(
                                context = this@NewAddCustomerAdapter.context as BaseParentActivity,
                                specialField = "",
                                title = name,
                                type = 100,
                                productId = bean.customerAttrId,
                                selectValues = bean.symbols,
                                requestCode = NewAddCustomerActivity.MONEY_SELECT_REQUEST,
                                moneySymbols = bean.symbols ?: ""
                        )
                    }
                }
            }

            //客户头像  性别 询盘标记 相关联系人
            "customer_head", "gender", "inquiryMarker", "relatedContacts" -> {
                // These four fields share the click-to-select view, but each inner branch sets its
                // own listener or none at all.
                showView(cus_view, ctv_input, ctv_input_right_money, cus_switch, cus_view)// 大部分点击触发
                when (bean.storageName) {
                    //客户头像 ----- 编辑默认
                    "customer_head" -> {
                        cus_view.setOnClickListener {
                            if (context is BaseParentActivity) {
                                (context as BaseParentActivity).apply {
                                    selectPosition?.selectPos(holder.layoutPosition)
                                    val intent = Intent(this, CustomerContactTransferActivity::class.java)
                                            .putExtra("select_type", "single");
                                    // A non-empty isCustomToServer is parsed as an integer contact
                                    // id and passed as the current selection. A non-numeric value
                                    // makes Integer.parseInt throw inside the click handler.
                                    if (!TextUtils.isEmpty(bean.isCustomToServer)) { //如果存在数据
                                        val friends = addFriend(Integer.parseInt(bean.isCustomToServer), bean.values)
                                        intent.putExtra("head_select_friends", friends as Serializable);
                                    }
                                    startActivityForResult(intent, NewAddCustomerActivity.SINGLE_HEADER_QUEST)
                                }
                            }
                        }
                        bean.colMaxLength?.let { maxString ->
                            maxLength(maxString, cus_view.tvSelect)//设置最大值
                        }
                        setData(bean, cus_view.tvLeft, cus_view.tvSelect, cus_view)
                    }

                    //性别
                    "gender" -> {
                        // typeId is overwritten with 103 before the listener is attached.
                        // toSingleNextActivity reads typeId only at click time, so the gender page
                        // always receives 103.
                        bean.typeId = 103
                        toSingleNextActivity(holder, cus_view, bean)
                        // Codes are turned into display labels on first bind: "1" becomes the male
                        // string with customToServer "1". On a rebind, values already holds the
                        // label and matches neither code, so customToServer keeps the code set
                        // earlier.
                        if (TextUtils.equals(bean.values, "1")) {
                            bean.apply {
                                values = resStr(R.string.male)
                                customToServer = "1"
                            }
                        } else {
                            if (TextUtils.equals(bean.values, "2")) {
                                bean.apply {
                                    values = resStr(R.string.female)
                                    customToServer = "2"
                                }
                            }
                        }
                        // The length limit is fixed at "300" here, replacing any server-supplied
                        // colMaxLength.
                        bean.colMaxLength = "300"
                        bean.colMaxLength?.let { maxString ->
                            maxLength(maxString, cus_view.tvSelect)
                        }
                        setData(bean, cus_view.tvLeft, cus_view.tvSelect, cus_view)
                    }

                    //询盘标记
                    "inquiryMarker" -> {
                        // Same code-to-label translation as gender, mapping "1" and "2" to the yes
                        // and no strings; typeId is left as received.
                        toSingleNextActivity(holder, cus_view, bean)
                        if (TextUtils.equals(bean.values, "1")) {
                            bean.apply {
                                values = resStr(R.string.yes)
                                customToServer = "1"
                            }
                        } else {
                            if (TextUtils.equals(bean.values, "2")) {
                                bean.apply {
                                    values = resStr(R.string.no)
                                    customToServer = "2"
                                }
                            }
                        }
                        bean.colMaxLength = "300"
                        bean.colMaxLength?.let { maxString ->
                            maxLength(maxString, cus_view.tvSelect)
                        }
                        setData(bean, cus_view.tvLeft, cus_view.tvSelect, cus_view)
                    }

                    //是否相关联系人
                    "relatedContacts" -> {
                        // Display only: this branch sets no click listener and only applies the
                        // label, text and length limit.
                        setData(bean, cus_view.tvLeft, cus_view.tvSelect, cus_view)
                        bean.colMaxLength?.let { maxString ->
                            maxLength(maxString, cus_view.tvSelect)
                        }
                    }
                }
            }

            else -> {
                // Fields without a special storageName are laid out by colType. A colType matching
                // no branch leaves the holder's views as the previous bind left them.
                when (bean.colType) {

                    "text" -> {
                        // Generic single-line text. The empty focus listener replaces one an email
                        // row may have left on this reused input.
                        ctv_input.apply {
                            et_input?.inputTypeText()
                            updateUi(iv_right, bean)
                            et_input.setOnFocusChangeListener { _, _ ->
                            }
                            showView(cus_view, ctv_input, ctv_input_right_money, cus_switch, ctv_input)
                            setData(bean, tvLeft, et_input, ctv_input)
                            bean.colMaxLength?.let { maxString ->
                                maxLength(maxString, et_input)
                            }
                        }
                    }

                    //电子邮箱 输入框选择

                    "email" -> {
                        // On focus loss, the current bean.values, kept current by the TextWatcher,
                        // is checked with CommonUtil.isValidEmail. An invalid non-empty address
                        // only shows a toast; the value is still kept and submitted.
                        ctv_input.apply {
                            showView(cus_view, ctv_input, ctv_input_right_money, cus_switch, ctv_input)
                            et_input.apply {
                                setOnFocusChangeListener { _, hasFcous ->
                                    if (!hasFcous) {
                                        if (!TextUtils.isEmpty(bean.values)) {
                                            if (!CommonUtil.isValidEmail(bean.values)) {
                                                ToastUtils.show(resStr(R.string.please_enter_the_correct_email_format))
                                            }
                                        }
                                    }
                                }
                            }
                            et_input?.inputTypeEmail()

                            updateUi(iv_right, bean)

                            setData(bean, tvLeft, et_input, ctv_input)
                            bean.colMaxLength?.let { maxString ->

                                maxLength(maxString, et_input)
                            }
                        }
                    }

                    //是否开关
                    "switchButton" -> {
                        // Toggle row bound straight to values, "1" meaning on. setData is not used
                        // here, so the label is drawn by mustInput directly.
                        showView(cus_view, ctv_input, ctv_input_right_money, cus_switch, cus_switch)

                        bean.colMaxLength?.let { maxString ->
                            maxLength(maxString, ctv_input.tvSelect)
                        }
                        bean.cname?.let {
                            mustInput(bean.mustInput, it, cus_switch.getTvLeft(), bean)
                        }
                        val onlyRead = bean.isOnlyRead
                        if (onlyRead == 1) {
                            cus_switch.getIv_sw_btn().setEnabled(false);
                        } else {
                            cus_switch.getIv_sw_btn().setEnabled(true);
                        }
                        // customToServer mirrors values on bind and after every toggle, so both
                        // always hold "0", "1" or the original stored string.
                        bean.customToServer = bean.values
                        cus_switch.getIv_sw_btn().isSelected = (TextUtils.equals(bean.values, "1"))
                        cus_switch.getIv_sw_btn().setOnClickListener {  //设置是否选中
                            // values is computed from the state before the flip: selected gives
                            // "0" and unselected gives "1". The next line then inverts the
                            // selection to match.
                            bean.values = if (cus_switch.getIv_sw_btn().isSelected) "0" else "1"
                            cus_switch.getIv_sw_btn().isSelected = !cus_switch.getIv_sw_btn().isSelected
                            bean.customToServer = bean.values
                        }
                    }

                    //所属 问盘
                    "custom_attach_contact","select", "date+time", "date", "label", "followUp", "birthday", "transactionTime", "selectMultiple" -> {
                        // All of these colTypes use the click-to-select view. The inner when
                        // chooses the launch target and how the stored value is displayed.
                        showView(cus_view, ctv_input, ctv_input_right_money, cus_switch, cus_view)//点击select

                        when (bean.colType) {

                            "custom_attach_contact" -> {
                                // Opens the contact picker using the company and inquiry ids from
                                // setCompanyData. The result returns under SELECT_ATTACH_CONTACT.
                                cus_view.setOnClickListener {
                                    selectPosition?.selectPos(holder.layoutPosition)
                                    if (context is BaseParentActivity) {
                                        AttachContactSelectActivity.toStartActivity(context as BaseParentActivity,isAddCustomer,companyId,inquiryId,NewAddCustomerActivity.SELECT_ATTACH_CONTACT)
                                    }
                                }

                                setData(bean, cus_view.tvLeft, cus_view.tvSelect, cus_view)
                                bean.colMaxLength?.let { maxString ->
                                    maxLength(maxString, cus_view.tvSelect)
                                }
                            }

                            //style
                            "select" -> {
                                // A null value becomes an empty customToServer before setData,
                                // which then overwrites it with the possibly truncated text when
                                // values is non-empty.
                                bean.customToServer = if (bean.values != null) bean.values else ""
                                toSingleNextActivity(holder, cus_view, bean)
                                setData(bean, cus_view.tvLeft, cus_view.tvSelect, cus_view)
                                bean.colMaxLength?.let { maxString ->
                                    maxLength(maxString, cus_view.tvSelect)
                                }
                            }

                            //style
                            "select_inquiry" -> {
                                bean.customToServer = if (bean.values != null) bean.values else ""
                                setData(bean, cus_view.tvLeft, cus_view.tvSelect, cus_view)
                                bean.colMaxLength?.let { maxString ->
                                    maxLength(maxString, cus_view.tvSelect)
                                }
                            }

                            //产品风格----再次选择页面
                            "selectMultiple" -> {
                                // Same multi-select flow as productCategory, driven by colType
                                // instead of storageName.
                                toMultiNextActivity(holder, cus_view, bean)
                                setProductArrayData(bean, cus_view.tvLeft, cus_view.tvSelect, cus_view)
                                bean.colMaxLength?.let { maxString ->
                                    maxLength(maxString, cus_view.tvSelect)
                                }
                            }

                            //标签 弹窗
                            "label" -> {
                                cus_view.setOnClickListener {
                                    // customToServer holds the label data stored by
                                    // isShowLabelArrayToHint. It is converted with labelToString
                                    // so SelectLabelActivity can preselect, and a null value sends
                                    // "".
                                    val selectIds = bean.customToServer?.let { it.labelToString() } ?: ""
                                    selectPosition?.selectPos(holder.layoutPosition)
                                    if (context is BaseParentActivity) {
                                        SelectLabelActivity.toStartActivity((context as BaseParentActivity), 8, selectIds, NewAddCustomerActivity.SELECT_LABEL_REQUEST)
                                    }
                                }
                                setLabelArrayData(bean, cus_view.tvLeft, cus_view.tvSelect, cus_view)
                                bean.colMaxLength?.let { maxString ->
                                    maxLength(maxString, cus_view.tvSelect)
                                }
                            }

                            "followUp" -> { //跟进状态  选择进来的
                                // Follow-up status uses the generic single-select page; typeId and
                                // customerAttrId tell that page which options to load.
                                toSingleNextActivity(holder, cus_view, bean)
                                setData(bean, cus_view.tvLeft, cus_view.tvSelect, cus_view)
                                bean.colMaxLength?.let { maxString ->
                                    maxLength(maxString, cus_view.tvSelect)
                                }
                            }

                            //日期推荐/交易时间  日期选择器
                            "date+time", "date", "birthday", "transactionTime" -> {
                                // type 1 asks the picker for date and time and picks the
                                // "yyyy-MM-dd HH:mm:ss" pattern; type 0 covers date, birthday and
                                // transactionTime with "yyyy-MM-dd".
                                var type: Int = if (bean.colType == "date+time") 1 else 0
                                if (TextUtils.equals(bean.storageName, "transactionTime")) {
                                    changeMustInput(bean)
                                }
                                setTextViewData(bean, cus_view.tvLeft, cus_view.tvSelect, cus_view)
                                // Runs after setTextViewData has copied values into
                                // customToServer. A 10-character transaction date in yyyy-MM-dd
                                // form gets " 00:00:00" appended for submission, while the display
                                // keeps the date alone.
                                if (TextUtils.equals(bean.storageName, "transactionTime")) { //用来界面显示的
                                    if (!TextUtils.isEmpty(bean.values)) {
                                        if (bean.values.length == 10) {
                                            bean.customToServer = bean.values + " 00:00:00"
                                        }
                                    }
                                }
                                bean.colMaxLength?.let { maxString ->
                                    maxLength(maxString, cus_view.tvSelect)
                                }
                                cus_view?.setOnClickListener {
                                    // The chosen date is formatted with the pattern above and
                                    // stored in both values and customToServer. notifyItemChanged
                                    // then rebinds the row, which redraws the text and reapplies
                                    // the midnight suffix rule.
                                    PickerViewUtil.selectCurrentTime(context, Date(0), object : OnTimeSelectListener {
                                        override fun onTimeSelect(date: Date?, v: View?) {
                                            if (date == null) {
                                                return
                                            }
                                            val pattern = if (type == 1) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd"
                                            val time = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
                                            bean.values = time
                                            bean.customToServer = time
                                            notifyItemChanged(holder.layoutPosition)
                                        }
                                    }, type).show()
                                }
                            }
                        }
                    } //end 所属 问盘
                }
            }
        }
    }

    /**
     * Required state follows editability: editable rows get 1, which mustInput draws with an
     * asterisk, and read-only rows get 2, which is drawn as a plain label.
     */
    private fun changeMustInput(bean: CustomerFieldBean) {
        if (bean.isOnlyRead == 0) {
            bean.mustInput = 1
        } else {
            bean.mustInput = 2
        }
    }

    /**
     * Shows only currentView and hides the other three with GONE. It must run on every bind
     * because a recycled holder may still show the view chosen for its previous row.
     */
    private fun showView(cus_view: CustomCommonView, ctv_input: CustomCommonView, ctv_input_right_money: CustomCommonView, cus_switch: CustomCommonView, currentView: CustomCommonView) {

        if (currentView == cus_view) {
            cus_view?.visibility = View.VISIBLE
        } else {
            cus_view?.visibility = View.GONE
        }
        if (currentView == ctv_input) {
            ctv_input?.visibility = View.VISIBLE
        } else {
            ctv_input?.visibility = View.GONE
        }

        if (currentView == ctv_input_right_money) {
            ctv_input_right_money?.visibility = View.VISIBLE
        } else {
            ctv_input_right_money?.visibility = View.GONE
        }

        if (currentView == cus_switch) {
            cus_switch?.visibility = View.VISIBLE
        } else {
            cus_switch?.visibility = View.GONE
        }
    }

    /**
     * A search icon appears when colType is companyName or isCheckRepeat is 1, and tapping it asks
     * the host to recheck duplicates with isText true. Otherwise the icon is hidden and its image
     * cleared, though its listener stays attached.
     */
    private fun updateUi(iv_right: ImageView, bean: CustomerFieldBean) {
        if (TextUtils.equals(bean.colType, "companyName") || bean.isCheckRepeat == 1) {
            if (iv_right.visibility != View.VISIBLE) {
                iv_right.visibility = View.VISIBLE
            }
            iv_right.setImageResource(R.drawable.search_gray_icon)
            iv_right.setOnClickListener {
                selectPosition?.rechecking(bean)
            }

        } else {
            if (iv_right.visibility == View.VISIBLE) {
                iv_right.visibility = View.GONE
                iv_right.setImageResource(0)
            }
        }
    }

    /**
     * 显示评分
     */
    private fun showRatingBarView(bean: CustomerFieldBean, holder: BaseViewHolder) {
        // customToServer defaults to "0" when values is null. An empty string is copied through
        // unchanged, and the rating below then shows 0.
        if (bean.values != null) {
            bean.customToServer = bean.values
        } else {
            bean.customToServer = "0"
        }

        val ratingBar = holder.getView<AndRatingBar>(R.id.ratingbar)
        val tv_title = holder.getView<TextView>(R.id.tv_title)

        if (bean.values == null || bean.values.length == 0) {
            ratingBar.rating = 0f
        } else {
            // A value that does not parse as a float is logged, and the rating bar keeps whatever
            // rating it already showed.
            try {
                ratingBar.rating = bean.values.toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Fractional ratings are truncated to whole numbers: 3.5 stars is stored as "3" in both
        // fields.
        ratingBar.setOnRatingChangeListener { _, raltingCount ->
            val rating = raltingCount.toInt()
            bean.customToServer = "" + rating
            bean.values = rating.toString()
        }

        mustInput1(bean.mustInput, bean.cname, tv_title, bean)
    }

    /**
     * 显示SeekBar滚动条
     */
    private fun showScrollScoreView(bean: CustomerFieldBean, holder: BaseViewHolder) {
        // Unlike the rating row, an empty or null value both give customToServer "0". The progress
        // is then parsed as an integer, and on failure the previous progress is left in place.
        if (TextUtils.isEmpty(bean.values)) {
            bean.customToServer = "0"
        } else {
            bean.customToServer = bean.values
        }

        val customScoreView = holder.getView<CustomScoreView>(R.id.custom_score_view)

        if (bean.values == null || bean.values.length == 0) {
            customScoreView.setSeekBarProgress(0)
        } else {
            try {
                val value = Integer.parseInt(bean.values)
                customScoreView.setSeekBarProgress(value)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //移动滑块监听器
        customScoreView.setSeekBarChangeListener(object : CustomScoreView.MySeekBarChangeListener {

            // Each progress change is stored as a decimal string, so the value tracks the slider
            // continuously, not just on release.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                bean.customToServer = "" + progress
                bean.values = progress.toString()
            }
        })

        // The required marker is drawn on the score text view provided by CustomScoreView rather
        // than on a separate title.
        mustInput1(bean.mustInput, bean.cname, customScoreView.getTvScore(), bean)
    }

    /**
     * 添加联系方式
     */
    private fun showTelView(holder: BaseViewHolder, bean: CustomerFieldBean) {

        // Contact list row: a new AddTelAdapter is made on every bind and is always fed
        // customAddTelList, so the rows survive rebinds while the inner adapter does not.
        holder.run {
            val recycler_view = holder.getView<RecyclerView>(R.id.recycler_view)

            val addTelAdapter = AddTelAdapter()

            // colDefaultValue is handed to the inner adapter, which uses it for its rows.
            addTelAdapter.setValue(bean.colDefaultValue)

            recycler_view.adapter = addTelAdapter

            // In edit and OCR modes, values holds comma-joined contacts: "a,b" yields row 0 as
            // this bean with values "a", plus a new socialNetworkingPlatform bean with values "b"
            // and showEditType 1.
            if (isAddCustomer == NewAddCustomerActivity.edit_contact || isAddCustomer == NewAddCustomerActivity.add_ocr_customer) {
                if (!bean.values.isNullOrEmpty()) {
                    val valueStr = bean.values
                    val valueList = valueStr.split(",").toList()
                    var values = mutableListOf<String?>()
                    if (valueList.isNotEmpty()) {
                        for (value in valueList) {
                            values.add(value)
                        }
                    } else {
                        values.add(valueStr)
                    }
                    // Rows are built only while the shared list holds fewer entries than the split
                    // values, so rebinding a row whose list is already full adds nothing.
                    if (customAddTelList == null || customAddTelList.size < values.size) {
                        values.forEachIndexed { index, value ->
                            var itemBean = CustomerFieldBean(CommonUtil.getString(R.string.contacts_info))
                            if (index == 0) {
                                bean.values = value ?: ""
                                itemBean = bean
                            } else {
                                itemBean.showEditType = 1
                                itemBean.colType = "socialNetworkingPlatform"
                                itemBean.values = value ?: ""
                            }
                            customAddTelList.add(itemBean)
                        }
                    }
                    addTelAdapter.setNewInstance(customAddTelList)
                }
            } else {
                if (customAddTelList.size > 0) {
                    if (customAddTelList.indexOf(bean) < 0) {
                        customAddTelList.add(bean)
                    }
                } else {
                    customAddTelList.add(bean)
                }
                addTelAdapter.setNewInstance(customAddTelList)
            }

            // Whichever branch ran, this bean is then made sure to be in customAddTelList before
            // the inner adapter is refreshed once more.
            if (customAddTelList.size > 0) {
                if (customAddTelList.indexOf(bean) < 0) {
                    customAddTelList.add(bean)
                }
            } else {
                customAddTelList.add(bean)
            }
            addTelAdapter.setNewInstance(customAddTelList)

            // Adding and removing contact rows goes through the row adapter's own listener.
            addTelAdapter.setSelectPosition(ShowTelItemListener(Ref.ObjectRef<AddTelAdapter>().also { it.element = addTelAdapter }, this@NewAddCustomerAdapter))
            addTelAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {

                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val listData = addTelAdapter.data
                    when (view.id) {
                        R.id.tv_type -> {
                            // Reports the inner row index with TypeId 1, not the outer position;
                            // the host must interpret it against customAddTelList.
                            selectPosition?.selectPos(position, 1)
                        }
                        R.id.tv_del -> {
                            // Removes the row from the inner adapter's data and resubmits it. When
                            // that leaves no rows, both shared lists are replaced with fresh empty
                            // lists, so later binds start over.
                            listData.removeAt(position)
                            addTelAdapter.setNewInstance(listData)
                            if (listData.size <= 0) {
                                customAddTelList = mutableListOf()
                                customAddPlatFromList = mutableListOf()
                            }
                        }
                    }
                }
            })
        }

    }

    /**
     * Platform list row, built like the contact list but from a JSON array of AddContactParamsBean
     * in values, and used in edit_contact and clue_to_xunpan modes.
     */
    private fun showPlatFormView(holder: BaseViewHolder, bean: CustomerFieldBean) {
        holder.run {
            val recycler_view = holder.getView<RecyclerView>(R.id.recycler_view)
            val addPlatFormAdapter = AddPlatFormAdapter()

            addPlatFormAdapter.setValue(bean.colDefaultValue)

            recycler_view.adapter = addPlatFormAdapter

            if (isAddCustomer == NewAddCustomerActivity.edit_contact || isAddCustomer == NewAddCustomerActivity.clue_to_xunpan) { //编辑
                // A stored empty JSON array is normalised to "", so it takes the empty-value
                // branch instead of parsing to zero rows.
                if (TextUtils.equals(bean.values, "[]")) {
                    bean.values = ""
                }
                if (!bean.values.isNullOrEmpty()) {
                    var valueList: List<AddContactParamsBean>? = null
                    try {
                        // A parse failure is logged and valueList stays null. No rows are built
                        // then, but the adapter is still given the current shared list.
                        valueList = GsonUtil.jsonToList(bean.values, AddContactParamsBean::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (valueList != null) {
                        if (valueList.size > 0) {
                            // As with contacts, rows are built only while the shared list holds
                            // fewer entries than the parsed array, which prevents duplicates on
                            // rebind.
                            if (customAddPlatFromList == null || customAddPlatFromList.size < valueList.size) {
                                valueList.forEachIndexed { index, itemBean ->
                                    var fieldBean = CustomerFieldBean(CommonUtil.getString(R.string.contacts_info))
                                    // The first entry is written into this bean: attrName goes to
                                    // values, attrId to customerAttrId and attrValue to
                                    // specialField. An attrId that is not an integer leaves
                                    // customerAttrId unchanged.
                                    if (index == 0) {
                                        if (TextUtils.isEmpty(itemBean.attrName)) {
                                            bean.values = ""
                                        } else {
                                            bean.values = itemBean.attrName
                                        }

                                        try {
                                            bean.customerAttrId = itemBean.attrId.toInt()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                        if (TextUtils.isEmpty(itemBean.attrValue)) {
                                            bean.specialField = ""
                                        } else {
                                            bean.specialField = itemBean.attrValue
                                        }
                                        fieldBean = bean

                                    } else {
                                        // Later entries become new beans that copy this row's
                                        // typeId, so a tap on their type selector reports the same
                                        // option group.
                                        fieldBean.typeId = bean.typeId
                                        fieldBean.showEditType = 1
                                        fieldBean.colType = "socialNetworkingPlatform"
                                        if (TextUtils.isEmpty(itemBean.attrName)) {
                                            fieldBean.values = ""
                                        } else {
                                            fieldBean.values = itemBean.attrName
                                        }

                                        try {
                                            fieldBean.customerAttrId = itemBean.attrId.toInt()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                        if (TextUtils.isEmpty(itemBean.attrValue)) {
                                            fieldBean.specialField = ""
                                        } else {
                                            fieldBean.specialField = itemBean.attrValue
                                        }
                                    }
                                    customAddPlatFromList.add(fieldBean)

                                }

                            }

                        }
                    }
                    addPlatFormAdapter.setNewInstance(customAddPlatFromList)
                } else {
                    // With an empty stored value in edit mode, this bean alone is ensured in the
                    // shared list, as in add mode.
                    if (customAddPlatFromList.size > 0) {
                        if (customAddPlatFromList.indexOf(bean) < 0) {
                            customAddPlatFromList.add(bean)
                        }
                    } else {
                        customAddPlatFromList.add(bean)
                    }
                    addPlatFormAdapter.setNewInstance(customAddPlatFromList)
                }
            } else {
                if (customAddPlatFromList.size > 0) {
                    if (customAddPlatFromList.indexOf(bean) < 0) {
                        customAddPlatFromList.add(bean)
                    }
                } else {
                    customAddPlatFromList.add(bean)
                }
                addPlatFormAdapter.setNewInstance(customAddPlatFromList)
            }


            // Same wiring as the contact list, but the row listener also receives this holder, so
            // it can refer to the outer row.
            addPlatFormAdapter.setSelectPosition(ShowPlatFormItemListener(Ref.ObjectRef<AddPlatFormAdapter>().also { it.element = addPlatFormAdapter }, this@NewAddCustomerAdapter, holder))
            addPlatFormAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {

                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val listData = addPlatFormAdapter.data
                    when (view.id) {
                        R.id.tv_type -> {
                            // Unlike the contact list, this reports the outer row position
                            // together with the tapped entry's typeId.
                            selectPosition?.selectPos(holder.layoutPosition, listData[position].typeId)
                        }
                        R.id.tv_del -> {
                            listData.removeAt(position)
                            addPlatFormAdapter.setNewInstance(listData)
                            if (listData.size <= 0) {
                                customAddTelList = mutableListOf()
                                customAddPlatFromList = mutableListOf()
                            }
                        }
                    }
                }
            })
        }

    }

    /**
     * Truncates text to colMaxLength characters: "abcdef" with "4" gives "abcd". An empty limit
     * returns the text unchanged, and a limit that is not an integer makes toInt throw.
     */
    private fun values(values: String?, colMaxLength: String?): String? {
        var valuesText = values
        if (!TextUtils.isEmpty(colMaxLength)) {
            val parseInt = colMaxLength!!.toInt()
            if ((valuesText?.length ?: 0) > parseInt) {
                valuesText = valuesText?.substring(0, parseInt)
            }
        }
        return valuesText
    }

    /**
     * 显示搜索公司名称
     */
    private fun showSearchCompanyNameView(holder: BaseViewHolder, bean: CustomerFieldBean?) {
        // Company-name row: an auto-complete input whose duplicate check runs on focus loss. In
        // business mode it also suggests companies fetched by the host.
        val tv_left = holder.getView<TextView>(R.id.tv_left)
        val et_input = holder.getView<AppCompatAutoCompleteTextView>(R.id.et_input)
        val iv_right = holder.getView<ImageView>(R.id.iv_right)

        bean?.colMaxLength?.let { maxString ->
            maxLength(maxString, et_input)
        }
        et_input?.inputTypeText()

        if (bean != null) {
            updateUi(iv_right, bean)
            et_input.apply {
                // Focus loss triggers rechecking with isText false, unlike the icon tap in
                // updateUi, which uses the default true.
                setOnFocusChangeListener { _, hasFcous ->
                    if (!hasFcous) {
                        if (!hasFcous) {
                            selectPosition?.rechecking(bean, false);
                        }
                    }
                }
            }

            // mList holds the displayed names and serverList the matching records. Both are
            // captured by the callbacks below and rebuilt together, so dropdown position n maps to
            // serverList[n].
            if (is_business) {
                var mList = mutableListOf<String>()
                var serverList = mutableListOf<AssociatedCustomerData>()
                companyNameAdapter = SearchCompanyNameAdapter(mList, context)
                et_input.dropDownVerticalOffset = DensityUtil.dp2px(1f)
                et_input.setAdapter(companyNameAdapter)

                // A tapped suggestion hands the full record to the host, which can fill in the
                // related company details. An empty result list makes the tap do nothing.
                et_input.setOnItemClickListener { _, _, position, _ ->
                    if (serverList.size > 0) {
                        val data = serverList[position]
                        selectPosition?.updateCompanyInfo(data)
                    }

                }

                // This setData overload forwards each edit to afterTextChanged after the bean is
                // updated. Empty text sends no search, so clearing the field leaves old
                // suggestions in place.
                setData(
                        bean, tv_left, et_input, null, object : EtCallBack {

                    override fun afterTextChanged(str: String) {
                        if (!TextUtils.isEmpty(str)) {
                            selectPosition?.searchCompanyName(str, object : SearchCompanyName {
                                override fun resultServerList(list: MutableList<AssociatedCustomerData>) {
                                    // A missing company name is added as an empty entry rather
                                    // than skipped, which keeps names and records aligned by
                                    // index.
                                    serverList = list

                                    mList.clear()
                                    list.forEach { data ->
                                        var name = ""
                                        if (!TextUtils.isEmpty(data.companyName)) {
                                            name = data.companyName
                                        }
                                        mList.add(name)
                                    }
                                    companyNameAdapter?.updateData(mList, false)
                                }
                            })
                        }
                    }
                })
            } else {
                // Outside business mode, a no-op callback is passed so the shared watcher path can
                // still be used.
                setData(
                        bean, tv_left, et_input, null, object : EtCallBack {
                    override fun afterTextChanged(str: String) {
                    }
                })
            }
        }
    }


    /**
     * 设置数据
     */
    private fun setData(bean: CustomerFieldBean?, tvLeft: TextView, view: View, ie_right: CustomCommonView?) {

        // Draws the label with its required marker, then binds the value and enabled state through
        // isOnlyRead. A null bean leaves the views untouched.
        bean?.let {
            val cname = it.cname
            mustInput(it.mustInput, cname, tvLeft, it)
            val values = it.values
            isOnlyRead(it.isOnlyRead, values, view, ie_right, it)
        }
    }

    /**
     * Same as setData, plus a callback that receives every edit after the bean fields are updated.
     */
    private fun setData(bean: CustomerFieldBean?, tvLeft: TextView, view: View, ie_right: CustomCommonView?, etCallBack: EtCallBack) {

        bean?.let {
            val cname = it.cname
            mustInput(it.mustInput, cname, tvLeft, it)
            val values = it.values
            isOnlyRead(it.isOnlyRead, values, view, ie_right, it, etCallBack)
        }

    }


    /**
     * 设置标签类型数据
     */
    private fun setLabelArrayData(bean: CustomerFieldBean?, tvLeft: TextView, tvSelect: TextView, ie_right: CustomCommonView?) {
        // Label fields keep the same enabled rules as other rows, but their text comes from
        // toItemAdapterLabel applied to the stored value.
        bean?.let {
            val cname = it.cname
            mustInput(it.mustInput, cname, tvLeft, it)

            if (it.isOnlyRead == 0) {
                isShowLabelArrayToHint(bean.values, tvSelect, R.string.click_select, bean)
                tvSelect.isEnabled = true
                ie_right?.isEnabled = true
            } else {
                isShowLabelArrayToHint(bean.values, tvSelect, R.string.click_select, bean)
                ie_right?.isEnabled = false
                tvSelect.isEnabled = false
            }
        }
    }

    /**
     * 设置 产品风格 数组数据
     */
    private fun setProductArrayData(bean: CustomerFieldBean?, tvLeft: TextView, tvSelect: TextView, ie_right: CustomCommonView?) {
        // Product and multi-select fields are displayed through toAdapterProduct, applied to the
        // stored ids.
        bean?.let {
            val cname = it.cname
            mustInput(it.mustInput, cname, tvLeft, it)

            if (it.isOnlyRead == 0) {
                isShowProductArrayToHint(bean.values, tvSelect, R.string.click_select, bean)
                tvSelect.isEnabled = true
                ie_right?.isEnabled = true
            } else {
                isShowProductArrayToHint(bean.values, tvSelect, R.string.click_select, bean)
                ie_right?.isEnabled = false
                tvSelect.isEnabled = false
            }
        }
    }

    /**
     * 设置数据
     */
    private fun setTextViewData(bean: CustomerFieldBean?, tvLeft: TextView, tvSelect: TextView, ie_right: CustomCommonView?) {
        // Used by date rows: the text is shown as is, with no watcher and no truncation, and
        // customToServer is copied from values.
        bean?.let {
            val cname = it.cname
            mustInput(it.mustInput, cname, tvLeft, it)

            isOnlyReadShowText(it.isOnlyRead, tvSelect, ie_right, it)
        }
    }

    /**
     * Both branches bind text the same way and hide a ClearEditText's clear icon; they differ only
     * in enabling. A read-only field still has its TextWatcher attached, but disabled views do not
     * accept edits.
     */
    private fun isOnlyRead(readOnly: Int, value: String?, view: View, ie_right: CustomCommonView?, bean: CustomerFieldBean?) {
        if (readOnly == 0) { //是否只读  0 可以写
            if (view is ClearEditText) {
                view.setHideClearIcon(true)
                isToHint(value, view, R.string.click_input, bean)
            } else {
                isToHint(value, view, R.string.click_select, bean)
            }
            view.isEnabled = true
            ie_right?.isEnabled = true
        } else {
            if (view is ClearEditText) {
                view.setHideClearIcon(true)
                isToHint(value, view, R.string.click_input, bean)
            } else {
                isToHint(value, view, R.string.click_select, bean)
            }
            ie_right?.isEnabled = false
            view.isEnabled = false
        }
    }

    /**
     * Copy of isOnlyRead that routes through the isToHint overload carrying the callback.
     */
    private fun isOnlyRead(readOnly: Int, value: String?, view: View, ie_right: CustomCommonView?, bean: CustomerFieldBean?, etCallBack: EtCallBack) {
        if (readOnly == 0) { //是否只读  0 可以写
            if (view is ClearEditText) {
                view.setHideClearIcon(true)
                isToHint(value, view, R.string.click_input, bean, etCallBack)
            } else {
                isToHint(value, view, R.string.click_select, bean, etCallBack)
            }
            view.isEnabled = true
            ie_right?.isEnabled = true
        } else {
            if (view is ClearEditText) {
                view.setHideClearIcon(true)
                isToHint(value, view, R.string.click_input, bean, etCallBack)
            } else {
                isToHint(value, view, R.string.click_select, bean, etCallBack)
            }

            ie_right?.isEnabled = false
            view.isEnabled = false
        }
    }

    private fun isOnlyReadShowText(readOnly: Int, view: TextView, ie_right: CustomCommonView?, bean: CustomerFieldBean?) {
        if (readOnly == 0) { //是否只读  0 可以写
            isShowTextToHint(bean?.values, view, R.string.click_select, bean)
            view.isEnabled = true
            ie_right?.isEnabled = true
        } else {
            isShowTextToHint(bean?.values, view, R.string.click_select, bean)
            ie_right?.isEnabled = false
            view.isEnabled = false
        }
    }

    /**
     * For an EditText, any watcher left in the tag from a previous bind is removed before setText,
     * so recycled views do not write into another row's bean. The new watcher is added after
     * setText, so the initial text does not fire it.
     */
    private fun isToHint(text: String?, view: View, hintId: Int, bean: CustomerFieldBean?) {
        if (TextUtils.isEmpty(text)) {
            if (view is EditText) {
                val childAt = view.getTag();
                if (childAt != null) {
                    if (childAt is TextWatcher) {
                        view.removeTextChangedListener(childAt);
                    }
                }
                // An empty value shows colDefaultValue as the hint and clears customToServer, so
                // an untouched empty field submits "".
                view.setText("");

                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        bean?.values = s?.toString() ?: ""
                        bean?.customToServer = s?.toString() ?: ""
                    }
                }
                view.addTextChangedListener(watcher)
                view.tag = watcher
                view.setHint(bean?.colDefaultValue)
                bean?.customToServer = ""
            } else if (view is TextView) {
                view.setHint(bean?.colDefaultValue)
                view.setText("");
            }
        } else {
            if (view is EditText) {
                val childAt = view.getTag();
                if (childAt != null) {
                    if (childAt is TextWatcher) {
                        view.removeTextChangedListener(childAt);
                    }
                }
                view.setText(text);
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        bean?.values = s?.toString() ?: ""
                        bean?.customToServer = s?.toString() ?: ""
                    }
                }
                view.addTextChangedListener(watcher);
                view.setTag(watcher);

                // The field shows the full text, but customToServer starts as the value truncated
                // to colMaxLength, until the first edit overwrites both fields with the whole
                // text.
                var valuesText = values(text, bean?.colMaxLength)
                bean?.customToServer = valuesText ?: ""

            } else if (view is TextView) {
                var valuesText = values(text, bean?.colMaxLength)
                view.setText(valuesText ?: "");
            }

        }
    }

    /**
     * Same rules as isToHint; the only difference is that each edit is also passed to etCallBack
     * after values and customToServer are updated.
     */
    private fun isToHint(text: String?, view: View, hintId: Int, bean: CustomerFieldBean?, etCallBack: EtCallBack) {
        if (TextUtils.isEmpty(text)) {
            if (view is EditText) {
                val childAt = view.getTag();
                if (childAt != null) {
                    if (childAt is TextWatcher) {
                        view.removeTextChangedListener(childAt);
                    }
                }
                view.setText("");
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        val str = s?.toString() ?: ""
                        bean?.values = str
                        bean?.customToServer = str
                        etCallBack.afterTextChanged(str)
                    }
                }
                view.addTextChangedListener(watcher)
                view.tag = watcher
                view.setHint(bean?.colDefaultValue)
                bean?.customToServer = ""
            } else if (view is TextView) {
                view.setHint(bean?.colDefaultValue)
                view.setText("");
            }
        } else {
            if (view is EditText) {
                val childAt = view.getTag();
                if (childAt != null) {
                    if (childAt is TextWatcher) {
                        view.removeTextChangedListener(childAt);
                    }
                }
                view.setText(text);
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        val str = s?.toString() ?: ""
                        bean?.values = str
                        bean?.customToServer = str
                        etCallBack.afterTextChanged(str)
                    }
                }
                view.addTextChangedListener(watcher);
                view.setTag(watcher);

                var valuesText = values(text, bean?.colMaxLength)
                bean?.customToServer = valuesText ?: ""
            } else if (view is TextView) {
                var valuesText = values(text, bean?.colMaxLength)
                view.setText(valuesText ?: "");
            }

        }
    }

    /**
     * 正常显示
     */
    private fun isShowTextToHint(text: String?, view: View, hintId: Int, bean: CustomerFieldBean?) {
        // Empty text clears customToServer. Otherwise customToServer is copied from bean.values
        // rather than from the text argument, which is the same string when called from
        // isOnlyReadShowText.
        if (TextUtils.isEmpty(text)) {
            (view as TextView).setHint(bean?.colDefaultValue)
            (view as TextView).setText("")
            bean?.customToServer = ""
        } else {
            (view as TextView).setText(text)
            bean?.customToServer = bean?.values ?: ""
        }
    }

    /**
     * 标签正常显示
     */
    private fun isShowLabelArrayToHint(text: String?, view: View, hintId: Int, bean: CustomerFieldBean?) {
        // With a non-empty value, customToServer keeps the raw stored string while the view shows
        // it converted by toItemAdapterLabel. An empty value leaves customToServer as it was.
        if (TextUtils.isEmpty(text)) {
            (view as TextView).setHint(bean?.colDefaultValue)
            (view as TextView).setText("")
        } else {
            if (TextUtils.isEmpty(bean?.values)) {
                (view as TextView).setText("")
            } else {
                // dict 数据存 ids
                bean?.customToServer = text ?: ""
                (view as TextView).setText(text!!.toItemAdapterLabel())
            }
        }
    }

    /**
     * 产品风格 正常显示
     */
    private fun isShowProductArrayToHint(text: String?, view: View, hintId: Int, bean: CustomerFieldBean?) {
        // Same as the label version, but the display goes through toAdapterProduct and
        // customToServer is taken from bean.values.
        if (TextUtils.isEmpty(text)) {
            (view as TextView).setHint(bean?.colDefaultValue)
            (view as TextView).setText("")
        } else {
            if (TextUtils.isEmpty(bean?.values)) {
                (view as TextView).setText("")
            } else {
                // dict 数据存 ids
                bean?.customToServer = bean?.values ?: ""
                (view as TextView).setText(text!!.toAdapterProduct())
            }
        }
    }

    /**
     * 设置哪一项是必填的
     */
    private fun mustInput(mustInput: Int, text: String?, view: TextView, bean: CustomerFieldBean?) {
        // mustInput 1 adds a leading asterisk with 8dp left padding; any other value draws the
        // plain label with 16dp. An empty name on a required field shows nothing, not even the
        // asterisk.
        if (mustInput == 1) {
            view.setPadding(DensityUtil.dp2px(8f), 0, 0, 0)
            if (TextUtils.isEmpty(text)) {
                view?.setText("")
            } else {
                toSpannable(text, view, "*")
            }
        } else {
            view.setPadding(DensityUtil.dp2px(16f), 0, 0, 0)
            view.setText(text);
        }
    }

    /**
     * Same as mustInput except that a required field always gets the spannable, even when its name
     * is empty.
     */
    private fun mustInput1(mustInput: Int, text: String?, view: TextView, bean: CustomerFieldBean?) {
        if (mustInput == 1) {
            toSpannable(text, view, "*")
            view.setPadding(DensityUtil.dp2px(8f), 0, 0, 0)
        } else {
            view.setPadding(DensityUtil.dp2px(16f), 0, 0, 0)
            view.setText(text);
        }
    }

    //设置必填项
    private fun toSpannable(text: String?, view: TextView, ch: String) {
        // Builds the label as the marker followed by the name, each at sp_15 with its own colour
        // resource, and sets it in place of plain text.
        SpannableBuilder.create(context)
                .append(ch, R.dimen.sp_15, R.color.clo_EA4335)
                .append(text, R.dimen.sp_15, R.color.clo_60000000)
                .let { builder ->
                    val spanned = builder.build()
                    view?.text = spanned
                }
    }


    /**
     * Attaches the single-select launcher. typeId and the other bean fields are read when clicked,
     * not when bound, so the changes made during binding, such as gender's 103, apply.
     */
    private fun toSingleNextActivity(holder: BaseViewHolder, cus_view: CustomCommonView, bean: CustomerFieldBean) {
        cus_view.setOnClickListener {
            selectPosition?.selectPos(holder.layoutPosition)
            if (context is BaseParentActivity) {
                // Only typeId 999 and 10000 pass the bean's specialField to the select page; every
                // other type passes "". All three calls return under SINGLE_REQUEST.
                if (bean.typeId == 999) {
                    SingleSelectPageActivity.toStartActivity(
                            context = context as BaseParentActivity,
                            specialField = bean.specialField ?: "",
                            title = bean.cname,
                            type = bean.typeId,
                            productId = bean.customerAttrId,
                            selectValues = bean.values ?: "",
                            requestCode = NewAddCustomerActivity.SINGLE_REQUEST
                    )
                } else if (bean.typeId == 10000) {
                    SingleSelectPageActivity.toStartActivity(
                            context = context as BaseParentActivity,
                            specialField = bean.specialField ?: "",
                            title = bean.cname,
                            type = bean.typeId,
                            productId = bean.customerAttrId,
                            selectValues = bean.values ?: "",
                            requestCode = NewAddCustomerActivity.SINGLE_REQUEST
                    )
                } else {
                    SingleSelectPageActivity.toStartActivity(
                            context = context as BaseParentActivity,
                            specialField = "",
                            title = bean.cname,
                            type = bean.typeId,
                            productId = bean.customerAttrId,
                            selectValues = bean.values ?: "",
                            requestCode = NewAddCustomerActivity.SINGLE_REQUEST
                    )
                }
            }
        }
    }

    /**
     * Multi-select launcher: typeId 999 passes specialField, the rest pass "". The current
     * selection goes as isCustomToServer with id 0, and the result returns under MULTI_REQUEST.
     */
    private fun toMultiNextActivity(holder: BaseViewHolder, cus_view: CustomCommonView, bean: CustomerFieldBean) {
        cus_view.setOnClickListener {
            selectPosition?.selectPos(holder.layoutPosition)
            if (context is BaseParentActivity) {
                if (bean.typeId == 999) {
                    MultiSelectPageActivity.toStartActivity(
                            context = context as BaseParentActivity,
                            specialField = bean.specialField ?: "",
                            title = bean.cname,
                            type = bean.typeId,
                            id = 0,
                            isCustomToServer = bean.isCustomToServer ?: "",
                            requestCode = NewAddCustomerActivity.MULTI_REQUEST
                    )
                } else {
                    MultiSelectPageActivity.toStartActivity(
                            context = context as BaseParentActivity,
                            specialField = "",
                            title = bean.cname,
                            type = bean.typeId,
                            id = 0,
                            isCustomToServer = bean.isCustomToServer ?: "",
                            requestCode = NewAddCustomerActivity.MULTI_REQUEST
                    )
                }
            }
        }
    }

    /**
     * Receives the full text after every edit, once values and customToServer already hold it.
     */
    interface EtCallBack {
        fun afterTextChanged(str: String)
    }

    /**
     * Answer channel for searchCompanyName: the list replaces the stored records and refreshes the
     * dropdown names.
     */
    interface SearchCompanyName {
        fun resultServerList(list: MutableList<AssociatedCustomerData>)
    }
}

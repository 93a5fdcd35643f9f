/*
 * Binds a RecyclerView of clue form fields (ClueFieldBean) into five row layouts chosen by
 * itemType, and writes what the user enters straight back into each bean's values. convert
 * dispatches each row to a show method. Text rows attach a TextWatcher kept in the view tag, so a
 * recycled view drops the previous row's watcher first. Picker rows report their position through
 * SelectPositionListener and start an activity for result, leaving the host to fill the bean when
 * the result returns. Platform rows share one list that the host reads back through
 * getCustomAddPlatFormList. The company-name row searches through the listener as the user types,
 * and setChatContent and updateCompanyInfo prefill fields.
 */
package com.teltavia.module_customer.adapter

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.AddContactParamsBean
import com.teltavia.common_core.bean.AssociatedCustomerData
import com.teltavia.common_core.bean.AssociatedCustomerInfoData
import com.teltavia.common_core.bean.ClueFieldBean
import com.teltavia.common_core.bean.Friend
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.inputTypeEmail
import com.teltavia.common_core.common.utils.inputTypeNumber
import com.teltavia.common_core.common.utils.inputTypeText
import com.teltavia.common_core.common.utils.maxLength
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toAdapterProduct
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.DateUtils
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.utils.PickerViewUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R
import com.teltavia.module_customer.clue.NewAddClueActivity
import com.teltavia.module_customer.contact.CustomerContactTransferActivity
import com.teltavia.module_customer.countries.CountriesSelectActivity
import com.teltavia.module_customer.xunpan.MultiSelectPageActivity
import com.teltavia.module_customer.xunpan.SingleSelectPageActivity
import java.io.Serializable
import java.util.ArrayList
import java.util.Date

/**
 * Starts with no data; rows arrive later through the base adapter's data methods.
 */
class NewAddClueAdapter : BaseMultiItemQuickAdapter<ClueFieldBean, BaseViewHolder>(null) {
    /**
     * Every picker launch, duplicate check and company search goes through this. If it is unset,
     * pickers still open but no row position is recorded, and no search runs.
     */
    private var selectPosition: SelectPositionListener? = null
    /**
     * Compared with NewAddClueActivity.edit_clue when a platform row is bound, to decide whether
     * saved JSON is expanded into rows.
     */
    private var isAddClue: String = ""
    /**
     * Replaced by a fresh adapter each time search results arrive.
     */
    private var companyNameAdapter: SearchCompanyNameAdapter? = null
    /**
     * Read at bind time, so a change only affects company-name rows bound afterwards.
     */
    private var isBusinessState = false
    /**
     * Null until setChatContent runs; updateCompanyInfo then falls back to the adapter's own data.
     */
    private var allFields: MutableList<ClueFieldBean>? = null

    /**
     * Shared by every type-4 row. The nested adapter is given this same list, so adding or
     * removing here changes what it shows.
     */
    private val customAddPlatFromList: MutableList<ClueFieldBean> = ArrayList()

    init {
        // These numbers must match the itemType values that convert switches on.
        addItemType(1, R.layout.item_clue_common_select_click_view)
        addItemType(2, R.layout.item_clue_common_small_input_view)
        addItemType(3, R.layout.item_clue_common_big_input_view)
        addItemType(4, R.layout.item_recycler_view)
        addItemType(102, R.layout.item_search_customer_company_name_view)
    }

    /**
     * Wraps the current selection into a one-element list for the contact picker; a null name
     * becomes an empty string. For example, (5, null) gives one Friend with id 5 and fullname "".
     */
    private fun addFriend(id: Int, s: String?): List<Friend> {
        val list: MutableList<Friend> = ArrayList()
        val friend = Friend()
        friend.id = id
        friend.fullname = s ?: ""
        list.add(friend)
        return list
    }

    /**
     * i is the bean's isOnlyRead flag: 0 means editable and any other value read-only. Both
     * branches fill the text the same way and differ only in the enabled state. Disabling the
     * optional row layout also stops its click listener from opening a picker.
     */
    private fun isOnlyRead(i: Int, s: String?, view: View, layout1: ConstraintLayout?, bean: ClueFieldBean, back: EtCallBack?) {
        if (i == 0) {
            if (view is EditText) {
                isToHint(s, view, bean, back)
            } else {
                isToHint(s, view, bean, back)
            }
            view.isEnabled = true
            layout1?.isEnabled = true
        } else {
            if (view is EditText) {
                isToHint(s, view, bean, back)
            } else {
                isToHint(s, view, bean, back)
            }
            layout1?.isEnabled = false
            view.isEnabled = false
        }
    }

    /**
     * Empty s shows the default hint with no text. A non-empty s whose bean.values is empty still
     * clears the text. Otherwise the text is the toAdapterProduct form of s.
     */
    private fun isShowProductArrayToHint(s: String?, view: TextView, bean: ClueFieldBean) {
        if (TextUtils.isEmpty(s)) {
            view.hint = bean.colDefaultValue
            view.text = ""
        } else {
            if (TextUtils.isEmpty(bean.values)) {
                view.text = ""
            } else {
                view.text = s!!.toAdapterProduct()
            }
        }
    }

    /**
     * For an EditText the order is: remove the old watcher, set the text, then attach a new one.
     * Setting the text before attaching keeps the programmatic fill from reaching back or being
     * written into bean. Removing first stops a recycled view from writing into the bean of the
     * row it showed before. A plain TextView only gets its text or hint.
     */
    private fun isToHint(s: String?, view: View, bean: ClueFieldBean, back: EtCallBack?) {
        if (TextUtils.isEmpty(s)) {
            if (view is EditText) {
                // The tag holds the watcher from this view's previous binding, possibly for
                // another bean.
                if (view.tag != null) {
                    if (view.tag is TextWatcher) {
                        val textWatcher = view.tag
                        view.removeTextChangedListener(textWatcher as TextWatcher)
                    }
                }
                // Cleared before the new watcher exists, so the clear is not reported.
                view.setText("")
                val textWatcher: TextWatcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val str = s.toString()
                        if(back != null){
                            back.afterTextChanged(str)
                        }
                        // Every edit lands in this bean, so bean.values always holds the latest
                        // text, and the callback is told first.
                        if (str.isEmpty()) {
                            bean.values = ""
                        } else {
                            bean.values = str
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                }
                view.addTextChangedListener(textWatcher)
                // Stored so the next binding of this view can find and remove it.
                view.setTag(textWatcher)
                // The hint is set only on this empty branch; a filled EditText keeps the hint it
                // already had.
                view.hint = bean.colDefaultValue
            } else if(view is TextView){
                view.hint = bean.colDefaultValue
                view.text = ""
            }
        } else {
            if (view is EditText) {
                if (view.tag != null) {
                    if (view.tag is TextWatcher) {
                        val textWatcher = view.tag
                        view.removeTextChangedListener(textWatcher as TextWatcher)
                    }
                }
                // Filled before the watcher is attached, so the stored value is not rewritten or
                // reported.
                view.setText(s)
                val textWatcher: TextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        val str = s.toString()
                        if(back != null){
                            back.afterTextChanged(str)
                        }
                        if (str.isEmpty()) {
                            bean.values = ""
                        } else {
                            bean.values = str
                        }
                    }
                }
                view.addTextChangedListener(textWatcher)
                view.setTag(textWatcher)
            }
            else if(view is TextView){
                view.setText(s)
            }
        }
    }

    /**
     * i is the bean's mustInput flag. A value of 1 prefixes "*" through toSpannable and uses 8dp
     * left padding; any other value shows the plain label with 16dp. A required row with an empty
     * name shows no text at all, not even the star.
     */
    private fun mustInput(i: Int, s: String?, view: TextView) {
        if (i == 1) {
            view.setPadding(DensityUtil.dp2px(8f), 0, 0, 0)
            if (TextUtils.isEmpty(s)) {
                view.text = ""
            } else {
                toSpannable(s!!, view, "*")
            }
        } else {
            view.setPadding(DensityUtil.dp2px(16f), 0, 0, 0)
            view.text = s
        }
    }

    /**
     * Common binder for a label and its input: it applies the max length when one is set, styles
     * the label, then fills the value and enabled state. back receives each typed string, but only
     * when view1 is an EditText. A null bean leaves the views as the previous binding left them.
     */
    private fun setData(bean: ClueFieldBean?, view: TextView, view1: View, layout1: ConstraintLayout?, back: EtCallBack? = null) {
        if (bean != null){
            val colMaxLength = bean.colMaxLength
            if(colMaxLength != null){
                maxLength(colMaxLength,view1)
            }
            val cname = bean.cname
            mustInput(bean.mustInput, cname, view)
            val values = bean.values
            isOnlyRead(bean.isOnlyRead, values, view1, layout1, bean,back)
        }
    }

    /**
     * Multi-select form of setData. The value is shown through isShowProductArrayToHint and no
     * watcher is attached, because the value comes back from the picker.
     */
    private fun setProductArrayData(
        bean: ClueFieldBean?,
        view: TextView,
        view1: TextView,
        layout1: ConstraintLayout?
    ) {
        if(bean != null){
            val cname = bean.cname
            mustInput(bean.mustInput, cname, view)
            bean.values
            val colMaxLength = bean.colMaxLength
            if(colMaxLength != null){
                maxLength(colMaxLength,view1)
            }
            if (bean.isOnlyRead == 0) {
                isShowProductArrayToHint(bean.values, view1, bean)
                view1.isEnabled = true
                layout1?.isEnabled = true
            } else {
                isShowProductArrayToHint(bean.values, view1, bean)
                layout1?.isEnabled = false
                view1.isEnabled = false
            }
        }
    }


    /**
     * Binds type-3 rows, multi-line inputs whose text is stored through setData's watcher.
     */
    private fun showBigInputItem(holder: BaseViewHolder, bean: ClueFieldBean) {
        val view = holder.getView<TextView>(R.id.tv_left)
        val text = holder.getView<EditText>(R.id.et_input)
        setData(bean, view, text, null)
        // Keep the parent list from stealing the scroll while the multi-line input is touched
        text.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                v.parent.requestDisallowInterceptTouchEvent(true)
            } else if (MotionEvent.ACTION_UP == event.action) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false lets the EditText still handle the touch for focus, cursor and its
            // own scrolling.
            false
        }
    }

    /**
     * Binds type-1 rows. colType picks the click action, then setData fills the row. Unknown
     * colTypes get no click listener but are still filled. The row keeps any click listener set by
     * an earlier binding unless a branch replaces it.
     */
    private fun showClickSelectItem(holder: BaseViewHolder, bean: ClueFieldBean) {
        val view: ConstraintLayout = holder.getView(R.id.cs_parent)
        val view1 = holder.getView<TextView>(R.id.tv_click_left)
        val text = holder.getView<TextView>(R.id.tv_click_select)
        val img = holder.getView<ImageView>(R.id.iv_right)
        when (bean.colType) {
            "select" -> {
                toSingleNextActivity(holder, view, bean)
            }

            "countryArea" -> {
                view.setOnClickListener {
                    (context as? BaseParentActivity)?.let {
                        // The position is recorded before launch so the host knows which bean the
                        // result belongs to.
                        selectPosition?.selectPos(holder.layoutPosition)
                        val intent = Intent(it,CountriesSelectActivity::class.java)
                        it.startActivityForResult(intent,NewAddClueActivity.COUNTRY_CITY_REQUEST)
                    }
                }
            }
            "selectMultiple" -> {
                toMultiNextActivity(holder, view, bean)
                setProductArrayData(bean, view1, text, view)
                // Returns early because setProductArrayData already did what setData would do.
                return
            }
            "date",
            "date+time" -> {
                // 1 for "date+time" and 0 for "date". It is passed to the picker and also decides
                // which string gets stored.
                val type = if (bean.colType == "date+time") 1 else 0
                view.setOnClickListener {
                    if (view != null) {
                        // The picker opens with Date(0). On confirm it stores the value and calls
                        // notifyItemChanged, so the row rebinds and shows it.
                        PickerViewUtil.selectCurrentTime(
                            context, Date(0),
                            object :
                                PickerViewUtil.OnSelectClickListener {
                                override fun selectListener(
                                    date: Date,
                                    yearMonthDay: String,
                                    yearMonthDayTimeMinSecond: String
                                ) {
                                    if (type == 1) {
                                        // The full date-time is built from the epoch-millis string
                                        // of the chosen date; the date-only case uses the picker's
                                        // yearMonthDay string.
                                        val time = DateUtils.yearMonthDayTimeMinSecond(date.time.toString())
                                        bean.values = time
                                    } else {
                                        bean.values = yearMonthDay
                                    }
                                    notifyItemChanged(holder.layoutPosition)
                                }
                            },
                            type
                        ).show()
                    }
                }
            }
            "person" -> {
                view.setOnClickListener {
                    val activity = context as? BaseParentActivity
                    activity?.let { myActivity ->
                        selectPosition?.selectPos(holder.layoutPosition)
                        val intent =
                            Intent(myActivity, CustomerContactTransferActivity::class.java)
                                .putExtra("select_type", "single")
                        // The current selection is passed on, with bean.customerAttrId as the
                        // friend id and values as the name.
                        val list = addFriend(bean.customerAttrId, bean.values)
                        intent.putExtra("head_select_friends", list as Serializable)
                        myActivity.startActivityForResult(intent, NewAddClueActivity.SINGLE_HEADER_QUEST)
                    }
                }
            }

            else -> {
            }
        }
        // Reached for every colType except "selectMultiple".
        setData(bean, view1, text, view)
    }

    /**
     * Binds type-4 rows, building a new nested adapter on each bind from colDefaultValue and the
     * shared list. In edit mode with saved values, the JSON is expanded: the first entry is
     * written into the bean itself, and later entries become new ClueFieldBean rows. Otherwise the
     * bean is added once. The listener set at the end keeps the shared list and the nested
     * adapter's notifications in step.
     */
    private fun showPlatFormView(holder: BaseViewHolder?, bean: ClueFieldBean) {
        if(holder != null){
            val view = holder.getView<RecyclerView>(R.id.recycler_view)
            val adapter = AddCluePlatFormAdapter()
            val colDefaultValue = bean.colDefaultValue
            adapter.setValue(colDefaultValue ?: "")
            view.adapter = adapter
            // Added only once, since a recycled view would otherwise stack dividers on each
            // rebind.
            if (view.itemDecorationCount == 0) {
                view.addItemDecoration(LineItemDecoration(context))
            }
            if (isAddClue == NewAddClueActivity.edit_clue) {
                if (bean.values.isNullOrEmpty()) {
                    if (customAddPlatFromList.size > 0) {
                        // The indexOf check keeps rebinding from adding the same bean twice.
                        if (customAddPlatFromList.indexOf(bean) < 0) {
                            customAddPlatFromList.add(bean)
                        }
                    } else {
                        customAddPlatFromList.add(bean)
                    }
                    adapter.setNewInstance(customAddPlatFromList)
                } else {
                    // A parse failure is logged and leaves list null. Nothing is added, and the
                    // nested adapter shows what the shared list already holds.
                    var list: List<AddContactParamsBean>? = null
                    try {
                        list = GsonUtil.jsonToList(
                            bean.values,
                            AddContactParamsBean::class.java
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (list != null) {
                        if (list.size > 0) {
                            // Expansion runs only while the shared list is shorter than the parsed
                            // entries. With 3 saved entries and an empty list, it adds the bean
                            // plus 2 new rows; on the next bind 3 < 3 is false, so nothing is
                            // duplicated.
                            if (customAddPlatFromList == null || customAddPlatFromList.size < list.size) {
                                for (i in 0 until list.size) {
                                    val bean1 = list[i]
                                    var plat: ClueFieldBean =
                                        ClueFieldBean(CommonUtil.getString(R.string.clue))
                                    // The first entry overwrites the bound bean's own name, id and
                                    // value.
                                    if (i == 0) {
                                        if (TextUtils.isEmpty(bean1.attrName)) {
                                            bean.values = ""
                                        } else {
                                            bean.values = bean1.attrName
                                        }
                                        try {
                                            // A non-numeric attrId is logged, and the previous
                                            // customerAttrId stays.
                                            bean.customerAttrId = bean1.attrId.toInt()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                        if (TextUtils.isEmpty(bean1.attrValue)) {
                                            bean.specialField = ""
                                        } else {
                                            bean.specialField = bean1.attrValue
                                        }
                                        plat = bean
                                    } else {
                                        // Later entries are marked with showEditType 1 and the
                                        // "socialNetworkingPlatform" colType.
                                        plat.showEditType = 1
                                        plat.colType = "socialNetworkingPlatform"
                                        if (TextUtils.isEmpty(bean1.attrName)) {
                                            plat.values = ""
                                        } else {
                                            plat.values = bean1.attrName
                                        }
                                        try {
                                            plat.customerAttrId = bean1.attrId.toInt()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        if (TextUtils.isEmpty(bean1.attrValue)) {
                                            plat.specialField = ""
                                        } else {
                                            plat.specialField = bean1.attrValue
                                        }
                                    }
                                    // For i == 0, plat is the bound bean itself.
                                    customAddPlatFromList.add(plat)
                                }
                            }
                        }
                    }
                    adapter.setNewInstance(customAddPlatFromList)
                }
            } else {
                if (customAddPlatFromList.size > 0) {
                    if (customAddPlatFromList.indexOf(bean) < 0) {
                        customAddPlatFromList.add(bean)
                    }
                } else {
                    customAddPlatFromList.add(bean)
                }
                adapter.setNewInstance(customAddPlatFromList)
            }
            // Callbacks from the nested adapter change the shared list. The range change after
            // position rebinds the rows that shifted, so their position-based state refreshes.
            adapter.setSelectPosition(object :
                AddCluePlatFormAdapter.TelSelectPositionListener {
                override fun addPlatformItem(childItem: ClueFieldBean, position: Int) {
                    if (adapter != null) {
                        // The item is appended to the end, so the position passed should be the
                        // index it lands at, the old list size.
                        customAddPlatFromList.add(childItem)
                        adapter.notifyItemInserted(position)
                        if (position != adapter.data?.size) {
                            // Counts the rows from position to the end of the nested list.
                            adapter.notifyItemRangeChanged(
                                position,
                                adapter.data!!.size - position
                            )
                        }
                    }
                }

                override fun refreshCurrentPosition(item: ClueFieldBean, position: Int) {
                    if (adapter != null) {
                        // position must be a valid index, or removeAt throws
                        // IndexOutOfBoundsException.
                        customAddPlatFromList.removeAt(position)
                        adapter.notifyItemRemoved(position)
                        if (position != adapter.data?.size) {
                            adapter.notifyItemRangeChanged(
                                position,
                                adapter.data!!.size - position
                            )
                        }
                    }
                }

                override fun selectChildPos(pos: Int) {
                    // Reports both the outer row and the index inside the nested list.
                    selectPosition?.selectPos(holder.layoutPosition, pos)
                }
            })
        }

    }

    /**
     * Returns the live shared list, not a copy, so the host sees rows added or removed in the
     * nested adapter.
     */
    fun getCustomAddPlatFormList() : List<ClueFieldBean>{
        return customAddPlatFromList
    }

    /**
     * Binds the type-102 company-name row, an auto-complete input with an optional duplicate-check
     * icon.
     */
    private fun showSearchCompanyNameView(holder: BaseViewHolder, bean: ClueFieldBean?) {
        val view = holder.getView<TextView>(R.id.tv_left)
        val etInput = holder.getView<AppCompatAutoCompleteTextView>(R.id.et_input)
        val view1 = holder.getView<ImageView>(R.id.iv_right)
        if(bean != null){
            val colMaxLength = bean.colMaxLength
            if(colMaxLength != null){
                maxLength(colMaxLength,etInput)
            }
        }
        etInput.inputTypeText()
        if (bean != null) {
            showSearchIcon(view1,bean)
            // Each binding gets its own suggestion list and server list, captured by the closures
            // below. A dropdown pick maps its position back into serverList, so both lists must
            // keep the same order; they are filled in one loop.
            if (isBusinessState){
                val mList = mutableListOf<String>()
                val serverList = mutableListOf<AssociatedCustomerData>()
                companyNameAdapter =
                    SearchCompanyNameAdapter(mList, context)
                etInput.dropDownVerticalOffset = DensityUtil.dp2px(1F)
                etInput.setAdapter(companyNameAdapter)
                etInput.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                    if(serverList.size > 0){
                        val data = serverList[position]
                        selectPosition?.updateCompanyInfo(data)
                    }
                }
                setData(bean, view, etInput, null,object :EtCallBack{
                    override fun afterTextChanged(str: String) {
                        // Every non-empty edit starts a search. Each result replaces both lists
                        // and installs a new adapter. Clearing the text does not search and leaves
                        // the old suggestions.
                        if(!TextUtils.isEmpty(str)){
                            selectPosition?.searchCompanyName(str,object :SearchCompanyName{
                                override fun resultServerList(list: MutableList<AssociatedCustomerData>) {
                                    mList.clear()
                                    serverList.clear()
                                    serverList.addAll(list)
                                    for (customerData in list){
                                        mList.add(customerData.companyName)
                                    }
                                    companyNameAdapter = SearchCompanyNameAdapter(mList, context)
                                    etInput.setAdapter(companyNameAdapter)
                                    companyNameAdapter?.notifyDataSetChanged()
                                }
                            })
                        }
                    }
                })
            }else{
                // Outside business state the row behaves as a plain text input with a no-op
                // callback.
                setData(bean, view, etInput, null,object :EtCallBack{
                    override fun afterTextChanged(str: String) {
                    }
                })
            }
        }
    }

    /**
     * An isCheckRepeat of 1 shows the search icon, whose click asks the listener to recheck this
     * bean; any other value hides the icon and clears its image. Visibility is changed only when
     * it differs.
     */
    private fun showSearchIcon(view1: ImageView, bean: ClueFieldBean){
        if (bean.isCheckRepeat == 1) {
            if (view1.visibility != View.VISIBLE) {
                view1.visibility = View.VISIBLE
            }
            view1.setImageResource(R.drawable.search_gray_icon)
            view1.setOnClickListener {
                selectPosition?.rechecking(bean)
            }
        } else {
            if (view1.visibility == View.VISIBLE) {
                view1.visibility = View.GONE
                view1.setImageResource(0)
            }
        }
    }

    /**
     * Binds type-2 rows; storageName decides the keyboard and whether email checking runs.
     */
    private fun showSmallInputItem(holder: BaseViewHolder, bean: ClueFieldBean) {
        val view = holder.getView<TextView>(R.id.tv_left)
        val view1 = holder.getView<EditText>(R.id.et_input)
        val view2 = holder.getView<ImageView>(R.id.iv_right)
        setData(bean, view, view1, null)
        if (view2 != null) {
            showSearchIcon(view2,bean)
        }
        // Cleared first, so a recycled view from an email row does not keep validating a different
        // field.
        view1.onFocusChangeListener = null
        // A null storageName leaves whatever input type the previous binding set.
        bean.storageName?.let {
            when (it) {
                "a10010" -> {
                    view1.onFocusChangeListener =
                        View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                            if (!hasFocus) {
                                // Checked only when focus leaves and a value exists. A bad format
                                // only shows a toast; the value is kept.
                                if (!TextUtils.isEmpty(bean.values)) {
                                    if (!CommonUtil.isValidEmail(bean.values)) {
                                        ToastUtils.show(R.string.please_enter_the_correct_email_format.resStr())
                                    }
                                }
                            }
                        }
                    view1.inputTypeEmail()
                }
                "a10012" -> {
                    view1.inputTypeNumber()
                }
                "a10052" -> {
                    view1.inputTypeNumber()
                }
                else -> {
                    view1.inputTypeText()
                }
            }
        }
    }

    /**
     * Opens the multi-select page with MULTI_REQUEST. typeId 999 passes specialField as the first
     * extra; others pass "". 0 takes the place of customerAttrId.
     */
    private fun toMultiNextActivity(holder: BaseViewHolder, layout1: ConstraintLayout, bean: ClueFieldBean) {
        layout1.setOnClickListener {
            selectPosition?.selectPos(holder.layoutPosition)
            val activity = context as? BaseParentActivity
            activity?.apply {
                if (bean.typeId == 999) {
                    MultiSelectPageActivity.toStartActivity(
                        this,
                        bean.specialField ?: "",
                        bean.cname,
                        bean.typeId,
                        0,
                        bean.values ?: "",
                        NewAddClueActivity.MULTI_REQUEST
                    )
                } else {
                    MultiSelectPageActivity.toStartActivity(
                        this, "",
                        bean.cname, bean.typeId, 0,
                        bean.values ?: "",
                        NewAddClueActivity.MULTI_REQUEST
                    )
                }
            }
        }
    }

    /**
     * Single-select form of toMultiNextActivity, with the same 999 rule, SINGLE_REQUEST, and the
     * bean's customerAttrId passed on.
     */
    private fun toSingleNextActivity(
        holder: BaseViewHolder,
        layout1: ConstraintLayout,
        bean: ClueFieldBean
    ) {
        layout1.setOnClickListener {
            selectPosition?.selectPos(holder.layoutPosition)
            val activity = context as? BaseParentActivity
            activity?.apply {
                if (bean.typeId == 999) {
                    SingleSelectPageActivity.toStartActivity(
                        this, bean.specialField ?: "",
                        bean.cname, bean.typeId, bean.customerAttrId, bean.values ?: "",
                        NewAddClueActivity.SINGLE_REQUEST
                    )
                } else {
                    SingleSelectPageActivity.toStartActivity(
                        this, "",
                        bean.cname, bean.typeId, bean.customerAttrId, bean.values ?: "",
                        NewAddClueActivity.SINGLE_REQUEST
                    )
                }
            }
        }
    }

    /**
     * Builds the label as s1 followed by s, both at sp_15, each with its own colour resource.
     */
    private fun toSpannable(s: String, view: TextView, s1: String) {
        val builder = SpannableBuilder.create(context)
        val sp_15 = R.dimen.sp_15
        view.text = builder.append(s1, sp_15, R.color.clo_EA4335)
            .append(s, sp_15, R.color.clo_60000000).build()
    }

    /**
     * Read at bind time, so it only affects rows bound after the call.
     */
    fun setBusinessState(isBusinessState: Boolean) {
        this.isBusinessState = isBusinessState
    }

    /**
     * Stores the mode compared with NewAddClueActivity.edit_clue when platform rows are bound.
     */
    fun setCompanyData(isAddClue: String) {
        this.isAddClue = isAddClue
    }

    /**
     * An itemType outside these five is not bound at all.
     */
    override fun convert(holder: BaseViewHolder, item: ClueFieldBean) {
        when (item.itemType) {
            1 -> {
                showClickSelectItem(holder, item)
            }

            2 -> {
                showSmallInputItem(holder, item)
            }

            3 -> {
                showBigInputItem(holder, item)
            }

            4 -> {
                showPlatFormView(holder, item)
            }
            102 ->{
                showSearchCompanyNameView(holder,item)
            }
        }
    }

    fun setSelectPosition(listener: SelectPositionListener) {
        this.selectPosition = listener
    }

    /**
     * Keeps the full field list, so company info also reaches fields not shown yet, and fills the
     * email (a10010), phone (a10012), WhatsApp (a10052) and source-way (a10020, a10056) fields
     * with the values taken from the chat. Empty values leave a field as it is.
     */
    fun setChatContent(email: String, phone: String, whatsApp: String, sourceWay: String, list: MutableList<ClueFieldBean>) {
        // Stores the reference, so a later updateCompanyInfo writes into these same beans. No
        // notify is called here, so rows already shown update only when rebound.
        allFields = list
        list.forEach {
            val value = when (it.storageName) {
                "a10010" -> email
                "a10012" -> phone
                "a10052" -> whatsApp
                "a10020", "a10056" -> sourceWay
                else -> ""
            }
            // For example, an empty phone leaves the existing value of the a10012 field as it was.
            if (value.isNotEmpty()) it.values = value
        }
    }

    /**
     * Writes the chosen company's values into the fields: the company name into the company-name
     * row (type 102), every other entry into the field whose storageName equals its key.
     */
    fun updateCompanyInfo(map: Map<String, AssociatedCustomerInfoData>) {
        (allFields ?: data).forEach {
            // Given {"businessCompany": X, "address": Y}, the type-102 row gets X and a row with
            // storageName "address" gets Y. A type-102 row reads only the company-name key,
            // whatever its storageName.
            val info = if (it.itemType == 102) map[CRM_BUSINESS_COMPANY_NAME] else map[it.storageName]
            if (info != null) it.values = info.value
        }
        // The whole list is refreshed, since any row may have changed.
        notifyDataSetChanged()
    }

    companion object {
        // Keys of the company info map, named after the crmField each value comes from
        const val CRM_BUSINESS_COMPANY_ID = "businessCompanyId"
        const val CRM_BUSINESS_COMPANY_NAME = "businessCompany"
        const val CRM_BUSINESS_COMPANY_PHONE = "customerPhone"
        const val CRM_BUSINESS_COMPANY_BUILT_DATE = "builtDate"
        const val CRM_BUSINESS_COMPANY_STATE_CODE = "stateCode"
        const val CRM_BUSINESS_COMPANY_CITY_CODE = "cityCode"
        const val CRM_BUSINESS_COMPANY_ADDRESS = "address"
    }

    /**
     * Implemented by the host. selectPos records the row (childPosition for the nested platform
     * list); rechecking runs from the search icon; searchCompanyName answers through the callback;
     * updateCompanyInfo gets the dropdown pick.
     */
    interface SelectPositionListener {
        fun selectPos(position: Int, childPosition: Int = 0)
        fun rechecking(bean: ClueFieldBean, isScanInfo: Boolean = true)

        fun searchCompanyName(text: String,callback: SearchCompanyName)
        fun updateCompanyInfo(data: AssociatedCustomerData)
    }

    /**
     * The host calls this with results; each call replaces the current suggestions.
     */
    interface SearchCompanyName{
        fun resultServerList(list: MutableList<AssociatedCustomerData>)
    }

    /**
     * Receives each text change from a bound EditText before it is stored in the bean.
     */
    interface EtCallBack{
        fun afterTextChanged(str:String)
    }

}

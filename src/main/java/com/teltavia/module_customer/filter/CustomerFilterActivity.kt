/*
 * Collects customer filter choices on one screen and returns them to the calling fragment in two
 * forms: a MongoDB-style JSON query and a serializable bean that can be shown again later. A
 * fragment opens the screen through toStart with a page id, a page name and the previous filter.
 * initIntentData reads those extras, and initView writes the previous filter back into the views
 * and copies its lists into the activity fields before wiring the listeners. Each selector row
 * opens a picker for a result, and onActivityResult stores the returned values in shared fields
 * and updates the row text. submit turns those fields and the product text into the query, sets
 * the result and finishes, while reset clears the fields and the views.
 */
package com.teltavia.module_customer.filter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.teltavia.common_core.bean.CustomerFilterBean
import com.teltavia.common_core.bean.Friend
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.bean.RegionItemBean
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.attrListToStr
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.module_customer.R
import com.teltavia.module_customer.contact.CustomerContactTransferActivity
import com.teltavia.module_customer.contact.model.CustomerContactViewModel
import com.teltavia.module_customer.countries.CountriesSelectActivity
import com.teltavia.module_customer.databinding.ActivityCustomerFilterBinding
import com.teltavia.module_customer.xunpan.MultiSelectPageActivity
import com.teltavia.module_customer.xunpan.SelectCustomerStarActivity

class CustomerFilterActivity : BaseVmDbActivity<CustomerContactViewModel, ActivityCustomerFilterBinding>() {


    companion object {
        /**
         * 点击筛选进来这个页面
         */
        fun toStart(context: BaseParentFragment, id: String = "", currentPagerName: String = "", filterItem: CustomerFilterBean? ,requestCode: Int = 100) {
            // The result comes back to the fragment's onActivityResult under requestCode, which is
            // 100 by default. filterItem may be null, in which case no earlier choices are shown.
            val intent = Intent(context.requireContext(), CustomerFilterActivity::class.java).also {
                it.putExtra("currentPagerCustomerId",id)
                it.putExtra("currentPagerName",currentPagerName)
                it.putExtra("filterItem",filterItem)
            }
            context.startActivityForResult(intent,requestCode)
        }

    }


    /**
     * Request codes 101 to 105 tell onActivityResult which picker is replying, and each selector
     * row launches its picker with its own code.
     */
    private var HEADREQUEST = 101
    private var CUSTOMER_TYPE_REQUEST = 102
    private var CUSTOMER_STAR_REQUEST = 103
    private var COUNTRY_SELECT_REQUEST = 104
    private var SIZEOFTHEREQUEST = 105



    /**
     * 选择负责人
     */
    private var headSelectFriends:MutableList<Friend>? = null
    /**
     * Holds the ids string returned by the owner picker; when it is non-empty, submit sends it
     * instead of the page's own customer id.
     */
    private var headIds:String = ""

    /**
     * 选择客户类别
     */
    private var customerTypeList:MutableList<PublicAttrBean>? = null
    private var customerTypeNames:String? = null

    /**
     * 选择客户星级
     */
    private var SelectRatingBarNumber:String = ""

    /**
     * 选择国家
     */
    private var regionItemBean:RegionItemBean? = null
    /**
     * The city level chosen together with regionItemBean; its divisionCnname and divisionCode
     * become the third segment of the location text and code.
     */
    private var cityItemType:RegionItemBean? = null
    /**
     * Holds the dash-joined codes from the country picker, which submit sends as the $regex for
     * cpCountryArea; an empty value means no location condition.
     */
    private var countryCityCode:String = ""

    /**
     * 选择规模
     */
    private var sizeOfTheTypeList:MutableList<PublicAttrBean>? = null


    /**
     *
     * 跳转过来的静态值
     */
    private var currentPagerCustomerId:String = ""
    /**
     * Holds the name of the calling page, which reset compares with the all-customer and
     * my-customer titles to restore the default id.
     */
    private var currentPagerName:String = ""
    private var filterItem:CustomerFilterBean? = null





    override fun getLayoutId(): Int = R.layout.activity_customer_filter

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        currentPagerCustomerId = intent.getStringExtra("currentPagerCustomerId")?:""
        currentPagerName = intent.getStringExtra("currentPagerName")?:""
        // A missing extra casts to null, and initView then skips setDataToView.
        filterItem = intent?.getSerializableExtra("filterItem") as CustomerFilterBean?
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Restores the rows only when the caller passed a previous filter, so a first visit starts
        // with every row empty.
        filterItem?.apply {
            setDataToView(this)
        }
        initListeners()
    }

    private fun initListeners() {
        mDataBinding?.apply {
            /**
             * 选择负责人
             */
            cvHead.setOnClickListener {
                val intent = Intent(this@CustomerFilterActivity,CustomerContactTransferActivity::class.java)
                startActivityForResult(intent,HEADREQUEST)
            }

            /**
             * 选择客户类别
             */
            cvCustomerType.setOnClickListener {
                /**
                 * 进入选择客户类别页
                 */
                val selectCustomersIdStr: String? = customerTypeList?.let { it.attrListToStr() }
                // The picker receives the current selection as the string from attrListToStr, or
                // an empty string when nothing is chosen yet, and replies under
                // CUSTOMER_TYPE_REQUEST.
                MultiSelectPageActivity.toStartActivity(this@CustomerFilterActivity,"",CommonUtil.getString(R.string.customer_type),2,0,selectCustomersIdStr ?:"",CUSTOMER_TYPE_REQUEST)
            }

            /**
             * 选择客户星级
             */
            cvCustomerStar.setOnClickListener {
                val intent = Intent(this@CustomerFilterActivity,SelectCustomerStarActivity::class.java)
                startActivityForResult(intent,CUSTOMER_STAR_REQUEST)
            }

            /**
             * 选择国家
             */
            cvCityCountry.setOnClickListener {
                val intent = Intent(this@CustomerFilterActivity,CountriesSelectActivity::class.java)
                startActivityForResult(intent,COUNTRY_SELECT_REQUEST)
            }


            /**
             * 选择规模
             */
            cvSizeOf.setOnClickListener {
                val sizeOfTheTypeListToStr: String? = sizeOfTheTypeList?.let { it.attrListToStr() }
                // Opens the same picker as the customer type row, with the size title and its own
                // request code. Both replies use the MultiSelectItemType extras, so only the
                // request code tells them apart.
                MultiSelectPageActivity.toStartActivity(this@CustomerFilterActivity,"",CommonUtil.getString(R.string.sizeOfThe),1,0,sizeOfTheTypeListToStr ?:"",SIZEOFTHEREQUEST)
            }



            /**
             *
             * 重置按钮
             */
            tvReset.setOnClickListener {
                reset()
            }
            /**
             *
             *
             * 确认按钮点击
             */
            tvOk.setOnClickListener {
                submit()
            }

        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent is ignored entirely, which leaves every earlier choice in place.
        if (data !=null){
            when {
                // The extras head_select_friends, ids and names come from the owner picker. names
                // only sets the row text, and submit later reads that text back as the bean's
                // owner display.
                requestCode == HEADREQUEST && resultCode == RESULT_OK -> {
                    headSelectFriends = data.getSerializableExtra("head_select_friends") as MutableList<Friend>
                    headIds = "${data.getStringExtra("ids")}"
                    val names: String? = data.getStringExtra("names")
                    mDataBinding?.apply {
                         cvHead.tvSelect.text = "$names"
                    }

                }
                requestCode == CUSTOMER_TYPE_REQUEST && resultCode == RESULT_OK -> {
                    customerTypeList = data.getSerializableExtra("MultiSelectItemType") as MutableList<PublicAttrBean>
                    customerTypeNames = data.getStringExtra("MultiSelectItemTypeNames")

                    mDataBinding?.apply {
                        cvCustomerType.tvSelect.text = customerTypeNames
                    }

                }
                requestCode == CUSTOMER_STAR_REQUEST && resultCode == RESULT_OK -> {
                    // The star count is kept as text and shown with the 星 suffix, so "3" shows as
                    // "3星". submit matches cpStarLevel against the same text.
                    SelectRatingBarNumber = "${data.getStringExtra("SelectRatingBarNumber")}"

                    mDataBinding?.apply {
                         cvCustomerStar.tvSelect.text = SelectRatingBarNumber + "星"
                    }

                }
                // This branch does not test resultCode, so any reply that carries data replaces
                // the location. A null region leaves both the code and the row text unchanged.
                requestCode == COUNTRY_SELECT_REQUEST -> {
                    regionItemBean = data.getSerializableExtra("SelectRegionItemType") as RegionItemBean?
                    cityItemType = data.getSerializableExtra("SelectCityItemType") as RegionItemBean?

                    regionItemBean?.apply {
                        val stringBuffer = StringBuffer()
                        val stringBufferCode = StringBuffer()
                        // The display text and the code are built in parallel with dashes. For
                        // example, region name A with code a, division B with code b and city C
                        // with code c give the text A-B-C and the code a-b-c; an empty division or
                        // city drops that segment from both.
                        if (!name.isNullOrEmpty()){
                            stringBuffer.append(this.name)
                            stringBufferCode.append(this.code)
                        }
                        if (!this.divisionCnname.isNullOrEmpty()){
                            stringBuffer.append("-").append(this.divisionCnname)
                            stringBufferCode.append("-").append(this.divisionCode)
                        }
                        if (!cityItemType?.divisionCnname.isNullOrEmpty()){
                            stringBuffer.append("-").append(cityItemType?.divisionCnname)
                            stringBufferCode.append("-").append(cityItemType?.divisionCode)
                        }

                        countryCityCode = stringBufferCode.toString()

                        mDataBinding.cvCityCountry.tvSelect.text = stringBuffer.toString()

                    }

                }

                requestCode == SIZEOFTHEREQUEST && resultCode == RESULT_OK -> {
                    // Reads the same multi-select extras as the type picker. Only the names text
                    // reaches the view, while the list drives the cpScale conditions in submit.
                    sizeOfTheTypeList = data.getSerializableExtra("MultiSelectItemType") as MutableList<PublicAttrBean>
                    val sizeofTheNames = data.getStringExtra("MultiSelectItemTypeNames")
                    mDataBinding?.apply {
                        cvSizeOf.tvSelect.text = sizeofTheNames
                    }

                }



            }

        }
    }

    /**
     * 重置
     */
    private fun reset() {
        // Clears every stored choice but does not finish; the cleared state reaches the caller
        // only when the user then presses OK.
        headSelectFriends = null
        headIds = ""
        customerTypeList?.clear()
        customerTypeList = null
        customerTypeNames = ""
        SelectRatingBarNumber = ""
        countryCityCode = ""
        regionItemBean = null
        cityItemType = null
        sizeOfTheTypeList?.clear()
        sizeOfTheTypeList = null


        // Restores the page's default owner: the all-customer page goes back to no id, the
        // my-customer page to the signed-in user's id, and any other page keeps its current id. If
        // no user info is present, the id also stays as it was.
        when(currentPagerName){
            CommonUtil.getString(R.string.home_all_customer) ->{
                currentPagerCustomerId = ""
            }

            CommonUtil.getString(R.string.home_my_customer) ->{
                val userInfo = MarketingUserManager.getInstance().getUserInfo()
                if (userInfo != null) {
                    currentPagerCustomerId = userInfo.userId
                }
            }

        }

        /**
         * 清空view
         */

        mDataBinding?.apply {
            // The product text is cleared here as well, since submit reads it straight from the
            // view rather than from a field.
            cvHead.tvSelect.text = ""
            cvCustomerType.tvSelect.text = ""
            cvCustomerStar.tvSelect.text = ""
            cvCityCountry.tvSelect.text = ""
            cvProduct.et_input.setText("")
            cvSizeOf.tvSelect.text = ""
        }


    }

    /**
     * 筛选条件赋值给view
     */
    private fun setDataToView(filterItem:CustomerFilterBean) {
        filterItem?.apply {

            // One buffer serves both list rows and is emptied before each, so customer type names
            // cannot carry over into the size row.
            val stringBuffer = StringBuffer()
            /**
             * 所属责任人回显
             */
            mDataBinding.apply {
                // Shows the owner only from the saved display text; headIds and headSelectFriends
                // are not restored, so submit falls back to currentPagerCustomerId unless an owner
                // is picked again.
                cvHead.tvSelect.text = currentPagerCustomerNames

                /**
                 * 客户类别回显
                 */
                customerTypeList?.apply {
                    //回显
                    stringBuffer.delete(0,stringBuffer.length)
                    // Joins attrName values with commas, so a list of X and Y shows X,Y. An empty
                    // list gives a size of -1, an empty range and an empty row.
                    val size = this.size-1
                    for (i in 0..size) {
                        if (stringBuffer.isNotEmpty()){
                            stringBuffer.append(",")
                        }
                        stringBuffer.append(this[i].attrName)
                    }

                    cvCustomerType.tvSelect.text = stringBuffer.toString()
                }

                /**
                 * 客户星级回显
                 */
                cvCustomerStar.tvSelect.text = if (selectRatingBarNumber.isNullOrEmpty()){
                    ""
                }else{
                    selectRatingBarNumber + "星"
                }

                /**
                 * 选择国家
                 */
                cvCityCountry.tvSelect.text = countryCityName

                /**
                 * 主营产品
                 */
                cvProduct.et_input.setText(mainProduct)

                /**
                 * 客户规模
                 */
                sizeOfTheTypeList?.apply {
                    stringBuffer.delete(0,stringBuffer.length)
                    val size = this.size-1
                    for (i in 0..size) {
                        if (stringBuffer.isNotEmpty()){
                            stringBuffer.append(",")
                        }
                        stringBuffer.append(this[i].attrName)

                    }

                    cvSizeOf.tvSelect.text = stringBuffer.toString()
                }


                // Copies the saved values into the activity fields, so pressing OK without changes
                // rebuilds the same conditions.
                this@CustomerFilterActivity.customerTypeList = customerTypeList
                this@CustomerFilterActivity.SelectRatingBarNumber = selectRatingBarNumber
                this@CustomerFilterActivity.countryCityCode = countryCityCode
                this@CustomerFilterActivity.regionItemBean = regionItemBean
                this@CustomerFilterActivity.sizeOfTheTypeList = sizeOfTheTypeList


            }



        }
    }

    /**
     * 构造条件
     */
    private fun submit() {

        // Each chosen criterion adds one object to the $and list. For example, types X and Y with
        // star 3 give
        // {"$and":[{"$or":[{"cpClientType":{"$eq":"X"}},{"cpClientType":{"$eq":"Y"}}]},{"cpStarLevel":{"$eq":"3"}}]}.
        val conditionMap = ArrayMap<String,Any>()
        val jsonObjectList = ArrayList<Map<String,Any>>()

        //客户类别
        if (customerTypeList!=null){
            // A list that is non-null but empty still adds an $or with no entries.
            val customTypeMap = ArrayMap<String,Any>()
            val customerTypeList1 = ArrayList<Map<String,Any>>()
            customerTypeList?.apply {
                for (i in this.indices) {
                    val customerTypeMap = ArrayMap<String,Any>()
                    val customerTypeEq = ArrayMap<String,Any>()
                    customerTypeEq.put("\$eq",this[i].attrName)
                    customerTypeMap.put("cpClientType",customerTypeEq)
                    customerTypeList1.add(customerTypeMap)
                }
            }
            customTypeMap.put("\$or",customerTypeList1)
            jsonObjectList.add(customTypeMap)
        }

        //客户星级
        if (!TextUtils.isEmpty(SelectRatingBarNumber)){
            val selectRatingBarNumberMap = ArrayMap<String,Any>()
            val selectRatingBarNumberItemMap = ArrayMap<String,Any>()
            selectRatingBarNumberItemMap.put("\$eq", SelectRatingBarNumber.ifEmpty { "0" })
            selectRatingBarNumberMap.put("cpStarLevel", selectRatingBarNumberItemMap)
            jsonObjectList.add(selectRatingBarNumberMap)
        }

        //国家
        if (!TextUtils.isEmpty(countryCityCode)){
            // The joined code is sent as-is as a $regex, so any stored area that contains it also
            // matches; the code a-b matches a-b-c as well.
            val cityCountryMap = ArrayMap<String,Any>()
            val cityCountryItemMap = ArrayMap<String,Any>()
            cityCountryItemMap.put("\$regex", countryCityCode.ifEmpty { "" })
            cityCountryMap.put("cpCountryArea", cityCountryItemMap)
            jsonObjectList.add(cityCountryMap)
        }


        // 主营产品
        val regexMainProTmp: String = mDataBinding.cvProduct.et_input.text.toString().trim()
        if (!TextUtils.isEmpty(regexMainProTmp)){
            val regexMainProMap = ArrayMap<String, Any>()
            val mainProductItemMap = ArrayMap<String,Any>()
            mainProductItemMap.put("\$regex", regexMainProTmp)
            regexMainProMap.put("cpMainProduct", mainProductItemMap)
            jsonObjectList.add(regexMainProMap)
        }


        //客户规模
        if (sizeOfTheTypeList!=null){
            val sizeOfTheTypeMap = ArrayMap<String,Any>()
            val sizeOfTheTypeList1 = ArrayList<Map<String,Any>>()
            sizeOfTheTypeList?.apply {
                for (i in this.indices) {
                    val sizeOfTheTypeItemMap = ArrayMap<String,Any>()
                    val sizeOfTheTypeEq = ArrayMap<String,Any>()
                    sizeOfTheTypeEq.put("\$eq",this[i].attrName)
                    sizeOfTheTypeItemMap.put("cpScale",sizeOfTheTypeEq)
                    sizeOfTheTypeList1.add(sizeOfTheTypeItemMap)
                }
            }
            sizeOfTheTypeMap.put("\$or",sizeOfTheTypeList1)
            jsonObjectList.add(sizeOfTheTypeMap)
        }


        // With no criteria the JSON stays an empty string instead of an empty $and, so the caller
        // receives no filter.
        var filterMapToJson = ""
        if (jsonObjectList.size > 0){
            conditionMap.put("\$and",jsonObjectList)

            filterMapToJson = GsonUtil.GsonString(conditionMap)
        }





        // A picked owner's ids replace the page id; otherwise the id the page passed in, or the
        // one reset restored, is returned.
        currentPagerCustomerId = if (headIds.isNotEmpty()){
            headIds
        }else{
            currentPagerCustomerId
        }

        val intent = Intent().apply {
            /**
             * 实现筛选功能字符串 mongodb 查询带拼接成的字符串
             */
            putExtra("filterMapToJson",filterMapToJson)
            putExtra("currentPagerCustomerId",currentPagerCustomerId)

            /**
             * 筛选条件,回显时使用的，
             */
            val selectHeads: String = mDataBinding.cvHead.tvSelect.text.toString().trim()
            // The bean is built from the current fields and the row texts, so the caller can hand
            // it back through toStart next time and setDataToView can show it again.
            val customerFilterBean = CustomerFilterBean(selectHeads)
            customerFilterBean.apply {
                customerTypeList = this@CustomerFilterActivity.customerTypeList
                selectRatingBarNumber = SelectRatingBarNumber
                regionItemBean = this@CustomerFilterActivity.regionItemBean
                cityItemType = this@CustomerFilterActivity.cityItemType
                countryCityCode = this@CustomerFilterActivity.countryCityCode
                //选择国家后的名字
                countryCityName = mDataBinding.cvCityCountry.tvSelect.text.toString().trim()
                mainProduct = regexMainProTmp
                sizeOfTheTypeList = this@CustomerFilterActivity.sizeOfTheTypeList
            }
            putExtra("filterItem",customerFilterBean)
        }
        // Returns RESULT_OK to the caller, which reads the extras filterMapToJson,
        // currentPagerCustomerId and filterItem.
        setResult(RESULT_OK,intent)
        finish()


    }

}

/*
 * Exposes customer and contact operations to the UI: each public request method passes its
 * parameters to the CustomerContactRepository (mRepository), and the result lands in one of the
 * observable fields above. Two request styles are used. The share, transfer, personnel and search
 * calls run under initiateRequest with loadState and assign the repository's ServiceData to a
 * MutableLiveData themselves. The later calls run under initRequest and hand a StateLiveData to
 * the repository, which fills it. Several methods write the same field, so an observer sees only
 * the last completed call, and getQuickData builds search suggestion rows locally without any
 * request.
 */
package com.teltavia.module_customer.contact.model

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.AssociatedCustomerData
import com.teltavia.common_core.bean.CompanyRecheckingData
import com.teltavia.common_core.bean.Friend
import com.teltavia.common_core.bean.MarketingMenuData
import com.teltavia.common_core.bean.SearchCustomerBean
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.baseViewmodel.initiateRequest
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.module_customer.R
import com.teltavia.module_customer.contact.repository.CustomerContactRepository

/**
 *    客户及通讯录的Viewmodel
 */
class CustomerContactViewModel : BaseViewModel<CustomerContactRepository>() {

    /**
     * 客户管理搜索返回结果
     */
    val searchCustomerBean: MutableLiveData<ServiceData<List<SearchCustomerBean>>>? =
        MutableLiveData()

    /**
     * 获取客户所有员工
     */
    val customerSalesBean: MutableLiveData<ServiceData<List<Friend>>>? = MutableLiveData()

    /**
     * 客户转让，共享
     */
    val shareAndTransferStatus: MutableLiveData<ServiceData<Any>>? = MutableLiveData()

    /**
     * 获取企业用户头像
     */
    val getHeadsUserInfo: StateLiveData<List<Friend>> = StateLiveData()

    /*公司查重结果*/
    val getCompanyRecheckingData: StateLiveData<List<CompanyRecheckingData>> = StateLiveData()
    /*查询是否具有客户跟进人权限*/
    val getHaveAuthorityByCompanyIdData: StateLiveData<String> = StateLiveData()
    /*查询是否具有线索跟进人权限*/
    val getHaveAuthorityByClueIdData: StateLiveData<String> = StateLiveData()
    /*获取菜单Menu*/
    val getMenuData: StateLiveData<MarketingMenuData> = StateLiveData()
    /*查询所有companyName*/
    val selectCompanyByNameData: StateLiveData<BaseList<AssociatedCustomerData>> = StateLiveData()

    /**
     * Resolves a string resource through CommonUtil; in this class only getQuickData uses it.
     */
    private fun getStr(resId: Int): String {
        return CommonUtil.getString(resId)
    }

    /**
     * 客户共享
     */
    fun getCustomerShare(paramsMap: Map<String, Any>) {
        initiateRequest(
            {
                // Customer share, clue transfer and customer transfer all assign this one field,
                // so observers cannot tell which of the three calls produced a given result; the
                // last reply to arrive wins.
                shareAndTransferStatus?.value = mRepository.getCustomerShare(paramsMap)
            },
            loadState
        )
    }

    /**
     * 获取转让线索
     */
    fun getClueTransfer(paramsMap: Map<String, Any>) {
        initiateRequest(
            {
                shareAndTransferStatus?.value = mRepository.getClueTransfer(paramsMap)
            },
            loadState
        )
    }

    /**
     * 客户转让
     */
    fun getCustomerTransfer(paramsMap: Map<String, Any>) {
        initiateRequest(
            {
                shareAndTransferStatus?.value = mRepository.getCustomerTransfer(paramsMap)
            },
            loadState
        )
    }

    /**
     * 获取所有人员
     */
    fun getPersonnelList(paramsMap: Map<String, String>) {
        initiateRequest(
            {
                // Writes the same customerSalesBean as getCustomerSalesList, so the two lists
                // overwrite each other.
                customerSalesBean?.value = mRepository.getSchoolPersonnel(paramsMap)
            },
            loadState
        )
    }


    /**
     * 获取客户共享和转让管理，客户关联员工人员
     */
    fun getCustomerSalesList(paramsMap: Map<String, String>) {
        initiateRequest(
            {
                customerSalesBean?.value = mRepository.getCustomerSalesList(paramsMap)
            },
            loadState
        )
    }

    /**
     * 联系人搜索关键词条件
     */
    fun searchCustomer(searchContent: String, pageNumber: String, PageSize: String) {
        initiateRequest(
            {
                // Keys are sent exactly as written, including the capitalised PageSize and the
                // fixed form-data entry; searchCustomer("abc", "1", "20") sends searchContent=abc,
                // pageNumber=1, PageSize=20, form-data=form-data.
                val map = ArrayMap<String, String>()
                map["searchContent"] = searchContent
                map["pageNumber"] = pageNumber
                map["PageSize"] = PageSize
                map["form-data"] = "form-data"
                searchCustomerBean?.value = mRepository.searchCustomer(map)
            },
            loadState
        )
    }


    /**
     * One suggestion row: fullName is the text shown, name keeps the raw query unchanged.
     */
    data class QuickEntity(var fullName: String, var name: CharSequence)

    /**
     * Returns ten rows in a fixed order, one per searchable field, each with fullName set to that
     * field's localized prefix followed by str and name set to str. For example, str "abc" yields
     * ten rows whose name is "abc". An empty str still yields ten rows, each showing only its
     * prefix.
     */
    fun getQuickData(str: CharSequence): MutableList<QuickEntity> {
        val data: ArrayList<QuickEntity> = ArrayList()
        data.add(QuickEntity(getStr(R.string.search_customer_name_contains) + str, str))
        data.add(QuickEntity(getStr(R.string.search_location_contains) + str, str))
        data.add(QuickEntity(getStr(R.string.search_customer_type_contains) + str, str))
        data.add(QuickEntity(getStr(R.string.search_customer_jc_contains) + str, str))
        data.add(QuickEntity(getStr(R.string.search_contact_address_contains) + str, str))
        data.add(QuickEntity(getStr(R.string.search_home_page_contains) + str, str))
        data.add(QuickEntity(getStr(R.string.search_landline_contains) + str, str))
        data.add(QuickEntity(getStr(R.string.search_main_product_contains) + str, str))
        data.add(QuickEntity(getStr(R.string.search_customer_note_contains) + str, str))
        data.add(QuickEntity(getStr(R.string.search_fax_contains) + str, str))
        return data
    }

    /**
     * 获取企业用户头像
     */
    fun getUsersMsgForApp() {
        initRequest {
            // From here on the repository receives the StateLiveData and fills it itself, and no
            // loadState is passed.
            mRepository.getUsersMsgForApp(getHeadsUserInfo)
        }
    }

    /*公司查重*/
    fun searchCompanyRechecking(paramsMap: Map<String, String>) {
        initRequest {
            mRepository.searchCompanyListForCrm(getCompanyRecheckingData, paramsMap)
        }
    }

    /*查询是否具有客户跟进人权限*/
    fun isHaveAuthorityByCompanyId(paramsMap: Map<String, String>) {
        initRequest {
            // The company check and the clue check each fill their own String holder, so both can
            // be pending at the same time without overwriting each other.
            mRepository.isHaveAuthorityByCompanyId(getHaveAuthorityByCompanyIdData, paramsMap)
        }
    }

    /*查询是否具有线索跟进人权限*/
    fun isHaveAuthorityByClueId(paramsMap: Map<String, Any>) {
        initRequest {
            mRepository.isHaveAuthorityByClueId(getHaveAuthorityByClueIdData, paramsMap)
        }
    }

    /*获取菜单Menu*/
    fun getMenu() {
        initRequest {
            mRepository.getMenu(getMenuData)
        }
    }

    /*查询所有companyName*/
    fun selectCompanyByName(paramsMap: Map<String, String>) {
        initRequest {
            // The result is a paged BaseList of AssociatedCustomerData for the given name
            // parameters.
            mRepository.selectCompanyByName(selectCompanyByNameData, paramsMap)
        }
    }

}

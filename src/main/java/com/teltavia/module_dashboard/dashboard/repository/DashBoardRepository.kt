/*
 * Fetches data from a remote API in two styles. Most lookups hand the service call to the
 * inherited executeResp together with a caller-supplied StateLiveData, so the suspend function
 * returns nothing and the outcome reaches observers through that live data. The distribution,
 * funnel, report, leaderboard and follow-up calls instead return the service response directly,
 * leaving all handling to the caller.
 */
package com.teltavia.module_dashboard.dashboard.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.FocusOnInquiryData
import com.teltavia.common_core.bean.HeadUserInfo
import com.teltavia.common_core.bean.PerformanceCompletionData
import com.teltavia.common_core.bean.PersonResItem
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.bean.SelectDepartmentData
import com.teltavia.common_core.bean.WhatsAppStatementsData
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

class DashBoardRepository(
    var loadBaseState: MutableLiveData<BaseState>,
) : ApiRepository() {
    /** Api接口 */
    suspend fun getPublicAttrData(loadResultActi: StateLiveData<List<PublicAttrBean>>, attrType: Int) {
        executeResp(loadResultActi) {
            // Only attrType varies between calls; the second argument is always the fixed text
            // "form-data".
            apiService.getPublicAttrData(attrType, "form-data")
        }
    }

    suspend fun getWorkbenchOrganization(loadResultActi: StateLiveData<List<SelectDepartmentData>>, map: Map<String, String>) {
        // The query map here holds String values, whereas the direct-return calls below take
        // Map<String, Any>.
        executeResp(loadResultActi) {
            apiService.getWorkbenchOrganization(map)
        }
    }

    suspend fun getStaffResourceStat(loadResultActi: StateLiveData<BaseList<PersonResItem>>, map: Map<String, String>) {
        executeResp(loadResultActi) {
            apiService.getStaffResourceStat(map)
        }
    }

    suspend fun getInquiryMarker(loadResultActi: StateLiveData<BaseList<FocusOnInquiryData>>, map: Map<String, String>) {
        executeResp(loadResultActi) {
            apiService.getInquiryMarker(map)
        }
    }

    suspend fun getPerformanceTargetsNew(loadResultActi: StateLiveData<BaseList<PerformanceCompletionData>>, map: Map<String, String>) {
        executeResp(loadResultActi) {
            apiService.getPerformanceTargetsNew(map)
        }
    }

    /**
     * These six calls return the service result as is, so whatever the call returns or throws goes
     * straight to the caller's coroutine.
     */
    suspend fun getClueDistribution(map: Map<String, Any>) = apiService.getClueDistribution(map)

    suspend fun getInquiryDistribution(map: Map<String, Any>) = apiService.getInquiryDistribution(map)

    suspend fun getClueInquiryConversionFunnel(map: Map<String, Any>) = apiService.getClueInquiryConversionFunnel(map)

    suspend fun getBriefReport(map: Map<String, Any>) = apiService.getBriefReport(map)

    suspend fun getLeaderboardList(map: Map<String, Any>) = apiService.getLeaderboardList(map)

    suspend fun getCustomerFollowupOverview(map: Map<String, Any>) = apiService.getCustomerFollowupOverview(map)

    suspend fun getUsersMsgForApp(loadResultActi: StateLiveData<List<HeadUserInfo>>) {
        executeResp(loadResultActi) {
            // Takes no query map; the caller only supplies the live data to fill.
            apiService.getUsersMsgForApp()
        }
    }

    /** HK Api接口 */
    suspend fun getWhatsAppStatements(loadResultActi: StateLiveData<WhatsAppStatementsData>, map: Map<String, String>) {
        executeResp(loadResultActi) {
            // Goes through apiServiceHK, a separate service from the apiService used by every
            // other method here.
            apiServiceHK.getWhatsAppStatements(map)
        }
    }
}

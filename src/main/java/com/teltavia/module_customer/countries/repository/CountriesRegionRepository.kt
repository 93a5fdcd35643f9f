/*
 * Wraps two suspending API calls that fetch country data and a region list by id, each passing the
 * id to the service from ApiRepository's getApiService and returning its response.
 */
package com.teltavia.module_customer.countries.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.CountriesBean
import com.teltavia.common_core.bean.RegionItemBean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository

class CountriesRegionRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {
    /**
     * Returns the service's nullable ServiceData unchanged, so callers must handle null
     * themselves.
     */
    suspend fun getCountriesData(id:String): ServiceData<CountriesBean>? {
        return getApiService().getCountriesData(id)
    }
    /**
     * Works the same way, but the wrapped payload is a list of regions.
     */
    suspend fun getRegionData(id:String): ServiceData<List<RegionItemBean>>? {
        return getApiService().getRegionData(id)
    }
}

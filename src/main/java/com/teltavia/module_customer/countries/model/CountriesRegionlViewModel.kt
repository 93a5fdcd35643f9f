/*
 * This view model holds one LiveData each for countries, regions and cities, and each one is
 * filled with a ServiceData response from the repository. Each getter runs its repository call
 * through initiateRequest with the shared loadState and assigns the result to its LiveData, which
 * notifies observers such as the region screen.
 */
package com.teltavia.module_customer.countries.model

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.CountriesBean
import com.teltavia.common_core.bean.RegionItemBean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initiateRequest
import com.teltavia.module_customer.countries.repository.CountriesRegionRepository

class CountriesRegionlViewModel : BaseViewModel<CountriesRegionRepository>() {
    val countries: MutableLiveData<ServiceData<CountriesBean>> = MutableLiveData();
    val regionList: MutableLiveData<ServiceData<List<RegionItemBean>>> =
        MutableLiveData();
    val cityList: MutableLiveData<ServiceData<List<RegionItemBean>>> = MutableLiveData();

    fun getCountriesData(countryName: String) {
        initiateRequest({
            countries.value = mRepository.getCountriesData(countryName)
        }, loadState)
    }

    fun getRegionData(code: String) {
        initiateRequest({
            regionList.value = mRepository.getRegionData(code)
        }, loadState)
    }

    /**
     * Cities use the same repository getRegionData call as regions, with a compound code such as
     * "86-44". Only the LiveData that receives the result differs, so observers can tell region
     * replies from city replies.
     */
    fun getCityData(code: String) {
        initiateRequest({
            cityList.value = mRepository.getRegionData(code)
        }, loadState)
    }
}

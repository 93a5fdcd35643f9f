/*
 * Thin network layer for the email file library and sharing screens. Each suspend method runs one
 * apiService call through the inherited executeResp, which delivers the response into the
 * StateLiveData the caller passes in. Callers observe that LiveData for results instead of getting
 * a return value.
 */
package com.teltavia.module_me.email.repository

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.EmailDatabaseFileButtonItem
import com.teltavia.common_core.bean.EmailDatabaseFileItem
import com.teltavia.common_core.bean.EmailFileLibResultItem
import com.teltavia.common_core.bean.IntelligentMaterialsResultItem
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

/**
 * loadBaseState is kept as a public property; no method shown here reads it.
 */
class EmailDataBaseRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {


    suspend fun addFileLib(
        data: StateLiveData<List<EmailFileLibResultItem?>>,
        params: Map<String, String>
    ) {
        this.executeResp(data) { apiService.addFileLib(params) }
    }

    suspend fun addIntelligentMaterials(
        data: StateLiveData<List<IntelligentMaterialsResultItem?>>,
        params: Map<String, String>
    ) {
        // Forwards params to the mailAddCloudShare endpoint.
        this.executeResp(data) { apiService.mailAddCloudShare(params) }
    }

    suspend fun getAllFiles(
        data: StateLiveData<MutableList<EmailDatabaseFileItem>>,
        params: Map<String, String>
    ) {
        this.executeResp(data) {
            apiService.getAllFiles(params)
        }
    }

    suspend fun getFileButtonData(data: StateLiveData<MutableList<EmailDatabaseFileButtonItem>>) {
        this.executeResp(data) {
            // This request sends an empty parameter map.
            val map = ArrayMap<String, Any>()
            apiService.getFileButtonData(map) }
    }
}

/*
 * Requests department contacts as email recipients: getDeptContact calls the api service and
 * passes that call, together with the caller's StateLiveData, to executeResp from ApiRepository.
 */
package com.teltavia.module_me.department.repository

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

class HeadDepartmentRepository(
    var loadBaseState: MutableLiveData<BaseState>
) : ApiRepository() {

    suspend fun getDeptContact(data: StateLiveData<List<EmailRecipientData>>) {
        executeResp(
            data,
            block = {
                apiService.getDeptContact(
                    ArrayMap<String, Any>()
                )
            }
        )
    }

}

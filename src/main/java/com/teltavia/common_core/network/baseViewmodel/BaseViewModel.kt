/*
 * Gives each ViewModel a shared loadState LiveData and a lazily built repository of its generic
 * type, created by reflection with that LiveData so the repository can report load states.
 */
package com.teltavia.common_core.network.baseViewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.network.repository.BaseRepository

open class BaseViewModel<T : BaseRepository> : ViewModel() {

    val loadState: MutableLiveData<BaseState> by lazy { MutableLiveData<BaseState>() }

    //通过反射创建泛型对应的Repository, 并传入loadState
    val mRepository: T by lazy {
        // Needs a public constructor taking exactly one MutableLiveData, or this throws when
        // mRepository is first read.
        CommonUtil
            .getClass<T>(this)
            .getDeclaredConstructor(MutableLiveData::class.java)
            .newInstance(loadState) as T
    }

    override fun onCleared() {
        super.onCleared()
        // If mRepository was never read, this first access builds it only to unsubscribe it; any
        // exception is printed and ignored.
        try {
            mRepository.unSubscribe()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

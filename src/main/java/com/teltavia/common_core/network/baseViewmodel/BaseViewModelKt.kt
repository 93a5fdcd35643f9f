/*
 * Fetches ViewModels through ViewModelProvider, scoped to an activity, a fragment, or a fragment's
 * host activity so that fragments of one activity share an instance; requireActivity throws when
 * the fragment is detached.
 */
@file:JvmName("BaseViewModelKt")

package com.teltavia.common_core.network.baseViewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

fun <T : ViewModel> AppCompatActivity.getViewModel(clazz: Class<T>): T {
    return ViewModelProvider(this).get(clazz)
}

fun <T : ViewModel> Fragment.getViewModelOfActivity(clazz: Class<T>): T {
    return ViewModelProvider(requireActivity()).get(clazz)
}

fun <T : ViewModel> Fragment.getViewModel(clazz: Class<T>): T {
    return ViewModelProvider(this).get(clazz)
}

/*
 * Passes a loaded page of chat messages to WhatsAppImPageLoader and runs its suspend load inside
 * the view model's onMainThread block; a null bean is handed on unchanged.
 */
package com.teltavia.module_chat.fragment

import com.teltavia.common_core.bean.WhatsAppImBean
import com.teltavia.common_core.network.baseViewmodel.onMainThread

class ImBeanLoadHandler(private val fragment: WhatsAppChatFragment) : (WhatsAppImBean?) -> Unit {

    override fun invoke(bean: WhatsAppImBean?) {
        handleImBean(bean)
    }

    private fun handleImBean(bean: WhatsAppImBean?) {
        fragment.mViewModel.onMainThread {
            WhatsAppImPageLoader(fragment, bean).load()
        }
    }
}

/*
 * Passes a located-message page to WhatsAppImSyncTask and runs its suspend sync inside the view
 * model's onMainThread block; a null bean is handed on unchanged.
 */
package com.teltavia.module_chat.fragment

import com.teltavia.common_core.bean.WhatsAppImBean
import com.teltavia.common_core.network.baseViewmodel.onMainThread

class ImBeanSyncHandler(private val fragment: WhatsAppChatFragment) : (WhatsAppImBean?) -> Unit {

    override fun invoke(bean: WhatsAppImBean?) {
        handleImBean(bean)
    }

    private fun handleImBean(bean: WhatsAppImBean?) {
        fragment.mViewModel.onMainThread {
            WhatsAppImSyncTask(fragment, bean).sync()
        }
    }
}

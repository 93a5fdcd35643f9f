/*
 * Reads the channel from DeviceInfoUtil for the application once, caches it, then returns it.
 */
package com.teltavia.common_core.utils

import com.teltavia.common_core.ui.BaseApplication

class ChannelUtils {
    companion object {
        private val currentChannel by lazy { DeviceInfoUtil.getChannel(BaseApplication.instance) }

        fun getChannel(): String {
            return currentChannel
        }
    }
}

/*
 * A picture download record keyed by URL. Only url counts in equality, and localMedia stays null
 * until it is assigned.
 */
package com.teltavia.common_core.network.download

import com.luck.picture.lib.entity.LocalMedia

data class DownLoadPic(var url:String) {
     var localMedia: LocalMedia? = null
     var curPercentProgress = 0f
     var isLocal = false
     var downloadStatus = DownloadStatus.IDLE
}

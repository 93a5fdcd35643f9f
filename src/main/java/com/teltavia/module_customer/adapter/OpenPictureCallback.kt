/*
 * Receives the pictures chosen in the picture selector and stores them in a CustomerFieldBean. It
 * records them as a semicolon-joined path string, as the LocalMedia list, and as the path list
 * shown in the grid adapter that the shared Ref holds.
 */
package com.teltavia.module_customer.adapter

import android.text.TextUtils
import com.luck.picture.lib.entity.LocalMedia
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.utils.PictureSelectorManager
import com.teltavia.common_core.widget.addpicture.GridImageAdapter
import kotlin.jvm.internal.Ref

class OpenPictureCallback(private val item: CustomerFieldBean, private val mAdapter: Ref.ObjectRef<GridImageAdapter>) :
    PictureSelectorManager.SelectPicCallBack {
    override fun resultPicList(result: List<LocalMedia>) {
        val itemPicturePaths = arrayListOf<String>()
        val picSb = StringBuffer()
        result.forEachIndexed { index, localMedia ->
            if (!TextUtils.isEmpty(localMedia.compressPath)) {
                itemPicturePaths.add(localMedia.compressPath)
                picSb.append(localMedia.compressPath)
            } else {
                itemPicturePaths.add(localMedia.realPath)
                picSb.append(localMedia.realPath)
            }

            // The separator goes only between entries: three pictures give "a;b;c" with two
            // semicolons, and an empty result gives an empty string.
            if (index < result.size - 1) {
                picSb.append(";")
            }
        }
        item.values = picSb.toString()
        item.customToServer = picSb.toString()
        item.pictureList = result.toMutableList()
        // The grid is refreshed only when the Ref already holds an adapter; otherwise only the
        // bean changes.
        mAdapter.element?.setNewInstance(itemPicturePaths)
    }
}

/*
 * Handles the picture grid of a field: previewing a tapped picture, opening the selector, and
 * deleting pictures. openPicture first rebuilds item.pictureList so that it matches the paths now
 * shown in the grid. deleteItem rewrites the bean's path string and media list so they match what
 * remains.
 */
package com.teltavia.module_customer.adapter

import android.view.View
import com.luck.picture.lib.entity.LocalMedia
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.utils.PictureSelectorManager
import com.teltavia.common_core.widget.addpicture.GridImageAdapter
import com.teltavia.common_im.chatroom.util.preImageView
import kotlin.jvm.internal.Ref

class ShowAddPictureItemListener(
    private val mAdapter: Ref.ObjectRef<GridImageAdapter>,
    private val adapter: NewAddCustomerAdapter,
    private val item: CustomerFieldBean
) :
    GridImageAdapter.OnItemClickListener {
    override fun onItemClick(v: View?, position: Int) {
        val realPaths = mAdapter.element?.data
        if (realPaths != null) {
            // Previews the tapped path and passes the whole list so the other pictures can be
            // browsed too.
            preImageView(adapter.context, realPaths[position], realPaths)
        }
    }

    override fun openPicture() {
        val realPaths = mAdapter.element?.data
        ///为空清空图片路径
        if (realPaths != null && realPaths.size == 0) {
            item.pictureList = arrayListOf()
        } else {
            val mediaList = mutableListOf<LocalMedia>()
            val localList = mutableListOf<String>()
            // The real paths are collected in pictureList order, so an index found here maps back
            // to the same LocalMedia.
            item.pictureList?.forEach {
                localList.add(it.realPath)
            }
            realPaths?.forEach {
                ////说明查找到相同的数据
                val indexOf = localList.indexOf(it)
                // A path that is already known reuses its LocalMedia; a new path gets a fresh
                // LocalMedia whose real and compressed paths are both that path.
                if (indexOf >= 0) {
                    item.pictureList?.get(indexOf)?.let { it1 -> mediaList.add(it1) }
                } else {
                    mediaList.add(LocalMedia().apply {
                        realPath = it
                        compressPath = it
                    })
                }
            }
            item.pictureList = mediaList
        }
        // The selector opens with the rebuilt list preselected, and its result returns through
        // OpenPictureCallback to the same item and grid.
        PictureSelectorManager.getInstance()
            .pictureSelect(adapter.context, item.pictureList, OpenPictureCallback(item, mAdapter), 5, false)
    }

    override fun deleteItem(realPaths: ArrayList<String>?) {
        val picSb = StringBuffer()
        // The remaining paths are joined with semicolons between them, and a null list leaves an
        // empty string.
        realPaths?.forEachIndexed { index, s ->
            picSb.append(s)
            if (index < realPaths.size - 1) {
                picSb.append(";")
            }
        }
        item.customToServer = picSb.toString()
        item.values = picSb.toString()
        val mediaList = mutableListOf<LocalMedia>()
        // Only media whose realPath is still in the remaining paths are kept; with a null list,
        // none are kept.
        item.pictureList?.forEach {
            realPaths?.let { localNewList ->
                if (localNewList.contains(it.realPath)) {
                    mediaList.add(it)
                }
            }
        }
        item.pictureList = mediaList
    }
}

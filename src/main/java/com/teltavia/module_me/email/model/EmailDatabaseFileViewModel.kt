/*
 * Builds and holds the selection state for picking email attachment files from a file tree, then
 * turns the chosen files into request parameters. Screens store the tree through listSaveLocal;
 * showSelectPersonal and selectAllParentList change selection flags in that stored tree, and
 * recordSelectNum walks it to rebuild the selected-file list and count. isFileLibParams,
 * isFileLibClickItemParams and getIntelligentMaterialsParams read that list, assign each item an
 * upload key and content URL, and return a map of JSON. The map goes to addFileLib or
 * addIntelligentMaterials, whose results arrive through the StateLiveData fields.
 */
package com.teltavia.module_me.email.model

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.CHOOSE_ALL
import com.teltavia.common_core.bean.CHOOSE_NONE
import com.teltavia.common_core.bean.CHOOSE_PART
import com.teltavia.common_core.bean.EmailDatabaseFileButtonItem
import com.teltavia.common_core.bean.EmailDatabaseFileItem
import com.teltavia.common_core.bean.EmailFileLibItem
import com.teltavia.common_core.bean.EmailFileLibResultItem
import com.teltavia.common_core.bean.IntelligentMaterialsItem
import com.teltavia.common_core.bean.IntelligentMaterialsResultItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.api.ApiHost
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.common_core.pdf.WpsUtil
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_me.R
import com.teltavia.module_me.email.databasefile.SelectEmailDatabaseFileActivity
import com.teltavia.module_me.email.repository.EmailDataBaseRepository

/**
 * Holds the stored tree in topSelectPosition, so anything that reads localList needs listSaveLocal
 * to have run first, or the !! throws a NullPointerException.
 */
class EmailDatabaseFileViewModel : BaseViewModel<EmailDataBaseRepository>() {
    /**请求数据的结果*/
    val getFileButtonDataResult = StateLiveData<MutableList<EmailDatabaseFileButtonItem>>()
    /*筛选数据结果*/
    var topSelectPosition = MutableLiveData<List<EmailDatabaseFileItem>>()
    /*筛选数量*/
    var selectNumber = MutableLiveData<Int>()

    /**
     * Running total that is reset and filled only inside the recordSelectNum walk, then copied
     * into selectNumber.
     */
    private var mRecordSelectNumber: Int = 0
    /*获取文件Item的数据结果*/
    val getAllFilesDataResult = StateLiveData<MutableList<EmailDatabaseFileItem>>()
    /*发送关联邮箱的数据参数*/
    private var childParamsList: MutableList<EmailDatabaseFileItem> = mutableListOf()
    /*屏蔽二级目录*/
    private val childList: MutableList<EmailDatabaseFileItem> = mutableListOf()
    /*下载文件带过来的选中Item*/
    private val childParamsItemList: MutableList<EmailDatabaseFileItem> = mutableListOf()

    /*添加智能素材的结果*/
    val addIntelligentMaterialsDataResult = StateLiveData<List<IntelligentMaterialsResultItem?>>()

    /*添加文件拉取的数据结果*/
    val addFileLibDataResult = StateLiveData<List<EmailFileLibResultItem?>>()

    /**
     * 获取文件按钮的数据集合
     */
    fun getFileButtonData() {
        // initRequest wraps the repository call, which posts its outcome into
        // getFileButtonDataResult rather than returning it.
        initRequest {
            mRepository.getFileButtonData(getFileButtonDataResult)
        }
    }

    /*所有邮件邮箱*/
    fun getAllFiles(map: Map<String, String>) {
        // The map is passed to the repository unchanged, and the item list arrives through
        // getAllFilesDataResult.
        initRequest {
            mRepository.getAllFiles(getAllFilesDataResult, map)
        }
    }

    /*保存筛选状态*/
    fun listSaveLocal(list: List<EmailDatabaseFileItem>) {
        // Setting value (not postValue) means this must run on the main thread. The list object
        // itself is kept, so later selection changes mutate what callers passed in.
        topSelectPosition.value = list
    }

    /*获取全局筛选状态*/
    val localList: List<EmailDatabaseFileItem>
        get() = topSelectPosition.value!!

    /**组装筛选Item的数据*/
    fun addActivityData(list: List<EmailDatabaseFileItem>?): ArrayList<EmailDatabaseFileItem> {
        // Splits one level into two groups: items whose isFolder() is 1 go first, then items whose
        // isFolder() is 0. Items with any other value are dropped.
        val fileList = ArrayList<EmailDatabaseFileItem>()
        val folderList = ArrayList<EmailDatabaseFileItem>()
        if (list != null) {
            for (emailDatabaseFileItem in list) {
                if (emailDatabaseFileItem.isFolder() == 0) {
                    folderList.add(emailDatabaseFileItem)
                } else if (emailDatabaseFileItem.isFolder() == 1) {
                    fileList.add(emailDatabaseFileItem)
                }
            }
        }
        val list1 = ArrayList<EmailDatabaseFileItem>()
        /*添加文件夹*/
        if (fileList.size > 0) {list1.addAll(fileList)}
        // A separator item built with EmailDatabaseFileItem(2) is inserted only when both groups
        // are non-empty. For example, two items with isFolder 1 and one with 0 give [a, b,
        // separator, c], while a null or empty list gives an empty list.
        if (fileList.size > 0 && folderList.size > 0) {list1.add(EmailDatabaseFileItem(2))}
        /*添加文件*/
        if (folderList.size > 0) {list1.addAll(folderList)}
        return list1
    }

    /**次级页面刷新*/
    fun addFragment(item: EmailDatabaseFileItem?): ArrayList<EmailDatabaseFileItem> {
        // Uses the same grouping as addActivityData, but on the item's childList. A null item or a
        // null childList both yield an empty list.
        item?.let { it ->
            val fileList = ArrayList<EmailDatabaseFileItem>()
            val folderList = ArrayList<EmailDatabaseFileItem>()

            it.childList?.let {
                for (emailDatabaseFileItem in it) {
                    if (emailDatabaseFileItem.isFolder() == 0) {
                        folderList.add(emailDatabaseFileItem)
                    } else if (emailDatabaseFileItem.isFolder() == 1) {
                        fileList.add(emailDatabaseFileItem)
                    }
                }
            }
            val list1 = ArrayList<EmailDatabaseFileItem>()
            /*添加文件夹*/
            if (fileList.size > 0) {list1.addAll(fileList)}
            if (fileList.size > 0 && folderList.size > 0) {list1.add(EmailDatabaseFileItem(2))}
            /*添加文件*/
            if (folderList.size > 0) {list1.addAll(folderList)}
            return list1
        }
        return ArrayList()
    }


    /*关联邮箱*/
    fun isFileLibParams(isFileLib: String): Map<String, String> {
        // A missing user yields an empty userId, so keys then start directly with the index.
        val userId = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        val currentTimeMillis = System.currentTimeMillis()

        var qiNiuFileKeyConditionList: ArrayList<EmailFileLibItem> = ArrayList()

        // With "1", only files of at most 25 MiB (26,214,400 bytes) are kept. With "11", every
        // item is kept. Any other value assigns keys to every item but leaves childParamsList as
        // it was.
        when {
            TextUtils.equals(isFileLib, "1") -> {
                val childArrayList: ArrayList<EmailDatabaseFileItem> = ArrayList() //选中的子Item
                childParamsList.forEachIndexed { index, emailDatabaseFileItem ->
                    if (emailDatabaseFileItem.size <= 1024*1024*25L) {
                        // The key is userId + index + millis + "_mail." + suffix. For example,
                        // userId "u7", index 0, millis 123 and suffix "pdf" give
                        // "u70123_mail.pdf". The index is the position in the unfiltered list, so
                        // skipped oversized files leave gaps.
                        val qiNiuFileKey = userId + index + currentTimeMillis + "_mail." + emailDatabaseFileItem.suffix

                        val qiNiuFileKeyConditionItem = EmailFileLibItem(emailDatabaseFileItem.placeKey ?: "", qiNiuFileKey)
                        /*前缀 + 响应字段customerFilePath*/
                        emailDatabaseFileItem.customerFilePath = ApiHost.contentUrl + qiNiuFileKey
                        qiNiuFileKeyConditionList.add(qiNiuFileKeyConditionItem)
                        childArrayList.add(emailDatabaseFileItem)
                    }
                }
                // Replaces the selection with the filtered list, so getSelectList and
                // isSelectParams afterwards see only the files that passed.
                childParamsList = childArrayList
            }
            TextUtils.equals(isFileLib, "11") -> {
                val childArrayList: ArrayList<EmailDatabaseFileItem> = ArrayList()
                childParamsList.forEachIndexed { index, emailDatabaseFileItem ->
                    val qiNiuFileKey = userId + index + currentTimeMillis + "_mail." + emailDatabaseFileItem.suffix
                    val qiNiuFileKeyConditionItem = EmailFileLibItem(emailDatabaseFileItem.placeKey ?: "", qiNiuFileKey)
                    emailDatabaseFileItem.customerFilePath = ApiHost.contentUrl + qiNiuFileKey
                    qiNiuFileKeyConditionList.add(qiNiuFileKeyConditionItem)
                    childArrayList.add(emailDatabaseFileItem)
                }
                childParamsList = childArrayList
            }
            else -> {
                childParamsList.forEachIndexed { index, emailDatabaseFileItem ->
                    val qiNiuFileKey = userId + index + currentTimeMillis + "_mail." + emailDatabaseFileItem.suffix

                    val qiNiuFileKeyConditionItem = EmailFileLibItem(emailDatabaseFileItem.placeKey ?: "", qiNiuFileKey)

                    emailDatabaseFileItem.customerFilePath = ApiHost.contentUrl + qiNiuFileKey

                    qiNiuFileKeyConditionList.add(qiNiuFileKeyConditionItem)
                }

            }
        }
        // An empty selection shows a toast and returns an empty map. Callers must check for this
        // before sending a request.
        if (qiNiuFileKeyConditionList.size == 0) {
            ToastUtils.show(resStr(R.string.please_select_a_folder))
            return ArrayMap()
        }

        val string = GsonUtil.GsonString(qiNiuFileKeyConditionList)
        val map = ArrayMap<String, String>()
        map["qiNiuFileKeyConditionListJson"] = string
        // The request carries a JSON array of placeKey/upload-key pairs plus a fixed type of "1".
        map["type"] = "1"
        return map
    }


    /*关联邮箱 下载文件来源*/
    fun isFileLibClickItemParams(item: EmailDatabaseFileItem): Map<String, String> {
        // Replaces childParamsItemList with just this one item, which getSelectItem then exposes.
        childParamsItemList.clear()
        childParamsItemList.add(item)
        val userId = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        val currentTimeMillis = System.currentTimeMillis()
        val qiNiuFileKeyConditionList = ArrayList<EmailFileLibItem>()

        childParamsItemList.forEachIndexed { index, emailDatabaseFileItem ->
            val qiNiuFileKey = userId + index + (emailDatabaseFileItem.placeKey ?: currentTimeMillis) + "_mail." + emailDatabaseFileItem.suffix

            val qiNiuFileKeyConditionItem = EmailFileLibItem(emailDatabaseFileItem.placeKey ?: "", qiNiuFileKey)

            emailDatabaseFileItem.customerFilePath = ApiHost.contentUrl + qiNiuFileKey
            qiNiuFileKeyConditionList.add(qiNiuFileKeyConditionItem)
        }
        if (qiNiuFileKeyConditionList.size == 0) {
            ToastUtils.show(resStr(R.string.please_select_a_folder))
            return ArrayMap()
        }
        val string = GsonUtil.GsonString(qiNiuFileKeyConditionList)
        val map = ArrayMap<String, String>()
        map["qiNiuFileKeyConditionListJson"] = string
        map["type"] = "1"
        return map
    }

    /** 组装智能素材的参数*/
    fun getIntelligentMaterialsParams(fileType: String): Map<String, String> {
        // Maps "10981" to "10", "10983" to "11" and "10985" to "12". Any other value keeps the
        // default "10".
        var newFileType = "10"
        when (fileType) {
            "10981" -> {
                newFileType = "10"
            }
            "10983" -> {
                newFileType = "11"
            }
            "10985" -> {
                newFileType = "12"
            }
        }

        val intelligentMaterialsList: ArrayList<IntelligentMaterialsItem> = ArrayList()

        // Reads childParamsList, so recordSelectNum should have run to fill it.
        childParamsList.forEach { emailDatabaseFileItem ->
            val title = emailDatabaseFileItem.filename
            // The text is the filename up to the first occurrence of "." + suffix. For example,
            // "report.pdf" with suffix "pdf" gives "report". A null filename gives "".
            var text = title?.split("." + emailDatabaseFileItem.suffix)?.get(0) ?: ""

            val intelligentMaterialsListItem = IntelligentMaterialsItem(title
                    ?: "", text, emailDatabaseFileItem.id.toString(), newFileType, ApiHost.contentUrl + "FjIk9U8rVHGGRAWZHXRHkIxbiYIY", "0")
            intelligentMaterialsList.add(intelligentMaterialsListItem)
        }

        if (intelligentMaterialsList.size == 0) {
            ToastUtils.show(resStr(R.string.please_select_a_folder))
            return ArrayMap()
        }

        val string = GsonUtil.GsonString(intelligentMaterialsList)
        val map = ArrayMap<String, String>()
        // Unlike the file-lib params, this map holds only listJson and no type entry.
        map["listJson"] = string
        return map
    }

    /**添加智能素材*/
    fun addIntelligentMaterials(map: Map<String, String>) {
        initRequest {
            mRepository.addIntelligentMaterials(addIntelligentMaterialsDataResult, map)
        }
    }

    /*添加文件拉取*/
    fun addFileLib(map: Map<String, String>) {
        initRequest {
            mRepository.addFileLib(addFileLibDataResult, map)
        }
    }

    /*打开第一个选中文件：可用WPS打开的交给WPS，否则在浏览器中打开*/
    fun downLoadFile(activity: SelectEmailDatabaseFileActivity, selectList: List<EmailDatabaseFileItem>) {
        // Only the first item counts, and an empty list does nothing. The path comes from
        // isFileLibParams or isFileLibClickItemParams; if it was never set, an empty string goes
        // to WpsUtil.
        if (selectList.size > 0) {
            val customerFilePath = selectList[0].customerFilePath ?: ""
            if (WpsUtil.isDownEmailFile(customerFilePath)) {
                WpsUtil.toWps(activity, customerFilePath)
            } else {
                WpsUtil.openPDFInBrowser(activity, customerFilePath)
            }
        }
    }


    /*全局数据统计*/
    fun getSelectList(): List<EmailDatabaseFileItem> {
        // Returns the internal list itself rather than a copy. recordSelectNum clears it in place,
        // while isFileLibParams with "1" or "11" swaps in a new list, so a reference held by a
        // caller can go stale.
        return childParamsList
    }


    fun getSelectItem(): List<EmailDatabaseFileItem> {
        return childParamsItemList
    }
    /** 子节点的数据处理集合*/
    fun filterList(list: List<EmailDatabaseFileItem>?): MutableList<EmailDatabaseFileItem> {
        // childList is a shared field that is cleared here and then returned, so each call
        // overwrites the list returned by the previous call.
        childList.clear()
        filterChildList(list)
        return childList
    }

    /**
     * 屏蔽二级目录
     */
    private fun filterChildList(list: List<EmailDatabaseFileItem>?) {
        list?.let {
            for (emailDatabaseFileItem in it) {
                // Children are searched whether or not the parent matched, so selected items at
                // every depth are collected in depth-first order.
                if (emailDatabaseFileItem.isFolder() == 0) {// 只取文件
                    if (emailDatabaseFileItem.isSelectStatus() == 1) {
                        childList.add(emailDatabaseFileItem)
                    }
                }
                if ((emailDatabaseFileItem.childList?.size ?: 0) > 0) {
                    filterChildList(emailDatabaseFileItem.childList)
                }
            }
        }
    }

    /**记录手动操作过的数量*/
    fun recordSelectNum() {
        // Both outputs are rebuilt from scratch out of localList each time, so repeated calls do
        // not double-count.
        childParamsList.clear()
        mRecordSelectNumber = 0
        recordSelectNum(localList)
        selectNumber.value = mRecordSelectNumber
    }

    /**
     * 记录选中的文件
     **/
    private fun recordSelectNum(list: List<EmailDatabaseFileItem>?) {
        list?.let {
            for (emailDatabaseFileItem in it) {
                // Only items with select status exactly 1 and isFolder() 0 are counted. Partial or
                // folder states are skipped, but their children are still walked.
                if (emailDatabaseFileItem.isSelectStatus() == 1 && emailDatabaseFileItem.isFolder() == 0) {
                    mRecordSelectNumber++
                    childParamsList.add(emailDatabaseFileItem)
                }
                if ((emailDatabaseFileItem.childList?.size ?: 0) > 0) {
                    /*递归遍历*/
                    recordSelectNum(emailDatabaseFileItem.childList)
                }
            }
        }
    }

    /**
     * 递归手动选择的文件夹，去匹配
     */
    fun showSelectPersonal(searchSelectList: List<EmailDatabaseFileItem>, isSelect: Boolean) {
        //保存之前的筛选
        searchSelectList.forEach {
            // Mutates the caller's search item so that isAddPersonal, which matches only
            // isFolder() 0 items, can find it by id.
            it.setFolder(0)/*避免isAddPersonal方法出错，转为文件判断*/
            isAddPersonal(localList, it.id, isSelect);
            selectAllParentList(it)
        }
    }

    /**记录父节点的状态*/
    fun selectAllParentList(item: EmailDatabaseFileItem) {
        // Always starts from the root of the stored tree.
        selectParentList(localList, item)
    }

    /**
     * 依次遍历父节点的状态
     */
    private fun selectParentList(selectList: List<EmailDatabaseFileItem>?, searchItem: EmailDatabaseFileItem) {
        selectList?.let {
            if (it.size > 0) {//递归父类，不断更新当前层的状态
                val pid = searchItem.parentId
                // Top-level items (parentId 0) copy the searched item's status onto the tree item
                // with the same id, and nothing more.
                if (pid == 0) {//一级项目单独处理
                    for (userBean in it) {
                        if (userBean.id == searchItem.id) {
                            userBean.setSelectStatus(searchItem.isSelectStatus())
                            break
                        }
                    }
                } else {
                    for (userBean in it) {
                        // Once the parent is found, its status is recomputed from its children,
                        // and the walk restarts from the root with that parent as the new search
                        // item. This climbs one level per pass until an item with parentId 0 is
                        // reached.
                        if (userBean.id == pid) {
                            userBean.childList?.let {
                                userBean.setSelectStatus(isSelectStatus(userBean.childList))
                                selectParentList(localList, userBean)
                            }
                            break
                        } else {
                            // Items that do not match make the walk descend into their children,
                            // so the parent can sit at any depth.
                            selectParentList(userBean.childList, searchItem)//非同一项目，要向下递归寻找
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据子节点的选择状态计算父节点的状态：全选、未选或部分选中
     *
     * @param list         轮询目标树
     */
    private fun isSelectStatus(list: List<EmailDatabaseFileItem>?): Int {
        list?.let {
            var level = 0
            var parent = 0
            var node = 0
            for (userBean in list) {
                // Only children with positive ids are counted. Positive statuses add to level and
                // negative statuses add to parent.
                if (userBean.id > 0) {
                    node += 1 // 节点计数
                    if (userBean.isSelectStatus() > 0) {// 状态分类累加
                        level += userBean.isSelectStatus()
                    } else if (userBean.isSelectStatus() < 0) {
                        parent += userBean.isSelectStatus()
                    }
                }
            }
            // For example, three children all at CHOOSE_ALL give level = 3 × CHOOSE_ALL, which
            // returns CHOOSE_ALL. If one of them is instead at status 0, the result is
            // CHOOSE_PART. An empty list gives node 0 and level 0, so CHOOSE_ALL × 0 matches and
            // CHOOSE_ALL is returned.
            if (level == CHOOSE_ALL * node) {
                return CHOOSE_ALL
            } else {
                return if (level == 0 && parent == 0) {
                    // 都没有选中
                    CHOOSE_NONE
                } else {
                    // 有部分选中
                    CHOOSE_PART
                }
            }
        }
        // Reached only for a null list.
        return CHOOSE_NONE
    }

    /*全局判断*/
    fun isSelectParams(size: Long): Boolean {
        // Adds the sizes of all currently selected files to the incoming size and compares the
        // total against 25 MiB. For example, 20 MiB already selected plus a new 6 MiB gives 26
        // MiB, which shows the toast and returns true.
        var size =size
        var b = false
        childParamsList.forEach {
            size += it.size
        }
        if (size > 1024 * 1024 * 25L) {
            b =true
        }
        if (b) {
            ToastUtils.show(resStr(R.string.total_size_of_uploaded_file_cannot_exceed, "25"))
        }
        return b
    }


    /**
     * 递归手动设置状态,子树节点所属的全局Item进行重置
     *
     *
     * 递归设置子项目的树状态(关键)
     *
     * @param list         递归所有项目数据
     * @param id           当前需要处理的目标树的id
     * @param isSelectPers 当前查询树下所有节点的状态
     */
    private fun isAddPersonal(list: List<EmailDatabaseFileItem>?, id: Int, isSelectPers: Boolean = true) {
        list?.let {
            for (userBean in it) {
                // Only items with isFolder() 0 and a matching id are changed. The status is set to
                // 1 when selecting and 0 otherwise.
                if (userBean.isFolder() == 0 && userBean.id == id) {//只处理文件类型的，因为在点击文件夹的时候，会去遍历处理
                    if (isSelectPers) {
                        userBean.setSelectStatus(1)
                    } else {
                        userBean.setSelectStatus(0)
                    }
                    // The return exits only the current level of recursion, so callers further up
                    // keep scanning their remaining siblings.
                    return // 递归终止条件
                }
                // The search descends into children depth-first before moving on to the next
                // sibling.
                if ((userBean.childList?.size ?: 0) > 0) {
                    isAddPersonal(userBean.childList, id, isSelectPers)
                }
            }
        }
    }

}

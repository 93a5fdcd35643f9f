/*
 * Holds a recipient picker's tree of type 0 department entries, type 1 person entries and blank
 * type 2 spacer rows, keeps their selection states consistent, and offers request methods that
 * hand StateLiveData fields to EmailRecipientRepository. The root list is stored in
 * topSelectPosition by listSaveLocal and read back through getLocalList, which most tree helpers
 * call, so listSaveLocal must run before them. Selecting a person updates the matching entry by
 * targetUserId, then recomputes each ancestor department's status from its subDepts, walking
 * upward until the top select-all row. Collector methods flatten the tree into reused private
 * buffers, comma-joined names, a serialized forward list or counts.
 */
package com.teltavia.module_me.email.model

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.CHOOSE_ALL
import com.teltavia.common_core.bean.CHOOSE_NONE
import com.teltavia.common_core.bean.CHOOSE_PART
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.bean.ForwardToUserData
import com.teltavia.common_core.bean.isAllTypeId
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.module_me.R
import com.teltavia.module_me.email.repository.EmailRecipientRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmailRecipientViewModel :
    BaseViewModel<EmailRecipientRepository>() {
    /**
     * Number of type 1 entries anywhere in the stored tree, recomputed from zero by
     * getDashBoardUserList; a person listed under two departments is counted twice.
     */
    var recordTotalSize = 0
    /**
     * Holds the root list every tree helper starts from; getLocalList unwraps it with !!, so
     * reading it before listSaveLocal throws a NullPointerException.
     */
    var topSelectPosition = MutableLiveData<MutableList<EmailRecipientData>>()
    /**
     * Published by recordSelectNum with the count of fully selected people.
     */
    var selectNumber = MutableLiveData<Int>()
    /**
     * Accumulator for recordSelectNum's recursion, reset to 0 before each walk.
     */
    private var mRecordSelectNumber = 0
    /**
     * Reused result buffers: each is cleared at the start of its public method and then returned
     * or read directly, so a later call empties a list an earlier caller may still hold.
     */
    private val childList = mutableListOf<EmailRecipientData>()
    private val filterAllList = mutableListOf<EmailRecipientData>()
    private val childParamsList = mutableListOf<ForwardToUserData>()
    private val names = StringBuffer()

    //待办任务转发至
    val getDeptContactData = StateLiveData<MutableList<EmailRecipientData>>()
    /**
     * Each request method passes one of these to the matching repository call inside initRequest;
     * getSubContact and getSubContactNoEmail both publish into getSubContactData.
     */
    val interForwardingData = StateLiveData<Any>()
    val getDeptContactByNameData = StateLiveData<MutableList<EmailRecipientData>>()
    val getSubContactData = StateLiveData<MutableList<EmailRecipientData>>()
    val getWorkbenchOrganizationData = StateLiveData<MutableList<EmailRecipientData>>()

    /**
     * 获取通讯录
     */
    fun getDeptContact() {
        initRequest {
            mRepository.getDeptContact(getDeptContactData)
        }
    }

    /**
     * 待办任务转发至
     */
    fun interForwarding(paramsMap: MutableMap<String, String>) {
        initRequest {
            mRepository.interForwarding(interForwardingData, paramsMap)
        }
    }

    fun getDeptContactByName(paramsMap: MutableMap<String, String>) {
        initRequest {
            mRepository.getDeptContactByName(getDeptContactByNameData, paramsMap)
        }
    }

    //menu=key获取邮件人员
    fun getSubContact(paramsMap: MutableMap<String, String>) {
        initRequest {
            mRepository.getSubContact(getSubContactData, paramsMap)
        }
    }

    fun getSubContactNoEmail(paramsMap: MutableMap<String, String>) {
        initRequest {
            mRepository.getSubContactNoEmail(getSubContactData, paramsMap)
        }
    }

    //menu=key获取任务转发至人员
    fun getWorkbenchOrganization(param: MutableMap<String, String>) {
        // Writes status into the caller's own map before the request, so the map passed in is
        // changed too.
        param["status"] = "2"
        initRequest {
            mRepository.getWorkbenchOrganization(getWorkbenchOrganizationData, param)
        }
    }

    /**
     * 保存或更新最顶层数据
     */
    fun listSaveLocal(list: MutableList<EmailRecipientData>) {
        // Stores the list reference itself, so later status edits on its entries are seen through
        // getLocalList; setting value requires the main thread.
        topSelectPosition.value = list
    }


    /**
     * 获取保存或更新最顶层数据
     */
    fun getLocalList(): MutableList<EmailRecipientData> {
        return topSelectPosition.value!!
    }


    /**
     * 子地址筛选所有已选中人员
     * @param list
     */
    private fun filterChildAllList(list: MutableList<EmailRecipientData>?) {
        // Collects every type 1 entry at any depth regardless of selectStatus; null or empty
        // subDepts end the descent.
        list?.forEach {
            if (it.type == 1)
                filterAllList.add(it)
            if (it.subDepts != null && it.subDepts!!.isNotEmpty()) {
                filterChildAllList(it.subDepts)
            }
        }
    }

    /**
     * 所有已选中人员
     * @param list
     */
    fun filterAllList(list: MutableList<EmailRecipientData>?): MutableList<EmailRecipientData> {
        // Clearing first keeps results of an earlier call out; the returned list is the shared
        // buffer.
        filterAllList.clear()
        filterChildAllList(list)
        return filterAllList
    }


    /**
     * 子地址筛选最后一层已选中人员
     * @param list
     */
    private fun filterChildList(list: MutableList<EmailRecipientData>?) {
        list?.forEach {
            // Only people whose status is CHOOSE_ALL are kept, unlike filterChildAllList, which
            // ignores status.
            if (it.type == 1 && it.selectStatus == CHOOSE_ALL) childList.add(it)
            if (it.subDepts != null && it.subDepts!!.isNotEmpty()) {
                filterChildList(it.subDepts)
            }
        }
    }

    /**
     * 最后一层已选中人员
     * @param list
     */
    fun filterList(list: MutableList<EmailRecipientData>?): MutableList<EmailRecipientData> {
        childList.clear()
        filterChildList(list)
        return childList
    }

    /**
     * Appends each fully selected person's fullname plus a comma into the shared names buffer,
     * depth first; a null fullname adds nothing.
     */
    private fun getChildListToNames(list: MutableList<EmailRecipientData>?) {
        list?.forEach {
            if (it.type == 1 && it.selectStatus == CHOOSE_ALL)
                it.fullname?.let { fullname -> names.append(fullname).append(",") }
            if (it.subDepts != null && it.subDepts!!.isNotEmpty()) {
                getChildListToNames(it.subDepts)
            }
        }
    }

    /**
     * The argument only decides whether names are built: null or empty gives an empty string,
     * otherwise names come from the stored top list. The buffer is emptied, filled and its
     * trailing comma dropped, so fullnames A and B yield A,B.
     */
    fun getInterForwardingNames(list: MutableList<EmailRecipientData>?): String {
        if (list != null && list.isNotEmpty()) {
            names.delete(0, names.length)
            getChildListToNames(getLocalList())
            if (names.isNotEmpty())
                names.delete(names.length - 1, names.length)
            return names.toString()
        }
        return ""
    }

    /**
     * Turns each fully selected person into a ForwardToUserData with its targetUserId and
     * fullname, in depth-first order.
     */
    private fun getChildListToParam(list: MutableList<EmailRecipientData>?) {
        list?.forEach {
            if (it.type == 1 && it.selectStatus == CHOOSE_ALL) {
                childParamsList.add(ForwardToUserData(it.targetUserId, it.fullname))
            }
            if (it.subDepts != null && it.subDepts!!.isNotEmpty()) {
                getChildListToParam(it.subDepts)
            }
        }
    }

    /**
     * Rebuilds the forward list from the stored tree and serializes it with GsonUtil.GsonString;
     * with nobody selected it returns an empty string instead of serializing an empty list.
     */
    fun getForwardToUserListStr(): String {
        childParamsList.clear()
        getChildListToParam(getLocalList())
        return if (childParamsList.isNotEmpty()) {
            GsonUtil.GsonString(childParamsList)
        } else {
            ""
        }
    }

    /**
     * 展示已选择
     */
    fun showSelectPersonal(
        searchSelectList: MutableList<EmailRecipientData>,
        selectIsAdd: Boolean
    ) {
        // Each search result is forced to type 1 so selectParentList treats it as a person and
        // looks up its department by its deptId; then the matching tree entry is set or cleared by
        // targetUserId and the ancestor statuses are recomputed.
        searchSelectList.forEach {
            it.type = 1
            isAddPersonal(getLocalList(), it.targetUserId, selectIsAdd)
            selectAllParentList(it)
        }
    }

    /**
     * Like showSelectPersonal, but copies the result's own selectStatus onto the tree entry
     * instead of CHOOSE_ALL or CHOOSE_NONE, and leaves isSelect untouched.
     */
    fun showSearchPersonal(searchSelectList: MutableList<EmailRecipientData>) {
        searchSelectList.forEach {
            it.type = 1
            ischangePersonal(getLocalList(), it)
            selectAllParentList(it)
        }
    }

    /**
     * 首次加载区域数量
     */
    fun recordSelectNum() {
        // Counts fully selected people across the whole stored tree and publishes the total;
        // setting value means this must run on the main thread.
        mRecordSelectNumber = 0
        recordSelectNum(getLocalList())
        selectNumber.value = mRecordSelectNumber
    }

    private fun recordSelectNum(list: MutableList<EmailRecipientData>?) {
        list?.forEach {
            if (it.selectStatus == CHOOSE_ALL && it.type == 1) {
                mRecordSelectNumber++
            }
            if (it.subDepts != null && it.subDepts!!.isNotEmpty()) {
                recordSelectNum(it.subDepts)
            }
        }
    }

    /**
     * Recomputes a displayed level's leading select-all row from its siblings; a non-null empty
     * list throws at list[0], and a level whose first row is not a select-all row is left
     * unchanged.
     */
    fun notifyCustomAllItemView(list: MutableList<EmailRecipientData>?) {
        if (list != null) {
            var chooseAll = 0
            var chooseNone = 0
            var chooseCount = 0
            list.forEach {
                // The select-all row itself is excluded so it does not vote on its own status.
                if (it.deptId > 0 && !it.allItemFlag) {
                    ++chooseCount
                    if (it.selectStatus > 0)
                        chooseAll += it.selectStatus
                    else if (it.selectStatus < 0)
                        chooseNone += it.selectStatus
                }
            }
            if (list[0].allItemFlag) {
                // Counted rows must add up to CHOOSE_ALL each, e.g. three rows at CHOOSE_ALL give
                // 3 × CHOOSE_ALL. With no counted rows, 0 equals CHOOSE_ALL × 0 and the row
                // becomes CHOOSE_ALL. Negatives are summed separately, so the next branch is
                // reached only when every counted row has status 0.
                if (chooseAll == CHOOSE_ALL * chooseCount) {
                    list[0].selectStatus = CHOOSE_ALL
                } else if (chooseAll == 0 && chooseNone == 0) {
                    list[0].selectStatus = CHOOSE_NONE
                } else {
                    list[0].selectStatus = CHOOSE_PART
                }
            }
        }
    }

    /**
     * 选择添加数据
     */
    private fun isAddPersonal(
        list: MutableList<EmailRecipientData>?,
        targetUserId: Int,
        select: Boolean = true
    ) {
        // The return leaves only this call: once a matching person is found on one level its later
        // siblings are skipped, but callers higher up keep scanning, so the same targetUserId
        // under another department can also be updated.
        list?.forEach {
            if (it.type == 1 && it.targetUserId == targetUserId) {
                if (select) {
                    it.selectStatus = CHOOSE_ALL
                    it.isSelect = true
                } else {
                    it.selectStatus = CHOOSE_NONE
                    it.isSelect = false
                }
                return
            }
            if (it.subDepts != null && it.subDepts!!.isNotEmpty()) {
                isAddPersonal(it.subDepts, targetUserId, select)
            }
        }
    }

    /**
     * 查找顶部列表需要更新的位置
     * @param list
     * @param data  需要更新的数据用此更新
     */
    private fun ischangePersonal(list: MutableList<EmailRecipientData>?, data: EmailRecipientData) {
        // Matches type 1 entries by targetUserId and copies only selectStatus, with the same early
        // return as isAddPersonal.
        list?.forEach {
            if (it.type == 1 && it.targetUserId == data.targetUserId) {
                it.selectStatus = data.selectStatus
                return
            }
            if (it.subDepts != null && it.subDepts!!.isNotEmpty()) {
                ischangePersonal(it.subDepts, data)
            }
        }
    }

    /**
     * 选中上级
     * @param item 子item
     */
    fun selectAllParentList(item: EmailRecipientData) {
        // Starts from the stored root list, so ancestor updates land in the tree held by
        // topSelectPosition.
        selectParentList(getLocalList(), item)
    }

    private fun selectParentList(
        list: MutableList<EmailRecipientData>?,
        item: EmailRecipientData
    ) {
        if (list != null && list.size > 0) {
            // The key to search for: a department's parentId, a person's deptId (its own
            // department), and 0 for any other type.
            val id: Int = when (item.type) {
                0 -> {
                    item.parentId
                }

                1 -> {
                    item.deptId
                }

                else -> {
                    0
                }
            }
            // With key 0, e.g. a top department whose parentId is 0, the first entry on this level
            // sharing the item's deptId takes the item's status; deeper levels are not searched.
            if (id == 0) {
                list.forEach {
                    if (it.deptId == item.deptId) {
                        it.selectStatus = item.selectStatus
                        return
                    }
                }
            } else {
                // Depth-first search for the entry whose deptId equals the key. Example: a person
                // with deptId 12 inside department 12, whose parentId is 5: department 12 is
                // recomputed from its subDepts, then the walk restarts from the root with
                // department 12, finds department 5, recomputes it, and so on up.
                list.forEach {
                    if (it.deptId == id) { //选中结果更新
                        it.subDepts?.run {
                            it.selectStatus = isSelectStatus(this)
                            // The top select-all row built by addActivityData carries
                            // isFirstAllTag, which ends the upward chain; the return below fires
                            // even when subDepts is null, stopping this level's scan.
                            if (!it.isFirstAllTag) {
                                //打上分项 选中状态
                                selectParentList(getLocalList(), it)
                            }
                        }
                        return
                    } else {
                        selectParentList(it.subDepts, item)
                    }
                }
            }
        }
    }

    /**
     * 刷新所有数据的部门是否有全选条目
     * @param list 原数据列表
     */
    fun addActivityData(list: MutableList<EmailRecipientData>?): ArrayList<EmailRecipientData> {
        // Builds the top level: one select-all row, then type 0 entries, a type 2 spacer only when
        // both groups exist, then type 1 entries; other types are dropped. Two departments and
        // three people give 1 + 2 + 1 + 3 = 7 rows; null or empty input gives an empty list.
        val dp = ArrayList<EmailRecipientData>()
        val per = ArrayList<EmailRecipientData>()

        list?.forEach {
            when (it.type) {
                0 -> {
                    dp.add(it)
                }

                1 -> {
                    per.add(it)
                }
            }
        }

        val parent = ArrayList<EmailRecipientData>()
        if (dp.size > 0 || per.size > 0) {
            val allParent = EmailRecipientData(resStr(R.string.select_all))
            allParent.run {
                type = 0
                // isFirstAllTag marks this row as where selectParentList's upward walk stops.
                deptId = isAllTypeId()
                parentId = isAllTypeId()
                isFirstAllTag = true
                allItemFlag = true
            }
            parent.add(allParent)
        }
        if (dp.size > 0)
            parent.addAll(dp)
        if (dp.size > 0 && per.size > 0) {
            val space = EmailRecipientData("")
            space.type = 2
            parent.add(space)
        }
        if (per.size > 0)
            parent.addAll(per)

        return parent
    }

    /**
     * 刷新子列表数据,全选条目下首次则刷新、否则留取原条目显示
     * @param data
     */
    fun addFragment(
        data: EmailRecipientData?
    ): ArrayList<EmailRecipientData> {

        // A null department yields a new empty list and changes nothing; otherwise the rebuilt
        // list replaces data.subDepts, so the tree keeps the select-all row and spacer for later
        // walks.
        if (data != null) {
            val dp = ArrayList<EmailRecipientData>()
            val per = ArrayList<EmailRecipientData>()
            data.subDepts?.forEach {
                when (it.type) {
                    0 -> dp.add(it)
                    1 -> per.add(it)
                }
            }
            val sum = ArrayList<EmailRecipientData>()
            // First opening: addAllStrFlag is set so the select-all row is inserted only once; the
            // row takes the department's deptId as both ids and copies its current selectStatus.
            if (!data.addAllStrFlag) {
                data.addAllStrFlag = true

                if (dp.size > 0 || per.size > 0) {
                    val allDepartmentChild = EmailRecipientData(resStr(R.string.select_all))
                    allDepartmentChild.type = 0
                    allDepartmentChild.deptId = data.deptId
                    allDepartmentChild.parentId = data.deptId
                    allDepartmentChild.selectStatus = data.selectStatus
                    allDepartmentChild.allItemFlag = true
                    sum.add(allDepartmentChild)
                }
                if (dp.size > 0)
                    sum.addAll(dp)
                if (dp.size > 0 && per.size > 0) {
                    val space = EmailRecipientData("")
                    space.type = 2
                    sum.add(space)
                }
                if (per.size > 0)
                    sum.addAll(per)
            } else {
                // Later openings: subDepts already holds the select-all row, which is type 0 and
                // so stays first in dp, while the old type 2 spacer was dropped above. A spacer is
                // re-added only if a real department and a person both remain: [all, D1, spacer,
                // P1] becomes [all, D1, new spacer, P1], and [all, P1] gets none.
                val filterDepartmentChild = ArrayList<EmailRecipientData>()
                if (dp.size > 0) {
                    dp.forEach {
                        if (!it.allItemFlag) {
                            filterDepartmentChild.add(it)
                        }
                    }
                }
                sum.addAll(dp)

                if (filterDepartmentChild.size > 0 && per.size > 0) {
                    val space = EmailRecipientData("")
                    space.type = 2
                    sum.add(space)
                }
                if (per.size > 0)
                    sum.addAll(per)
            }
            data.subDepts = sum
            return sum
        }
        return ArrayList()
    }

    /**
     * 选中或取消选中子级列表
     * @param list
     * @param selectType 为2且无已选列表时全选
     * @return MutableList<EmailRecipientData>
     */
    private fun selectList(
        list: MutableList<EmailRecipientData>?,
        selectType: Int,
        selectedList: MutableList<EmailRecipientData>?
    ): MutableList<EmailRecipientData>? {
        // A non-empty selectedList takes priority and selectType is ignored; with no selections
        // and a selectType other than 2, nothing changes. The list is edited in place and the same
        // object is returned.
        if (selectedList != null && selectedList.size > 0) {
            showSelectAccount(list, selectedList)
        } else {
            if (selectType == 2) {
                selectAllAccount(list)
            }
        }
        return list
    }

    /**
     * Sets CHOOSE_ALL on every entry at every depth, spacer and select-all rows included, without
     * touching isSelect.
     */
    private fun selectAllAccount(list: MutableList<EmailRecipientData>?) {
        list?.forEach {
            it.selectStatus = CHOOSE_ALL
            if (it.subDepts != null && it.subDepts!!.isNotEmpty()) {
                selectAllAccount(it.subDepts)
            }
        }
    }

    //展示已选联系人结果
    private fun showSelectAccount(
        list: MutableList<EmailRecipientData>?,
        selectedList: MutableList<EmailRecipientData>?
    ) {
        // Forcing type 1 changes the caller's objects; the parent walk's first step searches list,
        // but its upward steps restart from getLocalList().
        selectedList?.forEach {
            it.type = 1
            ischangePersonal(list, it)
            selectParentList(list, it)
        }
    }

    //向上查找 选中、全选、部分选
    private fun isSelectStatus(list: MutableList<EmailRecipientData>?): Int {
        // Positive statuses of counted children are summed toward CHOOSE_ALL × counted rows,
        // negative ones separately: two counted children at CHOOSE_ALL give CHOOSE_ALL, none with
        // a nonzero status gives CHOOSE_NONE, anything else CHOOSE_PART. With no counted child the
        // first check passes and CHOOSE_ALL results; only a null list returns CHOOSE_NONE.
        list?.run {
            var selectNum = 0
            var noSelectNum = 0
            var sumSize = 0
            for (data in this) {
                if (data.deptId > 0 && !data.allItemFlag) { //已添加全选条目、此处过滤
                    ++sumSize
                    if (data.selectStatus > 0) selectNum += data.selectStatus //全选状态累加
                    else if (data.selectStatus < 0) noSelectNum += data.selectStatus //不选状态累加
                }
            }
            return when {
                selectNum == CHOOSE_ALL * sumSize -> CHOOSE_ALL

                selectNum == 0 && noSelectNum == 0 -> CHOOSE_NONE

                else -> CHOOSE_PART
            }
        }
        return CHOOSE_NONE
    }

    /**
     * Runs selectList on Dispatchers.IO and returns its list; tree entries are mutated on that IO
     * thread.
     */
    suspend fun onIoThreadSelectList(
        list: MutableList<EmailRecipientData>?,
        selectType: Int,
        selectedList: MutableList<EmailRecipientData>?
    ) =
        withContext(Dispatchers.IO) {
            selectList(list, selectType, selectedList)
        }

    /**
     * 筛选子级结果
     * @param list
     * @param keyword
     * @return MutableList<EmailRecipientData>
     */
    private fun searchEmailRecipientList(
        list: MutableList<EmailRecipientData>?,
        keyword: String?
    ): MutableList<EmailRecipientData> {
        val searchList = mutableListOf<EmailRecipientData>()

        // Searches only the given level, not subDepts; a null keyword or list gives an empty list.
        // A row matches when name or fullname contains the keyword, compared case-sensitively.
        list?.forEach {
            keyword?.let { key ->
                if (it.name?.contains(key) == true || it.fullname?.contains(key) == true) {
                    searchList.add(it)
                }
            }
        }
        return searchList
    }

    /**
     * Runs the search on Dispatchers.IO and returns the new list of matched entries.
     */
    suspend fun onIoThreadSearchEmailRecipientList(
        list: MutableList<EmailRecipientData>?,
        keyword: String?
    ) =
        withContext(Dispatchers.IO) {
            searchEmailRecipientList(list, keyword)
        }


    /**
     * 获取选择人员初始化
     * @param list
     */
    private fun getDashBoardUserList(
        list: MutableList<EmailRecipientData>?
    ) {
        // Collects fully selected people, descending only into entries whose status is not
        // CHOOSE_NONE, so unselected branches are skipped.
        list?.forEach {
            if (it.type == 1 && it.selectStatus == CHOOSE_ALL) {
                dashBoardUserList.add(it)
            }
            if (it.subDepts != null && it.selectStatus != CHOOSE_NONE && it.subDepts!!.isNotEmpty()) {
                getDashBoardUserList(it.subDepts)
            }
        }
    }

    /**
     * Shared buffer filled by the walk above and cleared at the start of each public call.
     */
    private val dashBoardUserList = mutableListOf<EmailRecipientData>()

    /**
     * Recounts recordTotalSize over the whole tree before collecting selected people; when nobody
     * is selected it returns a fresh empty list rather than the buffer.
     */
    fun getDashBoardUserList(): MutableList<EmailRecipientData> {
        dashBoardUserList.clear()
        recordTotalSize = 0
        getDashBoardRecordTotalSize(getLocalList())
        getDashBoardUserList(getLocalList())
        return if (dashBoardUserList.isNotEmpty()) {
            dashBoardUserList
        } else
            mutableListOf()
    }

    /**
     * Unlike the other walks, it recurses whenever subDepts is non-null, even if empty, and counts
     * every type 1 entry whatever its status.
     */
    private fun getDashBoardRecordTotalSize(
        list: MutableList<EmailRecipientData>?
    ) {
        list?.forEach {
            if (it.type == 1) {
                recordTotalSize++
            }
            if (it.subDepts != null) {
                getDashBoardRecordTotalSize(it.subDepts)
            }
        }
    }

}

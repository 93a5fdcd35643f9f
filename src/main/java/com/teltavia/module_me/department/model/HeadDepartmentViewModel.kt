/*
 * Keeps a department tree for choosing email recipients and tracks which departments are ticked.
 * The full tree is stored once through listSaveLocal, and every later step reads it through
 * getLocalList, so that call must come first. Screens build per-level lists with addActivityData
 * and addFragment, each headed by a "select all" entry. Ticking updates the tree through
 * showSelectDepartment or selectAllParentList, and header states are recomputed from the children.
 * A ticked node is one of type 0 with isSelectStatus 1 that isn't a header, and depth-first walks
 * collect those into comma-joined id and name strings or a label.
 */
package com.teltavia.module_me.department.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.CHOOSE_ALL
import com.teltavia.common_core.bean.CHOOSE_NONE
import com.teltavia.common_core.bean.CHOOSE_PART
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.bean.isAllTypeId
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.module_me.R
import com.teltavia.module_me.department.repository.HeadDepartmentRepository

class HeadDepartmentViewModel : BaseViewModel<HeadDepartmentRepository>() {
    /**
     * The repository call in getDeptContact receives this same instance, and getGetDeptContactData
     * returns it, so observers and the request share one object.
     */
    private val getDeptContactData: StateLiveData<List<EmailRecipientData>> = StateLiveData()
    // 页面本身处理数据
    private var topSelectPosition =
        MutableLiveData<List<EmailRecipientData>>()
    //从服务器请求到的数据处理，只为存入已选择子项
    private var childList = ArrayList<EmailRecipientData>()
    // 已选部门名称，逗号拼接
    private var selectDepartmentStr: MutableLiveData<String> =
        MutableLiveData<String>()


    /**
     * Filled only by getForwardToUserListStr, which empties it first; each entry ends with a comma
     * that is cut off when the result is built.
     */
    private var paramsIds : StringBuffer  = StringBuffer()
    private var paramsNames : StringBuffer  = StringBuffer()

    fun getParamsIds(): StringBuffer {
        return paramsIds
    }

    /**
     * Swaps the buffer object; the next getForwardToUserListStr call empties whatever buffer is
     * set here before refilling it.
     */
    fun setParamsIds(paramsIds: StringBuffer) {
        this.paramsIds = paramsIds
    }

    fun getParamsNames(): StringBuffer {
        return paramsNames
    }

    fun setParamsNames(paramsNames: StringBuffer) {
        this.paramsNames = paramsNames
    }

    /**
     * Returns ticked department ids and names as two comma-joined strings. For example, if
     * departments 3 "Sales" and 7 "Ops" are ticked, the result is ("3,7", "Sales,Ops").
     */
    fun getForwardToUserListStr(): Pair<String, String> {
        if (paramsIds.isNotEmpty()) {
            paramsIds.delete(0, paramsIds.length)
        }
        if (paramsNames.isNotEmpty()) {
            paramsNames.delete(0, paramsNames.length)
        }
        // getLocalList uses !!, so this throws NullPointerException unless listSaveLocal stored a
        // tree first.
        val childSelectData=getLocalList()
        getChildListToParam(childSelectData)
        var firstStr = ""
        var secondStr = ""
        // Drops the final comma, so "3,7," becomes "3,7". An empty buffer yields an empty string.
        if (paramsIds.isNotEmpty()) {
            firstStr = paramsIds.substring(0, paramsIds.length - 1)
        }
        if (paramsNames.isNotEmpty()) {
            secondStr = paramsNames.substring(0, paramsNames.length - 1)
        }
        return Pair(
            firstStr,
            secondStr
        )
    }

    /**
     * Depth-first walk that descends into subDepts whether or not the parent is ticked, so a
     * ticked parent and its ticked children are all listed. Header entries are skipped through
     * isAllItemFlag.
     */
    private fun getChildListToParam(list: List<EmailRecipientData>?) {
        if (!list.isNullOrEmpty()) {
            for (dept in list) {
                if (dept.type == 0 && dept.isSelectStatus == 1 && !dept.isAllItemFlag) {
                    paramsIds.append(dept.deptId.toString())
                    paramsIds.append(",")

                    paramsNames.append(dept.name)
                    paramsNames.append(",")
                }
                if (dept.subDepts != null && dept.subDepts!!.size > 0) {
                    getChildListToParam(dept.subDepts)
                }
            }
        }
    }

    /**
     * Uses the same selection test as getChildListToParam, but adds the nodes themselves to the
     * shared childList.
     */
    private fun filterChildList(
        list: List<EmailRecipientData>?
    ) {

        if (!list.isNullOrEmpty()) {
            for (dept in list) {
                if (dept.type == 0 && dept.isSelectStatus == 1 && !dept.isAllItemFlag) {
                    childList.add(dept)
                }
                if (dept.subDepts != null && dept.subDepts!!.size > 0) {
                    filterChildList(dept.subDepts)
                }
            }
        }
    }


    /**
     * Holds the whole department tree that getLocalList reads.
     */
    fun getTopSelectPosition(): MutableLiveData<List<EmailRecipientData>> {
        return topSelectPosition
    }

    /**
     * Replaces the LiveData object itself, so observers of the previous object get no further
     * values.
     */
    fun setTopSelectPosition(topSelectPosition: MutableLiveData<List<EmailRecipientData>>) {
        this.topSelectPosition = topSelectPosition
    }

    // 按后台返回的已选ID，把对应部门标记为选中
    fun showFilterServerList(
        filterList: List<EmailRecipientData>?,
        addSelectList: String
    ) {
        // An empty id string produces an empty list, so nothing is marked.
        filterServerChildList(filterList, toList(addSelectList))
    }

    /**
     * Only marks nodes as ticked; nodes whose id is absent keep their current state. Matching
     * compares deptId's decimal text with each split piece exactly, so "3,7" marks departments 3
     * and 7, while a piece such as " 7" matches none.
     */
    private fun filterServerChildList(
        filterList: List<EmailRecipientData>?,
        addSelectList: List<String>?
    ) {

        if (!filterList.isNullOrEmpty()) {
            for (dept in filterList) {
                if (dept.type == 0 && !addSelectList.isNullOrEmpty() && addSelectList.contains(
                        dept.deptId.toString()
                    )
                ) {
                    dept.isSelectStatus = 1
                    dept.isSelect = true
                }
                if (dept.subDepts != null && dept.subDepts!!.size > 0) {
                    filterServerChildList(dept.subDepts, addSelectList)
                }
            }
        }
    }

    /**
     * Splits on commas without trimming. TextUtils.isEmpty treats an empty string as no ids.
     */
    private fun toList(addSelectListIds: String):List<String>{
        val newSelectListIds = ArrayList<String>()

        if (!TextUtils.isEmpty(addSelectListIds)) {
            val list = addSelectListIds.split(",")
            if (!list.isNullOrEmpty()) {
                for (info in list) {
                    newSelectListIds.add(info)
                }
            }
        }
        return newSelectListIds

    }

    /**
     * Clears and refills childList, then returns that same field, so a list kept from an earlier
     * call is emptied and refilled by the next one.
     */
    fun filterList(filterList: List<EmailRecipientData>?): MutableList<EmailRecipientData> {
        childList.clear()
        filterChildList(filterList)
        return childList
    }

    /**
     * Must run before any method that calls getLocalList. Assigning value is LiveData setValue,
     * which belongs on the main thread.
     */
    fun listSaveLocal(dataList: List<EmailRecipientData>) {
        topSelectPosition.value=dataList
    }
    fun getLocalList(): List<EmailRecipientData> {
        return topSelectPosition.value!!
    }


    /**
     *  汇总已选部门名称，逗号拼接后发布
     */
    fun recordSelectNumStr() {
        // Clearing first stops names from a previous call from repeating.
        mRecordSelectNumber.clear()
        recordSelectNum(getLocalList())
        val buffer = StringBuffer()
        // Puts commas only between names: Sales and Ops give "Sales,Ops", and no ticked nodes give
        // an empty string.
        for ((index, info) in mRecordSelectNumber.withIndex()) {
            buffer.append(info)
            if (index < mRecordSelectNumber.size - 1) {
                buffer.append(",")
            }
        }
        selectDepartmentStr.value=buffer.toString()
    }


    /**
     * Depth-first search for the type-0 node with deptId. It sets status 1 and isSelect true when
     * isCheck, or 0 and false otherwise. The return ends only the current level's loop, so after a
     * deeper match the outer levels keep scanning later siblings.
     */
    private fun isAddPersonal(
        listTop: List<EmailRecipientData>?,
        deptId: Int,
        isCheck: Boolean = true
    ) {
        if (!listTop.isNullOrEmpty()) {
            for (position in listTop) {
                if (position.type == 0 && position.deptId == deptId) {
                    if (isCheck) {
                        position.isSelectStatus = 1
                        position.isSelect = true
                    } else {
                        position.isSelectStatus = 0
                        position.isSelect = false
                    }
                    return
                }
                if (position.subDepts != null && position.subDepts!!.size > 0) {
                    isAddPersonal(position.subDepts, deptId, isCheck)
                }
            }
        }
    }

    /**
     * Forces each passed result's type to 0, then applies the check state to the node with the
     * same deptId in the stored tree. Header states are not recomputed here.
     */
    fun showSelectDepartment(searchSelectList: List<EmailRecipientData>, isCheck: Boolean) {
        for (info in searchSelectList) {
            info.type=0
            isAddPersonal(getLocalList(), info.deptId, isCheck)
        }
    }


    // 点击全选，通知总状态显示(几全)
    fun notifyCustomAllItemView(dataList: List<EmailRecipientData>?){
        // Only entries with deptId > 0 that aren't headers count. Positive statuses are summed
        // into countSelectAll and negative ones into countSelectNone.
        if (dataList != null) {
            var countSelectAll = 0
            var countSelectNone = 0
            var countSelectItem = 0
            for (dept in dataList) {
                if (dept.deptId > 0 && !dept.isAllItemFlag) {
                    countSelectItem += 1

                    if (dept.isSelectStatus > 0) {
                        countSelectAll += dept.isSelectStatus
                    } else if (dept.isSelectStatus < 0) {
                        countSelectNone += dept.isSelectStatus
                    }
                }
            }

            // Index 0 is read, so a non-null list must not be empty. The equality test comes
            // first, so with no counted items both sides are 0 and the header becomes CHOOSE_ALL.
            // With three items, the header becomes CHOOSE_ALL only when the positive statuses sum
            // to three times CHOOSE_ALL. If all statuses are 0, it becomes CHOOSE_NONE; any other
            // mix gives CHOOSE_PART.
            if (dataList[0].isAllItemFlag) {
                val selectItemNum = CHOOSE_ALL*countSelectItem
                when (countSelectAll) {
                    selectItemNum -> {
                        //全部全选
                        dataList[0].isSelectStatus = CHOOSE_ALL
                    }
                    else -> {
                        if (countSelectAll == 0 && countSelectNone == 0) {
                            //全部不选
                            dataList[0].isSelectStatus = CHOOSE_NONE
                        } else {
                            //部分选择
                            dataList[0].isSelectStatus = CHOOSE_PART
                        }
                    }
                }
            }
        }
    }

    /**
     *  勾选该层级，通知父级总状态显示(几全)
     */
    fun selectAllParentList(item: EmailRecipientData) {
        // Starts the upward walk from the root of the stored tree.
        selectParentList(getLocalList(), item)
    }

    /**
     * For a top-level item (parentId 0), copies the item's status onto the matching root node.
     * Otherwise it finds the node whose deptId equals item.parentId and recomputes that node's
     * status from its children. It then restarts from the root with that parent as the item,
     * climbing one level per pass until it reaches a top-level node or an isFirstAllTag node.
     */
    private fun selectParentList(subList: List<EmailRecipientData>?, item: EmailRecipientData) {
        if (!subList.isNullOrEmpty() && subList.size > 0) {
            if (item.parentId == 0) {
                for (dept in subList) {
                    if (dept.deptId == item.deptId) {
                        dept.isSelectStatus = item.isSelectStatus
                        return
                    }
                }
            } else {
                for (dept in subList) {
                    if (dept.deptId == item.parentId) {
                        if (dept.subDepts != null) {
                            dept.isSelectStatus = isSelectStatus(dept.subDepts)
                            if (!dept.isFirstAllTag) {
                                selectParentList(getLocalList(), dept)//循环父级找自己
                            }
                        }
                        return
                    } else if (dept.subDepts != null) {
                        // Descends without returning, so later siblings are still searched if the
                        // parent wasn't found in this subtree.
                        selectParentList(dept.subDepts, item)
                    }
                }
            }
        }
    }

    /**
     * Uses the same tally as notifyCustomAllItemView but returns the state. Null gives
     * CHOOSE_NONE. An empty list, or one holding only headers, gives CHOOSE_ALL, because 0 equals
     * CHOOSE_ALL times 0.
     */
    private fun isSelectStatus(subList: List<EmailRecipientData>?): Int {
        if (subList != null) {
            var selectItemNum = 0
            var countSelectAll = 0
            var countSelectNone = 0
            for (dept in subList) {
                if (dept.deptId > 0 && !dept.isAllItemFlag) {
                    selectItemNum += 1

                    if (dept.isSelectStatus > 0) {
                        countSelectAll += dept.isSelectStatus
                    } else if (dept.isSelectStatus < 0) {
                        countSelectNone += dept.isSelectStatus
                    }
                }
            }
            when (countSelectAll) {
                CHOOSE_ALL * selectItemNum -> {
                    //全部全选
                    return CHOOSE_ALL
                }
                else -> {
                    if (countSelectAll == 0 && countSelectNone == 0) {
                        //全部不选
                        return CHOOSE_NONE
                    } else {
                        //部分选择
                        return CHOOSE_PART
                    }
                }
            }
        } else {
            return CHOOSE_NONE
        }
    }

    /**
     * Scratch list of ticked names, cleared by recordSelectNumStr before each fill.
     */
    private var mRecordSelectNumber = ArrayList<String>()
    private fun recordSelectNum(dataList: List<EmailRecipientData>?) {
        if (!dataList.isNullOrEmpty()) {
            for (position in dataList) {
                if (position.isSelectStatus == 1 && position.type == 0 && !position.isAllItemFlag) {
                    mRecordSelectNumber.add(position.name)
                }
                if (!position.subDepts.isNullOrEmpty()) {
                    recordSelectNum(position.subDepts)
                }
            }
        }
    }


    /**
     * Keeps data's type-0 entries in order, after a "select all" header whose ids come from
     * isAllTypeId. The header's isFirstAllTag stops selectParentList from climbing past it. Null
     * data or no type-0 entries give an empty list with no header.
     */
    fun addActivityData(data: List<EmailRecipientData>?): java.util.ArrayList<EmailRecipientData> {
        val fristList = ArrayList<EmailRecipientData>()
        if (data != null) {
            for (position in data) {
                if (position.type == 0) {
                    fristList.add(position)
                }
            }
        }
        val listTemp = ArrayList<EmailRecipientData>()
        if (fristList.size > 0) {
            val allData = EmailRecipientData(resStr(R.string.select_all))
            allData.type = 0
            allData.deptId = isAllTypeId()
            allData.parentId= isAllTypeId()
            allData.isFirstAllTag = true;
            allData.isAllItemFlag = true;
            listTemp.add(allData)
            listTemp.addAll(fristList)
        }
        return listTemp
    }

    /**
     * Writes the built list back into data.subDepts, so children whose type isn't 0 leave the
     * tree. On the first call for a node, it adds a header that uses the node's deptId as both ids
     * and copies the node's status. After that, isAddAllStrFlag makes later calls reuse the stored
     * children, header included.
     */
    fun addFragment(data: EmailRecipientData?): java.util.ArrayList<EmailRecipientData> {
        if (data != null) {
            val dataTemp = ArrayList<EmailRecipientData>()
            if (data.subDepts != null) {
                for (childData in data.subDepts!!) {
                    if (childData.type == 0) {
                        dataTemp.add(childData)
                    }
                }
            }
            val listTemp = ArrayList<EmailRecipientData>()
            if (!data.isAddAllStrFlag) {
                // The flag is set even when no type-0 children exist; in that case subDepts
                // becomes empty.
                data.isAddAllStrFlag = true
                if (dataTemp.size > 0) {
                    val allData = EmailRecipientData(resStr(R.string.select_all))
                    allData.type = 0
                    allData.deptId = data.deptId
                    allData.parentId= data.deptId
                    allData.isSelectStatus = data.isSelectStatus
                    allData.isAllItemFlag=true
                    listTemp.add(allData)
                    listTemp.addAll(dataTemp)
                }
            } else {
                val size = dataTemp.size
                val listTemp2 = ArrayList<EmailRecipientData>()
                if (size > 0) {
                    for (childData in dataTemp) {
                        if (!childData.isAllItemFlag) {
                            listTemp2.add(childData)
                        }
                    }
                }
                listTemp.addAll(dataTemp)
            }
            data.subDepts = listTemp
            return listTemp
        }
        // Null input returns a fresh empty list and changes nothing.
        return ArrayList()
    }

    fun getDeptContact() {
        initRequest {
            mRepository.getDeptContact(getDeptContactData)
        }
    }

    fun getGetDeptContactData(): StateLiveData<List<EmailRecipientData>> {
        return getDeptContactData
    }

    fun getSelectDepartmentStr(): MutableLiveData<String> {
        return selectDepartmentStr
    }

    /**
     * recordSelectNumStr writes to whichever object is set here, so observers of a replaced object
     * stop receiving labels.
     */
    fun setSelectDepartmentStr(selectDepartmentStr: MutableLiveData<String>) {
        this.selectDepartmentStr = selectDepartmentStr
    }

}

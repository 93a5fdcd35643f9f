/*
 * Lets the user pick files of one kind, sends the selection through the view model, and returns
 * the outcome to the caller as the activity result. Intent extras supply the kind, a mode flag and
 * a size value. initData requests all files of that kind, and the result is saved locally and
 * shown in a fragment. The observed selection count enables sending and opening the selected list.
 * On send, modes "1" and "11" add the selection to the file library and other modes add
 * intelligent materials, and each success observer finishes with its own result extra.
 */
package com.teltavia.module_me.email.databasefile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import com.teltavia.common_core.bean.EmailDatabaseFileButtonItem
import com.teltavia.common_core.bean.EmailDatabaseFileItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.module_me.email.databasefile.SelectEmailDatabaseFileActivityKt.getDataBaseFileMap
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.module_me.R
import com.teltavia.module_me.databinding.ActivitySelectEmailDatabaseFileBinding
import com.teltavia.module_me.email.model.EmailDatabaseFileViewModel
import java.io.Serializable

/**
 * 邮件选择文件
 * */
class SelectEmailDatabaseFileActivity : BaseVmDbActivity<EmailDatabaseFileViewModel, ActivitySelectEmailDatabaseFileBinding>() {
    /**
     * Null when the extra is absent, which makes getFileParams send type "1" and leaves the
     * fragment title empty unless the map has a null key.
     */
    private var fileType: EmailDatabaseFileButtonItem? = null //文件类型
    /**
     * Kept in step with the send button by viewSelect, and gates the tap on the count text.
     */
    private var isHasSelectNum: Boolean = false  //是否有选择的数目
    /**
     * Mode flag: "1" and "11" send to the file library, "10" hides the follow-up records view, and
     * anything else sends as intelligent materials. A missing extra becomes "", not "0".
     */
    var isFileLib: String = "0"
    /**
     * Passed to isSelectParams only in mode "1", and 0 when the extra is absent.
     */
    private var fileSize: Long = 0
    private var selectFragment: SelectEmailDatabaseFileFragment? = null
    /**
     * Matches the reply from HasSelectEmailDatabaseFileActivity in onActivityResult.
     */
    private var HAS_SELECT_EMAIL_FILE_REQUEST = 101

    /**
     * For example, id "10983" gives type=2, "10985" gives type=3, and any other id or a null
     * fileType gives type=1.
     */
    private fun getFileParams(): Map<String, String> {
        val map = ArrayMap<String, String>()
        when (fileType?.id) {
            "10983" -> map["type"] = "2"
            "10985" -> map["type"] = "3"
            else -> map["type"] = "1"
        }
        return map
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_email_database_file
    }

    override fun initData() {
        super.initData()
        // getFileParams reads fileType, so the request depends on initIntentData having already
        // run.
        mViewModel.getAllFiles(getFileParams())
    }

    override fun initIntentData(bundle: Bundle?) {
        super.initIntentData(bundle)
        val serializableExtra = intent.getSerializableExtra("fileType")
        if (serializableExtra != null) {
            fileType = serializableExtra as EmailDatabaseFileButtonItem
        }
        isFileLib = intent.getStringExtra("isFileLib") ?: ""
        fileSize = intent.getLongExtra("fileSize", 0L)
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.getAllFilesDataResult.observeState(this) {
            onSuccess {
                if (it != null) {
                    // Only a non-null result from addActivityData is stored and shown, so a null
                    // leaves the screen without a fragment.
                    val addActivityData = mViewModel.addActivityData(it)
                    if (addActivityData != null) {
                        mViewModel.listSaveLocal(addActivityData)
                        // 初始化参数
                        initFragment(addActivityData)
                    }
                }
            }
        }
        // Hides the progress shown by the send tap, then finishes with the view model's selected
        // list under "selectFileList".
        mViewModel?.addFileLibDataResult?.observeState(this) {
            onSuccess {
                if (it != null) {
                    hideProgress()
                    if (isFileLib == "10") {
                        mViewModel.downLoadFile(this@SelectEmailDatabaseFileActivity, mViewModel.getSelectItem())
                    } else {
                        val selectItem = Intent()
                        selectItem.putExtra("selectFileList", mViewModel.getSelectList() as Serializable)
                        setResult(Activity.RESULT_OK, selectItem)
                        finish()
                    }

                }
            }
        }
        // The response itself, not the local selection, is returned under
        // "selectIntelligentMaterialsList".
        mViewModel?.addIntelligentMaterialsDataResult?.observeState(this) {
            onSuccess {
                if (it != null) {
                    hideProgress()
                    val selectItem = Intent()
                    selectItem.putExtra("selectIntelligentMaterialsList", it as Serializable)
                    setResult(Activity.RESULT_OK, selectItem)
                    finish()
                }
            }
        }
        // For example, a count of 3 enables send and shows the up arrow, while 0 disables send and
        // removes the arrow.
        mViewModel.selectNumber.observe(this) { selectNumber ->
            if (selectNumber > 0) {
                viewSelect(true)
            } else {
                viewSelect(false)
            }
            mDataBinding.tvSelectNumber.text = resStr(R.string.has_select_a, selectNumber.toString())
        }
        // Starts disabled until the first count arrives.
        viewSelect(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Reads isFileLib, so intent data must already be parsed.
        showFileLibView()
        mDataBinding?.apply {
            tvSelectNumber.setOnClickListener {
                // With nothing selected the tap does nothing.
                if (isHasSelectNum) {
                    val selectIntent = Intent(this@SelectEmailDatabaseFileActivity, HasSelectEmailDatabaseFileActivity::class.java)
                    selectIntent.putExtra("selectList", mViewModel.localList as Serializable)
                    startActivityForResult(selectIntent, HAS_SELECT_EMAIL_FILE_REQUEST)
                }
            }

            tvSend.setOnClickListener {
                // Progress is hidden again by the success observers, or directly when
                // isSelectParams returns true in mode "1".
                showProgress()
                if (TextUtils.equals(isFileLib, "1")) {
                    // A true result from isSelectParams(fileSize) stops the send before any
                    // request is made.
                    if (!mViewModel.isSelectParams(fileSize)) {
                        //文件库
                        val selectParams = mViewModel.isFileLibParams(isFileLib)
                        if (!selectParams.isEmpty()) {
                            mViewModel.addFileLib(selectParams)
                        }
                    } else {
                        hideProgress()
                    }
                } else if (TextUtils.equals(isFileLib, "11")) {
                    //文件库
                    val selectParams = mViewModel.isFileLibParams(isFileLib)
                    if (!selectParams.isEmpty()) {
                        mViewModel.addFileLib(selectParams)
                    }
                } else {
                    // A null fileType passes "" as the id.
                    val intelligentMaterialsParams = mViewModel.getIntelligentMaterialsParams(fileType?.id ?: "")
                    if (!intelligentMaterialsParams.isEmpty()) {
                        mViewModel.addIntelligentMaterials(intelligentMaterialsParams)
                    }
                }
            }
        }
        initListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A reply without data is ignored whatever the request or result code.
        if (data == null) {
            return
        }
        if (requestCode == HAS_SELECT_EMAIL_FILE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                val removeFileList = data.getSerializableExtra("removeFileList")
                if (removeFileList != null) {
                    // Items removed on the selected-list screen are deselected here, then
                    // recordSelectNum runs.
                    mViewModel.showSelectPersonal(removeFileList as MutableList<EmailDatabaseFileItem>, false)
                    mViewModel.recordSelectNum()
                }
            }
        }
    }

    internal fun initFragment(listMedias: ArrayList<EmailDatabaseFileItem>) {
        // The fragment is added to fl_content rather than replacing it, so each successful load
        // adds another one.
        val fragment = SelectEmailDatabaseFileFragment(isFileLib)
        selectFragment = fragment
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fl_content, fragment)
        val bundle = Bundle()
        val resString: ArrayList<String> = ArrayList()
        val dataBaseMap = getDataBaseFileMap()
        // An id missing from the map, or a null fileType, shows the kind's own name.
        val identifier = dataBaseMap[fileType?.id]
        // topList holds one title, which is the mapped string resource when the id is in the map
        // and the kind's name otherwise.
        resString.add(if (identifier != null) resStr(identifier) else fileType?.name ?: "")
        bundle.putStringArrayList("topList", resString)
        bundle.putSerializable("contentList", listMedias)
        fragment.arguments = bundle
        fragmentTransaction.commit()
    }

    private fun initListeners() {
        mDataBinding?.apply {
            // Closing here sets no result.
            topBar.iv_finish.setOnClickListener {
                finish()
            }
        }
    }

    private fun showFileLibView() {
        // Only mode "10" hides the follow-up records view.
        if (isFileLib == "10") {
            mDataBinding.cwFollowUpRecords.visibility = View.GONE
        } else {
            mDataBinding.cwFollowUpRecords.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the flag and the send button state together, so a tap on the count and a send are
     * allowed under the same condition.
     */
    private fun viewSelect(isSelect: Boolean) {
        isHasSelectNum = isSelect
        mDataBinding.apply {
            tvSend.isEnabled = isSelect
            tvSend.isSelected = isSelect
            if (isSelect) {
                tvSelectNumber.setRightDrawableIsSelect(R.drawable.detail_acc_up, R.color.clo_333333)
            } else {
                // Drawable 0 removes the arrow and keeps the text color.
                tvSelectNumber.setRightDrawableIsSelect(0, R.color.clo_333333)
            }
        }
    }
}

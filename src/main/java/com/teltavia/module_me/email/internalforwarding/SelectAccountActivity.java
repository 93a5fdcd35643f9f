/*
 * Shows a sorted, letter-indexed list of recipient accounts from which the user ticks the ones to
 * return. Selection state lives in each EmailRecipientData bean's select flag inside the adapter's
 * list, not in separate fields here. initIntentData reads the caller's options, initData and
 * reLoad request the contacts, and the observer builds the sorted list, preselects items, creates
 * the adapter and then wires the listeners. After every change showStatus recounts the selection
 * to drive the send button, the counter text and the all-select icon. The search and selected-list
 * screens return their lists through onActivityResult, and send hands the selected beans back to
 * the caller.
 */
package com.teltavia.module_me.email.internalforwarding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.teltavia.common_core.bean.EmailRecipientData;
import com.teltavia.common_core.common.utils.CommonUtil;
import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.common_core.mobclickagent.BuriedPoint;
import com.teltavia.common_core.ui.activity.BaseVmDbActivity;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_core.utils.LineItemDecoration;
import com.teltavia.common_core.utils.ToastUtils;
import com.teltavia.common_core.utils.sortlist.BaseSortModel;
import com.teltavia.common_core.utils.sortlist.EmailSubSortHelper;
import com.teltavia.common_core.utils.sortlist.SideBar;
import com.teltavia.common_core.utils.sortlist.TitleItemDecoration;
import com.teltavia.module_me.R;
import com.teltavia.module_me.adapter.SelectAccountAdapter;
import com.teltavia.module_me.databinding.ActivitySelectAccountBinding;
import com.teltavia.module_me.email.model.EmailRecipientViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/module_me/SelectAccountActivity")
public class SelectAccountActivity extends BaseVmDbActivity<EmailRecipientViewModel, ActivitySelectAccountBinding> {

    /**
     * Request codes that onActivityResult uses to tell the search screen's result from the
     * selected-list screen's result.
     */
    private int SEARCH_ACCOUNT_REQUEST = 100, HAS_SELECT_ACCOUNT_REQUEST = 101;
    private SelectAccountAdapter mAdapter;
    private LinearLayoutManager manager;
    private TitleItemDecoration mDecoration;
    /**
     * Read from the launch bundle; a value of 2 preselects every account, but only when no prior
     * selection was passed in.
     */
    private int mPermissionType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_account;
    }

    /**
     * Accounts the caller had already selected; they are matched by targetUserId to tick items and
     * to choose the first position to scroll to.
     */
    private List<EmailRecipientData> selectAccounts;

    @Override
    public void initIntentData(@Nullable Bundle savedInstanceState) {
        super.initIntentData(savedInstanceState);
        // Callers must put a Bundle under the extra key "bundle", because getInt is called on it
        // directly; permissionType and selectAccounts are read from that inner bundle.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mPermissionType = bundle.getInt("permissionType", 0);
        selectAccounts = (List<EmailRecipientData>) bundle.getSerializable("selectAccounts");
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        // The result is not returned here; it arrives through getGetSubContactData, which
        // initObserver observes.
        mViewModel.getSubContactNoEmail(getSubParams());
    }

    @Override
    public void reLoad() {
        super.reLoad();
        // Reloading repeats the same request, and the observer rebuilds the list from the new
        // result.
        mViewModel.getSubContactNoEmail(getSubParams());
    }

    private HashMap<String, String> getSubParams() {
        // The map is always empty, so the request carries no filter parameters.
        HashMap<String, String> params = new HashMap<>();
        return params;
    }

    @Override
    public void initObserver() {
        super.initObserver();
        mViewModel.getGetSubContactData().observeState(this, it -> {
            it.onSuccess(list -> {
                // On a null or empty result the all-select row is hidden and no adapter is
                // created, so none of the listeners are attached.
                if (list != null && list.size() > 0) {
                    mDataBinding.llAll.setVisibility(View.VISIBLE);
                    HashMap<String, Integer> existMap = new HashMap<>();
                    // Sorts the beans by full name while filling existMap, which is then handed to
                    // the sidebar.
                    List<BaseSortModel<EmailRecipientData>> dataList =
                            EmailSubSortHelper.toSortedModelList(list, existMap, t -> t.getFullname());
                    mDataBinding.sidebar.setExistMap(existMap);
                    mDataBinding.sidebar.setTextView(mDataBinding.textDialog);
                    manager = new LinearLayoutManager(this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    // 设置 item 平滑滚动
                    manager.setSmoothScrollbarEnabled(true);
                    mDataBinding.recyclerView.setLayoutManager(manager);
                    // Stays 0 when there is no prior selection. Otherwise it becomes the index of
                    // the first matched item, or -1 when nothing matched; for example, matches at
                    // indexes 3 and 7 give 3.
                    Integer firstPosition = 0;
                    if (selectAccounts != null) {
                        firstPosition = filterFriends(dataList, selectAccounts, false);
                    } else {
                        // Select-all preselection happens only on this branch, so a passed-in
                        // selection always wins over permission type 2.
                        if (mPermissionType == 2) {
                            selectAll(dataList);
                        }
                    }
                    mAdapter = new SelectAccountAdapter(this, dataList);
                    mDecoration = new TitleItemDecoration<>(this, dataList);
                    mDataBinding.recyclerView.addItemDecoration(mDecoration);
                    mDataBinding.recyclerView.addItemDecoration(
                            new LineItemDecoration(this, DensityUtil.dp2px(16),
                                    R.color.clo_f5f6f9, 1));
                    mDataBinding.recyclerView.setAdapter(mAdapter);
                    // An effectively final copy is needed so the anonymous Runnable can read the
                    // value.
                    Integer finalFirstPosition = firstPosition;
                    mDataBinding.recyclerView.scrollToPosition(firstPosition);
                    // Waits 30 ms so the scroll can lay out first, then applies the offset from
                    // getFirstHeight so the floating letter title does not cover the first
                    // selected row.
                    mDataBinding.recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Integer offset = getFirstHeight(finalFirstPosition);
                            mDataBinding.recyclerView.scrollBy(0, offset);
                        }
                    }, 30);
                    // The listeners are attached only after mAdapter exists, because every handler
                    // reads it; initListeners ends by calling showStatus to set the initial button
                    // and icon state.
                    initListeners();
                    initRecyclerView();
                } else {
                    mDataBinding.llAll.setVisibility(View.GONE);
                }
                return null;
            });
            return null;
        });
    }

    /**
     * 悬浮标签做动画
     */
    private Integer getFirstHeight(Integer position) {
        // Position 0, and the -1 returned when nothing matched, both need no correction.
        if (position <= 0) {
            return 0;
        }
        if (mAdapter != null) {
            List<BaseSortModel<EmailRecipientData>> datas = mAdapter.getData();
            // A row whose letter differs from the previous row's letter starts a group and carries
            // its own title, so no correction is needed. For letters A, A, B, position 2 returns
            // 0, while position 1 scrolls up by the title height.
            if (datas.get(position).getFirstLetter() != null
                    && !datas.get(position).getFirstLetter().equals(datas.get(position - 1).getFirstLetter())) {
                return 0;
            } else {
                return -mDecoration.getmTitleHeight();
            }
        }
        return 0;
    }

    private void initListeners() {
        mAdapter.setOnItemClickListener(new SelectAccountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, BaseSortModel<EmailRecipientData> data) {
                // The adapter updates the selection for the tapped row, and showStatus then
                // recounts the beans to refresh the controls.
                mAdapter.setSelectCurrentPosition(position);
                showStatus();
            }
        });

        //搜索监听
        mDataBinding.llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置共享元素
                ActivityOptionsCompat options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(SelectAccountActivity.this,
                                mDataBinding.llSearch
                                , getString(R.string.search_email_recipient));

                Intent intent = new Intent(SelectAccountActivity.this, SearchAccountActivity.class);
                // Passes every bean in adapter order, selected or not, so the search screen can
                // display and change their flags.
                intent.putExtra("selectAccounts", (Serializable) getAllList());
                ActivityCompat.startActivityForResult(SelectAccountActivity.this, intent, SEARCH_ACCOUNT_REQUEST,
                        options.toBundle());
                BuriedPoint.INSTANCE.event("selectAccount", "仪表盘-选择账号-搜索");
            }
        });

        //发送监听
        mDataBinding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<EmailRecipientData> selectRecipientList = selectList();
                // The send button is already disabled with no selection, but the toast still
                // covers a click that gets through.
                if (selectRecipientList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("selectAccounts", (Serializable) selectRecipientList);
                    // totalSize is the full row count, which lets the caller compare it with the
                    // number selected.
                    intent.putExtra("totalSize", mAdapter.getItemCount());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.show(CommonUtil.INSTANCE.getString(R.string.please_select_account));
                }
            }
        });

        //全选监听
        mDataBinding.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    BaseSortModel<EmailRecipientData> baseSortModel =
                            mAdapter.getData().get(i);
                    // The tag is set by showStatus: "1" (all selected) clears every row, while
                    // "0", "-1" or a missing tag selects every row. Because showStatus runs only
                    // after the loop, the tag stays the same for all iterations.
                    Object tag = mDataBinding.ivAllSelect.getTag();
                    if (tag != null) {
                        if (TextUtils.equals(tag.toString(), "1")) {
                            baseSortModel.getBean().setSelect(false);
                        } else if (TextUtils.equals(tag.toString(), "0")) {
                            baseSortModel.getBean().setSelect(true);
                        } else if (TextUtils.equals(tag.toString(), "-1")) {
                            baseSortModel.getBean().setSelect(true);
                        }
                    } else {
                        baseSortModel.getBean().setSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                showStatus();
            }
        });

        //查看已选账号监听
        mDataBinding.tvSelectNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectAccountActivity.this, HasSelectAccountActivity.class);
                // Sends only the selected beans; the screen returns the ones to deselect under
                // "removeRecipientList".
                intent.putExtra("selectRecipientList", (Serializable) selectList());
                startActivityForResult(intent, HAS_SELECT_ACCOUNT_REQUEST);
                BuriedPoint.INSTANCE.event("selectAccount", "仪表盘-选择账号-已选择");
            }
        });
        showStatus();
    }

    /**
     * 获取全部列表
     */
    private List<EmailRecipientData> getAllList() {
        // Copies the beans in adapter order, so the result matches the order shown on screen.
        List<EmailRecipientData> allList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            BaseSortModel<EmailRecipientData> baseSortModel =  mAdapter.getData().get(i);
            allList.add(baseSortModel.getBean());
        }
        return allList;
    }

    /**
     * 按搜索结果同步联系人的选中状态
     */
    private void filterFriends(List<BaseSortModel<EmailRecipientData>> dataList, List<EmailRecipientData> selectList) {
        // Copies each returned bean's select flag onto the row with the same targetUserId and
        // stops at the first match. Rows that are missing from the returned list keep their
        // current state.
        if (dataList != null && dataList.size() > 0) {
            for (int j = 0; j < dataList.size(); j++) {
                BaseSortModel<EmailRecipientData> data = dataList.get(j);
                for (int i = 0; i < selectList.size(); i++) {
                    EmailRecipientData select = selectList.get(i);
                    if (data.getBean().getTargetUserId() == select.getTargetUserId()) {
                        data.getBean().setSelect(select.isSelect());
                        break;
                    }
                }
            }
        }
    }

    /**
     * 筛选选择的联系人
     */
    private Integer filterFriends(List<BaseSortModel<EmailRecipientData>> dataList, List<EmailRecipientData> selectList,
                                  Boolean remove) {
        // Sets every matched row to selected, or to unselected when remove is true, and returns
        // the index of the first matched row, or -1 when there is no data or no match.
        Integer firstPosition = -1;
        if (dataList != null && dataList.size() > 0) {
            for (int j = 0; j < dataList.size(); j++) {
                BaseSortModel<EmailRecipientData> data = dataList.get(j);
                for (int i = 0; i < selectList.size(); i++) {
                    EmailRecipientData select = selectList.get(i);
                    if (data.getBean().getTargetUserId() == select.getTargetUserId()) {
                        if (firstPosition < 0) {
                            firstPosition = j;
                        }
                        if (remove) {
                            data.getBean().setSelect(false);
                        } else {
                            data.getBean().setSelect(true);
                        }
                        break;
                    }
                }
            }
        }
        return firstPosition;
    }


    /**
     * 全选
     */
    private void selectAll(List<BaseSortModel<EmailRecipientData>> dataList) {
        // Marks every bean as selected; nothing is redrawn here because it runs before the adapter
        // is created.
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                BaseSortModel<EmailRecipientData> data = dataList.get(i);
                data.getBean().setSelect(true);
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing is applied and the list is not refreshed.
        if (data == null) {
            return;
        }

        // The search result is applied only on RESULT_OK, whereas removals from the selected-list
        // screen are applied whatever the result code.
        if (requestCode == SEARCH_ACCOUNT_REQUEST && resultCode == RESULT_OK) {
            List<EmailRecipientData> selectList = (List<EmailRecipientData>) data.getSerializableExtra("selectEmailSubs");
            List<BaseSortModel<EmailRecipientData>> dataList = mAdapter.getData();
            filterFriends(dataList, selectList);
            showStatus();
        } else if (requestCode == HAS_SELECT_ACCOUNT_REQUEST) {
            List<EmailRecipientData> selectList = (List<EmailRecipientData>) data.getSerializableExtra("removeRecipientList");
            List<BaseSortModel<EmailRecipientData>> dataList = mAdapter.getData();
            filterFriends(dataList, selectList, true);
            showStatus();
        }
        // Redraws the rows after either branch, and also for any other request code that returns
        // data.
        mAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        mDataBinding.sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // An offset of 0 puts the first row of the letter's group at the top of the
                    // list.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    /**
     * 选择的联系人
     */
    private List<EmailRecipientData> selectList() {
        // Scans every row on each call, so the count always reflects the current bean flags; the
        // result keeps the list order.
        List<EmailRecipientData> selectRecipientList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            BaseSortModel<EmailRecipientData> baseSortModel =
                    mAdapter.getData().get(i);
            EmailRecipientData recipientData = baseSortModel.getBean();
            if (recipientData.isSelect()) {
                selectRecipientList.add(recipientData);
            }
        }
        return selectRecipientList;
    }

    /**
     * 显示状态
     */
    private void showStatus() {
        //发送按钮状态
        List<EmailRecipientData> selects = selectList();
        // Selected state and enabled state move together, so the button's look always matches
        // whether it can be clicked.
        if (selects.size() > 0) {
            mDataBinding.tvSend.setSelected(true);
            mDataBinding.tvSend.setEnabled(true);
        } else {
            mDataBinding.tvSend.setSelected(false);
            mDataBinding.tvSend.setEnabled(false);
        }

        //是否展示已选账号数量
        viewSelect(selects.size() > 0, selects.size());

        //全选按钮状态
        if (selects.size() == mAdapter.getItemCount()) {
            mDataBinding.ivAllSelect.setImageResource(R.drawable.multi_select_icon);
            mDataBinding.ivAllSelect.setTag("1");
        } else if (selects.size() == 0) {
            mDataBinding.ivAllSelect.setTag("0");
            mDataBinding.ivAllSelect.setImageResource(R.drawable.multi_unselect_icon);
        } else {
            mDataBinding.ivAllSelect.setTag("-1");
            mDataBinding.ivAllSelect.setImageResource(R.drawable.multi_half_select_icon);
        }
    }

    /**
     * 是否展示已选账号数量
     */
    private void viewSelect(Boolean select, int selectSize) {
        // The has_select_person string receives the count as text, for example "3" when three rows
        // are ticked.
        if (select) {
            String selectStr = CommonUtilKt.resStr(R.string.has_select_person,
                    String.valueOf(selectSize));
            mDataBinding.tvSelectNumber.setText(selectStr);
            mDataBinding.tvSelectNumber.setRightDrawableIsSelect(R.drawable.detail_acc_up,
                    R.color.clo_333333);
        } else {
            String selectStr = CommonUtilKt.resStr(R.string.select_m_mone);
            mDataBinding.tvSelectNumber.setText(selectStr);
            mDataBinding.tvSelectNumber.setRightDrawableIsSelect(0, R.color.clo_333333);
        }
    }
}

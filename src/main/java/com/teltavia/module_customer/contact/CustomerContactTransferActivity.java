/*
 * Shows a picker of people anchored to the bottom of the screen, loaded either as personnel or as
 * customer sales staff, in a letter-grouped list with a side index bar. initView reads the launch
 * extras, sets up the title and the save button, and sends the request that isPersonnel chooses.
 * The observer from initObserver builds the sorted list, adapter and decorations when data
 * arrives, then attaches the click and sidebar listeners. People passed in "head_select_friends"
 * come back already marked. In single mode a tap returns one Friend at once; otherwise the save
 * button returns the marked list with comma-joined ids and names.
 */
package com.teltavia.module_customer.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.bean.Friend;
import com.teltavia.common_core.common.utils.CommonUtil;
import com.teltavia.common_core.network.ServiceData;
import com.teltavia.common_core.ui.activity.BaseVmDbActivity;
import com.teltavia.common_core.utils.ArmsUtil;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_core.utils.LineItemDecoration;
import com.teltavia.common_core.utils.sortlist.BaseSortModel;
import com.teltavia.common_core.utils.sortlist.SideBar;
import com.teltavia.common_core.utils.sortlist.SortHelper;
import com.teltavia.common_core.utils.sortlist.TitleItemDecoration;
import com.teltavia.module_customer.R;
import com.teltavia.module_customer.adapter.SortAdapter;
import com.teltavia.module_customer.contact.model.CustomerContactViewModel;
import com.teltavia.module_customer.databinding.ActivityCustomerContactTransferBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerContactTransferActivity extends BaseVmDbActivity<CustomerContactViewModel, ActivityCustomerContactTransferBinding> {
    private SortAdapter mAdapter;
    private TitleItemDecoration mDecoration;
    private LinearLayoutManager manager;
    /**
     * Any value other than exactly "single" turns on multi-select. initView overwrites this
     * default with the launch extra, so a missing extra (null) also means multi-select.
     */
    private String select_type = "single";//select_type single:单选 其他:多选
    private String companyId;
    private String title;
    private String status = "";
    private String diffPage = "";
    private boolean isPersonnel;
    /**
     * People chosen earlier by the caller. They are used only to mark matching ids in the loaded
     * list, and the field may be null.
     */
    private List<Friend> selectFriends;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_contact_transfer;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        dialogStyle();
        select_type = getIntent().getStringExtra("select_type");
        companyId = getIntent().getStringExtra("companyId");
        title = getIntent().getStringExtra("title");
        status = getIntent().getStringExtra("status");
        diffPage = getIntent().getStringExtra("diffPage");
        isPersonnel = getIntent().getBooleanExtra("isPersonnel", false);
        selectFriends = (List<Friend>) getIntent().getSerializableExtra("head_select_friends");
        if (!TextUtils.isEmpty(title)) {
            mDataBinding.tvTopTitle.setText(title);
        } else {
            mDataBinding.tvTopTitle.setText(CommonUtil.INSTANCE.getString(R.string.head));
        }
        // The save button is needed only in multi-select mode, because a single-select tap
        // finishes the screen directly. INVISIBLE keeps the button's layout space.
        if (TextUtils.equals(select_type, "single")) {
            mDataBinding.tvRight.setVisibility(View.INVISIBLE);
        } else {
            mDataBinding.tvRight.setVisibility(View.VISIBLE);
            mDataBinding.tvRight.setText(CommonUtil.INSTANCE.getString(R.string.save));
        }
        mDataBinding.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter exists only after a successful, non-empty load, so tapping save
                // before that does nothing.
                if (mAdapter == null) {
                    return;
                }
                List<BaseSortModel<Friend>> mDatas = mAdapter.getData();
                // If the adapter's list is empty, nothing is returned and the screen stays open.
                // If it is non-empty, the result is sent even when no one is marked, giving an
                // empty list and empty strings.
                if (mDatas.size() > 0) {
                    List<Friend> selects = new ArrayList<>();
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer names = new StringBuffer();
                    for (int i = 0; i < mDatas.size(); i++) {
                        Friend friend = mDatas.get(i).getBean();
                        if (friend.isSelect()) {
                            selects.add(friend);
                            int id = friend.getId();
                            String name = friend.getUserName();
                            // The id buffer decides when a separator is needed, and both buffers
                            // get it together, so ids and names stay aligned. For example, marked
                            // ids 3 and 7 with names A and B give "3,7" and "A,B".
                            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                                stringBuffer.append(",");
                                names.append(",");
                            }
                            stringBuffer.append(id);
                            names.append(name);
                        }
                    }
                    Intent intent = new Intent();
                    // Reuses the input key, so the returned list has the same shape the launch
                    // extra is read as.
                    intent.putExtra("head_select_friends", (Serializable) selects);
                    intent.putExtra("ids", stringBuffer.toString());
                    intent.putExtra("names", names.toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Personnel requests carry only the optional status. Sales requests use formParams, which
        // also sends diffPage and the form-data marker.
        if (isPersonnel) {
            mViewModel.getPersonnelList(params());
        } else {
            mViewModel.getCustomerSalesList(formParams());
        }
    }

    /**
     * Anchors the window to the bottom at full width and makes its height the screen height minus
     * 45dp, so a strip of the screen above it stays uncovered.
     */
    private void dialogStyle() {
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = ArmsUtil.getScreenHeight(this) - DensityUtil.dp2px(45);
        getWindow().setAttributes(attributes);
    }

    private HashMap<String, String> formParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(status)) {
            hashMap.put("status", status);
        }
        if (!TextUtils.isEmpty(diffPage)) {
            hashMap.put("diffPage", diffPage);
        }
        // The "form-data" entry is added here and never in params(). Besides diffPage, it is the
        // only difference between the two request maps.
        hashMap.put("form-data", "form-data");
        return hashMap;
    }

    private HashMap<String, String> params() {
        HashMap<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(status)) {
            hashMap.put("status", status);
        }
        return hashMap;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void initObserver() {
        super.initObserver();
        mViewModel.getCustomerSalesBean().observe(this, new Observer<ServiceData<List<Friend>>>() {
            @Override
            public void onChanged(ServiceData<List<Friend>> serviceData) {
                // The list is built only for a response code of "1" with a non-empty list. Any
                // other code or an empty list leaves the screen with no adapter, so save returns
                // early and the sidebar has no listener.
                if (TextUtils.equals(serviceData.getCode(), "1")) {
                    List<Friend> list = serviceData.getData();
                    if (list != null && list.size() > 0) {
                        // filterFriends marks the received objects in place before sorting, so the
                        // adapter starts with the caller's earlier picks selected.
                        list = filterFriends(list, selectFriends);
                        HashMap<String, Integer> existMap = new HashMap<>();
                        // existMap is filled by toSortedModelList and then handed to the sidebar.
                        // The same mSortList backs both the adapter and the group-title
                        // decoration, so headers match rows.
                        List<BaseSortModel<Friend>> mSortList = SortHelper.toSortedModelList(list, existMap, Friend::getUserName);
                        mDataBinding.sidebar.setExistMap(existMap);
                        mDataBinding.sidebar.setTextView(mDataBinding.textDialog);
                        manager = new LinearLayoutManager(CustomerContactTransferActivity.this);
                        manager.setOrientation(RecyclerView.VERTICAL);
                        manager.setSmoothScrollbarEnabled(true);
                        mDataBinding.recyclerView.setLayoutManager(manager);
                        boolean isMulit = TextUtils.equals(select_type, "single") ? false : true;
                        mAdapter = new SortAdapter(CustomerContactTransferActivity.this, mSortList, isMulit);
                        mDecoration = new TitleItemDecoration(CustomerContactTransferActivity.this, mSortList);
                        mDataBinding.recyclerView.addItemDecoration(mDecoration);
                        mDataBinding.recyclerView.addItemDecoration(new LineItemDecoration(CustomerContactTransferActivity.this, DensityUtil.dp2px(16), R.color.clo_f5f6f9, 1));
                        mDataBinding.recyclerView.setAdapter(mAdapter);
                        initListeners();
                        initRecyclerView();
                    }
                }
            }
        });
    }

    private void initListeners() {
        mAdapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseSortModel<Friend> model) {
                // Single mode returns the tapped Friend itself under "head_select_friends", not a
                // list as the save button does, so the caller has to read the extra according to
                // the mode.
                if (TextUtils.equals(select_type, "single")) {
                    mAdapter.setSelectCurrentPosition(position);
                    Intent intent = new Intent();
                    intent.putExtra("head_select_friends", model.getBean());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Multi mode keeps the screen open and passes the position to refreshData. The
                    // save button later collects every model whose Friend reports isSelect().
                    mAdapter.refreshData(position);
                }
            }
        });
        mDataBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 侧边字母栏触摸时滚动到对应分组
     */
    private void initRecyclerView() {
        mDataBinding.sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // Only the first character of the touched letter is used. getPositionForSection
                // returns -1 when no row falls in that group, and the list then stays where it is.
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    @Override
    public void reLoad() {
        super.reLoad();
        if (isPersonnel) {
            mViewModel.getPersonnelList(params());
        } else {
            mViewModel.getCustomerSalesList(formParams());
        }
    }

    /**
     * Marks each item of mData whose id equals the id of any entry in selectFriends, and returns
     * the same list object. For example, loaded ids 1, 2, 3 with selected ids 2 and 5 mark only 2.
     * Items with no match keep whatever select flag they arrived with.
     */
    private List<Friend> filterFriends(List<Friend> mData, List<Friend> selectFriends) {
        if (selectFriends != null && selectFriends.size() != 0) {
            for (int j = 0; j < mData.size(); j++) {
                for (int i = 0; i < selectFriends.size(); i++) {
                    Friend friend = mData.get(j);
                    if (friend.getId() == selectFriends.get(i).getId()) {
                        friend.setSelect(true);
                        break;
                    }
                }
            }
        }
        return mData;
    }
}

/*
 * Lists sales staff in a letter-grouped list with a side index, so the user can pick one person to
 * receive a clue transfer, a customer share or a customer transfer. initData reads the extras,
 * titles the top bar and requests the list, and the first observer builds the adapter when data
 * arrives. Tapping an item opens a confirmation dialog whose confirm button sends the matching
 * request. The second observer receives the share or transfer outcome, shows its message and
 * finishes only on success. isType picks clue or customer handling, and isShare picks share or
 * transfer for customers.
 */
package com.teltavia.module_customer.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.bean.Friend;
import com.teltavia.common_core.bean.UserInfo;
import com.teltavia.common_core.common.utils.CommonUtil;
import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.common_core.dialog.BaseStyle2Dialog;
import com.teltavia.common_core.network.ServiceData;
import com.teltavia.common_core.network.config.MarketingUserManager;
import com.teltavia.common_core.ui.activity.BaseVmDbActivity;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_core.utils.LineItemDecoration;
import com.teltavia.common_core.utils.ToastUtils;
import com.teltavia.common_core.utils.sortlist.BaseSortModel;
import com.teltavia.common_core.utils.sortlist.SideBar;
import com.teltavia.common_core.utils.sortlist.SortHelper;
import com.teltavia.common_core.utils.sortlist.TitleItemDecoration;
import com.teltavia.module_customer.R;
import com.teltavia.module_customer.adapter.SortAdapter;
import com.teltavia.module_customer.contact.model.CustomerContactViewModel;
import com.teltavia.module_customer.databinding.ActivityCustomerSalesListBinding;

import java.util.HashMap;
import java.util.List;

public class CustomerSalesListActivity extends BaseVmDbActivity<CustomerContactViewModel, ActivityCustomerSalesListBinding> {
    private SortAdapter mAdapter;
    private TitleItemDecoration mDecoration;
    private LinearLayoutManager manager;
    /**
     * "1" selects sharing; any other value, including null, means transfer for customers.
     */
    private String isShare;
    private String companyId;
    private String clueId;//线索id
    private String isType = "0";//默认客户 1：线索0：客户
    /**
     * Sent only with clue transfers. The launch extra overwrites it, so it may become null.
     */
    private String address = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_sales_list;
    }

    @Override
    public void initData() {
        super.initData();
        isShare = getIntent().getStringExtra("isShare");
        companyId = getIntent().getStringExtra("companyId");
        clueId = getIntent().getStringExtra("clueId");
        isType = getIntent().getStringExtra("isType");
        address = getIntent().getStringExtra("address");
        // Restores the default when the extra is missing, because the switch statements on isType
        // would throw on a null string.
        if (TextUtils.isEmpty(isType)) isType = "0";
        // The title depends only on isShare. In clue mode (isType "1") the confirmation text says
        // transfer regardless.
        if (TextUtils.equals(isShare, "1")) {
            mDataBinding.topBar.setTitle(CommonUtil.INSTANCE.getString(R.string.share));
        } else {
            mDataBinding.topBar.setTitle(CommonUtil.INSTANCE.getString(R.string.transfer));
        }
        // The staff list is requested with only the form-data marker; no company or clue filter is
        // sent.
        mViewModel.getCustomerSalesList(formParams());
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    private HashMap<String, String> formParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("form-data", "form-data");
        return hashMap;
    }

    @Override
    public void initObserver() {
        super.initObserver();
        mViewModel.getCustomerSalesBean().observe(this, new Observer<ServiceData<List<Friend>>>() {
            @Override
            public void onChanged(ServiceData<List<Friend>> serviceData) {
                // The adapter is built only for code "1" with a non-empty list. Otherwise no
                // adapter exists, and no item or sidebar listener is attached.
                if (TextUtils.equals(serviceData.getCode(), "1")) {
                    List<Friend> list = serviceData.getData();
                    if (list != null && list.size() > 0) {
                        HashMap<String, Integer> existMap = new HashMap<>();
                        // Sorting fills existMap, which tells the sidebar which letters have
                        // entries. The same mSortList feeds both the adapter and the group-title
                        // decoration.
                        List<BaseSortModel<Friend>> mSortList = SortHelper.toSortedModelList(list, existMap, Friend::getUserName);
                        mDataBinding.sidebar.setExistMap(existMap);
                        mDataBinding.sidebar.setTextView(mDataBinding.textDialog);
                        manager = new LinearLayoutManager(CustomerSalesListActivity.this);
                        manager.setOrientation(RecyclerView.VERTICAL);
                        manager.setSmoothScrollbarEnabled(true);
                        mDataBinding.recyclerView.setLayoutManager(manager);
                        mAdapter = new SortAdapter(CustomerSalesListActivity.this, mSortList);
                        mDecoration = new TitleItemDecoration(CustomerSalesListActivity.this, mSortList);
                        mDataBinding.recyclerView.addItemDecoration(mDecoration);
                        mDataBinding.recyclerView.addItemDecoration(new LineItemDecoration(CustomerSalesListActivity.this, DensityUtil.dp2px(16), R.color.clo_f5f6f9, 1));
                        mDataBinding.recyclerView.setAdapter(mAdapter);
                        initListeners();
                        initRecyclerView();
                    }
                }
            }
        });
        mViewModel.getShareAndTransferStatus().observe(this, new Observer<ServiceData<Object>>() {
            @Override
            public void onChanged(ServiceData<Object> serviceData) {
                // Progress shown on confirm is hidden for every outcome, and the server message is
                // shown in both branches. Only code "1" closes the screen, so after a failure the
                // user can pick again.
                hideProgress(false);
                if (TextUtils.equals(serviceData.getCode(), "1")) {
                    ToastUtils.show(serviceData.getMessage());
                    finish();
                } else {
                    ToastUtils.show(serviceData.getMessage());
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void initListeners() {
        mAdapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseSortModel<Friend> model) {
                // The selection is updated before the dialog opens. The confirm handler later
                // sends the request only when the tapped Friend reports isSelect().
                mAdapter.setSelectCurrentPosition(position);
                Friend bean = model.getBean();
                String title, message;
                // Clue mode always uses the transfer wording, and customer mode picks share or
                // transfer wording from isShare. The message adds ':' and the person's user name
                // to the localized prompt.
                switch (isType) {//1：线索转移0：客户共享/转移
                    case "1":
                        title = CommonUtilKt.resStr(R.string.transfer_confirmation);
                        message = CommonUtilKt.resStr(R.string.confirm_transfer_to) + ":" + bean.getUserName();
                        break;
                    default:
                        if (TextUtils.equals(isShare, "1")) {
                            title = CommonUtilKt.resStr(R.string.share_confirmation);
                            message = CommonUtilKt.resStr(R.string.confirm_to_share) + ":" + bean.getUserName();
                        } else {
                            title = CommonUtilKt.resStr(R.string.transfer_confirmation);
                            message = CommonUtilKt.resStr(R.string.confirm_transfer_to) + ":" + bean.getUserName();
                        }
                        break;
                }
                showTipsDialog(title, message, new BaseStyle2Dialog.DialogCallBackListener() {
                    @Override
                    public void leftBtnListener() {
                        // Cancel calls setSelectCurrentPosition again with the same position, and
                        // no request is sent.
                        mAdapter.setSelectCurrentPosition(position);
                    }

                    @Override
                    public void rightBtnListener() {
                        showProgress("", true);
                        int sellId = bean.getId();
                        String sellName = bean.getUserName();
                        boolean isSelect = bean.isSelect();
                        // Nothing is sent unless the tapped person is marked selected and a
                        // logged-in UserInfo is available. The operator's org id, user id and full
                        // name come from that UserInfo.
                        if (isSelect) {
                            showProgress("", true);
                            UserInfo userInfo = MarketingUserManager.Companion.getInstance().getUserInfo();
                            if (userInfo != null) {
                                String operateUserOrgId = userInfo.getOrgId();
                                String operateUserId = userInfo.getUserId();
                                String operateUserName = userInfo.getFullName();
                                HashMap<String, Object> hashMap = new HashMap<>();
                                switch (isType) {//1：线索转移0：客户共享/转移
                                    case "1"://线索转移
                                        // A clue transfer sends the clue ids string, the chosen
                                        // person's id and name, the operator as editor, the
                                        // address and the form-data marker.
                                        hashMap.put("ids", clueId);
                                        hashMap.put("saleId", String.valueOf(sellId));
                                        hashMap.put("saleName", sellName);
                                        hashMap.put("editUserId", operateUserId);
                                        hashMap.put("editUser", operateUserName);
                                        hashMap.put("address", address);
                                        hashMap.put("form-data", "form-data");
                                        mViewModel.getClueTransfer(hashMap);
                                        break;
                                    default:
                                        //共享/客户转移
                                        hashMap.put("companyId", companyId);
                                        // Share and customer transfer send the same company and
                                        // operator fields. selectUserId carries the chosen
                                        // person's id as a string.
                                        hashMap.put("selectUserId", String.valueOf(sellId));
                                        hashMap.put("operateUserId", operateUserId);
                                        hashMap.put("operateUserName", operateUserName);
                                        hashMap.put("operateUserOrgId", operateUserOrgId);
                                        if (TextUtils.equals(isShare, "1")) {
                                            mViewModel.getCustomerShare(hashMap);
                                        } else {
                                            hashMap.put("isKeepOtherPerson", "0");//false：否
                                            // transferClueSync is put as a Boolean rather than a
                                            // string, which is why the map holds Object values.
                                            hashMap.put("transferClueSync", true);
                                            mViewModel.getCustomerTransfer(hashMap);
                                        }
                                        break;
                                }
                                // RESULT_OK is set right after the request is issued, before its
                                // response arrives. The finish on success happens in the status
                                // observer.
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                            }
                        }
                    }
                });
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
                // getPositionForSection returns -1 for a letter with no rows, and the list then
                // does not scroll.
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    /**
     * Builds a two-button dialog with a title, no child view (getChildInflater returns 0) and
     * setWidth(0.8f). Left is cancel and right is ok, and the passed listener receives both
     * clicks.
     */
    private void showTipsDialog(String titleStr, String contentStr, BaseStyle2Dialog.DialogCallBackListener listener) {
        BaseStyle2Dialog dialog = new BaseStyle2Dialog(this) {
            @Override
            public void initChildView(View view) {

            }

            @Override
            public int getChildInflater() {
                return 0;
            }
        };
        dialog.setWidth(0.8f);
        dialog.show();
        dialog.setLeftBtnText(CommonUtilKt.resStr(R.string.cancel));
        dialog.setRightBtnText(CommonUtilKt.resStr(R.string.ok));
        // The title, message and listener are set only after show() has been called.
        dialog.getTitleView().setText(titleStr);
        dialog.getTvMessage().setGravity(Gravity.CENTER);
        dialog.setTextMessage(contentStr);
        dialog.setListener(listener);
    }

    @Override
    public void reLoad() {
        super.reLoad();
        // Reload repeats the same staff list request as initData.
        mViewModel.getCustomerSalesList(formParams());
    }
}

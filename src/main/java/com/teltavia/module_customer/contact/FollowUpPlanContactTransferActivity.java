/*
 * Shows a list of users in a bottom-anchored, nearly full-height dialog window and returns the
 * users picked as the activity result. initView reads the mode, title and preselected users from
 * the intent, styles the window, and calls reLoad to ask the view model for users. When the
 * observed user state reports success, the list is built: preselected users are marked, names are
 * sorted into letter sections, and the adapter and decorations are created. Item clicks and the
 * sidebar are wired only then, because both need mAdapter and manager. In single mode a tap
 * returns that user at once; otherwise the save button returns every selected user.
 */
package com.teltavia.module_customer.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.bean.Friend;
import com.teltavia.common_core.common.utils.CommonUtil;
import com.teltavia.common_core.network.state.StateLiveData;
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
import com.teltavia.module_customer.databinding.ActivityFollowUpPlanContactTransferBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * des:客户责任人
 */
public class FollowUpPlanContactTransferActivity extends BaseVmDbActivity<CustomerContactViewModel, ActivityFollowUpPlanContactTransferBinding> {


    /**
     * Created in the success callback and used by the sidebar to jump to a section, so it stays
     * null until users have loaded.
     */
    private LinearLayoutManager manager;
    /**
     * Users chosen earlier, taken from the intent; may be null when the caller passes none.
     */
    private List<Friend> selectFriends;
    private SortAdapter mAdapter;
    private TitleItemDecoration mDecoration;
    /**
     * Replaced in initView by the intent extra. Only the exact string "single" gives single mode,
     * so a missing extra (null) gives multi-select.
     */
    private String select_type = "single";
    private String companyId;
    private String title;

    /**
     * 设置dialog样式
     */

    private void dialogStyle() {
        //设置dialog在底部显示
        getWindow().setGravity(Gravity.BOTTOM);

        //调整dialog背景大小
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Screen height minus 45dp, so a strip of the screen above the dialog stays uncovered.
        params.height = ArmsUtil.getScreenHeight(this) - DensityUtil.dp2px(45);
        getWindow().setAttributes(params);
    }

    /**
     * 标记当前选中的
     */
    private List<Friend> filterFriends(List<Friend> distributes, List<Friend> selectFriends) {

        // With nothing preselected, the loaded list is returned untouched.
        if (selectFriends == null || selectFriends.size() == 0) return distributes;

        // Marks entries in place, matching by user ID: each loaded user is checked against every
        // preselected one, and the scan stops at the first match. Unmatched entries keep their
        // current flag, and the same list object is returned.
        for (int i = 0; i < distributes.size(); i++) {

            for (int j = 0; j < selectFriends.size(); j++) {

                Friend friend = distributes.get(i);

                if (friend.getUserId() == selectFriends.get(j).getUserId()) {
                    friend.setSelect(true);
                    break;
                }

            }
        }
        return distributes;
    }



    private void initListeners() {

        mAdapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseSortModel<Friend> model) {

                // Single mode closes the screen on the first tap. Under the key
                // "head_select_friends" it returns one Friend here, but an ArrayList of Friend
                // from the save button in multi mode.
                if (TextUtils.equals(select_type, "single")) {

                    mAdapter.setSelectCurrentPosition(position);

                    Intent data = new Intent();
                    data.putExtra("head_select_friends", model.getBean());
                    setResult(Activity.RESULT_OK, data);
                    finish();

                } else {
                    // In multi mode the screen stays open and the adapter records the tap. The
                    // save button reads the selection later from each item's select flag.
                    mAdapter.refreshData(position);
                }

            }
        });

        mDataBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initRecyclerView() {



        // Looks up where the touched letter's section starts. -1 means no user name falls under
        // that letter, so nothing scrolls; an offset of 0 puts the section's first row at the top.
        mDataBinding.sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {

                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_up_plan_contact_transfer;
    }

    @Override
    public void initObserver() {
        super.initObserver();
        // Builds the whole list only when the request succeeds. No other path creates mAdapter or
        // manager.
        mViewModel.getGetHeadsUserInfo().observeState(this, new Function1<StateLiveData<List<Friend>>.ListenerBuilder, Unit>() {
            @Override
            public Unit invoke(StateLiveData<List<Friend>>.ListenerBuilder listenerBuilder) {
                listenerBuilder.onSuccess(new Function1<List<Friend>, Unit>() {
                    @Override
                    public Unit invoke(List<Friend> companies) {
                        // A null or empty result leaves the list without an adapter. The save
                        // button then returns early because mAdapter is null.
                        if (companies != null && companies.size() > 0) {

                            List<Friend> friends = filterFriends(companies, selectFriends);
                            HashMap<String, Integer> existMap = new HashMap<>();
                            // Sorts by user name and fills existMap with the section letters
                            // present. The sidebar uses that map to know which letters have
                            // entries.
                            List<BaseSortModel<Friend>> list = SortHelper.toSortedModelList(friends, existMap, Friend::getUserName);
                            mDataBinding.sidebar.setExistMap(existMap);
                            mDataBinding.sidebar.setTextView(mDataBinding.textDialog);

                            // 设置RecyclerView管理器
                            manager = new LinearLayoutManager(FollowUpPlanContactTransferActivity.this);
                            manager.setOrientation(RecyclerView.VERTICAL);
                            manager.setSmoothScrollbarEnabled(true);
                            mDataBinding.recyclerView.setLayoutManager(manager);

                            // The third argument is true in every mode except "single", so the
                            // adapter knows multi-select is on.
                            mAdapter = new SortAdapter(FollowUpPlanContactTransferActivity.this, list, !TextUtils.equals(select_type, "single"));
                            // Given the same sorted list as the adapter, so the section headers it
                            // draws line up with the rows.
                            mDecoration = new TitleItemDecoration(FollowUpPlanContactTransferActivity.this, list);

                            mDataBinding.recyclerView.addItemDecoration(mDecoration);

                            mDataBinding.recyclerView.addItemDecoration(new LineItemDecoration(FollowUpPlanContactTransferActivity.this, DensityUtil.dp2px(16),
                                    R.color.clo_f5f6f9, 1));
                            mDataBinding.recyclerView.setAdapter(mAdapter);

                            // Must come after the adapter and manager exist, since both listeners
                            // use them.
                            initListeners();
                            initRecyclerView();


                        }
                        return null;
                    }
                });
                return null;
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        dialogStyle();

        select_type = getIntent().getStringExtra("select_type");
        companyId = getIntent().getStringExtra("companyId");
        title = getIntent().getStringExtra("title");
        // Unchecked cast of the serializable extra. A null here is handled by the early return in
        // filterFriends.
        selectFriends = (List<Friend>) getIntent().getSerializableExtra("head_select_friends");


        if (!TextUtils.isEmpty(title)) {
            mDataBinding.tvTopTitle.setText(title);
        } else {
            mDataBinding.tvTopTitle.setText(CommonUtil.INSTANCE.getString(R.string.head));
        }

        if (TextUtils.equals(select_type, "single")) {//单选
            mDataBinding.tvRight.setVisibility(View.INVISIBLE);
        } else {
            mDataBinding.tvRight.setVisibility(View.VISIBLE);
            mDataBinding.tvRight.setText(CommonUtil.INSTANCE.getString(R.string.save));

        }
        mDataBinding.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap before the users have loaded does nothing.
                if (mAdapter == null) return;
                List<BaseSortModel<Friend>> data = mAdapter.getData();

                if (data.size() > 0) {

                    List<Friend> friends = new ArrayList<>();
                    StringBuffer strIds = new StringBuffer();
                    StringBuffer strNames = new StringBuffer();
                    // Collects the selected users in list order. When none are selected, the
                    // result is an empty list and two empty strings.
                    for (int i = 0; i < data.size(); i++) {
                        Friend friend = data.get(i).getBean();
                        if (friend.isSelect()) {
                            friends.add(friend);

                            int userId = friend.getUserId();
                            String userName = friend.getUserName();

                            // A comma goes before every entry except the first. strIds
                            // collects user IDs and strNames collects names, for example
                            // "12,34" and "Ann,Bo".
                            if (!TextUtils.isEmpty(strIds.toString())) {
                                strIds.append(",");
                                strNames.append(",");
                            }
                            strIds.append(userId);
                            strNames.append(userName);
                        }
                    }

                    Intent intent = new Intent();
                    // The cast makes the list go in as a Serializable, under the same key that
                    // initView reads with getSerializableExtra.
                    intent.putExtra("head_select_friends", (ArrayList<Friend>) friends);
                    intent.putExtra("ids", strIds.toString());
                    intent.putExtra("names", strNames.toString());

                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Starts the first load. The list appears only after the observer in initObserver reports
        // success.
        reLoad();

    }

    @Override
    public void reLoad() {
        super.reLoad();
        mViewModel.getUsersMsgForApp();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}

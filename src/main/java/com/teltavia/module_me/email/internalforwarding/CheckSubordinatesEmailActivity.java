/*
 * Lets the user pick one subordinate as an email recipient and returns that choice to the calling
 * screen. The subordinate id passed in the intent is read first. The view model then loads the
 * contacts, and the observer sorts them by full name into letter sections. It marks the entry that
 * matches the passed id and scrolls to it, then wires up the click, search and sidebar listeners.
 * A pick made here, or one forwarded back from SearchEmailSubActivity, is returned under the key
 * "selectEmailSub".
 */
package com.teltavia.module_me.email.internalforwarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.bean.EmailRecipientData;
import com.teltavia.common_core.ui.activity.BaseVmDbActivity;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_core.utils.LineItemDecoration;
import com.teltavia.common_core.utils.sortlist.BaseSortModel;
import com.teltavia.common_core.utils.sortlist.EmailSubSortHelper;
import com.teltavia.common_core.utils.sortlist.SideBar;
import com.teltavia.common_core.utils.sortlist.TitleItemDecoration;
import com.teltavia.module_me.R;
import com.teltavia.module_me.adapter.EmailSubordinatesAdapter;
import com.teltavia.module_me.databinding.ActivityCheckSubordinatesEmailBinding;
import com.teltavia.module_me.email.model.EmailRecipientViewModel;

import java.util.HashMap;
import java.util.List;

public class CheckSubordinatesEmailActivity extends BaseVmDbActivity<EmailRecipientViewModel, ActivityCheckSubordinatesEmailBinding> {

    private EmailSubordinatesAdapter mAdapter;
    private LinearLayoutManager manager;//层次管理者
    private TitleItemDecoration mDecoration;

    private String subordinatesId;

    /**
     * Request code for the search screen; onActivityResult only forwards results carrying this
     * code.
     */
    private int EMAIL_SUB_REQUEST = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_subordinates_email;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Read before initData requests the list, because filterFriends later compares against it.
        // A missing extra leaves it null, so no entry is marked and position 0 is used.
        subordinatesId = getIntent().getStringExtra("subordinatesId");
    }

    @Override
    public void initData() {
        super.initData();
        // The request parameters are always an empty map, both here and in reLoad.
        mViewModel.getSubContact(getSubParams());
    }

    @Override
    public void initObserver() {
        super.initObserver();
        mViewModel.getGetSubContactData().observeState(this, (it) -> {
            it.onSuccess((datas) -> {
                // A null or empty list leaves mAdapter, manager and mDecoration unset, so no
                // listeners are installed.
                if (datas != null && datas.size() > 0) {

                    //获取字母索引
                    HashMap<String, Integer> mapIndex = new HashMap<>();
                    // mapIndex starts empty, is handed to the sort helper, and is then given to
                    // the sidebar as its letter map.
                    List<BaseSortModel<EmailRecipientData>> newDatas = EmailSubSortHelper.toSortedModelList(datas, mapIndex, EmailRecipientData::getFullname);
                    mDataBinding.sidebar.setExistMap(mapIndex);
                    mDataBinding.sidebar.setTextView(mDataBinding.textDialog);

                    manager = new LinearLayoutManager(this);
                    manager.setOrientation(RecyclerView.VERTICAL);
                    manager.setSmoothScrollbarEnabled(true);
                    mDataBinding.recyclerView.setLayoutManager(manager);
                    //标记当前选中的下属并取得其位置
                    final int position = filterFriends(newDatas, subordinatesId);
                    mAdapter = new EmailSubordinatesAdapter(this, newDatas);
                    mDecoration = new TitleItemDecoration(this, newDatas);
                    mDataBinding.recyclerView.addItemDecoration(mDecoration);
                    mDataBinding.recyclerView.addItemDecoration(new LineItemDecoration(this, DensityUtil.dp2px(16f), R.color.clo_f5f6f9, 1));
                    mDataBinding.recyclerView.setAdapter(mAdapter);
                    // scrollToPosition brings the chosen row to the top. The delayed scrollBy then
                    // applies the offset from getFirstHeight once the list has been laid out.
                    mDataBinding.recyclerView.scrollToPosition(position);
                    mDataBinding.recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Integer height = getFirstHeight(position);
                            mDataBinding.recyclerView.scrollBy(0, height);
                        }
                    }, 30);

                    // Must run after the adapter and manager exist, since both listeners
                    // dereference them.
                    initListeners();
                    initRecyclerView();

                }
                return null;
            });
            return null;
        });
    }


    /**
     * 过滤选中的好友
     *
     * @param friends       原始数据
     * @param subordinatesId 选中的好友
     */
    private int filterFriends(List<BaseSortModel<EmailRecipientData>> friends, String subordinatesId) {
        // Returns the index of the first matching entry and marks only that one. An empty list or
        // no match gives 0.
        int newPosition = 0;
        if (friends != null && friends.size() > 0) {
            for (int i = 0; i < friends.size(); i++) {
                BaseSortModel<EmailRecipientData> baseSortModel = friends.get(i);
                // Appending "" turns the id into a String so TextUtils.equals can compare it with
                // the intent extra.
                String userId = baseSortModel.getBean().getTargetUserId() + "";
                if (TextUtils.equals(userId, subordinatesId)) {
                    baseSortModel.getBean().setSelect(true);
                    return i;
                }
            }
        }
        return newPosition;
    }

    /**
     * Gives 0 for the first row or for a row that starts a new letter section. Otherwise it gives
     * minus the section title height, e.g. a second "B" row with a 30px title yields -30.
     */
    private Integer getFirstHeight(Integer position) {
        Integer marginTop = 0;
        if (position == 0) {//第一个, 忽略（粘性）
            return marginTop;
        }
        if (mAdapter != null) {
            List<BaseSortModel<EmailRecipientData>> transform = mAdapter.getData();
            // A null first letter skips this check and falls through to the negative offset.
            if (transform.get(position).getFirstLetter() != null
                    && !transform.get(position).getFirstLetter().equals(transform.get(position - 1).getFirstLetter())) {//当前项的字母与上一项的字母不同
                return marginTop;
            }
            // Reads the title height from the decoration built in the observer, so this assumes
            // the list has loaded.
            marginTop = -mDecoration.getmTitleHeight();
        }
        return marginTop;
    }

    private void initListeners() {
        mAdapter.setOnItemClickListener((v, pos, item) -> {
            // Marks the clicked row, returns its bean to the caller and closes this screen.
            mAdapter.setSelectCurrentPosition(pos);
            Intent intent = new Intent();
            intent.putExtra("selectEmailSub", item.getBean());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        mDataBinding.llSearch.setOnClickListener(v -> {
            // The shared-element transition uses llSearch and the transition name from
            // R.string.search_email_recipient.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(CheckSubordinatesEmailActivity.this, mDataBinding.llSearch,
                    getString(R.string.search_email_recipient));
            Intent intent = new Intent(CheckSubordinatesEmailActivity.this, SearchEmailSubActivity.class);
            // Passes the current id on so the search screen gets the same selection context.
            intent.putExtra("subordinatesId", subordinatesId);
            ActivityCompat.startActivityForResult(CheckSubordinatesEmailActivity.this, intent, EMAIL_SUB_REQUEST, options.toBundle());
        });
    }

    private void initRecyclerView() {
        mDataBinding.sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // An offset of 0 places the first row of that letter at the top of the list.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    @Override
    public void reLoad() {
        super.reLoad();
        // Repeats the same request, and the observer handles the new result as before.
        mViewModel.getSubContact(getSubParams());
    }

    private HashMap<String, String> getSubParams() {
        HashMap<String, String> params = new HashMap<>();
        return params;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example when search is backed out of, is ignored.
        if (data == null) return;
        if (requestCode == EMAIL_SUB_REQUEST && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            // Forwards the search screen's pick under the same key that a direct click uses, so
            // the caller handles both cases alike.
            intent.putExtra("selectEmailSub", data.getSerializableExtra("selectEmailSub"));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}

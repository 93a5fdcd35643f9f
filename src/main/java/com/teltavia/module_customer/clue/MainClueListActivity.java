/*
 * Hosts one MainClueListFragment behind the /module_clue/mainClueListActivity route. initView
 * creates the fragment, gives it the launching intent's "clueList" bundle as its arguments, and
 * adds it into R.id.fl_parent. The kept reference is how later activity results reach it.
 */
package com.teltavia.module_customer.clue;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.teltavia.common_core.ui.activity.BaseActivity;
import com.teltavia.module_customer.R;
import com.teltavia.module_customer.clue.cluefragment.MainClueListFragment;

import org.jetbrains.annotations.Nullable;

@Route(path = "/module_clue/mainClueListActivity")
public final class MainClueListActivity extends BaseActivity {

    @Nullable
    private MainClueListFragment fragment;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The bundle is null when the launcher put no "clueList" extra. It is passed unchanged as
        // the fragment's arguments, so the fragment reads whatever keys the caller placed in it.
        Bundle bundleExtra = getIntent().getBundleExtra("clueList");
        fragment = new MainClueListFragment();
        fragment.setArguments(bundleExtra);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_parent, fragment)
                    .commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_clue_list;
    }

    //将结果转发给fragment
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

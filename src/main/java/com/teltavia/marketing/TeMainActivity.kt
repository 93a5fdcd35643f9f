package com.teltavia.marketing

import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.teltavia.marketing.main.model.MainViewModel

/**
 * 测试账号的主页面(RouterUtil.launchMain 按 isAppTestAccount 跳转)，与 MainActivity 相同的五个 tab
 */
@Route(path = "/module_main/TeMainActivity")
class TeMainActivity : MainActivity() {

    /**
     * CommonUtil.getClass 读取直接父类的泛型参数，此处父类 MainActivity 没有泛型，故直接指定 MainViewModel
     */
    override fun useViewModel() {
        mViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        initObserver()
    }
}

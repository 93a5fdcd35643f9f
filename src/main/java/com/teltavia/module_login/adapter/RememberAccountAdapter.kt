package com.teltavia.module_login.adapter

import android.content.Context
import android.widget.ArrayAdapter

/**
 * 记住的账号下拉列表，输入时按前缀过滤。
 */
class RememberAccountAdapter(accounts: MutableList<String>, context: Context) :
    ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, accounts)

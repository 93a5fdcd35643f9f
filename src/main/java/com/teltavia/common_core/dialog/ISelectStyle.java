/*
 * Supplies a non-null adapter that binds PublicAttrBean items to view holders for a list.
 */
package com.teltavia.common_core.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavia.common_core.bean.PublicAttrBean;

import org.jetbrains.annotations.NotNull;

public interface ISelectStyle {
    @NotNull BaseQuickAdapter<PublicAttrBean, BaseViewHolder> getChildAdapter();
}

/*
 * Childless expandable node holding an EmailCommonSearchItem and a selection flag, both fixed at
 * construction. getChildNode returns null, so nothing is listed beneath it. It is still marked
 * expanded, like the other node types.
 */
package com.teltavia.module_customer.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.common_core.bean.EmailCommonSearchItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ThirdCommonSearchNode extends BaseExpandNode {
    private EmailCommonSearchItem item;
    private boolean isSelect;
    public ThirdCommonSearchNode(EmailCommonSearchItem item, boolean isSelect) {
        this.item = item;
        this.isSelect = isSelect;
        setExpanded(true);
    }

    public EmailCommonSearchItem getItem() {
        return item;
    }

    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public @Nullable
    List<BaseNode> getChildNode() {
        return null;
    }
}

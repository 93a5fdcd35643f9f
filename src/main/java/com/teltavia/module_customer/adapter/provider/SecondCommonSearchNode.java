/*
 * Expandable node pairing an EmailCommonSearchItem with child nodes and a selection flag, all
 * fixed at construction, and starting expanded. It has the same shape as FirstCommonSearchNode but
 * is a distinct class, so code can tell the two apart by type.
 */
package com.teltavia.module_customer.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.common_core.bean.EmailCommonSearchItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SecondCommonSearchNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private EmailCommonSearchItem item;
    private boolean isSelect;

    public SecondCommonSearchNode(List<BaseNode> childNode, EmailCommonSearchItem item, boolean isSelect) {
        this.childNode = childNode;
        this.item = item;
        this.isSelect = isSelect;
        setExpanded(true);
    }
    @Override
    public @Nullable
    List<BaseNode> getChildNode() {
        return childNode;
    }

    public EmailCommonSearchItem getItem() {
        return item;
    }

    public boolean isSelect() {
        return isSelect;
    }
}

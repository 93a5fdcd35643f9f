/*
 * Wraps an EmailCommonSearchItem together with its child nodes and a selection flag, all fixed at
 * construction. The node starts expanded, so its children show without a tap. isSelect has no
 * setter, so changing the selection means building a new node.
 */
package com.teltavia.module_customer.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.common_core.bean.EmailCommonSearchItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * @description 第一级节点数据
 */
public class FirstCommonSearchNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private EmailCommonSearchItem item;
    private boolean isSelect;
    public FirstCommonSearchNode(List<BaseNode> childNode, EmailCommonSearchItem item, boolean isSelect) {
        this.childNode = childNode;
        this.item = item;
        this.isSelect = isSelect;
        setExpanded(true);
    }

    @Override
    public @Nullable
    List<BaseNode> getChildNode() {
        // Returns the very list passed to the constructor, so changes to that list change this
        // node's children; it may be null.
        return childNode;
    }

    public EmailCommonSearchItem getItem() {
        return item;
    }

    public boolean isSelect() {
        return isSelect;
    }
}

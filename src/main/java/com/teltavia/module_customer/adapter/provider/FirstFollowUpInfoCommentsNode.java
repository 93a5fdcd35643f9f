/*
 * Expandable node holding a FollowUpCommentsItem and the child nodes given to it. It starts
 * expanded, so its children appear at once. Neither the record nor the children can be replaced
 * after construction, and getChildNode hands back the same list object that was passed in.
 */
package com.teltavia.module_customer.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.common_core.bean.FollowUpCommentsItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FirstFollowUpInfoCommentsNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private FollowUpCommentsItem record;
    public FirstFollowUpInfoCommentsNode(List<BaseNode> childNode, FollowUpCommentsItem record) {
        this.childNode = childNode;
        this.record = record;
        setExpanded(true);
    }

    @Override
    public @Nullable
    List<BaseNode> getChildNode() {
        return childNode;
    }

    public FollowUpCommentsItem getRecord() {
        return record;
    }
}

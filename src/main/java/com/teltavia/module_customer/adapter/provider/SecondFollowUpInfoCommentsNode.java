/*
 * Expandable node wrapping one FollowUpCommentsItem; the constructor takes only the record and
 * marks the node expanded. The private childNode field is assigned nowhere in this class, so
 * getChildNode always returns null and the node has no children.
 */
package com.teltavia.module_customer.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.common_core.bean.FollowUpCommentsItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SecondFollowUpInfoCommentsNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private FollowUpCommentsItem record;
    public SecondFollowUpInfoCommentsNode(FollowUpCommentsItem record) {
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

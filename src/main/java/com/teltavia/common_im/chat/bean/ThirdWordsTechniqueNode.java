/*
 * Expandable node holding a ReplyType and the child nodes it returns from getChildNode, stored as
 * passed in without copying.
 */
package com.teltavia.common_im.chat.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.common_core.bean.ReplyType;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ThirdWordsTechniqueNode extends BaseExpandNode {

    private List<BaseNode> childNode;
    private ReplyType replyType;

    public ThirdWordsTechniqueNode(List<BaseNode> childNode, ReplyType replyType) {
        this.childNode = childNode;
        this.replyType = replyType;
        // Starts collapsed, like SecondWordsTechniqueNode, so its children appear only after it is
        // expanded.
        setExpanded(false);
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public ReplyType getReplyType() {
        return replyType;
    }
}

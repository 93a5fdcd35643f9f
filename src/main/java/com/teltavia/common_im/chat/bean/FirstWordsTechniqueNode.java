/*
 * Top-level expandable node holding a ReplyType and the child node list it returns from
 * getChildNode for the library's node adapter.
 */
package com.teltavia.common_im.chat.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.common_core.bean.ReplyType;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FirstWordsTechniqueNode extends BaseExpandNode {


    private List<BaseNode> childNode;
    private ReplyType replyType;

    public FirstWordsTechniqueNode(List<BaseNode> childNode, ReplyType replyType) {
        this.childNode = childNode;
        this.replyType = replyType;
        // Starts expanded, while SecondWordsTechniqueNode and ThirdWordsTechniqueNode start
        // collapsed, so only this level is open at first.
        setExpanded(true);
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

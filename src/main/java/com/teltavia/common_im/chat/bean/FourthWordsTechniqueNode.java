/*
 * Leaf node holding a ReplyType. It extends BaseNode rather than BaseExpandNode, so it has no
 * expanded state, and getChildNode always returns null, so it has no children to show.
 */
package com.teltavia.common_im.chat.bean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.common_core.bean.ReplyType;

import java.util.List;

public class FourthWordsTechniqueNode extends BaseNode {

    private ReplyType replyType;

    public FourthWordsTechniqueNode( ReplyType replyType) {
        this.replyType = replyType;
    }

    public ReplyType getReplyType() {
        return replyType;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}

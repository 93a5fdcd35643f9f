/*
 * Top-level expandable node in a comment tree for the library's node adapter; it holds a Record
 * and the child node list returned from getChildNode.
 */
package com.teltavia.common_im.chat.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.common_core.bean.Record;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FirstCommentsNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private Record record;

    public FirstCommentsNode(List<BaseNode> childNode, Record record) {
        this.childNode = childNode;
        this.record = record;
        // Starts expanded so its children show without a tap.
        setExpanded(true);
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public Record getRecord() {
        return record;
    }
}

/*
 * Expandable comment node holding a Record and the child nodes returned from getChildNode; the
 * list is kept as given, not copied.
 */
package com.teltavia.common_im.chat.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.common_core.bean.Record;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SecondCommentsNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private Record record;

    public SecondCommentsNode(List<BaseNode> childNode, Record record) {
        this.childNode = childNode;
        this.record = record;
        // Starts expanded, like FirstCommentsNode, so its children are visible at once.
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

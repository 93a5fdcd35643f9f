/*
 * Leaf comment node holding one Record; getChildNode always returns null and, as a plain BaseNode,
 * it has no expanded state to toggle.
 */
package com.teltavia.common_im.chat.bean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.common_core.bean.Record;

import java.util.List;

public class ThirdCommentsNode extends BaseNode {
    private Record record;

    public ThirdCommentsNode(Record record) {
        this.record = record;
    }

    public Record getRecord() {
        return record;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}

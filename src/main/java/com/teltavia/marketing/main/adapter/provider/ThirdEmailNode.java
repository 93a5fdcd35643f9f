/*
 * Holds a leaf row of the expandable tree with a title, message count, id, box type, selected
 * state and selected position. getChildNode returns null on every call, so the adapter finds no
 * rows to show beneath it.
 */
package com.teltavia.marketing.main.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 最后一级节点
 */
public class ThirdEmailNode extends BaseExpandNode {
    private String title;
    private int msgCount;
    private String id;
    //自定义父级类型
    private String boxType = "";
    //本级是否被选中
    private boolean isSelect;

    private int selectPosition = 0;

    public String getBoxType() {
        return boxType;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public String getId() {
        return id;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public String getTitle() {
        return title;
    }
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Sets only the title: msgCount is 0, id is null, boxType keeps "", isSelect is false, and
     * setExpanded is not called.
     */
    public ThirdEmailNode(String title) {
        this.title = title;
    }

    public ThirdEmailNode(String title, int msgCount, String id, String boxType, boolean isSelect) {
        this.title = title;
        this.msgCount = msgCount;
        this.id = id;
        this.boxType = boxType;
        this.isSelect = isSelect;
        setExpanded(true);
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Returns null on every call, since this level keeps no list of children.
        return null;
    }
}

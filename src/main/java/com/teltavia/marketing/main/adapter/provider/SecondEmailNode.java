/*
 * Holds a middle-level row of the same expandable tree: title, message count, id, box type,
 * selected state and selected position, plus the rows nested under it. Unlike the top-level node,
 * its box type can be changed after construction.
 */
package com.teltavia.marketing.main.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 邮箱列表，二级节点
 */
public class SecondEmailNode extends BaseExpandNode {
    private String title;
    private int msgCount;
    private String id;

    private List<BaseNode> childNode;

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

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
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
     * Sets only the title: childNode stays null, so getChildNode returns null, msgCount is 0, id
     * is null, boxType stays "" and the node is not marked expanded.
     */
    public SecondEmailNode(String title) {
        this.title = title;
    }


    /**
     * Keeps the caller's child list by reference and calls setExpanded(true), so the nested rows
     * are visible as soon as the tree is shown.
     */
    public SecondEmailNode(List<BaseNode> childNode, String title, int msgCount, String id, String boxType, boolean isSelect) {
        this.childNode = childNode;
        this.title = title;
        this.msgCount = msgCount;
        this.id = id;
        this.boxType = boxType;
        this.isSelect = isSelect;
        setExpanded(true);
    }
}

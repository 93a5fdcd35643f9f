/*
 * Top node of an expandable tree in the BaseRecyclerViewAdapterHelper node model, carrying a
 * title, message count, id, box type, customer and select flags, and three mail flag strings. It
 * starts expanded, and the library reads getChildNode to find the rows shown beneath it. Only the
 * select flag, the select position and the mail flags can change after construction.
 */
package com.teltavia.module_me.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FirstEmailOperationNode extends BaseExpandNode {

    private List<BaseNode> childNode;
    private String title;
    private int msgCount;
    private String id;
    /**
     * The empty default is always replaced by the constructor's boxType argument, which may be
     * null.
     */
    private String customBoxType="";
    private boolean isCustomer;
    private boolean isSelect;
    /**
     * Starts at 0 and changes only through setSelectPosition; nothing in this class reads it.
     */
    private int selectPosition = 0;

    /**
     * The three flags start empty and change only through their setters, so they are null only if
     * null is passed in.
     */
    private String mailReadFlag = "";
    private String mailToDoFlag = "";
    private String mailStarFlag = "";

    public FirstEmailOperationNode(List<BaseNode> childNode, String title, int msgCount, String id, String boxType, boolean isCustomer, boolean isSelect) {
        this.childNode = childNode;
        this.title = title;
        this.msgCount = msgCount;
        this.id = id;
        this.customBoxType = boxType;
        this.isCustomer = isCustomer;
        this.isSelect = isSelect;
        // Starting expanded lets the tree show this node's children without a tap.
        this.setExpanded(true);
    }


    public String getMailReadFlag() {
        return mailReadFlag;
    }

    public String getMailToDoFlag() {
        return mailToDoFlag;
    }

    public String getMailStarFlag() {
        return mailStarFlag;
    }

    public void setMailReadFlag(String mailReadFlag) {
        this.mailReadFlag = mailReadFlag;
    }

    public void setMailToDoFlag(String mailToDoFlag) {
        this.mailToDoFlag = mailToDoFlag;
    }

    public void setMailStarFlag(String mailStarFlag) {
        this.mailStarFlag = mailStarFlag;
    }

    public String getBoxType() {
        return customBoxType;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public String getTitle() {
        return title;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public String getId() {
        return id;
    }

    public boolean isCustomer() {
        return isCustomer;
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
}

/*
 * Holds one top-level row of an expandable mail-box tree for the BaseQuickAdapter node adapter. It
 * keeps a title, message count, id, res value, box type and customer flag, plus the child rows the
 * adapter reads through getChildNode. The constructor fixes those fields and opens the node.
 * Afterwards setters can change only the read, star and to-do flags, the selected state, the
 * selected position and the to-do unread count.
 */
package com.teltavia.marketing.main.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 一级节点
 */
public class FirstEmailNode extends BaseExpandNode {
    private String title;
    private boolean isCustomer;
    private int msgCount;
    private String id;
    private int res;
    //自定义父级类型
    private String customBoxType = "";
    private List<BaseNode> childNode;

    /**
     * Holds -1 until setToDoUnReadCount is called, because the constructor never sets it; any real
     * count written later replaces it.
     */
    private int toDoUnReadCount = -1;
    /**
     * The read, to-do and star flags start as empty strings rather than null, and no constructor
     * argument sets them, so their getters return "" until a setter runs.
     */
    private String mailReadFlag = "";//未读状态

    private String mailToDoFlag = "";
    //星标状态
    private String mailStarFlag = "";

    //本级是否被选中
    private boolean isSelect;

    private int selectPosition = 0;

    /**
     * Returns customBoxType under the same getter name that SecondEmailNode and ThirdEmailNode use
     * for their boxType, so callers can read the box type from any tree level the same way.
     */
    public String getBoxType() {
        return customBoxType;
    }

    /**
     * The adapter reads this list to lay out the rows below this one; the field holds the caller's
     * list itself, so later changes to that list show up here.
     */
    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
    public String getId() {
        return id;
    }

    public String getMailReadFlag() {
        return mailReadFlag;
    }

    public String getMailStarFlag() {
        return mailStarFlag;
    }

    public String getMailToDoFlag() {
        return mailToDoFlag;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public int getRes() {
        return res;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public String getTitle() {
        return title;
    }

    public int getToDoUnReadCount() {
        return toDoUnReadCount;
    }

    public boolean isCustomer() {
        return isCustomer;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setMailReadFlag(String mailReadFlag) {
        this.mailReadFlag = mailReadFlag;
    }
    public void setMailStarFlag(String mailStarFlag) {
        this.mailStarFlag = mailStarFlag;
    }

    public void setMailToDoFlag(String mailToDoFlag) {
        this.mailToDoFlag = mailToDoFlag;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setToDoUnReadCount(int toDoUnReadCount) {
        this.toDoUnReadCount = toDoUnReadCount;
    }

    /**
     * Stores childNode by reference; selectPosition keeps 0 and the flags and unread count keep
     * their field defaults. setExpanded(true) from BaseExpandNode makes the children show when the
     * tree is first drawn, without a tap.
     */
    public FirstEmailNode(List<BaseNode> childNode, String title, int msgCount,
                          String id, int res, String customBoxType, boolean isCustomer,boolean isSelect) {
        this.childNode = childNode;
        this.title = title;
        this.msgCount = msgCount;
        this.id = id;
        this.res = res;
        this.customBoxType = customBoxType;
        this.isCustomer = isCustomer;
        this.isSelect = isSelect;
        setExpanded(true);
    }
}

/*
 * Middle-level node of an expandable tree in the BaseRecyclerViewAdapterHelper node model, holding
 * its children, a title, an id, a box type and a select flag. The full constructor starts it
 * expanded, while the title-only constructor sets only the title. Only the box type and the select
 * position can change afterwards.
 */
package com.teltavia.module_me.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SecondEmailOperationNode extends BaseExpandNode {

    private List<BaseNode> childNode;

    private String title;
    /**
     * The empty default stays only for nodes built with the title-only constructor.
     */
    private String boxType="";
    private boolean isSelect;
    private int selectPosition = 0;
    private String id;

    public SecondEmailOperationNode(List<BaseNode> childNode,  String title, String id, String boxType,  boolean isSelect) {
        this.childNode = childNode;
        this.title = title;
        this.id=id;
        this.boxType = boxType;
        this.isSelect = isSelect;
        // Starting expanded shows the children at once.
        this.setExpanded(true);
    }

    public String getBoxType() {
        return boxType;
    }

    /**
     * Leaves the children and id null, the box type empty and the select flag false; with no
     * setter for children, this node never has any.
     */
    public SecondEmailOperationNode(String title) {
        this.title = title;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // The list is returned as given; null means no children.
        return childNode;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public String getId() {
        return id;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    /**
     * Stored only; nothing in this class reads it.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}

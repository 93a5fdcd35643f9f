/*
 * Leaf node of an expandable tree in the BaseRecyclerViewAdapterHelper node model, holding a
 * title, an id, a box type and a select flag. getChildNode always returns null, so it never has
 * rows beneath it. Only the box type and the select position can change after construction.
 */
package com.teltavia.module_me.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ThirdEmailOperationNode extends BaseExpandNode {
    private String title;
    /**
     * The empty default stays only for nodes built with the title-only constructor.
     */
    private String boxType="";
    private boolean isSelect;
    private int selectPosition = 0;
    private String id;
    public ThirdEmailOperationNode(String title, String id, String boxType,  boolean isSelect) {
        this.title = title;
        this.id=id;
        this.boxType = boxType;
        this.isSelect = isSelect;
        // There are no children to show, since getChildNode returns null.
        this.setExpanded(true);
    }

    /**
     * Leaves the id null, the box type empty and the select flag false.
     */
    public ThirdEmailOperationNode(String title) {
        this.title = title;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Fixed null marks this as a leaf.
        return null;
    }

    public String getTitle() {
        return title;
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

    public String getBoxType() {
        return boxType;
    }

    public boolean isSelect() {
        return isSelect;
    }
}

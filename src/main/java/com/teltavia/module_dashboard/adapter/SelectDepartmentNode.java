/*
 * Tree node for a department picker that holds one SelectDepartmentData item, its child nodes and
 * a depth value, and marks itself expanded so its children show when first drawn.
 */
package com.teltavia.module_dashboard.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.common_core.bean.SelectDepartmentData;

import java.util.List;

public class SelectDepartmentNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private SelectDepartmentData item;
    private int deep;

    public SelectDepartmentNode(List<BaseNode> childNode, SelectDepartmentData item, int deep) {
        this.childNode = childNode;
        this.item = item;
        this.deep = deep;
        this.setExpanded(true);
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // The list passed to the constructor is returned as it is, without a copy.
        return childNode;
    }

    /**
     * Returns the int depth boxed as an Integer.
     */
    public Integer getDeep() {
        return deep;
    }

    public SelectDepartmentData getItem() {
        return item;
    }
}

package com.teltavia.common_core.widget.sectionrecyclerview;

import android.view.View;

/**
 * Supplies each position's group name and group View.
 */
public interface PowerGroupListener {

    /**
     * @return 组名
     * @des 获取组名，即悬停时显示的内容
     */
    String getGroupName(int position);

    /**
     * @return Group View
     * @des 获取Group View
     */
    View getGroupView(int position);
}

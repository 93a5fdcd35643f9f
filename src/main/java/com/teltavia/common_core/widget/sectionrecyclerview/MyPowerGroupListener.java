/*
 * Supplies the group name, group id and item count per position that the title decoration reads.
 */
package com.teltavia.common_core.widget.sectionrecyclerview;

public interface MyPowerGroupListener {

    /**
     * @return 组名
     * @des 获取组名，即悬停时显示的内容
     */
    String getGroupName(int position);
    int getSize();
    String getId(int position);
}

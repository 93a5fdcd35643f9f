/*
 * A bean for one cloud-disk row that a multi-type list adapter reads through getItemType; a folder
 * nests its contents in childList as items of the same class, so a whole tree can be passed as one
 * Serializable value.
 */
package com.teltavia.common_core.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A file or folder of the cloud disk (资料库). isFolder is 1 for a folder and 0 for a file; the
 * select status is CHOOSE_ALL, CHOOSE_NONE or CHOOSE_PART (a folder with some files chosen). The
 * row type is the isFolder value, or 2 for the divider line built with {@code new
 * EmailDatabaseFileItem(2)}.
 */
public class EmailDatabaseFileItem implements MultiItemEntity, Serializable {

    private int id;
    private int parentId;
    private String filename;
    private String suffix;
    private long size;
    private String operateTime;
    private int isFolder;
    private String placeKey;
    private String customerFilePath;
    /**
     * Null until setChildList is called, since neither constructor creates it.
     */
    private List<EmailDatabaseFileItem> childList;
    private int selectStatus;
    /**
     * -1 means unset. Only the one-argument constructor changes it, and any value of 0 or more
     * then overrides isFolder as the row type.
     */
    private int viewType = -1;

    /**
     * Leaves viewType at -1, so getItemType falls back to isFolder.
     */
    public EmailDatabaseFileItem() {
    }

    public EmailDatabaseFileItem(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemType() {
        // For example, new EmailDatabaseFileItem(2) returns 2 even when isFolder is 1, while a
        // default-constructed item with isFolder 1 returns 1.
        return viewType >= 0 ? viewType : isFolder;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    /**
     * Returns the raw int, not a boolean, so callers compare it with 1 or 0; its setter is
     * setFolder.
     */
    public int isFolder() {
        return isFolder;
    }

    public void setFolder(int isFolder) {
        this.isFolder = isFolder;
    }

    public String getPlaceKey() {
        return placeKey;
    }

    public void setPlaceKey(String placeKey) {
        this.placeKey = placeKey;
    }

    public String getCustomerFilePath() {
        return customerFilePath;
    }

    public void setCustomerFilePath(String customerFilePath) {
        this.customerFilePath = customerFilePath;
    }

    public List<EmailDatabaseFileItem> getChildList() {
        return childList;
    }

    public void setChildList(List<EmailDatabaseFileItem> childList) {
        this.childList = childList;
    }

    /**
     * Reads the same field as getSelectStatus, so the two getters always agree.
     */
    public int isSelectStatus() {
        return selectStatus;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }
}

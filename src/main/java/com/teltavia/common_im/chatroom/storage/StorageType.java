package com.teltavia.common_im.chatroom.storage;

/**
 * Kinds of files the chat keeps; each has its own folder under the storage root.
 */
public enum StorageType {
    TYPE_IMAGE("image/"),
    TYPE_VIDEO("video/"),
    TYPE_THUMB_IMAGE("thumb/");

    private final String storageDirectoryName;

    StorageType(String storageDirectoryName) {
        this.storageDirectoryName = storageDirectoryName;
    }

    public String getStoragePath() {
        return storageDirectoryName;
    }
}

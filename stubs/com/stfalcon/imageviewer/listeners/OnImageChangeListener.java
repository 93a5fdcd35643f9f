// Stand-in for StfalconImageViewer com.stfalcon.imageviewer.listeners.OnImageChangeListener.
package com.stfalcon.imageviewer.listeners;

public interface OnImageChangeListener {
    void onImageChange(int position);
}

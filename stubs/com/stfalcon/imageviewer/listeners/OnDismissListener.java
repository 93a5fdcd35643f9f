// Stand-in for StfalconImageViewer com.stfalcon.imageviewer.listeners.OnDismissListener.
package com.stfalcon.imageviewer.listeners;

public interface OnDismissListener {
    void onDismiss();
}

// Stand-in for StfalconImageViewer com.stfalcon.imageviewer.loader.ImageLoader: loads one image into the viewer's ImageView.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}

// Stand-in for PictureSelector v2 com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView (gone in v3); the app only names it as a parameter type of its own ImageEngine interface.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SubsamplingScaleImageView extends View {

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

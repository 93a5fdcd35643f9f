// Stand-in for the unpublished video module's cn.media.dy.MyVideoPlayer: the app's player view, a JiaoZi JzvdStd as it is.
package cn.media.dy;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

public class MyVideoPlayer extends JzvdStd {

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

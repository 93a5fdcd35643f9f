// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Marker).
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;

public final class Marker extends Overlay {
    final MarkerOptions options;
    private Animation animation;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map);
        this.options = options;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Nothing is drawn, so the animation's runs pass at once: its listener hears the start, each
     * repeat and the end.
     */
    public void startAnimation() {
        if (animation == null || animation.getAnimationListener() == null) {
            return;
        }
        Animation.AnimationListener listener = animation.getAnimationListener();
        listener.onAnimationStart();
        for (int i = 0; i < animation.getRepeatCount(); i++) {
            listener.onAnimationRepeat();
        }
        listener.onAnimationEnd();
    }

    /**
     * No animation is ever left running, so there is nothing to stop.
     */
    public void cancelAnimation() {
    }
}

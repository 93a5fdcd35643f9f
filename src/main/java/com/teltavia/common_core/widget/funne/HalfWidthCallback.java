package com.teltavia.common_core.widget.funne;

/**
 * Lets the caller size, colour and handle taps on the levels of a FunnelView. Level 0 is the
 * bottom one.
 */
public interface HalfWidthCallback {
    /**
     * @param value    the level's value (its label's number, 0 when there is none)
     * @param count    number of levels
     * @param position the level
     * @return half the width, in px, of the level's upper edge
     */
    float getHalfStrategy(float value, int count, int position);

    /**
     * @return colour of the level's label
     */
    int getSelectColor(int position);

    /**
     * The level was tapped.
     */
    void selectPosition(int position);
}

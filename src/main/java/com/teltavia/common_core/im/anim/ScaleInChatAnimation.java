/*
 * Builds two animators that grow a view's scaleX and scaleY together from a starting factor to
 * full size.
 */
package com.teltavia.common_core.im.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Scale zoom animation preparator.
 */
public class ScaleInChatAnimation implements BaseChatAnimation {
  private static final float DEFAULT_SCALE_FROM = 0.5f;
  private final float mFrom;

  public ScaleInChatAnimation() {
    this(DEFAULT_SCALE_FROM);
  }

  /**
   * @param from
   *          starting scale, 0 through 1
   */
  public ScaleInChatAnimation(final float from) {
    mFrom = from;
  }

  @Override
  public Animator[] getAnimators(final View view) {
    // Both end at 1f, so the default 0.5 goes from half to normal size; running only one would
    // stretch one axis.
    return new ObjectAnimator[] { ObjectAnimator.ofFloat(view, "scaleX", mFrom, 1f),
        ObjectAnimator.ofFloat(view, "scaleY", mFrom, 1f) };
  }
}

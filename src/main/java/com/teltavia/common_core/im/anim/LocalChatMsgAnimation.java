/*
 * Builds one animator that shakes a view sideways three times by moving translationX between 0 and
 * an offset.
 */
package com.teltavia.common_core.im.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Horizontal shake animation preparator.
 */
public class LocalChatMsgAnimation implements BaseChatAnimation {
  private static final float DEFAULT_ALPHA_FROM = 12;
  private final float mFrom;

  public LocalChatMsgAnimation() {
    this(DEFAULT_ALPHA_FROM);
  }

  /**
   * @param from
   *          horizontal shake offset
   */
  public LocalChatMsgAnimation(final float from) {
    mFrom = from;
  }

  @Override
  public Animator[] getAnimators(final View view) {
    // With the default 12, translationX runs 0, 12, 0, 12, 0, 12, 0, so the view ends where it
    // started.
    return new Animator[] { ObjectAnimator.ofFloat(view, "translationX", 0, mFrom, 0, mFrom, 0, mFrom, 0) };
  }
}

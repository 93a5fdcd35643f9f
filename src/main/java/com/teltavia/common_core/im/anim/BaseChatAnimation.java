/*
 * Contract for building the animators applied to a chat view.
 */
package com.teltavia.common_core.im.anim;

import android.animation.Animator;
import android.view.View;

/**
 * Chat animation preparator.
 */
public interface BaseChatAnimation {
  public Animator[] getAnimators(View view);
}

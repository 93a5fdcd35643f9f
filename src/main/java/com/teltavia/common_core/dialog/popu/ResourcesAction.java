/*
 * Declares the resource lookups (context, resources, strings, drawables, colours, system services)
 * that an implementing class must supply, so code written against it can read resources without
 * holding a Context itself.
 */
package com.teltavia.common_core.dialog.popu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 *    desc   : 获取资源的意图
 */
public interface ResourcesAction {

    Context getContext();

    Resources getResources();

    <S> S getSystemService(@NonNull Class<S> service);

    String getString(@StringRes int id);

    String getString(@StringRes int id, Object... formatArgs);

    Drawable getDrawable(@DrawableRes int id);

    @ColorInt
    int getColor(@ColorRes int id);
}

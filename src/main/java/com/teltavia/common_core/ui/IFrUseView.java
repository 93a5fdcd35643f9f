/*
 * Fragment counterpart of IAcUseView with an owner switch; its data-binding hook receives inflater
 * and container and must return a non-null root view.
 */
package com.teltavia.common_core.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IFrUseView extends IBaseUseView {
    // 是否使用EventBus
    public boolean useEventBus();

    //  是否使用 Fragment 作为 owner，默认 false
    default boolean isUserFragmentOwner() {
        // Defaults to false; a fragment reports true only by overriding it.
        return false;
    }

    //使用VM/DV
    public void useViewModel();

    public @NotNull View useDataBinding(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

}

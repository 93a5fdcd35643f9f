/*
 * Shared flags for whether a screen uses a view model and data binding.
 */
package com.teltavia.common_core.ui;

public interface IBaseUseView {
    public boolean isUseViewModel();
    public boolean isUseDataBinding();
}

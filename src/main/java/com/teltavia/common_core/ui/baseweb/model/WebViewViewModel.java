/*
 * Web-view view model adding nothing to BaseViewModel bound to WebViewRepository.
 */
package com.teltavia.common_core.ui.baseweb.model;

import com.teltavia.common_core.network.baseViewmodel.BaseViewModel;
import com.teltavia.common_core.ui.baseweb.repository.WebViewRepository;

public final class WebViewViewModel extends BaseViewModel<WebViewRepository> {
}

/*
 * Adds nothing to BaseViewModel; it only fixes its repository type to WebViewRepository.
 */
package com.teltavia.module_login.model;

import com.teltavia.common_core.network.baseViewmodel.BaseViewModel;
import com.teltavia.common_core.ui.baseweb.repository.WebViewRepository;

public final class WelcomeViewModel extends BaseViewModel<WebViewRepository> {
}

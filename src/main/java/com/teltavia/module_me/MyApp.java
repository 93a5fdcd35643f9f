package com.teltavia.module_me;

import com.teltavia.common_core.ui.BaseApplication;

/**
 * application
 */
public final class MyApp extends BaseApplication {
}

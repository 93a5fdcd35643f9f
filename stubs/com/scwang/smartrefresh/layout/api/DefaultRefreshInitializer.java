// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer: app-wide set-up run by every new layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshInitializer {
    void initialize(Context context, RefreshLayout layout);
}

/*
 * Activity setup hooks; initBaseView's saved-state Bundle may be null, as on first creation.
 */
package com.teltavia.common_core.ui;

import android.os.Bundle;

import org.jetbrains.annotations.Nullable;

public interface IAcView {
    void beforeOnCreate();
    void initBaseView(@Nullable Bundle savedInstanceState);
}

// Stand-in for MPAndroidChart v3.1 com.github.mikephil.charting.components.ComponentBase (the enabled flag).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.UiSettings).
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean compassEnabled;

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
    }
}

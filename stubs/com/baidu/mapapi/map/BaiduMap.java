// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BaiduMap): no tiles are drawn; the map keeps its status, location layer and overlays.
package com.baidu.mapapi.map;

import com.baidu.mapapi.LocalPlace;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    final MapView view;
    private MapStatus mapStatus;
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMapStatusChangeListener mapStatusChangeListener;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /**
     * A new map shows the configured place at zoom 12.
     */
    BaiduMap(MapView view) {
        this.view = view;
        this.mapStatus = new MapStatus(LocalPlace.latLng(), 12f, 0f);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /**
     * Fields the new status leaves unset keep their current value. The status-change listener hears
     * the start, the change and the finish.
     */
    public void setMapStatus(MapStatusUpdate update) {
        MapStatus next = update.status;
        LatLng target = next.target != null ? next.target : mapStatus.target;
        float zoom = Float.isNaN(next.zoom) ? mapStatus.zoom : next.zoom;
        float overlook = Float.isNaN(next.overlook) ? mapStatus.overlook : next.overlook;
        mapStatus = new MapStatus(target, zoom, overlook);
        OnMapStatusChangeListener listener = mapStatusChangeListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(mapStatus);
            listener.onMapStatusChange(mapStatus);
            listener.onMapStatusChangeFinish(mapStatus);
        }
    }

    /**
     * There is nothing to animate: the same as setMapStatus.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.mapStatusChangeListener = listener;
    }

    /**
     * The map has nothing to load, so the callback runs at once.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            callback.onMapLoaded();
        }
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create(this);
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /**
     * Removes every overlay.
     */
    public void clear() {
        overlays.clear();
    }
}

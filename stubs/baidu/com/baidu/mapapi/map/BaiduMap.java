/*
 * Stand-in for Baidu map's BaiduMap (the Baidu SDK is not served; there are no map tiles here):
 * keeps what the code puts on the map (overlays, the info window, the status and the listeners)
 * and draws it on its MapView. Status changes reach the status-change listener at once, as start,
 * change and finish; a marker tap reaches the marker-click listener; the loaded callback runs once
 * the MapView is attached to a window.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private MapStatus status = new MapStatus(12f, 0f, new LatLng(39.915, 116.404));
    private int mapType = MAP_TYPE_NORMAL;
    private InfoWindow infoWindow;
    private OnMapLoadedCallback loadedCallback;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    int viewWidth() {
        return view.getWidth();
    }

    int viewHeight() {
        return view.getHeight();
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.invalidate();
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    private void changeStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(status);
            listener.onMapStatusChangeStart(status, 3);
        }
        status = update.applyTo(status);
        view.requestLayout();
        view.invalidate();
        if (listener != null) {
            listener.onMapStatusChange(status);
            listener.onMapStatusChangeFinish(status);
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    /** Everything that the code added, in order. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    public void clear() {
        overlays.clear();
        hideInfoWindow();
        view.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.showInfoWindowView(window);
    }

    public void hideInfoWindow() {
        infoWindow = null;
        view.showInfoWindowView(null);
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.loadedCallback = callback;
        view.scheduleLoaded();
    }

    OnMapLoadedCallback takeLoadedCallback() {
        OnMapLoadedCallback callback = loadedCallback;
        loadedCallback = null;
        return callback;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    /** A tap at view pixel (x, y): the nearest marker within the slop reaches the click listener. */
    boolean tap(float x, float y, float slop) {
        if (markerClickListener == null) {
            return false;
        }
        Marker nearest = null;
        double best = slop * slop;
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && ((Marker) overlay).getPosition() != null) {
                android.graphics.Point p = projection.toScreenLocation(((Marker) overlay).getPosition());
                double d = (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y);
                if (d <= best) {
                    best = d;
                    nearest = (Marker) overlay;
                }
            }
        }
        return nearest != null && markerClickListener.onMarkerClick(nearest);
    }
}

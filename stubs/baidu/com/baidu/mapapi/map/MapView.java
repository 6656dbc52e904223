/*
 * Stand-in for Baidu map's MapView (the Baidu SDK is not served; there are no map tiles here): a
 * plain view that holds its BaiduMap and draws what the code put on it, on a plain background: the
 * polylines in their colour and width, the markers as their icons (or dots), and the info window's
 * view above its point. The lifecycle calls have nothing to release.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoView;
    private boolean zoomControlsShown = true;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF5, 0xF3, 0xEE));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Only kept: no zoom buttons are drawn here, while the Baidu MapView shows or hides its zoom
     * controls.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public boolean isZoomControlsShown() {
        return zoomControlsShown;
    }

    /**
     * The Baidu MapView needs these calls to pause, resume and release its map; here nothing
     * depends on them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void scheduleLoaded() {
        if (isAttachedToWindow()) {
            post(new Runnable() {
                @Override
                public void run() {
                    runLoaded();
                }
            });
        }
    }

    private void runLoaded() {
        BaiduMap.OnMapLoadedCallback callback = map.takeLoadedCallback();
        if (callback != null) {
            callback.onMapLoaded();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleLoaded();
    }

    void showInfoWindowView(InfoWindow window) {
        if (infoView != null) {
            removeView(infoView);
            infoView = null;
        }
        if (window != null && window.getView() != null) {
            infoView = window.getView();
            if (infoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) infoView.getParent()).removeView(infoView);
            }
            addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.getInfoWindow();
        if (infoView != null && window != null && window.getPosition() != null) {
            Point p = map.getProjection().toScreenLocation(window.getPosition());
            int w = infoView.getMeasuredWidth();
            int h = infoView.getMeasuredHeight();
            int x = p.x - w / 2;
            int y = p.y - window.getYOffset() - h;
            infoView.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Polyline) {
                drawPolyline(canvas, (Polyline) overlay);
            }
        }
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                drawMarker(canvas, (Marker) overlay);
            }
        }
    }

    private void drawPolyline(Canvas canvas, Polyline line) {
        List<LatLng> points = line.getPoints();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(line.getColor());
        paint.setStrokeWidth(line.getWidth());
        for (int i = 1; i < points.size(); i++) {
            Point a = map.getProjection().toScreenLocation(points.get(i - 1));
            Point b = map.getProjection().toScreenLocation(points.get(i));
            canvas.drawLine(a.x, a.y, b.x, b.y, paint);
        }
    }

    private void drawMarker(Canvas canvas, Marker marker) {
        if (marker.getPosition() == null) {
            return;
        }
        Point p = map.getProjection().toScreenLocation(marker.getPosition());
        Drawable icon = null;
        if (marker.getIcon() != null && marker.getIcon().getResourceId() != 0) {
            try {
                icon = getContext().getResources().getDrawable(marker.getIcon().getResourceId());
            } catch (RuntimeException e) {
                icon = null;
            }
        }
        int w = icon == null ? 0 : icon.getIntrinsicWidth();
        int h = icon == null ? 0 : icon.getIntrinsicHeight();
        if (icon != null && w > 0 && h > 0) {
            int left = Math.round(p.x - marker.getAnchorX() * w);
            int top = Math.round(p.y - marker.getAnchorY() * h);
            icon.setBounds(left, top, left + w, top + h);
            icon.draw(canvas);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0xE0, 0x40, 0x20));
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
    }

    /**
     * Only a tap is handled: there is no dragging, pinch zoom or rotation as in the Baidu MapView,
     * so the status changes only through setMapStatus or animateMapStatus.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float slop = 40 * getResources().getDisplayMetrics().density;
            return map.tap(event.getX(), event.getY(), slop) || super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}

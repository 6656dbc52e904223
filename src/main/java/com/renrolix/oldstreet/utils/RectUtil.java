package com.renrolix.oldstreet.utils;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 矩形与点的旋转、缩放，供贴纸视图定位它的边框与按钮。
 */
public class RectUtil {

    /** Scales the rectangle about its centre. */
    public static void scaleRect(RectF rect, float scale) {
        float w = rect.width();
        float h = rect.height();
        float newW = scale * w;
        float newH = scale * h;
        float dx = (newW - w) / 2;
        float dy = (newH - h) / 2;
        rect.left -= dx;
        rect.top -= dy;
        rect.right += dx;
        rect.bottom += dy;
    }

    /** Moves the rectangle so that its centre turns by the angle (degrees) about (centerX, centerY). */
    public static void rotateRect(RectF rect, float centerX, float centerY, float rotateAngle) {
        float x = rect.centerX();
        float y = rect.centerY();
        double rad = Math.toRadians(rotateAngle);
        float sin = (float) Math.sin(rad);
        float cos = (float) Math.cos(rad);
        float newX = centerX + (x - centerX) * cos - (y - centerY) * sin;
        float newY = centerY + (x - centerX) * sin + (y - centerY) * cos;
        rect.offset(newX - x, newY - y);
    }

    /** Turns the point by the angle (degrees) about (centerX, centerY). */
    public static void rotatePoint(Point p, float centerX, float centerY, float rotateAngle) {
        double rad = Math.toRadians(rotateAngle);
        float sin = (float) Math.sin(rad);
        float cos = (float) Math.cos(rad);
        float x = centerX + (p.x - centerX) * cos - (p.y - centerY) * sin;
        float y = centerY + (p.x - centerX) * sin + (p.y - centerY) * cos;
        p.set((int) x, (int) y);
    }

    /**
     * Grows srcRect down by one line of text: its width becomes at least addRect's, and its
     * height grows by addRect's height (at least charMinHeight) plus the padding.
     */
    public static void rectAddV(Rect srcRect, Rect addRect, int padding, int charMinHeight) {
        if (srcRect == null || addRect == null) {
            return;
        }
        int left = srcRect.left;
        int top = srcRect.top;
        int right = srcRect.right;
        int bottom = srcRect.bottom;
        if (srcRect.width() <= addRect.width()) {
            right = left + addRect.width();
        }
        bottom = bottom + padding + Math.max(addRect.height(), charMinHeight);
        srcRect.set(left, top, right, bottom);
    }
}

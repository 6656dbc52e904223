/*
 * Maps a touch point to the part of a crop rectangle it grabs, and records how far the touch sits
 * from that part so a drag can keep the same grip. Both hit tests check corners first through
 * getCorner, then fall back to edge bands or the inside. getOffset then stores the handle position
 * minus the touch for the chosen handle.
 */
package com.renrolix.oldstreet.activity.photo.pretty;

import android.graphics.PointF;

/**
 * 判断触点按住了裁剪框的哪一处
 */
class CatchEdgeUtil {

    /**
     * 自由裁剪：角优先，其次边，再次框内（中间），都不是为 null
     */
    static CropWindowEdgeSelector getPressedHandle(float x, float y, float left, float top, float right, float bottom, float radius) {
        CropWindowEdgeSelector corner = getCorner(x, y, left, top, right, bottom, radius);
        if (corner != null) {
            return corner;
        }
        boolean inX = x > left && x < right;
        boolean inY = y > top && y < bottom;
        // Edge bands reach radius past the box too. With left 100, top 100, right 300, bottom 300
        // and radius 20, a touch at (90, 200) gives LEFT, (200, 305) gives BOTTOM and (200, 200)
        // gives CENTER.
        if (inY && Math.abs(x - left) <= radius) {
            return CropWindowEdgeSelector.LEFT;
        }
        // LEFT is tested first, so in a box narrower than twice radius a touch near both sides
        // picks LEFT.
        if (inY && Math.abs(x - right) <= radius) {
            return CropWindowEdgeSelector.RIGHT;
        }
        if (inX && Math.abs(y - top) <= radius) {
            return CropWindowEdgeSelector.TOP;
        }
        if (inX && Math.abs(y - bottom) <= radius) {
            return CropWindowEdgeSelector.BOTTOM;
        }
        if (inX && inY) {
            return CropWindowEdgeSelector.CENTER;
        }
        return null;
    }

    /**
     * 按比例裁剪：只有角和中间，拖边会破坏比例
     */
    static CropWindowEdgeSelector getRatioHandle(float x, float y, float left, float top, float right, float bottom, float radius) {
        CropWindowEdgeSelector corner = getCorner(x, y, left, top, right, bottom, radius);
        if (corner != null) {
            return corner;
        }
        if (x > left && x < right && y > top && y < bottom) {
            return CropWindowEdgeSelector.CENTER;
        }
        return null;
    }

    /**
     * 触点到按住处的距离，存进 offset；中间为到框中心的距离
     */
    static void getOffset(CropWindowEdgeSelector handle, float x, float y, float left, float top, float right, float bottom, PointF offset) {
        float handleX = 0;
        float handleY = 0;
        // A null handle makes this switch throw a NullPointerException, so handle must not be
        // null.
        switch (handle) {
            case TOP_LEFT:
                handleX = left;
                handleY = top;
                break;
            case TOP_RIGHT:
                handleX = right;
                handleY = top;
                break;
            case BOTTOM_LEFT:
                handleX = left;
                handleY = bottom;
                break;
            case BOTTOM_RIGHT:
                handleX = right;
                handleY = bottom;
                break;
            case LEFT:
                handleX = left;
                handleY = y;
                break;
            case TOP:
                handleX = x;
                handleY = top;
                break;
            case RIGHT:
                handleX = right;
                handleY = y;
                break;
            case BOTTOM:
                handleX = x;
                handleY = bottom;
                break;
            case CENTER:
                handleX = (left + right) / 2;
                handleY = (top + bottom) / 2;
                break;
        }
        // Example: TOP_LEFT at (100, 100) touched at (110, 105) stores (-10, -5). For an edge
        // handle the component along the edge is 0, since the touch's own coordinate is used
        // there.
        offset.x = handleX - x;
        offset.y = handleY - y;
    }

    private static CropWindowEdgeSelector getCorner(float x, float y, float left, float top, float right, float bottom, float radius) {
        // Checked in this order, so when a small box puts the touch near two corners, TOP_LEFT
        // wins, then TOP_RIGHT, and so on.
        if (near(x, y, left, top, radius)) {
            return CropWindowEdgeSelector.TOP_LEFT;
        }
        if (near(x, y, right, top, radius)) {
            return CropWindowEdgeSelector.TOP_RIGHT;
        }
        if (near(x, y, left, bottom, radius)) {
            return CropWindowEdgeSelector.BOTTOM_LEFT;
        }
        if (near(x, y, right, bottom, radius)) {
            return CropWindowEdgeSelector.BOTTOM_RIGHT;
        }
        return null;
    }

    private static boolean near(float x, float y, float handleX, float handleY, float radius) {
        // A square test, not a circle: with radius 20, (115, 118) is near (100, 100) though its
        // straight-line distance is about 23.
        return Math.abs(x - handleX) <= radius && Math.abs(y - handleY) <= radius;
    }
}

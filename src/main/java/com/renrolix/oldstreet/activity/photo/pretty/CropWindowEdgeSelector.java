/*
 * Names each grip of the crop window and moves the shared Edge coordinates for it. Free drags go
 * to the grip's helper; ratio drags are worked out here for corners and sent to the helper for
 * CENTER. Because the Edge constants hold the coordinates, every call changes the one crop window
 * that all the code shares.
 */
package com.renrolix.oldstreet.activity.photo.pretty;

import android.graphics.RectF;
import android.support.annotation.NonNull;

/**
 * 裁剪框上按住的位置：四个角、四条边或中间（移动整个框）
 */
enum CropWindowEdgeSelector {
    TOP_LEFT(new CropWindowScaleHelper(Edge.TOP, Edge.LEFT)),
    TOP_RIGHT(new CropWindowScaleHelper(Edge.TOP, Edge.RIGHT)),
    BOTTOM_LEFT(new CropWindowScaleHelper(Edge.BOTTOM, Edge.LEFT)),
    BOTTOM_RIGHT(new CropWindowScaleHelper(Edge.BOTTOM, Edge.RIGHT)),
    LEFT(new CropWindowScaleHelper(null, Edge.LEFT)),
    TOP(new CropWindowScaleHelper(Edge.TOP, null)),
    RIGHT(new CropWindowScaleHelper(null, Edge.RIGHT)),
    BOTTOM(new CropWindowScaleHelper(Edge.BOTTOM, null)),
    /**
     * CENTER's CropWindowMoveHelper is stored in a CropWindowScaleHelper field, so it has to be a
     * subtype of that class.
     */
    CENTER(new CropWindowMoveHelper());

    private final CropWindowScaleHelper mHelper;

    CropWindowEdgeSelector(CropWindowScaleHelper helper) {
        mHelper = helper;
    }

    void updateCropWindow(float x, float y, @NonNull RectF bounds) {
        mHelper.updateCropWindow(x, y, bounds);
    }

    /**
     * 按宽高比 ratio（宽/高）拖动：角上的左右边跟随触点，上下边按比例算出；
     * 超出 bounds 时以上下边为准反算左右边。中间为移动，边不按比例拖动
     */
    void updateCropWindowRatio(float x, float y, @NonNull RectF bounds, float ratio) {
        Edge horizontal;
        Edge vertical;
        switch (this) {
            case TOP_LEFT:
                horizontal = Edge.LEFT;
                vertical = Edge.TOP;
                break;
            case TOP_RIGHT:
                horizontal = Edge.RIGHT;
                vertical = Edge.TOP;
                break;
            case BOTTOM_LEFT:
                horizontal = Edge.LEFT;
                vertical = Edge.BOTTOM;
                break;
            case BOTTOM_RIGHT:
                horizontal = Edge.RIGHT;
                vertical = Edge.BOTTOM;
                break;
            case CENTER:
                mHelper.updateCropWindow(x, y, bounds);
                return;
            default:
                return;
        }
        // minWidth keeps both sides at least MIN_CROP_LENGTH_PX: with ratio 2 it is 80, giving a
        // height of 40; with ratio 0.5 it stays 40, giving a height of 80.
        float minWidth = Math.max(Edge.MIN_CROP_LENGTH_PX, Edge.MIN_CROP_LENGTH_PX * ratio);
        float width;
        if (horizontal == Edge.LEFT) {
            horizontal.initCoordinate(Math.max(bounds.left, Math.min(x, Edge.RIGHT.getCoordinate() - minWidth)));
        } else {
            horizontal.initCoordinate(Math.min(bounds.right, Math.max(x, Edge.LEFT.getCoordinate() + minWidth)));
        }
        // Example with ratio 1.5, edges at left 100, top 100, right 400, bottom 300 and bounds 0
        // to 500: dragging BOTTOM_RIGHT to x 460 sets right to 460, so width is 360, height is 240
        // and bottom is 340.
        width = Edge.getWidth();
        float height = width / ratio;
        if (vertical == Edge.TOP) {
            float top = Edge.BOTTOM.getCoordinate() - height;
            if (top < bounds.top) {
                top = bounds.top;
                setWidth(horizontal, (Edge.BOTTOM.getCoordinate() - top) * ratio);
            }
            Edge.TOP.initCoordinate(top);
        } else {
            float bottom = Edge.TOP.getCoordinate() + height;
            // If bounds.bottom were 300 instead, bottom stops at 300 and the width is worked back
            // as 200 × 1.5 = 300, putting right at 400.
            if (bottom > bounds.bottom) {
                bottom = bounds.bottom;
                setWidth(horizontal, (bottom - Edge.TOP.getCoordinate()) * ratio);
            }
            Edge.BOTTOM.initCoordinate(bottom);
        }
    }

    /**
     * Moves only the dragged side and keeps the opposite side fixed.
     */
    private static void setWidth(Edge horizontal, float width) {
        if (horizontal == Edge.LEFT) {
            Edge.LEFT.initCoordinate(Edge.RIGHT.getCoordinate() - width);
        } else {
            Edge.RIGHT.initCoordinate(Edge.LEFT.getCoordinate() + width);
        }
    }
}

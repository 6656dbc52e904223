/*
 * Keeps the four crop-window edge positions in the enum constants themselves, so they act as one
 * shared, mutable rectangle that the crop code reads and writes. updateCoordinate clamps a dragged
 * edge to the bounds and to the minimum length against its opposite edge. initCoordinate and
 * offset set or shift a position with no clamping.
 */
package com.renrolix.oldstreet.activity.photo.pretty;

import android.graphics.RectF;

/**
 * 裁剪框的四条边，坐标为视图坐标
 */
enum Edge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    /** 裁剪框最小边长 */
    static final int MIN_CROP_LENGTH_PX = 40;

    private float mCoordinate;

    void initCoordinate(float coordinate) {
        mCoordinate = coordinate;
    }

    float getCoordinate() {
        return mCoordinate;
    }

    void offset(float distance) {
        mCoordinate += distance;
    }

    /**
     * 把这条边移到触点（左右边取 x，上下边取 y），不出 bounds，且不小于最小边长
     */
    void updateCoordinate(float x, float y, RectF bounds) {
        switch (this) {
            case LEFT:
                // Example: with RIGHT at 300 and bounds.left at 0, x 280 gives 260 and x -10 gives
                // 0.
                mCoordinate = Math.max(bounds.left, Math.min(x, RIGHT.getCoordinate() - MIN_CROP_LENGTH_PX));
                break;
            case TOP:
                mCoordinate = Math.max(bounds.top, Math.min(y, BOTTOM.getCoordinate() - MIN_CROP_LENGTH_PX));
                break;
            case RIGHT:
                mCoordinate = Math.min(bounds.right, Math.max(x, LEFT.getCoordinate() + MIN_CROP_LENGTH_PX));
                break;
            case BOTTOM:
                mCoordinate = Math.min(bounds.bottom, Math.max(y, TOP.getCoordinate() + MIN_CROP_LENGTH_PX));
                break;
        }
    }

    /**
     * 是否在 bounds 之外
     */
    boolean isOutsideMargin(RectF bounds) {
        switch (this) {
            case LEFT:
                return mCoordinate < bounds.left;
            case TOP:
                return mCoordinate < bounds.top;
            case RIGHT:
                return mCoordinate > bounds.right;
            // The only constant not listed, BOTTOM, is compared against bounds.bottom.
            default:
                return mCoordinate > bounds.bottom;
        }
    }

    static float getWidth() {
        return RIGHT.getCoordinate() - LEFT.getCoordinate();
    }

    static float getHeight() {
        return BOTTOM.getCoordinate() - TOP.getCoordinate();
    }
}

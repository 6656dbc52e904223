/*
 * Moves the whole crop window so that its centre lands on the touch point, keeping its width and
 * height. It then shifts the window back inside the given bounds along each axis. The four shared
 * Edge coordinates are the only state read and changed, so any other code reading Edge sees the
 * moved window straight after the call.
 */
package com.renrolix.oldstreet.activity.photo.pretty;

import android.graphics.RectF;
import android.support.annotation.NonNull;

/**
 * Helper class to move the crop window, keeping it inside the given bounds.
 */
class CropWindowMoveHelper extends CropWindowScaleHelper{

    /**
     * Null edges are passed because this class overrides updateCropWindow and never uses the
     * per-edge update of the parent.
     */
    CropWindowMoveHelper() {
        super(null, null);
    }

    @Override
    void updateCropWindow(float x, float y, @NonNull RectF bounds) {

        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        // The offsets move the window's centre onto the touch point. For example, with left 10,
        // right 110 and x 30, the centre is 60, so xOffset is -30, giving left -20 and right 80.
        float xOffset = x - (left + right) / 2;
        float yOffset = y - (top + bottom) / 2;

        Edge.LEFT.offset(xOffset);
        Edge.TOP.offset(yOffset);
        Edge.RIGHT.offset(xOffset);
        Edge.BOTTOM.offset(yOffset);

        // The left edge is snapped to the bound and the right edge is moved by the same measured
        // shift, which keeps the width. Continuing the example with bounds.left 0, left becomes 0,
        // the shift is +20 and right becomes 100. The shift is read back after initCoordinate
        // rather than assumed. Only one side per axis is corrected.
        if (Edge.LEFT.isOutsideMargin(bounds)) {
            float offset = Edge.LEFT.getCoordinate();
            Edge.LEFT.initCoordinate(bounds.left);
            offset = Edge.LEFT.getCoordinate() - offset;
            Edge.RIGHT.offset(offset);
        } else if (Edge.RIGHT.isOutsideMargin(bounds)) {
            float offset = Edge.RIGHT.getCoordinate();
            Edge.RIGHT.initCoordinate(bounds.right);
            offset = Edge.RIGHT.getCoordinate() - offset;
            Edge.LEFT.offset(offset);
        }

        if (Edge.TOP.isOutsideMargin(bounds)) {
            float offset = Edge.TOP.getCoordinate();
            Edge.TOP.initCoordinate(bounds.top);
            offset = Edge.TOP.getCoordinate() - offset;
            Edge.BOTTOM.offset(offset);
        } else if (Edge.BOTTOM.isOutsideMargin(bounds)) {
            float offset = Edge.BOTTOM.getCoordinate();
            Edge.BOTTOM.initCoordinate(bounds.bottom);
            offset = Edge.BOTTOM.getCoordinate() - offset;
            Edge.TOP.offset(offset);
        }
    }
}

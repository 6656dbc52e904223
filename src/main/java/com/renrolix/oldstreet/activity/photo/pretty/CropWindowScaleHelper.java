package com.renrolix.oldstreet.activity.photo.pretty;

import android.graphics.RectF;
import android.support.annotation.NonNull;

/**
 * Helper class to scale the crop window based on user touch movement.
 * This class takes in the edges of the two axis that the window could be scaled from.
 */
class CropWindowScaleHelper {
    private Edge mHorizontalEdge;
    private Edge mVerticalEdge;

    /**
     * @param horizontalEdge to scale horizontally
     * @param verticalEdge to scale vertically
     */
    CropWindowScaleHelper(Edge horizontalEdge, Edge verticalEdge) {
        mHorizontalEdge = horizontalEdge;
        mVerticalEdge = verticalEdge;
    }

    /**
     * Either edge may be null, and a null edge leaves its axis untouched. One non-null edge scales
     * along a single axis, and two nulls do nothing.
     */
    void updateCropWindow(float x, float y, @NonNull RectF bounds) {
        if (mHorizontalEdge != null) {
            mHorizontalEdge.updateCoordinate(x, y, bounds);
        }
        if (mVerticalEdge != null) {
            mVerticalEdge.updateCoordinate(x, y, bounds);
        }
    }
}

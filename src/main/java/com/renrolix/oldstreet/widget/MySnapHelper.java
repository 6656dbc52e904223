/*
 * Keeps LinearSnapHelper's snapping for a RecyclerView unchanged: each override returns the
 * superclass result. findTargetSnapPosition also logs the chosen position and both fling
 * velocities at error level.
 */
package com.renrolix.oldstreet.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class MySnapHelper extends LinearSnapHelper {
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView = super.findSnapView(layoutManager);
        return snapView;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // The superclass search runs once to build the log text and again to produce the returned
        // position, both times with the same arguments.
        Log.e("position","position..."+super.findTargetSnapPosition(layoutManager, velocityX, velocityY)+"..."+"position"+velocityX+"...velocityY"+velocityY);
        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }
}

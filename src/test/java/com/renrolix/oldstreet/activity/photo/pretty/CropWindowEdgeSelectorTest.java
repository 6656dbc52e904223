package com.renrolix.oldstreet.activity.photo.pretty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropWindowEdgeSelectorTest {

    private static void window(float left, float top, float right, float bottom) {
        Edge.LEFT.initCoordinate(left);
        Edge.TOP.initCoordinate(top);
        Edge.RIGHT.initCoordinate(right);
        Edge.BOTTOM.initCoordinate(bottom);
    }

    /** 4:3 crop: the dragged corner keeps the ratio, and at the picture's edge the width follows the height. */
    @Test
    public void ratioDragKeepsTheRatioInsideThePicture() {
        RectF picture = new RectF(0, 0, 1000, 600);
        window(100, 100, 500, 400);

        CropWindowEdgeSelector.BOTTOM_RIGHT.updateCropWindowRatio(700, 900, picture, 4f / 3);
        assertEquals(600, Edge.getWidth(), 0.01);
        assertEquals(450, Edge.getHeight(), 0.01);

        CropWindowEdgeSelector.BOTTOM_RIGHT.updateCropWindowRatio(1000, 900, picture, 4f / 3);
        assertEquals(600, Edge.BOTTOM.getCoordinate(), 0.01);
        assertEquals(500 * 4f / 3, Edge.getWidth(), 0.01);
    }

    /** Free crop: a corner wins over the edges beside it, inside is a move, far outside is nothing (a ratio crop
     * has no edge handles); a move stays inside the picture. */
    @Test
    public void freeCropPicksCornerThenEdgeThenCentreAndMovesStayInside() {
        RectF picture = new RectF(0, 0, 1000, 800);
        window(100, 100, 500, 400);

        assertEquals(CropWindowEdgeSelector.TOP_LEFT, CatchEdgeUtil.getPressedHandle(105, 110, 100, 100, 500, 400, 24));
        assertEquals(CropWindowEdgeSelector.RIGHT, CatchEdgeUtil.getPressedHandle(490, 250, 100, 100, 500, 400, 24));
        assertEquals(CropWindowEdgeSelector.CENTER, CatchEdgeUtil.getPressedHandle(300, 250, 100, 100, 500, 400, 24));
        assertNull(CatchEdgeUtil.getPressedHandle(700, 700, 100, 100, 500, 400, 24));
        assertEquals(CropWindowEdgeSelector.CENTER, CatchEdgeUtil.getRatioHandle(490, 250, 100, 100, 500, 400, 24));

        CropWindowEdgeSelector.CENTER.updateCropWindow(950, 50, picture);
        assertEquals(1000, Edge.RIGHT.getCoordinate(), 0.01);
        assertEquals(0, Edge.TOP.getCoordinate(), 0.01);
        assertEquals(400, Edge.getWidth(), 0.01);
        assertEquals(300, Edge.getHeight(), 0.01);
    }
}

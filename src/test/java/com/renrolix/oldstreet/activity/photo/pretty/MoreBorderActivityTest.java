/*
 * Opens MoreBorderActivity with templateId -1, waits for the server's borders to fill the grid,
 * chooses the first one and checks that it is returned as the screen's result. The shows helper
 * draws a tile into a bitmap to find its colours, which is why the test runs under native
 * graphics.
 */
package com.renrolix.oldstreet.activity.photo.pretty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.model.TemplateListsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreBorderActivityTest {

    /** The editor's "more borders": the server's borders fill the grid, and "use" hands the chosen one back. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tile's pixels are read
    public void bordersComeFromTheServerAndTheChosenOneGoesBack() throws Exception {
        MoreBorderActivity activity = Robolectric.buildActivity(MoreBorderActivity.class,
                new Intent().putExtra("templateId", -1)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.border_recycler);
        // Polls up to 100 times at 50 ms, about five seconds, running main-thread work each round
        // until the grid fills.
        for (int i = 0; i < 100 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, grid.getAdapter().getItemCount());
        // Measured and placed by hand so the grid creates child views to tap.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        View first = grid.getChildAt(0);
        AppScreens.tap(first.findViewById(R.id.sdv_img));
        shadowOf(Looper.getMainLooper()).idle();
        // Fetched again after the tap, because rebinding may have put a new view in the first
        // slot.
        first = grid.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_use).getVisibility());
        // The chosen tile shows its frame (胶片's dark edge), with the orange mark round it.
        View chosen = first;
        // A final copy of the tile for the lambdas.
        AppScreens.waitFor(() -> shows(chosen, 0xff202020));
        assertTrue(shows(chosen, 0xffff4800));
        AppScreens.tap(first.findViewById(R.id.tv_use));

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(1131, shadow.getResultCode());
        TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean border =
                (TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean)
                        shadow.getResultIntent().getSerializableExtra("border_entity");
        assertEquals("胶片", border.getTemplate_name());
    }

    /** Whether the view, drawn, has a pixel of that colour. */
    private static boolean shows(View view, int colour) {
        // Draws the view at its laid-out size, so it must have been laid out with a nonzero width
        // and height.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        // An exact ARGB match with alpha included, so blended edge pixels don't count.
        return java.util.Arrays.stream(pixels).anyMatch(p -> p == colour);
    }
}

package com.renrolix.oldstreet.activity.photo.pretty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreBorderActivityTest {

    /** The editor's "more borders": the server's borders fill the grid, and "use" hands the chosen one back. */
    @Test
    public void bordersComeFromTheServerAndTheChosenOneGoesBack() throws Exception {
        MoreBorderActivity activity = Robolectric.buildActivity(MoreBorderActivity.class,
                new Intent().putExtra("templateId", -1)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.border_recycler);
        for (int i = 0; i < 100 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        View first = grid.getChildAt(0);
        AppScreens.tap(first.findViewById(R.id.sdv_img));
        shadowOf(Looper.getMainLooper()).idle();
        first = grid.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_use).getVisibility());
        AppScreens.tap(first.findViewById(R.id.tv_use));

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(1131, shadow.getResultCode());
        TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean border =
                (TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean)
                        shadow.getResultIntent().getSerializableExtra("border_entity");
        assertEquals("胶片", border.getTemplate_name());
    }
}

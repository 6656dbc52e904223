/*
 * Inflates activity_jumper in a plain activity and drives its LoadingFrameView directly, checking
 * which of its progress, error and empty panels and which state of the sibling web view are
 * visible. Delayed changes are checked by advancing the main looper's clock with idleFor rather
 * than by sleeping.
 */
package com.renrolix.oldstreet.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The loading view of the H5 screen's layout, driven the way the screens drive it. */
@RunWith(RobolectricTestRunner.class)
public class LoadingFrameViewTest {

    private Activity activity;
    private LoadingFrameView loading;
    private View page;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_jumper);
        loading = (LoadingFrameView) activity.findViewById(R.id.loading_fv);
        page = activity.findViewById(R.id.webview);
    }

    private int shown(int id) {
        return loading.findViewById(id).getVisibility();
    }

    private void waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void pageWaitsBehindTheLoadingViewUntilTheAnswerShowsIt() {
        // Freshly inflated, the progress panel is showing and the page is hidden.
        assertEquals(View.VISIBLE, shown(R.id.ll_progress));
        assertEquals(View.GONE, page.getVisibility());

        // Shows the page after 500 ms: at 400 ms it is still hidden, and at 600 ms it is visible
        // and the progress panel is gone.
        loading.setContainerShown(true, 500);
        waitMs(400);
        assertEquals(View.GONE, page.getVisibility());
        waitMs(200);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, shown(R.id.ll_progress));
    }

    @Test
    public void errorViewRetriesOnTapAndALateShowDoesNotHideIt() {
        final int[] retries = {0};
        // A delayed show is requested before the error. After 1000 ms the error is still showing
        // and the page stays hidden, so the late show does not override the error.
        loading.delayShowContainer(true);
        loading.setErrorShown(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retries[0]++;
                loading.setProgressShown(true);
            }
        });
        waitMs(1000);
        assertEquals(View.VISIBLE, shown(R.id.ll_error));
        assertEquals(View.GONE, page.getVisibility());

        // The tap runs the retry listener once, and its setProgressShown call hides the error
        // panel again.
        AppScreens.tap(loading.findViewById(R.id.ll_error));
        assertEquals(1, retries[0]);
        assertEquals(View.VISIBLE, shown(R.id.ll_progress));
        assertEquals(View.GONE, shown(R.id.ll_error));
    }

    @Test
    public void emptyAnswerShowsTheScreensText() {
        // The empty panel's text is set before the panel is shown, and showing it hides the
        // progress panel but does not show the page.
        loading.setNoInfo("暂无好友");
        loading.setNoShown(true);
        assertEquals(View.VISIBLE, shown(R.id.ll_no));
        assertEquals("暂无好友", ((TextView) loading.findViewById(R.id.tv_no_info)).getText().toString());
        assertEquals(View.GONE, shown(R.id.ll_progress));
        assertEquals(View.GONE, page.getVisibility());
    }
}

/*
 * Two checks on the earn-gold page's WebView bridge. After loading, the data sent to the page must
 * contain a "user_identification" field. A bridge task call made off the main thread, as the page
 * makes it, must end with the material picker dialog showing.
 */
package com.renrolix.oldstreet.activity.user;

import static com.renrolix.oldstreet.base.AppScreens.finishLoading;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renrolix.oldstreet.widget.dialog.SelectMaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** The earn-gold page gets the user's session and the screen's identification once it has loaded. */
@RunWith(RobolectricTestRunner.class)
public class EarnGoldActivityTest {

    @Test
    public void theLoadedPageHasTheIdentification() {
        signIn("小金");
        EarnGoldActivity screen = Robolectric.buildActivity(EarnGoldActivity.class).setup().get();
        // finishLoading returns the text sent to the page, which also serves as the assertion
        // message so a failure shows what was sent.
        String sent = finishLoading(screen.brdgeWebview);
        assertTrue(sent, sent.contains("\"user_identification\":\""));
    }

    @Test
    public void theMemoryImageTaskOpensTheMaterialPicker() throws Exception {
        signIn("小金");
        EarnGoldActivity screen = Robolectric.buildActivity(EarnGoldActivity.class).setup().get();
        Object bridge = shadowOf(screen.brdgeWebview).getJavascriptInterface("$App");
        AtomicReference<Throwable> failed = new AtomicReference<>();
        // The page calls the bridge on the WebView's own thread, not the main one.
        Thread page = new Thread(() -> {
            try {
                // The task name is passed exactly as the page sends it; the call runs on this
                // thread, not the main one.
                bridge.getClass().getMethod("NewUserFinishTask", String.class).invoke(bridge, "ONCEMEMORYIMAGE");
            } catch (Exception e) {
                // Reflection wraps what the bridge method throws in an InvocationTargetException,
                // so its cause holds the bridge's own exception.
                failed.set(e.getCause());
            }
        });
        page.start();
        // Joining before the assertions makes sure the bridge call has returned.
        page.join();
        assertNull(failed.get());
        // The dialog is shown by work handed to the main looper, so idling runs it before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectMaterialDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}

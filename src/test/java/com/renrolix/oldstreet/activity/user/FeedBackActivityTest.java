/*
 * Tests the feedback page's file picking through its WebChromeClient. A test calls
 * onShowFileChooser directly with its own callback, taps the album choice in the dialog that
 * opens, and feeds a picked picture back through the recorded chooser intent. The first test
 * checks that the picture reaches the callback. The second checks that, after one pick completes,
 * a later request dismissed with the back key still answers its callback.
 */
package com.renrolix.oldstreet.activity.user;

import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.renrolix.oldstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** The feedback page attaches a picture picked from the album. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void aPictureFromTheAlbumGoesToThePage() {
        signIn("小施");
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        WebView page = screen.brdgeWebview;
        AtomicReference<Uri[]> attached = new AtomicReference<>();
        // attached::set stands in as the page's ValueCallback, and null is passed for the file
        // chooser params.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, attached::set, null);

        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The album tap starts a system chooser, so the result below must be delivered against
        // that chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // receiveResult routes the picked picture to the screen's onActivityResult as if the
        // chooser returned it.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        // The callback must get a one-element array holding exactly the picked Uri.
        assertArrayEquals(new Uri[]{picture}, attached.get());
    }

    @Test
    public void aSecondPickLeftWithTheBackKeyLetsThePageAskAgain() {
        signIn("小施");
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        WebView page = screen.brdgeWebview;
        // The first callback ignores its value; this pick only completes a first request before
        // the second one.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> { }, null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        AtomicBoolean answered = new AtomicBoolean();
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> answered.set(true), null);
        // Backing out of the dialog must still answer the pending callback, so the page is free to
        // ask again.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the call is checked, not what value it carried.
        assertTrue(answered.get());
    }
}

/*
 * Opens the outside-link web screen with a link and title in its Intent, then checks that the
 * WebView loaded that link and has no JavaScript interface named $App.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.renrolix.oldstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A timeline's outside link opened in the app: the other site's page is shown without the app's bridge. */
@RunWith(RobolectricTestRunner.class)
public class OutUrlWebviewActivityTest {

    @Test
    public void anOutsidePageGetsNoBridge() {
        Intent intent = new Intent().putExtra("out_url", "https://www.baidu.com/").putExtra("out_title", "百度");
        // setup runs the screen through its creation and resumption, so the page is loaded before
        // the checks.
        ActivityController<OutUrlWebviewActivity> screen = Robolectric.buildActivity(OutUrlWebviewActivity.class, intent).setup();
        WebView page = screen.get().findViewById(R.id.webview);
        assertEquals("https://www.baidu.com/", shadowOf(page).getLastLoadedUrl());
        assertNull(shadowOf(page).getJavascriptInterface("$App"));
        // Runs the screen down through pause, stop and destroy so the WebView does not outlive the
        // case.
        screen.pause().stop().destroy();
    }
}

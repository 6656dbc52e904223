/*
 * Checks the collect button of the screen that shows an outside URL in a WebView. The first screen
 * loads the URL passed as out_url and shows the gray icon. A tap turns it to the collected icon
 * and adds a collection row for the signed-in user. A second screen opened with the same intent
 * starts collected; its tap turns the icon gray again and leaves no row for that URL.
 */
package com.renrolix.oldstreet.activity;

import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.renrolix.oldstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.BookArea;

/** An outside page (a search result) opened in the app: collected, shown collected when opened again, and uncollected. */
@RunWith(RobolectricTestRunner.class)
public class OutUrlJSBridgeWebviewActivityTest {

    /**
     * Returns the resource id the view's drawable was created from, so icon states are compared as
     * drawable ids rather than pixels.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void anOutsidePageIsCollectedAndUncollected() throws Exception {
        String me = signIn("路人");
        // A new query per run keeps this URL out of any collection already in the store.
        String url = "https://www.baidu.com/s?ie=UTF-8&wd=" + System.nanoTime();
        Intent intent = new Intent().putExtra("out_url", url);
        ActivityController<OutUrlJSBridgeWebviewActivity> first = Robolectric.buildActivity(OutUrlJSBridgeWebviewActivity.class, intent).setup();
        assertEquals(url, shadowOf((WebView) first.get().findViewById(R.id.webview)).getLastLoadedUrl());
        ImageView collect = first.get().findViewById(R.id.imgCollect);
        // The starting icon depends on a server answer, so the tap waits until the gray state is
        // shown.
        waitFor(() -> icon(collect) == R.drawable.ic_collect_gray);
        tap(collect);
        waitFor(() -> icon(collect) == R.drawable.ic_collected);
        // String.valueOf turns whatever type the store keeps for user_id into text comparable with
        // the id signIn returned.
        assertEquals(me, String.valueOf(BookArea.collections(store()).first("url", url).get("user_id")));
        first.pause().stop().destroy();

        // A new activity with the same intent must learn the collected state for itself, since the
        // first screen is already destroyed.
        ActivityController<OutUrlJSBridgeWebviewActivity> again = Robolectric.buildActivity(OutUrlJSBridgeWebviewActivity.class, intent).setup();
        ImageView collected = again.get().findViewById(R.id.imgCollect);
        waitFor(() -> icon(collected) == R.drawable.ic_collected);
        tap(collected);
        waitFor(() -> icon(collected) == R.drawable.ic_collect_gray);
        assertTrue(BookArea.collections(store()).where(k -> url.equals(k.get("url"))).isEmpty());
        again.pause().stop().destroy();
    }
}

/*
 * Follows a place page into its scenic spot list and on to a spot, calling the $App JavaScript
 * bridge the way the page script would. Each bridge call starts a screen, and its intent is read
 * from the shadow and used to build the next screen. A second test checks the WebViewClient's
 * choice between loading an address in the page and handing it to the browser.
 */
package com.renrolix.oldstreet.activity;

import static com.renrolix.oldstreet.base.AppScreens.finishLoading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.tour.AddressDetailActivity;
import com.renrolix.oldstreet.activity.tour.SubAddressDetailActivity;
import com.renrolix.oldstreet.base.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** A place's scenic spots: the place page opens their list page, which gets the place and opens a spot. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /** Calls the page's bridge ($App) as the page's script would. */
    private static void bridge(WebView page, String name, String... args) throws Exception {
        Object app = shadowOf(page).getJavascriptInterface("$App");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        // The bridge method is found by its name and number of arguments, all of them Strings, so
        // a bridge method with other parameter types would not be found.
        java.lang.reflect.Method method = app.getClass().getMethod(name, types);
        method.setAccessible(true);
        method.invoke(app, (Object[]) args);
        // Idling the main looper runs work the bridge posted, such as starting a screen, before
        // the caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPlacesScenicSpotListGetsThePlaceAndOpensASpot() throws Exception {
        ActivityController<AddressDetailActivity> place = Robolectric.buildActivity(AddressDetailActivity.class,
                new Intent().putExtra("addressId", "12")).setup();
        // The place id "12" and the name "故宫" passed here travel in the intent read below.
        bridge(place.get().findViewById(R.id.webview), "PushToSubScenicListWeb", "12", "故宫");
        Intent opened = shadowOf(place.get()).getNextStartedActivity();

        ActivityController<CommonWebViewActivity> spots = Robolectric.buildActivity(CommonWebViewActivity.class, opened).setup();
        // The name passed through the bridge shows as text on the list screen.
        assertTrue(AppScreens.texts(spots.get().getWindow().getDecorView()).contains("故宫"));
        WebView page = spots.get().findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(page);
        assertTrue(shadow.getLastLoadedUrl().endsWith("#/scenicspotlist"));
        // The string finishLoading returns for the page holds the place id as siteId, "12".
        assertTrue(finishLoading(page).contains("\"siteId\":\"12\""));

        bridge(page, "PushToSubScenicDetailWeb", "12", "3");
        Intent spot = shadowOf(spots.get()).getNextStartedActivity();
        assertEquals(SubAddressDetailActivity.class.getName(), spot.getComponent().getClassName());
        // The spot id "3" from the bridge call reaches the detail screen as subId.
        assertEquals("3", spot.getStringExtra("subId"));
        spots.pause().stop().destroy();
        place.pause().stop().destroy();
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() {
        ActivityController<CommonWebViewActivity> spots = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent().putExtra("commonId", "12").putExtra("type", 2)).setup();
        WebView page = spots.get().findViewById(R.id.webview);
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        // An address on the app's own site stays in the page (false); an address on another site
        // returns true and is opened in the browser with ACTION_VIEW.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://www.app-host.example/web/#/scenicdetail"));
        assertTrue(client.shouldOverrideUrlLoading(page, "https://www.baidu.com/"));
        Intent opened = shadowOf(spots.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.baidu.com/", opened.getDataString());
        spots.pause().stop().destroy();
    }
}

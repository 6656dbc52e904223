/*
 * Follows a tour page's web view to a place page, and from there to the list of related tours.
 * Each screen is driven through the object its web view exposes as $App. Each bridge method is
 * called by reflection with string arguments, and then the main looper is idled. The test then
 * reads the next started intent and opens it as a new screen. Finally it finishes that screen's
 * page load and checks the JavaScript the screen evaluated into the page.
 */
package com.renrolix.oldstreet.activity.tour;

import static com.renrolix.oldstreet.base.AppScreens.closeAll;
import static com.renrolix.oldstreet.base.AppScreens.finishLoading;
import static com.renrolix.oldstreet.base.AppScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.widget.dialog.ShareDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** A place's page, reached from a tour's page through the H5 bridge. */
@RunWith(RobolectricTestRunner.class)
public class AddressDetailActivityTest {

    @After
    public void closeScreens() {
        // The screens subscribe to the app-wide bus until they are destroyed.
        closeAll();
    }

    /**
     * Returns the object the screen registered on its web view under $App; the reflection in call
     * works on whatever class that object has.
     */
    private static Object bridge(WebView webView) {
        return shadowOf(webView).getJavascriptInterface("$App");
    }

    /** Calls a bridge method as the page would. */
    private static void call(Object bridge, String name, String... args) throws Exception {
        // The method is looked up with one String parameter per argument, so the argument count
        // picks the overload: two arguments look up name(String, String), and any other signature
        // throws NoSuchMethodException.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method method = bridge.getClass().getMethod(name, types);
        method.invoke(bridge, (Object[]) args);
        // Idling runs what the bridge method posted to the main thread, such as starting a screen,
        // before the caller reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPlaceOpenedFromATourGetsItsIdAndShowsWhatThePageSends() throws Exception {
        TourDetailActivity tour = open(TourDetailActivity.class, new Intent().putExtra("travelId", "7"));
        WebView tourPage = tour.findViewById(R.id.webview);
        // Only the route at the end of the loaded URL is checked, not the host or path.
        assertTrue(shadowOf(tourPage).getLastLoadedUrl().endsWith("#/travel"));
        call(bridge(tourPage), "PushToAddressDetailWeb", "12");
        Intent opened = shadowOf(tour).getNextStartedActivity();
        assertEquals(AddressDetailActivity.class.getName(), opened.getComponent().getClassName());

        AddressDetailActivity place = open(AddressDetailActivity.class, opened);
        WebView page = place.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("#/site"));
        // Finishing the load is what makes the screen hand its data to the page, so the last
        // evaluated script read next is that hand-over.
        finishLoading(page);
        String handed = shadowOf(page).getLastEvaluatedJavascript();
        // The place id 12, sent through the bridge, reaches the page as plain JSON under the key
        // travelId inside the loadData call.
        assertTrue(handed, handed.startsWith("javascript:loadData(") && handed.contains("\"travelId\":\"12\""));

        // The collect icon stays hidden until the page reports its data through DataLoaded.
        assertEquals(View.GONE, place.findViewById(R.id.iv_collect).getVisibility());
        // DataLoaded takes a share URL and the place's JSON; after it the collect icon must be
        // visible.
        call(bridge(page), "DataLoaded", "https://share.example/site/12",
                "{\"place_detail\":{\"name\":\"南锣鼓巷\",\"custom_cat\":\"laojie\"},\"is_collection\":false}");
        assertEquals(View.VISIBLE, place.findViewById(R.id.iv_collect).getVisibility());

        // The share button opens the share and collect sheet.
        shadowOf(place.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppScreens.tap(place.findViewById(R.id.iv_more));
        // The latest dialog must be a ShareDialog and must still be showing after the tap.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());

        // The page's "related tours" link opens the list of the tours that mention the place.
        call(bridge(page), "PushToAddressReleatedTNList", "12");
        Intent related = shadowOf(place).getNextStartedActivity();
        assertEquals(CorrelationTourActivity.class.getName(), related.getComponent().getClassName());
        CorrelationTourActivity list = open(CorrelationTourActivity.class, related);
        WebView listPage = list.findViewById(R.id.webview);
        // The list screen loads exactly its PAGE_URL constant, while the detail screens above are
        // checked only by the end of their URL.
        assertEquals(CorrelationTourActivity.PAGE_URL, shadowOf(listPage).getLastLoadedUrl());
        finishLoading(listPage);
        // Type 1 together with id 12 is what the list must receive when it is opened from a place.
        String listData = shadowOf(listPage).getLastEvaluatedJavascript();
        // The JSON goes to the page as a string literal.
        assertTrue(listData, listData.contains("\\\"type\\\":1") && listData.contains("\\\"id\\\":\\\"12\\\""));
    }
}

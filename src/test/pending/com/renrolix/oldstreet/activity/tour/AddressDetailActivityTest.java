package com.renrolix.oldstreet.activity.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.renrolix.oldstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/** A place's page, reached from a tour's page through the H5 bridge. */
@RunWith(RobolectricTestRunner.class)
public class AddressDetailActivityTest {

    private static Object bridge(WebView webView) {
        return shadowOf(webView).getJavascriptInterface("$App");
    }

    /** Calls a bridge method as the page would. */
    private static void call(Object bridge, String name, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method method = bridge.getClass().getMethod(name, types);
        method.invoke(bridge, (Object[]) args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void finishLoading(WebView webView) {
        ShadowWebView shadow = shadowOf(webView);
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPlaceOpenedFromATourGetsItsIdAndShowsWhatThePageSends() throws Exception {
        TourDetailActivity tour = Robolectric.buildActivity(TourDetailActivity.class,
                new Intent().putExtra("travelId", "7")).setup().get();
        WebView tourPage = tour.findViewById(R.id.webview);
        assertTrue(shadowOf(tourPage).getLastLoadedUrl().endsWith("#/travel"));
        call(bridge(tourPage), "PushToAddressDetailWeb", "12");
        Intent opened = shadowOf(tour).getNextStartedActivity();
        assertEquals(AddressDetailActivity.class.getName(), opened.getComponent().getClassName());

        AddressDetailActivity place = Robolectric.buildActivity(AddressDetailActivity.class, opened).setup().get();
        WebView page = place.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("#/site"));
        finishLoading(page);
        String handed = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(handed, handed.startsWith("javascript:loadData(") && handed.contains("\"travelId\":\"12\""));

        assertEquals(View.GONE, place.findViewById(R.id.iv_collect).getVisibility());
        call(bridge(page), "DataLoaded", "https://share.example/site/12",
                "{\"place_detail\":{\"name\":\"南锣鼓巷\",\"custom_cat\":\"laojie\"},\"is_collection\":false}");
        assertEquals(View.VISIBLE, place.findViewById(R.id.iv_collect).getVisibility());

        // The page's "related tours" link opens the list of the tours that mention the place.
        call(bridge(page), "PushToAddressReleatedTNList", "12");
        Intent related = shadowOf(place).getNextStartedActivity();
        assertEquals(CorrelationTourActivity.class.getName(), related.getComponent().getClassName());
        CorrelationTourActivity list = Robolectric.buildActivity(CorrelationTourActivity.class, related).setup().get();
        WebView listPage = list.findViewById(R.id.webview);
        assertEquals(CorrelationTourActivity.PAGE_URL, shadowOf(listPage).getLastLoadedUrl());
        finishLoading(listPage);
        String listData = shadowOf(listPage).getLastEvaluatedJavascript();
        // The JSON goes to the page as a string literal.
        assertTrue(listData, listData.contains("\\\"type\\\":1") && listData.contains("\\\"id\\\":\\\"12\\\""));
    }
}

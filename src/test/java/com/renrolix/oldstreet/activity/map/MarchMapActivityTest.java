/*
 * Opens a tour page, feeds it tour data through the page's JavaScript bridge, asks it for the
 * route map, and checks that MarchMapActivity draws the places in order. Reflection calls the
 * bridge's DataLoaded and TNRouteMapShow as the page's script would. The main looper is idled
 * after each step so posted work runs. The map screen is built from the intent the tour page
 * leaves, so it gets exactly what the page passes.
 */
package com.renrolix.oldstreet.activity.map;

import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** A tour's route map, opened from the tour's page: its places joined in order, each shown when chosen. */
@RunWith(RobolectricTestRunner.class)
public class MarchMapActivityTest {

    @Test
    public void theTourPlacesAreJoinedOnTheMapAndShownWhenChosen() throws Exception {
        // Granted before any screen starts, so storage and location checks pass without a
        // permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        TourDetailActivity tour = Robolectric.buildActivity(TourDetailActivity.class, new Intent().putExtra("travelId", "7")).setup().get();
        Object bridge = shadowOf((android.webkit.WebView) tour.findViewById(R.id.webview)).getJavascriptInterface("$App");
        // Template for one file entry: place name, a day digit, latitude, longitude and an image
        // index.
        String file = "{\"out_address_name\":\"%s\",\"post_time\":\"2026-12-1%d\",\"latitude\":%s,\"longitude\":%s,\"file_uid\":\"http://img.example/%d.jpg\"}";
        java.lang.reflect.Method loaded = bridge.getClass().getMethod("DataLoaded", String.class, String.class);
        loaded.setAccessible(true);
        // Four files are given. The second has coordinates 0,0, and the assertions below show it
        // is dropped, leaving three places.
        loaded.invoke(bridge, "{\"id\":7,\"title\":\"中轴线\",\"from_user\":{\"user_id\":3},\"files\":{\"file\":["
                + String.format(file, "永定门", 1, "39.87", "116.39", 1) + "," + String.format(file, "没有坐标", 2, "0", "0", 2) + ","
                + String.format(file, "天安门", 3, "39.90", "116.39", 3) + "," + String.format(file, "钟鼓楼", 4, "39.94", "116.39", 4) + "]}}",
                "https://share.example/travel/7");
        java.lang.reflect.Method routeMap = bridge.getClass().getMethod("TNRouteMapShow");
        routeMap.setAccessible(true);
        routeMap.invoke(bridge);
        shadowOf(Looper.getMainLooper()).idle();

        MarchMapActivity map = Robolectric.buildActivity(MarchMapActivity.class, shadowOf(tour).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.mmap)).getMap();
        List<Overlay> overlays = baiduMap.getOverlays();
        // Four overlays: the polyline at index 0 and, after it, markers for the three kept places,
        // with index 3 at the last place's latitude of 39.94.
        assertEquals(4, overlays.size());
        // The line joins only the three places with coordinates, so it has three points.
        assertEquals(3, ((Polyline) overlays.get(0)).getPoints().size());
        assertEquals(39.94, ((Marker) overlays.get(3)).getPosition().latitude, 1e-9);
        RecyclerView places = map.findViewById(R.id.mRecyclerView);
        // Each row shows its position number and name. Numbering skips the dropped place, so the
        // last place is 3, not 4.
        assertEquals(Arrays.asList("1", "永定门", "2", "天安门", "3", "钟鼓楼"), texts(places));
        // When the map opens, the info window shows the first place.
        assertEquals("永定门", ((TextView) baiduMap.getInfoWindow().getView().findViewById(R.id.tvTitle)).getText().toString());

        // Child 2 is the third row; tapping it moves the info window to that place.
        tap(places.getChildAt(2).findViewById(R.id.llItem));
        assertEquals("钟鼓楼", ((TextView) baiduMap.getInfoWindow().getView().findViewById(R.id.tvTitle)).getText().toString());
    }
}

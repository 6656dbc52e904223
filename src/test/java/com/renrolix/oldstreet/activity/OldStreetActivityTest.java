/*
 * Drives the old streets screen against the stub server. It signs in, posts two topics at one
 * Beijing place through the server call, then opens the screen. It waits until that place is in
 * the list and the province tabs have loaded. It then checks the first tab, selects the 北京市 tab,
 * and expects the province search screen to have been started with that province as its Provinces
 * extra.
 */
package com.renrolix.oldstreet.activity;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.roadside.SearchProvincesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The old streets page (the "more" of the roadside list's old streets): the posted places, and a province tab opening its places. */
@RunWith(RobolectricTestRunner.class)
public class OldStreetActivityTest {

    @Test
    public void thePageListsThePostedPlacesAndAProvinceTabOpensItsPlaces() throws Exception {
        signIn("路人");
        // The nanoTime suffix, 0 to 99999, makes it unlikely that the place name matches a post
        // already in the store.
        String place = "鼓楼东大街" + System.nanoTime() % 100000;
        for (int i = 0; i < 2; i++) {
            call(null, "method", "yun.im.chat.topic.add", "content", "[{\"value\":\"逛街\"}]", "location", place,
                    "province", "北京市", "city", "北京市", "longitude", "116.4000", "latitude", "39.9480");
        }
        ActivityController<OldStreetActivity> controller = Robolectric.buildActivity(OldStreetActivity.class, new Intent()).setup();
        OldStreetActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recy_verti);
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        // The list and the tabs both fill after server answers. A tab count above one means at
        // least one province tab has arrived besides 全部.
        waitFor(() -> texts(list).contains(place) && tabs.getTabCount() > 1);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        for (int i = 1; i < tabs.getTabCount(); i++) {
            if ("北京市".equals(tabs.getTabAt(i).getText().toString())) {
                // Selecting the tab is what starts the next screen. If no tab reads 北京市, nothing
                // is started and the intent read below is null.
                tabs.getTabAt(i).select();
            }
        }
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchProvincesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("北京市", opened.getStringExtra("Provinces"));
        // Takes the activity through pause, stop and destroy once the checks are done.
        controller.pause().stop().destroy();
    }
}

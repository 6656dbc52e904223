/*
 * Posts twelve places as the signed-in user through yun.im.chat.topic.add and opens
 * RecommendJumpActivity with type "oldstreet". It then checks the vertical list. The list first
 * holds 11 rows and grows after the user scrolls to its end. It returns to 11 after a refresh.
 * Tapping row 1 opens AddressDetailActivity with that place's id. close destroys the screen after
 * each test.
 */
package com.renrolix.oldstreet.fragment;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.tour.AddressDetailActivity;
import com.renrolix.oldstreet.activity.RecommendJumpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubserver.PlaceArea;

/** The 老榆树 list (the home page's shortcut): the posted places, ten a page, refreshed, one opened. */
@RunWith(RobolectricTestRunner.class)
public class OldMemoryFragmentTest {

    /**
     * Set only by the test; close uses it unguarded.
     */
    private ActivityController<RecommendJumpActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void thePlacesLoadMoreRefreshAndOneOpens() throws Exception {
        signIn("逛老街的人");
        // A suffix from nanoTime mod 100000 keeps location names apart between runs that share a
        // store: a suffix of 4217 gives 胡同0号4217.
        String tag = String.valueOf(System.nanoTime() % 100000);
        for (int i = 0; i < 12; i++) {
            // Longitude grows with i, from 116.400 to 116.4011, so the twelve places differ in
            // position as well as in name.
            call(null, "method", "yun.im.chat.topic.add", "content", "[{\"value\":\"逛街\"}]", "location", "胡同" + i + "号" + tag,
                    "province", "北京市", "city", "北京市", "longitude", "116.40" + i, "latitude", "39.948");
        }
        screen = Robolectric.buildActivity(RecommendJumpActivity.class, new Intent().putExtra("type", "oldstreet")).setup();
        RecyclerView list = screen.get().findViewById(R.id.recy_verti);
        // The talks' strip, then the places.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        // Scrolled to its end, the list asks for the next page.
        list.scrollBy(0, 100000);
        ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
        // Any growth past 11 counts, so the exact size of the second page is not pinned.
        waitFor(() -> list.getAdapter().getItemCount() > 11);

        // One second of looper time lets the load-more finish before the refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollToPosition(0);
        assertTrue(((SmartRefreshLayout) screen.get().findViewById(R.id.smart_refresh)).autoRefresh());
        // The refresh brings the list back to one first page: the strip plus ten.
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        // Laid out again after the refresh so row 1 has a bound view holder.
        root.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // The shown title is used to look the place up by name, so the check compares ids without
        // relying on order.
        String name = ((TextView) row.findViewById(R.id.item_title)).getText().toString();
        tap(row);
        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(AddressDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(PlaceArea.place(store(), name).get("id")), opened.getExtras().getString("addressId"));
    }
}

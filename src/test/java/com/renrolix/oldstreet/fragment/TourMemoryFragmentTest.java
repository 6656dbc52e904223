/*
 * Checks that MainActivity, opened on its tour tab with nobody signed in, lists only the published
 * tours, newest first. The test empties the backend's tour table and seeds three tours through
 * tour(). It then opens the screen and waits until every request of the chosen-tours page has been
 * answered. Finally it lays the list out at a fixed size so its rows exist and can be read.
 * closeAll runs after each test.
 */
package com.renrolix.oldstreet.fragment;

import static com.renrolix.oldstreet.base.AppScreens.closeAll;
import static com.renrolix.oldstreet.base.AppScreens.open;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.AccountArea;
import stubserver.Json;
import stubserver.StubServer;
import stubserver.TourArea;

/** The 游记 tab (MainActivity's tab 2): the tours the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class TourMemoryFragmentTest {

    @After
    public void closeScreens() {
        // The screens subscribe to the app-wide bus until they are destroyed.
        closeAll();
    }

    /**
     * Writes one tour straight into the server's store instead of through an API call. create_time
     * is in epoch seconds, every counter starts at zero, and published sets is_publish, the flag
     * the list is expected to filter on.
     */
    private static void tour(Object userId, String title, boolean published) {
        TourArea.tours(StubServer.forApp().store).insert(Json.obj("title", title, "content", "{}",
                "custom_type_id", 1, "is_publish", published, "from_user_id", userId,
                "create_time", System.currentTimeMillis() / 1000, "like_count", 0, "collect_count", 0,
                "reply_count", 0, "visits", 0));
    }

    @Test
    public void theTourTabListsThePublishedToursNewestFirst() throws Exception {
        // The backend holds only these (the stand-in lives as long as the test JVM).
        for (Map<String, Object> held : TourArea.tours(StubServer.forApp().store).all()) {
            TourArea.tours(StubServer.forApp().store).remove(held.get("id"));
        }
        // The display name given here is what the test reads back from the first row's tv_name.
        Map<String, Object> author = AccountArea.newUser(StubServer.forApp().store, "13800000021", "secret", "王五", "");
        tour(author.get("user_id"), "古镇三日", true);
        // The unpublished draft sits between the two published tours and must not be listed, which
        // is why the expected count is 2 and not 3.
        tour(author.get("user_id"), "草稿不公开", false);
        tour(author.get("user_id"), "老街一日", true);

        // The "type" extra, passed as the string "2" and not an int, selects the tour tab.
        MainActivity main = open(MainActivity.class, new Intent().putExtra("type", "2"));

        assertEquals("游记", ((TextView) main.findViewById(R.id.title_tv)).getText().toString());
        // Logged out: the one-page pager of the chosen tours, once every request of its page has been answered.
        ViewPager pager = main.findViewById(R.id.vp_view_no_login);
        // The page fragment the adapter gives for position 0, which is the one the wait below
        // polls.
        Fragment chosen = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> AppScreens.answered(chosen));
        assertEquals(View.VISIBLE, pager.getVisibility());
        RecyclerView list = pager.findViewById(R.id.rv_content);
        // The list is measured and laid out at 1080 by 1920 pixels so the RecyclerView binds the
        // rows that fit. getChildAt only sees rows that have been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is the third tour inserted and row 1 the first, so "newest first" means the
        // published tours in reverse order of insertion.
        assertEquals("老街一日", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("王五", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("古镇三日", ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
    }
}

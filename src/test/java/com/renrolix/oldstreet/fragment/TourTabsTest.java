/*
 * Drives the three pages of MainActivity's signed-in tour tab against the local server: page 0
 * holds the followed authors' tours, page 1 the chosen tours, and page 2 the tours the user
 * opened. Each test seeds data through backend calls made as whoever signed in last. It then
 * builds the activity with page(), which also stores the page fragment in shown, and polls with
 * waitFor until rows appear or answered(shown) holds. titles() forces a layout and reads the
 * titles of the rows that got bound. The controller kept in main is torn down after every test.
 */
package com.renrolix.oldstreet.fragment;

import static com.renrolix.oldstreet.base.AppScreens.answered;
import static com.renrolix.oldstreet.base.AppScreens.assertSeen;
import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.holdBack;
import static com.renrolix.oldstreet.base.AppScreens.layOut;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static com.renrolix.oldstreet.base.AppScreens.wholeOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MainActivity;
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
import com.renrolix.oldstreet.activity.mate.MateDetailActivity;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.RoadsideArea;
import stubserver.TourArea;

/** The signed-in 游记 tab's pages: 精选 pages and refreshes, 关注 holds the followed, 游览历史 the opened. */
@RunWith(RobolectricTestRunner.class)
public class TourTabsTest {

    /**
     * Set only by page(). close() uses it, so every test has to call page().
     */
    private ActivityController<MainActivity> main;
    /** The page that page() shows. */
    private Fragment shown;

    @After
    public void close() {
        // Takes the activity down through pause, stop and destroy, the order the Android lifecycle
        // requires.
        main.pause().stop().destroy();
    }

    /** Tours published by a new author, as the tour editor sends them; the author's id. */
    private static String author(String name, String... titles) {
        // Signs in a new user with this name and keeps its id. The topic.add calls below are then
        // sent as that user, so the tours are published under that account.
        String id = signIn(name);
        for (String title : titles) {
            // Each title becomes one published tour with type 1 and empty JSON content. The calls
            // go out one after another in array order.
            call(null, "method", "yun.im.chat.topic.add", "custom_type_id", "1", "title", title, "content", "{}", "is_publish", "true");
        }
        return id;
    }

    /** The list of the signed-in pager's page, once shown (the page scrolled to when not the first). */
    private RecyclerView page(int position) {
        // setup() takes the activity through create, start, resume and visible. The "type" extra
        // "2" again selects the tour tab.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "2")).setup();
        ViewPager pager = main.get().findViewById(R.id.vp_view);
        // The page is selected first so that its fragment has a view by the time the view is read
        // below.
        pager.setCurrentItem(position);
        for (Fragment tab : main.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof TourMemoryFragment) {
                // fragmentList is read by reflection from the tour tab fragment, and the page at
                // the pager position is taken from it.
                List<Fragment> pages = ReflectionHelpers.getField(tab, "fragmentList");
                shown = pages.get(position);
                return shown.getView().findViewById(R.id.rv_content);
            }
        }
        // Reached only when no TourMemoryFragment is among the activity's fragments.
        throw new AssertionError("no tour tab");
    }

    private static List<String> titles(RecyclerView list) {
        // Lays out the list's parent, the refresh layout the first test casts it to, at 1080 by
        // 1920 so that the rows that fit get bound.
        View page = (View) list.getParent();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        // Only rows with a bound view holder that contain tv_content are counted. The result is
        // therefore the titles on screen, not every item, and a row without a title, such as the
        // gangs strip, is skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            View title = row == null ? null : row.itemView.findViewById(R.id.tv_content);
            if (title != null) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void theChosenToursLoadMoreRefreshAndOpen() throws Exception {
        for (Map<String, Object> held : TourArea.tours(store()).all()) {
            TourArea.tours(store()).remove(held.get("id"));
        }
        // 21 tours: position firstPage - 20 is used below as the first tour, so 20 tours make a
        // page and the next page brings exactly one more row, hence firstPage + 1.
        String[] titles = new String[21];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = "老街" + (i + 1);
        }
        author("游人", titles);
        signIn("读游记的人");
        RecyclerView list = page(1);
        waitFor(() -> titles(list).contains("老街21"));
        // The count may include a non-tour row above the tours. For example, 21 rows here put the
        // first tour at position 1, and 20 rows put it at 0.
        int firstPage = list.getAdapter().getItemCount();

        // Scrolled to its end, the list asks for the next page.
        list.scrollBy(0, 100000);
        // dispatchOnScrollChanged is hidden, so it is called by reflection to fire the view tree's
        // scroll-changed listeners after the jump to the end.
        ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
        waitFor(() -> list.getAdapter().getItemCount() == firstPage + 1);

        // This tour is published after the first load, so it can only appear through the refresh.
        author("游人二", "新来的");
        // Scrolled back up and pulled down, once the loading footer is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollToPosition(0);
        // autoRefresh returns true only when the refresh layout actually starts refreshing.
        assertTrue(((SmartRefreshLayout) list.getParent()).autoRefresh());
        // Once the 结伴 answer too is in (it redraws the rows).
        waitFor(() -> titles(list).contains("新来的") && answered(shown));

        // The first tour (below the gangs' row, when there are gangs).
        tap(list.findViewHolderForAdapterPosition(firstPage - 20).itemView.findViewById(R.id.ll_item));
        // Returns the intent the tap started without running that activity.
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(TourDetailActivity.class.getName(), open.getComponent().getClassName());
        // The travelId extra holds the id as a string, so the stored id goes through
        // String.valueOf before the comparison.
        assertEquals(String.valueOf(TourArea.tours(store()).where(t -> "新来的".equals(t.get("title"))).get(0).get("id")),
                open.getExtras().getString("travelId"));
    }

    @Test
    public void aNextPageThatCameBackEmptyLeavesTheChosenToursShown() throws Exception {
        for (Map<String, Object> held : TourArea.tours(store()).all()) {
            TourArea.tours(store()).remove(held.get("id"));
        }
        String[] titles = new String[21];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = "胡同" + (i + 1);
        }
        author("写胡同的人", titles);
        signIn("翻到底的人");
        RecyclerView list = page(1);
        // Also waiting on answered(shown) means no request is still pending when the store is
        // changed below.
        waitFor(() -> titles(list).contains("胡同21") && answered(shown));
        int shownRows = list.getAdapter().getItemCount();
        // Its author takes one down before the list asks for the next page, which comes back empty.
        TourArea.tours(store()).remove(TourArea.tours(store()).first("title", "胡同1").get("id"));
        list.scrollBy(0, 100000);
        ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
        // The fragment's pageNum, read by reflection, reaching 2 marks that the next page was
        // asked for, and answered(shown) marks that its reply came in.
        waitFor(() -> (int) ReflectionHelpers.getField(shown, "pageNum") == 2 && answered(shown));
        assertTrue(list.isShown());
        // The empty reply must neither clear the list nor add rows to it.
        assertEquals(shownRows, list.getAdapter().getItemCount());
    }

    @Test
    public void theGangsAnsweredAfterTheToursShowTheirStrip() throws Exception {
        author("约伴的游人", "后海的晚霞");
        // The gang is created as the author signed in above. Its dates are epoch seconds passed as
        // strings.
        call(null, "method", "laojie.gang.add", "gang_title", "后海夜游结伴", "start_date", "1797000000", "end_date", "1797100000");
        // As the backend's editors recommend it, for the 精选 tab's strip (till the test ends).
        Map<String, Object> gang = RoadsideArea.gangs(store()).where(g -> "后海夜游结伴".equals(g.get("gang_title"))).get(0);
        // Marking the stored gang recommended puts it on the chosen page's strip. The finally
        // block clears the flag again.
        gang.put("is_recommend", true);
        signIn("等结伴的人");
        // Holds back the replies to laojie.gang.get while the returned flag is true; setting the
        // flag to false lets them through.
        AtomicBoolean gangs = holdBack("laojie.gang.get");
        try {
            RecyclerView list = page(1);
            // First the tour row must be on screen with no gang reply in yet, so that the strip
            // can only arrive later as a redraw.
            waitFor(() -> {
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
                return row != null && wholeOnScreen(row.itemView.findViewById(R.id.tv_content)) != null;
            });
            // The gang reply is released only now, so it lands after the tours.
            gangs.set(false);
            waitFor(() -> {
                RecyclerView.ViewHolder top = list.findViewHolderForAdapterPosition(0);
                // The top row must now be the strip, with its tv_go_to_gang wholly on screen.
                return top != null && top.itemView.findViewById(R.id.tv_go_to_gang) != null
                        && wholeOnScreen(top.itemView.findViewById(R.id.tv_go_to_gang)) != null;
            });
            assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recy_hor)).contains("后海夜游结伴"));
        } finally {
            // Also released here, so that a failed wait leaves no reply held back for later tests.
            gangs.set(false);
            gang.put("is_recommend", false);
        }
    }

    @Test
    public void eachGangCardOfTheStripOpensItsOwnTrip() throws Exception {
        author("约两伴的游人", "西湖的游记");
        Map<String, String> expected = new HashMap<>();
        // Two gangs, each marked recommended. expected maps each title to its gang id as a string,
        // the form the opened intent carries.
        for (String title : new String[] {"西湖骑行结伴", "千岛湖露营结伴"}) {
            call(null, "method", "laojie.gang.add", "gang_title", title, "start_date", "1797000000", "end_date", "1797100000");
            Map<String, Object> gang = RoadsideArea.gangs(store()).first("gang_title", title);
            gang.put("is_recommend", true);
            expected.put(title, String.valueOf(gang.get("gang_id")));
        }
        signIn("挑结伴的人");
        try {
            RecyclerView list = page(1);
            // Waits until every request is answered and row 0 holds the strip's recy_hor.
            waitFor(() -> answered(shown) && list.findViewHolderForAdapterPosition(0) != null
                    && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recy_hor) != null);
            RecyclerView strip = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recy_hor);
            Map<String, String> opened = new HashMap<>();
            for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
                // Swiped to the card.
                strip.scrollToPosition(i);
                // A card off screen has no view holder, so the strip is laid out after each scroll
                // before the card is looked up.
                layOut(strip);
                View card = strip.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ll_other);
                tap(card);
                Intent open = shadowOf(main.get()).getNextStartedActivity();
                assertEquals(MateDetailActivity.class.getName(), open.getComponent().getClassName());
                // Keyed by the title the card shows, so the final comparison checks that each card
                // opens its own gang and not merely that two gangs open.
                opened.put(((TextView) card.findViewById(R.id.tv_gone_title)).getText().toString(), open.getExtras().getString("id"));
            }
            assertEquals(expected, opened);
        } finally {
            // Gone again: the mates' lists show ten gangs a page, oldest first.
            for (String id : expected.values()) {
                // Done in finally so the gangs leave the store even when the test fails.
                RoadsideArea.gangs(store()).remove(id);
            }
        }
    }

    @Test
    public void theFollowedTabHoldsTheFollowedUsersToursOnly() throws Exception {
        // Only the followed author's id is kept. The passer-by's tour must stay off page 0.
        String followed = author("被关注的人", "关注者的游记");
        author("路人", "路人的游记");
        signIn("关注别人的人");
        // Sent as the last user signed in, the reader.
        call(null, "method", "yun.user.follow.add", "target_user_id", followed);
        RecyclerView list = page(0);
        waitFor(() -> titles(list).contains("关注者的游记"));
        assertTrue(!titles(list).contains("路人的游记"));
        // The author's head opens his page.
        View head = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_head_photo);
        // The head must be shown on screen before it is tapped.
        assertSeen(head, 40);
        tap(head);
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PersonalHomePagerActivity.class.getName(), open.getComponent().getClassName());
        // user_id travels as an int extra, so the string id is parsed before the comparison. 0 is
        // the default when the extra is missing.
        assertEquals(Integer.parseInt(followed), open.getIntExtra("user_id", 0));
    }

    @Test
    public void theHistoryTabHoldsTheToursOpened() throws Exception {
        author("写游记的人", "没看过的", "看过的");
        Object seen = TourArea.tours(store()).where(t -> "看过的".equals(t.get("title"))).get(0).get("id");
        signIn("看游记的人");
        // What the tour's page asks when it opens.
        call(null, "method", "duoshu.im.chat.topic.get", "topic_id", String.valueOf(seen));
        RecyclerView list = page(2);
        waitFor(() -> titles(list).contains("看过的"));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}

/*
 * Robolectric tests that open MainActivity with the extra "type" set to "1" and check the
 * recommend feed and banner against the stub server's store. Each test seeds the store, builds the
 * activity, polls with waitFor until the seeded item is on screen, then taps it and reads the
 * Intent the activity started. The helpers row, shown and item work on the feed's RecyclerView:
 * the first two lay it out at the phone's size before searching its children, and item climbs from
 * a found view to its list entry. The first test adds a lot of data to the shared store, so it
 * removes it again in a finally block.
 */
package com.renrolix.oldstreet.fragment;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MainActivity;
import com.renrolix.oldstreet.activity.mate.MateDetailActivity;
import com.renrolix.oldstreet.activity.roadside.BannerDetailActivity;
import com.renrolix.oldstreet.activity.roadside.SearchProvincesActivity;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.view.MyScrollView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import stubserver.AccountArea;
import stubserver.Call;
import stubserver.RoadsideArea;
import stubserver.StubServer;
import stubserver.TourArea;

/** The recommend tab shows the banners and the feed that the server recommends (posts, tours, gangs, places, provinces), and likes posts. */
@RunWith(RobolectricTestRunner.class)
public class RecommendNewFragmentTest {

    /** Publishes a roadside post as the user, as the roadside editor does. */
    private static void publish(String userId, String text) {
        // Builds the request by hand and hands it straight to the handler registered for that
        // method, with a session made for userId, so the post belongs to that user whoever is
        // signed in.
        Map<String, String> params = new HashMap<>();
        params.put("method", "yun.im.chat.topic.add");
        params.put("session", StubServer.forApp().store.newSession(userId));
        // The text is put between quotes as it stands, so it must hold no quote or backslash,
        // which would need escaping in the JSON array.
        params.put("content", "[{\"type\":\"text\",\"value\":\"" + text + "\"}]");
        // The Call gets no uploads and the same store the app reads, so the post is in the feed's
        // next answer.
        StubServer.forApp().registry().get("yun.im.chat.topic.add")
                .handle(new Call(params, Collections.<Call.Upload>emptyList(), StubServer.forApp().store));
    }

    /**
     * Relies on row, which lays the list out before searching it.
     */
    private static boolean shows(RecyclerView list, String text) {
        return row(list, text) != null;
    }

    /** The row of the post or tour with that text, or null (the screen laid out at the phone's size). */
    private static View row(RecyclerView list, String text) {
        // A RecyclerView has children only for rows it has laid out, so without this a freshly
        // filled adapter could show zero children.
        AppScreens.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows that hold double_content, the post and tour layout, can match; other row
            // types give null here and are skipped, and the first exact match in child order wins.
            TextView content = list.getChildAt(i).findViewById(R.id.double_content);
            if (content != null && text.equals(content.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The view of that id that the feed shows with that text (the screen laid out at the phone's size), or null. */
    private static View shown(RecyclerView list, int id, String text) {
        AppScreens.layOut(list);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the given text, ignoring case, so
        // the loop keeps only exact matches with the wanted id that are shown, meaning neither
        // they nor any ancestor are hidden.
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.getId() == id && view.isShown() && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /** The row or card of a list that holds the view. */
    private static View item(View view) {
        // Stops at the nearest RecyclerView ancestor, so a card inside a nested horizontal list
        // yields the card, not the outer row; a view with no such ancestor ends the walk in an
        // exception.
        return view.getParent() instanceof RecyclerView ? view : item((View) view.getParent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as big as its letters: the feed runs past the first screen
    public void theTabShowsPostsToursGangsPlacesAndProvincesEachOpeningItsPage() throws Exception {
        // The tag makes each run's titles unique in the shared store, e.g. a nanoTime of
        // 1234567890123 gives "90123".
        String tag = String.valueOf(System.nanoTime() % 100000);
        String author = AppScreens.signIn("老街人");
        // Two places in two provinces, each posted more than any place of other tests: the feed shows the ten most posted.
        long most = RoadsideArea.topics(AppScreens.store()).where(t -> t.get("location") != null).stream()
                .collect(Collectors.groupingBy(t -> String.valueOf(t.get("location")), Collectors.counting()))
                .values().stream().max(Long::compare).orElse(0L);
        // Each pair is a place name and its province, both tagged.
        String[][] places = {{"塔尔寺" + tag, "青海" + tag}, {"沙坡头" + tag, "宁夏" + tag}};
        for (String[] place : places) {
            // The loop runs most + 1 times, so each new place ends with one post more than the
            // current leader, e.g. with most = 3 each gets 4.
            for (int i = 0; i <= most; i++) {
                AppScreens.call(null, "method", "yun.im.chat.topic.add", "content", "[{\"type\":\"text\",\"value\":\"到此一游\"}]",
                        "location", place[0], "province", place[1], "city", place[1]);
            }
        }
        // With custom_type_id "1" and is_publish "true" the post is stored as a tour, which is why
        // the next line finds it through TourArea.
        AppScreens.call(null, "method", "yun.im.chat.topic.add", "custom_type_id", "1", "title", "青海湖骑行记" + tag,
                "content", "{}", "is_publish", "true");
        Map<String, Object> tour = TourArea.tours(AppScreens.store()).first("title", "青海湖骑行记" + tag);
        // The gang lies in the second province, and its tagged address is what the feed shows
        // under item_title in the 猜你喜欢 card.
        AppScreens.call(null, "method", "laojie.gang.add", "gang_title", "沙坡头滑沙结伴" + tag, "gang_title_img",
                "http://127.0.0.1/files/g-300x200.png", "start_date", "1797000000", "end_date", "1797100000",
                "address", "沙坡头景区" + tag, "location_province", places[1][1]);
        Map<String, Object> gang = RoadsideArea.gangs(AppScreens.store()).first("gang_title", "沙坡头滑沙结伴" + tag);
        // As the backend's editors recommend it.
        gang.put("is_recommend", true);
        // Published last, so its row appearing is the signal that the feed has answered.
        publish(author, "巷口的老槐树开花了" + tag);
        try {
            // The extra "type" = "1" opens the recommend tab, as in every test of this class.
            MainActivity screen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "1")).setup().get();
            RecyclerView list = screen.findViewById(R.id.recyclerview);
            waitFor(() -> list.getAdapter() != null && shows(list, "巷口的老槐树开花了" + tag));
            for (String[] place : places) {
                // The expected text is the assertion message, so a failure names the missing place
                // or province.
                assertNotNull(place[0], shown(list, R.id.item_title, place[0]));
                assertNotNull(place[1], shown(list, R.id.item_province, place[1]));
            }
            // 猜你喜欢: the gang with its place.
            AppScreens.assertSeen(item(shown(list, R.id.item_title, "沙坡头景区" + tag)).findViewById(R.id.item_bg), 100);

            // getNextStartedActivity takes the intent off the queue, so each tap's intent is read
            // right after that tap.
            AppScreens.tap(row(list, "青海湖骑行记" + tag));
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(TourDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(String.valueOf(tour.get("id")), opened.getExtras().getString("travelId"));

            // The gang card is found by its name, item_name, unlike the 猜你喜欢 card above, which was
            // found by its address.
            View gangCard = item(shown(list, R.id.item_name, "沙坡头滑沙结伴" + tag));
            AppScreens.assertSeen(gangCard.findViewById(R.id.item_bg), 80);
            AppScreens.assertSeen(gangCard.findViewById(R.id.item_avatar), 24);
            AppScreens.tap(gangCard);
            opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(MateDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(String.valueOf(gang.get("gang_id")), opened.getExtras().getString("id"));

            // Tapping the second province's card must pass the province name itself as the
            // "Provinces" extra.
            AppScreens.tap(item(shown(list, R.id.item_province, places[1][1])));
            opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(SearchProvincesActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(places[1][1], opened.getExtras().getString("Provinces"));

            // An article, far below the first screen (a pull up at the feed's end loads its next page), scrolled to: whole, with its picture.
            MyScrollView scroll = screen.findViewById(R.id.scrollView);
            View article;
            // Each pass scrolls to the end, pulls up and waits until the adapter holds more than
            // before, so the loop stops only when a loaded page brings the article.
            while ((article = shown(list, R.id.single_title, "老街的由来")) == null) {
                // Captured before the pull, so the wait below cannot end on the count that was
                // already there.
                int rows = list.getAdapter().getItemCount();
                // Scrolling by the full height of the content reaches its end, which the pull up
                // needs in order to load.
                scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
                RoadMemoryFragmentTest.pull(screen.findViewById(R.id.smart_refresh), false);
                waitFor(() -> list.getAdapter().getItemCount() > rows);
                // Lets the new rows settle before shown lays out and searches again.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            // Mapping an empty rect at the article's origin gives its offset inside the scroll
            // content, and scrolling there puts its top at the top of the screen.
            Rect at = new Rect();
            scroll.offsetDescendantRectToMyCoords(item(article), at);
            scroll.scrollTo(0, at.top);
            assertNotNull(AppScreens.wholeOnScreen(item(article)));
            AppScreens.assertSeen(item(article).findViewById(R.id.single_pic), 180);
        } finally {
            // Gone again: other tests count the places' posts, and list the recommended gangs ten a page, oldest first.
            for (Map<String, Object> post : RoadsideArea.topics(AppScreens.store()).where(t -> author.equals(String.valueOf(t.get("from_user_id"))))) {
                RoadsideArea.topics(AppScreens.store()).remove(post.get("id"));
            }
            // Other tests list the recommended gangs ten to a page, oldest first, so a leftover
            // gang would shift their pages.
            TourArea.tours(AppScreens.store()).remove(tour.get("id"));
            RoadsideArea.gangs(AppScreens.store()).remove(gang.get("gang_id"));
        }
    }

    @Test
    public void aBannerOpensItsPage() throws Exception {
        // The Banner's first child is its ViewPager, and the wait needs both banners paged and at
        // least one page view made before tapping.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "1")).setup().get();
        ViewPager pages = (ViewPager) ((Banner) screen.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2 && pages.getChildCount() > 0);

        AppScreens.tap(pages.getChildAt(0));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BannerDetailActivity.class.getName(), opened.getComponent().getClassName());
        BannerDetailActivity page = Robolectric.buildActivity(BannerDetailActivity.class, opened).setup().get();
        // The expected address is the first banner in the store, and it must lie on the stub
        // server, so the WebView loads from the stub.
        String url = String.valueOf(RoadsideArea.banners(StubServer.forApp().store).all().get(0).get("url"));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(url.startsWith(StubServer.forApp().address()));
    }

    @Test
    public void aLikeIsKeptAndASecondTapTakesItBack() throws Exception {
        // Signs in by writing loginFlag and a fresh session token into the app cache, without
        // going through the sign-in screen.
        String me = String.valueOf(AccountArea.newUser(StubServer.forApp().store, "13400000002", "secret1", "读者", "").get("user_id"));
        BaseApplication.getACache().put("loginFlag", "1");
        BaseApplication.getACache().put("user_token", StubServer.forApp().store.newSession(me));
        publish(me, "城墙根下晒太阳");
        Map<String, Object> post = RoadsideArea.topics(StubServer.forApp().store).first("content", "城墙根下晒太阳");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "1")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && shows(list, "城墙根下晒太阳"));
        // The like count view is looked up once; the button is found through row again before each
        // tap, which lays the list out first.
        TextView count = row(list, "城墙根下晒太阳").findViewById(R.id.item_tv_like);

        AppScreens.tap(row(list, "城墙根下晒太阳").findViewById(R.id.item_ll_like));
        waitFor(() -> "1".equals(count.getText().toString()));
        // The store must hold like_count as an Integer, because it is compared with the int 1
        // boxed.
        assertEquals(1, post.get("like_count"));
        AppScreens.tap(row(list, "城墙根下晒太阳").findViewById(R.id.item_ll_like));
        waitFor(() -> "0".equals(count.getText().toString()));
        assertEquals(0, post.get("like_count"));
    }

    @Test
    public void theFeedAnsweredAfterTheAppIsLeftIsDropped() throws Exception {
        // As on a phone, a crash on the main thread ends the app (here: the test).
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> {
            throw new AssertionError(crash);
        });
        // The test wants the feed's answer held back until the first screen has been destroyed, so
        // that the answer arrives for a screen that is gone.
        AtomicBoolean feed = AppScreens.holdBack("laojie.recommend.home.list.get");
        try {
            ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "1")).setup();
            // The first screen is destroyed while its feed request is still unanswered.
            left.pause().stop().destroy();
            feed.set(false);
            // Back in the app: its feed comes after the one asked for by the screen left.
            MainActivity screen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "1")).setup().get();
            RecyclerView list = screen.findViewById(R.id.recyclerview);
            // Passing needs the new screen to fill its list with no crash from the late answer to
            // the destroyed one.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        } finally {
            // Set again here so a failure before the release above still frees the held method,
            // and the main thread's handler is cleared for later tests.
            feed.set(false);
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }
}

/*
 * Tests the lists on a user's personal page and on the my-tours screen. Screens are opened through
 * AppScreens.open and closed by closeAll after each test. tour inserts a tour straight into the
 * store with a published flag and the current time in seconds. The tests check that a page shows
 * only its owner's posts and published tours. They also check that the articles tab shows images
 * and opens an article by id, that my tours hides drafts and filters by a search word, and that a
 * refresh drops old rows while the new page is held back.
 */
package com.renrolix.oldstreet.fragment;

import static com.renrolix.oldstreet.base.AppScreens.closeAll;
import static com.renrolix.oldstreet.base.AppScreens.holdBack;
import static com.renrolix.oldstreet.base.AppScreens.layOut;
import static com.renrolix.oldstreet.base.AppScreens.open;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MyTourActivity;
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
import com.renrolix.oldstreet.activity.roadside.ArticleDetailActivity;
import com.renrolix.oldstreet.activity.tour.PushTourContentActivity;
import com.renrolix.oldstreet.base.AppScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.Json;
import stubserver.RoadsideArea;
import stubserver.TourArea;

/** The personal page's lists of a user's posts, tours and the articles, and "my tours" published list, searched. */
@RunWith(RobolectricTestRunner.class)
public class PersonalListsTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    private static void tour(String authorId, String title, boolean published) {
        // Times are in seconds, and "[]" gives the tour no files.
        TourArea.tours(store()).insert(Json.obj("title", title, "from_user_id", authorId, "is_publish", published,
                "all_file_order", "[]", "create_time", System.currentTimeMillis() / 1000,
                "modify_time", System.currentTimeMillis() / 1000, "like_count", 0, "reply_count", 0));
    }

    @Test
    public void aUsersPageListsHisRoadsidePostsAndPublishedTours() throws Exception {
        String other = signIn("老李");
        RoadsideArea.topics(store()).insert(Json.obj("title", "鼓楼边的早点", "content", "鼓楼边的早点", "from_user_id", other));
        tour(other, "老李的胡同游", true);
        tour(other, "老李的草稿", false);
        // The second signIn makes 小孙 the current user, so the page opened belongs to someone else.
        String me = signIn("小孙");
        // A post by the current user must not appear on 老李's page.
        RoadsideArea.topics(store()).insert(Json.obj("title", "别人的帖子", "content", "别人的帖子", "from_user_id", me));

        PersonalHomePagerActivity screen = open(PersonalHomePagerActivity.class,
                new Intent().putExtra("user_id", Integer.parseInt(other)));
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("鼓楼边的早点"));
        assertFalse(texts(screen.getWindow().getDecorView()).contains("别人的帖子"));
        ((ViewPager) screen.findViewById(R.id.vp_view)).setCurrentItem(1);
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("老李的胡同游"));
        assertFalse(texts(screen.getWindow().getDecorView()).contains("老李的草稿"));
    }

    @Test
    public void theArticlesTabListsTheArticlesAndOpensOne() throws Exception {
        String me = signIn("小吴");
        PersonalHomePagerActivity screen = open(PersonalHomePagerActivity.class,
                new Intent().putExtra("user_id", Integer.parseInt(me)));
        ViewPager pager = screen.findViewById(R.id.vp_view);
        pager.setCurrentItem(2);
        View articles = pager.getChildAt(2);
        // The test inserts no article, so both titles must already be in the store.
        waitFor(() -> texts(articles).contains("老街的由来") && texts(articles).contains("胡同里的老字号"));
        AppScreens.assertSeen(articles.findViewById(R.id.sd_user_icon), 40);
        AppScreens.assertSeen(articles.findViewById(R.id.sd_artical_img), 60);

        tap(articles.findViewById(R.id.ll_content));
        // Read from the application shadow, because the article is started through the application
        // context rather than the screen.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The expected id is looked up by title in the store's articles table.
        assertEquals(String.valueOf(TourArea.articles(store()).first("title", "胡同里的老字号").get("id")),
                opened.getExtras().getString("travelId"));
    }

    @Test
    public void myToursListThePublishedOnesApartFromTheDrafts() throws Exception {
        String me = signIn("小钱");
        tour(me, "已发的游记", true);
        tour(me, "没发的游记", false);
        // A second published tour with 胡同 in its title, so the search keeps it.
        tour(me, "胡同游记", true);

        MyTourActivity screen = open(MyTourActivity.class, new Intent());
        View published = ((ViewPager) screen.findViewById(R.id.vp_view)).getChildAt(0);
        waitFor(() -> texts(published).contains("已发的游记"));
        assertFalse(texts(published).contains("没发的游记"));

        tap(screen.findViewById(R.id.push_tour));
        // The publish button opens PushTourContentActivity before the search is tried.
        assertEquals(PushTourContentActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(screen.findViewById(R.id.push_iv_search));
        ((EditText) screen.findViewById(R.id.et_search)).setText("胡同");
        // Typing 胡同 must remove 已发的游记, whose title lacks that word.
        waitFor(() -> !texts(published).contains("已发的游记"));
        assertTrue(texts(published).contains("胡同游记"));
    }

    @Test
    public void aPulledRoadsideListLetsItsOldRowsGoTillTheNewPageComes() throws Exception {
        String me = signIn("小周");
        for (int i = 0; i < 12; i++) {
            RoadsideArea.topics(store()).insert(Json.obj("title", "胡同见闻" + i, "content", "胡同见闻" + i, "from_user_id", me));
        }
        PersonalHomePagerActivity screen = open(PersonalHomePagerActivity.class,
                new Intent().putExtra("user_id", Integer.parseInt(me)));
        RecyclerView posts = screen.findViewById(R.id.rv_content);
        waitFor(() -> posts.getAdapter().getItemCount() == 12);
        // The flag for laojie.mainpage.essay.find is cleared in finally, so it is reset even if
        // the assertion throws and the final wait can see the page.
        AtomicBoolean page = holdBack("laojie.mainpage.essay.find");
        try {
            ((SmartRefreshLayout) screen.findViewById(R.id.swip)).autoRefresh();
            // One second of looper time lets the refresh start and empty the list while the page
            // is held.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Laid out so the RecyclerView removes the views of items that are no longer held.
            layOut(posts);
            // A row left on screen would open its post from the emptied list (an index past its end).
            assertEquals(0, posts.getChildCount());
        } finally {
            page.set(false);
        }
        // Once the flag is cleared, all 12 posts load again.
        waitFor(() -> posts.getAdapter().getItemCount() == 12);
    }
}

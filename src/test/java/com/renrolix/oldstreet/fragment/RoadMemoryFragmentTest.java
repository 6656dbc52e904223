/*
 * Robolectric tests for the road tab of MainActivity, opened with the extra "type" set to "0", and
 * for its sub-tabs, picked by index (0 followed, 1 recommend, 2 discover, 3 tour, 5 companion).
 * open selects the tab, lets the main looper run, then finds the page among the child fragments of
 * RoadMemoryFragment. The tests seed posts through call and signIn, then read the pages' private
 * fields recyclerView, refreshLayout and lists with ReflectionHelpers, so renaming those fields
 * breaks them. pull and swipe fake a finger drag and are public because RecommendNewFragmentTest
 * uses pull too.
 */
package com.renrolix.oldstreet.fragment;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MainActivity;
import com.renrolix.oldstreet.activity.roadside.RoadDetailActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.activity.mate.MateDetailActivity;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.fragment.sub.RoadDiscoverFragment;
import com.renrolix.oldstreet.fragment.sub.RoadFocusMoreFragment;
import com.renrolix.oldstreet.fragment.sub.RoadRecommendFragment;
import com.renrolix.oldstreet.fragment.sub.RoadTourFragment;
import com.renrolix.oldstreet.model.ChatTopicBean;
import com.renrolix.oldstreet.model.bean.ToGangBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.ApiError;
import stubserver.Call;
import stubserver.Handler;
import stubserver.RoadsideArea;
import stubserver.StubServer;
import stubserver.TourArea;

/** The first tab of the main screen (路上): its feeds list what others posted, page, refresh and open. */
@RunWith(RobolectricTestRunner.class)
public class RoadMemoryFragmentTest {

    /** Posts a roadside text as the signed-in user, as the roadside editor sends it. */
    private static Object post(String text) {
        // Returns the id of the first topic with exactly that content, so callers pass texts that
        // no other post uses.
        call(Collections.<Call.Upload>emptyList(), "method", "yun.im.chat.topic.add", "content", "[{\"type\":\"text\",\"value\":\"" + text + "\"}]");
        return RoadsideArea.topics(AppScreens.store()).first("content", text).get("id");
    }

    /** Opens the main screen on the road tab and picks the sub-tab, as the user taps it. */
    private static <T extends Fragment> T open(int tab, Class<T> page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "0")).setup().get();
        TabLayout tabs = main.findViewById(R.id.include_tablayout);
        tabs.getTabAt(tab).select();
        // Runs the tab switch and its fragment transactions, without which the sub-page might not
        // yet be among the child fragments.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RoadMemoryFragment) {
                for (Fragment sub : f.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(sub)) {
                        return page.cast(sub);
                    }
                }
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Pulls the feed down (to refresh) or up (to load more) with a finger. */
    public static void pull(SmartRefreshLayout layout, boolean down) {
        // A drag at x = 500 from y = 100 to 900 pulls down to refresh; the reverse drag, from 900
        // to 100, pulls up to load more.
        swipe(layout, 500, down ? 100 : 900, down ? 900 : 100);
    }

    /** Moves a finger over the view at x, from one height to another. */
    public static void swipe(View view, float x, float from, float to) {
        // Every event has down time 0 and meta state 0; the four moves come at times 10 to 40,
        // each a quarter of the way, e.g. 100 to 900 gives 300, 500, 700 and 900, and the lift
        // comes at time 50 on the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, to, 0));
    }

    @Test
    public void theRoadsideFeedListsPostsLoadsMoreRefreshesAndOpensOne() throws Exception {
        signIn("街坊");
        Object oldest = post("第一帖");
        // Twenty-one posts: one more than the first page holds, so the oldest lands on the second
        // page.
        for (int i = 2; i <= 21; i++) {
            post("第" + i + "帖");
        }
        signIn("读者");
        RoadDiscoverFragment feed = open(2, RoadDiscoverFragment.class);
        waitFor(() -> ReflectionHelpers.getField(feed, "recyclerView") != null);
        RecyclerView list = ReflectionHelpers.getField(feed, "recyclerView");
        // Newest first, twenty to a page: the first page shows 第21帖 and leaves out the oldest.
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("第21帖"));
        assertFalse(texts(list).contains("第一帖"));

        SmartRefreshLayout pull = ReflectionHelpers.getField(feed, "refreshLayout");
        pull(pull, false);
        shadowOf(Looper.getMainLooper()).idle();
        // A pull up is only expected to load when the list is at its last row, hence the scroll
        // below.
        assertEquals("a pull up at the top loads nothing", 20, list.getAdapter().getItemCount());
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        pull(pull, false);
        waitFor(() -> list.getAdapter().getItemCount() > 20);
        // Index 20 is the first item of the second page, which must be the oldest post.
        assertEquals(String.valueOf(oldest), String.valueOf(ReflectionHelpers.<List<ChatTopicBean>>getField(feed, "lists").get(20).getId()));

        signIn("街坊");
        post("新来的一帖");
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(pull, true);
        // A refresh replaces the list rather than adding to it, so the count is back to 20 with
        // the new post in it.
        waitFor(() -> list.getAdapter().getItemCount() == 20 && texts(list).contains("新来的一帖"));

        // The newest post is the first child, and its id must be passed on as "travelId".
        tap(list.getChildAt(0));
        Intent opened = opened(feed);
        assertEquals(RoadDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(RoadsideArea.topics(AppScreens.store()).first("content", "新来的一帖").get("id")),
                opened.getExtras().getString("travelId"));
    }

    /** The list of a RoadBaseFragment page, once its first answer is shown. */
    private static RecyclerView shown(Fragment feed) throws InterruptedException {
        // The field is null until the page's first answer has been shown.
        waitFor(() -> ReflectionHelpers.getField(feed, "recyclerView") != null);
        return ReflectionHelpers.getField(feed, "recyclerView");
    }

    private static Intent opened(Fragment feed) {
        return shadowOf(feed.getActivity()).getNextStartedActivity();
    }

    @Test
    public void theRecommendTabListsPostsAndOpensOne() throws Exception {
        signIn("街坊");
        Object id = post("胡同里的早点铺");
        signIn("读者");
        RoadRecommendFragment feed = open(1, RoadRecommendFragment.class);
        RecyclerView list = shown(feed);
        // The recommend page shows the post just made as its first row.
        assertEquals("胡同里的早点铺", ((TextView) list.getChildAt(0).findViewById(R.id.double_content)).getText().toString());

        tap(list.getChildAt(0));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoadDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(id), opened.getExtras().getString("travelId"));

        // Pulled up at its end till a page adds nothing: the rows stay, with no error.
        for (int count = 0; count < list.getAdapter().getItemCount(); ) {
            count = list.getAdapter().getItemCount();
            list.scrollToPosition(count - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            pull(ReflectionHelpers.getField(feed, "refreshLayout"), false);
            waitFor(() -> AppScreens.answered(feed));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list is still the container's first child, so no error view took its place.
        assertEquals(list, feed.container.getChildAt(0));
        assertFalse(texts(feed.getView()).contains("网络不给力，点击重试"));
    }

    @Test
    public void theFollowedTabListsOnlyThePostsOfWhomTheReaderFollows() throws Exception {
        String followed = signIn("老友");
        post("老友的鸽子回来了");
        signIn("路人");
        post("路人的一帖");
        signIn("读者");
        // The reader follows only 老友, so 路人's post must stay out of the list.
        call(Collections.<Call.Upload>emptyList(), "method", "yun.user.follow.add", "target_user_id", followed);
        RoadFocusMoreFragment feed = open(0, RoadFocusMoreFragment.class);
        RecyclerView list = feed.getView().findViewById(R.id.focus_recy);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("老友的鸽子回来了"));
    }

    @Test
    public void whoFollowsNoOneIsOfferedUsersFollowsOneAndSeesTheirPosts() throws Exception {
        String offered = signIn("新来的");
        post("新来的第一帖");
        String me = signIn("读者");
        RoadFocusMoreFragment feed = open(0, RoadFocusMoreFragment.class);
        // The block offering users to follow is shown only while the reader follows no one.
        waitFor(() -> feed.getView().findViewById(R.id.near_ll_list).getVisibility() == View.VISIBLE);
        RecyclerView users = feed.getView().findViewById(R.id.focus_recy_men);
        waitFor(() -> users.getAdapter() != null && texts(users).contains("新来的"));
        // The page asks for its feed when made and again when resumed, and each empty answer offers
        // the users anew: the row is taken once every request of the page has been answered.
        waitFor(() -> AppScreens.answered(feed));
        assertTrue(texts(users).contains("新来的"));
        waitFor(users::isShown); // the page shows once its loading view's delay is over
        AppScreens.assertSeen(users.getChildAt(0).findViewById(R.id.sv_avatar), 50);

        // The follow is checked on the server: the status call's result, turned into a string,
        // must contain "bool_result=true".
        tap(users.getChildAt(0).findViewById(R.id.tv_no_attention));
        waitFor(() -> String.valueOf(call(Collections.<Call.Upload>emptyList(), "method", "duoshu.user.followed.status.get",
                "source_user_id", me, "target_user_id", offered)).contains("bool_result=true"));
        // Reloading the feed after the follow must bring the followed user's post and hide the
        // offer.
        tap(feed.getView().findViewById(R.id.focus_refresh));
        RecyclerView list = feed.getView().findViewById(R.id.focus_recy);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && texts(list).contains("新来的第一帖"));
        assertEquals(View.GONE, feed.getView().findViewById(R.id.near_ll_list).getVisibility());
    }

    @Test
    public void aGuestOnTheFollowedTabIsOfferedUsersToFollow() throws Exception {
        signIn("街头画家");
        post("画家的速写");
        // Dropping both cache entries makes the reader a guest.
        BaseApplication.getACache().remove("user_token");
        BaseApplication.getACache().remove("loginFlag");
        RoadFocusMoreFragment feed = open(0, RoadFocusMoreFragment.class);
        waitFor(() -> feed.getView().findViewById(R.id.near_ll_list).getVisibility() == View.VISIBLE);
        RecyclerView users = feed.getView().findViewById(R.id.focus_recy_men);
        waitFor(() -> users.getAdapter() != null && texts(users).contains("街头画家"));
    }

    @Test
    public void theTourTabListsPublishedToursAndOpensOne() throws Exception {
        signIn("游人");
        // With custom_type_id "1" and is_publish "true" the post is stored as a published tour.
        call(Collections.<Call.Upload>emptyList(), "method", "yun.im.chat.topic.add", "custom_type_id", "1",
                "title", "徒步长城", "content", "[]", "is_publish", "true");
        Object id = TourArea.tours(AppScreens.store()).first("title", "徒步长城").get("id");
        signIn("读者");
        RoadTourFragment feed = open(3, RoadTourFragment.class);
        RecyclerView list = shown(feed);
        assertTrue(texts(list).contains("徒步长城"));

        // The tap goes to the row's ll_item, whose click opens the tour with its id as "travelId".
        tap(list.getChildAt(0).findViewById(R.id.ll_item));
        Intent opened = opened(feed);
        assertEquals(TourDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(id), opened.getExtras().getString("travelId"));
    }

    @Test
    public void aRefreshThatFailsEndsThePull() throws Exception {
        RoadTourFragment feed = open(3, RoadTourFragment.class);
        waitFor(() -> AppScreens.answered(feed));
        shadowOf(Looper.getMainLooper()).idle();
        SmartRefreshLayout layout = ReflectionHelpers.getField(feed, "refreshLayout");
        // The server fails the feed's next answer.
        Map<String, Handler> handlers = ReflectionHelpers.getField(StubServer.forApp().registry(), "handlers");
        Handler answer;
        // The swap and the restore below both hold the monitor of AppScreens.store().
        synchronized (AppScreens.store()) {
            // put returns the previous handler, which the finally block puts back even if the pull
            // fails.
            answer = handlers.put("laojie.mainpage.travels.find ", c -> {
                // Every request to that method fails with this service error while the swap lasts.
                throw ApiError.service("isp.unavailable", "服务暂不可用");
            });
        }
        try {
            pull(layout, true);
            waitFor(() -> AppScreens.answered(feed));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            synchronized (AppScreens.store()) {
                handlers.put("laojie.mainpage.travels.find ", answer);
            }
        }
        // The page shows its retry text and the header no longer reads 正在刷新..., so the failed
        // answer ended the pull.
        assertTrue(texts(feed.getView()).contains("网络不给力，点击重试"));
        assertFalse(texts(layout).contains("正在刷新..."));
    }

    @Test
    public void theCompanionTabListsMatesAndOpensOne() throws Exception {
        signIn("结伴人");
        call(Collections.<Call.Upload>emptyList(), "method", "laojie.gang.add", "gang_title", "同游鼓浪屿",
                "location_province", "福建省", "location_city", "厦门市", "start_date", "1797000000", "end_date", "1797100000");
        signIn("读者");
        RoadCompanyFragment feed = open(5, RoadCompanyFragment.class);
        RecyclerView list = shown(feed);
        List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> gangs = ReflectionHelpers.getField(feed, "lists");
        // Ten a page, oldest first: other tests' gangs may put this newest one on a later page.
        while (gangs.stream().noneMatch(g -> "同游鼓浪屿".equals(g.getGang_title()))) {
            // A local copy that the lambda can capture, so the wait ends when the field holds a
            // different RecyclerView.
            RecyclerView shown = list;
            shown.scrollToPosition(gangs.size() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            pull(ReflectionHelpers.getField(feed, "refreshLayout"), false);
            // each answer shows the longer list in a new RecyclerView
            waitFor(() -> ReflectionHelpers.getField(feed, "recyclerView") != shown);
            list = ReflectionHelpers.getField(feed, "recyclerView");
        }
        // Scrolls to the gang's position; if the title were there twice, the last match wins.
        for (int i = 0; i < gangs.size(); i++) {
            if ("同游鼓浪屿".equals(gangs.get(i).getGang_title())) {
                list.scrollToPosition(i);
            }
        }
        // the list lays its rows out on the phone's screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // row stays null if the gang is not among the laid-out children, and the next assertion
        // then fails on it.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("同游鼓浪屿")) {
                row = list.getChildAt(i);
            }
        }
        // The row shows the province and the city joined by " · ".
        assertTrue(texts(row).contains("福建省 · 厦门市"));

        tap(row.findViewById(R.id.llItem));
        Intent opened = opened(feed);
        assertEquals(MateDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(RoadsideArea.gangs(AppScreens.store()).first("gang_title", "同游鼓浪屿").get("gang_id")),
                opened.getExtras().getString("id"));
    }
}

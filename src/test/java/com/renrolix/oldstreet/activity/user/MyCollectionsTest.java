/*
 * Drives the my-collections screen under Robolectric against the stub server: each test signs a
 * user in, seeds posts, tours, places, links or articles in the store, collects them through the
 * collect.add call, then opens one pager tab and checks what it lists, finds, opens and cancels.
 * tab builds the activity into the shared controller field, which closeScreen tears down after
 * each test, so every test calls tab before page or answered. answered polls all five tab pages,
 * since a search reaches every tab at once, and tests wait on it, then idle the main looper before
 * reading texts.
 */
package com.renrolix.oldstreet.activity.user;

import static com.renrolix.oldstreet.base.AppScreens.assertSeen;
import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.activity.OutUrlJSBridgeWebviewActivity;
import com.renrolix.oldstreet.activity.roadside.ArticleDetailActivity;
import com.renrolix.oldstreet.activity.tour.AddressDetailActivity;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.fragment.RoadMemoryFragmentTest;
import com.renrolix.oldstreet.rongyun.RongIMManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.BookArea;
import stubserver.Json;
import stubserver.PlaceArea;
import stubserver.RoadsideArea;
import stubserver.TourArea;

import static org.robolectric.Shadows.shadowOf;

/** My collections' tabs of roadside posts, links and articles: listed, searched, opened and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionsTest {

    /**
     * Set by tab and ended by closeScreen; it is null until tab runs, so each test must call tab
     * before it ends.
     */
    private ActivityController<MyCollectionActivity> controller;

    @After
    public void closeScreen() {
        // Takes the activity through its closing lifecycle steps after each test.
        controller.pause().stop().destroy();
    }

    /**
     * Builds, starts and resumes a new activity with an empty intent, moves the pager to the index
     * and returns that page's root view. Index 0 is tours, 1 roadside posts, 2 places, 3 links and
     * 4 articles, the order of the titles in the letter-by-letter test.
     */
    private View tab(int index) {
        controller = Robolectric.buildActivity(MyCollectionActivity.class, new Intent()).setup();
        ((ViewPager) controller.get().findViewById(R.id.vp_view)).setCurrentItem(index);
        return page(index).getView();
    }

    /** The tab's page: the pager's children are in the order their pages were made. */
    private Fragment page(int index) {
        return ((FragmentPagerAdapter) ((ViewPager) controller.get().findViewById(R.id.vp_view)).getAdapter()).getItem(index);
    }

    /** Whether every request of the tabs' pages has been answered. */
    private boolean answered() {
        // Five pages in tab order; one page with an unanswered request makes the whole check
        // false.
        for (int i = 0; i < 5; i++) {
            if (!AppScreens.answered(page(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the collect.add method with the given fields appended after it; fields go key then
     * value in turn, so collect("object_type", "Out_Url", "url", u, "title", t) adds six strings
     * after the method pair.
     */
    private static void collect(String... fields) {
        List<String> call = new ArrayList<>(Arrays.asList("method", "duoshu.common.collect.add"));
        call.addAll(Arrays.asList(fields));
        call(Collections.emptyList(), call.toArray(new String[0]));
    }

    @Test
    public void aCollectedRoadsidePostIsListedFoundBySearchAndCancelled() throws Exception {
        String me = signIn("小赵");
        // A post's title is optional: its row shows its text, by a word of which the search finds it. It was published
        // at 钟楼湾胡同口, the place picked on the publish screen, whose id it keeps.
        Object untitled = RoadsideArea.topics(store()).insert(Json.obj("content", "钟楼下的早点摊", "from_user_id", me,
                "location", "钟楼湾胡同口")).get("id");
        // The place's id is written into the untitled post as out_address_id, the value its row's
        // place line opens with at the end of the test.
        Object place = PlaceArea.place(store(), "钟楼湾胡同口").get("id");
        RoadsideArea.topics(store()).get(untitled).put("out_address_id", String.valueOf(place));
        collect("object_type", "Chat_Topic", "custom_type_id", "0", "object_id", String.valueOf(untitled));
        // Two titled posts whose title is also their text, so each can be counted by its title.
        for (String text : new String[]{"钟楼的鸽子", "鼓楼的灯笼"}) {
            Object id = RoadsideArea.topics(store()).insert(Json.obj("title", text, "content", text, "from_user_id", me)).get("id");
            collect("object_type", "Chat_Topic", "custom_type_id", "0", "object_id", String.valueOf(id));
        }

        View posts = tab(1);
        // The tab loads page 1 twice at once as it is shown (on resume and on its first showing): each post once.
        waitFor(this::answered);
        // Idling after the wait runs the answers' list updates before texts reads the rows.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one of each: a count of two would mean both page-1 loads were added to the list.
        assertEquals(1, Collections.frequency(texts(posts), "钟楼的鸽子"));
        assertEquals(1, Collections.frequency(texts(posts), "鼓楼的灯笼"));
        // The top bar's search icon opens the search bar.
        tap(controller.get().findViewById(R.id.iv_search));
        EditText search = controller.get().findViewById(R.id.et_search);
        assertTrue(search.isShown());
        // The untitled post has no title to hold "null".
        AppScreens.enter(search, "null");
        waitFor(this::answered);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(posts).contains("钟楼下的早点摊"));
        // Setting the text alone, without enter, also searches: under 钟楼 the untitled post is
        // found by its text, while the 鼓楼 post is not listed.
        search.setText("钟楼");
        waitFor(this::answered);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(posts).contains("鼓楼的灯笼"));
        assertTrue(texts(posts).contains("钟楼下的早点摊"));

        // The cancel's answer empties the list and loads it again: that load's answer is the last.
        tap(posts.findViewById(R.id.tv_cancel_collection));
        // The first cancel button in the tree is taken. Three posts were collected, so two remain
        // in the store, and under the 钟楼 search still in the bar only the untitled post is listed
        // afterwards.
        waitFor(() -> answered() && !texts(posts).contains("钟楼的鸽子"));
        assertEquals(2, BookArea.collections(store()).where(k -> me.equals(String.valueOf(k.get("user_id")))).size());
        // The row left, the untitled post's, opens its place's page by its place line.
        tap(posts.findViewById(R.id.item_rl_scenery));
        // The place page is started from the application context, so the application's shadow
        // holds the intent.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddressDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(place), opened.getExtras().getString("addressId"));
    }

    /**
     * At mdpi one dp is one pixel, so w320dp gives the 320 px root width checked below.
     */
    @Test
    @Config(qualifiers = "w320dp-h480dp-mdpi") // a screen 320 px wide
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as wide as its letters
    public void onANarrowScreenTheTitleAndTheSearchIconStandWhole() {
        signIn("小吴");
        tab(0);
        View title = controller.get().findViewById(R.id.title);
        // The test reads a null from wholeOnScreen as the view not standing whole on the screen;
        // an equal width then shows the title is not cut.
        Rect back = AppScreens.wholeOnScreen(title);
        Rect search = AppScreens.wholeOnScreen(controller.get().findViewById(R.id.iv_search));
        assertEquals(320, title.getRootView().getWidth());
        assertTrue(back + " " + search, back != null && search != null && back.width() == title.getWidth() && !Rect.intersects(back, search));
        // The bar's two idle icons are hidden; the search icon stands at its right end, and opens a whole search bar.
        assertFalse(controller.get().findViewById(R.id.ll_change).isShown() || controller.get().findViewById(R.id.ll_update).isShown());
        // A right edge of 320 puts the search icon flush with the screen's right side.
        assertEquals(320, search.right);
        tap(controller.get().findViewById(R.id.iv_search));
        Rect bar = AppScreens.wholeOnScreen(controller.get().findViewById(R.id.ll_search));
        Rect cancel = AppScreens.wholeOnScreen(controller.get().findViewById(R.id.tv_search_cancle));
        // Once opened, the search bar must span all 320 px and its cancel word must end within the
        // screen.
        assertTrue(bar + " " + cancel, bar != null && bar.width() == 320 && cancel != null && cancel.right <= 320);
    }

    /**
     * With one tour filling the height, the third row can only come on screen by swiping.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi") // a screen 320x470 px: one collected tour with its picture fills it
    public void threeCollectedToursWithPicturesAreSwipedToTheLastWhichOpens() throws Exception {
        String me = signIn("小郑");
        List<Object> ids = new ArrayList<>();
        for (String title : new String[]{"后海的冰车", "烟袋斜街的糖葫芦", "银锭桥的夕阳"}) {
            // Each tour gets its own 30 by 40 gray photo; the file name takes the user and the
            // title's length, which is 5, 8 and 6 here, so the three names differ.
            String picture = store().saveFile("collected-" + me + "-" + title.length() + "-300x400.jpg", "image/png",
                    Files.readAllBytes(AppScreens.photo(30, 40, Color.GRAY).toPath()));
            // The single all_file_order entry marks the saved file as the tour's cover picture.
            ids.add(TourArea.tours(store()).insert(Json.obj("title", title, "from_user_id", me, "is_publish", true,
                    "all_file_order", "[{\"file_type\":0,\"is_cover\":true,\"file_uid\":\"" + picture + "\"}]",
                    "create_time", System.currentTimeMillis() / 1000, "like_count", 0, "reply_count", 0)).get("id"));
            // custom_type_id 1 marks a tour, the 游记 tab's kind; posts use 0 and articles 4. The id
            // collected is the one just inserted.
            collect("object_type", "Chat_Topic", "custom_type_id", "1", "object_id", String.valueOf(ids.get(ids.size() - 1)));
        }

        // The first tab, 游记, lists the newest first: swiped up with a finger, the page brings the last row (the first
        // tour collected), with its title whole, onto the screen.
        View tours = tab(0);
        waitFor(this::answered);
        View root = tours.getRootView();
        View row = null;
        // Up to six swipes, stopping once the row at position 2, the oldest tour, is laid out with
        // its title whole on screen; findViewByPosition gives null while that row is not laid out.
        for (int swipes = 0; swipes < 6 && (row == null || AppScreens.wholeOnScreen(row.findViewById(R.id.item_tv_content)) == null); swipes++) {
            // The finger moves up across half the root's height from its centre line: on a root
            // 470 px tall, from y 376 to y 141.
            RoadMemoryFragmentTest.swipe(root, root.getWidth() / 2f, root.getHeight() * 0.8f, root.getHeight() * 0.3f);
            // Each swipe may load another page, so the tabs are answered before the row is looked
            // up.
            waitFor(this::answered);
            shadowOf(Looper.getMainLooper()).idle();
            row = AppScreens.find(tours, RecyclerView.class).getLayoutManager().findViewByPosition(2);
        }
        assertTrue(row != null && AppScreens.wholeOnScreen(row.findViewById(R.id.item_tv_content)) != null);
        // Newest first puts the first tour inserted at position 2.
        assertEquals("后海的冰车", ((TextView) row.findViewById(R.id.item_tv_content)).getText().toString());
        tap(row);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TourDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(ids.get(0)), opened.getExtras().getString("travelId"));
    }

    @Test
    public void aCollectedLinkIsFoundBySearchOpensInTheAppAndIsCancelled() throws Exception {
        String me = signIn("小钱");
        // A link collection carries its url and title in place of an object id.
        collect("object_type", "Out_Url", "url", "http://127.0.0.1/hutong", "title", "胡同的故事");
        collect("object_type", "Out_Url", "url", "http://127.0.0.1/gulou", "title", "鼓楼的钟声");

        View links = tab(3);
        // Both links must be listed before the search, so the search's answer is the one checked
        // next.
        waitFor(() -> answered() && texts(links).containsAll(Arrays.asList("胡同的故事", "鼓楼的钟声")));
        // A search after the first load shows only the link it found, in a row of its own.
        tap(controller.get().findViewById(R.id.iv_search));
        AppScreens.enter(controller.get().findViewById(R.id.et_search), "胡同");
        waitFor(this::answered);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(links).contains("胡同的故事"));
        assertFalse(texts(links).contains("鼓楼的钟声"));
        // The only row left in the links tab is the one tapped.
        tap(links.findViewById(R.id.ll_out_url));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OutUrlJSBridgeWebviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1/hutong", opened.getExtras().getString("out_url"));

        tap(links.findViewById(R.id.tv_cancel_collection));
        waitFor(() -> answered() && !texts(links).contains("胡同的故事"));
        // Two links were collected and one was cancelled, so one row is left for the user.
        assertEquals(1, BookArea.collections(store()).where(k -> me.equals(String.valueOf(k.get("user_id")))).size());
    }

    @Test
    public void aRefreshThatFindsNoCollectionLeftEndsThePull() throws Exception {
        signIn("小李");
        collect("object_type", "Out_Url", "url", "http://127.0.0.1/houhai", "title", "后海的冰场");
        View links = tab(3);
        waitFor(() -> answered() && texts(links).contains("后海的冰场"));
        // The link is cancelled on another screen; back here the user pulls the list down.
        call(Collections.emptyList(), "method", "duoshu.common.collect.delete", "object_type", "Out_Url", "url", "http://127.0.0.1/houhai");
        SmartRefreshLayout layout = links.findViewById(R.id.smart_refresh);
        RoadMemoryFragmentTest.pull(layout, true);
        waitFor(this::answered);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(links).contains("后海的冰场"));
        // The refreshing header's text is gone, so the pull ended even though the answer held no
        // collection.
        assertFalse(texts(layout).contains("正在刷新..."));
    }

    @Test
    public void aCollectedPostThatTheReaderLikedOfAnAuthorFollowedIsUnlikedAndOpensTheChat() throws Exception {
        String author = signIn("老陈");
        Object post = RoadsideArea.topics(store()).insert(Json.obj("content", "鼓楼下的棋摊", "from_user_id", author,
                "like_count", 0, "reply_count", "0")).get("id");
        // The second sign-in makes the reader the current user for the calls and the screen that
        // follow.
        signIn("小冯");
        // Elsewhere the reader follows the author and likes the post, then collects it.
        call(Collections.emptyList(), "method", "yun.user.follow.add", "target_user_id", author);
        call(Collections.emptyList(), "method", "duoshu.im.chat.topic.like.edit", "topic_id", String.valueOf(post));
        collect("object_type", "Chat_Topic", "custom_type_id", "0", "object_id", String.valueOf(post));

        View posts = tab(1);
        waitFor(() -> texts(posts).contains("鼓楼下的棋摊"));
        TextView likes = posts.findViewById(R.id.item_tv_like);
        tap(posts.findViewById(R.id.item_ll_like));
        // The count reads 1 after the earlier like; the wait ends once it changes, then it must be
        // 0 and not 2.
        waitFor(() -> !"1".equals(likes.getText().toString()));
        assertEquals("0", likes.getText().toString());
        tap(posts.findViewById(R.id.item_iv_chat));
        // The chat is started later, so peek waits without taking the intent off the queue, which
        // the next line then reads.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The chat intent's data names the author's id as its targetId.
        assertEquals(author, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getQueryParameter("targetId"));
        // Disconnects the IM client once the chat has been opened.
        RongIMManager.getInstance().disconnect();
    }

    @Test
    public void aCollectedArticleOpensItsDetailAndIsCancelled() throws Exception {
        String me = signIn("小周");
        // A seeded article, as its page collects it.
        String id = String.valueOf(TourArea.articles(store()).first("title", "老街的由来").get("id"));
        // custom_type_id 4 marks an article; the title is stored with the collection, as the
        // article's page does.
        collect("object_type", "Chat_Topic", "custom_type_id", "4", "object_id", id, "title", "老街的由来");

        View articles = tab(4);
        waitFor(() -> texts(articles).contains("老街的由来"));
        // The row shows the article's author and picture.
        assertTrue(texts(articles).contains("老街村"));
        assertSeen(articles.findViewById(R.id.sd_user_icon), 40);
        assertSeen(articles.findViewById(R.id.sd_artical_img), 60);
        tap(articles.findViewById(R.id.ll_content));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getExtras().getString("travelId"));

        tap(articles.findViewById(R.id.tv_cancel_collection));
        waitFor(() -> answered() && !texts(articles).contains("老街的由来"));
        // None of the user's collections is left in the store.
        assertFalse(BookArea.collections(store()).all().stream().anyMatch(k -> me.equals(String.valueOf(k.get("user_id")))));
    }

    @Test
    public void aSearchTypedLetterByLetterListsEachCollectionOnceOnEveryTab() throws Exception {
        String me = signIn("小孙");
        // One collection for each tab, plus a link with no title, all holding the word 胡同 except
        // that link.
        Object post = RoadsideArea.topics(store()).insert(Json.obj("title", "胡同里的猫", "content", "胡同里的猫",
                "from_user_id", me, "location", "胡同口")).get("id");
        Object tour = TourArea.tours(store()).insert(Json.obj("title", "胡同一日游", "from_user_id", me, "is_publish", true,
                "all_file_order", "[]", "create_time", System.currentTimeMillis() / 1000, "like_count", 0, "reply_count", 0)).get("id");
        collect("object_type", "Chat_Topic", "custom_type_id", "1", "object_id", String.valueOf(tour));
        collect("object_type", "Chat_Topic", "custom_type_id", "0", "object_id", String.valueOf(post));
        // The place is collected by its id as Out_Address, which the places tab, index 2, lists.
        collect("object_type", "Out_Address", "object_id", String.valueOf(PlaceArea.place(store(), "胡同口").get("id")));
        collect("object_type", "Out_Url", "url", "http://127.0.0.1/hutong", "title", "胡同的故事");
        // A link collected before its page gave a title.
        collect("object_type", "Out_Url", "url", "http://127.0.0.1/hutong-" + me);
        collect("object_type", "Chat_Topic", "custom_type_id", "4", "object_id",
                String.valueOf(TourArea.articles(store()).first("title", "胡同里的老字号").get("id")), "title", "胡同里的老字号");

        // The screen opens on the places tab, but every tab's page is checked below.
        tab(2);
        waitFor(this::answered);
        // Each letter is a search of its own, on every tab at once.
        EditText search = controller.get().findViewById(R.id.et_search);
        // Two appends are two text changes: one search for 胡, then one for 胡同.
        search.append("胡");
        search.append("同");
        waitFor(this::answered);
        shadowOf(Looper.getMainLooper()).idle();
        // Titles in tab order; each must be on its own page exactly once, so the answers of both
        // searches never add up on a page.
        String[] titles = {"胡同一日游", "胡同里的猫", "胡同口", "胡同的故事", "胡同里的老字号"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], 1, Collections.frequency(texts(page(i).getView()), titles[i]));
        }
        // The untitled link has no title to hold "null".
        AppScreens.enter(search, "null");
        waitFor(this::answered);
        shadowOf(Looper.getMainLooper()).idle();
        // The links tab must not list the untitled link for the word null.
        assertFalse(texts(page(3).getView()).contains("复制链接"));
    }
}

package com.renrolix.oldstreet.activity.roadside;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.closeAll;
import static com.renrolix.oldstreet.base.AppScreens.finishLoading;
import static com.renrolix.oldstreet.base.AppScreens.open;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.photo.PictureBrowseActivity;
import com.renrolix.oldstreet.activity.photo.PictureFragment;
import com.renrolix.oldstreet.activity.tour.AddressDetailActivity;
import com.renrolix.oldstreet.activity.tour.ReportActivity;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.activity.user.MyCollectionActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.rongyun.RongIMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.BookArea;
import stubserver.Json;
import stubserver.PlaceArea;
import stubserver.RoadsideArea;

/**
 * A roadside post read in its page (RoadDetailActivity, the H5 page hands the post it shows to the
 * app through $App.DataLoaded): a reader follows the author, collects the post and opens the report
 * page, and once following talks to the author; the author deletes it. A post collected (on a second page of it too)
 * offers 取消收藏 when opened again and is listed once in 我的收藏; a tour of a followed author offers no 关注, and
 * collected shows it collected when opened again, and a tap cancels it. An article's page (ArticleDetailActivity) does the same as an article.
 * The pages of a post and of a tour hand their pictures to the picture browser, whose place button
 * opens the place's page.
 */
@RunWith(RobolectricTestRunner.class)
public class RoadDetailTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * A post of the signed-in user as its page hands it to the app: the feed's post, with the
     * content as the parts the app sent (which the page shows and the app reads for a title).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> post(String text) {
        String content = "[{\"value\":\"" + text + "\"}]";
        Map<String, Object> added = call(null, "method", "yun.im.chat.topic.add", "content", content,
                "all_file_order", "[{\"file_type\":0,\"file_uid\":\"http://127.0.0.1/files/bike-300x400.jpg\"}]");
        Object id = ((Map<String, Object>) added.get("add_chat_topic_response")).get("chat_topic_result");
        Map<String, Object> feed = (Map<String, Object>) call(null, "method", "laojie.mainpage.essay.find").get("find_main_page_essay_response");
        for (Map<String, Object> topic : (List<Map<String, Object>>) ((Map<String, Object>) feed.get("chat_topics")).get("chat_topic")) {
            if (id.equals(topic.get("id"))) {
                topic.put("content", content);
                return topic;
            }
        }
        throw new AssertionError(id);
    }

    /** Opens the post's page, which loads and hands the post to the app; returns the screen. */
    private RoadDetailActivity read(Map<String, Object> post) throws Exception {
        return read(RoadDetailActivity.class, "#/newplace", "travelId", post);
    }

    private <T extends BaseJSbridgeWabviewActivity> T read(Class<T> type, String url, String key, Map<String, Object> post) throws Exception {
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        return loaded(open(type, new Intent().putExtra("travelId", String.valueOf(post.get("id")))), url, key, post);
    }

    /** The screen once its page has loaded (given the id, as JSON or, as a tour's page is, as a string of it) and handed the post to the app. */
    private static <T extends BaseJSbridgeWabviewActivity> T loaded(T screen, String url, String key, Map<String, Object> post) throws Exception {
        String id = String.valueOf(post.get("id"));
        WebView page = screen.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(page);
        assertTrue(shadow.getLastLoadedUrl().endsWith(url));
        assertTrue(finishLoading(page).replace("\\", "").contains("\"" + key + "\":\"" + id + "\""));
        Object bridge = shadow.getJavascriptInterface("$App");
        ReflectionHelpers.callInstanceMethod(bridge, "DataLoaded", ReflectionHelpers.ClassParameter.from(String.class, new Gson().toJson(post)),
                ReflectionHelpers.ClassParameter.from(String.class, "https://share.example/" + id));
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The reader's collection of the post, or null. */
    private static Map<String, Object> collected(String me, Map<String, Object> post) {
        List<Map<String, Object>> found = BookArea.collections(store()).where(k -> me.equals(String.valueOf(k.get("user_id")))
                && String.valueOf(post.get("id")).equals(String.valueOf(k.get("object_id"))));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Opens the "more" sheet and taps its action. */
    private static void more(Activity screen, String action) {
        tap(screen.findViewById(R.id.iv_more_road));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView actions = sheet.findViewById(R.id.recyclerview_local);
        texts(actions);
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (texts(actions.getChildAt(i)).contains(action)) {
                tap(actions.getChildAt(i).findViewById(R.id.ll_content));
                return;
            }
        }
        throw new AssertionError(action + " not in " + texts(actions));
    }

    /**
     * Opens the page of the topic (a post or tour), which hands its pictures, as the topic that the
     * app answers lists them, to the picture browser; the browser, once the first picture's details
     * (its place) have come.
     */
    private PictureBrowseActivity browsed(Class<? extends Activity> type, Object id) throws Exception {
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity screen = open(type, new Intent().putExtra("travelId", String.valueOf(id)));
        Map<?, ?> topic = (Map<?, ?>) ((Map<?, ?>) call(null, "method", "duoshu.im.chat.topic.get", "topic_id", String.valueOf(id))
                .get("get_chat_topic_response")).get("chat_topic");
        assertNotNull(topic);
        Object bridge = shadowOf((WebView) screen.findViewById(R.id.webview)).getJavascriptInterface("$App");
        bridge.getClass().getMethod("BrowsePicture", String.class).invoke(bridge,
                new Gson().toJson(Json.obj("index", 0, "travelId", String.valueOf(id), "files", topic.get("files"))));
        PictureBrowseActivity browser = open(PictureBrowseActivity.class, shadowOf(screen).getNextStartedActivity());
        waitFor(() -> browser.getSupportFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof PictureFragment && ReflectionHelpers.getField(page, "mFileDetailBean") != null));
        return browser;
    }

    @Test
    public void thePicturesOfAPostAndOfATourAreBrowsedWithTheirPlaces() throws Exception {
        signIn("老王");
        String picture = "[{\"file_type\":0,\"file_uid\":\"http://127.0.0.1/files/bell-300x400.jpg\",\"location\":\"钟楼湾\",\"city\":\"北京市\"}]";
        Object post = ((Map<?, ?>) call(null, "method", "yun.im.chat.topic.add", "content", "[{\"value\":\"钟楼\"}]",
                "location", "钟楼湾", "city", "北京市", "all_file_order", picture).get("add_chat_topic_response")).get("chat_topic_result");
        Object place = PlaceArea.place(store(), "钟楼湾").get("id");
        // The tour's picture linked to that place on the editor's place screen, as the editor sends it.
        Object tour = ((Map<?, ?>) call(null, "method", "yun.im.chat.topic.add", "custom_type_id", "1", "title", "钟楼一日",
                "content", "[]", "is_publish", "true", "all_file_order", "[{\"file_type\":0,\"is_cover\":true,"
                        + "\"file_uid\":\"http://127.0.0.1/files/bell-300x400.jpg\",\"out_address_id\":" + place + ",\"out_address_name\":\"钟楼湾\"}]")
                .get("add_chat_topic_response")).get("chat_topic_result");
        signIn("路人");
        TextView where = browsed(RoadDetailActivity.class, post).findViewById(R.id.picture_location);
        assertEquals(View.VISIBLE, where.getVisibility());
        assertEquals("钟楼湾", where.getText().toString());
        // Its text can be read on its dark pill.
        int pill = ((GradientDrawable) where.getBackground()).getColor().getDefaultColor();
        assertTrue(ColorUtils.calculateContrast(where.getCurrentTextColor(), pill) >= 4.5);

        PictureBrowseActivity browser = browsed(TourDetailActivity.class, tour);
        TextView tourWhere = browser.findViewById(R.id.picture_location);
        assertEquals("钟楼湾", tourWhere.getText().toString());
        // Its button opens the place's page, which asks for that place.
        tap(tourWhere);
        Intent opened = shadowOf(browser).getNextStartedActivity();
        assertEquals(AddressDetailActivity.class.getName(), opened.getComponent().getClassName());
        WebView page = open(AddressDetailActivity.class, opened).findViewById(R.id.webview);
        assertTrue(finishLoading(page).contains("\"travelId\":\"" + place + "\""));
    }

    @Test
    public void aReaderFollowsTheAuthorTalksToThemCollectsThePostAndOpensItsReport() throws Exception {
        String author = signIn("老王");
        Map<String, Object> post = post("胡同里的修车铺");
        String me = signIn("路人");
        RoadDetailActivity screen = read(post);
        assertEquals("老王", ((TextView) screen.findViewById(R.id.tv_title2)).getText().toString());

        tap(screen.findViewById(R.id.iv_focus_road));
        waitFor(() -> screen.findViewById(R.id.iv_focus_road).getVisibility() == View.GONE);
        assertEquals(1, store().table("follows", "id").where(f -> me.equals(f.get("user_id")) && author.equals(f.get("target_user_id"))).size());

        // Followed, the reader may talk to the author.
        more(screen, "对话");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(author, shadowOf(screen).getNextStartedActivity().getData().getQueryParameter("targetId"));
        RongIMManager.getInstance().disconnect();

        more(screen, "收藏");
        waitFor(() -> collected(me, post) != null);
        assertEquals("Chat_Topic", collected(me, post).get("object_type"));

        more(screen, "举报");
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("type", 0));
        ReportActivity report = open(ReportActivity.class, opened);
        WebView page = report.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("#/tipoff"));
        assertTrue(finishLoading(page).contains("\\\"articleId\\\":\\\"" + post.get("id") + "\\\""));

        // Opened again, the post of the author followed offers no 关注.
        assertEquals(View.GONE, read(opened(post.get("id"))).findViewById(R.id.iv_focus_road).getVisibility());
    }

    /** The post as its H5 page has it for the signed-in reader (duoshu.im.chat.topic.get). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> opened(Object id) {
        return (Map<String, Object>) ((Map<?, ?>) call(null, "method", "duoshu.im.chat.topic.get", "topic_id", String.valueOf(id))
                .get("get_chat_topic_response")).get("chat_topic");
    }

    /** The post's page, paused and resumed by its controller as the screens over it open and close. */
    private static ActivityController<RoadDetailActivity> page(Object id) throws Exception {
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<RoadDetailActivity> page = Robolectric.buildActivity(RoadDetailActivity.class, new Intent().putExtra("travelId", String.valueOf(id))).setup();
        loaded(page.get(), "#/newplace", "travelId", opened(id));
        return page;
    }

    @Test
    public void aCollectedPostOpenedAgainOffersToCancelAndIsListedOnce() throws Exception {
        signIn("老李");
        Object id = post("鼓楼边的糖画摊").get("id");
        signIn("看客");
        // The post's page, and the same post opened over it (from the author's page, say), collected there.
        ActivityController<RoadDetailActivity> under = page(id).pause().stop();
        ActivityController<RoadDetailActivity> over = page(id);
        more(over.get(), "收藏");
        waitFor(() -> AppScreens.answered(over.get()));
        // Back on the page beneath, which offered 收藏 before: collected again, kept once.
        over.pause().stop().destroy();
        under.restart().resume();
        more(under.get(), "收藏");
        waitFor(() -> AppScreens.answered(under.get()));
        under.pause().stop().destroy();

        // Opened again, the post offers 取消收藏.
        tap(read(opened(id)).findViewById(R.id.iv_more_road));
        assertTrue(texts(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_local)).contains("取消收藏"));

        MyCollectionActivity collections = open(MyCollectionActivity.class, new Intent());
        tap(((ViewGroup) ((ViewGroup) collections.findViewById(R.id.tl_tab)).getChildAt(0)).getChildAt(1));
        ViewPager pager = collections.findViewById(R.id.vp_view);
        View posts = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        waitFor(() -> collections.getSupportFragmentManager().getFragments().stream().allMatch(AppScreens::answered));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Collections.frequency(texts(posts), "鼓楼边的糖画摊"));
    }

    @Test
    public void aCollectedTourOpenedAgainShowsItCollectedAndATapCancelsIt() throws Exception {
        String author = signIn("老周");
        Object id = ((Map<?, ?>) call(null, "method", "yun.im.chat.topic.add", "custom_type_id", "1", "title", "后海的一个下午",
                "content", "[]", "is_publish", "true").get("add_chat_topic_response")).get("chat_topic_result");
        String me = signIn("游客");
        call(null, "method", "yun.user.follow.add", "target_user_id", author);
        TourDetailActivity first = read(TourDetailActivity.class, "#/travel", "travelId", opened(id));
        // The author followed already, the page offers no 关注.
        assertEquals(View.GONE, first.findViewById(R.id.iv_focus).getVisibility());
        tap(first.findViewById(R.id.iv_collect));
        waitFor(() -> AppScreens.answered(first) && collected(me, Json.obj("id", id)) != null);

        // Opened again, the tour shows it collected, and a tap cancels it.
        TourDetailActivity again = read(TourDetailActivity.class, "#/travel", "travelId", opened(id));
        assertEquals(R.drawable.ic_collected, shadowOf(((ImageView) again.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId());
        tap(again.findViewById(R.id.iv_collect));
        waitFor(() -> AppScreens.answered(again));
        assertNull(collected(me, Json.obj("id", id)));
    }

    @Test
    public void theAuthorDeletesThePost() throws Exception {
        signIn("老王");
        Map<String, Object> post = post("拆了的牌楼");
        RoadDetailActivity screen = read(post);
        assertEquals(View.GONE, screen.findViewById(R.id.iv_focus_road).getVisibility());
        more(screen, "删除");
        waitFor(screen::isFinishing);
        assertNull(RoadsideArea.topics(store()).get(post.get("id")));
    }

    @Test
    public void aReaderFollowsTheAuthorOfAnArticleAndCollectsItAsAnArticle() throws Exception {
        String author = signIn("老王");
        Map<String, Object> post = post("老街的茶馆");
        String me = signIn("路人");
        ArticleDetailActivity screen = read(ArticleDetailActivity.class, "#/postdetail", "id", post);
        tap(screen.findViewById(R.id.iv_focus_road));
        waitFor(() -> screen.findViewById(R.id.iv_focus_road).getVisibility() == View.GONE);
        assertEquals(1, store().table("follows", "id").where(f -> me.equals(f.get("user_id")) && author.equals(f.get("target_user_id"))).size());
        more(screen, "收藏");
        waitFor(() -> collected(me, post) != null);
        assertEquals("4", collected(me, post).get("custom_type_id"));
    }
}

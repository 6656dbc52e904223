/*
 * Covers several user-centre screens under Robolectric with one stub-server store: each test seeds
 * rows straight into store tables, signs a new user in through logIn where it needs one, opens a
 * screen with open and waits on the texts it shows or on store rows. texts and shown read only
 * visible text views, walking down from a view or the window's decor view. closeAll runs after
 * each test on the screens it opened. Tests that skip logIn run with no user signed in by the
 * test.
 */
package com.renrolix.oldstreet.activity.user;

import static com.renrolix.oldstreet.base.AppScreens.assertSeen;
import static com.renrolix.oldstreet.base.AppScreens.closeAll;
import static com.renrolix.oldstreet.base.AppScreens.open;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.CommentPictureActivity;
import com.renrolix.oldstreet.activity.MyFocusActivity;
import com.renrolix.oldstreet.activity.SetingActivity;
import com.renrolix.oldstreet.activity.VIdentityActivity;
import com.renrolix.oldstreet.activity.VIdentityProcessActivity;
import com.renrolix.oldstreet.activity.video.VideoDetailActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.AccountArea;
import stubserver.BookArea;
import stubserver.Json;
import stubserver.RoadsideArea;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.TourArea;

/** The user centre's screens: history, collections, comments, likes, the V certification, people to follow, version. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /**
     * The stub server's store, which tests both seed and read back.
     */
    private final Store store = StubServer.forApp().store;

    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * Makes an account with the given phone and name, the password secret and an empty avatar,
     * signs in by its user_id and returns the user map, which some tests then change.
     */
    private Map<String, Object> logIn(String phone, String name) {
        Map<String, Object> user = AccountArea.newUser(store, phone, "secret", name, "");
        AppScreens.signInAs(user.get("user_id"));
        return user;
    }

    /** The texts shown in the view and below it. */
    private static List<String> texts(View view) {
        // A view counts only while its own visibility is VISIBLE, and a hidden group hides
        // everything below it, even children marked visible; an EditText, being a TextView, adds
        // its typed text too.
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static List<String> shown(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /**
     * A published tour with no files, created now in seconds and with zero likes and replies.
     */
    private Map<String, Object> tour(Object authorId, String title) {
        return TourArea.tours(store).insert(Json.obj("title", title, "from_user_id", authorId, "is_publish", true,
                "all_file_order", "[]", "create_time", System.currentTimeMillis() / 1000, "like_count", 0, "reply_count", 0));
    }

    @Test
    public void theHistoryListsTheToursOpenedAndDeletesOne() throws Exception {
        Map<String, Object> me = logIn("13600000001", "小周");
        Map<String, Object> tour = tour(me.get("user_id"), "南锣鼓巷一日");
        // A visit row of this user and tour is what the history lists.
        Object visit = store.table("tour_visits", "visit_id")
                .insert(Json.obj("user_id", me.get("user_id"), "topic_id", tour.get("id"), "time", Store.now())).get("visit_id");

        MyHistoryListActivity screen = open(MyHistoryListActivity.class, new Intent());
        waitFor(() -> shown(screen).contains("南锣鼓巷一日"));
        assertTrue(shown(screen).contains("游记"));

        tap(screen.findViewById(R.id.tv_delete));
        // The wait needs both the visit row deleted from the store and the tour gone from the
        // screen.
        waitFor(() -> store.table("tour_visits", "visit_id").get(visit) == null && !shown(screen).contains("南锣鼓巷一日"));
    }

    @Test
    public void theClearButtonComesBackWhenTheHistoryHasToursAgain() throws Exception {
        Map<String, Object> me = logIn("13600000010", "小葛");
        Map<String, Object> first = tour(me.get("user_id"), "烟袋斜街漫步");
        store.table("tour_visits", "visit_id").insert(Json.obj("user_id", me.get("user_id"), "topic_id", first.get("id"), "time", Store.now()));

        MyHistoryListActivity screen = open(MyHistoryListActivity.class, new Intent());
        waitFor(() -> shown(screen).contains("烟袋斜街漫步"));
        tap(screen.findViewById(R.id.tv_delete));
        // With the history empty, the clear-all button is no longer shown.
        waitFor(() -> !screen.findViewById(R.id.tv_delete_all).isShown());

        // Another tour opened meanwhile; the filter's 全部 lists it again.
        Map<String, Object> second = tour(me.get("user_id"), "钟鼓楼的黄昏");
        store.table("tour_visits", "visit_id").insert(Json.obj("user_id", me.get("user_id"), "topic_id", second.get("id"), "time", Store.now()));
        tap(screen.findViewById(R.id.tv_search));
        // The filter popup is opened by tv_search and read from the screen's private field by
        // reflection.
        PopupWindow filter = ReflectionHelpers.getField(screen, "mPopupWindow");
        // ll_content in the popup is the filter's 全部 choice.
        tap(filter.getContentView().findViewById(R.id.ll_content));
        waitFor(() -> shown(screen).contains("钟鼓楼的黄昏"));
        assertTrue(screen.findViewById(R.id.tv_delete_all).isShown());
    }

    @Test
    public void theCollectionsListTheToursCollectedAndCancelOne() throws Exception {
        Map<String, Object> me = logIn("13600000002", "小吴");
        Map<String, Object> tour = tour(me.get("user_id"), "什刹海的早晨");
        // A collection row inserted straight into the store; custom_type_id 1 marks a tour.
        Object kept = BookArea.collections(store).insert(Json.obj("user_id", me.get("user_id"), "object_type", "Chat_Topic",
                "custom_type_id", "1", "object_id", String.valueOf(tour.get("id")), "title", "什刹海的早晨")).get("id");

        MyCollectionActivity screen = open(MyCollectionActivity.class, new Intent());
        waitFor(() -> shown(screen).contains("什刹海的早晨"));

        // The cancel's answer empties the list and loads it again: the tab is empty once that load answers.
        tap(screen.findViewById(R.id.tv_cancel_collection));
        // The first page of the screen's fragment list is the tours tab.
        View tours = ReflectionHelpers.<List<Fragment>>getField(screen, "fragmentList").get(0).getView();
        waitFor(() -> BookArea.collections(store).get(kept) == null && texts(tours).contains("暂无数据"));
        assertFalse(shown(screen).contains("什刹海的早晨"));
    }

    @Test
    public void aCommentOnAPictureIsKeptAndListed() throws Exception {
        logIn("13600000003", "小郑");
        Intent intent = new Intent().putExtra("object_id", "4242").putExtra("object_type", "Image").putExtra("fromType", 0);
        CommentPictureActivity screen = open(CommentPictureActivity.class, intent);
        // A second of main-looper time lets the screen's loading run before the comment is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ((TextView) screen.findViewById(R.id.comment_et_say)).setText("门墩很有年头");
        tap(screen.findViewById(R.id.comment_tv_send));
        View list = screen.findViewById(R.id.comment_recy);
        waitFor(() -> texts(list).contains("小郑") && texts(list).contains("门墩很有年头"));
        Map<String, Object> reply = store.table("common_replies", "id").first("content", "门墩很有年头");
        // The object id, given to the screen as the string 4242, is stored as the number 4242.
        assertEquals(4242L, reply.get("object_id"));
    }

    @Test
    public void aUserWhoMeetsTheConditionsAppliesForTheVAndWaitsForReview() throws Exception {
        Map<String, Object> me = logIn("13600000004", "小王");
        // The user map is changed in place for an avatar and an authenticated_state of 2; with the
        // post below, the conditions screen counts all four as met.
        me.put("avatar", "http://127.0.0.1/a.png");
        me.put("authenticated_state", 2);
        RoadsideArea.topics(store).insert(Json.obj("title", "胡同口", "from_user_id", me.get("user_id")));

        // Avatar, phone, real-name certification and a published post: all four conditions are met.
        VIdentityActivity conditions = open(VIdentityActivity.class, new Intent());
        for (int item : new int[]{R.id.v_v_icon, R.id.v_phone, R.id.v_shiming, R.id.v_push}) {
            // Each condition row shows its v_satifac mark once that condition is met.
            waitFor(() -> conditions.findViewById(item).findViewById(R.id.v_satifac).getVisibility() == View.VISIBLE);
        }
        assertTrue(conditions.findViewById(R.id.v_next).isClickable());

        tap(conditions.findViewById(R.id.v_next));
        // The intent the next button started is opened as the application form.
        VIdentityProcessActivity form = open(VIdentityProcessActivity.class, shadowOf(conditions).getNextStartedActivity());
        ((TextView) form.findViewById(R.id.v_company)).setText("老街村");
        ((TextView) form.findViewById(R.id.v_job)).setText("摄影师");
        ((TextView) form.findViewById(R.id.v_email)).setText("wang@example.com");
        ((TextView) form.findViewById(R.id.v_infor)).setText("拍老街十年");
        tap(form.findViewById(R.id.v_rl));
        // The picker's result is fed back by hand with one picked file under extra_result_media.
        Intent picker = shadowOf(form).getNextStartedActivity();
        File photo = File.createTempFile("card", ".png");
        // Three bytes are enough: the file only needs to exist at its path.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        // The form's img field is read by reflection until the picked file has been taken in.
        waitFor(() -> ReflectionHelpers.getField(form, "img") != null);
        assertSeen(form.findViewById(R.id.v_user_icon), 64);
        assertSeen(form.findViewById(R.id.v_sv), 240);

        tap(form.findViewById(R.id.v_next));
        // Submitting finishes the form once the application is sent.
        waitFor(form::isFinishing);
        Map<String, Object> auth = store.table("common_auths", "id").first("user_id", me.get("user_id"));
        // The stored application waits in the APPLY status.
        assertEquals("APPLY", auth.get("status"));

        OldStreetCertificationActivity status = open(OldStreetCertificationActivity.class, new Intent());
        waitFor(() -> shown(status).contains("审核中"));
    }

    @Test
    public void withNoOneFollowedTheFollowPageRecommendsTheNewestUsers() throws Exception {
        // The other user is made before the reader signs in, so it is the newest user other than
        // the reader.
        AccountArea.newUser(store, "13600000005", "secret", "老街新人", "");
        logIn("13600000006", "小冯");

        MyFocusActivity screen = open(MyFocusActivity.class, new Intent());
        waitFor(() -> shown(screen).contains("老街新人"));
        // The signed-in reader is not recommended to themselves.
        assertFalse(shown(screen).contains("小冯"));
    }

    @Test
    public void theVersionCheckFindsTheAppUpToDate() throws Exception {
        SetingActivity screen = open(SetingActivity.class, new Intent());
        tap(screen.findViewById(R.id.rl_version));
        // The version check's answer arrives as a toast, so the test waits for its text.
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLikeOnARoadsideVideoIsKeptAndTakenBack() throws Exception {
        Map<String, Object> author = AccountArea.newUser(store, "13600000007", "secret", "老陈", "http://127.0.0.1/a.png");
        Map<String, Object> post = RoadsideArea.topics(store).insert(Json.obj("content", "钟楼下", "from_user_id", author.get("user_id"),
                "files", Collections.singletonList(Json.obj("file_type", 1, "file_uid", "v-bell"))));
        // The topic_files row is the video; its id is what the detail screen is opened with.
        Object video = store.table("topic_files", "id").insert(Json.obj("topic_id", post.get("id"), "index", 0)).get("id");
        // The author's own like makes the count start at 1.
        store.table("likes", "id").insert(Json.obj("user_id", author.get("user_id"), "object_type", "Video",
                "custom_type_id", "0", "object_id", video));
        logIn("13600000008", "小褚");

        // The video id is put in as an int extra.
        Intent intent = new Intent().putExtra("video_id", ((Number) video).intValue()).putExtra("source_file", 0);
        VideoDetailActivity screen = open(VideoDetailActivity.class, intent);
        TextView like = screen.findViewById(R.id.tv_like);
        waitFor(() -> "1".equals(like.getText().toString()));
        AppScreens.assertSeen(screen.findViewById(R.id.sv_avatar), 30);
        // the place label sits on a dark pill with a white icon (VideoDetailActivity), so its words are white
        assertEquals(Color.WHITE, ((TextView) screen.findViewById(R.id.picture_location)).getCurrentTextColor());

        tap(like);
        waitFor(() -> "2".equals(like.getText().toString()));
        // The tap adds a second like row for the video, and the next tap takes it away, leaving
        // the author's one.
        assertEquals(2, store.table("likes", "id").where(l -> video.equals(l.get("object_id"))).size());
        tap(like);
        waitFor(() -> "1".equals(like.getText().toString()));
        assertEquals(1, store.table("likes", "id").where(l -> video.equals(l.get("object_id"))).size());
    }

    @Test
    public void aGuestSeesARoadsideVideoWithItsPost() throws Exception {
        // No logIn here: the video is opened with no user signed in by the test.
        Map<String, Object> author = AccountArea.newUser(store, "13600000009", "secret", "老魏", "http://127.0.0.1/a.png");
        Map<String, Object> post = RoadsideArea.topics(store).insert(Json.obj("content", "鼓楼前", "from_user_id", author.get("user_id"),
                "files", Collections.singletonList(Json.obj("file_type", 1, "file_uid", "v-drum"))));
        Object video = store.table("topic_files", "id").insert(Json.obj("topic_id", post.get("id"), "index", 0)).get("id");

        Intent intent = new Intent().putExtra("video_id", ((Number) video).intValue()).putExtra("source_file", 0);
        VideoDetailActivity screen = open(VideoDetailActivity.class, intent);
        waitFor(() -> shown(screen).contains("老魏"));
        waitFor(() -> shown(screen).contains("鼓楼前"));
    }
}

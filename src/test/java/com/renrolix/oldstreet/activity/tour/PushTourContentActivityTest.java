/*
 * Drives the tour editor end to end against the stub server. Before each test a user is created
 * and signed in. Screens are built through a local open, which keeps their controllers so they can
 * be paused, stopped and destroyed afterwards. write fills the title and the first text block of
 * the rich editor. The tests then publish or save and compare that user's tours in the stub store.
 * They also open the drafts page of My Tours, use the editor's more menu, check that an empty
 * title or content is rejected, upload a recorded video with and without a network, and jump to or
 * open the sections of a tour.
 */
package com.renrolix.oldstreet.activity.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MainActivity;
import com.renrolix.oldstreet.activity.MyTourActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.videopaly.VideoPlayUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.AccountArea;
import stubserver.StubServer;
import stubserver.TourArea;
import stubserver.VideoArea;

/** Writing a tour: opened from the publish menu and published, or kept as a draft in My Tours, published or deleted from there. */
@RunWith(RobolectricTestRunner.class)
public class PushTourContentActivityTest {

    /**
     * The stub user of the current test; its user_id filters the tours and videos read back.
     */
    private Map<String, Object> me;
    /**
     * Controllers of every screen opened through open; it is static so the static helpers can add
     * to it, and it is cleared after each test so the next test starts with none.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void logIn() {
        // newUser stores a user in the app's stub server, and signInAs then makes the app act as
        // that user's id.
        me = AccountArea.newUser(StubServer.forApp().store, "13800000031", "secret", "赵六", "");
        AppScreens.signInAs(me.get("user_id"));
    }

    @After
    public void closeScreens() {
        // The screens subscribe to the app-wide bus until they are destroyed.
        for (ActivityController<?> controller : screens) {
            controller.pause().stop().destroy();
        }
        // Clearing drops the destroyed controllers, so a later test does not destroy them a second
        // time.
        screens.clear();
    }

    /**
     * Unlike AppScreens.open, this keeps the controller for closeScreens; setup runs create,
     * start, postCreate, resume and visible.
     */
    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Lets real time pass while idling the main looper about every 50 ms; the last idle runs
     * anything posted during the final sleep. For example, 300 ms gives about six idles plus that
     * last one.
     */
    private static void waitAndIdle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens an editor with the given intent and types the title and the first text block of the
     * document; an empty string leaves that field empty, which the validation test uses.
     */
    private static PushTourContentActivity write(Intent intent, String title, String text) {
        PushTourContentActivity editor = open(PushTourContentActivity.class, intent);
        ((EditText) editor.findViewById(R.id.push_edit_title)).setText(title);
        ViewGroup document = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.rich_editor)).getChildAt(0);
        ((EditText) document.getChildAt(0)).setText(text);
        // Nothing has been sent yet, so callers decide whether to save, publish or open the menu.
        return editor;
    }

    private List<Map<String, Object>> myTours() {
        // Reads the store on every call, so repeated calls see the latest tours; where keeps those
        // whose from_user_id equals the current user's id.
        return TourArea.tours(StubServer.forApp().store).where(t -> me.get("user_id").equals(t.get("from_user_id")));
    }

    @Test
    public void theTourItemOfThePublishMenuWritesATourThatPublishingSends() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        // From the 游记 tab, which opens on 精选.
        AppScreens.tap(main.findViewById(R.id.tabspec_artical));
        AppScreens.tap(main.findViewById(R.id.tabspec_send));
        ViewGroup menu = main.findViewById(R.id.main_menu_view);
        // The menu fans out with an animation, so a second of looper time is let pass before the
        // items' positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first open fans the four items out over the menu, the first to the left.
        assertTrue(menu.getChildAt(0).getTranslationX() < 0 && menu.getChildAt(3).getTranslationX() > 0);
        // Items are found by the drawable they were created from rather than by their position,
        // and only the tour item is tapped.
        for (int i = 0; i < menu.getChildCount(); i++) {
            ImageView item = (ImageView) menu.getChildAt(i);
            if (shadowOf(item.getDrawable()).getCreatedFromResId() == R.drawable.img_tour) {
                AppScreens.tap(item);
            }
        }
        // Tapping the tour item starts the editor; its intent is then opened as a real screen
        // below.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PushTourContentActivity.class.getName(), started.getComponent().getClassName());

        PushTourContentActivity editor = write(started, "老街一日", "早上去了城隍庙");
        AppScreens.tap(editor.findViewById(R.id.push_tv_push));
        // waitFor polls until the editor finishes, which happens after the publish request is
        // answered.
        AppScreens.waitFor(editor::isFinishing);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        List<Map<String, Object>> tours = myTours();
        assertEquals(1, tours.size());
        assertEquals("老街一日", tours.get(0).get("title"));
        // is_publish true marks a published tour; a saved draft has it false.
        assertEquals(true, tours.get(0).get("is_publish"));
        // The stored content is a larger document, so the test only checks that the typed text is
        // contained in it.
        assertTrue(String.valueOf(tours.get(0).get("content")).contains("早上去了城隍庙"));

        // The tab turns to 关注, which holds one's own tours: the new one once.
        ViewPager pages = main.findViewById(R.id.vp_view);
        // Publishing leaves the pager at index 0.
        assertEquals(0, pages.getCurrentItem());
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        // Once every request of the page (its first load's and the refresh's) has been answered.
        AppScreens.waitFor(() -> AppScreens.answered(page));
        RecyclerView followed = page.getView().findViewById(R.id.rv_content);
        // Counts exact title matches among the list's texts, so a tour that is missing or listed
        // twice both fail.
        assertEquals(1, AppScreens.texts(followed).stream().filter("老街一日"::equals).count());
    }

    /**
     * Opens My Tours, moves its pager to index 1 and waits until that page's requests are
     * answered. It then lays the list out so that its rows exist as child views.
     */
    private RecyclerView myDrafts() throws InterruptedException {
        MyTourActivity mine = open(MyTourActivity.class, new Intent());
        ViewPager pager = mine.findViewById(R.id.vp_view);
        pager.setCurrentItem(1);
        // Once every request of the page has been answered.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        AppScreens.waitFor(() -> AppScreens.answered(page));
        // The list is looked up under the pager's child view at index 1.
        RecyclerView drafts = pager.getChildAt(1).findViewById(R.id.rv_content);
        // An exact 1080×1920 measure and layout is forced so the adapter's rows are bound as
        // children that getChildAt can reach.
        drafts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        drafts.layout(0, 0, 1080, 1920);
        return drafts;
    }

    @Test
    public void aSavedTourIsListedAmongMyDraftsAndPublishedFromThere() throws Exception {
        PushTourContentActivity editor = write(new Intent(), "草稿一篇", "还没写完");
        // Saving stores the tour with is_publish false, as the assertion below shows.
        AppScreens.tap(editor.findViewById(R.id.push_tv_save));
        AppScreens.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, myTours().get(0).get("is_publish"));

        RecyclerView drafts = myDrafts();
        // One draft gives one row, and the row shows the title.
        assertEquals(1, drafts.getAdapter().getItemCount());
        assertEquals("草稿一篇", ((TextView) drafts.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        // Opening it loads the saved tour back into the editor, and publishing updates that tour.
        AppScreens.tap(drafts.getChildAt(0).findViewById(R.id.ll_item));
        // The row starts the editor through the application context, so its intent is read from
        // the application's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PushTourContentActivity.class.getName(), opened.getComponent().getClassName());
        PushTourContentActivity draft = open(PushTourContentActivity.class, opened);
        // The saved tour is loaded back later than setup, so the test waits until its title
        // appears.
        AppScreens.waitFor(() -> "草稿一篇".equals(((EditText) draft.findViewById(R.id.push_edit_title)).getText().toString()));
        editor = draft;
        ViewGroup document = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.rich_editor)).getChildAt(0);
        assertEquals("还没写完", ((EditText) document.getChildAt(0)).getText().toString());
        ((EditText) editor.findViewById(R.id.push_edit_title)).setText("写完了");
        AppScreens.tap(editor.findViewById(R.id.push_tv_push));
        AppScreens.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        // One tour with the new title and is_publish true shows that the draft's own record was
        // changed.
        assertEquals(1, myTours().size());
        assertEquals("写完了", myTours().get(0).get("title"));
        assertEquals(true, myTours().get(0).get("is_publish"));
    }

    @Test
    public void aDraftDeletedInMyToursLeavesTheBackendAndTheList() throws Exception {
        PushTourContentActivity editor = write(new Intent(), "不要了", "删掉");
        AppScreens.tap(editor.findViewById(R.id.push_tv_save));
        AppScreens.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView drafts = myDrafts();
        assertEquals(1, drafts.getAdapter().getItemCount());

        // The dustbin only asks for confirmation; the dialog's confirm button performs the delete.
        AppScreens.tap(drafts.getChildAt(0).findViewById(R.id.iv_dustbin));
        AppScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        // The wait ends only when the stub store and the list's adapter are both empty.
        AppScreens.waitFor(() -> myTours().isEmpty() && drafts.getAdapter().getItemCount() == 0);
    }

    @Test
    public void theMenusSettingsRenameTheTourAndItsDeleteDropsAnUnsavedOne() {
        PushTourContentActivity editor = write(new Intent(), "老街一日", "早上去了城隍庙");
        // The more button shows a popup whose content view lists settings as its first child and
        // delete as its second.
        AppScreens.tap(editor.findViewById(R.id.push_iv_more));
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("游记设置", ((TextView) menu.getChildAt(0)).getText().toString());
        AppScreens.tap(menu.getChildAt(0));
        // The settings screen receives the current title, and saving there writes the new title
        // straight back into the open editor.
        PushTourSettingActivity settings = open(PushTourSettingActivity.class, shadowOf(editor).getNextStartedActivity());
        EditText title = settings.findViewById(R.id.push_edit_title);
        assertEquals("老街一日", title.getText().toString());
        title.setText("老街两日");
        AppScreens.tap(settings.findViewById(R.id.push_tv_save));
        assertEquals("老街两日", ((EditText) editor.findViewById(R.id.push_edit_title)).getText().toString());

        // The second check reuses the menu view read from the first popup.
        AppScreens.tap(editor.findViewById(R.id.push_iv_more));
        assertEquals("删除游记", ((TextView) menu.getChildAt(1)).getText().toString());
        AppScreens.tap(menu.getChildAt(1));
        // The dialog's 确定 is its cancel button.
        AppScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancle));
        // The tour had never been saved, so there is nothing in the store to check; the editor
        // closes.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void nothingIsSentWithoutATitleOrContent() throws Exception {
        // An empty title with some content shows a hint dialog asking for a title.
        PushTourContentActivity editor = write(new Intent(), "", "有内容");
        AppScreens.tap(editor.findViewById(R.id.push_tv_push));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint)).getText().toString().contains("请输入游记标题"));

        // A second editor has a title but empty content, and its hint asks for content instead.
        editor = write(new Intent(), "有标题", "");
        AppScreens.tap(editor.findViewById(R.id.push_tv_push));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint)).getText().toString().contains("请输入游记内容"));
        // Real time is let pass so that any request that had been sent would reach the stub store
        // before the store is checked to be empty.
        waitAndIdle(300);
        assertTrue(myTours().isEmpty());
        // The second editor stays open after the rejected publish.
        assertFalse(editor.isFinishing());
    }

    /** The editor of a tour of that title, into which a video of that name was recorded from the tool bar. */
    private static PushTourContentActivity withRecordedVideo(String name, String title) throws Exception {
        // Creates the file of the recorded video; its 3000 argument goes with the duration of 3
        // asserted in the upload test.
        File video = AppScreens.video(name, "3000");
        // Camera, storage and audio permissions are granted before the shot button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        PushTourContentActivity editor = write(new Intent(), title, "看这段");
        // The tool bar comes up with the keyboard that typing raised; the camera screen records and hands back the video's path.
        editor.onKeyboardChange(true, editor.getResources().getDisplayMetrics().heightPixels / 2);
        // The shot button starts the camera screen; the test answers that start with
        // VIDEO_RECORD_RESULT_CODE and the file's path under saveVideoPath.
        AppScreens.tap(editor.findViewById(R.id.bottom_shot));
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), VideoPlayUtils.VIDEO_RECORD_RESULT_CODE,
                new Intent().putExtra("saveVideoPath", video.getPath()));
        // The editor is returned with a dialog still showing; callers tap its tv_right button to
        // start the upload.
        return editor;
    }

    @Test
    public void aRecordedVideoIsUploadedIntoThePublishedTour() throws Exception {
        PushTourContentActivity editor = withRecordedVideo("walk.mp4", "老街一景");
        // tv_right of the dialog left by the recording starts the upload.
        AppScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        // Polls at most 100 times, each letting at least 50 ms of real time pass, so it gives up
        // after about five seconds; the assertion after the loop then fails.
        for (int i = 0; i < 100 && !"视频上传成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            waitAndIdle(50);
        }
        assertEquals("视频上传成功", ShadowToast.getTextOfLatestToast());
        AppScreens.tap(editor.findViewById(R.id.push_tv_push));
        AppScreens.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        // The uploaded video is found by its owner, and its id must be embedded in the published
        // tour's content.
        Map<String, Object> uploaded = VideoArea.videos(StubServer.forApp().store).first("user_id", me.get("user_id"));
        // The duration is stored as a Long, so it is compared with 3L; an Integer 3 would not be
        // equal.
        assertEquals(3L, uploaded.get("duration"));
        assertTrue(String.valueOf(myTours().get(0).get("content")).contains(String.valueOf(uploaded.get("video_id"))));
    }

    @Test
    public void aVideoUploadWithoutANetworkSaysItFailed() throws Exception {
        PushTourContentActivity editor = withRecordedVideo("offline.mp4", "老街无网");
        // The phone loses its Wi-Fi and mobile data before the upload is confirmed.
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Setting both network infos to null leaves the connectivity manager with neither a Wi-Fi
        // nor a mobile connection.
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

        // The failure toast is polled for in the same bounded way as the success toast above.
        AppScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        for (int i = 0; i < 100 && !"视频上传失败，请重试~".equals(ShadowToast.getTextOfLatestToast()); i++) {
            waitAndIdle(50);
        }
        assertEquals("视频上传失败，请重试~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theContentsJumpToTheSecondSection() throws Exception {
        // Starts with empty content; after two sections are added, child 2 of the document is the
        // second section's title and child 3 is the text block under it.
        PushTourContentActivity editor = write(new Intent(), "老街两日", "");
        // The tool bar comes up with the keyboard; each section's title comes back from the section screen.
        editor.onKeyboardChange(true, editor.getResources().getDisplayMetrics().heightPixels / 2);
        for (String section : new String[]{"第一天", "第二天"}) {
            AppScreens.tap(editor.findViewById(R.id.bottom_section));
            // Each section comes back with code 222 and its title under push_section.
            shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), 222, new Intent().putExtra("push_section", section));
        }
        ScrollView rich = editor.findViewById(R.id.rich_editor);
        ViewGroup document = (ViewGroup) rich.getChildAt(0);
        // A long text under the second section leaves room to scroll to it.
        ((EditText) document.getChildAt(3)).setText(TextUtils.join("\n", Collections.nCopies(30, "走走停停")));

        // The contents button shows a popup; the child at index 2 of its tour_map_list must read
        // the second section's title.
        AppScreens.tap(editor.findViewById(R.id.push_tv_tour_list));
        TextView second = (TextView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tour_map_list)).getChildAt(2);
        assertEquals("第二天", second.getText().toString());
        AppScreens.tap(second);
        // The editor glides there: the frame drawn a second later stands at the section.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll applies the scroller's position for the elapsed time; no frame is drawn
        // here, so scrollY is only updated by this call.
        rich.computeScroll();
        assertEquals("第二天", ((TextView) document.getChildAt(2)).getText().toString());
        // The scroll ends with the second section's title at the top of the scroll view.
        assertEquals(document.getChildAt(2).getTop(), rich.getScrollY());
    }

    @Test
    public void eachSectionOpensOnlyItsOwnEditorAfterTheContentsWereShown() throws Exception {
        // Four sections are added; the contents popup is shown and dismissed just before the
        // fourth, so a section added after the popup is covered too.
        PushTourContentActivity editor = write(new Intent(), "老街四日", "");
        editor.onKeyboardChange(true, editor.getResources().getDisplayMetrics().heightPixels / 2);
        for (String section : new String[]{"第一天", "第二天", "第三天", "第四天"}) {
            if ("第四天".equals(section)) {
                // The contents are shown before the last section is added.
                AppScreens.tap(editor.findViewById(R.id.push_tv_tour_list));
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
            }
            AppScreens.tap(editor.findViewById(R.id.bottom_section));
            shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), 222, new Intent().putExtra("push_section", section));
        }
        ViewGroup document = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.rich_editor)).getChildAt(0);
        // Every child that is not an EditText is treated as a section title, and each one is
        // tapped in turn.
        for (int i = 0; i < document.getChildCount(); i++) {
            View child = document.getChildAt(i);
            if (!(child instanceof EditText)) {
                AppScreens.tap(child);
                Intent section = shadowOf(editor).getNextStartedActivity();
                // The intent carries the tapped section's title and its index among all of the
                // document's children, not among the sections alone.
                assertEquals(((TextView) child).getText().toString(), section.getStringExtra("push_section"));
                assertEquals(i, section.getIntExtra("push_section_index", -1));
                // Only the tapped section's editor opens.
                assertNull(shadowOf(editor).getNextStartedActivity());
            }
        }
    }
}

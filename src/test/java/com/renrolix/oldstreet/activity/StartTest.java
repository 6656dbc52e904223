/*
 * Tests the app's start from the splash screen. launch builds the splash, idles the main looper
 * until it starts the next screen, checks that it finished, and returns that intent. The first
 * test goes through the guide to the main screen, empties the posts, and checks that the 发现 page's
 * empty notice shows above the tab bar. It then launches again and expects to land straight on the
 * main screen. The second test opens a push with the app not running and expects the main screen,
 * reached through the splash, to open the orders screen.
 */
package com.renrolix.oldstreet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.user.UserOrderActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.fragment.sub.RoadDiscoverFragment;
import com.renrolix.oldstreet.receiver.NotificationUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import stubserver.RoadsideArea;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void closeScreens() {
        // Closes every screen opened through AppScreens so nothing from one test acts on the next.
        AppScreens.closeAll();
    }

    /** Launches the splash and lets its picture and one loop of the GIF play. */
    private Intent launch() {
        return launch(null);
    }

    private Intent launch(Intent intent) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // At most 50 steps of 100 ms, so five seconds of looper time, stopping at the first queued
        // start.
        for (int i = 0; i < 50 && shadowOf(splash.get()).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(true, splash.get().isFinishing());
        // Only destroy is called, because the splash has already finished itself.
        splash.destroy();
        return next;
    }

    @Test
    public void firstLaunchShowsGuideThenMainAndNextLaunchGoesStraightToMain() throws Exception {
        Intent toGuide = launch();
        // The first launch must go to the guide; the second launch below, made after the guide and
        // main screen have run, must not.
        assertEquals(GuidActivity.class.getName(), toGuide.getComponent().getClassName());

        GuidActivity guide = Robolectric.buildActivity(GuidActivity.class, toGuide).setup().get();
        // Idles once so the guide is set up before its skip button's visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        View skip = guide.findViewById(R.id.guild_jump);
        assertEquals(View.VISIBLE, skip.getVisibility());
        AppScreens.tap(skip);
        Intent toMain = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // Nothing posted yet (the stand-in lives as long as the test JVM): the 发现 page says so on screen
        // (推荐 holds the seeded articles too).
        for (Map<String, Object> post : RoadsideArea.topics(AppScreens.store()).all()) {
            RoadsideArea.topics(AppScreens.store()).remove(post.get("id"));
        }
        MainActivity first = AppScreens.open(MainActivity.class, toMain);
        TabLayout tabs = first.findViewById(R.id.include_tablayout);
        // Taps the third entry of the tab strip, the 发现 page, by position.
        AppScreens.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        // The pager slides to the page frame by frame, as the screen is drawn.
        View screen = first.getWindow().getDecorView();
        // The bitmap matches the decor view's size, so each draw covers the whole screen.
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames of 20 ms, 800 ms in all, each idle followed by a draw.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            screen.draw(frame);
        }
        ArrayList<View> empty = new ArrayList<>();
        AppScreens.waitFor(() -> {
            // The pages are child fragments of the main screen's first fragment, and only the
            // RoadDiscoverFragment is searched. Matches pile up in empty across polls; only
            // whether it is empty matters.
            for (Fragment page : first.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                if (page instanceof RoadDiscoverFragment) {
                    page.getView().findViewsWithText(empty, "暂无数据", View.FIND_VIEWS_WITH_TEXT);
                }
            }
            return !empty.isEmpty();
        });
        Rect shown = AppScreens.wholeOnScreen(empty.get(0));
        // A null rect means the notice is not wholly on screen. Otherwise its bottom must not pass
        // the top of the tab bar.
        assertTrue("暂无数据 is off the screen or under the tab bar: " + shown, shown != null && shown.bottom <= first.findViewById(R.id.ll_tabs).getTop());

        Intent again = launch();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // A plain launch carries no push bundle.
        assertNull(again.getStringExtra("pushbundle"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        // This launch must open the main screen on the tab_say title.
        assertEquals(main.getString(R.string.tab_say), ((android.widget.TextView) main.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void aPushOpenedWhileTheAppIsNotRunningOpensItsScreenAfterTheStart() {
        // Marks the install as seen so that the splash goes to the main screen, not the guide.
        BaseApplication.getACache().put("is_first_install", "false");
        // With no screen running, opening a goodsSended notification starts the splash. Its intent
        // is passed to launch so the push data travels on to the main screen, which must then
        // start the orders screen.
        NotificationUtil.getInstance().onNotificationOpened(RuntimeEnvironment.getApplication(), "{\"notification_type\":\"goodsSended\"}");
        Intent toSplash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch(toSplash)).setup().get();
        assertEquals(UserOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

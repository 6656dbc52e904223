/*
 * Opens MainActivity on tab "4" and reads the "my" tab's texts. The signed-in test creates a user
 * in the app's server store with 1000000 coins and 12 tickets. It then writes loginFlag, a session
 * token and the user id into BaseApplication's cache before the screen is built. The signed-out
 * test removes the flag and the id before building the screen. The downloads test follows the
 * tab's download entry into the downloads screen and checks its empty message.
 */
package com.renrolix.oldstreet.fragment;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MainActivity;
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
import com.renrolix.oldstreet.activity.bookmemory.MyDownloadPdfListActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.AccountArea;
import stubserver.StubServer;

/**
 * The "my" tab: signed in, it shows the user and the coins and coupons the server counts (large
 * counts capped); signed out, the login entry and zeros.
 */
@RunWith(RobolectricTestRunner.class)
public class MySelfFragmentTest {

    private static MainActivity myTab() {
        // Type "4" selects the "my" tab.
        Intent intent = new Intent().putExtra("type", "4");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String text(MainActivity screen, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInTheTabShowsTheUserAndCappedCountsAndOpensHisPage() throws Exception {
        Map<String, Object> user = AccountArea.newUser(StubServer.forApp().store, "13500000001", "secret1", "老李", "");
        // 1000000 is above 999999, so the shown count is capped to "999999+"; 12 tickets stay
        // "12".
        user.put("OldStreetGold", 1000000);
        user.put("OldStreetTicket", 12);
        String id = String.valueOf(user.get("user_id"));
        // These three cache entries must be in place before myTab builds the screen.
        BaseApplication.getACache().put("loginFlag", "1");
        BaseApplication.getACache().put("user_token", StubServer.forApp().store.newSession(id));
        BaseApplication.getACache().put("user_id", id);

        MainActivity screen = myTab();
        // Nick and coins arrive after the screen is built, so both are waited for together.
        waitFor(() -> "999999+".equals(text(screen, R.id.tv_coin_count)) && "老李".equals(text(screen, R.id.tv_nick)));
        assertEquals("12", text(screen, R.id.tv_coupon_count));

        AppScreens.tap(screen.findViewById(R.id.rl_userInfo));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalHomePagerActivity.class.getName(), next.getComponent().getClassName());
        // The id is passed on as an int extra, so the string id from the store is parsed to
        // compare.
        assertEquals(Integer.parseInt(id), next.getIntExtra("user_id", -1));
    }

    /** 离线下载 of a user who downloaded no book: 暂无下载文件 on its first screen. */
    @Test
    public void theDownloadsOfNoBookSaySoOnTheFirstScreen() {
        AppScreens.signIn("没下载的人");
        MainActivity screen = myTab();
        AppScreens.tap(screen.findViewById(R.id.tv_download));
        // The downloads screen is built from the very intent the tab started.
        MyDownloadPdfListActivity downloads = Robolectric.buildActivity(MyDownloadPdfListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        View none = downloads.findViewById(R.id.tv_no_info);
        // The message must be shown and lie wholly on screen.
        assertTrue(none.isShown() && AppScreens.wholeOnScreen(none) != null);
    }

    @Test
    public void signedOutTheTabShowsTheLoginEntryAndZeros() throws Exception {
        // Only the flag and the user id are removed; any user_token stays in the cache.
        BaseApplication.getACache().remove("loginFlag");
        BaseApplication.getACache().remove("user_id");

        MainActivity screen = myTab();
        // Runs the posted main-looper work so the tab has filled its views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_login).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_userInfo).getVisibility());
        assertEquals("0", text(screen, R.id.tv_coin_count));
        assertEquals("0", text(screen, R.id.tv_coupon_count));
    }
}

/*
 * Tests two actions of the settings screen. Logout uses a real session: a user and token are
 * created in the store, the cache is marked as logged in, and the main screen is opened so the
 * chat client connects before logout is tapped. Afterwards the store, the cache, the login check
 * and the chat client must all have dropped the user. Cache clearing writes a file into the app's
 * cache directory, confirms the dialog, and expects the file gone with the login kept.
 */
package com.renrolix.oldstreet.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.rongyun.RongIMManager;

import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import stubserver.AccountArea;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SetingActivityTest {

    @Test
    public void logoutEndsTheSessionAndForgetsTheUser() throws Exception {
        StubServer server = StubServer.forApp();
        String token;
        Map<String, Object> user;
        // Locks the store so the user and its session are created together, with no other thread
        // using the store in between.
        synchronized (server.store) {
            user = AccountArea.newUser(server.store, "13900000021", "secret1", "李四", null);
            token = server.store.newSession(user.get("user_id"));
        }
        // Another test class may leave the manager connected; this test waits for its own connection.
        RongIMManager.getInstance().disconnect();
        BaseApplication.getACache().put("loginFlag", "true");
        BaseApplication.getACache().put("user_token", token);
        BaseApplication.getACache().put("user_id", (String) user.get("user_id"));

        // Opening the main screen starts the chat connection; the wait below makes sure logout has
        // a connection to end.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppScreens.waitFor(RongIMManager.getInstance()::isConnect);
        SetingActivity setting = Robolectric.buildActivity(SetingActivity.class).setup().get();
        AppScreens.tap(setting.findViewById(R.id.tv_login_or_exit));
        // Up to 1000 rounds of 20 ms, about 20 seconds, running main looper tasks between sleeps
        // so that answers from other threads get handled.
        for (int i = 0; i < 1000 && !setting.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(setting.isFinishing());
        // A null user for the token shows that the server ended that session.
        assertNull(server.store.userOfSession(token));
        assertNull(BaseApplication.getACache().getAsString("user_token"));
        assertFalse(BaseApplication.getInstance().checkLoginState());
        assertNull(RongIMClient.getInstance().getCurrentUserId());
    }

    @Test
    public void clearingTheCacheKeepsTheSession() throws Exception {
        AppScreens.signIn("王五");
        File picture = new File(BaseApplication.getInstance().getCacheDir(), "picture.png");
        // The content is arbitrary; only whether the file still exists is checked.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        SetingActivity setting = Robolectric.buildActivity(SetingActivity.class).setup().get();
        AppScreens.tap(setting.findViewById(R.id.rl_cache));
        // Clearing has to be confirmed in a dialog, and tv_right is the button that confirms it.
        AppScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        AppScreens.waitFor(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(picture.exists());
        assertTrue(BaseApplication.getInstance().checkLoginState());
    }
}

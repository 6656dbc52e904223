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
        synchronized (server.store) {
            user = AccountArea.newUser(server.store, "13900000021", "secret1", "李四", null);
            token = server.store.newSession(user.get("user_id"));
        }
        BaseApplication.getACache().put("loginFlag", "true");
        BaseApplication.getACache().put("user_token", token);
        BaseApplication.getACache().put("user_id", (String) user.get("user_id"));

        Robolectric.buildActivity(MainActivity.class).setup();
        AppScreens.waitFor(RongIMManager.getInstance()::isConnect);
        SetingActivity setting = Robolectric.buildActivity(SetingActivity.class).setup().get();
        AppScreens.tap(setting.findViewById(R.id.tv_login_or_exit));
        for (int i = 0; i < 1000 && !setting.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(setting.isFinishing());
        assertNull(server.store.userOfSession(token));
        assertNull(BaseApplication.getACache().getAsString("user_token"));
        assertFalse(BaseApplication.getInstance().checkLoginState());
        assertNull(RongIMClient.getInstance().getCurrentUserId());
    }
}

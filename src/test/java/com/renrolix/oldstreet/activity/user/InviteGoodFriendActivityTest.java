/*
 * Drives the invite screen under Robolectric against the stub store: the test signs a user in,
 * hands the page's JavaScript bridge a link through DataLoaded, then posts share choices on the
 * event bus under the share_to_other_app tag. The first test reads the missions_done table before
 * and after UMShareAPI is told to deliver shares, so a failed share must leave no row and a
 * delivered one exactly one. The second test checks that the private-message choice starts the
 * friend picker carrying that link.
 */
package com.renrolix.oldstreet.activity.user;

import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.renrolix.oldstreet.rongyun.ShareFriendActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/** Inviting friends: the page's link is shared to WeChat, and only a share that goes out counts as the day's mission. */
@RunWith(RobolectricTestRunner.class)
public class InviteGoodFriendActivityTest {

    /**
     * Runs after each test, so a delivered-share setting or a recorded last share from one test
     * cannot change what the next one sees.
     */
    @After
    public void noShares() {
        UMShareAPI.reset();
    }

    @Test
    public void aDeliveredShareCompletesTheInviteMission() throws Exception {
        String me = signIn("小秦");
        // WeChat's package is installed in the shadow package manager before the screen is built,
        // so the screen finds it present when the WeChat share is chosen.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        InviteGoodFriendActivity screen = Robolectric.buildActivity(InviteGoodFriendActivity.class).setup().get();
        // The $App interface is taken from the shadow WebView and DataLoaded is called by
        // reflection, as the page's script would call it, which gives the screen the link it
        // shares.
        Object bridge = shadowOf((WebView) screen.brdgeWebview).getJavascriptInterface("$App");
        bridge.getClass().getMethod("DataLoaded", String.class, String.class).invoke(bridge, "{}", "http://127.0.0.1/invite/42");
        // The query runs again on each call, so waitFor can poll it until the row is written.
        Supplier<List<Map<String, Object>>> missions = () -> store().table("missions_done", "id")
                .where(m -> me.equals(String.valueOf(m.get("user_id"))) && "invitefriends".equals(m.get("mission")));

        // Deliveries are still off here, so the share fails: the test waits for the failure toast,
        // then checks that no mission row was written.
        EventBus.getDefault().post("微信好友", "share_to_other_app");
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(missions.get().isEmpty());

        UMShareAPI.setSharesDelivered(true);
        EventBus.getDefault().post("微信好友", "share_to_other_app");
        // Idling the main looper runs the share's posted callbacks before the store is polled for
        // the single row.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> missions.get().size() == 1);
        // The web link that went out must be the one handed to DataLoaded.
        assertEquals("http://127.0.0.1/invite/42", UMShareAPI.getLastShare().getWeb().toUrl());
    }

    @Test
    public void aPrivateMessageCarriesTheInviteLink() throws Exception {
        signIn("小秦");
        InviteGoodFriendActivity screen = Robolectric.buildActivity(InviteGoodFriendActivity.class).setup().get();
        Object bridge = shadowOf((WebView) screen.brdgeWebview).getJavascriptInterface("$App");
        bridge.getClass().getMethod("DataLoaded", String.class, String.class).invoke(bridge, "{}", "http://127.0.0.1/invite/42");

        EventBus.getDefault().post("私信", "share_to_other_app");
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareFriendActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("share_link", picker.getStringExtra("shareType"));
        assertEquals("http://127.0.0.1/invite/42", picker.getStringExtra("travelId"));
    }
}

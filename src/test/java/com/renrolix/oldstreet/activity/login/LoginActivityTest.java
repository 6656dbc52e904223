/*
 * Drives the login screen under Robolectric against a stub account server. Each test builds the
 * activity, fills its fields, taps a view, then polls with await until the cache or a dialog shows
 * the outcome. Results are checked on both sides: in the app's cache (loginFlag, user_id,
 * user_token) and in the server store, where the cached session token must map back to the same
 * user map. The QQ test sets a platform identity on UMShareAPI and resets it in a finally block,
 * so later tests never see it.
 */
package com.renrolix.oldstreet.activity.login;

import static com.renrolix.oldstreet.activity.login.AccountTestSupport.await;
import static com.renrolix.oldstreet.activity.login.AccountTestSupport.cached;
import static com.renrolix.oldstreet.activity.login.AccountTestSupport.dialogTexts;
import static com.renrolix.oldstreet.activity.login.AccountTestSupport.server;
import static com.renrolix.oldstreet.activity.login.AccountTestSupport.user;
import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.AgreementActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Builds a fresh LoginActivity through setup, so its views exist, then types the phone and
     * password and taps login. The request answers asynchronously, so callers must await the
     * outcome rather than assert right away.
     */
    private LoginActivity typeAndLogin(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
        tap(activity.findViewById(R.id.tv_login));
        return activity;
    }

    @Test
    public void loginStoresTheUserThatTheServerReturns() throws Exception {
        // user(...) puts the account into the stub server's store first and returns its map, so
        // the later assertions compare against exactly what the server holds.
        Map<String, Object> user = user("13900000001", "secret1", "王小二");

        LoginActivity activity = typeAndLogin("13900000001", "secret1");
        // A successful login writes loginFlag as the string "true". Until then the cache may be
        // empty, hence the poll before any assertion.
        await(() -> "true".equals(cached("loginFlag")));

        assertTrue(BaseApplication.getInstance().checkLoginState());
        assertEquals(user.get("user_id"), cached("user_id"));
        assertEquals("王小二", cached("user_name"));
        // The token the app cached must resolve on the server to this very user, which ties the
        // client's session to the server's.
        assertEquals(user, server().store.userOfSession(cached("user_token")));
        // The account's first login goes on to FirstLoginActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirstLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStoresNothing() throws Exception {
        user("13900000002", "secret1", "张三");

        typeAndLogin("13900000002", "wrong-password");
        // The server rejects the password, so the test waits for its error text in a dialog rather
        // than for a cache value, since nothing should be cached.
        await(() -> dialogTexts().contains("密码错误"));

        assertTrue(dialogTexts().contains("密码错误"));
        // Each key is checked separately, so a partial write such as a token without the flag
        // would also fail the test.
        assertNull(cached("loginFlag"));
        assertNull(cached("user_token"));
        assertNull(cached("user_id"));
        assertFalse(BaseApplication.getInstance().checkLoginState());
    }

    @Test
    public void theCodeSentByTheServerLogsANewPhoneIn() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the screen to code login, whose get-code button and code field the next steps
        // use.
        tap(activity.findViewById(R.id.tv_phone_login));
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000003");
        tap(activity.findViewById(R.id.tv_get_code));
        // The app's answer, not only the code kept: no answer is left in flight.
        await(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.et_verification_code)).setText(server().store.lastCode("13900000003"));
        // The code is read back from the server store, as the phone would receive it, and
        // submitted with the login tap.
        tap(activity.findViewById(R.id.tv_login));
        await(() -> "true".equals(cached("loginFlag")));

        // The test never added this account, yet the server holds one after the login. Its id and
        // session must match what the app cached.
        Map<String, Object> user = server().store.userByPhone("13900000003");
        assertEquals(user.get("user_id"), cached("user_id"));
        assertEquals(user, server().store.userOfSession(cached("user_token")));
    }

    /** A user who bound QQ signs in with QQ: QQ's server gives the unionid that the account is found by. */
    @Test
    public void aUserBoundToQQSignsInWithQQ() throws Exception {
        Map<String, Object> user = user("13900000004", "secret1", "李四");
        // Logs in through the stub API directly, not the UI, to get a session token for the bind
        // call. The answer's login_response holds that token.
        Map<?, ?> login = (Map<?, ?>) call(Collections.emptyList(), "method", "chenggou.user.login", "username", "13900000004", "password", "secret1").get("login_response");
        // Binds the unionid qq-union-4 to the account, so a later QQ sign-in carrying that unionid
        // resolves to this user.
        call(Collections.emptyList(), "method", "chenggou.oauth2.user.bind", "session", (String) login.get("token"), "oauthid", "qq-union-4", "oauth2type", "qq");
        // The profile QQ hands back after authorization. The account was bound by unionid, so only
        // that key can match it; uid holds a different value.
        Map<String, String> qq = new HashMap<>();
        qq.put("uid", "qq-openid-4");
        qq.put("unionid", "qq-union-4");
        qq.put("access_token", "qq-token-4");
        qq.put("screen_name", "李四");
        qq.put("gender", "男");
        qq.put("profile_image_url", "");
        // From here the share API returns this map for QQ in place of a real authorization.
        UMShareAPI.setPlatformIdentity(SHARE_MEDIA.QQ, qq);
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            tap(activity.findViewById(R.id.iv_qq_login));
            await(() -> "true".equals(cached("loginFlag")));
        } finally {
            UMShareAPI.reset();
        }
        assertEquals(user.get("user_id"), cached("user_id"));
        assertEquals(user, server().store.userOfSession(cached("user_token")));
    }

    @Test
    public void theUserProtocolLinkOpensTheAgreement() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(activity.findViewById(R.id.tv_user_protocol));
        // Tapping the protocol link only starts AgreementActivity, so no wait is needed.
        assertEquals(AgreementActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkingTheLoginStateOpensTheLoginScreenWhenNobodyIsLoggedIn() {
        // With an empty cache, checkLoginState returns false and also starts LoginActivity from
        // the application. That is why the intent is read from the application's shadow and not
        // from an activity's.
        assertFalse(BaseApplication.getInstance().checkLoginState());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}

/*
 * Robolectric tests of binding a phone after a first WeChat sign-in. The first test gives
 * UMShareAPI a WeChat identity, taps LoginActivity's WeChat button, asks FirstBindPhoneActivity
 * for a code, enters the code stored for the phone, then checks the new user's name and sex, the
 * cached user_id and the oauths row. The second starts the bind screen directly with an
 * OtherLoginBean and changes the phone after the code arrived, expecting a mismatch dialog.
 * UMShareAPI is reset after each test.
 */
package com.renrolix.oldstreet.activity.login;

import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.OtherLoginBean;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/** A first WeChat sign-in binds a phone (checked by a code) and logs the new account in, with WeChat's name and sex. */
@RunWith(RobolectricTestRunner.class)
public class FirstBindPhoneActivityTest {

    @After
    public void forgetWeChat() {
        // Clears the identity set by the test, so no WeChat identity carries into later tests.
        UMShareAPI.reset();
    }

    @Test
    public void aNewWeChatUserBindsAPhoneAndIsLoggedIn() throws Exception {
        Map<String, String> weChat = new HashMap<>();
        weChat.put("unionid", "wx-first-1");
        weChat.put("screen_name", "胡同串子");
        weChat.put("gender", "女");
        weChat.put("profile_image_url", "");
        // unionid later appears as the oauthid of the oauths row, screen_name as real_name and
        // gender as sex.
        UMShareAPI.setPlatformIdentity(SHARE_MEDIA.WEIXIN, weChat);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.iv_wechat_login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FirstBindPhoneActivity.class.getName(), next.getComponent().getClassName());

        FirstBindPhoneActivity bind = Robolectric.buildActivity(FirstBindPhoneActivity.class, next).setup().get();
        String phone = "14500000777";
        ((TextView) bind.findViewById(R.id.et_phone)).setText(phone);
        tap(bind.findViewById(R.id.tv_get_code));
        // mVerifyCode is read by reflection; once it is set, the code has been sent.
        waitFor(() -> ReflectionHelpers.getField(bind, "mVerifyCode") != null);
        ((TextView) bind.findViewById(R.id.et_verification_code)).setText(store().lastCode(phone));
        tap(bind.findViewById(R.id.tv_login));

        // The cached loginFlag turning "true" marks the login as done.
        waitFor(() -> "true".equals(AccountTestSupport.cached("loginFlag")));
        Map<String, Object> user = store().userByPhone(phone);
        assertEquals("胡同串子", user.get("real_name"));
        assertEquals("女", user.get("sex"));
        assertEquals(user.get("user_id"), AccountTestSupport.cached("user_id"));
        // The oauths row with the WeChat id points to the new user.
        assertEquals(user.get("user_id"), store().table("oauths", "id").first("oauthid", "wx-first-1").get("user_id"));
    }

    @Test
    public void aCodeSentToOneNumberDoesNotBindAnother() throws Exception {
        // The bean is built by hand, with the oauthid and oauth2type that a WeChat sign-in would
        // carry.
        OtherLoginBean weChat = new OtherLoginBean();
        weChat.login_info = new HashMap<>();
        weChat.login_info.put("oauthid", "wx-first-2");
        weChat.login_info.put("oauth2type", "weixin");
        weChat.platform = SHARE_MEDIA.WEIXIN;
        FirstBindPhoneActivity bind = Robolectric.buildActivity(FirstBindPhoneActivity.class,
                new Intent().putExtra("login_info", weChat)).setup().get();
        String phone = "14500000778";
        ((TextView) bind.findViewById(R.id.et_phone)).setText(phone);
        tap(bind.findViewById(R.id.tv_get_code));
        waitFor(() -> ReflectionHelpers.getField(bind, "mVerifyCode") != null);
        // The number is changed after the code came.
        ((TextView) bind.findViewById(R.id.et_phone)).setText("14500000779");
        ((TextView) bind.findViewById(R.id.et_verification_code)).setText(store().lastCode(phone));
        tap(bind.findViewById(R.id.tv_login));

        // The code was sent to 14500000778 while the form now has 14500000779, so the mismatch
        // dialog appears.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("手机号与验证码不符，请验证"));
    }
}

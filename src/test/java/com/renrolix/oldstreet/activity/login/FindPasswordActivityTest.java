/*
 * Robolectric tests of setting a new password with an SMS code. askCode opens
 * FindPasswordActivity, types the phone, taps for a code and waits for the sent toast; reset fills
 * the code and the new password and taps tv_ok. The user map made before the flow is read
 * afterwards, and its password field shows whether the reset took effect.
 */
package com.renrolix.oldstreet.activity.login;

import static com.renrolix.oldstreet.activity.login.AccountTestSupport.await;
import static com.renrolix.oldstreet.activity.login.AccountTestSupport.server;
import static com.renrolix.oldstreet.activity.login.AccountTestSupport.user;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.renrolix.oldstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    private FindPasswordActivity askCode(String phone) throws Exception {
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.et_phone)).setText(phone);
        tap(find.findViewById(R.id.tv_get_code));
        // await idles the main looper and sleeps 20 ms per round until the toast text matches.
        await(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return find;
    }

    private void reset(FindPasswordActivity find, String code, String password) throws Exception {
        ((EditText) find.findViewById(R.id.et_verification_code)).setText(code);
        ((EditText) find.findViewById(R.id.et_pwd)).setText(password);
        tap(find.findViewById(R.id.tv_ok));
    }

    @Test
    public void theCodeSentToThePhoneSetsANewPassword() throws Exception {
        Map<String, Object> user = user("13900000031", "secret1", "钱七");

        FindPasswordActivity find = askCode("13900000031");
        // The code the store last sent to this phone.
        reset(find, server().store.lastCode("13900000031"), "secret2");
        // A right code closes the screen.
        await(find::isFinishing);

        assertEquals("secret2", user.get("password"));
    }

    @Test
    public void aWrongCodeChangesNothing() throws Exception {
        Map<String, Object> user = user("13900000032", "secret1", "孙八");

        FindPasswordActivity find = askCode("13900000032");
        String code = server().store.lastCode("13900000032");
        // The code plus one, wrapped at a million and zero-padded to six digits, always differs
        // from the sent one: 000123 becomes 000124, 999999 becomes 000000.
        reset(find, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000), "secret2");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("secret1", user.get("password"));
        // The screen stays open after the wrong code.
        assertFalse(find.isFinishing());
    }
}

/*
 * Walks registration through the stub server: RegistActivity asks for an SMS code, the code is
 * read from the server store, and RegistUserActivity sets the password that makes the account. The
 * helpers split the flow, so one test can ask for the code on a screen that is then closed and
 * finish on a new one. A phone already registered must get an error dialog and no code.
 */
package com.renrolix.oldstreet.activity.login;

import static com.renrolix.oldstreet.activity.login.AccountTestSupport.await;
import static com.renrolix.oldstreet.activity.login.AccountTestSupport.dialogTexts;
import static com.renrolix.oldstreet.activity.login.AccountTestSupport.server;
import static com.renrolix.oldstreet.activity.login.AccountTestSupport.user;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.renrolix.oldstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    /**
     * Returns the screen right after the tap. The SMS request answers asynchronously, so callers
     * wait for the toast or the dialog.
     */
    private RegistActivity askCode(String phone) {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        ((EditText) regist.findViewById(R.id.et_phone)).setText(phone);
        tap(regist.findViewById(R.id.tv_get_code));
        return regist;
    }

    /** Types the code sent to the phone, goes on and sets the password: the account is made. */
    private void registerWithTheCodeSent(RegistActivity regist, String phone) throws Exception {
        ((EditText) regist.findViewById(R.id.et_verification_code)).setText(server().store.lastCode(phone));
        // Next only starts RegistUserActivity. The intent it starts is reused to build that
        // screen, so whatever extras it carries reach it.
        tap(regist.findViewById(R.id.tv_next));
        Intent next = shadowOf(regist).getNextStartedActivity();
        assertEquals(RegistUserActivity.class.getName(), next.getComponent().getClassName());

        RegistUserActivity password = Robolectric.buildActivity(RegistUserActivity.class, next).setup().get();
        ((EditText) password.findViewById(R.id.et_pwd)).setText("secret9");
        tap(password.findViewById(R.id.tv_regist));
        // The password screen finishes once the server has answered, so isFinishing marks when the
        // store can be read.
        await(password::isFinishing);

        Map<String, Object> user = server().store.userByPhone(phone);
        assertEquals("secret9", user.get("password"));
    }

    @Test
    public void registerWithTheCodeSentMakesTheAccount() throws Exception {
        RegistActivity regist = askCode("13900000011");
        await(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        registerWithTheCodeSent(regist, "13900000011");
        assertTrue(regist.isFinishing());
    }

    @Test
    public void theCodeAskedBeforeTheScreenWasOpenedAgainStillRegisters() throws Exception {
        // Asks for the code and closes that screen at once. The toast still arrives, and the code
        // the server kept must still be accepted on a new screen.
        askCode("13900000013").finish();
        await(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        ((EditText) regist.findViewById(R.id.et_phone)).setText("13900000013");
        registerWithTheCodeSent(regist, "13900000013");
    }

    @Test
    public void aRegisteredPhoneGetsNoCode() throws Exception {
        user("13900000012", "secret1", "赵六");

        askCode("13900000012");
        await(() -> dialogTexts().contains("该账号已被注册"));

        assertTrue(dialogTexts().contains("该账号已被注册"));
        // lastCode stays null because the server refuses a known phone before issuing any code.
        assertNull(server().store.lastCode("13900000012"));
    }
}

/*
 * Exercises the account security screen and the screens it starts against a local store. The app's
 * requests change the user map held in me, so the tests read the saved phone, password and
 * bindings straight from it. A typical test signs in, opens a screen, asks for a verification
 * code, reads that code back from the store and types it, then taps confirm and waits for the
 * screen to finish. Each next screen is opened by hand from the intent the previous screen
 * recorded, so both screens can be checked afterwards. The after hook resets the share API and
 * closes all open screens.
 */
package com.renrolix.oldstreet.user;

import static com.renrolix.oldstreet.base.AppScreens.closeAll;
import static com.renrolix.oldstreet.base.AppScreens.open;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.UserCountSecurity;
import com.renrolix.oldstreet.utils.StringUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The account security screen: the phone changed with codes to the old and the new, the
 * certification begun with a code, the password set or changed, WeChat bound.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    /**
     * The store's own record for the signed-in user: puts on it change what the app reads, and the
     * app's updates show up in it.
     */
    private Map<String, Object> me;
    private UserCountSecurity security;

    @After
    public void close() {
        UMShareAPI.reset();
        closeAll();
    }

    /** Signs in and opens the security screen, which shows the masked phone. */
    private void openSecurity(boolean withPassword) throws InterruptedException {
        me = store().users().get(signIn("小蒋"));
        // Clearing both password and is_set_password makes the password row lead to
        // SetPasswordActivity instead of the cover screen, as the two password tests show.
        if (!withPassword) {
            me.put("password", null);
            me.put("is_set_password", false);
        }
        security = open(UserCountSecurity.class, new Intent());
        // The screen loads the user asynchronously, so the test waits until the phone row shows
        // the number as masked by getBankNumber.
        waitFor(() -> shown(R.id.user_phone).contains(StringUtils.getBankNumber((String) me.get("phone"))));
    }

    private List<String> shown(int row) {
        return texts(security.findViewById(row));
    }

    /** Taps the row of the security screen and opens the screen it starts. */
    private <T extends Activity> T follow(Activity from, int view, Class<T> type) {
        tap(from.findViewById(view));
        // getNextStartedActivity takes the intent off the recorded list, so each call sees only
        // the screen started by this tap.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Asks for a code for the phone and types the one that the stand-in sent. */
    private static void typeCode(Activity screen, String phone) throws InterruptedException {
        tap(screen.findViewById(R.id.tv_get_code));
        // The code is recorded only after the request has answered, and reading it sooner would
        // type null.
        waitFor(() -> store().lastCode(phone) != null);
        ((TextView) screen.findViewById(R.id.et_verification_code)).setText(store().lastCode(phone));
    }

    @Test
    public void thePhoneChangesAfterTheCodesToTheOldAndTheNewNumber() throws Exception {
        openSecurity(true);
        String old = (String) me.get("phone");
        ChangeMobileOldActivity check = follow(security, R.id.user_phone, ChangeMobileOldActivity.class);
        typeCode(check, old);
        // Waits for the old-number check to set string_result before moving on to the new-number
        // screen.
        waitFor(() -> ReflectionHelpers.getField(check, "string_result") != null);
        ChangeMobileNewActivity change = follow(check, R.id.tv_next, ChangeMobileNewActivity.class);

        // The new number keeps every digit after the first three and only swaps the prefix, so
        // 13800000404 would become 15900000404.
        String fresh = "159" + old.substring(3);
        ((TextView) change.findViewById(R.id.et_phone)).setText(fresh);
        typeCode(change, fresh);
        // Waits until the latest dialog is no longer showing, so the tap on next is not made while
        // it is up.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(change.findViewById(R.id.tv_next));
        // Confirming the new number finishes both the new-number screen and the old-number check
        // screen beneath it.
        waitFor(() -> change.isFinishing() && check.isFinishing());
        assertEquals(fresh, me.get("phone"));
        waitFor(() -> shown(R.id.user_phone).contains(StringUtils.getBankNumber(fresh)));
    }

    /**
     * Asks for a code on one visit, then binds on a second visit without asking again, which shows
     * the earlier code stays valid across visits.
     */
    @Test
    public void aPhoneIsBoundWithTheCodeAskedOnAnEarlierVisit() throws Exception {
        me = store().users().get(signIn("小蒋"));
        String fresh = "158" + ((String) me.get("phone")).substring(3);
        // Clearing both phone and mobile leaves the account without a phone; the nophone extra
        // opens the screen to bind one.
        me.put("phone", null);
        me.put("mobile", null);
        Intent noPhone = new Intent().putExtra("nophone", "nophone");
        ChangeMobileNewActivity first = open(ChangeMobileNewActivity.class, noPhone);
        ((TextView) first.findViewById(R.id.et_phone)).setText(fresh);
        typeCode(first, fresh);
        first.finish();

        ChangeMobileNewActivity bind = open(ChangeMobileNewActivity.class, noPhone);
        ((TextView) bind.findViewById(R.id.et_phone)).setText(fresh);
        ((TextView) bind.findViewById(R.id.et_verification_code)).setText(store().lastCode(fresh));
        tap(bind.findViewById(R.id.tv_next));
        waitFor(bind::isFinishing);
        assertEquals(fresh, me.get("phone"));
    }

    @Test
    public void theRealNameCertificationStartsWithACodeToThePhone() throws Exception {
        openSecurity(true);
        ChangeMobileNewActivity verify = follow(security, R.id.rl_authencation, ChangeMobileNewActivity.class);
        typeCode(verify, (String) me.get("phone"));
        waitFor(() -> ReflectionHelpers.getField(verify, "string_result") != null);
        // The verified screen leads on to MyCertificationActivity and finishes itself.
        follow(verify, R.id.tv_next, MyCertificationActivity.class);
        assertTrue(verify.isFinishing());
    }

    @Test
    public void anAccountWithoutPasswordGetsOneWithACode() throws Exception {
        openSecurity(false);
        SetPasswordActivity set = follow(security, R.id.user_pwd, SetPasswordActivity.class);
        typeCode(set, (String) me.get("phone"));
        ((TextView) set.findViewById(R.id.et_pwd)).setText("hutong8");
        tap(set.findViewById(R.id.tv_ok));
        waitFor(set::isFinishing);
        assertEquals("hutong8", me.get("password"));
        // Once a password is set, the password row's user_ll becomes visible.
        waitFor(() -> security.findViewById(R.id.user_pwd).findViewById(R.id.user_ll).getVisibility() == View.VISIBLE);
    }

    @Test
    public void thePasswordChangesOnlyWithTheRightOldOne() throws Exception {
        openSecurity(true);
        // With a password set the row opens the cover screen. Here et_phone takes the old password
        // and et_phone1 the new one.
        SetPasswordCoverActivity cover = follow(security, R.id.user_pwd, SetPasswordCoverActivity.class);
        ((TextView) cover.findViewById(R.id.et_phone)).setText("wrong1");
        ((TextView) cover.findViewById(R.id.et_phone1)).setText("hutong8");
        tap(cover.findViewById(R.id.tv_ok));
        // A wrong old password only raises a toast: the screen stays open and the stored password
        // is still secret1.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(cover.isFinishing());
        assertEquals("secret1", me.get("password"));

        ((TextView) cover.findViewById(R.id.et_phone)).setText("secret1");
        tap(cover.findViewById(R.id.tv_ok));
        waitFor(cover::isFinishing);
        assertEquals("hutong8", me.get("password"));
    }

    @Test
    public void weChatIsBoundAndUnbound() throws Exception {
        // The share API will report this unionid for the platform, and it becomes the oauthid of
        // the binding row.
        UMShareAPI.setPlatformIdentity(SHARE_MEDIA.WEIXIN, Collections.singletonMap("unionid", "wx-union-1"));
        openSecurity(true);
        tap(security.findViewById(R.id.user_wechat));
        waitFor(() -> security.findViewById(R.id.user_wechat).findViewById(R.id.user_ll).getVisibility() == View.VISIBLE);
        Map<String, Object> bound = store().table("oauths", "id").first("oauthid", "wx-union-1");
        assertEquals(me.get("user_id"), bound.get("user_id"));

        // A second tap on the same row unbinds, which hides user_ll again and deletes the oauths
        // row.
        tap(security.findViewById(R.id.user_wechat));
        waitFor(() -> security.findViewById(R.id.user_wechat).findViewById(R.id.user_ll).getVisibility() == View.GONE);
        assertNull(store().table("oauths", "id").first("oauthid", "wx-union-1"));
    }
}

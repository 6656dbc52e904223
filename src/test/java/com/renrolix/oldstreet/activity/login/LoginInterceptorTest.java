/*
 * Checks LoginInterceptor.interceptor both ways on one plain Activity. Without a login flag, it
 * starts LoginActivity with a parcelable extra under mINVOKER. Once loginFlag is "true" in the
 * cache, it starts the requested action directly.
 */
package com.renrolix.oldstreet.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {

    @Test
    public void aLoggedInUserGoesStraightOnAndOthersLogInFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LoginInterceptor.interceptor(activity, "com.renrolix.oldstreet.SOMEWHERE");
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNotNull(login.getParcelableExtra(LoginInterceptor.mINVOKER));

        // Setting the flag straight in the cache is enough for the interceptor to treat the user
        // as logged in; no server call is involved.
        BaseApplication.getACache().put("loginFlag", "true");
        LoginInterceptor.interceptor(activity, "com.renrolix.oldstreet.SOMEWHERE");
        assertEquals("com.renrolix.oldstreet.SOMEWHERE", shadowOf(activity).getNextStartedActivity().getAction());
    }
}

/*
 * Opens the daily sign-in screen and checks its WebView both ways: what it loads must carry the
 * token the app cache holds under user_token, and the page's $App bridge method backToTodayIsShow
 * must show a back-to-today control whose tap hides it again and evaluates backToToday() in the
 * page.
 */
package com.renrolix.oldstreet.activity.user;

import static com.renrolix.oldstreet.base.AppScreens.finishLoading;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The daily sign-in page gets the user's session, and goes back to today from a past day it shows. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Test
    public void thePageHasTheSessionAndGoesBackToToday() throws Exception {
        signIn("小吕");
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        WebView page = screen.brdgeWebview;
        ShadowWebView shadow = shadowOf(page);
        // finishLoading gives what the WebView loaded; containing the cached token shows the
        // session went into the page.
        assertTrue(finishLoading(page).contains(BaseApplication.getACache().getAsString("user_token")));

        Object bridge = shadow.getJavascriptInterface("$App");
        // Any past day will do; the bridge is called by reflection as the page's script would call
        // it.
        bridge.getClass().getMethod("backToTodayIsShow", String.class).invoke(bridge, "2020-01-01");
        // Idling the main looper lets the change made by the bridge call take effect before the
        // control is checked.
        shadowOf(Looper.getMainLooper()).idle();
        View backToToday = screen.findViewById(R.id.tv_back_to_today);
        assertEquals(View.VISIBLE, backToToday.getVisibility());

        tap(backToToday);
        assertEquals(View.GONE, backToToday.getVisibility());
        assertEquals("javascript:backToToday()", shadow.getLastEvaluatedJavascript());
    }
}

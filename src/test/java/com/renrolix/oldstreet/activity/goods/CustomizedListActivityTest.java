/*
 * Drives the customization shop's web page from Java. callPage looks up the $App JavaScript
 * interface that a screen registered on its WebView and invokes a method by name with string
 * arguments, as page script would. The test checks the loaded URL, that a logged-out call opens
 * login while a logged-in one opens CustomizedMsgActivity, and that the detail's toGoodsOrder asks
 * CustomizedImageActivity for a picture count that depends on the goods bean's type.
 */
package com.renrolix.oldstreet.activity.goods;

import static com.renrolix.oldstreet.activity.goods.GoodsScreens.closeAll;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.logIn;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.pastDoubleTapGuard;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.login.LoginActivity;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * The customization shop (JigsawsFragment's shortcut): its page opens a customization's detail
 * for a logged-in user, and the detail's order asks for as many pictures as its kind takes.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomizedListActivityTest {

    @After
    public void close() {
        // Closes every screen opened through GoodsScreens, so no activity carries over into the
        // next test.
        closeAll();
    }

    /** Calls the page's $App method as the page would (past the double-tap guard). */
    private static Intent callPage(Activity screen, String method, String... args) throws Exception {
        // Each call first goes past the double-tap guard, so that several calls in one test are
        // not taken as one repeated tap.
        pastDoubleTapGuard();
        Object app = shadowOf((WebView) screen.findViewById(R.id.webview)).getJavascriptInterface("$App");
        // The method is looked up with one String parameter per argument, so a method with another
        // count or other parameter types is not found and getMethod throws.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = app.getClass().getMethod(method, types);
        // Allows the call even when the interface class is not public.
        m.setAccessible(true);
        m.invoke(app, (Object[]) args);
        // Runs what the call posted to the main looper, such as a startActivity, before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theDetailOfACustomizationAndThePicturesItsKindTakes() throws Exception {
        CustomizedListActivity list = start(CustomizedListActivity.class, null);
        assertTrue(shadowOf((WebView) list.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("#/customizationList"));

        // Removing loginFlag makes the page's call treat the user as logged out.
        BaseApplication.getACache().remove("loginFlag");
        assertEquals(LoginActivity.class.getName(), callPage(list, "toGoodsDetails", "7", "台历").getComponent().getClassName());
        logIn("13800000501");
        Intent detail = callPage(list, "toGoodsDetails", "7", "台历");
        assertEquals(CustomizedMsgActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("id"));

        CustomizedMsgActivity msg = start(CustomizedMsgActivity.class, detail);
        assertEquals("台历", ((android.widget.TextView) msg.findViewById(R.id.tv_title2)).getText().toString());
        // Each row pairs a goods bean with the expected picture count. Type 4 takes goodsNum (6),
        // type 5 twice goodsNum (12), type 3 the count written in goodsType (24), and type 1 takes
        // 10 whatever goodsNum says.
        String[][] kinds = {
                {"{\"type\":4,\"goodsNum\":6,\"goodsId\":\"7\"}", "6"},
                {"{\"type\":5,\"goodsNum\":6,\"goodsId\":\"7\"}", "12"},
                {"{\"type\":3,\"goodsType\":\"24张装\",\"goodsId\":\"7\"}", "24"},
                {"{\"type\":1,\"goodsNum\":6,\"goodsId\":\"7\"}", "10"}};
        for (String[] kind : kinds) {
            Intent pictures = callPage(msg, "toGoodsOrder", kind[0]);
            assertEquals(CustomizedImageActivity.class.getName(), pictures.getComponent().getClassName());
            assertEquals(kind[0], Integer.parseInt(kind[1]), pictures.getIntExtra("num", -1));
            // The bean string is passed on to the picture screen unchanged.
            assertEquals(kind[0], pictures.getStringExtra("mGoodsBean"));
        }
    }
}

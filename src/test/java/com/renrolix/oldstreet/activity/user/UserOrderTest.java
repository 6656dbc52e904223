/*
 * Drives the order screens under Robolectric as a signed-in buyer of the stub server. Each H5
 * page's load is ended with finishLoading, which returns the script the screen hands the page.
 * Page actions are made by calling the WebView's "$App" JavaScript interface through reflection,
 * and the next started Intent shows which screen the action opened. The detail screen is opened
 * from that Intent and its actions are tried in turn, with the list left open so that its reload
 * can be read back at the end.
 */
package com.renrolix.oldstreet.activity.user;

import static com.renrolix.oldstreet.base.AppScreens.closeAll;
import static com.renrolix.oldstreet.base.AppScreens.finishLoading;
import static com.renrolix.oldstreet.base.AppScreens.open;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.UserOrderPreviewActivity;
import com.renrolix.oldstreet.activity.goods.GoodsPayActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.utils.ToastUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

/**
 * The user's orders (the shop's H5 pages): the list hands the page the session, an order opened
 * from it gets its id and type, its payment, copy and book preview open as the page asks, and a
 * change made in the detail makes the list load again with the filter the user had.
 */
@RunWith(RobolectricTestRunner.class)
public class UserOrderTest {

    @After
    public void closeScreens() {
        // Screens stay registered with the app-wide event bus until they are destroyed, so a list
        // left open would take a later test's refresh.
        closeAll();
    }

    /** Calls the page's $App method as the page would; the screen it opens, or null. */
    private static Intent callPage(Activity screen, String name, String... args) throws Exception {
        // Resets the click guard so that calls made moments apart are not dropped as double taps.
        ReflectionHelpers.setStaticField(ToastUtils.class, "lastClickTime", 0L);
        Object bridge = shadowOf((WebView) screen.findViewById(R.id.webview)).getJavascriptInterface("$App");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        // Each argument is passed as a String, so only an overload whose parameters are all String
        // matches; any other name throws NoSuchMethodException.
        Method method = bridge.getClass().getMethod(name, types);
        method.setAccessible(true);
        method.invoke(bridge, (Object[]) args);
        // Runs whatever the bridge posted to the main thread before the started screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the Intent off Robolectric's queue, so each call sees only
        // what its own action started, or null.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void anOrderOpenedFromTheListIsActedOnAndTheListLoadsAgainWithItsFilter() throws Exception {
        String me = signIn("买家");
        String session = BaseApplication.getACache().getAsString("user_token");
        UserOrderActivity list = open(UserOrderActivity.class, null);
        assertTrue(shadowOf((WebView) list.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("#/myorder"));
        String first = finishLoading(list.findViewById(R.id.webview));
        assertTrue(first, first.contains("\"session\":\"" + session + "\"") && first.contains("\"userId\":\"" + me + "\"")
                && first.contains("\"orderStatus\":\"\""));

        // The arguments are the order id, the list's status filter, its search text and the order
        // type. Later checks show 12 and type 1 reaching the detail page, while "2" and "台历" come
        // back in the list's reload.
        Intent opened = callPage(list, "turnToOrderDetail", "12", "2", "台历", "1");
        assertEquals(UserOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        UserOrderDetailActivity detail = open(UserOrderDetailActivity.class, opened);
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("#/orderdetails"));
        String handed = finishLoading(detail.findViewById(R.id.webview));
        assertTrue(handed, handed.contains("\"orderId\":\"12\"") && handed.contains("\"type\":1")
                && handed.contains("\"session\":\"" + session + "\""));

        Intent pay = callPage(detail, "turnToPay", "12", "98");
        assertEquals(GoodsPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(12, pay.getIntExtra("orderId", 0));
        // The price "98" arrives formatted to two decimals.
        assertEquals("98.00", pay.getStringExtra("orderPrice"));

        callPage(detail, "clip", "LJ20200101");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("LJ20200101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // The id 9 and the name "胡同" end up in the book page's address, with the name
        // percent-encoded as UTF-8 bytes.
        Intent preview = callPage(detail, "turnToMemoryBookPreview", "9", "胡同");
        UserOrderPreviewActivity book = open(UserOrderPreviewActivity.class, preview);
        assertTrue(shadowOf((WebView) book.findViewById(R.id.webview)).getLastLoadedUrl()
                .endsWith("/home/BookDetail?id=9&flag=%E8%83%A1%E5%90%8C"));

        // pageRefresh is sent from the detail screen, but it is the list underneath that reloads.
        callPage(detail, "pageRefresh");
        // Lets the list handle the delivered refresh before its last script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String again = shadowOf((WebView) list.findViewById(R.id.webview)).getLastEvaluatedJavascript();
        // The reload keeps the filter and search text that were passed when the order was opened,
        // under the key names the page uses.
        assertTrue(again, again.contains("\"orderStatus\":\"2\"") && again.contains("\"seaarchContent\":\"台历\""));
    }
}

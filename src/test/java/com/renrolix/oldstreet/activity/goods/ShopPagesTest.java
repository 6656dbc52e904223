/*
 * Robolectric tests of screens that show shop pages in a WebView. Each test starts a screen and
 * checks the hash route of the last URL its WebView loaded. finishLoading returns what the screen
 * hands to the page, and the tests check that it carries the session token, the customization and
 * user ids, or the binding id. Navigation is read from the intent a tap returns or from the
 * shadow's next started activity. The comments test calls the page's $App bridge by reflection,
 * and the binding test first inserts a commodity_details row for the order screen to list.
 */
package com.renrolix.oldstreet.activity.goods;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.closeAll;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.logIn;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.pastDoubleTapGuard;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.start;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.finishLoading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.user.CouponsActivity;
import com.renrolix.oldstreet.activity.user.ExchangeActivity;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Json;
import stubserver.StubServer;

/**
 * The shop's H5 pages that the app hands a record to: the user's coupons (with the way to the
 * exchange), a customization's comments, and the detail of a book order's binding.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPagesTest {

    @After
    public void close() {
        closeAll();
    }

    /**
     * Reads the last URL loaded into the screen's webview through its Robolectric shadow, so only
     * the final load counts.
     */
    private static String url(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void theCouponsPageGetsTheSessionAndLeadsToTheExchange() throws Exception {
        logIn("13800000903");
        CouponsActivity coupons = start(CouponsActivity.class, null);
        assertTrue(url(coupons).endsWith("#/couponlist"));
        String handed = finishLoading(coupons.findViewById(R.id.webview));
        // The session must equal the cached user_token; handed is the failure message, so a
        // failure prints what the page received.
        assertTrue(handed, handed.contains("\"session\":\"" + BaseApplication.getACache().getAsString("user_token") + "\""));
        Intent exchange = tap(coupons, coupons.findViewById(R.id.tv_exchange));
        assertEquals(ExchangeActivity.class.getName(), exchange.getComponent().getClassName());
    }

    @Test
    public void theCommentsOfACustomizationAreOpenedFromItsDetail() throws Exception {
        logIn("13800000904");
        CustomizedMsgActivity detail = start(CustomizedMsgActivity.class, new Intent().putExtra("id", "7").putExtra("name", "台历"));
        pastDoubleTapGuard();
        // The bridge is looked up by the name the page uses, "$App", and called by reflection
        // because its class is not referenced here.
        Object bridge = shadowOf((WebView) detail.findViewById(R.id.webview)).getJavascriptInterface("$App");
        bridge.getClass().getMethod("toCommentDetails", String.class).invoke(bridge, "{\"id\":7}");
        // The comments screen is started from the intent the bridge call made the detail screen
        // start.
        CustomizedPJActivity comments = start(CustomizedPJActivity.class, shadowOf(detail).getNextStartedActivity());
        assertTrue(url(comments).endsWith("#/jigsawGoodsCommentList"));
        String handed = finishLoading(comments.findViewById(R.id.webview));
        // The id is passed to the bridge as the number 7 but must reach the comments page as the
        // string "7", together with the cached user_id.
        assertTrue(handed, handed.contains("\"id\":\"7\"") && handed.contains("\"userId\":\"" + BaseApplication.getACache().getAsString("user_id") + "\""));
    }

    @Test
    public void aBindingOfTheBookOrderShowsItsDetail() throws Exception {
        logIn("13800000905");
        // A commodity_details row with type_id 15 titled 锁线胶装 gives the order screen a binding row
        // to tap.
        StubServer.forApp().store.table("commodity_details", "id").insert(Json.obj("type_id", "15", "title", "锁线胶装", "description", "平摊阅读"));
        // tvGoType 3 with a 30-page book and bookId 9; the goods bean has an empty goodsSkuId.
        OrderActivity order = start(OrderActivity.class, new Intent().putExtra("tvGoType", 3).putExtra("bookPageNum", 30)
                .putExtra("bookId", "9").putExtra("mGoodsBean", "{\"goodsId\":\"1\",\"goodsSkuId\":\"\"}"));
        ViewGroup rows = order.findViewById(R.id.llAddBookMsgView);
        // Waits until the binding's title is on screen and the rows are shown.
        waitFor(() -> GoodsScreens.find(rows, "锁线胶装") != null && rows.isShown());
        View row = (View) GoodsScreens.find(rows, "锁线胶装").getParent();
        // Climbs from the title's parent to the direct child of rows, which is the row that takes
        // the tap.
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        BookMsgActivity binding = start(BookMsgActivity.class, tap(order, row));
        assertTrue(url(binding).endsWith("#/paperback"));
        // The page gets a loadData call with id "15", the type_id of the inserted row.
        assertEquals("javascript:loadData('{\"id\":\"15\"}')", finishLoading(binding.findViewById(R.id.webview)));
    }

    @Test
    public void aLinkToAnotherSiteLeavesTheBindingsPageForTheBrowser() throws Exception {
        logIn("13800000906");
        BookMsgActivity binding = start(BookMsgActivity.class, new Intent().putExtra("id", "15"));
        WebView web = binding.findViewById(R.id.webview);
        // A link to another site is taken over (true) and handed on as the data of a new activity
        // intent.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.baidu.com/"));
        assertEquals("https://www.baidu.com/", shadowOf(binding).getNextStartedActivity().getDataString());
    }
}

/*
 * Drives the buy-card screen through its JavaScript bridge by reflection, as the page would, then
 * follows the order to the pay screen. The order is inserted straight into the stub goods store,
 * and its id is what the page hands to turnToPay. With Alipay chosen, the payment is expected to
 * report failure here, so the pay screen stays open and the store still shows the order unpaid.
 */
package com.renrolix.oldstreet.activity.user;

import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.goods.GoodsPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.GoodsArea;
import stubserver.Json;

/** Buying make-up sign-in cards: the page's order goes to the pay screen, and a payment Alipay does not confirm buys nothing. */
@RunWith(RobolectricTestRunner.class)
public class BuyCardActivityTest {

    @Test
    public void anUnconfirmedPaymentLeavesTheCardOrderUnpaid() throws Exception {
        String me = signIn("小朱");
        Map<String, Object> order = GoodsArea.orders(store()).insert(Json.obj("user_id", me, "item_title", "补签卡", "pay_amount", 2.0));
        BuyCardActivity screen = Robolectric.buildActivity(BuyCardActivity.class).setup().get();
        // getJavascriptInterface returns a plain Object, so the bridge methods are reached by
        // reflection under the name the page uses.
        Object bridge = shadowOf((WebView) screen.brdgeWebview).getJavascriptInterface("$App");

        bridge.getClass().getMethod("DataLoaded", int.class).invoke(bridge, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // DataLoaded with 0 is expected to set the owned-card label to that count.
        assertEquals("拥有补签卡：0", ((TextView) screen.findViewById(R.id.tv_card_count)).getText().toString());

        bridge.getClass().getMethod("turnToPay", String.class, String.class).invoke(bridge, String.valueOf(order.get("order_id")), "2");
        // The bridge call starts the pay screen, and Robolectric only records its intent, so the
        // screen is built from that intent next.
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsPayActivity.class.getName(), asked.getComponent().getClassName());
        GoodsPayActivity pay = Robolectric.buildActivity(GoodsPayActivity.class, asked).setup().get();
        tap(pay.findViewById(R.id.rl_alipay_alipay));
        tap(pay.findViewById(R.id.btn_pay));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // An unconfirmed payment must leave the stored order unpaid, not just keep the screen
        // open.
        assertFalse(GoodsArea.isPaid(store(), order.get("order_id")));
    }
}

/*
 * Drives GoodsPayActivity for an order inserted straight into the Store, and passes the amount as
 * the extras that the order screen hands on. Each attempt goes through pay, which picks a payment
 * way, presses the pay button and waits for the toast it expects. The answer set on PayTask
 * decides whether Alipay confirms the payment, and noPayment clears that answer after each test.
 */
package com.renrolix.oldstreet.activity.goods;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.closeAll;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.logIn;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.start;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stubserver.BookArea;
import stubserver.GoodsArea;
import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

/**
 * Paying an order: WeChat, which is not there, pays nothing; Alipay is asked for the order's own
 * amount, and a payment that it does not confirm leaves the order unpaid; only Alipay's answer for
 * the trade pays it.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsPayActivityTest {

    @After
    public void noPayment() {
        // Clearing the answer keeps a confirmed payment from carrying into any later test.
        PayTask.setPaid(null);
        closeAll();
    }

    @Test
    public void onlyAlipaysConfirmationPaysTheOrder() throws Exception {
        Store store = StubServer.forApp().store;
        logIn("13800000301");
        // The order belongs to the logged-in user, with pay_amount 58.0 matching the price passed
        // below.
        Map<String, Object> order = GoodsArea.orders(store).insert(Json.obj("user_id", BaseApplication.getACache().getAsString("user_id"),
                "item_title", "胡同明信片", "pay_amount", 58.0));
        Intent intent = new Intent().putExtra("orderId", ((Number) order.get("order_id")).intValue())
                .putExtra("orderPrice", "58.00").putExtra("from", "order");
        GoodsPayActivity screen = start(GoodsPayActivity.class, intent);
        // The pay button shows the amount from the orderPrice extra.
        assertEquals("确认支付： ¥ 58.00", text(screen, R.id.btn_pay));

        pay(screen, R.id.rl_alipay_wx, "请安装微信客户端");
        // With no answer set, Alipay reports a failure.
        pay(screen, R.id.rl_alipay_alipay, "支付失败");
        String orderInfo = PayTask.getLastOrderInfo();
        // The order info sent to Alipay carries the order's own amount; on failure the assertion
        // message shows the order info.
        assertTrue(orderInfo, orderInfo.contains("total_amount=58.00"));
        assertFalse(screen.isFinishing());
        assertFalse(GoodsArea.isPaid(store, order.get("order_id")));

        // An answer built from this trade's own order info is the one that confirms the payment.
        PayTask.setPaid(BookArea.alipayResult(orderInfo));
        pay(screen, R.id.rl_alipay_alipay, "支付成功");
        assertTrue(screen.isFinishing());
        assertTrue(GoodsArea.isPaid(store, order.get("order_id")));
    }

    private static void pay(GoodsPayActivity screen, int way, String toast) throws InterruptedException {
        // Cleared so that waitFor sees only the toast of this attempt.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppScreens.tap(screen.findViewById(way));
        // The chosen way is allowed to settle before the pay button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppScreens.tap(screen.findViewById(R.id.btn_pay));
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }
}

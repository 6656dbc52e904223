/*
 * Checks the rating screen against the store. The test seeds one order with a paid trade and one
 * with no trade at all, and rate() opens EvaluateActivity with the order's json extra. A short
 * comment is refused on the screen with a toast. A long comment on the unpaid order gets the
 * server's refusal and the screen stays open. On the paid order it succeeds, the screen finishes,
 * and the text is saved on the order.
 */
package com.renrolix.oldstreet.activity.goods;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.closeAll;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.logIn;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.start;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.tap;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.GoodsArea;
import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

/**
 * Rating an order: a comment of fewer than 10 characters is not sent; the buyer rates a paid
 * order, and an unpaid one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    @After
    public void close() {
        // Closes every screen opened through GoodsScreens, so no activity carries over into the
        // next test.
        closeAll();
    }

    @Test
    public void aPaidOrderIsRatedWithTenCharactersOrMore() throws Exception {
        Store store = StubServer.forApp().store;
        logIn("13800000601");
        // The logged-in user's id, cached by logIn, owns both orders.
        String userId = BaseApplication.getACache().getAsString("user_id");
        Map<String, Object> paid = GoodsArea.orders(store).insert(Json.obj("user_id", userId, "pay_amount", 58.0));
        // Paid state lives in a trade row of kind order that points at the order; the unpaid order
        // gets no such row.
        GoodsArea.trades(store).insert(Json.obj("kind", "order", "order_id", paid.get("order_id"), "user_id", userId, "paid", true));
        Map<String, Object> unpaid = GoodsArea.orders(store).insert(Json.obj("user_id", userId, "pay_amount", 12.0));

        EvaluateActivity rate = rate(unpaid.get("order_id"));
        ((EditText) rate.findViewById(R.id.mEditText)).setText("太短了");
        // tvNum counts the typed characters: 太短了 has 3.
        assertEquals("3", text(rate, R.id.tvNum));
        // Clears earlier toasts so the message read next comes from this tap.
        ShadowToast.reset();
        tap(rate, rate.findViewById(R.id.tvComment));
        // The short comment is refused on the screen itself.
        assertEquals("评论至少输入10个字", ShadowToast.getTextOfLatestToast());

        ((EditText) rate.findViewById(R.id.mEditText)).setText("明信片印得很清楚，包装也很好");
        tap(rate, rate.findViewById(R.id.tvComment));
        // The long comment passes the length check, so this refusal is the server's answer for an
        // order without a paid trade.
        waitFor(() -> "评价失败，稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rate.isFinishing());

        EvaluateActivity ratePaid = rate(paid.get("order_id"));
        ((EditText) ratePaid.findViewById(R.id.mEditText)).setText("明信片印得很清楚，包装也很好");
        tap(ratePaid, ratePaid.findViewById(R.id.tvComment));
        waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ratePaid.isFinishing());
        // The comment is written onto the paid order's own row.
        assertEquals("明信片印得很清楚，包装也很好", paid.get("rate_content"));
    }

    private static EvaluateActivity rate(Object orderId) {
        // orderId is the only field that ties the screen to a stored order; goodsSku gives the
        // screen one spec entry.
        String json = "{\"goodsName\":\"胡同明信片\",\"goodsLogo\":\"\",\"orderId\":\"" + orderId + "\","
                + "\"goodsSku\":[{\"key\":\"颜色\",\"value\":\"红\"}]}";
        return start(EvaluateActivity.class, new Intent().putExtra("json", json));
    }
}

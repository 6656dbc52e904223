/*
 * Covers the coupon sheet of a goods detail. The test seeds a free coupon kind and a second kind
 * that costs 100 points, opens the detail through GoodsActivityTest.open, and opens the sheet from
 * the detail's coupon icon. Using jump() to read each row's action text, it follows the free row
 * from 免费领取 to 已领取. It checks that a second tap starts nothing and stores nothing more, and that
 * the points row opens ExchangeActivity. Reopening the detail must still show 已领取, which can only
 * come from the store.
 */
package com.renrolix.oldstreet.activity.goods;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.closeAll;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.logIn;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.start;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.tap;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.user.ExchangeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.GoodsArea;
import stubserver.Store;
import stubserver.StubServer;

/**
 * The goods' coupons: a free one is taken once and shows taken from then on; one that costs
 * points is exchanged in the points shop.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    @After
    public void close() {
        // Closes every screen opened through GoodsScreens, so no activity carries over into the
        // next test.
        closeAll();
    }

    @Test
    public void aFreeCouponIsTakenOnceAndAPointsOneExchanged() throws Exception {
        Store store = StubServer.forApp().store;
        logIn("13800000401");
        Object shopId = GoodsArea.addShop(store, "老街小铺", 8, 0).get("shop_id");
        Map<String, Object> goods = GoodsArea.addGoods(store, shopId, "老街茶杯", 45, 10);
        // The numbers after the name match the title's 5 off 20, and the validity window is wide
        // enough that the kind is current when the test runs.
        Object free = GoodsArea.addCouponKind(store, "满20减5", 5, 20, "2020-01-01 00:00:00", "2099-01-01 00:00:00", goods.get("id")).get("id");
        // Setting exchange_integral on the returned row makes this kind cost points, and the sheet
        // shows such a row as 前去兑换.
        GoodsArea.addCouponKind(store, "积分券", 10, 30, "2020-01-01 00:00:00", "2099-01-01 00:00:00", goods.get("id"))
                .put("exchange_integral", 100);

        GoodsActivity detail = GoodsActivityTest.open(goods.get("id"), "老街茶杯");
        assertTrue(texts(detail.findViewById(R.id.llCoupon)).contains("满20减5"));
        // The rows come in the order the kinds were added: the free kind is row 0 and the points
        // kind row 1.
        ViewGroup list = coupons(detail);
        assertEquals("免费领取", jump(list, 0));
        assertEquals("前去兑换", jump(list, 1));

        tap(detail, list.getChildAt(0).findViewById(R.id.rlItem));
        // The label is polled because it changes only after the take request answers.
        waitFor(() -> "已领取".equals(jump(list, 0)));
        // Once taken, the row starts nothing when tapped again, and the store holds a single user
        // coupon of that kind.
        assertNull(tap(detail, list.getChildAt(0).findViewById(R.id.rlItem)));
        assertEquals(1, GoodsArea.userCoupons(store).where(c -> String.valueOf(free).equals(String.valueOf(c.get("kind_id")))).size());
        // The sheet's own activity is taken from the list's context, and the intent started by the
        // points row is read from that activity.
        Intent exchange = tap((android.app.Activity) list.getContext(), list.getChildAt(1).findViewById(R.id.rlItem));
        assertEquals(ExchangeActivity.class.getName(), exchange.getComponent().getClassName());

        GoodsActivity again = GoodsActivityTest.open(goods.get("id"), "老街茶杯");
        assertEquals("已领取", jump(coupons(again), 0));
    }

    /** The coupon sheet that the detail opens, loaded. */
    private static ViewGroup coupons(GoodsActivity detail) throws InterruptedException {
        // The detail's coupon icon starts the sheet, and the intent of that tap is passed to start
        // so the sheet gets the same extras.
        CouponActivity sheet = start(CouponActivity.class, tap(detail, detail.findViewById(R.id.imgCoupon)));
        ViewGroup list = sheet.findViewById(R.id.mRecyclerView);
        // Returns only once both kinds are rendered as rows.
        waitFor(() -> list.getChildCount() == 2);
        return list;
    }

    /**
     * row is a child index of the RecyclerView, so only rows that are currently laid out can be
     * read.
     */
    private static String jump(ViewGroup list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvJump)).getText().toString();
    }
}

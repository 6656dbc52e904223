/*
 * Drives the order screen for plain goods reached from the detail, with coupons and a shop seeded
 * in the Store. The amounts come back from the server, so each step waits for the expected text
 * before it goes on. An address arrives by posting on EventBus, as the address screen would send
 * it. The coupon sheet, once a coupon is picked, closes and changes the order's amount. The order
 * placed is then read back from the Store by its position after a count.
 */
package com.renrolix.oldstreet.activity.goods;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.closeAll;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.logIn;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.start;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.started;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.tap;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.text;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.model.bean.AddressResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.Map;

import stubserver.GoodsArea;
import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

/**
 * The order of plain goods: the amount is the goods' price times the quantity plus the shop's
 * express fee, less a coupon chosen among the user's coupons that apply to these goods at this
 * amount; without an address nothing is ordered; the order placed is kept at that amount, takes
 * the stock and the coupon, stays unpaid and goes to payment.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @After
    public void close() {
        closeAll();
    }

    /**
     * Every coupon kind below gets the same FROM and TO, so the kinds differ only in discount,
     * threshold and goods.
     */
    private static final String FROM = "2020-01-01 00:00:00";
    private static final String TO = "2099-01-01 00:00:00";

    @Test
    public void totalWithCouponAndExpressFeeIsWhatTheOrderKeeps() throws Exception {
        Store store = StubServer.forApp().store;
        logIn("13800000201");
        String userId = BaseApplication.getACache().getAsString("user_id");
        // The 8 is the express fee that shows as ¥8.00 below.
        Object shopId = GoodsArea.addShop(store, "老街小铺", 8, 100).get("shop_id");
        Map<String, Object> goods = GoodsArea.addGoods(store, shopId, "胡同明信片", 30, 10);
        Object other = GoodsArea.addGoods(store, shopId, "老街画册", 88, 5).get("id");
        // 10 off from 50, only for these goods.
        Object fits = GoodsArea.addCouponKind(store, "满50减10", 10, 50, FROM, TO, goods.get("id")).get("id");
        // 50 off from 200, for any goods.
        Object tooDear = GoodsArea.addCouponKind(store, "满200减50", 50, 200, FROM, TO).get("id");
        // 20 off, only for the other goods.
        Object elsewhere = GoodsArea.addCouponKind(store, "画册券", 20, 0, FROM, TO, other).get("id");
        Map<String, Object> coupon = GoodsArea.userCoupons(store).insert(Json.obj("user_id", userId, "kind_id", fits));
        GoodsArea.userCoupons(store).insert(Json.obj("user_id", userId, "kind_id", tooDear));
        GoodsArea.userCoupons(store).insert(Json.obj("user_id", userId, "kind_id", elsewhere));

        GoodsActivity detail = GoodsActivityTest.open(goods.get("id"), "胡同明信片");
        OrderActivity order = start(OrderActivity.class, tap(detail, detail.findViewById(R.id.tvGo)));
        // 30 × 1 + 8 = 38.00, with no coupon yet.
        waitFor(() -> "38.00".equals(text(order, R.id.tvPayAmount)));

        int ordersBefore = GoodsArea.orders(store).size();
        ShadowToast.reset();
        // Without an address the tap starts nothing and adds no order.
        assertNull(tap(order, order.findViewById(R.id.llOrder)));
        assertEquals("请添加收获地址", ShadowToast.getTextOfLatestToast());
        assertEquals(ordersBefore, GoodsArea.orders(store).size());

        AddressResponse.AddressBean.AddressDetail address = new AddressResponse.AddressBean.AddressDetail();
        address.name = "李雷";
        address.gender = "男";
        address.mobile = "13800000201";
        address.province = "北京市";
        address.province_id = "110000";
        address.city_id = "110100";
        address.area_id = "110101";
        address.detail = "南锣鼓巷1号";
        // The address recalculates the amount; its answer must be in before the quantity changes.
        ((TextView) order.findViewById(R.id.tvPayAmount)).setText("");
        EventBus.getDefault().post(address, "get_order_address");
        // The address reaches the screen at once on the post, so the name can be read right away.
        assertEquals("李雷先生", text(order, R.id.tvUserName));
        waitFor(() -> "38.00".equals(text(order, R.id.tvPayAmount)));

        tap(order, order.findViewById(R.id.tvNumAdd));
        // Quantity 2: 30 × 2 + 8 = 68.00.
        waitFor(() -> "68.00".equals(text(order, R.id.tvPayAmount)));
        assertEquals("¥60.00", text(order, R.id.tvAllTotalAmount));
        assertEquals("¥8.00", text(order, R.id.tvExpressFee));

        Intent choose = tap(order, order.findViewById(R.id.tvToCoupon));
        OrderCouponActivity coupons = start(OrderCouponActivity.class, choose);
        ViewGroup list = coupons.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.isShown() && list.getChildCount() > 0);
        // Only the goods' own coupon fits 60.00: the 200 threshold is not met, and the book coupon
        // is for other goods.
        assertEquals(1, list.getChildCount());
        assertTrue(texts(list).contains("满50元可用"));
        tap(coupons, list.getChildAt(0).findViewById(R.id.rlItem));
        // Picking a coupon closes the sheet.
        assertTrue(coupons.isFinishing());

        // 68.00 − 10.00 = 58.00.
        waitFor(() -> "58.00".equals(text(order, R.id.tvPayAmount)));
        assertEquals("满50减10", text(order, R.id.tvToCoupon));
        assertEquals("-¥10.00", text(order, R.id.tvCouponPrice));

        AppScreens.tap(order.findViewById(R.id.llOrder));
        Intent payment = started(order);
        Map<String, Object> kept = GoodsArea.orders(store).all().get(ordersBefore);
        assertEquals(GoodsPayActivity.class.getName(), payment.getComponent().getClassName());
        // Payment gets the id of the order kept and the same 58.00 amount.
        assertEquals(((Number) kept.get("order_id")).intValue(), payment.getIntExtra("orderId", 0));
        assertEquals("58.00", payment.getStringExtra("orderPrice"));
        assertEquals(58.0, kept.get("pay_amount"));
        assertEquals(2L, kept.get("quantity"));
        // The coupon is taken by this order.
        assertEquals(kept.get("order_id"), coupon.get("order_id"));
        // The stock falls from 10 to 8 by the quantity ordered.
        assertEquals(8, goods.get("stock"));
        assertFalse(GoodsArea.isPaid(store, kept.get("order_id")));
        // A kind for all goods would stand in every later goods' coupon sheet.
        GoodsArea.couponKinds(store).remove(tooDear);
    }

    @Test
    public void theCouponEntryWaitsForAnAmount() throws Exception {
        Store store = StubServer.forApp().store;
        logIn("13800000202");
        Object shopId = GoodsArea.addShop(store, "老街小铺", 8, 100).get("shop_id");
        Map<String, Object> goods = GoodsArea.addGoods(store, shopId, "胡同书签", 5, 10);

        GoodsActivity detail = GoodsActivityTest.open(goods.get("id"), "胡同书签");
        OrderActivity order = start(OrderActivity.class, tap(detail, detail.findViewById(R.id.tvGo)));
        // 5 + 8 = 13.00 for one item.
        waitFor(() -> "13.00".equals(text(order, R.id.tvPayAmount)));
        // A quantity of 0 has no amount: the coupon entry has none to hand on.
        AppScreens.enter(order.findViewById(R.id.tvNum), "0");
        // With quantity 0 the coupon entry starts no sheet, and the order screen stays open.
        assertNull(tap(order, order.findViewById(R.id.tvToCoupon)));
        assertFalse(order.isFinishing());
    }
}

/*
 * Checks the customization order screen opened with the upload's extras. Two addresses are saved
 * through the app's own address call, the second as the default. The screen must show that default
 * address and an amount of price times quantity plus the express fee, and the amount must follow a
 * quantity change. Placing the order starts GoodsPayActivity, and the stored order is checked for
 * quantity, amount, pictures, receiver, reduced stock and unpaid state.
 */
package com.renrolix.oldstreet.activity.goods;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.closeAll;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.logIn;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.start;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.started;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.tap;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.GoodsArea;
import stubserver.Store;
import stubserver.StubServer;

/**
 * The order of a customization, as its picture upload opens it: the user's default address is
 * shown, the amount follows the quantity, and the order placed keeps the pictures, the address
 * and the amount, unpaid, and goes to payment.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomizedOrderActivityTest {

    @After
    public void close() {
        // Closes every screen opened through GoodsScreens, so no activity carries over into the
        // next test.
        closeAll();
    }

    @Test
    public void theCustomizationIsOrderedWithItsPicturesAtTheDefaultAddress() throws Exception {
        Store store = StubServer.forApp().store;
        logIn("13800000901");
        // The 8 here matches the ¥8.00 express fee asserted below.
        Object shopId = GoodsArea.addShop(store, "老街定制", 8, 0).get("shop_id");
        Map<String, Object> goods = GoodsArea.addGoods(store, shopId, "胡同台历", 30, 10);
        // 李梅 is saved with isdefault 1 after 王五 with 0, so the address shown must be picked by the
        // flag and not by being first.
        for (String[] who : new String[][]{{"王五", "0"}, {"李梅", "1"}}) {
            AppScreens.call(java.util.Collections.emptyList(), "method", "duoshu.user.address.save", "name", who[0], "mobile", "13900000000",
                    "gender", "2", "province", "北京", "city", "北京市", "area", "东城区", "provinceid", "1",
                    "detail", "南锣鼓巷1号", "isdefault", who[1]);
        }

        String images = "[{\"url\":\"http://x/1.jpg\"},{\"url\":\"http://x/2.jpg\"}]";
        // goodsNum 2 at price 30 gives 60.00, and the 8.00 express fee brings it to the 68.00
        // awaited below.
        Intent fromUpload = new Intent().putExtra("image", images).putExtra("mGoodsBean",
                "{\"type\":4,\"goodsNum\":2,\"goodsId\":\"" + goods.get("id") + "\",\"goodsName\":\"胡同台历\",\"goodsPrice\":\"30\",\"stock\":10}");
        CustomizedOrderActivity order = start(CustomizedOrderActivity.class, fromUpload);
        waitFor(() -> "68.00".equals(text(order, R.id.tvPayAmount)));
        // The default receiver, saved with gender 2, is shown with 女士 after the name.
        assertEquals("李梅女士", text(order, R.id.tvUserName));
        assertEquals("北京北京市东城区南锣鼓巷1号", text(order, R.id.tvUserAddress));
        assertEquals("¥8.00", text(order, R.id.tvExpressFee));

        tap(order, order.findViewById(R.id.tvNumAdd));
        // One more piece gives 3 × 30 + 8 = 98.00.
        waitFor(() -> "98.00".equals(text(order, R.id.tvPayAmount)));

        AppScreens.tap(order.findViewById(R.id.llOrder));
        Intent payment = started(order);
        assertEquals(GoodsPayActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("98.00", payment.getStringExtra("orderPrice"));
        Map<String, Object> kept = GoodsArea.orders(store).get(payment.getIntExtra("orderId", 0));
        // The stored quantity is a long, so it is compared with 3L.
        assertEquals(3L, kept.get("quantity"));
        assertEquals(98.0, kept.get("pay_amount"));
        assertEquals(images, kept.get("ext"));
        assertEquals("李梅", kept.get("real_name"));
        // Stock falls from 10 by the 3 ordered; the test reads it on the goods row it holds.
        assertEquals(7, goods.get("stock"));
        // Placing the order records no payment.
        assertFalse(GoodsArea.isPaid(store, kept.get("order_id")));
    }
}

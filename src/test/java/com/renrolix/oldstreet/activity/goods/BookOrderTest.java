/*
 * Checks the memory-book print order screen end to end. The test seeds a shop, a print goods with
 * basic_page 20 and page_price 1.5, and a commodity_details row, then starts OrderActivity with
 * the book's extras. It reads the page count, the computed amount and the extra-detail rows, and
 * follows the split notice. It then posts an address on the EventBus, places the order, and checks
 * the stored order row.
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
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.BookMinuteActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.model.bean.AddressResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;

import java.util.Map;

import stubserver.GoodsArea;
import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

/**
 * The print order of a memory book, as its preview's order button opens it: the book's pages
 * beyond the goods' basic pages are charged by the page, a book longer than a volume is told it
 * will be split, and the order placed is for the book's pages at the chosen address, with the
 * book put on it.
 */
@RunWith(RobolectricTestRunner.class)
public class BookOrderTest {

    @After
    public void close() {
        // Closes every screen opened through GoodsScreens, so no activity carries over into the
        // next test.
        closeAll();
    }

    @Test
    public void theBookIsOrderedByItsPages() throws Exception {
        Store store = StubServer.forApp().store;
        logIn("13800000701");
        // The shop and goods are written straight into the store that the app's server calls read,
        // so the screen sees them without any UI setup.
        Object shopId = GoodsArea.addShop(store, "老街印刷", 0, 0).get("shop_id");
        Map<String, Object> print = GoodsArea.addGoods(store, shopId, "印象书", 50, 100);
        // These two fields set the per-page charge. With 30 pages and 20 basic pages, the 10 extra
        // pages at 1.5 each add 15.00 to the price of 50, giving the 65.00 asserted below.
        print.put("basic_page", 20);
        print.put("page_price", 1.5);
        // A detail row of type 15; its title 精装 is expected to appear in the book's extra-detail
        // list together with the amount.
        store.table("commodity_details", "id").insert(Json.obj("type_id", "15", "title", "精装", "description", "硬壳封面"));

        // tvGoType 3 puts the screen in its book mode, which shows llJYS. MaxPage 24 is below the
        // book's 30 pages, and that is what makes the split notice lead to BookMinuteActivity.
        Intent preview = new Intent().putExtra("tvGoType", 3).putExtra("bookPageNum", 30).putExtra("MaxPage", 24)
                .putExtra("bookName", "胡同记忆").putExtra("bookUser", "Li Lei").putExtra("bookImg", "").putExtra("bookId", "9")
                .putExtra("mGoodsBean", "{\"goodsId\":\"" + print.get("id") + "\",\"goodsSkuId\":\"\",\"goodsType\":\"尺寸A5\",\"stock\":100}");
        OrderActivity order = start(OrderActivity.class, preview);
        assertEquals(View.VISIBLE, order.findViewById(R.id.llJYS).getVisibility());
        assertEquals("页数：30页", text(order, R.id.tvBookPageNum));
        // The amount is polled because it is filled in only after the goods' answer arrives.
        waitFor(() -> "65.00".equals(text(order, R.id.tvPayAmount)));
        assertEquals("¥65.00", text(order, R.id.tvBookAmount));
        waitFor(() -> texts(order.findViewById(R.id.llAddBookMsgView)).contains("精装"));
        assertTrue(texts(order.findViewById(R.id.llAddBookMsgView)).contains("¥65.00"));
        // tap returns the intent that the tap started.
        Intent split = tap(order, order.findViewById(R.id.llPageMax));
        assertEquals(BookMinuteActivity.class.getName(), split.getComponent().getClassName());

        AddressResponse.AddressBean.AddressDetail address = new AddressResponse.AddressBean.AddressDetail();
        address.id = 7;
        address.name = "李雷";
        address.province_id = "110000";
        // The address is delivered under the tag get_order_address; its id 7 is what ends up as
        // the order's address_id.
        EventBus.getDefault().post(address, "get_order_address");
        AppScreens.tap(order.findViewById(R.id.llOrder));
        Intent payment = started(order);
        assertEquals(GoodsPayActivity.class.getName(), payment.getComponent().getClassName());
        // The orderId extra of the payment intent is the key of the stored order row.
        Map<String, Object> kept = GoodsArea.orders(store).get(payment.getIntExtra("orderId", 0));
        assertEquals("7", kept.get("address_id"));
        assertEquals("30", kept.get("page_num"));
        assertEquals(65.0, kept.get("pay_amount"));
        // book_ids is polled rather than asserted at once, so it may be written after the payment
        // screen has started.
        waitFor(() -> "9".equals(kept.get("book_ids")));
    }
}

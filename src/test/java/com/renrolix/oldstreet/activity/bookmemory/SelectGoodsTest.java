/*
 * Checks which goods the print-goods screen lists for a 30-page book, then follows a tapped row to
 * the goods page. The first test adds a shop and three goods items to the shared stub store with
 * different page ranges. The second test uses only the goods the store already holds. The ids of
 * added goods are kept in added so the after-test hook can take them off the store. Rows are found
 * by their text, since the shared store may hold other goods in any order.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.layOut;
import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.waitFor;
import static com.renrolix.oldstreet.activity.bookmemory.MemoryScreens.store;
import static com.renrolix.oldstreet.activity.bookmemory.MemoryScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.goods.GoodsActivity;
import com.renrolix.oldstreet.base.AppScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.GoodsArea;

/** Printing a photo book of 30 pages offers the goods that print books of that many pages (the shop's own, or added). */
@RunWith(RobolectricTestRunner.class)
public class SelectGoodsTest {

    /** The goods added, taken off the store (which the tests share) after the test. */
    private final List<Object> added = new ArrayList<>();

    @After
    public void close() {
        AppScreens.closeAll();
        // Removing the added goods after each test keeps them out of other tests' lists.
        added.forEach(GoodsArea.items(store())::remove);
    }

    /**
     * Adds an item through GoodsArea.addGoods, records its id for removal, then sets basic_page
     * and max_page on the map the add returned.
     */
    private Map<String, Object> goods(Object shop, String title, int basicPages, int maxPages) {
        Map<String, Object> item = GoodsArea.addGoods(store(), shop, title, 50, 100);
        added.add(item.get("id"));
        item.put("basic_page", basicPages);
        item.put("max_page", maxPages);
        return item;
    }

    @Test
    public void theGoodsThatPrintABookOfItsPagesAreOffered() throws Exception {
        MemoryScreens.logIn("13900000831");
        Object shop = GoodsArea.addShop(store(), "老街印刷", 0, 0).get("shop_id");
        // For a 30-page book, basic 20 with max 0 is offered. Basic 10 with max 24 is not offered,
        // since 30 exceeds 24. Basic 0 with max 0 is not offered either.
        Map<String, Object> print = goods(shop, "精装纪念册", 20, 0);
        goods(shop, "薄册子", 10, 24);
        goods(shop, "搪瓷杯", 0, 0);

        SelectGoodsActivity select = AppScreens.open(SelectGoodsActivity.class,
                new Intent().putExtra("bookid", "5").putExtra("bookpages", 30));
        RecyclerView list = (RecyclerView) select.findViewById(R.id.recyclerview);
        // Other tests' goods may be in the shared store too.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layOut(list);
        // 50.00 is how the list shows the item's price of 50.
        assertTrue(texts(list).containsAll(Arrays.asList("精装纪念册", "50.00")));
        assertFalse(texts(list).contains("薄册子") || texts(list).contains("搪瓷杯"));

        int row = 0;
        // Rows are scanned by text because other goods may come first in the list.
        while (!texts(list.getChildAt(row)).contains("精装纪念册")) {
            row++;
        }
        AppScreens.tap(list.getChildAt(row).findViewById(R.id.llGoodsListItem));
        Intent goods = shadowOf(select).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        // goodsId is carried in the extras as a string.
        assertEquals(String.valueOf(print.get("id")), goods.getExtras().getString("goodsId"));
    }

    @Test
    public void theGoodsThatTheShopStartsWithPrintTheBook() throws Exception {
        MemoryScreens.logIn("13900000832");
        // This test adds no goods, so 印象书·精装 must already be among the store's goods.
        SelectGoodsActivity select = AppScreens.open(SelectGoodsActivity.class,
                new Intent().putExtra("bookid", "5").putExtra("bookpages", 30));
        RecyclerView list = (RecyclerView) select.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layOut(list);
        int row = 0;
        while (!texts(list.getChildAt(row)).contains("印象书·精装")) {
            row++;
        }
        AppScreens.tap(list.getChildAt(row).findViewById(R.id.llGoodsListItem));
        GoodsActivity goods = AppScreens.open(GoodsActivity.class, shadowOf(select).getNextStartedActivity());
        TextView title = (TextView) goods.findViewById(R.id.tvName);
        waitFor(() -> "印象书·精装".equals(title.getText().toString()));
        assertEquals("开始打印", ((TextView) goods.findViewById(R.id.tvGo)).getText().toString());
        // The goods page states the book terms: 20 basic pages, 1.5 per extra page, and at most
        // 100 pages.
        assertEquals("基础20页，超出部分1.5元/页，最多100页", ((TextView) goods.findViewById(R.id.tvExtend)).getText().toString());
    }
}

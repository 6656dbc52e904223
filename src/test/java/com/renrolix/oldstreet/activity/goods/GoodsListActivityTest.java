package com.renrolix.oldstreet.activity.goods;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.closeAll;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.start;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.tap;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.renrolix.oldstreet.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import stubserver.GoodsArea;
import stubserver.Store;
import stubserver.StubServer;

/**
 * The shop's list: a tab for all goods and one a category that the stand-in holds, each page
 * showing that category's goods; a goods opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void listsTheGoodsOfEachCategory() throws Exception {
        Store store = StubServer.forApp().store;
        Object shopId = GoodsArea.addShop(store, "老街小铺", 10, 0).get("shop_id");
        Object cards = GoodsArea.addCategory(store, "明信片").get("id");
        Object books = GoodsArea.addCategory(store, "画册").get("id");
        Map<String, Object> card = GoodsArea.addGoods(store, shopId, "胡同明信片", 12.5, 30, cards);
        GoodsArea.addGoods(store, shopId, "老街画册", 88, 5, books);

        // The tabs: all goods, the categories that the shop starts with, then these two.
        int cardsTab = GoodsArea.categories(store).size() - 1;
        GoodsListActivity screen = start(GoodsListActivity.class, null);
        TabLayout tabs = screen.findViewById(R.id.tl_tab);
        waitFor(() -> tabs.getTabCount() == cardsTab + 2);
        assertEquals("所有商品", tabs.getTabAt(0).getText());
        assertEquals("明信片", tabs.getTabAt(cardsTab).getText());
        View all = screen.findViewById(R.id.vp_view);
        // The first page of all goods: the shop's own, of its two categories, come first (other tests' goods may fill the rest).
        waitFor(() -> texts(all).contains("老街书签") && texts(all).contains("印象书·精装"));
        assertTrue(texts(all).contains("12.00"));

        tabs.getTabAt(cardsTab).select();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View cardsPage = ReflectionHelpers.<List<Fragment>>getField(screen, "fragmentList").get(cardsTab).getView();
        waitFor(() -> texts(cardsPage).contains("胡同明信片"));
        assertFalse(texts(cardsPage).contains("老街画册"));

        View item = ((ViewGroup) cardsPage.findViewById(R.id.mRecyclerView)).getChildAt(0);
        Intent detail = tap(screen, item.findViewById(R.id.llGoodsListItem));
        assertEquals(GoodsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(card.get("id")), detail.getStringExtra("goodsId"));
    }
}

/*
 * Drives the goods detail and the SKU picker under Robolectric against rows that each test adds
 * straight to the server's Store. Each test opens a detail through open, taps views through
 * GoodsScreens, and reads the intent that each tap starts. The order bean travels as JSON in the
 * mGoodsBean extra, so the tests decode it with Gson. Because the Store outlives a single test,
 * each test makes its own user and goods, and it finds new orders by their position after a count
 * taken beforehand. close tears down every screen a test started.
 */
package com.renrolix.oldstreet.activity.goods;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.closeAll;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.find;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.logIn;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.start;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.started;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.tap;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.login.LoginActivity;
import com.renrolix.oldstreet.activity.photo.PictureChooseActivity;
import com.renrolix.oldstreet.activity.photo.PictureConfirmActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.model.goods.GoodsToOrderBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.GoodsArea;
import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

/**
 * The goods detail's buy button: refused to a visitor and for goods out of stock; plain goods go
 * straight to the order; goods with specs go to the SKU picker, where only a full choice of an SKU
 * in stock orders that SKU at its price; the shop's photo prints order the phone's pictures chosen,
 * each at the price of the size picked.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {

    /**
     * Runs after each test so that no screen from this test is still registered when the next test
     * starts.
     */
    @After
    public void close() {
        closeAll();
    }

    /** The detail of the goods, loaded. */
    static GoodsActivity open(Object goodsId, String title) throws InterruptedException {
        // The detail reads the id as a string extra, so a numeric id from the Store is turned into
        // text first.
        Intent intent = new Intent().putExtra("goodsId", String.valueOf(goodsId));
        GoodsActivity screen = start(GoodsActivity.class, intent);
        // The name shown is the sign that the detail request has answered; until then the buy
        // button holds no goods.
        waitFor(() -> title.equals(text(screen, R.id.tvName)));
        // Running the main looper on for a second lets any work posted or delayed after the name
        // is set finish before the caller reads or taps the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    @Test
    public void buyingNeedsLoginStockAndAFullChoiceOfSpecs() throws Exception {
        Store store = StubServer.forApp().store;
        // The shop_id returned links the goods below to this shop, whose name comes back in the
        // order bean.
        Object shopId = GoodsArea.addShop(store, "老街小铺", 10, 0).get("shop_id");
        // The arguments are shop, name, price and stock: the price 12.5 shows as 12.50, and the
        // stock 30 comes back as the bean's stock.
        Map<String, Object> plain = GoodsArea.addGoods(store, shopId, "胡同明信片", 12.5, 30);
        // A stock of 0 makes the goods out of stock.
        Map<String, Object> soldOut = GoodsArea.addGoods(store, shopId, "绝版画册", 88, 0);
        Map<String, Object> shirt = GoodsArea.addGoods(store, shopId, "老街T恤", 20, 3);
        // The picker shows the two ends of this range as its low and high prices.
        shirt.put("price_range", "20.00-22.00");
        // Two spec groups: colour, with value ids 1 and 2, and size, with the single id 3.
        shirt.put("specs", Json.array(
                Json.obj("name", "颜色", "values", Json.list("value", Json.array(
                        Json.obj("id", "1", "value", "红"), Json.obj("id", "2", "value", "蓝")))),
                Json.obj("name", "尺码", "values", Json.list("value", Json.array(Json.obj("id", "3", "value", "S"))))));
        // SKU 11 is ids 1 and 3 at 20.00 with 3 in stock; SKU 12 is ids 2 and 3 at 22.00 with
        // none. So only red with S can be ordered.
        shirt.put("skus", Json.array(
                Json.obj("id", "11", "price", "20.00", "stock", 3, "images", "", "spec_ids", Json.list("spec_id", Json.array("1", "3"))),
                Json.obj("id", "12", "price", "22.00", "stock", 0, "images", "", "spec_ids", Json.list("spec_id", Json.array("2", "3")))));

        // With the login flag gone from the app cache there is no logged-in user, so the first tap
        // meets the visitor case.
        BaseApplication.getACache().remove("loginFlag");
        GoodsActivity screen = open(plain.get("id"), "胡同明信片");
        assertEquals("12.50", text(screen, R.id.tvPrice));
        // Cleared so that the toast read below can only come from this tap.
        ShadowToast.reset();
        // A visitor's tap starts the login screen instead of the order.
        assertEquals(LoginActivity.class.getName(), tap(screen, screen.findViewById(R.id.tvGo)).getComponent().getClassName());
        assertEquals("请先登录您的账号", ShadowToast.getTextOfLatestToast());

        // Signs in a new user; the same detail is tapped again without being reopened.
        logIn("13800000101");
        Intent order = tap(screen, screen.findViewById(R.id.tvGo));
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        // The -1 default makes the check fail if the extra is missing; plain goods carry 0.
        assertEquals(0, order.getIntExtra("tvGoType", -1));
        // The bean comes as a JSON string, so its fields are checked after Gson reads it back.
        GoodsToOrderBean bean = new Gson().fromJson(order.getStringExtra("mGoodsBean"), GoodsToOrderBean.class);
        assertEquals(String.valueOf(plain.get("id")), bean.goodsId);
        assertEquals(30, bean.stock);
        assertEquals("老街小铺", bean.shopName);

        GoodsActivity none = open(soldOut.get("id"), "绝版画册");
        // Goods with a stock of 0 change the button's label, and a tap on it starts no screen, so
        // tap returns null.
        assertEquals("无货", text(none, R.id.tvGo));
        assertNull(tap(none, none.findViewById(R.id.tvGo)));

        GoodsActivity specs = open(shirt.get("id"), "老街T恤");
        // Goods with specs go to the SKU picker rather than straight to the order.
        Intent pick = tap(specs, specs.findViewById(R.id.tvGo));
        assertEquals(SkuActivity.class.getName(), pick.getComponent().getClassName());
        // Robolectric only records a started intent, so the picker is started by hand from it.
        SkuActivity sku = start(SkuActivity.class, pick);
        // 20.00 and 22.00 are the two ends of price_range.
        assertEquals("20.00", text(sku, R.id.tvPrice));
        assertEquals("22.00", text(sku, R.id.tvPrice1));
        // One spec only, then an SKU that is sold out: nothing to order.
        tap(sku, find(sku.findViewById(R.id.llSku), "S"));
        // A size alone completes no SKU, so ordering starts nothing.
        assertNull(tap(sku, sku.findViewById(R.id.tvGo)));
        // Blue with S matches SKU 12, whose stock of 0 turns the button to the out-of-stock label.
        tap(sku, find(sku.findViewById(R.id.llSku), "蓝"));
        assertEquals("无货", text(sku, R.id.tvGo));
        assertNull(tap(sku, sku.findViewById(R.id.tvGo)));

        // Red replaces blue in the colour group; red with S matches SKU 11.
        tap(sku, find(sku.findViewById(R.id.llSku), "红"));
        // The screen joins the choice with a full-width slash, while the bean below keeps an ASCII
        // one.
        assertEquals("型号：红／S", text(sku, R.id.tvMsg));
        assertEquals("20.00", text(sku, R.id.tvPrice2));
        Intent skuOrder = tap(sku, sku.findViewById(R.id.tvGo));
        assertEquals(OrderActivity.class.getName(), skuOrder.getComponent().getClassName());
        GoodsToOrderBean skuBean = new Gson().fromJson(skuOrder.getStringExtra("mGoodsBean"), GoodsToOrderBean.class);
        // The bean carries the chosen SKU's id, its price and its stock of 3, not the goods' own.
        assertEquals("11", skuBean.goodsSkuId);
        assertEquals("红/S", skuBean.goodsType);
        assertEquals("20.00", skuBean.goodsPrice);
        assertEquals(3, skuBean.stock);
    }

    @Test
    public void thePhonesPicturesChosenArePrintedAtThePriceOfTheSizePicked() throws Exception {
        Store store = StubServer.forApp().store;
        // The order screen needs an address, so this user saves one through the app's own call
        // before ordering.
        logIn("13800000102");
        AppScreens.call(Collections.emptyList(), "method", "duoshu.user.address.save", "name", "李雷",
                "mobile", "13800000102", "province", "北京市", "provinceid", "110000", "detail", "南锣鼓巷1号");
        // Two pictures on the phone give two prints.
        AppScreens.phoneHas(AppScreens.photo(4, 3, Color.TRANSPARENT), AppScreens.photo(4, 3, Color.TRANSPARENT));
        // Without this permission the chooser cannot read the phone's pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The prints goods is found in the Store by its title rather than added by the test.
        Object prints = GoodsArea.items(store).first("item_title", "老街照片冲印").get("id");

        GoodsActivity detail = open(prints, "老街照片冲印");
        // The prints goods shows its own label on the buy button.
        assertEquals("开始打印", text(detail, R.id.tvGo));
        SkuActivity sku = start(SkuActivity.class, tap(detail, detail.findViewById(R.id.tvGo)));
        tap(sku, find(sku.findViewById(R.id.llSku), "8寸"));
        // The 8寸 size costs 3.00 per print.
        assertEquals("3.00", text(sku, R.id.tvPrice2));
        PictureChooseActivity choose = start(PictureChooseActivity.class, tap(sku, sku.findViewById(R.id.tvGo)));
        RecyclerView grid = choose.findViewById(R.id.picture_recycler);
        // The grid fills only after the pictures are read, so the test waits for both of them.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // The grid is laid out so that it has child views to tap.
        AppScreens.layOut(grid);
        tap(choose, grid.getChildAt(0));
        tap(choose, grid.getChildAt(1));
        PictureConfirmActivity confirm = start(PictureConfirmActivity.class,
                tap(choose, choose.findViewById(R.id.photo_tv_confirm)));
        // The order screen starts only after this tap has finished its work, so started waits for
        // it instead of reading it at once.
        AppScreens.tap(confirm.findViewById(R.id.photo_tv_confirm));
        OrderActivity order = start(OrderActivity.class, started(confirm));
        // Two pictures at 3.00 each give ¥6.00.
        waitFor(() -> "¥6.00".equals(text(order, R.id.tvAllTotalAmount)));

        // The new order is the one kept at this index.
        int ordersBefore = GoodsArea.orders(store).size();
        AppScreens.tap(order.findViewById(R.id.llOrder));
        assertEquals(GoodsPayActivity.class.getName(), started(order).getComponent().getClassName());
        Map<String, Object> kept = GoodsArea.orders(store).all().get(ordersBefore);
        assertEquals(String.valueOf(prints), String.valueOf(kept.get("item_id")));
        // The order keeps the SKU of the size picked.
        assertEquals("2", kept.get("sku_id"));
        // The quantity is the number of pictures chosen, and 2 × 3.00 gives the total of 6.0.
        assertEquals(2L, kept.get("quantity"));
        assertEquals(6.0, kept.get("total_amount"));
        // ext keeps one entry for each picture chosen.
        assertEquals(2, new Gson().fromJson((String) kept.get("ext"), List.class).size());
    }

    @Test
    public void goodsWithoutAGalleryCanBeBought() throws Exception {
        Store store = StubServer.forApp().store;
        logIn("13800000103");
        Object shopId = GoodsArea.addShop(store, "老街小铺", 10, 0).get("shop_id");
        Map<String, Object> goods = GoodsArea.addGoods(store, shopId, "胡同门牌", 15, 5);
        // Without pictures the goods have no gallery; the buy button must still reach the order.
        goods.remove("pictures");

        GoodsActivity screen = open(goods.get("id"), "胡同门牌");
        assertEquals(OrderActivity.class.getName(), tap(screen, screen.findViewById(R.id.tvGo)).getComponent().getClassName());
    }

    @Test
    public void theSpecsChosenOrderTheirOwnSku() throws Exception {
        Store store = StubServer.forApp().store;
        logIn("13800000104");
        Object shopId = GoodsArea.addShop(store, "老街小铺", 10, 0).get("shop_id");
        Map<String, Object> cup = GoodsArea.addGoods(store, shopId, "老街茶杯", 20, 6);
        cup.put("price_range", "20.00-25.00");
        // The value ids are picked so that, strung together, both pairs read 123: 1 with 23, and
        // 12 with 3.
        cup.put("specs", Json.array(
                Json.obj("name", "颜色", "values", Json.list("value", Json.array(
                        Json.obj("id", "1", "value", "白"), Json.obj("id", "12", "value", "青")))),
                Json.obj("name", "容量", "values", Json.list("value", Json.array(
                        Json.obj("id", "23", "value", "大"), Json.obj("id", "3", "value", "小"))))));
        // SKU 21 is white with large at 20.00, and SKU 22 is teal with small at 25.00; only
        // matching the ids one by one tells them apart.
        cup.put("skus", Json.array(
                Json.obj("id", "21", "price", "20.00", "stock", 3, "images", "", "spec_ids", Json.list("spec_id", Json.array("1", "23"))),
                Json.obj("id", "22", "price", "25.00", "stock", 3, "images", "", "spec_ids", Json.list("spec_id", Json.array("12", "3")))));

        GoodsActivity screen = open(cup.get("id"), "老街茶杯");
        SkuActivity sku = start(SkuActivity.class, tap(screen, screen.findViewById(R.id.tvGo)));
        tap(sku, find(sku.findViewById(R.id.llSku), "青"));
        tap(sku, find(sku.findViewById(R.id.llSku), "小"));
        // Teal with small matches SKU 22, so its price of 25.00 shows.
        assertEquals("25.00", text(sku, R.id.tvPrice2));
        Intent order = tap(sku, sku.findViewById(R.id.tvGo));
        assertEquals("22", new Gson().fromJson(order.getStringExtra("mGoodsBean"), GoodsToOrderBean.class).goodsSkuId);
    }
}

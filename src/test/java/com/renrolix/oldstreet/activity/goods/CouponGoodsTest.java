/*
 * Follows the H5 coupon page's bridge call into the list of goods that a coupon kind applies to.
 * The test seeds two goods in one shop and a coupon kind tied to only one of them. It calls
 * JSInterface1 on a bare activity, starts the activity that call requested, and checks that the
 * grid lists the tied goods with its price and leaves the other out.
 */
package com.renrolix.oldstreet.activity.goods;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.closeAll;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.logIn;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.start;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.texts;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.JSInterface1;
import com.renrolix.oldstreet.activity.user.ListOfGoodsApplicableToCouponsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.GoodsArea;
import stubserver.Store;
import stubserver.StubServer;

/** A coupon of the H5 coupon page lists the goods it applies to. */
@RunWith(RobolectricTestRunner.class)
public class CouponGoodsTest {

    @After
    public void close() {
        // Closes every screen opened through GoodsScreens, so no activity carries over into the
        // next test.
        closeAll();
    }

    @Test
    public void aCouponListsTheGoodsItAppliesTo() throws Exception {
        Store store = StubServer.forApp().store;
        logIn("13800000402");
        Object shopId = GoodsArea.addShop(store, "老街小铺", 8, 0).get("shop_id");
        Map<String, Object> cup = GoodsArea.addGoods(store, shopId, "老街瓷碗", 45, 10);
        GoodsArea.addGoods(store, shopId, "老街竹扇", 30, 10);
        // The kind is tied only to the bowl's id, so the fan in the same shop must not be listed.
        Object kind = GoodsArea.addCouponKind(store, "满40减5", 5, 40, "2020-01-01 00:00:00", "2099-01-01 00:00:00", cup.get("id")).get("id");

        // The H5 coupon page calls the JS bridge with the coupon's id.
        Activity page = start(Activity.class, new Intent());
        // The bridge starts the list activity from page, so the intent to use is read back from
        // page's shadow.
        new JSInterface1(page).turnToListOfGoodsApplicableToCoupons(String.valueOf(kind));
        Intent started = shadowOf(page).getNextStartedActivity();
        ListOfGoodsApplicableToCouponsActivity list = start(ListOfGoodsApplicableToCouponsActivity.class, started);
        RecyclerView grid = list.findViewById(R.id.href_recy);
        // One item in the adapter means the list's request has answered.
        waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getItemCount() == 1);
        // Measured at full width and up to 3000 px high so that every row is laid out and its text
        // views hold their bound values, which texts then reads.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        waitFor(() -> texts(grid).contains("老街瓷碗") && texts(grid).contains("45.00"));
        assertFalse(texts(grid).contains("老街竹扇"));
    }
}

/*
 * Tests the delivery-address list against the stub server's store. Each test makes a fresh user,
 * signs them in by writing a session into the app cache, and saves addresses by calling the
 * server's save handler directly rather than through the form. The list screen is then opened,
 * awaited until its adapter holds the expected count, and rows are deleted through their delete
 * button and the confirm dialog. Each check reads both the store and the laid-out rows.
 */
package com.renrolix.oldstreet.activity.user;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.AccountArea;
import stubserver.Call;
import stubserver.StubServer;

/**
 * The delivery addresses: the list shows the signed-in user's addresses as the server holds them;
 * a confirmed delete removes one there and on the screen, and the last one leaves the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Seeded from nanoTime so runs sharing a store get different numbers; for a seed of 41234 the
     * first phone is "13600041235", eight zero-padded digits after "136".
     */
    private static int phones = (int) (System.nanoTime() % 100000);
    private String me;

    private static String newUser(String name) {
        String phone = String.format("136%08d", ++phones);
        // The new user's id comes back as an object and is turned into a string, since the address
        // rows are matched against it by equals.
        return String.valueOf(AccountArea.newUser(StubServer.forApp().store, phone, "secret1", name, "").get("user_id"));
    }

    /** Saves an address for the user, as the address form does. */
    private static void saveAddress(String userId, String name) {
        // The session is made for userId, so the handler files the address under that user; the
        // handler is called in-process and its return value is ignored.
        Map<String, String> params = new HashMap<>();
        params.put("method", "duoshu.user.address.save");
        params.put("session", StubServer.forApp().store.newSession(userId));
        params.put("name", name);
        params.put("mobile", "13900000000");
        params.put("province", "浙江省");
        params.put("detail", "老街 1 号");
        StubServer.forApp().registry().get("duoshu.user.address.save")
                .handle(new Call(params, Collections.<Call.Upload>emptyList(), StubServer.forApp().store));
    }

    @Before
    public void signIn() {
        me = newUser("我");
        // The three cache entries are what the screens read as a signed-in user; the token is a
        // fresh store session for me.
        BaseApplication.getACache().put("loginFlag", "1");
        BaseApplication.getACache().put("user_token", StubServer.forApp().store.newSession(me));
        BaseApplication.getACache().put("user_id", me);
    }

    private static List<String> names(RecyclerView list) {
        // An explicit measure and layout are needed for rows to exist; with a 1920 px height every
        // row of these short lists fits, so the names come in adapter order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.user_name)).getText().toString());
        }
        return names;
    }

    private static int countOnServer(String userId) {
        return StubServer.forApp().store.table("addresses", "id").where(a -> userId.equals(a.get("user_id"))).size();
    }

    /** Taps the row's delete and the dialog's "删除". */
    private static void delete(RecyclerView list, int row) {
        AppScreens.tap(list.getChildAt(row).findViewById(R.id.flag_delete));
        // Idling lets the confirm dialog appear before the latest dialog is read; otherwise an
        // older dialog or none could be returned.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppScreens.tap(dialog.findViewById(R.id.tv_ok));
    }

    /**
     * Two addresses for me and one for another user: the list must show only mine, in the order
     * they were saved.
     */
    @Test
    public void theListShowsTheUsersAddressesAndADeleteRemovesOne() throws Exception {
        saveAddress(me, "张三");
        saveAddress(me, "李四");
        saveAddress(newUser("别人"), "王五");

        AddressMangerActivity screen = Robolectric.buildActivity(AddressMangerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(java.util.Arrays.asList("张三", "李四"), names(list));

        delete(list, 0);
        // Both the store and the adapter are awaited, since the delete reaches the server before
        // the list updates.
        waitFor(() -> countOnServer(me) == 1 && list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("李四"), names(list));
    }

    @Test
    public void deletingTheLastAddressShowsTheEmptyView() throws Exception {
        saveAddress(me, "张三");

        AddressMangerActivity screen = Robolectric.buildActivity(AddressMangerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Called only to lay the list out, so row 0 exists for the delete below.
        names(list);

        delete(list, 0);
        waitFor(() -> screen.findViewById(R.id.no_address_rl).getVisibility() == View.VISIBLE);
        assertEquals(0, countOnServer(me));
        // With no addresses left, the list is hidden as well as the empty view shown.
        assertEquals(View.GONE, list.getVisibility());
    }
}

/*
 * An end-to-end test of adding and editing a delivery address against the stub server's store. It
 * signs a user in, makes sure the region table has a town under 西湖区, then opens the address list,
 * fills the add form and drives the city picker one level at a time, handing the picker's result
 * back to the form by hand. After saving it checks the stored row, then edits it through the
 * modify screen and checks the same row changed. Screen building, taps and waits go through the
 * AppScreens helpers, with closeAll after each test.
 */
package com.renrolix.oldstreet.activity.user;

import static com.renrolix.oldstreet.base.AppScreens.closeAll;
import static com.renrolix.oldstreet.base.AppScreens.open;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.SetCityActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.Json;
import stubserver.Table;

/**
 * The address form, from the address list: a new address takes its region from the city picker
 * down to the town, with gender and default, and shows in the list; its edit changes it in place.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressFormTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    /** Taps the picker's row of that name, once the level is shown. */
    private static void pick(RecyclerView list, String name) throws InterruptedException {
        // The wait comes first because each level's rows are not there straight after the tap on
        // the previous level; the loop then taps the first row whose text contains the name.
        waitFor(() -> texts(list).contains(name));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                // The tap goes to the row's city_item_rl view, not to the row itself, and the
                // search stops at the first match so one name picks one row.
                tap(list.getChildAt(i).findViewById(R.id.city_item_rl));
                return;
            }
        }
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aNewAddressTakesItsTownFromThePickerAndIsEditedInPlace() throws Exception {
        String me = signIn("收件人");
        Table regions = store().table("regions", "id");
        // The district id is looked up by name; get(0) throws if the store has no 西湖区, so that row
        // must already be seeded.
        String district = String.valueOf(regions.where(r -> "西湖区".equals(r.get("name"))).get(0).get("id"));
        // The town is inserted only when absent, so runs sharing one store do not add duplicate
        // 北山街道 rows.
        if (regions.where(r -> "北山街道".equals(r.get("name"))).isEmpty()) {
            regions.insert(Json.obj("name", "北山街道", "parent_id", district));
        }
        // The id is read back after the insert, so town is the id the store actually assigned.
        Object town = regions.where(r -> "北山街道".equals(r.get("name"))).get(0).get("id");

        AddressMangerActivity addresses = open(AddressMangerActivity.class, null);
        // The new user has no addresses yet, so the empty view is waited for before tapping add.
        waitFor(() -> addresses.findViewById(R.id.no_address_rl).isShown());
        tap(addresses.findViewById(R.id.tv_add));
        AddAddressActivity add = open(AddAddressActivity.class, shadowOf(addresses).getNextStartedActivity());
        type(add, R.id.user_name, "韩梅梅");
        type(add, R.id.user_phone, "13912345678");
        type(add, R.id.et_detail_address, "北山路 8 号");
        tap(add.findViewById(R.id.llGender2));
        tap(add.findViewById(R.id.tv_set_default));

        tap(add.findViewById(R.id.set_address));
        // The picker intent is kept so receiveResult below answers the same request the form made.
        Intent asked = shadowOf(add).getNextStartedActivityForResult().intent;
        SetCityActivity picker = open(SetCityActivity.class, asked);
        RecyclerView levels = picker.findViewById(R.id.city_rv);
        // Four levels in order: province, city, district, then the town added above.
        for (String name : new String[]{"浙江", "杭州市", "西湖区", "北山街道"}) {
            pick(levels, name);
        }
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between separately built activities, so the picker's
        // result intent is delivered to the form here.
        shadowOf(add).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The form joins the four picked names with single spaces.
        assertEquals("浙江 杭州市 西湖区 北山街道", ((TextView) add.findViewById(R.id.set_address)).getText().toString());

        tap(add.findViewById(R.id.tv_save));
        waitFor(add::isFinishing);
        List<Map<String, Object>> mine = store().table("addresses", "id").where(a -> me.equals(a.get("user_id")));
        assertEquals(1, mine.size());
        Map<String, Object> kept = mine.get(0);
        // town_id is stored as a string, so the id is converted before comparing.
        assertEquals(String.valueOf(town), kept.get("town_id"));
        assertEquals("北山街道", kept.get("town"));
        // llGender2 is expected to store "女", and the default toggle is expected to store the
        // boolean true.
        assertEquals("女", kept.get("gender"));
        assertEquals(true, kept.get("is_default"));

        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        // The list shows the name followed by 女士 for this gender.
        waitFor(() -> texts(list).contains("韩梅梅女士"));
        tap(list.getChildAt(0).findViewById(R.id.address_item_ll));
        ModifyAddressActivity modify = open(ModifyAddressActivity.class, shadowOf(addresses).getNextStartedActivity());
        assertEquals("13912345678", ((TextView) modify.findViewById(R.id.user_phone)).getText().toString());
        type(modify, R.id.user_name, "李梅梅");
        tap(modify.findViewById(R.id.tv_save));
        waitFor(modify::isFinishing);
        // kept is the map fetched before the edit, so these checks pass only if the save changed
        // that row in place; the count of one below shows no second row was added.
        assertEquals("李梅梅", kept.get("name"));
        assertEquals("女", kept.get("gender"));
        assertEquals(String.valueOf(town), kept.get("town_id"));
        assertEquals(1, store().table("addresses", "id").where(a -> me.equals(a.get("user_id"))).size());
        waitFor(() -> texts(list).contains("李梅梅女士"));
    }
}

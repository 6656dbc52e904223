/*
 * Runs the profile editor end to end against the store. It signs in, waits for the stored name to
 * fill the name field, then changes name, sex and birthday. It picks a province and then a city in
 * the city picker, and feeds an album picture through the uCrop screen so that an avatar is
 * uploaded. Saving must finish the screen and leave every new value in the user's store record,
 * with the new name also in the app cache. Results between screens are handed over by hand with
 * receiveResult.
 */
package com.renrolix.oldstreet.activity;

import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.utils.ImageCropUtils;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

/** The profile editor: a new name, sex, city (picked level by level) and avatar are saved. */
@RunWith(RobolectricTestRunner.class)
public class PersonEditActivityTest {

    /** Taps the row of the city picker that shows the name. */
    private static void pick(SetCityActivity picker, String name) throws InterruptedException {
        RecyclerView list = picker.findViewById(R.id.city_rv);
        // Each level of the picker loads its rows after the previous tap, so the name is waited
        // for first.
        waitFor(() -> texts(list).contains(name));
        // Only rows currently laid out as children are searched; if none shows the name, nothing
        // is tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.city_tv)).getText().toString())) {
                tap(list.getChildAt(i).findViewById(R.id.city_item_rl));
                return;
            }
        }
    }

    @Test
    public void theEditedProfileIsSaved() throws Exception {
        // The asserts at the end read this same map after the save, so they rely on the store
        // updating the record in place.
        Map<String, Object> me = store().users().get(signIn("老街人"));
        PersonEditActivity edit = Robolectric.buildActivity(PersonEditActivity.class).setup().get();
        EditText name = edit.findViewById(R.id.et_name);
        waitFor(() -> "老街人".equals(name.getText().toString()));

        name.requestFocus();
        name.setText("胡同张");
        tap(edit.findViewById(R.id.rl_female));
        tap(edit.findViewById(R.id.rl_birthday));
        Dialog birthday = ShadowDialog.getLatestDialog();
        ((DatePicker) birthday.findViewById(R.id.dialog_birthday_datepicker)).updateDate(1990, 4, 3);
        tap(birthday.findViewById(R.id.tv_save));

        tap(edit.findViewById(R.id.rl_location));
        // The intent is kept so that the picker's result can be delivered back against the same
        // request.
        Intent asked = shadowOf(edit).getNextStartedActivity();
        SetCityActivity picker = Robolectric.buildActivity(SetCityActivity.class, asked).setup().get();
        pick(picker, "浙江");
        pick(picker, "杭州市");
        // Choosing a city at the second level finishes the picker; its result intent carries the
        // choice shown as 浙江 杭州市.
        assertTrue(picker.isFinishing());
        shadowOf(edit).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("浙江 杭州市", ((TextView) edit.findViewById(R.id.tv_location_data)).getText().toString());

        // A picture from the album goes through the crop screen, whose result is uploaded.
        File photo = File.createTempFile("avatar", ".png");
        // A 30 by 40 RGB PNG written with ImageIO gives the crop screen a real image file to open.
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Calls onActivityResult directly as if the album had answered; the editor then starts the
        // crop screen for a result.
        edit.onActivityResult(ImageCropUtils.GET_IMAGE_FROM_PHONE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The tapped control is found by its position in uCrop's view tree, so any change to that
        // layout breaks this path.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        tap(bar.getChildAt(1));
        shadowOf(edit).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // avatarUrl is read by reflection. Waiting until it is non-empty puts the save after the
        // cropped image's upload has answered.
        waitFor(() -> !"".equals(ReflectionHelpers.getField(edit, "avatarUrl")));

        tap(edit.findViewById(R.id.tv_save));
        // The screen finishes only once the save has been handled, so the store checks below come
        // after this wait.
        waitFor(edit::isFinishing);
        assertEquals("胡同张", me.get("real_name"));
        assertEquals("女", me.get("sex"));
        assertEquals("1990-05-03", me.get("birthday"));
        assertEquals("浙江", me.get("province"));
        assertEquals("杭州市", me.get("city"));
        // The stored avatar must be exactly the URL the upload produced.
        assertEquals(ReflectionHelpers.getField(edit, "avatarUrl"), me.get("avatar"));
        assertEquals("胡同张", BaseApplication.getACache().getAsString("user_name"));
    }
}

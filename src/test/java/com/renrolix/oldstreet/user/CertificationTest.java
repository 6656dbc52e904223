/*
 * Walks the certification flow screen by screen. Each next activity is built by hand from the
 * intent the previous one recorded, and the result is checked in the store's user record. The
 * start screen's private status field, read by reflection, follows the record's
 * authenticated_state: 0 when nothing has been submitted, 1 after a submission and -1 after a
 * refusal. Status 0 sends the personal row to the form, while 1 and -1 send it to the status
 * screen. The form needs a name, an id number and three pictures, each handed back through
 * onActivityResult. A refused record keeps its earlier submission, which the form fills back in.
 */
package com.renrolix.oldstreet.user;

import static com.renrolix.oldstreet.base.AppScreens.assertSeen;
import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.user.CertifyStatusActivity;
import com.renrolix.oldstreet.activity.user.OldStreetCertificationActivity;
import com.renrolix.oldstreet.utils.ImageCropUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

/**
 * Real-name certification: by ID card photos it waits for review, and a refused one shows why and
 * is sent again; by Zhima (an outside service) no one is certified.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Test
    public void anIdCardCertificationWaitsForReview() throws Exception {
        Map<String, Object> me = store().users().get(signIn("小韩"));
        OldStreetCertificationActivity start = Robolectric.buildActivity(OldStreetCertificationActivity.class).setup().get();
        // status is loaded asynchronously, so it is polled before the row is tapped.
        waitFor(() -> (int) ReflectionHelpers.getField(start, "status") == 0);
        tap(start.findViewById(R.id.ll_to_personal_certify));
        OtherCertificationActivity form = Robolectric.buildActivity(OtherCertificationActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();

        ((TextView) form.findViewById(R.id.et_media_name)).setText("韩梅梅");
        ((TextView) form.findViewById(R.id.et_media_card)).setText("110101199001011234");
        // Permission is granted first so that the dialog's tv_img option starts an ACTION_PICK
        // intent.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        int[] slots = {R.id.ident_pic1, R.id.ident_pic2, R.id.ident_pic3};
        // Slots 1 to 3 fill the form's fields mPicUrl1 to mPicUrl3 in turn, each set once that
        // picture's upload answers.
        for (int i = 0; i < 3; i++) {
            tap(form.findViewById(slots[i]));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_img));
            assertEquals(Intent.ACTION_PICK, shadowOf(form).getNextStartedActivity().getAction());
            File photo = File.createTempFile("card", ".png");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            // No gallery runs, so the pick result is delivered straight to onActivityResult with
            // the temp file's URI.
            form.onActivityResult(ImageCropUtils.GET_IMAGE_FROM_PHONE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            String field = "mPicUrl" + (i + 1);
            waitFor(() -> ReflectionHelpers.getField(form, field) != null);
            assertSeen(form.findViewById(slots[i]), 80);
        }
        tap(form.findViewById(R.id.tv_alipay_certification));
        waitFor(form::isFinishing);
        // Submitting sets authenticated_state to 1 and saves the id number on the record.
        assertEquals(1, me.get("authenticated_state"));
        assertEquals("110101199001011234", me.get("id_card"));

        ActivityController<OldStreetCertificationActivity> again = Robolectric.buildActivity(OldStreetCertificationActivity.class).setup();
        // A fresh start screen now reads status 1, so the same row opens the status screen with
        // the under-review title.
        waitFor(() -> (int) ReflectionHelpers.getField(again.get(), "status") == 1);
        tap(again.get().findViewById(R.id.ll_to_personal_certify));
        CertifyStatusActivity status = Robolectric.buildActivity(CertifyStatusActivity.class,
                shadowOf(again.get()).getNextStartedActivity()).setup().get();
        assertEquals("审核提交成功，审核中", ((TextView) status.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aRefusedCertificationShowsWhyAndIsSentAgain() throws Exception {
        Map<String, Object> me = store().users().get(signIn("小钱"));
        // Submits an application directly through the API with three image addresses, then marks
        // the record refused with a reason.
        call(Collections.emptyList(), "method", "duoshu.user.realnameauthentication.apply", "authentication_name", "钱多多",
                "id_card", "110101199202021234", "positive_identity_card", "http://127.0.0.1/f.png",
                "back_of_id_card", "http://127.0.0.1/b.png", "id_card_handheld", "http://127.0.0.1/h.png");
        me.put("authenticated_state", -1);
        me.put("fail_reason", "照片模糊");

        OldStreetCertificationActivity start = Robolectric.buildActivity(OldStreetCertificationActivity.class).setup().get();
        waitFor(() -> (int) ReflectionHelpers.getField(start, "status") == -1);
        tap(start.findViewById(R.id.ll_to_personal_certify));
        CertifyStatusActivity status = Robolectric.buildActivity(CertifyStatusActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        assertEquals("照片模糊", ((TextView) status.findViewById(R.id.tv_msg)).getText().toString());
        tap(status.findViewById(R.id.tv_again_certify));
        OtherCertificationActivity form = Robolectric.buildActivity(OtherCertificationActivity.class,
                shadowOf(status).getNextStartedActivity()).setup().get();
        // The form refills the earlier name asynchronously, so the test waits for it.
        waitFor(() -> "钱多多".equals(((TextView) form.findViewById(R.id.et_media_name)).getText().toString()));
        assertSeen(form.findViewById(R.id.ident_pic), 240);

        tap(form.findViewById(R.id.tv_alipay_certification));
        tap(form.findViewById(R.id.tv_alipay_certification));
        waitFor(form::isFinishing);
        assertEquals(1, me.get("authenticated_state"));
        // The resent application keeps the three earlier addresses, joined by commas in front,
        // back and handheld order.
        assertEquals("http://127.0.0.1/f.png,http://127.0.0.1/b.png,http://127.0.0.1/h.png", me.get("id_card_image"));
    }

    @Test
    public void zhimaCertifiesNoOne() throws Exception {
        Map<String, Object> me = store().users().get(signIn("小杨"));
        OldStreetCertificationActivity start = Robolectric.buildActivity(OldStreetCertificationActivity.class).setup().get();
        waitFor(() -> (int) ReflectionHelpers.getField(start, "status") == 0);
        tap(start.findViewById(R.id.rl_alipay_certify));
        ActivityController<MyCertificationActivity> controller = Robolectric.buildActivity(MyCertificationActivity.class,
                shadowOf(start).getNextStartedActivity()).setup();
        MyCertificationActivity screen = controller.get();
        tap(screen.findViewById(R.id.tv_alipay_certification));
        // mMBizno is set once the certification request has answered.
        waitFor(() -> ReflectionHelpers.getField(screen, "mMBizno") != null);

        // The pause and resume cycle triggers the check the screen makes on resume. That check
        // only shows the not-finished toast, starts no screen and leaves authenticated_state at 0.
        controller.pause().resume();
        waitFor(() -> "芝麻认证未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, me.get("authenticated_state"));
    }
}

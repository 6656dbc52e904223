/*
 * Changes a companion post's contact phone through the change-number screen, passing the result
 * back by hand. The form first shows the signed-in user's phone from the store, then starts the
 * change screen, which gets a code for the new number and checks it. Robolectric does not carry a
 * result from one built activity to another, so the test hands the change screen's result code and
 * intent to the form itself.
 */
package com.renrolix.oldstreet.activity;

import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.CompanyCusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** A companion post's contact phone is changed to a number checked by a code. */
@RunWith(RobolectricTestRunner.class)
public class CommpanyChangeNumberTest {

    @Test
    public void theContactPhoneChangesToANumberCheckedByACode() throws Exception {
        Object mobile = store().users().get(signIn("小许")).get("mobile");
        PushCompanyActivity form = Robolectric.buildActivity(PushCompanyActivity.class).setup().get();
        CompanyCusView contact = form.findViewById(R.id.company_phone);
        // The contact field starts with the signed-in user's phone, as held in the store.
        waitFor(() -> mobile.equals(contact.getTvContent()));
        tap(form.findViewById(R.id.company_tv_change));
        Intent asked = shadowOf(form).getNextStartedActivity();
        CommpanyChangeNumber change = Robolectric.buildActivity(CommpanyChangeNumber.class, asked).setup().get();

        String phone = "14500000888";
        ((TextView) change.findViewById(R.id.et_phone)).setText(phone);
        tap(change.findViewById(R.id.tv_get_code));
        // string_result is set once the code request has been answered, so the code can be read
        // from the store only after that.
        waitFor(() -> ReflectionHelpers.getField(change, "string_result") != null);
        ((TextView) change.findViewById(R.id.et_verification_code)).setText(store().lastCode(phone));
        tap(change.findViewById(R.id.tv_next));

        // The form gets the same request intent it started with, plus the change screen's result,
        // as it would from the system.
        shadowOf(form).receiveResult(asked, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals(phone, contact.getTvContent());
    }
}

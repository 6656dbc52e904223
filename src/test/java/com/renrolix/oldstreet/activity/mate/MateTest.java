/*
 * Covers the mate lifecycle against the stub server's roadside store: publishing from
 * PushCompanyActivity, reopening the same form in edit mode, the date dialogs, the certification
 * prompt, and deletion from a mate's page. The form is filled through its CompanyCusView fields,
 * with the date fields set by reflection as the pickers would leave them. Assertions read the
 * stored gang rows directly, and a row map fetched once also shows later edits.
 */
package com.renrolix.oldstreet.activity.mate;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.PushCompanyActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.user.ChangeMobileNewActivity;
import com.renrolix.oldstreet.widget.customview.CompanyCusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import stubserver.RoadsideArea;
import stubserver.Table;

/** Companions ("mates"): publish one, edit it with what the server kept, delete it from its page. */
@RunWith(RobolectricTestRunner.class)
public class MateTest {

    private static CompanyCusView field(PushCompanyActivity screen, int id) {
        return screen.findViewById(id);
    }

    /** Taps publish (past its own 3-second guard); returns the screen that it opens. */
    private static Intent publish(PushCompanyActivity screen) throws InterruptedException {
        // lastClickTime is static, so it is shared by every PushCompanyActivity. Without zeroing
        // it, a second publish within the guard's window of the first would not go through.
        ReflectionHelpers.setStaticField(PushCompanyActivity.class, "lastClickTime", 0L);
        tap(screen.findViewById(R.id.tv_right));
        // The form finishes once the server has answered; the intent it started then shows where
        // it went.
        waitFor(screen::isFinishing);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aPublishedMateIsKeptAndEditedWithWhatTheServerKept() throws Exception {
        String me = signIn("结伴人");
        PushCompanyActivity form = Robolectric.buildActivity(PushCompanyActivity.class).setup().get();
        field(form, R.id.company_title).setEtContent("周末逛胡同");
        // as the two date pickers leave it
        ReflectionHelpers.setField(form, "startMill", 1797000000000L);
        // 1797172800000 - 1797000000000 = 172800000 ms, two days after the start, matching the
        // range text put into the time field.
        ReflectionHelpers.setField(form, "leaveMill", 1797172800000L);
        field(form, R.id.company_time).setTvContent("2026.12.11-2026.12.13");
        field(form, R.id.company_location).setTvContent("北京·北京");
        field(form, R.id.company_member).setEtContent("5");
        field(form, R.id.company_phone).setTvContent("13600000000");
        field(form, R.id.company_together).setTvContent("北京·北京·东城区");
        field(form, R.id.company_location_detail).setEtContent("南锣鼓巷口");
        // A new mate leads on to MateListActivity; an edited one goes to MyMateActivity instead.
        assertEquals(MateListActivity.class.getName(), publish(form).getComponent().getClassName());

        Table gangs = RoadsideArea.gangs(store());
        // Picks the row by owner, since the test does not know the new gang_id.
        Map<String, Object> mate = gangs.where(g -> me.equals(String.valueOf(g.get("user_id")))).get(0);
        assertEquals(1797000000L, mate.get("start_date"));
        // Only the last part of the together field's text is stored as set_area.
        assertEquals("东城区", mate.get("set_area"));

        // Passing the id opens the form in edit mode, filled from the server.
        PushCompanyActivity edit = Robolectric.buildActivity(PushCompanyActivity.class,
                new Intent().putExtra("id", String.valueOf(mate.get("gang_id")))).setup().get();
        // The together field's text appears only after the load has filled the form.
        waitFor(() -> "北京·北京·东城区".equals(field(edit, R.id.company_together).getTvContent()));
        assertEquals("2026.12.11-2026.12.13", field(edit, R.id.company_time).getTvContent());
        field(edit, R.id.company_title).setEtContent("周末逛胡同（改）");
        assertEquals(MyMateActivity.class.getName(), publish(edit).getComponent().getClassName());
        // The row map read earlier now shows the new title. The people count typed as 5 stays
        // stored as a long.
        assertEquals("周末逛胡同（改）", mate.get("gang_title"));
        assertEquals(5L, mate.get("people_max"));
    }

    @Test
    public void theTimeIsPickedFromTodayOnAsArrivalThenLeaving() throws Exception {
        signIn("结伴人");
        PushCompanyActivity form = Robolectric.buildActivity(PushCompanyActivity.class).setup().get();
        // Tapping the time field opens the arrival picker, and saving it opens the leaving picker.
        // Saving both unchanged keeps today for each.
        tap(form.findViewById(R.id.company_time));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        String today = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date());
        assertEquals(today + "-" + today, field(form, R.id.company_time).getTvContent());
    }

    @Test
    public void aUserWithAPhoneNotCertifiedIsAskedToCertifyBeforePublishing() throws Exception {
        signIn("未认证的结伴人");
        MateListActivity mates = Robolectric.buildActivity(MateListActivity.class).setup().get();
        tap(mates.findViewById(R.id.imgRelease));
        // Waits for the release check to answer and its dialog to show.
        waitFor(() -> AppScreens.answered(mates) && ShadowDialog.getLatestDialog() != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("发起结伴，您的账号需通过实名认证", "取消", "去认证"), AppScreens.texts(ask.getWindow().getDecorView()));
        tap(ask.findViewById(R.id.tvToBind));
        Intent opened = shadowOf(mates).getNextStartedActivity();
        assertEquals(ChangeMobileNewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("authencation", opened.getStringExtra("authencation"));
    }

    @Test
    public void aMateIsFoundAndDeletedFromItsPage() throws Exception {
        signIn("结伴人");
        Map<String, Object> added = call(Collections.emptyList(),
                "method", "laojie.gang.add", "gang_title", "赶早看升旗", "start_date", "1797000000", "end_date", "1797000000");
        // The new mate's id, used at the end to look its row up.
        String id = (String) ((Map<?, ?>) added.get("number_result_response")).get("number_result");
        MateListActivity mates = Robolectric.buildActivity(MateListActivity.class).setup().get();
        tap(mates.findViewById(R.id.rlSearch));
        MateSearchActivity search = Robolectric.buildActivity(MateSearchActivity.class, shadowOf(mates).getNextStartedActivity()).setup().get();
        AppScreens.enter(search.findViewById(R.id.etSearch), "赶早看升旗");
        RecyclerView found = search.findViewById(R.id.mRecyclerView);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        // The list is laid out before getChildAt, so the row to tap exists.
        AppScreens.layOut(found);
        tap(found.getChildAt(0).findViewById(R.id.llItem));
        MateDetailActivity page = Robolectric.buildActivity(MateDetailActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        // Posts the delete choice on the event bus under the tag share_to_other_app; the page then
        // deletes the mate and finishes.
        EventBus.getDefault().post("删除", "share_to_other_app");
        waitFor(page::isFinishing);
        // After the delete, the store has no row for the id.
        assertNull(RoadsideArea.gangs(store()).get(id));
    }
}

/*
 * Checks the city filter: MateListActivity's city row starts ChoiceProvinceActivity, whose two
 * wheels pick a province and a city, and confirming writes the pair into the list's address label
 * and fetches the list again. The stub server's store is seeded through call, and waits poll the
 * list's adapter until an answer arrives. Robolectric records started activities instead of
 * launching them, so each test builds the wheels screen from the intent the list started.
 */
package com.renrolix.oldstreet.activity.mate.dialog;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.mate.MateListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

/** The city filter of the mates' list: a province and city turned on the wheels list the mates going there. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceProvinceActivityTest {

    /** A tap on the row below the wheel's middle one, which turns the wheel to it. */
    private static void nextRow(View wheel) {
        // Both touch events share this down time; the up event is stamped 50 ms later.
        long now = SystemClock.uptimeMillis();
        // The middle row sits at half the wheel's height; adding one row height, read through the
        // wheel's private itemHeight method, puts the tap on the row below it.
        float y = wheel.getHeight() / 2f + (int) ReflectionHelpers.callInstanceMethod(wheel, "itemHeight");
        // A down and an up at the same point, 50 ms apart, make a tap rather than a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        // Lets the wheel's scroll finish on the paused main looper before the choice is confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theMatesGoingToTheChosenCityAreListed() throws Exception {
        signIn("结伴人");
        // Two mates in different provinces with the same dates, so filtering on the first one's
        // city must leave the second out.
        call(Collections.emptyList(), "method", "laojie.gang.add", "gang_title", "五大道骑行", "location_province", "天津市",
                "location_city", "和平区", "start_date", "1797000000", "end_date", "1797100000");
        call(Collections.emptyList(), "method", "laojie.gang.add", "gang_title", "逛故宫", "location_province", "北京",
                "location_city", "东城区", "start_date", "1797000000", "end_date", "1797100000");
        MateListActivity list = Robolectric.buildActivity(MateListActivity.class).setup().get();
        RecyclerView mates = list.findViewById(R.id.mRecyclerView);
        // The first answer: the two mates, and those of other tests (the store outlives a test).
        waitFor(() -> mates.getAdapter() != null && mates.getAdapter().getItemCount() >= 2);

        tap(list.findViewById(R.id.llCity));
        // Built from the recorded intent, so the wheels screen returns its answer to the list that
        // asked.
        ChoiceProvinceActivity wheels = Robolectric.buildActivity(ChoiceProvinceActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // One row down on the first wheel moves from the province the second test confirms to the
        // one asserted below, with its first city on the second wheel.
        nextRow(wheels.findViewById(R.id.mWheelView1));
        tap(wheels.findViewById(R.id.tvOk));
        assertEquals("天津市和平区", ((TextView) list.findViewById(R.id.tvAddress)).getText().toString());
        // Waits for the refetched list to shrink to a single mate.
        waitFor(() -> mates.getAdapter().getItemCount() == 1);
        assertFalse(texts(mates).contains("逛故宫"));
        assertEquals(true, texts(mates).contains("五大道骑行"));
    }

    @Test
    public void okWithoutTurningTheWheelsTakesTheCityTheyShow() throws Exception {
        // No sign-in and no seeded mates: only the label written on confirm is checked, not the
        // list.
        MateListActivity list = Robolectric.buildActivity(MateListActivity.class).setup().get();
        tap(list.findViewById(R.id.llCity));
        ChoiceProvinceActivity wheels = Robolectric.buildActivity(ChoiceProvinceActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        tap(wheels.findViewById(R.id.tvOk));
        assertEquals("北京市东城区", ((TextView) list.findViewById(R.id.tvAddress)).getText().toString());
    }
}

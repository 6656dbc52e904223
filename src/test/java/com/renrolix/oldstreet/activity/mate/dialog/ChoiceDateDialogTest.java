/*
 * Drives ChoiceDateDialog under Robolectric with a recording callback. It checks which callback
 * methods fire, and in what order, for saving, clearing and closing, and that the date picker
 * stays between the given lower and upper days. Each test gets a fresh themed activity from setUp,
 * shows the dialog, acts on its views, and then reads the shared calls list and chosen field.
 */
package com.renrolix.oldstreet.activity.mate.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Looper;
import android.widget.DatePicker;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The start-date filter of the companions' list and search (MateListActivity, MateSearchActivity). */
@RunWith(RobolectricTestRunner.class)
public class ChoiceDateDialogTest {

    /**
     * Names of the callback methods in the order they fired; tests compare its toString, so the
     * second test clears it between its two shows.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Last calendar handed to done; it stays null unless done runs, which the closing check relies
     * on.
     */
    private Calendar chosen;
    private Activity activity;

    /**
     * Each method records itself into calls, so an assertion can see dismiss arriving after done
     * or isNull.
     */
    private final ChoiceDateDialog.Callbackbirthday callback = new ChoiceDateDialog.Callbackbirthday() {
        @Override
        public void dismiss() {
            calls.add("dismiss");
        }

        @Override
        public void done(Calendar calendar) {
            calls.add("done");
            chosen = calendar;
        }

        @Override
        public void isNull() {
            calls.add("isNull");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog inflates its views against this activity, so the app theme is set before any
        // dialog is built.
        activity.setTheme(R.style.AppTheme);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Noon with zero minutes and seconds, so days built here differ only in their date fields;
        // milliseconds keep whatever getInstance gave.
        calendar.set(year, month, day, 12, 0, 0);
        return calendar;
    }

    @Test
    public void savingReportsTheTurnedDateHeldWithinTheBounds() {
        Calendar calendar = day(2024, Calendar.MAY, 10);
        ChoiceDateDialog dialog = new ChoiceDateDialog(activity, calendar,
                day(2024, Calendar.MAY, 1), day(2024, Calendar.MAY, 20), callback, "出发时间");
        dialog.show();
        // Runs queued main-thread work so the dialog's layout, and the picker in it, exist before
        // findViewById.
        shadowOf(Looper.getMainLooper()).idle();
        DatePicker picker = dialog.findViewById(R.id.dialog_birthday_datepicker);

        picker.updateDate(2024, Calendar.MAY, 15);
        // The dialog writes picker changes into the same Calendar it was given, so the test's own
        // instance already shows the new day.
        assertEquals(15, calendar.get(Calendar.DAY_OF_MONTH));
        // A day past the last one allowed is turned back to it.
        picker.updateDate(2024, Calendar.JUNE, 3);
        assertEquals(Calendar.MAY, picker.getMonth());
        assertEquals(20, picker.getDayOfMonth());

        AppScreens.tap(dialog.findViewById(R.id.tv_save));
        assertEquals("[done, dismiss]", calls.toString());
        // done hands back a calendar equal to the one passed in, now holding the clamped last day.
        assertEquals(calendar, chosen);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anyDayAndClosingWithoutSaving() {
        // Null bounds through the five-argument constructor: no first or last allowed day.
        ChoiceDateDialog dialog = new ChoiceDateDialog(activity, day(2024, Calendar.MAY, 10), null, null, callback);
        dialog.show();
        AppScreens.tap(dialog.findViewById(R.id.tvNull));
        assertEquals("[isNull, dismiss]", calls.toString());

        calls.clear();
        // A dismissed dialog can be shown again and still reports through the same callback.
        dialog.show();
        AppScreens.tap(dialog.findViewById(R.id.iv_close));
        assertEquals("[dismiss]", calls.toString());
        // Neither clearing nor closing called done, so chosen was never set.
        assertNull(chosen);
    }
}

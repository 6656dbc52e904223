package com.renrolix.oldstreet.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The publish menu of the main screen's + button. */
@RunWith(RobolectricTestRunner.class)
public class PublishMenuTest {

    /** Two quick taps of + on the open menu close it and open it again: it stays shown once the close would have ended. */
    @Test
    public void aMenuReopenedWhileClosingStaysShown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View plus = main.findViewById(R.id.tabspec_send);
        AppScreens.tap(plus); // opens
        plus.performClick(); // closes
        plus.performClick(); // opens again before the close has ended
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_menu_view).getVisibility());
    }
}

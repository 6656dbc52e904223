/*
 * Opens the roadside-post screen for a newly signed-in user and checks three guide dialogs, found
 * by tag in order, each showing its hint and closing on a tap; a second opening of the screen must
 * show no first guide.
 */
package com.renrolix.oldstreet.activity.roadside;

import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.renrolix.oldstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first roadside post is guided in three steps, each tap showing the next; later ones are not. */
@RunWith(RobolectricTestRunner.class)
public class RoadsideGuideTest {

    /**
     * setup() runs the whole start-up, so the guide fragments can be looked up by tag as soon as
     * this returns.
     */
    private static ReleaseRoadsideActivity open() {
        return Robolectric.buildActivity(ReleaseRoadsideActivity.class).setup().get();
    }

    /** Checks the shown guide step's hint and taps it away. */
    private static void step(ReleaseRoadsideActivity screen, String tag, String hint) {
        // If no fragment carries the tag, guide is null and the next line throws, so a step that
        // never appears still fails.
        Fragment guide = screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertEquals(hint, ((TextView) guide.getView().findViewById(R.id.tvGuide)).getText().toString());
        tap(guide.getView());
        // A null dialog means the tapped guide was dismissed before the next step is looked up.
        assertNull(((DialogFragment) guide).getDialog());
    }

    @Test
    public void theGuideWalksThroughItsStepsOnceOnly() {
        signIn("新手");
        ReleaseRoadsideActivity screen = open();
        step(screen, "RoadsideGuideOne", "点这里添加标题，写下路边的故事");
        step(screen, "RoadsideGuideTwo", "点这里添加图片、视频或语音");
        step(screen, "RoadsideGuideThree", "写好后点下一步，选择封面");

        // A second screen, in the same session, must not show the first guide again.
        assertNull(open().getSupportFragmentManager().findFragmentByTag("RoadsideGuideOne"));
    }
}

package com.renrolix.oldstreet.activity.user;

import static com.renrolix.oldstreet.base.AppScreens.finishLoading;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The earn-gold page gets the user's session and the screen's identification once it has loaded. */
@RunWith(RobolectricTestRunner.class)
public class EarnGoldActivityTest {

    @Test
    public void theLoadedPageHasTheIdentification() {
        signIn("小金");
        EarnGoldActivity screen = Robolectric.buildActivity(EarnGoldActivity.class).setup().get();
        String sent = finishLoading(screen.brdgeWebview);
        assertTrue(sent, sent.contains("\"user_identification\":\""));
    }
}

/*
 * Checks that both picture browsers close their loading dialog when the post can't be fetched.
 * Each test runs the same helper: sign in, turn the network off, open the browser with one
 * picture's JSON, see the loading PictureDialog, then wait for it to go.
 */
package com.renrolix.oldstreet.activity.photo;

import static com.renrolix.oldstreet.base.AppScreens.closeAll;
import static com.renrolix.oldstreet.base.AppScreens.offline;
import static com.renrolix.oldstreet.base.AppScreens.open;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.luck.picture.lib.dialog.PictureDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubserver.Json;

/** A post's two picture browsers (the browser, the jigsaw browser) when the post can't be fetched. */
@RunWith(RobolectricTestRunner.class)
public class PostPictureBrowsersTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void theBrowserLetsGoOfItsLoadingDialogWhenThePostCannotBeFetched() throws Exception {
        loadingDialogGoesWithNoNetwork(PictureBrowseActivity.class);
    }

    @Test
    public void theJigsawBrowserLetsGoOfItsLoadingDialogWhenThePostCannotBeFetched() throws Exception {
        loadingDialogGoesWithNoNetwork(PictureJigsawActivity.class);
    }

    private static void loadingDialogGoesWithNoNetwork(Class<? extends Activity> browser) throws Exception {
        signIn("断网人");
        // offline returns the runnable that brings the network back.
        Runnable online = offline();
        try {
            // travelId names a post to fetch, and with the network off that fetch fails.
            open(browser, new Intent().putExtra("detail_pictures_browse", new Gson().toJson(Json.obj("index", 0,
                    "travelId", "1", "files", Json.obj("file", Collections.singletonList(Json.obj("file_type", 0,
                            "file_uid", "http://127.0.0.1/files/gate-300x400.jpg")))))));
            // Right after open, the latest dialog is the loading dialog.
            assertTrue(ShadowDialog.getLatestDialog() instanceof PictureDialog);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Brings the network back even when an assertion fails, so later tests don't run
            // offline.
            online.run();
        }
    }
}

package com.renrolix.oldstreet.activity.photo;

import static com.renrolix.oldstreet.base.AppScreens.closeAll;
import static com.renrolix.oldstreet.base.AppScreens.offline;
import static com.renrolix.oldstreet.base.AppScreens.open;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertTrue;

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

/** The jigsaw picture browser showing a post's pictures. */
@RunWith(RobolectricTestRunner.class)
public class PictureJigsawActivityTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void theLoadingDialogGoesWhenThePostCannotBeFetched() throws Exception {
        signIn("拼图人");
        Runnable online = offline();
        try {
            open(PictureJigsawActivity.class, new Intent().putExtra("detail_pictures_browse", new Gson().toJson(Json.obj("index", 0,
                    "travelId", "1", "files", Json.obj("file", Collections.singletonList(Json.obj("file_type", 0,
                            "file_uid", "http://127.0.0.1/files/gate-300x400.jpg")))))));
            assertTrue(ShadowDialog.getLatestDialog() instanceof PictureDialog);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            online.run();
        }
    }
}

/*
 * Two Robolectric tests open the book preview screens with an intent that names a PDF in the cache
 * directory that nothing writes. The first test checks that the loading dialog shown on open is
 * dismissed once the PDF can't be read. The second test taps the share entry on each of the two
 * preview screens and expects a showing ShareDialog. Both tests get the same intent from
 * bookWithoutItsPdf.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.widget.dialog.ShareDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

/**
 * The book's print preview when its PDF is not there (the PDF itself, which android.graphics.pdf
 * draws, can't be shown here).
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewBookTest {

    @After
    public void close() {
        AppScreens.closeAll();
    }

    /** A book of another user whose downloaded PDF is gone. */
    private static Intent bookWithoutItsPdf() {
        // The file named in bookPdk is never created, so the preview has only a path to a missing
        // file; no test here signs anyone in.
        return new Intent().putExtra("bookId", "1").putExtra("bookName", "胡同记忆").putExtra("mUserId", 1)
                .putExtra("bookPdk", new File(BaseApplication.getInstance().getCacheDir(), "1.pdf").getPath());
    }

    @Test
    public void aPdfThatCannotBeOpenedEndsTheLoading() throws Exception {
        AppScreens.open(PreviewBookActivity1.class, bookWithoutItsPdf());
        // This is read right after open, so it is the dialog the screen showed on start; the wait
        // passes once that dialog is dismissed.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void aGuestOpensTheShareMenu() throws Exception {
        // Each screen class is opened fresh with the same intent and gets the same check.
        for (Class<? extends Activity> screen : Arrays.asList(PreviewBookActivity1.class, PreviewBookActivity.class)) {
            Activity preview = AppScreens.open(screen, bookWithoutItsPdf());
            tap(preview.findViewById(R.id.llFX));
            assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        }
    }
}

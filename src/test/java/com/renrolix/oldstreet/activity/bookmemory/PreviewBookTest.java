package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;

import android.app.Dialog;
import android.content.Intent;

import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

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
        return new Intent().putExtra("bookId", "1").putExtra("bookName", "胡同记忆").putExtra("mUserId", 1)
                .putExtra("bookPdk", new File(BaseApplication.getInstance().getCacheDir(), "1.pdf").getPath());
    }

    @Test
    public void aPdfThatCannotBeOpenedEndsTheLoading() throws Exception {
        AppScreens.open(PreviewBookActivity1.class, bookWithoutItsPdf());
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }
}

/*
 * Stand-in for PictureSelector's PictureBaseActivity (com.luck.picture.lib), which no registry
 * serves: the base of the picker's screens, and of the app's screens that build on it. It holds the
 * kind of media shown (mimeType, a PictureMimeType value), the items picked so far, and shows or
 * hides a progress dialog and toasts.
 */
package com.luck.picture.lib;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.dialog.PictureDialog;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureBaseActivity extends AppCompatActivity {
    protected Context mContext;
    /** PictureMimeType.ofAll(), ofImage() or ofVideo(). */
    protected int mimeType = PictureMimeType.ofAll();
    /** The items picked so far. */
    protected List<LocalMedia> selectionMedias = new ArrayList<>();
    private PictureDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /** Shows the progress dialog, if it is not up yet. */
    public void showPleaseDialog() {
        if (isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new PictureDialog(this);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** Finishes the screen without a closing animation. */
    public void closeActivity() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}

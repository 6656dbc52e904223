/*
 * Bottom sheet that lets the user take an avatar photo with the camera or pick one from the
 * gallery. A tap first asks for the needed runtime permissions through Acp. Only once they are
 * granted does the sheet close and pass the activity to ImageCropUtils, so the picture arrives in
 * the activity, not here. A refusal shows a toast and leaves the sheet open, and cancel simply
 * closes it.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.ImageCropUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.List;

/**
 * Offers a camera shot or a gallery image for the avatar. The picture comes back to the activity's
 * onActivityResult (ImageCropUtils.GET_IMAGE_BY_CAMERA or GET_IMAGE_FROM_PHONE).
 */
public class AvatarAlertDialog extends AlertDialog implements View.OnClickListener {

    /**
     * The activity that asks for the permissions and receives the image result; the dialog holds
     * it for as long as it lives.
     */
    private Activity activity;

    public AvatarAlertDialog(Activity activity) {
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_avatar);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_img).setOnClickListener(this);
        findViewById(R.id.rl_cancel).setOnClickListener(this);
    }

    @Override
    public void show() {
        // The width and animation are applied after super.show(), so they are set again on every
        // show: full width, with the bottom slide animation.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.AnimBottom);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
                // The request is asynchronous, so nothing happens here until the listener answers.
                // An ActivityNotFoundException or NullPointerException raised while making the
                // request is swallowed, and the sheet stays open without a message.
                try {
                    // Camera capture asks for both camera and storage-write permission.
                    Acp.getInstance(activity).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    // The sheet is dismissed before the camera opens, so it is
                                    // already gone when the user returns.
                                    AvatarAlertDialog.this.dismiss();
                                    ImageCropUtils.openCameraImage(activity);
                                }

                                // A denial leaves the sheet up, so the user can try again or
                                // cancel.
                                @Override
                                public void onDenied(List<String> permissions) {
                                    ToastUtils.showToastOnlyOnce("拒绝权限，无法拍照");
                                }
                            });
                } catch (ActivityNotFoundException | NullPointerException ignored) {
                }
                break;
            case R.id.tv_img:
                try {
                    // Picking from the gallery needs only read permission.
                    Acp.getInstance(activity).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    AvatarAlertDialog.this.dismiss();
                                    ImageCropUtils.openLocalImage(activity);
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    ToastUtils.showToastOnlyOnce("拒绝权限，无法读取相册");
                                }
                            });
                } catch (ActivityNotFoundException | NullPointerException ignored) {
                }
                break;
            // Cancel closes the sheet without requesting anything.
            case R.id.rl_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}

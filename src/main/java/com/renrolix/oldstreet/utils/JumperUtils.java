/*
 * Starts the app's screens: plain and for-result navigation with optional extras, a return to the
 * main screen that closes whatever lies above it, and two entry points that first request runtime
 * permissions through Acp. Only when the permissions are granted do those two open the video
 * recorder or the camera screen; when any is denied they show a toast instead.
 */
package com.renrolix.oldstreet.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.activity.CameraActivity;
import com.renrolix.oldstreet.activity.MainActivity;
import com.videopaly.VideoPlayUtils;

import java.util.List;

/**
 * 页面跳转工具
 */
public class JumperUtils {

    public static void JumpTo(Context context, Class<?> target) {
        // Passing null skips the extras step in the overload below.
        JumpTo(context, target, null);
    }

    public static void JumpTo(Context context, Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void JumpToForResult(Activity activity, Class<?> target, int requestCode) {
        JumpToForResult(activity, target, requestCode, null);
    }

    public static void JumpToForResult(Activity activity, Class<?> target, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to this activity's onActivityResult, tagged with requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /** Back to the main screen, closing what lies above it. */
    public static void JumpToMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP finishes the screens above an existing MainActivity, and SINGLE_TOP lets that
        // instance receive the intent in onNewIntent instead of being created again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /** 录制视频（相机、存储、录音权限），结果以 VideoPlayUtils.VIDEO_RECORD_RESULT_CODE 回到 activity */
    public static void toVideoRecord(final Activity activity) {
        Acp.getInstance(activity).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                // Runs only after all three permissions are granted.
                VideoPlayUtils.toVideoRecord(activity, 15);
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtils.showToastOnlyOnce("权限被拒绝~");
            }
        });
    }

    /** 相机页面（相机、存储权限） */
    public static void startCamera(final Activity activity) {
        Acp.getInstance(activity).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                activity.startActivity(new Intent(activity, CameraActivity.class));
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtils.showToastOnlyOnce("权限被拒绝~");
            }
        });
    }
}

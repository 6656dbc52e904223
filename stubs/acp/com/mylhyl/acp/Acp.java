/*
 * Stand-in for Acp (com.mylhyl.acp), which no registry serves: asks for Android runtime
 * permissions. request() checks the permissions that the options name; when all are granted it
 * calls onGranted at once. Otherwise it asks the user for the missing ones through a fragment
 * without a view added to the calling activity (so no activity of its own has to be declared), and
 * then calls onGranted, or onDenied with the refused ones. With a context that is no activity, or
 * below Android 6 (where permissions are granted at install), missing permissions are reported to
 * onDenied straight away.
 */
package com.mylhyl.acp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                    && !missing.contains(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || Build.VERSION.SDK_INT < 23) {
            listener.onDenied(missing);
            return;
        }
        AcpRequestFragment.ask(activity, missing, listener);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

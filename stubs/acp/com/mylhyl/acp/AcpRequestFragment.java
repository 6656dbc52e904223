/*
 * Part of the Acp stand-in (com.mylhyl.acp, which no registry serves): a fragment without a view
 * that asks the system for the missing permissions on behalf of its activity, hands the answer to
 * the listener and removes itself.
 */
package com.mylhyl.acp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

@TargetApi(23)
public class AcpRequestFragment extends Fragment {
    private static final int REQUEST_CODE = 0x4ac;

    private String[] permissions;
    private AcpListener listener;

    static void ask(Activity activity, List<String> permissions, AcpListener listener) {
        AcpRequestFragment fragment = new AcpRequestFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            // Recreated by the system without a request to answer.
            remove();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(asked[i]);
            }
        }
        // An empty answer (the request was interrupted) counts as refused.
        if (asked.length == 0) {
            for (String permission : permissions) {
                refused.add(permission);
            }
        }
        AcpListener answer = listener;
        listener = null;
        remove();
        if (refused.isEmpty()) {
            answer.onGranted();
        } else {
            answer.onDenied(refused);
        }
    }

    private void remove() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

/*
 * Part of the PictureSelector stand-in (com.luck.picture.lib, which no registry serves): a fragment
 * without a view that asks the system for permissions on behalf of its activity, passes on whether
 * all were granted and removes itself.
 */
package com.luck.picture.lib.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.List;

@TargetApi(23)
public class RxPermissionsFragment extends Fragment {
    interface Answer {
        void onAnswer(boolean allGranted);
    }

    private static final int REQUEST_CODE = 0x5e1;

    private String[] permissions;
    private Answer answer;

    static void ask(Activity activity, List<String> permissions, Answer answer) {
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.answer = answer;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (answer == null) {
            // Recreated by the system without a request to answer.
            remove();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        if (requestCode != REQUEST_CODE || answer == null) {
            return;
        }
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        Answer done = answer;
        answer = null;
        remove();
        done.onAnswer(allGranted);
    }

    private void remove() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

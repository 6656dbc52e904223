/*
 * Stand-in for the RxPermissions copy inside PictureSelector (com.luck.picture.lib), which no
 * registry serves: request() gives an Observable that, once subscribed, emits true when every
 * permission named is granted (asking the user for the missing ones first, through a fragment
 * without a view added to the activity) and false when one is refused, then completes.
 */
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                } else if (Build.VERSION.SDK_INT < 23 || activity.isFinishing()) {
                    emitter.onNext(false);
                    emitter.onComplete();
                } else {
                    RxPermissionsFragment.ask(activity, missing, new RxPermissionsFragment.Answer() {
                        @Override
                        public void onAnswer(boolean allGranted) {
                            emitter.onNext(allGranted);
                            emitter.onComplete();
                        }
                    });
                }
            }
        });
    }
}

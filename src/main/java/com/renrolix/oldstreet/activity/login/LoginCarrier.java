/*
 * Packs a target intent action and an optional Bundle of extras into a Parcelable so they can
 * travel inside another Intent, and later rebuild and start that screen through invoke. The Parcel
 * constructor reads the action and then the bundle, in the same order writeToParcel writes them,
 * and CREATOR restores instances through that constructor.
 */
package com.renrolix.oldstreet.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What LoginInterceptor was asked to open: the screen's intent action and its extras. It rides
 * with the login screen under "INTERCEPTOR_INVOKER" and is invoked once the login has succeeded.
 */
public class LoginCarrier implements Parcelable {

    private final String mTargetAction;
    private final Bundle mBundle;

    public LoginCarrier(String target, Bundle bundle) {
        mTargetAction = target;
        mBundle = bundle;
    }

    protected LoginCarrier(Parcel in) {
        mTargetAction = in.readString();
        // The class loader is passed so the bundle's own Parcelable values can be rebuilt when it
        // is read back.
        mBundle = in.readBundle(getClass().getClassLoader());
    }

    public void invoke(Context context) {
        Intent intent = new Intent(mTargetAction);
        // Limits the action to activities of this app's own package, so another app declaring the
        // same action is not picked.
        intent.setPackage(context.getPackageName());
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        // NEW_TASK lets invoke start the screen from a non-Activity Context such as the
        // application; without it Android refuses the start.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTargetAction);
        dest.writeBundle(mBundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginCarrier> CREATOR = new Creator<LoginCarrier>() {
        @Override
        public LoginCarrier createFromParcel(Parcel in) {
            return new LoginCarrier(in);
        }

        @Override
        public LoginCarrier[] newArray(int size) {
            return new LoginCarrier[size];
        }
    };
}

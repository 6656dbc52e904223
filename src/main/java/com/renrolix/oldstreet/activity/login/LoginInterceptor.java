/*
 * Runs a named action only for a logged-in user. The action name and its extras go into a
 * LoginCarrier, which is invoked at once when the cached login flag allows it. Otherwise the
 * carrier is attached to an Intent that opens a login screen, LoginActivity unless the caller
 * passes its own Intent. The two shorter interceptor overloads pass null for the Bundle and the
 * Intent.
 */
package com.renrolix.oldstreet.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrolix.oldstreet.utils.ACache;

public class LoginInterceptor {
    public static final String mINVOKER = "INTERCEPTOR_INVOKER";
    public static void interceptor(Activity activity, String invoke, Bundle bundle, Intent intent){
        // A null or empty action name does nothing: nothing runs and no login screen opens.
        if(invoke != null && invoke.length() > 0){
            LoginCarrier invoker = new LoginCarrier(invoke, bundle);
            if(getLogin(activity)) {
                invoker.invoke(activity);
            }else{
                if(intent == null){
                    //没有指定跳转到登录界面的Intent对象，视指定对象为默认是跳转到登录界面的
                    intent = new Intent(activity, LoginActivity.class);
                }
                login(activity, invoker, intent);
            }
        }
    }
    public static void interceptor(final Activity activity,String invoke, Bundle bundle) {
        interceptor(activity, invoke, bundle, null);
    }
    public static void interceptor(final Activity activity,String invoke) {
        interceptor(activity, invoke, null);
    }
    private static boolean getLogin(Context context) {

        ACache aCache = ACache.get(context);
        // Only the exact cached string "true" under "loginFlag" counts as logged in; a missing,
        // empty or any other value means logged out.
        if (!TextUtils.isEmpty(aCache.getAsString("loginFlag"))){
            if (aCache.getAsString("loginFlag").equals("true")){

             return true;
            }else {

                return false;
            }
        }else {
            return false;
        }

    }

    private static void login(Activity activity, LoginCarrier carrier, Intent intent){
        // The carrier travels under the mINVOKER key, so the login screen reads it back with that
        // same key.
        intent.putExtra(mINVOKER, carrier);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//已在栈顶时不再重复创建
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//启动一个TOP Activity, 清楚之上所有Activity
        activity.startActivity(intent);
    }
}

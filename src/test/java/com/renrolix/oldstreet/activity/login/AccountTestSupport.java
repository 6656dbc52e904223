package com.renrolix.oldstreet.activity.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolix.oldstreet.base.BaseApplication;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.AccountArea;
import stubserver.StubServer;

/** What the account tests share: the stand-in, waiting for its answers, reading what is shown. */
final class AccountTestSupport {

    private AccountTestSupport() {
    }

    static StubServer server() {
        return StubServer.forApp();
    }

    /** A user that the stand-in holds, as registering would have made it. */
    static Map<String, Object> user(String phone, String password, String name) {
        synchronized (server().store) {
            return AccountArea.newUser(server().store, phone, password, name, null);
        }
    }

    /** Runs the main looper until the condition holds (the app's requests run on other threads). */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String cached(String key) {
        return BaseApplication.getACache().getAsString(key);
    }

    /** The texts of the dialog shown last, or an empty list. */
    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

package com.renrolix.oldstreet.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolix.oldstreet.utils.ToastUtils;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.AccountArea;
import stubserver.Call;
import stubserver.Store;
import stubserver.StubServer;

/** What the jigsaw, mate and file library tests do with the screens: sign in, wait, tap, read. */
public final class AppScreens {

    private static int phones = (int) (System.nanoTime() % 100000);

    private AppScreens() {
    }

    public static Store store() {
        return StubServer.forApp().store;
    }

    /** A new user of the stand-in, signed in as the app keeps it; returns the user's id. */
    public static String signIn(String name) {
        Map<String, Object> user = AccountArea.newUser(store(), String.format("136%08d", ++phones), "secret1", name, "");
        String id = String.valueOf(user.get("user_id"));
        BaseApplication.getACache().put("user_token", store().newSession(id));
        BaseApplication.getACache().put("user_id", id);
        BaseApplication.getACache().put("loginFlag", "1");
        return id;
    }

    /** Asks the stand-in as the signed-in app would (what another screen of the app sends). */
    public static Map<String, Object> call(List<Call.Upload> files, String... fields) {
        Map<String, String> params = new java.util.HashMap<>();
        params.put("session", BaseApplication.getACache().getAsString("user_token"));
        for (int i = 0; i + 1 < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1]);
        }
        return StubServer.forApp().call(params, files);
    }

    /** Runs the main looper until done (requests run on RxJava's io threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the view past the guards against double taps. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ReflectionHelpers.setStaticField(ToastUtils.class, "lastClickTime", 0L);
        // ButterKnife's guard waits for a post that a test ended before may have dropped.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts shown in the view and below it, after a layout on a phone's screen. */
    public static List<String> texts(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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

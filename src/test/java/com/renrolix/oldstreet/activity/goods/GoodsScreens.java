package com.renrolix.oldstreet.activity.goods;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.utils.ToastUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.AccountArea;
import stubserver.Store;
import stubserver.StubServer;

/**
 * What the goods tests do with the screens: log in, wait for the server, read and tap views.
 */
final class GoodsScreens {

    /** The screens started by the test, closed after it (they stay registered with EventBus till then). */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private GoodsScreens() {
    }

    /** Starts the screen as the intent asks. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** Closes the screens that the test started. */
    static void closeAll() {
        for (ActivityController<?> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
    }

    /** A new user of the stand-in, logged in as the app keeps it. */
    static void logIn(String phone) {
        Store store = StubServer.forApp().store;
        Map<String, Object> user = AccountArea.newUser(store, phone, "secret", "Li Lei", "");
        AppScreens.signInAs(user.get("user_id"));
    }

    /** Taps the view (past the app's guard against double taps); the screen it starts at once, or null. */
    static Intent tap(Activity screen, View view) {
        AppScreens.tap(view);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Lets the next tap through ToastUtils.isFastClick, which drops a tap within 800 ms of the last. */
    static void pastDoubleTapGuard() {
        try {
            Field lastClick = ToastUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen that the screen starts, once it has. */
    static Intent started(Activity screen) throws InterruptedException {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts shown in the view and below it. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The text view below the view that shows the text, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.renrolix.oldstreet.activity.bookmemory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolix.oldstreet.base.AppScreens;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import stubserver.AccountArea;
import stubserver.Store;
import stubserver.StubServer;

/** What the memory tests do with the screens: log in, read their texts. */
final class MemoryScreens {

    private MemoryScreens() {
    }

    static Store store() {
        return StubServer.forApp().store;
    }

    /** A new user, logged in as the app keeps it; its user record. */
    static Map<String, Object> logIn(String phone) {
        Map<String, Object> user = AccountArea.newUser(store(), phone, "secret", "Li Lei", "");
        AppScreens.signInAs(user.get("user_id"));
        return user;
    }

    /** The answer of a call the app makes, once it has come on the main looper. */
    static <T> T await(Observable<T> call) throws InterruptedException {
        List<T> answers = new ArrayList<>();
        call.subscribe(answers::add);
        CreateBookTest.waitFor(() -> !answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        return answers.get(0);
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
}

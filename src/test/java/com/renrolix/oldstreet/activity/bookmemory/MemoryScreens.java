package com.renrolix.oldstreet.activity.bookmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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

    /** The picture the stand-in keeps at that address. */
    static Bitmap picture(Object url) {
        byte[] file = (byte[]) store().table("files", "file_id").first("file_url", url).get("bytes");
        return BitmapFactory.decodeByteArray(file, 0, file.length);
    }

    /** The picture is of about that colour (a JPEG's) at that share of its width and of its height. */
    static void assertColour(int colour, Bitmap picture, double x, double y) {
        int p = picture.getPixel((int) (picture.getWidth() * x), (int) (picture.getHeight() * y));
        assertTrue(Integer.toHexString(p), Math.abs(Color.red(p) - Color.red(colour)) < 40
                && Math.abs(Color.green(p) - Color.green(colour)) < 40 && Math.abs(Color.blue(p) - Color.blue(colour)) < 40);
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

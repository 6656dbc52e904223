package com.renrolix.oldstreet.rongyun;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.utils.ACache;
import com.renrolix.oldstreet.utils.TeamHeadSynthesizer;

import io.rong.imlib.LocalIMServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.AccountArea;
import stubserver.Call;
import stubserver.StubServer;

/** Users of the stand-in backend, signing one of them in on this device, and waiting for answers. */
final class ChatTestSupport {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private ChatTestSupport() {
    }

    static StubServer server() {
        return StubServer.forApp();
    }

    /** A new user of the backend, with a phone number of its own. */
    static String newUser(String name) {
        String phone = String.format("139%08d", PHONES.incrementAndGet() % 100000000);
        return String.valueOf(AccountArea.newUser(server().store, phone, "secret1", name, "").get("user_id"));
    }

    /** Signs the user in on this device as the login screen leaves it: session, id, login flag. */
    static void signIn(String userId) {
        ACache cache = BaseApplication.getACache();
        cache.put("loginFlag", "1");
        cache.put("user_token", server().store.newSession(userId));
        cache.put("user_id", userId);
        cache.remove("USER_RongToken");
    }

    /** Calls a backend method as the user would (for the data a test starts from). */
    static Map<String, Object> call(String userId, String method, String... fieldsAndValues) {
        Map<String, String> params = new HashMap<>();
        params.put("method", method);
        params.put("session", server().store.newSession(userId));
        for (int i = 0; i + 1 < fieldsAndValues.length; i += 2) {
            params.put(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return server().registry().get(method).handle(new Call(params, Collections.<Call.Upload>emptyList(), server().store));
    }

    /** A group made by the owner with the members; its id. */
    @SuppressWarnings("unchecked")
    static String newGroup(String owner, String name, String memberIds) {
        Map<String, Object> answer = call(owner, "yun.im.rongcloud.group.add", "group_name", name, "user_ids", memberIds, "avatar", "");
        return String.valueOf(((Map<String, Object>) answer.get("number_result_response")).get("number_result"));
    }

    /** The text of the QR code that the view shows (drawn on white, with room around it, once it has faded in). */
    static String readCode(View view) throws Exception {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap shot = Bitmap.createBitmap(view.getWidth() + 40, view.getHeight() + 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.WHITE);
        canvas.translate(20, 20);
        view.draw(canvas);
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shot.getWidth(), shot.getHeight(), pixels)))).getText();
    }

    /** Connects the signed-in user to the IM server, as the chat screens do on their way in. */
    static void connect() {
        RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError() {
            }
        });
        waitFor("connected", RongIMManager.getInstance()::isConnect);
    }

    /**
     * Forgets the IM connection and the IM server's data, and Glide's loads: Glide 4.8 ends a load on the
     * main looper, which a test's end empties, so a group avatar left loading then would hold every later
     * load of the same picture. A group's head still being drawn is finished first: its thread would load
     * the next avatar through the Glide taken down, in a later test.
     */
    static void resetIm() {
        RongIMManager.getInstance().disconnect();
        LocalIMServer.get().reset();
        waitFor("the group heads are drawn", () -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().startsWith(TeamHeadSynthesizer.class.getName())));
        Glide.tearDown();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, for up to ten seconds. */
    static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(what, condition.getAsBoolean());
    }
}

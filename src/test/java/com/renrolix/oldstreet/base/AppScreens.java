package com.renrolix.oldstreet.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renrolix.oldstreet.http.SellApi;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import stubserver.AccountArea;
import stubserver.Call;
import stubserver.Handler;
import stubserver.Store;
import stubserver.StubServer;

/** What the tests do with the screens: sign in, wait, tap, read. */
public final class AppScreens {

    private static int phones = (int) (System.nanoTime() % 100000);
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private AppScreens() {
    }

    public static Store store() {
        return StubServer.forApp().store;
    }

    /**
     * Holds the stand-in's answers to the method back while the flag returned is set (then answers
     * as before); the store stays free meanwhile (wait lets go of it), so the other answers come.
     */
    public static AtomicBoolean holdBack(String method) {
        AtomicBoolean held = new AtomicBoolean(true);
        synchronized (store()) {
            Map<String, Handler> handlers = ReflectionHelpers.getField(StubServer.forApp().registry(), "handlers");
            Handler answer = handlers.get(method);
            handlers.put(method, c -> {
                while (held.get()) {
                    try {
                        c.store.wait(10);
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return answer.handle(c);
            });
        }
        return held;
    }

    /**
     * Sends the app's requests to a port where nothing listens, so they fail as with no network;
     * running the answer puts the app's own address back.
     */
    public static Runnable offline() {
        Object api = ReflectionHelpers.getField(StringHttp.getInstance(), "mSellApi");
        ReflectionHelpers.setField(StringHttp.getInstance(), "mSellApi", new Retrofit.Builder().baseUrl("http://127.0.0.1:9/router/call/")
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(SellApi.class));
        return () -> ReflectionHelpers.setField(StringHttp.getInstance(), "mSellApi", api);
    }

    /** A new user of the stand-in, signed in as the app keeps it; returns the user's id. */
    public static String signIn(String name) {
        Map<String, Object> user = AccountArea.newUser(store(), String.format("136%08d", ++phones), "secret1", name, "");
        String id = String.valueOf(user.get("user_id"));
        signInAs(id);
        return id;
    }

    /** Signs that user of the stand-in in, as the app keeps a login: session, id, login flag. */
    public static void signInAs(Object userId) {
        BaseApplication.getACache().put("user_token", store().newSession(userId));
        BaseApplication.getACache().put("user_id", String.valueOf(userId));
        BaseApplication.getACache().put("loginFlag", "1");
    }

    /** Starts the screen as the app would; closeAll closes it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Closes the screens opened (they stay registered with the app-wide event bus till then). */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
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

    /** A picture of that size, of one colour, in a PNG file: as the phone or its camera keeps one. */
    public static File photo(int width, int height, int colour) throws IOException {
        File photo = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** A video file of the app's cache, with a first frame and that length (ms), as the phone's media reader gives them. */
    public static File video(String name, String millis) throws IOException {
        File video = new File(BaseApplication.getInstance().getCacheDir(), name);
        Files.write(video.toPath(), name.getBytes(StandardCharsets.UTF_8));
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, millis);
        return video;
    }

    /** The phone's pictures, as its MediaStore gives them. */
    public static void phoneHas(File... photos) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE});
                for (File photo : photos) {
                    cursor.addRow(new Object[]{photo.getPath(), "image/png"});
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** Whether every request that the screen or page has sent through its subscribe is answered. */
    public static boolean answered(Object page) {
        List<HttpSubscriber> requests = ReflectionHelpers.getField(page, "subscriptions");
        return requests == null || requests.stream().allMatch(HttpSubscriber::isUnsubscribed);
    }

    /** Runs the main looper until done (requests run on RxJava's io threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Taps the view as a finger would: lays its screen out at the phone's size first and fails when
     * the view is not shown or is 0 wide or 0 high; then taps it past the guards against double
     * taps (a row of a list that has no listener of its own is tapped through its list).
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layOut(view);
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue("a finger can't reach " + name + ": not shown", view.isShown());
        assertTrue("a finger can't reach " + name + ": " + view.getWidth() + "x" + view.getHeight(),
                view.getWidth() > 0 && view.getHeight() > 0);
        ReflectionHelpers.setStaticField(ToastUtils.class, "lastClickTime", 0L);
        // ButterKnife's guard waits for a post that a test ended before may have dropped.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        if (!view.hasOnClickListeners() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types the word in the field and presses the action key of the keyboard that the field asks
     * for: its imeOptions, or Enter (no action) on a field of many lines.
     */
    public static void enter(TextView field, String word) {
        field.setText(word);
        EditorInfo keyboard = new EditorInfo();
        field.onCreateInputConnection(keyboard);
        boolean lines = (keyboard.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0;
        field.onEditorAction(lines ? EditorInfo.IME_NULL : keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the screen (the window) that holds the view out at the phone's size. */
    public static void layOut(View view) {
        View root = view.getRootView();
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = root.getLayoutParams();
        root.measure(spec(params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width, screen.widthPixels),
                spec(params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.height, screen.heightPixels));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** The first view of that kind in the view and below it (views made in code have no ids). */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The picture is shown, the given dp a side or more, after a layout on the phone's screen. */
    public static void assertSeen(View picture, int dp) {
        layOut(picture);
        float side = dp * picture.getResources().getDisplayMetrics().density;
        assertTrue(picture.getWidth() + "x" + picture.getHeight(),
                picture.isShown() && picture.getWidth() >= side && picture.getHeight() >= side);
    }

    /** Where the view stands on the screen, laid out at the phone's size; null unless it is shown there whole. */
    public static Rect wholeOnScreen(View view) {
        layOut(view);
        Rect shown = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() ? shown : null;
    }

    private static int spec(int size, int screen) {
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(screen, size == ViewGroup.LayoutParams.WRAP_CONTENT
                ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY);
    }

    /** Ends the H5 page's load; the script the screen then runs in it. */
    public static String finishLoading(WebView page) {
        ShadowWebView shadow = shadowOf(page);
        shadow.getWebViewClient().onPageFinished(page, shadow.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        return shadow.getLastEvaluatedJavascript();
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

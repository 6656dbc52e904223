/*
 * Drives the app screen by screen in a loop. It builds and sets up the activity, runs the main
 * looper until that activity starts another one or five seconds pass, and then follows that
 * intent. When a screen starts nothing, the clicks are used in order until one starts a screen.
 * The last activity reached is reported and drawn.
 */
package com.renrolix.oldstreet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolix.oldstreet.base.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Not a test: starts the app from its launcher entry as a phone would, follows the screens that it
 * opens, prints the one it reaches with its visible texts and saves a screenshot to
 * target/screenshot.png. -Dclick=id1,id2 taps those views (by id name) on the screens on the way.
 * The app talks to the stand-in server (stubs/server), started here on a free port.
 * Run it with: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Asking for the base URL here brings the server up before any screen runs.
        System.out.println("stand-in server: " + StubServer.forApp().baseUrl());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity in this package that declares MAIN with LAUNCHER is the start screen;
        // if none exists, get(0) throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // With no click property, the empty string splits into an empty array, so no taps are
        // made.
        String[] clicks = TextUtils.split(System.getProperty("click", ""), ",");
        int clicked = 0;
        Activity activity = null;
        while (intent != null) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(classOf(intent), intent).setup();
            activity = controller.get();
            System.out.println("screen: " + activity.getClass().getName());
            // Waits up to 50 rounds of 100 ms of looper time, which covers screens that move on
            // after a delay of up to 5 seconds.
            for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            intent = shadowOf(activity).getNextStartedActivity();
            // A screen that finished itself is destroyed so its lifecycle completes; a screen
            // still open stays behind the next.
            if (activity.isFinishing()) {
                controller.destroy();
            }
            while (intent == null && clicked < clicks.length) {
                // Each name is used once, in order across all screens. An unknown name gives id 0,
                // findViewById then returns null, and the break ends the run on this screen.
                int id = activity.getResources().getIdentifier(clicks[clicked++].trim(), "id", activity.getPackageName());
                View view = activity.findViewById(id);
                if (view == null) {
                    break;
                }
                System.out.println("tap: " + clicks[clicked - 1]);
                AppScreens.tap(view);
                // Five seconds of looper time let posted work finish before the check for a
                // started screen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("reached: " + activity.getClass().getName());
        printTexts(root);
        // A view that has not been laid out has zero size; the 1-pixel minimum keeps createBitmap
        // from failing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void printTexts(View view) {
        // Hidden branches are skipped whole, since isShown is false when any ancestor is not
        // visible, so only text on screen is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

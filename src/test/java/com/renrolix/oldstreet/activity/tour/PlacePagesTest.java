/*
 * Drives the screens below a place page: its question list, a single question, the answer page and
 * a sub-place. Each hop calls the $App bridge by reflection and opens the intent that the call
 * started. It then reads what the new screen hands its page once loading finishes. It also covers
 * the answer page's picture picker in two cases, the gallery and a refused camera. Last, it
 * collects and uncollects a sub-place, checked against the stub server's collections table.
 * Signing in first supplies the user id and token that the pages receive, and all opened screens
 * are closed after each test.
 */
package com.renrolix.oldstreet.activity.tour;

import static com.renrolix.oldstreet.base.AppScreens.closeAll;
import static com.renrolix.oldstreet.base.AppScreens.finishLoading;
import static com.renrolix.oldstreet.base.AppScreens.open;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The pages reached from a place's page: its questions (one question, its answer page) and its sub-places. */
@RunWith(RobolectricTestRunner.class)
public class PlacePagesTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * Every screen tested here hosts its page in the view whose id is webview.
     */
    private static WebView page(Activity screen) {
        return screen.findViewById(R.id.webview);
    }

    /** Calls the bridge as the page would; returns the screen that it opens. */
    private static Intent bridge(Activity screen, String name, String... args) throws Exception {
        // One String parameter per argument, so the argument count selects the method:
        // PushToAnswerWeb with two arguments resolves to PushToAnswerWeb(String, String).
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Object bridge = shadowOf(page(screen)).getJavascriptInterface("$App");
        bridge.getClass().getMethod(name, types).invoke(bridge, (Object[]) args);
        // After idling, the posted start has happened; getNextStartedActivity returns its intent,
        // or null if the call started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** What the screen hands to the page once it has loaded. */
    private static String handed(Activity screen) {
        // Relies on finishLoading returning the script the screen evaluated into the page after
        // the load.
        return finishLoading(page(screen));
    }

    @Test
    public void aQuestionOfAPlaceIsOpenedAndAnsweredWithAPicture() throws Exception {
        String me = signIn("答题人");
        // The place page is opened straight from an intent carrying addressId, without going
        // through a tour page.
        AddressDetailActivity place = open(AddressDetailActivity.class, new Intent().putExtra("addressId", "12"));
        QuestionAndAnswerListActivity questions = open(QuestionAndAnswerListActivity.class,
                bridge(place, "PushToQuetionListWeb", "南锣鼓巷", "12"));
        // The list screen titles itself with the first bridge argument, the place name.
        assertEquals("南锣鼓巷", ((TextView) questions.findViewById(R.id.tv_title2)).getText().toString());
        // Here the place id arrives as out_address_id inside an escaped string literal, whereas
        // the question and answer pages below receive plain JSON.
        assertTrue(handed(questions).contains("\\\"out_address_id\\\":\\\"12\\\""));

        QuestionAndAnswerDetailActivity question = open(QuestionAndAnswerDetailActivity.class,
                bridge(questions, "PushToQuestionDetailWeb", "5"));
        assertTrue(shadowOf(page(question)).getLastLoadedUrl().endsWith("#/question"));
        // The question id 5 from the bridge reaches the question page as topic_id.
        assertTrue(handed(question).contains("\"topic_id\":\"5\""));

        // PushToAnswerWeb takes the question id and then the place id; the answer page's data
        // carries the question id as parent_id.
        QuestionAndAnswerActivity answer = open(QuestionAndAnswerActivity.class, bridge(question, "PushToAnswerWeb", "5", "12"));
        assertEquals("我要回答", ((TextView) answer.findViewById(R.id.tv_title2)).getText().toString());
        String data = handed(answer);
        // The user id returned by signIn and the user_token kept in the app cache must both appear
        // verbatim in the answer page's data.
        assertTrue(data, data.contains("\"parent_id\":\"5\"") && data.contains("\"userId\":\"" + me + "\"")
                && data.contains("\"session\":\"" + BaseApplication.getACache().getAsString("user_token") + "\""));

        // The page asks for a picture: it is picked from the gallery and handed to the page.
        List<Uri> given = new ArrayList<>();
        // Records the first URI the screen passes back for the page's file input.
        ValueCallback<Uri[]> pageCallback = uris -> given.add(uris[0]);
        shadowOf(page(answer)).getWebChromeClient().onShowFileChooser(page(answer), pageCallback, null);
        // The album entry of the picker dialog starts a chooser for a result, not a gallery screen
        // directly.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        Intent chooser = shadowOf(answer).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A fixed content URI is sent back with RESULT_OK, and the callback must receive exactly
        // that one URI.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(answer).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(java.util.Collections.singletonList(picked), given);

        // Leaving the answer page reloads the question, so that the answer shows.
        int reloads = shadowOf(page(question)).getReloadInvocations();
        // The reload count is read before finishing, so only the reload caused by leaving the
        // answer page is counted.
        answer.finish();
        assertEquals(reloads + 1, shadowOf(page(question)).getReloadInvocations());
    }

    @Test
    public void theCameraRefusedForAnAnswersPictureLeavesThePageFreeToAskAgain() throws Exception {
        signIn("答题人");
        // The answer page can also be opened directly, with out_address_id and parent_id as
        // extras.
        QuestionAndAnswerActivity answer = open(QuestionAndAnswerActivity.class,
                new Intent().putExtra("out_address_id", "12").putExtra("parent_id", "5"));
        List<Uri[]> given = new ArrayList<>();
        // given::add keeps whatever array the screen returns, null included.
        shadowOf(page(answer)).getWebChromeClient().onShowFileChooser(page(answer), given::add, null);
        // The take-photo entry leads to a runtime permission request, which Robolectric records as
        // an activity started for a result.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        // The phone asks for the camera and the user refuses it.
        Intent asked = shadowOf(answer).getNextStartedActivityForResult().intent;
        // Every requested permission is answered with PERMISSION_DENIED; the names are sent back
        // with the results so that both arrays line up by index.
        String[] permissions = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] refused = new int[permissions.length];
        java.util.Arrays.fill(refused, android.content.pm.PackageManager.PERMISSION_DENIED);
        shadowOf(answer).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", refused));
        // Idling delivers the refusal to the screen before its toast and its answer to the page
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("拒绝权限将不能进行图片上传操作", ShadowToast.getTextOfLatestToast());
        // The page hears that no picture comes, so its file input can ask again.
        assertEquals(1, given.size());
        // A single null answer tells the page's file input that nothing was chosen.
        assertNull(given.get(0));
    }

    @Test
    public void aSubPlaceIsCollectedAndUncollected() throws Exception {
        String me = signIn("收藏人");
        AddressDetailActivity place = open(AddressDetailActivity.class, new Intent().putExtra("addressId", "12"));
        // PushToSubScenicDetailWeb takes the place id and then the sub-place id; the sub-place
        // page receives the latter as subId.
        SubAddressDetailActivity sub = open(SubAddressDetailActivity.class, bridge(place, "PushToSubScenicDetailWeb", "12", "3"));
        assertTrue(handed(sub).contains("\"subId\":\"3\""));
        Object bridge = shadowOf(page(sub)).getJavascriptInterface("$App");
        // DataLoaded is invoked directly because no screen is expected to open; the name in the
        // JSON is the title the collection row is later found by.
        bridge.getClass().getMethod("DataLoaded", String.class, String.class).invoke(bridge, "https://share.example/site/12",
                "{\"name\":\"鼓楼\",\"place_detail\":{\"name\":\"鼓楼\",\"custom_cat\":\"laojie\"},\"is_collection\":false}");
        shadowOf(Looper.getMainLooper()).idle();

        // The collections table of the stub store, read after each tap.
        stubserver.Table kept = stubserver.BookArea.collections(store());
        tap(sub.findViewById(R.id.iv_collect));
        // The toast is polled for rather than read at once, because the result of the request
        // arrives later.
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new row is typed Out_Address; user_id is compared through String.valueOf, so the
        // stored type does not matter.
        assertEquals("Out_Address", kept.first("title", "鼓楼").get("object_type"));
        assertEquals(me, String.valueOf(kept.first("title", "鼓楼").get("user_id")));
        // A second tap on the same icon toggles the collection off.
        tap(sub.findViewById(R.id.iv_collect));
        waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // first returns null once no row has the title.
        assertNull(kept.first("title", "鼓楼"));
    }
}

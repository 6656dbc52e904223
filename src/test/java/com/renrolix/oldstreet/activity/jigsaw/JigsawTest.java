/*
 * Robolectric tests of jigsaws. They sign in, create jigsaws with call and the laojie.spell.image
 * methods or through the screens, and check both what the screens show and what JigsawArea reads
 * back from AppScreens.store(). The first test goes from RecommendJumpActivity through
 * JigsawNewActivity and JigsawPicActivity to SaveUpdateJigsawActivity, then checks the saved
 * picture's pixels, MyJigsawListActivity and the square of the template. The other tests check the
 * square on the jigsaw page, that publishing an edited tour does not grow the lists, and that only
 * the owner can delete. waitFor polls until the expected counts or texts appear before anything is
 * read.
 */
package com.renrolix.oldstreet.activity.jigsaw;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.RecommendJumpActivity;
import com.renrolix.oldstreet.activity.photo.pretty.PicturePrettyActivity;
import com.renrolix.oldstreet.activity.tour.PushTourContentActivity;
import com.renrolix.oldstreet.activity.user.MyJigsawListActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.view.JigsawModelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.JigsawArea;
import stubserver.TourArea;

/** The jigsaws a user makes from the jigsaw page and saves: kept to oneself, listed as theirs, shared to the square of their template, deleted. */
@RunWith(RobolectricTestRunner.class)
public class JigsawTest {

    /**
     * The thumbnail of every jigsaw saved by saved() and the saveScreen extra; the first test also
     * uses it as the user's avatar.
     */
    private static final String URL = "http://127.0.0.1/jigsaw.png";

    /** Saves a jigsaw kept to oneself, as the jigsaw screen does; returns its id. */
    private static String saved(String templateId) {
        // is_open "false" saves the jigsaw as private, with an empty theme_id and no media ("[]");
        // its id is read from number_result_response.number_result.
        Map<?, ?> answer = (Map<?, ?>) call(Collections.emptyList(), "method", "laojie.spell.image.add", "template_id", templateId,
                "theme_id", "", "thumbnail_url", URL, "spell_media", "[]", "is_open", "false").get("number_result_response");
        return (String) answer.get("number_result");
    }

    private static SaveUpdateJigsawActivity saveScreen(String id, String templateId) {
        // setup() takes the save screen through create, start and resume, so its lists start
        // loading at once.
        return Robolectric.buildActivity(SaveUpdateJigsawActivity.class, new Intent().putExtra("jigsaw_id", id)
                .putExtra("jigsaw_url", URL).putExtra("template_id", templateId)).setup().get();
    }

    @After
    public void close() {
        AppScreens.closeAll();
    }

    /** Runs in native graphics, where the jigsaw saved is drawn from the pictures of its cells. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aJigsawMadeFromTheJigsawPageHoldsBothPicturesAndIsListedAsMineAndSharedWithItsDescriptionToTheSquare() throws Exception {
        // signIn returns the key of the new user in the store; the avatar is set to URL so the
        // avatar in the list further down has a picture to show.
        AppScreens.store().users().get(signIn("拼图人")).put("avatar", URL);
        // Storage permissions are granted before the picker opens, so it can read the phone's
        // photos.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two 40 by 30 photos, one red and one blue; the pixel checks below expect red in the left
        // half and blue in the right.
        AppScreens.phoneHas(AppScreens.photo(40, 30, Color.RED), AppScreens.photo(40, 30, Color.BLUE));
        RecommendJumpActivity page = AppScreens.open(RecommendJumpActivity.class, new Intent().putExtra("type", "jigsaw"));
        tap(page.findViewById(R.id.tv_to_jiasaw));
        // The picker is started from the intent recorded on the jigsaw page.
        JigsawNewActivity picker = AppScreens.open(JigsawNewActivity.class, shadowOf(page).getNextStartedActivity());
        RecyclerView photos = picker.findViewById(R.id.photo_recyclerview);
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2);
        // Lays out the list so getChildAt returns the two photo items.
        AppScreens.layOut(photos);
        tap(photos.getChildAt(0).findViewById(R.id.iv_pic));
        tap(photos.getChildAt(1).findViewById(R.id.iv_pic));
        tap(picker.findViewById(R.id.to_jigsaw));
        // This intent is read from page, not from picker.
        JigsawPicActivity jigsaw = AppScreens.open(JigsawPicActivity.class, shadowOf(page).getNextStartedActivity());
        ViewGroup model = jigsaw.findViewById(R.id.jig_model);
        // the pictures uploaded and drawn in the template's two places, under its background
        waitFor(() -> ((List<?>) ReflectionHelpers.getField(jigsaw, "mUrlList")).size() == 2 && model.getChildCount() == 3
                && ((ImageView) model.getChildAt(0)).getDrawable() != null && ((ImageView) model.getChildAt(1)).getDrawable() != null);
        // Children 0 and 1 are the template's two cells, side by side: each is square-cornered,
        // half the model's width and its full height, within one pixel.
        for (int i = 0; i < 2; i++) {
            JigsawModelView cell = (JigsawModelView) model.getChildAt(i);
            assertFalse("a round cell", cell.isCircle());
            assertEquals(model.getWidth() / 2.0, cell.getWidth(), 1);
            assertEquals(model.getHeight(), cell.getHeight(), 1);
        }
        tap(jigsaw.findViewById(R.id.tv_save_jigsaw));
        // Saving uploads the picture first, so the test waits for the screen to start the next
        // activity.
        waitFor(() -> shadowOf(jigsaw).peekNextStartedActivity() != null);
        Intent savedScreen = shadowOf(jigsaw).getNextStartedActivity();
        assertEquals(SaveUpdateJigsawActivity.class.getName(), savedScreen.getComponent().getClassName());
        String id = savedScreen.getStringExtra("jigsaw_id");
        // the picture of the jigsaw as drawn on the screen: each picture up to its cell's top corners
        View frame = jigsaw.findViewById(R.id.fragment_jigsaw);
        String url = String.valueOf(JigsawArea.jigsaws(AppScreens.store()).get(id).get("thumbnail_url"));
        // The thumbnail's file name carries the frame's size, e.g. "-720x1280." for a 720 by 1280
        // frame.
        assertTrue(url.contains("-" + frame.getWidth() + "x" + frame.getHeight() + "."));
        // The saved picture's bytes are looked up in the files table by that URL and decoded.
        byte[] file = (byte[]) AppScreens.store().table("files", "file_id").first("file_url", url).get("bytes");
        Bitmap saved = BitmapFactory.decodeByteArray(file, 0, file.length);
        // Samples are taken a quarter and three quarters across, a tenth of the way down, inside
        // the left and right cell.
        int left = saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 10);
        int right = saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 10);
        // The left sample must be mostly red (red over 200, blue under 60) and the right one
        // mostly blue; the hex colour is the failure message.
        assertTrue(Integer.toHexString(left), Color.red(left) > 200 && Color.blue(left) < 60);
        assertTrue(Integer.toHexString(right), Color.blue(right) > 200 && Color.red(right) < 60);

        MyJigsawListActivity myJigsaws = Robolectric.buildActivity(MyJigsawListActivity.class).setup().get();
        RecyclerView mine = myJigsaws.findViewById(R.id.recyclerview);
        // The user's list must hold just this one jigsaw once it is shown.
        waitFor(() -> mine.getAdapter().getItemCount() == 1 && mine.isShown());
        AppScreens.assertSeen(mine.getChildAt(0).findViewById(R.id.user_avatar), 40);
        tap(mine.getChildAt(0).findViewById(R.id.llGoodsListItem));
        // Tapping the item opens its details with travelId set to the jigsaw's id.
        assertEquals(id, shadowOf(myJigsaws).getNextStartedActivity().getStringExtra("travelId"));

        // Built from the same intent the jigsaw screen started, so it holds this jigsaw's id, URL
        // and template.
        SaveUpdateJigsawActivity save = Robolectric.buildActivity(SaveUpdateJigsawActivity.class, savedScreen).setup().get();
        // No other jigsaw of this template exists yet, so the list area shows 暂无其他拼图.
        waitFor(() -> texts(save.findViewById(R.id.loadframe)).contains("暂无其他拼图"));
        ((EditText) save.findViewById(R.id.et_desc)).setText("胡同里的秋天");
        tap(save.findViewById(R.id.tv_to_share_square));
        // Sharing closes the screen; the store then holds the jigsaw as open with the typed
        // description.
        waitFor(save::isFinishing);
        Map<String, Object> kept = JigsawArea.jigsaws(AppScreens.store()).get(id);
        assertEquals(true, kept.get("is_open"));
        assertEquals("胡同里的秋天", kept.get("description"));

        // A save screen for another view of the same template must list the shared jigsaw by its
        // description.
        RecyclerView square = saveScreen(id, String.valueOf(kept.get("template_id"))).findViewById(R.id.more_recyclerview);
        waitFor(() -> texts(square).contains("胡同里的秋天"));
    }

    @Test
    public void theJigsawPageShowsTheSquareAndItsShortcutOpensTheBeautyScreen() throws Exception {
        signIn("逛广场的人");
        // A jigsaw under template 1 is given a description, which the jigsaw page's square must
        // show.
        call(Collections.emptyList(), "method", "laojie.spell.image.edit", "spell_id", saved("1"), "description", "鼓楼的雪");
        RecommendJumpActivity page = Robolectric.buildActivity(RecommendJumpActivity.class, new Intent().putExtra("type", "jigsaw")).setup().get();
        View jigsaws = page.findViewById(R.id.rong_fragment);
        waitFor(() -> texts(jigsaws).contains("鼓楼的雪"));
        // The shortcut on the jigsaw fragment opens PicturePrettyActivity.
        tap(jigsaws.findViewById(R.id.tv_to_meihua));
        assertEquals(PicturePrettyActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Publishing an edited tour posts tour_refresh twice (true, then false): the jigsaw lists open below reload once. */
    @Test
    public void theJigsawListsShowEachJigsawOnceAfterAnEditedTourIsPublished() throws Exception {
        signIn("写游记的拼图人");
        call(Collections.emptyList(), "method", "laojie.spell.image.edit", "spell_id", saved("1"), "description", "钟楼的雨");
        // A published tour titled 钟楼游记, which the editor reopens below.
        call(Collections.emptyList(), "method", "yun.im.chat.topic.add", "custom_type_id", "1", "title", "钟楼游记",
                "content", "{\"tags\":{\"div\":{\"p\":[{\"class\":\"note\",\"value\":\"雨天\"}]}}}", "is_publish", "true");
        RecyclerView square = AppScreens.open(RecommendJumpActivity.class, new Intent().putExtra("type", "jigsaw"))
                .findViewById(R.id.rong_fragment).findViewById(R.id.recyclerView);
        // A second jigsaw is saved here, so the user's own list holds two.
        RecyclerView more = saveScreen(saved("1"), "1").findViewById(R.id.more_recyclerview);
        RecyclerView mine = AppScreens.open(MyJigsawListActivity.class, new Intent()).findViewById(R.id.recyclerview);
        waitFor(() -> texts(square).contains("钟楼的雨") && mine.getAdapter().getItemCount() == 2 && more.getAdapter().getItemCount() > 0);
        // The square and more-list counts after their first load, compared after publishing.
        int shared = square.getAdapter().getItemCount(), others = more.getAdapter().getItemCount();
        // opened on the tour as its page's 编辑 opens it
        PushTourContentActivity editor = AppScreens.open(PushTourContentActivity.class, new Intent().putExtra("push_tour_type", 1)
                .putExtra("travelId", String.valueOf(TourArea.tours(AppScreens.store()).first("title", "钟楼游记").get("id"))));
        // A filled title means the tour has been loaded into the editor.
        waitFor(() -> ((EditText) editor.findViewById(R.id.push_edit_title)).length() > 0);
        tap(editor.findViewById(R.id.push_tv_push));
        waitFor(() -> editor.isFinishing() && mine.getAdapter().getItemCount() > 0 && square.getAdapter().getItemCount() > 0);
        // Ten rounds of 50 ms sleep followed by idling the main looper, 500 ms in all, let any
        // late reload reach the lists before they are counted.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Still 2 of the user's own and the same counts in the two other lists, so no item was
        // added twice.
        assertEquals(2, mine.getAdapter().getItemCount());
        assertEquals(shared, square.getAdapter().getItemCount());
        assertEquals(others, more.getAdapter().getItemCount());
    }

    @Test
    public void onlyItsOwnerDeletesAJigsawFromItsDetails() throws Exception {
        signIn("别人");
        // Each user saves one jigsaw; after the second signIn the current user owns id and not
        // others.
        String others = saved("1");
        signIn("拼图人");
        String id = saved("1");
        // Deleting the other user's jigsaw through the API gets an error_response.
        assertNotNull(call(Collections.emptyList(), "method", "laojie.spell.image.del", "spell_id", others).get("error_response"));

        ActivityController<JigsawDetailActivity> screen = Robolectric.buildActivity(JigsawDetailActivity.class,
                new Intent().putExtra("travelId", id)).setup();
        JigsawDetailActivity details = screen.get();
        // Posting an empty string under the tag deleteBook makes the details screen show its
        // dialog; dialog_cancle is the button that deletes.
        EventBus.getDefault().post("", "deleteBook");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancle));
        waitFor(details::isFinishing);
        // Only the owner's jigsaw is gone; the other user's is still stored.
        assertNull(JigsawArea.jigsaws(AppScreens.store()).get(id));
        assertNotNull(JigsawArea.jigsaws(AppScreens.store()).get(others));
        // Destroyed, it leaves the bus (the share sheet's events of later tests).
        screen.pause().stop().destroy();
    }
}

/*
 * Robolectric tests that drive the jigsaw picker, the jigsaw page and the template list through
 * AppScreens, checking them against templates kept in the store that store() returns. Each test
 * logs in its own account first. Tests that add a template remove it again in a finally block, so
 * later tests see the store's templates as before. jigsawOfTwo feeds any test that needs the page
 * two temporary picture files and waits for the template strip. touch sends synthetic motion
 * events through the window's decor view.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.layOut;
import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.waitFor;
import static com.renrolix.oldstreet.activity.bookmemory.MemoryScreens.store;
import static com.renrolix.oldstreet.activity.bookmemory.MemoryScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.renrolix.oldstreet.base.AppScreens.tap;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.jigsaw.JigsawNewActivity;
import com.renrolix.oldstreet.activity.jigsaw.JigsawPicActivity;
import com.renrolix.oldstreet.activity.jigsaw.MoreTemplateActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.Json;
import stubserver.PhotoArea;

/**
 * Jigsaws: the picker takes as many pictures as the largest jigsaw template; a chosen template is
 * laid out; one taken from the list of all templates joins the strip and is laid out.
 */
@RunWith(RobolectricTestRunner.class)
public class JigsawTemplateTest {

    /**
     * Runs after each test, passed or failed, and hands the cleanup to AppScreens.closeAll.
     */
    @After
    public void close() {
        AppScreens.closeAll();
    }

    @Test
    public void thePickerTakesAsManyPicturesAsTheLargestJigsawTemplate() throws Exception {
        MemoryScreens.logIn("13900000841");
        // The added template has nine picture places. Its id is kept so the finally block can
        // remove it even when the wait below fails.
        Object nine = PhotoArea.addTemplate(store(), PhotoArea.JIGSAW, "九宫格", 9, null).get("template_id");
        try {
            JigsawNewActivity picker = AppScreens.open(JigsawNewActivity.class,
                    new Intent().putExtra("btnName", "开始拼图").putExtra("eventTag", "toJiasaw"));
            TextView hint = (TextView) picker.findViewById(R.id.tv_1);
            // The hint's upper bound follows the largest jigsaw template, so with the nine-place
            // template added it must read 1-9.
            waitFor(() -> "请选择1-9张照片".equals(hint.getText().toString()));
        } finally {
            PhotoArea.templates(store()).remove(nine);
        }
    }

    /** The jigsaw page for two pictures, opened on the template of that name (none: the first offered); its list of templates shown. */
    private static JigsawPicActivity jigsawOfTwo(String templateName) throws Exception {
        // The first template whose template_name matches supplies the id. A null name skips the
        // lookup and leaves template null.
        Object template = templateName == null ? null : PhotoArea.templates(store()).first("template_name", templateName).get("template_id");
        StringBuilder pictures = new StringBuilder();
        // Builds the imginfo JSON array by hand: the first entry opens it with "[", the second
        // adds ",", and the "]" is appended when the intent is made, giving
        // [{"path":"a"},{"path":"b"}].
        for (int i = 0; i < 2; i++) {
            File picture = File.createTempFile("jigsaw", ".png");
            Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            // The temporary files are deleted when the JVM exits, not when the test ends.
            picture.deleteOnExit();
            pictures.append(i == 0 ? "[" : ",").append("{\"path\":\"").append(picture.getPath()).append("\"}");
        }
        JigsawPicActivity jigsaw = AppScreens.open(JigsawPicActivity.class, new Intent()
                .putExtra("imginfo", pictures + "]").putExtra("templateId", template == null ? null : template + "").putExtra("selectNumber", 2));
        RecyclerView templates = (RecyclerView) jigsaw.findViewById(R.id.select_img_recyclerview);
        // Returns only once the strip's adapter reports two items, so callers can lay it out and
        // read its names at once.
        waitFor(() -> templates.getAdapter().getItemCount() == 2);
        return jigsaw;
    }

    @Test
    public void theTemplateChosenOnItsPageLaysOutThePictures() throws Exception {
        MemoryScreens.logIn("13900000842");
        JigsawPicActivity jigsaw = jigsawOfTwo("两张拼图");
        RecyclerView templates = (RecyclerView) jigsaw.findViewById(R.id.select_img_recyclerview);
        // The strip's rows need views before texts() can read their names.
        layOut(templates);
        assertTrue(texts(templates).contains("两张拼图"));
        // The template's two picture places, and its background.
        assertEquals(3, ((ViewGroup) jigsaw.findViewById(R.id.jig_model)).getChildCount());
    }

    /** A template whose text comes before its two picture places lays out both pictures and the text, and is saved. */
    @Test
    public void aTemplateWithItsTextFirstLaysOutBothPicturesAndIsSaved() throws Exception {
        MemoryScreens.logIn("13900000845");
        Map<String, Object> template = PhotoArea.addTemplate(store(), PhotoArea.JIGSAW, "图文拼图", 2, null);
        // Replaces the template's elements. Element 1 is text across the full width at the top,
        // 0.2 high. Elements 2 and 3 are picture places, each 0.5 wide at left 0 and 0.5, starting
        // 0.2 down and 0.8 high.
        template.put("text_placeholder_number", 1);
        template.put("template_element_list", Json.list("template_element_summary", Json.array(
                element(1, true, 0, 1), element(2, false, 0, 0.5), element(3, false, 0.5, 0.5))));
        try {
            JigsawPicActivity jigsaw = jigsawOfTwo("图文拼图");
            layOut(jigsaw.findViewById(R.id.select_img_recyclerview));
            // The two picture places, the background and the text.
            assertEquals(4, ((ViewGroup) jigsaw.findViewById(R.id.jig_model)).getChildCount());
            // The save tap waits till the page's private mUrlList holds one entry per picture.
            waitFor(() -> ((List<?>) ReflectionHelpers.getField(jigsaw, "mUrlList")).size() == 2);
            // Storage permissions are granted on the application before the save tap.
            shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            tap(jigsaw.findViewById(R.id.tv_save_jigsaw));
            // Saving is seen as the page starting another activity.
            waitFor(() -> shadowOf(jigsaw).peekNextStartedActivity() != null);
        } finally {
            PhotoArea.templates(store()).remove(template.get("template_id"));
        }
    }

    /** A drag cancelled by the system after its long press: a tap on the other picture then opens its picker. */
    @Test
    public void aTapAfterACancelledDragOpensThePicturesPicker() throws Exception {
        MemoryScreens.logIn("13900000846");
        JigsawPicActivity jigsaw = jigsawOfTwo("两张拼图");
        layOut(jigsaw.findViewById(R.id.select_img_recyclerview));
        ViewGroup model = (ViewGroup) jigsaw.findViewById(R.id.jig_model);
        // The three children must exist and be laid out before the touches, because touch aims at
        // each child's on-screen middle.
        waitFor(() -> model.getChildCount() == 3);
        AppScreens.layOut(model);
        View window = jigsaw.getWindow().getDecorView();
        touch(window, model.getChildAt(0), MotionEvent.ACTION_DOWN);
        // Moves the main looper's clock 100 ms past the long-press timeout, so the long press on
        // the first place fires before the system's cancel arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(window, model.getChildAt(0), MotionEvent.ACTION_CANCEL);
        // A full down and up on the second place comes after the cancel. This is the tap that must
        // still open the picker.
        touch(window, model.getChildAt(1), MotionEvent.ACTION_DOWN);
        touch(window, model.getChildAt(1), MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also removes the intent from the shadow's queue.
        Intent picker = shadowOf(jigsaw).getNextStartedActivity();
        assertEquals(JigsawNewActivity.class.getName(), picker.getComponent().getClassName());
    }

    /** Sends the window a touch of that action at the middle of the view. */
    static void touch(View window, View view, int action) {
        // getLocationOnScreen fills the array with the view's left and top. A 200x300 view at (0,
        // 100) is touched at (100, 250).
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state. Dispatching to the decor view
        // routes the event through the window's whole view hierarchy.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
    }

    private static Map<String, Object> element(int number, boolean text, double left, double width) {
        // The number serves as both element id and placeholder number. Text elements sit at top 0
        // with height 0.2, picture elements at top 0.2 with height 0.8. Shape and margin are fixed
        // at 1 and 0.
        return Json.obj("element_id", number, "placeholder_number", number, "is_text", text, "media_shape", 1, "margin", 0,
                "margin_left_percentage", left, "margin_top_percentage", text ? 0 : 0.2, "width_percentage", width,
                "height_percentage", text ? 0.2 : 0.8);
    }

    @Test
    public void aJigsawOfTwoPicturesIsOfferedTheTemplatesForTwo() throws Exception {
        MemoryScreens.logIn("13900000844");
        // With no templateId, the page is expected to pick the template for two pictures itself.
        JigsawPicActivity jigsaw = jigsawOfTwo(null);
        RecyclerView templates = (RecyclerView) jigsaw.findViewById(R.id.select_img_recyclerview);
        layOut(templates);
        assertTrue(texts(templates).contains("两张拼图"));
        assertEquals(3, ((ViewGroup) jigsaw.findViewById(R.id.jig_model)).getChildCount());
    }

    /** In the themes' tab, a template picked in place of the jigsaw's own stays picked when its theme's row is tapped. */
    @Test
    public void aThemeTemplatePickedStaysPickedWhenItsThemeIsTapped() throws Exception {
        MemoryScreens.logIn("13900000848");
        Object two = PhotoArea.templates(store()).first("template_name", "两张拼图").get("template_id");
        MoreTemplateActivity more = AppScreens.open(MoreTemplateActivity.class, new Intent()
                .putExtra("number", 2).putExtra("templateid", Integer.parseInt(String.valueOf(two))));
        ViewPager pages = (ViewPager) more.findViewById(R.id.vp_view);
        // Page 1 of the pager is the themes' tab. Switching without smooth scrolling changes the
        // page at once.
        pages.setCurrentItem(1, false);
        RecyclerView themes = (RecyclerView) pages.getChildAt(1).findViewById(R.id.recyclerView);
        waitFor(() -> themes.getAdapter().getItemCount() == 1);
        layOut(themes);
        // The theme's templates: 两张拼图, the jigsaw's own, then 三张拼图.
        tap(((RecyclerView) themes.getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(1));
        // Tapping the theme's row itself must not undo the pick made in its inner grid.
        tap(themes.getChildAt(0));
        layOut(themes);
        RecyclerView grid = (RecyclerView) themes.getChildAt(0).findViewById(R.id.recyclerView);
        // The to_jigsaw button marks the picked template. It must show on the second cell and not
        // on the first.
        assertTrue(grid.getChildAt(1).findViewById(R.id.to_jigsaw).isShown());
        assertFalse(grid.getChildAt(0).findViewById(R.id.to_jigsaw).isShown());
    }

    @Test
    public void aTemplateFromTheListOfAllIsTakenIntoTheJigsaw() throws Exception {
        MemoryScreens.logIn("13900000843");
        Object other = PhotoArea.addTemplate(store(), PhotoArea.JIGSAW, "双联", 2, null).get("template_id");
        try {
            JigsawPicActivity jigsaw = jigsawOfTwo("两张拼图");
            RecyclerView templates = (RecyclerView) jigsaw.findViewById(R.id.select_img_recyclerview);
            // The first entry of the strip opens the list of all templates.
            EventBus.getDefault().post(0, "templete");
            // The list of all templates is opened with the very intent the jigsaw page started.
            MoreTemplateActivity more = AppScreens.open(MoreTemplateActivity.class, shadowOf(jigsaw).getNextStartedActivity());
            // Page 0 of the pager holds the list of all templates.
            RecyclerView all = (RecyclerView) ((ViewPager) more.findViewById(R.id.vp_view)).getChildAt(0).findViewById(R.id.recyclerView);
            // The templates for two pictures only.
            waitFor(() -> all.getAdapter().getItemCount() == 2);
            layOut(all);
            // Newest first: the other template for two pictures.
            tap(all.getChildAt(0));
            layOut(all);
            // Taking the template must close the list and add it to the jigsaw page's strip.
            tap(all.getChildAt(0).findViewById(R.id.to_jigsaw));
            assertTrue(more.isFinishing());
            // The strip grows from the two items jigsawOfTwo waited for to three.
            assertEquals(3, templates.getAdapter().getItemCount());
            layOut(templates);
            assertTrue(texts(templates).contains("双联"));
        } finally {
            PhotoArea.templates(store()).remove(other);
        }
    }
}

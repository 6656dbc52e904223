/*
 * Seeds two roadside posts of the signed-in user, each holding the same two pictures. The test
 * then walks from the memory-picture picker through the roadside source, the post list and its
 * search, and the picture picker to the memory-picture editor, checking the intent each step
 * starts. The first picture is red, marked as the cover and given an audio file in file_ext. The
 * second picture is blue and has no file_ext. Native graphics let the last check read real pixels
 * from the saved picture, so picking the blue picture can be confirmed by colour.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.layOut;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.Json;
import stubserver.PhotoArea;
import stubserver.RoadsideArea;

/** A picture of one of the user's roadside posts is picked for a memory picture, which is saved holding it. */
@RunWith(RobolectricTestRunner.class)
public class RoadsideJigsawTest {

    @After
    public void close() {
        AppScreens.closeAll();
    }

    /** Runs in native graphics, where the saved memory picture is drawn from the picture of its cell. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureOfAPostGoesToTheMemoryPicture() throws Exception {
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String me = signIn("路边人");
        List<Object> files = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            // The first picture's file_ext is a JSON object whose audio_url names a stored 16-byte
            // mp3; the second picture's file_ext is null.
            files.add(Json.obj("id", i, "file_type", 0, "file_uid", store().saveFile("road" + i + "-300x400.jpg", "image/png",
                    Files.readAllBytes(AppScreens.photo(30, 40, i == 1 ? Color.RED : Color.BLUE).toPath())), "is_cover", i == 1,
                    "file_ext", i == 1 ? "{\"audio_url\":\"" + store().saveFile("road1.mp3", "audio/mpeg", new byte[16]) + "\"}" : null));
        }
        for (String text : new String[]{"鼓楼的晚霞", "胡同口的修车铺"}) {
            // Both posts share the same file list and differ only in content, which the search
            // tells apart.
            RoadsideArea.topics(store()).insert(Json.obj("title", "", "content", text, "location", "", "from_user_id", me,
                    "create_time", System.currentTimeMillis() / 1000, "files", files, "like_count", 0, "reply_count", "0"));
        }

        // The picker of memory pictures takes more from its "+": from my roadside.
        SelectJigsawActivity picker = AppScreens.open(SelectJigsawActivity.class, new Intent());
        tap(picker.findViewById(R.id.ll_add_jigsaw));
        // The source menu is held in the picker's mPopShare field, which is read by reflection
        // because no view in the layout holds it.
        PopupWindow sources = ReflectionHelpers.getField(picker, "mPopShare");
        tap(sources.getContentView().findViewById(R.id.tv_road));
        MyRoadListActivity posts = AppScreens.open(MyRoadListActivity.class, shadowOf(picker).getNextStartedActivity());
        RecyclerView list = (RecyclerView) posts.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        AppScreens.enter(posts.findViewById(R.id.et_search), "修车铺");
        // Typing 修车铺 leaves only the post about the repair shop.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The list is laid out so that the day and month views have real positions before their
        // edges are compared.
        layOut(list);
        // The post's day stands above its month, not on it.
        assertTrue(list.getChildAt(0).findViewById(R.id.item_tv_month).getTop()
                >= list.getChildAt(0).findViewById(R.id.item_tv_day).getBottom());
        tap(list.getChildAt(0).findViewById(R.id.tv_select_resource));

        SelectRoadResToJigsawActivity select = AppScreens.open(SelectRoadResToJigsawActivity.class, shadowOf(posts).getNextStartedActivity());
        RecyclerView pictures = (RecyclerView) select.findViewById(R.id.recyclerview);
        waitFor(pictures::isShown);
        layOut(pictures);
        // There are two cells, one for each of the post's pictures.
        assertEquals(2, pictures.getChildCount());
        // The first picture has a voice; its badge stands over it alone.
        assertTrue(pictures.getChildAt(0).findViewById(R.id.item_iv_voice).isShown());
        // Only the first picture, which has the audio file, shows the voice badge.
        assertFalse(pictures.getChildAt(1).findViewById(R.id.item_iv_voice).isShown());
        tap(pictures.getChildAt(1).findViewById(R.id.sdv_img));
        // Only the second, blue picture is picked, so the button's count reads 1.
        assertEquals("确定(1)", ((TextView) select.findViewById(R.id.tv_save)).getText().toString());
        tap(select.findViewById(R.id.tv_save));

        Intent page = shadowOf(select).getNextStartedActivity();
        assertEquals(BookMemorActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2, page.getIntExtra("type", 0));
        String picked = page.getStringExtra("imginfo");
        // The editor gets type 2 and, in imginfo, text that names road2 and not road1.
        assertTrue(picked.contains("road2-") && !picked.contains("road1-"));

        // The template of one picture is chosen, and the picture saved is the post's picture.
        BookMemorActivity editor = AppScreens.open(BookMemorActivity.class, page);
        ViewGroup cells = editor.findViewById(R.id.tv_templete_name);
        // The wait covers both the two children and the first image's drawable, so the picture is
        // loaded before the save.
        waitFor(() -> cells.getChildCount() == 2 && ((ImageView) cells.getChildAt(0)).getDrawable() != null);
        tap(editor.findViewById(R.id.tv_save));
        waitFor(editor::isFinishing);
        Intent save = shadowOf(editor).getNextStartedActivity();
        // Template_id must be the id of the stored template named 一张拼图.
        assertEquals(String.valueOf(PhotoArea.templates(store()).first("template_name", "一张拼图").get("template_id")),
                save.getStringExtra("Template_id"));
        // The pixel at the middle of the saved picture must be blue, the colour of the picked
        // picture.
        MemoryScreens.assertColour(Color.BLUE, MemoryScreens.picture(save.getStringExtra("picurl")), 0.5, 0.5);
    }
}

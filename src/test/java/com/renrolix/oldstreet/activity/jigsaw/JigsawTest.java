package com.renrolix.oldstreet.activity.jigsaw;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.RecommendJumpActivity;
import com.renrolix.oldstreet.activity.photo.pretty.PicturePrettyActivity;
import com.renrolix.oldstreet.activity.user.MyJigsawListActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.JigsawArea;
import stubserver.PhotoArea;

/** The jigsaws a user saves on the jigsaw screen: kept to oneself, listed as theirs, shared to the square of their template, deleted. */
@RunWith(RobolectricTestRunner.class)
public class JigsawTest {

    private static final String URL = "http://127.0.0.1/jigsaw.png";

    /** Saves a jigsaw kept to oneself, as the jigsaw screen does; returns its id. */
    private static String saved(String templateId) {
        Map<?, ?> answer = (Map<?, ?>) call(Collections.emptyList(), "method", "laojie.spell.image.add", "template_id", templateId,
                "theme_id", "", "thumbnail_url", URL, "spell_media", "[]", "is_open", "false").get("number_result_response");
        return (String) answer.get("number_result");
    }

    private static SaveUpdateJigsawActivity saveScreen(String id, String templateId) {
        return Robolectric.buildActivity(SaveUpdateJigsawActivity.class, new Intent().putExtra("jigsaw_id", id)
                .putExtra("jigsaw_url", URL).putExtra("template_id", templateId)).setup().get();
    }

    /** Two pictures from the phone, as the picker hands them to the jigsaw screen. */
    private static String twoPictures() throws Exception {
        StringBuilder pictures = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            File picture = File.createTempFile("jigsaw", ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pictures.append(i == 0 ? "[" : ",").append("{\"path\":\"").append(picture.getPath()).append("\"}");
        }
        return pictures + "]";
    }

    @Test
    public void aJigsawSavedOnItsScreenIsListedAsMineAndSharedWithItsDescriptionToTheSquareOfItsTemplate() throws Exception {
        signIn("拼图人");
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Object templateId = PhotoArea.addTemplate(AppScreens.store(), PhotoArea.JIGSAW, "拼图人的两张", 2, null).get("template_id");
        try {
            String template = String.valueOf(templateId);
            JigsawPicActivity jigsaw = Robolectric.buildActivity(JigsawPicActivity.class, new Intent().putExtra("imginfo", twoPictures())
                    .putExtra("templateId", template).putExtra("selectNumber", 2)).setup().get();
            // the pictures uploaded and laid out in the template's two places and its background
            waitFor(() -> ((List<?>) ReflectionHelpers.getField(jigsaw, "mUrlList")).size() == 2
                    && ((ViewGroup) jigsaw.findViewById(R.id.jig_model)).getChildCount() == 3);
            tap(jigsaw.findViewById(R.id.tv_save_jigsaw));
            waitFor(() -> shadowOf(jigsaw).peekNextStartedActivity() != null);
            Intent savedScreen = shadowOf(jigsaw).getNextStartedActivity();
            assertEquals(SaveUpdateJigsawActivity.class.getName(), savedScreen.getComponent().getClassName());
            String id = savedScreen.getStringExtra("jigsaw_id");
            // the picture of the jigsaw as drawn on the screen
            View frame = jigsaw.findViewById(R.id.fragment_jigsaw);
            assertTrue(String.valueOf(JigsawArea.jigsaws(AppScreens.store()).get(id).get("thumbnail_url"))
                    .contains("-" + frame.getWidth() + "x" + frame.getHeight() + "."));

            MyJigsawListActivity myJigsaws = Robolectric.buildActivity(MyJigsawListActivity.class).setup().get();
            RecyclerView mine = myJigsaws.findViewById(R.id.recyclerview);
            waitFor(() -> mine.getAdapter().getItemCount() == 1 && mine.isShown());
            tap(mine.getChildAt(0).findViewById(R.id.llGoodsListItem));
            assertEquals(id, shadowOf(myJigsaws).getNextStartedActivity().getStringExtra("travelId"));

            SaveUpdateJigsawActivity save = Robolectric.buildActivity(SaveUpdateJigsawActivity.class, savedScreen).setup().get();
            waitFor(() -> texts(save.findViewById(R.id.loadframe)).contains("暂无其他拼图"));
            ((EditText) save.findViewById(R.id.et_desc)).setText("胡同里的秋天");
            tap(save.findViewById(R.id.tv_to_share_square));
            waitFor(save::isFinishing);
            Map<String, Object> kept = JigsawArea.jigsaws(AppScreens.store()).get(id);
            assertEquals(true, kept.get("is_open"));
            assertEquals("胡同里的秋天", kept.get("description"));

            RecyclerView square = saveScreen(id, template).findViewById(R.id.more_recyclerview);
            waitFor(() -> texts(square).contains("胡同里的秋天"));
        } finally {
            PhotoArea.templates(AppScreens.store()).remove(templateId);
        }
    }

    @Test
    public void theJigsawPageShowsTheSquareAndItsShortcutsOpenTheJigsawAndBeautyScreens() throws Exception {
        signIn("逛广场的人");
        call(Collections.emptyList(), "method", "laojie.spell.image.edit", "spell_id", saved("1"), "description", "鼓楼的雪");
        RecommendJumpActivity page = Robolectric.buildActivity(RecommendJumpActivity.class, new Intent().putExtra("type", "jigsaw")).setup().get();
        View jigsaws = page.findViewById(R.id.rong_fragment);
        waitFor(() -> texts(jigsaws).contains("鼓楼的雪"));
        tap(jigsaws.findViewById(R.id.tv_to_jiasaw));
        assertEquals(JigsawNewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        tap(jigsaws.findViewById(R.id.tv_to_meihua));
        assertEquals(PicturePrettyActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyItsOwnerDeletesAJigsawFromItsDetails() throws Exception {
        signIn("别人");
        String others = saved("1");
        signIn("拼图人");
        String id = saved("1");
        assertNotNull(call(Collections.emptyList(), "method", "laojie.spell.image.del", "spell_id", others).get("error_response"));

        ActivityController<JigsawDetailActivity> screen = Robolectric.buildActivity(JigsawDetailActivity.class,
                new Intent().putExtra("travelId", id)).setup();
        JigsawDetailActivity details = screen.get();
        EventBus.getDefault().post("", "deleteBook");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancle));
        waitFor(details::isFinishing);
        assertNull(JigsawArea.jigsaws(AppScreens.store()).get(id));
        assertNotNull(JigsawArea.jigsaws(AppScreens.store()).get(others));
        // Destroyed, it leaves the bus (the share sheet's events of later tests).
        screen.pause().stop().destroy();
    }
}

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

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.user.MyJigsawListActivity;
import com.renrolix.oldstreet.base.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.util.Collections;
import java.util.Map;

import stubserver.JigsawArea;

/** The jigsaws a user saves: kept to oneself, shared to the square of their template, deleted. */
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

    @Test
    public void aSavedJigsawIsListedAsMineAndSharedWithItsDescriptionToTheSquareOfItsTemplate() throws Exception {
        signIn("拼图人");
        String template = String.valueOf(System.nanoTime() % 1000000 + 1000);
        String id = saved(template);

        RecyclerView mine = Robolectric.buildActivity(MyJigsawListActivity.class).setup().get().findViewById(R.id.recyclerview);
        waitFor(() -> mine.getAdapter().getItemCount() == 1);

        SaveUpdateJigsawActivity save = saveScreen(id, template);
        waitFor(() -> texts(save.findViewById(R.id.loadframe)).contains("暂无其他拼图"));
        ((EditText) save.findViewById(R.id.et_desc)).setText("胡同里的秋天");
        tap(save.findViewById(R.id.tv_to_share_square));
        waitFor(save::isFinishing);
        Map<String, Object> jigsaw = JigsawArea.jigsaws(AppScreens.store()).get(id);
        assertEquals(true, jigsaw.get("is_open"));
        assertEquals("胡同里的秋天", jigsaw.get("description"));

        RecyclerView square = saveScreen(id, template).findViewById(R.id.more_recyclerview);
        waitFor(() -> square.getAdapter().getItemCount() == 1);
        assertTrue(texts(square).contains("胡同里的秋天"));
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

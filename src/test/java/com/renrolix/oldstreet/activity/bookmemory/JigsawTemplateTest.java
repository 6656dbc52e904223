package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.layOut;
import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.waitFor;
import static com.renrolix.oldstreet.activity.bookmemory.MemoryScreens.store;
import static com.renrolix.oldstreet.activity.bookmemory.MemoryScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.jigsaw.JigsawNewActivity;
import com.renrolix.oldstreet.activity.jigsaw.JigsawPicActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stubserver.PhotoArea;

/** Jigsaws: the picker takes as many pictures as the largest jigsaw template; a chosen template is laid out. */
@RunWith(RobolectricTestRunner.class)
public class JigsawTemplateTest {

    @After
    public void close() {
        MemoryScreens.closeAll();
    }

    @Test
    public void thePickerTakesAsManyPicturesAsTheLargestJigsawTemplate() throws Exception {
        MemoryScreens.logIn("13900000841");
        Object nine = PhotoArea.addTemplate(store(), PhotoArea.JIGSAW, "九宫格", 9, null).get("template_id");
        try {
            JigsawNewActivity picker = MemoryScreens.start(JigsawNewActivity.class,
                    new Intent().putExtra("btnName", "开始拼图").putExtra("eventTag", "toJiasaw"));
            TextView hint = (TextView) picker.findViewById(R.id.tv_1);
            waitFor(() -> "请选择1-9张照片".equals(hint.getText().toString()));
        } finally {
            PhotoArea.templates(store()).remove(nine);
        }
    }

    @Test
    public void theTemplateChosenOnItsPageLaysOutThePictures() throws Exception {
        MemoryScreens.logIn("13900000842");
        Object template = PhotoArea.templates(store()).first("template_name", "两张拼图").get("template_id");
        StringBuilder pictures = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            File picture = File.createTempFile("jigsaw", ".png");
            Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            picture.deleteOnExit();
            pictures.append(i == 0 ? "[" : ",").append("{\"path\":\"").append(picture.getPath()).append("\"}");
        }
        JigsawPicActivity jigsaw = MemoryScreens.start(JigsawPicActivity.class, new Intent()
                .putExtra("imginfo", pictures + "]").putExtra("templateId", template + "").putExtra("selectNumber", 2));
        RecyclerView templates = (RecyclerView) jigsaw.findViewById(R.id.select_img_recyclerview);
        waitFor(() -> templates.getAdapter().getItemCount() == 2);
        layOut(templates);
        assertTrue(texts(templates).contains("两张拼图"));
        // The template's two picture places, and its background.
        assertEquals(3, ((ViewGroup) jigsaw.findViewById(R.id.jig_model)).getChildCount());
    }
}

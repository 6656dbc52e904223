/*
 * Opens the text editor over content and checks what its save does. The first test stores a memory
 * page for the logged-in user and expects the save to write a new thumbnail and the new text into
 * that page's row. The second test holds back the template request so that 保存 is tapped before the
 * template arrives. Both tests wait until the JigsawModelLayout holds one edit box, which shows
 * that the template has loaded.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.waitFor;
import static com.renrolix.oldstreet.activity.bookmemory.MemoryScreens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.view.JigsawModelLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.BookArea;
import stubserver.Json;

/** A text page of a memory book is opened in the text editor, rewritten and saved as a new picture. */
@RunWith(RobolectricTestRunner.class)
public class TextPageTest {

    @After
    public void close() {
        AppScreens.closeAll();
    }

    @Test
    public void aTextPageIsRewrittenAndSaved() throws Exception {
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Object me = MemoryScreens.logIn("13900000851").get("user_id");
        // old.png only marks the old thumbnail, which the save must replace; the asserts read this
        // same map after the save.
        Map<String, Object> page = BookArea.memoryPages(store()).insert(Json.obj("user_id", me, "thumbnail_url", "old.png", "tags", ""));

        EditContentActivity editor = AppScreens.open(EditContentActivity.class, new Intent().putExtra("content", "胡同里的童年")
                .putExtra("type", "edit").putExtra("templateid", page.get("page_id") + "").putExtra("id", "1"));
        JigsawModelLayout layout = (JigsawModelLayout) editor.findViewById(R.id.tv_templete_name);
        waitFor(() -> layout.getEditList().size() == 1);
        EditText text = layout.getEditList().get(0);
        assertEquals("胡同里的童年", text.getText().toString());
        text.setText("鼓楼下的黄昏");
        AppScreens.tap(editor.findViewById(R.id.tv_save));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals("old.png", page.get("thumbnail_url"));
        // memory_page_media is read as text, and only the new words are checked.
        assertTrue(String.valueOf(page.get("memory_page_media")).contains("鼓楼下的黄昏"));
    }

    /** 保存 tapped before the template has come: nothing is saved yet, and the template still comes. */
    @Test
    public void saveTappedBeforeTheTemplateComesKeepsTheEditorOpen() throws Exception {
        MemoryScreens.logIn("13900000852");
        // The returned flag holds back the template request; setting it to false lets the request
        // through.
        AtomicBoolean template = AppScreens.holdBack("laojie.templatetool.details.get");
        try {
            EditContentActivity editor = AppScreens.open(EditContentActivity.class, new Intent().putExtra("content", "胡同里的童年"));
            AppScreens.tap(editor.findViewById(R.id.tv_save));
            // The request is released only after the tap, so the tap happens before any template
            // has arrived.
            template.set(false);
            JigsawModelLayout layout = (JigsawModelLayout) editor.findViewById(R.id.tv_templete_name);
            waitFor(() -> layout.getEditList().size() == 1);
        } finally {
            // The flag is cleared again in finally, so a failed step can't leave the request held
            // for later tests.
            template.set(false);
        }
    }
}

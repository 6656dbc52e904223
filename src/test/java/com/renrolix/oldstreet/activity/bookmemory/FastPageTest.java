package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.waitFor;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import stubserver.BookArea;
import stubserver.PhotoArea;

/** Photos taken into a book being made become a memory picture of a two-picture template, saved and added as a page. */
@RunWith(RobolectricTestRunner.class)
public class FastPageTest {

    @After
    public void close() {
        AppScreens.closeAll();
    }

    @Test
    public void twoPhotosBecomeAPageOfTheBook() throws Exception {
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String me = signIn("快书人");
        CreateBookActivity editor = AppScreens.open(CreateBookActivity.class,
                new Intent().putExtra("type", "create").putExtra("bookname", "未命名的书籍"));
        StringBuilder photos = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            File photo = File.createTempFile("photo", ".png");
            Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            photo.deleteOnExit();
            photos.append(i == 0 ? "[" : ",").append("{\"path\":\"").append(photo.getPath()).append("\",\"pictureType\":\"image/png\"}");
        }
        // What the book editor hands on for the photos picked from the album.
        BookMemorActivity page = AppScreens.open(BookMemorActivity.class, new Intent().putExtra("imginfo", photos + "]")
                .putExtra("type", "fastcreate").putExtra("fastcreate", "fastcreate").putExtra("source", "jigsaw"));
        // The first template for two pictures is chosen when its row shows; the page then saves itself.
        waitFor(() -> texts(page.getWindow().getDecorView()) != null && page.isFinishing());

        List<Map<String, Object>> mine = BookArea.memoryPages(store()).where(p -> me.equals(String.valueOf(p.get("user_id"))));
        assertEquals(1, mine.size());
        assertEquals(PhotoArea.templates(store()).first("template_name", "两张拼图").get("template_id"), mine.get(0).get("template_id"));
        RecyclerView pages = (RecyclerView) editor.findViewById(R.id.recyclerview);
        // The cover, the new page, the filler page and the back cover.
        assertEquals(4, pages.getAdapter().getItemCount());
    }
}

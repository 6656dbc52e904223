package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.waitFor;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.BookArea;
import stubserver.PhotoArea;

/** Photos taken into a book being made become a memory picture of a two-picture template, saved and added as a page. */
@RunWith(RobolectricTestRunner.class)
public class FastPageTest {

    @After
    public void close() {
        AppScreens.closeAll();
    }

    /** Runs in native graphics, where the saved page is drawn from the pictures of its cells. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoPhotosBecomeAPageOfTheBook() throws Exception {
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String me = signIn("快书人");
        CreateBookActivity editor = AppScreens.open(CreateBookActivity.class,
                new Intent().putExtra("type", "create").putExtra("bookname", "未命名的书籍"));
        StringBuilder photos = new StringBuilder();
        for (int colour : new int[]{Color.RED, Color.BLUE}) {
            File photo = AppScreens.photo(40, 30, colour);
            photos.append(colour == Color.RED ? "[" : ",").append("{\"path\":\"").append(photo.getPath()).append("\",\"pictureType\":\"image/png\"}");
        }
        // What the book editor hands on for the photos picked from the album; the page is shown before the stand-in answers.
        TestScheduler network = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(io -> network);
        BookMemorActivity page = AppScreens.open(BookMemorActivity.class, new Intent().putExtra("imginfo", photos + "]")
                .putExtra("type", "fastcreate").putExtra("fastcreate", "fastcreate").putExtra("source", "jigsaw"));
        RxJavaHooks.setOnIOScheduler(null);
        network.triggerActions();
        // The first template for two pictures is chosen when its row shows; the page then saves itself.
        waitFor(page::isFinishing);

        List<Map<String, Object>> mine = BookArea.memoryPages(store()).where(p -> me.equals(String.valueOf(p.get("user_id"))));
        assertEquals(1, mine.size());
        assertEquals(PhotoArea.templates(store()).first("template_name", "两张拼图").get("template_id"), mine.get(0).get("template_id"));
        // Each photo in its half of the page's picture.
        Bitmap saved = MemoryScreens.picture(mine.get(0).get("thumbnail_url"));
        MemoryScreens.assertColour(Color.RED, saved, 0.25, 0.5);
        MemoryScreens.assertColour(Color.BLUE, saved, 0.75, 0.5);
        RecyclerView pages = (RecyclerView) editor.findViewById(R.id.recyclerview);
        // The cover, the new page, the filler page and the back cover.
        assertEquals(4, pages.getAdapter().getItemCount());
    }
}

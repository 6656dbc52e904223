/*
 * Reorders the pages of a photo book through the sorting grid and checks the order the store
 * keeps, once for a book being made and once for a saved book reopened from its reader. Both tests
 * use firstPageToThird, which opens the sorting screen from the editor and feeds a drag from
 * position 0 onto position 2 to the touch helper's callback. It then checks the trailing "+" tile
 * and takes the order with tv_material. With pages A, B and C, that drag gives B, C, A, the order
 * both tests expect in page_ids.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.BookArea;
import stubserver.Json;

/** The pages of a photo book, being made or saved, are put in another order, and the book keeps that order. */
@RunWith(RobolectricTestRunner.class)
public class SortPagesTest {

    @After
    public void close() {
        AppScreens.closeAll();
    }

    /** Sorts the editor's pages: the first is dragged onto the third, and the order taken. */
    private static void firstPageToThird(CreateBookActivity editor) {
        tap(editor.findViewById(R.id.tv_sorting));
        SortingActivity sorting = AppScreens.open(SortingActivity.class, shadowOf(editor).getNextStartedActivity());
        RecyclerView grid = (RecyclerView) sorting.findViewById(R.id.recyclerview);
        CreateBookTest.layOut(grid);
        // The drag, as the touch helper reports it.
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(grid.getItemDecorationAt(0), "mCallback");
        drag.onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(2));
        // The pages, then the "+" tile that adds memory pictures, scrolled to on the phone's screen.
        int last = grid.getAdapter().getItemCount() - 1;
        grid.scrollToPosition(last);
        AppScreens.layOut(grid);
        View tile = grid.findViewHolderForAdapterPosition(last).itemView;
        assertEquals(Arrays.asList("+"), AppScreens.texts(tile));
        tap(tile.findViewById(R.id.ll_add_jigsaw));
        // The "+" tile must start a screen with type sorting; that screen is not opened here.
        assertEquals("sorting", shadowOf(sorting).getNextStartedActivity().getStringExtra("type"));
        tap(sorting.findViewById(R.id.tv_material));
        // Idling the main looper for a second lets the work that follows tv_material run before
        // the caller saves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aPageDraggedToTheEndIsSavedLast() throws Exception {
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String me = signIn("排书人");
        List<Object> picked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Three memory pages with empty tags are stored; picked keeps the inserted rows, and
            // each row carries its page_id.
            picked.add(BookArea.memoryPages(store()).insert(Json.obj("user_id", me, "template_id", 1, "tags", "",
                    "thumbnail_url", store().saveFile("p" + i + ".png", "image/png", new byte[0]), "createtime", 1)));
        }
        CreateBookActivity editor = AppScreens.open(CreateBookActivity.class,
                new Intent().putExtra("type", "create").putExtra("bookname", "未命名的书籍"));
        // The editor receives the picked rows as JSON on the selectdatas event.
        EventBus.getDefault().post(new Gson().toJson(picked), "selectdatas");
        firstPageToThird(editor);
        tap(editor.findViewById(R.id.tv_material));
        // Saving a new book first asks for its name in a dialog.
        Dialog naming = ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.et_tag)).setText("换了次序");
        AppScreens.tap(naming.findViewById(R.id.tv_ok));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> book = BookArea.photoBooks(store()).first("book_name", "换了次序");
        List<Object> ids = new ArrayList<>();
        // The expected order is the second, third and then first picked page, because the drag
        // moved page 0 to the end.
        for (int i : new int[]{1, 2, 0}) {
            ids.add(((Map<?, ?>) picked.get(i)).get("page_id"));
        }
        assertEquals(ids, book.get("page_ids"));
    }

    @Test
    public void theOwnerReordersASavedBookFromItsReader() throws Exception {
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String book = ReadPhotoBookTest.photoBook(signIn("改书人"), 3);
        // The ids are copied before the edit, so the expected values stay as they were before the
        // reorder.
        List<Object> before = new ArrayList<>((List<?>) BookArea.photoBooks(store()).get(book).get("page_ids"));
        BookMemoryListActivity reader = AppScreens.open(BookMemoryListActivity.class, new Intent().putExtra("bookid", book));
        RecyclerView shown = (RecyclerView) reader.findViewById(R.id.recyclerview);
        // Three pages plus the cover and the back cover give five rows.
        waitFor(() -> shown.getAdapter().getItemCount() == 5);
        tap(reader.findViewById(R.id.rt_edit_book));

        CreateBookActivity editor = AppScreens.open(CreateBookActivity.class, shadowOf(reader).getNextStartedActivity());
        RecyclerView pages = (RecyclerView) editor.findViewById(R.id.recyclerview);
        // The cover, the three pages, the filler page and the back cover.
        waitFor(() -> pages.getAdapter().getItemCount() == 6);
        firstPageToThird(editor);
        // No naming dialog is handled here, so saving a book reopened from the reader needs no
        // name.
        tap(editor.findViewById(R.id.tv_material));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Before A, B, C becomes B, C, A.
        assertEquals(Arrays.asList(before.get(1), before.get(2), before.get(0)), BookArea.photoBooks(store()).get(book).get("page_ids"));
    }
}

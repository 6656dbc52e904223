/*
 * Builds photo books straight in the stub server's store, then drives the reader, the "preview
 * all" grid and its search dialog, the delete, the guest menu and the code card. photoBook, which
 * SortPagesTest also uses, stores one memory-page row per page and then asks the server to add a
 * book holding those page ids in order. The tags 第0页, 第1页 and so on let the searches single out
 * one page. The open helper waits for five reader rows, so it fits only three-page books; the
 * two-page test opens its reader itself.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.waitFor;
import static com.renrolix.oldstreet.activity.bookmemory.MemoryBookListTest.result;
import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.BookPageSortingAdapter;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.fragment.RoadMemoryFragmentTest;
import com.renrolix.oldstreet.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.BookArea;
import stubserver.Json;

/**
 * A photo book chosen from the list of the user's books is read, a page found through "preview
 * all"; the card with the book's code is saved to the album; the book is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadPhotoBookTest {

    @After
    public void close() {
        AppScreens.closeAll();
    }

    /** A photo book of the signed-in user with that many memory pictures (tagged 第0页...), as the app saves it; its id. */
    static String photoBook(String me, int pages) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < pages; i++) {
            // Each page gets an empty png in the store and createtime 1. The id of each inserted
            // row is collected in order, so for three pages the list holds the pages tagged 第0页,
            // 第1页 and 第2页.
            ids.add(String.valueOf(BookArea.memoryPages(store()).insert(Json.obj("user_id", me, "template_id", 1, "tags", "第" + i + "页",
                    "thumbnail_url", store().saveFile("p" + i + ".png", "image/png", new byte[0]), "createtime", 1)).get("page_id")));
        }
        // The book is added through the server's laojie.memorybook.add method with page_ids joined
        // by commas, for example "7,8,9", and number_result is taken as the new book's id.
        return String.valueOf(result(call(null, "method", "laojie.memorybook.add", "book_name", "相册书",
                "page_ids", String.join(",", ids)), "number_result"));
    }

    private static BookMemoryListActivity open(Intent intent) throws InterruptedException {
        BookMemoryListActivity reader = AppScreens.open(BookMemoryListActivity.class, intent);
        RecyclerView pages = (RecyclerView) reader.findViewById(R.id.recyclerview);
        // The cover, the pages and the back cover.
        waitFor(() -> pages.getAdapter().getItemCount() == 5);
        return reader;
    }

    @Test
    public void aBookIsReadAndAPageFoundInThePreviewOfAll() throws Exception {
        String book = photoBook(signIn("读书人"), 3);
        // The user's photo books, as the book tab's "all" opens them.
        BookListActivity books = AppScreens.open(BookListActivity.class, new Intent());
        RecyclerView list = (RecyclerView) books.findViewById(R.id.recyclerview);
        // The wait expects exactly one book in the signed-in user's list.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).containsAll(Arrays.asList("相册书", "3页")));
        tap(list.getChildAt(0).findViewById(R.id.ll_content));
        BookMemoryListActivity reader = open(shadowOf(books).getNextStartedActivity());
        // Opening the book must count one read, seen as read_total 1 on the stored book.
        waitFor(() -> Integer.valueOf(1).equals(BookArea.photoBooks(store()).get(book).get("read_total")));

        tap(reader.findViewById(R.id.tv_sorting));
        // Robolectric only records the started intent, so the sorting screen is opened from it by
        // hand.
        SortingActivity all = AppScreens.open(SortingActivity.class, shadowOf(reader).getNextStartedActivity());
        RecyclerView grid = (RecyclerView) all.findViewById(R.id.recyclerview);
        // The grid holds the three pages and no covers.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        tap(all.findViewById(R.id.tv_search));
        Dialog search = ShadowDialog.getLatestDialog();
        assertFalse(search.findViewById(R.id.tv_empty).isShown()); // no 暂无数据 before a search
        // The book's name, no page's tag, finds none (暂无数据, and 加载中 ends); a page's tag finds that page only.
        AppScreens.enter(search.findViewById(R.id.tv_search), "相册");
        waitFor(() -> search.findViewById(R.id.tv_empty).isShown());
        // Idling a second lets any delayed step of the empty search run, so the check below sees
        // whether 加载中 is still showing afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(texts(search.getWindow().getDecorView()).contains("加载中"));
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recyclerView);
        AppScreens.enter(search.findViewById(R.id.tv_search), "第1页");
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        // page_ids keeps insertion order, so index 1 is the page tagged 第1页, whose thumbnail must
        // be the only result.
        Object second = ((List<?>) BookArea.photoBooks(store()).get(book).get("page_ids")).get(1);
        assertEquals(BookArea.memoryPages(store()).get(second).get("thumbnail_url"),
                ((BookPageSortingAdapter) found.getAdapter()).getList().get(0).getThumbnail_url());
        tap(search.findViewById(R.id.tvBack));
        // The grid is laid out again after the search dialog closes, so a view holder exists for
        // position 2, the third page.
        CreateBookTest.layOut(grid);
        tap(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_content));
        // The reader now shows page 3 of 3, so the grid tap moved it.
        assertEquals("3/3", ((TextView) reader.findViewById(R.id.tv_page)).getText().toString());
        waitFor(all::isFinishing);

        // The last page turns to the back cover and back; the bar sends the book to print.
        tap(reader.findViewById(R.id.tv_next_page));
        waitFor(() -> "封底".equals(((TextView) reader.findViewById(R.id.tv_fengmian)).getText().toString()));
        tap(reader.findViewById(R.id.tv_last_page));
        // isShown is checked as well as the text, because the page label must be on show again
        // after the back cover.
        waitFor(() -> "3/3".equals(((TextView) reader.findViewById(R.id.tv_page)).getText().toString())
                && reader.findViewById(R.id.tv_page).isShown());
        tap(reader.findViewById(R.id.rt_print_book));
        Intent print = shadowOf(reader).getNextStartedActivity();
        assertEquals(SelectGoodsActivity.class.getName(), print.getComponent().getClassName());
        // bookpages counts only the three pages, not the covers.
        assertEquals(3, print.getIntExtra("bookpages", 0));
    }

    /** A page found by the page search is labelled by its place in the book and opens there. */
    @Test
    public void aPageFoundBySearchShowsAndOpensItsOwnNumber() throws Exception {
        // Two pages, tagged 第0页 and 第1页.
        String book = photoBook(signIn("寻页人"), 2);
        BookMemoryListActivity reader = AppScreens.open(BookMemoryListActivity.class, new Intent().putExtra("bookid", book));
        RecyclerView pages = (RecyclerView) reader.findViewById(R.id.recyclerview);
        // Two pages plus the cover and the back cover give four rows.
        waitFor(() -> pages.getAdapter().getItemCount() == 4);
        tap(reader.findViewById(R.id.tv_sorting));
        SortingActivity all = AppScreens.open(SortingActivity.class, shadowOf(reader).getNextStartedActivity());
        tap(all.findViewById(R.id.tv_search));
        Dialog search = ShadowDialog.getLatestDialog();
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recyclerView);
        // A pull-up after the first page's tag finds no more; the second page's tag, typed then, finds it alone.
        AppScreens.enter(search.findViewById(R.id.tv_search), "第0页");
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        // The list is laid out before the pull, so the refresh layout has content to pull up; with
        // no second batch the app shows the 暂无更多 toast.
        AppScreens.layOut(found);
        RoadMemoryFragmentTest.pull((SmartRefreshLayout) search.findViewById(R.id.smart_refresh), false);
        waitFor(() -> "暂无更多".equals(ShadowToast.getTextOfLatestToast()));
        AppScreens.enter(search.findViewById(R.id.tv_search), "第1页");
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        CreateBookTest.layOut(found);
        View row = found.findViewHolderForAdapterPosition(0).itemView;
        // The row shows the page's place in the book, 第2页, not its tag 第1页: the page tagged 第1页 is
        // the second page.
        assertEquals(Arrays.asList("第2页"), texts(row));
        tap(row.findViewById(R.id.ll_content));
        // The tap opens the reader at page 2 of 2.
        assertEquals("2/2", ((TextView) reader.findViewById(R.id.tv_page)).getText().toString());
    }

    @Test
    public void theOwnerDeletesTheBook() throws Exception {
        String book = photoBook(signIn("删书人"), 3);
        BookMemoryListActivity reader = open(new Intent().putExtra("bookid", book));
        // The delete of the book's menu.
        EventBus.getDefault().post("", "deleteBook");
        // tv_right on the confirm dialog carries out the delete; the reader then finishes and the
        // store no longer holds the book.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitFor(reader::isFinishing);
        assertNull(BookArea.photoBooks(store()).get(book));
    }

    @Test
    public void aVisitorOpensTheBooksMenu() throws Exception {
        String book = photoBook(signIn("借书人"), 3);
        // The one who reads it is not signed in.
        BaseApplication.getACache().remove("loginFlag");
        BaseApplication.getACache().remove("user_id");
        BaseApplication.getACache().remove("user_token");
        // The reader is opened after the sign-in keys are removed, so tv_save must show the
        // ShareDialog.
        BookMemoryListActivity reader = open(new Intent().putExtra("bookid", book));
        tap(reader.findViewById(R.id.tv_save));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theBooksCodeCardIsSavedToTheAlbum() throws Exception {
        // Storage permissions are granted so that writing the card into the public Pictures folder
        // is allowed.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BookMemoryListActivity reader = open(new Intent().putExtra("bookid", photoBook(signIn("存码人"), 3)));
        // The book's menu, and its "code" entry.
        tap(reader.findViewById(R.id.tv_save));
        EventBus.getDefault().post("", "dimensionalcode");
        BookPreviewActivity card = AppScreens.open(BookPreviewActivity.class, shadowOf(reader).getNextStartedActivity());
        texts(card.getWindow().getDecorView());
        tap(card.findViewById(R.id.tv_save));
        waitFor(() -> "二维码图片已下载至相册".equals(ShadowToast.getTextOfLatestToast()));
        // Success needs both the toast and at least one file in the Jigsaw folder under Pictures.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Jigsaw").list().length > 0);
    }
}

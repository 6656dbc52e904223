/*
 * Drives the book search screen against rows seeded straight into the store, then checks both the
 * screen and the store. The first test seeds one photo book with a page and two memory books,
 * searches a word that two of the names share, and checks how both kinds of row render. It then
 * deletes the photo book through the row's edit dialog and waits until the store has dropped both
 * the book and the user's timeline entry. The second test pages two words' books with pull-ups,
 * using pullUp, to check that a new word typed after a finished list starts paging again from its
 * first page.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.layOut;
import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.waitFor;
import static com.renrolix.oldstreet.activity.bookmemory.MemoryScreens.store;
import static com.renrolix.oldstreet.activity.bookmemory.MemoryScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.fragment.RoadMemoryFragmentTest;
import com.renrolix.oldstreet.http.StringHttp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.BookArea;
import stubserver.Json;
import stubserver.MemoryArea;

/**
 * The book search lists the user's photo books and memory books by name, 20 a page; a photo book deleted
 * from it leaves the timeline too.
 */
@RunWith(RobolectricTestRunner.class)
public class BookSearchTest {

    @After
    public void close() {
        // Runs after every test here, so the next test opens its screens from nothing.
        AppScreens.closeAll();
    }

    @Test
    public void photoAndMemoryBooksAreFoundByNameAndAPhotoBookIsDeleted() throws Exception {
        // Every row seeded below is owned by this user_id, which is why the search finds them.
        Object me = MemoryScreens.logIn("13900000811").get("user_id");
        // A page with an empty-byte png as its thumbnail; the photo book's page_ids holds only
        // this page, which gives the row its "1页".
        Object page = BookArea.memoryPages(store()).insert(Json.obj("user_id", me, "thumbnail_url", store().saveFile("p.png", "image/png", new byte[0]), "tags", "")).get("page_id");
        // The name holds the search word 胡同, and its tag 老街 is one of the texts expected in the
        // row.
        Object photoBook = BookArea.photoBooks(store()).insert(Json.obj("user_id", me, "book_name", "胡同记忆",
                "page_ids", Arrays.asList(page), "remarks", "", "tags", "老街", "createtime", 2, "updatetime", 2)).get("book_id");
        // The second match: a memory book with an author and no pages, expected as 作者 and 页数：0页.
        store().table("memory_books", "book_id").insert(Json.obj("user_id", me, "book_name", "胡同往事",
                "book_author", "Li Lei", "is_open", true, "createtime", 1, "update_time", 1));
        // "大院" lacks 胡同, so the expected count of 2 leaves it out.
        store().table("memory_books", "book_id").insert(Json.obj("user_id", me, "book_name", "大院", "createtime", 1));
        // Adds a timeline entry for the photo book through the app's own client and waits for the
        // reply; the last line of the test waits for this entry to go.
        MemoryScreens.await(StringHttp.getInstance().addTimeAxis("5", photoBook + "", "胡同记忆", "", "", "[{\"FileType\":0}]"));

        BookSearchActivity search = AppScreens.open(BookSearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.et_search)).setText("胡同");
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerViewOne);
        // isShown is checked as well as the count, so the layout below gives real bound rows.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.isShown());
        // Only laid-out rows exist as children, so getChildAt would find nothing without this.
        layOut(list);
        List<String> shown = texts(list);
        // containsAll makes the order of texts irrelevant; the photo book's name is shown wrapped
        // in 《》.
        assertTrue(shown.containsAll(Arrays.asList("《胡同记忆》", "1页", "老街", "胡同往事", "作者：Li Lei", "页数：0页")));
        // Row 0 is expected to be the photo book and row 1 the memory book, each with its own
        // picture view.
        AppScreens.assertSeen(list.getChildAt(0).findViewById(R.id.iv_book_first), 80);
        AppScreens.assertSeen(list.getChildAt(1).findViewById(R.id.iv_memory_book), 80);

        // Edit opens a dialog, its delete opens a confirm dialog, and tv_right confirms; each tap
        // reads whichever dialog is latest, so the order cannot change.
        AppScreens.tap(list.getChildAt(0).findViewById(R.id.tv_book_edit));
        AppScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        AppScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, BookArea.photoBooks(store()).get(photoBook));
        // The timeline entry may go after the toast shows, so this waits rather than asserting at
        // once.
        waitFor(() -> MemoryArea.timelines(store()).where(t -> me.equals(t.get("user_id"))).isEmpty());
    }

    /** 21 books of a word, pulled up till 没有更多数据了; then a new word of 22 books starts at page 1
     * with load-more open: a pull-up shows its 21st and 22nd. */
    @Test
    public void aWordTypedAfterNoMoreDataPagesItsBooks() throws Exception {
        Object me = MemoryScreens.logIn("13900000813").get("user_id");
        // With createtime i, this seeds 22 钟鼓楼 books and 21 什刹海 books, so 什刹海 fills one page of 20
        // with one book left over.
        for (int i = 1; i <= 22; i++) {
            store().table("memory_books", "book_id").insert(Json.obj("user_id", me, "book_name", "钟鼓楼" + i, "createtime", i));
            if (i <= 21) {
                store().table("memory_books", "book_id").insert(Json.obj("user_id", me, "book_name", "什刹海" + i, "createtime", i));
            }
        }
        BookSearchActivity search = AppScreens.open(BookSearchActivity.class, new Intent());
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerViewOne);
        AppScreens.enter(search.findViewById(R.id.et_search), "什刹海");
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The second page carries the one book left: 20 + 1 = 21, with the footer reading 加载完成.
        pullUp(search, list);
        waitFor(() -> list.getAdapter().getItemCount() == 21 && texts(search.findViewById(R.id.smart_refresh)).contains("加载完成"));
        // A third pull finds nothing more and shows 没有更多数据了, which closes load-more.
        pullUp(search, list);
        waitFor(() -> texts(search.findViewById(R.id.smart_refresh)).contains("没有更多数据了"));
        // Had the new word kept the closed load-more, the pull below would leave the count at 20
        // instead of 22.
        AppScreens.enter(search.findViewById(R.id.et_search), "钟鼓楼");
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        pullUp(search, list);
        // 20 from the first page plus the 2 left on the second.
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        list.scrollToPosition(21);
        layOut(list);
        // The two lowest createtime values are expected at the end of the list, on the second
        // page.
        assertTrue(texts(list).containsAll(Arrays.asList("钟鼓楼2", "钟鼓楼1")));
    }

    /** Scrolls the list to its last row and pulls it up there. */
    private static void pullUp(BookSearchActivity search, RecyclerView list) {
        // Scrolls to the last row and lays it out before the pull, because the pull is made from
        // the bottom of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layOut(list);
        RoadMemoryFragmentTest.pull(search.findViewById(R.id.smart_refresh), false);
    }
}

/*
 * Tests the photo-book list shown on MainActivity's tab "3", using the books held in the server
 * store. books inserts one memory page for the user and adds each named book through
 * laojie.memorybook.add. open starts MainActivity and lays its window out at a phone size so rows
 * are bound. The tests check a first page of 20, load-more, pull-to-refresh, opening a row, the
 * empty state above the tab bar, and deletion through a row's sheet. close tears down the activity
 * that open built, so every test has to call open.
 */
package com.renrolix.oldstreet.fragment;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MainActivity;
import com.renrolix.oldstreet.activity.bookmemory.BookMemoryListActivity;
import com.renrolix.oldstreet.activity.bookmemory.CreatbookmemoryNameActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import stubserver.BookArea;
import stubserver.Json;

/** The 印象书 tab (MainActivity's tab 3): the user's photo books, paged, refreshed, opened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class BookMemoryListFragmentTest {

    /**
     * Assigned only by open; close uses it unguarded, so a test that never opens would fail in
     * close.
     */
    private ActivityController<MainActivity> main;

    @After
    public void close() {
        main.pause().stop().destroy();
    }

    /** Photo books of the signed-in user, of one memory picture each, as the book maker saves them; the last one's id. */
    private static String books(String me, String... names) {
        // One page is shared by every book in this call; its thumbnail is an empty PNG saved in
        // the store.
        String page = String.valueOf(BookArea.memoryPages(store()).insert(Json.obj("user_id", me, "template_id", 1, "tags", "",
                "thumbnail_url", store().saveFile("p.png", "image/png", new byte[0]), "createtime", 1)).get("page_id"));
        Object id = null;
        for (String name : names) {
            // Each add's new id sits under number_result_response.number_result, and the loop
            // keeps only the last. Given "a" and "b", the id of "b" is returned. With no names, id
            // stays null and the result is the string "null".
            id = ((Map<?, ?>) call(null, "method", "laojie.memorybook.add", "book_name", name, "page_ids", page)
                    .get("number_result_response")).get("number_result");
        }
        return String.valueOf(id);
    }

    private RecyclerView open() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "3")).setup();
        RecyclerView list = main.get().findViewById(R.id.recyclerview);
        View root = list.getRootView();
        // Without an exact 1080 by 1920 measure and layout the RecyclerView has no height, binds
        // no rows, and findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void theBooksLoadMoreRefreshAndOneOpens() throws Exception {
        String me = signIn("做书的人");
        // 21 books: one more than the first page of 20, so the next page holds exactly one.
        String[] names = new String[21];
        for (int i = 0; i < names.length; i++) {
            names[i] = "相册" + (i + 1);
        }
        // The id of 相册21, the last added, which the test later expects to open.
        String newest = books(me, names);
        RecyclerView list = open();
        waitFor(() -> list.isShown() && list.getAdapter().getItemCount() == 20);

        // Scrolled to its end, the list asks for the next page.
        list.scrollBy(0, 100000);
        // scrollBy alone does not notify the tree observer's scroll-changed listeners; this
        // reflective call runs them so the load-more check sees the list's end.
        ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
        waitFor(() -> list.getAdapter().getItemCount() == 21);

        // A 22nd book added after loading, which only a refresh can bring in.
        books(me, "新书");
        // One second of main-looper time lets the work left over from load-more run before the
        // refresh starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollToPosition(0);
        ((SmartRefreshLayout) main.get().findViewById(R.id.smart_refresh)).autoRefresh();
        waitFor(() -> texts(list).contains("《新书》"));
        // After the refresh the list shows one first page again: 20 rows, although 22 books exist.
        assertEquals(20, list.getAdapter().getItemCount());

        // 新书 is at row 0 after the refresh, so row 1 must be 相册21, whose id books returned as
        // newest.
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_book_content));
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(BookMemoryListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(newest, opened.getExtras().getString("bookid"));
    }

    /** A user of no book: 暂未创建记忆成书 and its 开始创建 on the first screen above the tab bar; 开始创建 starts a book. */
    @Test
    public void noBookShowsItsStartOnTheFirstScreen() throws Exception {
        signIn("没书的人");
        // The start button is outside the RecyclerView, so it is looked up from the list's
        // grandparent.
        View start = ((View) open().getParent().getParent()).findViewById(R.id.tv_no_button);
        waitFor(start::isShown);
        Rect shown = AppScreens.wholeOnScreen(start);
        // A null from wholeOnScreen fails the check; otherwise the button's bottom must not pass
        // the top of the tab bar.
        assertTrue(shown != null && shown.bottom <= main.get().findViewById(R.id.ll_tabs).getTop());
        tap(start);
        assertEquals(CreatbookmemoryNameActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBookIsDeletedFromItsRowsSheet() throws Exception {
        String me = signIn("删书的人");
        books(me, "留下的");
        // The book to delete is added last, and the test expects it at row 0.
        String book = books(me, "删掉的");
        RecyclerView list = open();
        waitFor(() -> texts(list).contains("《删掉的》") && list.isShown());
        AppScreens.assertSeen(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_book_first), 80);

        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_book_edit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        // The first tap opens the sheet, then delete, then the confirm button; each tap goes to
        // the latest dialog, so this order matters.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        // The list is emptied for its reload: the kept book shows again with the reload's answer.
        waitFor(() -> texts(list).contains("《留下的》") && !texts(list).contains("《删掉的》"));
        assertEquals(1, list.getAdapter().getItemCount());
        // The book must also be gone from the store, not just from the list.
        assertNull(BookArea.photoBooks(store()).get(book));
    }
}

/*
 * Tests the book lists that RecommendJumpActivity hosts in a fragment tagged
 * BookMemoryListFragment1. That fragment's ViewPager and fragmentList hold two pages: page 0 lists
 * photo books and page 1 lists memory books. books adds memory books through laojie.book.add and
 * returns the last id. open builds the activity from an intent, lays its decor view out at 1080 by
 * 1920 and returns the host fragment; memoryBooks then selects page 1 and returns its list.
 * Memory-book rows come after one create row, so every count is the number of books shown plus
 * one.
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

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MainActivity;
import com.renrolix.oldstreet.activity.RecommendJumpActivity;
import com.renrolix.oldstreet.activity.bookmemory.CreateMemoryBookActivity;
import com.renrolix.oldstreet.activity.bookmemory.MemoryBookListActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.BookArea;
import stubserver.Json;

/** The 记忆成书 shortcut: the 记忆书 tab pages, refreshes, opens and deletes; a photo book is deleted after one question; a user without books is offered to make one. */
@RunWith(RobolectricTestRunner.class)
public class MemoryBookListFragmentTest {

    /**
     * Set on every open, and close uses it unguarded, so each test must open a screen.
     */
    private ActivityController<RecommendJumpActivity> screen;
    /**
     * Only the photo-book deletion test builds main; JUnit makes a new instance for each test, so
     * it is null in all the others.
     */
    private ActivityController<MainActivity> main;

    @After
    public void close() {
        screen.pause().stop().destroy();
        // That test already paused and stopped main, so only destroy is left to do.
        if (main != null) main.destroy();
    }

    /** Memory books of the signed-in user, as the book maker adds them; the last one's id. */
    private static String books(String... names) {
        Object id = null;
        for (String name : names) {
            // Author and cover are fixed; each add's id is read from
            // number_result_response.number_result, and only the last is kept.
            id = ((Map<?, ?>) call(null, "method", "laojie.book.add", "book_name", name, "book_author", "老街人",
                    "frontcover_url", store().saveFile("c.png", "image/png", new byte[0])).get("number_result_response")).get("number_result");
        }
        return String.valueOf(id);
    }

    private Fragment open() {
        // Type "books" makes RecommendJumpActivity show the book lists.
        return open(new Intent().putExtra("type", "books"));
    }

    private Fragment open(Intent intent) {
        screen = Robolectric.buildActivity(RecommendJumpActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // If the tag differs, this returns null, and every caller fails on its first use of the
        // fragment.
        return screen.get().getSupportFragmentManager().findFragmentByTag("BookMemoryListFragment1");
    }

    /** The 记忆书 tab's list, its tab chosen. */
    private RecyclerView memoryBooks() {
        Fragment host = open();
        ((ViewPager) host.getView().findViewById(R.id.vp_view)).setCurrentItem(1);
        // fragmentList is read by reflection, so renaming that field breaks this helper only at
        // run time.
        List<Fragment> pages = ReflectionHelpers.getField(host, "fragmentList");
        return pages.get(1).getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void theMemoryBooksLoadMoreRefreshAndOneOpens() throws Exception {
        signIn("写了很多书的人");
        // 21 books: the first page of 20 plus the create row gives 21 rows, and load-more adds one
        // for 22.
        String[] names = new String[21];
        for (int i = 0; i < names.length; i++) {
            names[i] = "书" + (i + 1);
        }
        String newest = books(names);
        RecyclerView list = memoryBooks();
        // The "create" row, then the books.
        waitFor(() -> list.getAdapter().getItemCount() == 21);

        list.scrollBy(0, 100000);
        ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
        waitFor(() -> list.getAdapter().getItemCount() == 22);

        books("新写的书");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollToPosition(0);
        // The cast requires the list's direct parent to be the refresh layout, and the assertion
        // requires autoRefresh to report that it started.
        assertTrue(((SmartRefreshLayout) list.getParent()).autoRefresh());
        waitFor(() -> texts(list).contains("新写的书"));
        // 22 books exist, but the refresh shows the create row plus a first page of 20.
        assertEquals(21, list.getAdapter().getItemCount());

        // Row 0 is the create row and row 1 is 新写的书, so row 2 is 书21, whose id is newest.
        tap(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_memory_book));
        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(MemoryBookListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(newest, opened.getExtras().getString("bookId"));
    }

    @Test
    public void theListScrolledWhileItRefreshesStaysWhole() throws Exception {
        signIn("边刷新边翻书的人");
        String[] names = new String[21];
        for (int i = 0; i < names.length; i++) {
            names[i] = "卷" + (i + 1);
        }
        books(names);
        RecyclerView list = memoryBooks();
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        // Laid out so the pull and the 3000-pixel scroll move real rows.
        AppScreens.layOut(list);
        RoadMemoryFragmentTest.pull((SmartRefreshLayout) list.getParent(), true);
        // Scrolled before the first page comes back: no row is bound to a book no longer held.
        list.scrollBy(0, 3000);
        // The reload must end complete: 21 rows, with 卷21 among the list's texts.
        waitFor(() -> list.getAdapter().getItemCount() == 21 && texts(list).contains("卷21"));
    }

    @Test
    public void aMemoryBookIsDeletedFromItsEditSheet() throws Exception {
        signIn("删记忆书的人");
        books("留着的书");
        // The book to delete is added last and is expected at row 1, just after the create row.
        String book = books("不要的书");
        RecyclerView list = memoryBooks();
        waitFor(() -> texts(list).contains("不要的书"));
        View cover = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_memory_book);
        AppScreens.assertSeen(cover, 80);
        // The name must sit below the cover, not over it.
        assertTrue(((View) cover.getParent()).findViewById(R.id.tv_name).getTop() >= cover.getBottom());
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_edit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitFor(() -> texts(list).contains("留着的书") && !texts(list).contains("不要的书"));
        // Checked against the store's memory_books table, keyed by book_id.
        assertNull(store().table("memory_books", "book_id").get(book));
    }

    @Test
    public void aPhotoBookIsDeletedFromItsTabAfterOneQuestion() throws Exception {
        String me = signIn("删照片书的人");
        // The page is inserted straight into the store; the photo book is then added through the
        // call with that page's id.
        Object page = BookArea.memoryPages(store()).insert(Json.obj("user_id", me, "template_id", 1, "tags", "",
                "thumbnail_url", store().saveFile("p.png", "image/png", new byte[0]), "createtime", 1)).get("page_id");
        String book = String.valueOf(((Map<?, ?>) call(null, "method", "laojie.memorybook.add", "book_name", "旧相册",
                "page_ids", String.valueOf(page)).get("number_result_response")).get("number_result"));
        // The main screen's 印象书 tab was opened first; its 推荐 tab's shortcut opens 记忆成书 over it.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "3")).setup();
        tap(main.get().findViewById(R.id.tabspec_video));
        View toBooks = main.get().findViewById(R.id.tv_to_books);
        waitFor(toBooks::isShown);
        tap(toBooks);
        // The shortcut's own started intent builds the next screen, so the test opens exactly what
        // the shortcut asks for.
        Intent books = shadowOf(main.get()).getNextStartedActivity();
        // main is paused and stopped as it would be once covered; close later only destroys it.
        main.pause().stop();
        List<Fragment> pages = ReflectionHelpers.getField(open(books), "fragmentList");
        // Page 0 is the photo-book tab.
        RecyclerView list = pages.get(0).getView().findViewById(R.id.recyclerview);
        waitFor(() -> texts(list).contains("《旧相册》"));
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_book_edit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        // Both the store deletion and the row's removal are waited for, because they may land at
        // different times.
        waitFor(() -> BookArea.photoBooks(store()).get(book) == null && !texts(list).contains("《旧相册》"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The question was asked once: none is left open.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void aUserWithoutBooksIsOfferedToMakeOne() throws Exception {
        signIn("还没有书的人");
        View host = open().getView();
        // The empty view appears only once the empty answer arrives, so this waits on it.
        waitFor(() -> host.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, host.findViewById(R.id.rl_list).getVisibility());
        assertTrue(host.findViewById(R.id.rl_memory_item).isShown());
        tap(host.findViewById(R.id.rl_memory_item));
        // The create entry opens CreateMemoryBookActivity from the recommend screen itself.
        assertEquals(CreateMemoryBookActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }
}

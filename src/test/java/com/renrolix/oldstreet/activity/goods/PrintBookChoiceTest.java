/*
 * Robolectric tests of choosing a memory book for a print goods' order. Books and pages are
 * created through AppScreens.call before ChosePrintBookActivity is started with the goods' page
 * limits in its intent. Each tap returns the intent it started, or null when a dialog or toast
 * appears instead, and a returned intent is then started as the next screen. The first test goes
 * from the shelf to ChoseBookItemActivity and on to OrderActivity; the second taps a book that
 * fits and reads the intent the shelf started. printed reads the order's pictures back in the
 * order they appear.
 */
package com.renrolix.oldstreet.activity.goods;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.closeAll;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.logIn;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.start;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.started;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.tap;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.ChoseBookItemActivity;
import com.renrolix.oldstreet.activity.ChosePrintBookActivity;
import com.renrolix.oldstreet.activity.bookmemory.CreateBookActivity;
import com.renrolix.oldstreet.base.AppScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Choosing what to print, as a print goods' order opens it: the user's memory books are listed; a
 * book shorter than the goods' least pages is sent to be filled; in a book longer than a volume
 * the pages are picked within the goods' range and go to the order with the covers, in book order.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintBookChoiceTest {

    @After
    public void close() {
        // Runs after every test, so each test opens its own screens.
        closeAll();
    }

    /** A photo book of the user with that many pages, made as the book editor makes it. */
    private static String book(String name, int pages) {
        // Page ids are kept in creation order, and page i gets the thumbnail name plus i, counted
        // from 1, so book("p", 5) makes p1 to p5, the names the order lists later.
        List<String> ids = new ArrayList<>();
        for (int i = 1; i <= pages; i++) {
            // The new page's id is three levels down in the answer: get_memory_page_response, then
            // memory_page_item, then page_id.
            ids.add(String.valueOf(((java.util.Map<?, ?>) ((java.util.Map<?, ?>) AppScreens.call(Collections.emptyList(),
                    "method", "laojie.memorypage.add", "thumbnail_url", name + i)
                    .get("get_memory_page_response")).get("memory_page_item")).get("page_id")));
        }
        // The book takes the page ids joined by commas and the fixed covers "front" and "back";
        // its id comes from number_result_response.number_result and is returned as a string.
        return String.valueOf(((java.util.Map<?, ?>) AppScreens.call(Collections.emptyList(), "method", "laojie.memorybook.add",
                "book_name", name, "page_ids", String.join(",", ids), "big_front_cover_url", "front", "back_cover_url", "back")
                .get("number_result_response")).get("number_result"));
    }

    @Test
    public void pagesArePickedWithinTheGoodsRangeAndOrderedInBookOrder() throws Exception {
        logIn("13800000902");
        String longBook = book("p", 5);
        String shortBook = book("胡同里的老照片", 2);
        // The least is 3 pages (basic_page) and the most is 4 (max_page), so the 2-page book is
        // too short and the 5-page book is longer than a volume.
        Intent fromGoods = new Intent().putExtra("tvGoType", 1).putExtra("basic_page", 3).putExtra("max_page", 4)
                .putExtra("page_price", 1.5).putExtra("mGoodsBean", "{\"goodsId\":\"5\"}");
        ChosePrintBookActivity books = start(ChosePrintBookActivity.class, fromGoods);
        RecyclerView shelf = books.findViewById(R.id.chose_recy);
        // Three items are awaited; below, child 1 is the short book and child 2 the long one.
        waitFor(() -> shelf.getAdapter().getItemCount() == 3);
        AppScreens.texts(shelf);

        // Tapping the short book starts nothing and shows a dialog: 3 minus 2 leaves 1 page to
        // add, and the seven-character name shows as its first six characters plus "...".
        assertNull(tap(books, shelf.getChildAt(1)));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("该商品书页至少3页,您的记忆书【胡同里的老照...】还需添加1页",
                ((android.widget.TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        // The dialog_cancle button sends the user to CreateBookActivity with the short book's id,
        // so its missing pages can be added.
        Intent fill = tap(books, dialog.findViewById(R.id.dialog_cancle));
        assertEquals(CreateBookActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals(shortBook, fill.getStringExtra("bookid"));

        // The 5-page book is over max_page 4, so tapping it opens the page picker; that intent is
        // started so the picker gets the goods' values.
        Intent choose = tap(books, shelf.getChildAt(2));
        assertEquals(ChoseBookItemActivity.class.getName(), choose.getComponent().getClassName());
        ChoseBookItemActivity pick = start(ChoseBookItemActivity.class, choose);
        RecyclerView pages = pick.findViewById(R.id.chose_recy);
        waitFor(() -> pages.getAdapter().getItemCount() == 5);
        AppScreens.texts(pages);
        // Children 3 and 0 (pages 4 and 1) are picked out of book order; two pages are under the
        // least of 3.
        for (int page : new int[]{3, 0}) {
            tap(pick, pages.getChildAt(page));
        }
        // Clears earlier toasts so the next assertion reads the toast from this confirm.
        ShadowToast.reset();
        // With 2 pages picked, confirm returns null and shows the minimum toast.
        assertNull(tap(pick, pick.findViewById(R.id.chose_tv_confirm)));
        assertEquals("该商品最小支持3内页", ShadowToast.getTextOfLatestToast());
        // Child 1 makes 3 picks and child 4 makes 4; child 2 would make 5, so it is refused with
        // the maximum toast and page 3 stays out.
        for (int page : new int[]{1, 4, 2}) {
            tap(pick, pages.getChildAt(page));
        }
        assertEquals("该商品最大支持4内页", ShadowToast.getTextOfLatestToast());
        // The confirm label counts the 4 pages kept.
        assertEquals("确定(4)", text(pick, R.id.chose_tv_confirm));

        Intent order = tap(pick, pick.findViewById(R.id.chose_tv_confirm));
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        // book_id is an int extra, so the string id from book() is parsed before it is compared.
        assertEquals(Integer.parseInt(longBook), order.getIntExtra("book_id", 0));
        assertEquals(3, order.getIntExtra("basic_page", 0));
        // Pages 1, 2, 4 and 5 come back in book order, not in tap order (4, 1, 2, 5), between the
        // front and back covers.
        assertEquals(java.util.Arrays.asList("front", "p1", "p2", "p4", "p5", "back"), printed(order));
    }

    @Test
    public void aBookWithinAVolumeIsPrintedWhole() throws Exception {
        logIn("13800000906");
        String book = book("w", 3);
        // Least 2 and most 4 pages, with no page_price extra; the 3-page book is within one
        // volume.
        ChosePrintBookActivity books = start(ChosePrintBookActivity.class, new Intent().putExtra("tvGoType", 1)
                .putExtra("basic_page", 2).putExtra("max_page", 4).putExtra("mGoodsBean", "{\"goodsId\":\"5\"}"));
        RecyclerView shelf = books.findViewById(R.id.chose_recy);
        // Two items are awaited; child 1 is the only book.
        waitFor(() -> shelf.getAdapter().getItemCount() == 2);
        AppScreens.texts(shelf);
        AppScreens.assertSeen(shelf.getChildAt(1).findViewById(R.id.iv_book_icon), 80);
        tap(books, shelf.getChildAt(1));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A book that fits asks whether to print only some of its pages.
        assertEquals("是否选择部分书页进行打印?", ((android.widget.TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        // Tapping dialog_cancle goes through AppScreens.tap, which returns no intent, so the next
        // line reads the intent from the shelf screen with started.
        AppScreens.tap(dialog.findViewById(R.id.dialog_cancle));
        Intent order = started(books);
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(Integer.parseInt(book), order.getIntExtra("book_id", 0));
        // All three pages go to the order between the two covers.
        assertEquals(java.util.Arrays.asList("front", "w1", "w2", "w3", "back"), printed(order));
    }

    /** The pictures that the order is to print, in order. */
    private static List<String> printed(Intent order) {
        List<String> urls = new ArrayList<>();
        // Each match captures one imgUrl value up to the next quote, and find walks the extra from
        // start to end, so the list keeps the order of the JSON.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"imgUrl\":\"([^\"]*)\"").matcher(order.getStringExtra("resultImgList"));
        while (m.find()) {
            urls.add(m.group(1));
        }
        return urls;
    }
}

/*
 * Drives the photo book editor through four paths: making a book from the 印象书 tab, opening a
 * stored 45-page book for editing, deleting a page with its button, and the page limit. logIn
 * makes a user in the store, signs in, grants storage permissions and seeds two memory pages for
 * the picker to list. The static helpers waitFor and layOut are shared with other test classes in
 * this package. waitFor pumps the main looper until a condition holds, and layOut gives a
 * RecyclerView a fixed size so that its rows get bound. Pages reach the editor in two ways:
 * through the picker, or as JSON posted to EventBus under the tag "selectdatas", the same way the
 * picker hands them over. pages() turns the editor's item count into a page count.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MainActivity;
import com.renrolix.oldstreet.adapter.BookPageSortingAdapter;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.simple.eventbus.EventBus;

import stubserver.AccountArea;
import stubserver.BookArea;
import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

/**
 * A photo book made from the 印象书 tab: pages are added from the user's memory pictures, the book
 * is named and saved, and the tab lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateBookTest {

    /**
     * The id of the user made in logIn; tests filter store rows by it.
     */
    private Object userId;

    @Before
    public void logIn() {
        Store store = StubServer.forApp().store;
        // The same store is read back by the assertions after each save.
        Map<String, Object> user = AccountArea.newUser(store, "13800000003", "secret", "Wang Fang", "");
        userId = user.get("user_id");
        AppScreens.signInAs(userId);
        // The user lets the app keep the pages' pictures.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Exactly two pages, so the picker's count of 2 and the 确定(2) below come from these rows.
        for (int i = 1; i <= 2; i++) {
            BookArea.memoryPages(store).insert(Json.obj("user_id", userId, "template_id", 1,
                    "thumbnail_url", store.saveFile("page" + i + ".png", "image/png", new byte[0]), "tags", "老街", "createtime", 1));
        }
    }

    @After
    public void close() {
        AppScreens.closeAll();
    }

    /**
     * Up to 600 rounds. Each round advances the main looper's clock by 50 ms and sleeps 20 ms of
     * real time, so work on other threads can post its results. The worst case is 30 s of looper
     * time and about 12 s of wall time. The condition is checked before each round, so if it
     * already holds, nothing is idled. If it never holds, the final assertTrue fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Measures exactly 1080x1920 and lays out at the origin; RecyclerView binds only rows inside
     * those bounds, so findViewHolderForAdapterPosition returns null for any position that was not
     * laid out.
     */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Checks that the intent targets the expected class before building it, so a wrong navigation
     * fails here; setup() takes the screen through create, start and resume.
     */
    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aBookMadeOfMemoryPicturesIsSavedAndListed() throws Exception {
        Intent tab = new Intent(BaseApplication.getInstance(), MainActivity.class).putExtra("type", "3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
        // The tab's edit button may appear only after the tab loads, hence the wait.
        waitFor(() -> main.findViewById(R.id.iv_edit) != null);
        AppScreens.tap(main.findViewById(R.id.iv_edit));

        // The naming screen starts the editor without any taps, so its next started intent is the
        // editor.
        CreatbookmemoryNameActivity name = start(shadowOf(main).getNextStartedActivity(), CreatbookmemoryNameActivity.class);
        CreateBookActivity editor = start(shadowOf(name).getNextStartedActivity(), CreateBookActivity.class);

        AppScreens.tap(editor.findViewById(R.id.tv_add_page));
        // Idles so the add-page dialog is shown before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog add = ShadowDialog.getLatestDialog();
        AppScreens.tap(add.findViewById(R.id.tv_select_jigsaw));
        SelectJigsawActivity picker = start(shadowOf(editor).getNextStartedActivity(), SelectJigsawActivity.class);
        RecyclerView pictures = (RecyclerView) picker.findViewById(R.id.recyclerview);
        waitFor(() -> pictures.getAdapter().getItemCount() == 2 && pictures.isShown());
        layOut(pictures);
        // The seeded pages carry no voice, so the voice mark stays hidden.
        assertFalse(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_iv_voice).isShown());
        AppScreens.tap(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sdv_img));
        AppScreens.tap(pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sdv_img));
        // Selecting both pages updates the button's counter to 确定(2).
        assertEquals("确定(2)", ((TextView) picker.findViewById(R.id.tv_save)).getText().toString());
        AppScreens.tap(picker.findViewById(R.id.tv_save));
        RecyclerView pages = (RecyclerView) editor.findViewById(R.id.recyclerview);
        // Cover, the two pages, the filler page and the back cover.
        waitFor(() -> pages.getAdapter().getItemCount() == 5);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Saving first asks for a name in a dialog; tv_ok sends the save.
        AppScreens.tap(editor.findViewById(R.id.tv_material));
        Dialog naming = ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.et_tag)).setText("老街记忆");
        AppScreens.tap(naming.findViewById(R.id.tv_ok));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // String.valueOf is applied to both sides, so the match holds whatever number type each
        // side keeps.
        List<Map<String, Object>> books = BookArea.photoBooks(StubServer.forApp().store)
                .where(b -> String.valueOf(userId).equals(String.valueOf(b.get("user_id"))));
        assertEquals(1, books.size());
        assertEquals("老街记忆", books.get(0).get("book_name"));
        // page_ids holds the two pages picked above.
        assertEquals(2, ((List<?>) books.get(0).get("page_ids")).size());

        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview);
        // After the save the tab's list shows the one new book; its name is shown in 《》.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        assertEquals("《老街记忆》", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_book_name)).getText().toString());
    }

    @Test
    public void aBookOfFortyFivePagesOpensInTheEditorWithEachPageOnce() throws Exception {
        // Seeds a 45-page photo book for this user and returns its id.
        String book = ReadPhotoBookTest.photoBook(String.valueOf(userId), 45);
        List<String> before = new java.util.ArrayList<>();
        // The stored page order, as strings, to compare with what 排序 shows.
        for (Object id : (List<?>) BookArea.photoBooks(StubServer.forApp().store).get(book).get("page_ids")) {
            before.add(String.valueOf(id));
        }
        // type "edit" with a bookid makes the editor load the stored book instead of starting
        // empty.
        CreateBookActivity editor = AppScreens.open(CreateBookActivity.class,
                new Intent().putExtra("type", "edit").putExtra("bookid", book).putExtra("bookname", ""));
        RecyclerView pages = (RecyclerView) editor.findViewById(R.id.recyclerview);
        // The cover, the 45 pages, the filler page and the back cover.
        waitFor(() -> pages.getAdapter().getItemCount() == 48);
        // The pages in order, as 排序 lists them (then its "+" tile).
        AppScreens.tap(editor.findViewById(R.id.tv_sorting));
        SortingActivity sorting = AppScreens.open(SortingActivity.class, shadowOf(editor).getNextStartedActivity());
        List<String> shown = new java.util.ArrayList<>();
        BookPageSortingAdapter grid = (BookPageSortingAdapter) ((RecyclerView) sorting.findViewById(R.id.recyclerview)).getAdapter();
        // Stops at 45 so the trailing "+" tile is left out; a duplicated or dropped page would
        // break the count of 48 above or the order here.
        for (int i = 0; i < 45; i++) {
            shown.add(String.valueOf(grid.getList().get(i).getPage_id()));
        }
        assertEquals(before, shown);
    }

    @Test
    public void aPageOfATwoPageBookIsDeletedWithItsDeleteButton() throws Exception {
        CreateBookActivity editor = AppScreens.open(CreateBookActivity.class,
                new Intent().putExtra("type", "create").putExtra("bookname", "未命名的书籍"));
        // The user's two memory pictures, as the picker hands them to the editor.
        EventBus.getDefault().post(new com.google.gson.Gson().toJson(BookArea.memoryPages(StubServer.forApp().store)
                .where(p -> userId.equals(p.get("user_id")))), "selectdatas");
        RecyclerView list = (RecyclerView) editor.findViewById(R.id.recyclerview);
        // The editor turns to the second page; its picture loads.
        AppScreens.waitFor(() -> {
            AppScreens.layOut(list);
            RecyclerView.ViewHolder page = list.findViewHolderForAdapterPosition(2);
            return page != null && page.itemView.isShown() && ((ImageView) page.itemView.findViewById(R.id.iv_pic)).getDrawable() != null;
        });
        View page = list.findViewHolderForAdapterPosition(2).itemView;
        AppScreens.tap(page.findViewById(R.id.rl_delete_content));
        // Two pages less the deleted one leaves 1.
        assertEquals(1, pages(editor));
    }

    /** The memory pictures that the picker hands to the editor, as it posts them. */
    private static String pictures(int count) {
        // Each call restarts the ids at 1000, so a later batch repeats ids from an earlier one;
        // the limits below are counted in pages, not in distinct ids.
        List<Object> list = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(Json.obj("page_id", 1000 + i, "user_id", 1, "template_id", 1, "thumbnail_url", "http://127.0.0.1/files/p.png"));
        }
        return new com.google.gson.Gson().toJson(list);
    }

    private static int pages(CreateBookActivity editor) {
        // Subtracts the cover, the filler page and the back cover: 5 items give 2 pages, and 48
        // give 45.
        return ((RecyclerView) editor.findViewById(R.id.recyclerview)).getAdapter().getItemCount() - 3;
    }

    @Test
    public void aBookHoldsTwentyPagesUntilTheAppIsUnlocked() throws Exception {
        CreateBookActivity editor = Robolectric.buildActivity(CreateBookActivity.class,
                new Intent().putExtra("type", "create").putExtra("bookname", "未命名的书籍")).setup().get();
        EventBus.getDefault().post(pictures(20), "selectdatas");
        shadowOf(Looper.getMainLooper()).idle();
        // 20 is the most a locked app takes.
        assertEquals(20, pages(editor));

        // A 21st page is refused, from the picker as from the add button, with the offer to unlock.
        EventBus.getDefault().post(pictures(1), "selectdatas");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, pages(editor));
        // Clears earlier dialogs so that getLatestDialog returns the one opened by this tap.
        ShadowDialog.reset();
        AppScreens.tap(editor.findViewById(R.id.tv_add_page));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(R.id.tv_hint)).getText().toString().contains("至多能编\n  辑20页"));
        // tv_right leads to a second dialog, whose tv_topay starts the unlock screen.
        AppScreens.tap(offer.findViewById(R.id.tv_right));
        AppScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_topay));
        assertEquals(TopayUnlockActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // Unlocked (the services that the server granted, as the app keeps them): up to 100 pages.
        BaseApplication.getACache().put("user_permission", "[{\"service_type_name_en\":\"page\",\"is_close\":false}]");
        // 20 + 80 = 100 fills the unlocked limit exactly, so none of this batch is refused.
        EventBus.getDefault().post(pictures(80), "selectdatas");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, pages(editor));
        // A 101st page is refused and the hint reads 最多只能创建100页.
        EventBus.getDefault().post(pictures(1), "selectdatas");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, pages(editor));
        assertEquals("最多只能创建100页", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint)).getText().toString());
    }
}

/*
 * Drives the memory library screen's memory-picture tab through Robolectric against the
 * server-side store. Each test signs in a fresh user, seeds pictures through picture(), builds
 * MemoryWarehouseActivity and finds the tab's views by scanning the fragment manager for the
 * MemoryPageFragment. Tests that must control when network answers arrive swap RxJava's IO
 * scheduler for a TestScheduler and release the queued work with triggerActions. close() tears the
 * activity down and restores the scheduler. The checks cover the empty-state button, paging ten at
 * a time, pull-to-refresh, the preview of the newest picture, a reload overlap after saving, and
 * select-all toggling before delete.
 */
package com.renrolix.oldstreet.activity.bookmemory.memoryhousefragmnet;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.MemoryWarehouseActivity;
import com.renrolix.oldstreet.activity.bookmemory.SaveJigsawActivity;
import com.renrolix.oldstreet.activity.photo.PictureJigsawActivity;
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

import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import stubserver.BookArea;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The memory library's 记忆图 tab: the user's memory pictures, ten a page, refreshed, one previewed. */
@RunWith(RobolectricTestRunner.class)
public class MemoryPageFragmentTest {

    /**
     * Every test assigns this before close() runs, and close() calls pause, stop and destroy on it
     * with no null check.
     */
    private ActivityController<MemoryWarehouseActivity> screen;

    @After
    public void close() {
        // Takes the activity back down its whole lifecycle, so the next test starts with no screen
        // of this one still resumed.
        screen.pause().stop().destroy();
        AppScreens.closeAll();
        // Passing null removes the IO scheduler hook, so a TestScheduler installed by one test
        // never holds the network calls of the next.
        RxJavaHooks.setOnIOScheduler(null);
    }

    /** A memory picture saved as the jigsaw maker saves it; its id. */
    private static Object picture(String name) {
        // Adds the picture through the same server method the app calls, with template 1 and a
        // thumbnail URL built from name. It then reads get_memory_page_response, then
        // memory_page_item, then page_id from the answer; that id is what the preview later
        // carries as extra_jigsaw_id.
        return ((Map<?, ?>) ((Map<?, ?>) call(null, "method", "laojie.memorypage.add", "template_id", "1", "thumbnail_url",
                "http://127.0.0.1/files/" + name + ".png").get("get_memory_page_response")).get("memory_page_item")).get("page_id");
    }

    /** A user of no memory picture: the tab's 开始记忆拼图 on the first screen. */
    @Test
    public void noPictureShowsItsStartOnTheFirstScreen() throws Exception {
        signIn("没拼过图的人");
        screen = Robolectric.buildActivity(MemoryWarehouseActivity.class).setup();
        // The fragment is found by type rather than by tag or position, so the lookup does not
        // depend on the order in which the screen adds its fragments.
        View start = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MemoryPageFragment).findFirst().get().getView().findViewById(R.id.tv_no_button);
        // Waits until the button is actually displayed, which happens only once the empty answer
        // has come back and the tab has switched to its empty state.
        waitFor(start::isShown);
        assertNotNull(AppScreens.wholeOnScreen(start));
    }

    /** 完成 tapped at once after 保存, before the tab's reload answers: it reloads again, and lists each picture once. */
    @Test
    public void doneAtOnceAfterASaveListsEachPictureOnce() throws Exception {
        signIn("存完就走的拼图人");
        picture("gulou");
        picture("hutong");
        screen = Robolectric.buildActivity(MemoryWarehouseActivity.class).setup();
        RecyclerView pictures = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MemoryPageFragment).findFirst().get().getView().findViewById(R.id.recyclerview);
        // Both seeded pictures fit on the first page of ten, so a count of 2 means the first load
        // has finished.
        waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        // As the jigsaw maker's 保存 opens it, with the memory picture drawn and uploaded; the
        // stand-in's answers are held, so 完成 is tapped once the save answers, before the reload does.
        String drawn = AppScreens.store().saveFile("zhonglou.png", "image/png", Files.readAllBytes(AppScreens.photo(40, 30, Color.RED).toPath()));
        // From here on, every task scheduled on the IO scheduler queues here and runs only when
        // triggerActions is called, which lets the test choose the order in which answers arrive.
        TestScheduler network = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(io -> network);
        SaveJigsawActivity save = AppScreens.open(SaveJigsawActivity.class,
                new Intent().putExtra("picurl", drawn).putExtra("Template_id", "1").putExtra("content", "[]"));
        // Releases queued network work only while the success toast is absent and stops as soon as
        // it appears, so work queued after the save answers (the tab's reload) stays queued.
        waitFor(() -> {
            boolean saved = "保存成功".equals(ShadowToast.getTextOfLatestToast());
            if (!saved) {
                network.triggerActions();
            }
            return saved;
        });
        // Tapping 完成 while the first reload is still queued starts a second reload, and that
        // overlap is what is under test.
        tap(save.findViewById(R.id.tv_back));
        // Releases both queued reloads together; if each appended its result to the list, the
        // count would reach 4.
        network.triggerActions();
        // Waits for at least 3 rather than exactly 3, so that a duplicate fourth row still ends
        // the wait and then fails the exact check below.
        waitFor(() -> pictures.getAdapter().getItemCount() >= 3);
        // Drains the main looper so that any late adapter update lands before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pictures.getAdapter().getItemCount());
    }

    /** 全选 then 全不选 after a long press picked one picture: 删除 deletes none of them. */
    @Test
    public void selectAllThenNoneDeletesNoPicture() throws Exception {
        // signIn returns the user's id, which is compared below with each stored page's user_id.
        String me = signIn("全选又全不选的人");
        picture("gulou");
        picture("hutong");
        screen = Robolectric.buildActivity(MemoryWarehouseActivity.class).setup();
        RecyclerView pictures = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MemoryPageFragment).findFirst().get().getView().findViewById(R.id.recyclerview);
        waitFor(() -> pictures.isShown() && pictures.getAdapter().getItemCount() == 2);
        // Lays the list out so that a view holder exists at adapter position 0.
        AppScreens.layOut(pictures);
        // A long press on the first picture opens a dialog; its delete entry puts the tab into
        // selection mode with that picture picked.
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sdv_img).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        View all = screen.get().findViewById(R.id.tv_select_all);
        // The first tap selects every picture and the second clears the selection, so the delete
        // below has nothing to send.
        tap(all);
        tap(all);
        // With the IO scheduler replaced, any delete request would wait in the queue until
        // triggerActions runs, and the store is checked only after that.
        TestScheduler network = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(io -> network);
        tap(screen.get().findViewById(R.id.tv_delete));
        network.triggerActions();
        // Both of this user's pictures must still be stored.
        assertEquals(2, BookArea.memoryPages(AppScreens.store()).where(p -> me.equals(String.valueOf(p.get("user_id")))).size());
    }

    @Test
    public void thePicturesLoadMoreRefreshAndOneIsPreviewed() throws Exception {
        signIn("拼图的人");
        // Eleven pictures is one more than a page of ten, so the first load shows 10 and loading
        // more adds exactly 1.
        for (int i = 0; i < 11; i++) {
            picture("old" + i);
        }
        screen = Robolectric.buildActivity(MemoryWarehouseActivity.class).setup();
        RecyclerView list = null;
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MemoryPageFragment) {
                list = f.getView().findViewById(R.id.recyclerview);
            }
        }
        RecyclerView pictures = list;
        waitFor(() -> pictures.isShown() && pictures.getAdapter().getItemCount() == 10);
        View root = screen.get().getWindow().getDecorView();
        // Gives the window a 1080 by 1920 size so the RecyclerView lays out rows and has a bottom
        // to scroll to; without a size, no view holders exist.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        pictures.scrollBy(0, 100000);
        // Fires the view tree's scroll-changed event by reflection, so listeners that watch that
        // event see the scroll and load the next page.
        ReflectionHelpers.callInstanceMethod(pictures.getViewTreeObserver(), "dispatchOnScrollChanged");
        waitFor(() -> pictures.getAdapter().getItemCount() == 11);

        // A twelfth picture, stored after the list has loaded, so only a refresh can bring it in.
        Object newest = picture("new");
        // Runs main-looper work scheduled up to a second ahead before the refresh starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pictures.scrollToPosition(0);
        // autoRefresh returns true when it starts a refresh. The refresh reloads page one, so the
        // count drops from 11 back to 10.
        assertTrue(((SmartRefreshLayout) pictures.getParent()).autoRefresh());
        waitFor(() -> pictures.getAdapter().getItemCount() == 10);

        // Lays the window out again so the refreshed rows get view holders.
        root.layout(0, 0, 1080, 1920);
        assertFalse(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_iv_voice).isShown());
        // After the refresh, position 0 holds the newest picture, so the preview it opens must
        // carry newest's id.
        tap(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sdv_img));
        Intent preview = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(PictureJigsawActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(String.valueOf(newest), String.valueOf(preview.getExtras().get("extra_jigsaw_id")));
    }
}

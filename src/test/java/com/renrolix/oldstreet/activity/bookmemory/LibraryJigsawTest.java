package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.waitFor;
import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.video.SosoVideoActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.fragment.RoadMemoryFragmentTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.Call;
import stubserver.PhotoArea;

/** Two pictures of the user's file library are picked and laid out as a memory picture, which goes on to be saved. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJigsawTest {

    @After
    public void close() {
        AppScreens.closeAll();
    }

    /** A user of an empty library: the picker's 上传 stands on its first screen and opens the upload. */
    @Test
    public void anEmptyLibraryOffersItsUploadOnTheFirstScreen() throws Exception {
        signIn("无素材的人");
        SelectMaterialToJigsawActivity select = AppScreens.open(SelectMaterialToJigsawActivity.class, new Intent());
        View upload = select.findViewById(R.id.tv_no_button);
        waitFor(upload::isShown);
        assertNotNull(AppScreens.wholeOnScreen(upload));
        tap(upload);
        assertEquals(SelectMaterialActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    /** A word, a pull-up for more (暂无更多), then a new word: its picture is found. */
    @Test
    public void aWordTypedAfterAPullUpFindsItsPicture() throws Exception {
        signIn("翻过页的素材人");
        for (String name : new String[]{"jingshan.jpg", "beihai.jpg"}) {
            byte[] picture = Files.readAllBytes(AppScreens.photo(4, 3, Color.RED).toPath());
            call(Collections.singletonList(new Call.Upload("file", name, "image/jpeg", picture)),
                    "method", "duoshu.file.image.upload", "is_sync_library", "true");
        }
        Dialog search = searchFindsOne(AppScreens.open(SelectMaterialToJigsawActivity.class, new Intent()), "jingshan");
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recyclerView);
        RoadMemoryFragmentTest.pull((SmartRefreshLayout) search.findViewById(R.id.smart_refresh), false);
        waitFor(() -> "暂无更多".equals(ShadowToast.getTextOfLatestToast()));
        AppScreens.enter(search.findViewById(R.id.tv_search), "beihai");
        waitFor(() -> AppScreens.texts(found).contains("beihai-4x3.jpg"));
    }

    /** Opens the 素材库 picker's search and types the word; returns the search once its one found row is laid out. */
    static Dialog searchFindsOne(Activity picker, String word) throws InterruptedException {
        tap(picker.findViewById(R.id.iv_search_jigsaw));
        Dialog search = ShadowDialog.getLatestDialog();
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recyclerView);
        AppScreens.enter(search.findViewById(R.id.tv_search), word);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        CreateBookTest.layOut(found);
        return search;
    }

    /** A library video dragged onto the picture beside it on the memory page: a tap on its new place plays it. */
    @Test
    public void aVideoDraggedOntoThePictureBesideItPlaysWhereItLands() throws Exception {
        signIn("拖视频的人");
        String cover = "http://127.0.0.1/cover.png";
        String files = "[{\"file_type\":\"mp4\",\"file_url\":\"v1\",\"meta_data_list\":{\"meta_data\":[{\"name\":\"video_id\",\"value\":\"v1\"},"
                + "{\"name\":\"cover_url\",\"value\":\"" + cover + "\"}]}},{\"file_type\":\"jpg\",\"file_url\":\"" + cover + "\",\"file_id\":2}]";
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        BookMemorActivity page = AppScreens.open(BookMemorActivity.class, new Intent().putExtra("type", 2).putExtra("imginfo", files));
        RxJavaHooks.setOnIOScheduler(null);
        ViewGroup cells = page.findViewById(R.id.tv_templete_name);
        waitFor(() -> cells.getChildCount() == 3);
        AppScreens.layOut(cells);
        View window = page.getWindow().getDecorView();
        JigsawTemplateTest.touch(window, cells.getChildAt(0), MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        JigsawTemplateTest.touch(window, cells.getChildAt(1), MotionEvent.ACTION_MOVE);
        JigsawTemplateTest.touch(window, cells.getChildAt(1), MotionEvent.ACTION_UP);
        tap(cells.getChildAt(1));
        assertEquals(SosoVideoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs in native graphics, where the saved memory picture is drawn from the pictures of its cells. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoLibraryPicturesMakeAMemoryPicture() throws Exception {
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("素材人");
        for (int colour : new int[]{Color.RED, Color.BLUE}) {
            byte[] picture = Files.readAllBytes(AppScreens.photo(40, 30, colour).toPath());
            // hutong is a PNG, as 照片上传 keeps a phone's PNG.
            boolean png = colour == Color.BLUE;
            call(Collections.singletonList(new Call.Upload("file", png ? "hutong.png" : "gulou.jpg", png ? "image/png" : "image/jpeg", picture)),
                    "method", "duoshu.file.image.upload", "is_sync_library", "true");
        }
        // As the "from the library" choice of the material dialog opens it.
        SelectMaterialToJigsawActivity select = AppScreens.open(SelectMaterialToJigsawActivity.class, new Intent());
        RecyclerView files = (RecyclerView) select.findViewById(R.id.recyclerview);
        waitFor(() -> files.getAdapter().getItemCount() == 2);
        // The search, closed after a pick and opened again, takes the next pick.
        for (int round = 0; round < 2; round++) {
            tap(select.findViewById(R.id.iv_search_jigsaw));
            Dialog search = ShadowDialog.getLatestDialog();
            if (round == 0) { // none before a search; a word of no file: 暂无数据
                assertFalse(search.findViewById(R.id.tv_empty).isShown());
                AppScreens.enter(search.findViewById(R.id.tv_search), "无此素材");
                waitFor(() -> search.findViewById(R.id.tv_empty).isShown());
            }
            AppScreens.enter(search.findViewById(R.id.tv_search), "hutong");
            RecyclerView found = (RecyclerView) search.findViewById(R.id.recyclerView);
            waitFor(() -> found.getAdapter().getItemCount() == 1);
            CreateBookTest.layOut(found);
            assertFalse(found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_player).isShown()); // a picture: no play badge
            AppScreens.assertSeen(found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_pic), 40);
            tap(found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content));
            assertEquals("还可选择4张图片或视频", ((TextView) search.findViewById(R.id.tv_select_number)).getText().toString());
            tap(search.findViewById(R.id.tvBack));
        }
        CreateBookTest.layOut(files);
        tap(files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sdv_img));
        tap(files.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sdv_img));
        assertEquals("确定(2)", ((TextView) select.findViewById(R.id.tv_save)).getText().toString());
        tap(select.findViewById(R.id.tv_save));

        // The stand-in answers before the page is first laid out.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        BookMemorActivity page = AppScreens.open(BookMemorActivity.class, shadowOf(select).getNextStartedActivity());
        RxJavaHooks.setOnIOScheduler(null);
        // The templates for two pictures; the first is chosen when its row shows.
        RecyclerView templates = (RecyclerView) page.findViewById(R.id.recyclerview);
        waitFor(() -> templates.getAdapter().getItemCount() == 1);
        ViewGroup cells = page.findViewById(R.id.tv_templete_name);
        waitFor(() -> cells.getChildCount() == 3 && ((ImageView) cells.getChildAt(0)).getDrawable() != null
                && ((ImageView) cells.getChildAt(1)).getDrawable() != null);
        tap(page.findViewById(R.id.tv_save));
        waitFor(page::isFinishing);
        Intent save = shadowOf(page).getNextStartedActivity();
        assertEquals(SaveJigsawActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(String.valueOf(PhotoArea.templates(store()).first("template_name", "两张拼图").get("template_id")),
                save.getStringExtra("Template_id"));
        // Each picture in its half of the saved memory picture, the newest first.
        Bitmap saved = MemoryScreens.picture(save.getStringExtra("picurl"));
        MemoryScreens.assertColour(Color.BLUE, saved, 0.25, 0.5);
        MemoryScreens.assertColour(Color.RED, saved, 0.75, 0.5);
    }
}

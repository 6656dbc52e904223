package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.layOut;
import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.waitFor;
import static com.renrolix.oldstreet.activity.bookmemory.MemoryScreens.store;
import static com.renrolix.oldstreet.activity.bookmemory.MemoryScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.fragment.RoadMemoryFragmentTest;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.widget.dialog.SearchMaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Map;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.BookArea;
import stubserver.Json;
import stubserver.LibraryArea;
import stubserver.MemoryArea;

/**
 * A memory picture takes a tag from the tag history; the material search then finds it by that
 * tag, and deletes it from the timeline. A library picture and video renamed are found by their new names,
 * and the warehouse's tabs list each once; a PNG and a JPEG too, also by a word typed after a pull-up,
 * and one deleted is found no more. The search's selection bar shows only once a row is picked, and its 全选
 * after one pick deletes every row.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialSearchTest {

    @After
    public void close() {
        AppScreens.closeAll();
        RxJavaHooks.setOnIOScheduler(null);
    }

    @Test
    public void aTaggedPictureIsFoundByItsTagAndDeleted() throws Exception {
        Object me = MemoryScreens.logIn("13900000821").get("user_id");
        String picture = store().saveFile("page.png", "image/png", new byte[0]);
        Map<String, Object> page = BookArea.memoryPages(store()).insert(Json.obj("user_id", me, "thumbnail_url", picture, "tags", ""));
        MemoryScreens.await(StringHttp.getInstance().addTimeAxis("4", page.get("page_id") + "", "", "", "",
                "[{\"FileType\":0,\"FileUid\":\"" + picture + "\",\"Size\":2048}]"));
        BaseApplication.getACache().put("all_tags", "鼓楼");

        SaveJigsawActivity save = AppScreens.open(SaveJigsawActivity.class,
                new Intent().putExtra("mbean", "{\"page_id\":" + page.get("page_id") + ",\"thumbnail_url\":\"" + picture + "\"}"));
        AppScreens.tap(((ViewGroup) save.findViewById(R.id.fl_history_tags)).getChildAt(0).findViewById(R.id.tv_tag_name));
        AppScreens.tap(save.findViewById(R.id.tv_save_tags));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("鼓楼", page.get("tags"));

        SearchMaterialDialog search = new SearchMaterialDialog(save);
        search.show();
        AppScreens.enter(search.findViewById(R.id.tv_search), "鼓楼");
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        assertTrue(texts(list).containsAll(Arrays.asList("#鼓楼", "2.00KB")));

        AppScreens.tap(list.getChildAt(0).findViewById(R.id.ll_content));
        AppScreens.tap(search.findViewById(R.id.tv_delete));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MemoryArea.timelines(store()).where(t -> me.equals(t.get("user_id"))).isEmpty());
        search.dismiss();
    }

    /** Signs that phone in, lets the app read the phone's files and opens 记忆库. */
    private static MemoryWarehouseActivity warehouse(String phone) {
        MemoryScreens.logIn(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return AppScreens.open(MemoryWarehouseActivity.class, new Intent());
    }

    /** Taps the upload icon of the warehouse's 图片素材, then that kind (tv_local_pic or tv_local_video) in what it asks. */
    static void askUpload(MemoryWarehouseActivity warehouse, int kind) {
        AppScreens.tap(openTab(warehouse, 1).findViewById(R.id.iv_to_jigsaw));
        AppScreens.tap(ShadowDialog.getLatestDialog().findViewById(kind));
    }

    /** Taps the warehouse's tab (1 图片素材, 2 视频素材); the view of its page. */
    static View openTab(MemoryWarehouseActivity warehouse, int tab) {
        AppScreens.tap(((ViewGroup) ((ViewGroup) warehouse.findViewById(R.id.tl_tab)).getChildAt(0)).getChildAt(tab));
        return warehouse.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    /** Uploads the phone's one file to the library through the warehouse's 上传 (tv_local_pic or tv_local_video). */
    private static void upload(MemoryWarehouseActivity warehouse, int kind, File file) throws Exception {
        AppScreens.phoneHas(file);
        askUpload(warehouse, kind);
        SelectMaterialActivity upload = AppScreens.open(SelectMaterialActivity.class, shadowOf(warehouse).getNextStartedActivity());
        RecyclerView files = upload.findViewById(R.id.recyclerview);
        waitFor(() -> files.getAdapter().getItemCount() == 1 && files.isShown());
        AppScreens.tap(files.getChildAt(0).findViewById(R.id.ll_content));
        AppScreens.tap(upload.findViewById(R.id.tv_material_number));
        waitFor(upload::isFinishing);
    }

    /** Renames the one file selected, in the rename dialog that its 重命名 opens. */
    private static void rename(View button, String name) {
        AppScreens.tap(button);
        Dialog rename = ShadowDialog.getLatestDialog();
        AppScreens.enter(rename.findViewById(R.id.et_tag), name);
        AppScreens.tap(rename.findViewById(R.id.tv_ok));
    }

    /** Searches the word in the material search and waits till it lists the one file of that name (null: 暂无数据). */
    private static void finds(SearchMaterialDialog search, String word, String name) throws Exception {
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerView);
        View none = search.findViewById(R.id.tv_empty);
        AppScreens.enter(search.findViewById(R.id.tv_search), word);
        waitFor(() -> {
            layOut(list);
            return name == null ? none.isShown() && list.getChildCount() == 0
                    : list.getAdapter().getItemCount() == 1 && texts(list).contains(name);
        });
        if (name != null) {
            AppScreens.assertSeen(list.getChildAt(0).findViewById(R.id.iv_pic), 40);
        }
    }

    /** The material search of 记忆库 opens with no selection bar; a row picked shows it. */
    @Test
    public void theMaterialSearchShowsItsSelectionBarOnlyOnceARowIsPicked() throws Exception {
        MemoryWarehouseActivity warehouse = warehouse("13900000832");
        String picture = store().saveFile("baita.png", "image/png", new byte[0]);
        MemoryScreens.await(StringHttp.getInstance().addTimeAxis("6", "832", "北海白塔", "", "",
                "[{\"FileType\":0,\"FileUid\":\"" + picture + "\",\"Size\":2048}]"));
        AppScreens.tap(warehouse.findViewById(R.id.tv_material));
        SearchMaterialDialog search = (SearchMaterialDialog) ShadowDialog.getLatestDialog();
        View bar = search.findViewById(R.id.rl_delete_content);
        assertFalse(bar.isShown());
        finds(search, "北海白塔", "北海白塔");
        AppScreens.tap(((RecyclerView) search.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.ll_content));
        assertTrue(bar.isShown());
        search.dismiss();
    }

    /** One row picked, then 全选 and 删除: every row found is deleted, not only the one picked first. */
    @Test
    public void selectAllAfterOneRowIsPickedDeletesEveryRow() throws Exception {
        MemoryWarehouseActivity warehouse = warehouse("13900000833");
        String[] names = {"景山晨钟", "景山暮鼓"};
        for (int i = 0; i < names.length; i++) {
            String picture = store().saveFile(names[i] + ".png", "image/png", new byte[0]);
            MemoryScreens.await(StringHttp.getInstance().addTimeAxis("6", String.valueOf(833 + i), names[i], "", "",
                    "[{\"FileType\":0,\"FileUid\":\"" + picture + "\",\"Size\":2048}]"));
        }
        AppScreens.tap(warehouse.findViewById(R.id.tv_material));
        SearchMaterialDialog search = (SearchMaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerView);
        AppScreens.enter(search.findViewById(R.id.tv_search), "景山");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        AppScreens.tap(list.getChildAt(0).findViewById(R.id.ll_content));
        AppScreens.tap(search.findViewById(R.id.tv_select_all));
        AppScreens.tap(search.findViewById(R.id.tv_delete));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MemoryArea.timelines(store()).where(t -> String.valueOf(t.get("content")).startsWith("景山")).isEmpty());
        search.dismiss();
    }

    @Test
    public void aPictureAndAVideoRenamedAreFoundByTheirNewNamesAndNotByTheOld() throws Exception {
        File picture = AppScreens.photo(40, 30, Color.BLUE);
        File video = AppScreens.video("wanning-bridge.mp4", "3000");
        MemoryWarehouseActivity warehouse = warehouse("13900000824");
        upload(warehouse, R.id.tv_local_pic, picture);
        upload(warehouse, R.id.tv_local_video, video);

        // The video is renamed in the warehouse's 视频素材, the picture in the material search; the
        // stand-in's answers to the tabs' reload after the first are held till the second has reloaded them.
        RecyclerView videos = openTab(warehouse, 2).findViewById(R.id.recyclerview);
        RecyclerView pictures = warehouse.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerview);
        waitFor(() -> pictures.getAdapter().getItemCount() == 1 && videos.getAdapter().getItemCount() == 1 && videos.isShown());
        TestScheduler network = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(io -> network);
        AppScreens.tap(videos.getChildAt(0).findViewById(R.id.ll_content));
        rename(warehouse.findViewById(R.id.tv_rename), "万宁桥夜色");
        network.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaHooks.setOnIOScheduler(null);
        AppScreens.tap(warehouse.findViewById(R.id.tv_material));
        SearchMaterialDialog first = (SearchMaterialDialog) ShadowDialog.getLatestDialog();
        finds(first, picture.getName(), picture.getName());
        AppScreens.tap(((RecyclerView) first.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.ll_content));
        rename(first.findViewById(R.id.tv_rename), "烟袋斜街晨光");
        waitFor(() -> LibraryArea.library(store()).first("name", "烟袋斜街晨光") != null && AppScreens.answered(first)
                && pictures.getAdapter().getItemCount() == 1 && videos.getAdapter().getItemCount() == 1);
        network.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        // Each tab lists its file once.
        assertEquals(1, pictures.getAdapter().getItemCount());
        assertEquals(1, videos.getAdapter().getItemCount());
        waitFor(() -> MemoryArea.timelines(store()).where(t -> "烟袋斜街晨光".equals(t.get("content"))
                || "万宁桥夜色".equals(t.get("content"))).size() == 2);
        AppScreens.tap(first.findViewById(R.id.tvBack));

        AppScreens.tap(warehouse.findViewById(R.id.tv_material));
        SearchMaterialDialog search = (SearchMaterialDialog) ShadowDialog.getLatestDialog();
        finds(search, "烟袋斜街晨光", "烟袋斜街晨光");
        finds(search, picture.getName(), null);
        finds(search, "万宁桥夜色", "万宁桥夜色");
        finds(search, video.getName(), null);
        search.dismiss();
    }

    /** A PNG and a JPEG picture renamed in the warehouse's 图片素材, then the JPEG deleted there. */
    @Test
    public void aPngAndAJpegRenamedInTheWarehouseAreFoundByTheirNewNamesAndOneDeletedIsNot() throws Exception {
        File png = AppScreens.photo(40, 30, Color.GREEN);
        File jpeg = new File(png.getParent(), png.getName().replace(".png", ".jpeg"));
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MemoryWarehouseActivity warehouse = warehouse("13900000827");
        upload(warehouse, R.id.tv_local_pic, png);
        upload(warehouse, R.id.tv_local_pic, jpeg);
        RecyclerView pictures = openTab(warehouse, 1).findViewById(R.id.recyclerview);
        String[] names = {"什刹海冰面", "银锭桥雪后"}; // the JPEG's, listed first as the newest, and the PNG's
        for (int i = 0; i < 2; i++) {
            int tile = i;
            waitFor(() -> pictures.getAdapter().getItemCount() == 2 && pictures.isShown() && AppScreens.answered(warehouse));
            layOut(pictures);
            AppScreens.tap(pictures.getChildAt(tile).findViewById(R.id.ll_content));
            rename(warehouse.findViewById(R.id.tv_rename), names[tile]);
            waitFor(() -> texts(pictures).contains(names[tile]));
        }
        AppScreens.tap(warehouse.findViewById(R.id.tv_material));
        SearchMaterialDialog search = (SearchMaterialDialog) ShadowDialog.getLatestDialog();
        finds(search, names[0], names[0]);
        // A pull-up for more finds no more; the next word starts again at page 1.
        AppScreens.layOut(search.findViewById(R.id.recyclerView));
        RoadMemoryFragmentTest.pull((SmartRefreshLayout) search.findViewById(R.id.smart_refresh), false);
        waitFor(() -> "暂无更多".equals(ShadowToast.getTextOfLatestToast()));
        finds(search, jpeg.getName(), null);
        finds(search, names[1], names[1]);
        finds(search, png.getName(), null);
        AppScreens.tap(search.findViewById(R.id.tvBack));

        AppScreens.tap(pictures.getChildAt(0).findViewById(R.id.ll_content));
        AppScreens.tap(warehouse.findViewById(R.id.tv_delete));
        waitFor(() -> pictures.getAdapter().getItemCount() == 1);
        AppScreens.tap(warehouse.findViewById(R.id.tv_material));
        search = (SearchMaterialDialog) ShadowDialog.getLatestDialog();
        finds(search, names[0], null);
        search.dismiss();
    }
}

/*
 * Tests the memory warehouse and its upload pickers under Robolectric, against a store shared with
 * the stub server. Files reach the library either through direct upload calls or through the video
 * upload screen; the screens are then opened and their lists awaited. Lists load asynchronously,
 * so every check first waits for the expected item count and visibility, and lays the list out
 * before reading its children. Results are confirmed from the store, filtered by the signed-in
 * user, and from the intents the screens start.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.phoneHas;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MainActivity;
import com.renrolix.oldstreet.activity.bookmemory.memoryhousefragmnet.MemoryPictureFragment;
import com.renrolix.oldstreet.activity.photo.PictureBrowseActivity;
import com.renrolix.oldstreet.activity.video.VideoDetailActivity;
import com.renrolix.oldstreet.base.AppScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Call;
import stubserver.LibraryArea;
import stubserver.VideoArea;

/** The memory warehouse: what the user uploaded to the library, its room used, and deleting a file (one or all chosen). */
@RunWith(RobolectricTestRunner.class)
public class FileLibraryTest {

    /**
     * Closes every screen a test opened so none carry over into the next test.
     */
    @After
    public void close() {
        AppScreens.closeAll();
    }

    /** Uploads a picture as the app's picture uploads do, to the library or not. */
    private static void upload(String name, boolean toLibrary) {
        // Each upload is one 3072-byte jpeg; with is_sync_library false the file is uploaded but
        // not meant for the library.
        call(Collections.singletonList(new Call.Upload("file", name, "image/jpeg", new byte[3072])),
                "method", "duoshu.file.image.upload", "is_sync_library", String.valueOf(toLibrary));
    }

    /** 照片上传, opened from the warehouse's 上传 on a phone of those photos. */
    private static SelectMaterialActivity photoUpload(File... photos) {
        // The photos must be on the phone and read permission granted before the upload screen
        // lists them.
        phoneHas(photos);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MemoryWarehouseActivity warehouse = AppScreens.open(MemoryWarehouseActivity.class, new Intent());
        MaterialSearchTest.askUpload(warehouse, R.id.tv_local_pic);
        // Builds the upload screen from the intent the warehouse's upload choice started.
        return AppScreens.open(SelectMaterialActivity.class, shadowOf(warehouse).getNextStartedActivity());
    }

    @Test
    public void thePhotoUploadListsEachPhotoOfThePhoneOnce() throws Exception {
        signIn("存图人");
        SelectMaterialActivity upload = photoUpload(File.createTempFile("lane", ".png"));
        RecyclerView photos = upload.findViewById(R.id.recyclerview);
        // Waits for both a nonempty list and its being shown, since items can arrive before the
        // list is visible.
        waitFor(() -> photos.getAdapter().getItemCount() > 0 && photos.isShown());
        assertEquals(1, photos.getAdapter().getItemCount());
        // Children exist only after layout, so getChildAt(0) needs this first.
        AppScreens.layOut(photos);
        AppScreens.assertSeen(photos.getChildAt(0).findViewById(R.id.iv_pic), 80);
    }

    /** Uploads the phone's count videos through 记忆库 → 上传 → 视频上传; the 记忆库 screen. */
    private static MemoryWarehouseActivity uploadVideos(int count) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MemoryWarehouseActivity warehouse = AppScreens.open(MemoryWarehouseActivity.class, new Intent());
        MaterialSearchTest.askUpload(warehouse, R.id.tv_local_video);
        SelectMaterialActivity upload = AppScreens.open(SelectMaterialActivity.class, shadowOf(warehouse).getNextStartedActivity());
        RecyclerView videos = upload.findViewById(R.id.recyclerview);
        // Waits for exactly count videos, which assumes the phone holds only the ones the test put
        // there.
        waitFor(() -> videos.getAdapter().getItemCount() == count && videos.isShown());
        AppScreens.layOut(videos);
        for (int i = 0; i < count; i++) {
            // Tapping each row's content chooses it for upload.
            tap(videos.getChildAt(i).findViewById(R.id.ll_content));
        }
        // Taps the chosen-count button to upload; the screen finishing marks the upload as done.
        tap(upload.findViewById(R.id.tv_material_number));
        waitFor(upload::isFinishing);
        return warehouse;
    }

    /** Whether the picture shows what the stand-in keeps at that address (in any of the sizes the app asks for). */
    private static boolean shows(View picture, String url) {
        return String.valueOf(((SimpleDraweeView) picture).getController()).contains(url.substring(0, url.lastIndexOf('.')));
    }

    @Test
    public void aVideoUploadedToTheLibraryShowsItsCoverAndLengthAndGoesIntoAMemoryPicture() throws Exception {
        String me = signIn("传视频的人");
        // The 6000 given here is expected to show as 00:06 in the picker's length field.
        phoneHas(AppScreens.video("bell-tower.mp4", "6000"));
        MemoryWarehouseActivity warehouse = uploadVideos(1);
        Map<String, Object> video = VideoArea.videos(store()).first("user_id", me);
        String cover = String.valueOf(video.get("cover_url"));

        // Its tile in the warehouse's 视频素材 shows its cover and opens its preview.
        RecyclerView tiles = MaterialSearchTest.openTab(warehouse, 2).findViewById(R.id.recyclerview);
        waitFor(() -> tiles.getAdapter().getItemCount() == 1 && tiles.isShown());
        AppScreens.layOut(tiles);
        assertTrue(shows(tiles.getChildAt(0).findViewById(R.id.iv_pic), cover));
        tap(tiles.getChildAt(0).findViewById(R.id.iv_pic));
        // Only the class of the started screen is checked, not which video it carries.
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(warehouse).getNextStartedActivity().getComponent().getClassName());
        // 我的's library strip shows its cover.
        ViewGroup strip = AppScreens.open(MainActivity.class, new Intent().putExtra("type", "4")).findViewById(R.id.ll_imgGroup);
        waitFor(() -> strip.getChildCount() == 1 && shows(strip.getChildAt(0), cover));

        // The 素材库 picker of a memory picture shows its cover and length, and the picture saved takes it as that video.
        SelectMaterialToJigsawActivity picker = AppScreens.open(SelectMaterialToJigsawActivity.class, new Intent());
        RecyclerView files = picker.findViewById(R.id.recyclerview);
        waitFor(() -> files.getAdapter().getItemCount() == 1 && files.isShown());
        AppScreens.layOut(files);
        View row = files.getChildAt(0);
        assertEquals("00:06", ((TextView) row.findViewById(R.id.tv_video_time)).getText().toString());
        assertTrue(shows(row.findViewById(R.id.sdv_img), cover));
        // The voice icon stays hidden for a video row.
        assertFalse(row.findViewById(R.id.item_iv_voice).isShown());
        // Its row in the picker's search shows its cover and a play badge.
        Dialog search = LibraryJigsawTest.searchFindsOne(picker, "bell-tower");
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recyclerView);
        AppScreens.assertSeen(found.getChildAt(0).findViewById(R.id.iv_pic), 40);
        View badge = found.getChildAt(0).findViewById(R.id.iv_player);
        // The badge must have a real size, not just be marked as shown.
        assertTrue(badge.isShown() && badge.getWidth() > 0 && badge.getHeight() > 0);
        // Closing the search before tapping the row, so the tap reaches the picker under it.
        tap(search.findViewById(R.id.tvBack));
        tap(row.findViewById(R.id.sdv_img));
        tap(picker.findViewById(R.id.tv_save));
        BookMemorActivity page = AppScreens.open(BookMemorActivity.class, shadowOf(picker).getNextStartedActivity());
        // Save is tapped only once the template area holds two children.
        waitFor(() -> ((ViewGroup) page.findViewById(R.id.tv_templete_name)).getChildCount() == 2);
        tap(page.findViewById(R.id.tv_save));
        waitFor(page::isFinishing);
        // The memory picture's content is expected to name the video by its video_id as FileUid.
        assertTrue(shadowOf(page).getNextStartedActivity().getStringExtra("content")
                .contains("\"FileUid\":\"" + video.get("video_id") + "\""));
    }

    @Test
    public void twoLibraryVideosEachOpenTheirOwnPreviewWithTheirCoverAndVideo() throws Exception {
        String me = signIn("传两段视频的人");
        phoneHas(AppScreens.video("drum-tower.mp4", "4000"), AppScreens.video("east-gate.mp4", "5000"));
        MemoryWarehouseActivity warehouse = uploadVideos(2);

        // Each tile of 视频素材 opens a preview of its own video, under its own cover.
        RecyclerView tiles = MaterialSearchTest.openTab(warehouse, 2).findViewById(R.id.recyclerview);
        waitFor(() -> tiles.getAdapter().getItemCount() == 2 && tiles.isShown());
        AppScreens.layOut(tiles);
        // Collects each preview's file url; two distinct entries prove the two tiles opened
        // different videos.
        Set<Object> played = new HashSet<>();
        for (Map<String, Object> video : VideoArea.videos(store()).where(v -> me.equals(String.valueOf(v.get("user_id"))))) {
            // Tile order is not assumed: the tile whose picture shows this video's cover is taken,
            // otherwise the other one.
            View tile = shows(tiles.getChildAt(0).findViewById(R.id.iv_pic), String.valueOf(video.get("cover_url")))
                    ? tiles.getChildAt(0) : tiles.getChildAt(1);
            tap(tile.findViewById(R.id.iv_pic));
            VideoDetailActivity preview = AppScreens.open(VideoDetailActivity.class, shadowOf(warehouse).getNextStartedActivity());
            JZVideoPlayerStandard player = preview.findViewById(R.id.soso_video);
            // The player's data source is set after the screen opens, so the url is read only once
            // it exists.
            waitFor(() -> player.dataSourceObjects != null);
            assertEquals(video.get("file_url"), String.valueOf(player.getCurrentUrl()));
            // The cover is read through reflection from the model field of the thumbnail's tag.
            assertEquals(video.get("cover_url"), ReflectionHelpers.getField(player.thumbImageView.getTag(), "model"));
            played.add(video.get("file_url"));
        }
        assertEquals(2, played.size());
    }

    /** 图片素材 and 视频素材: each row shows its own file's picture at a visible size, and a finger on it opens its preview. */
    @Test
    public void eachFileRowShowsItsOwnPictureWhichOpensItsPreview() throws Exception {
        String me = signIn("三个素材的人");
        upload("yonghegong.jpg", true);
        upload("wanshousi.jpg", true);
        phoneHas(AppScreens.video("west-gate.mp4", "3000"));
        MemoryWarehouseActivity warehouse = uploadVideos(1);
        RecyclerView pictures = MaterialSearchTest.openTab(warehouse, 1).findViewById(R.id.recyclerview);
        // Two pictures are expected; the video uploaded through uploadVideos belongs to the video
        // tab instead.
        waitFor(() -> pictures.getAdapter().getItemCount() == 2 && pictures.isShown());
        for (int i = 0; i < 2; i++) {
            View picture = pictures.getChildAt(i).findViewById(R.id.iv_pic);
            AppScreens.assertSeen(picture, 40);
            tap(picture);
            // Each tap starts a preview intent, read in turn so each check sees its own tap's
            // intent.
            Intent preview = shadowOf(warehouse).getNextStartedActivity();
            assertEquals(PictureBrowseActivity.class.getName(), preview.getComponent().getClassName());
            List<LocalMedia> shown = (List<LocalMedia>) preview.getSerializableExtra("previewSelectList");
            // The preview list and position must lead back to the tapped picture; a missing
            // position extra gives -1 and get throws.
            assertTrue(shows(picture, shown.get(preview.getIntExtra("position", -1)).getPath()));
        }
        RecyclerView videos = MaterialSearchTest.openTab(warehouse, 2).findViewById(R.id.recyclerview);
        waitFor(() -> videos.getAdapter().getItemCount() == 1 && videos.isShown());
        View cover = videos.getChildAt(0).findViewById(R.id.iv_pic);
        AppScreens.assertSeen(cover, 40);
        assertTrue(shows(cover, String.valueOf(VideoArea.videos(store()).first("user_id", me).get("cover_url"))));
        tap(cover);
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(warehouse).getNextStartedActivity().getComponent().getClassName());
    }

    /** 照片上传 on a phone of no photo: 本地无照片、视频 on its first screen. */
    @Test
    public void thePhotoUploadOfAPhoneOfNoPhotoSaysSoOnTheFirstScreen() throws Exception {
        signIn("无图人");
        // No photos are put on the phone, so the upload screen has nothing to list.
        TextView none = photoUpload().findViewById(R.id.tv_no_info);
        waitFor(() -> none.isShown() && "本地无照片、视频".equals(none.getText().toString()));
        assertNotNull(AppScreens.wholeOnScreen(none));
    }

    /** 记忆库 opens with no selection bar and no 上传素材; a picture chosen on 图片素材 shows the bar, whose 全选 chooses both. */
    @Test
    public void theWarehouseShowsItsSelectionBarOnlyOnceAPictureIsChosenAndSelectsAll() throws Exception {
        String me = signIn("全选两图的人");
        upload("beihai.jpg", true);
        upload("jingshan.jpg", true);
        MemoryWarehouseActivity warehouse = AppScreens.open(MemoryWarehouseActivity.class, new Intent());
        View bar = warehouse.findViewById(R.id.rl_delete_content);
        // Before any choice, neither the selection bar nor the upload area is shown.
        assertFalse(bar.isShown() || warehouse.findViewById(R.id.ll_update).isShown());
        RecyclerView pictures = MaterialSearchTest.openTab(warehouse, 1).findViewById(R.id.recyclerview);
        waitFor(() -> pictures.getAdapter().getItemCount() == 2 && pictures.isShown());
        AppScreens.layOut(pictures);
        // Choosing one picture is what brings the bar up.
        tap(pictures.getChildAt(0).findViewById(R.id.ll_content));
        assertTrue(bar.isShown());
        // Select all, then delete, is expected to remove both pictures.
        tap(warehouse.findViewById(R.id.tv_select_all));
        tap(warehouse.findViewById(R.id.tv_delete));
        // Read once the tab has reloaded empty: the stand-in deletes while the test would read.
        waitFor(() -> pictures.getAdapter().getItemCount() == 0);
        // The user_id is compared directly with the string, without String.valueOf.
        assertTrue(LibraryArea.library(store()).where(f -> me.equals(f.get("user_id"))).isEmpty());
    }

    @Test
    public void theWarehouseShowsTheUploadedPictureAndItsRoomAndDeletesIt() throws Exception {
        String me = signIn("存图人");
        upload("hutong.jpg", true);
        // Not sent to the library, so it should be neither listed nor counted in the room used.
        upload("avatar.jpg", false);

        MemoryWarehouseActivity warehouse = AppScreens.open(MemoryWarehouseActivity.class, new Intent());
        // Uploading starts from 图片素材's upload icon, which asks for pictures or videos.
        MaterialSearchTest.askUpload(warehouse, R.id.tv_local_pic);
        Intent upload = shadowOf(warehouse).getNextStartedActivity();
        assertEquals(SelectMaterialActivity.class.getName(), upload.getComponent().getClassName());
        // materialtype 1 asks the upload screen for pictures.
        assertEquals(1, upload.getIntExtra("materialtype", 0));
        TextView room = warehouse.findViewById(R.id.tv_memory);
        // 3K is the single 3072-byte library upload; the avatar's bytes are not in it.
        waitFor(() -> "已使用  3K/1G".equals(room.getText().toString()));
        MemoryPictureFragment pictures = null;
        // Finds the picture tab by its materialtype argument; if several match, the last wins, and
        // with none pictures stays null and the next line throws.
        for (Fragment f : warehouse.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemoryPictureFragment && f.getArguments().getInt("materialtype") == 1) {
                pictures = (MemoryPictureFragment) f;
            }
        }
        RecyclerView list = pictures.getView().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // One row, named after the library upload, which shows the avatar is left out.
        assertTrue(texts(list).contains("hutong.jpg"));

        // Chooses the only row, so delete acts on that file alone.
        tap(list.getChildAt(0).findViewById(R.id.ll_content));
        tap(warehouse.findViewById(R.id.tv_delete));
        // Read once the tab has reloaded empty: the stand-in deletes while the test would read.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(LibraryArea.library(store()).where(f -> me.equals(f.get("user_id"))).isEmpty());
    }
}

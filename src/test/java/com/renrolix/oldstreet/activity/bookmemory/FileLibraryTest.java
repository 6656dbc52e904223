package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.phoneHas;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.Manifest;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.memoryhousefragmnet.MemoryPictureFragment;
import com.renrolix.oldstreet.base.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

import stubserver.Call;
import stubserver.LibraryArea;

/** The memory warehouse: what the user uploaded to the library, its room used, and deleting a file. */
@RunWith(RobolectricTestRunner.class)
public class FileLibraryTest {

    /** Uploads a picture as the app's picture uploads do, to the library or not. */
    private static void upload(String name, boolean toLibrary) {
        call(Collections.singletonList(new Call.Upload("file", name, "image/jpeg", new byte[3072])),
                "method", "duoshu.file.image.upload", "is_sync_library", String.valueOf(toLibrary));
    }

    /** 照片上传, opened from the warehouse's 上传 on a phone of those photos. */
    private static SelectMaterialActivity photoUpload(File... photos) {
        phoneHas(photos);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MemoryWarehouseActivity warehouse = Robolectric.buildActivity(MemoryWarehouseActivity.class).setup().get();
        tap(warehouse.findViewById(R.id.ll_update));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_local_pic));
        return Robolectric.buildActivity(SelectMaterialActivity.class, shadowOf(warehouse).getNextStartedActivity()).setup().get();
    }

    @Test
    public void thePhotoUploadListsEachPhotoOfThePhoneOnce() throws Exception {
        signIn("存图人");
        SelectMaterialActivity upload = photoUpload(File.createTempFile("lane", ".png"));
        RecyclerView photos = upload.findViewById(R.id.recyclerview);
        waitFor(() -> photos.getAdapter().getItemCount() > 0);
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    /** 照片上传 on a phone of no photo: 本地无照片、视频 on its first screen. */
    @Test
    public void thePhotoUploadOfAPhoneOfNoPhotoSaysSoOnTheFirstScreen() throws Exception {
        signIn("无图人");
        TextView none = photoUpload().findViewById(R.id.tv_no_info);
        waitFor(() -> none.isShown() && "本地无照片、视频".equals(none.getText().toString()));
        AppScreens.layOut(none);
        Rect shown = new Rect();
        assertTrue(none.getGlobalVisibleRect(shown) && shown.height() == none.getHeight());
    }

    @Test
    public void theWarehouseShowsTheUploadedPictureAndItsRoomAndDeletesIt() throws Exception {
        String me = signIn("存图人");
        upload("hutong.jpg", true);
        upload("avatar.jpg", false);

        MemoryWarehouseActivity warehouse = Robolectric.buildActivity(MemoryWarehouseActivity.class).setup().get();
        // Uploading starts from the bar's button, which asks for pictures or videos.
        tap(warehouse.findViewById(R.id.ll_update));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_local_pic));
        Intent upload = shadowOf(warehouse).getNextStartedActivity();
        assertEquals(SelectMaterialActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(1, upload.getIntExtra("materialtype", 0));
        TextView room = warehouse.findViewById(R.id.tv_memory);
        waitFor(() -> "已使用  3K/1G".equals(room.getText().toString()));
        MemoryPictureFragment pictures = null;
        for (Fragment f : warehouse.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemoryPictureFragment && f.getArguments().getInt("materialtype") == 1) {
                pictures = (MemoryPictureFragment) f;
            }
        }
        RecyclerView list = pictures.getView().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("hutong.jpg"));

        tap(list.getChildAt(0).findViewById(R.id.ll_content));
        tap(warehouse.findViewById(R.id.tv_delete));
        waitFor(() -> LibraryArea.library(store()).where(f -> me.equals(f.get("user_id"))).isEmpty());
    }
}

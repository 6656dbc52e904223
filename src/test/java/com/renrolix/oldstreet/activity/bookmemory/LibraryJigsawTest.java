package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.waitFor;
import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubserver.Call;
import stubserver.PhotoArea;

/** Two pictures of the user's file library are picked and laid out as a memory picture, which goes on to be saved. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJigsawTest {

    @After
    public void close() {
        AppScreens.closeAll();
    }

    @Test
    public void twoLibraryPicturesMakeAMemoryPicture() throws Exception {
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("素材人");
        for (String name : new String[]{"gulou.jpg", "hutong.jpg"}) {
            call(Collections.singletonList(new Call.Upload("file", name, "image/jpeg", new byte[64])),
                    "method", "duoshu.file.image.upload", "is_sync_library", "true");
        }
        // As the "from the library" choice of the material dialog opens it.
        SelectMaterialToJigsawActivity select = AppScreens.open(SelectMaterialToJigsawActivity.class, new Intent());
        RecyclerView files = (RecyclerView) select.findViewById(R.id.recyclerview);
        waitFor(() -> files.getAdapter().getItemCount() == 2);
        tap(select.findViewById(R.id.iv_search_jigsaw));
        Dialog search = ShadowDialog.getLatestDialog();
        AppScreens.enter(search.findViewById(R.id.tv_search), "hutong");
        waitFor(() -> ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        tap(search.findViewById(R.id.tvBack));
        CreateBookTest.layOut(files);
        tap(files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sdv_img));
        tap(files.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sdv_img));
        assertEquals("确定(2)", ((TextView) select.findViewById(R.id.tv_save)).getText().toString());
        tap(select.findViewById(R.id.tv_save));

        BookMemorActivity page = AppScreens.open(BookMemorActivity.class, shadowOf(select).getNextStartedActivity());
        // The templates for two pictures; the first is chosen when its row shows.
        RecyclerView templates = (RecyclerView) page.findViewById(R.id.recyclerview);
        waitFor(() -> templates.getAdapter().getItemCount() == 1);
        texts(page.getWindow().getDecorView());
        tap(page.findViewById(R.id.tv_save));
        waitFor(page::isFinishing);
        Intent save = shadowOf(page).getNextStartedActivity();
        assertEquals(SaveJigsawActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(String.valueOf(PhotoArea.templates(store()).first("template_name", "两张拼图").get("template_id")),
                save.getStringExtra("Template_id"));
        assertTrue(save.getStringExtra("picurl").startsWith("http"));
    }
}

/*
 * Walks the print confirmation screen. Two picked photos go in as LocalMedia extras, and one
 * photo's copies are raised in the detail editor and handed back as an activity result. Confirming
 * then uploads the photos to the stub server and starts OrderActivity. Robolectric neither opens
 * started activities nor delivers their results, so the test builds the editor from the recorded
 * intent and feeds its result back with receiveResult. The title counts copies rather than photos.
 */
package com.renrolix.oldstreet.activity.photo;

import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.goods.OrderActivity;
import com.renrolix.oldstreet.base.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

/** Photos to print: the copies of each are set, the photos uploaded and the order screen opened with them. */
@RunWith(RobolectricTestRunner.class)
public class PictureConfirmActivityTest {

    /**
     * A fresh 4-by-3 transparent image file on each call, starting at one copy.
     */
    private static LocalMedia photo() throws Exception {
        LocalMedia media = new LocalMedia();
        media.setPath(AppScreens.photo(4, 3, Color.TRANSPARENT).getPath());
        media.setBuyNum(1);
        return media;
    }

    @Test
    public void theCopiesAreSetAndThePhotosUploadedForTheOrder() throws Exception {
        signIn("冲印人");
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(photo());
        chosen.add(photo());
        PictureConfirmActivity screen = Robolectric.buildActivity(PictureConfirmActivity.class, new Intent()
                .putParcelableArrayListExtra("choose_img_list", chosen).putExtra("tvGoType", 2).putExtra("mGoodsBean", "{}"))
                .setup().get();
        TextView title = screen.findViewById(R.id.photo_tv_title);
        // Two photos at one copy each.
        assertEquals("2张照片", title.getText().toString());

        RecyclerView grid = screen.findViewById(R.id.picture_recycler);
        // The grid has no window to lay it out, so it is measured and placed at phone size to get
        // child views to tap.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // The second photo, which the upload check below also reads.
        tap(grid.getChildAt(1));
        ShadowActivity.IntentForResult editing = shadowOf(screen).getNextStartedActivityForResult();
        PictureConfirmDetailEditorActivity editor = Robolectric.buildActivity(PictureConfirmDetailEditorActivity.class,
                editing.intent).setup().get();
        // Two taps raise one copy to three.
        tap(editor.findViewById(R.id.tv_plus));
        tap(editor.findViewById(R.id.tv_plus));
        tap(editor.findViewById(R.id.photo_tv_confirm));
        // The editor's result is handed back by hand; the title then counts 1 + 3 = 4 copies.
        shadowOf(screen).receiveResult(editing.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("4张照片", title.getText().toString());
        // Drops the editor's intent so the next started activity is the order screen.
        shadowOf(screen).clearNextStartedActivities();

        tap(screen.findViewById(R.id.photo_tv_confirm));
        // The upload runs in the background, so this waits until confirming has started the next
        // screen.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        // resultImgList holds the photos as JSON, in the order they were picked.
        LocalMedia[] uploaded = new Gson().fromJson(order.getStringExtra("resultImgList"), LocalMedia[].class);
        assertEquals(3, uploaded[1].getBuyNum());
        // The stored file is named after the photo with -4x3, its width and height, inserted
        // before .png; its URL must be the one set as the upload URL.
        assertEquals(store().table("files", "file_id").first("name", new File(chosen.get(1).getPath()).getName().replace(".png", "-4x3.png")).get("file_url"),
                uploaded[1].getUploadUrl());
    }
}

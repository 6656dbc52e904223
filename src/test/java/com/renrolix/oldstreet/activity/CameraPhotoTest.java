package com.renrolix.oldstreet.activity;

import static com.renrolix.oldstreet.base.AppScreens.photo;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.tour.PushTourContentActivity;
import com.renrolix.oldstreet.activity.tour.RichTextEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Map;

import stubserver.TourArea;

/** A photo taken while writing a tour: confirmed, uploaded, and put into the tour that is published. */
@RunWith(RobolectricTestRunner.class)
public class CameraPhotoTest {

    @Test
    public void theConfirmedPhotoGoesIntoTheTour() throws Exception {
        signIn("拍照人");
        ActivityController<PushTourContentActivity> writing = Robolectric.buildActivity(PushTourContentActivity.class).setup();
        PushTourContentActivity editor = writing.get();
        ((EditText) editor.findViewById(R.id.push_edit_title)).setText("胡同一景");

        // as the camera screen leaves it: the picture it took, to be shown and confirmed
        File photo = photo(4, 3, Color.TRANSPARENT);
        CameraPhotoActivity shown = Robolectric.buildActivity(CameraPhotoActivity.class,
                new Intent().putExtra("path", photo.getPath()).putExtra("type", "normal")).setup().get();
        tap(shown.findViewById(R.id.tv_confirm));
        waitFor(shown::isFinishing);

        RichTextEditor document = editor.findViewById(R.id.rich_editor);
        waitFor(() -> !document.getBeanLists().isEmpty());
        // The stand-in's file at that address is the picture the screen saved (turned a quarter) and
        // uploaded, named by its size (found by its address: the last file kept may be another test's late upload).
        Map<String, Object> uploaded = store().table("files", "file_id").first("file_url", document.getBeanLists().get(0).url);
        assertTrue(String.valueOf(uploaded.get("name")).matches("photo\\d+-3x4\\.png"));

        tap(editor.findViewById(R.id.push_tv_push));
        waitFor(editor::isFinishing);
        Map<String, Object> tour = TourArea.tours(store()).first("title", "胡同一景");
        assertTrue(String.valueOf(tour.get("all_file_order")).contains(String.valueOf(uploaded.get("file_url"))));
        writing.pause().stop().destroy();
    }
}

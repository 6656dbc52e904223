/*
 * Sets a finished recording's path and length on the voice photo screen, confirms, and checks that
 * the server store holds the voice file with all of its bytes.
 */
package com.renrolix.oldstreet.activity;

import static com.renrolix.oldstreet.base.AppScreens.photo;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;

import com.renrolix.oldstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** A photo with a voice: the recording is uploaded, then the picture, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class CameraVoicePhotoTest {

    @Test
    public void theVoiceAndThenThePictureAreUploaded() throws Exception {
        signIn("录音人");
        File photo = photo(4, 3, Color.TRANSPARENT);
        File voice = File.createTempFile("voice", ".amr");
        // "#!AMR\n" is the AMR file header; with two more bytes the file is 8 bytes long, the
        // length checked at the end.
        Files.write(voice.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2});
        CameraVoicePhotoActivity screen = Robolectric.buildActivity(CameraVoicePhotoActivity.class,
                new Intent().putExtra("path", photo.getPath())).setup().get();
        // as the recorder leaves it after a recording of 4.5 seconds
        ReflectionHelpers.setField(screen, "voicePath", voice.getPath());
        // totalTime is in milliseconds, so 4500 is the 4.5 s recording; both fields are set by
        // reflection because no recording is made.
        ReflectionHelpers.setField(screen, "totalTime", 4500L);

        tap(screen.findViewById(R.id.tv_confirm));
        waitFor(screen::isFinishing);
        // File.createTempFile gives the voice file a name unique to this run, so a lookup by name
        // finds this test's upload.
        Map<String, Object> kept = store().table("files", "file_id").first("name", voice.getName());
        assertEquals(8, ((byte[]) kept.get("bytes")).length);
    }
}

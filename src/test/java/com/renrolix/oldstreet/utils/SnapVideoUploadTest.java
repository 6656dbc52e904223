/*
 * Runs one short-video upload end to end against the stub server. A new user's session token is
 * put in the app cache so that the credentials request is authorised. Two small files are written
 * as the video and its cover, and the callback records either the video id and cover URL or a
 * failure text. The test then advances the main looper and sleeps until the callback fires. It
 * checks that the server kept a video with that id, owned by this user and with the same cover
 * URL.
 */
package com.renrolix.oldstreet.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duoshu.grj.sosoliuda.upload.SnapVideoUploadCallback;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import stubserver.AccountArea;
import stubserver.StubServer;
import stubserver.VideoArea;

/**
 * The short-video upload of the chat and the memory book: it first fetches STS credentials, with
 * which the upload module's post is let in, and gets the video's id and cover address.
 */
@RunWith(RobolectricTestRunner.class)
public class SnapVideoUploadTest {

    @Test
    public void anUploadFetchesCredentialsAndKeepsTheVideo() throws Exception {
        Object me = AccountArea.newUser(StubServer.forApp().store, "13800000404", "secret", "拍客", "").get("user_id");
        BaseApplication.getACache().put("user_token", StubServer.forApp().store.newSession(me));
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File video = new File(dir, "clip.mp4");
        File cover = new File(dir, "clip.jpg");
        Files.write(video.toPath(), "a short video".getBytes(StandardCharsets.UTF_8));
        Files.write(cover.toPath(), "its cover".getBytes(StandardCharsets.UTF_8));

        // answer[0] holds the video id or a failure text. A failure text finds no stored video,
        // and assertNotNull then prints that text as its message.
        String[] answer = new String[2];
        SnapVideoUtils.upload(RuntimeEnvironment.getApplication(), "clip", cover.getPath(), video.getPath(), new SnapVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                answer[0] = videoId;
                answer[1] = imageUrl;
            }

            @Override
            public void onUploadFailed(String code, String message) {
                answer[0] = "failed " + code + " " + message;
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
            }
        });
        // Up to 200 rounds, each moving the main looper's clock 10 ms and sleeping 20 ms of real
        // time, which is about 6 seconds in all, because the callback can depend on either kind of
        // time.
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        Map<String, Object> kept = VideoArea.videos(StubServer.forApp().store).first("video_id", answer[0]);
        assertNotNull(answer[0], kept);
        assertEquals(me, kept.get("user_id"));
        assertEquals(answer[1], kept.get("cover_url"));
    }
}

/*
 * Stand-in for the sosoliuda upload module's SnapVideoUploadAliImp (the module and the Aliyun VOD
 * SDK under it are not served; Aliyun VOD can't be reached). The video store is the app's backend
 * (its stand-in on this machine, stubs/server), the same one that gave the STS credentials and that
 * answers yun.aliyun.vod.videoinfo.get for a video id.
 *
 * init fails with InvalidAuthInfoException until credentials with an access key id are set.
 * upload, on its own thread, posts a multipart form to the app's configured base address
 * (com.renrolix.oldstreet.http.SellHttp.BASE_URL, looked up when the upload runs, so that this
 * file does not need the app's http classes to compile), as the app's own video uploads do: fields
 * method=duoshu.aliyun.vod.upload, session (the app's cached user_token), access_key_id and
 * security_token (the STS credentials), then the video and the cover each as "file_byte". From the
 * answer {"upload_video_response": {"video_id": ..., "cover_url": ...}} it calls onUploadSucceed
 * with the video id and the cover's address; an "error_response", another answer or a failed
 * request give onUploadFailed. Progress is reported as the bytes go out.
 */
package com.duoshu.grj.sosoliuda.upload;

import android.content.Context;
import android.text.TextUtils;

import com.renrolix.oldstreet.utils.ACache;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class SnapVideoUploadAliImp implements SnapVideoUploadApi {

    static final String METHOD = "duoshu.aliyun.vod.upload";

    private final String coverPath;
    private final String videoPath;
    private AuthInfo authInfo;
    private String session;
    private volatile Call call;
    private volatile boolean released;

    public SnapVideoUploadAliImp(String coverPath, String videoPath) {
        this.coverPath = coverPath;
        this.videoPath = videoPath;
    }

    @Override
    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    @Override
    public void init(Context context) throws InvalidAuthInfoException {
        if (authInfo == null || TextUtils.isEmpty(authInfo.accessKeyId)) {
            throw new InvalidAuthInfoException("101", "no upload credentials");
        }
        session = context == null ? null : ACache.get(context.getApplicationContext()).getAsString("user_token");
        released = false;
    }

    @Override
    public void upload(final SnapVideoUploadCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runUpload(callback);
            }
        }, "snap-video-upload");
        thread.start();
    }

    private void runUpload(SnapVideoUploadCallback callback) {
        if (authInfo == null || TextUtils.isEmpty(authInfo.accessKeyId)) {
            callback.onUploadFailed("101", "no upload credentials");
            return;
        }
        File video = videoPath == null ? null : new File(videoPath);
        if (video == null || !video.isFile()) {
            callback.onUploadFailed("102", "no video file: " + videoPath);
            return;
        }
        File cover = coverPath == null ? null : new File(coverPath);
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("method", METHOD)
                .addFormDataPart("access_key_id", authInfo.accessKeyId)
                .addFormDataPart("security_token", authInfo.securityToken == null ? "" : authInfo.securityToken)
                .addFormDataPart("file_byte", video.getName(),
                        RequestBody.create(MediaType.parse("video/mp4"), video));
        if (!TextUtils.isEmpty(session)) {
            form.addFormDataPart("session", session);
        }
        if (cover != null && cover.isFile()) {
            form.addFormDataPart("file_byte", cover.getName(), RequestBody.create(MediaType.parse("image/jpeg"), cover));
        }
        String baseUrl;
        try {
            baseUrl = (String) Class.forName("com.renrolix.oldstreet.http.SellHttp").getField("BASE_URL").get(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            callback.onUploadFailed("105", "no base address: " + e);
            return;
        }
        Request request = new Request.Builder()
                .url(baseUrl)
                .post(new CountingBody(form.build(), callback))
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        String body;
        try {
            call = client.newCall(request);
            if (released) {
                call.cancel();
            }
            try (Response response = call.execute()) {
                body = response.body() == null ? "" : response.body().string();
            }
        } catch (IOException e) {
            callback.onUploadFailed("103", "upload failed: " + e);
            return;
        }
        try {
            JSONObject answer = new JSONObject(body);
            JSONObject ok = answer.optJSONObject("upload_video_response");
            if (ok != null && !TextUtils.isEmpty(ok.optString("video_id"))) {
                callback.onUploadSucceed(ok.optString("video_id"), ok.optString("cover_url"));
                return;
            }
            JSONObject error = answer.optJSONObject("error_response");
            if (error != null) {
                callback.onUploadFailed(error.optString("code"), error.optString("msg"));
                return;
            }
        } catch (Exception e) {
            // not JSON: reported below
        }
        callback.onUploadFailed("104", "unexpected answer: " + body);
    }

    @Override
    public void release() {
        released = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    /** The form, reporting the bytes written so far to the callback. */
    private static final class CountingBody extends RequestBody {
        private final RequestBody body;
        private final SnapVideoUploadCallback callback;

        CountingBody(RequestBody body, SnapVideoUploadCallback callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    callback.onUploadProgress(written, total);
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            body.writeTo(buffered);
            buffered.flush();
        }
    }
}

/*
 * Uploads one local video to the server and reports back through an UploadVideoListener.
 * uploadVideo takes a frame as the cover image, saves it compressed and reads the duration, then
 * uploads at once or after the user confirms in a dialog. uploadToHttp wraps the listener in an Rx
 * subscriber and a progress callback. uploadVideoToHttp sends the file with signed parameters on
 * an IO thread and delivers the raw response string on the main thread. The fields carry the
 * listener, cover path and duration from uploadVideo to these later callbacks, so they must be set
 * before uploadToHttp runs.
 */
package com.renrolix.oldstreet.http;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.listner.UploadProgressListner;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ImageCropUtils;
import com.renrolix.oldstreet.utils.NetworkUtils;
import com.renrolix.oldstreet.utils.UploadUtil;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.videopaly.VideoPlayUtils;

import java.io.File;
import java.util.TreeMap;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TourloadVideoUtil {
    /**
     * Listener of this instance's upload. Each upload uses its own TourloadVideoUtil.
     */
    private UploadVideoListener uploadListener;
    private String videoCoverPath;
    /**
     * Passed to generateSignParam; nothing in this class assigns it, so every request carries
     * false.
     */
    private boolean issync = false;
    private int duration;

    public void uploadVideo(Activity mActivity, String videoPath, final UploadVideoListener uploadListener) {
        uploadVideo(mActivity, videoPath, false, uploadListener);
    }

    /**
     * When hindDialog is true, the confirmation dialog is shown. Cancelling only dismisses it, so
     * the listener gets no callback at all.
     */
    public void uploadVideo(final Activity mActivity, final String videoPath, boolean hindDialog, final UploadVideoListener uploadListener) {

        this.uploadListener = uploadListener;

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();

        // setDataSource throws IllegalArgumentException for a path it cannot open, and that
        // exception reaches the caller before the listener's start is called.
        mmr.setDataSource(videoPath);

        // With no time argument, the retriever picks a representative frame, which becomes the
        // cover.
        Bitmap bitmap = mmr.getFrameAtTime();
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cover file is named from the current time in milliseconds plus ".jpg". The returned
        // path is kept for the success callback.
        videoCoverPath = ImageCropUtils.compressImage(bitmap, String.valueOf(System.currentTimeMillis()) + ".jpg", true, 100f);
        duration = VideoPlayUtils.getVideoDuration(videoPath);

        if (hindDialog) {
            final UserDialog userDialog = new UserDialog(mActivity);
            userDialog.showSimpleDialog("是否上传视频？", "取消", "确定", R.color.c333333, R.color.cff4800,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            userDialog.dismiss();
                            uploadToHttp(mActivity, videoPath);

                        }
                    });
        } else {
            uploadToHttp(mActivity, videoPath);
        }
    }

    private void uploadToHttp(Activity mActivity, String videoPath) {

        // start runs synchronously on the calling thread, before the upload is scheduled.
        if (uploadListener != null) uploadListener.start();

        uploadVideoToHttp(videoPath, mActivity, new HttpSubscriber<String>() {
            @Override
            public void onNext(String videoId) {
                // videoId here is the whole response body, passed on unparsed.
                if (uploadListener != null) uploadListener.success(videoId, videoCoverPath, duration);
            }

            @Override
            public void onError(Throwable e) {
                // HttpSubscriber's own error handling runs first; then the listener gets the
                // message with a fixed failure prefix.
                super.onError(e);
                if (uploadListener != null) uploadListener.onError("视频上传失败" + e.toString());

            }
        }, new UploadProgressListner() {
            @Override
            public void onProgressChanged(int progress) {
                // Only values below 100 are forwarded (99 passes, 100 does not), so completion is
                // reported only through success.
                if (uploadListener != null && progress < 100)
                    uploadListener.onProgressChanged(progress);
            }
        });
    }

    private void uploadVideoToHttp(final String videoPath, final Activity mActivity, Observer<String> observer, final UploadProgressListner uploadProgressListner) {
        // The token is read once on the calling thread and captured for the background work.
        final String token = BaseApplication.getACache().getAsString("user_token");

        // The body runs on an IO thread once subscribe is called at the end, and its events are
        // observed on the main thread, so the listener's success and onError run there.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    File file = new File(videoPath);
                    // Each early failure emits onError and returns, so onNext is never emitted
                    // after it.
                    if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                        subscriber.onError(new Throwable("网络不可用"));
                        return;
                    }
                    if (!file.exists()) {
                        subscriber.onError(new Throwable("文件不存在"));
                        return;
                    }
                    // A TreeMap keeps the parameter keys in sorted order.
                    TreeMap<String, Object> keyValues = HttpContans.generateSignParam(HttpContans.APP_KEY,
                            "duoshu.aliyun.vod.upload", token, issync, duration);

                    // Sends the file to BASE_URL under the field name "file_byte". The call
                    // returns its result directly, so the IO thread waits here until the upload
                    // ends.
                    String result = UploadUtil.uploadFile(file, SellHttp.BASE_URL, keyValues, "file_byte", uploadProgressListner);

                        Log.e("TAG==","call: result==="+result);
                    if (result != null) {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable("请求超时result=null"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including one from the upload, becomes a plain Throwable
                    // whose message keeps only the original's toString after a fixed prefix.
                    subscriber.onError(new Throwable("请求超时catch" + e.toString()));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Callbacks arrive as start, then any onProgressChanged values below 100, then success or
     * onError.
     */
    public interface UploadVideoListener {
        void start();

        void success(String videoId, String coverPath, int duration);

        void onError(String msg);

        void onProgressChanged(int progress);
    }

}

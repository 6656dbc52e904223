/*
 * Uploads a local video together with its cover frame and reports the server's video and file ids
 * through an UploadVideoListener. uploadVideo and uploadVideoSyncLibrary both extract a cover
 * frame, save it compressed and read the duration. The first may ask for confirmation; the second
 * uploads at once and sets the issync value sent with the request. uploadToHttp adapts the
 * listener to an Rx subscriber, and uploadVideoToHttp sends both files on an IO thread, parses the
 * JSON reply and emits the video id on the main thread. Instance fields carry the listener, cover
 * path, duration, flag and fileId between these steps, and a second upload on the same instance
 * overwrites them.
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
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadVideoUtil {
    /**
     * Listener of this instance's upload. Each upload uses its own UploadVideoUtil.
     */
    private UploadVideoListener uploadListener;
    private String videoCoverPath;
    /**
     * Written on the IO thread from the reply just before the video id is emitted, then read by
     * onNext for the success callback.
     */
    private String fileId;
    /**
     * Set by uploadVideoSyncLibrary for its upload; uploadVideo clears it.
     */
    private boolean issync = false;
    private int duration;

    public void uploadVideo(Activity mActivity, String videoPath, final UploadVideoListener uploadListener) {
        uploadVideo(mActivity, videoPath, false, uploadListener);
    }

    /**
     * When hindDialog is true, the confirmation dialog is shown. Cancelling only dismisses it, and
     * the listener gets no callback.
     */
    public void uploadVideo(final Activity mActivity, final String videoPath, boolean hindDialog, final UploadVideoListener uploadListener) {

        this.uploadListener = uploadListener;
        // Cleared so that a flag left by an earlier uploadVideoSyncLibrary call on this instance
        // is not sent.
        this.issync = false;

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();

        // A path that cannot be opened throws here, before any listener callback.
        mmr.setDataSource(videoPath);

        Bitmap bitmap = mmr.getFrameAtTime();
        try { mmr.release(); } catch (Exception e) { e.printStackTrace(); }
        // The cover is named from the current time in milliseconds plus ".jpg". Its path is both
        // uploaded and returned in success.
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

    /**
     * Like uploadVideo with no confirmation dialog. It also sets issync for this upload.
     */
    public void uploadVideoSyncLibrary(final Activity mActivity, final String videoPath,boolean issync, final UploadVideoListener uploadListener) {

        this.uploadListener = uploadListener;

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();

        mmr.setDataSource(videoPath);

        Bitmap bitmap = mmr.getFrameAtTime();
        try { mmr.release(); } catch (Exception e) { e.printStackTrace(); }
        // The same cover and duration steps as uploadVideo, so the cover file exists for the
        // two-file upload.
        videoCoverPath = ImageCropUtils.compressImage(bitmap, String.valueOf(System.currentTimeMillis()) + ".jpg", true, 100f);
        duration = VideoPlayUtils.getVideoDuration(videoPath);

        // Set before uploadToHttp, which reads it when building the signed parameters on the IO
        // thread.
        this.issync = issync;
            uploadToHttp(mActivity, videoPath);

    }
    private void uploadToHttp(Activity mActivity, String videoPath) {

        if (uploadListener != null) uploadListener.start();

        uploadVideoToHttp(videoPath, mActivity, new HttpSubscriber<String>() {
            @Override
            public void onNext(String videoId) {
                // The background step set fileId before this onNext, so it comes from the same
                // reply as videoId.
                if (uploadListener != null) uploadListener.success(videoId, videoCoverPath, duration,fileId);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (uploadListener != null) uploadListener.onError("视频上传失败" + e.toString());

            }
        }, new UploadProgressListner() {
            @Override
            public void onProgressChanged(int progress) {
                // Values below 100 pass (99 does); 100 is dropped, so completion shows only as
                // success.
                if (uploadListener != null && progress < 100)
                    uploadListener.onProgressChanged(progress);
            }
        });
    }

    private void uploadVideoToHttp(final String videoPath, final Activity mActivity, Observer<String> observer, final UploadProgressListner uploadProgressListner) {
        // Read on the calling thread and captured for the background work.
        final String token = BaseApplication.getACache().getAsString("user_token");

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    File file = new File(videoPath);
                    if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                        subscriber.onError(new Throwable("网络不可用"));
                        return;
                    }
                    if (!file.exists()) {
                        subscriber.onError(new Throwable("文件不存在"));
                        return;
                    }
                    // issync and duration are read here on the IO thread, so they hold whatever
                    // the last entry method set.
                    TreeMap<String, Object> keyValues = HttpContans.generateSignParam(HttpContans.APP_KEY,
                            "duoshu.aliyun.vod.upload", token, issync, duration);

                    // the video and its cover frame are uploaded together
                    ArrayList<File> fileList = new ArrayList<>();
                    fileList.add(file);
                    // If videoCoverPath is null, new File throws NullPointerException, which the
                    // catch below turns into onError.
                    fileList.add(new File(videoCoverPath));

                    // Both files go under the one field name "file_byte" in list order, video
                    // first.
                    String result = UploadUtil.uploadFile(fileList, SellHttp.BASE_URL, keyValues, "file_byte", uploadProgressListner);

                        Log.e("TAG==","call: result==="+result);
                    if (result != null) {
                        // For example, {"upload_video_response":{"video_id":"v1","file_id":"f1"}}
                        // gives onNext("v1") and fileId "f1". A missing key or a non-JSON body
                        // throws JSONException, which the catch turns into onError.
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("upload_video_response");
                        String videoId = jsonObject.getString("video_id");
                        fileId = jsonObject.getString("file_id");
                        subscriber.onNext(videoId);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable("请求超时result=null"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // The onError message keeps only the original exception's toString after a
                    // fixed prefix.
                    subscriber.onError(new Throwable("请求超时catch" + e.toString()));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Order: start, then progress below 100, then either success with the video id, cover path,
     * duration and file id, or onError.
     */
    public interface UploadVideoListener {
        void start();

        void success(String videoId, String coverPath, int duration,String fileId);

        void onError(String msg);

        void onProgressChanged(int progress);
    }

}

/*
 * Uploads one local video together with a cover image taken from it, and reports the outcome
 * through a listener. A public entry point stores the listener and reads the frame and duration.
 * It then uploads at once, or after a confirm dialog. uploadToHttp signals start and wires the
 * callbacks. uploadVideoToHttp runs the checks, the signed multipart upload and the JSON parsing
 * on an io thread, then delivers the video id on the main thread. The cover path, duration, sync
 * flag and the ids parsed from the response are instance fields that later steps of the chain
 * read, so each must be set before the step that reads it.
 */
package com.renrolix.oldstreet.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.HttpContans;
import com.renrolix.oldstreet.http.SellHttp;
import com.renrolix.oldstreet.http.listner.UploadProgressListner;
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

public class MoreVideoUpdateUtil {

    /**
     * Path of the compressed JPEG cover written by readCoverAndDuration; it is sent as the second
     * file of the upload.
     */
    private String videoCoverPath;
    /**
     * Each call to uploadVideo or uploadVideoSyncLibrary replaces it for this instance. Callbacks
     * from an upload already in flight on this instance then reach the newest listener.
     */
    private UploadVideoListener uploadListener;
    /**
     * Video length from VideoPlayUtils; it goes into the signed request parameters and is handed
     * back in success.
     */
    private int duration;
    /**
     * Sync flag put into the signed parameters: false for uploadVideo, chosen by the caller for
     * uploadVideoSyncLibrary.
     */
    private boolean issync = false;
    /**
     * These three are set from the response's cover_url, library_id and file_id on the io thread
     * just before the video id is emitted, then read by onNext.
     */
    private String mFirstPicUrl;
    private String mFileid;
    private String mLibraryid;


    /**
     * Same as the four-argument form, with no confirm dialog.
     */
    public void uploadVideo(final Activity mActivity, final String mPath, UploadVideoListener uploadListener) {
        uploadVideo(mActivity, mPath, false, uploadListener);
    }

    public void uploadVideo(final Activity mActivity, final String mPath, boolean isUploadVideoTag, UploadVideoListener UploadListener) {
        this.uploadListener = UploadListener;
        // Cleared here so that a true flag left by an earlier uploadVideoSyncLibrary call on this
        // instance is not sent with this upload.
        this.issync = false;
        // On failure the listener has already had onError, and start is never called.
        if (!readCoverAndDuration(mPath)) {
            return;
        }
        // With the tag set, nothing is uploaded until the user taps the confirm button; cancel
        // only dismisses the dialog, with no listener callback.
        if (isUploadVideoTag) {
            final UserDialog userDialog = new UserDialog(mActivity);
            userDialog.showSimpleDialog("是否上传视频？", "取消", "确定"
                    , R.color.c333333, R.color.cff4800, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userDialog.dismiss();
                            uploadToHttp(mActivity, mPath);
                        }
                    });
        } else {
            uploadToHttp(mActivity, mPath);
        }
    }

    public void uploadVideoSyncLibrary(final Activity mActivity, final String mPath,boolean issync, UploadVideoListener UploadListener) {
        this.uploadListener = UploadListener;
        if (!readCoverAndDuration(mPath)) {
            return;
        }
        // Assigned only after the cover and duration were read; the worker reads it when signing
        // the request.
        this.issync=issync;
        uploadToHttp(mActivity, mPath);
    }

    /**
     * Writes the cover from the first frame and reads the duration. Returns false, after telling
     * the listener, when the video cannot be read.
     */
    private boolean readCoverAndDuration(String mPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            // setDataSource throws IllegalArgumentException for a bad path, which is a
            // RuntimeException, so it lands in the catch below.
            media.setDataSource(mPath);
            bitmap = media.getFrameAtTime();
        } catch (RuntimeException e) {
            if (uploadListener != null) {
                uploadListener.onError("视频上传失败" + e.toString());
            }
            return false;
        } finally {
            // release runs on both paths, and its own failure is only logged, so it cannot replace
            // the method's result.
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The millisecond timestamp gives each cover its own file name, unless two covers are
        // written in the same millisecond.
        videoCoverPath = ImageCropUtils.compressImage(bitmap, String.valueOf(System.currentTimeMillis()) + ".jpg", true, 100);
        duration = VideoPlayUtils.getVideoDuration(mPath);
        return true;
    }

    private void uploadToHttp(final Activity mActivity, String mPath) {
        if (uploadListener != null) {
            // start fires before the worker's checks, so a network or missing-file error still
            // arrives after start.
            uploadListener.start();
        }
        uploadVideoToHttp(mPath, mActivity, new HttpSubscriber<String>() {
            @Override
            public void onNext(String videoid) {
                if (uploadListener != null) {
                    uploadListener.success(mFileid, mLibraryid, videoid, mFirstPicUrl, duration);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                if (uploadListener != null) {
                    uploadListener.onError("视频上传失败" + e.toString());
                }
            }
        }, new UploadProgressListner() {
            @Override
            public void onProgressChanged(int progress) {
                if (uploadListener != null) {
                    // A value of 100 is withheld, so the listener learns of completion only
                    // through success or onError, after the response is parsed.
                    if (progress < 100) {
                        uploadListener.onProgressChanged(progress);

                    }
                }
            }
        });
    }

    /**
     * Call order per upload is start, then any onProgressChanged values below 100, then one of
     * success or onError. A failed video read gives onError without start.
     */
    public interface UploadVideoListener {
        void start();

        void success(String uploadFileId, String libraryId, String videoid, String firstPicUrl, int duration);

        void onError(String error);

        void onProgressChanged(int percentage);
    }

    // 上传视频
    private void uploadVideoToHttp(final String path, final Activity mActivity, Observer<String> observer, final UploadProgressListner uploadProgressListner) {

        // Read on the calling thread at subscribe time, before the work moves to the io scheduler.
        final String userToken = BaseApplication.getACache().getAsString("user_token");
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {

                    File file = new File(path);// 要上传的文件
                    // Checked before the file, so an offline device reports the network error even
                    // when the file is also missing.
                    boolean isNetwork = NetworkUtils.isNetworkAvailable(mActivity);
                    if (!isNetwork) {
                        subscriber.onError(new Throwable("网络不可用"));
                        return;
                    }
                    if (!file.exists()) {
                        subscriber.onError(new Throwable("文件不存在"));
                        return;
                    }
                    // The signed map carries the method name, token, sync flag and duration;
                    // duration must already be set by readCoverAndDuration.
                    TreeMap<String, Object> stringStringTreeMap = HttpContans.generateSignParam(HttpContans.APP_KEY,
                            "duoshu.aliyun.vod.upload", userToken,issync, duration);
                    ArrayList<File> fileList = new ArrayList<>();
                    fileList.add(file);
                    // The video goes first and the cover second, both under the file_byte field
                    // name.
                    fileList.add(new File(videoCoverPath));
                    String result = UploadUtil.uploadFile(fileList, SellHttp.BASE_URL, stringStringTreeMap, "file_byte", uploadProgressListner);

                    Log.e("TAG==", "call: result===" + result);


                    // A null result is reported with the timeout message. A reply missing any of
                    // the four keys throws JSONException, which the catch turns into the
                    // catch-timeout message.
                    if (result != null) {
                        JSONObject tokenRespJson = new JSONObject(result);

                        JSONObject jsonObject = tokenRespJson.getJSONObject("upload_video_response");
                        String videoid = jsonObject.getString("video_id");
                        mFirstPicUrl = jsonObject.getString("cover_url");
                        mLibraryid = jsonObject.getString("library_id");
                        mFileid = jsonObject.getString("file_id");

                        subscriber.onNext(videoid);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable("请求超时result=null"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(new Throwable("请求超时catch" + e.toString()));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}

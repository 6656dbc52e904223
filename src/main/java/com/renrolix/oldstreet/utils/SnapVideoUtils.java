/*
 * Records, uploads and plays short videos, and reads a cover frame and a duration from a video
 * file. The static upload path keeps tasks by taskId in SnapVideoUploadManager. When init throws
 * InvalidAuthInfoException, it fetches a temporary credential, initializes once more and then
 * registers the task. An instance runs a sequential queue instead: addTask fills videoList, next()
 * takes the head and uploads it with the cached mAuthInfo, and each finished upload calls next()
 * again. getSTSToken fills mAuthInfo and re-enters next(), so the queue fields are shared between
 * next() and these asynchronous callbacks.
 */
package com.renrolix.oldstreet.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.duoshu.grj.sosoliuda.SosoRecordActivity;
import com.duoshu.grj.sosoliuda.upload.AuthInfo;
import com.duoshu.grj.sosoliuda.upload.InvalidAuthInfoException;
import com.duoshu.grj.sosoliuda.upload.SnapVideoUploadAliImp;
import com.duoshu.grj.sosoliuda.upload.SnapVideoUploadApi;
import com.duoshu.grj.sosoliuda.upload.SnapVideoUploadCallback;
import com.duoshu.grj.sosoliuda.upload.SnapVideoUploadManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.activity.video.SosoVideoActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.AliyunSTSInfoResponse;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public class SnapVideoUtils {

    /**
     * Passed as the request code to SosoRecordActivity.startRecordForResult, so the launching
     * activity can recognise the recording's result by it.
     */
    public static final int REQUEST_RECORD = 2018;
    /**
     * All four permissions are requested together before recording; the recorder is launched only
     * from the granted branch.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Set false on entry to next() and back to true when the queue empties, when the head item is
     * null, or when fetching a credential fails.
     */
    private boolean isComplted = true;
    /**
     * Pending items in FIFO order. While there is no credential, the head is only read and stays
     * in the list. It is removed when its upload starts. A failed item is put back at index 0, so
     * it is retried before the others.
     */
    private List<LocalMedia> videoList = new ArrayList<>();
    /**
     * Replaced for every item and set to null when next() stops on an empty list or a null item.
     */
    private SnapVideoUploadAliImp uploadingTask;
    /**
     * 上传回调接口
     */
    private LocalMedia.SnapVideoUploadCallback callback;
    /**
     * Null until getSTSToken succeeds. After that it is reused for every later item until init
     * rejects it, which clears it.
     */
    private AuthInfo mAuthInfo;


    /**
     * Nothing is built or launched until the permission request reports a grant; a denial only
     * shows a toast.
     */
    public static void startRecordForResult(final Activity activity, Bundle extras) {

        try {

            Acp.getInstance(activity).request(new AcpOptions.Builder()
                            .setPermissions(PERMISSIONS)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            VideoQuality videoQuality = VideoQuality.LD;
                            // Durations are in milliseconds: recording may last from 1000 up to 30
                            // * 1000 = 30000 ms, clips from 4000 to 29000 ms, and a crop at least
                            // 3000 ms. Output is 25 fps with a GOP of 5 at LD quality.
                            AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                                    .setResolutionMode(0)
                                    .setRatioMode(0)
                                    .setRecordMode(2)
                                    .setBeautyLevel(80)
                                    .setBeautyStatus(true)
                                    .setCameraType(CameraType.BACK)
                                    .setFlashType(FlashType.OFF)
                                    .setNeedClip(true)
                                    .setMaxDuration(30 * 1000)
                                    .setMinDuration(1000)
                                    .setVideoQuality(videoQuality)
                                    .setGop(5)
                                    .setMinVideoDuration(4 * 1000)
                                    .setMaxVideoDuration(29 * 1000)
                                    .setMinCropDuration(3 * 1000)
                                    .setFrameRate(25)
                                    //设置裁剪模式，这里设置裁剪模式为先缩放后裁剪
                                    .setCropMode(ScaleMode.PS)
                                    //设置编辑界面视频列表的排序模式
                                    .setSortMode(1)
                                    .build();

                            SosoRecordActivity.startRecordForResult(activity,REQUEST_RECORD,recordParam);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtils.showToast("拒绝权限无法录制视频~");
                        }
                    });
        } catch (ActivityNotFoundException | NullPointerException exception) {
            // Only exceptions raised while the request is being made reach this catch; they are
            // logged under the tag "JumperUtils".
            Log.e("JumperUtils", exception.getMessage());
        }
    }

    /**
     * Reuses the task the manager already holds for taskId without calling init again; otherwise
     * it builds one from the cover image and video paths. Failures reach the caller's callback
     * with code "200" for an incomplete credential response, "201" for an empty key id or a second
     * init failure, and "202" for any other local error or a request error.
     */
    public static void upload(Context context, String taskId, String videoFrameImgPath, String path, SnapVideoUploadCallback callback) {
        SnapVideoUploadManager instance = SnapVideoUploadManager.getInstance();
        SnapVideoUploadApi uploadTask = instance.getUploadTask(taskId);
        try {
            if (uploadTask == null) {
                uploadTask = new SnapVideoUploadAliImp(videoFrameImgPath, path);
                LogUtils.d("video", "SnapVideoUtil.upload--新建上传任务---taskid：" + taskId + "----------->");
                uploadTask.init(context);
            } else {
                LogUtils.d("video", "SnapVideoUtil.upload-获取到已添加的上传任务---taskid：" + taskId + "----------->");
            }
            //首次初始化授权成功
            addUploadTask(taskId, callback, instance, uploadTask);
        } catch (InvalidAuthInfoException e) {
            // uploadTask is reassigned inside the try, so it is not effectively final; this copy
            // lets the anonymous subscriber use the task.
            SnapVideoUploadApi finalSnapVideoUploadTask = uploadTask;
            StringHttp.getInstance().getAliCloudAuthInfo().subscribe(new HttpSubscriber<AliyunSTSInfoResponse>() {
                @Override
                public void onNext(AliyunSTSInfoResponse response) {
                    // Any missing level of the nested response counts as a failed fetch and is
                    // reported as "200".
                    if (response != null && response.get_aliyun_sts_info_response != null && response.get_aliyun_sts_info_response.sts_info != null) {
                        AliyunSTSInfoResponse.GetAliyunStsInfoResponseBean.StsInfoBean stsInfo = response.get_aliyun_sts_info_response.sts_info;
                        AuthInfo authInfo = new AuthInfo();
                        authInfo.accessKeyId = stsInfo.access_key_id;
                        authInfo.accessKeySecret = stsInfo.access_key_secret;
                        authInfo.expriedTime = stsInfo.expiration;
                        authInfo.securityToken = stsInfo.security_token;
                        try {

                            // An empty key id is sent to the catch below as though init had
                            // rejected it, so init is never called with it.
                            if (TextUtils.isEmpty(authInfo.accessKeyId)) {
                                throw new InvalidAuthInfoException("102", "getAuthInfo failure");
                            }
                            //首次初始化失败，用新的鉴权信息重新初始化
                            finalSnapVideoUploadTask.setAuthInfo(authInfo);
                            finalSnapVideoUploadTask.init(context);
                            // The task is registered only after init succeeds, so this path never
                            // hands the manager a task that failed to initialize.
                            addUploadTask(taskId, callback, instance, finalSnapVideoUploadTask);
                        } catch (InvalidAuthInfoException mInvalidAuthInfoException) {
                            LogUtils.d("video", "SnapVideoUtil.upload--getAliCloudAuthInfo--上传任务第二次初始化失败-not get sts token--taskid：" + taskId + "----------->");

                            callback.onUploadFailed("201", "获取阿里云上传鉴权信息失败2");
                        } catch (Exception mE) {
                            LogUtils.d("video", "SnapVideoUtil.upload--getAliCloudAuthInfo--本地错误:" + mE.toString() + "---->");
                            callback.onUploadFailed("202", "获取阿里云上传鉴权信息失败3");
                        }
                    } else {
                        callback.onUploadFailed("200", "获取阿里云上传鉴权信息失败");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // The same "202" code as a local error, so the caller cannot tell a failed
                    // request from a local failure.
                    callback.onUploadFailed("202", "获取阿里云上传鉴权信息失败3");
                    LogUtils.d("video", "SnapVideoUtil.upload--getAliCloudAuthInfo--onError-获取阿里云上传鉴权信息失败--taskid：" + taskId + "----------->");
                }
            });
        }
    }

    /**
     * 获取视频首帧
     *
     * @param path 视频文件路径
     * @return Bitmap
     */
    public static Bitmap getVideoFrame(String path) {
        // getFrameAtTime() with no time lets the retriever choose a representative frame, and it
        // returns null when no frame can be taken. The retriever is released in finally even when
        // setDataSource throws, and that exception still reaches the caller.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            media.setDataSource(path);
            bitmap = media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (IOException ignored) {
            }
        }
        return bitmap;
    }


    /**
     * 从视频中截取图片，并保存图片
     *
     * @param path 从传进来的视频地址
     * @return 返回图片的路径
     */
    public static String getVideoFrameImgPath(String path) {
        Bitmap videoFrame = SnapVideoUtils.getVideoFrame(path);
        // The image file name is the current time in milliseconds followed by ".jpg".
        String imgPath = ImageCropUtils.compressImage(videoFrame, String.valueOf(System.currentTimeMillis()) + ".jpg", true, 100);
        return imgPath;
    }

    /**
     * Wraps the caller's callback. Success and failure both release the task from the manager
     * before forwarding, so a later upload() with the same taskId finds no task and builds a new
     * one. Progress is forwarded without a release.
     */
    private static void addUploadTask(final String taskId, final SnapVideoUploadCallback callback, final SnapVideoUploadManager instance, SnapVideoUploadApi uploadTask) {
        instance.addUploadTask(taskId, uploadTask, new SnapVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                instance.releaseUploadTask(taskId);
                LogUtils.d("video", "<---SnapVideoUtils--onUploadSucceed--上传任务---taskid：" + taskId + "-----videoId:" + videoId + "---imageUrl:" + imageUrl);
                callback.onUploadSucceed(videoId, imageUrl);
            }

            @Override
            public void onUploadFailed(String errCode, String errMessage) {
                instance.releaseUploadTask(taskId);
                LogUtils.d("video", "<---SnapVideoUtils--onUploadFailed--上传任务---taskid：" + taskId + "------errcode:" + errCode + "---errmessage:" + errMessage + "-->");
                callback.onUploadFailed(errCode, errMessage);
            }

            @Override
            public void onUploadProgress(long uploadSize, long totalSize) {
                LogUtils.d("snap-upload-progress", "SnapVideoUtils--onUploadProgress--上传任务---taskid：" + taskId + "---uploadsize:" + uploadSize + "---totalSize:" + totalSize + "----->");
                callback.onUploadProgress(uploadSize, totalSize);
            }
        });
    }


    /**
     * Requests only storage write permission. Once it is granted, it opens SosoVideoActivity with
     * video_id under the key "vid".
     */
    public static void playVedio(Context context, String video_url, String video_id) {

        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Bundle bundle = new Bundle();
                        bundle.putString("vid", video_id);
                        JumperUtils.JumpTo(context, SosoVideoActivity.class, bundle);

                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showToast("拒绝权限无法播放视频~");
                    }
                });
    }

    /**
     * Returns whole seconds. 100 ms is added before integer division, so only fractions of .9 s or
     * more round up: 4950 ms gives 5050 / 1000 = 5, and 4899 ms gives 4999 / 1000 = 4. A null
     * path, missing metadata or any exception leaves the result at 0.
     */
    public static int getVideoDuration(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        int duration = 0;
        try {
            if (path != null) {
                media.setDataSource(path);
            }
            String time = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Integer.parseInt(time);

            int rounded = duration + 100;

            try {
                duration = rounded / 1000;
            } catch (Exception e) {
            }
        } catch (Exception exception) {

        } finally {
            try {
                media.release();
            } catch (IOException ignored) {
            }
        }

        LogUtils.e("video-duration", "duration " + duration);
        return duration;
    }

    /**
     * 上传下一个
     */
    public void next() {
        // The normal advance after a successful upload or a fresh credential.
        SnapVideoUtils.this.next(false);
    }

    /**
     * 上传
     *
     * @param isError 是否为上传失败后的重试
     */
    public void next(boolean isError) {
        // The queue is marked busy first; every early return below marks it idle again.
        isComplted = false;
        if (videoList.isEmpty()) {
            isComplted = true;
            return;
        }
        final LocalMedia videoItem;
        if (isError) {//错误重试

            if (videoList.isEmpty()) {
                uploadingTask = null;
                isComplted = true;
                return;
            }
            // Without a credential, the head is only read so it survives the fetch. Trace: with
            // [A, B] and mAuthInfo null, A is read and getSTSToken runs. On success, next()
            // removes A and uploads it, leaving [B].
            videoItem = mAuthInfo == null ? videoList.get(0) : videoList.remove(0);

        } else {
            if (mAuthInfo == null) {
                videoItem = videoList.get(0);
            } else {
                videoItem = videoList.remove(0);
            }
        }
        // A null entry ends the run and leaves any items behind it in the list.
        if (videoItem == null) {
            uploadingTask = null;
            isComplted = true;
            return;
        }
        if (mAuthInfo != null) {
            this.callback = videoItem.callback;
            String path = videoItem.getPath();
            // The cover frame is extracted and written on the calling thread before the upload
            // begins.
            String videoFrameImgPath = SnapVideoUtils.getVideoFrameImgPath(path);
            uploadingTask = new SnapVideoUploadAliImp(videoFrameImgPath, path);
            uploadingTask.setAuthInfo(mAuthInfo);
            try {
                uploadingTask.init(BaseApplication.getInstance());
                // On success, the task is released and next() moves to the following item. On
                // failure, the item is put back at the head and next(true) retries it at once with
                // the same cached credential.
                uploadingTask.upload(new SnapVideoUploadCallback() {
                    @Override
                    public void onUploadSucceed(String videoId, String imageUrl) {
                        callback.onUploadSucceed(videoId, imageUrl, videoItem);
                        LogUtils.d("video", "VideoListUploader--next--onUploadSucceed--curIndex：");
                        uploadingTask.release();
                        next();
                    }

                    @Override
                    public void onUploadFailed(String errCode, String errMessage) {//上传失败后重试

                        callback.onUploadFailed(errCode, errMessage, videoItem);
                        LogUtils.d("video", "VideoListUploader--next--onUploadFailed--curIndex：" + "----code:" + errCode + "--message:" + errMessage + "----->");
                        uploadingTask.release();
                        videoList.add(0, videoItem);
                        next(true);
                    }

                    @Override
                    public void onUploadProgress(long uploadSize, long totalSize) {
                        callback.onUploadProgress(uploadSize, totalSize, videoItem);
                        // Percent is uploadSize * 1.0 / totalSize * 100, for example 512 of 2048
                        // gives 25.0. The division is done in double, so a totalSize of 0 yields
                        // Infinity or NaN rather than throwing.
                        LogUtils.d("video", "VideoListUploader--next--onUploadProgress--curIndex：" + "-----------:" + (uploadSize * 1.0 / totalSize * 100) + "%");
                    }
                });
            } catch (InvalidAuthInfoException e) {
                // An init failure drops the cached credential and puts the item back, so next()
                // fetches a new credential and uploads it again.
                callback.onUploadFailed("1000", "--InvalidAuthInfoException--", videoItem);
                LogUtils.d("video", "VideoListUploader--InvalidAuthInfoException--curIndex：" + "----------");
                mAuthInfo = null;
                videoList.add(0, videoItem);
                next();
            }
        } else {
            // Without a credential, the head item is not uploaded here; the queue resumes from the
            // callbacks of getSTSToken.
            getSTSToken(callback);
        }
    }

    /**
     * Appending does not start anything; next() must be called to begin or resume the queue.
     */
    public void addTask(LocalMedia localMedia) {
        videoList.add(localMedia);
    }

    /**
     * Counts only items still in the list: the head waiting for a credential is included, an item
     * whose upload has started is not, unless a failure put it back.
     */
    public int getTaskCount() {
        return videoList.size();
    }


    /**
     * A successful fetch stores the credential and resumes with next(). An empty response calls
     * next(true), which comes back here while mAuthInfo is still null. A request error marks the
     * queue idle with the item still at its head, so a later next() resumes it.
     */
    public void getSTSToken(final LocalMedia.SnapVideoUploadCallback callback) {

        StringHttp.getInstance().getAliCloudAuthInfo()
                .subscribe(new HttpSubscriber<AliyunSTSInfoResponse>() {
                    @Override
                    public void onNext(AliyunSTSInfoResponse response) {
                        if (response != null && response.get_aliyun_sts_info_response != null && response.get_aliyun_sts_info_response.sts_info != null) {
                            AliyunSTSInfoResponse.GetAliyunStsInfoResponseBean.StsInfoBean stsInfo = response.get_aliyun_sts_info_response.sts_info;

                            // Every field of the previous credential is replaced. The expiration
                            // is stored but not checked by this class.
                            SnapVideoUtils.this.mAuthInfo = new AuthInfo();
                            SnapVideoUtils.this.mAuthInfo.accessKeyId = stsInfo.access_key_id;
                            SnapVideoUtils.this.mAuthInfo.accessKeySecret = stsInfo.access_key_secret;
                            SnapVideoUtils.this.mAuthInfo.expriedTime = stsInfo.expiration;
                            SnapVideoUtils.this.mAuthInfo.securityToken = stsInfo.security_token;
                            SnapVideoUtils.this.next();
                        } else {
                            SnapVideoUtils.this.next(true);
                            LogUtils.d("video", "VideoListUploader--getSTSToken--onNext-获取阿里云上传鉴权信息失败--curIndex：");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isComplted = true;
                        LogUtils.d("video", "VideoListUploader--getSTSToken--onError-获取阿里云上传鉴权信息失败--curIndex：" + "----------->");
                    }
                });
    }


}

/*
 * Shows one picture inside PictureBrowseActivity and relays that picture's metadata and actions.
 * initViews reads the arguments written by newInstance, picks the cut, compressed or original
 * path, and loads it into either the PhotoView or, through a downloaded file, the
 * SubsamplingScaleImageView. Results from getDetail and addOrRemoveLike update one
 * PictureBrowseBean, which is posted on the EventBus tag "picture_info_update". Taps relayed
 * through EventBus tags are acted on only while this page is visible and the activity is in front.
 * Voice goes through the shared VoicePlayer, and saving either copies a local file or downloads a
 * remote one on a worker thread that reports back through a Handler.
 */
package com.renrolix.oldstreet.activity.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DebugUtil;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.roadside.RoadDetailActivity;
import com.renrolix.oldstreet.activity.tour.AddressDetailActivity;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.activity.video.SosoVideoActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.TourBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.FileDetailBean;
import com.renrolix.oldstreet.model.PictureBrowseBean;
import com.renrolix.oldstreet.model.TourDetailBean;
import com.renrolix.oldstreet.utils.FileUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.VoicePlayer;
import com.renrolix.oldstreet.widget.customview.CircleProgress;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import uk.co.senab.photoview.PhotoView;

/**
 * Each instance holds one LocalMedia and the per-page state derived from it. The fields below are
 * filled in initViews and by the network callbacks, and are later read by the EventBus handlers.
 */
public class PictureFragment extends TourBaseFragment implements View.OnClickListener {

    /**
     * Used only for images that showSamllImg judges small; the view is loaded by Glide at a capped
     * size.
     */
    @BindView(R.id.preview_image)
    PhotoView imageView;
    /**
     * Default viewer for every other image; it is fed a local file path so it can decode tiles at
     * the scale chosen by getInitImageScale.
     */
    @BindView(R.id.subscaleview)
    SubsamplingScaleImageView imageView2;

    private LocalMedia media;
    /**
     * Target folder for saved pictures: a fixed OldStreet subfolder of the public Pictures
     * directory, shared by the local-copy and download paths.
     */
    private String directory_path = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES) + "/OldStreet/";
    private loadDataThread loadDataThread;
    private UserDialog userDialog;
    /**
     * Snapshot of this page's shared info (visibility, location, tag, like and comment counts,
     * thumb state, voice flag), re-posted whenever it changes or the page is refreshed.
     */
    private PictureBrowseBean pictureBrowseBean;
    private boolean isDetailImgs;
    @BindView(R.id.voice_icon)
    LottieAnimationView mIVVoiceIcon;
    @BindView(R.id.rl_voice)
    RelativeLayout mRlVoice;
    @BindView(R.id.imageVideo)
    ImageView imageVideo;
    private String voiceUrl;
    private VoicePlayer player;
    private String videoId;

    private UserDialog mUserDialog;
    /**
     * Latest full detail response; it stays null until getDetail gets a response whose chain down
     * to the chat topic file is non-null, and the like and comment handlers return early while it
     * is null.
     */
    private FileDetailBean mFileDetailBean;

    private int detailType;
    private TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FromUserBean nick;
    private String title;
    private String content;
    private String travelId;
    /**
     * Filled only when the detail response has a non-empty location name; otherwise it stays null
     * and clickLocation passes null on.
     */
    private String addressId;
    @BindView(R.id.cp_progress)
    CircleProgress mCircleProgress;

    /**
     * Stores every argument in the fragment Bundle so that it survives re-creation; the keys here
     * must match the ones read back in initViews.
     */
    public static PictureFragment newInstance(LocalMedia media, boolean isDetail, int detailType, TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FromUserBean nick, String title, String content, String travelId) {
        PictureFragment fragment = new PictureFragment();
        Bundle args = new Bundle();
        args.putParcelable("media", media);
        args.putBoolean("isDetail", isDetail);
        args.putInt("detailType", detailType);
        args.putSerializable("nick", nick);
        args.putString("title", title);
        args.putString("content", content);
        args.putString("travelId", travelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_picture_image;
    }

    @Override
    protected void initViews() {

        imageView.setVisibility(View.GONE);
        imageView2.setVisibility(View.VISIBLE);

        media = getArguments().getParcelable("media");
        isDetailImgs = getArguments().getBoolean("isDetail");
        detailType = getArguments().getInt("detailType");
        nick = (TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FromUserBean) getArguments().getSerializable("nick");
        title = getArguments().getString("title");
        content = getArguments().getString("content");
        travelId = getArguments().getString("travelId");
        pictureBrowseBean = new PictureBrowseBean();

        if (media != null) {
            String path;
            // Path choice: cut and not compressed gives the cut path; any compressed media gives
            // the compressed path, whether or not it was cut; otherwise the original path is used.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }

            // Remote images show the waiting dialog; both loading branches below dismiss it again.
            if (PictureMimeType.isHttp(path)) {
                ((PictureBrowseActivity) getActivity()).showPleaseDialog();
            }

            // Small remote images go straight to the PhotoView with Glide, decoded to at most
            // 480x800 and cached on disk. The dialog is dismissed as soon as the request is
            // issued, not when it finishes.
            if (showSamllImg(path)) {
                imageView.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.GONE);
                RequestOptions options =
                        new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(480, 800);
                Glide.with(getActivity())
                        .asBitmap()
                        .load(path)
                        .apply(options)
                        .into(imageView);
                ((PictureBrowseActivity) getActivity()).dismissDialog();
            } else {
                if (imageView.getVisibility() == View.VISIBLE) {
                    imageView.setVisibility(View.GONE);
                    imageView2.setVisibility(View.VISIBLE);
                }
                // Glide downloads the image into its cache and hands back the file, because the
                // subsampling view decodes from a file path, not from a Bitmap.
                Glide.with(getActivity())
                        .load(path)
                        .downloadOnly(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(File resource, Transition<? super File> transition) {
                                // When the fitted scale is above 1 (the image is narrower than the
                                // screen), the maximum zoom becomes 2 plus that scale; for example
                                // a 540-wide image on a 1080-wide screen gives scale 2 and max
                                // zoom 4.
                                float scale = getInitImageScale(resource.getAbsolutePath());
                                if (scale > 1) {
                                    imageView2.setMaxScale(2 + scale);
                                }
                                // Start at the fitted scale, centred on the source origin (0,0)
                                // with no rotation, so the view opens at the top-left of the
                                // image. The waiting dialog opened for http paths is closed next.
                                imageView2.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(scale, new PointF(0, 0), 0));
                                ((PictureBrowseActivity) getActivity()).dismissDialog();
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // The waiting dialog is closed on failure too, so a broken URL
                                // does not leave it up.
                                super.onLoadFailed(errorDrawable);
                                Log.e("111", "error");
                                ((PictureBrowseActivity) getActivity()).dismissDialog();
                            }
                        });
            }
            // Location and tag fall back to empty strings so that the bean never carries null
            // text. detailType is folded to 1 or 0.
            if (!isDetailImgs) {
                pictureBrowseBean.setVisible(false);
            } else {
                pictureBrowseBean.setVisible(true);
                if (TextUtils.isEmpty(media.getLocation())) {
                    pictureBrowseBean.setLocation("");
                } else {
                    pictureBrowseBean.setLocation(media.getLocation());
                }
                if (TextUtils.isEmpty(media.getTag())) {
                    pictureBrowseBean.setTag("");
                } else {
                    pictureBrowseBean.setTag(media.getTag());
                }

                if (detailType == 1) {
                    pictureBrowseBean.setDetailType(1);
                } else {
                    pictureBrowseBean.setDetailType(0);
                }
            }

            // The voice button appears and gets a click listener only when the media has a voice
            // URL.
            voiceUrl = media.getVoiceUrl();
            if (TextUtils.isEmpty(voiceUrl)) {
                mRlVoice.setVisibility(View.GONE);
                pictureBrowseBean.setVoiceImg(false);
            } else {
                mRlVoice.setVisibility(View.VISIBLE);
                mRlVoice.setOnClickListener(this);
                pictureBrowseBean.setVoiceImg(true);
            }

            // A non-empty video id shows the play overlay, which opens SosoVideoActivity with the
            // id under the key "vid".
            videoId = media.getVedioUrl();
            if (TextUtils.isEmpty(videoId)) {
                imageVideo.setVisibility(View.GONE);
                pictureBrowseBean.setVoiceImg(false);
            } else {
                imageVideo.setVisibility(View.VISIBLE);
                imageVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("vid", videoId);
                        JumperUtils.JumpTo(getActivity(), SosoVideoActivity.class, bundle);
                    }
                });
                pictureBrowseBean.setVoiceImg(true);
            }

        }

    }

    @Override
    protected void lazyLoad() {
        getDetail();
    }

    @Override
    protected void refreshLoad() {
        EventBus.getDefault().post(pictureBrowseBean, "picture_info_update");
    }

    /**
     * Sends the like toggle for this image file (type "Image", reply id 0). On success it flips
     * the current thumb state and moves the count by one, keeping media, mFileDetailBean and
     * pictureBrowseBean in step. For example, count 5 and not thumbed becomes 6 and thumbed.
     */
    private void addOrRemoveLike() {
        int topicFileId = media.getFileId();
        String likeType = "Image";
        int replycId = 0;
        StringHttp.getInstance().addOrRemoveLike(topicFileId, replycId, likeType).subscribe(new HttpSubscriber<FileDetailBean>() {
            @Override
            public void onNext(FileDetailBean fileDetailBean) {
                if (fileDetailBean != null) {
                    if (fileDetailBean.getAdd_common_like_response() != null) {
                        if (fileDetailBean.getAdd_common_like_response().isCommon_like_result()) {
                            // The starting count is read from the stored detail response, so
                            // clickLike guarantees mFileDetailBean is non-null before calling
                            // this.
                            int likeCount = mFileDetailBean.getGet_topic_file_all_response().getTopic_file().getLike_count();
                            if (media.isThumb()) {
                                likeCount--;
                                media.setThumb(false);
                                mFileDetailBean.getGet_topic_file_all_response().getTopic_file().setIs_thumb_up(false);
                                pictureBrowseBean.setLikeCount(likeCount);
                                pictureBrowseBean.setThumb(false);
                            } else {
                                likeCount++;
                                media.setThumb(true);
                                mFileDetailBean.getGet_topic_file_all_response().getTopic_file().setIs_thumb_up(true);
                                pictureBrowseBean.setLikeCount(likeCount);
                                pictureBrowseBean.setThumb(true);
                            }
                            // The new count is written back into the stored response so that a
                            // second toggle starts from it.
                            mFileDetailBean.getGet_topic_file_all_response().getTopic_file().setLike_count(likeCount);
                        }
                    }
                }
                // The bean is broadcast only when this page is the visible one in a front
                // activity, so a background page does not overwrite the displayed info.
                if (getUserVisibleHint()) {
                    if (((PictureBrowseActivity) getActivity()).isFront) {
                        EventBus.getDefault().post(pictureBrowseBean, "picture_info_update");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Fetches the file details by file id. The response is stored and applied only when every
     * level down to the chat topic file is non-null; otherwise the previous bean is posted
     * unchanged.
     */
    private void getDetail() {
        int id = media.getFileId();
        StringHttp.getInstance().getFileMore(id).subscribe(new HttpSubscriber<FileDetailBean>() {
            @Override
            public void onNext(FileDetailBean bean) {
                if (bean != null) {
                    if (bean.getGet_topic_file_all_response() != null) {
                        if (bean.getGet_topic_file_all_response().getTopic_file() != null) {
                            if (bean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file() != null) {
                                mFileDetailBean = bean;
                                String location = bean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getOut_address_name();
                                if (TextUtils.isEmpty(location)) {
                                    pictureBrowseBean.setLocation("");
                                } else {
                                    // The address id is kept only alongside a non-empty location
                                    // name, so clickLocation has an id exactly when a location is
                                    // shown.
                                    addressId = bean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getOut_address_id() + "";
                                    pictureBrowseBean.setLocation(location);
                                }

                                int likeCount = bean.getGet_topic_file_all_response().getTopic_file().getLike_count();
                                int commentCount = bean.getGet_topic_file_all_response().getTopic_file().getReplyt_count();
                                boolean isThumb = bean.getGet_topic_file_all_response().getTopic_file().isIs_thumb_up();
                                pictureBrowseBean.setLikeCount(likeCount);
                                pictureBrowseBean.setCommentCount(commentCount);
                                // The server thumb state replaces the local one, and
                                // addOrRemoveLike later toggles from it.
                                media.setThumb(isThumb);
                                if (isThumb){
                                    pictureBrowseBean.setThumb(true);
                                } else {
                                    pictureBrowseBean.setThumb(false);
                                }
                            }
                        }
                    }
                }
                if (getUserVisibleHint()) {
                    if (((PictureBrowseActivity) getActivity()).isFront) {
                        EventBus.getDefault().post(pictureBrowseBean, "picture_info_update");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Toggles the shared player through three states: when paused it resumes; when idle it starts
     * the given URL, or does nothing for an empty URL; when playing it pauses.
     */
    private void playVoice(String voice) {
        player = VoicePlayer.getInstance();
        if (player.isPause()) {
            player.resume();
        } else if (!player.isPlaying()) {
            if (TextUtils.isEmpty(voice)) return;
            player.play(voice, new VoicePlayer.PlayCallback() {
                @Override
                public void onPrepared() {

                }

                @Override
                public void onStarted() {
                    mIVVoiceIcon.playAnimation();
                }

                @Override
                public void onComplete() {
                    // The view may already be unbound when playback ends, so a null icon ends the
                    // callback.
                    if (mIVVoiceIcon == null) return;

                    mIVVoiceIcon.pauseAnimation();

                    // The progress ring is reset to 0 through the view's own post, which runs it
                    // on the UI thread and checks the view again at that point.
                    mCircleProgress.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCircleProgress != null) {
                                mCircleProgress.setProgress(0);
                            }
                        }
                    });

                }

                @Override
                public void onStop() {
                    if (mIVVoiceIcon != null) {
                        if (mIVVoiceIcon.isAnimating()) {
                            mIVVoiceIcon.cancelAnimation();
                        }
                    }

                }

                @Override
                public void onPause() {
                    mIVVoiceIcon.pauseAnimation();
                }

                @Override
                public void onResume() {
                    mIVVoiceIcon.playAnimation();
                }

                @Override
                public void onError() {
                    ToastUtils.showToast("语音播放失败");
                }

                @Override
                public void onProgress(final int totalTime, final int currentTime) {
                    // Progress arrives through the callback and is moved onto the UI thread; the
                    // percentage is current over total times 100, for example 30000 of 120000 ms
                    // gives 25.
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("luobo", "currentTime:" + currentTime + "---" + "totalTime:" + totalTime);
                            mCircleProgress.setProgress((int) (((double) currentTime / (double) totalTime) * 100));
                        }
                    });

                }
            });
        } else {
            player.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            player.stop();
            if (mIVVoiceIcon != null) {
                if (mIVVoiceIcon.isAnimating()) {
                    mIVVoiceIcon.cancelAnimation();
                }
            }
        }
    }

    /**
     * Every page receiving "pictureChange" compares the file id, so only the page showing that
     * file fetches its details again.
     */
    @Subscriber(tag = "pictureChange")
    public void refreshView(int fileId) {
        if (fileId == media.getFileId()) {
            getDetail();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_voice:
                playVoice(voiceUrl);
                break;
        }
    }

    /**
     * 保存图片提示框
     */
    private void showDownLoadDialog(final String path) {
        if (userDialog == null) {
            userDialog = new UserDialog(getActivity());
        }
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userDialog.dismiss();
            }
        };
        View.OnClickListener ok = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PictureBrowseActivity) getActivity()).showPleaseDialog();
                if (PictureMimeType.isHttp(path)) {
                    // 网络图片
                    loadDataThread = new loadDataThread(path);
                    loadDataThread.start();
                } else {
                    // 本地图片
                    try {
                        String fileName = System.currentTimeMillis() + ".png";
                        String path_path = PictureFileUtils.createDir(getActivity(), fileName, directory_path);
                        PictureFileUtils.copyFile(path, path_path);
                        ToastUtils.showToast(getString(R.string.picture_save_success) + "\n" + path_path);
                        ((PictureBrowseActivity) getActivity()).dismissDialog();
                        // 最后通知图库更新
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path_path))));
                    } catch (IOException e) {
                        ToastUtils.showToast(getString(R.string.picture_save_error) + "\n" + e.getMessage());
                        ((PictureBrowseActivity) getActivity()).dismissDialog();
                        e.printStackTrace();
                    }
                }
                // The prompt is dismissed right away; a remote download finishes later and reports
                // through handler.
                userDialog.dismiss();
            }
        };
        userDialog.showSimpleDialog(getString(R.string.picture_prompt_content), "取消", "确定", R.color.c333333, R.color.cff4800, close, ok);
    }

    /**
     * Worker thread for saving a remote image; it only calls showLoadingImage, which handles its
     * own I/O errors, and it prints anything else that is thrown.
     */
    public class loadDataThread extends Thread {
        private String path;

        public loadDataThread(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            try {
                showLoadingImage(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the download result: what 200 carries the saved path in obj, and the handler then
     * shows the success toast, closes the dialog and triggers a media scan. The handler is bound
     * to the thread that created the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    String path = (String) msg.obj;
                    ToastUtils.showToast(getString(R.string.picture_save_success) + "\n" + path);
                    ((PictureBrowseActivity) getActivity()).dismissDialog();
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                    break;
            }
        }
    };

    /**
     * Returns the starting zoom for the subsampling viewer: in every listed branch it is screen
     * width over bitmap width, so the image fills the width. For example, a 2160-wide image on a
     * 1080-wide screen gives 0.5. When the width equals the screen width, or the height equals the
     * screen height with a narrower image, no branch matches and the scale stays 1.
     */
    public float getInitImageScale(String path) {

        // The whole file is decoded here only to read its width and height.
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        WindowManager wm = getActivity().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();

        float scale = 1;

        if (bitmapW > width && bitmapH > height) {
            scale = width * 1.0f / bitmapW;
        } else if (bitmapW < width && bitmapH < height) {
            scale = width * 1.0f / bitmapW;
        } else if (bitmapW <= width && bitmapH > height) {
            scale = width * 1.0f / bitmapW;
        } else if (bitmapW > width && bitmapH <= height) {
            scale = width * 1.0f / bitmapW;
        }

        return scale;

    }

    /**
     * Decides whether a remote URL names a small image by parsing the "-WxH" part before the last
     * dot. For example, "photo-100x200.jpg" gives w 100, and on a 1080-wide screen the ratio 10.8
     * is above 10, so the result is true.
     */
    private boolean showSamllImg(String path) {

        // Empty paths, paths ending in "}" and paths not starting with "http" are never treated as
        // small.
        if (!TextUtils.isEmpty(path) && !path.endsWith("}") && path.startsWith("http")) {
            int lastIndexOf = path.lastIndexOf(".");
            int madis = 10;
            int w;
            try {
                // The height is parsed too, so a name without a valid second number fails here and
                // returns false like any other unparsable name.
                String wh = path.substring(path.lastIndexOf("-") + 1, lastIndexOf);
                String[] split = wh.split("x");
                w = Integer.parseInt(split[0]);
                int h = Integer.parseInt(split[1]);
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                return false;
            }

            WindowManager wm = getActivity().getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();

            float scale = width * 1.0f / w;
            if (scale > madis) {
                return true;
            } else {
                return false;
            }
        }

        return false;

    }

    /**
     * 下载图片,耗时操作，开启子线程下载
     *
     * @param url
     */
    public void showLoadingImage(String url) {
        URL netUrl = null;
        InputStream inStream = null;
        OutputStream outStream = null;
        try {
            netUrl = new URL(url);
            String fileName = System.currentTimeMillis() + ".png";
            String path = PictureFileUtils.createDir(getActivity(), fileName, directory_path);

            int bytesum = 0;
            int byteread;
            byte[] buffer = new byte[8192];
            long humanReadableByte = System.currentTimeMillis();
            inStream = new BufferedInputStream(netUrl.openStream());
            outStream = new BufferedOutputStream(new FileOutputStream(path));
            while ((byteread = inStream.read(buffer)) > -1) {
                bytesum += byteread;
                outStream.write(buffer, 0, byteread);
                DebugUtil.i("Download: " + bytesum + " byte(s)    avg speed: "
                        + bytesum / Math.max(1, System.currentTimeMillis() - humanReadableByte) + "  (kb/s)");
            }
            outStream.flush();
            outStream.close();
            // The saved path travels to handler as msg.obj under what 200, the only code that
            // handleMessage handles.
            Message msg = handler.obtainMessage();
            msg.what = 200;
            msg.obj = path;
            handler.sendMessage(msg);
        } catch (final IOException e) {
            // The error toast and dialog dismissal are posted to handler, because this method runs
            // on the worker thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getString(R.string.picture_save_error) + "\n" + e.getMessage());
                    ((PictureBrowseActivity) getActivity()).dismissDialog();
                }
            });
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(inStream);
            FileUtils.closeQuietly(outStream);
        }
    }

    @Subscriber(tag = "picture_browse_click_comment")
    public void clickComment(String clickComment) {
        if (getUserVisibleHint()) {
            if (((PictureBrowseActivity) getActivity()).isFront) {
                if (mFileDetailBean == null) return;
                Bundle bundle = new Bundle();
                bundle.putInt("detailType", detailType);
                bundle.putSerializable("nick", nick);
                bundle.putString("title", title);
                bundle.putString("content", content);
                bundle.putString("travelId", travelId);
                bundle.putSerializable("fileDetailBean", mFileDetailBean);

                JumperUtils.JumpTo(getActivity(), PictureCommentActivity.class, bundle);
            }
        }
    }

    @Subscriber(tag = "picture_browse_click_like")
    public void clickLike(String clickLike) {
        if (getUserVisibleHint()) {
            if (((PictureBrowseActivity) getActivity()).isFront) {
                if (!BaseApplication.getInstance().checkLoginState()) return;
                // The like count comes from the stored detail response, so wait for getDetail.
                if (mFileDetailBean == null) return;

                addOrRemoveLike();
            }
        }
    }

    @Subscriber(tag = "picture_browse_click_download")
    public void clickDownload(String clickDownload) {
        if (getUserVisibleHint()) {
            if (((PictureBrowseActivity) getActivity()).isFront) {
                boolean havePermission = BaseApplication.getInstance().getPermission("download");
                if (havePermission) {
                    showDownLoadDialog(media.getPath());
                } else {
                    if (mUserDialog == null) {
                        mUserDialog = new UserDialog(getActivity());
                    }
                    mUserDialog.showSimpleDialog("【高清原图】的下载功能，需\n要解锁老街村APP。", "暂不解锁", "立即解锁", R.color.c333333, R.color.cff4800, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mUserDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mUserDialog.dismiss();
                            mUserDialog.showUnlockDialog();
                        }
                    });
                }
            }
        }
    }

    @Subscriber(tag = "picture_browse_click_location")
    public void clickLocation(String clickLocation) {
        if (getUserVisibleHint()) {
            if (((PictureBrowseActivity) getActivity()).isFront) {
                Bundle bundle = new Bundle();
                bundle.putString("addressId", addressId);
                JumperUtils.JumpTo(getActivity(), AddressDetailActivity.class, bundle);
            }
        }
    }

    @Subscriber(tag = "picture_browse_click_detail")
    public void clickDetail(String clickDetail) {
        if (getUserVisibleHint()) {
            if (((PictureBrowseActivity) getActivity()).isFront) {
                if (detailType == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("travelId", travelId);
                    JumperUtils.JumpTo(getActivity(), TourDetailActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("travelId", travelId);
                    JumperUtils.JumpTo(getActivity(), RoadDetailActivity.class, bundle);
                }
            }
        }
    }

}

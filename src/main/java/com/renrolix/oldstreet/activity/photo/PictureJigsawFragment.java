/*
 * Shows one picture of a browsable set, with its like, comment, location and voice data, inside a
 * PictureJigsawActivity host. initViews reads the arguments that newInstance packed. It picks the
 * cut, compressed or original path. Small network images go to the PhotoView through Glide; all
 * others are downloaded to a file and shown in the subsampling view at a fit-to-width scale.
 * lazyLoad and refreshView fetch file details into mFileDetailBean and pictureBrowseBean, and the
 * bean is posted to the host under "picture_info_update". Host buttons arrive as tagged EventBus
 * events, and saving a network image renders a share layout to a file in an AsyncTask that reports
 * back through the handler.
 */
package com.renrolix.oldstreet.activity.photo;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.luck.picture.lib.tools.PictureFileUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.roadside.RoadDetailActivity;
import com.renrolix.oldstreet.activity.tour.AddressDetailActivity;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.TourBaseFragment;
import com.renrolix.oldstreet.http.SellHttp;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.FileDetailBean;
import com.renrolix.oldstreet.model.PictureBrowseBean;
import com.renrolix.oldstreet.utils.FileUtils;
import com.renrolix.oldstreet.utils.GlideUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.VoicePlayer;
import com.renrolix.oldstreet.widget.customview.CircleProgress;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import uk.co.senab.photoview.PhotoView;

public class PictureJigsawFragment extends TourBaseFragment implements View.OnClickListener {
    /**
     * Target folder for copies of local images made in showDownLoadDialog; network images are
     * saved elsewhere, by SavePictureTask.
     */
    private String directory_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/OldStreet/";
    private LocalMedia media;
    private VoicePlayer player;
    private String travelId;
    private String addressId;
    /**
     * Set only by getDetail when the response carries every nested part; until then it stays null,
     * and clickComment and clickLike return early.
     */
    private FileDetailBean mFileDetailBean;
    /**
     * In clickDetail, 1 opens TourDetailActivity and any other value opens RoadDetailActivity.
     */
    private int detailType;
    private String nick;
    private String title;
    private String content;
    private String voiceUrl;
    /**
     * Written on the AsyncTask background thread by SavePictureTask and reset to null at the start
     * of each run.
     */
    private String mFilePath;
    private View mMInflate;
    /**
     * Confirmation dialog for saving, created on first use and then reused; mUserDialog below is
     * the separate unlock prompt, kept the same way.
     */
    private UserDialog userDialog;
    private UserDialog mUserDialog;
    /**
     * State shared with the host: visibility, location, detail type, voice flag, like and comment
     * counts. initViews fills it, getDetail and addOrRemoveLike update it, and it is posted under
     * "picture_info_update".
     */
    private PictureBrowseBean pictureBrowseBean;
    private boolean isDetailImgs;

    /**
     * Only one of the two image views is visible at a time: the PhotoView for small network
     * images, the subsampling view for everything else.
     */
    @BindView(R.id.preview_image)
    PhotoView imageView;

    @BindView(R.id.subscaleview)
    SubsamplingScaleImageView imageView2;

    @BindView(R.id.rl_voice)
    RelativeLayout mRlVoice;

    @BindView(R.id.cp_progress)
    CircleProgress mCircleProgress;

    @BindView(R.id.voice_icon)
    LottieAnimationView mIVVoiceIcon;

    /**
     * Holds the inflated share layout only while a network image is being saved; it is emptied
     * after the save or when permission is denied.
     */
    @BindView(R.id.ll_share_jigsaw)
    LinearLayout llShareJigsaw;

    /**
     * Built with no looper argument, so it handles messages on the looper of the thread that
     * created the fragment. SavePictureTask sends it what 200 with the saved path, or null.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String path = (String) msg.obj;
                // A null path means the save failed; onPostExecute has already shown the failure
                // toast, so only the loading dialog is closed.
                if (path == null) {
                    ((PictureJigsawActivity) getActivity()).dismissDialog();
                    return;
                }
                ToastUtils.showToast(getString(R.string.picture_save_success) + "\n" + path);
                //刷新相册
                ((PictureJigsawActivity) getActivity()).dismissDialog();
                // Asks the media scanner to index the new file so it shows up in the gallery.
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
            }
        }
    };

    /**
     * The bundle keys here must match those read back in initViews.
     */
    public static PictureJigsawFragment newInstance(LocalMedia media, boolean isDetail, int detailType, String nick, String title, String content, String travelId) {
        PictureJigsawFragment fragment = new PictureJigsawFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("media", media);
        bundle.putBoolean("isDetail", isDetail);
        bundle.putInt("detailType", detailType);
        bundle.putString("nick", nick);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("travelId", travelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.picture_jigsaw_load_image_preview;
    }

    @Override
    protected void initViews() {
        // Starts on the subsampling view; the small-image branch below switches to the PhotoView.
        imageView.setVisibility(View.GONE);
        imageView2.setVisibility(View.VISIBLE);
        media = getArguments().getParcelable("media");
        isDetailImgs = getArguments().getBoolean("isDetail");
        detailType = getArguments().getInt("detailType");
        nick = getArguments().getString("nick");
        title = getArguments().getString("title");
        content = getArguments().getString("content");
        travelId = getArguments().getString("travelId");
        pictureBrowseBean = new PictureBrowseBean();
        if (media != null) {
            String path;
            // A cut-only image uses its cut path, and any compressed image uses its compressed
            // path, whether or not it was also cut. Otherwise the original path is used.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            // Network paths show a loading dialog, which is closed when Glide delivers or fails,
            // or right away in the small-image branch.
            if (PictureMimeType.isHttp(path)) {
                ((PictureJigsawActivity) getActivity()).showPleaseDialog();
            }
            // True only for http URLs whose name encodes a width tiny compared with the screen;
            // see showSamllImg.
            if (showSamllImg(path)) {
                imageView.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.GONE);
                // Decoding is capped at 480 by 800 and cached at every disk level, so the small
                // image is upscaled by the view and not decoded large.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(480, 800);
                Glide.with(getActivity()).asBitmap()
                        .load(path)
                        .apply(options)
                        .into(imageView);
                ((PictureJigsawActivity) getActivity()).dismissDialog();
            } else {
                if (imageView.getVisibility() == View.VISIBLE) {
                    imageView.setVisibility(View.GONE);
                    imageView2.setVisibility(View.VISIBLE);
                }
                // downloadOnly yields the cached file itself, so the subsampling view can decode
                // tiles straight from disk.
                Glide.with(getActivity()).load(path).downloadOnly(new SimpleTarget<File>() {

                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        ((PictureJigsawActivity) getActivity()).dismissDialog();

                        float initScale = getInitImageScale(resource.getAbsolutePath());

                        // Lets the user zoom two steps past the fit scale; for example, initScale
                        // 1.5 gives a max scale of 3.5. At or below 1, the view keeps its default
                        // maximum.
                        if (initScale > 1) {
                            imageView2.setMaxScale(2 + initScale);
                        }

                        // Opens at the computed scale with the center point set to the image
                        // origin and rotation 0.
                        imageView2.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(initScale, new PointF(0, 0), 0));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Log.e("111", "error");
                        ((PictureJigsawActivity) getActivity()).dismissDialog();
                    }
                });
            }
            // In detail mode, the host's info bar is shown with this picture's location, or an
            // empty string when it has none, and the detail type is reduced to 1 or 0.
            if (isDetailImgs) {
                pictureBrowseBean.setVisible(true);
                if (TextUtils.isEmpty(media.getLocation())) {
                    pictureBrowseBean.setLocation("");
                } else {
                    pictureBrowseBean.setLocation(media.getLocation());
                }
                if (detailType == 1) {
                    pictureBrowseBean.setDetailType(1);
                } else {
                    pictureBrowseBean.setDetailType(0);
                }
            } else {
                pictureBrowseBean.setVisible(false);
            }
            // The voice button is shown, and given a click listener, only when the media carries a
            // non-empty voice URL.
            voiceUrl = media.getVoiceUrl();
            if (TextUtils.isEmpty(voiceUrl)) {
                mRlVoice.setVisibility(View.GONE);
                pictureBrowseBean.setVoiceImg(false);
            } else {
                mRlVoice.setVisibility(View.VISIBLE);
                mRlVoice.setOnClickListener(this);
                pictureBrowseBean.setVoiceImg(true);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Fetches details once the base fragment decides to lazy-load.
        getDetail();
    }

    @Override
    protected void refreshLoad() {
        // Reposts the current bean without fetching again, so the host shows this page's data.
        EventBus.getDefault().post(pictureBrowseBean, "picture_info_update");
    }

    /**
     * 添加点赞或取消点赞
     */
    private void addOrRemoveLike() {
        // The same request toggles the like. The local direction comes from media.isThumb, which
        // getDetail keeps in sync with the server.
        int fileId = media.getFileId();
        StringHttp.getInstance().addOrRemoveLike(fileId, 0, "Image").subscribe(new HttpSubscriber<FileDetailBean>() {
            @Override
            public void onNext(FileDetailBean bean) {
                // The count moves only when the server reports success, and it is derived from the
                // stored detail. For example, 5 likes while liked becomes 4 and unliked; 5 while
                // not liked becomes 6 and liked.
                if (bean != null && bean.getAdd_common_like_response() != null && bean.getAdd_common_like_response().isCommon_like_result()) {
                    int temp = mFileDetailBean.getGet_topic_file_all_response().getTopic_file().getLike_count();
                    int count;
                    if (media.isThumb()) { //取消点赞
                        count = temp - 1;
                        media.setThumb(false);
                        mFileDetailBean.getGet_topic_file_all_response().getTopic_file().setIs_thumb_up(false);
                        pictureBrowseBean.setThumb(false);
                        pictureBrowseBean.setLikeCount(count);
                    } else { //点赞
                        count = temp + 1;
                        media.setThumb(true);
                        mFileDetailBean.getGet_topic_file_all_response().getTopic_file().setIs_thumb_up(true);
                        pictureBrowseBean.setThumb(true);
                        pictureBrowseBean.setLikeCount(count);
                    }
                    mFileDetailBean.getGet_topic_file_all_response().getTopic_file().setLike_count(count);
                }
                // Posted even when the request did not succeed, but only from the visible page of
                // a host in front.
                if (getUserVisibleHint() && ((PictureJigsawActivity) getActivity()).isFront) {
                    EventBus.getDefault().post(pictureBrowseBean, "picture_info_update");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void getDetail() {
        int fileId = media.getFileId();
        StringHttp.getInstance().getFileMore(fileId).subscribe(new HttpSubscriber<FileDetailBean>() {
            @Override
            public void onNext(FileDetailBean bean) {
                // Every nested level must be present. Otherwise the response is ignored, though
                // the unchanged bean is still posted below.
                if (bean != null && bean.getGet_topic_file_all_response() != null && bean.getGet_topic_file_all_response().getTopic_file() != null && bean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file() != null) {
                    mFileDetailBean = bean;
                    String location = bean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getOut_address_name();
                    if (TextUtils.isEmpty(location)) {
                        pictureBrowseBean.setLocation("");
                    } else {
                        // addressId is set only when a location name exists, so clickLocation may
                        // pass a value left from an earlier fetch, or null.
                        addressId = bean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getOut_address_id() + "";
                        pictureBrowseBean.setLocation(location);
                    }
                    int likeCount = bean.getGet_topic_file_all_response().getTopic_file().getLike_count();
                    int commentCount = bean.getGet_topic_file_all_response().getTopic_file().getReplyt_count();
                    boolean isThumbUp = bean.getGet_topic_file_all_response().getTopic_file().isIs_thumb_up();
                    pictureBrowseBean.setLikeCount(likeCount);
                    pictureBrowseBean.setCommentCount(commentCount);
                    // Keeps media.isThumb in step with the server so the next like toggle goes the
                    // right way.
                    media.setThumb(isThumbUp);
                    if (isThumbUp) {
                        pictureBrowseBean.setThumb(true);
                    } else {
                        pictureBrowseBean.setThumb(false);
                    }
                }
                if (getUserVisibleHint() && ((PictureJigsawActivity) getActivity()).isFront) {
                    EventBus.getDefault().post(pictureBrowseBean, "picture_info_update");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 播放语音
     */
    private void playVoice(String voicePath) {
        // One button toggles the shared player: a paused player resumes, an idle one starts this
        // URL, and a playing one pauses.
        player = VoicePlayer.getInstance();
        if (player.isPause()) {
            player.resume();
        } else if (!player.isPlaying()) {
            // An empty URL is ignored only when starting; resume and pause do not use it.
            if (TextUtils.isEmpty(voicePath)) {
                return;
            }
            player.play(voicePath, new VoicePlayer.PlayCallback() {
                @Override
                public void onPrepared() {

                }

                @Override
                public void onStarted() {
                    mIVVoiceIcon.playAnimation();
                }

                @Override
                public void onComplete() {
                    mIVVoiceIcon.pauseAnimation();
                    // Resets the ring on the view's own thread.
                    mCircleProgress.post(new Runnable() {
                        @Override
                        public void run() {
                            mCircleProgress.setProgress(0);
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
                    // Progress can arrive after the fragment is detached; with no activity there
                    // is no UI thread to post to.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("voice", "currentTime:" + currentTime + "---totalTime:" + totalTime);
                            // Converts to a percent; for example, currentTime 1500 of totalTime
                            // 6000 gives 25.
                            mCircleProgress.setProgress((int) ((((double) currentTime / (double) totalTime)) * 100));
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
        // Stops playback when the view goes away, so audio and the animation do not outlive the
        // page; player is set only once playVoice has run.
        if (player != null) {
            player.stop();
            if (mIVVoiceIcon != null && mIVVoiceIcon.isAnimating()) {
                mIVVoiceIcon.cancelAnimation();
            }
        }
    }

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
            default:
                break;
        }
    }

    /**
     * Every branch computes displayWidth / imageWidth, a fit-to-width scale. For example, a
     * 540-wide image on a 1080-wide display gives 2.0. Width equal to the display with height not
     * above it, or width below it with height exactly equal, matches no branch and returns 1.
     */
    public float getInitImageScale(String imagePath) {
        float initImageScale = 1;

        // Decodes the whole file just to read its size.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

        WindowManager wm = getActivity().getWindowManager();
        int displayWidth = wm.getDefaultDisplay().getWidth();
        int displayHeight = wm.getDefaultDisplay().getHeight();

        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();

        if (imageWidth > displayWidth && imageHeight > displayHeight) {
            initImageScale = (displayWidth * 1.0f / imageWidth);
        } else if (imageWidth < displayWidth && imageHeight < displayHeight) {
            initImageScale = (displayWidth * 1.0f / imageWidth);
        } else if (imageWidth <= displayWidth && imageHeight > displayHeight) {
            initImageScale = (displayWidth * 1.0f / imageWidth);
        } else if (imageWidth > displayWidth && imageHeight <= displayHeight) {
            initImageScale = (displayWidth * 1.0f / imageWidth);
        }

        return initImageScale;
    }

    private boolean showSamllImg(String imagePath) {
        // Paths that are empty or end with "}" are treated as not small.
        if (TextUtils.isEmpty(imagePath) || imagePath.endsWith("}")) {
            return false;
        }

        if (!imagePath.startsWith("http")) {
            return false;
        }

        int width;
        int height;
        try {
            // Reads the size between the last "-" and the last "." as WIDTHxHEIGHT. For example,
            // ".../p-48x64.jpg" gives 48 and 64; any parse or index failure means not small.
            int index = imagePath.lastIndexOf(".");
            int startIndex = imagePath.lastIndexOf("-");
            String scale = imagePath.substring(startIndex + 1, index);
            String[] sca = scale.split("x");
            width = Integer.parseInt(sca[0]);
            height = Integer.parseInt(sca[1]);
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            return false;
        }
        int displayWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Only the width decides. With a 1080 display and width 48, the ratio is 22.5, which is
        // over 10, so the image counts as small; width 200 gives 5.4 and does not.
        float screenScale = displayWidth * 1.0f / width;

        if (screenScale > 10) {
            return true;
        }

        return false;
    }

    /**
     * After confirmation, network images go through showLoadingImage. Local files are copied into
     * directory_path under a millisecond-timestamp .png name and announced to the media scanner.
     */
    private void showDownLoadDialog(final String imagePath) {

        if (userDialog == null) {
            userDialog = new UserDialog(getActivity());
        }

        userDialog.showSimpleDialog(getString(R.string.picture_prompt_content),
                "取消", "确定", R.color.c333333, R.color.cff4800,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userDialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((PictureJigsawActivity) getActivity()).showPleaseDialog();
                        if (PictureMimeType.isHttp(imagePath)) {
                            showLoadingImage(imagePath);
                        } else {
                            try {
                                String path = PictureFileUtils.createDir(getActivity(), System.currentTimeMillis() + ".png",  directory_path);
                                PictureFileUtils.copyFile(imagePath, path);
                                ToastUtils.showToast(getString(R.string.picture_save_success) + "\n" + path);
                                //刷新相册
                                ((PictureJigsawActivity) getActivity()).dismissDialog();
                                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                            } catch (IOException e) {
                                ToastUtils.showToast(getString(R.string.picture_save_error) + "\n" + e.getMessage());
                                ((PictureJigsawActivity) getActivity()).dismissDialog();
                                e.printStackTrace();
                            }
                        }
                        // The confirmation closes once either save path has started; the loading
                        // dialog is closed separately by each path.
                        userDialog.dismiss();
                    }
                });


    }

    /**
     * Builds a share image: the picture plus a code image for travelId, attached to llShareJigsaw
     * so they are laid out. After a delay and a storage permission grant, SavePictureTask captures
     * that container.
     */
    public void showLoadingImage(String url) {
        try {
            mMInflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_jigsaw_share, null, false);
            mMInflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            ImageView imageView = mMInflate.findViewById(R.id.iv_pic_2);
            ImageView view2 = mMInflate.findViewById(R.id.iv_book_code);
            GlideUtils.addRectView(getActivity(), url, imageView);

            // travelId goes URL-encoded in the t query parameter.
            String bookCodeUrl = SellHttp.qrCodeUrl("http://qrcode.example/qrcodehandler.ashx") + "?t=" + URLEncoder.encode(travelId);

            GlideUtils.addRectView(getActivity(), bookCodeUrl, view2);
            llShareJigsaw.addView(mMInflate);

            // This local Handler shadows the field; it only delays the capture and receives no
            // messages.
            Handler handler = new Handler();
            // The fixed 2000 ms wait gives Glide time to fill both views. The capture uses
            // whatever they show by then.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    new SavePictureTask().execute();
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    // On denial, the share layout is removed and the loading
                                    // dialog closed, so nothing is left attached.
                                    ToastUtils.showToast("拒绝权限无法选择相册");
                                    llShareJigsaw.removeAllViews();
                                    ((PictureJigsawActivity) getActivity()).dismissDialog();
                                }
                            });


                }
            }, 2000);

        } catch (Exception e) {
            ToastUtils.showToast(getString(R.string.picture_save_error) + "\n" + e.getMessage());
            e.printStackTrace();
        }


    }

    /**
     * Captures and writes the share layout off the main thread and returns the saved path, or null
     * on any failure.
     */
    private class SavePictureTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... strings) {
            mFilePath = null;
            try {
                // Renders the attached container, so showLoadingImage must have added and laid out
                // the share layout first.
                Bitmap bm = FileUtils.createBitmapFromView(llShareJigsaw);
                // The name is "Jigsaw_" plus a 14-digit local yyyyMMddHHmmss timestamp, saved as
                // .jpg in Pictures/Jigsaw.
                String fileName = "Jigsaw_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
                String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Jigsaw";
                mFilePath = FileUtils.saveImage(dir, fileName, bm, getActivity());
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            }
            return mFilePath;
        }

        @Override
        protected void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            // The share layout is removed whether or not the save worked.
            llShareJigsaw.removeAllViews();
            if (filePath == null) {
                ToastUtils.showToast("下载失败");
            } else {
                ToastUtils.showToast("下载成功");
            }
            //刷新相册
            android.os.Message msg = handler.obtainMessage();
            // Code 200 hands the path, or null, to the field handler, which closes the loading
            // dialog and indexes the file.
            msg.what = 200;
            msg.obj = filePath;
            handler.sendMessage(msg);
        }
    }

    @Subscriber(tag = "picture_browse_click_comment")
    public void clickComment(String data) {
        if (getUserVisibleHint() && ((PictureJigsawActivity) getActivity()).isFront) {
            if (mFileDetailBean == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("detailType", detailType);
            bundle.putString("nick", nick);
            bundle.putString("title", title);
            bundle.putString("content", content);
            bundle.putSerializable("fileDetailBean", mFileDetailBean);
            JumperUtils.JumpTo(getActivity(), PictureCommentActivity.class, bundle);
        }
    }

    @Subscriber(tag = "picture_browse_click_like")
    public void clickLike(String data) {
        if (getUserVisibleHint() && ((PictureJigsawActivity) getActivity()).isFront) {
            if (!BaseApplication.getInstance().checkLoginState()) {
                return;
            }
            if (mFileDetailBean == null) {
                return;
            }
            addOrRemoveLike();
        }
    }

    @Subscriber(tag = "picture_browse_click_download")
    public void clickDownload(String data) {
        if (getUserVisibleHint() && ((PictureJigsawActivity) getActivity()).isFront) {
            if (BaseApplication.getInstance().getPermission("download")) {
                showDownLoadDialog(media.getPath());
            } else {
                if (mUserDialog == null) {
                    mUserDialog = new UserDialog(getActivity());
                }
                mUserDialog.showSimpleDialog("【高清原图】的下载功能，需\n要解锁老街村APP。", "暂不解锁", "立即解锁", R.color.c333333, R.color.cff4800, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUserDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUserDialog.dismiss();
                        mUserDialog.showUnlockDialog();
                    }
                });
            }
        }
    }

    @Subscriber(tag = "picture_browse_click_location")
    public void clickLocation(String data) {
        if (getUserVisibleHint() && ((PictureJigsawActivity) getActivity()).isFront) {
            Bundle bundle = new Bundle();
            bundle.putString("addressId", addressId);
            JumperUtils.JumpTo(getActivity(), AddressDetailActivity.class, bundle);
        }
    }

    @Subscriber(tag = "picture_browse_click_detail")
    public void clickDetail(String data) {
        if (getUserVisibleHint() && ((PictureJigsawActivity) getActivity()).isFront) {
            if (detailType == 1) {
                //行程
                Bundle bundle = new Bundle();
                bundle.putString("travelId", travelId);
                JumperUtils.JumpTo(getActivity(), TourDetailActivity.class, bundle);
            } else {
                //路书
                Bundle bundle = new Bundle();
                bundle.putString("travelId", travelId);
                JumperUtils.JumpTo(getActivity(), RoadDetailActivity.class, bundle);
            }
        }
    }
}

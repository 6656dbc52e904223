/*
 * Shows one picture inside a PictureBrowseOtherActivity pager and drives that activity's shared
 * control bar. In initViews the URL picks the viewer: images whose size in the URL is tiny
 * relative to the screen load into a PhotoView through Glide, and others are downloaded to a file
 * and shown in a SubsamplingScaleImageView. lazyLoad fetches topic or place detail by fileId,
 * fills pictureBrowseBean, and posts it under "picture_info_update" only while this page is
 * visible and the activity is in front. The bar's clicks come back as EventBus events, and each
 * handler checks the same visibility gate, so only the page on screen acts on them. Optional voice
 * playback uses the VoicePlayer singleton, and saving writes to a public Pictures folder.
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
import com.luck.picture.lib.tools.DebugUtil;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.roadside.RoadDetailActivity;
import com.renrolix.oldstreet.activity.tour.AddressDetailActivity;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.TourBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.FileDetailBean;
import com.renrolix.oldstreet.model.PictureBrowseBean;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import uk.co.senab.photoview.PhotoView;

public class PictureOtherFragment extends TourBaseFragment implements View.OnClickListener {

    /**
     * Used only for small images: it starts hidden and becomes visible when showSamllImg returns
     * true.
     */
    @BindView(R.id.preview_image)
    PhotoView imageView;
    /**
     * Default viewer, fed from a downloaded file so large images can be shown without a full
     * in-memory bitmap.
     */
    @BindView(R.id.subscaleview)
    SubsamplingScaleImageView imageView2;
    /**
     * Voice row, made visible and clickable only when fileExt holds a non-empty audio_url.
     */
    @BindView(R.id.rl_voice)
    RelativeLayout mRlVoice;
    /**
     * Playback progress in percent, set from onProgress and reset to 0 when playback completes.
     */
    @BindView(R.id.cp_progress)
    CircleProgress mCircleProgress;
    @BindView(R.id.voice_icon)
    LottieAnimationView mIVVoiceIcon;

    /**
     * Confirmation dialog for saving. It is created lazily on the first download click and reused
     * afterwards.
     */
    private UserDialog userDialog;
    /**
     * State posted to the host's control bar. It is filled in initViews and by the detail loads,
     * changed by like toggles, and reposted by refreshLoad.
     */
    private PictureBrowseBean pictureBrowseBean;
    private String travelId;
    /**
     * Set only when a detail response has a non-empty location name, so clickLocation passes null
     * if no location was ever loaded.
     */
    private String addressId;
    /**
     * Local copy of the server's like flag. The detail loads seed it, and each successful like
     * response flips it, which chooses between +1 and -1 on the next toggle.
     */
    private boolean mIsThumb = false;
    /**
     * Stays null until a detail response passes all its null checks, and while null the comment
     * and like clicks do nothing.
     */
    private FileDetailBean mFileDetailBean;
    /**
     * A negative id means there are no details: the loads hide the bar and the like call returns
     * without a request.
     */
    private int fileId = -1;
    /**
     * Keeps the most recent save thread. A new one is created for each confirmed save of an http
     * path.
     */
    private loadDataThread loadDataThread;
    private String imgUrl;
    /**
     * Both save paths write here, naming the file with the current millisecond time plus ".png"
     * whatever the source format.
     */
    private String directory_path = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES) + "/" + "OldStreet" + "/";

    private String fileExt;
    private String voiceUrl;
    private UserDialog mUserDialog;
    private VoicePlayer player;
    /**
     * Forwarded to the bean as 1, 0 or -1. clickDetail then opens the tour page for 1 and the road
     * page for any other value.
     */
    private int detailType = -1;

    /**
     * The bundle keys written here must match the ones initViews reads back, because every field
     * it sets comes from these arguments.
     */
    public static PictureOtherFragment newInstance(int fileId, int detailType, String travelId, String imgUrl, String fileExt, int fromType) {
        PictureOtherFragment fragment = new PictureOtherFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fileId", fileId);
        bundle.putInt("detailType", detailType);
        bundle.putString("travelId", travelId);
        bundle.putString("imgUrl", imgUrl);
        bundle.putString("fileExt", fileExt);
        bundle.putInt("fromType", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Any value other than 1 takes the topic branch in lazyLoad. addOrRemoveLike reads topic data
     * only for 0 and place data otherwise.
     */
    private int fromType = 0;// 0:话题图片，1:地点图片

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_picture_image;
    }

    @Override
    protected void initViews() {
        // Starts with the large-image viewer. The small-image branch below swaps the two views.
        imageView.setVisibility(View.GONE);
        imageView2.setVisibility(View.VISIBLE);
        fileId = getArguments().getInt("fileId");
        fromType = getArguments().getInt("fromType");
        detailType = getArguments().getInt("detailType");
        travelId = getArguments().getString("travelId");
        imgUrl = getArguments().getString("imgUrl");
        fileExt = getArguments().getString("fileExt");

        pictureBrowseBean = new PictureBrowseBean();
        // A waiting dialog is shown only for http URLs. Both viewer branches dismiss it, the small
        // branch right after the Glide request is started.
        if (PictureMimeType.isHttp(imgUrl)) {
            ((PictureBrowseOtherActivity) getActivity()).showPleaseDialog();
        }

        //是否显示小图
        if (showSamllImg(imgUrl)) {
            imageView.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.GONE);
            // Caches both the source and the decoded result, and decodes at no more than 480x800.
            // This is enough for an image whose stated width is under a tenth of the screen.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(480, 800);
            Glide.with(this.getActivity())
                    .asBitmap()
                    .load(imgUrl)
                    .apply(options)
                    .into(imageView);
            ((PictureBrowseOtherActivity) getActivity()).dismissDialog();
        } else {
            if (imageView.getVisibility() == View.VISIBLE) {
                imageView.setVisibility(View.GONE);
                imageView2.setVisibility(View.VISIBLE);
            }
            // downloadOnly delivers the original as a cached file, so the subsampling view can
            // decode it by path instead of receiving a Bitmap.
            Glide.with(this.getActivity())
                    .load(imgUrl)
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            // Example: a 540 px wide image on a 1080 px screen gives 2.0, so the
                            // maximum zoom becomes 4.0 and the user can still zoom past the
                            // width-filling start. A scale of 1 or less leaves the view's own
                            // maximum.
                            float initScale = getInitImageScale(resource.getAbsolutePath());
                            if (initScale > 1) {
                                imageView2.setMaxScale(2 + initScale);
                            }
                            // Opens at the computed scale, centred on source point (0,0) with
                            // orientation 0.
                            imageView2.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(initScale, new PointF(0, 0), 0));
                            ((PictureBrowseOtherActivity) getActivity()).dismissDialog();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Log.e("111", "error");
                            ((PictureBrowseOtherActivity) getActivity()).dismissDialog();
                            ToastUtils.showToast("图片加载失败");

                        }


                    });
        }
        pictureBrowseBean.setVisible(true); // true显示控制栏 false不显示
        // Only 0 and 1 pass through unchanged. Any other argument, including -1, reaches the bean
        // as -1.
        if (detailType == 1) {
            pictureBrowseBean.setDetailType(1);
        } else if (detailType == 0) {
            pictureBrowseBean.setDetailType(0);
        } else {
            pictureBrowseBean.setDetailType(-1);
        }
        // fileExt is JSON text. A missing audio_url yields "", and malformed JSON leaves voiceUrl
        // null, which also hides the voice row below.
        if (!TextUtils.isEmpty(fileExt)) {
            try {
                JSONObject jsonObject = new JSONObject(fileExt);
                voiceUrl = jsonObject.optString("audio_url", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The bean's voice flag tells the host whether this picture has audio, in step with the
        // row's visibility.
        if (TextUtils.isEmpty(voiceUrl)) {
            mRlVoice.setVisibility(View.GONE);
            pictureBrowseBean.setVoiceImg(false);
        } else {
            mRlVoice.setVisibility(View.VISIBLE);
            mRlVoice.setOnClickListener(this);
            pictureBrowseBean.setVoiceImg(true);
        }

    }

    /**
     * Also re-run by refreshView when a "pictureChange" event names this fileId.
     */
    @Override
    protected void lazyLoad() {
        if (fromType == 1) {
            getPlaceImgDetail();
        } else {
            getDetail();
        }
    }

    /**
     * Reposts the cached bean without a network call, so the host can redraw the bar from this
     * page's last known state.
     */
    @Override
    protected void refreshLoad() {
        EventBus.getDefault().post(pictureBrowseBean, "picture_info_update");
    }

    //执行点赞操作
    private void addOrRemoveLike() {
        // A like needs a real file id. With a negative one nothing is sent and nothing is posted.
        if (fileId < 0) {
            return;
        }
        // The server toggles the like, and the new count is derived locally from mFileDetailBean,
        // not from the response. Example: count 12 with mIsThumb false gives 13 and marks the
        // picture liked. A later successful toggle takes it back to 12.
        StringHttp.getInstance().addOrRemoveLike(fileId, fromType, "Image").subscribe(new HttpSubscriber<FileDetailBean>(getActivity()) {
            @Override
            public void onNext(FileDetailBean fileDetailBean) {
                if (fileDetailBean != null) {
                    if (fileDetailBean.getAdd_common_like_response() != null) {
                        if (fileDetailBean.getAdd_common_like_response().isCommon_like_result()) {
                            int like_count;
                            if (fromType == 0)
                                like_count = mFileDetailBean.getGet_topic_file_all_response().getTopic_file().getLike_count();
                            else
                                like_count = mFileDetailBean.getGet_place_file_all_response().getPlace_file().getLike_count();
                            if (mIsThumb) { // 取消点赞
                                int responseLikeCount = like_count - 1;
                                mIsThumb = false;
                                //更新本地保存的点赞数据
                                if (fromType == 0) {
                                    mFileDetailBean.getGet_topic_file_all_response().getTopic_file().setIs_thumb_up(false);
                                    mFileDetailBean.getGet_topic_file_all_response().getTopic_file().setLike_count(responseLikeCount);
                                } else {
                                    mFileDetailBean.getGet_place_file_all_response().getPlace_file().setIs_thumb_up(false);
                                    mFileDetailBean.getGet_place_file_all_response().getPlace_file().setLike_count(responseLikeCount);

                                }
                                pictureBrowseBean.setThumb(false);
                                pictureBrowseBean.setLikeCount(responseLikeCount);
                            } else { // 点赞
                                int responseLikeCount = like_count + 1;
                                mIsThumb = true;
                                if (fromType == 0) {
                                    mFileDetailBean.getGet_topic_file_all_response().getTopic_file().setIs_thumb_up(true);
                                    mFileDetailBean.getGet_topic_file_all_response().getTopic_file().setLike_count(responseLikeCount);
                                } else {
                                    mFileDetailBean.getGet_place_file_all_response().getPlace_file().setIs_thumb_up(true);
                                    mFileDetailBean.getGet_place_file_all_response().getPlace_file().setLike_count(responseLikeCount);

                                }
                                pictureBrowseBean.setThumb(true);
                                pictureBrowseBean.setLikeCount(responseLikeCount);

                            }
                        }
                    }
                }
                // Reposts even when the response reports no change, so the bar redraws from the
                // unchanged bean. Only the visible page in a front activity posts.
                if (getUserVisibleHint() && ((PictureBrowseOtherActivity) getActivity()).isFront) {
                    EventBus.getDefault().post(pictureBrowseBean, "picture_info_update");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    //通过网络获取当前图片的多文件详情
    private void getDetail() {
        if (fileId < 0) { // 没有文件id,不展示控制栏
            pictureBrowseBean.setVisible(false);
            return;
        }
        // The topic detail load. The bar stays visible only if the whole chain down to
        // chat_topic_file is present.
        StringHttp.getInstance().getFileMore(fileId).subscribe(new HttpSubscriber<FileDetailBean>() {
            @Override
            public void onNext(FileDetailBean fileDetailBean) {
                if (fileDetailBean != null && fileDetailBean.getGet_topic_file_all_response() != null && fileDetailBean.getGet_topic_file_all_response().getTopic_file() != null && fileDetailBean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file() != null) {

                    mFileDetailBean = fileDetailBean;
                    String out_address_name = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getOut_address_name();
                    pictureBrowseBean.setTag(fileDetailBean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getTag());
                    if (TextUtils.isEmpty(out_address_name)) { // 不显示位置按钮
                        pictureBrowseBean.setLocation("");
                    } else { // 有位置信息,显示位置按钮
                        // The address id is stored as a string for AddressDetailActivity and set
                        // only alongside a non-empty location name.
                        addressId = "" + fileDetailBean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getOut_address_id();
                        pictureBrowseBean.setLocation(out_address_name);
                    }
                    int like_count = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getLike_count();
                    int replyt_count = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getReplyt_count();
                    boolean is_thumb_up = fileDetailBean.getGet_topic_file_all_response().getTopic_file().isIs_thumb_up();
                    pictureBrowseBean.setLikeCount(like_count);
                    pictureBrowseBean.setCommentCount(replyt_count);
                    // Seeds the toggle state used by addOrRemoveLike.
                    mIsThumb = is_thumb_up;
                    if (is_thumb_up) { // 已点赞
                        pictureBrowseBean.setThumb(true);
                    } else { // 未点赞
                        pictureBrowseBean.setThumb(false);
                    }
                } else {
                    //没有详情数据,不展示控制栏
                    pictureBrowseBean.setVisible(false);
                }
                // Posted in both outcomes, so the bar either shows the new counts or hides when
                // details are missing.
                if (getUserVisibleHint() && ((PictureBrowseOtherActivity) getActivity()).isFront) {
                    EventBus.getDefault().post(pictureBrowseBean, "picture_info_update");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request hides the bar and still posts, so the host does not keep the
                // previous page's data.
                pictureBrowseBean.setVisible(false);
                if (getUserVisibleHint() && ((PictureBrowseOtherActivity) getActivity()).isFront) {
                    EventBus.getDefault().post(pictureBrowseBean, "picture_info_update");
                }
            }
        });
    }

    //通过网络获取当前地点图片的多文件详情
    private void getPlaceImgDetail() {
        if (fileId < 0) { // 没有文件id,不展示控制栏
            pictureBrowseBean.setVisible(false);
            return;
        }
        // The place detail load. It needs both place_file and place_detail, and reads the name,
        // tags and id from place_detail.
        StringHttp.getInstance().getFilePlaceMore(fileId).subscribe(new HttpSubscriber<FileDetailBean>() {
            @Override
            public void onNext(FileDetailBean fileDetailBean) {
                if (fileDetailBean != null && fileDetailBean.getGet_place_file_all_response() != null && fileDetailBean.getGet_place_file_all_response().getPlace_file() != null && fileDetailBean.getGet_place_file_all_response().getPlace_file().getPlace_file() != null && fileDetailBean.getGet_place_file_all_response().getPlace_file().getPlace_detail() != null) {
                    mFileDetailBean = fileDetailBean;
                    String out_address_name = fileDetailBean.getGet_place_file_all_response().getPlace_file().getPlace_detail().getName();
                    pictureBrowseBean.setTag(fileDetailBean.getGet_place_file_all_response().getPlace_file().getPlace_detail().getTags());
                    if (TextUtils.isEmpty(out_address_name)) { // 不显示位置按钮
                        pictureBrowseBean.setLocation("");
                    } else { // 有位置信息,显示位置按钮
                        addressId = "" + fileDetailBean.getGet_place_file_all_response().getPlace_file().getPlace_detail().getId();
                        pictureBrowseBean.setLocation(out_address_name);
                    }
                    int like_count = fileDetailBean.getGet_place_file_all_response().getPlace_file().getLike_count();
                    int replyt_count = fileDetailBean.getGet_place_file_all_response().getPlace_file().getReplyt_count();
                    boolean is_thumb_up = fileDetailBean.getGet_place_file_all_response().getPlace_file().isIs_thumb_up();
                    pictureBrowseBean.setLikeCount(like_count);
                    pictureBrowseBean.setCommentCount(replyt_count);
                    mIsThumb = is_thumb_up;
                    if (is_thumb_up) { // 已点赞
                        pictureBrowseBean.setThumb(true);
                    } else { // 未点赞
                        pictureBrowseBean.setThumb(false);
                    }
                } else {
                    //没有详情数据,不展示控制栏
                    pictureBrowseBean.setVisible(false);
                }
                // Posting uses the same visibility gate as the topic load.
                if (getUserVisibleHint() && ((PictureBrowseOtherActivity) getActivity()).isFront) {
                    EventBus.getDefault().post(pictureBrowseBean, "picture_info_update");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // As for topics, an error hides the bar and reposts.
                pictureBrowseBean.setVisible(false);
                if (getUserVisibleHint() && ((PictureBrowseOtherActivity) getActivity()).isFront) {
                    EventBus.getDefault().post(pictureBrowseBean, "picture_info_update");
                }
            }
        });
    }

    /**
     * Acts as a toggle on the shared player: a paused player resumes and a playing one pauses.
     * Only an idle player starts audioUrl, and an empty URL then does nothing.
     */
    private void playVoice(String audioUrl) {
        player = VoicePlayer.getInstance();
        if (player.isPause()) {
            player.resume();
        } else if (player.isPlaying()) {
            player.pause();
        } else {
            if (TextUtils.isEmpty(audioUrl)) {
                return;
            }
            player.play(audioUrl, new VoicePlayer.PlayCallback() {
                @Override
                public void onStarted() {
                    mIVVoiceIcon.playAnimation();
                }

                @Override
                public void onPrepared() {

                }

                @Override
                public void onComplete() {
                    // Once the icon field is null, completion resets neither the animation nor the
                    // progress.
                    if (mIVVoiceIcon == null) return;
                    mIVVoiceIcon.pauseAnimation();
                    // The reset is posted to the progress view's message queue, and the null check
                    // inside covers the view going away meanwhile.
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
                    if (mIVVoiceIcon != null && mIVVoiceIcon.isAnimating()) {
                        mIVVoiceIcon.cancelAnimation();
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
                    // Progress may arrive off the UI thread, so it is applied through
                    // runOnUiThread. It is dropped once the fragment has no activity.
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("luobo", "currentTime:" + currentTime + "---totalTime:" + totalTime);
                            // Example: 30 of 120 gives 25. With totalTime 0 the double division
                            // gives Infinity, cast to Integer.MAX_VALUE, or NaN for 0/0, cast to
                            // 0.
                            mCircleProgress.setProgress((int) ((double) currentTime / totalTime * 100));
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // player is set only by playVoice, so a page that never played audio does not stop the
        // shared player.
        if (player != null) {
            player.stop();
            if (mIVVoiceIcon != null && mIVVoiceIcon.isAnimating()) {
                mIVVoiceIcon.cancelAnimation();
            }
        }
    }

    /**
     * Reloads details when the posted id matches this page, so other pages ignore the event.
     */
    @Subscriber(tag = "pictureChange")
    public void refreshView(int changeFileId) {
        if (changeFileId == fileId) {
            lazyLoad();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the voice row registers this listener, in initViews.
            case R.id.rl_voice:
                playVoice(voiceUrl);
            default:
                break;
        }
    }


    /**
     * Decodes the whole file only to read its size. Each branch gives screenWidth/imageWidth.
     * Example: a 2160 px wide image on a 1080 px screen gives 0.5. The value stays 1 when the
     * width equals the screen's with the height not above it, or the width is smaller with the
     * height exactly equal.
     */
    public float getInitImageScale(String imgPath) {
        float initScale = 1;
        //得到图片的宽，高
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        WindowManager wm = this.getActivity().getWindowManager();
        int widths = wm.getDefaultDisplay().getWidth();
        int heights = wm.getDefaultDisplay().getHeight();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > widths && height > heights) { //横屏 /竖屏  缩小
            //初试缩放为 宽铺满
            initScale = (widths * 1.0f / width);

        } else if (width < widths && height < heights) { // 横屏/竖屏  放大
            //初试缩放为 宽铺满
            initScale = (widths * 1.0f / width);

        } else if (width <= widths && height > heights) {
            //初试缩放为 宽铺满
            initScale = (widths * 1.0f / width);

        } else if (width > widths && height <= heights) {
            //初试缩放为 宽铺满
            initScale = (widths * 1.0f / width);
        }
        return initScale;
    }

    //屏幕宽度超过图片宽度10倍的时候，显示小图
    private boolean showSamllImg(String imgPath) {
        // Empty paths and paths ending in "}" skip the size check, and the page uses the large
        // viewer.
        if (!TextUtils.isEmpty(imgPath) && !imgPath.endsWith("}")) {
            int lastIndexName = imgPath.lastIndexOf(".");
            // The size is read from the URL itself. The text between the last "-" and the last "."
            // must be "<width>x<height>", otherwise false is returned. URLs ending in "}" skip
            // this parse and always return false.
            int widths;
            try {
                // Example: ".../pic-96x64.jpg" gives "96x64" and width 96. On a 1080 px screen
                // that is 11.25, which is above 10, so the small viewer is chosen. A path with no
                // "." throws a StringIndexOutOfBoundsException, which this catch treats as false.
                String substring = imgPath.substring(imgPath.lastIndexOf("-") + 1, lastIndexName);
                String[] split = substring.split("x");
                widths = Integer.parseInt(split[0]);
                int heights = Integer.parseInt(split[1]);
            } catch (NumberFormatException e) {
                return false;
            } catch (IndexOutOfBoundsException e) {
                return false;
            }

            WindowManager wm = this.getActivity().getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            // A stated width of 0 gives Infinity, which also selects the small viewer.
            float  initScale = width * 1.0f / widths;
            return initScale > 10;
        }
        return false;
    }

    /**
     * On confirm, the waiting dialog is shown first. http paths are then fetched on a background
     * thread, and local paths are copied at once on the calling thread.
     */
    private void showDownLoadDialog(final String path) {
        if (userDialog == null) {
            userDialog = new UserDialog(getActivity());
        }

        userDialog.showSimpleDialog(getString(R.string.picture_prompt_content), "取消", "确定", R.color.c333333, R.color.cff4800, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userDialog != null) {
                    userDialog.dismiss();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PictureBrowseOtherActivity) getActivity()).showPleaseDialog();
                if (PictureMimeType.isHttp(path)) {
                    // The thread reports back through handler, which closes the waiting dialog and
                    // toasts the result.
                    loadDataThread = new loadDataThread(path);
                    loadDataThread.start();
                } else {
                    try {
                        String fileName = System.currentTimeMillis() + ".png";
                        String newPath = PictureFileUtils.createDir(getActivity(), fileName, directory_path);
                        PictureFileUtils.copyFile(path, newPath);
                        ToastUtils.showToast(getString(R.string.picture_save_success) + "\n" + newPath);
                        ((PictureBrowseOtherActivity) getActivity()).dismissDialog();
                        // The media scanner broadcast lets gallery apps list the new file.
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(newPath))));
                    } catch (IOException e) {
                        ToastUtils.showToast(getString(R.string.picture_save_error) + "\n" + e.getMessage());
                        ((PictureBrowseOtherActivity) getActivity()).dismissDialog();
                        e.printStackTrace();
                    }
                }


                // Closes the confirmation dialog on both branches, after the save has started or
                // finished.
                if (userDialog != null) {
                    userDialog.dismiss();
                }
            }
        });

    }

    /**
     * Without an explicit Looper this Handler uses the thread that builds the fragment. Message
     * what 200 carries the saved path in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String newPath = (String) msg.obj;
                ToastUtils.showToast(getString(R.string.picture_save_success) + "\n" + newPath);
                ((PictureBrowseOtherActivity) getActivity()).dismissDialog();
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(newPath))));
            }
        }
    };

    /**
     * 开启子线程
     */
    public class loadDataThread extends Thread {
        private String path = "";

        public loadDataThread(String url) {
            this.path = url;
        }

        @Override
        public void run() {
            // Catches everything so an unexpected exception ends the thread without reaching the
            // default handler.
            try {
                showLoadingImage(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存图片
     *
     * @param imgPath
     */
    public void showLoadingImage(String imgPath) {
        // Streams the URL into a new file in 8 KB chunks. The logged speed is bytes per
        // millisecond, roughly kB/s. Example: 819200 bytes after 400 ms logs 2048.
        InputStream ios = null;
        OutputStream ops = null;
        try {
            URL url = new URL(imgPath);
            String fileName = System.currentTimeMillis() + ".png";
            String newPath = PictureFileUtils.createDir(getActivity(), fileName, directory_path);
            byte[] bs = new byte[1024 * 8];
            //读取到的数据长度
            int len;
            //开始时间
            long beginTime = System.currentTimeMillis();
            //创建数据流
            ios = new BufferedInputStream(url.openStream());
            ops = new BufferedOutputStream(new FileOutputStream(newPath));
            int index = 0;
            // read returns -1 at end of stream. A 0-byte read still continues the loop.
            while ((len = ios.read(bs)) > -1) {
                ops.write(bs, 0, len);
                index += len;
                //毫秒
                long time = System.currentTimeMillis() - beginTime;
                DebugUtil.i("Download: " + index + " byte(s)    avg speed: " + ((float) index) / time + "  (kb/s)");
            }
            // The file is flushed and closed before the success message, so it is complete when
            // the scanner broadcast runs.
            ops.flush();
            ops.close();
            Message msg = handler.obtainMessage();
            msg.what = 200;
            msg.obj = newPath;
            handler.sendMessage(msg);
        } catch (final IOException e) {
            // Errors are posted to the handler's thread, because toasts and the dialog must be
            // touched there.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getString(R.string.picture_save_error) + "\n" + e.getMessage());
                    ((PictureBrowseOtherActivity) getActivity()).dismissDialog();
                }
            });
            e.printStackTrace();
        } finally {
            // Runs on success too, after close, and on failure, where the streams may be partly
            // open or null.
            FileUtils.closeQuietly(ops);
            FileUtils.closeQuietly(ios);
        }
    }

    /**
     * Opens comments only from the visible page and only after details have loaded, handing over
     * the loaded bean and the origin fields.
     */
    @Subscriber(tag = "picture_browse_click_comment")
    public void clickComment(String text) {
        if (getUserVisibleHint() && ((PictureBrowseOtherActivity) getActivity()).isFront) {
            if (mFileDetailBean == null) {
                return;
            }
            Bundle b = new Bundle();
            b.putInt("detailType", detailType);
            b.putString("travelId", travelId);
            b.putSerializable("fileDetailBean", mFileDetailBean);
            b.putInt("fromType", fromType);
            JumperUtils.JumpTo(getActivity(), PictureCommentOtherActivity.class, b);
        }
    }

    @Subscriber(tag = "picture_browse_click_like")
    public void clickLike(String text) {
        if (getUserVisibleHint() && ((PictureBrowseOtherActivity) getActivity()).isFront) {
            //点赞需要登录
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
    public void clickDownload(String text) {
        if (getUserVisibleHint() && ((PictureBrowseOtherActivity) getActivity()).isFront) {
            // Without the "download" permission, an unlock prompt is shown instead of the save
            // dialog.
            if (BaseApplication.getInstance().getPermission("download")) {
                showDownLoadDialog(imgUrl);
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
                        // The same dialog instance is dismissed and then reused to show the unlock
                        // flow.
                        mUserDialog.showUnlockDialog();
                    }
                });
            }
        }
    }

    @Subscriber(tag = "picture_browse_click_location")
    public void clickLocation(String text) {
        if (getUserVisibleHint() && ((PictureBrowseOtherActivity) getActivity()).isFront) {
            Bundle b = new Bundle();
            // addressId can be null here if the loaded details had no location.
            b.putString("addressId", addressId);
            JumperUtils.JumpTo(getActivity(), AddressDetailActivity.class, b);
        }

    }

    @Subscriber(tag = "picture_browse_click_detail")
    public void clickDetail(String text) {
        if (getUserVisibleHint() && ((PictureBrowseOtherActivity) getActivity()).isFront) {
            if (detailType == 1) { // 跳到旅行详情
                Bundle b = new Bundle();
                b.putString("travelId", travelId);
                JumperUtils.JumpTo(getActivity(), TourDetailActivity.class, b);
            } else { // 跳到路边详情
                Bundle b = new Bundle();
                b.putString("travelId", travelId);
                JumperUtils.JumpTo(getActivity(), RoadDetailActivity.class, b);
            }
        }
    }
}

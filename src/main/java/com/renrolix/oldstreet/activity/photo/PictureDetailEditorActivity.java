/*
 * Shows one picture, voice-tagged picture or video passed in through the intent as a FileBean, and
 * lets the user change its shooting date, time and place, delete it, play its audio or video, or
 * open the picture full screen. initData fills the views from the bean and copies its place id
 * into placeId. The date, time and place pickers write their results back into that same bean and
 * into placeId. Confirm sends those fields to the server through updateInfo. A successful update
 * and a delete both post the bean under the "single_picture_finish" tag before the screen closes.
 */
package com.renrolix.oldstreet.activity.photo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureExternalPreviewActivity2;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.map.ChoosePlaceActivity;
import com.renrolix.oldstreet.activity.video.SosoVideoActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.map.LocationTypeUtils;
import com.renrolix.oldstreet.model.PlaceBean;
import com.renrolix.oldstreet.model.UpdateInfo;
import com.renrolix.oldstreet.model.bean.FileBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.VoicePlayer;
import com.renrolix.oldstreet.widget.customview.CircleProgress;
import com.renrolix.oldstreet.widget.dialog.BirthdayAlertDialog;
import com.renrolix.oldstreet.widget.dialog.TimeAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PictureDetailEditorActivity extends SayActivity implements View.OnClickListener {
    /**
     * The bean every handler reads and the pickers edit in place, so the confirm request and the
     * posted event carry the user's changes; it is null when the intent lacks the extra, and only
     * the preview click, playVideo and the date and time callbacks check for that.
     */
    private FileBean fileBean;
    private String TAG = "====";
    /**
     * Starts as the incoming bean's place_id and follows the place chosen or cleared here (-1 when
     * cleared), so confirm sends the place the photo has, untouched, chosen or cleared.
     */
    private Integer placeId = null;
    /**
     * Stays null until the voice row is first clicked, which is why onStop and onDestroy check it
     * before stopping.
     */
    private VoicePlayer player;
    Glide glide;
    @BindView(R.id.photo_tv_title)
    TextView photoTvTitle;
    @BindView(R.id.photo_tv_confirm)
    TextView photoTvConfirm;
    @BindView(R.id.photo_simple)
    SimpleDraweeView photoSimple;
    @BindView(R.id.photo_iv_video)
    ImageView photoIvVideo;
    @BindView(R.id.photo_tv_time)
    TextView photoTvTime;
    @BindView(R.id.photo_tv_hour_time)
    TextView photoTvHourTime;
    @BindView(R.id.photo_tv_location)
    TextView photoTvLocation;
    @BindView(R.id.photo_tv_delete)
    TextView photoTvDelete;
    @BindView(R.id.photo_iv_location)
    ImageView photoIvLocation;
    @BindView(R.id.photo_rl_voice)
    RelativeLayout photoRlVoice;
    @BindView(R.id.photo_voice_icon)
    LottieAnimationView photoVoiceIcon;
    @BindView(R.id.photo_progress)
    CircleProgress photoProgress;
    /**
     * Read once in initData and sent with every update request.
     */
    private String token;
    private Gson gson;

    @Override
    protected void initUI() {
        // Registers this activity for all nine clickable views; onClick then picks the action by
        // view id.
        setContentView(R.layout.activity_picture_detail_editor);
        photoTvTime.setOnClickListener(this);
        photoTvHourTime.setOnClickListener(this);
        photoTvLocation.setOnClickListener(this);
        photoTvDelete.setOnClickListener(this);
        photoTvConfirm.setOnClickListener(this);
        photoTvTitle.setOnClickListener(this);
        photoRlVoice.setOnClickListener(this);
        photoIvVideo.setOnClickListener(this);
        photoSimple.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        gson = new Gson();
        token = BaseApplication.getACache().getAsString("user_token");
        // The key must match the one the sending screen uses, spelled exactly as here.
        fileBean = (FileBean) getIntent().getSerializableExtra("push_phpto_single");
        if (fileBean != null) {
            // Seeds placeId so that confirm resends the existing place when the user never opens
            // the place picker.
            placeId = fileBean.place_id;
            FrescoUtils.loadEditorImage(PictureDetailEditorActivity.this, fileBean.url, photoSimple, 19, 19);
            if (!TextUtils.isEmpty(fileBean.yearTime)) {
                photoTvTime.setText(fileBean.yearTime);
                photoTvTime.setTextColor(getResources().getColor(R.color.c333333));
            }
            if (!TextUtils.isEmpty(fileBean.hourTime)) {
                photoTvHourTime.setTextColor(getResources().getColor(R.color.c333333));
                // A stored time with seconds is shown as hours and minutes only, for example
                // "14:05:30" becomes "14:05"; the bean keeps the full string, so confirm still
                // sends the seconds.
                String[] split = fileBean.hourTime.split(":");
                if (split.length == 3) {
                    photoTvHourTime.setText(split[0] + ":" + split[1]);
                } else {
                    photoTvHourTime.setText(fileBean.hourTime);
                }
            }
            if (!TextUtils.isEmpty(fileBean.location)) {
                photoTvLocation.setTextColor(getResources().getColor(R.color.c333333));
                photoTvLocation.setText(fileBean.location);
                photoIvLocation.setImageResource(LocationTypeUtils.getLocationBlackLogoId(fileBean.location_type));
            }
            // Type 0 is a plain picture, 1 shows the voice row and 2 shows the play icon and the
            // video title; any other type changes no visibility.
            photoTvTitle.setText("图片详情");
            if (fileBean.type == 0) {
                photoRlVoice.setVisibility(View.GONE);
                photoIvVideo.setVisibility(View.GONE);
            } else if (fileBean.type == 1) {
                photoRlVoice.setVisibility(View.VISIBLE);
                photoIvVideo.setVisibility(View.GONE);
            } else if (fileBean.type == 2) {
                photoTvTitle.setText("视频详情");
                photoRlVoice.setVisibility(View.GONE);
                photoIvVideo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_tv_time:
                chooseBirthday();
                break;
            case R.id.photo_tv_hour_time:
                chooseTimer();
                break;
            case R.id.photo_tv_location:
                choosePhotoLocaiton();
                break;
            case R.id.photo_tv_delete:
                deletePhoto();
                break;
            case R.id.photo_tv_confirm:
                confirm();
                break;
            case R.id.photo_tv_title:
                finish();
                break;
            case R.id.photo_rl_voice:
                playVoice();
                break;
            case R.id.photo_iv_video:
                playVideo();
                break;
            case R.id.photo_simple:
                // Only plain pictures open the full-screen preview; a video opens through its play
                // icon instead.
                if (fileBean != null && fileBean.type == 0) {
                    jump(fileBean);
                }
                break;
        }
    }

    private void jump(FileBean fileBean) {
        // Wraps file_url in a one-element LocalMedia list and opens the preview at index 0, the
        // only item.
        Intent intent = new Intent(this, PictureExternalPreviewActivity2.class);
        ArrayList<LocalMedia> localMedias = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(fileBean.file_url);
        localMedias.add(localMedia);
        intent.putExtra("previewSelectList", localMedias);
        intent.putExtra("position", 0);
        intent.putExtra("gone", "gone");
        intent.putExtra("fitWidth", "true");
        startActivity(intent);
    }

    /**
     * 删除照片
     */
    private void deletePhoto() {
        // This flag is the only thing that tells this post apart from the one sent after a
        // successful update, since both use the same tag.
        fileBean.isdelte = true;
        EventBus.getDefault().post(fileBean, "single_picture_finish");
        finish();
    }

    /**
     * 播放语音 暂停
     */
    private void playVoice() {
        // Each click toggles playback: if the player is not playing it starts the clip at resId,
        // otherwise it pauses.
        player = VoicePlayer.getInstance();
        if (!player.isPlaying()) {
            String path = fileBean.resId;
            Log.e(TAG, "playVoice: path----" + path);
            // With no audio path the click does nothing at all, with no toast or log beyond the
            // line above.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            player.play(path, new VoicePlayer.PlayCallback() {
                @Override
                public void onStarted() {
                    Log.e(TAG, "onStarted: onStarted-====");
                    // The views are checked for null because unbind clears them, and a callback
                    // can still arrive after that.
                    if (photoVoiceIcon != null) {
                        photoVoiceIcon.playAnimation();
                    }
                }

                @Override
                public void onComplete() {
                    Log.e(TAG, "onStarted: onComplete-====");
                    if (photoVoiceIcon != null) {
                        photoVoiceIcon.pauseAnimation();
                    }
                    // Completion resets the progress ring to zero so the next play starts from an
                    // empty ring.
                    if (photoProgress != null) {
                        photoProgress.setProgress(0);
                    }
                }

                @Override
                public void onStop() {
                    if (photoVoiceIcon != null && photoVoiceIcon.isAnimating()) {
                        photoVoiceIcon.cancelAnimation();
                    }
                }

                @Override
                public void onPause() {
                    if (photoVoiceIcon != null) {
                        photoVoiceIcon.pauseAnimation();
                    }
                }

                @Override
                public void onResume() {
                    if (photoVoiceIcon != null) {
                        photoVoiceIcon.playAnimation();
                    }
                }

                @Override
                public void onError() {
                    ToastUtils.showToast("语音播放失败");
                }

                @Override
                public void onPrepared() {

                }

                @Override
                public void onProgress(final int totalTime, final int currentTime) {
                    if (isFinishing()) {
                        return;
                    }
                    // runOnUiThread ensures the ring is updated on the UI thread, whichever thread
                    // the player calls back on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("luobo", "currentTime:" + currentTime + "---totalTime:" + totalTime);
                            if (photoProgress != null) {
                                // Converts to a percentage with double division before truncating,
                                // for example 1500 of 6000 gives 0.25 times 100, so 25.
                                int progress = (int) ((currentTime / ((double) totalTime)) * 100);
                                photoProgress.setProgress(progress);
                            }
                        }
                    });
                }
            });
        } else {
            player.pause();
        }
    }

    /**
     * 观看视频
     */
    private void playVideo() {
        // Does nothing unless the bean is a video; its resId is passed on as the "vid" extra.
        if (fileBean == null || fileBean.type != 2) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("vid", fileBean.resId);
        JumperUtils.JumpTo(this, SosoVideoActivity.class, bundle);
    }

    /**
     * 确定
     */
    private void confirm() {
        // Joins the date and time with a space, so both pickers' latest values go into a single
        // photo_time field.
        String time = fileBean.yearTime + " " + fileBean.hourTime;
        // Types 0 and 1 send image metadata with url as the cover and no resource id, type 1
        // adding audio_url only when resId is non-empty; type 2 sends video metadata with file_url
        // and file_id; any other type sends no request.
        if (fileBean.type == 0) {
            FileBean.Image_data_meta meta = new FileBean.Image_data_meta();
            meta.photo_time = time;
            meta.place_id = placeId;
            updateInfo(fileBean.url, null, gson.toJson(meta), null, null);
        } else if (fileBean.type == 1) {
            //语音
            FileBean.Image_data_meta meta = new FileBean.Image_data_meta();
            meta.photo_time = time;
            meta.place_id = placeId;
            if (!TextUtils.isEmpty(fileBean.resId)) {
                meta.audio_url = fileBean.resId;
            }
            updateInfo(fileBean.url, null, gson.toJson(meta), null, null);
        } else if (fileBean.type == 2) {
            //Video_data_meta
            FileBean.Video_data_meta meta = new FileBean.Video_data_meta();
            meta.photo_time = time;
            meta.place_id = placeId;
            Log.e(TAG, "confirm: coverUrl===" + fileBean.url + "...videoId==" + fileBean.resId + "...place_id==" + placeId + "...photo_time==" + time + "...video_data_meta==" + gson.toJson(meta));
            updateInfo(fileBean.file_url, fileBean.file_id, null, null, gson.toJson(meta));
        }
    }

    /**
     * 修改信息
     *
     * @param cover_url
     * @param resource_id
     * @param image_info
     * @param voice_info
     * @param vedio_info
     */
    private void updateInfo(String cover_url, Long resource_id, String image_info, String voice_info, String vedio_info) {
        // Success here means a response whose number_result_response is not null; only then is the
        // bean posted and the screen closed, so on any other response or an error the screen stays
        // open with the edits kept.
        subscribe(StringHttp.getInstance().updateInfo(token, cover_url, resource_id, image_info, voice_info, vedio_info),
                new HttpSubscriber<UpdateInfo>() {
                    @Override
                    public void onNext(UpdateInfo updateInfo) {
                        if (updateInfo.number_result_response != null) {
                            Log.e(TAG, "confirm: ====000000");
                            EventBus.getDefault().post(fileBean, "single_picture_finish");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "confirm: ====111111");
                    }
                });
    }

    /**
     * The chosen place does not come back as an activity result; it arrives through eventBus under
     * the "ChoosePlace" tag.
     */
    private void choosePhotoLocaiton() {
        JumperUtils.JumpTo(this, ChoosePlaceActivity.class);
    }

    /**
     * A non-empty place name copies the name, type tag, id, coordinates (as strings), city,
     * province and area into the bean and placeId, while an empty name resets the row to its
     * prompt and clears all of those fields.
     */
    @Subscriber(tag = "ChoosePlace")
    public void eventBus(PlaceBean placeBean) {
        Log.e(TAG, "eventBus: ====" + placeBean.toString());
        if (placeBean.getName().length() > 0) {
            photoTvLocation.setText(placeBean.getName());
            photoTvLocation.setTextColor(getResources().getColor(R.color.c333333));
            fileBean.location = placeBean.getName();
            photoIvLocation.setImageResource(LocationTypeUtils.getLocationBlackLogoId(placeBean.getTag()));
            fileBean.location_type = placeBean.getTag();
            placeId = placeBean.getId();
            fileBean.place_id = placeBean.getId();
            fileBean.latitude = placeBean.getLatitude() + "";
            fileBean.longitude = placeBean.getLongitude() + "";
            fileBean.city = placeBean.getCity();
            fileBean.province = placeBean.getProvince();
            fileBean.area = placeBean.getArea();
        } else {
            photoTvLocation.setTextColor(getResources().getColor(R.color.c878787));
            photoTvLocation.setText("添加一个拍摄地点");
            photoIvLocation.setImageResource(R.drawable.ic_location_b8);
            // The bean and placeId both get -1, so confirm sends the place as cleared.
            placeId = -1;
            fileBean.place_id = -1;
            fileBean.location = null;
            fileBean.latitude = null;
            fileBean.longitude = null;
            fileBean.city = null;
            fileBean.province = null;
            fileBean.area = null;
            fileBean.location_type = null;
        }
    }

    /**
     * 选择日期
     */
    private void chooseBirthday() {
        // The dialog gets the current time, a copy moved to a fixed early date, and a third
        // current-time calendar, in that order.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        Calendar calendar1 = Calendar.getInstance(Locale.getDefault());
        calendar1.set(1904, 0, 1);
        Calendar calendar2 = Calendar.getInstance(Locale.getDefault());
        new BirthdayAlertDialog(this, calendar,calendar1, calendar2, new BirthdayAlertDialog.Callbackbirthday() {
            @Override
            public void done(Calendar calendar) {
                // Formats the chosen day as yyyy-MM-dd and then swaps the dashes for dots, so
                // yearTime is stored dot-separated.
                String format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(
                        calendar.getTimeInMillis()));
                String replace = format.replace("-", ".");
                photoTvTime.setText(replace);
                photoTvTime.setTextColor(getResources().getColor(R.color.c333333));
                if (fileBean != null) {
                    fileBean.yearTime = replace;
                }
            }

            @Override
            public void dismiss() {

            }
        }, "修改拍摄日期").show();
    }

    /**
     * 选择时间
     */
    private void chooseTimer() {
        new TimeAlertDialog(this, new TimeAlertDialog.Callbackbirthday() {
            @Override
            public void done(String buffer) {
                // The dialog's string is stored and shown exactly as returned, without the seconds
                // trimming that initData applies.
                photoTvHourTime.setText(buffer);
                photoTvHourTime.setTextColor(getResources().getColor(R.color.c333333));
                Log.e(TAG, "done: ====" + buffer);
                if (fileBean != null) {
                    fileBean.hourTime = buffer;
                }

            }

            @Override
            public void dismiss() {

            }
        }).show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
        }
    }
}

/*
 * Full-screen video page that reads its source from the launching intent and gives the SosoVideo
 * player a listener that decides its controls. It then fetches play info for the vid and starts
 * the first play URL. A failed or empty response puts the player into its error state, where the
 * retry views call refresh and repeat the same fetch. Pausing the page releases every JZ player,
 * and a videofinish event closes the page.
 */
package com.renrolix.oldstreet.activity.video;

import android.content.pm.ActivityInfo;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.SayModuleBean;
import com.renrolix.oldstreet.model.bean.SayVideoBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ImageViewUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

import org.simple.eventbus.Subscriber;

public class SosoVideoActivity extends SayActivity {


    @BindView(R.id.soso_video)
    SosoVideo sosoVideo;
    String type = "";
    String id;

    String title;
    long advance;
    String imgUrl;
    String url;

    @Override
    protected void initUI() {
        setContentView(R.layout.layout_soso_video);
        isRotating = false;
        // These fields are static on JZVideoPlayer, so sensor orientation applies to every player
        // in the app, not only this one.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    }

    @Override
    protected void initData() {

        if (getIntent() != null && getIntent().getExtras() != null) {
            // A vid counts only when it is non-blank; otherwise the url, title and advance extras
            // are read instead. Example: a vid of "  " trims to length 0, so type becomes url.
            if(getIntent().getExtras().getString("vid") != null && getIntent().getExtras().getString("vid").trim().length()>=1){
                type = "vid";
                id = getIntent().getExtras().getString("vid");
                imgUrl = getIntent().getExtras().getString("imgUrl","");

            }else{
                type = "url";
                url = getIntent().getExtras().getString("url");
                title = getIntent().getExtras().getString("title");
                advance = getIntent().getExtras().getLong("advance");
            }
        }


        sosoVideo.SetListener(new SosoVideo.VideoListener() {

            @Override
            public void tihsFinish() {
                finish();
            }

            @Override
            public int initZoom() {
                // vid maps to 1, which hides both fullscreen buttons in SosoVideo.setUp; url maps
                // to 3, which shows only fullscreenButton2; an empty type also falls to 1.
                switch (type) {
                    case "vid":
                        return 1;
                    case "url":
                        return 3;
                    default:
                        return 1;
                }
            }

            @Override
            public void refresh() {
                getVideo(id);
            }

            @Override
            public boolean isGoneBack() {
                return false;
            }
        });

        // The listener is set before this fetch because setUp, reached from onNext, reads initZoom
        // and isGoneBack.
        getVideo(id);
    }

    private void getVideo(String id) {
        subscribe(StringHttp.getInstance().getVideo(id), new HttpSubscriber<SayModuleBean>() {


            @Override
            public void onNext(SayModuleBean sayModuleBean) {
                // Each level of the response is null-checked, and the play list must be non-empty
                // before its first entry is used; any gap goes to the error branch.
                if (sayModuleBean != null && sayModuleBean.get_video_info_response != null && sayModuleBean.get_video_info_response.getVideo_info() != null && sayModuleBean.get_video_info_response.getVideo_info().getPlay_infos() != null && sayModuleBean.get_video_info_response.getVideo_info().getPlay_infos().getPlay_info().size() > 0) {
                    // SAVE_PROGRESS is a static flag on JZVideoPlayer, so clearing it here affects
                    // every player.
                    JZVideoPlayer.SAVE_PROGRESS = false;
                    SayVideoBean.VideoInfoBean.PlayInfosBean.PlayInfoBean playInfoBean = sayModuleBean.get_video_info_response.getVideo_info().getPlay_infos().getPlay_info().get(0);

                    sosoVideo.setUp(playInfoBean.getPlay_url()
                            , JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, sayModuleBean.get_video_info_response.getVideo_info().getTitle());
                    // imgUrl is read only for a vid source, so url launches leave the thumbnail
                    // image untouched.
                    if (imgUrl != null && imgUrl.length() > 0) {
                        ImageViewUtils.displayImageView(sosoVideo.thumbImageView, imgUrl);
                    }

                    sosoVideo.startVideo();
                } else {
                    ToastUtils.showToast("视频加载失败~");
                    sosoVideo.onStateError();
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("视频加载失败");
                sosoVideo.onStateError();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all JZ players here stops any player from running once the page is paused.
        JZVideoPlayer.releaseAllVideos();
    }


    /**
     * 收到 videofinish 事件时关闭页面
     */
    @Subscriber(tag = "videofinish")
    public void videofinish(String url) {
        finish();
    }

}

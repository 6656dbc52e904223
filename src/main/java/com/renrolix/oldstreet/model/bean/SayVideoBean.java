package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The get_video_info_response of SayModuleBean: a video's title and its play addresses.
 */
public class SayVideoBean implements Serializable {

    private VideoInfoBean video_info;

    public VideoInfoBean getVideo_info() {
        return video_info;
    }

    public void setVideo_info(VideoInfoBean video_info) {
        this.video_info = video_info;
    }

    public static class VideoInfoBean implements Serializable {

        private PlayInfosBean play_infos;
        private String title;

        public PlayInfosBean getPlay_infos() {
            return play_infos;
        }

        public void setPlay_infos(PlayInfosBean play_infos) {
            this.play_infos = play_infos;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class PlayInfosBean implements Serializable {

            private List<PlayInfoBean> play_info;

            public List<PlayInfoBean> getPlay_info() {
                return play_info;
            }

            public void setPlay_info(List<PlayInfoBean> play_info) {
                this.play_info = play_info;
            }

            public static class PlayInfoBean implements Serializable {

                private String play_url;

                public String getPlay_url() {
                    return play_url;
                }

                public void setPlay_url(String play_url) {
                    this.play_url = play_url;
                }
            }
        }
    }
}

/*
 * Holds a video's title and its play_infos list, reached as
 * getVideo_info().getPlay_infos().getPlay_info(), where each entry carries one play_url.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

public class SayVideoBean implements Serializable {
    private VideoInfoBean video_info;

    public VideoInfoBean getVideo_info() {
        return video_info;
    }

    public static class VideoInfoBean implements Serializable {
        private PlayInfosBean play_infos;
        private String title;

        public PlayInfosBean getPlay_infos() {
            return play_infos;
        }

        public String getTitle() {
            return title;
        }

        public static class PlayInfosBean implements Serializable {
            /**
             * The list may hold several play_url entries, or be null or empty, so a caller picking
             * one must check its size before indexing.
             */
            private List<PlayInfoBean> play_info;

            public List<PlayInfoBean> getPlay_info() {
                return play_info;
            }

            public static class PlayInfoBean implements Serializable {
                private String play_url;

                public String getPlay_url() {
                    return play_url;
                }
            }
        }
    }
}

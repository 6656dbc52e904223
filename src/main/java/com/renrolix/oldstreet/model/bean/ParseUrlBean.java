package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

/**
 * The answer to duoshu.site.webinfo.gather.
 */
public class ParseUrlBean implements Serializable {

    private GatherWebPageInfoResponseBean gather_web_page_info_response;

    public GatherWebPageInfoResponseBean getGather_web_page_info_response() {
        return gather_web_page_info_response;
    }

    public void setGather_web_page_info_response(GatherWebPageInfoResponseBean gather_web_page_info_response) {
        this.gather_web_page_info_response = gather_web_page_info_response;
    }

    public static class GatherWebPageInfoResponseBean implements Serializable {

        private GatheredWebInfoBean gathered_web_info;

        public GatheredWebInfoBean getGathered_web_info() {
            return gathered_web_info;
        }

        public void setGathered_web_info(GatheredWebInfoBean gathered_web_info) {
            this.gathered_web_info = gathered_web_info;
        }

        public static class GatheredWebInfoBean implements Serializable {

            private String title;
            private String url;
            private String thumb;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}

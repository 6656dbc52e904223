/*
 * Holds what was gathered from a web page, its thumb, title and url strings, reached through
 * gather_web_page_info_response and gathered_web_info.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

/**
 * The answer to duoshu.site.webinfo.gather (StringHttp), as the screens read it.
 */
public class ParseUrlBean implements Serializable {
    private GatherWebPageInfoResponseBean gather_web_page_info_response;

    public GatherWebPageInfoResponseBean getGather_web_page_info_response() {
        return gather_web_page_info_response;
    }

    public static class GatherWebPageInfoResponseBean implements Serializable {
        private GatheredWebInfoBean gathered_web_info;

        public GatheredWebInfoBean getGathered_web_info() {
            return gathered_web_info;
        }

        /**
         * All three fields are read-only strings, and any one left out of the answer stays null,
         * so a caller showing a link needs its own fallback text or image.
         */
        public static class GatheredWebInfoBean implements Serializable {
            private String thumb;
            private String title;
            private String url;

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}

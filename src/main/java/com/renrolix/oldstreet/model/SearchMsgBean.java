package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.page.search.el.get.
 */
public class SearchMsgBean implements Serializable {

    private GetLaojieSearchPageResponseBean get_laojie_search_page_response;

    public GetLaojieSearchPageResponseBean getGet_laojie_search_page_response() {
        return get_laojie_search_page_response;
    }

    public void setGet_laojie_search_page_response(GetLaojieSearchPageResponseBean get_laojie_search_page_response) {
        this.get_laojie_search_page_response = get_laojie_search_page_response;
    }

    public static class GetLaojieSearchPageResponseBean implements Serializable {

        private OnlytextListBean onlytext_list;
        private HotSearchListBean hot_search_list;

        public OnlytextListBean getOnlytext_list() {
            return onlytext_list;
        }

        public void setOnlytext_list(OnlytextListBean onlytext_list) {
            this.onlytext_list = onlytext_list;
        }

        public HotSearchListBean getHot_search_list() {
            return hot_search_list;
        }

        public void setHot_search_list(HotSearchListBean hot_search_list) {
            this.hot_search_list = hot_search_list;
        }

        public static class HotSearchListBean implements Serializable {

            private List<HotSearchBean> hot_search;

            public List<HotSearchBean> getHot_search() {
                return hot_search;
            }

            public void setHot_search(List<HotSearchBean> hot_search) {
                this.hot_search = hot_search;
            }

            public static class HotSearchBean implements Serializable {

                private String title;
                private String hyper_link;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getHyper_link() {
                    return hyper_link;
                }

                public void setHyper_link(String hyper_link) {
                    this.hyper_link = hyper_link;
                }
            }
        }

        public static class OnlytextListBean implements Serializable {

            private List<OnlytextBean> onlytext;

            public List<OnlytextBean> getOnlytext() {
                return onlytext;
            }

            public void setOnlytext(List<OnlytextBean> onlytext) {
                this.onlytext = onlytext;
            }

            public static class OnlytextBean implements Serializable {

                private String title;
                private String hyper_link;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getHyper_link() {
                    return hyper_link;
                }

                public void setHyper_link(String hyper_link) {
                    this.hyper_link = hyper_link;
                }
            }
        }
    }
}

/*
 * Mirrors a nested answer with two separate lists of links, each entry a title paired with a
 * hyper_link. Screens reach them through getGet_laojie_search_page_response and then
 * getHot_search_list or getOnlytext_list, checking each level for null. The two entry classes have
 * the same fields but are distinct types, so a list of one cannot be passed where the other is
 * expected.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.page.search.el.get (StringHttp), as the screens read it.
 */
public class SearchMsgBean implements Serializable {
    private GetLaojieSearchPageResponseBean get_laojie_search_page_response;

    public GetLaojieSearchPageResponseBean getGet_laojie_search_page_response() {
        return get_laojie_search_page_response;
    }

    public static class GetLaojieSearchPageResponseBean implements Serializable {
        private HotSearchListBean hot_search_list;
        /**
         * Filled independently of hot_search_list; either can be null while the other holds
         * entries.
         */
        private OnlytextListBean onlytext_list;

        public HotSearchListBean getHot_search_list() {
            return hot_search_list;
        }

        public OnlytextListBean getOnlytext_list() {
            return onlytext_list;
        }

        public static class HotSearchListBean implements Serializable {
            private List<HotSearchBean> hot_search;

            public List<HotSearchBean> getHot_search() {
                return hot_search;
            }

            /**
             * Title and link travel together; no code here checks that the link is set when the
             * title is.
             */
            public static class HotSearchBean implements Serializable {
                private String hyper_link;
                private String title;

                public String getHyper_link() {
                    return hyper_link;
                }

                public String getTitle() {
                    return title;
                }
            }
        }

        public static class OnlytextListBean implements Serializable {
            private List<OnlytextBean> onlytext;

            public List<OnlytextBean> getOnlytext() {
                return onlytext;
            }

            /**
             * Same shape as HotSearchBean but a separate class, so code written for one entry type
             * does not accept the other.
             */
            public static class OnlytextBean implements Serializable {
                private String hyper_link;
                private String title;

                public String getHyper_link() {
                    return hyper_link;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}

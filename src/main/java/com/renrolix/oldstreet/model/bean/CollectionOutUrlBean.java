/*
 * Holds a parsed list of collected items, each a record of five strings, reached through three
 * wrappers: getGet_common_collect_list_response(), then getCommon_collects(), then
 * getCommon_collect(). There are no setters or constructors, so the values come only from whatever
 * fills the fields when the answer is turned into objects. Any field left unfilled stays null.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.common.collect.list (StringHttp), as the screens read it.
 */
public class CollectionOutUrlBean implements Serializable {
    private GetCommonCollectListResponseBean get_common_collect_list_response;

    public GetCommonCollectListResponseBean getGet_common_collect_list_response() {
        return get_common_collect_list_response;
    }

    public static class GetCommonCollectListResponseBean implements Serializable {
        private CommonCollectsBean common_collects;

        public CommonCollectsBean getCommon_collects() {
            return common_collects;
        }

        public static class CommonCollectsBean implements Serializable {
            /**
             * The getter returns this same list, not a copy, so a caller's edits show up for every
             * other holder of this bean; it is null when the answer has no such entry.
             */
            private List<CommonCollectBean> common_collect;

            public List<CommonCollectBean> getCommon_collect() {
                return common_collect;
            }

            public static class CommonCollectBean implements Serializable {
                private String create_time;
                private String id;
                private String image;
                private String title;
                private String url;

                public String getCreate_time() {
                    return create_time;
                }

                public String getId() {
                    return id;
                }

                public String getImage() {
                    return image;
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
}

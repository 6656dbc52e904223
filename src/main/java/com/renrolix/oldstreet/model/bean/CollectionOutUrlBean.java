package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.common.collect.list.
 */
public class CollectionOutUrlBean implements Serializable {

    private GetCommonCollectListResponseBean get_common_collect_list_response;

    public GetCommonCollectListResponseBean getGet_common_collect_list_response() {
        return get_common_collect_list_response;
    }

    public void setGet_common_collect_list_response(GetCommonCollectListResponseBean get_common_collect_list_response) {
        this.get_common_collect_list_response = get_common_collect_list_response;
    }

    public static class GetCommonCollectListResponseBean implements Serializable {

        private CommonCollectsBean common_collects;

        public CommonCollectsBean getCommon_collects() {
            return common_collects;
        }

        public void setCommon_collects(CommonCollectsBean common_collects) {
            this.common_collects = common_collects;
        }

        public static class CommonCollectsBean implements Serializable {

            private List<CommonCollectBean> common_collect;

            public List<CommonCollectBean> getCommon_collect() {
                return common_collect;
            }

            public void setCommon_collect(List<CommonCollectBean> common_collect) {
                this.common_collect = common_collect;
            }

            public static class CommonCollectBean implements Serializable {

                private String image;
                private String title;
                private String id;
                private String url;
                private String create_time;

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }
            }
        }
    }
}

package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to yun.im.rongcloud.group.search.list.
 */
public class MyGroupListResponseBean implements Serializable {

    private GetImGroupSearchListResponseBean get_im_group_search_list_response;

    public GetImGroupSearchListResponseBean getGet_im_group_search_list_response() {
        return get_im_group_search_list_response;
    }

    public void setGet_im_group_search_list_response(GetImGroupSearchListResponseBean get_im_group_search_list_response) {
        this.get_im_group_search_list_response = get_im_group_search_list_response;
    }

    public static class GetImGroupSearchListResponseBean implements Serializable {

        private String total_item;
        private ImGroupsBean im_groups;

        public String getTotal_item() {
            return total_item;
        }

        public void setTotal_item(String total_item) {
            this.total_item = total_item;
        }

        public ImGroupsBean getIm_groups() {
            return im_groups;
        }

        public void setIm_groups(ImGroupsBean im_groups) {
            this.im_groups = im_groups;
        }

        public static class ImGroupsBean implements Serializable {

            private List<ImGroupBean> im_group;

            public List<ImGroupBean> getIm_group() {
                return im_group;
            }

            public void setIm_group(List<ImGroupBean> im_group) {
                this.im_group = im_group;
            }

            public static class ImGroupBean implements Serializable {

                private String avatar;
                private String group_name;
                private String id;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getGroup_name() {
                    return group_name;
                }

                public void setGroup_name(String group_name) {
                    this.group_name = group_name;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }
}

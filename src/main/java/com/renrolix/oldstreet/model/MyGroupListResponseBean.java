/*
 * Holds one page of groups: the response part carries a group wrapper and a total count, and the
 * wrapper holds a list of groups, each with avatar, name and ID. Callers chain getters down to
 * getIm_group() and must allow null at each object level.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to yun.im.rongcloud.group.search.list (StringHttp), as the screens read it.
 */
public class MyGroupListResponseBean implements Serializable {
    private GetImGroupSearchListResponseBean get_im_group_search_list_response;

    public GetImGroupSearchListResponseBean getGet_im_group_search_list_response() {
        return get_im_group_search_list_response;
    }

    public static class GetImGroupSearchListResponseBean implements Serializable {
        private ImGroupsBean im_groups;
        /**
         * Kept as a String, as in ConversationGroupMemberListBean, so paging math needs a parse
         * first.
         */
        private String total_item;

        public ImGroupsBean getIm_groups() {
            return im_groups;
        }

        public String getTotal_item() {
            return total_item;
        }

        public static class ImGroupsBean implements Serializable {
            private List<ImGroupBean> im_group;

            public List<ImGroupBean> getIm_group() {
                return im_group;
            }

            public static class ImGroupBean implements Serializable {
                private String avatar;
                private String group_name;
                private String id;

                public String getAvatar() {
                    return avatar;
                }

                public String getGroup_name() {
                    return group_name;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }
}

/*
 * Holds one chat group read from a response: the outer bean carries an error part and a group
 * part, the group part wraps a single group, and that group wraps its member list. Each level is a
 * static nested class that only exposes getters, so a caller walks down
 * getGet_im_group_response(), getIm_group(), getGroup_users() and getGroup_user(), and must expect
 * null at any step, because an object field never given a value stays null. Every level implements
 * Serializable, which Java serialization needs for each non-transient field type in the tree.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.im.rongcloud.group.get (StringHttp), as the screens read it.
 */
public class ConversationGroupInfoBean implements Serializable {
    /**
     * Public and without a getter, so callers read it directly; it sits beside the group part
     * rather than inside it.
     */
    public ErrorResponseBean error_response;
    private GetImGroupResponseBean get_im_group_response;

    public GetImGroupResponseBean getGet_im_group_response() {
        return get_im_group_response;
    }

    public static class GetImGroupResponseBean implements Serializable {
        private ImGroupBean im_group;

        public ImGroupBean getIm_group() {
            return im_group;
        }

        /**
         * All IDs here are String, so comparing them with an int ID from another bean needs a
         * parse or a string conversion first.
         */
        public static class ImGroupBean implements Serializable {
            private String avatar;
            private String creator_id;
            private String group_id;
            private String group_name;
            private GroupUsersBean group_users;
            private String notice;
            private String sg_id;

            public String getAvatar() {
                return avatar;
            }

            public String getCreator_id() {
                return creator_id;
            }

            public String getGroup_id() {
                return group_id;
            }

            public String getGroup_name() {
                return group_name;
            }

            public GroupUsersBean getGroup_users() {
                return group_users;
            }

            public String getNotice() {
                return notice;
            }

            public String getSg_id() {
                return sg_id;
            }

            public static class GroupUsersBean implements Serializable {
                private List<GroupUserBean> group_user;

                public List<GroupUserBean> getGroup_user() {
                    return group_user;
                }

                public static class GroupUserBean implements Serializable {
                    private String avatar;
                    private String real_name;
                    private String user_id;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getReal_name() {
                        return real_name;
                    }

                    public String getUser_id() {
                        return user_id;
                    }
                }
            }
        }
    }
}

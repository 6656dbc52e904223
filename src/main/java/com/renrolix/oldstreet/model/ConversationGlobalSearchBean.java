/*
 * Holds the result of a global search as three groups (groups, chats with matching messages, and
 * user profiles) plus three totals. The chats reuse SearchImsBean from ConversationAllRecordBean,
 * so both searches read their hits through one type. Nothing here fills or checks any level, so
 * each getter may return null.
 */
package com.renrolix.oldstreet.model;

import com.renrolix.oldstreet.model.ConversationAllRecordBean.GetImContentSearchResponseBean.GlobalImSearchsBean.GlobalImSearchBean.SearchImsBean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.im.user.global.search.get (StringHttp), as the screens read it.
 */
public class ConversationGlobalSearchBean implements Serializable {
    private GetUserGlobalSearchResponseBean get_user_global_search_response;

    public GetUserGlobalSearchResponseBean getGet_user_global_search_response() {
        return get_user_global_search_response;
    }

    public static class GetUserGlobalSearchResponseBean implements Serializable {
        private GlobalSearchBean global_search;

        public GlobalSearchBean getGlobal_search() {
            return global_search;
        }

        public static class GlobalSearchBean implements Serializable {
            /**
             * The three totals are stored apart from the three lists; nothing here compares any
             * total with a list's size.
             */
            private int chat_total;
            private int followed_total;
            private int group_total;
            private ImGroupsBean im_groups;
            private UserChatsBean user_chats;
            private UserProfileListBean user_profile_list;

            public int getChat_total() {
                return chat_total;
            }

            public int getFollowed_total() {
                return followed_total;
            }

            public int getGroup_total() {
                return group_total;
            }

            public ImGroupsBean getIm_groups() {
                return im_groups;
            }

            public UserChatsBean getUser_chats() {
                return user_chats;
            }

            public UserProfileListBean getUser_profile_list() {
                return user_profile_list;
            }

            /**
             * Like the other two groups, the list of groups sits inside a wrapper, so getIm_groups
             * and then getIm_group can each return null.
             */
            public static class ImGroupsBean implements Serializable {
                private List<ImGroupBean> im_group;

                public List<ImGroupBean> getIm_group() {
                    return im_group;
                }

                public static class ImGroupBean implements Serializable {
                    private String avatar;
                    private String group_name;
                    private int id;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getGroup_name() {
                        return group_name;
                    }

                    public int getId() {
                        return id;
                    }
                }
            }

            /**
             * user_chat holds one entry per chat with hits, each a count plus a SearchImsBean;
             * this wrapper adds nothing to the list.
             */
            public static class UserChatsBean implements Serializable {
                private List<UserChatBean> user_chat;

                public List<UserChatBean> getUser_chat() {
                    return user_chat;
                }

                /**
                 * A chat with hits: the same shape as a GlobalImSearchBean of the message search.
                 */
                public static class UserChatBean implements Serializable {
                    /**
                     * count is a stored number, separate from the hits in search_ims; nothing here
                     * derives one from the other.
                     */
                    private int count;
                    private SearchImsBean search_ims;

                    public int getCount() {
                        return count;
                    }

                    public SearchImsBean getSearch_ims() {
                        return search_ims;
                    }

                }
            }

            /**
             * Profiles also come as a list inside a wrapper, and each keeps only avatar, realname
             * and user_id.
             */
            public static class UserProfileListBean implements Serializable {
                private List<UserProfileBean> user_profile;

                public List<UserProfileBean> getUser_profile() {
                    return user_profile;
                }

                public static class UserProfileBean implements Serializable {
                    private String avatar;
                    /**
                     * realname has no underscore, unlike real_name in the chat and reply beans, so
                     * code that copies names across those beans has to use getRealname here.
                     */
                    private String realname;
                    private int user_id;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getRealname() {
                        return realname;
                    }

                    public int getUser_id() {
                        return user_id;
                    }
                }
            }
        }
    }
}

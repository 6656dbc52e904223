package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.im.user.global.search.get.
 */
public class ConversationGlobalSearchBean implements Serializable {

    private GetUserGlobalSearchResponseBean get_user_global_search_response;

    public GetUserGlobalSearchResponseBean getGet_user_global_search_response() {
        return get_user_global_search_response;
    }

    public void setGet_user_global_search_response(GetUserGlobalSearchResponseBean get_user_global_search_response) {
        this.get_user_global_search_response = get_user_global_search_response;
    }

    public static class GetUserGlobalSearchResponseBean implements Serializable {

        private GlobalSearchBean global_search;

        public GlobalSearchBean getGlobal_search() {
            return global_search;
        }

        public void setGlobal_search(GlobalSearchBean global_search) {
            this.global_search = global_search;
        }

        public static class GlobalSearchBean implements Serializable {

            private int chat_total;
            private int followed_total;
            private int group_total;
            private UserChatsBean user_chats;
            private UserProfileListBean user_profile_list;
            private ImGroupsBean im_groups;

            public int getChat_total() {
                return chat_total;
            }

            public void setChat_total(int chat_total) {
                this.chat_total = chat_total;
            }

            public int getFollowed_total() {
                return followed_total;
            }

            public void setFollowed_total(int followed_total) {
                this.followed_total = followed_total;
            }

            public int getGroup_total() {
                return group_total;
            }

            public void setGroup_total(int group_total) {
                this.group_total = group_total;
            }

            public UserChatsBean getUser_chats() {
                return user_chats;
            }

            public void setUser_chats(UserChatsBean user_chats) {
                this.user_chats = user_chats;
            }

            public UserProfileListBean getUser_profile_list() {
                return user_profile_list;
            }

            public void setUser_profile_list(UserProfileListBean user_profile_list) {
                this.user_profile_list = user_profile_list;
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
                    private int id;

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

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }
                }
            }

            public static class UserChatsBean implements Serializable {

                private List<UserChatBean> user_chat;

                public List<UserChatBean> getUser_chat() {
                    return user_chat;
                }

                public void setUser_chat(List<UserChatBean> user_chat) {
                    this.user_chat = user_chat;
                }

                public static class UserChatBean implements Serializable {

                    private SearchImsBean search_ims;
                    private int count;

                    public SearchImsBean getSearch_ims() {
                        return search_ims;
                    }

                    public void setSearch_ims(SearchImsBean search_ims) {
                        this.search_ims = search_ims;
                    }

                    public int getCount() {
                        return count;
                    }

                    public void setCount(int count) {
                        this.count = count;
                    }

                    public static class SearchImsBean implements Serializable {

                        private List<SearchImBean> search_im;

                        public List<SearchImBean> getSearch_im() {
                            return search_im;
                        }

                        public void setSearch_im(List<SearchImBean> search_im) {
                            this.search_im = search_im;
                        }

                        public static class SearchImBean implements Serializable {

                            private boolean empty;
                            private String user_img;
                            private String real_name;
                            private int target_user_id;
                            private String channel_type;

                            public boolean isEmpty() {
                                return empty;
                            }

                            public void setEmpty(boolean empty) {
                                this.empty = empty;
                            }

                            public String getUser_img() {
                                return user_img;
                            }

                            public void setUser_img(String user_img) {
                                this.user_img = user_img;
                            }

                            public String getReal_name() {
                                return real_name;
                            }

                            public void setReal_name(String real_name) {
                                this.real_name = real_name;
                            }

                            public int getTarget_user_id() {
                                return target_user_id;
                            }

                            public void setTarget_user_id(int target_user_id) {
                                this.target_user_id = target_user_id;
                            }

                            public String getChannel_type() {
                                return channel_type;
                            }

                            public void setChannel_type(String channel_type) {
                                this.channel_type = channel_type;
                            }
                        }
                    }
                }
            }

            public static class UserProfileListBean implements Serializable {

                private List<UserProfileBean> user_profile;

                public List<UserProfileBean> getUser_profile() {
                    return user_profile;
                }

                public void setUser_profile(List<UserProfileBean> user_profile) {
                    this.user_profile = user_profile;
                }

                public static class UserProfileBean implements Serializable {

                    private String avatar;
                    private String realname;
                    private int user_id;

                    public String getAvatar() {
                        return avatar;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }

                    public String getRealname() {
                        return realname;
                    }

                    public void setRealname(String realname) {
                        this.realname = realname;
                    }

                    public int getUser_id() {
                        return user_id;
                    }

                    public void setUser_id(int user_id) {
                        this.user_id = user_id;
                    }
                }
            }
        }
    }
}

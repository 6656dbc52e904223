package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.mainpage.followers.get.
 */
public class FocusBean implements Serializable {

    private FollowersQueryResponseBean followers_query_response;

    public FollowersQueryResponseBean getFollowers_query_response() {
        return followers_query_response;
    }

    public void setFollowers_query_response(FollowersQueryResponseBean followers_query_response) {
        this.followers_query_response = followers_query_response;
    }

    public static class FollowersQueryResponseBean implements Serializable {

        private FollowOtherQueryResultsBean follow_other_query_results;
        private int total_item;

        public FollowOtherQueryResultsBean getFollow_other_query_results() {
            return follow_other_query_results;
        }

        public void setFollow_other_query_results(FollowOtherQueryResultsBean follow_other_query_results) {
            this.follow_other_query_results = follow_other_query_results;
        }

        public int getTotal_item() {
            return total_item;
        }

        public void setTotal_item(int total_item) {
            this.total_item = total_item;
        }

        public static class FollowOtherQueryResultsBean implements Serializable {

            private List<FollowOtherQueryResultBean> follow_other_query_result;

            public List<FollowOtherQueryResultBean> getFollow_other_query_result() {
                return follow_other_query_result;
            }

            public void setFollow_other_query_result(List<FollowOtherQueryResultBean> follow_other_query_result) {
                this.follow_other_query_result = follow_other_query_result;
            }

            public static class FollowOtherQueryResultBean implements Serializable {

                private UserProfileBean user_profile;
                private boolean is_followed_target;

                public UserProfileBean getUser_profile() {
                    return user_profile;
                }

                public void setUser_profile(UserProfileBean user_profile) {
                    this.user_profile = user_profile;
                }

                public boolean isIs_followed_target() {
                    return is_followed_target;
                }

                public void setIs_followed_target(boolean is_followed_target) {
                    this.is_followed_target = is_followed_target;
                }

                public static class UserProfileBean implements Serializable {

                    private String avatar;
                    private String realname;
                    private String summary;
                    private long user_id;
                    private UserTagsBean user_tags;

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

                    public String getSummary() {
                        return summary;
                    }

                    public void setSummary(String summary) {
                        this.summary = summary;
                    }

                    public long getUser_id() {
                        return user_id;
                    }

                    public void setUser_id(long user_id) {
                        this.user_id = user_id;
                    }

                    public UserTagsBean getUser_tags() {
                        return user_tags;
                    }

                    public void setUser_tags(UserTagsBean user_tags) {
                        this.user_tags = user_tags;
                    }

                    public static class UserTagsBean implements Serializable {

                        private List<UserBean.UserTagsBean.UserTagBean> user_tag;

                        public List<UserBean.UserTagsBean.UserTagBean> getUser_tag() {
                            return user_tag;
                        }

                        public void setUser_tag(List<UserBean.UserTagsBean.UserTagBean> user_tag) {
                            this.user_tag = user_tag;
                        }
                    }
                }
            }
        }
    }
}

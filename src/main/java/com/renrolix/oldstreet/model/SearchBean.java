package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.followers.query.
 */
public class SearchBean implements Serializable {

    private FollowersQueryResponseBean followers_query_response;

    public FollowersQueryResponseBean getFollowers_query_response() {
        return followers_query_response;
    }

    public void setFollowers_query_response(FollowersQueryResponseBean followers_query_response) {
        this.followers_query_response = followers_query_response;
    }

    public static class FollowersQueryResponseBean implements Serializable {

        private FollowOtherQueryResultsBean follow_other_query_results;

        public FollowOtherQueryResultsBean getFollow_other_query_results() {
            return follow_other_query_results;
        }

        public void setFollow_other_query_results(FollowOtherQueryResultsBean follow_other_query_results) {
            this.follow_other_query_results = follow_other_query_results;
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
                    private int user_id;
                    private String sex;
                    private String summary;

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

                    public String getSex() {
                        return sex;
                    }

                    public void setSex(String sex) {
                        this.sex = sex;
                    }

                    public String getSummary() {
                        return summary;
                    }

                    public void setSummary(String summary) {
                        this.summary = summary;
                    }
                }
            }
        }
    }
}

/*
 * Mirrors a nested answer that leads to a list of people, each paired with a flag and a profile.
 * Screens go from getFollowers_query_response through getFollow_other_query_results to
 * getFollow_other_query_result; any level can be null when absent, so each needs a check. All
 * fields are private with getters only, so the objects are read-only to the screens.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.followers.query (StringHttp), as the screens read it.
 */
public class SearchBean implements Serializable {
    private FollowersQueryResponseBean followers_query_response;

    public FollowersQueryResponseBean getFollowers_query_response() {
        return followers_query_response;
    }

    public static class FollowersQueryResponseBean implements Serializable {
        private FollowOtherQueryResultsBean follow_other_query_results;

        public FollowOtherQueryResultsBean getFollow_other_query_results() {
            return follow_other_query_results;
        }

        public static class FollowOtherQueryResultsBean implements Serializable {
            private List<FollowOtherQueryResultBean> follow_other_query_result;

            public List<FollowOtherQueryResultBean> getFollow_other_query_result() {
                return follow_other_query_result;
            }

            public static class FollowOtherQueryResultBean implements Serializable {
                /**
                 * A boolean that was never filled reads as false, so false cannot be told apart
                 * from a missing value.
                 */
                private boolean is_followed_target;
                /**
                 * Can be null even when the result entry exists, so check it before reading the
                 * profile fields.
                 */
                private UserProfileBean user_profile;

                public boolean isIs_followed_target() {
                    return is_followed_target;
                }

                public UserProfileBean getUser_profile() {
                    return user_profile;
                }

                /**
                 * sex is held as a string, while user_id is an int that reads 0 if it was never
                 * filled.
                 */
                public static class UserProfileBean implements Serializable {
                    private String avatar;
                    private String realname;
                    private String sex;
                    private String summary;
                    private int user_id;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getRealname() {
                        return realname;
                    }

                    public String getSex() {
                        return sex;
                    }

                    public String getSummary() {
                        return summary;
                    }

                    public int getUser_id() {
                        return user_id;
                    }
                }
            }
        }
    }
}

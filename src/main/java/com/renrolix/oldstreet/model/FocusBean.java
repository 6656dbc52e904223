/*
 * Holds one page of follow results: the query part carries a total count and a result wrapper, and
 * each result pairs a user profile with an is_followed_target flag. Callers chain getters down to
 * getFollow_other_query_result() and must allow null at each object level. The flag is the only
 * field with a setter; everything else is read-only.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.mainpage.followers.get (StringHttp), as the screens read it.
 */
public class FocusBean implements Serializable {
    private FollowersQueryResponseBean followers_query_response;

    public FollowersQueryResponseBean getFollowers_query_response() {
        return followers_query_response;
    }

    public static class FollowersQueryResponseBean implements Serializable {
        private FollowOtherQueryResultsBean follow_other_query_results;
        /**
         * Primitive int, so a missing total reads as 0.
         */
        private int total_item;

        public FollowOtherQueryResultsBean getFollow_other_query_results() {
            return follow_other_query_results;
        }

        public int getTotal_item() {
            return total_item;
        }

        public static class FollowOtherQueryResultsBean implements Serializable {
            private List<FollowOtherQueryResultBean> follow_other_query_result;

            public List<FollowOtherQueryResultBean> getFollow_other_query_result() {
                return follow_other_query_result;
            }

            public static class FollowOtherQueryResultBean implements Serializable {
                /**
                 * The setter lets a caller change this flag for one entry in place without
                 * rebuilding the page; as a primitive it reads false when never set.
                 */
                private boolean is_followed_target;
                private UserProfileBean user_profile;

                public boolean isIs_followed_target() {
                    return is_followed_target;
                }

                public void setIs_followed_target(boolean is_followed_target) {
                    this.is_followed_target = is_followed_target;
                }

                public UserProfileBean getUser_profile() {
                    return user_profile;
                }

                /**
                 * This profile is its own nested class, separate from the profile classes in
                 * FansBean and FriendListBean even though the fields overlap, so a change to one
                 * leaves the others alone.
                 */
                public static class UserProfileBean implements Serializable {
                    private String avatar;
                    private String realname;
                    private String summary;
                    private int user_id;
                    private UserTagsBean user_tags;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getRealname() {
                        return realname;
                    }

                    public String getSummary() {
                        return summary;
                    }

                    public int getUser_id() {
                        return user_id;
                    }

                    public UserTagsBean getUser_tags() {
                        return user_tags;
                    }

                    public static class UserTagsBean implements Serializable {
                        /**
                         * Tags reuse UserBean.UserTagsBean.UserTagBean, as FansBean's profiles do,
                         * so both share that element type.
                         */
                        private List<UserBean.UserTagsBean.UserTagBean> user_tag;

                        public List<UserBean.UserTagsBean.UserTagBean> getUser_tag() {
                            return user_tag;
                        }
                    }
                }
            }
        }
    }
}

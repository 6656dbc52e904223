/*
 * Models one reply in a topic thread with its author, addressee, text, counters and attachment
 * lists. Replies nest: SubsBean holds a list of further ChatTopicReplyBean, so a reply and its
 * children form a tree that callers walk recursively.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class ChatTopicReplyBean implements Serializable {

    public int id;
    public int topic_id;
    public int user_id;
    public FromUserBean from_user;
    public ToUserBean to_user;
    public String create_time;
    public String content;
    public boolean is_all_see;
    /**
     * Stored apart from subs.sub, so nothing here keeps it equal to that list's size.
     */
    public int sub_total;
    public FilesBean files;
    public ImagesBean images;
    public RelevantUsersBean relevant_users;
    public SubsBean subs;
    public int like_count;
    public boolean is_thumb_up;

    public static class FromUserBean implements Serializable {

        public int age;
        public String avatar;
        public String gender;
        public String real_name;
        public int user_id;
    }

    /**
     * Carries fewer fields than FromUserBean, with no avatar or gender.
     */
    public static class ToUserBean implements Serializable {

        public int age;
        public String real_name;
        public int user_id;
    }

    public static class FilesBean implements Serializable {
        public List<?> file;
    }

    public static class ImagesBean implements Serializable {
        public List<?> image;
    }

    public static class RelevantUsersBean implements Serializable {
        public List<?> relevant_user;
    }

    public static class SubsBean implements Serializable {
        public List<ChatTopicReplyBean> sub;
    }
}

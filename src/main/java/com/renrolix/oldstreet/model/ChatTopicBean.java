/*
 * Holds one chat topic: its text, author, attached files, counters, location and the reader's own
 * collect, follow and thumb-up flags. Only content, create_time, files, id, location, like_count
 * and the three flags have setters, so a held topic can be changed in place on those, while
 * from_user, out_address_id, reply_count and title can only be read. out_address_count and
 * type_name are public fields and are read directly.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatTopicBean implements Serializable {
    private String content;
    /**
     * A long here, while the reply beans of CommentBean keep create_time as a String, so times
     * from the two beans need different handling.
     */
    private long create_time;
    private FilesBean files;
    private FromUserBean from_user;
    private int id;
    private boolean is_collect;
    private boolean is_follow;
    private boolean is_thumb_up;
    private int like_count;
    private String location;
    public OutAddressCountBean out_address_count;
    private String out_address_id;
    /**
     * A String, unlike like_count, so it has to be parsed before any arithmetic.
     */
    private String reply_count;
    private String title;
    public String type_name;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public FilesBean getFiles() {
        return files;
    }

    public void setFiles(FilesBean files) {
        this.files = files;
    }

    public FromUserBean getFrom_user() {
        return from_user;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The boolean getters put "is" before the full field name, which gives isIs_collect,
     * isIs_follow and isIs_thumb_up.
     */
    public boolean isIs_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isIs_thumb_up() {
        return is_thumb_up;
    }

    /**
     * setIs_thumb_up and setLike_count are independent: changing one does not adjust the other, so
     * a caller that toggles the flag sets the count itself.
     */
    public void setIs_thumb_up(boolean is_thumb_up) {
        this.is_thumb_up = is_thumb_up;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOut_address_id() {
        return out_address_id;
    }

    public String getReply_count() {
        return reply_count;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only a wrapper around the list of files, so a reader checks getFiles and then getFile for
     * null.
     */
    public static class FilesBean implements Serializable {
        private ArrayList<FileBean> file;

        public ArrayList<FileBean> getFile() {
            return file;
        }

        public void setFile(ArrayList<FileBean> file) {
            this.file = file;
        }
    }

    public static class FromUserBean implements Serializable {
        private String avatar;
        private String real_name;
        private int user_id;
        private UserTagsBean user_tags;

        public String getAvatar() {
            return avatar;
        }

        public String getReal_name() {
            return real_name;
        }

        public int getUser_id() {
            return user_id;
        }

        public UserTagsBean getUser_tags() {
            return user_tags;
        }

        public static class UserTagsBean implements Serializable {
            private List<TagBean> user_tag;

            public List<TagBean> getUser_tag() {
                return user_tag;
            }
        }
    }

    /**
     * The element type of user_tag; name is a public field read directly.
     */
    public static class TagBean implements Serializable {
        public String name;
    }

    /**
     * How far a tour went: the distance and the number of cities it passed.
     */
    public static class OutAddressCountBean implements Serializable {
        public float distance_count;
        public int city_count;
    }
}

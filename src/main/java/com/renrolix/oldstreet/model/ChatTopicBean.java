package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

/**
 * A roadside post (chat topic) as the road lists show it and the tour editor quotes it.
 */
public class ChatTopicBean implements Serializable {

    private int id;
    private FromUserBean from_user;
    private String location;
    private String out_address_id;
    private FilesBean files;
    private String title;
    private String content;
    private int create_time;
    private int like_count;
    private String reply_count;
    private boolean is_thumb_up;
    private boolean is_follow;
    private boolean is_collect;
    public String type_name;
    public OutAddressCountBean out_address_count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public FromUserBean getFrom_user() {
        return from_user;
    }

    public void setFrom_user(FromUserBean from_user) {
        this.from_user = from_user;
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

    public void setOut_address_id(String out_address_id) {
        this.out_address_id = out_address_id;
    }

    public FilesBean getFiles() {
        return files;
    }

    public void setFiles(FilesBean files) {
        this.files = files;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public String getReply_count() {
        return reply_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public boolean isIs_thumb_up() {
        return is_thumb_up;
    }

    public void setIs_thumb_up(boolean is_thumb_up) {
        this.is_thumb_up = is_thumb_up;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isIs_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public OutAddressCountBean getOut_address_count() {
        return out_address_count;
    }

    public void setOut_address_count(OutAddressCountBean out_address_count) {
        this.out_address_count = out_address_count;
    }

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

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public UserTagsBean getUser_tags() {
            return user_tags;
        }

        public void setUser_tags(UserTagsBean user_tags) {
            this.user_tags = user_tags;
        }

        public static class UserTagsBean implements Serializable {

            private List<TagBean> user_tag;

            public List<TagBean> getUser_tag() {
                return user_tag;
            }

            public void setUser_tag(List<TagBean> user_tag) {
                this.user_tag = user_tag;
            }
        }
    }

    public static class TagBean implements Serializable {

        public String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class OutAddressCountBean implements Serializable {

        public float distance_count;
        public int city_count;

        public float getDistance_count() {
            return distance_count;
        }

        public void setDistance_count(float distance_count) {
            this.distance_count = distance_count;
        }

        public int getCity_count() {
            return city_count;
        }

        public void setCity_count(int city_count) {
            this.city_count = city_count;
        }
    }
}

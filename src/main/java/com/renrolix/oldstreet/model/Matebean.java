package com.renrolix.oldstreet.model;

import java.io.Serializable;

/**
 * A companion trip, parsed from the JSON text that opens its detail screen.
 */
public class Matebean implements Serializable {

    private UserBean user;
    private int status;
    private long end_date;
    private long start_date;
    private String location_city;
    private String gang_title_img;
    private String gang_title;
    private String location_province;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getEnd_date() {
        return end_date;
    }

    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }

    public long getStart_date() {
        return start_date;
    }

    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }

    public String getLocation_city() {
        return location_city;
    }

    public void setLocation_city(String location_city) {
        this.location_city = location_city;
    }

    public String getGang_title_img() {
        return gang_title_img;
    }

    public void setGang_title_img(String gang_title_img) {
        this.gang_title_img = gang_title_img;
    }

    public String getGang_title() {
        return gang_title;
    }

    public void setGang_title(String gang_title) {
        this.gang_title = gang_title;
    }

    public String getLocation_province() {
        return location_province;
    }

    public void setLocation_province(String location_province) {
        this.location_province = location_province;
    }

    public static class UserBean implements Serializable {

        private String user_id;
        private String real_user_name;
        private String avatar;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getReal_user_name() {
            return real_user_name;
        }

        public void setReal_user_name(String real_user_name) {
            this.real_user_name = real_user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}

/*
 * Carries one entry with a title, a title image, a province and city, int start and end values, an
 * int status and a nested user with avatar, name and ID. All fields are read-only through getters,
 * and the ints read 0 when never set.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;

public class Matebean implements Serializable {
    private int end_date;
    private String gang_title;
    private String gang_title_img;
    private String location_city;
    private String location_province;
    private int start_date;
    private int status;
    /**
     * Inside Matebean the name UserBean means the nested class below, which shadows any
     * package-level type of the same name.
     */
    private UserBean user;

    public int getEnd_date() {
        return end_date;
    }

    public String getGang_title() {
        return gang_title;
    }

    public String getGang_title_img() {
        return gang_title_img;
    }

    public String getLocation_city() {
        return location_city;
    }

    public String getLocation_province() {
        return location_province;
    }

    public int getStart_date() {
        return start_date;
    }

    public int getStatus() {
        return status;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean implements Serializable {
        private String avatar;
        private String real_user_name;
        private String user_id;

        public String getAvatar() {
            return avatar;
        }

        public String getReal_user_name() {
            return real_user_name;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}

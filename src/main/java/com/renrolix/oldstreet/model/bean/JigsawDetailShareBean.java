/*
 * Flat holder of public fields; is_open, is_praise and is_delete are booleans but is_follow is an
 * int, so it is compared numerically and starts at 0.
 */
package com.renrolix.oldstreet.model.bean;

public class JigsawDetailShareBean {

    public String thumbnail_url;
    public String description;
    public int user_id;
    public int open_create_time;
    public boolean is_open;
    public String user_name;
    public int praise_total;
    public boolean is_praise;
    public int spell_id;
    public String spell_no;
    public boolean is_delete;
    public int is_follow;
    public int comment_total;
    public int template_id;
    public String avatar;
    public int createtime;
}

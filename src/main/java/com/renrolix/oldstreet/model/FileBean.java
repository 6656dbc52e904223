/*
 * Describes one file entry with its type, uid, cover flag, coordinates, post time and tag, plus a
 * selection flag. Fields are private behind getters and setters, except isSelect, which is public
 * and also has accessors.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;

public class FileBean implements Serializable {

    private String file_ext;
    /**
     * An int type code; nothing here limits its range.
     */
    private int file_type;
    private String file_uid;
    private int id;
    private boolean is_cover;
    /**
     * Latitude and longitude default to 0.0 when unset, which is itself a valid position.
     */
    private double latitude;
    private double longitude;
    private int out_address_id;
    private String post_time;
    private String tag;
    /**
     * Public and also reached through isSelect() and setSelect(), so direct writes and setter
     * calls change the same value. Under JavaBeans naming, the property is called select.
     */
    public boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFile_ext() {
        return file_ext;
    }

    public void setFile_ext(String file_ext) {
        this.file_ext = file_ext;
    }

    public int getFile_type() {
        return file_type;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public String getFile_uid() {
        return file_uid;
    }

    public void setFile_uid(String file_uid) {
        this.file_uid = file_uid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Under JavaBeans naming this getter exposes a property named is_cover, since only the leading
     * is prefix is removed.
     */
    public boolean isIs_cover() {
        return is_cover;
    }

    public void setIs_cover(boolean is_cover) {
        this.is_cover = is_cover;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getOut_address_id() {
        return out_address_id;
    }

    public void setOut_address_id(int out_address_id) {
        this.out_address_id = out_address_id;
    }

    public String getPost_time() {
        return post_time;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }
}

/*
 * Plain public fields for one app version record; absent numbers read as 0.
 */
package com.renrolix.oldstreet.model;

public class VersionResponse {
    public int idint;

    public int type;

    public String version;

    public String note;
    public String url;

    public String create_time;
    public String update_time;
    public String title;
}

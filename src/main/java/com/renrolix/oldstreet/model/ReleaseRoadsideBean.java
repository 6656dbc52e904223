/*
 * Request fields for publishing a roadside post: content, title, a file order string, location
 * text, coordinates held as strings, int visibility and publish flags, a custom type and parent
 * id, and province, city, area and town.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;

public class ReleaseRoadsideBean implements Serializable{

    public String out_address_id;
    public String content;
    public String all_file_order;
    public String location;
    public String latitude;
    public String longitude;
    public String title;
    public int is_all_see;
    public int custom_type_id;
    public int parent_id;
    public int is_publish;
    public String province;
    public String city;
    public String area;
    public String town;
}

package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

/**
 * The video that an H5 page asks to open, parsed from the JSON text it passes.
 */
public class VideoFileBean implements Serializable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

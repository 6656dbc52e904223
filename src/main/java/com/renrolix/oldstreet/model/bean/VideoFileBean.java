/*
 * Carries one int id, which reads 0 if it was never filled.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

public class VideoFileBean implements Serializable {
    private int id;

    public int getId() {
        return id;
    }
}

/*
 * Groups an index, a float location and content text, all set by the one constructor and still
 * publicly writable.
 */
package com.renrolix.oldstreet.model;

public class SectionBean {
    public SectionBean(int index, float location, String content) {
        this.index = index;
        this.location = location;
        this.content = content;
    }
    public int index;
    public float location;
    public String content;
}

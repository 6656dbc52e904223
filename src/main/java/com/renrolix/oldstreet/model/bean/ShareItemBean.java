/*
 * Pairs a title string with an integer path in two public fields, without accessors.
 */
package com.renrolix.oldstreet.model.bean;

public class ShareItemBean {

    public String title;
    public int path;
}

/*
 * Plain holder for a book's cover-page content: first and last pictures, name, time, author, info,
 * remarks, type and template ids.
 */
package com.renrolix.oldstreet.model.bean;

public class BookContentBean {
    public String firstPic;
    public String lastPic;
    public String bookName;
    public String bookTime;
    public String bookAuther;
    public String bookInfo;
    public String bookRemarks;
    public int type;
    public String templateFirst;
    public String templateLast;
}

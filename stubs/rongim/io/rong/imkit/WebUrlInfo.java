/*
 * Stand-in for the app's own addition to the RongCloud IM kit, WebUrlInfo (the kit is not served):
 * what a link card points to: its kind (type: 0 post, 1 tour, 2 and 3 place, 5 and 9 books, 6 web
 * page, 7 article, 8 mate, 10 article preview, 11 jigsaw, as the chat screen opens them), the id
 * (travelID; for a web page, its address), title, text and picture (logo).
 */
package io.rong.imkit;

public class WebUrlInfo {
    public int type;
    public String travelID;
    public String title;
    public String content;
    public String logo;
}

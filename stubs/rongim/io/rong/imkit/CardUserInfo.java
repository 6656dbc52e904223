/*
 * Stand-in for the app's own addition to the RongCloud IM kit, CardUserInfo (the kit is not
 * served): the JSON body of a card message: a link card (webUrlInfo) or a short video (mediaInfo).
 */
package io.rong.imkit;

public class CardUserInfo {
    public WebUrlInfo webUrlInfo;
    public SnapVideoInfo mediaInfo;
}

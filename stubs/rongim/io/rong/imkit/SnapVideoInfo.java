/*
 * Stand-in for the app's own addition to the RongCloud IM kit, SnapVideoInfo (the kit is not
 * served): a short video in a message: its local file and cover, its length in seconds, and once
 * uploaded its video id and cover address (progress 1).
 */
package io.rong.imkit;

public class SnapVideoInfo {
    public String localURL;
    public String localCoverURL;
    public int time;
    public String videoId;
    public String coverURL;
    public int progress;
}

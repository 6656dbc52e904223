/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache is not served):
 * the local proxy that would cache a video while it plays. Here nothing is cached: getProxyUrl
 * returns the address it is given, so the player reads the video from there.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}

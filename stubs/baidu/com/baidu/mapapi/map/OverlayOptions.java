/*
 * Stand-in for Baidu map's OverlayOptions (the Baidu SDK is not served): what the code asks a
 * BaiduMap to add; each kind builds its Overlay.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}

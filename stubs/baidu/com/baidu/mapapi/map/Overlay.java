/*
 * Stand-in for Baidu map's Overlay (the Baidu SDK is not served): something that a BaiduMap holds.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

    private Bundle extraInfo;

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}

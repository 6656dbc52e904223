/*
 * Stand-in for Aliyun short video's ScaleMode (the Aliyun SDK is not served): how an imported
 * video is fitted when cropped.
 */
package com.aliyun.struct.common;

public enum ScaleMode {
    PS, LB
}

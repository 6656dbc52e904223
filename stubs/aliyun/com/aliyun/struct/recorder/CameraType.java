/*
 * Stand-in for Aliyun short video's CameraType (the Aliyun SDK is not served).
 */
package com.aliyun.struct.recorder;

public enum CameraType {
    BACK, FRONT
}

/*
 * Stand-in for Aliyun short video's VideoQuality (the Aliyun SDK is not served; there is no camera
 * here): the recording quality that the caller asks for.
 */
package com.aliyun.struct.common;

public enum VideoQuality {
    SSD, HD, SD, LD, PD, EPD
}

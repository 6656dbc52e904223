/*
 * Stand-in for Aliyun short video's FlashType (the Aliyun SDK is not served).
 */
package com.aliyun.struct.recorder;

public enum FlashType {
    ON, OFF, AUTO, TORCH
}

/*
 * Stand-in for the sosoliuda upload module's SnapVideoUploadCallback (not served): the answer of
 * an upload, called on the upload's own thread.
 */
package com.duoshu.grj.sosoliuda.upload;

public interface SnapVideoUploadCallback {
    void onUploadSucceed(String videoId, String imageUrl);

    void onUploadFailed(String code, String message);

    void onUploadProgress(long uploadedSize, long totalSize);
}

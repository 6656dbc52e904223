/*
 * Stand-in for the sosoliuda upload module's SnapVideoUploadApi (not served): one upload of a
 * video and its cover. init fails without credentials; upload answers through the callback.
 */
package com.duoshu.grj.sosoliuda.upload;

import android.content.Context;

public interface SnapVideoUploadApi {
    void setAuthInfo(AuthInfo authInfo);

    void init(Context context) throws InvalidAuthInfoException;

    void upload(SnapVideoUploadCallback callback);

    void release();
}

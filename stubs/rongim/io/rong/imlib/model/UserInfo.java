/*
 * Stand-in for RongCloud IM's UserInfo (the RongCloud SDK is not served): a user's id, shown name
 * and portrait, as the app caches them for the chat screens.
 */
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    private String userId;
    private String name;
    private Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(Uri portraitUri) {
        this.portraitUri = portraitUri;
    }
}

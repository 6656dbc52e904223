/*
 * Carries a third-party login result: a string map of login info and the Umeng SHARE_MEDIA
 * platform it came from.
 */
package com.renrolix.oldstreet.model;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.Map;

public class OtherLoginBean implements Serializable {

    public Map<String,String> login_info;
        public SHARE_MEDIA platform;

}

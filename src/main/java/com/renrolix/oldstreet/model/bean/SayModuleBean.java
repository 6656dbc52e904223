/*
 * Holds one public SayVideoBean field named get_video_info_response.
 */
package com.renrolix.oldstreet.model.bean;

public class SayModuleBean {

    public SayVideoBean get_video_info_response;

}

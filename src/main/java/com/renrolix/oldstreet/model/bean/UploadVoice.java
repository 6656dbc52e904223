/*
 * Holds an audio upload response: file url, file id, server time and request id, all as Strings
 * inside one nested object.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

public class UploadVoice implements Serializable {

    public UploadAudioResponseBean upload_audio_response;

    public static class UploadAudioResponseBean {

        public String file_url;
        public String server_now_time;
        public String file_id;
        public String request_id;
    }


}

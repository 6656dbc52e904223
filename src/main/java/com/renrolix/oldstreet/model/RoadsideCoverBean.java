/*
 * Describes one file attached to a roadside post: address id, an int file type, an ext string, a
 * file uid, a cover flag and a post time. The nested AudioFileExt and VideoFileExt classes hold
 * audio and video extra fields.
 */
package com.renrolix.oldstreet.model;

public class RoadsideCoverBean {

    public String out_address_id;
    public int file_type;
    public String file_ext;
    public String file_uid;
    public boolean is_cover;
    public String post_time;

    public static class AudioFileExt {
        public String audio_url;
    }

    public static class VideoFileExt {
        public String cover_url;
        public String audio_duration;
    }
}

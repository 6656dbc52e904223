/*
 * Carries one file attached to a topic, with its type, id, extension text, cover flag and an
 * optional outside address, plus a nested FileExt for cover url, audio url and duration; both
 * classes are Serializable.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

public class TopicFileBean implements Serializable {

    public int file_type;
    /**
     * Defaults to true, so the no-argument constructor yields a cover file unless is_cover is
     * changed later.
     */
    public boolean is_cover = true;
    public String file_uid;
    public String file_ext;
    public Integer out_address_id;
    public String out_address_name;

    public TopicFileBean() {
    }

    /**
     * Leaves file_ext null; the longer constructor below takes file_ext in the third slot, before
     * is_cover.
     */
    public TopicFileBean(int file_type, String file_uid, boolean is_cover, Integer out_address_id, String out_address_name) {
        this.file_type = file_type;
        this.file_uid = file_uid;
        this.is_cover = is_cover;
        this.out_address_id = out_address_id;
        this.out_address_name = out_address_name;
    }

    public TopicFileBean(int file_type, String file_uid, String file_ext, boolean is_cover, Integer out_address_id, String out_address_name) {
        this.file_ext = file_ext;
        this.file_type = file_type;
        this.file_uid = file_uid;
        this.is_cover = is_cover;
        this.out_address_id = out_address_id;
        this.out_address_name = out_address_name;
    }


    public static class FileExt implements Serializable {
        public String cover_url;
        public String audio_url;
        public long audio_duration;

        public FileExt() {
        }

        public FileExt(String cover_url) {
            this.cover_url = cover_url;
        }

        /**
         * The (long, String) and (String, long) constructors differ only in parameter order: the
         * first sets audio_duration and audio_url, the second cover_url and audio_duration.
         */
        public FileExt(long audio_duration, String audio_url) {
            this.audio_url = audio_url;
            this.audio_duration = audio_duration;
        }

        public FileExt(String cover_url, long audio_duration) {
            this.cover_url = cover_url;
            this.audio_duration = audio_duration;
        }
    }

}

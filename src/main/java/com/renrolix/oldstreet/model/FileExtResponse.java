/*
 * Holds an audio URL, an audio duration and a cover URL behind accessors, plus a public long
 * duration that has no accessors.
 */
package com.renrolix.oldstreet.model;

public class FileExtResponse {

    private int audio_duration;
    private String audio_url;
    private String cover_url;
    /**
     * A long with no getter or setter, separate from the int audio_duration; the two are not kept
     * in step.
     */
    public   long duration;

    public void setAudio_duration(int audio_duration) {
        this.audio_duration = audio_duration;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getAudio_duration() {
        return audio_duration;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public String getCover_url() {
        return cover_url;
    }
}

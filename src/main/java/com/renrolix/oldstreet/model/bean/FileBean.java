/*
 * One media item in a list or upload flow: its type, remote and local paths, duration, location,
 * place link, times, selection and cover flags, and upload progress. toString prints most of these
 * fields. The nested meta classes hold per-type details for image, audio and video, each with its
 * own place_id.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

public class FileBean implements Serializable {

    public int type;        //type 1 文本 2 语音 3 图片 4 视频
    public String url;      //list url
    public String file_url;  // 本地文件的路径，格式可能包括fils:// or file:// or content://
    public long duration;   //语音时长
    public String location_type;//'0：手动输入；1：系统返回；2：GPS返回',
    public String location; //地理位置
    public String province;
    public String city;
    public String area;

    /**
     * Boxed and preset to -1, so an unassigned place reads -1 rather than null; it can still
     * become null if set to null.
     */
    public Integer place_id = -1;
    public String yearTime; //年月日
    public String hourTime; //时分

    public boolean isSelect;
    public boolean isCover;
    public boolean isdelte;
    /**
     * Primitive, so it reads 0 until set, unlike place_id.
     */
    public long file_id;

    public int tag; // 用于识别上传 1 表示 上传成功 0 正在上传 2上传失败
    public String resId;
    public int tagNum;//已经上传的数量
    public int tagSize;//所有需要上传的数量

    public String longitude; // 经度
    public String latitude; // 纬度

    public int id;

    /**
     * Leaves out location_type, province, city, area, longitude, latitude and id, so these do not
     * show in the printed form.
     */
    @Override
    public String toString() {
        return "FileBean{" +
                "type=" + type +
                ", url='" + url + '\'' +
                ", duration=" + duration +
                ", location='" + location + '\'' +
                ", yearTime='" + yearTime + '\'' +
                ", hourTime='" + hourTime + '\'' +
                ", resId='" + resId + '\'' +
                ", tag=" + tag +
                ", file_url='" + file_url + '\'' +
                ", file_id=" + file_id +
                ", isdelte=" + isdelte +
                ", isCover=" + isCover +
                ", place_id=" + place_id +
                ", isSelect=" + isSelect +
                ", tagNum=" + tagNum +
                ", tagSize=" + tagSize +
                '}';
    }

    /**
     * Its place_id has no default, so it stays null until set, unlike the outer class's -1.
     */
    public static class Image_data_meta {
        public String audio_url;//音频文件的 cdn 地址
        public String photo_time;//音频拍摄时间
        public Integer place_id;//该文件归属于哪一个足迹
    }

    public static class Audio_data_meta {
        public String audio_url;//音频文件的 cdn 地址
        public String photo_time;//音频拍摄时间
        public Integer place_id;//该文件归属于哪一个足迹
    }

    /**
     * Differs from the other two meta classes only by having cover_url in place of audio_url.
     */
    public static class Video_data_meta {
        public String cover_url;//视频封面的 cdn 地址
        public String photo_time;//文件拍摄时间
        public Integer place_id;//该文件归属于哪一个足迹
    }
}

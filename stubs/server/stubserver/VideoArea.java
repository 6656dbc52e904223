/*
 * Stand-in for the app's backend, video area, in place of Aliyun VOD (which can't be reached): the
 * STS credentials for an upload (yun.aliyun.sts.info.get, an hour long), the video upload
 * (duoshu.aliyun.vod.upload: the video and, second, its cover, both as "file_byte", kept as the
 * stand-in's files; with issync the video also goes into the user's file library; an upload that
 * carries an access_key_id, as the upload module's does, needs live credentials of the stand-in),
 * and a video's play info (yun.aliyun.vod.videoinfo.get: its address on this server). Method and
 * field names are those of http/SellApi, http/StringHttp, the uploads of http/UploadVideoUtil,
 * http/TourloadVideoUtil and utils/MoreVideoUpdateUtil, and the beans AliyunSTSInfoResponse and
 * SayVideoBean.
 */
package stubserver;

import java.util.Map;

public class VideoArea implements Area {

    /** How long STS credentials last, in seconds. */
    static final long STS_SECONDS = 3600;

    @Override
    public void register(Registry r, Store store) {
        r.add("yun.aliyun.sts.info.get", this::sts);
        r.add("duoshu.aliyun.vod.upload", this::upload);
        r.add("yun.aliyun.vod.videoinfo.get", this::videoInfo);
    }

    public static Table videos(Store store) {
        return store.table("videos", "id");
    }

    private static Table credentials(Store store) {
        return store.table("sts_credentials", "id");
    }

    private Map<String, Object> sts(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> sts = credentials(c.store).insert(Json.obj("user_id", user.get("user_id"),
                "access_key_id", "STS." + c.store.randomHex(8), "access_key_secret", c.store.randomHex(16),
                "security_token", c.store.randomHex(32), "expires", System.currentTimeMillis() + STS_SECONDS * 1000));
        return Json.response("get_aliyun_sts_info", "server_now_time", Store.now(), "sts_info",
                Json.obj("access_key_id", sts.get("access_key_id"), "access_key_secret", sts.get("access_key_secret"),
                        "expiration", String.valueOf(STS_SECONDS), "security_token", sts.get("security_token")));
    }

    private Map<String, Object> upload(Call c) {
        Map<String, Object> user = c.user();
        String keyId = c.param("access_key_id");
        if (keyId != null) {
            Map<String, Object> sts = credentials(c.store).first("access_key_id", keyId);
            if (sts == null || !String.valueOf(sts.get("security_token")).equals(c.param("security_token"))
                    || (Long) sts.get("expires") < System.currentTimeMillis()) {
                throw ApiError.service("isv.invalid-sts", "上传凭证无效或已过期");
            }
        }
        if (c.files.isEmpty()) {
            throw ApiError.missing("file_byte");
        }
        Call.Upload video = c.files.get(0);
        Map<String, Object> file = saved(c.store, video);
        String coverUrl = "";
        if (c.files.size() > 1) {
            Call.Upload cover = c.files.get(1);
            coverUrl = String.valueOf(saved(c.store, cover).get("file_url"));
        }
        String videoId = c.store.randomHex(16);
        Map<String, Object> kept = c.flag("issync") ? LibraryArea.add(c.store, user, file,
                Json.obj("video_id", videoId, "cover_url", coverUrl, "duration", c.number("duration", 0))) : null;
        Map<String, Object> record = videos(c.store).insert(Json.obj("video_id", videoId,
                "user_id", user.get("user_id"), "title", video.fileName, "file_id", file.get("file_id"),
                "file_url", file.get("file_url"), "cover_url", coverUrl, "duration", c.number("duration", 0),
                "size", video.bytes.length, "create_time", Store.now()));
        return Json.response("upload_video", "video_id", record.get("video_id"),
                "file_id", String.valueOf(file.get("file_id")), "file_url", file.get("file_url"), "cover_url", coverUrl,
                "library_id", kept == null ? "" : String.valueOf(kept.get("library_id")));
    }

    /** Keeps the file, typed by its name when the app sends it as application/octet-stream. */
    private static Map<String, Object> saved(Store store, Call.Upload upload) {
        String type = upload.contentType;
        if (type == null || type.startsWith("application/octet-stream")) {
            String guessed = java.net.URLConnection.guessContentTypeFromName(String.valueOf(upload.fileName));
            type = guessed != null ? guessed : type;
        }
        String url = store.saveFile(upload.fileName, type, upload.bytes);
        return store.table("files", "file_id").first("file_url", url);
    }

    /** Where the video of video_id plays: its file on this server. */
    private Map<String, Object> videoInfo(Call c) {
        Map<String, Object> video = videos(c.store).first("video_id", c.required("video_id"));
        if (video == null) {
            throw ApiError.notFound("video_id", "视频不存在");
        }
        return Json.response("get_video_info", "video_info", Json.obj("video_id", video.get("video_id"),
                "title", video.get("title"), "cover_url", video.get("cover_url"), "duration", video.get("duration"),
                "play_infos", Json.list("play_info", java.util.Collections.singletonList(Json.obj(
                        "play_url", video.get("file_url"), "format", c.param("video_formats"),
                        "definition", c.param("definition"), "duration", video.get("duration"), "size", video.get("size"))))));
    }
}

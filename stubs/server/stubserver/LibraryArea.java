/*
 * Stand-in for the app's backend, file library area: a user's library ("memory warehouse") holds
 * the files that the user uploaded with is_sync_library or issync (BookArea's picture upload and
 * VideoArea's video upload add them through add, each with its meta_data_list): list them (type
 * "0" pictures, "3" videos, or those whose name holds file_name;
 * newest first, paged by page_num and page_size), delete some by their library ids, and the
 * summary (used and maximum capacity, the count of each kind, the latest files and the count of
 * the user's memory pictures). Also the voice upload of the camera's voice picture
 * (duoshu.file.audio.upload), which the app sends without a session. Method and field names are
 * those of http/SellApi and http/StringHttp and the beans MaterialPicBean and UserResourceBean.
 */
package stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LibraryArea implements Area {

    /** The room that each user's library has, in bytes. */
    public static final long MAX_CAPACITY = 1L << 30;
    /** How many of the latest files the summary lists. */
    private static final int RECENT = 6;

    @Override
    public void register(Registry r, Store store) {
        r.add("duoshu.user.filelibrary.files.list.get", this::list);
        r.add("duoshu.user.file.libray.delete", this::delete);
        r.add("laojie.user.filelibrary.recent.info", this::summary);
        r.add("duoshu.file.audio.upload", this::uploadAudio);
    }

    public static Table library(Store store) {
        return store.table("file_library", "library_id");
    }

    /**
     * Puts a file kept by Store.saveFile into the user's library with its meta data (a video's
     * video_id, cover_url and duration in whole seconds, a picture's cover_url: its own address),
     * as meta_data_list's name and value entries; a video's file_ext holds its cover_url and
     * duration. Its file_type is what the app tells a file's kind by ("mp4" a video's, "jpg" a
     * picture's), whatever the name's extension. Returns the library's record.
     */
    public static Map<String, Object> add(Store store, Map<String, Object> user, Map<String, Object> file, Map<String, Object> meta) {
        String name = String.valueOf(file.get("name"));
        boolean video = String.valueOf(file.get("content_type")).startsWith("video");
        List<Object> metaData = new ArrayList<>();
        meta.forEach((key, value) -> metaData.add(Json.obj("name", key, "value", String.valueOf(value))));
        return library(store).insert(Json.obj(
                "user_id", String.valueOf(user.get("user_id")),
                "file_id", file.get("file_id"),
                "file_url", file.get("file_url"),
                "name", name,
                "content", name,
                "file_type", video ? "mp4" : "jpg",
                "file_cat", video ? "3" : "0",
                "size", (long) ((byte[]) file.get("bytes")).length,
                "meta_data_list", Json.list("meta_data", metaData),
                "file_ext", video ? new Gson().toJson(Json.obj("cover_url", meta.get("cover_url"), "duration", meta.get("duration"))) : null,
                "create_time", Store.now()));
    }

    private static List<Map<String, Object>> filesOf(Call c) {
        String userId = String.valueOf(c.user().get("user_id"));
        List<Map<String, Object>> files = library(c.store).where(f -> userId.equals(f.get("user_id")));
        Collections.reverse(files);
        return files;
    }

    private static Map<String, Object> view(Map<String, Object> file) {
        Map<String, Object> view = Json.without(file, "user_id");
        view.put("library_id", String.valueOf(file.get("library_id")));
        return view;
    }

    private Map<String, Object> list(Call c) {
        String type = c.param("type");
        String name = c.param("file_name");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> file : filesOf(c)) {
            if ((type == null || type.equals(file.get("file_cat"))) && (name == null || String.valueOf(file.get("name")).contains(name))) {
                found.add(view(file));
            }
        }
        return Json.response("find_user_file_library", "total_item", found.size(),
                "files", Json.list("file", c.page(found, "page_num", "page_size", 20)));
    }

    /** Deletes the user's files of the comma-joined library ids; the answer counts those left undeleted (0). */
    private Map<String, Object> delete(Call c) {
        String userId = String.valueOf(c.user().get("user_id"));
        List<Object> ids = new ArrayList<>();
        for (String id : c.required("id").split(",")) {
            Map<String, Object> file = library(c.store).require("id", id.trim(), "该素材不存在");
            if (!userId.equals(file.get("user_id"))) {
                throw ApiError.notFound("id", "该素材不存在");
            }
            ids.add(file.get("library_id"));
        }
        for (Object id : ids) {
            library(c.store).remove(id);
        }
        return Json.response("number_result", "number_result", "0");
    }

    private Map<String, Object> summary(Call c) {
        List<Map<String, Object>> files = filesOf(c);
        String userId = String.valueOf(c.user().get("user_id"));
        long used = 0;
        int images = 0;
        int videos = 0;
        List<Object> recent = new ArrayList<>();
        for (Map<String, Object> file : files) {
            used += (Long) file.get("size");
            if ("3".equals(file.get("file_cat"))) {
                videos++;
            } else {
                images++;
            }
            if (recent.size() < RECENT) {
                recent.add(view(file));
            }
        }
        int pages = BookArea.memoryPages(c.store).where(p -> userId.equals(String.valueOf(p.get("user_id")))).size();
        return Json.response("get_user_recnet_library", "recent_user_file_library_info", Json.obj(
                "memory_page_count", pages,
                "files", Json.list("file", recent),
                "user_file_library_summary", Json.obj("current_capacity", used, "max_capacity", MAX_CAPACITY,
                        "files_count_list", Json.list("files_count", Json.array(
                                Json.obj("file_type", "IMAGE", "item_count", images),
                                Json.obj("file_type", "VIDEO", "item_count", videos))))));
    }

    /** Keeps the voice recording; the answer gives its address and the duration sent (seconds). */
    private Map<String, Object> uploadAudio(Call c) {
        if (c.files.isEmpty()) {
            throw ApiError.missing("file");
        }
        Call.Upload file = c.files.get(0);
        String url = c.store.saveFile(file.fileName, file.contentType == null ? "audio/amr" : file.contentType, file.bytes);
        Map<String, Object> saved = c.store.table("files", "file_id").first("file_url", url);
        return Json.response("upload_audio", "file_id", String.valueOf(saved.get("file_id")), "file_url", url,
                "duration", c.number("duration", 0));
    }
}

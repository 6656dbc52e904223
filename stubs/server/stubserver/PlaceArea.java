/*
 * Stand-in for the app's backend, places and search: the places are those that the app's posts
 * name (a roadside post's location, province, city and coordinates, or the place its
 * out_address_id picks; the places a published tour's files are linked to), kept once each by id or by
 * name and city. From them: the search page (the places most posted as hot searches, their
 * provinces as the province list), the places of a province or city with their distance from the
 * reader and their counts of posts and tours, the cities of a province, the places near a point
 * (within NEARBY_KM, nearest first) or matching a name, the old-street place list (most posted
 * first), the places the user collected, a place's photos and videos (the files of its roadside
 * posts; the app can add no official ones), a roadside or tour file's details, uploaded files
 * linked to places (in a batch, or one with its time), and a library file renamed. Each roadside
 * or tour file gets a number the first time it is seen (topic_files). Method and field names are
 * those of http/SellApi and the beans (QueryBean, SearchMsgBean, SearchListBean, OldStreetTalkBean,
 * PhotoVideoBean, FileDetailBean, VideoDetailBean, CollectionAddressBean, UpdateInfo).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class PlaceArea implements Area {

    /** How far a place may be to count as near, in km. */
    static final double NEARBY_KM = 20;
    private static final Gson GSON = new Gson();

    @Override
    public void register(Registry r, Store store) {
        r.add("laojie.page.search.el.get", this::searchPage);
        r.add("laojie.page.search.laojieplace.list", this::searchPlaces);
        r.add("laojie.place.cities.get", this::cities);
        r.add("laojie.place.around.query", this::around);
        r.add("laojie.place.custom.list.get", this::customList);
        r.add("duoshu.place.files.find", this::placeFiles);
        r.add("laojie.topic.file.more.get", this::topicFile);
        r.add("laojie.file.info.ext.get", this::fileInfo);
        r.add("laojie.file.place.batch.update", this::linkFiles);
        r.add("laojie.collect.address.list.get", this::collectedPlaces);
        r.add("duoshu.file.info.update", this::updateFile);
    }

    static Table places(Store store) {
        return store.table("places", "id");
    }

    /** The place of that name that the posts name, or null. */
    public static Map<String, Object> place(Store store, String name) {
        scan(store);
        return places(store).first("name", name);
    }

    /** A number for each file of a roadside post or (custom_type_id 1) tour: topic_id, index in its files. */
    static Table topicFiles(Store store) {
        return store.table("topic_files", "id");
    }

    /** A place with what the posts say of it: its record, its roadside posts and its tours. */
    private static final class Place {
        final Map<String, Object> record;
        final List<Map<String, Object>> posts = new ArrayList<>();
        final Set<Object> tours = new LinkedHashSet<>();

        Place(Map<String, Object> record) {
            this.record = record;
        }

        int count() {
            return posts.size() + tours.size();
        }
    }

    /** The places named by the posts and published tours, in the order they first came. */
    private static synchronized List<Place> scan(Store store) {
        Map<Object, Place> found = new LinkedHashMap<>();
        for (Map<String, Object> topic : RoadsideArea.topics(store).all()) {
            Map<String, Object> place = placeOf(store, topic.get("out_address_id"), topic.get("location"), topic.get("province"),
                    topic.get("city"), topic.get("area"), topic.get("longitude"), topic.get("latitude"));
            if (place != null) {
                found.computeIfAbsent(place.get("id"), k -> new Place(place)).posts.add(topic);
            }
        }
        for (Map<String, Object> tour : TourArea.tours(store).where(t -> Boolean.TRUE.equals(t.get("is_publish")))) {
            for (Map<String, Object> file : parse(tour.get("all_file_order"), "all_file_order")) {
                Map<String, Object> place = placeOf(store, file.get("out_address_id"), file.get("out_address_name"), file.get("province"),
                        file.get("city"), file.get("area"), file.get("longitude"), file.get("latitude"));
                if (place != null) {
                    found.computeIfAbsent(place.get("id"), k -> new Place(place)).tours.add(tour.get("id"));
                }
            }
        }
        return new ArrayList<>(found.values());
    }

    /** The place of that id, else the one of that name and city, else a new one; null without a name. */
    private static Map<String, Object> placeOf(Store store, Object id, Object name, Object province, Object city, Object area,
                                               Object longitude, Object latitude) {
        Map<String, Object> byId = places(store).get(number(id));
        if (byId != null) {
            return byId;
        }
        if (text(name) == null) {
            return null;
        }
        for (Map<String, Object> place : places(store).all()) {
            if (place.get("name").equals(text(name)) && Objects.equals(place.get("city"), text(city))) {
                return place;
            }
        }
        return places(store).insert(Json.obj("name", text(name), "address", text(name), "province", text(province),
                "city", text(city), "area", text(area), "longitude", coordinate(longitude), "latitude", coordinate(latitude),
                "tag", "", "create_time", Store.now()));
    }

    /** The places, most posted first. */
    private static List<Place> mostPosted(Store store) {
        List<Place> all = scan(store);
        all.sort(Comparator.comparingInt(Place::count).reversed());
        return all;
    }

    /** The ten places most posted (the search page's hot searches). */
    private static List<Place> hot(Store store) {
        List<Place> all = mostPosted(store);
        return all.subList(0, Math.min(10, all.size()));
    }

    /** The hot places as the recommend feed reads them, each with its first photo as thumb. */
    static List<Object> hotPlaces(Store store) {
        List<Object> rows = new ArrayList<>();
        for (Place place : hot(store)) {
            Map<String, Object> row = Json.without(place.record, "create_time");
            row.put("thumb", thumb(place));
            rows.add(row);
        }
        return rows;
    }

    /** The provinces of the places, in the order they first came (the search page's province list). */
    static Set<Object> provinces(Store store) {
        Set<Object> provinces = new LinkedHashSet<>();
        for (Place place : scan(store)) {
            if (place.record.get("province") != null) {
                provinces.add(place.record.get("province"));
            }
        }
        return provinces;
    }

    private Map<String, Object> searchPage(Call c) {
        List<Object> hotSearch = new ArrayList<>();
        for (Place place : hot(c.store)) {
            hotSearch.add(Json.obj("title", place.record.get("name"), "hyper_link", place.record.get("name")));
        }
        List<Object> onlyText = new ArrayList<>();
        for (Object province : provinces(c.store)) {
            onlyText.add(Json.obj("title", province, "hyper_link", province));
        }
        return Json.response("get_laojie_search_page", "hot_search_list", Json.list("hot_search", hotSearch),
                "onlytext_list", Json.list("onlytext", onlyText));
    }

    /** The places of a province or city (sent as "province"), nearest first when the reader's place is known. */
    private Map<String, Object> searchPlaces(Call c) {
        String region = c.required("province");
        Double latitude = coordinate(c.param("latitude"));
        Double longitude = coordinate(c.param("longitude"));
        List<Place> found = new ArrayList<>();
        for (Place place : scan(c.store)) {
            if (region.equals(place.record.get("province")) || region.equals(place.record.get("city"))) {
                found.add(place);
            }
        }
        if (latitude != null && longitude != null) {
            found.sort(Comparator.comparingDouble(p -> km(p.record, longitude, latitude)));
        }
        List<Object> page = new ArrayList<>();
        for (Place place : page(found, c, 10)) {
            Map<String, Object> view = Json.obj("id", String.valueOf(place.record.get("id")), "name", place.record.get("name"),
                    "province", place.record.get("province"), "city", place.record.get("city"), "tag", place.record.get("tag"),
                    "thumb", thumb(place), "in_essay", place.posts.size(), "in_travels", place.tours.size());
            double km = km(place.record, longitude, latitude);
            if (km > 0 && km < Double.MAX_VALUE) {
                view.put("distance", (int) Math.round(km));
            }
            page.add(view);
        }
        return Json.response("find_places_in_search", "total_item", String.valueOf(found.size()),
                "place_extension_list", Json.list("place_extension", page));
    }

    /** The cities of the province's places, comma-separated. */
    private Map<String, Object> cities(Call c) {
        String province = c.required("province");
        Set<String> cities = new LinkedHashSet<>();
        for (Place place : scan(c.store)) {
            if (province.equals(place.record.get("province")) && place.record.get("city") != null) {
                cities.add(String.valueOf(place.record.get("city")));
            }
        }
        return Json.response("string_result", "string_result", String.join(",", cities));
    }

    /** The places whose name, city or address hold place_name, or else those near lat/lng, nearest first. */
    private Map<String, Object> around(Call c) {
        String name = c.param("place_name");
        Double latitude = coordinate(c.param("lat"));
        Double longitude = coordinate(c.param("lng"));
        if (name == null && (latitude == null || longitude == null)) {
            throw ApiError.missing(latitude == null ? "lat" : "lng");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Place place : scan(c.store)) {
            Map<String, Object> p = place.record;
            if (name != null ? (p.get("name") + "|" + p.get("city") + "|" + p.get("address")).contains(name)
                    : km(p, longitude, latitude) <= NEARBY_KM) {
                found.add(Json.without(p, "create_time"));
            }
        }
        if (latitude != null && longitude != null) {
            found.sort(Comparator.comparingDouble(p -> km(p, longitude, latitude)));
        }
        return Json.response("get_around_places", "place_info_list", Json.list("place_info", page(found, c, 20)));
    }

    /** The old-street places, most posted first. */
    private Map<String, Object> customList(Call c) {
        List<Place> all = mostPosted(c.store);
        List<Object> page = new ArrayList<>();
        for (Place place : page(all, c, 10)) {
            Map<String, Object> detail = new LinkedHashMap<>(place.record);
            detail.put("thumb", thumb(place));
            detail.put("images", thumb(place));
            detail.put("tags", place.record.get("tag"));
            page.add(Json.obj("place_detail", detail, "collect_count", 0, "share_count", 0, "question_count", 0,
                    "is_collection", false));
        }
        return Json.response("find_custom_place_list", "total_item", all.size(),
                "custom_place_list", Json.list("custom_place", page));
    }

    /** The places the user collected (BookArea's collections of object_type Out_Address), newest first; title filters. */
    private Map<String, Object> collectedPlaces(Call c) {
        Object userId = c.user().get("user_id");
        String title = c.param("title");
        List<Place> all = scan(c.store);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> collected : BookArea.collections(c.store).where(r -> userId.equals(r.get("user_id"))
                && "Out_Address".equals(r.get("object_type")))) {
            for (Place place : all) {
                if (place.record.get("id").equals(number(collected.get("object_id")))
                        && (title == null || String.valueOf(place.record.get("name")).contains(title))) {
                    Map<String, Object> detail = new LinkedHashMap<>(place.record);
                    detail.put("images", thumb(place));
                    found.add(0, Json.obj("place_detail", detail, "place_statistics_summary_list", Json.list("place_statistics_summary",
                            Json.array(Json.obj("outer_type_id", 0, "total_count", place.posts.size()),
                                    Json.obj("outer_type_id", 1, "total_count", place.tours.size())))));
                }
            }
        }
        return Json.response("get_collect_address_list", "total_item", found.size(),
                "collect_address_list", Json.list("collect_address", c.page(found, "page_index", "page_size", 20)));
    }

    /** A place's files: its roadside posts' photos (file_type 0) or videos (3), newest first. */
    private Map<String, Object> placeFiles(Call c) {
        Map<String, Object> place = places(c.store).require("place_id", c.required("place_id"), "地点不存在");
        long fileType = c.number("file_type", 0);
        List<Object> found = new ArrayList<>();
        if (c.number("publish_type", 1) != 0) {
            // publish_type 0 asks for the official files, which only the operator adds: none here.
            for (Place p : scan(c.store)) {
                if (p.record != place) {
                    continue;
                }
                for (Map<String, Object> topic : p.posts) {
                    List<Map<String, Object>> files = files(topic);
                    for (int i = 0; i < files.size(); i++) {
                        Map<String, Object> file = files.get(i);
                        if (number(file.get("file_type")) == fileType) {
                            found.add(placeFile(c.store, place, topic, i, file));
                        }
                    }
                }
            }
        }
        Collections.reverse(found);
        return Json.response("find_about_place_files", "total_item", found.size(),
                "place_file_list", Json.list("place_file", page(found, c, 20)));
    }

    private static Map<String, Object> placeFile(Store store, Map<String, Object> place, Map<String, Object> topic, int index,
                                                 Map<String, Object> file) {
        Object id = fileNumber(store, topic, index);
        Map<String, Object> info = Json.obj("file_id", id, "file_url", url(file), "name", place.get("name"),
                "file_type", String.valueOf(file.get("file_type")), "create_time", String.valueOf(topic.get("create_time")));
        Map<String, Object> ext = ext(file);
        if (number(file.get("file_type")) == 3) {
            List<Object> meta = Json.array(Json.obj("name", "cover_url", "value", text(ext.get("cover_url"))));
            if (number(ext.get("audio_duration")) >= 0) {
                meta.add(Json.obj("name", "duration", "value", String.valueOf(number(ext.get("audio_duration")))));
            }
            info.put("meta_data_list", Json.list("meta_data", meta));
        }
        return Json.obj("id", id, "place_id", place.get("id"), "publish_type", 1, "outer_type", "chat_topic",
                "outer_type_id", 0, "outer_id", topic.get("id"), "outer_file_id", id, "file_info", info);
    }

    /** The number of the post's or tour's file at that index, given the first time it is asked. */
    static synchronized Object fileNumber(Store store, Map<String, Object> topic, int index) {
        for (Map<String, Object> row : topicFiles(store).where(f -> f.get("topic_id").equals(topic.get("id"))
                && Objects.equals(f.get("custom_type_id"), topic.get("custom_type_id")))) {
            if (row.get("index").equals(index)) {
                return row.get("id");
            }
        }
        return topicFiles(store).insert(Json.obj("topic_id", topic.get("id"), "custom_type_id", topic.get("custom_type_id"),
                "index", index)).get("id");
    }

    /** A roadside or tour file's topic, file and place, by its number; an error_response when there is none. */
    private static Object[] topicFile(Store store, long fileId) {
        Map<String, Object> row = topicFiles(store).require("file_id", fileId, "文件不存在");
        Map<String, Object> topic = row.get("custom_type_id") == null ? RoadsideArea.topics(store).get(row.get("topic_id"))
                : TourArea.tours(store).get(row.get("topic_id"));
        if (topic == null || files(topic).size() <= (int) row.get("index")) {
            throw ApiError.notFound("file_id", "文件不存在");
        }
        Map<String, Object> file = files(topic).get((int) row.get("index"));
        if (row.get("custom_type_id") != null) {
            // A tour's file names its own place: the one linked on the editor's place screen.
            return new Object[]{topic, file, placeOf(store, file.get("out_address_id"), file.get("out_address_name"),
                    file.get("province"), file.get("city"), file.get("area"), file.get("longitude"), file.get("latitude"))};
        }
        Map<String, Object> place = null;
        for (Place p : scan(store)) {
            if (p.posts.contains(topic)) {
                place = p.record;
            }
        }
        return new Object[]{topic, file, place};
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> topicFile(Call c) {
        long id = c.requiredNumber("file_id");
        Object[] found = topicFile(c.store, id);
        Map<String, Object> topic = (Map<String, Object>) found[0];
        Map<String, Object> place = (Map<String, Object>) found[2];
        Map<String, Object> file = Json.obj("id", id, "file_uid", ((Map<String, Object>) found[1]).get("file_uid"),
                "out_address_id", place == null ? "" : String.valueOf(place.get("id")),
                "out_address_name", place == null ? "" : place.get("name"), "tag", place == null ? "" : place.get("tag"));
        return Json.response("get_topic_file_all", "topic_file", Json.obj("chat_topic_file", file,
                "topic_from_user_id", topic.get("from_user_id"), "like_count", UserArea.likeCount(c.store, "Image", 0, id),
                "replyt_count", UserArea.replyCount(c.store, "Image", 0, id), "is_thumb_up", UserArea.liked(c.store, c.userOrNull(), "Image", 0, id)));
    }

    /**
     * A roadside video's details (source_file 0: a post's file; 1, an official file, none here; 2, a
     * file of the user's library: its video id and cover from the library's record).
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> fileInfo(Call c) {
        long id = c.requiredNumber("file_id");
        if (c.number("source_file", 0) == 2) {
            String userId = String.valueOf(c.user().get("user_id"));
            List<Map<String, Object>> mine = LibraryArea.library(c.store).where(f -> userId.equals(f.get("user_id"))
                    && String.valueOf(id).equals(String.valueOf(f.get("file_id"))));
            if (mine.isEmpty()) {
                throw ApiError.notFound("file_id", "文件不存在");
            }
            Map<String, Object> meta = new LinkedHashMap<>();
            for (Map<String, Object> m : (List<Map<String, Object>>) ((Map<String, Object>) mine.get(0).get("meta_data_list")).get("meta_data")) {
                meta.put(String.valueOf(m.get("name")), m.get("value"));
            }
            return Json.response("get_file_info_ext", "file_info_ext", Json.obj("file_uid", meta.get("video_id"), "cover_url", meta.get("cover_url")));
        }
        if (c.number("source_file", 0) != 0) {
            throw ApiError.notFound("file_id", "文件不存在");
        }
        Object[] found = topicFile(c.store, id);
        Map<String, Object> topic = (Map<String, Object>) found[0];
        Map<String, Object> file = (Map<String, Object>) found[1];
        Map<String, Object> place = (Map<String, Object>) found[2];
        Map<String, Object> author = c.store.users().get(topic.get("from_user_id"));
        Map<String, Object> ext = Json.obj("file_uid", file.get("file_uid"), "cover_url", url(file),
                "out_address_id", place == null ? null : String.valueOf(place.get("id")),
                "out_address_name", place == null ? null : place.get("name"), "tag", place == null ? null : place.get("tag"),
                "source_id", topic.get("id"), "source_custom_type_id", topic.get("custom_type_id") == null ? 0 : topic.get("custom_type_id"),
                "source_content", topic.get("content"),
                "like_count", UserArea.likeCount(c.store, "Video", 0, id), "reply_count", UserArea.replyCount(c.store, "Video", 0, id),
                "is_thumb_up", UserArea.liked(c.store, c.userOrNull(), "Video", 0, id),
                "from_user", author == null ? Json.obj() : Json.obj("user_id", author.get("user_id"),
                        "real_name", author.get("real_name"), "avatar", author.get("avatar")));
        return Json.response("get_file_info_ext", "file_info_ext", ext);
    }

    /** Links uploaded files to places: batch_modify_files [{file_id, place_id, file_type}]; place_id -1 unlinks. */
    private Map<String, Object> linkFiles(Call c) {
        c.user();
        List<Map<String, Object>> batch = parse(c.required("batch_modify_files"), "batch_modify_files");
        List<Map<String, Object>> files = new ArrayList<>();
        for (Map<String, Object> entry : batch) {
            files.add(c.store.table("files", "file_id").require("file_id", number(entry.get("file_id")), "文件不存在"));
            if (number(entry.get("place_id")) > 0) {
                places(c.store).require("place_id", number(entry.get("place_id")), "地点不存在");
            }
        }
        for (int i = 0; i < files.size(); i++) {
            long placeId = number(batch.get(i).get("place_id"));
            if (placeId > 0) {
                files.get(i).put("place_id", placeId);
            } else {
                files.get(i).remove("place_id");
            }
        }
        // 0 files left unlinked: the screen reads 0 as "all set".
        return Json.response("number_result", "number_result", "0");
    }

    /**
     * Renames the user's library file (file_id with file_name: LibraryArea's records of that
     * file), or keeps an uploaded file's place, time and voice (file_id or file_url with the
     * image_, audio_ or video_data_meta JSON: place_id, photo_time, audio_url; a place_id that is
     * not a place's unlinks).
     */
    private Map<String, Object> updateFile(Call c) {
        String userId = String.valueOf(c.user().get("user_id"));
        String name = c.param("file_name");
        if (name != null) {
            String fileId = c.required("file_id");
            List<Map<String, Object>> mine = LibraryArea.library(c.store).where(f -> userId.equals(f.get("user_id"))
                    && fileId.equals(String.valueOf(f.get("file_id"))));
            if (mine.isEmpty()) {
                throw ApiError.notFound("file_id", "该素材不存在");
            }
            for (Map<String, Object> file : mine) {
                file.put("name", name);
                file.put("content", name);
            }
            return Json.response("number_result", "number_result", mine.size());
        }
        Table files = c.store.table("files", "file_id");
        Map<String, Object> file = c.param("file_id") != null ? files.require("file_id", c.param("file_id"), "文件不存在")
                : files.first("file_url", c.required("file_url"));
        if (file == null) {
            throw ApiError.notFound("file_url", "文件不存在");
        }
        String json = c.param("image_data_meta") != null ? c.param("image_data_meta")
                : c.param("audio_data_meta") != null ? c.param("audio_data_meta") : c.required("video_data_meta");
        Map<String, Object> meta;
        try {
            meta = GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (RuntimeException e) {
            throw ApiError.invalid("data_meta");
        }
        Map<String, Object> place = meta == null ? null : places(c.store).get(number(meta.get("place_id")));
        if (place != null) {
            file.put("place_id", place.get("id"));
        } else {
            file.remove("place_id");
        }
        file.put("photo_time", meta == null ? null : text(meta.get("photo_time")));
        if (meta != null && text(meta.get("audio_url")) != null) {
            file.put("audio_url", text(meta.get("audio_url")));
        }
        return Json.response("number_result", "number_result", 1);
    }

    /** The first photo of the place's posts, or "". */
    private static String thumb(Place place) {
        for (Map<String, Object> topic : place.posts) {
            for (Map<String, Object> file : files(topic)) {
                if (number(file.get("file_type")) == 0 && file.get("file_uid") != null) {
                    return String.valueOf(file.get("file_uid"));
                }
            }
        }
        return "";
    }

    /** A photo's address, or a video's cover (its file_ext's cover_url). */
    private static String url(Map<String, Object> file) {
        return text(number(file.get("file_type")) == 3 ? ext(file).get("cover_url") : file.get("file_uid"));
    }

    /** The file's file_ext (a JSON text: a video's cover_url and audio_duration). */
    private static Map<String, Object> ext(Map<String, Object> file) {
        try {
            Map<String, Object> ext = text(file.get("file_ext")) == null ? null
                    : GSON.<Map<String, Object>>fromJson(String.valueOf(file.get("file_ext")), new TypeToken<Map<String, Object>>() {
                    }.getType());
            return ext == null ? Collections.<String, Object>emptyMap() : ext;
        } catch (RuntimeException e) {
            return Collections.emptyMap();
        }
    }

    /** A roadside post's files, or a tour's (its all_file_order). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> files(Map<String, Object> topic) {
        Object files = topic.get("files");
        return files == null ? parse(topic.get("all_file_order"), "all_file_order") : (List<Map<String, Object>>) files;
    }

    /** A JSON list of objects; an error_response naming the field when it is not one. */
    private static List<Map<String, Object>> parse(Object json, String field) {
        if (text(json) == null) {
            return Collections.emptyList();
        }
        try {
            List<Map<String, Object>> list = GSON.fromJson(String.valueOf(json), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            return list == null ? Collections.<Map<String, Object>>emptyList() : list;
        } catch (RuntimeException e) {
            throw ApiError.invalid(field);
        }
    }

    /** Distance in km from the point; MAX_VALUE when either place is unknown. */
    private static double km(Map<String, Object> place, Double longitude, Double latitude) {
        if (longitude == null || latitude == null || place.get("longitude") == null || place.get("latitude") == null) {
            return Double.MAX_VALUE;
        }
        return RoadsideArea.distance(place, longitude, latitude);
    }

    private static <T> List<T> page(List<T> all, Call c, int defaultSize) {
        return c.page(all, "page_num", "page_size", defaultSize);
    }

    private static String text(Object value) {
        return value == null || String.valueOf(value).trim().isEmpty() || "null".equals(String.valueOf(value))
                ? null : String.valueOf(value).trim();
    }

    private static long number(Object value) {
        try {
            return text(value) == null ? -1 : (long) Double.parseDouble(text(value));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Double coordinate(Object value) {
        try {
            Double d = text(value) == null ? null : Double.valueOf(text(value));
            return d == null || d == 0 ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

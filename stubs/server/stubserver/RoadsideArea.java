/*
 * Stand-in for the app's backend, roadside area: publishing a roadside post (a chat topic), the
 * roadside feeds that list the posts (newest first, 20 a page; the "followed" one only the
 * reader's and those of users whom the reader follows, none for a guest; the nearby one with each
 * post's distance from the given place), a user's roadside files with their distance, the
 * roadside banner (two seeded banners, each a picture and a page served as files of the
 * stand-in), and the companions ("gangs") list (by key_word, a publisher's user_id, the group_id
 * of an IM group they were shared to, or only those the backend recommends; MateArea publishes
 * them). Method and field names are those of http/SellApi and http/StringHttp. A post keeps the
 * text of its content (the "value" of each part of the JSON the app sends, a part a line), which
 * the lists answer, that JSON as sent, which the topic's own answer gives back (TourArea), and its
 * files from all_file_order, each listed under PlaceArea's number for it; create_time is in
 * seconds.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class RoadsideArea implements Area {

    private static final Gson GSON = new Gson();

    @Override
    public void register(Registry r, Store store) {
        r.add("yun.im.chat.topic.add", this::addTopic);
        r.add("laojie.mainpage.essay.find", c -> essays(c, null, "find_main_page_essay"));
        // A guest (reader "") follows no one and has no posts.
        r.add("laojie.mainpage.essay.home.find", c -> essays(c, c.userOrNull() == null ? "" : c.userOrNull().get("user_id"),
                "find_main_page_essay_home"));
        r.add("duoshu.im.chat.topic.file.get.list", this::topicFiles);
        r.add("laojie.activity.get", this::banners);
        r.add("laojie.gang.get", this::gangs);
    }

    public static Table topics(Store store) {
        return store.table("chat_topics", "id");
    }

    public static Table gangs(Store store) {
        return store.table("gangs", "gang_id");
    }

    private Map<String, Object> addTopic(Call c) {
        if ("1".equals(c.param("custom_type_id"))) {
            // A tour (travel note): TourArea keeps those.
            return TourArea.addTour(c);
        }
        Map<String, Object> user = c.user();
        String text = null;
        String content = c.param("content");
        if (content != null) {
            List<Map<String, Object>> parts = GSON.fromJson(content, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            for (Map<String, Object> part : parts == null ? Collections.<Map<String, Object>>emptyList() : parts) {
                if (part.get("value") != null && !String.valueOf(part.get("value")).isEmpty()) {
                    text = text == null ? String.valueOf(part.get("value")) : text + "\n" + part.get("value");
                }
            }
        }
        List<Map<String, Object>> files = new ArrayList<>();
        String order = c.param("all_file_order");
        if (order != null) {
            files = GSON.fromJson(order, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        }
        if ((text == null || text.isEmpty()) && files.isEmpty()) {
            throw ApiError.service("isv.content-empty", "内容不能为空");
        }
        Double longitude = coordinate(c.param("longitude"));
        Double latitude = coordinate(c.param("latitude"));
        for (Map<String, Object> file : files) {
            file.put("longitude", longitude == null ? 0 : longitude);
            file.put("latitude", latitude == null ? 0 : latitude);
        }
        Map<String, Object> topic = Json.obj(
                "title", c.param("title"),
                "content", text,
                "sent_content", content,
                "location", c.param("location"),
                "province", c.param("province"),
                "city", c.param("city"),
                "area", c.param("area"),
                "out_address_id", c.param("out_address_id"),
                "longitude", longitude,
                "latitude", latitude,
                "from_user_id", user.get("user_id"),
                "create_time", System.currentTimeMillis() / 1000,
                "files", files,
                "like_count", 0,
                "reply_count", "0");
        topics(c.store).insert(topic);
        return Json.response("add_chat_topic", "chat_topic_result", topic.get("id"));
    }

    /**
     * The posts, newest first (those whose title or text holds the search key "title", when one is
     * given; only the reader's and those of whom the reader follows, when a reader is given); with
     * a place given, each file carries its distance in km.
     */
    private Map<String, Object> essays(Call c, Object reader, String answer) {
        Double longitude = coordinate(c.param("longitude"));
        Double latitude = coordinate(c.param("latitude"));
        String key = c.param("title");
        long author = c.number("from_user_id", 0);
        List<Map<String, Object>> all = new ArrayList<>(topics(c.store).where(t -> (key == null
                || Objects.toString(t.get("title"), "").contains(key) || Objects.toString(t.get("content"), "").contains(key))
                && (author == 0 || String.valueOf(author).equals(String.valueOf(t.get("from_user_id"))))
                && (reader == null || String.valueOf(reader).equals(String.valueOf(t.get("from_user_id")))
                        || HomeArea.follows(c.store, reader, t.get("from_user_id")))));
        Collections.reverse(all);
        List<Object> page = new ArrayList<>();
        for (Map<String, Object> topic : page(all, c)) {
            Map<String, Object> view = topicView(c.store, topic, c.userOrNull(), longitude, latitude);
            view.put("is_thumb_up", ChatArea.likes(c.store, topic.get("id"), c.userOrNull()));
            page.add(view);
        }
        return Json.response(answer, "total_item", all.size(),
                "chat_topics", Json.list("chat_topic", page));
    }

    /** A user's roadside files (all users' when from_user_id is 0), with their distance in km. */
    private Map<String, Object> topicFiles(Call c) {
        long userId = c.number("from_user_id", 0);
        Double longitude = coordinate(c.param("longitude"));
        Double latitude = coordinate(c.param("latitude"));
        List<Map<String, Object>> files = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>(topics(c.store).all());
        Collections.reverse(all);
        for (Map<String, Object> topic : all) {
            if (userId != 0 && !String.valueOf(userId).equals(String.valueOf(topic.get("from_user_id")))) {
                continue;
            }
            for (int i = 0; i < fileList(topic).size(); i++) {
                Map<String, Object> file = fileList(topic).get(i);
                // The file's number, by which PlaceArea answers its details.
                Map<String, Object> view = Json.obj("id", PlaceArea.fileNumber(c.store, topic, i), "topic_id", topic.get("id"),
                        "file_type", file.get("file_type"), "file_uid", file.get("file_uid"),
                        "file_ext", file.get("file_ext"),
                        "distance", distance(topic, longitude, latitude));
                files.add(view);
            }
        }
        List<Object> page = new ArrayList<>(page(files, c));
        return Json.response("get_chat_topic_file_list", "total_item", files.size(),
                "chat_topic_files", Json.list("chat_topic_file", page));
    }

    /** The roadside banner: an activity a page, each with its picture and the address of its page. */
    private Map<String, Object> banners(Call c) {
        List<Object> activities = new ArrayList<>();
        for (Map<String, Object> banner : banners(c.store).all()) {
            activities.add(Json.obj("images_list", Json.list("images_summary", Json.array(
                    Json.obj("image_url", banner.get("image_url"), "url", banner.get("url"))))));
        }
        return Json.response("get_activity", "activity_list", Json.list("activity_summary", activities));
    }

    /** The two banners that the stand-in starts with, made on first use (their picture and page are its files). */
    public static synchronized Table banners(Store store) {
        Table banners = store.table("banners", "id");
        if (banners.size() == 0) {
            String[][] seed = {{"老街寻味", "c8b08a", "跟着老街坊，吃遍胡同里的早点铺。"}, {"胡同记忆", "8a7a60", "写下你身边的老街，印成一本书。"}};
            for (String[] b : seed) {
                String page = "<html><head><meta charset=\"utf-8\"><title>" + b[0] + "</title></head><body><h1>" + b[0]
                        + "</h1><p>" + b[2] + "</p></body></html>";
                banners.insert(Json.obj("title", b[0],
                        "image_url", store.saveFile("banner" + banners.size() + ".png", "image/png", BookArea.png(Integer.parseInt(b[1], 16))),
                        "url", store.saveFile("banner" + banners.size() + ".html", "text/html;charset=UTF-8",
                                page.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
            }
        }
        return banners;
    }

    private Map<String, Object> gangs(Call c) {
        String keyWord = c.param("key_word");
        String location = c.param("location");
        String userId = c.param("user_id");
        String groupId = c.param("group_id");
        boolean recommended = c.flag("is_recommend");
        List<Map<String, Object>> found = gangRows(c.store, gang -> (keyWord == null || String.valueOf(gang.get("gang_title")).contains(keyWord))
                && (location == null || destination(gang).startsWith(location))
                && (userId == null || userId.equals(String.valueOf(gang.get("user_id"))))
                && (!recommended || isRecommended(gang))
                && (groupId == null || gang.get("group_ids") instanceof List && ((List<?>) gang.get("group_ids")).contains(groupId)));
        return Json.response("get_gang", "total_item", found.size(),
                "gang_list", Json.list("gang_summary", page(found, c)));
    }

    /** The gangs that pass the test, oldest first, as the lists carry them. */
    static List<Map<String, Object>> gangRows(Store store, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> gang : gangs(store).where(test)) {
            rows.add(Json.without(gang, "group_ids"));
        }
        return rows;
    }

    /** Whether the backend recommends the gang (精选's strip, the recommend feed). */
    static boolean isRecommended(Map<String, Object> gang) {
        return Boolean.TRUE.equals(gang.get("is_recommend"));
    }

    /** Where the mate goes, as the lists' city filter names it: the province without 省/市, then the city. */
    private static String destination(Map<String, Object> gang) {
        String province = gang.get("location_province") == null ? "" : String.valueOf(gang.get("location_province"));
        return province.replaceAll("[省市]$", "") + (gang.get("location_city") == null ? "" : gang.get("location_city"));
    }

    /** The post as the lists and its page read it; is_collect and is_follow tell whether the reader (null: a guest) collected it and follows its author. */
    static Map<String, Object> topicView(Store store, Map<String, Object> topic, Map<String, Object> reader, Double longitude, Double latitude) {
        Map<String, Object> view = Json.without(topic, "from_user_id", "sent_content", "files", "province", "city", "area",
                "longitude", "latitude");
        Map<String, Object> user = store.users().get(topic.get("from_user_id"));
        view.put("from_user", user == null ? Json.obj() : Json.obj("user_id", Integer.valueOf(String.valueOf(user.get("user_id"))),
                "real_name", user.get("real_name"), "avatar", user.get("avatar")));
        view.put("is_collect", BookArea.collected(store, reader, "0", topic.get("id")));
        view.put("is_follow", reader != null && HomeArea.follows(store, reader.get("user_id"), topic.get("from_user_id")));
        List<Object> files = new ArrayList<>();
        double km = distance(topic, longitude, latitude);
        for (int i = 0; i < fileList(topic).size(); i++) {
            Map<String, Object> copy = Json.without(fileList(topic).get(i));
            copy.put("id", PlaceArea.fileNumber(store, topic, i));
            if (km > 0) {
                copy.put("distance", km);
            }
            files.add(copy);
        }
        view.put("files", Json.list("file", files));
        return view;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> fileList(Map<String, Object> topic) {
        Object files = topic.get("files");
        return files == null ? Collections.<Map<String, Object>>emptyList() : (List<Map<String, Object>>) files;
    }

    private static <T> List<T> page(List<T> all, Call c) {
        return c.page(all, "page_num", "page_size", 20);
    }

    private static Double coordinate(String value) {
        if (value == null || "null".equals(value)) {
            return null;
        }
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km, to one decimal; 0 when either place is unknown. */
    static double distance(Map<String, Object> topic, Double longitude, Double latitude) {
        Object lon = topic.get("longitude");
        Object lat = topic.get("latitude");
        if (longitude == null || latitude == null || lon == null || lat == null) {
            return 0;
        }
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(((Number) lat).doubleValue());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(((Number) lon).doubleValue() - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double km = 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return Math.round(km * 10) / 10.0;
    }
}

/*
 * Stand-in for the app's backend, tours and places area: tours (travel notes) are chat topics of
 * custom_type_id 1, kept apart from the roadside posts but numbered with them. Publishing or
 * saving a draft (the topic add of custom_type_id 1, which RoadsideArea hands here), updating one,
 * opening one (the opener's history; a roadside post is opened by the same call), deleting one,
 * the tour tabs (published tours, newest first, 20 a page), the user's own
 * published tours, drafts and history, another user's tours, the seeded articles (MemoryArea keeps the timeline
 * entry the app adds after publishing). Method and field names are those of http/SellApi and
 * http/StringHttp; the tour-tab call is named as the app sends it, with its trailing space. A tour
 * keeps its content as the app sends it (the H5 page's JSON); create_time and modify_time are in
 * seconds.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TourArea implements Area {

    private static final Gson GSON = new Gson();

    @Override
    public void register(Registry r, Store store) {
        r.add("laojie.mainpage.travels.find ", this::travels);
        r.add("yun.im.chat.topic.my.get.list", this::myTours);
        r.add("duoshu.im.chat.topic.get.list", this::userTours);
        r.add("duoshu.im.chat.topic.get", this::getTour);
        r.add("duoshu.im.chat.topic.update", this::updateTour);
        r.add("yun.im.chat.topic.delete", this::deleteTour);
    }

    /** Numbered with the posts, as the app asks for a topic by its number alone. */
    public static Table tours(Store store) {
        return store.table("tours", "id").numberedWith(RoadsideArea.topics(store));
    }

    /** The history of opened tours: user_id, topic_id, time (UserArea lists and deletes it as browse records). */
    static Table visits(Store store) {
        return store.table("tour_visits", "visit_id");
    }

    /** A tour published (is_publish true) or saved as a draft; its number is the answer. */
    public static Map<String, Object> addTour(Call c) {
        Map<String, Object> user = c.user();
        String title = c.required("title");
        Map<String, Object> tour = Json.obj(
                "title", title,
                "content", c.required("content"),
                "all_file_order", c.param("all_file_order"),
                "cite_topic_ids", c.param("cite_topic_ids"),
                "custom_type_id", 1,
                "is_publish", c.flag("is_publish"),
                "is_all_see", c.flag("is_all_see"),
                "from_user_id", user.get("user_id"),
                "create_time", System.currentTimeMillis() / 1000,
                "modify_time", System.currentTimeMillis() / 1000,
                "like_count", 0,
                "collect_count", 0,
                "reply_count", 0,
                "visits", 0);
        tours(c.store).insert(tour);
        return Json.response("add_chat_topic", "chat_topic_result", tour.get("id"));
    }

    private Map<String, Object> updateTour(Call c) {
        Map<String, Object> tour = ownTour(c, c.required("topic_id"));
        tour.put("title", c.required("title"));
        tour.put("content", c.required("content"));
        tour.put("all_file_order", c.param("all_file_order"));
        tour.put("cite_topic_ids", c.param("cite_topic_ids"));
        tour.put("is_publish", c.flag("is_publish"));
        tour.put("is_all_see", c.flag("is_all_see"));
        tour.put("modify_time", System.currentTimeMillis() / 1000);
        return Json.response("update_chat_topic", "chat_topic_result", tour.get("id"));
    }

    /** Deletes the caller's own tour, or roadside post (the app deletes both through this call). */
    private Map<String, Object> deleteTour(Call c) {
        String id = c.required("topic_id");
        if (tours(c.store).get(id) != null) {
            ownTour(c, id);
            tours(c.store).remove(id);
        } else {
            Map<String, Object> post = RoadsideArea.topics(c.store).require("topic_id", id, "帖子不存在");
            if (!String.valueOf(c.user().get("user_id")).equals(String.valueOf(post.get("from_user_id")))) {
                throw ApiError.service("isv.not-owner", "只能删除自己的帖子");
            }
            RoadsideArea.topics(c.store).remove(id);
        }
        return Json.response("delete_chat_topic", "chat_topic_result", 1);
    }

    /** A tour; or, when no tour has the topic_id, the roadside post of it (custom_type_id 0). */
    private Map<String, Object> getTour(Call c) {
        String id = c.required("topic_id");
        if (tours(c.store).get(id) == null && RoadsideArea.topics(c.store).get(id) != null) {
            Map<String, Object> view = RoadsideArea.topicView(c.store, RoadsideArea.topics(c.store).get(id), c.userOrNull(), null, null);
            view.put("custom_type_id", 0);
            // Its content as the app sent it (one part: the text, its paragraphs kept, and the files), which the readers
            // of this call parse; a post put in the store without it, its text as that part.
            Object sent = RoadsideArea.topics(c.store).get(id).get("sent_content");
            view.put("content", sent != null ? sent : GSON.toJson(Collections.singletonList(Json.obj("value", view.get("content")))));
            view.put("is_thumb_up", ChatArea.likes(c.store, id, c.userOrNull()));
            return Json.response("get_chat_topic", "chat_topic", view);
        }
        Map<String, Object> tour = tours(c.store).require("topic_id", id, "游记不存在");
        Map<String, Object> user = c.userOrNull();
        if (user != null) {
            visits(c.store).insert(Json.obj("user_id", user.get("user_id"), "topic_id", tour.get("id"), "time", Store.now()));
        }
        tour.put("visits", ((Number) tour.get("visits")).intValue() + 1);
        return Json.response("get_chat_topic", "chat_topic", tourView(c, tour));
    }

    /** The tour tabs: the published tours, newest first; the 关注 tab's only those of the users followed and the caller's. */
    private Map<String, Object> travels(Call c) {
        Map<String, Object> me = c.flag("is_focus_user_and_me") ? c.user() : null;
        List<Map<String, Object>> found = tours(c.store).where(t -> Boolean.TRUE.equals(t.get("is_publish"))
                && (me == null || String.valueOf(me.get("user_id")).equals(String.valueOf(t.get("from_user_id")))
                        || HomeArea.follows(c.store, me.get("user_id"), t.get("from_user_id"))));
        Collections.reverse(found);
        return listAnswer(c, "find_main_page_travels", found);
    }

    /** The caller's published tours (is_publish true) or drafts, or (my_status 4) the tours opened. */
    private Map<String, Object> myTours(Call c) {
        Object userId = c.user().get("user_id");
        List<Map<String, Object>> found = new ArrayList<>();
        if ("4".equals(c.param("my_status"))) {
            for (Map<String, Object> visit : visits(c.store).where(v -> userId.equals(v.get("user_id")))) {
                Map<String, Object> tour = tours(c.store).get(visit.get("topic_id"));
                if (tour != null && !found.contains(tour)) {
                    found.add(tour);
                }
            }
        } else {
            boolean published = c.flag("is_publish");
            String title = c.param("title");
            found = tours(c.store).where(t -> userId.equals(t.get("from_user_id"))
                    && published == Boolean.TRUE.equals(t.get("is_publish"))
                    && (title == null || String.valueOf(t.get("title")).contains(title)));
        }
        Collections.reverse(found);
        return listAnswer(c, "get_chat_topic_my_list", found);
    }

    /**
     * The articles (topics of custom_type_id 4): no screen of the app writes one, so two are seeded,
     * each with its picture and its author's (老街村) avatar, files of the stand-in.
     */
    public static Table articles(Store store) {
        Table articles = store.table("chat_articles", "id");
        if (articles.size() == 0) {
            String avatar = store.saveFile("laojiecun.png", "image/png", BookArea.png(0x8a7a60));
            articles.insert(Json.obj("title", "老街的由来", "create_time", 1577836800L, "avatar", avatar,
                    "image", store.saveFile("article1.png", "image/png", BookArea.png(0xc8b08a))));
            articles.insert(Json.obj("title", "胡同里的老字号", "create_time", 1580515200L, "avatar", avatar,
                    "image", store.saveFile("article2.png", "image/png", BookArea.png(0xb0a080))));
        }
        return articles;
    }

    /** Another user's published tours; or, for custom_type_id 4, the articles (with the title searched). */
    private Map<String, Object> userTours(Call c) {
        if ("4".equals(c.param("custom_type_id"))) {
            String title = c.param("title");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> article : articles(c.store).where(a -> title == null || String.valueOf(a.get("title")).contains(title))) {
                found.add(0, articleView(article));
            }
            return Json.response("get_chat_topic_list", "total_item", found.size(), "chat_topics", Json.list("chat_topic", found));
        }
        String userId = c.required("from_user_id");
        List<Map<String, Object>> found = tours(c.store).where(t -> userId.equals(String.valueOf(t.get("from_user_id")))
                && Boolean.TRUE.equals(t.get("is_publish")));
        Collections.reverse(found);
        return listAnswer(c, "get_chat_topic_list", found);
    }

    /** An article as the lists read it: by the operator (老街村), with its picture. */
    static Map<String, Object> articleView(Map<String, Object> article) {
        return Json.obj("id", String.valueOf(article.get("id")), "title", article.get("title"),
                "create_time", article.get("create_time"), "from_user", Json.obj("real_name", "老街村", "avatar", article.get("avatar")),
                "images", Json.list("image", Collections.singletonList(Json.obj("data", article.get("image")))));
    }

    private static Map<String, Object> ownTour(Call c, String id) {
        Map<String, Object> tour = tours(c.store).require("topic_id", id, "游记不存在");
        if (!String.valueOf(c.user().get("user_id")).equals(String.valueOf(tour.get("from_user_id")))) {
            throw ApiError.service("isv.not-owner", "只能修改自己的游记");
        }
        return tour;
    }

    private static Map<String, Object> listAnswer(Call c, String name, List<Map<String, Object>> found) {
        List<Object> page = new ArrayList<>();
        for (Map<String, Object> tour : c.page(found, "page_num", "page_size", 20)) {
            page.add(tourView(c, tour));
        }
        return Json.response(name, "total_item", found.size(), "chat_topics", Json.list("chat_topic", page));
    }

    /** A tour as the beans read it (TourBean, TourDetailBean): its author and files nested; is_collect and is_follow tell whether the caller collected it and follows its author. */
    static Map<String, Object> tourView(Call c, Map<String, Object> tour) {
        Map<String, Object> view = Json.without(tour, "from_user_id", "all_file_order", "is_publish", "is_all_see");
        view.put("is_collect", BookArea.collected(c.store, c.userOrNull(), "1", tour.get("id")));
        view.put("is_follow", c.userOrNull() != null && HomeArea.follows(c.store, c.userOrNull().get("user_id"), tour.get("from_user_id")));
        Map<String, Object> author = c.store.users().get(tour.get("from_user_id"));
        view.put("user_id", Integer.valueOf(String.valueOf(tour.get("from_user_id"))));
        view.put("from_user", author == null ? Json.obj() : Json.obj("user_id", Integer.valueOf(String.valueOf(author.get("user_id"))),
                "real_name", author.get("real_name"), "avatar", author.get("avatar")));
        List<Map<String, Object>> files = new ArrayList<>();
        Object order = tour.get("all_file_order");
        if (order != null) {
            files.addAll(GSON.<List<Map<String, Object>>>fromJson(String.valueOf(order), new TypeToken<List<Map<String, Object>>>() {
            }.getType()));
        }
        for (int i = 0; i < files.size(); i++) {
            // The file's number, by which PlaceArea answers its details, as for a roadside post's.
            files.get(i).put("id", PlaceArea.fileNumber(c.store, tour, i));
        }
        view.put("files", Json.list("file", files));
        return view;
    }
}

/*
 * Stand-in for the app's backend, user centre: the browse history (the tours the user opened, kept
 * by TourArea; list by day, the types in it, delete one or all), the user's collections (kept by
 * BookArea's duoshu.common.collect.add: outside links, and posts/tours/articles as topics; list, delete),
 * likes of pictures, videos and jigsaws (a toggle; a jigsaw's praise_total follows, and the file
 * details of PlaceArea and the jigsaw lists read them), comments on pictures, videos and companions
 * (add, list with the first sub-replies, the sub-replies past one), the "V" certification (its
 * conditions, the application, which waits for a review no one here does, its status), Zhima
 * certification (an outside service: a business number is given, a certification address never,
 * so no one is certified), the users recommended to follow (the newest first), the count of the
 * user's published tours, the official service account (made when first asked for), whether the
 * voice photos are unlocked, the latest app version, the old-street questions, share missions and
 * shares, and the release pop-up's picture. Method and field names are those of http/SellApi and
 * http/StringHttp; the versions, questions and picture are a small seed, which the app has no way
 * to add.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Answers the user-centre calls from the same in-memory tables the other areas use. register first
 * seeds the versions and questions, once for each empty table, so registering again adds no
 * copies. It then binds each call name to a handler. Handlers find the caller through the Call and
 * keep or read plain field maps: TourArea's visits, BookArea's collections, and this class's
 * likes, replies and applications. They compare ids as text through same(). Most lists are
 * reversed to put the newest first, then paged 20 a page by default. A delete that matches nothing
 * answers with a not-found error rather than a zero count.
 */
public class UserArea implements Area {

    /** The published posts and tours a user needs for the V certification. */
    static final int ARTICLES_FOR_V = 1;
    /** The type of a jigsaw's praise (laojie.praise.edit). */
    static final String JIGSAW = "17";

    @Override
    public void register(Registry r, Store store) {
        seed(store);
        r.add("laojie.browse.record.list.get", this::browseRecords);
        r.add("laojie.user.browse.record.type.list.get", c -> {
            List<Object> types = new ArrayList<>();
            if (!visitsOf(c).isEmpty()) {
                types.add(Json.obj("type", 1, "type_name", "游记"));
            }
            return Json.response("get_user_browse_record_type", "user_browse_record_type_list",
                    Json.list("user_browse_record_type_summary", types));
        });
        r.add("laojie.browse.record.delete", c -> {
            String id = c.required("resource_id");
            if (!"1".equals(c.required("type"))) {
                throw ApiError.invalid("type");
            }
            return deleted(c, visitsOf(c), v -> id.equals(String.valueOf(v.get("topic_id"))));
        });
        r.add("laojie.batch.browse.record.delete", c -> deleted(c, visitsOf(c), v -> true));
        r.add("duoshu.common.collect.list", this::collections);
        r.add("laojie.collect.topic.list.get", this::collectedTopics);
        r.add("duoshu.common.collect.delete", this::deleteCollection);
        r.add("duoshu.common.like.edit", c -> {
            toggleLike(c, c.required("object_type"), c.param("custom_type_id"), c.requiredNumber("object_id"));
            return Json.response("add_common_like", "common_like_result", true);
        });
        r.add("laojie.praise.edit", c -> {
            String type = c.required("type");
            long id = c.requiredNumber("resource_id");
            Map<String, Object> jigsaw = JIGSAW.equals(type) ? JigsawArea.jigsaws(c.store).require("resource_id", id, "拼图不存在") : null;
            boolean liked = toggleLike(c, type, null, id);
            if (jigsaw != null) {
                jigsaw.put("praise_total", ((Number) jigsaw.get("praise_total")).intValue() + (liked ? 1 : -1));
            }
            return Json.response("number_result", "number_result", "1");
        });
        r.add("duoshu.common.replyt.add", this::addReply);
        r.add("duoshu.common.replyt.list", this::replies);
        r.add("laojie.user.auth.condition.get", c -> {
            Map<String, Object> user = c.user();
            return Json.response("get_user_auth_condition", "user_auth_condition", conditions(c.store, user));
        });
        r.add("duoshu.common.auth.add", this::applyAuth);
        r.add("duoshu.common.auth.get", c -> {
            String userId = c.param("userid") != null ? c.param("userid") : String.valueOf(c.user().get("user_id"));
            String type = c.required("object_type");
            List<Map<String, Object>> found = auths(c.store).where(a -> userId.equals(a.get("user_id")) && type.equals(a.get("object_type")));
            if (found.isEmpty()) {
                return Json.response("get_common_auth");
            }
            Map<String, Object> auth = found.get(found.size() - 1);
            return Json.response("get_common_auth", "common_auth", Json.obj("status", auth.get("status"),
                    "job_title", auth.get("job_title"), "objection", auth.get("objection")));
        });
        r.add("duoshu.third.zhima.certification.initialize.get", c -> {
            Map<String, Object> user = c.user();
            Map<String, Object> biz = c.store.table("zhima_biz", "id").insert(Json.obj("user_id", user.get("user_id"),
                    "biz_code", c.required("bizcode"), "biz_no", "ZM" + c.store.randomHex(12)));
            return Json.response("string_result", "string_result", biz.get("biz_no"));
        });
        r.add("duoshu.third.zhima.certification.url.get", c -> {
            Map<String, Object> user = c.user();
            String bizNo = c.required("bizno");
            Map<String, Object> biz = c.store.table("zhima_biz", "id").first("biz_no", bizNo);
            if (biz == null || !String.valueOf(user.get("user_id")).equals(biz.get("user_id"))) {
                throw ApiError.notFound("bizno", "认证流水号不存在");
            }
            throw ApiError.service("isv.zhima-unavailable", "芝麻认证暂不可用，请使用其他认证方式");
        });
        r.add("laojie.mainpage.followers.get", this::recommendedUsers);
        r.add("laojie.topic.publish.count.get", c -> {
            Object me = c.user().get("user_id");
            long published;
            long drafts = 0;
            if ("1".equals(c.required("custom_type_id"))) {
                List<Map<String, Object>> tours = TourArea.tours(c.store).where(t -> same(me, t.get("from_user_id")));
                published = tours.stream().filter(t -> Boolean.TRUE.equals(t.get("is_publish"))).count();
                drafts = tours.size() - published;
            } else {
                published = RoadsideArea.topics(c.store).where(t -> same(me, t.get("from_user_id"))).size();
            }
            return Json.response("get_topic_publish_count", "topic_user_counts", Json.list("topic_user_count", Json.array(
                    Json.obj("key", "Publish", "value", String.valueOf(published)),
                    Json.obj("key", "NoPublish", "value", String.valueOf(drafts)))));
        });
        r.add("laojie.user.official.service.info.get", c -> {
            Map<String, Object> service = officialService(c.store);
            return Json.response("get_official_service_info", "official_service_info", Json.obj(
                    "user_id", Integer.valueOf(String.valueOf(service.get("user_id"))), "avatar", service.get("avatar"),
                    "username", service.get("real_name"), "realname", service.get("real_name"),
                    "sex", service.get("sex"), "summary", service.get("summary")));
        });
        r.add("laojie.user.audio.image.experience.get", c -> {
            Map<String, Object> user = c.user();
            boolean unlocked = !BookArea.userServices(c.store).where(s -> same(user.get("user_id"), s.get("user_id"))
                    && "download".equals(s.get("service_type_name_en")) && !Boolean.TRUE.equals(s.get("is_close"))).isEmpty();
            return Json.response("bool_result", "bool_result", String.valueOf(unlocked));
        });
        r.add("duoshu.site.version.latest.get", c -> {
            String type = c.required("type");
            String sysId = c.required("sys_id");
            List<Map<String, Object>> found = c.store.table("site_versions", "id")
                    .where(v -> type.equals(v.get("type")) && sysId.equals(String.valueOf(v.get("sys_id"))));
            // The app reads this answer under the name of the request.
            return Json.obj("get_the_latest_version_request", Json.obj("server_now_time", Store.now(),
                    "version", found.isEmpty() ? null : found.get(found.size() - 1)));
        });
        r.add("laojie.problem.recommend.list.get", c -> {
            List<Map<String, Object>> all = c.store.table("problems", "id").all();
            return Json.response("get_problem_recommend_list", "total_item", all.size(),
                    "problem_recommend_list", Json.list("problem_recommend_summary", page(c, all, "page_num")));
        });
        r.add("laojie.missioncomplete.add", c -> {
            Map<String, Object> user = c.user();
            if (!same(user.get("user_id"), c.required("user_id"))) {
                throw ApiError.invalid("user_id");
            }
            String mission = c.required("mission_name_en");
            String day = Store.now().substring(0, 10);
            Table done = c.store.table("missions_done", "id");
            if (!done.where(m -> same(user.get("user_id"), m.get("user_id")) && mission.equals(m.get("mission"))
                    && day.equals(m.get("day"))).isEmpty()) {
                return Json.response("add_mission_complete", "result", 0, "message", "今日已完成");
            }
            done.insert(Json.obj("user_id", user.get("user_id"), "mission", mission, "day", day));
            return Json.response("add_mission_complete", "result", 1, "message", "任务完成");
        });
        r.add("laojie.managementshare.add", c -> {
            String type = c.required("type");
            String resource = c.required("resource_id");
            Table shares = c.store.table("shares", "id");
            shares.insert(Json.obj("type", type, "resource_id", resource, "user_id", c.param("user_id"),
                    "share_media", c.param("share_media"), "create_time", Store.now()));
            int count = shares.where(s -> type.equals(s.get("type")) && resource.equals(s.get("resource_id"))).size();
            return Json.response("number_result", "number_result", String.valueOf(count));
        });
        r.add("duoshu.site.element.getimagetexts", c -> {
            String flag = c.required("module_flag");
            List<Map<String, Object>> found = imageTexts(c.store).where(t -> flag.equals(t.get("module_flag")));
            int num = (int) c.number("num", found.size());
            return Json.response("get_image_texts", "image_texts",
                    Json.list("image_text", found.subList(0, Math.min(num, found.size()))), "server_now_time", Store.now());
        });
    }

    // ---- browse history

    /** The user's tour visits, newest first. */
    private static List<Map<String, Object>> visitsOf(Call c) {
        Object me = c.user().get("user_id");
        List<Map<String, Object>> visits = TourArea.visits(c.store).where(v -> same(me, v.get("user_id")));
        Collections.reverse(visits);
        return visits;
    }

    /** Removes the records that pass; number_result is how many, an error_response when none. */
    private static Map<String, Object> deleted(Call c, List<Map<String, Object>> visits, java.util.function.Predicate<Map<String, Object>> test) {
        int removed = 0;
        for (Map<String, Object> visit : visits) {
            if (test.test(visit)) {
                TourArea.visits(c.store).remove(visit.get("visit_id"));
                removed++;
            }
        }
        if (removed == 0) {
            throw ApiError.notFound("resource_id", "浏览记录不存在");
        }
        return Json.response("number_result", "number_result", String.valueOf(removed));
    }

    /** The tours opened (the last visit of each, newest first; types "" or "1"), a page grouped by day. */
    private Map<String, Object> browseRecords(Call c) {
        String types = c.param("types");
        List<Map<String, Object>> records = new ArrayList<>();
        List<Object> seen = new ArrayList<>();
        for (Map<String, Object> visit : visitsOf(c)) {
            Map<String, Object> tour = TourArea.tours(c.store).get(visit.get("topic_id"));
            if (tour == null || seen.contains(tour.get("id")) || (types != null && !"1".equals(types))) {
                continue;
            }
            seen.add(tour.get("id"));
            List<Object> images = new ArrayList<>();
            Map<String, Object> file = firstFile(tour.get("all_file_order"));
            if (file != null) {
                Object data = file.get("file_url") != null ? file.get("file_url") : file.get("file_uid");
                images.add(Json.obj("data", data, "image_type", "1".equals(String.valueOf(file.get("file_type")).replace(".0", "")) ? "video" : "image"));
            }
            records.add(Json.obj("resourceid", String.valueOf(tour.get("id")), "type", 1, "type_name", "游记",
                    "title", tour.get("title"), "location", tour.get("location"),
                    "image_list", Json.list("image_summary", images), "day", String.valueOf(visit.get("time")).substring(0, 10)));
        }
        Map<Object, List<Object>> byDay = new java.util.LinkedHashMap<>();
        for (Map<String, Object> record : page(c, records, "page_num")) {
            byDay.computeIfAbsent(record.get("day"), d -> new ArrayList<>()).add(Json.without(record, "day"));
        }
        List<Object> days = new ArrayList<>();
        for (Map.Entry<Object, List<Object>> day : byDay.entrySet()) {
            days.add(Json.obj("date_format", day.getKey(), "browse_record_list", Json.list("browse_record_summary", day.getValue())));
        }
        return Json.response("get_browse_record", "total_item", records.size(),
                "browse_record_list", Json.list("browse_record_summary", days));
    }

    private static Map<String, Object> firstFile(Object allFileOrder) {
        if (allFileOrder == null || String.valueOf(allFileOrder).trim().isEmpty()) {
            return null;
        }
        List<Map<String, Object>> files = new Gson().fromJson(String.valueOf(allFileOrder), new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        return files == null || files.isEmpty() ? null : files.get(0);
    }

    // ---- collections

    private static List<Map<String, Object>> collectionsOf(Call c) {
        Object me = c.user().get("user_id");
        List<Map<String, Object>> found = BookArea.collections(c.store).where(k -> same(me, k.get("user_id")));
        Collections.reverse(found);
        return found;
    }

    /** The user's collections of the types asked (object_types), of the url or with the title given. */
    private Map<String, Object> collections(Call c) {
        String types = c.param("object_types");
        String url = c.param("url");
        String title = c.param("title");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> k : collectionsOf(c)) {
            if ((types == null || java.util.Arrays.asList(types.split(",")).contains(k.get("object_type")))
                    && (url == null || url.equals(k.get("url")))
                    && (title == null || Objects.toString(k.get("title"), "").contains(title))) {
                found.add(Json.obj("id", String.valueOf(k.get("id")), "title", k.get("title"), "image", k.get("image"),
                        "url", k.get("url"), "create_time", k.get("createtime")));
            }
        }
        return Json.response("get_common_collect_list", "total_item", found.size(),
                "common_collects", Json.list("common_collect", page(c, found, "page_num")));
    }

    /** The collected topics of custom_type_id (0 posts, 1 tours, 4 articles), as far as they still stand. */
    private Map<String, Object> collectedTopics(Call c) {
        String type = c.required("custom_type_id");
        String title = c.param("title");
        // Articles (4) are TourArea's, answered as the 帖子 lists show them: with their author and picture.
        Table source = "1".equals(type) ? TourArea.tours(c.store) : "0".equals(type) ? RoadsideArea.topics(c.store) : TourArea.articles(c.store);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> k : collectionsOf(c)) {
            if (!"Chat_Topic".equals(k.get("object_type")) || !type.equals(k.get("custom_type_id"))) {
                continue;
            }
            Map<String, Object> topic = source.get(k.get("object_id"));
            // A post (0) is found by its title or its text, as the roadside search finds it.
            if (topic == null || (title != null && !Objects.toString(topic.get("title"), "").contains(title)
                    && !("0".equals(type) && Objects.toString(topic.get("content"), "").contains(title)))) {
                continue;
            }
            if ("4".equals(type)) {
                Map<String, Object> article = TourArea.articleView(topic);
                article.put("is_collect", true);
                found.add(article);
                continue;
            }
            Map<String, Object> author = c.store.users().get(topic.get("from_user_id"));
            Object files = "1".equals(type) ? new Gson().fromJson(String.valueOf(topic.get("all_file_order")), List.class) : topic.get("files");
            found.add(Json.obj("id", topic.get("id"), "title", topic.get("title"), "content", "1".equals(type) ? null : topic.get("content"),
                    "create_time", topic.get("create_time"), "location", topic.get("location"),
                    "out_address_id", topic.get("out_address_id"),
                    "like_count", topic.get("like_count"), "reply_count", String.valueOf(topic.get("reply_count")),
                    "is_collect", true, "files", Json.list("file", files == null ? Collections.emptyList() : (List<?>) files),
                    "is_thumb_up", ChatArea.likes(c.store, topic.get("id"), c.user()),
                    "is_follow", HomeArea.follows(c.store, c.user().get("user_id"), topic.get("from_user_id")),
                    "from_user", author == null ? Json.obj() : Json.obj("user_id", Integer.valueOf(String.valueOf(author.get("user_id"))),
                            "real_name", author.get("real_name"), "avatar", author.get("avatar"))));
        }
        return Json.response("get_collect_topic_list", "total_item", found.size(),
                "collect_topic_list", Json.list("collect_topic", page(c, found, "page_index")));
    }

    /** By collect_id, or by object_type with object_id (and custom_type_id) or, for links, url. */
    private Map<String, Object> deleteCollection(Call c) {
        String id = c.param("collect_id");
        String type = id == null ? c.required("object_type") : null;
        String objectId = id == null && !"Out_Url".equals(type) ? c.required("object_id") : null;
        String url = id == null && "Out_Url".equals(type) ? c.required("url") : null;
        String customType = c.param("custom_type_id");
        int removed = 0;
        for (Map<String, Object> k : collectionsOf(c)) {
            boolean match = id != null ? id.equals(String.valueOf(k.get("id")))
                    : type.equalsIgnoreCase(String.valueOf(k.get("object_type")))
                    && (url != null ? url.equals(k.get("url")) : objectId.equals(k.get("object_id"))
                    && (customType == null || k.get("custom_type_id") == null || customType.equals(k.get("custom_type_id"))));
            if (match) {
                BookArea.collections(c.store).remove(k.get("id"));
                removed++;
            }
        }
        if (removed == 0) {
            throw ApiError.notFound(id != null ? "collect_id" : "object_id", "收藏不存在");
        }
        return Json.response("delete_common_collect", "common_collect_result", removed, "server_now_time", Store.now());
    }

    // ---- likes

    /** The likes: user_id, object_type, custom_type_id, object_id. */
    public static Table likes(Store store) {
        return store.table("likes", "id");
    }

    /** The likes of the object, of the user only when one is given. */
    private static List<Map<String, Object>> likesOf(Store store, Object userId, String type, Object customType, Object objectId) {
        return likes(store).where(l -> (userId == null || same(userId, l.get("user_id"))) && type.equals(l.get("object_type"))
                && String.valueOf(customType).equals(String.valueOf(l.get("custom_type_id"))) && same(objectId, l.get("object_id")));
    }

    static int likeCount(Store store, String type, Object customType, Object objectId) {
        return likesOf(store, null, type, customType, objectId).size();
    }

    /** Whether the user (none: false) likes the object. */
    static boolean liked(Store store, Map<String, Object> user, String type, Object customType, Object objectId) {
        return user != null && !likesOf(store, user.get("user_id"), type, customType, objectId).isEmpty();
    }

    /** Likes the object, or takes the like back; true when it is now liked. */
    private static boolean toggleLike(Call c, String type, String customType, long objectId) {
        Object me = c.user().get("user_id");
        List<Map<String, Object>> mine = likesOf(c.store, me, type, customType, objectId);
        if (mine.isEmpty()) {
            likes(c.store).insert(Json.obj("user_id", me, "object_type", type, "custom_type_id", customType, "object_id", objectId));
            return true;
        }
        likes(c.store).remove(mine.get(0).get("id"));
        return false;
    }

    // ---- comments

    /** Comments and replies: object_type, custom_type_id, object_id, parent_id (0 for a comment), user_id, to_user_id. */
    public static Table replies(Store store) {
        return store.table("common_replies", "id");
    }

    /** The comments and replies on the object. */
    static int replyCount(Store store, String type, Object customType, Object objectId) {
        return replies(store).where(r -> type.equals(r.get("object_type")) && String.valueOf(customType).equals(r.get("custom_type_id"))
                && same(objectId, r.get("object_id"))).size();
    }

    private Map<String, Object> addReply(Call c) {
        Object me = c.user().get("user_id");
        String type = c.required("object_type");
        long objectId = c.requiredNumber("object_id");
        String content = c.required("content");
        String customType = String.valueOf(c.number("custom_type_id", 0));
        long parentId = c.number("parent_id", 0);
        if (parentId != 0) {
            Map<String, Object> parent = replies(c.store).require("parent_id", parentId, "评论不存在");
            if (!same(parent.get("object_id"), objectId) || !type.equals(parent.get("object_type")) || !same(parent.get("parent_id"), 0)) {
                throw ApiError.notFound("parent_id", "评论不存在");
            }
        }
        Object toUser = c.param("to_user_id") == null ? null : c.store.users().get(c.param("to_user_id"));
        Map<String, Object> reply = replies(c.store).insert(Json.obj("object_type", type, "custom_type_id", customType,
                "object_id", objectId, "parent_id", parentId, "user_id", me,
                "to_user_id", toUser == null ? null : ((Map<?, ?>) toUser).get("user_id"),
                "content", content, "is_all_see", c.flag("is_all_see"), "create_time", Store.now()));
        return Json.response("add_common_reply", "common_reply_result", reply.get("id"), "server_now_time", Store.now());
    }

    /**
     * The comments of the object (parent_id 0), each with its first sub_no replies (2 when not
     * given); or, with parent_id, that comment's replies past max_reply_id.
     */
    private Map<String, Object> replies(Call c) {
        String type = c.required("object_type");
        long objectId = c.requiredNumber("object_id");
        String customType = String.valueOf(c.number("custom_type_id", 0));
        long parentId = c.number("parent_id", 0);
        long after = c.number("max_reply_id", 0);
        List<Map<String, Object>> found = replies(c.store).where(r -> type.equals(r.get("object_type"))
                && customType.equals(r.get("custom_type_id")) && same(objectId, r.get("object_id"))
                && same(parentId, r.get("parent_id")) && ((Number) r.get("id")).longValue() > after);
        if (parentId == 0) {
            Collections.reverse(found);
        }
        int subNo = (int) c.number("sub_no", 2);
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> reply : page(c, found, "page_num")) {
            Map<String, Object> view = replyView(c.store, reply);
            if (parentId == 0) {
                List<Map<String, Object>> subs = replies(c.store).where(r -> same(reply.get("id"), r.get("parent_id")));
                List<Object> subViews = new ArrayList<>();
                for (Map<String, Object> sub : subs.subList(0, Math.min(subNo, subs.size()))) {
                    subViews.add(replyView(c.store, sub));
                }
                view.put("sub_total", subs.size());
                view.put("subs", Json.list("sub", subViews));
            }
            views.add(view);
        }
        return Json.response("get_common_reply_list", "total_item", found.size(),
                "common_replys", Json.list("common_reply", views), "server_now_time", Store.now());
    }

    private static Map<String, Object> replyView(Store store, Map<String, Object> reply) {
        Map<String, Object> view = Json.obj("id", reply.get("id"), "user_id", Integer.valueOf(String.valueOf(reply.get("user_id"))),
                "content", reply.get("content"), "create_time", reply.get("create_time"), "is_all_see", reply.get("is_all_see"),
                "from_user", userView(store, reply.get("user_id")));
        if (reply.get("to_user_id") != null) {
            view.put("to_user", userView(store, reply.get("to_user_id")));
        }
        return view;
    }

    private static Map<String, Object> userView(Store store, Object id) {
        Map<String, Object> user = store.users().get(id);
        return user == null ? Json.obj() : Json.obj("user_id", Integer.valueOf(String.valueOf(user.get("user_id"))),
                "real_name", user.get("real_name"), "avatar", user.get("avatar"));
    }

    // ---- V certification

    static Table auths(Store store) {
        return store.table("common_auths", "id");
    }

    private static boolean filled(Object value) {
        return value != null && !String.valueOf(value).trim().isEmpty();
    }

    /** avatar, phone, real-name certification passed (authenticated_state 2), ARTICLES_FOR_V published. */
    private static Map<String, Object> conditions(Store store, Map<String, Object> user) {
        Object me = user.get("user_id");
        int published = RoadsideArea.topics(store).where(t -> same(me, t.get("from_user_id"))).size()
                + TourArea.tours(store).where(t -> same(me, t.get("from_user_id")) && Boolean.TRUE.equals(t.get("is_publish"))).size();
        return Json.obj("is_avatar", filled(user.get("avatar")), "is_mobile", filled(user.get("phone")),
                "is_authenticated", user.get("authenticated_state") instanceof Number && ((Number) user.get("authenticated_state")).intValue() == 2,
                "is_article_number", published >= ARTICLES_FOR_V);
    }

    /** An application that meets the conditions waits for review (status APPLY); one at a time. */
    private Map<String, Object> applyAuth(Call c) {
        Map<String, Object> user = c.user();
        String type = c.required("object_type");
        Map<String, Object> auth = Json.obj("user_id", String.valueOf(user.get("user_id")), "object_type", type,
                "company_name", c.required("company_name"), "job_title", c.required("job_title"), "email", c.required("email"),
                "remark", c.param("remark"), "image_url", c.required("image_url"));
        if (conditions(c.store, user).containsValue(false)) {
            throw ApiError.service("isv.auth-condition", "未满足认证条件");
        }
        for (Map<String, Object> earlier : auths(c.store).where(a -> user.get("user_id").toString().equals(a.get("user_id"))
                && type.equals(a.get("object_type")))) {
            if (!"REFUSE".equals(earlier.get("status"))) {
                throw ApiError.service("isv.auth-exist", "APPLY".equals(earlier.get("status")) ? "认证审核中" : "已通过认证");
            }
        }
        auth.put("status", "APPLY");
        auth.put("create_time", Store.now());
        auths(c.store).insert(auth);
        return Json.response("number_result", "number_result", String.valueOf(auth.get("id")));
    }

    // ---- others

    /** The other users, newest first, and whether the caller follows each. */
    private Map<String, Object> recommendedUsers(Call c) {
        Map<String, Object> me = c.userOrNull();
        List<Map<String, Object>> others = c.store.users().where(u -> (me == null || !same(me.get("user_id"), u.get("user_id")))
                && !Boolean.TRUE.equals(u.get("official_service")));
        Collections.reverse(others);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> u : page(c, others, "page_num")) {
            rows.add(Json.obj("is_followed_target", me != null && HomeArea.follows(c.store, me.get("user_id"), u.get("user_id")),
                    "user_profile", Json.obj("user_id", Integer.valueOf(String.valueOf(u.get("user_id"))), "realname", u.get("real_name"),
                            "avatar", u.get("avatar"), "summary", u.get("summary"))));
        }
        return Json.response("followers_query", "total_item", others.size(),
                "follow_other_query_results", Json.list("follow_other_query_result", rows));
    }

    private static synchronized Map<String, Object> officialService(Store store) {
        Map<String, Object> service = store.users().first("official_service", true);
        if (service == null) {
            service = AccountArea.newUser(store, null, null, "老街客服", "");
            service.put("official_service", true);
            service.put("summary", "老街村官方客服");
        }
        return service;
    }

    private static Table imageTexts(Store store) {
        Table texts = store.table("site_image_texts", "id");
        synchronized (texts) {
            if (texts.size() == 0) {
                texts.insert(Json.obj("module_flag", "SITE_ELEMENT_ID_PLACEHOLDER", "title", "记录身边的老街",
                        "image", store.saveFile("release-ad.png", "image/png", BookArea.png(0xf2e6d0)),
                        "hyper_link", "", "parent_id", 0, "sort", 1.0, "text_type", 1, "display", true));
            }
        }
        return texts;
    }

    private static void seed(Store store) {
        Table versions = store.table("site_versions", "id");
        if (versions.size() == 0) {
            versions.insert(Json.obj("sys_id", 1, "type", "0", "version", "1.3", "title", "老街村 1.3",
                    "note", "", "url", "", "is_enforce_update", false, "create_time", Store.now(), "update_time", Store.now()));
        }
        Table problems = store.table("problems", "id");
        if (problems.size() == 0) {
            String[][] seed = {
                    {"南锣鼓巷有多少年历史？", "始建于元代，已有七百多年。"},
                    {"老街上的牌坊是做什么的？", "表彰功德或标示街巷的入口。"},
                    {"胡同的名字是怎么来的？", "多以地形、官署、寺庙或行业得名。"},
            };
            for (String[] p : seed) {
                problems.insert(Json.obj("parent_id", 0, "resource_id", 0, "type", 3, "problem", p[0], "answer", p[1],
                        "answer_total", 1, "createtime", (int) (System.currentTimeMillis() / 1000)));
            }
        }
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** Page pageField (from 1) of page_size rows, 20 when not given. */
    private static <T> List<T> page(Call c, List<T> all, String pageField) {
        return c.page(all, pageField, "page_size", 20);
    }
}

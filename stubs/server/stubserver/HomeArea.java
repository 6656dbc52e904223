/*
 * Stand-in for the app's backend, home and personal centre: follows (whom a user follows, who
 * follows him, the users who follow each other, whether one follows another, follow and stop
 * following), the coins and coupons of the "my" page, the user's delivery addresses (list, save
 * as new or over one of his, delete), and the recommend feed (the 推荐 tab and the 老街 tab's 推荐
 * list): its resources are the roadside posts ("路边观察") and published tours ("游记"), newest
 * first, then the articles ("帖子"); the first page adds the recommended gangs (有你有我, and those
 * with an address as 猜你喜欢), the hot places with their provinces (你敢不敢, 带你走), a part left
 * out when it has nothing (every page has a recommend_item: a page past the last, one with no part).
 * Method and field names are those of http/SellApi, http/StringHttp and CommendBean; a follow is
 * kept as {user_id, target_user_id}, an address as the app reads it with its owner's user_id.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class HomeArea implements Area {

    @Override
    public void register(Registry r, Store store) {
        r.add("duoshu.user.followed.list.get", c -> {
            List<Object> users = profiles(c, followed(c.store, c.requiredNumber("user_id")));
            return Json.response("get_followed_user", "total_item", users.size(),
                    "user_profile_list", Json.list("user_profile", page(c, users)));
        });
        r.add("yun.user.followed.me.list.get", this::fans);
        r.add("duoshu.user.followed.each.other.list.get", c -> {
            long userId = c.requiredNumber("user_id");
            List<Object> each = new ArrayList<>();
            for (Object id : followed(c.store, userId)) {
                if (follows(c.store, id, userId)) {
                    each.add(id);
                }
            }
            List<Object> users = profiles(c, each);
            return Json.response("get_followed_user", "total_item", users.size(),
                    "user_profile_list", Json.list("user_profile", page(c, users)));
        });
        r.add("duoshu.user.followed.status.get", c -> Json.response("bool_result", "bool_result",
                follows(c.store, c.requiredNumber("source_user_id"), c.requiredNumber("target_user_id"))));
        r.add("yun.user.follow.add", c -> {
            Object me = c.user().get("user_id");
            Object target = c.store.users().require("target_user_id", c.requiredNumber("target_user_id"), "用户不存在").get("user_id");
            if (!follows(c.store, me, target)) {
                follows(c.store).insert(Json.obj("user_id", String.valueOf(me), "target_user_id", String.valueOf(target)));
            }
            return Json.response("number_result", "number_result", "1");
        });
        r.add("yun.user.follow.remove", c -> {
            Object me = c.user().get("user_id");
            String target = String.valueOf(c.requiredNumber("target_user_id"));
            int removed = 0;
            for (Map<String, Object> follow : follows(c.store).where(f -> String.valueOf(me).equals(f.get("user_id"))
                    && target.equals(f.get("target_user_id")))) {
                follows(c.store).remove(follow.get("id"));
                removed++;
            }
            return Json.response("number_result", "number_result", String.valueOf(removed));
        });
        r.add("laojie.welfare.user.get", c -> {
            Map<String, Object> user = c.user();
            List<Object> welfare = new ArrayList<>();
            for (String key : new String[]{"OldStreetGold", "OldStreetTicket"}) {
                Object value = user.get(key);
                welfare.add(Json.obj("key", key, "value", value == null ? 0 : value));
            }
            return Json.response("get_user_welfare", "user_welfares", Json.list("user_welfare", welfare));
        });
        r.add("laojie.recommend.home.list.get", this::recommend);
        r.add("duoshu.user.addresses.get", c -> {
            String me = String.valueOf(c.user().get("user_id"));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> address : addresses(c.store).where(a -> me.equals(a.get("user_id")))) {
                rows.add(Json.without(address, "user_id"));
            }
            return Json.response("get_addresses", "addresses", Json.list("address", rows));
        });
        r.add("duoshu.user.address.save", this::saveAddress);
        r.add("duoshu.user.address.delete", c -> {
            Map<String, Object> address = ownAddress(c, c.requiredNumber("id"));
            addresses(c.store).remove(address.get("id"));
            return Json.response("bool_result", "bool_result", "true");
        });
    }

    private Map<String, Object> recommend(Call c) {
        // The posts and published tours (numbered as one), newest first, then the articles, newest first.
        List<Map<String, Object>> items = new ArrayList<>(RoadsideArea.topics(c.store).all());
        items.addAll(TourArea.tours(c.store).where(t -> Boolean.TRUE.equals(t.get("is_publish"))));
        items.sort(Comparator.comparingLong(t -> -((Number) t.get("id")).longValue()));
        List<Map<String, Object>> articles = TourArea.articles(c.store).all();
        Collections.reverse(articles);
        items.addAll(articles);
        List<Object> resources = new ArrayList<>();
        for (Map<String, Object> item : page(c, items)) {
            if (RoadsideArea.topics(c.store).get(item.get("id")) == item) {
                resources.add(resource(c, RoadsideArea.topicView(c.store, item, c.userOrNull(), null, null), "路边观察", true));
            } else if (TourArea.tours(c.store).get(item.get("id")) == item) {
                // A tour's content is its H5 page's JSON, not a text to show.
                resources.add(resource(c, Json.without(TourArea.tourView(c, item), "content"), "游记", true));
            } else {
                // An article carries its picture as images; its row shows it as a picture file (file_type 0).
                Map<String, Object> article = TourArea.articleView(item);
                article.put("files", Json.list("file", Collections.singletonList(Json.obj("file_type", 0, "file_uid", item.get("image")))));
                resources.add(resource(c, article, "帖子", false));
            }
        }
        Map<String, Object> recommend = Json.obj();
        put(recommend, "resource_list", "resource_summary", resources);
        if (c.number("page_num", 1) == 1) {
            List<Object> gangs = new ArrayList<>();
            List<Object> liked = new ArrayList<>();
            for (Map<String, Object> gang : RoadsideArea.gangRows(c.store, RoadsideArea::isRecommended)) {
                Map<String, Object> maker = c.store.users().get(gang.get("user_id"));
                gang.put("avatar", maker == null ? null : maker.get("avatar"));
                gangs.add(gang);
                if (gang.get("address") != null) {
                    liked.add(Json.obj("activity_gang_id", gang.get("gang_id"), "activity_gang_title", gang.get("gang_title"),
                            "activity_gang_title_img", gang.get("gang_title_img"), "address", gang.get("address"),
                            "location_province", gang.get("location_province")));
                }
            }
            List<Object> provinces = new ArrayList<>();
            for (Object province : PlaceArea.provinces(c.store)) {
                provinces.add(Json.obj("name", province));
            }
            put(recommend, "gang_list", "gang_summary", gangs);
            put(recommend, "place_recommend_summary_list", "place_recommend_summary", PlaceArea.hotPlaces(c.store));
            put(recommend, "province_list", "province_summary", provinces);
            put(recommend, "place_like_summary_list", "place_like_summary", liked);
        }
        return Json.response("get_recommend_home", "total_item", items.size(), "recommend_item", recommend);
    }

    /** A post's, tour's or article's view (as its lists read it) as a row of the feed; liked: whether the reader's like is told. */
    private static Map<String, Object> resource(Call c, Map<String, Object> view, String type, boolean liked) {
        Map<?, ?> files = (Map<?, ?>) view.get("files");
        return Json.obj("resource_id", view.get("id"), "type_name", type,
                "title", view.get("title"), "content", view.get("content"),
                "like_count", view.get("like_count"), "visits", view.get("visits"),
                "is_thumb_up", liked && ChatArea.likes(c.store, view.get("id"), c.userOrNull()),
                "user", view.get("from_user"),
                "file_list", Json.list("file_summary", files == null ? Collections.emptyList() : (List<?>) files.get("file")));
    }

    /** The rows under the feed's part, as the beans nest them; none, no part (the app skips an empty one). */
    private static void put(Map<String, Object> recommend, String part, String itemName, List<?> rows) {
        if (!rows.isEmpty()) {
            recommend.put(part, Json.list(itemName, rows));
        }
    }

    static Table addresses(Store store) {
        return store.table("addresses", "id");
    }

    /** One of the user's addresses; an error_response when there is none of that id. */
    private static Map<String, Object> ownAddress(Call c, long id) {
        String me = String.valueOf(c.user().get("user_id"));
        Map<String, Object> address = addresses(c.store).require("id", id, "地址不存在");
        if (!me.equals(address.get("user_id"))) {
            throw ApiError.notFound("id", "地址不存在");
        }
        return address;
    }

    /** A new address when id is empty, else the fields over the user's address of that id; one default at most. */
    private Map<String, Object> saveAddress(Call c) {
        String me = String.valueOf(c.user().get("user_id"));
        String name = c.required("name");
        String mobile = c.required("mobile");
        Map<String, Object> address = c.param("id") == null
                ? addresses(c.store).insert(Json.obj("user_id", me)) : ownAddress(c, c.requiredNumber("id"));
        boolean isDefault = c.flag("isdefault");
        if (isDefault) {
            for (Map<String, Object> other : addresses(c.store).where(a -> me.equals(a.get("user_id")))) {
                other.put("is_default", false);
            }
        }
        address.put("name", name);
        address.put("mobile", mobile);
        // The form sends 1 or 2; the app reads the gender back as 男 or 女.
        address.put("gender", "1".equals(c.param("gender")) ? "男" : "2".equals(c.param("gender")) ? "女" : c.param("gender"));
        address.put("province", c.param("province"));
        address.put("city", c.param("city"));
        address.put("area", c.param("area"));
        address.put("town", c.param("town"));
        address.put("province_id", c.param("provinceid"));
        address.put("city_id", c.param("cityid"));
        address.put("area_id", c.param("areaid"));
        address.put("town_id", c.param("townid"));
        address.put("detail", c.param("detail"));
        address.put("street", c.param("street"));
        address.put("zipcode", c.param("zipcode"));
        address.put("is_default", isDefault);
        address.put("create_time", Store.now());
        return Json.response("bool_result", "bool_result", "true");
    }

    private Map<String, Object> fans(Call c) {
        String userId = String.valueOf(c.requiredNumber("user_id"));
        List<Object> fans = new ArrayList<>();
        for (Map<String, Object> follow : follows(c.store).where(f -> userId.equals(f.get("target_user_id")))) {
            fans.add(follow.get("user_id"));
        }
        List<Object> profiles = profiles(c, fans);
        List<Object> rows = new ArrayList<>();
        for (Object profile : page(c, profiles)) {
            @SuppressWarnings("unchecked")
            Object id = ((Map<String, Object>) profile).get("user_id");
            rows.add(Json.obj("is_followed_target", follows(c.store, userId, id), "user_profile", profile));
        }
        return Json.response("get_followed_me_list", "total_item", profiles.size(),
                "follow_me_user_profile_list", Json.list("follow_me_user_profile", rows));
    }

    static Table follows(Store store) {
        return store.table("follows", "id");
    }

    static boolean follows(Store store, Object userId, Object targetId) {
        String user = String.valueOf(userId);
        String target = String.valueOf(targetId);
        return !follows(store).where(f -> user.equals(f.get("user_id")) && target.equals(f.get("target_user_id"))).isEmpty();
    }

    /** The ids of the users that the user follows, in the order followed. */
    private static List<Object> followed(Store store, long userId) {
        String user = String.valueOf(userId);
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> follow : follows(store).where(f -> user.equals(f.get("user_id")))) {
            ids.add(follow.get("target_user_id"));
        }
        return ids;
    }

    /** The users' profiles as the lists carry them, less those whose name lacks target_real_name. */
    private static List<Object> profiles(Call c, List<Object> ids) {
        String name = c.param("target_real_name");
        List<Object> profiles = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> user = c.store.users().get(id);
            if (user == null) {
                continue;
            }
            String realName = user.get("real_name") == null ? "" : String.valueOf(user.get("real_name"));
            if (name != null && !realName.contains(name)) {
                continue;
            }
            profiles.add(Json.obj("user_id", Long.valueOf(String.valueOf(user.get("user_id"))), "realname", realName,
                    "avatar", user.get("avatar"), "sex", user.get("sex"), "summary", user.get("summary"),
                    "mobile", user.get("mobile")));
        }
        return profiles;
    }

    /** Page page_num (from 1) of page_size rows, 20 when not given. */
    private static <T> List<T> page(Call c, List<T> rows) {
        return c.page(rows, "page_num", "page_size", 20);
    }
}

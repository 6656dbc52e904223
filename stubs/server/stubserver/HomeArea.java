/*
 * Stand-in for the app's backend, home and personal centre: follows (whom a user follows, who
 * follows him, the users who follow each other, whether one follows another, follow and stop
 * following) and the coins and coupons of the "my" page. Method and field names are those of
 * http/SellApi and http/StringHttp; a follow is kept as {user_id, target_user_id}.
 */
package stubserver;

import java.util.ArrayList;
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
    private static List<Object> page(Call c, List<Object> rows) {
        int size = (int) c.number("page_size", 20);
        int from = (int) Math.max(0, (c.number("page_num", 1) - 1) * size);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }
}

/*
 * Stand-in for the app's backend, mates area: the companions ("gangs", activity/mate) that users
 * publish: publish one (laojie.gang.add, answered with its id), edit and delete one's own, the
 * details of one (with whether the viewer follows its publisher), and linking one to an IM group it
 * was shared to (laojie.ganggroup.add; the group's list of mates, laojie.gang.get with group_id, is
 * in RoadsideArea, which keeps the gangs). Method and field names are those of http/SellApi and
 * http/StringHttp and the beans CompanyDetailBean, ToGangBean, DelMateBean and PackResponse.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MateArea implements Area {

    /** The fields of a gang that the app sends on publishing and editing. */
    private static final String[] FIELDS = {"gang_title", "gang_title_img", "start_date", "end_date", "location_province",
            "location_city", "location_area", "people_max", "contact_information", "set_province", "set_city", "set_area",
            "address", "details"};

    @Override
    public void register(Registry r, Store store) {
        r.add("laojie.gang.add", this::add);
        r.add("laojie.gang.edit", this::edit);
        r.add("laojie.gang.del", this::delete);
        r.add("laojie.gangdetails.get", this::details);
        r.add("laojie.ganggroup.add", this::addToGroup);
    }

    private static Map<String, Object> number(Object n) {
        return Json.response("number_result", "number_result", String.valueOf(n));
    }

    /** Puts the fields sent into the gang; the title and the dates are needed, the dates and size are numbers. */
    private static void fill(Call c, Map<String, Object> gang) {
        for (String field : FIELDS) {
            gang.put(field, c.param(field));
        }
        c.required("gang_title");
        gang.put("start_date", c.requiredNumber("start_date"));
        gang.put("end_date", c.requiredNumber("end_date"));
        gang.put("people_max", c.number("people_max", 0));
    }

    private Map<String, Object> add(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> gang = Json.obj("user_id", Integer.valueOf(String.valueOf(user.get("user_id"))),
                "user_name", user.get("real_name"), "status", 1, "is_delete", false, "is_recommend", false,
                "comment_total_item", 0, "enter_name_status", 0, "enter_name_user_total_item", 0,
                "createtime", System.currentTimeMillis() / 1000, "group_ids", new ArrayList<String>());
        fill(c, gang);
        RoadsideArea.gangs(c.store).insert(gang);
        return number(gang.get("gang_id"));
    }

    private static Map<String, Object> gang(Call c) {
        return RoadsideArea.gangs(c.store).require("gang_id", c.required("gang_id"), "该结伴不存在");
    }

    private static boolean owns(Map<String, Object> user, Map<String, Object> gang) {
        return String.valueOf(user.get("user_id")).equals(String.valueOf(gang.get("user_id")));
    }

    /** Edits the caller's gang; the answer tells in its message why another's is not edited. */
    private Map<String, Object> edit(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> gang = gang(c);
        if (!owns(user, gang)) {
            return Json.response("edit_gang", "result", 0, "message", "只能编辑自己发布的结伴");
        }
        fill(c, gang);
        return Json.response("edit_gang", "result", 1, "message", "编辑成功");
    }

    private Map<String, Object> delete(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> gang = gang(c);
        if (!owns(user, gang)) {
            throw ApiError.service("isv.not-owner", "只能删除自己发布的结伴");
        }
        RoadsideArea.gangs(c.store).remove(gang.get("gang_id"));
        return number(1);
    }

    /** The gang with its publisher, and whether the viewer (user_id) follows the publisher. */
    private Map<String, Object> details(Call c) {
        Map<String, Object> gang = gang(c);
        String owner = String.valueOf(gang.get("user_id"));
        String viewer = c.param("user_id");
        boolean attention = viewer != null && !c.store.table("follows", "id").where(f -> viewer.equals(String.valueOf(f.get("user_id")))
                && owner.equals(String.valueOf(f.get("target_user_id")))).isEmpty();
        Map<String, Object> user = c.store.users().get(owner);
        Map<String, Object> item = Json.without(gang, "group_ids");
        item.put("is_attention", attention);
        item.put("comment_list", Json.list("comment_summary", new ArrayList<>()));
        item.put("enter_name_user_list", Json.list("enter_name_user_summary", new ArrayList<>()));
        item.put("user", user == null ? Json.obj() : Json.obj("user_id", gang.get("user_id"), "id", gang.get("user_id"),
                "user_name", user.get("real_name"), "real_user_name", user.get("real_name"), "avatar", user.get("avatar")));
        return Json.response("get_gang", "gang_item", item);
    }

    /** Links the gang to a group that the caller is in (once). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> addToGroup(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> gang = gang(c);
        Map<String, Object> group = ChatArea.groups(c.store).require("group_id", c.required("group_id"), "该群不存在");
        if (!ChatArea.members(group).contains(String.valueOf(user.get("user_id")))) {
            throw ApiError.service("isv.not-member", "不是该群成员");
        }
        List<String> groups = (List<String>) gang.get("group_ids");
        String groupId = String.valueOf(group.get("group_id"));
        if (!groups.contains(groupId)) {
            groups.add(groupId);
        }
        return number(1);
    }
}

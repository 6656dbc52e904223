/*
 * Stand-in for the app's backend, jigsaw area: the jigsaws that users save (laojie.spell.image.*):
 * save one made from a template (its picture's address and the JSON of its pictures, open to the
 * square or kept to oneself), list them (is_open "1": the open ones of everyone, the square,
 * optionally of one template_id; else the caller's own; key_word searches the description; newest
 * first, paged by page_num and page_size), share one to the square with a description, delete
 * one. Method and field names are those of http/SellApi and http/StringHttp and the bean
 * JigsawSquareListBean.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class JigsawArea implements Area {

    @Override
    public void register(Registry r, Store store) {
        r.add("laojie.spell.image.add", this::add);
        r.add("laojie.spell.image.get", this::list);
        r.add("laojie.spell.image.edit", this::share);
        r.add("laojie.spell.image.del", this::delete);
    }

    public static Table jigsaws(Store store) {
        return store.table("spell_images", "spell_id");
    }

    private static Map<String, Object> number(Object n) {
        return Json.response("number_result", "number_result", String.valueOf(n));
    }

    private Map<String, Object> add(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> jigsaw = jigsaws(c.store).insert(Json.obj(
                "user_id", String.valueOf(user.get("user_id")),
                "template_id", c.param("template_id"),
                "theme_id", c.param("theme_id"),
                "thumbnail_url", c.required("thumbnail_url"),
                "spell_media", c.param("spell_media"),
                "is_open", c.flag("is_open"),
                "description", "",
                "praise_total", 0,
                "create_time", Store.now()));
        return number(jigsaw.get("spell_id"));
    }

    private Map<String, Object> list(Call c) {
        boolean square = "1".equals(c.param("is_open"));
        String userId = square ? null : String.valueOf(c.user().get("user_id"));
        String templateId = c.param("template_id");
        String keyWord = c.param("key_word");
        List<Map<String, Object>> found = jigsaws(c.store).where(j -> (square ? Boolean.TRUE.equals(j.get("is_open")) : userId.equals(j.get("user_id")))
                && (templateId == null || templateId.equals(j.get("template_id")))
                && (keyWord == null || String.valueOf(j.get("description")).contains(keyWord)));
        Collections.reverse(found);
        List<Object> page = new ArrayList<>();
        for (Map<String, Object> j : c.page(found, "page_num", "page_size", 20)) {
            Map<String, Object> owner = c.store.users().get(j.get("user_id"));
            Map<String, Object> view = Json.without(j, "spell_media", "theme_id");
            view.put("avatar", owner == null ? "" : owner.get("avatar"));
            view.put("is_praise", UserArea.liked(c.store, c.userOrNull(), UserArea.JIGSAW, null, j.get("spell_id")));
            page.add(view);
        }
        return Json.response("get_spell_image", "total_item", found.size(),
                "spell_image_list", Json.list("spell_image_summary", page));
    }

    /** The caller's jigsaw of the spell_id sent. */
    private static Map<String, Object> own(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> jigsaw = jigsaws(c.store).require("spell_id", c.required("spell_id"), "该拼图不存在");
        if (!String.valueOf(user.get("user_id")).equals(jigsaw.get("user_id"))) {
            throw ApiError.service("isv.not-owner", "只能操作自己的拼图");
        }
        return jigsaw;
    }

    /** Opens the jigsaw to the square with the description sent. */
    private Map<String, Object> share(Call c) {
        Map<String, Object> jigsaw = own(c);
        String description = c.param("description");
        if (description != null && description.length() > 200) {
            throw ApiError.invalid("description");
        }
        jigsaw.put("description", description == null ? "" : description);
        jigsaw.put("is_open", true);
        return number(1);
    }

    private Map<String, Object> delete(Call c) {
        jigsaws(c.store).remove(own(c).get("spell_id"));
        return number(1);
    }
}

/*
 * Stand-in for the app's backend, photo area: the jigsaw templates and the picture borders
 * (laojie.template.get, template_type "5" for jigsaw templates and "7" for borders, those of
 * placeholder_number pictures when it is sent, newest first,
 * paged by page_num and page_size, each with its elements as its details give them) and the
 * theme templates (laojie.theme.template.get, themes with their templates, filtered by key_word in
 * the theme's name). Method and field names are
 * those of http/SellApi and http/StringHttp and the beans TemplateListsBean and ThemeTemplateBean.
 * The store starts with a few templates, borders and one theme, put in on first use; each border's
 * frame (background_image, also its tile's picture, result_image) is a file of the stand-in: a PNG
 * with an opaque edge round a transparent middle.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhotoArea implements Area {

    /** template_type of a jigsaw template. */
    public static final int JIGSAW = 5;
    /** template_type of a picture border. */
    public static final int BORDER = 7;

    @Override
    public void register(Registry r, Store store) {
        r.add("laojie.template.get", this::templates);
        r.add("laojie.theme.template.get", this::themes);
    }

    public static Table templates(Store store) {
        return seeded(store).table("templates", "template_id");
    }

    public static Table themes(Store store) {
        return seeded(store).table("theme_templates", "theme_id");
    }

    /**
     * The store, with the templates that the stand-in starts with put in on the first use of the
     * template tables (the borders' frames are files of the stand-in, whose address is known by then).
     */
    private static Store seeded(Store store) {
        return store.seededOnce("templates_seeded", PhotoArea::seed);
    }

    /** Adds a template of the given type; returns its record. */
    public static Map<String, Object> addTemplate(Store store, int type, String name, int placeholders, Object themeId) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("template_type", type);
        t.put("template_name", name);
        t.put("template_no", "T" + name.hashCode());
        t.put("placeholder_number", placeholders);
        t.put("media_placeholder_number", placeholders);
        t.put("text_placeholder_number", 0);
        t.put("background_image", "");
        t.put("result_image", "");
        t.put("width", 1080);
        t.put("height", 1440);
        t.put("status", 1);
        t.put("ispay", false);
        t.put("isnew", false);
        t.put("createtime", (int) (System.currentTimeMillis() / 1000));
        t.put("theme_id", themeId);
        return templates(store).insert(t);
    }

    private static void seed(Store store) {
        Map<String, Object> theme = new LinkedHashMap<>();
        theme.put("theme_name", "老街时光");
        theme.put("is_show", true);
        theme.put("start_date", 0);
        theme.put("end_date", 0);
        theme.put("createtime", (int) (System.currentTimeMillis() / 1000));
        themes(store).insert(theme);
        addTemplate(store, JIGSAW, "一张拼图", 1, null);
        addTemplate(store, JIGSAW, "两张拼图", 2, theme.get("theme_id"));
        addTemplate(store, JIGSAW, "三张拼图", 3, theme.get("theme_id"));
        addTemplate(store, JIGSAW, "四张拼图", 4, null);
        addBorder(store, "白边", 0xffffff);
        addBorder(store, "胶片", 0x202020);
    }

    /** A border template whose frame is also its tile's picture. */
    private static void addBorder(Store store, String name, int rgb) {
        String frame = frame(store, rgb);
        Map<String, Object> t = addTemplate(store, BORDER, name, 1, null);
        t.put("background_image", frame);
        t.put("result_image", frame);
    }

    /** A border's frame, a file of the stand-in: a 90x120 PNG, an opaque edge of that colour round a transparent middle. */
    private static String frame(Store store, int rgb) {
        return store.saveFile("border" + Integer.toHexString(rgb) + ".png", "image/png", BookArea.png(rgb, 9));
    }

    private Map<String, Object> templates(Call c) {
        long type = c.number("template_type", JIGSAW);
        // Asked with a number of pictures (a jigsaw or memory picture of N photos): the templates of N pictures.
        String pictures = c.param("placeholder_number");
        List<Map<String, Object>> all = templates(c.store).where(t -> ((Number) t.get("template_type")).longValue() == type
                && (pictures == null || pictures.equals(String.valueOf(t.get("media_placeholder_number")))));
        List<Object> page = new ArrayList<>();
        for (Object template : page(c, all)) {
            @SuppressWarnings("unchecked")
            Map<String, Object> t = (Map<String, Object>) template;
            page.add(MemoryArea.withElements(t));
        }
        return Json.response("get_emplate_list", "total_item", all.size(),
                "template_list", Json.list("template_summary", page));
    }

    private Map<String, Object> themes(Call c) {
        String keyWord = c.param("key_word");
        List<Map<String, Object>> all = themes(c.store).where(t -> keyWord == null || keyWord.isEmpty()
                || String.valueOf(t.get("theme_name")).contains(keyWord));
        List<Object> page = new ArrayList<>();
        for (Object o : page(c, all)) {
            @SuppressWarnings("unchecked")
            Map<String, Object> theme = new LinkedHashMap<>((Map<String, Object>) o);
            Object id = theme.get("theme_id");
            List<Map<String, Object>> list = templates(c.store).where(t -> id.equals(t.get("theme_id")));
            theme.put("template_list", Json.list("template_summary", list));
            page.add(theme);
        }
        return Json.response("get_theme_template", "total_item", all.size(),
                "theme_template_list", Json.list("theme_template_summary", page));
    }

    /** Newest first, the page page_num (from 1) of page_size items. */
    private static List<Object> page(Call c, List<Map<String, Object>> all) {
        List<Object> newestFirst = new ArrayList<Object>(all);
        Collections.reverse(newestFirst);
        return c.page(newestFirst, "page_num", "page_size", 10);
    }
}

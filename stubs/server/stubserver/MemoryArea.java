/*
 * Stand-in for the app's backend, memory area: what the memory pictures, books and the timeline
 * need beside BookArea. Method and field names are those of http/SellApi and http/StringHttp.
 * - The timeline: an entry a thing the user made (type "1" a roadside post, "2" a tour, "3" a
 *   collected link, "4" a memory picture, "5" a photo book, "6" and "7" pictures and videos of the
 *   material library) by its resource_id, with the text (content), tags and medias (the JSON list
 *   of UpdateTemplateBean) that the app sends; add, edit, delete by type and resource ids or by
 *   timeline ids, and the search of its medias by key word (newest first, page_num and page_size).
 * - Memory pictures: a new picture and content of the user's page (laojie.memorypage.edit) and
 *   its tags (laojie.memorypagetags.edit), which its timeline entry takes too.
 * - Templates (PhotoArea's table): the details of one with its elements (a template without
 *   elements of its own gets one a placeholder, in a grid of rectangles, media_shape 1), the
 *   largest number of pictures that a template of a type takes, and the text page template of the
 *   page editor (type TOOL, made on first use).
 * - All the user's books by name (photo books book_type 13, memory books 3), the goods that
 *   print a book of so many pages, and the user's own roadside posts ("essays").
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MemoryArea implements Area {

    private static final Gson GSON = new Gson();
    /** template_type of the page editor's text template, a type of the stand-in's own. */
    static final int TOOL = 9;
    static final int PHOTO_BOOK = 13;
    static final int MEMORY_BOOK = 3;

    @Override
    public void register(Registry r, Store store) {
        r.add("laojie.timeline.add", c -> saveTimeline(c, true));
        r.add("laojie.timeline.edit", c -> saveTimeline(c, false));
        r.add("laojie.timeline.del", this::deleteTimelines);
        r.add("laojie.timelinebatch.del", this::deleteTimelinesById);
        r.add("laojie.timelinemedia.get", this::timelineMedias);
        r.add("laojie.memorypage.edit", this::editPage);
        r.add("laojie.memorypagetags.edit", this::editPageTags);
        r.add("laojie.template.details.get", c -> templateDetails(
                PhotoArea.templates(c.store).require("template_id", c.required("template_id"), "模板不存在")));
        r.add("laojie.templatemaxplaceholdernumber.get", this::maxPlaceholders);
        r.add("laojie.templatetool.details.get", c -> templateDetails(toolTemplate(c.store)));
        r.add("laojie.book.all.get", this::allBooks);
        r.add("laojie.goods.book.find", this::bookGoods);
        r.add("laojie.essay.my.find", this::myEssays);
    }

    public static Table timelines(Store store) {
        return store.table("timelines", "timelineid");
    }

    private static Map<String, Object> number(Object result) {
        return Json.response("number_result", "number_result", String.valueOf(result));
    }

    private static boolean same(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }

    private static <T> List<T> page(Call c, List<T> all, String numField) {
        return c.page(all, numField, "page_size", 20);
    }

    private static boolean contains(Object text, String word) {
        return word == null || (text != null && String.valueOf(text).contains(word));
    }

    // ---- the timeline

    private static Map<String, Object> entry(Store store, Map<String, Object> user, Object type, Object resourceId) {
        List<Map<String, Object>> found = timelines(store).where(t -> same(t.get("user_id"), user.get("user_id"))
                && same(t.get("type"), type) && same(t.get("resource_id"), resourceId));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds the user's entry of the type and resource (adding) or changes it; the answer is its id. */
    private Map<String, Object> saveTimeline(Call c, boolean adding) {
        Map<String, Object> user = c.user();
        long type = c.requiredNumber("type");
        long resourceId = c.requiredNumber("resource_id");
        Map<String, Object> entry = entry(c.store, user, type, resourceId);
        if (entry == null && !adding) {
            throw ApiError.notFound("resource_id", "时间轴不存在");
        }
        List<Map<String, Object>> medias;
        try {
            medias = GSON.fromJson(c.param("medias"), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (RuntimeException e) {
            throw ApiError.invalid("medias");
        }
        if (medias == null) {
            medias = new ArrayList<>();
        }
        if (entry == null) {
            entry = timelines(c.store).insert(Json.obj("user_id", user.get("user_id"), "type", (int) type,
                    "resource_id", resourceId, "createdate", String.valueOf(System.currentTimeMillis() / 1000)));
        }
        entry.put("content", c.param("content"));
        entry.put("tags", c.param("tags"));
        entry.put("source", c.param("source"));
        entry.put("medias", medias);
        entry.put("ext", c.param("ext"));
        return number(entry.get("timelineid"));
    }

    /** Removes the user's entries of the type for the resources; the answer is how many. */
    private Map<String, Object> deleteTimelines(Call c) {
        Map<String, Object> user = c.user();
        String type = c.required("type");
        int deleted = 0;
        for (String id : c.required("resource_ids").split(",")) {
            Map<String, Object> entry = entry(c.store, user, type, id.trim());
            if (entry != null) {
                timelines(c.store).remove(entry.get("timelineid"));
                deleted++;
            }
        }
        return number(deleted);
    }

    private Map<String, Object> deleteTimelinesById(Call c) {
        Map<String, Object> user = c.user();
        int deleted = 0;
        for (String id : c.required("time_line_ids").split(",")) {
            Map<String, Object> entry = timelines(c.store).get(id);
            if (entry != null && same(entry.get("user_id"), user.get("user_id"))) {
                timelines(c.store).remove(id);
                deleted++;
            }
        }
        return number(deleted);
    }

    /**
     * The medias of the user's entries whose text, tags or media text hold key_word; newest first. A
     * library file's entry (types 6 and 7, one media) is named by the entry's text, which a rename changes.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> timelineMedias(Call c) {
        Map<String, Object> user = c.user();
        String word = c.param("key_word");
        List<Map<String, Object>> mine = timelines(c.store).where(t -> same(t.get("user_id"), user.get("user_id")));
        Collections.reverse(mine);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> entry : mine) {
            for (Map<String, Object> media : (List<Map<String, Object>>) entry.get("medias")) {
                Object text = media.get("Content") != null && !same(entry.get("type"), 6) && !same(entry.get("type"), 7)
                        ? media.get("Content") : entry.get("content");
                if (contains(text, word) || contains(entry.get("tags"), word)) {
                    Object size = media.get("Size");
                    found.add(Json.obj("timelineid", String.valueOf(entry.get("timelineid")), "type", entry.get("type"),
                            "resource_id", ((Number) entry.get("resource_id")).intValue(), "content", text,
                            "tags", entry.get("tags"), "createdate", entry.get("createdate"),
                            "file_uid", media.get("FileUid"), "file_type", media.get("FileType") == null ? null
                                    : String.valueOf(((Number) media.get("FileType")).intValue()),
                            "file_ext", media.get("FileExt"), "size", size == null ? 0 : ((Number) size).longValue()));
                }
            }
        }
        return Json.response("get_time_line", "time_line", Json.list("time_line_summary", page(c, found, "page_num")),
                "total_item", found.size());
    }

    // ---- memory pictures

    private static Map<String, Object> ownPage(Call c, Map<String, Object> user) {
        Map<String, Object> page = BookArea.memoryPages(c.store).require("page_id", c.required("page_id"), "记忆图不存在");
        if (!same(page.get("user_id"), user.get("user_id"))) {
            throw ApiError.service("isv.permission-denied", "无权操作该记忆图");
        }
        return page;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> editPage(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> page = ownPage(c, user);
        page.put("thumbnail_url", c.required("thumbnail_url"));
        page.put("memory_page_media", c.param("memory_page_media"));
        Map<String, Object> entry = entry(c.store, user, 4, page.get("page_id"));
        if (entry != null) {
            for (Map<String, Object> media : (List<Map<String, Object>>) entry.get("medias")) {
                media.put("FileUid", page.get("thumbnail_url"));
            }
        }
        return number(1);
    }

    private Map<String, Object> editPageTags(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> page = ownPage(c, user);
        String tags = c.param("tags") == null ? "" : c.param("tags");
        page.put("tags", tags);
        Map<String, Object> entry = entry(c.store, user, 4, page.get("page_id"));
        if (entry != null) {
            entry.put("tags", tags);
        }
        return number(1);
    }

    // ---- templates

    private static Map<String, Object> toolTemplate(Store store) {
        Map<String, Object> tool = PhotoArea.templates(store).first("template_type", TOOL);
        if (tool == null) {
            tool = PhotoArea.addTemplate(store, TOOL, "文字页", 0, null);
            tool.put("text_placeholder_number", 1);
            tool.put("template_element_list", Json.list("template_element_summary", Json.array(element(tool, 1, true, 0.1, 0.1, 0.8, 0.8))));
        }
        return tool;
    }

    static Map<String, Object> element(Map<String, Object> template, int number, boolean text,
                                       double left, double top, double width, double height) {
        double w = ((Number) template.get("width")).doubleValue();
        double h = ((Number) template.get("height")).doubleValue();
        return Json.obj("element_id", number, "template_id", template.get("template_id"), "placeholder_number", number,
                "is_text", text, "media_shape", 1, "margin", 0, "margin_left_percentage", left, "margin_top_percentage", top,
                "width_percentage", width, "height_percentage", height,
                "margin_left", left * w, "margin_top", top * h, "width", width * w, "height", height * h);
    }

    private static Map<String, Object> templateDetails(Map<String, Object> template) {
        return Json.response("get_template_details", "template_item", withElements(template));
    }

    /** The template with its elements: its own, else a grid of its placeholders (pictures, then texts). */
    static Map<String, Object> withElements(Map<String, Object> template) {
        Map<String, Object> item = Json.without(template, "theme_id");
        item.put("userid", 0);
        if (!item.containsKey("template_element_list")) {
            int pictures = ((Number) template.get("media_placeholder_number")).intValue();
            int cells = pictures + ((Number) template.get("text_placeholder_number")).intValue();
            int columns = (int) Math.ceil(Math.sqrt(cells));
            int rows = columns == 0 ? 0 : (cells + columns - 1) / columns;
            List<Object> elements = new ArrayList<>();
            for (int i = 0; i < cells; i++) {
                elements.add(element(template, i + 1, i >= pictures, (i % columns) / (double) columns,
                        (i / columns) / (double) rows, 1.0 / columns, 1.0 / rows));
            }
            item.put("template_element_list", Json.list("template_element_summary", elements));
        }
        return item;
    }

    /** The most pictures a template of template_type (any type when absent) takes. */
    private Map<String, Object> maxPlaceholders(Call c) {
        String type = c.param("template_type");
        int max = 0;
        for (Map<String, Object> t : PhotoArea.templates(c.store).where(t -> type == null || same(t.get("template_type"), type))) {
            max = Math.max(max, ((Number) t.get("media_placeholder_number")).intValue());
        }
        return number(max);
    }

    // ---- books, book goods and essays

    /** The user's photo books and memory books whose name holds key_word, newest first. */
    private Map<String, Object> allBooks(Call c) {
        Map<String, Object> user = c.user();
        if (!same(user.get("user_id"), c.required("user_id"))) {
            throw ApiError.invalid("user_id");
        }
        String word = c.param("key_word");
        List<Map<String, Object>> books = new ArrayList<>();
        for (Map<String, Object> b : BookArea.photoBooks(c.store).where(b -> same(b.get("user_id"), user.get("user_id")))) {
            if (contains(b.get("book_name"), word)) {
                List<?> pageIds = (List<?>) b.get("page_ids");
                Map<String, Object> first = pageIds.isEmpty() ? null : BookArea.memoryPages(c.store).get(pageIds.get(0));
                books.add(Json.obj("book_type", PHOTO_BOOK, "book_id", b.get("book_id"), "book_name", b.get("book_name"),
                        "remarks", b.get("remarks"), "tags", b.get("tags"), "big_frontcover_url", b.get("big_frontcover_url"),
                        "frontcover_url", b.get("frontcover_url"), "thumbnail_url", first == null ? "" : first.get("thumbnail_url"),
                        "page_total", pageIds.size(), "createdate", b.get("createtime"), "updatetime", b.get("updatetime")));
            }
        }
        for (Map<String, Object> b : BookArea.memoryBooks(c.store).where(b -> same(b.get("user_id"), user.get("user_id")))) {
            if (contains(b.get("book_name"), word)) {
                Object id = b.get("book_id");
                books.add(Json.obj("book_type", MEMORY_BOOK, "book_id", id, "book_name", b.get("book_name"),
                        "book_no", b.get("book_no"), "book_author", b.get("book_author"), "is_open", b.get("is_open"),
                        "big_frontcover_url", b.get("big_frontcover_url"), "frontcover_url", b.get("frontcover_url"),
                        "frontcover_url_id", b.get("frontcover_url_id"), "front_cover_template_id", b.get("front_cover_template_id"),
                        "page_total", BookArea.articles(c.store).where(a -> same(a.get("book_id"), id)).size(),
                        "createdate", b.get("createtime"), "updatetime", b.get("update_time")));
            }
        }
        books.sort((a, b) -> Integer.compare(((Number) b.get("createdate")).intValue(), ((Number) a.get("createdate")).intValue()));
        for (Map<String, Object> b : books) {
            b.put("user_id", user.get("user_id"));
            b.put("user_name", user.get("nick"));
        }
        return Json.response("get_book_all", "book_all_list", Json.list("book_all_summary", page(c, books, "page_num")),
                "total_item", books.size());
    }

    /** The goods on sale that print a book (basic pages set) of book_page pages, page_index of them. */
    private Map<String, Object> bookGoods(Call c) {
        long pages = c.number("book_page", 0);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : GoodsArea.items(c.store).where(i -> GoodsArea.GOODS_SALE_TYPE.equals(i.get("sale_type"))
                && same(i.get("item_state"), 1) && ((Number) i.get("basic_page")).intValue() > 0)) {
            int max = ((Number) item.get("max_page")).intValue();
            if (max == 0 || pages <= max) {
                found.add(Json.without(item, "item_cat_ids", "specs", "skus", "customer_service", "memory_book"));
            }
        }
        return Json.response("get_book_goods", "items", Json.list("item", page(c, found, "page_index")), "total_item", found.size());
    }

    /** The user's roadside posts whose title or text holds the title sent, newest first. */
    private Map<String, Object> myEssays(Call c) {
        Map<String, Object> user = c.user();
        String word = c.param("title");
        List<Map<String, Object>> mine = RoadsideArea.topics(c.store).where(t -> same(t.get("from_user_id"), user.get("user_id"))
                && (contains(t.get("title"), word) || contains(t.get("content"), word)));
        Collections.reverse(mine);
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> topic : page(c, mine, "page_num")) {
            views.add(RoadsideArea.topicView(c.store, topic, user, null, null));
        }
        return Json.response("find_my_essay", "chat_topics", Json.list("chat_topic", views), "total_item", mine.size());
    }
}

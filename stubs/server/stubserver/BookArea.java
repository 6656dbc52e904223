/*
 * Stand-in for the app's backend, memory books and articles area. Method and field names are those
 * of http/SellApi and http/StringHttp.
 * - Memory pictures ("memory pages", made from photos by a template): list, add, delete.
 * - Cover templates (laojie.templatefrontback.get, type "2" front covers, "3" back covers), each
 *   with the fields of the book's name and author and, a front cover, a picture slot; its
 *   background (transparent over the slot) and its picture (result_image); with the picture that
 *   a memory book's inner pages start from.
 * - Photo books (laojie.memorybook.*): a cover, pages that are the user's memory pictures in the
 *   order of page_ids, a back cover; list, add, edit, details with the pages, delete, the download
 *   of the book as PDF (only for a user whose "download" service the server granted), reads.
 * - Memory books (laojie.book.*): books of articles; list, add, edit, open or private, delete,
 *   details with the articles' catalogue and the PDF of the book (shrink_download_url); articles
 *   add, edit, delete, details.
 * - The picture upload that the screenshots of a book's covers, the pictures of its pages and of
 *   articles go through (duoshu.file.image.upload): the file is kept and its address answered;
 *   with is_sync_library it also goes into the user's file library (LibraryArea).
 * - Outside pages kept as memories: what a link shows (title, picture) as far as the stand-in can
 *   tell without the internet (the link itself, its host as title), and the user's collections
 *   (duoshu.common.collect.add: an outside link, or a tour or post by its id; each kept once).
 * - The unlock of the app ("VIP": its item, sale_type "1" in the table sale_items, which the goods
 *   area's duoshu.items.get lists): a trade for the item, Alipay's pay parameters, and the check
 *   of Alipay's answer. Only an answer that the stand-in's Alipay signed for an unpaid trade of
 *   the user pays it; the user then gets the services "page" and "download", which
 *   laojie.vipservicepermission.get reports (BaseApplication.getPermission reads them). Nothing
 *   is paid otherwise: a test that pays builds Alipay's answer with alipayResult. The pay methods
 *   work on the table "trades" (field kind), which other kinds of trade share.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BookArea implements Area {

    /** The services that the unlock gives, by their English names as the app asks for them. */
    static final String[] VIP_SERVICES = {"page", "download"};
    private static final String VIP_SALE_TYPE = "1";
    /** The key the stand-in's Alipay signs its answers with. */
    private static final byte[] ALIPAY_KEY = "stand-in alipay key".getBytes(StandardCharsets.UTF_8);

    @Override
    public void register(Registry r, Store store) {
        seedSaleItems(store);
        r.add("laojie.memorypagelist.get", this::memoryPages);
        r.add("laojie.memorypage.add", this::addMemoryPage);
        r.add("laojie.memorypage.del", this::deleteMemoryPages);
        r.add("laojie.templatefrontback.get", this::coverTemplates);
        r.add("laojie.memorybook.get", this::photoBooks);
        r.add("laojie.memorybook.add", c -> savePhotoBook(c, null));
        r.add("laojie.memorybook.edit", c -> savePhotoBook(c, ownPhotoBook(c)));
        r.add("laojie.memorybook.details.get", this::photoBookDetails);
        r.add("laojie.memorybook.del", c -> {
            photoBooks(c.store).remove(ownPhotoBook(c).get("book_id"));
            return number("1");
        });
        r.add("laojie.memorybook.read.add", c -> {
            Map<String, Object> book = photoBooks(c.store).require("book_id", c.required("book_id"), "书籍不存在");
            book.put("read_total", ((Number) book.get("read_total")).intValue() + 1);
            return number("1");
        });
        r.add("laojie.memorybookdownload.get", this::photoBookPdf);
        r.add("laojie.book.get", this::memoryBooks);
        r.add("laojie.book.add", this::addMemoryBook);
        r.add("laojie.book.edit", this::editMemoryBook);
        r.add("laojie.book.isopen.edit", c -> {
            Map<String, Object> book = ownMemoryBook(c);
            book.put("is_open", !(Boolean) book.get("is_open"));
            return number("1");
        });
        r.add("laojie.book.del", c -> {
            Map<String, Object> book = ownMemoryBook(c);
            memoryBooks(c.store).remove(book.get("book_id"));
            for (Map<String, Object> article : articlesOf(c.store, book)) {
                articles(c.store).remove(article.get("id"));
            }
            return number("1");
        });
        r.add("laojie.bookdetailsandcatalog.get", this::memoryBookDetails);
        r.add("laojie.book.article.add", this::addArticle);
        r.add("laojie.book.article.edit", this::editArticle);
        r.add("laojie.book.article.del", c -> {
            Map<String, Object> article = ownArticle(c);
            articles(c.store).remove(article.get("id"));
            return number("1");
        });
        r.add("laojie.book.article.details.get", this::articleDetails);
        r.add("duoshu.file.image.upload", this::uploadImage);
        r.add("duoshu.site.webinfo.gather", this::gatherWebInfo);
        r.add("duoshu.common.collect.add", this::addCollection);
        r.add("laojie.trade.vip.add", this::addVipTrade);
        r.add("yun.pay.alipay.app.payparameter.get", this::alipayParameters);
        r.add("yun.pay.alipay.app.signature.verify", this::alipayVerify);
        r.add("laojie.vipservicepermission.get", this::servicePermissions);
    }

    public static Table memoryPages(Store store) {
        return store.table("memory_pages", "page_id");
    }

    public static Table photoBooks(Store store) {
        return store.table("photo_books", "book_id");
    }

    static Table memoryBooks(Store store) {
        return store.table("memory_books", "book_id");
    }

    static Table articles(Store store) {
        return store.table("book_articles", "id");
    }

    public static Table trades(Store store) {
        return store.table("trades", "trade_id");
    }

    static Table userServices(Store store) {
        return store.table("user_services", "service_id");
    }

    private static Map<String, Object> number(String result) {
        return Json.response("number_result", "number_result", result);
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static boolean owns(Map<String, Object> user, Map<String, Object> record) {
        return String.valueOf(user.get("user_id")).equals(String.valueOf(record.get("user_id")));
    }

    /** Page page_num (from 1) of page_size records. */
    private static <T> List<T> page(Call c, List<T> all, int defaultSize) {
        return c.page(all, "page_num", "page_size", defaultSize);
    }

    private static <T> List<T> newestFirst(List<T> records) {
        List<T> list = new ArrayList<>(records);
        java.util.Collections.reverse(list);
        return list;
    }

    private static boolean matches(String text, String word) {
        return word == null || (text != null && text.contains(word));
    }

    // ---- cover templates

    /** A plain picture of that colour, as PNG, for the templates' backgrounds. */
    static byte[] png(int rgb) {
        return png(rgb, 45);
    }

    /** A 90x120 PNG: an opaque edge of that colour, so many pixels wide, round a transparent middle (none left at 45, half its width). */
    static byte[] png(int rgb, int edge) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(90, 120, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 90; x++) {
            for (int y = 0; y < 120; y++) {
                if (x < edge || x >= 90 - edge || y < edge || y >= 120 - edge) {
                    image.setRGB(x, y, 0xff000000 | rgb);
                }
            }
        }
        return encode(image);
    }

    private static byte[] encode(java.awt.image.BufferedImage image) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * A cover template's elements, as fractions of its 90x120 (left, top, width, height): a picture
     * slot (a front cover's only: no screen puts a picture on a back cover), then the fields of the
     * book's name and of its author (front_cover_parameter 1 and 2).
     */
    private static final double[][] COVER = {{0.1, 0.1, 0.8, 0.5}, {0.1, 0.65, 0.8, 0.12}, {0.1, 0.8, 0.8, 0.1}};

    /**
     * A cover template's background (its elements from COVER[from]): that colour, a picture slot
     * transparent within its edge (the layouts draw the background over the slot's picture); or,
     * drawn, the template's picture (result_image): the slot of the inner pages' paper, each field
     * a light box with a dark bar for its words.
     */
    private static byte[] cover(int rgb, int from, boolean drawn) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(90, 120, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, 90, 120);
        g.setComposite(java.awt.AlphaComposite.Src);
        for (int i = from; i < COVER.length; i++) {
            int x = (int) (COVER[i][0] * 90), y = (int) (COVER[i][1] * 120), w = (int) (COVER[i][2] * 90), h = (int) (COVER[i][3] * 120);
            if (i == 0) {
                g.setColor(new java.awt.Color(drawn ? 0xfff6f0e6 : 0, true));
                g.fillRect(x + 1, y + 1, w - 2, h - 2);
            } else if (drawn) {
                g.setColor(new java.awt.Color(0xf5f5f5));
                g.fillRect(x, y, w, h);
                g.setColor(new java.awt.Color(0x333333));
                g.fillRect(x + w / 4, y + h / 3, w / 2, h / 3);
            }
        }
        g.dispose();
        return encode(image);
    }

    /** The template's elements from COVER[from], with the fields that the cover layouts read. */
    private static List<Object> coverElements(Map<String, Object> template, int from) {
        List<Object> elements = new ArrayList<>();
        for (int i = from; i < COVER.length; i++) {
            Map<String, Object> element = MemoryArea.element(template, i + 1, i > 0, COVER[i][0], COVER[i][1], COVER[i][2], COVER[i][3]);
            element.put("margin", i > 0 ? 4 : 0);
            element.put("front_cover_parameter", i);
            element.put("text_vertical", "false");
            element.put("text_style_json", i == 0 ? "" : "{\"color\":\"#333333\",\"fontsize\":\"" + (i == 1 ? 32 : 24) + "px\",\"textalign\":\"center\"}");
            elements.add(element);
        }
        return elements;
    }

    private static Table coverTemplates(Store store) {
        Table templates = store.table("cover_templates", "template_id");
        if (templates.size() == 0) {
            String[][] seed = {{"2", "老街封面", "c8b08a"}, {"2", "素雅封面", "e8e0d0"}, {"3", "老街封底", "8a7a60"}};
            for (String[] t : seed) {
                int rgb = Integer.parseInt(t[2], 16);
                int from = "3".equals(t[0]) ? 1 : 0;
                Map<String, Object> template = templates.insert(Json.obj("type", t[0], "template_name", t[1],
                        "template_no", "T" + t[0] + templates.size(),
                        "background_image", store.saveFile(t[1] + ".png", "image/png", cover(rgb, from, false)),
                        "result_image", store.saveFile(t[1] + "-result.png", "image/png", cover(rgb, from, true)),
                        "width", 90.0, "height", 120.0, "status", 1, "ispay", false, "text_placeholder_number", 2,
                        "media_placeholder_number", 1 - from, "placeholder_number", 3 - from, "createtime", now()));
                template.put("template_element_list", Json.list("template_element_summary", coverElements(template, from)));
            }
        }
        return templates;
    }

    /** The cover templates of a type, page page_num, and the picture of the inner pages. */
    private Map<String, Object> coverTemplates(Call c) {
        String type = c.required("type");
        List<Map<String, Object>> found = coverTemplates(c.store).where(t -> type.equals(t.get("type")));
        Map<String, Object> inner = c.store.table("files", "file_id").first("name", "inner-page.png");
        Map<String, Object> image = Json.obj("template_id", 0, "image",
                inner != null ? inner.get("file_url") : c.store.saveFile("inner-page.png", "image/png", png(0xf6f0e6)));
        return Json.response("get_emplate_list", "template_list", Json.list("template_summary", page(c, found, 20)),
                "total_item", found.size(), "template_image_list", Json.list("template_image_summary", Json.array(image)));
    }

    // ---- memory pictures

    /** The user's memory pictures, newest first; key_word matches their tags. */
    private Map<String, Object> memoryPages(Call c) {
        Map<String, Object> user = c.user();
        String word = c.param("key_word");
        List<Map<String, Object>> mine = newestFirst(memoryPages(c.store).where(p -> owns(user, p) && matches((String) p.get("tags"), word)));
        return Json.response("get_memory_page_list", "memory_page_list", Json.list("memory_page_summary", page(c, mine, 10)),
                "total_item", mine.size());
    }

    private Map<String, Object> addMemoryPage(Call c) {
        Map<String, Object> user = c.user();
        String thumbnail = c.required("thumbnail_url");
        Map<String, Object> page = memoryPages(c.store).insert(Json.obj("user_id", user.get("user_id"),
                "template_id", c.number("template_id", 0), "thumbnail_url", thumbnail,
                "memory_page_media", c.param("memory_page_media"), "tags", "", "createtime", now()));
        page.put("share_url", c.store.baseAddress + "/share/page/" + page.get("page_id"));
        return Json.response("get_memory_page", "memory_page_item", Json.obj("page_id", page.get("page_id"), "share_url", page.get("share_url")));
    }

    private Map<String, Object> deleteMemoryPages(Call c) {
        Map<String, Object> user = c.user();
        int deleted = 0;
        for (String id : c.required("page_ids").split(",")) {
            Map<String, Object> page = memoryPages(c.store).get(id);
            if (page != null && owns(user, page)) {
                memoryPages(c.store).remove(id);
                deleted++;
            }
        }
        return number(String.valueOf(deleted));
    }

    // ---- photo books

    /** The session user's photo book of book_id; an error when it is another's or absent. */
    private static Map<String, Object> ownPhotoBook(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> book = photoBooks(c.store).require("book_id", c.required("book_id"), "书籍不存在");
        if (!owns(user, book)) {
            throw ApiError.service("isv.permission-denied", "无权操作该书籍");
        }
        return book;
    }

    /** The pages of a photo book, in its order, less the memory pictures deleted since. */
    private static List<Map<String, Object>> pagesOf(Store store, Map<String, Object> book) {
        List<Map<String, Object>> pages = new ArrayList<>();
        for (Object id : (List<?>) book.get("page_ids")) {
            Map<String, Object> page = memoryPages(store).get(id);
            if (page != null) {
                pages.add(page);
            }
        }
        return pages;
    }

    private static Map<String, Object> photoBookSummary(Store store, Map<String, Object> book) {
        List<Map<String, Object>> pages = pagesOf(store, book);
        Map<String, Object> summary = new LinkedHashMap<>();
        for (String key : new String[]{"book_id", "book_name", "big_frontcover_url", "backcover_url", "remarks", "tags", "updatetime"}) {
            summary.put(key, book.get(key));
        }
        summary.put("thumbnail_url", pages.isEmpty() ? "" : pages.get(0).get("thumbnail_url"));
        summary.put("page_total_item", pages.size());
        return summary;
    }

    /** The user's photo books, newest first; key_word (or book_name) matches the name. */
    private Map<String, Object> photoBooks(Call c) {
        Map<String, Object> user = c.user();
        String word = c.param("key_word") != null ? c.param("key_word") : c.param("book_name");
        List<Object> summaries = new ArrayList<>();
        for (Map<String, Object> book : page(c, newestFirst(photoBooks(c.store).where(b -> owns(user, b)
                && matches((String) b.get("book_name"), word))), 20)) {
            summaries.add(photoBookSummary(c.store, book));
        }
        return Json.response("get_memorybook", "memorybook_list", Json.list("memorybook_summary", summaries));
    }

    /** Adds a photo book (book null) or replaces the fields of one; its pages must be the user's. */
    private Map<String, Object> savePhotoBook(Call c, Map<String, Object> book) {
        Map<String, Object> user = c.user();
        String name = c.required("book_name");
        List<Object> pageIds = new ArrayList<>();
        for (String id : c.required("page_ids").split(",")) {
            Map<String, Object> page = memoryPages(c.store).get(id);
            if (page == null || !owns(user, page)) {
                throw ApiError.invalid("page_ids");
            }
            pageIds.add(page.get("page_id"));
        }
        boolean adding = book == null;
        if (adding) {
            book = Json.obj("user_id", user.get("user_id"), "createtime", now(), "read_total", 0);
        }
        book.put("book_name", name);
        book.put("big_frontcover_url", c.param("big_front_cover_url"));
        book.put("frontcover_url", c.param("front_cover_url"));
        book.put("backcover_url", c.param("back_cover_url"));
        book.put("password", c.param("pass_word"));
        book.put("page_ids", pageIds);
        book.put("book_date", c.number("book_date", now()));
        book.put("author", c.param("author"));
        book.put("tags", c.param("tags") == null ? "" : c.param("tags"));
        book.put("remarks", c.param("remarks") == null ? "" : c.param("remarks"));
        book.put("front_cover_template_id", c.number("front_cover_template_id", 0));
        book.put("back_cover_template_id", c.number("back_cover_template_id", 0));
        book.put("ext", c.param("ext"));
        book.put("updatetime", now());
        if (adding) {
            photoBooks(c.store).insert(book);
            return number(String.valueOf(book.get("book_id")));
        }
        return number("1");
    }

    /**
     * A photo book with page page_num of its pages (page_size a page); key_word matches their tags;
     * its cover templates as the template list gives them, none where the id names no template.
     */
    private Map<String, Object> photoBookDetails(Call c) {
        Map<String, Object> book = photoBooks(c.store).require("book_id", c.required("book_id"), "书籍不存在");
        Map<String, Object> owner = c.store.users().get(book.get("user_id"));
        List<Map<String, Object>> pages = pagesOf(c.store, book);
        List<Map<String, Object>> found = new ArrayList<>(pages);
        found.removeIf(p -> !matches((String) p.get("tags"), c.param("key_word")));
        List<Object> summaries = new ArrayList<>();
        for (Map<String, Object> page : page(c, found, 20)) {
            summaries.add(Json.obj("page_id", page.get("page_id"), "user_id", page.get("user_id"),
                    "template_id", page.get("template_id"), "thumbnail_url", page.get("thumbnail_url"),
                    "createtime", page.get("createtime"), "tags", page.get("tags"),
                    "page_number", pages.indexOf(page) + 1, "is_delete", false));
        }
        Map<String, Object> item = Json.without(book, "page_ids", "read_total");
        item.put("user_name", owner == null ? "" : owner.get("nick"));
        item.put("share_url", c.store.baseAddress + "/share/book/" + book.get("book_id"));
        item.put("page_total_item", pages.size());
        item.put("front_cover_template", coverTemplates(c.store).get(book.get("front_cover_template_id")));
        item.put("back_cover_template", coverTemplates(c.store).get(book.get("back_cover_template_id")));
        item.put("memorypage_list", Json.list("memorypage_summary", summaries));
        return Json.response("get_memory_book_details", "memory_book_item", item);
    }

    /** The address of the photo book's PDF, for a user with the "download" service. */
    private Map<String, Object> photoBookPdf(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> book = photoBooks(c.store).require("book_id", c.required("book_id"), "书籍不存在");
        if (!hasService(c.store, user, "download")) {
            throw ApiError.service("isv.permission-denied", "下载记忆书需要解锁老街村APP");
        }
        String url = c.store.saveFile("book" + book.get("book_id") + ".pdf", "application/pdf", pdf(pagesOf(c.store, book).size() + 2));
        return Json.response("string_result", "string_result", url);
    }

    // ---- memory books and their articles

    private static Map<String, Object> ownMemoryBook(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> book = memoryBooks(c.store).require("book_id", c.required("book_id"), "书籍不存在");
        if (!owns(user, book)) {
            throw ApiError.service("isv.permission-denied", "无权操作该书籍");
        }
        return book;
    }

    private static Map<String, Object> ownArticle(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> article = articles(c.store).require("article_id", c.required("article_id"), "文章不存在");
        if (!owns(user, article)) {
            throw ApiError.service("isv.permission-denied", "无权操作该文章");
        }
        return article;
    }

    private static List<Map<String, Object>> articlesOf(Store store, Map<String, Object> book) {
        return articles(store).where(a -> String.valueOf(book.get("book_id")).equals(String.valueOf(a.get("book_id"))));
    }

    private static Map<String, Object> memoryBookItem(Store store, Map<String, Object> book) {
        Map<String, Object> item = new LinkedHashMap<>(book);
        Map<String, Object> owner = store.users().get(book.get("user_id"));
        int total = articlesOf(store, book).size();
        item.put("article_total", total);
        item.put("page_total", total);
        item.put("user_name", owner == null ? "" : owner.get("nick"));
        return item;
    }

    /** The user's memory books, newest first; book_name matches the name. */
    private Map<String, Object> memoryBooks(Call c) {
        Map<String, Object> user = c.user();
        String word = c.param("book_name");
        List<Map<String, Object>> mine = newestFirst(memoryBooks(c.store).where(b -> owns(user, b) && matches((String) b.get("book_name"), word)));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> book : page(c, mine, 20)) {
            items.add(memoryBookItem(c.store, book));
        }
        return Json.response("get_book", "book_list", Json.list("book_summary", items), "total_item", mine.size());
    }

    private Map<String, Object> addMemoryBook(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> book = memoryBooks(c.store).insert(Json.obj("user_id", user.get("user_id"),
                "book_name", c.param("book_name") == null ? "" : c.param("book_name"),
                "book_author", c.required("book_author"),
                "big_frontcover_url", c.param("big_frontcover_url"), "back_cover_url", c.param("back_cover_url"),
                "frontcover_url", c.param("frontcover_url"), "frontcover_url_id", c.param("frontcover_url_id"),
                "front_cover_template_id", c.number("front_cover_template_id", -1), "back_cover_template_id", 0,
                "is_open", true, "is_delete", false, "praise_total", 0, "read_total", 0,
                "createtime", now(), "update_time", now()));
        book.put("book_no", "B" + book.get("book_id"));
        return number(String.valueOf(book.get("book_id")));
    }

    private Map<String, Object> editMemoryBook(Call c) {
        Map<String, Object> book = ownMemoryBook(c);
        book.put("book_name", c.param("book_name") == null ? "" : c.param("book_name"));
        book.put("book_author", c.required("book_author"));
        book.put("front_cover_template_id", c.number("front_cover_template_id", -1));
        book.put("big_frontcover_url", c.param("big_frontcover_url"));
        book.put("frontcover_url_id", c.param("frontcover_url_id"));
        book.put("frontcover_url", c.param("frontcover_url"));
        book.put("update_time", now());
        return Json.response("edit_gang", "result", 1);
    }

    /**
     * A memory book with its articles' catalogue, the PDF of the book (a page a catalogue entry
     * between the covers), and the print limits of the book goods (basic_page, max_page).
     */
    private Map<String, Object> memoryBookDetails(Call c) {
        Map<String, Object> book = memoryBooks(c.store).require("book_id", c.required("book_id"), "书籍不存在");
        List<Map<String, Object>> list = articlesOf(c.store, book);
        List<Object> catalog = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> article = list.get(i);
            catalog.add(Json.obj("id", article.get("id"), "catalog_number", i + 1, "catalog_title", article.get("title"),
                    "createtime", article.get("createtime"), "createtime_str", article.get("createtime_str")));
        }
        Map<String, Object> item = memoryBookItem(c.store, book);
        item.put("share_url", c.store.baseAddress + "/share/memorybook/" + book.get("book_id"));
        item.put("shrink_download_url", list.isEmpty() ? ""
                : c.store.saveFile("memorybook" + book.get("book_id") + ".pdf", "application/pdf", pdf(list.size() + 2)));
        return Json.response("get_bookdetailsandcatalog", "book_item", item, "catalog_list", Json.list("catalog_summary", catalog),
                "article_total", list.size(), "article_total_max", 100, "basic_page", 20, "max_page", 100, "page_price", 1.0);
    }

    private Map<String, Object> addArticle(Call c) {
        Map<String, Object> book = ownMemoryBook(c);
        Map<String, Object> article = articles(c.store).insert(Json.obj("book_id", book.get("book_id"), "user_id", book.get("user_id"),
                "title", c.required("title"), "content", c.param("content") == null ? "" : c.param("content"),
                "createtime", now(), "createtime_str", Store.now(), "update_time", now()));
        book.put("update_time", now());
        return Json.response("message_result", "long_result", article.get("id"), "message_result", "success");
    }

    private Map<String, Object> editArticle(Call c) {
        Map<String, Object> article = ownArticle(c);
        article.put("title", c.required("title"));
        article.put("content", c.param("content") == null ? "" : c.param("content"));
        article.put("update_time", now());
        return Json.response("edit_gang", "result", 1);
    }

    private Map<String, Object> articleDetails(Call c) {
        Map<String, Object> article = articles(c.store).require("article_id", c.required("article_id"), "文章不存在");
        return Json.response("get_bookarticledetails", "book_item", Json.obj("article_title", article.get("title"),
                "article_content", article.get("content"), "update_time", article.get("update_time"),
                "user_id", String.valueOf(article.get("user_id")),
                "share_url", c.store.baseAddress + "/share/article/" + article.get("id")));
    }

    // ---- pictures, outside pages and collections

    private Map<String, Object> uploadImage(Call c) {
        Map<String, Object> user = c.user();
        if (c.files.isEmpty()) {
            throw ApiError.missing("file");
        }
        Call.Upload file = c.files.get(0);
        String url = c.store.saveFile(sized(file.fileName, file.bytes), file.contentType, file.bytes);
        Map<String, Object> saved = c.store.table("files", "file_id").first("file_url", url);
        Map<String, Object> kept = c.flag("is_sync_library") ? LibraryArea.add(c.store, user, saved, Json.obj("cover_url", url)) : null;
        return Json.response("upload_image", "file_id", String.valueOf(saved.get("file_id")), "file_url", url,
                "library_id", kept == null ? null : String.valueOf(kept.get("library_id")));
    }

    /** A picture is named by its size ("name-<w>x<h>.jpg"), which the app's lists lay it out by; other files keep their name. */
    static String sized(String name, byte[] bytes) {
        java.awt.image.BufferedImage image = null;
        try {
            image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        } catch (java.io.IOException e) {
            // not a picture
        }
        if (image == null || name == null || !name.contains(".")) {
            return name;
        }
        int dot = name.lastIndexOf('.');
        return name.substring(0, dot) + "-" + image.getWidth() + "x" + image.getHeight() + name.substring(dot);
    }

    /** The link's address and, as its title, its host; a text that is no web address is refused. */
    private Map<String, Object> gatherWebInfo(Call c) {
        String url = c.required("url").trim();
        java.net.URI uri;
        try {
            uri = new java.net.URI(url);
        } catch (java.net.URISyntaxException e) {
            throw ApiError.invalid("url");
        }
        if (uri.getHost() == null || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
            throw ApiError.invalid("url");
        }
        return Json.response("gather_web_page_info", "gathered_web_info", Json.obj("url", url, "title", uri.getHost(), "thumb", ""));
    }

    public static Table collections(Store store) {
        return store.table("collections", "id");
    }

    /** Whether the user (null: a guest) collected the post or tour (Chat_Topic) of this custom type and id. */
    static boolean collected(Store store, Map<String, Object> user, String customType, Object id) {
        return user != null && !collections(store).where(k -> "Chat_Topic".equals(k.get("object_type"))
                && customType.equals(k.get("custom_type_id")) && String.valueOf(id).equals(k.get("object_id"))
                && String.valueOf(user.get("user_id")).equals(String.valueOf(k.get("user_id")))).isEmpty();
    }

    /** Keeps what the user collects, once (an item collected again keeps its record); common_collect_result is its id. */
    private Map<String, Object> addCollection(Call c) {
        Map<String, Object> user = c.user();
        String type = c.required("object_type");
        if ("Out_Url".equals(type)) {
            c.required("url");
        } else {
            c.required("object_id");
        }
        Map<String, Object> record = Json.obj("user_id", user.get("user_id"), "object_type", type,
                "custom_type_id", c.param("custom_type_id"), "object_id", c.param("object_id"), "title", c.param("title"),
                "image", c.param("image"), "url", c.param("url"), "createtime", Store.now());
        List<Map<String, Object>> kept = collections(c.store).where(k -> Arrays.asList("user_id", "object_type", "custom_type_id", "object_id", "url")
                .stream().allMatch(f -> java.util.Objects.equals(record.get(f), k.get(f))));
        Map<String, Object> collection = kept.isEmpty() ? collections(c.store).insert(record) : kept.get(0);
        return Json.response("add_common_collect", "common_collect_result", collection.get("id"), "server_now_time", Store.now());
    }

    // ---- the unlock and its payment

    private static void seedSaleItems(Store store) {
        Table items = store.table("sale_items", "id");
        if (items.size() == 0) {
            items.insert(Json.obj("sale_type", VIP_SALE_TYPE, "item_title", "解锁老街村", "price", 68.0, "item_state", 1));
        }
    }

    /** A trade for the unlock item: number_result is the trade's id, which pays through Alipay. */
    private Map<String, Object> addVipTrade(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> item = c.store.table("sale_items", "id").require("item_id", c.required("item_id"), "商品不存在");
        if (!VIP_SALE_TYPE.equals(item.get("sale_type"))) {
            throw ApiError.invalid("item_id");
        }
        Map<String, Object> trade = trades(c.store).insert(Json.obj("kind", "vip", "user_id", user.get("user_id"),
                "item_id", item.get("id"), "subject", item.get("item_title"), "total_amount", String.format("%.2f", (Double) item.get("price")),
                "paid", false, "createtime", Store.now()));
        return number(String.valueOf(trade.get("trade_id")));
    }

    private static Map<String, Object> ownUnpaidTrade(Call c, String id) {
        Map<String, Object> user = c.user();
        Map<String, Object> trade = trades(c.store).get(id);
        if (trade == null || !owns(user, trade)) {
            throw ApiError.service("isv.Id-error:Id", "订单不存在");
        }
        if ((Boolean) trade.get("paid")) {
            throw ApiError.service("isv.trade-paid", "订单已支付");
        }
        return trade;
    }

    /** Alipay's order info of the user's unpaid trade, which the app hands to Alipay. */
    private Map<String, Object> alipayParameters(Call c) {
        Map<String, Object> trade = ownUnpaidTrade(c, c.required("id"));
        String orderInfo = "out_trade_no=" + trade.get("trade_id") + "&total_amount=" + trade.get("total_amount")
                + "&subject=" + trade.get("subject");
        return Json.response("get_alipay_app_pay_parameter", "alipay_app_pay_parameter",
                Json.obj("order_info", orderInfo, "alipay_getway", c.store.baseAddress + "/alipay"));
    }

    /**
     * Checks Alipay's answer that the app passes on: signed by the stand-in's Alipay, successful,
     * for an unpaid trade of the user and its amount. Then the trade is paid and, for the unlock,
     * the user gets the services. number_result "1".
     */
    private Map<String, Object> alipayVerify(Call c) {
        String tradeNo = c.required("alipayouttradeno");
        String amount = c.required("alipaytotalamount");
        String alipayTradeNo = c.required("alipaytradeno");
        if (!sign(tradeNo, amount, alipayTradeNo).equals(c.param("alipaysign"))) {
            throw ApiError.service("isv.sign-error", "验签失败");
        }
        if (!"10000".equals(c.param("alipaycode")) || !"T".equals(c.param("alipayissuccess"))) {
            throw ApiError.service("isv.pay-fail", "支付未成功");
        }
        Map<String, Object> trade = ownUnpaidTrade(c, tradeNo);
        if (!amount.equals(trade.get("total_amount"))) {
            throw ApiError.service("isv.amount-error", "支付金额不符");
        }
        trade.put("paid", true);
        trade.put("alipay_trade_no", alipayTradeNo);
        if ("vip".equals(trade.get("kind"))) {
            for (String service : VIP_SERVICES) {
                grantService(c.store, trade.get("user_id"), service);
            }
        }
        return number("1");
    }

    private static void grantService(Store store, Object userId, String name) {
        for (Map<String, Object> s : userServices(store).where(s -> String.valueOf(userId).equals(String.valueOf(s.get("user_id"))))) {
            if (name.equals(s.get("service_type_name_en"))) {
                s.put("is_close", false);
                return;
            }
        }
        userServices(store).insert(Json.obj("user_id", userId, "service_type_name_en", name, "service_name", name,
                "service_number", 1, "service_type_id", Arrays.asList(VIP_SERVICES).indexOf(name) + 1, "is_close", false,
                "createdate", now(), "update_date", now()));
    }

    static boolean hasService(Store store, Map<String, Object> user, String name) {
        for (Map<String, Object> s : userServices(store).where(s -> owns(user, s))) {
            if (name.equals(s.get("service_type_name_en")) && !(Boolean) s.get("is_close")) {
                return true;
            }
        }
        return false;
    }

    /** The services of the session's user (who must be the user_id asked about). */
    private Map<String, Object> servicePermissions(Call c) {
        Map<String, Object> user = c.user();
        if (!String.valueOf(user.get("user_id")).equals(c.required("user_id"))) {
            throw ApiError.invalid("user_id");
        }
        return Json.response("get_servicepermission", "service_list",
                Json.list("service_summary", userServices(c.store).where(s -> owns(user, s))));
    }

    private static String sign(String outTradeNo, String amount, String tradeNo) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(ALIPAY_KEY, "HmacSHA256"));
            byte[] digest = mac.doFinal((outTradeNo + "|" + amount + "|" + tradeNo).getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte b : digest) {
                s.append(String.format("%02x", b));
            }
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * For tests: the answer of the stand-in's Alipay when the order (order info as the app got it
     * from alipay.app.payparameter.get) is paid, in the form that PayTask gives and the app parses.
     * A test hands it to PayTask.setPaid.
     */
    public static String alipayResult(String orderInfo) {
        Map<String, String> order = new LinkedHashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                order.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String outTradeNo = order.get("out_trade_no");
        String amount = order.get("total_amount");
        String tradeNo = "2019" + String.format("%012d", Long.parseLong(outTradeNo));
        Map<String, Object> response = Json.obj("code", "10000", "msg", "Success", "app_id", "2019000000000000",
                "auth_app_id", "2019000000000000", "charset", "utf-8", "timestamp", Store.now(), "out_trade_no", outTradeNo,
                "total_amount", amount, "trade_no", tradeNo, "seller_id", "2088000000000000");
        return new com.google.gson.Gson().toJson(Json.obj("alipay_trade_app_pay_response", response,
                "sign", sign(outTradeNo, amount, tradeNo), "sign_type", "RSA2"));
    }

    /** A PDF of that many blank, numbered pages (as the book's print file stands in here). */
    static byte[] pdf(int pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages; i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 595] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            String text = "BT /F1 24 Tf 180 300 Td (" + (i + 1) + ") Tj ET";
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }
}

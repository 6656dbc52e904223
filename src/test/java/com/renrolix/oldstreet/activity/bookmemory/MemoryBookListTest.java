/*
 * Drives the memory book screens under Robolectric against the stub server's store, checking what
 * they show and what they write back. Each case signs in, builds its book and articles with
 * bookWith, addArticle and picture through the same calls the app makes, then opens a screen with
 * AppScreens and an Intent carrying the book id. A tap that starts another screen is only
 * recorded, so the case reads the Intent with getNextStartedActivity and opens that screen itself.
 * Results are read both from the shown texts and from the store's tables. The held flag is shared
 * between the cover case, which swaps in the flag from holdBack, and close, which lets it go.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.article.ArticlePreviewActivity;
import com.renrolix.oldstreet.activity.article.CreateArticleActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

/**
 * A memory book of articles: its catalogue lists them, one opens in the preview, one is deleted; an
 * article is rewritten and saved from its preview; the book's cover is renamed; the book is made
 * private and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryBookListTest {

    /** An answer of the stand-in that a case holds back (a slow network), let go at the latest when the case ends. */
    private AtomicBoolean held = new AtomicBoolean();

    /**
     * Runs after every case, including one that failed midway: clearing the flag before the
     * screens close lets a held answer through, so a case that stops before releasing it leaves no
     * call waiting.
     */
    @After
    public void close() {
        held.set(false);
        AppScreens.closeAll();
    }

    /** A memory book of the signed-in user with articles of these titles, as the app adds them; its id. */
    static String bookWith(String name, String... titles) {
        // The id is read from the answer's number_result field and turned to text, so a numeric id
        // 7 becomes "7"; both covers are saved as empty PNG files and passed by the address
        // saveFile returns.
        String book = String.valueOf(result(call(null, "method", "laojie.book.add", "book_name", name, "book_author", "老街人",
                "frontcover_url", store().saveFile("inner.png", "image/png", new byte[0]),
                "big_frontcover_url", store().saveFile("cover.png", "image/png", new byte[0])), "number_result"));
        // Articles are added in the order given, which is the order the catalogue numbers them;
        // with no titles the book stays empty.
        for (String title : titles) {
            addArticle(book, title);
        }
        return book;
    }

    /** An article of the book, as the app saves it: a paragraph of its story, with the pictures at these addresses. */
    static void addArticle(String book, String title, String... pictures) {
        // The title and addresses are pasted into the JSON as they are, so they must hold no
        // quotes or backslashes; the title 槐树 gives the paragraph text 槐树的故事.
        StringBuilder p = new StringBuilder("{\"class\":\"note\",\"value\":\"" + title + "的故事\",\"index\":0}");
        for (String picture : pictures) {
            p.append(",{\"class\":\"image\",\"thumb\":\"" + picture + "\",\"value\":\"" + title + "的故事\",\"index\":0}");
        }
        // With no pictures the p array holds only the note entry; each picture adds one image
        // entry after it.
        call(null, "method", "laojie.book.article.add", "book_id", book, "title", title,
                "content", "{\"tags\":{\"div\":{\"class\":\"travel-content\",\"p\":[" + p + "]}}}");
    }

    /** A picture of that size, as PNG, kept by the stand-in; its address. */
    static String picture(int width, int height) {
        // A blank ARGB_8888 bitmap of the given size; PNG is lossless, so the quality of 100 does
        // not change the bytes.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return store().saveFile("picture.png", "image/png", png.toByteArray());
    }

    @SuppressWarnings("unchecked")
    static Object result(Map<String, Object> answer, String name) {
        // Takes the first value of the answer as a map and reads the named field from it, which
        // assumes the answer's first entry holds the result; an empty answer throws
        // NoSuchElementException.
        return ((Map<String, Object>) answer.values().iterator().next()).get(name);
    }

    /**
     * Native graphics makes the bitmaps built by picture real PNGs, so the preview has actual
     * images to decode and draw.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCatalogueOpensAnArticleAndTheAuthorDeletesOne() throws Exception {
        signIn("写书人");
        String book = bookWith("胡同记忆");
        addArticle(book, "槐树", picture(60, 40), picture(40, 60));
        addArticle(book, "井台");
        MemoryBookListActivity list = AppScreens.open(MemoryBookListActivity.class, new Intent().putExtra("bookId", book));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_list);
        // The catalogue has one row more than the book has articles: two articles give 3 rows,
        // with the articles at positions 1 and 2.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertTrue(texts(list.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("胡同记忆", "文章 (2)", "1.槐树", "2.井台")));

        // Position 1 is the first article, 槐树, the one with the two pictures.
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_content));
        Intent open = shadowOf(list).getNextStartedActivity();
        ArticlePreviewActivity preview = AppScreens.open(ArticlePreviewActivity.class, open);
        View page = preview.getWindow().getDecorView();
        // The story text arrives after the preview loads the article, so the case waits for it
        // before reading the page.
        waitFor(() -> texts(page).contains("槐树的故事"));
        assertTrue(texts(page).containsAll(java.util.Arrays.asList("槐树", "老街人")));
        // Its two pictures show.
        ViewGroup pictures = (ViewGroup) ((RecyclerView) preview.findViewById(R.id.recyclerview))
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_pic);
        // Position 1 of the preview's list holds the picture row, with one child per picture: the
        // 60 by 40 and the 40 by 60 added above.
        assertEquals(2, pictures.getChildCount());
        // shown asks for a laid-out, visible view with a drawable, so both pictures must have been
        // loaded and sized, not just placed.
        waitFor(() -> shown((ImageView) pictures.getChildAt(0)) && shown((ImageView) pictures.getChildAt(1)));

        // Position 2 is 井台; the delete asks for confirmation and tv_right of that dialog confirms
        // it, after which 2 rows remain (the extra row and 槐树) and the server keeps 1 article for
        // the book.
        tap(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // book_id is compared through String.valueOf because the stored value need not be a string
        // while the book id is.
        assertEquals(1, StubServer.forApp().store.table("book_articles", "id").where(a -> book.equals(String.valueOf(a.get("book_id")))).size());
    }

    @Test
    public void theLastArticleDeletedLeavesNothingToBuy() throws Exception {
        signIn("删光文章的人");
        String book = bookWith("空书", "槐树");
        MemoryBookListActivity list = AppScreens.open(MemoryBookListActivity.class, new Intent().putExtra("bookId", book));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        texts(list.getWindow().getDecorView());
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        // Deleting the only article leaves 2 rows minus one, and the case waits for the empty view
        // rather than a row count before trying to buy.
        waitFor(() -> list.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        tap(list.findViewById(R.id.tv_buy_book));
        assertEquals("该书还没有文章", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPrintPreviewWhoseDownloadFailsSaysSo() throws Exception {
        signIn("看预览的人");
        String book = bookWith("预览书", "槐树");
        // Granted before the screen opens, so no permission request stands between the tap and the
        // download.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MemoryBookListActivity list = AppScreens.open(MemoryBookListActivity.class, new Intent().putExtra("bookId", book));
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("预览书"));
        // The book's PDF is gone from the server by the time it is fetched.
        store().table("files", "file_id").where(f -> ("memorybook" + book + ".pdf").equals(f.get("name")))
                .forEach(f -> store().table("files", "file_id").remove(f.get("file_id")));
        // The file removed is named from the book id, memorybook7.pdf for book 7; the loading
        // dialog is taken right after the tap, while it is the latest one, and the toast is read
        // only once it has closed.
        tap(list.findViewById(R.id.tv_print_preview));
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * True only when the view is on screen, has a non-zero width and height, and holds a drawable.
     */
    private static boolean shown(ImageView picture) {
        return picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0 && picture.getDrawable() != null;
    }

    @Test
    public void theAuthorRenamesTheBookOnItsCover() throws Exception {
        signIn("改封面的人");
        String book = bookWith("旧书名", "槐树");
        MemoryBookListActivity list = AppScreens.open(MemoryBookListActivity.class, new Intent().putExtra("bookId", book));
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("旧书名"));
        // The cover is checked as seen on the catalogue before the rename starts.
        AppScreens.assertSeen(list.findViewById(R.id.sdv_book_cover), 90);
        // The flag from holdBack replaces the field, so close still lets the answer go if the case
        // stops before it is released below.
        held = AppScreens.holdBack("laojie.templatefrontback.get"); // the templates come after 图片 is opened
        tap(list.findViewById(R.id.tv_change_cover));
        ChangeMemoryBookCoverActivity cover = AppScreens.open(ChangeMemoryBookCoverActivity.class, shadowOf(list).getNextStartedActivity());
        AppScreens.assertSeen(cover.findViewById(R.id.sdv_cover), 270); // the book's cover, not a blank box
        assertEquals(cover.findViewById(R.id.sdv_cover).getTop(), cover.findViewById(R.id.Jl_cover).getTop()); // no blank box below it
        assertFalse(cover.findViewById(R.id.ll_cover_model).isShown()); // the panels below stay closed till one is tapped
        // 模板, 图片 and 书名/作者 each open a panel whose list or field spans the screen.
        for (int[] panel : new int[][] {{R.id.ll_item_model, R.id.recyclerview_model, R.id.iv_back_model},
                {R.id.ll_item_img, R.id.recyclerview_img, R.id.iv_back_img}, {R.id.ll_item_author, R.id.et_book_name, R.id.iv_back_author}}) {
            // Each triple is the panel's opener, the list or field that must span the screen, and
            // its back button; closing each panel before the next keeps every panel starting from
            // closed, and the held templates answer is not yet released here.
            tap(cover.findViewById(panel[0]));
            AppScreens.layOut(cover.findViewById(panel[1]));
            assertEquals(cover.getResources().getDisplayMetrics().widthPixels, cover.findViewById(panel[1]).getWidth());
            tap(cover.findViewById(panel[2]));
        }
        // The 图片 panel is open before the held answer is let go, so the pictures arrive into an
        // open panel.
        tap(cover.findViewById(R.id.ll_item_img));
        held.set(false);
        ViewGroup pictures = cover.findViewById(R.id.recyclerview_img); // the picture they bring, and again at the next opening
        // Laid out on each poll, because the list's children exist only after a layout pass.
        waitFor(() -> {
            AppScreens.layOut(pictures);
            return pictures.getChildCount() > 0;
        });
        tap(cover.findViewById(R.id.iv_back_img));
        // Reopening the panel must show exactly 1 picture, not a second copy of the one loaded the
        // first time.
        tap(cover.findViewById(R.id.ll_item_img));
        AppScreens.layOut(pictures);
        assertEquals(1, pictures.getChildCount());
        tap(cover.findViewById(R.id.iv_back_img));
        tap(cover.findViewById(R.id.ll_item_model)); // the templates side by side, each as wide as its picture
        ViewGroup templates = cover.findViewById(R.id.recyclerview_model);
        waitFor(() -> {
            AppScreens.layOut(templates);
            return templates.getChildCount() > 0;
        });
        // 80 dp in pixels, rounded: at density 1.5 that is 120 pixels, at density 2 it is 160.
        assertEquals(Math.round(80 * cover.getResources().getDisplayMetrics().density), templates.getChildAt(0).getWidth());
        tap(cover.findViewById(R.id.iv_back_model));
        ((EditText) cover.findViewById(R.id.et_book_name)).setText("新书名");
        // Reports the keyboard as closed with a height of 0 after the name was typed.
        cover.onKeyboardChange(false, 0);
        texts(cover.getWindow().getDecorView()); // lays the cover out, as a screen would
        // The book's author was set to 老街人 by bookWith and must survive a change of name alone.
        tap(cover.findViewById(R.id.tv_confirm));
        waitFor(cover::isFinishing);
        Map<String, Object> kept = store().table("memory_books", "book_id").get(book);
        assertEquals("新书名", kept.get("book_name"));
        assertEquals("老街人", kept.get("book_author"));
        assertTrue(String.valueOf(kept.get("big_frontcover_url")).startsWith("http"));
    }

    /** Opens the book's article (titled 旧题目) in the editor from its row and types 新题目 as its title. */
    private static CreateArticleActivity retitle(String book) throws Exception {
        MemoryBookListActivity list = AppScreens.open(MemoryBookListActivity.class, new Intent().putExtra("bookId", book));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        texts(list.getWindow().getDecorView());
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_editor));
        CreateArticleActivity editor = AppScreens.open(CreateArticleActivity.class, shadowOf(list).getNextStartedActivity());
        RecyclerView parts = (RecyclerView) editor.findViewById(R.id.recyclerview);
        waitFor(() -> texts(parts).contains("旧题目"));
        ((EditText) parts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_title)).setText("新题目");
        return editor;
    }

    @Test
    public void anArticleRewrittenIsSavedFromItsPreview() throws Exception {
        signIn("改文章的人");
        String book = bookWith("巷子", "旧题目");
        CreateArticleActivity editor = retitle(book);
        tap(editor.findViewById(R.id.tv_preview));

        ArticlePreviewActivity preview = AppScreens.open(ArticlePreviewActivity.class, shadowOf(editor).getNextStartedActivity());
        assertTrue(texts(preview.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("新题目", "旧题目的故事")));
        // Saving happens from the preview, not the editor; the case then reads the only article of
        // the book from the store.
        tap(preview.findViewById(R.id.tv_save));
        waitFor(preview::isFinishing);
        Map<String, Object> article = store().table("book_articles", "id").where(a -> book.equals(String.valueOf(a.get("book_id")))).get(0);
        assertEquals("新题目", article.get("title"));
        // The paragraph text was not touched, so the saved content must still hold the story added
        // by bookWith.
        assertTrue(String.valueOf(article.get("content")).contains("旧题目的故事"));
    }

    @Test
    public void aParagraphRewrittenIsSavedFromThePreview() throws Exception {
        signIn("改段落的人");
        String book = bookWith("小院", "旧题目");
        CreateArticleActivity editor = retitle(book);
        RecyclerView parts = (RecyclerView) editor.findViewById(R.id.recyclerview);
        ((EditText) parts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_content)).setText("新的故事");
        tap(editor.findViewById(R.id.tv_preview));

        ArticlePreviewActivity preview = AppScreens.open(ArticlePreviewActivity.class, shadowOf(editor).getNextStartedActivity());
        assertTrue(texts(preview.getWindow().getDecorView()).contains("新的故事"));
        tap(preview.findViewById(R.id.tv_save));
        waitFor(preview::isFinishing);
        assertTrue(String.valueOf(store().table("book_articles", "id").where(a -> book.equals(String.valueOf(a.get("book_id")))).get(0).get("content")).contains("新的故事"));
    }

    @Test
    public void anArticleOfATitleAloneIsRenamedAndSaved() throws Exception {
        signIn("只写题目的人");
        String book = bookWith("空白页");
        // An article of a title alone, as the app saves one whose paragraphs were all taken out.
        call(null, "method", "laojie.book.article.add", "book_id", book, "title", "旧题目",
                "content", "{\"tags\":{\"div\":{\"class\":\"travel-content\",\"p\":[]}}}");
        CreateArticleActivity editor = retitle(book);
        // Saved straight from the editor here, without going through the preview.
        tap(editor.findViewById(R.id.tv_save));
        waitFor(editor::isFinishing);
        assertEquals("新题目", store().table("book_articles", "id").where(a -> book.equals(String.valueOf(a.get("book_id")))).get(0).get("title"));
    }

    @Test
    public void theAuthorMakesTheBookPrivateThenDeletesIt() throws Exception {
        signIn("收书的人");
        String book = bookWith("私房书", "槐树");
        MemoryBookListActivity list = AppScreens.open(MemoryBookListActivity.class, new Intent().putExtra("bookId", book));
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("私房书"));
        Map<String, Object> kept = store().table("memory_books", "book_id").get(book);
        // The entries of the book's menu.
        EventBus.getDefault().post("", "setSecret");
        waitFor(() -> Boolean.FALSE.equals(kept.get("is_open")));
        EventBus.getDefault().post("", "deleteBook");
        // Deleting the book asks for confirmation; tv_right confirms, and the screen then closes.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitFor(list::isFinishing);
        assertNull(store().table("memory_books", "book_id").get(book));
        // The book's articles go with it: none are left with its id.
        assertTrue(store().table("book_articles", "id").where(a -> book.equals(String.valueOf(a.get("book_id")))).isEmpty());
    }
}

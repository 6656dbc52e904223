/*
 * Makes memory books from the publish menu and checks their covers and stored rows. logIn makes a
 * user and signs in by writing a session token, the id, the name and the login flag into the app's
 * ACache, without using a login screen. memoryBook walks from the choice screen to the create
 * screen and checks that the cover template's text fields hold the book name and the user's name.
 * It then taps create and returns the stored bytes of the cover file. The native graphics test
 * calls it twice to show that different names give different covers. The other test goes on into
 * the article editor and checks that the store holds one book and one article.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.layOut;
import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelectorActivity;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.article.CreateArticleActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.view.CoverChangeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.AccountArea;
import stubserver.StubServer;

/**
 * A memory book from the publish menu: its cover is made from the first cover template, the book
 * is created and its first article written into it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateMemoryBookTest {

    /**
     * The id of the user made in logIn; used to pick this user's rows in the store.
     */
    private Object userId;

    @Before
    public void logIn() {
        Map<String, Object> user = AccountArea.newUser(StubServer.forApp().store, "13800000004", "secret", "Zhao Lei", "");
        userId = user.get("user_id");
        // A session made in the store for this user, so the app's requests count as signed in.
        BaseApplication.getACache().put("user_token", StubServer.forApp().store.newSession(userId));
        BaseApplication.getACache().put("user_id", String.valueOf(userId));
        BaseApplication.getACache().put("user_name", "Zhao Lei");
        BaseApplication.getACache().put("loginFlag", "1");
    }

    /** Makes a memory book of that name from the publish menu; the cover saved with it. */
    private byte[] memoryBook(String name) throws Exception {
        Intent total = CreateURLArticaLTest.fromPublishMenu(R.drawable.icon_new_recommend_book);
        MemoryBookTotalListActivity choice = AppScreens.open(MemoryBookTotalListActivity.class, total);
        AppScreens.tap(choice.findViewById(R.id.rl_memory_book));
        CreateMemoryBookActivity create = AppScreens.open(CreateMemoryBookActivity.class, shadowOf(choice).getNextStartedActivity());
        ((EditText) create.findViewById(R.id.et_book_name)).setText(name);
        CoverChangeLayout cover = create.findViewById(R.id.Jl_cover);
        // The create button is tapped only after the cover is shown and isCacheImage reports true.
        waitFor(() -> cover.isShown() && cover.isCacheImage());
        // the template's fields on the cover
        List<String> words = new ArrayList<>();
        // Only EditText children are collected, in child order; exactly two are expected: the book
        // name, then the author taken from the user's name.
        for (int i = 0; i < cover.getChildCount(); i++) {
            if (cover.getChildAt(i) instanceof EditText) {
                words.add(((EditText) cover.getChildAt(i)).getText().toString());
            }
        }
        assertEquals(Arrays.asList(name, "Zhao Lei"), words);
        AppScreens.tap(create.findViewById(R.id.tv_start_create));
        // made when the screen of its first article opens
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        shadowOf(create).getNextStartedActivity();
        // Matching by name as well as by user keeps the second call from finding the first book;
        // get(0) throws if no row matches.
        Map<String, Object> book = StubServer.forApp().store.table("memory_books", "book_id").where(b -> name.equals(b.get("book_name"))
                && String.valueOf(userId).equals(String.valueOf(b.get("user_id")))).get(0);
        // The cover file is found by the book's big_frontcover_url, and its bytes are returned.
        return (byte[]) StubServer.forApp().store.table("files", "file_id").first("file_url", book.get("big_frontcover_url")).get("bytes");
    }

    /** Runs in native graphics, where the covers are drawn with their words. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoMemoryBooksHaveEachItsOwnCover() throws Exception {
        // The two calls differ only in the name, so equal bytes would mean the name is not drawn
        // into the cover.
        assertFalse(Arrays.equals(memoryBook("东四胡同"), memoryBook("西四胡同")));
    }

    @After
    public void close() {
        AppScreens.closeAll();
    }

    @Test
    public void aMemoryBookIsCreatedWithItsFirstArticle() throws Exception {
        Intent total = CreateURLArticaLTest.fromPublishMenu(R.drawable.icon_new_recommend_book);
        MemoryBookTotalListActivity choice = Robolectric.buildActivity(MemoryBookTotalListActivity.class, total).setup().get();
        // Of the two kinds of book, the photo book starts by naming it; the memoir is made here.
        AppScreens.tap(choice.findViewById(R.id.rl_photo_book));
        assertEquals(CreatbookmemoryNameActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
        AppScreens.tap(choice.findViewById(R.id.rl_memory_book));
        CreateMemoryBookActivity create = Robolectric.buildActivity(CreateMemoryBookActivity.class,
                shadowOf(choice).getNextStartedActivity()).setup().get();
        ((EditText) create.findViewById(R.id.et_book_name)).setText("老街往事");
        // The template's picture shows first, in the cover's place.
        SimpleDraweeView template = create.findViewById(R.id.sdv_book_cover);
        waitFor(() -> template.getController() != null);
        // The template's picture must be on screen before the cover replaces it.
        AppScreens.assertSeen(template, 270);
        // The cover, from the first cover template, shows and loads its picture before the book
        // can be made.
        waitFor(() -> create.findViewById(R.id.Jl_cover).isShown()
                && ((CoverChangeLayout) create.findViewById(R.id.Jl_cover)).isCacheImage());
        AppScreens.tap(create.findViewById(R.id.tv_start_create));
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        // The book is made by now; this intent opens its first article.
        Intent toArticle = shadowOf(create).getNextStartedActivity();
        assertEquals(CreateArticleActivity.class.getName(), toArticle.getComponent().getClassName());

        CreateArticleActivity article = Robolectric.buildActivity(CreateArticleActivity.class, toArticle).setup().get();
        RecyclerView rows = (RecyclerView) article.findViewById(R.id.recyclerview);
        // Lays out the rows so that row 0 (the title) and row 1 (the first paragraph) exist.
        layOut(rows);
        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_title)).setText("巷口的槐树");
        ((EditText) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_content)).setText("小时候在树下乘凉。");
        // Pictures are inserted below a paragraph from the album.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Opens the album below the paragraph; its result is never delivered here, so the saved
        // article carries text only.
        AppScreens.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_insert_image2));
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppScreens.tap(article.findViewById(R.id.tv_save));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // Exactly one book for this user, named as typed, with the user's name as book_author.
        List<Map<String, Object>> books = StubServer.forApp().store.table("memory_books", "book_id")
                .where(b -> String.valueOf(userId).equals(String.valueOf(b.get("user_id"))));
        assertEquals(1, books.size());
        assertEquals("老街往事", books.get(0).get("book_name"));
        assertEquals("Zhao Lei", books.get(0).get("book_author"));
        // Articles are matched to the book by book_id as strings, whatever number type each side
        // keeps.
        List<Map<String, Object>> articles = StubServer.forApp().store.table("book_articles", "id")
                .where(a -> String.valueOf(books.get(0).get("book_id")).equals(String.valueOf(a.get("book_id"))));
        assertEquals(1, articles.size());
        assertEquals("巷口的槐树", articles.get(0).get("title"));
    }
}

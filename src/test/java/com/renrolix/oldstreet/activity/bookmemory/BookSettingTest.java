package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.waitFor;
import static com.renrolix.oldstreet.base.AppScreens.find;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectorActivity;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import stubserver.BookArea;
import stubserver.Json;

/** A photo book's settings (name, author, description, a front cover template) are given and the book saved with them. */
@RunWith(RobolectricTestRunner.class)
public class BookSettingTest {

    @After
    public void close() {
        AppScreens.closeAll();
    }

    /** Hands the result of the screen that the caller started back to the caller. */
    private static void returnTo(Activity caller, Activity started) {
        ShadowActivity shadow = shadowOf(started);
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivity(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** The template drawn on the book's cover, the editor's first page, when it is on the screen. */
    private static ViewGroup cover(CreateBookActivity editor) {
        RecyclerView pages = editor.findViewById(R.id.recyclerview);
        AppScreens.layOut(pages);
        RecyclerView.ViewHolder cover = pages.findViewHolderForAdapterPosition(0);
        return cover == null ? null : cover.itemView.findViewById(R.id.jig_model);
    }

    private CreateBookActivity editor;
    private Map<String, Object> page;

    /** A new book of one page, made by the user signed in by that name, and its 书籍设置 opened from the editor. */
    private BookSettingActivity openSettings(String user) {
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String me = signIn(user);
        page = BookArea.memoryPages(store()).insert(Json.obj("user_id", me, "template_id", 1, "tags", "",
                "thumbnail_url", store().saveFile("p.png", "image/png", new byte[0]), "createtime", 1));
        editor = AppScreens.open(CreateBookActivity.class,
                new Intent().putExtra("type", "create").putExtra("bookname", "未命名的书籍"));
        EventBus.getDefault().post(new Gson().toJson(Collections.singletonList(page)), "selectdatas");
        tap(editor.findViewById(R.id.tv_save));
        return AppScreens.open(BookSettingActivity.class, shadowOf(editor).peekNextStartedActivity());
    }

    /** Picks the phone's photo in the album that the screen opened, and taps 完成. */
    private static PictureSelectorActivity pickPhoto(Activity from) throws InterruptedException {
        PictureSelectorActivity album = AppScreens.open(PictureSelectorActivity.class, shadowOf(from).peekNextStartedActivity());
        RecyclerView photos = find(album.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        AppScreens.layOut(photos);
        tap(photos.getChildAt(1));
        ArrayList<View> done = new ArrayList<>();
        album.getWindow().getDecorView().findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
        tap(done.get(0));
        return album;
    }

    /** Whether the picture's middle is the red of the phone's photo. */
    private static boolean red(Drawable picture) {
        Bitmap bitmap = picture instanceof BitmapDrawable ? ((BitmapDrawable) picture).getBitmap() : null;
        return bitmap != null && red(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean red(Bitmap picture, int x, int y) {
        int pixel = picture.getPixel(x, y);
        return Color.red(pixel) > 200 && Color.green(pixel) < 60;
    }

    /** Runs in native graphics, where the saved cover is drawn from the template's slot and fields; edited, it keeps them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBookIsSavedWithItsSettingsAndCoverTemplate() throws Exception {
        BookSettingActivity setting = openSettings("设置书的人");
        ((EditText) setting.findViewById(R.id.et_book_name)).setText("南锣鼓巷");
        ((EditText) setting.findViewById(R.id.et_auther)).setText("胡同串子");
        ((EditText) setting.findViewById(R.id.et_book_details)).setText("一条巷子的四季");
        tap(setting.findViewById(R.id.rl_select_first_pages));
        BookCoverTemplateActivity once = AppScreens.open(BookCoverTemplateActivity.class, shadowOf(setting).getNextStartedActivity());
        waitFor(() -> texts(once.getWindow().getDecorView()).contains("老街封面"));
        tap(once.findViewById(R.id.title)); // back; opened again, its pictures come from Glide's memory cache
        tap(setting.findViewById(R.id.rl_select_first_pages));
        BookCoverTemplateActivity templates = AppScreens.open(BookCoverTemplateActivity.class, shadowOf(setting).peekNextStartedActivity());
        // The first template is chosen when its row shows, and drawn big above the list at once.
        waitFor(() -> texts(templates.getWindow().getDecorView()).contains("老街封面"));
        AppScreens.assertSeen(((ViewGroup) templates.findViewById(R.id.tv_templete_name)).getChildAt(0), 100);
        // the template tapped is drawn big above the list: its picture slot has a size
        RecyclerView rows = templates.findViewById(R.id.recyclerview);
        AppScreens.layOut(rows);
        assertTrue(rows.getChildCount() > 1); // the templates side by side
        tap(rows.getChildAt(0).findViewById(R.id.ll_content));
        AppScreens.layOut(rows); // the row is bound again and draws its template above the list, within this layout
        ViewGroup preview = templates.findViewById(R.id.tv_templete_name);
        preview.requestLayout(); // as the window does for a view that asked for one while it was laid out
        AppScreens.assertSeen(preview.getChildAt(0), 100);
        tap(templates.findViewById(R.id.tv_save));
        returnTo(setting, templates);
        AppScreens.assertSeen(setting.findViewById(R.id.iv_pic), 90);
        AppScreens.assertSeen(setting.findViewById(R.id.sd_first_pages), 80);
        // the template's picture, a file of the stand-in
        Map<String, Object> first = store().table("cover_templates", "template_id").first("type", "2");
        String picture = String.valueOf(first.get("result_image"));
        assertTrue(picture, picture.startsWith("http") && String.valueOf(((SimpleDraweeView) setting.findViewById(R.id.sd_first_pages))
                .getController()).contains(picture));
        tap(setting.findViewById(R.id.tv_save));
        returnTo(editor, setting);

        // The book's cover takes the template: a photo put into its slot, the name in its field.
        AppScreens.phoneHas(AppScreens.photo(40, 30, Color.RED));
        tap(editor.findViewById(R.id.tv_last_page));
        waitFor(() -> cover(editor) != null && cover(editor).getChildCount() == 4);
        tap(cover(editor).getChildAt(0));
        returnTo(editor, pickPhoto(editor));
        waitFor(() -> cover(editor) != null && cover(editor).getChildCount() == 4 && red(((ImageView) cover(editor).getChildAt(0)).getDrawable()));
        ViewGroup shown = cover(editor);
        int[] origin = new int[2];
        int[] at = new int[2];
        ((RecyclerView) editor.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView.getLocationInWindow(origin);
        shown.getLocationInWindow(at);

        tap(editor.findViewById(R.id.tv_material));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> book = BookArea.photoBooks(store()).first("book_name", "南锣鼓巷");
        byte[] file = (byte[]) store().table("files", "file_id").first("file_url", book.get("big_frontcover_url")).get("bytes");
        Bitmap saved = BitmapFactory.decodeByteArray(file, 0, file.length);
        View slot = shown.getChildAt(0);
        View name = shown.getChildAt(2);
        int left = at[0] - origin[0];
        int top = at[1] - origin[1];
        assertTrue("the photo on the saved cover", red(saved, left + slot.getLeft() + slot.getWidth() / 2, top + slot.getTop() + slot.getHeight() / 2));
        int written = 0;
        for (int x = left + name.getLeft(); x < left + name.getRight(); x++) {
            for (int y = top + name.getTop(); y < top + name.getBottom(); y++) {
                written += Color.red(saved.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        assertTrue("the name's words on the saved cover", written > 0);
        assertEquals("胡同串子", book.get("author"));
        assertEquals("一条巷子的四季", book.get("remarks"));
        assertEquals(((Number) first.get("template_id")).longValue(), ((Number) book.get("front_cover_template_id")).longValue());

        // Opened again with the reader's 编辑, drawn with its template, and saved through 书籍设置: the template is kept.
        BookMemoryListActivity reader = AppScreens.open(BookMemoryListActivity.class, new Intent().putExtra("bookid", String.valueOf(book.get("book_id"))));
        waitFor(() -> ((RecyclerView) reader.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 3);
        tap(reader.findViewById(R.id.rt_edit_book));
        editor = AppScreens.open(CreateBookActivity.class, shadowOf(reader).getNextStartedActivity());
        waitFor(() -> cover(editor) != null && cover(editor).getChildCount() == 4);
        tap(editor.findViewById(R.id.tv_save));
        BookSettingActivity again = AppScreens.open(BookSettingActivity.class, shadowOf(editor).peekNextStartedActivity());
        tap(again.findViewById(R.id.tv_save));
        returnTo(editor, again);
        tap(editor.findViewById(R.id.tv_material));
        waitFor(editor::isFinishing);
        Map<String, Object> edited = BookArea.photoBooks(store()).get(book.get("book_id"));
        assertEquals(first.get("template_id").toString(), edited.get("front_cover_template_id").toString());
        file = (byte[]) store().table("files", "file_id").first("file_url", edited.get("big_frontcover_url")).get("bytes");
        saved = BitmapFactory.decodeByteArray(file, 0, file.length);
        int tinted = 0;
        for (int x = 0; x < saved.getWidth(); x++) {
            for (int y = 0; y < saved.getHeight(); y++) {
                int pixel = saved.getPixel(x, y); // 老街封面's colour, c8b08a
                tinted += Math.abs(Color.red(pixel) - 0xc8) + Math.abs(Color.green(pixel) - 0xb0) + Math.abs(Color.blue(pixel) - 0x8a) < 40 ? 1 : 0;
            }
        }
        assertTrue("the template's colour on the saved cover: " + tinted, tinted * 5 > saved.getWidth() * saved.getHeight());
    }

    /** A cover picture picked with 书籍设置's 更换封面 becomes the editor's cover and the saved book's. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCoverPictureChangedInTheSettingsIsTheBooks() throws Exception {
        BookSettingActivity setting = openSettings("换封面的人");
        ((EditText) setting.findViewById(R.id.et_book_name)).setText("换了封面的书");
        AppScreens.phoneHas(AppScreens.photo(40, 30, Color.RED));
        tap(setting.findViewById(R.id.tv_update_pic));
        PictureSelectorActivity album = pickPhoto(setting);
        waitFor(album::isFinishing); // the picture is compressed first
        returnTo(setting, album);
        // the picture is uploaded and shown from the stand-in
        waitFor(() -> String.valueOf(((SimpleDraweeView) setting.findViewById(R.id.iv_pic)).getController()).contains("/files/"));
        tap(setting.findViewById(R.id.tv_save));
        returnTo(editor, setting);

        // the editor's cover shows the picture
        tap(editor.findViewById(R.id.tv_last_page));
        waitFor(() -> {
            RecyclerView pages = editor.findViewById(R.id.recyclerview);
            AppScreens.layOut(pages);
            RecyclerView.ViewHolder cover = pages.findViewHolderForAdapterPosition(0);
            ImageView picture = cover == null ? null : cover.itemView.findViewById(R.id.iv_first_pic);
            return picture != null && picture.isShown() && red(picture.getDrawable());
        });
        tap(editor.findViewById(R.id.tv_material));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> book = BookArea.photoBooks(store()).first("book_name", "换了封面的书");
        BookArea.photoBooks(store()).remove(book.get("book_id"));
        BookArea.memoryPages(store()).remove(page.get("page_id"));
        Map<String, Object> file = store().table("files", "file_id").first("file_url", book.get("frontcover_url"));
        assertTrue("the book's frontcover_url: " + book.get("frontcover_url"), file != null);
        byte[] bytes = (byte[]) file.get("bytes");
        assertTrue("the picked photo", red(new BitmapDrawable(editor.getResources(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length))));
    }
}

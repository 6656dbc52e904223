package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.waitFor;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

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

    @Test
    public void theBookIsSavedWithItsSettingsAndCoverTemplate() throws Exception {
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String me = signIn("设置书的人");
        Map<String, Object> page = BookArea.memoryPages(store()).insert(Json.obj("user_id", me, "template_id", 1, "tags", "",
                "thumbnail_url", store().saveFile("p.png", "image/png", new byte[0]), "createtime", 1));
        CreateBookActivity editor = AppScreens.open(CreateBookActivity.class,
                new Intent().putExtra("type", "create").putExtra("bookname", "未命名的书籍"));
        EventBus.getDefault().post(new Gson().toJson(Collections.singletonList(page)), "selectdatas");

        tap(editor.findViewById(R.id.tv_save));
        BookSettingActivity setting = AppScreens.open(BookSettingActivity.class, shadowOf(editor).peekNextStartedActivity());
        ((EditText) setting.findViewById(R.id.et_book_name)).setText("南锣鼓巷");
        ((EditText) setting.findViewById(R.id.et_auther)).setText("胡同串子");
        ((EditText) setting.findViewById(R.id.et_book_details)).setText("一条巷子的四季");
        tap(setting.findViewById(R.id.rl_select_first_pages));
        BookCoverTemplateActivity templates = AppScreens.open(BookCoverTemplateActivity.class, shadowOf(setting).peekNextStartedActivity());
        // The first template is chosen when its row shows.
        waitFor(() -> texts(templates.getWindow().getDecorView()).contains("老街封面"));
        tap(templates.findViewById(R.id.tv_save));
        returnTo(setting, templates);
        AppScreens.assertSeen(setting.findViewById(R.id.iv_pic), 90);
        AppScreens.assertSeen(setting.findViewById(R.id.sd_first_pages), 80);
        tap(setting.findViewById(R.id.tv_save));
        returnTo(editor, setting);

        tap(editor.findViewById(R.id.tv_material));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> book = BookArea.photoBooks(store()).first("book_name", "南锣鼓巷");
        assertEquals("胡同串子", book.get("author"));
        assertEquals("一条巷子的四季", book.get("remarks"));
        Map<String, Object> first = store().table("cover_templates", "template_id").first("type", "2");
        assertEquals(((Number) first.get("template_id")).longValue(), ((Number) book.get("front_cover_template_id")).longValue());
    }
}

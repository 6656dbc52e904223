package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.layOut;
import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.waitFor;
import static com.renrolix.oldstreet.activity.bookmemory.MemoryScreens.store;
import static com.renrolix.oldstreet.activity.bookmemory.MemoryScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.widget.dialog.SearchMaterialDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import stubserver.BookArea;
import stubserver.Json;
import stubserver.MemoryArea;

/**
 * A memory picture takes a tag from the tag history; the material search then finds it by that
 * tag, and deletes it from the timeline.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialSearchTest {

    @After
    public void close() {
        AppScreens.closeAll();
    }

    @Test
    public void aTaggedPictureIsFoundByItsTagAndDeleted() throws Exception {
        Object me = MemoryScreens.logIn("13900000821").get("user_id");
        String picture = store().saveFile("page.png", "image/png", new byte[0]);
        Map<String, Object> page = BookArea.memoryPages(store()).insert(Json.obj("user_id", me, "thumbnail_url", picture, "tags", ""));
        MemoryScreens.await(StringHttp.getInstance().addTimeAxis("4", page.get("page_id") + "", "", "", "",
                "[{\"FileType\":0,\"FileUid\":\"" + picture + "\",\"Size\":2048}]"));
        BaseApplication.getACache().put("all_tags", "鼓楼");

        SaveJigsawActivity save = AppScreens.open(SaveJigsawActivity.class,
                new Intent().putExtra("mbean", "{\"page_id\":" + page.get("page_id") + ",\"thumbnail_url\":\"" + picture + "\"}"));
        AppScreens.tap(((ViewGroup) save.findViewById(R.id.fl_history_tags)).getChildAt(0).findViewById(R.id.tv_tag_name));
        AppScreens.tap(save.findViewById(R.id.tv_save_tags));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("鼓楼", page.get("tags"));

        SearchMaterialDialog search = new SearchMaterialDialog(save);
        search.show();
        AppScreens.enter(search.findViewById(R.id.tv_search), "鼓楼");
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        assertTrue(texts(list).containsAll(Arrays.asList("#鼓楼", "2.00KB")));

        AppScreens.tap(list.getChildAt(0).findViewById(R.id.ll_content));
        AppScreens.tap(search.findViewById(R.id.tv_delete));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MemoryArea.timelines(store()).where(t -> me.equals(t.get("user_id"))).isEmpty());
        search.dismiss();
    }
}

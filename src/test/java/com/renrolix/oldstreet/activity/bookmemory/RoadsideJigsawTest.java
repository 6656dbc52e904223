package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.layOut;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubserver.Json;
import stubserver.RoadsideArea;

/** A picture of one of the user's roadside posts is picked for a memory picture. */
@RunWith(RobolectricTestRunner.class)
public class RoadsideJigsawTest {

    @After
    public void close() {
        AppScreens.closeAll();
    }

    @Test
    public void aPictureOfAPostGoesToTheMemoryPicture() throws Exception {
        String me = signIn("路边人");
        List<Object> files = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            files.add(Json.obj("id", i, "file_type", 0, "file_uid", store().saveFile("road" + i + "-300x400.jpg", "image/jpeg", new byte[0]), "is_cover", i == 1));
        }
        for (String text : new String[]{"鼓楼的晚霞", "胡同口的修车铺"}) {
            RoadsideArea.topics(store()).insert(Json.obj("title", "", "content", text, "location", "", "from_user_id", me,
                    "create_time", System.currentTimeMillis() / 1000, "files", files, "like_count", 0, "reply_count", "0"));
        }

        // The picker of memory pictures takes more from its "+": from my roadside.
        SelectJigsawActivity picker = AppScreens.open(SelectJigsawActivity.class, new Intent());
        tap(picker.findViewById(R.id.ll_add_jigsaw));
        PopupWindow sources = ReflectionHelpers.getField(picker, "mPopShare");
        tap(sources.getContentView().findViewById(R.id.tv_road));
        MyRoadListActivity posts = AppScreens.open(MyRoadListActivity.class, shadowOf(picker).getNextStartedActivity());
        RecyclerView list = (RecyclerView) posts.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        AppScreens.enter(posts.findViewById(R.id.et_search), "修车铺");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        // The post's day stands above its month, not on it.
        assertTrue(list.getChildAt(0).findViewById(R.id.item_tv_month).getTop()
                >= list.getChildAt(0).findViewById(R.id.item_tv_day).getBottom());
        tap(list.getChildAt(0).findViewById(R.id.tv_select_resource));

        SelectRoadResToJigsawActivity select = AppScreens.open(SelectRoadResToJigsawActivity.class, shadowOf(posts).getNextStartedActivity());
        RecyclerView pictures = (RecyclerView) select.findViewById(R.id.recyclerview);
        layOut(pictures);
        assertEquals(2, pictures.getChildCount());
        tap(pictures.getChildAt(1).findViewById(R.id.sdv_img));
        assertEquals("确定(1)", ((TextView) select.findViewById(R.id.tv_save)).getText().toString());
        tap(select.findViewById(R.id.tv_save));

        Intent page = shadowOf(select).getNextStartedActivity();
        assertEquals(BookMemorActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2, page.getIntExtra("type", 0));
        String picked = page.getStringExtra("imginfo");
        assertTrue(picked.contains("road2-") && !picked.contains("road1-"));
    }
}

package com.renrolix.oldstreet.activity.user;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.OutUrlJSBridgeWebviewActivity;
import com.renrolix.oldstreet.activity.roadside.ArticleDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import stubserver.BookArea;
import stubserver.Json;
import stubserver.RoadsideArea;

import static org.robolectric.Shadows.shadowOf;

/** My collections' tabs of roadside posts, links and articles: listed, searched, opened and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionsTest {

    private ActivityController<MyCollectionActivity> controller;

    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
    }

    private View tab(int index) {
        controller = Robolectric.buildActivity(MyCollectionActivity.class, new Intent()).setup();
        ViewPager pager = controller.get().findViewById(R.id.vp_view);
        pager.setCurrentItem(index);
        // The page's own view: the pager's children are in the order their pages were made.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void aCollectedRoadsidePostIsListedFoundBySearchAndCancelled() throws Exception {
        String me = signIn("小赵");
        for (String text : new String[]{"钟楼的鸽子", "鼓楼的灯笼"}) {
            Object id = RoadsideArea.topics(store()).insert(Json.obj("title", text, "content", text, "from_user_id", me)).get("id");
            call(Collections.emptyList(), "method", "duoshu.common.collect.add", "object_type", "Chat_Topic",
                    "custom_type_id", "0", "object_id", String.valueOf(id));
        }

        View posts = tab(1);
        waitFor(() -> texts(posts).contains("钟楼的鸽子") && texts(posts).contains("鼓楼的灯笼"));
        // The tab loads twice as it is shown (on resume and on its first showing): both answer before the user types.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) controller.get().findViewById(R.id.et_search)).setText("钟楼");
        waitFor(() -> !texts(posts).contains("鼓楼的灯笼"));

        tap(posts.findViewById(R.id.tv_cancel_collection));
        waitFor(() -> !texts(posts).contains("钟楼的鸽子"));
        assertEquals(1, BookArea.collections(store()).where(k -> me.equals(String.valueOf(k.get("user_id")))).size());
    }

    @Test
    public void aCollectedLinkOpensInTheAppAndIsCancelled() throws Exception {
        String me = signIn("小钱");
        call(Collections.emptyList(), "method", "duoshu.common.collect.add", "object_type", "Out_Url",
                "url", "http://127.0.0.1/hutong", "title", "胡同的故事");

        View links = tab(3);
        waitFor(() -> texts(links).contains("胡同的故事"));
        tap(links.findViewById(R.id.ll_out_url));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OutUrlJSBridgeWebviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1/hutong", opened.getExtras().getString("out_url"));

        tap(links.findViewById(R.id.tv_cancel_collection));
        waitFor(() -> !texts(links).contains("胡同的故事"));
        assertFalse(BookArea.collections(store()).all().stream().anyMatch(k -> me.equals(String.valueOf(k.get("user_id")))));
    }

    @Test
    public void aCollectedArticleOpensItsDetailAndIsCancelled() throws Exception {
        String me = signIn("小周");
        call(Collections.emptyList(), "method", "duoshu.common.collect.add", "object_type", "Chat_Topic",
                "custom_type_id", "4", "object_id", "77", "title", "老城墙的来历");

        View articles = tab(4);
        waitFor(() -> texts(articles).contains("老城墙的来历"));
        tap(articles.findViewById(R.id.ll_content));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("77", opened.getExtras().getString("travelId"));

        // Without a picture the row offers its second cancel button.
        tap(articles.findViewById(R.id.tv_cancel_collection2));
        waitFor(() -> !texts(articles).contains("老城墙的来历"));
        assertFalse(BookArea.collections(store()).all().stream().anyMatch(k -> me.equals(String.valueOf(k.get("user_id")))));
    }
}

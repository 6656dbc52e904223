/*
 * Checks the two lists of the signed-in user's roadside posts, filled by inserting topics straight
 * into the stub server's roadside table. post writes one topic for a given user with the current
 * time in seconds and no pictures. The first case builds a second user's post to show it is left
 * out and that a search narrows the list; the second shows the no-data view in place of the rows
 * for a search that matches nothing, and the rows back for one that does.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.layOut;
import static com.renrolix.oldstreet.activity.bookmemory.CreateBookTest.waitFor;
import static com.renrolix.oldstreet.activity.bookmemory.MemoryScreens.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MyRoadActivity;
import com.renrolix.oldstreet.base.AppScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

import stubserver.AccountArea;
import stubserver.Json;
import stubserver.RoadsideArea;

/** "My roadside" (from the my tab) lists the user's own posts, newest first, and searches them. */
@RunWith(RobolectricTestRunner.class)
public class MyRoadListTest {

    /**
     * Closes every screen the case opened, so none carries into the next case.
     */
    @After
    public void close() {
        AppScreens.closeAll();
    }

    /**
     * The creation time is in seconds, so posts made within one second share it.
     */
    private static void post(Object userId, String text) {
        RoadsideArea.topics(MemoryScreens.store()).insert(Json.obj("title", "", "content", text, "location", "",
                "from_user_id", userId, "create_time", System.currentTimeMillis() / 1000, "files", new ArrayList<>(),
                "like_count", 0, "reply_count", "0"));
    }

    @Test
    public void theUsersOwnPostsAreListedAndSearched() throws Exception {
        // This user is only created, never logged in; the next line logs in the owner of the list.
        Map<String, Object> other = AccountArea.newUser(MemoryScreens.store(), "13900000801", "secret", "Wang", "");
        Object me = MemoryScreens.logIn("13900000802").get("user_id");
        post(me, "槐树胡同的早点铺");
        post(other.get("user_id"), "别人的路边");
        post(me, "鼓楼下的夕阳");

        MyRoadActivity screen = AppScreens.open(MyRoadActivity.class, new Intent().putExtra("is_myroad", true));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.href_recy);
        // Two of the three posts are the logged-in user's, so the list holds 2 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        // 鼓楼下的夕阳 was posted last and must be the first row.
        assertTrue(texts(list.getChildAt(0)).contains("鼓楼下的夕阳"));
        assertFalse(texts(list).contains("别人的路边"));

        ((EditText) screen.findViewById(R.id.et_search)).setText("槐树");
        // Only one of the user's two posts contains 槐树.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        assertTrue(texts(list).contains("槐树胡同的早点铺"));
    }

    /** The road list of the memory pictures (记忆库 → 开始记忆拼图 → 我的路边): a word of no post shows 暂无数据 in place of the rows. */
    @Test
    public void aRoadSearchOfNoPostShowsNoDataInPlaceOfTheRows() throws Exception {
        // signIn gives back the user's id, used as the posts' author.
        String me = AppScreens.signIn("路边搜索人");
        post(me, "钟楼边的糖葫芦摊");
        post(me, "银锭桥的冰场");
        MyRoadListActivity screen = AppScreens.open(MyRoadListActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        AppScreens.tap(screen.findViewById(R.id.iv_search));
        AppScreens.enter(screen.findViewById(R.id.et_search), "无此路边词");
        // Waits for the search's answer before reading the screen, since the empty view depends on
        // it.
        waitFor(() -> AppScreens.answered(screen));
        View none = screen.findViewById(R.id.tv_no_info);
        AppScreens.layOut(none);
        int[] at = new int[2];
        none.getLocationInWindow(at);
        // The no-data view must be visible and end within the screen: a top at 600 with a height
        // of 100 on a 1280 pixel screen passes.
        assertTrue(none.isShown() && at[1] + none.getHeight() <= none.getResources().getDisplayMetrics().heightPixels);
        assertFalse(texts(none.getRootView()).contains("银锭桥的冰场"));

        // 冰场 matches only 银锭桥的冰场, so the list comes back with 1 row and the no-data view hides.
        AppScreens.enter(screen.findViewById(R.id.et_search), "冰场");
        waitFor(() -> list.isShown() && list.getAdapter().getItemCount() == 1);
        AppScreens.layOut(list);
        assertTrue(texts(list).contains("银锭桥的冰场") && !none.isShown());
    }
}

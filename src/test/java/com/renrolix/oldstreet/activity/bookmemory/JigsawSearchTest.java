package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.jigsaw.JigsawDetailActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.fragment.RoadMemoryFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.JigsawArea;
import stubserver.Json;

/** The user's jigsaws are searched by a word of their description, and one found opens. */
@RunWith(RobolectricTestRunner.class)
public class JigsawSearchTest {

    @After
    public void close() {
        AppScreens.closeAll();
    }

    @Test
    public void aWordFindsTheJigsawThatSaysIt() throws Exception {
        String me = signIn("找拼图的人");
        for (String description : new String[]{"胡同里的秋天", "鼓楼的雪"}) {
            jigsaw(me, description);
        }
        // What "my jigsaws" opens for its search.
        JigsawSearchActivity search = AppScreens.open(JigsawSearchActivity.class, new Intent().putExtra("jigsawType", "0"));
        ((EditText) search.findViewById(R.id.et_search)).setText("秋天");
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recyclerViewOne);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        List<String> shown = texts(found);
        assertEquals(true, shown.contains("胡同里的秋天"));
        assertFalse(shown.contains("鼓楼的雪"));
        assertFalse(search.findViewById(R.id.fl_no_search).isShown()); // no 暂无数据 above what was found

        tap(found.getChildAt(0).findViewById(R.id.llGoodsListItem));
        assertEquals(JigsawDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    /** A word of no jigsaw, after one that found its jigsaw: 暂无拼图 on the first screen and no row. */
    @Test
    public void aWordOfNoJigsawSaysSoOnTheFirstScreen() throws Exception {
        String me = signIn("找不到拼图的人");
        jigsaw(me, "钟楼的晚霞");
        JigsawSearchActivity search = AppScreens.open(JigsawSearchActivity.class, new Intent().putExtra("jigsawType", "0"));
        RecyclerView found = search.findViewById(R.id.recyclerViewOne);
        AppScreens.enter(search.findViewById(R.id.et_search), "晚霞");
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        AppScreens.enter(search.findViewById(R.id.et_search), "无此拼图的词");
        TextView none = search.findViewById(R.id.tv_no_info);
        waitFor(() -> none.isShown() && "暂无拼图".equals(none.getText().toString()));
        assertNotNull(AppScreens.wholeOnScreen(none));
        assertFalse(texts(none.getRootView()).contains("钟楼的晚霞"));
    }

    /** 21 jigsaws of a word: after a pull-down, a pull-up shows the 21st, the next says no more; then a new word starts at page 1, and its own pull-up loads. */
    @Test
    public void aPullUpShowsThe21stAndANewWordPagesItsOwn() throws Exception {
        String me = signIn("翻页找拼图的人");
        for (int i = 1; i <= 21; i++) {
            jigsaw(me, "后海的雪" + i);
        }
        jigsaw(me, "景山的雪");
        JigsawSearchActivity search = AppScreens.open(JigsawSearchActivity.class, new Intent().putExtra("jigsawType", "0"));
        RecyclerView found = search.findViewById(R.id.recyclerViewOne);
        AppScreens.enter(search.findViewById(R.id.et_search), "后海");
        waitFor(() -> found.getAdapter().getItemCount() == 20 && found.isShown());
        RoadMemoryFragmentTest.pull(search.findViewById(R.id.smart_refresh), true); // loads the first page again
        pullUp(search, found);
        waitFor(() -> found.getAdapter().getItemCount() == 21);
        assertEquals("后海的雪1", row(found, 20)); // the oldest
        RoadMemoryFragmentTest.pull(search.findViewById(R.id.smart_refresh), false);
        waitFor(() -> texts(search.findViewById(R.id.smart_refresh)).contains("没有更多数据了"));
        AppScreens.enter(search.findViewById(R.id.et_search), "雪");
        waitFor(() -> found.getAdapter().getItemCount() == 20);
        assertEquals("景山的雪", row(found, 0)); // the newest
        pullUp(search, found);
        waitFor(() -> found.getAdapter().getItemCount() == 22);
    }

    /** Once the word's first page shows: scrolls the list to its end and pulls it up there. */
    private static void pullUp(JigsawSearchActivity search, RecyclerView found) throws InterruptedException {
        waitFor(() -> found.getAdapter().getItemCount() == 20 && found.isShown());
        row(found, 19);
        RoadMemoryFragmentTest.pull(search.findViewById(R.id.smart_refresh), false);
    }

    /** The description of the row, scrolled to and shown whole. */
    private static String row(RecyclerView found, int position) {
        found.scrollToPosition(position);
        AppScreens.layOut(found);
        TextView description = found.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvPrice);
        assertNotNull(AppScreens.wholeOnScreen(description));
        return description.getText().toString();
    }

    private static void jigsaw(String me, String description) {
        JigsawArea.jigsaws(store()).insert(Json.obj("user_id", me, "template_id", "1", "thumbnail_url", "",
                "is_open", false, "description", description, "praise_total", 0, "create_time", "2026-01-01 00:00:00"));
    }
}

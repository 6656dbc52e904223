/*
 * Tests the search of the recommended pages' more list in the three modes chosen by the type
 * extra: road, article and tour. Posts are first created through the server call. The search box
 * text is then set, and the test waits for the list to fill. The roadside test also checks that a
 * null search does not show the post. The article test checks that a second search replaces the
 * first results. The tour test checks that scrolling to the end loads past the first twenty.
 */
package com.renrolix.oldstreet.activity;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The search of the recommended pages' "more" list: roadside posts found by a word of their text, and not by "null"; tours paged. */
@RunWith(RobolectricTestRunner.class)
public class RecommendSearchActivityTest {

    @Test
    public void theRoadsideSearchListsThePostsHoldingTheWord() throws Exception {
        signIn("路人");
        // The nanoTime suffix makes the word unique to this run, so only the first post below
        // holds it.
        String word = "糖葫芦" + System.nanoTime() % 100000;
        call(null, "method", "yun.im.chat.topic.add", "content", "[{\"value\":\"什刹海的" + word + "\"}]");
        // A second post sharing the 什刹海的 prefix but not the word shows that matching is by the
        // word, not by shared text.
        call(null, "method", "yun.im.chat.topic.add", "content", "[{\"value\":\"什刹海的冰场\"}]");

        ActivityController<RecommendSearchActivity> controller = Robolectric.buildActivity(RecommendSearchActivity.class,
                new Intent().putExtra("type", "road")).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerViewOne);
        ((EditText) controller.get().findViewById(R.id.et_search)).setText(word);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Exactly one result, since only the first post holds the unique word.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list).toString(), texts(list).contains("什刹海的" + word));

        // The untitled posts have no title to hold "null".
        AppScreens.enter(controller.get().findViewById(R.id.et_search), "null");
        // The first idle lets any delayed search on the new text fire; the second lets the answer
        // reach the screen before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> AppScreens.answered(controller.get()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The whole content view is searched, so the post must be absent from anywhere on the
        // screen, not only the list.
        assertFalse(texts(controller.get().findViewById(android.R.id.content)).contains("什刹海的" + word));
        controller.pause().stop().destroy();
    }

    @Test
    public void aNewArticleSearchListsOnlyItsOwnArticles() throws Exception {
        signIn("读者");
        ActivityController<RecommendSearchActivity> controller = Robolectric.buildActivity(RecommendSearchActivity.class,
                new Intent().putExtra("type", "article")).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerViewOne);
        EditText box = controller.get().findViewById(R.id.et_search);
        box.setText("由来");
        waitFor(() -> texts(list).contains("老街的由来"));

        // The count of one below shows that the second search replaced the first results rather
        // than adding to them.
        box.setText("老字号");
        waitFor(() -> texts(list).contains("胡同里的老字号"));
        assertEquals(1, list.getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void theTourSearchLoadsItsNextPageWhenScrolledToItsEnd() throws Exception {
        signIn("游人");
        // Twenty-one published tours, 胡同1 to 胡同21: one more than the first page of twenty, so a
        // second page must exist.
        for (int i = 1; i <= 21; i++) {
            call(null, "method", "yun.im.chat.topic.add", "custom_type_id", "1", "title", "胡同" + i, "content", "{}", "is_publish", "true");
        }
        ActivityController<RecommendSearchActivity> controller = Robolectric.buildActivity(RecommendSearchActivity.class,
                new Intent().putExtra("type", "tour")).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerViewOne);
        ((EditText) controller.get().findViewById(R.id.et_search)).setText("胡同");
        // Children must be laid out before a scroll can reach the end of the list.
        waitFor(() -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);

        list.scrollBy(0, 100000);
        // Fires the view tree's scroll-changed callback by reflection after scrolling far past the
        // end; that callback is what requests the next page here.
        ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
        waitFor(() -> list.getAdapter().getItemCount() > 20);
        controller.pause().stop().destroy();
    }
}

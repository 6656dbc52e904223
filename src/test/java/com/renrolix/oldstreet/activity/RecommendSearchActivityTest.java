package com.renrolix.oldstreet.activity;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.renrolix.oldstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The search of the recommended pages' "more" list: roadside posts found by a word of their text. */
@RunWith(RobolectricTestRunner.class)
public class RecommendSearchActivityTest {

    @Test
    public void theRoadsideSearchListsThePostsHoldingTheWord() throws Exception {
        signIn("路人");
        String word = "糖葫芦" + System.nanoTime() % 100000;
        call(null, "method", "yun.im.chat.topic.add", "content", "[{\"value\":\"什刹海的" + word + "\"}]");
        call(null, "method", "yun.im.chat.topic.add", "content", "[{\"value\":\"什刹海的冰场\"}]");

        ActivityController<RecommendSearchActivity> controller = Robolectric.buildActivity(RecommendSearchActivity.class,
                new Intent().putExtra("type", "road")).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerViewOne);
        ((EditText) controller.get().findViewById(R.id.et_search)).setText(word);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list).toString(), texts(list).contains("什刹海的" + word));
        controller.pause().stop().destroy();
    }
}

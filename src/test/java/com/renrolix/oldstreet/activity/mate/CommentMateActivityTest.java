/*
 * Creates a mate through the stub API, opens its comment screen and waits for the empty-state
 * view. It then sends a comment and checks it both in the list and in the server's reply table,
 * where it must be stored against the mate's id with object type Activity.
 */
package com.renrolix.oldstreet.activity.mate;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.renrolix.oldstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import stubserver.UserArea;

/** The comments on a mate, opened from the mate's page: one is written and listed. */
@RunWith(RobolectricTestRunner.class)
public class CommentMateActivityTest {

    @Test
    public void aCommentIsKeptAndListed() throws Exception {
        signIn("评论人");
        // The mate is added as the signed-in user. number_result in the answer is its new id,
        // which is passed to the screen as topic_id.
        Map<?, ?> added = (Map<?, ?>) call(Collections.emptyList(), "method", "laojie.gang.add", "gang_title", "看升旗",
                "start_date", "1797000000", "end_date", "1797000000").get("number_result_response");
        String id = String.valueOf(added.get("number_result"));
        CommentMateActivity screen = Robolectric.buildActivity(CommentMateActivity.class,
                new Intent().putExtra("topic_id", id)).setup().get();
        // The empty view appears after the first load has answered, so sending starts from a
        // known, empty list.
        waitFor(() -> screen.findViewById(R.id.comment_rl_null).getVisibility() == View.VISIBLE);

        ((EditText) screen.findViewById(R.id.comment_et_say)).setText("我也去");
        tap(screen.findViewById(R.id.comment_tv_send));
        waitFor(() -> texts(screen.findViewById(R.id.comment_recy)).contains("我也去"));
        Map<String, Object> kept = UserArea.replies(store()).first("content", "我也去");
        assertEquals("Activity", kept.get("object_type"));
        // Both sides go through Long, because the id is a string here and the stored object_id may
        // be of another type.
        assertEquals(Long.valueOf(id), Long.valueOf(String.valueOf(kept.get("object_id"))));
    }
}

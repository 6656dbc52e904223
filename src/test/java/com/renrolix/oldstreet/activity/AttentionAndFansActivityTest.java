/*
 * Robolectric tests of the follow list screen. Users are created and made to follow one another
 * through direct calls to the server, and the screen is opened with type 2 for fans or 1 for
 * follows. Each step waits for rows before tapping. Server-side effects are checked in the store's
 * follows table, which proves a tap reached the server and did not just change the row.
 */
package com.renrolix.oldstreet.activity;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.signInAs;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

/** A user's follows and fans: the fans are listed and searched, one is followed back, then unfollowed. */
@RunWith(RobolectricTestRunner.class)
public class AttentionAndFansActivityTest {

    /**
     * signIn returns the user's id as a string, but the screen takes it as an int extra.
     */
    private static AttentionAndFansActivity open(int type, String me) {
        Intent intent = new Intent().putExtra("attention_fans_type", type).putExtra("user_id", Integer.parseInt(me)).putExtra("user_name", "我");
        return Robolectric.buildActivity(AttentionAndFansActivity.class, intent).setup().get();
    }

    /**
     * Only rows currently laid out as children are searched, so a name scrolled out of view counts
     * as not listed.
     */
    private static View row(RecyclerView list, String name) {
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_nick)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** The user follows the signed-in one, as the follow button asks the stand-in. */
    private static String fan(String name, String me) {
        // signIn leaves the new user signed in, so the follow call is made as that user and the
        // given user gains a fan.
        String fan = signIn(name);
        call(Collections.emptyList(), "method", "yun.user.follow.add", "target_user_id", me);
        return fan;
    }

    @Test
    public void aFanIsFoundFollowedBackAndUnfollowed() throws Exception {
        String me = signIn("我");
        String li = fan("老李", me);
        fan("老周", me);
        // The fans signed in after "我", so a new session and that user's id go back into the app
        // cache for the screen.
        String token = store().newSession(me);
        BaseApplication.getACache().put("user_token", token);
        BaseApplication.getACache().put("user_id", me);

        AttentionAndFansActivity fans = open(2, me);
        RecyclerView list = fans.findViewById(R.id.per_rv);
        waitFor(() -> texts(list).containsAll(Arrays.asList("老李", "老周")));
        ((TextView) fans.findViewById(R.id.et_search)).setText("李");
        // Typing "李" filters the rows, keeping "老李" and dropping "老周".
        waitFor(() -> texts(list).contains("老李") && !texts(list).contains("老周"));

        assertEquals("+ 关注", ((TextView) row(list, "老李").findViewById(R.id.tv_no_attention)).getText().toString());
        tap(row(list, "老李").findViewById(R.id.tv_no_attention));
        waitFor(() -> row(list, "老李").findViewById(R.id.tv_attention).getVisibility() == View.VISIBLE);
        assertEquals("已关注", ((TextView) row(list, "老李").findViewById(R.id.tv_attention)).getText().toString());
        // The row showing "已关注" is not enough; the wait lasts until the follows table holds a row
        // from me to 老李.
        waitFor(() -> !store().table("follows", "id").where(f -> me.equals(f.get("user_id")) && li.equals(f.get("target_user_id"))).isEmpty());

        AttentionAndFansActivity follows = open(1, me);
        RecyclerView followed = follows.findViewById(R.id.per_rv);
        waitFor(() -> texts(followed).contains("老李"));
        // Only 老李 was followed back, so 老周 is a fan but does not appear among the follows.
        assertFalse(texts(followed).contains("老周"));
        tap(row(followed, "老李").findViewById(R.id.tv_attention));
        // Unfollowing asks for confirmation first; tv_right of the latest dialog confirms it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitFor(() -> store().table("follows", "id").where(f -> me.equals(f.get("user_id")) && li.equals(f.get("target_user_id"))).isEmpty());
    }

    @Test
    public void aFanFollowedBackStaysFollowedWhenTheListScrollsOnToTheNextPage() throws Exception {
        String me = signIn("我");
        // Makes 21 fans, one more than the 20 rows of the first page, so a second page has to be
        // fetched.
        for (int i = 1; i <= 21; i++) {
            fan("粉丝" + i, me);
        }
        signInAs(me);
        AttentionAndFansActivity fans = open(2, me);
        RecyclerView list = fans.findViewById(R.id.per_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.tv_nick)).getText().toString();
        tap(list.getChildAt(0).findViewById(R.id.tv_no_attention));
        waitFor(() -> list.getChildAt(0).findViewById(R.id.tv_attention).getVisibility() == View.VISIBLE);

        // Scrolled to its end, the list asks for the next page and binds its rows again.
        list.scrollBy(0, 100000);
        // Sends the scroll-changed event directly, so the listeners that load the next page run.
        ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(0);
        // After the rows are bound again, the fan who was followed back must still show "已关注" and
        // hide "+ 关注".
        assertEquals(View.VISIBLE, row(list, name).findViewById(R.id.tv_attention).getVisibility());
        assertEquals(View.GONE, row(list, name).findViewById(R.id.tv_no_attention).getVisibility());
    }
}

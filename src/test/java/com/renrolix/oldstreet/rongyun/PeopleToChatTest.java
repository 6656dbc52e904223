/*
 * Drives the follow-and-chat flow under Robolectric. It goes from the conversation list to the
 * followed-people screen, then to a name search, where the found user is followed and a private
 * chat with them is opened. Each screen is built from the intent the previous activity started,
 * through next. List rows are reached through row, and list contents are awaited with waitFor. IM
 * state is reset around every test.
 */
package com.renrolix.oldstreet.rongyun;

import static com.renrolix.oldstreet.rongyun.ChatTestSupport.call;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.newUser;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.signIn;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PeopleToChatTest {

    /**
     * Both annotations run the reset, so each test starts and ends with fresh IM state.
     */
    @Before
    @After
    public void resetIm() {
        ChatTestSupport.resetIm();
    }

    /**
     * next checks that the last started activity is of the expected class, then builds it from
     * that same intent so its extras and data reach the new screen. If nothing was started,
     * getComponent is called on null and the test fails there.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * AppScreens.texts is called with its result dropped before the holder lookup.
     * findViewHolderForAdapterPosition returns null for a position with no bound holder, and
     * reading itemView would then throw.
     */
    private static View row(RecyclerView list, int position) {
        AppScreens.texts(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The people followed are listed; one found by name is followed there, joins the list, and a tap opens a chat with them. */
    @Test
    public void aUserFoundByNameIsFollowedListedAndChattedWith() {
        String me = newUser("Me");
        String ann = newUser("Ann");
        // The nanoTime suffix makes the name unique, so the later search should match only this
        // user.
        String name = "Qiao" + System.nanoTime();
        String found = newUser(name);
        // Me follows Ann before signing in, so the followed list opens with exactly one entry.
        call(me, "yun.user.follow.add", "target_user_id", ann);
        signIn(me);
        ConversationListActivity chats = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        AppScreens.tap(chats.findViewById(R.id.tv_attention));
        AttentionPeopleActivity followed = next(chats, AttentionPeopleActivity.class);
        RecyclerView people = followed.findViewById(R.id.per_rv);
        waitFor("Ann is listed", () -> people.getAdapter().getItemCount() == 1);
        assertTrue(AppScreens.texts(people).contains("Ann"));

        AppScreens.tap(followed.findViewById(R.id.iv_search));
        PeopleSearchActivity search = next(followed, PeopleSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText(name.substring(0, 8));
        RecyclerView results = search.findViewById(R.id.per_rv);
        waitFor("the user is found", () -> results.getAdapter().getItemCount() == 1);
        assertTrue(AppScreens.texts(results).contains(name));
        View follow = row(results, 0).findViewById(R.id.tv_attention);
        assertEquals(View.VISIBLE, follow.getVisibility());
        AppScreens.tap(follow);
        // The row stays, and its message icon becomes visible once the follow has gone through.
        waitFor("the found user is followed", () -> results.getAdapter().getItemCount() == 1
                && row(results, 0).findViewById(R.id.iv_message).getVisibility() == View.VISIBLE);
        assertFalse(ChatTestSupport.server().store.table("follows", "id")
                .where(f -> me.equals(f.get("user_id")) && found.equals(f.get("target_user_id"))).isEmpty());
        // The followed list opened earlier grows to two, Ann and the found user, without being
        // reopened.
        waitFor("the followed list takes them in", () -> people.getAdapter().getItemCount() == 2);

        // The message icon starts a private conversation by URI, carrying the found user's id as
        // targetId and the full name as title.
        AppScreens.tap(row(results, 0).findViewById(R.id.iv_message));
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals("/conversation/private", chat.getData().getPath());
        assertEquals(found, chat.getData().getQueryParameter("targetId"));
        assertEquals(name, chat.getData().getQueryParameter("title"));
    }
}

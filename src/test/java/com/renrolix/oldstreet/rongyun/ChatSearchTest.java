/*
 * Drives the global chat search end to end. A group of the signed-in user and a friend is made on
 * the stub server, the friend posts a message into it through the local IM server, and a word is
 * typed into the search screen. The test waits for the two result rows and lays the list out so
 * their views exist. It then checks each row's heading and text, taps the group row, and reads the
 * chat intent the screen starts while finishing.
 */
package com.renrolix.oldstreet.rongyun;

import static com.renrolix.oldstreet.rongyun.ChatTestSupport.connect;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.newGroup;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.newUser;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.signIn;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;

import io.rong.imlib.LocalIMServer;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatSearchTest {

    /**
     * Runs both before and after each test, so the IM connection, IM server data and Glide state
     * from any earlier test can't reach this one.
     */
    @Before
    @After
    public void resetIm() {
        ChatTestSupport.resetIm();
    }

    /**
     * Measures the list at exactly 1080 by 1920 and lays it out so the adapter binds rows;
     * findViewHolderForAdapterPosition returns a holder only for bound positions, so without this
     * step the itemView read fails on null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The chat search finds the group by its name and the chat that mentions the word; a tap opens the group chat. */
    @Test
    public void searchFindsTheGroupAndItsRecordsAndOpensTheGroupChat() {
        String me = newUser("Me");
        String friend = newUser("Friend");
        String group = newGroup(me, "Hutong walkers", friend);
        signIn(me);
        connect();
        LocalIMServer.get().send(friend, Conversation.ConversationType.GROUP, group, TextMessage.obtain("Hutong tea at five"));

        // setup() runs the activity through create, start and resume, so its views and listeners
        // are ready before the text is typed.
        ConversationGlobalSearchActivity search = Robolectric.buildActivity(ConversationGlobalSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("hutong");
        RecyclerView list = search.findViewById(R.id.recyclerViewOne);
        // The lower-case word must match both "Hutong walkers" and "Hutong tea at five", giving
        // two rows: the group found by name and one record row for its chat.
        waitFor("the group and the record are found", () -> list.getAdapter().getItemCount() == 2);

        View groupRow = row(list, 0);
        assertEquals("群聊", ((TextView) groupRow.findViewById(R.id.tv_top)).getText().toString());
        assertEquals("Hutong walkers", ((TextView) groupRow.findViewById(R.id.tv_name)).getText().toString());
        View recordRow = row(list, 1);
        assertEquals("聊天记录", ((TextView) recordRow.findViewById(R.id.tv_top)).getText().toString());
        // The single matching message in the group gives the count 1 in the record row's text.
        assertEquals("1条相关聊天记录", ((TextView) recordRow.findViewById(R.id.rc_conversation_content1)).getText().toString());

        // The tap finishes the search screen and starts an ACTION_VIEW intent whose URI path and
        // query carry the group's id and its stored name as the title.
        AppScreens.tap(groupRow.findViewById(R.id.rc_searchlist_rl));
        assertTrue(search.isFinishing());
        Intent chat = shadowOf(search).getNextStartedActivity();
        Uri uri = chat.getData();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("/conversation/group", uri.getPath());
        assertEquals(group, uri.getQueryParameter("targetId"));
        assertEquals("Hutong walkers", uri.getQueryParameter("title"));
    }
}

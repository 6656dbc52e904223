/*
 * Runs the chat-record search from start to finish under Robolectric against a local IM server.
 * Two users are created, and one sends the other two private text messages. The receiver signs in
 * and opens the chat through a conversation uri. Tapping search produces an intent that is used to
 * build the search activity. Typing a word filters the records, and tapping the single hit
 * produces the intent that reopens the chat at that message. resetIm runs both before and after
 * the test, so no users or messages carry over.
 */
package com.renrolix.oldstreet.rongyun;

import static com.renrolix.oldstreet.rongyun.ChatTestSupport.newUser;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.signIn;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;

import io.rong.imlib.LocalIMServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatRecordSearchTest {

    @Before
    @After
    public void resetIm() {
        ChatTestSupport.resetIm();
    }

    /** From a private chat the user searches its records by a word; the match opens the chat at that message. */
    @Test
    public void aWordOfAPrivateChatIsFoundAndOpensTheChatAtItsMessage() {
        String me = newUser("Me");
        String ann = newUser("Ann");
        // The returned message is kept for its sent time, which the final intent must carry.
        Message gate = LocalIMServer.get().send(ann, Conversation.ConversationType.PRIVATE, me, TextMessage.obtain("Old gate at dawn"));
        LocalIMServer.get().send(ann, Conversation.ConversationType.PRIVATE, me, TextMessage.obtain("Bring tea"));
        signIn(me);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.renrolix.oldstreet/conversation/private?targetId=" + ann + "&title=Ann"))).setup().get();
        AppScreens.tap(chat.findViewById(R.id.person_search));
        // Robolectric does not run the started intent, so the search activity is built from it by
        // hand in order to receive its extras.
        Intent opened = shadowOf(chat).getNextStartedActivity();
        ConversationRecordListActivity search = Robolectric.buildActivity(ConversationRecordListActivity.class, opened).setup().get();

        ((EditText) search.findViewById(R.id.et_search)).setText("gate");
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Setting the search text is what starts the search. Only the message containing the word
        // matches, so exactly one row is expected.
        waitFor("the record is found", () -> list.getAdapter().getItemCount() == 1);
        List<String> texts = AppScreens.texts(list);
        assertTrue(texts.toString(), texts.contains("Ann") && texts.contains("Old gate at dawn"));

        // The tap goes to the row's rc_searchlist_rl, the view that handles the click.
        AppScreens.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rc_searchlist_rl));
        Intent found = shadowOf(search).getNextStartedActivity();
        assertEquals("/conversation/private", found.getData().getPath());
        assertEquals(ann, found.getData().getQueryParameter("targetId"));
        // indexMessageTime is the matched message's sent time, the point at which the chat opens.
        assertEquals(gate.getSentTime(), found.getLongExtra("indexMessageTime", 0));
    }
}

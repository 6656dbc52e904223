/*
 * Tests ShareFriendActivity, the picker that sends something on to a friend, reached both by
 * forwarding a chat message and by sharing a tour. Setup creates Me, Ann and Bob. Me follows Bob,
 * Ann messages Me, and then Me signs in, so the picker lists Ann under recent chats and Bob under
 * the people followed. pick waits for both entries and taps the one named, and bobsCopies reads
 * what reached Bob.
 */
package com.renrolix.oldstreet.rongyun;

import static com.renrolix.oldstreet.rongyun.ChatTestSupport.call;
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
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;

import io.rong.imkit.CardUserInfo;
import io.rong.imkit.WebUrlMessage;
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
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareToFriendTest {

    private String me;
    private String ann;
    private String bob;

    @Before
    public void meAnnAndBob() {
        // IM state is reset here before the users are created, and again after each test.
        ChatTestSupport.resetIm();
        me = newUser("Me");
        ann = newUser("Ann");
        bob = newUser("Bob");
        // Bob is only followed and Ann has only written, so each one comes from a different
        // section of the picker.
        call(me, "yun.user.follow.add", "target_user_id", bob);
        LocalIMServer.get().send(ann, Conversation.ConversationType.PRIVATE, me, TextMessage.obtain("Old gate at dawn"));
        signIn(me);
    }

    @After
    public void resetIm() {
        ChatTestSupport.resetIm();
    }

    /** Waits for the picker to list the recent chat and the people followed, and taps the named one. */
    private static void pick(ShareFriendActivity picker, String name) {
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Two entries are expected, one from each source, and both section header texts must be
        // among the list's texts.
        waitFor("Ann and Bob are listed", () -> list.getAdapter().getItemCount() == 2);
        List<String> texts = AppScreens.texts(list);
        assertTrue(texts.toString(), texts.contains("最近互动的人") && texts.contains("关注对象"));
        // Only the first two positions are searched. A name found in neither row raises an
        // AssertionError naming it.
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (AppScreens.texts(row).contains(name)) {
                // The tap goes to the row's rc_searchlist_rl child rather than to the row itself.
                AppScreens.tap(row.findViewById(R.id.rc_searchlist_rl));
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private List<Message> bobsCopies() {
        // The history between Bob and Me; after a single share its first entry is the copy sent to
        // Bob.
        return LocalIMServer.get().historyOf(bob, Conversation.ConversationType.PRIVATE, me);
    }

    /** A message of a chat is sent on to a friend from its long-press menu. */
    @Test
    public void aMessageIsForwardedToAFriend() {
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.renrolix.oldstreet/conversation/private?targetId=" + ann + "&title=Ann"))).setup().get();
        // This test makes no explicit connect, so it waits until a connection exists before
        // reading the messages.
        waitFor("connected", RongIMManager.getInstance()::isConnect);
        // The message ListView is reached by position, as the first child of the first child of
        // the conversation view.
        ListView messages = (ListView) ((ViewGroup) ((ViewGroup) chat.findViewById(R.id.conversation)).getChildAt(0)).getChildAt(0);
        waitFor("the message shows", () -> messages.getAdapter().getCount() == 1);
        AppScreens.texts(messages);
        messages.getOnItemLongClickListener().onItemLongClick(messages, messages.getChildAt(0), 0, 0);
        // Item 1 of the message's long-press menu starts the picker with the message to forward.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        Intent opened = shadowOf(chat).getNextStartedActivity();
        ShareFriendActivity picker = Robolectric.buildActivity(ShareFriendActivity.class, opened).setup().get();
        pick(picker, "Bob");
        // The picker finishes once the message has been sent on to Bob.
        waitFor("the screen closes", picker::isFinishing);
        assertEquals("Old gate at dawn", ((TextMessage) bobsCopies().get(0).getContent()).getContent());
    }

    /** A tour shared to a friend reaches them as a card with the tour's id, and the chat with them opens. */
    @Test
    public void aTourSharedToAFriendArrivesAsACard() {
        ChatTestSupport.connect();
        // The tour is described only through extras: shareType "share_tour", travelId, title,
        // content and imgUrl.
        ShareFriendActivity picker = Robolectric.buildActivity(ShareFriendActivity.class, new Intent()
                .putExtra("shareType", "share_tour").putExtra("travelId", "12").putExtra("title", "游记「Along the canal」")
                .putExtra("content", "Three bridges").putExtra("imgUrl", "http://127.0.0.1/cover.jpg")).setup().get();
        pick(picker, "Bob");
        waitFor("the chat opens", picker::isFinishing);
        Intent chat = shadowOf(picker).getNextStartedActivity();
        assertEquals(bob, chat.getData().getQueryParameter("targetId"));
        // The card's content is the Gson JSON of a CardUserInfo whose info has type 1, the tour
        // type, with the travel id and title copied from the extras.
        CardUserInfo card = new Gson().fromJson(((WebUrlMessage) bobsCopies().get(0).getContent()).getContent(), CardUserInfo.class);
        assertEquals(1, card.webUrlInfo.type);
        assertEquals("12", card.webUrlInfo.travelID);
        assertEquals("游记「Along the canal」", card.webUrlInfo.title);
    }
}

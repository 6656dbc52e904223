/*
 * Covers the screens that list every search match of one kind. Each test creates its data on the
 * stub server or the local IM server, opens the screen with the search word in the key_word extra,
 * waits for an exact row count, and taps a row to check the intent it starts. The helpers open and
 * tapRow share the word field set in signedIn, which resets IM, makes and signs in a fresh user,
 * and connects before any screen is built. The record test chains two screens: the intent started
 * by a chat row is reused to open the record content list.
 */
package com.renrolix.oldstreet.rongyun;

import static com.renrolix.oldstreet.rongyun.ChatTestSupport.call;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.newGroup;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.newUser;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.signIn;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.fragment.RoadMemoryFragmentTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imlib.LocalIMServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lists that the chat search opens for all its matches of a kind (followed people, groups, chat records). */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchListsTest {

    /**
     * The signed-in user, made fresh for each test.
     */
    private String me;
    /**
     * A search word for this test alone: the nanoTime suffix keeps names made by other tests from
     * matching if the backend still holds them, so the exact row counts stay right.
     */
    private String word;

    @Before
    public void signedIn() {
        ChatTestSupport.resetIm();
        me = newUser("Me");
        word = "Hutong" + System.nanoTime() % 100000;
        signIn(me);
        ChatTestSupport.connect();
    }

    @After
    public void resetIm() {
        ChatTestSupport.resetIm();
    }

    /**
     * putExtra returns the same Intent, so a caller's intent, such as the one the record list
     * started, gains the key_word extra too. The wait needs the exact row count; a screen listing
     * too many or too few rows fails there after the ten-second poll.
     */
    private <T extends Activity> RecyclerView open(Class<T> type, Intent intent, int rows) {
        T screen = Robolectric.buildActivity(type, intent.putExtra("key_word", word)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
        AppScreens.texts(list);
        return list;
    }

    /** Taps the row that shows the text; returns the screen that the tap starts. */
    private static Intent tapRow(RecyclerView list, String text) {
        // Checks adapter positions in order and taps the first row whose texts include the text.
        // The started intent is read from the Activity behind the list's context, so the list must
        // belong to an Activity. If no row matches, the error lists every text the list shows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (AppScreens.texts(row).contains(text)) {
                AppScreens.tap(row.findViewById(R.id.rc_searchlist_rl));
                return shadowOf((Activity) list.getContext()).getNextStartedActivity();
            }
        }
        throw new AssertionError(text + " is not listed in " + AppScreens.texts(list));
    }

    /** All the followed people whose name holds the word are listed; a tap opens a chat with one. */
    @Test
    public void allFollowedPeopleOfTheWordAreListedAndOpenAChat() {
        // Four followed users carry the word, and third keeps the id of the one numbered 3; the
        // followed user named Canal lacks the word, so exactly 4 rows are expected.
        String third = null;
        for (int i = 1; i <= 4; i++) {
            String id = newUser(word + " " + i);
            call(me, "yun.user.follow.add", "target_user_id", id);
            third = i == 3 ? id : third;
        }
        call(me, "yun.user.follow.add", "target_user_id", newUser("Canal"));
        RecyclerView list = open(GlobalSearchAttentionListActivity.class, new Intent(), 4);
        Intent chat = tapRow(list, word + " 3");
        // Tapping a row also closes the list screen.
        assertTrue(((Activity) list.getContext()).isFinishing());
        assertEquals("/conversation/private", chat.getData().getPath());
        assertEquals(third, chat.getData().getQueryParameter("targetId"));
    }

    /** Swiped up while the reload that a pull asked for is on its way, the list of followed people holds; then it is whole again. */
    @Test
    public void theFollowedPeopleScrollWhileAPullReloadsThem() {
        // Fifteen followed users give a list that scrolls once it is measured at the screen's
        // size, so a swipe can move it.
        for (int i = 1; i <= 15; i++) {
            call(me, "yun.user.follow.add", "target_user_id", newUser(word + " " + i));
        }
        RecyclerView list = open(GlobalSearchAttentionListActivity.class, new Intent(), 15);
        SmartRefreshLayout pull = (SmartRefreshLayout) list.getParent();
        list.requestLayout(); // open laid it out whole; on the phone's screen it scrolls
        AppScreens.layOut(pull);
        float x = pull.getWidth() / 2f;
        // While the returned flag stays true, the reload for this backend method is held back. The
        // finally block clears it, so a failing swipe can't leave later calls held.
        AtomicBoolean held = AppScreens.holdBack("duoshu.user.followed.list.get");
        try {
            // The downward swipe from 10% to 90% of the height pulls to refresh; the upward one
            // from 90% to 10% then scrolls while that reload is still held.
            RoadMemoryFragmentTest.swipe(pull, x, pull.getHeight() * 0.1f, pull.getHeight() * 0.9f);
            RoadMemoryFragmentTest.swipe(pull, x, pull.getHeight() * 0.9f, pull.getHeight() * 0.1f);
        } finally {
            held.set(false);
        }
        // Once released, the reload lands, and the exact count of 15 rules out both lost and
        // doubled rows.
        waitFor("15 rows again", () -> list.getAdapter().getItemCount() == 15);
    }

    /** All the user's groups whose name holds the word are listed; a tap opens the group chat. */
    @Test
    public void allGroupsOfTheWordAreListedAndOpenTheirChat() {
        // The four groups named with the word and the Canal group all hold the user and the
        // friend. Only the four match, and second keeps the id of the group numbered 2.
        String friend = newUser("Friend");
        String second = null;
        for (int i = 1; i <= 4; i++) {
            String id = newGroup(me, word + " " + i, friend);
            second = i == 2 ? id : second;
        }
        newGroup(me, "Canal", friend);
        RecyclerView list = open(GlobalSearchGroupListActivity.class, new Intent(), 4);
        Intent chat = tapRow(list, word + " 2");
        assertEquals("/conversation/group", chat.getData().getPath());
        assertEquals(second, chat.getData().getQueryParameter("targetId"));
    }

    /** Each chat with records of the word is listed with their count; its records open the chat at the one tapped. */
    @Test
    public void theChatsWithRecordsOfTheWordListTheirRecords() {
        // Ann sends three private messages, two of them holding the word, and the friend posts one
        // group message with it. Two chats match: the private one with 2 records and the group
        // with 1.
        String ann = newUser("Ann");
        String friend = newUser("Friend");
        String group = newGroup(me, "Canal", friend);
        Message first = LocalIMServer.get().send(ann, Conversation.ConversationType.PRIVATE, me, TextMessage.obtain("Tea at " + word));
        LocalIMServer.get().send(ann, Conversation.ConversationType.PRIVATE, me, TextMessage.obtain(word + " gate at nine"));
        LocalIMServer.get().send(ann, Conversation.ConversationType.PRIVATE, me, TextMessage.obtain("See you"));
        LocalIMServer.get().send(friend, Conversation.ConversationType.GROUP, group, TextMessage.obtain("Walk to " + word));

        RecyclerView chats = open(GlobalSearchRecordListActivity.class, new Intent(), 2);
        assertTrue(AppScreens.texts(chats).contains("2条相关聊天记录"));
        // The row whose count reads 2 is Ann's private chat, and its tap passes her id as
        // touserid.
        Intent records = tapRow(chats, "2条相关聊天记录");
        assertEquals(ann, records.getStringExtra("touserid"));

        // The content list reuses that intent, which now also carries key_word, and shows only the
        // 2 matching messages; "See you" is left out.
        RecyclerView list = open(GlobalSearchRecordContentListActivity.class, records, 2);
        Intent chat = tapRow(list, "Tea at " + word);
        assertEquals("/conversation/private", chat.getData().getPath());
        assertEquals(ann, chat.getData().getQueryParameter("targetId"));
        // The chat opens at the tapped message: its sent time travels as indexMessageTime, and the
        // default of 0 makes a missing extra fail.
        assertEquals(first.getSentTime(), chat.getLongExtra("indexMessageTime", 0));
    }
}

/*
 * Exercises making a group from the invite screen and looking up the user's groups from it. Each
 * test builds its users, follows and groups through direct backend calls, signs one user in, then
 * drives the screens with taps. It waits on the main looper until a row count, label or finishing
 * state appears. Results are checked in the stub server's im_groups table and in the local IM
 * server's history, so a screen that only looks right but saves nothing fails. IM state is reset
 * before and after every test.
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
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;

import io.rong.imlib.LocalIMServer;
import io.rong.imlib.model.Conversation;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {

    @Before
    @After
    public void resetIm() {
        ChatTestSupport.resetIm();
    }

    /**
     * Follows are made in both directions, matching the friends who follow the user back that
     * these tests need.
     */
    private static void friends(String a, String b) {
        call(a, "yun.user.follow.add", "target_user_id", b);
        call(b, "yun.user.follow.add", "target_user_id", a);
    }

    /** From the chat list's menu the user picks two friends who follow him back; the group is made and its chat opens. */
    @Test
    public void theUserMakesAGroupOfTwoFriendsFromTheChatListMenu() {
        String me = newUser("Me");
        String a = newUser("Ann");
        String b = newUser("Bob");
        friends(me, a);
        friends(me, b);
        signIn(me);
        // There is no connect call here: the chat list screen connects on its own, and the wait is
        // for that connection.
        ConversationListActivity chats = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        waitFor("connected", RongIMManager.getInstance()::isConnect);
        // The more button shows a popup window, and the group option is tapped inside the latest
        // popup's content view.
        AppScreens.tap(chats.findViewById(R.id.con_more));
        AppScreens.tap(shadowOf(chats.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ql));

        Intent opened = shadowOf(chats).getNextStartedActivity();
        GroupInviteFriendActivity invite = Robolectric.buildActivity(GroupInviteFriendActivity.class, opened).setup().get();
        RecyclerView list = invite.findViewById(R.id.recyclerView);
        // Two rows, Ann and Bob; the signed-in user is not listed.
        waitFor("the friends are listed", () -> list.getAdapter().getItemCount() == 2);
        AppScreens.texts(list);
        for (int i = 0; i < 2; i++) {
            AppScreens.tap(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_checkBox));
        }
        TextView confirm = invite.findViewById(R.id.tv_confirm);
        // The confirm label counts the ticked rows, 2 after both ticks.
        assertEquals("确定(2)", confirm.getText().toString());
        AppScreens.tap(confirm);
        // Making the group is asynchronous, so the wait ends only when the invite screen finishes
        // after starting the chat.
        waitFor("the group chat opens", invite::isFinishing);

        Intent chat = shadowOf(invite).getNextStartedActivity();
        String group = chat.getData().getQueryParameter("targetId");
        Map<String, Object> kept = ChatTestSupport.server().store.table("im_groups", "group_id").get(group);
        // The stored member list starts with the creator, followed by the two ticked friends.
        assertEquals(Arrays.asList(me, a, b), kept.get("members"));
        assertEquals(me, kept.get("creator_id"));
        // Bob's first group history entry is the join notice. Its text is the stored group name
        // followed by a fixed suffix, so the test reads the name from the store instead of fixing
        // it.
        InformationNotificationMessage notice = (InformationNotificationMessage) LocalIMServer.get()
                .historyOf(b, Conversation.ConversationType.GROUP, group).get(0).getContent();
        assertEquals(kept.get("group_name") + "加入群聊成功", notice.getMessage());
    }

    /** 确定(0) with nobody ticked makes no group: the loading cover goes again and the screen is usable. */
    @Test
    public void confirmingWithNobodyTickedLeavesTheScreenUsable() {
        // A user with no friends, so the list is empty and the label reads 确定(0).
        signIn(newUser("Me"));
        GroupInviteFriendActivity invite = Robolectric.buildActivity(GroupInviteFriendActivity.class).setup().get();
        TextView confirm = invite.findViewById(R.id.tv_confirm);
        assertEquals("确定(0)", confirm.getText().toString());
        AppScreens.tap(confirm);
        // Passing means the loading cover shown for the confirm tap is hidden again even though no
        // group is made.
        waitFor("the loading cover goes", () -> !invite.findViewById(R.id.ll_load).isShown());
    }

    /** With over 200 friends (two pages), a search by name asks for the first page and finds the friend. */
    @Test
    public void aSearchAfterTwoPagesOfFriendsFindsTheFriend() {
        String me = newUser("Me");
        List<String> many = new ArrayList<>();
        // 200 users named Wayfarer and a last one named Quincy make 201 friends, one more than a
        // first page of 200, so Quincy arrives only with the second page.
        for (int i = 0; i < 201; i++) {
            many.add(newUser(i < 200 ? "Wayfarer" : "Quincy"));
        }
        // The finally block removes all 201 users from the store even when the test fails, so they
        // can't crowd later tests' friend or user lists.
        try {
            for (String friend : many) {
                friends(me, friend);
            }
            signIn(me);
            GroupInviteFriendActivity invite = Robolectric.buildActivity(GroupInviteFriendActivity.class).setup().get();
            RecyclerView list = invite.findViewById(R.id.recyclerView);
            // All 201 rows means both pages were loaded and joined into one list.
            waitFor("both pages are listed", () -> list.getAdapter().getItemCount() == 201);
            ((EditText) invite.findViewById(R.id.et_search)).setText("Quincy");
            // Typing the name must narrow the list to the single match.
            waitFor("the friend is found", () -> list.getAdapter().getItemCount() == 1);
            assertTrue(AppScreens.texts(list).contains("Quincy"));
        } finally {
            for (String friend : many) {
                ChatTestSupport.server().store.users().remove(friend);
            }
        }
    }

    /** The user's groups, looked up from the same screen, open their chat on a tap; both screens close. */
    @Test
    public void theUsersGroupsAreListedAndOpenTheirChat() {
        String me = newUser("Me");
        String a = newUser("Ann");
        // One group is made by the user and one by Ann with the user as a member. Both must be
        // listed, so the list covers groups the user joined as well as those he made.
        String group = ChatTestSupport.newGroup(me, "Hutong walkers", a);
        ChatTestSupport.newGroup(a, "Canal boats", me);
        signIn(me);
        ChatTestSupport.connect();
        GroupInviteFriendActivity invite = Robolectric.buildActivity(GroupInviteFriendActivity.class).setup().get();
        AppScreens.tap(invite.findViewById(R.id.rl_look_my_group));
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class, shadowOf(invite).getNextStartedActivity()).setup().get();
        RecyclerView list = groups.findViewById(R.id.recyclerView);
        waitFor("both groups are listed", () -> list.getAdapter().getItemCount() == 2);
        // The test doesn't fix the row order, so the index of the Hutong walkers row is found from
        // its texts.
        int row = AppScreens.texts(list.findViewHolderForAdapterPosition(0).itemView).contains("Hutong walkers") ? 0 : 1;
        assertTrue(AppScreens.texts(list).contains("Canal boats"));

        AppScreens.tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rl_item));
        // Tapping a group closes both the group list and the invite screen behind it before the
        // chat starts.
        assertTrue(groups.isFinishing());
        assertTrue(invite.isFinishing());
        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertEquals(group, chat.getData().getQueryParameter("targetId"));
        assertEquals("Hutong walkers", chat.getData().getQueryParameter("title"));
    }
}

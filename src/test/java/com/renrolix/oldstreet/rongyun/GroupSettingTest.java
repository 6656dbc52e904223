package com.renrolix.oldstreet.rongyun;

import static com.renrolix.oldstreet.rongyun.ChatTestSupport.newGroup;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.newUser;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.signIn;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.mate.MateDetailActivity;
import com.renrolix.oldstreet.base.AppScreens;

import io.rong.imlib.LocalIMServer;
import io.rong.imlib.model.Conversation;
import io.rong.message.InformationNotificationMessage;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GroupSettingTest {

    /**
     * The users and group are made before each test, with owner as the creator and friend and
     * other as members.
     */
    private String owner;
    private String friend;
    private String other;
    private String group;
    /**
     * The chat the settings are opened from; settings() sets it, and the quit and dismissal tests
     * check that it closes.
     */
    private ConversationActivity chat;

    @Before
    public void aGroupOfThree() {
        ChatTestSupport.resetIm();
        // The double-tap guard keeps its last click time in this static field. Half of
        // Long.MIN_VALUE puts that time far in the past without sitting at the very edge of the
        // long range: with a clock at 1000, 1000 minus Long.MIN_VALUE wraps to a negative number,
        // while 1000 minus Long.MIN_VALUE/2 stays positive.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClick", Long.MIN_VALUE / 2);
        owner = newUser("Owner");
        friend = newUser("Friend");
        other = newUser("Other");
        // The member ids go in as one comma-separated string, which with the owner makes a group
        // of three.
        group = newGroup(owner, "Hutong walkers", friend + "," + other);
    }

    /** Robolectric's clock starts again with each test: the screens' double-tap guard must forget this test's taps. */
    @After
    public void resetIm() {
        ChatTestSupport.resetIm();
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClick", Long.MIN_VALUE / 2);
    }

    /**
     * Fails with the class names if the last tap started a different screen. Robolectric's
     * getNextStartedActivity also removes the intent from its queue, so each started screen is
     * read once.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The group chat's settings, opened from the chat, as the signed-in user sees them once loaded. */
    private GroupSettingActivity settings() {
        // The URI's title is only "Hutong", so the settings must show the full name loaded from
        // the server.
        chat = Robolectric.buildActivity(ConversationActivity.class, new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("rong://com.renrolix.oldstreet/conversation/group?targetId=" + group + "&title=Hutong"))).setup().get();
        AppScreens.tap(chat.findViewById(R.id.group_more));
        GroupSettingActivity settings = next(chat, GroupSettingActivity.class);
        TextView count = settings.findViewById(R.id.tv_member_num);
        waitFor("the group shows", () -> count.getText().length() > 0);
        assertEquals("Hutong walkers", ((TextView) settings.findViewById(R.id.tv_group_name)).getText().toString());
        // The count reads 3/200 for the three members, and one face is shown per member.
        assertEquals("3/200", count.getText().toString());
        ViewGroup faces = settings.findViewById(R.id.ll_group_icon);
        assertEquals(3, faces.getChildCount());
        assertTrue(((SimpleDraweeView) faces.getChildAt(0).findViewById(R.id.sdv_icon)).getHierarchy().hasPlaceholderImage());
        return settings;
    }

    @SuppressWarnings("unchecked")
    private List<String> members() {
        return (List<String>) ChatTestSupport.server().store.table("im_groups", "group_id").get(group).get("members");
    }

    /** The owner goes from the settings to all members, then to their management, and removes a member. */
    @Test
    public void theOwnerRemovesAMemberThroughTheMemberList() {
        signIn(owner);
        GroupSettingActivity settings = settings();
        assertEquals("解散群", ((TextView) settings.findViewById(R.id.tv_quit)).getText().toString());

        AppScreens.tap(settings.findViewById(R.id.rl_check_all_member));
        GroupMemberListActivity all = next(settings, GroupMemberListActivity.class);
        RecyclerView allList = all.findViewById(R.id.recyclerView);
        // Waiting for Friend alone shows that the list has loaded; Other must then be there too,
        // and on failure the message shows every text.
        waitFor("the members show", () -> AppScreens.texts(allList).contains("Friend"));
        assertTrue(AppScreens.texts(allList).toString(), AppScreens.texts(allList).contains("Other"));
        AppScreens.tap(all.findViewById(R.id.tv_manage));

        GroupMemberListManageActivity manage = next(all, GroupMemberListManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.recyclerView);
        // The manage list leaves out the owner, giving 2 rows: Friend and Other.
        waitFor("the others are listed", () -> list.getAdapter().getItemCount() == 2);
        AppScreens.texts(list);
        // The test doesn't fix the row order, so the Friend row is found from its texts.
        int row = AppScreens.texts(list.findViewHolderForAdapterPosition(0).itemView).contains("Friend") ? 0 : 1;
        AppScreens.tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_checkBox));
        TextView confirm = manage.findViewById(R.id.tv_confirm);
        assertEquals("删除(1)", confirm.getText().toString());
        AppScreens.tap(confirm);
        // After the removal the list reloads with Other alone and the label falls back to 删除(0).
        // The friend must be gone from both the store and the IM server's member list.
        waitFor("the list reloads without the friend", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除(0)", confirm.getText().toString());
        assertFalse(members().contains(friend));
        assertFalse(LocalIMServer.get().membersOf(group).contains(friend));
    }

    /** A member who is not the owner quits the group after confirming. */
    @Test
    public void aMemberQuitsTheGroup() {
        signIn(friend);
        GroupSettingActivity settings = settings();
        TextView quit = settings.findViewById(R.id.tv_quit);
        AppScreens.tap(quit);
        // For a member the quit button opens this confirmation, and tv_right confirms it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出该群吗？", ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());
        AppScreens.tap(dialog.findViewById(R.id.tv_right));
        // Quitting closes both the settings and the chat behind them, and leaves 2 of the 3
        // members.
        waitFor("the screen closes", settings::isFinishing);
        assertTrue(chat.isFinishing());
        assertFalse(members().contains(friend));
        assertEquals(2, members().size());
    }

    /** The owner dismisses the group after confirming: it is gone, and its chat closes. */
    @Test
    public void theOwnerDismissesTheGroup() {
        signIn(owner);
        GroupSettingActivity settings = settings();
        AppScreens.tap(settings.findViewById(R.id.tv_quit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For the owner the same button opens a dismissal prompt instead of the quit one.
        assertEquals("您是群主哦，请问您是\n要将该群解散吗？", ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());
        AppScreens.tap(dialog.findViewById(R.id.tv_right));
        waitFor("the screen closes", settings::isFinishing);
        assertTrue(chat.isFinishing());
        // Dismissal deletes the group row entirely and empties the IM server's member list.
        assertNull(ChatTestSupport.server().store.table("im_groups", "group_id").get(group));
        assertTrue(LocalIMServer.get().membersOf(group).isEmpty());
    }

    /** Ticks the row of the list that shows the name. */
    private static void tick(RecyclerView list, String name) {
        // Finds the row the same way tapRow does in the search list tests, but ticks its checkbox;
        // if no row shows the name, it fails with that name.
        AppScreens.texts(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (AppScreens.texts(row).contains(name)) {
                AppScreens.tap(row.findViewById(R.id.iv_checkBox));
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** The owner invites a friend who follows him back into the group from its settings; the members hear of it. */
    @Test
    public void theOwnerInvitesAFriendIntoTheGroup() {
        // Only the newcomer follows the owner and is followed back, so the invite list holds
        // exactly 1 row.
        String newcomer = newUser("Newcomer");
        ChatTestSupport.call(owner, "yun.user.follow.add", "target_user_id", newcomer);
        ChatTestSupport.call(newcomer, "yun.user.follow.add", "target_user_id", owner);
        signIn(owner);
        GroupSettingActivity settings = settings();
        AppScreens.tap(settings.findViewById(R.id.all_invite_member));

        GroupInviteMoreFriendActivity invite = next(settings, GroupInviteMoreFriendActivity.class);
        RecyclerView list = invite.findViewById(R.id.recyclerView);
        waitFor("the friend is listed", () -> list.getAdapter().getItemCount() == 1);
        tick(list, "Newcomer");
        AppScreens.tap(invite.findViewById(R.id.tv_confirm));
        waitFor("the screen closes", invite::isFinishing);
        assertTrue(members().contains(newcomer));
        // The join notice reaches an existing member's group history after the screen closes,
        // hence the wait; its text is the newcomer's name followed by the fixed suffix.
        waitFor("the notice reaches the group", () -> !LocalIMServer.get()
                .historyOf(friend, Conversation.ConversationType.GROUP, group).isEmpty());
        assertEquals("Newcomer加入群聊成功", ((InformationNotificationMessage) LocalIMServer.get()
                .historyOf(friend, Conversation.ConversationType.GROUP, group).get(0).getContent()).getMessage());
    }

    /** A member makes a new group with two others of this group; its chat opens. */
    @Test
    public void aMemberMakesANewGroupFromThisGroupsMembers() {
        signIn(friend);
        GroupSettingActivity settings = settings();
        AppScreens.tap(settings.findViewById(R.id.all_create_group_chat));

        // The list holds the group's two other members, not the signed-in friend.
        GroupCreateFromGroupActivity create = next(settings, GroupCreateFromGroupActivity.class);
        RecyclerView list = create.findViewById(R.id.recyclerView);
        waitFor("the others are listed", () -> list.getAdapter().getItemCount() == 2);
        tick(list, "Owner");
        tick(list, "Other");
        TextView confirm = create.findViewById(R.id.tv_confirm);
        assertEquals("确定(2)", confirm.getText().toString());
        AppScreens.tap(confirm);
        waitFor("the new group's chat opens", create::isFinishing);
        // The settings screen closes along with the create screen.
        assertTrue(settings.isFinishing());
        String made = shadowOf(create).getNextStartedActivity().getData().getQueryParameter("targetId");
        // The new group is stored with friend as its creator and 3 members. Its name joins the two
        // ticked names with a comma and ends in three dots.
        Map<String, Object> kept = ChatTestSupport.server().store.table("im_groups", "group_id").get(made);
        assertEquals(friend, kept.get("creator_id"));
        assertEquals(3, ((List<?>) kept.get("members")).size());
        assertEquals("Owner,Other...", kept.get("group_name"));
    }

    /** The group's code card, opened from the settings, shows the group's QR code and the members' count and faces. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theGroupCodeCardShowsItsCodeAndMembers() throws Exception {
        signIn(friend);
        GroupSettingActivity settings = settings();
        // In the settings screen, the group_more view opens the code card.
        AppScreens.tap(settings.findViewById(R.id.group_more));
        GroupEerWerMaActivity card = next(settings, GroupEerWerMaActivity.class);
        TextView count = card.findViewById(R.id.tv_number);
        // Both the count and the faces show the group's 3 members.
        waitFor("the members show", () -> "3人".equals(count.getText().toString()));
        assertEquals(3, ((ViewGroup) card.findViewById(R.id.ll_member)).getChildCount());
        SimpleDraweeView code = card.findViewById(R.id.simple_sv);
        waitFor("the QR code shows", () -> code.getHierarchy().hasImage());
        // The code text holds codeType and the group id, the same text the join test hands to the
        // scanner.
        assertEquals("{\"codeType\":\"1\",\"ID\":\"" + group + "\"}", ChatTestSupport.readCode(code));
    }

    /** A mate shared to the group shows as a card on its settings, and a tap opens the mate. */
    @Test
    public void aMateOfTheGroupShowsOnItsSettingsAndOpens() {
        // The owner makes a mate, and the number_result of the answer is its id.
        Map<?, ?> added = (Map<?, ?>) ChatTestSupport.call(owner, "laojie.gang.add", "gang_title", "Hutong walk",
                "start_date", "1797000000", "end_date", "1797100000").get("number_result_response");
        String gang = (String) added.get("number_result");
        // Links the mate to the group, which is what the settings card then loads.
        ChatTestSupport.call(owner, "laojie.ganggroup.add", "gang_id", gang, "group_id", group);
        signIn(friend);
        GroupSettingActivity settings = settings();
        View card = settings.findViewById(R.id.ll_message_data);
        waitFor("the mate shows", () -> card.getVisibility() == View.VISIBLE);
        assertEquals("Hutong walk", ((TextView) settings.findViewById(R.id.tv_message_title)).getText().toString());
        // The card names the mate's creator, the owner.
        assertEquals("Owner", ((TextView) settings.findViewById(R.id.circle_quan_member)).getText().toString());
        AppScreens.tap(card);
        Intent mate = shadowOf(settings).getNextStartedActivity();
        assertEquals(MateDetailActivity.class.getName(), mate.getComponent().getClassName());
        // The tap opens the mate's detail screen, with the mate's id in the id extra.
        assertEquals(gang, mate.getStringExtra("id"));
    }
}

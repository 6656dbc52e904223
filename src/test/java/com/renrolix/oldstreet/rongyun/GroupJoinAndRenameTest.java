/*
 * Covers joining a group from a scanned code and renaming a group. The join test hands the scanner
 * the same JSON text the group code card encodes, follows the intent to the join screen, and
 * checks the title's member count before and after the join. It then proves membership on the
 * local IM server by sending a message. The rename test edits the name as a member and checks both
 * the server row and RongUserInfoManager's cache. It then signs in an outsider, whose attempt must
 * be refused with a toast and leave the name unchanged.
 */
package com.renrolix.oldstreet.rongyun;

import static com.renrolix.oldstreet.rongyun.ChatTestSupport.newGroup;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.newUser;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.signIn;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.zxing.CaptureActivity;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.LocalIMServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GroupJoinAndRenameTest {

    @Before
    @After
    public void resetIm() {
        ChatTestSupport.resetIm();
    }

    /** A scanned group code opens the join screen: a user not in the group joins it, and its messages then reach him. */
    @Test
    public void joiningFromTheGroupCodePutsTheUserInTheGroupChat() {
        // The group holds the owner and the friend, so its title shows a count of 2; the newcomer
        // is signed in but is not a member.
        String owner = newUser("Owner");
        String friend = newUser("Friend");
        String newcomer = newUser("Newcomer");
        String group = newGroup(owner, "Hutong walkers", friend);
        signIn(newcomer);

        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // handleResult is given the decoded text directly, so no camera is involved; the codeType
        // and ID keys carry the group id.
        scanner.handleResult("{\"codeType\":\"1\",\"ID\":\"" + group + "\"}");
        Intent opened = shadowOf(scanner).getNextStartedActivity();
        assertEquals(AddGroupActivity.class.getName(), opened.getComponent().getClassName());
        AddGroupActivity screen = Robolectric.buildActivity(AddGroupActivity.class, opened).setup().get();
        TextView title = screen.findViewById(R.id.tv_group);
        View join = screen.findViewById(R.id.tv_add_group);
        TextView hint = screen.findViewById(R.id.tv_tishi);
        // The title stays empty until the group loads, so a non-empty title marks the load.
        waitFor("the group shows", () -> title.getText().length() > 0);
        assertEquals("Hutong walkers(2人)", title.getText().toString());
        // The join button is visible to a user who is not yet a member.
        assertEquals(View.VISIBLE, join.getVisibility());

        AppScreens.tap(join);
        // The join reloads the group and the count rises from 2 to 3; afterwards the button is
        // gone and the hint tells the user he is already a member.
        waitFor("the list reloads with the newcomer", () -> title.getText().toString().endsWith("(3人)"));
        assertEquals(View.GONE, join.getVisibility());
        assertEquals("您已是该群成员", hint.getText().toString());

        // Membership is checked on the IM server: a message the owner sends after the join must be
        // the first entry in the newcomer's group history.
        LocalIMServer.get().send(owner, Conversation.ConversationType.GROUP, group, TextMessage.obtain("Welcome"));
        assertEquals("Welcome", ((TextMessage) LocalIMServer.get()
                .historyOf(newcomer, Conversation.ConversationType.GROUP, group).get(0).getContent()).getContent());
    }

    /** A member renames the group: the server and the kit's cached group take the new name. */
    @Test
    public void aMemberRenamesTheGroupAndSomeoneOutsideItCannot() {
        String owner = newUser("Owner");
        String friend = newUser("Friend");
        String outsider = newUser("Outsider");
        // The friend is a member of the group; the outsider is not.
        String group = newGroup(owner, "Old name", friend);

        signIn(friend);
        GroupEditorActivity editor = Robolectric.buildActivity(GroupEditorActivity.class,
                new Intent().putExtra("targetId", group)).setup().get();
        EditText name = editor.findViewById(R.id.et_name);
        waitFor("the name shows", () -> name.getText().length() > 0);
        assertEquals("Old name", name.getText().toString());
        // The spaces around the new name are trimmed before saving, so both the cache and the
        // server hold "New name".
        name.setText("  New name ");
        AppScreens.tap(editor.findViewById(R.id.tv_confirm));
        waitFor("the screen closes", editor::isFinishing);
        // The kit's cached group must already hold the new name by the time the editor finishes.
        Group cached = RongUserInfoManager.getInstance().getGroupInfo(group);
        assertEquals("New name", cached.getName());
        assertEquals("New name", ChatTestSupport.server().store.table("im_groups", "group_id").get(group).get("group_name"));

        signIn(outsider);
        GroupEditorActivity other = Robolectric.buildActivity(GroupEditorActivity.class,
                new Intent().putExtra("targetId", group)).setup().get();
        EditText otherName = other.findViewById(R.id.et_name);
        waitFor("the name shows", () -> otherName.getText().length() > 0);
        otherName.setText("Taken over");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppScreens.tap(other.findViewById(R.id.tv_confirm));
        // The outsider's save is refused with this toast; the editor stays open and the stored
        // name keeps the friend's rename.
        waitFor("the refusal shows", () -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(other.isFinishing());
        assertTrue("New name".equals(ChatTestSupport.server().store.table("im_groups", "group_id").get(group).get("group_name")));
    }
}

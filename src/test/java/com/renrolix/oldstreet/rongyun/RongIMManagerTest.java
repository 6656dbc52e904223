/*
 * Tests RongIMManager, a singleton that connects to the IM service, posts user and group titles,
 * and turns history messages into message contents. Heard subscribes on the default EventBus to
 * the "UserinfoMessage" and "NOGroupMessage" tags and records what arrives. It is registered after
 * the reset in listen and unregistered before the reset in stop. The connect listener writes its
 * answer into the one-slot outcome array, which the test polls and clears between connects.
 */
package com.renrolix.oldstreet.rongyun;

import static com.renrolix.oldstreet.rongyun.ChatTestSupport.newGroup;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.newUser;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.signIn;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renrolix.oldstreet.base.BaseApplication;

import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RongIMManagerTest {

    /** What the chat screens hear from the manager. */
    public static class Heard {
        /**
         * Maps a user or group id to the last name posted for it; a later post for the same id
         * replaces the earlier one.
         */
        final Map<String, String> titles = new HashMap<>();
        /**
         * Ids of the groups the signed-in user was told they are not in, in the order the posts
         * arrived.
         */
        final List<String> leftGroups = new ArrayList<>();

        @Subscriber(tag = "UserinfoMessage")
        public void title(UserInfo info) {
            titles.put(info.getUserId(), info.getName());
        }

        @Subscriber(tag = "NOGroupMessage")
        public void left(String groupId) {
            leftGroups.add(groupId);
        }
    }

    private final Heard heard = new Heard();
    /**
     * The listener's last answer, either "connected <userId>" or "error"; null means no answer has
     * come yet.
     */
    private final String[] outcome = new String[1];

    private final RongIMManager.RongIMManagerListener listener = new RongIMManager.RongIMManagerListener() {
        @Override
        public void onSuccess(String userId) {
            outcome[0] = "connected " + userId;
        }

        @Override
        public void onError() {
            outcome[0] = "error";
        }
    };

    @Before
    public void listen() {
        ChatTestSupport.resetIm();
        EventBus.getDefault().register(heard);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(heard);
        ChatTestSupport.resetIm();
    }

    /** The token comes from the backend once and is kept; a kept token of another user is dropped, not used. */
    @Test
    public void connectFetchesAndKeepsTheTokenAndDropsOneOfAnotherUser() {
        String me = newUser("Me");
        String other = newUser("Other");
        signIn(me);

        RongIMManager.getInstance().connect(listener);
        waitFor("connected", () -> outcome[0] != null);
        assertEquals("connected " + me, outcome[0]);
        assertTrue(RongIMManager.getInstance().isConnect());
        // The token kept under "USER_RongToken" starts with "rongim:" followed by the signed-in
        // user's id.
        assertTrue(BaseApplication.getACache().getAsString("USER_RongToken").startsWith("rongim:" + me));
        waitFor("the user's own name is posted", () -> "Me".equals(heard.titles.get(me)));

        RongIMManager.getInstance().disconnect();
        // outcome is cleared so that the next wait ends only on the new answer.
        outcome[0] = null;
        // Plants a kept token of another user. The connect must then report an error, stay
        // disconnected and leave the kept token as an empty string.
        BaseApplication.getACache().put("USER_RongToken", "rongim:" + other);
        RongIMManager.getInstance().connect(listener);
        waitFor("answered", () -> outcome[0] != null);
        assertEquals("error", outcome[0]);
        assertFalse(RongIMManager.getInstance().isConnect());
        assertEquals("", BaseApplication.getACache().getAsString("USER_RongToken"));
    }

    /** A group's title is cut to 13 characters with its member count; someone no longer in it is told so. */
    @Test
    public void groupInfoGivesAShortTitleToMembersAndTellsOthersTheyLeft() {
        String owner = newUser("Owner");
        String a = newUser("A");
        String b = newUser("B");
        String outsider = newUser("Outsider");
        // The group has three members, the owner plus a and b. Its twelve-character name is cut to
        // its first seven characters plus "..." and "(3)", 13 characters in all.
        String group = newGroup(owner, "老街胡同里的周末散步小组", a + "," + b);

        signIn(a);
        RongIMManager.getInstance().setCurrentGroupInfo(group);
        waitFor("the title is posted", () -> heard.titles.containsKey(group));
        assertEquals("老街胡同里的周...(3)", heard.titles.get(group));
        assertTrue(heard.leftGroups.isEmpty());

        signIn(outsider);
        // The outsider is not a member, so this call posts the group id under "NOGroupMessage".
        RongIMManager.getInstance().setCurrentGroupInfo(group);
        waitFor("the outsider is told", () -> !heard.leftGroups.isEmpty());
        assertEquals(group, heard.leftGroups.get(0));
    }

    /** Messages of the history that the app can't show become a notice; a quit notice is dropped. */
    @Test
    public void historyMessagesOfUnknownTypesBecomeANoticeAndQuitNoticesAreDropped() {
        // The unknown type "RC:Unknown" becomes an InformationNotificationMessage with the fixed
        // notice text, and the extra "e1" is kept. "RC:RLQuit" gives null, so no message is made.
        InformationNotificationMessage notice = (InformationNotificationMessage) RongIMManager.getInstance()
                .getMessageContent("{\"content\":\"x\"}", "RC:Unknown", "e1");
        assertEquals("暂不支持此消息", notice.getMessage());
        assertEquals("e1", notice.getExtra());
        assertNull(RongIMManager.getInstance().getMessageContent("{}", "RC:RLQuit", null));
    }
}

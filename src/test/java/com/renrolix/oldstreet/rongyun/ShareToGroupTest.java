/*
 * Drives the share-to-group picker against a local IM server and checks what the group receives.
 * Each test opens the picker with a share intent whose shareType extra chooses what is sent, taps
 * the one group listed, and then reads the friend's copy of the group history or the screen that
 * was started. A tour arrives as a card message whose JSON content decodes to CardUserInfo, and a
 * jigsaw arrives as an image message. A shared mate is checked on the group's mate list screen.
 * The setup resets the IM state before creating the users and the group, and the after hook resets
 * it again.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.mate.GroupMateListActivity;
import com.renrolix.oldstreet.base.AppScreens;

import io.rong.imkit.CardUserInfo;
import io.rong.imkit.WebUrlMessage;
import io.rong.imlib.LocalIMServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareToGroupTest {

    /**
     * Ids returned by the support helpers during setup; group is the conversation target id that
     * the history lookup and the started chat are both checked against.
     */
    private String me;
    private String friend;
    private String group;

    @Before
    public void groupOfMine() {
        ChatTestSupport.resetIm();
        me = newUser("Me");
        friend = newUser("Friend");
        group = newGroup(me, "Hutong walkers", friend);
        // The picker runs as me, so each share is sent from me and read back from the friend's
        // side of the same group.
        signIn(me);
        connect();
    }

    @After
    public void resetIm() {
        ChatTestSupport.resetIm();
    }

    /** Opens the group picker for a share and taps the one group listed; returns the screen. */
    private ShareGroupActivity shareToTheGroup(Intent share) {
        ShareGroupActivity picker = Robolectric.buildActivity(ShareGroupActivity.class, share).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The group list fills in asynchronously, so the test polls until the adapter holds
        // exactly the one group created in setup.
        waitFor("my group is listed", () -> list.getAdapter().getItemCount() == 1);
        // Under Robolectric a RecyclerView has no size until it is measured and laid out, and
        // without this findViewHolderForAdapterPosition(0) has no holder to return; 1080 by 1920
        // is simply a box large enough for the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Hutong walkers", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Tapping the row's rl_item container is what sends the share to this group.
        AppScreens.tap(row.findViewById(R.id.rl_item));
        return picker;
    }

    /**
     * The group history as the friend's account holds it; each test expects its share to be the
     * first entry.
     */
    private List<Message> friendsCopies() {
        return LocalIMServer.get().historyOf(friend, Conversation.ConversationType.GROUP, group);
    }

    /** A tour shared to a group arrives there as a card with the tour's id, and the group chat opens. */
    @Test
    public void aTourSharedToAGroupReachesItsMembersAsACardAndOpensTheChat() {
        ShareGroupActivity picker = shareToTheGroup(new Intent().putExtra("shareType", "share_tour")
                .putExtra("travelId", "12").putExtra("title", "Along the canal").putExtra("content", "Three bridges")
                .putExtra("imgUrl", "http://127.0.0.1/cover.jpg"));
        assertEquals("分享到群", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());

        // The picker finishes once the send is done and the chat is started, and
        // getNextStartedActivity then returns that chat intent.
        waitFor("the group chat opens", picker::isFinishing);
        Intent chat = shadowOf(picker).getNextStartedActivity();
        // The chat intent's data URI carries the group id as the targetId query parameter and a
        // path ending in /group.
        assertEquals(group, chat.getData().getQueryParameter("targetId"));
        assertTrue(chat.getData().getPath().endsWith("/group"));
        // The card's content is a JSON string that Gson maps onto CardUserInfo; a tour share
        // produces webUrlInfo.type 1 carrying the travelId and title extras.
        CardUserInfo card = new Gson().fromJson(((WebUrlMessage) friendsCopies().get(0).getContent()).getContent(), CardUserInfo.class);
        assertEquals(1, card.webUrlInfo.type);
        assertEquals("12", card.webUrlInfo.travelID);
        assertEquals("Along the canal", card.webUrlInfo.title);
    }

    /** A jigsaw is shared as its picture: an image message that reaches the group. */
    @Test
    public void aJigsawSharedToAGroupReachesItsMembersAsItsPicture() {
        ShareGroupActivity picker = shareToTheGroup(new Intent().putExtra("shareType", "share_jigsaw")
                .putExtra("imgUrl", "/sdcard/jigsaw.jpg"));
        // Unlike the tour case the picker is already finishing right after the tap, while the
        // image only reaches the history later, so delivery is polled for.
        assertTrue(picker.isFinishing());
        waitFor("the picture arrives", () -> !friendsCopies().isEmpty());
        ImageMessage picture = (ImageMessage) friendsCopies().get(0).getContent();
        assertEquals("file:///sdcard/jigsaw.jpg", picture.getLocalUri().toString());
    }

    /** A companion ("mate") shared to a group is listed among the group's mates. */
    @Test
    public void aMateSharedToAGroupIsListedAmongTheGroupsMates() throws Exception {
        // Creates a mate post through the API as me; number_result in the response is the new
        // post's id, which is then passed as travelId.
        Map<?, ?> added = (Map<?, ?>) ChatTestSupport.call(me, "laojie.gang.add", "gang_title", "Hutong walk",
                "start_date", "1797000000", "end_date", "1797100000").get("number_result_response");
        ShareGroupActivity picker = shareToTheGroup(new Intent().putExtra("shareType", "share_jieban")
                .putExtra("travelId", (String) added.get("number_result")).putExtra("title", "Hutong walk"));
        waitFor("the group chat opens", picker::isFinishing);

        // The mate list is opened with the group id as touserid. Its adapter can still be null
        // while it loads, so the wait checks both conditions.
        RecyclerView mates = Robolectric.buildActivity(GroupMateListActivity.class, new Intent().putExtra("touserid", group))
                .setup().get().findViewById(R.id.mRecyclerView);
        AppScreens.waitFor(() -> mates.getAdapter() != null && mates.getAdapter().getItemCount() == 1);
        assertTrue(AppScreens.texts(mates).contains("Hutong walk"));
    }
}

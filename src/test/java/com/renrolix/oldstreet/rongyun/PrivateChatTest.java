package com.renrolix.oldstreet.rongyun;

import static com.renrolix.oldstreet.base.AppScreens.find;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.newUser;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.signIn;
import static com.renrolix.oldstreet.rongyun.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.OutUrlJSBridgeWebviewActivity;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.activity.MainActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.camera.BothActivity;
import com.videopaly.VideoPlayUtils;

import io.rong.imkit.CardUserInfo;
import io.rong.imkit.SnapVideoMessage;
import io.rong.imkit.WebUrlInfo;
import io.rong.imkit.WebUrlMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.LocalIMServer;
import io.rong.imlib.model.Conversation;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    /**
     * Both annotations run the reset, so a failed test leaves no IM state for the next one.
     */
    @Before
    @After
    public void resetIm() {
        ChatTestSupport.resetIm();
    }

    /** A friend's message shows unread on the main screen and in the list with its unread count; the chat opens, sends a reply and shows the answer. */
    @Test
    public void aMessageFromAFriendIsListedUnreadAndAnsweredInTheChat() {
        String me = newUser("Me");
        String friend = newUser("Friend");
        // The message is sent before Me signs in, so it is already waiting, unread, when the main
        // screen loads.
        LocalIMServer.get().send(friend, Conversation.ConversationType.PRIVATE, me, TextMessage.obtain("Tea at five?"));
        signIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "0")).setup().get();
        TextView unread = main.findViewById(R.id.tv_unRead);
        waitFor("the unread count shows", () -> unread.getVisibility() == View.VISIBLE);
        // A single waiting message gives an unread count of exactly "1".
        assertEquals("1", unread.getText().toString());
        AppScreens.tap(main.findViewById(R.id.iv_communication));

        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView conversations = find(list.findViewById(R.id.rong_fragment), ListView.class);
        waitFor("the conversation is listed", () -> conversations.getAdapter().getCount() == 1);
        assertTrue(AppScreens.texts(conversations).toString(), AppScreens.texts(conversations).contains("Tea at five?"));
        // The first row's text ends with its unread count in brackets, "(1)" for the one message.
        assertTrue(AppScreens.texts(conversations).toString(), AppScreens.texts(conversations).get(0).endsWith("(1)"));

        // Tapping the listed conversation starts the chat activity, which is built from that
        // intent so it opens the same conversation.
        AppScreens.tap(conversations.getChildAt(0));
        Intent opened = shadowOf(list).getNextStartedActivity();
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, opened).setup().get();
        View box = chat.findViewById(R.id.conversation);
        ListView messages = find(box, ListView.class);
        waitFor("the message shows", () -> messages.getAdapter().getCount() == 1);
        find(box, EditText.class).setText("Yes, at the corner");
        AppScreens.tap(find(box, Button.class));
        // The first entry of the history between the friend and Me holds the reply just typed and
        // sent.
        assertEquals("Yes, at the corner", ((TextMessage) LocalIMServer.get()
                .historyOf(friend, Conversation.ConversationType.PRIVATE, me).get(0).getContent()).getContent());

        LocalIMServer.get().send(friend, Conversation.ConversationType.PRIVATE, me, TextMessage.obtain("See you"));
        // Three items are expected: the first message, the reply and the new one, which is at
        // index 2.
        waitFor("the reply shows", () -> messages.getAdapter().getCount() == 3);
        assertTrue(AppScreens.texts(messages).toString(), AppScreens.texts(messages).get(2).endsWith("See you"));
    }

    /** The input's short-video item records a video, which goes to the friend as a short video. */
    @Test
    public void aVideoRecordedFromTheInputIsSentAsAShortVideo() throws Exception {
        String me = newUser("Me");
        String friend = newUser("Friend");
        signIn(me);
        ChatTestSupport.connect();
        // AppScreens.video supplies the file whose path is later handed back as the recorder's
        // result.
        File video = AppScreens.video("lane.mp4", "4000");
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ConversationActivity chat = chatWith(friend);
        // The send button's parent is the input bar, and its child at index 2 is the item tapped
        // as the short-video entry.
        ViewGroup input = (ViewGroup) find(chat.findViewById(R.id.conversation), Button.class).getParent();
        AppScreens.tap(input.getChildAt(2));
        Intent recorder = shadowOf(chat).getNextStartedActivity();
        assertEquals(BothActivity.class.getName(), recorder.getComponent().getClassName());
        // Returns the recorder's result as if it had finished, with VIDEO_RECORD_RESULT_CODE and
        // the file's path under "saveVideoPath".
        shadowOf(chat).receiveResult(recorder, VideoPlayUtils.VIDEO_RECORD_RESULT_CODE, new Intent().putExtra("saveVideoPath", video.getPath()));
        waitFor("the short video is sent", () -> !LocalIMServer.get().historyOf(friend, Conversation.ConversationType.PRIVATE, me).isEmpty());
        assertTrue(LocalIMServer.get().historyOf(friend, Conversation.ConversationType.PRIVATE, me).get(0).getContent() instanceof SnapVideoMessage);
    }

    /** The user takes back his own message from its long-press menu; the friend's copy becomes a notice. */
    @Test
    public void theUserRecallsHisMessage() {
        String me = newUser("Me");
        String friend = newUser("Friend");
        signIn(me);
        ChatTestSupport.connect();
        ConversationActivity chat = chatWith(friend);
        View box = chat.findViewById(R.id.conversation);
        find(box, EditText.class).setText("Wrong address");
        AppScreens.tap(find(box, Button.class));
        ListView messages = find(box, ListView.class);
        waitFor("the message shows", () -> messages.getAdapter().getCount() == 1);
        AppScreens.texts(messages);
        // The long-press listener is called directly for row 0. In the dialog that opens, item 3
        // is the entry that recalls the message.
        messages.getOnItemLongClickListener().onItemLongClick(messages, messages.getChildAt(0), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);

        // The friend's stored copy is replaced by a RecallNotificationMessage, and Me's own row
        // then ends with the notice text.
        assertTrue(LocalIMServer.get().historyOf(friend, Conversation.ConversationType.PRIVATE, me).get(0).getContent()
                instanceof RecallNotificationMessage);
        waitFor("the notice shows", () -> AppScreens.texts(messages).get(0).endsWith("消息已撤回"));
    }

    /** A conversation removed from the list by a long press is gone from it and from the backend's chat list. */
    @Test
    public void aConversationRemovedFromTheListIsGone() {
        String me = newUser("Me");
        String friend = newUser("Friend");
        LocalIMServer.get().send(friend, Conversation.ConversationType.PRIVATE, me, TextMessage.obtain("Tea at five?"));
        signIn(me);
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        ListView conversations = find(list.findViewById(R.id.rong_fragment), ListView.class);
        waitFor("the conversation is listed", () -> conversations.getAdapter().getCount() == 1);
        AppScreens.texts(conversations);
        // Item 0 of the conversation's long-press dialog removes it from the list.
        conversations.getOnItemLongClickListener().onItemLongClick(conversations, conversations.getChildAt(0), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        waitFor("the list is empty", () -> conversations.getAdapter().getCount() == 0);
        // The backend's PERSON chat list is polled until its total_item is "0", because the
        // removal may reach it after the list has emptied.
        waitFor("the backend forgets the chat", () -> "0".equals(((Map<?, ?>) ChatTestSupport.call(me,
                "yun.im.rongcloud.user.chat.list", "channel_type", "PERSON").get("get_user_chat_list_response")).get("total_item")));
    }

    /**
     * chatWith opens a chat by the same /conversation/private path that the people search starts,
     * with the friend's id as targetId and a fixed "Friend" title.
     */
    private static ConversationActivity chatWith(String friend) {
        return Robolectric.buildActivity(ConversationActivity.class, new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("rong://com.renrolix.oldstreet/conversation/private?targetId=" + friend + "&title=Friend"))).setup().get();
    }

    /** A tour card that the friend sent opens the tour on a tap. */
    @Test
    public void aCardInTheChatOpensWhatItShows() {
        WebUrlInfo tour = new WebUrlInfo();
        // Type 1 with a travel id is a tour card; a tap on it should open TourDetailActivity with
        // that id under "travelId".
        tour.type = 1;
        tour.travelID = "12";
        tour.title = "Along the canal";
        Intent opened = openedByTapping(tour);
        assertEquals(TourDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("12", opened.getStringExtra("travelId"));
    }

    /** A link card (type 6, as the share screens send it: the address in travelID) opens its page. */
    @Test
    public void aLinkCardInTheChatOpensItsPage() {
        WebUrlInfo link = new WebUrlInfo();
        // Type 6 keeps the page address in travelID, which should arrive as "out_url" in
        // OutUrlJSBridgeWebviewActivity.
        link.type = 6;
        link.travelID = "http://127.0.0.1/invite/42";
        Intent opened = openedByTapping(link);
        assertEquals(OutUrlJSBridgeWebviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1/invite/42", opened.getStringExtra("out_url"));
    }

    /** The screen that a tap on the card, sent by a friend, opens. */
    private static Intent openedByTapping(WebUrlInfo shown) {
        // The friend sends the card before sign-in as a WebUrlMessage. Its content is the Gson
        // JSON of a CardUserInfo wrapping the given info. The chat is then opened, the card is
        // awaited and tapped, and the started intent is returned, or null if none was started.
        String me = newUser("Me");
        String friend = newUser("Friend");
        CardUserInfo card = new CardUserInfo();
        card.webUrlInfo = shown;
        LocalIMServer.get().send(friend, Conversation.ConversationType.PRIVATE, me, WebUrlMessage.obtain(new Gson().toJson(card)));
        signIn(me);
        ConversationActivity chat = chatWith(friend);
        ListView messages = find(chat.findViewById(R.id.conversation), ListView.class);
        waitFor("the card shows", () -> messages.getAdapter().getCount() == 1);
        AppScreens.texts(messages);
        // The static lastClickTime of ToastUtils is set back to 0 before the tap, so no value from
        // earlier in the run carries into it.
        ReflectionHelpers.setStaticField(ToastUtils.class, "lastClickTime", 0L);
        AppScreens.tap(messages.getChildAt(0));
        return shadowOf(chat).getNextStartedActivity();
    }

    /** While the friend types, the chat's title says so; when he stops, it shows his name again. */
    @Test
    public void theFriendsTypingShowsInTheTitle() {
        String me = newUser("Me");
        String friend = newUser("Friend");
        signIn(me);
        ChatTestSupport.connect();
        ConversationActivity chat = chatWith(friend);
        TextView title = chat.findViewById(R.id.tv_nick);
        // The friend's profile, which the screen asks for, sets the title too: it comes first.
        waitFor("the profile", () -> RongUserInfoManager.getInstance().getUserInfo(friend) != null);
        // A typing status for "RC:TxtMsg" puts the typing text in the title. The null status sent
        // next ends it, and the title returns to the friend's name.
        LocalIMServer.get().sendTypingStatus(friend, Conversation.ConversationType.PRIVATE, me, "RC:TxtMsg");
        waitFor("the typing shows", () -> "对方正在输入".equals(title.getText().toString()));
        LocalIMServer.get().sendTypingStatus(friend, Conversation.ConversationType.PRIVATE, me, null);
        waitFor("the name shows again", () -> "Friend".equals(title.getText().toString()));
    }
}

/*
 * Tests the replies screen of a roadside post against the stub server's store. postAndLogIn makes
 * a fresh user, puts its session in the app cache as a sign-in, and creates the topic through the
 * same handler the app calls. Replies and answers written by other users are seeded with call
 * before the screen opens. Each test reads the screen's rows by laying out the RecyclerView by
 * hand and searching a row only for its own views. Each test must open the screen through open(),
 * because close destroys the controller that open() sets.
 */
package com.renrolix.oldstreet.activity;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.AccountArea;
import stubserver.Call;
import stubserver.RoadsideArea;
import stubserver.StubServer;

/** The replies to a roadside post: written, answered, and the answers beyond the first two shown on request. */
@RunWith(RobolectricTestRunner.class)
public class CommentRoadTourActivityTest {

    private ActivityController<CommentRoadTourActivity> controller;
    private String me;
    private String topicId;

    @Before
    public void postAndLogIn() {
        // "136" plus the last 8 digits of nanoTime makes an 11-digit phone; nanoTime ending in
        // 123456789 gives "13623456789", so each run gets a different account.
        String phone = String.format("136%08d", System.nanoTime() % 100000000);
        me = String.valueOf(AccountArea.newUser(StubServer.forApp().store, phone, "secret1", "王五", "http://127.0.0.1/a.png").get("user_id"));
        // These three cache entries sign the new user in as the app would.
        BaseApplication.getACache().put("loginFlag", "1");
        BaseApplication.getACache().put("user_token", StubServer.forApp().store.newSession(me));
        BaseApplication.getACache().put("user_id", me);
        // The topic id sits two maps deep in the handler's response, under add_chat_topic_response
        // and then chat_topic_result.
        topicId = String.valueOf(((Map<?, ?>) call(me, "yun.im.chat.topic.add", "content", "[{\"value\":\"老街的早市\"}]")
                .get("add_chat_topic_response")).get("chat_topic_result"));
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private static Map<String, Object> call(String userId, String method, String... fieldsAndValues) {
        Map<String, String> params = new HashMap<>();
        params.put("method", method);
        params.put("session", StubServer.forApp().store.newSession(userId));
        // The arguments are read as field/value pairs; i + 1 < length drops an odd last field that
        // has no value.
        for (int i = 0; i + 1 < fieldsAndValues.length; i += 2) {
            params.put(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        // Hands the call straight to the handler registered for the method, with no uploads and a
        // new session for the user.
        return StubServer.forApp().registry().get(method).handle(new Call(params, Collections.<Call.Upload>emptyList(), StubServer.forApp().store));
    }

    /** Opens the replies as the post's detail page does (its "comment" button). */
    private CommentRoadTourActivity open() {
        controller = Robolectric.buildActivity(CommentRoadTourActivity.class, new Intent().putExtra("topic_id", topicId)).setup();
        return controller.get();
    }

    /** The row of the list at the position, laid out. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView makes its children only once it is laid out, so each call measures it at
        // 1080 px wide with up to 5000 px of height and lays it out again.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // It returns null while the row is not there yet, so a waitFor condition can keep polling
        // without throwing.
        return list.getChildCount() > position ? list.getChildAt(position) : null;
    }

    /** The row's own view of the id (not that of an answer in the row's list, whose views have the same ids). */
    private static View own(View row, int id) {
        for (int i = 0; row != null && i < ((ViewGroup) row).getChildCount(); i++) {
            View child = ((ViewGroup) row).getChildAt(i);
            // It goes down only into comment_ll_sub, never into the nested answer list, so an
            // answer's views with the same ids are not matched.
            View found = child.getId() == id ? child : child.getId() == R.id.comment_ll_sub ? own(child, id) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        View view = own(row, id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static void send(CommentRoadTourActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.comment_et_say)).setText(text);
        // Clearing the screen's lastClickTime keeps a second send from being dropped by the click
        // guard.
        screen.lastClickTime = 0;
        AppScreens.tap(screen.findViewById(R.id.comment_tv_send));
    }

    @Test
    public void aReplyIsListedAndAnsweredUnderIt() throws Exception {
        CommentRoadTourActivity screen = open();
        // With no replies yet, the screen shows its empty view comment_rl_null.
        waitFor(() -> screen.findViewById(R.id.comment_rl_null).getVisibility() == View.VISIBLE);

        send(screen, "去过，豆腐脑不错");
        RecyclerView list = screen.findViewById(R.id.comment_recy);
        waitFor(() -> "去过，豆腐脑不错".equals(text(row(list, 0), R.id.comment_tv_content)));
        assertEquals("王五", text(row(list, 0), R.id.comment_tv_name));
        AppScreens.assertSeen(own(row(list, 0), R.id.comment_sv), 40);

        // Tapping the reply makes the next send an answer to it, shown in that row's nested list
        // with the replied-to name as a prefix.
        AppScreens.tap(row(list, 0));
        send(screen, "几点开门？");
        waitFor(() -> {
            RecyclerView answers = (RecyclerView) own(row(list, 0), R.id.comment_recy);
            return "回复王五:几点开门？".equals(text(row(answers, 0), R.id.comment_tv_content));
        });
        // The reply and the answer each count, giving 2.
        assertEquals(2, RoadsideArea.topics(StubServer.forApp().store).get(topicId).get("reply_count"));
    }

    @Test
    public void answersBeyondTheFirstTwoComeOnRequest() throws Exception {
        String other = String.valueOf(AccountArea.newUser(StubServer.forApp().store,
                String.format("135%08d", System.nanoTime() % 100000000), "secret1", "赵六", "").get("user_id"));
        Object replyId = ((Map<?, ?>) call(other, "duoshu.im.chat.topic.reply.add", "topic_id", topicId, "content", "好地方")
                .get("add_chat_topic_reply_response")).get("chat_topic_reply_result");
        for (String answer : new String[]{"一", "二", "三"}) {
            call(me, "duoshu.im.chat.topic.reply.add", "topic_id", topicId, "parent_id", String.valueOf(replyId), "content", answer);
        }
        CommentRoadTourActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.comment_recy);
        // There are 3 answers and 2 are shown, so the link offers 1 more.
        waitFor(() -> "查看1条回复".equals(text(row(list, 0), R.id.comment_tv_more)));

        AppScreens.tap(own(row(list, 0), R.id.comment_tv_more));
        waitFor(() -> "收起回复".equals(text(row(list, 0), R.id.comment_tv_more)));
        RecyclerView answers = (RecyclerView) own(row(list, 0), R.id.comment_recy);
        List<String> shown = java.util.Arrays.asList(text(row(answers, 0), R.id.comment_tv_content),
                text(row(answers, 1), R.id.comment_tv_content), text(row(answers, 2), R.id.comment_tv_content));
        // After expanding, all three answers are listed in the order they were posted.
        assertEquals(java.util.Arrays.asList("回复赵六:一", "回复赵六:二", "回复赵六:三"), shown);
    }

    @Test
    public void eachReplyShowsItsOwnAnswersBeyondTheFirstTwo() throws Exception {
        String other = String.valueOf(AccountArea.newUser(StubServer.forApp().store,
                String.format("135%08d", System.nanoTime() % 100000000), "secret1", "赵六", "").get("user_id"));
        for (String reply : new String[]{"好地方", "人太多"}) {
            Object replyId = ((Map<?, ?>) call(other, "duoshu.im.chat.topic.reply.add", "topic_id", topicId, "content", reply)
                    .get("add_chat_topic_reply_response")).get("chat_topic_reply_result");
            // The third answer carries its reply's text, so answers that ended up under the wrong
            // reply would show.
            for (String answer : new String[]{"一", "二", reply + "三"}) {
                call(me, "duoshu.im.chat.topic.reply.add", "topic_id", topicId, "parent_id", String.valueOf(replyId), "content", answer);
            }
        }
        CommentRoadTourActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.comment_recy);
        // Row 1 is the earlier reply, "好地方", so its nested list must end with "好地方三".
        waitFor(() -> "查看1条回复".equals(text(row(list, 1), R.id.comment_tv_more)));

        for (int position : new int[]{0, 1}) {
            AppScreens.tap(own(row(list, position), R.id.comment_tv_more));
            waitFor(() -> "收起回复".equals(text(row(list, position), R.id.comment_tv_more)));
        }
        RecyclerView answers = (RecyclerView) own(row(list, 1), R.id.comment_recy);
        assertEquals("回复赵六:好地方三", text(row(answers, 2), R.id.comment_tv_content));
    }
}

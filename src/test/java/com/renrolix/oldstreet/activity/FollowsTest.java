/*
 * Seeds users and follows through the follow handler, then checks what the mutual-follow screen
 * lists for the signed-in user. Each test signs in a new user, and the static phone counter gives
 * every user created in the run a distinct number. The list is laid out by hand before its rows
 * are read, because rows exist only after layout.
 */
package com.renrolix.oldstreet.activity;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.AccountArea;
import stubserver.Call;
import stubserver.StubServer;

/**
 * Follows: the list of the users who follow each other with the one signed in shows what the
 * server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowsTest {

    /**
     * The counter starts at nanoTime modulo 100000, in 0..99999, and goes up by one for each user;
     * a counter of 4242 gives "13700004243" as the next phone.
     */
    private static int phones = (int) (System.nanoTime() % 100000);
    private String me;

    private static String newUser(String name) {
        String phone = String.format("137%08d", ++phones);
        return String.valueOf(AccountArea.newUser(StubServer.forApp().store, phone, "secret1", name, "").get("user_id"));
    }

    /** The user follows the target, as the follow button asks the server. */
    private static void follow(String userId, String targetId) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "yun.user.follow.add");
        params.put("session", StubServer.forApp().store.newSession(userId));
        params.put("target_user_id", targetId);
        // The follower's own session is sent, so the follow is recorded from userId to targetId.
        StubServer.forApp().registry().get("yun.user.follow.add")
                .handle(new Call(params, Collections.<Call.Upload>emptyList(), StubServer.forApp().store));
    }

    @Before
    public void signIn() {
        me = newUser("我");
        BaseApplication.getACache().put("loginFlag", "1");
        BaseApplication.getACache().put("user_token", StubServer.forApp().store.newSession(me));
        BaseApplication.getACache().put("user_id", me);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only laid-out children are counted, so this list is empty unless the RecyclerView has
        // been measured and laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_nick)).getText().toString());
        }
        return names;
    }

    @Test
    public void theEachOtherListShowsOnlyTheUsersWhoFollowBack() throws Exception {
        String friend = newUser("老王");
        String stranger = newUser("路人");
        follow(me, friend);
        follow(friend, me);
        // The stranger is followed but does not follow back, so only the friend follows in both
        // directions.
        follow(me, stranger);

        MyEachFocusActivity screen = Robolectric.buildActivity(MyEachFocusActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recy);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Measuring and laying out at 1080x1920 makes the adapter's rows into child views so names
        // can read them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(Collections.singletonList("老王"), names(list));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_null).getVisibility());
    }

    @Test
    public void aSearchThatFindsSomeoneAfterOneThatFoundNoOneHidesTheEmptyView() throws Exception {
        String friend = newUser("老王");
        follow(me, friend);
        follow(friend, me);

        MyEachFocusActivity screen = Robolectric.buildActivity(MyEachFocusActivity.class).setup().get();
        EditText box = screen.findViewById(R.id.et_search);
        // No search button is pressed; the change of text alone is expected to run the search,
        // first with a name that matches no one.
        box.setText("老李");
        waitFor(() -> screen.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
        box.setText("老王");
        RecyclerView list = screen.findViewById(R.id.recy);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // After the second search finds the friend, the empty view must be hidden again.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_null).getVisibility());
    }
}

/*
 * Tests the personal page, with users created directly in the server's store and a login written
 * into the app cache by hand. Each page opened through pageOf is recorded so that the After method
 * can close it. One test opens another user's page, follows him, checks the fans count and the
 * follows table, then taps the chat entry and reads the started conversation URI. The other opens
 * the signed-in user's own page, checks which entries show, and checks that the edit entry opens
 * the profile editor.
 */
package com.renrolix.oldstreet.activity;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.AccountArea;
import stubserver.StubServer;

/**
 * The personal page: another user's page shows him and follows him through the server, which the
 * fans count then shows; one's own page offers the edit entries instead of the follow button.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomePagerActivityTest {

    /**
     * Seeding the counter from nanoTime, 0 to 99999, makes clashes with phone numbers already in
     * the store unlikely.
     */
    private static int phones = (int) (System.nanoTime() % 100000);

    private static String newUser(String name) {
        // 135 followed by the counter padded to eight digits: a counter of 42 gives 13500000042,
        // an eleven-digit number.
        String phone = String.format("135%08d", ++phones);
        // The new record's user_id is turned to text, the form in which the cache and these tests
        // use it.
        return String.valueOf(AccountArea.newUser(StubServer.forApp().store, phone, "secret1", name, "").get("user_id"));
    }

    private static void signIn(String id) {
        // Writes the three cache values that make up a login here: the flag, a session token the
        // store issues for this id, and the id.
        BaseApplication.getACache().put("loginFlag", "1");
        BaseApplication.getACache().put("user_token", StubServer.forApp().store.newSession(id));
        BaseApplication.getACache().put("user_id", id);
    }

    /**
     * Every page built in a test, so that closePages can end each one.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    /** Closes the pages, which drops their requests: a late answer would reach the next test's screen. */
    @After
    public void closePages() {
        for (ActivityController<?> page : pages) {
            page.pause().stop().destroy();
        }
    }

    private PersonalHomePagerActivity pageOf(String userId) {
        // The page takes user_id as an int extra, hence the parse; an id that is not numeric
        // throws here.
        Intent intent = new Intent().putExtra("user_id", Integer.parseInt(userId));
        ActivityController<PersonalHomePagerActivity> page = Robolectric.buildActivity(PersonalHomePagerActivity.class, intent).setup();
        pages.add(page);
        return page.get();
    }

    private static String text(PersonalHomePagerActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherUsersPageFollowsHimAndCountsTheNewFan() throws Exception {
        String me = newUser("我");
        String other = newUser("老王");
        signIn(me);

        PersonalHomePagerActivity screen = pageOf(other);
        // The name and the zero fans count arrive from the server, so both are waited for before
        // the layout is checked.
        waitFor(() -> "老王".equals(text(screen, R.id.tv_nick)) && "0".equals(text(screen, R.id.tv_fans_num)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_other).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_update_info).getVisibility());

        AppScreens.tap(screen.findViewById(R.id.iv_attention));
        waitFor(() -> "1".equals(text(screen, R.id.tv_fans_num)));
        // Exactly one follows row for this pair shows that a single follow was stored.
        assertEquals(1, StubServer.forApp().store.table("follows", "id")
                .where(f -> me.equals(f.get("user_id")) && other.equals(f.get("target_user_id"))).size());

        AppScreens.tap(screen.findViewById(R.id.iv_con));
        // The chat screen is started after an asynchronous step, so the test waits until a started
        // intent is queued before taking it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Uri chat = shadowOf(screen).getNextStartedActivity().getData();
        assertEquals("/conversation/private", chat.getPath());
        assertEquals(other, chat.getQueryParameter("targetId"));
    }

    @Test
    public void onesOwnPageOffersTheEditEntriesInsteadOfFollowing() {
        String me = newUser("我");
        signIn(me);

        PersonalHomePagerActivity screen = pageOf(me);
        // On one's own page these visibilities hold right after setup, with no wait for the
        // server.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_other).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_update_info).getVisibility());
        // No screen saves a page background: no 更换背景 that does nothing.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_change_bg).getVisibility());
        AppScreens.tap(screen.findViewById(R.id.tv_update_info));
        assertEquals(PersonEditActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Drives the screen that keeps an outside link as a memory, under Robolectric and against the stub
 * server's shared store. Each test signs in a newly made user, opens the screen either from the
 * main screen's publish menu or directly, types a text and taps parse. It then checks the screen's
 * fields, toasts and visibility, and for a saved link reads the collection back from the store.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MainActivity;
import com.renrolix.oldstreet.base.AppScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.AccountArea;
import stubserver.BookArea;
import stubserver.StubServer;

/**
 * Keeping an outside page as a memory, from the publish menu: the link is read for its title, and
 * saving keeps it among the user's collections; a text that is no link is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateURLArticaLTest {

    /**
     * Id of the user made in logIn, kept as Object and compared through String.valueOf, so a
     * numeric or a string user_id in the store both match.
     */
    private Object userId;

    /**
     * Runs before each test, so every test acts as a freshly created user rather than one left
     * over from another test.
     */
    @Before
    public void logIn() {
        Map<String, Object> user = AccountArea.newUser(StubServer.forApp().store, "13800000002", "secret", "Han Meimei", "");
        userId = user.get("user_id");
        AppScreens.signInAs(userId);
    }

    /** Opens the publish menu and taps its item of that picture. */
    static Intent fromPublishMenu(int picture) {
        // A fresh, fully set-up main screen; idling the main looper a second after tapping the
        // send tab lets the menu's items appear before they are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppScreens.tap(main.findViewById(R.id.tabspec_send));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.main_menu_view);
        // Finds the item by the drawable resource it was created from, not by its position; every
        // match is tapped, and with no match the returned intent is null.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (shadowOf(((ImageView) menu.getChildAt(i)).getDrawable()).getCreatedFromResId() == picture) {
                AppScreens.tap(menu.getChildAt(i));
            }
        }
        // The intent the tap would have started; Robolectric does not launch it, so the caller
        // builds the screen from it.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void parse(CreateURLArticaL screen, String link) {
        ((EditText) screen.findViewById(R.id.et_url)).setText(link);
        // Reading the link finishes later, so callers wait for its effects instead of asserting at
        // once.
        AppScreens.tap(screen.findViewById(R.id.tv_parse_url));
    }

    @Test
    public void aLinkIsReadAndKeptAmongTheCollections() throws Exception {
        Intent intent = fromPublishMenu(R.drawable.ic_collect);
        assertEquals(CreateURLArticaL.class.getName(), intent.getComponent().getClassName());
        CreateURLArticaL screen = Robolectric.buildActivity(CreateURLArticaL.class, intent).setup().get();

        parse(screen, "https://old-street.example/road/42");
        EditText name = (EditText) screen.findViewById(R.id.et_book_name);
        // The host is expected in the name field only once the parsed-content area has turned
        // visible.
        waitFor(() -> screen.findViewById(R.id.ll_parse_content).getVisibility() == View.VISIBLE);
        assertEquals("old-street.example", name.getText().toString());

        name.setText("老街的一天");
        // Lets work queued by the text change run before save is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppScreens.tap(screen.findViewById(R.id.tv_save));
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // Read from the store, not the screen, and filtered by this user so other users'
        // collections cannot change the count.
        List<Map<String, Object>> mine = BookArea.collections(StubServer.forApp().store)
                .where(c -> String.valueOf(userId).equals(String.valueOf(c.get("user_id"))));
        assertEquals(1, mine.size());
        assertEquals("老街的一天", mine.get(0).get("title"));
        assertEquals("https://old-street.example/road/42", mine.get(0).get("url"));
        assertEquals("Out_Url", mine.get(0).get("object_type"));
    }

    @Test
    public void aTextThatIsNoLinkIsRefused() throws Exception {
        // Built with no intent; refusing a text needs only the parse step.
        CreateURLArticaL screen = Robolectric.buildActivity(CreateURLArticaL.class).setup().get();
        parse(screen, "not a link");
        waitFor(() -> "请输入正确的地址".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the parsed-content area stays gone, not merely invisible.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_parse_content).getVisibility());
    }
}

/*
 * Robolectric tests drive the tour settings, cover-choice and section screens and check what each
 * hands back, either over the app-wide simple EventBus or as an activity result. Two @Subscriber
 * methods on the test itself record bus events into posted, and the test registers only after
 * opening the screen whose posts it wants, so earlier posts are not counted. Every screen built
 * through open keeps its controller in opened, so tearDown can unregister the test and then take
 * each screen through pause, stop and destroy. After taps that close a dialog or save, the main
 * looper is idled so posted work has run before the assertions.
 */
package com.renrolix.oldstreet.activity.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.model.bean.FileBean;
import com.renrolix.oldstreet.model.bean.PushTourBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

/** The tour's settings (title, covers, who may see it) and the section title, opened from the tour editor. */
@RunWith(RobolectricTestRunner.class)
public class PushTourSettingActivityTest {

    /**
     * Each bus event in arrival order: PushTourBean objects from "change_push_tour" and "what:obj"
     * strings from "push_section_tag"; assertions read it by index, so its size proves how many
     * posts arrived.
     */
    private final List<Object> posted = new ArrayList<>();
    /**
     * Every controller made by open, kept so tearDown can end each screen even when an assertion
     * failed part way.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Only posts carrying exactly this tag and a PushTourBean reach here; the bean is stored as
     * is, so later checks read the object the screen sent.
     */
    @Subscriber(tag = "change_push_tour")
    public void changed(PushTourBean bean) {
        posted.add(bean);
    }

    /**
     * The Message is flattened by string concatenation, so what 3 with an obj whose text is empty
     * records "3:", while a null obj would record "3:null".
     */
    @Subscriber(tag = "push_section_tag")
    public void section(Message message) {
        posted.add(message.what + ":" + message.obj);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The screens subscribe to the app-wide bus until they are destroyed.
        for (ActivityController<?> controller : opened) {
            // The lifecycle steps run in the order Android uses, ending in destroy so the screen
            // gets the chance to drop its bus subscription before the next test.
            controller.pause().stop().destroy();
        }
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned, so its
     * views are ready for findViewById.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Only url is set, so isCover keeps its default and the screens under test decide which file
     * becomes the cover.
     */
    private static FileBean file(String url) {
        FileBean bean = new FileBean();
        bean.url = url;
        return bean;
    }

    /**
     * The bean travels in the "push_tour_bean" extra; registering after setup means only posts
     * made by later taps reach posted.
     */
    private PushTourSettingActivity openSettings(PushTourBean bean) {
        Intent intent = new Intent().putExtra("push_tour_bean", bean);
        PushTourSettingActivity activity = open(PushTourSettingActivity.class, intent);
        EventBus.getDefault().register(this);
        return activity;
    }

    /**
     * Traces a full save: the title field starts with the bean's title, the private dialog with
     * password 2468 turns the label to "密码:2468", and saving posts one bean with the new title,
     * isPrivate true, pwd "2468" and only the first of two files marked as cover, then finishes
     * the screen.
     */
    @Test
    public void savingSendsTheRenamedPasswordProtectedTourBackWithTheFirstFileAsCover() {
        PushTourBean bean = new PushTourBean();
        bean.tourTitle = "老街一日";
        bean.beanList = new ArrayList<>();
        bean.beanList.add(file("https://img.example/1.jpg"));
        bean.beanList.add(file("https://img.example/2.jpg"));
        PushTourSettingActivity activity = openSettings(bean);
        EditText title = activity.findViewById(R.id.push_edit_title);
        assertEquals("老街一日", title.getText().toString());

        title.setText("老街两日");
        AppScreens.tap(activity.findViewById(R.id.push_rl_private));
        AppScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_private));
        EditText pwd = ShadowDialog.getLatestDialog().findViewById(R.id.et_pwd);
        pwd.setText("2468");
        AppScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // Idling lets the dialog's confirm work reach the settings screen's label before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("密码:2468", ((TextView) activity.findViewById(R.id.push_tv_private)).getText().toString());

        AppScreens.tap(activity.findViewById(R.id.push_tv_save));
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one post proves a single save sends a single bean, not one per change made on
        // the screen.
        assertEquals(1, posted.size());
        PushTourBean sent = (PushTourBean) posted.get(0);
        assertEquals("老街两日", sent.tourTitle);
        assertTrue(sent.isPrivate);
        assertEquals("2468", sent.pwd);
        assertTrue(sent.beanList.get(0).isCover);
        assertFalse(sent.beanList.get(1).isCover);
        assertTrue(activity.isFinishing());
    }

    /**
     * A private bean with no password and an empty file list: the label shows the default password
     * and push_tv_null is visible; choosing public changes the label, and saving with a blank
     * title must only toast.
     */
    @Test
    public void anEmptyTitleKeepsTheScreenAndMakingItPublicDropsThePassword() {
        PushTourBean bean = new PushTourBean();
        bean.tourTitle = "老街一日";
        bean.isPrivate = true;
        bean.beanList = new ArrayList<>();
        PushTourSettingActivity activity = openSettings(bean);
        // A private tour without a password gets the default one.
        assertEquals("密码:000000", ((TextView) activity.findViewById(R.id.push_tv_private)).getText().toString());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.push_tv_null).getVisibility());

        AppScreens.tap(activity.findViewById(R.id.push_rl_private));
        AppScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_public));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("公开", ((TextView) activity.findViewById(R.id.push_tv_private)).getText().toString());

        ((EditText) activity.findViewById(R.id.push_edit_title)).setText("");
        AppScreens.tap(activity.findViewById(R.id.push_tv_save));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // Together these show a blank title stops the save before anything is posted or the screen
        // is closed.
        assertTrue(posted.isEmpty());
        assertFalse(activity.isFinishing());
    }

    /**
     * Four files and no cover marked; the settings list starts with one entry, the cover screen is
     * started from the settings screen, and after picking and confirming the settings list shows
     * three.
     */
    @Test
    public void theCoverScreenKeepsOneToThreeCoversAndTheSettingsShowTheChosenOnes() {
        PushTourBean bean = new PushTourBean();
        bean.tourTitle = "老街一日";
        bean.beanList = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            bean.beanList.add(file("https://img.example/" + i + ".jpg"));
        }
        PushTourSettingActivity settings = openSettings(bean);
        RecyclerView shown = settings.findViewById(R.id.push_recy);
        // With no file marked as cover, the settings screen is expected to show a single cover
        // entry out of the four files.
        assertEquals(1, shown.getAdapter().getItemCount());

        AppScreens.tap(settings.findViewById(R.id.push_tv_change_cover));
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(PushTourChangeCoverActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the started intent, so the cover screen is built here from that
        // same intent to get the same extras.
        PushTourChangeCoverActivity covers = open(PushTourChangeCoverActivity.class, started);
        RecyclerView grid = covers.findViewById(R.id.push_recy);
        // Without an explicit measure and layout the RecyclerView creates no child views and
        // getChildAt would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // The only cover stays one; the fourth is refused once three are chosen.
        for (int i : new int[]{0, 1, 2, 3}) {
            // Trace of the four taps: row 0 keeps the count at 1, rows 1 and 2 bring it to 3, and
            // row 3 is refused, so three covers remain.
            AppScreens.tap(grid.getChildAt(i));
        }
        AppScreens.tap(covers.findViewById(R.id.push_tv_confirm));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(covers.isFinishing());
        // shown was taken from the settings screen before the cover screen opened, so this count
        // proves the confirmed choice reached the still open settings screen.
        assertEquals(3, shown.getAdapter().getItemCount());
    }

    /**
     * A new section with no extras returns its text as an activity result; opening with an
     * existing section and index, then deleting, posts on the bus instead.
     */
    @Test
    public void aNewSectionComesBackAsTheResultAndDeletingAnEditedOneSendsItEmpty() {
        PushTourSectionActivity add = open(PushTourSectionActivity.class, new Intent());
        ((EditText) add.findViewById(R.id.push_edit_section)).setText("第一天");
        // Three characters typed leave 17, so the counter works from a limit of 20: 20 - 3 = 17.
        assertEquals("还可以输入17字", ((TextView) add.findViewById(R.id.push_tv_left)).getText().toString());
        AppScreens.tap(add.findViewById(R.id.push_tv_save));
        // The result code is 222 rather than RESULT_OK, so a caller must check for 222.
        assertEquals(222, shadowOf(add).getResultCode());
        assertEquals("第一天", shadowOf(add).getResultIntent().getStringExtra("push_section"));

        // Registering only now keeps the add screen's save out of posted, so the size check below
        // counts just the delete.
        EventBus.getDefault().register(this);
        Intent intent = new Intent().putExtra("push_section", "第二天").putExtra("push_section_index", 3);
        PushTourSectionActivity edit = open(PushTourSectionActivity.class, intent);
        assertEquals("第二天", ((EditText) edit.findViewById(R.id.push_edit_section)).getText().toString());
        AppScreens.tap(edit.findViewById(R.id.push_tv_delete));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, posted.size());
        // what carries the index 3 from "push_section_index", and the empty text after the colon
        // is the removed section's content.
        assertEquals("3:", posted.get(0));
        // A delete reports only through the bus and sets no result intent.
        assertNull(shadowOf(edit).getResultIntent());
        assertTrue(edit.isFinishing());
    }
}

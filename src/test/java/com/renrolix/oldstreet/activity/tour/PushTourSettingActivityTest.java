package com.renrolix.oldstreet.activity.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.bean.FileBean;
import com.renrolix.oldstreet.model.bean.PushTourBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

/** The tour's settings (title, covers, who may see it) and the section title, opened from the tour editor. */
@RunWith(RobolectricTestRunner.class)
public class PushTourSettingActivityTest {

    private final List<Object> posted = new ArrayList<>();

    @Subscriber(tag = "change_push_tour")
    public void changed(PushTourBean bean) {
        posted.add(bean);
    }

    @Subscriber(tag = "push_section_tag")
    public void section(Message message) {
        posted.add(message.what + ":" + message.obj);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static FileBean file(String url) {
        FileBean bean = new FileBean();
        bean.url = url;
        return bean;
    }

    private PushTourSettingActivity openSettings(PushTourBean bean) {
        Intent intent = new Intent().putExtra("push_tour_bean", bean);
        PushTourSettingActivity activity = Robolectric.buildActivity(PushTourSettingActivity.class, intent).setup().get();
        EventBus.getDefault().register(this);
        return activity;
    }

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
        activity.findViewById(R.id.push_rl_private).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_private).performClick();
        EditText pwd = ShadowDialog.getLatestDialog().findViewById(R.id.et_pwd);
        pwd.setText("2468");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("密码:2468", ((TextView) activity.findViewById(R.id.push_tv_private)).getText().toString());

        activity.findViewById(R.id.push_tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, posted.size());
        PushTourBean sent = (PushTourBean) posted.get(0);
        assertEquals("老街两日", sent.tourTitle);
        assertTrue(sent.isPrivate);
        assertEquals("2468", sent.pwd);
        assertTrue(sent.beanList.get(0).isCover);
        assertFalse(sent.beanList.get(1).isCover);
        assertTrue(activity.isFinishing());
    }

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

        activity.findViewById(R.id.push_rl_private).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_public).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("公开", ((TextView) activity.findViewById(R.id.push_tv_private)).getText().toString());

        ((EditText) activity.findViewById(R.id.push_edit_title)).setText("");
        activity.findViewById(R.id.push_tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(posted.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aNewSectionComesBackAsTheResultAndDeletingAnEditedOneSendsItEmpty() {
        PushTourSectionActivity add = Robolectric.buildActivity(PushTourSectionActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.push_edit_section)).setText("第一天");
        assertEquals("还可以输入17字", ((TextView) add.findViewById(R.id.push_tv_left)).getText().toString());
        add.findViewById(R.id.push_tv_save).performClick();
        assertEquals(222, shadowOf(add).getResultCode());
        assertEquals("第一天", shadowOf(add).getResultIntent().getStringExtra("push_section"));

        EventBus.getDefault().register(this);
        Intent intent = new Intent().putExtra("push_section", "第二天").putExtra("push_section_index", 3);
        PushTourSectionActivity edit = Robolectric.buildActivity(PushTourSectionActivity.class, intent).setup().get();
        assertEquals("第二天", ((EditText) edit.findViewById(R.id.push_edit_section)).getText().toString());
        edit.findViewById(R.id.push_tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, posted.size());
        assertEquals("3:", posted.get(0));
        assertNull(shadowOf(edit).getResultIntent());
        assertTrue(edit.isFinishing());
    }
}

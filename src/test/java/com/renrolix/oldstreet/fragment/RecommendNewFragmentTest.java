package com.renrolix.oldstreet.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.AccountArea;
import stubserver.Call;
import stubserver.StubServer;

/** The recommend tab lists the roadside posts that the server recommends. */
@RunWith(RobolectricTestRunner.class)
public class RecommendNewFragmentTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Publishes a roadside post as the user, as the roadside editor does. */
    private static void publish(String userId, String text) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "yun.im.chat.topic.add");
        params.put("session", StubServer.forApp().store.newSession(userId));
        params.put("content", "[{\"type\":\"text\",\"value\":\"" + text + "\"}]");
        StubServer.forApp().registry().get("yun.im.chat.topic.add")
                .handle(new Call(params, Collections.<Call.Upload>emptyList(), StubServer.forApp().store));
    }

    private static boolean shows(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.double_content);
            if (content != null && text.equals(content.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theTabListsTheRecommendedRoadsidePosts() throws Exception {
        String author = String.valueOf(AccountArea.newUser(StubServer.forApp().store, "13400000001", "secret1", "老街人", "").get("user_id"));
        publish(author, "巷口的老槐树开花了");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "1")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && shows(list, "巷口的老槐树开花了"));
    }
}

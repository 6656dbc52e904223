/*
 * Checks roadside posts through the app's own StringHttp calls against the stub server, without
 * opening any screen. Before each test a fresh user is signed in, keyed the way the app stores a
 * login. Each test then posts with release and reads the post back, either from the feed's first
 * page or from the photo list asked for at a reader's coordinates, whose one item is bound into a
 * WaterFallAdapter row. Every call goes through await, which subscribes and pumps the main looper
 * until the answer arrives.
 */
package com.renrolix.oldstreet.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.AbbRoadideBean;
import com.renrolix.oldstreet.model.ChatTopicBean;
import com.renrolix.oldstreet.model.ReleaseRoadsideBean;
import com.renrolix.oldstreet.model.RoadDiscoverBean;
import com.renrolix.oldstreet.model.RoadWaterBean;
import com.renrolix.oldstreet.model.bean.ReleaseRoadsideMsgBean1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import stubserver.AccountArea;
import stubserver.StubServer;

/**
 * The roadside posts through the app's own calls: a post sent as the release screen sends it
 * (StringHttp.topicAdd) shows in the roadside feed (laojie.mainpage.essay.find), and a photo of a
 * post near the reader shows its distance in the waterfall of roadside photos (WaterFallAdapter).
 */
@RunWith(RobolectricTestRunner.class)
public class RoadsideFeedTest {

    /**
     * Set before each test. It is the author checked in the feed and the id sent with the photo
     * list request.
     */
    private String userId;

    @Before
    public void signIn() {
        // 137 followed by the clock's last eight digits. For example, nanoTime 1234567890123 gives
        // 13767890123, so each test most likely gets a new number.
        String phone = String.format("137%08d", System.nanoTime() % 100000000);
        userId = String.valueOf(AccountArea.newUser(StubServer.forApp().store, phone, "secret1", "路人", "").get("user_id"));
        // These are the same keys that the app reads a login from: the flag, the stub store's
        // session, and the user id.
        BaseApplication.getACache().put("loginFlag", "1");
        BaseApplication.getACache().put("user_token", StubServer.forApp().store.newSession(userId));
        BaseApplication.getACache().put("user_id", userId);
    }

    /** The answer of a call, which comes on the main looper once the io thread has it. */
    private static <T> T await(Observable<T> call) throws InterruptedException {
        final List<T> answers = new ArrayList<>();
        call.subscribe(new Action1<T>() {
            @Override
            public void call(T answer) {
                // This runs only when the loop below idles the main looper.
                answers.add(answer);
            }
        });
        // Up to 200 rounds of 50 ms, about 10 s. Each round sleeps so the io thread can answer,
        // then idles the main looper to deliver the answer, and the loop stops once one has
        // arrived.
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if no answer came within the time.
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    private int release(String text, String longitude, String latitude, String photo) throws InterruptedException {
        ReleaseRoadsideMsgBean1 part = new ReleaseRoadsideMsgBean1();
        part.setValue(text);
        part.setContent(new ArrayList<ReleaseRoadsideMsgBean1.ContentBean>());
        ReleaseRoadsideBean bean = new ReleaseRoadsideBean();
        // The text is a single part, serialised by Gson into a one-item JSON array with an empty
        // content list.
        bean.content = new Gson().toJson(Collections.singletonList(part));
        bean.title = "";
        bean.longitude = longitude;
        bean.latitude = latitude;
        bean.location = "";
        bean.out_address_id = "";
        // With a photo, the file order is a one-item JSON array of type 0 that holds its address;
        // without one, it is empty.
        bean.all_file_order = photo == null ? "" : "[{\"file_type\":0,\"file_uid\":\"" + photo + "\"}]";
        AbbRoadideBean answer = await(StringHttp.getInstance().topicAdd(bean));
        // The new topic's id, read from the add answer.
        return answer.getAdd_chat_topic_response().getChat_topic_result();
    }

    @Test
    public void aReleasedPostShowsFirstInTheFeed() throws InterruptedException {
        // In seconds, like create_time, which must fall within 60 s after this.
        long before = System.currentTimeMillis() / 1000;
        // Posts with no place, leaving longitude and latitude blank.
        int id = release("老街口的槐花开了", "", "", null);
        assertTrue(id > 0);

        // Asks for page 1 of the feed with the other options off, and the new post must be the
        // first topic.
        RoadDiscoverBean feed = await(StringHttp.getInstance().getRoadDiscoverList(1, false, null, null, null, false));
        ChatTopicBean first = feed.getFind_main_page_essay_response().getChat_topics().getChat_topic().get(0);
        assertEquals(id, first.getId());
        assertEquals("老街口的槐花开了", first.getContent());
        assertEquals(Integer.parseInt(userId), first.getFrom_user().getUser_id());
        assertTrue(first.getCreate_time() >= before && first.getCreate_time() <= before + 60);
    }

    @Test
    public void aNearbyPhotoShowsItsDistance() throws InterruptedException {
        // Posted at Qianmen; read from Tiananmen, about 1 km to the north. The backend names a photo
        // file by its size ("-<w>x<h>"), which the waterfall lays the tile out by.
        release("前门大街", "116.3977", "39.8994", "http://127.0.0.1/files/qianmen-300x400.jpg");
        // Takes latitude before longitude, the reverse of release. From 39.9087 down to the post's
        // 39.8994 is 0.0093° of latitude, about 1.03 km, and the 0.0002° of longitude adds almost
        // nothing.
        RoadWaterBean files = await(StringHttp.getInstance().getRoadWaterList(1, Integer.parseInt(userId), 39.9087, 116.3975));
        List<RoadWaterBean.GetChatTopicFileListResponseBean.ChatTopicFilesBean.ChatTopicFileBean> list =
                files.getGet_chat_topic_file_list_response().getChat_topic_files().getChat_topic_file();
        assertEquals(1, list.size());

        // Builds the row with the application context and a null third argument, outside any
        // screen.
        WaterFallAdapter adapter = new WaterFallAdapter(RuntimeEnvironment.getApplication(), list, null);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        WaterFallAdapter.WaterFallHolder holder = (WaterFallAdapter.WaterFallHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        // Runs work that binding posted to the main thread before the row is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, holder.tvDistance.getVisibility());
        // The roughly 1.03 km distance is shown to one decimal place in kilometres.
        assertEquals("1.0km", holder.tvDistance.getText().toString());
    }
}

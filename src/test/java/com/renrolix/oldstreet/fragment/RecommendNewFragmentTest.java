package com.renrolix.oldstreet.fragment;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MainActivity;
import com.renrolix.oldstreet.activity.roadside.BannerDetailActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stubserver.AccountArea;
import stubserver.Call;
import stubserver.RoadsideArea;
import stubserver.StubServer;

/** The recommend tab shows the banners and lists the roadside posts that the server recommends, and likes them. */
@RunWith(RobolectricTestRunner.class)
public class RecommendNewFragmentTest {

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
        return row(list, text) != null;
    }

    /** The row of the post with that text, or null. */
    private static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.double_content);
            if (content != null && text.equals(content.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theTabListsTheRecommendedRoadsidePosts() throws Exception {
        String author = String.valueOf(AccountArea.newUser(StubServer.forApp().store, "13400000001", "secret1", "老街人", "").get("user_id"));
        publish(author, "巷口的老槐树开花了");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "1")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && shows(list, "巷口的老槐树开花了"));
    }

    @Test
    public void aBannerOpensItsPage() throws Exception {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "1")).setup().get();
        ViewPager pages = (ViewPager) ((Banner) screen.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2 && pages.getChildCount() > 0);

        AppScreens.tap(pages.getChildAt(0));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BannerDetailActivity.class.getName(), opened.getComponent().getClassName());
        BannerDetailActivity page = Robolectric.buildActivity(BannerDetailActivity.class, opened).setup().get();
        String url = String.valueOf(RoadsideArea.banners(StubServer.forApp().store).all().get(0).get("url"));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(url.startsWith(StubServer.forApp().address()));
    }

    @Test
    public void aLikeIsKeptAndASecondTapTakesItBack() throws Exception {
        String me = String.valueOf(AccountArea.newUser(StubServer.forApp().store, "13400000002", "secret1", "读者", "").get("user_id"));
        BaseApplication.getACache().put("loginFlag", "1");
        BaseApplication.getACache().put("user_token", StubServer.forApp().store.newSession(me));
        publish(me, "城墙根下晒太阳");
        Map<String, Object> post = RoadsideArea.topics(StubServer.forApp().store).first("content", "城墙根下晒太阳");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "1")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && shows(list, "城墙根下晒太阳"));
        TextView count = row(list, "城墙根下晒太阳").findViewById(R.id.item_tv_like);

        AppScreens.tap(row(list, "城墙根下晒太阳").findViewById(R.id.item_ll_like));
        waitFor(() -> "1".equals(count.getText().toString()));
        assertEquals(1, post.get("like_count"));
        AppScreens.tap(row(list, "城墙根下晒太阳").findViewById(R.id.item_ll_like));
        waitFor(() -> "0".equals(count.getText().toString()));
        assertEquals(0, post.get("like_count"));
    }
}

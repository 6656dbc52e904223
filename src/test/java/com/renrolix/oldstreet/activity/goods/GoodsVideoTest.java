/*
 * Uploads bytes through the server's own video upload handler and links the returned video id to
 * new goods. It then opens the detail, taps the goods picture, and checks that the player is given
 * the upload's file URL. Finally it checks that this URL serves the same bytes that were uploaded.
 */
package com.renrolix.oldstreet.activity.goods;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.closeAll;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.start;
import static com.renrolix.oldstreet.activity.goods.GoodsScreens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.video.SosoVideo;
import com.renrolix.oldstreet.activity.video.SosoVideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stubserver.AccountArea;
import stubserver.Call;
import stubserver.GoodsArea;
import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

/** The video of goods plays from where the video store keeps it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsVideoTest {

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void theGoodsPictureOpensItsVideo() throws Exception {
        Store store = StubServer.forApp().store;
        // The shop uploads the video as the app's uploads do.
        Object seller = AccountArea.newUser(store, "13800000403", "secret", "店主", "").get("user_id");
        Map<String, String> form = new HashMap<>();
        form.put("method", "duoshu.aliyun.vod.upload");
        // The upload call carries a session of the seller made just above.
        form.put("session", store.newSession(seller));
        byte[] bytes = "the goods video".getBytes(StandardCharsets.UTF_8);
        // The handler is called directly, with one upload part named file_byte; its
        // upload_video_response holds the video_id and the file_url.
        Map<?, ?> uploaded = (Map<?, ?>) StubServer.forApp().registry().get("duoshu.aliyun.vod.upload").handle(new Call(form,
                Collections.singletonList(new Call.Upload("file_byte", "bowl.mp4", "application/octet-stream", bytes)), store))
                .get("upload_video_response");
        Object shopId = GoodsArea.addShop(store, "老街小铺", 8, 0).get("shop_id");
        Map<String, Object> goods = GoodsArea.addGoods(store, shopId, "老街瓷盘", 45, 10);
        // The goods keep only the video id; the detail has to resolve it to the file.
        goods.put("video_list", Json.list("video", Collections.singletonList(Json.obj("video_id", uploaded.get("video_id")))));

        GoodsActivity detail = GoodsActivityTest.open(goods.get("id"), "老街瓷盘");
        Intent player = tap(detail, detail.findViewById(R.id.mSimpleDraweeView));
        assertEquals(SosoVideoActivity.class.getName(), player.getComponent().getClassName());
        SosoVideo video = start(SosoVideoActivity.class, player).findViewById(R.id.soso_video);
        // dataSourceObjects is set once the player has been given its source.
        waitFor(() -> video.dataSourceObjects != null);
        String url = String.valueOf(video.getCurrentUrl());
        assertEquals(uploaded.get("file_url"), url);
        // Reading the URL back checks that the Store serves the file that was uploaded.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}

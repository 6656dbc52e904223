package com.renrolix.oldstreet.activity.photo;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.FileDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.UserArea;

/** The comments on a picture of a roadside post, opened from the picture browser. */
@RunWith(RobolectricTestRunner.class)
public class PictureCommentActivityTest {

    @Test
    public void aCommentOnThePictureIsKeptAndListedAndCounted() throws Exception {
        signIn("看图人");
        call(Collections.emptyList(), "method", "yun.im.chat.topic.add", "content", "[{\"value\":\"早市\"}]",
                "all_file_order", "[{\"file_type\":1,\"file_uid\":\"http://img.example/a.jpg\"}]");
        Map<?, ?> files = (Map<?, ?>) ((Map<?, ?>) call(Collections.emptyList(), "method", "duoshu.im.chat.topic.file.get.list")
                .get("get_chat_topic_file_list_response")).get("chat_topic_files");
        Object fileId = ((Map<?, ?>) ((List<?>) files.get("chat_topic_file")).get(0)).get("id");
        // what the picture browser hands on: the file's details as it read them
        Gson gson = new Gson();
        FileDetailBean detail = gson.fromJson(gson.toJson(call(Collections.emptyList(),
                "method", "laojie.topic.file.more.get", "file_id", String.valueOf(fileId))), FileDetailBean.class);
        PictureCommentActivity screen = Robolectric.buildActivity(PictureCommentActivity.class, new Intent()
                .putExtra("detailType", 0).putExtra("content", "[{\"value\":\"早市\"}]").putExtra("travelId", "1")
                .putExtra("fileDetailBean", detail)).setup().get();
        assertEquals("早市", ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());

        tap(screen.findViewById(R.id.tv_reply));
        ((EditText) screen.findViewById(R.id.et_reply)).setText("真热闹");
        tap(screen.findViewById(R.id.tv_send));
        waitFor(() -> texts(screen.findViewById(R.id.ry_comment_one)).contains("真热闹"));
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_comment)).getText().toString());
        Map<String, Object> kept = UserArea.replies(store()).first("content", "真热闹");
        assertEquals("Image", kept.get("object_type"));
        assertEquals(String.valueOf(fileId), String.valueOf(kept.get("object_id")));
    }
}

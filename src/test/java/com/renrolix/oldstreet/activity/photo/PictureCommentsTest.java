/*
 * Exercises the picture comment screens, PictureCommentActivity and PictureCommentOtherActivity,
 * against the stub server. A post with one picture is created through call, and the picture's
 * details are read back in the form the browser reads them. The screens then receive those details
 * and the post id as extras. Tests type comments, answers and likes, then check both what the
 * screens show and what the store kept in its replies and likes. Switching users with signIn
 * between calls decides who writes each comment.
 */
package com.renrolix.oldstreet.activity.photo;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.closeAll;
import static com.renrolix.oldstreet.base.AppScreens.open;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.model.FileDetailBean;
import com.renrolix.oldstreet.model.TourDetailBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.Json;
import stubserver.UserArea;

/** The comments and likes of a picture of a roadside post, opened from the picture browsers (the post's, a user's). */
@RunWith(RobolectricTestRunner.class)
public class PictureCommentsTest {

    /**
     * Id of the post aPostedPicture created last; the screens receive it as the travelId extra.
     */
    private String postId;

    @After
    public void closeScreens() {
        // Closes the screens opened during the test so they don't outlast it.
        closeAll();
    }

    /** A roadside post of the signed-in user with one picture; the picture's details as the browser reads them. */
    private FileDetailBean aPostedPicture() {
        // Creates the post and digs its id out of the nested response maps as a string.
        postId = String.valueOf(((Map<?, ?>) call(Collections.emptyList(), "method", "yun.im.chat.topic.add",
                "content", "[{\"value\":\"早市\"}]", "all_file_order", "[{\"file_type\":1,\"file_uid\":\"http://img.example/a.jpg\"}]")
                .get("add_chat_topic_response")).get("chat_topic_result"));
        // Lists the topic files and takes the id of the first one in the list.
        Map<?, ?> files = (Map<?, ?>) ((Map<?, ?>) call(Collections.emptyList(), "method", "duoshu.im.chat.topic.file.get.list")
                .get("get_chat_topic_file_list_response")).get("chat_topic_files");
        Object fileId = ((Map<?, ?>) ((List<?>) files.get("chat_topic_file")).get(0)).get("id");
        // The raw map answer is written back to JSON and read as FileDetailBean, the typed form
        // the screens receive as an extra.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(call(Collections.emptyList(), "method", "laojie.topic.file.more.get",
                "file_id", String.valueOf(fileId))), FileDetailBean.class);
    }

    /**
     * The picture's own id, which comments and likes carry as their object_id.
     */
    private static int fileId(FileDetailBean detail) {
        return detail.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getId();
    }

    @Test
    public void aCommentOnThePictureIsKeptAndListedAndCounted() throws Exception {
        signIn("看图人");
        FileDetailBean detail = aPostedPicture();
        // detailType 0 and the content JSON are passed in; the value inside content is the text
        // the screen shows in tv_content.
        PictureCommentActivity screen = Robolectric.buildActivity(PictureCommentActivity.class, new Intent()
                .putExtra("detailType", 0).putExtra("content", "[{\"value\":\"早市\"}]").putExtra("travelId", postId)
                .putExtra("fileDetailBean", detail)).setup().get();
        assertEquals("早市", ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        // The place label is read on its dark pill, as in the picture browser.
        assertEquals(Color.WHITE, ((TextView) screen.findViewById(R.id.picture_location)).getCurrentTextColor());

        // Opens the reply box first; the text is typed into it and then sent.
        tap(screen.findViewById(R.id.tv_reply));
        ((EditText) screen.findViewById(R.id.et_reply)).setText("真热闹");
        tap(screen.findViewById(R.id.tv_send));
        // The send goes through the stub server, so the test polls until the new comment appears
        // in the list.
        waitFor(() -> texts(screen.findViewById(R.id.ry_comment_one)).contains("真热闹"));
        // The comment counter goes from none to one.
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_comment)).getText().toString());
        // The stored reply targets the picture itself, with object type Image and the picture's
        // id.
        Map<String, Object> kept = UserArea.replies(store()).first("content", "真热闹");
        assertEquals("Image", kept.get("object_type"));
        assertEquals(String.valueOf(fileId(detail)), String.valueOf(kept.get("object_id")));
    }

    @Test
    public void aLikeOfThePictureIsKeptAndTakenBack() throws Exception {
        String me = signIn("看图人");
        FileDetailBean detail = aPostedPicture();
        // The post's author, passed in the nick extra, is the signed-in user with an avatar URL,
        // so the avatar view has an image to show.
        TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FromUserBean author = new TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FromUserBean();
        author.user_id = Integer.parseInt(me);
        author.avatar = "http://img.example/face.jpg";
        PictureCommentActivity screen = Robolectric.buildActivity(PictureCommentActivity.class, new Intent()
                .putExtra("detailType", 0).putExtra("content", "[{\"value\":\"早市\"}]").putExtra("travelId", postId)
                .putExtra("fileDetailBean", detail).putExtra("nick", author)).setup().get();
        AppScreens.assertSeen(screen.findViewById(R.id.sv_avatar), 30);
        TextView likes = screen.findViewById(R.id.tv_like);
        // The first tap likes and the counter reads 1; the second tap, below, takes it back to 0.
        tap(likes);
        waitFor(() -> "1".equals(likes.getText().toString()));
        // The store holds the likes of other tests too: this user's.
        assertEquals(String.valueOf(fileId(detail)), String.valueOf(UserArea.likes(store()).first("user_id", me).get("object_id")));
        tap(likes);
        waitFor(() -> "0".equals(likes.getText().toString()));
        // Taking the like back removes this user's row rather than keeping it.
        assertEquals(null, UserArea.likes(store()).first("user_id", me));
    }

    @Test
    public void aCommentIsAnsweredUnderIt() throws Exception {
        // The poster gets an avatar in the store, so the screen, which fetches the post itself,
        // has an author picture to show.
        store().users().get(signIn("拍照人")).put("avatar", "http://img.example/face.jpg");
        FileDetailBean detail = aPostedPicture();
        // One user writes the top-level comment and a third opens the screen, so the commenter and
        // the answerer differ from each other and from the poster.
        String passer = signIn("路人");
        call(Collections.emptyList(), "method", "duoshu.common.replyt.add", "object_type", "Image",
                "object_id", String.valueOf(fileId(detail)), "content", "在哪儿拍的？");
        String me = signIn("看客");
        // No content or nick extras here; the screen asks for the post itself, as the wait on
        // tv_content shows.
        PictureCommentOtherActivity screen = Robolectric.buildActivity(PictureCommentOtherActivity.class, new Intent()
                .putExtra("detailType", 0).putExtra("travelId", postId).putExtra("fromType", 0)
                .putExtra("fileDetailBean", detail)).setup().get();
        RecyclerView comments = screen.findViewById(R.id.ry_comment_one);
        waitFor(() -> texts(comments).contains("在哪儿拍的？"));
        // The post has no title: its text stands over the comments.
        waitFor(() -> "早市".equals(((TextView) screen.findViewById(R.id.tv_content)).getText().toString()));
        AppScreens.assertSeen(screen.findViewById(R.id.sv_avatar), 30);
        // The commenter's head opens his page.
        View head = comments.getChildAt(0).findViewById(R.id.iv_head_photo);
        AppScreens.assertSeen(head, 40);
        tap(head);
        // Robolectric records the started intent instead of opening the page.
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalHomePagerActivity.class.getName(), page.getComponent().getClassName());
        // The user_id extra carries the commenter's numeric id; the default 0 would mean it was
        // missing.
        assertEquals(Integer.parseInt(passer), page.getIntExtra("user_id", 0));

        // Tapping the comment row turns the reply box into an answer to that commenter.
        tap(comments.getChildAt(0).findViewById(R.id.ll_item));
        assertEquals("回复 路人:", ((TextView) screen.findViewById(R.id.tv_reply_name)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_reply)).setText("南锣鼓巷");
        // Answers go out through tv_send2, while top-level comments use tv_send.
        tap(screen.findViewById(R.id.tv_send2));
        waitFor(() -> texts(comments).contains("南锣鼓巷"));
        // So does the answerer's, under the comment.
        View answerer = ((RecyclerView) comments.getChildAt(0).findViewById(R.id.child_comment)).getChildAt(0).findViewById(R.id.iv_head_photo);
        AppScreens.assertSeen(answerer, 40);
        tap(answerer);
        assertEquals(Integer.parseInt(me), shadowOf(screen).getNextStartedActivity().getIntExtra("user_id", 0));
        Map<String, Object> answer = UserArea.replies(store()).first("content", "南锣鼓巷");
        // The answer is stored as a child: its parent_id is the comment's id.
        assertEquals(UserArea.replies(store()).first("content", "在哪儿拍的？").get("id"), answer.get("parent_id"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as wide as its letters
    public void aCommentWiderThanItsAnswerIsShownWhole() throws Exception {
        // The owner answers a passer's comment, so the first row holds the long comment with the
        // short answer under it.
        String owner = signIn("养鸽人");
        FileDetailBean detail = aPostedPicture();
        String passer = signIn("路人");
        // Keeps the new comment's id from the response so the answer can name it as its parent.
        Object comment = ((Map<?, ?>) call(Collections.emptyList(), "method", "duoshu.common.replyt.add", "object_type", "Image",
                "object_id", String.valueOf(fileId(detail)), "content", "这是哪条胡同的鸽子？").get("add_common_reply_response")).get("common_reply_result");
        // Switches back to the owner so the answer is written by them.
        AppScreens.signInAs(owner);
        // to_user_id names the passer being answered.
        call(Collections.emptyList(), "method", "duoshu.common.replyt.add", "object_type", "Image", "object_id", String.valueOf(fileId(detail)),
                "parent_id", String.valueOf(comment), "to_user_id", passer, "content", "后海");
        PictureCommentActivity screen = open(PictureCommentActivity.class, new Intent()
                .putExtra("detailType", 0).putExtra("content", "[{\"value\":\"早市\"}]").putExtra("travelId", postId)
                .putExtra("fileDetailBean", detail));
        RecyclerView comments = screen.findViewById(R.id.ry_comment_one);
        waitFor(() -> texts(comments).contains("后海"));
        // The comment's own text in the first row, which must fit on one line even though the
        // answer under it is shorter.
        TextView text = comments.getChildAt(0).findViewById(R.id.tv_content);
        // Laid out again at the phone's size.
        comments.requestLayout();
        AppScreens.layOut(text);
        // One line: the comment isn't wrapped to the narrower width of its answer.
        assertEquals(1, text.getLineCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as wide as its letters
    public void aPostWithNoTitleShowsItsTextOverThePicturesComments() throws Exception {
        signIn("早起人");
        // Sent as the post editor sends it: one part holding the text, its two paragraphs, and the pictures.
        String text = "鼓楼东大街的早点铺子开了三十年\n第二张是傍晚的烟袋斜街口";
        // The content is a one-element list whose object holds the pictures' own content list and
        // the text as its value; the new post's id is taken from the add response.
        Object id = ((Map<?, ?>) call(Collections.emptyList(), "method", "yun.im.chat.topic.add", "content",
                new Gson().toJson(Collections.singletonList(Json.obj("content", Collections.singletonList(Json.obj("class", "image",
                        "imageNum", "0", "thumb", "http://127.0.0.1/files/gate-300x400.jpg")), "value", text))),
                "all_file_order", "[{\"file_type\":0,\"file_uid\":\"http://127.0.0.1/files/gate-300x400.jpg\"}]").get("add_chat_topic_response")).get("chat_topic_result");
        // Reads the post back to get its files in the form the browser extra expects.
        Map<?, ?> topic = (Map<?, ?>) ((Map<?, ?>) call(Collections.emptyList(), "method", "duoshu.im.chat.topic.get", "topic_id", String.valueOf(id))
                .get("get_chat_topic_response")).get("chat_topic");
        // The post's page hands its pictures to the browser, whose comment button opens the picture's comments.
        PictureBrowseActivity browser = open(PictureBrowseActivity.class, new Intent().putExtra("detail_pictures_browse",
                new Gson().toJson(Json.obj("index", 0, "travelId", String.valueOf(id), "files", topic.get("files")))));
        // The comment button needs a page's file details, so this waits until any PictureFragment
        // has loaded them.
        waitFor(() -> browser.getSupportFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof PictureFragment && ReflectionHelpers.getField(page, "mFileDetailBean") != null));
        tap(browser.findViewById(R.id.tv_comment));
        // The intent the browser started carries the extras the comment screen reads,
        // fileDetailBean among them.
        Intent comments = shadowOf(browser).getNextStartedActivity();
        PictureCommentActivity screen = open(PictureCommentActivity.class, comments);
        assertEquals(text, ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        // The text ends left of the arrow beside it.
        AppScreens.layOut(screen.findViewById(R.id.tv_content));
        // The message shows both coordinates if the text runs into the arrow.
        assertTrue(screen.findViewById(R.id.tv_content).getRight() + " > " + screen.findViewById(R.id.iv_go).getLeft(),
                screen.findViewById(R.id.tv_content).getRight() <= screen.findViewById(R.id.iv_go).getLeft());
        // The picture's comments opened from a user's pictures ask for the post themselves.
        PictureCommentOtherActivity other = open(PictureCommentOtherActivity.class, new Intent().putExtra("detailType", 0)
                .putExtra("travelId", String.valueOf(id)).putExtra("fromType", 0).putExtra("fileDetailBean", comments.getSerializableExtra("fileDetailBean")));
        waitFor(() -> text.equals(((TextView) other.findViewById(R.id.tv_content)).getText().toString()));
    }
}

/*
 * Robolectric tests that publish roadside posts from ReleaseRoadsideActivity2 and
 * ReleaseRoadsideActivity against the stub backend, then read the stored post back from store() to
 * check its title, text, place, author and files. Each test signs in, fills the screen, and adds
 * media through the grid's add sheet. addMenu opens that sheet from the grid's last cell and taps
 * one item; pick answers the picker the screen started with a generated PNG; pickPicture chains
 * the two and waits until the grid gains a cell and the "LoginDialog" wait box is gone. Started
 * screens are opened by hand from their intents, and closeAll runs after every test.
 */
package com.renrolix.oldstreet.activity.roadside;

import static com.renrolix.oldstreet.base.AppScreens.assertSeen;
import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.closeAll;
import static com.renrolix.oldstreet.base.AppScreens.layOut;
import static com.renrolix.oldstreet.base.AppScreens.open;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.CameraActivity;
import com.renrolix.oldstreet.activity.CameraPhotoActivity;
import com.renrolix.oldstreet.activity.MainActivity;
import com.renrolix.oldstreet.activity.MyRoadActivity;
import com.renrolix.oldstreet.activity.bookmemory.MemoryWarehouseActivity;
import com.renrolix.oldstreet.activity.bookmemory.MyRoadListActivity;
import com.renrolix.oldstreet.activity.bookmemory.memoryhousefragmnet.MemoryPageFragment;
import com.renrolix.oldstreet.activity.map.ChoosePlaceActivity;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.camera.BothActivity;
import com.renrolix.oldstreet.model.bean.ReleaseRoadsideMsgBean;
import com.videopaly.VideoPlayUtils;
import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.RoadsideArea;
import stubserver.VideoArea;

/** Publishing a roadside post from the publish menu's screen: text, a picked picture and a place. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseRoadsideTest {

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void closeScreens() {
        closeAll();
    }

    /** Taps the grid's "add" cell, chooses "pick pictures" and picks one; waits for its upload and its wait box to close. */
    private static void pickPicture(FragmentActivity screen, GridView grid) throws Exception {
        // Granted before the menu is tapped, so that pick can take the started picker intent as
        // the next started activity.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Counted before picking so the wait checks for exactly one new cell: a grid of 1 cell
        // must reach 2.
        int cells = grid.getAdapter().getCount();
        addMenu(screen, grid, R.id.llItem3);
        pick(screen);
        // Both conditions are polled because the upload answers asynchronously: the new cell alone
        // could show while the wait box is still open.
        waitFor(() -> grid.getAdapter().getCount() == cells + 1 && screen.getSupportFragmentManager().findFragmentByTag("LoginDialog") == null);
    }

    /** Picks a picture in the picker that the screen has started. */
    private static void pick(Activity screen) throws Exception {
        // receiveResult delivers the result to this exact request, so the intent must be the one
        // the screen started last.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // A real 30x40 PNG on disk, so the upload has a file to read; those sizes come back in the
        // stored file_uid suffix "-30x40.png".
        File photo = File.createTempFile("drum", ".png");
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picked list travels under "extra_result_media" as the picture library's result, with
        // RESULT_OK.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
    }

    @Test
    public void aPostWithTextAPictureAndAPlaceIsPublished() throws Exception {
        // signIn returns the user's id as a string, compared later with the post's from_user_id
        // through String.valueOf.
        String me = signIn("路人");
        // The nanoTime remainder makes the place unique, e.g. 鼓楼4821, so neither the search nor
        // first("content", ...) matches a place from another test.
        String place = "鼓楼" + System.nanoTime() % 100000;
        // A post at that place makes the stub backend know it, so the place screen can list and
        // find it.
        call(null, "method", "yun.im.chat.topic.add", "content", "[{\"value\":\"早\"}]", "location", place,
                "province", "北京市", "longitude", "116.3940", "latitude", "39.9480");
        // Granted before the screen opens, since the place screen is reached from it.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        // Opened with no intent: the screen starts empty.
        ReleaseRoadsideActivity2 screen = open(ReleaseRoadsideActivity2.class, null);
        ((EditText) screen.findViewById(R.id.tvTitle)).setText("钟鼓楼");
        ((EditText) screen.findViewById(R.id.tvContent)).setText("钟鼓楼下的早点摊");
        GridView grid = screen.findViewById(R.id.mGridView);
        pickPicture(screen, grid);

        // Tapping the address row only starts ChoosePlaceActivity; Robolectric does not launch it,
        // so the test opens it from that intent.
        tap(screen.findViewById(R.id.llAddress));
        ChoosePlaceActivity choose = open(ChoosePlaceActivity.class, shadowOf(screen).getNextStartedActivity());
        RecyclerView rows = choose.findViewById(R.id.mRecyclerView);
        // The nearby places first (the place is one), so that the search's answer is the last to fill the rows.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        ((EditText) choose.findViewById(R.id.etSearch)).setText(place);
        // The search answer replaces the rows, so the wait below looks for the place's text among
        // them.
        tap(choose.findViewById(R.id.tvSearch));
        waitFor(() -> texts(rows).contains(place));
        // Only laid-out children are scanned, and the first row whose text holds the place is
        // tapped, once.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(place)) {
                AppScreens.tap(rows.getChildAt(i).findViewById(R.id.rlItem));
                break;
            }
        }
        // Choosing a row fills the publishing screen's address with exactly the place name.
        assertEquals(place, ((TextView) screen.findViewById(R.id.tvAddress)).getText().toString());

        // The agreement row is tapped before publishing; the test then expects the screen to
        // finish with a toast.
        tap(screen.findViewById(R.id.llAgreement));
        tap(screen.findViewById(R.id.push_tv_next));
        waitFor(screen::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The post is found by its text, which is the tvContent text.
        Map<String, Object> post = RoadsideArea.topics(store()).first("content", "钟鼓楼下的早点摊");
        assertEquals("钟鼓楼", post.get("title"));
        assertEquals(place, post.get("location"));
        assertEquals(me, String.valueOf(post.get("from_user_id")));
        Map<?, ?> file = (Map<?, ?>) ((List<?>) post.get("files")).get(0);
        // The file_uid ends with the picked picture's 30x40 size.
        assertTrue(String.valueOf(file.get("file_uid")).endsWith("-30x40.png"));
        // The single picture is the post's cover, and it carries the same place id as the post.
        assertEquals(true, file.get("is_cover"));
        assertEquals(post.get("out_address_id"), file.get("out_address_id"));
    }

    @Test
    public void aPostOfParagraphsGetsAPictureOfItsOwnAsCoverAndIsPublished() throws Exception {
        String me = signIn("路人");
        // This screen writes the post as paragraphs and hands over to a cover screen instead of
        // publishing directly.
        ReleaseRoadsideActivity screen = open(ReleaseRoadsideActivity.class, null);
        // The first post is guided: each tap shows the next step, the second shows the grids again.
        for (String step : new String[]{"RoadsideGuideOne", "RoadsideGuideTwo", "RoadsideGuideThree"}) {
            // Each guide step is found by its tag and tapped in order: One, Two, Three.
            tap(screen.getSupportFragmentManager().findFragmentByTag(step).getView());
        }
        // The title label is tapped before etTitle is filled.
        tap(screen.findViewById(R.id.tvTitle));
        ((EditText) screen.findViewById(R.id.etTitle)).setText("护城河");
        ((EditText) screen.findViewById(R.id.mEditText)).setText("河边钓鱼的老人");
        // Picked twice, each pick waiting for its own cell, so the cover screen later lists 2
        // pictures.
        pickPicture(screen, screen.findViewById(R.id.mGridView));
        pickPicture(screen, screen.findViewById(R.id.mGridView));
        // Publishing here starts RoadsideCoverActivity rather than finishing the screen.
        tap(screen.findViewById(R.id.push_tv_next));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(RoadsideCoverActivity.class.getName(), opened.getComponent().getClassName());

        // The cover: a picture of its own instead of the post's.
        RoadsideCoverActivity cover = open(RoadsideCoverActivity.class, opened);
        GridView covers = cover.findViewById(R.id.mGridView);
        // One cover cell per picture picked on the post screen.
        assertEquals(2, covers.getAdapter().getCount());
        // The first picture comes ticked; a tap on the second (its cell, under the finger) ticks it too.
        assertSeen(covers.getChildAt(1).findViewById(R.id.imgItem), 90);
        tap(covers.getChildAt(1).findViewById(R.id.rlItem));
        // Laid out again so the cell's tick reflects the tap.
        layOut(covers);
        assertTrue(covers.getChildAt(1).findViewById(R.id.rlThisOk).isShown());
        tap(cover.findViewById(R.id.llItem2));
        assertTrue(cover.findViewById(R.id.llItem1).isShown());
        // tvCover starts a picker that pick answers; the screen's private isCover field, read by
        // reflection, turns true once that picture is in.
        tap(cover.findViewById(R.id.tvCover));
        pick(cover);
        waitFor(() -> ReflectionHelpers.<Boolean>getField(cover, "isCover"));
        assertSeen(cover.findViewById(R.id.imgCover), 200);
        tap(cover.findViewById(R.id.push_tv_next));
        waitFor(cover::isFinishing);
        // Publishing from the cover screen also finishes the post screen beneath it.
        assertTrue(screen.isFinishing());
        Map<String, Object> post = RoadsideArea.topics(store()).first("content", "河边钓鱼的老人");
        assertEquals("护城河", post.get("title"));
        assertEquals(me, String.valueOf(post.get("from_user_id")));
        List<?> files = (List<?>) post.get("files");
        // The stored files keep the post's two pictures first, neither a cover; the cover's own
        // picture comes third and is the only one with is_cover true.
        assertEquals(false, ((Map<?, ?>) files.get(0)).get("is_cover"));
        assertEquals(false, ((Map<?, ?>) files.get(1)).get("is_cover"));
        assertEquals(true, ((Map<?, ?>) files.get(2)).get("is_cover"));
    }

    @Test
    public void aPostOfTwoParagraphsKeepsTheTextOfBoth() throws Exception {
        signIn("路人");
        ReleaseRoadsideActivity screen = open(ReleaseRoadsideActivity.class, null);
        ((EditText) screen.findViewById(R.id.mEditText)).setText("城墙根下");
        // tvAddView appends a paragraph; child 1 of llAddView is the new one, with its own
        // mEditText.
        tap(screen.findViewById(R.id.tvAddView));
        LinearLayout paragraphs = screen.findViewById(R.id.llAddView);
        ((EditText) paragraphs.getChildAt(1).findViewById(R.id.mEditText)).setText("晒太阳的老人");
        tap(screen.findViewById(R.id.push_tv_next));
        RoadsideCoverActivity cover = open(RoadsideCoverActivity.class, shadowOf(screen).getNextStartedActivity());
        // Published with no picture and the cover screen left as it is.
        tap(cover.findViewById(R.id.push_tv_next));
        waitFor(cover::isFinishing);
        // Paragraph texts are joined by a newline: "城墙根下" and "晒太阳的老人" become "城墙根下\n晒太阳的老人".
        assertNotNull(RoadsideArea.topics(store()).first("content", "城墙根下\n晒太阳的老人"));
    }

    @Test
    public void backAsksBeforeDroppingTheTextOfAnEarlierParagraph() throws Exception {
        signIn("路人");
        ReleaseRoadsideActivity screen = open(ReleaseRoadsideActivity.class, null);
        ((EditText) screen.findViewById(R.id.mEditText)).setText("城墙根下");
        tap(screen.findViewById(R.id.tvAddView));
        // With text in an earlier paragraph, back keeps the screen open instead of finishing it.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPostWithAPickedVideoIsPublished() throws Exception {
        String me = signIn("路人");
        // The 3000 given here comes back in file_ext as audio_duration "3".
        File video = AppScreens.video("bell.mp4", "3000");
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        ReleaseRoadsideActivity2 screen = open(ReleaseRoadsideActivity2.class, null);
        GridView grid = screen.findViewById(R.id.mGridView);
        // llItem4 is the add sheet's item for picking a video.
        addMenu(screen, grid, R.id.llItem4);
        LocalMedia media = new LocalMedia();
        media.setPath(video.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        // Waits for the grid to hold two cells, the video's among them.
        waitFor(() -> grid.getAdapter().getCount() == 2);

        tap(screen.findViewById(R.id.llAgreement));
        tap(screen.findViewById(R.id.push_tv_next));
        waitFor(screen::isFinishing);
        // The post has no text, so it is found by its author.
        Map<String, Object> post = RoadsideArea.topics(store()).where(t -> me.equals(String.valueOf(t.get("from_user_id")))).get(0);
        Map<?, ?> file = (Map<?, ?>) ((List<?>) post.get("files")).get(0);
        Map<String, Object> uploaded = VideoArea.videos(store()).first("user_id", me);
        // Compared as 3.0 because the stored number is a Double, and assertEquals compares the
        // objects.
        assertEquals(3.0, file.get("file_type"));
        // A video's file_uid is the stub's video_id, not a path.
        assertEquals(uploaded.get("video_id"), file.get("file_uid"));
        assertTrue(String.valueOf(file.get("file_ext")).contains("\"audio_duration\":\"3\""));
    }

    /** Opens the add menu of the post's grid (its last cell) and taps one of its items. */
    @Test
    public void aPictureWhoseUploadFailsClosesTheWaitAndSaysSo() throws Exception {
        signIn("路人");
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ReleaseRoadsideActivity2 screen = open(ReleaseRoadsideActivity2.class, null);
        GridView grid = screen.findViewById(R.id.mGridView);
        int cells = grid.getAdapter().getCount();
        // The login lapses before the picture is picked, so the backend refuses its upload.
        store().endSession(BaseApplication.getACache().getAsString("user_token"));
        addMenu(screen, grid, R.id.llItem3);
        pick(screen);
        // The wait box closes and a toast tells of the failure; the grid gains no cell.
        waitFor(() -> "图片上传失败，请重试~".equals(ShadowToast.getTextOfLatestToast())
                && screen.getSupportFragmentManager().findFragmentByTag("LoginDialog") == null);
        // The failed upload leaves the grid's cell count unchanged.
        assertEquals(cells, grid.getAdapter().getCount());
    }

    /**
     * Items as these tests use them: llItem1 starts the camera, llItem2 the recorder, llItem3 the
     * picture picker, llItem4 the video picker.
     */
    private static void addMenu(FragmentActivity screen, GridView grid, int item) {
        texts(grid); // lays the grid's cells out
        // The last cell holds the add button.
        tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.imgAdd));
        // The sheet is looked up by its "MyDialog" tag; the tap on the add button must have shown
        // it.
        DialogFragment add = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("MyDialog");
        tap(add.getView().findViewById(item));
    }

    @Test
    public void aPhotoTakenFromTheAddMenuJoinsThePost() throws Exception {
        signIn("路人");
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReleaseRoadsideActivity2 screen = open(ReleaseRoadsideActivity2.class, null);
        GridView grid = screen.findViewById(R.id.mGridView);
        addMenu(screen, grid, R.id.llItem1);
        // The camera item starts CameraActivity; the test skips it and opens the photo screen with
        // a file of its own.
        assertEquals(CameraActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The camera shows the photo it took; confirming uploads it into the post.
        File photo = File.createTempFile("gate", ".png");
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The photo screen gets the file path and type "normal" as extras, as if the camera had
        // taken it.
        CameraPhotoActivity shown = open(CameraPhotoActivity.class, new Intent().putExtra("path", photo.getPath()).putExtra("type", "normal"));
        tap(shown.findViewById(R.id.tv_confirm));
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // The last row of the files table is the newest upload, whose URL becomes the first cell's
        // thumb.
        Map<String, Object> uploaded = store().table("files", "file_id").all().get(store().table("files", "file_id").size() - 1);
        assertEquals(uploaded.get("file_url"), ((ReleaseRoadsideMsgBean) grid.getAdapter().getItem(0)).getThumb());

        // With a picture of the phone's beside it, the post is listed with both pictures in
        // 我的 → 我的路边 and in 记忆库 → 开始记忆拼图 → 我的路边.
        pickPicture(screen, grid);
        tap(screen.findViewById(R.id.llAgreement));
        tap(screen.findViewById(R.id.push_tv_next));
        waitFor(screen::isFinishing);
        // Opened with type "4" in its intent, which holds both tv_road_side and ll_house.
        MainActivity mine = open(MainActivity.class, new Intent().putExtra("type", "4"));
        tap(mine.findViewById(R.id.tv_road_side));
        assertEquals(2, pictures(open(MyRoadActivity.class, shadowOf(mine).getNextStartedActivity()).findViewById(R.id.href_recy)));
        tap(mine.findViewById(R.id.ll_house));
        MemoryWarehouseActivity library = open(MemoryWarehouseActivity.class, shadowOf(mine).getNextStartedActivity());
        // The start button lives in the MemoryPageFragment's view, found among the screen's
        // fragments.
        View start = library.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MemoryPageFragment).findFirst().get().getView().findViewById(R.id.tv_no_button);
        waitFor(start::isShown);
        tap(start);
        // The popup is read from the private mPopShare field; its tv_road row starts
        // MyRoadListActivity.
        tap(ReflectionHelpers.<PopupWindow>getField(library, "mPopShare").getContentView().findViewById(R.id.tv_road));
        assertEquals(2, pictures(open(MyRoadListActivity.class, shadowOf(library).getNextStartedActivity()).findViewById(R.id.recyclerview)));
    }

    /** The pictures shown in the one post of a list of the user's posts. */
    private static int pictures(RecyclerView posts) throws Exception {
        // Waits for the list to show with exactly one post; layOut then creates its row.
        waitFor(() -> posts.isShown() && posts.getAdapter().getItemCount() == 1);
        layOut(posts);
        // The count is the inner item_recy's laid-out children, one per picture shown.
        return ((RecyclerView) posts.getChildAt(0).findViewById(R.id.item_recy)).getChildCount();
    }

    @Test
    public void aVideoRecordedFromTheAddMenuIsUploadedIntoThePost() throws Exception {
        String me = signIn("路人");
        File video = AppScreens.video("drum.mp4", "4000");
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ReleaseRoadsideActivity2 screen = open(ReleaseRoadsideActivity2.class, null);
        GridView grid = screen.findViewById(R.id.mGridView);
        addMenu(screen, grid, R.id.llItem2);
        // The recorder's item starts BothActivity.
        Intent recorder = shadowOf(screen).getNextStartedActivity();
        assertEquals(BothActivity.class.getName(), recorder.getComponent().getClassName());
        // The recorder answers with VIDEO_RECORD_RESULT_CODE and the saveVideoPath extra, not
        // RESULT_OK.
        shadowOf(screen).receiveResult(recorder, VideoPlayUtils.VIDEO_RECORD_RESULT_CODE, new Intent().putExtra("saveVideoPath", video.getPath()));

        // The upload's wait closes once the video is in the grid.
        waitFor(() -> grid.getAdapter().getCount() == 2 && screen.getSupportFragmentManager().findFragmentByTag("UpDataDialog") == null);
        // The first grid item carries the video_id the stub recorded for this user's upload.
        assertEquals(VideoArea.videos(store()).first("user_id", me).get("video_id"), ((ReleaseRoadsideMsgBean) grid.getAdapter().getItem(0)).getVideo_id());
    }
}

/*
 * Drives the app's place screens end to end under Robolectric against a stub server. Most tests
 * first send roadside posts through StringHttp.topicAdd so the store holds their places, then open
 * screens with AppScreens.open, tap and type into them, and check what the screens show or what
 * the store records. Each name that post, place and pick send or look up carries this test's tag,
 * so all three must be given the same bare name. Before each test a user is signed in and location
 * permissions are granted, and closeAll runs after it; recyclers finds lists that the tests reach
 * by kind rather than by id.
 */
package com.renrolix.oldstreet.activity.roadside;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.closeAll;
import static com.renrolix.oldstreet.base.AppScreens.open;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.store;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.RecommendJumpActivity;
import com.renrolix.oldstreet.activity.bookmemory.MemoryWarehouseActivity;
import com.renrolix.oldstreet.activity.bookmemory.memoryhousefragmnet.MemoryPictureFragment;
import com.renrolix.oldstreet.activity.map.ChoosePlaceActivity;
import com.renrolix.oldstreet.activity.photo.PictureBrowseOtherActivity;
import com.renrolix.oldstreet.activity.photo.PictureDetailEditorActivity;
import com.renrolix.oldstreet.activity.photo.RelevancePlaceActivity;
import com.renrolix.oldstreet.activity.photo.RelevancePlaceDetailsActivity;
import com.renrolix.oldstreet.activity.tour.PhotoVideoActivity;
import com.renrolix.oldstreet.activity.user.MyCollectionActivity;
import com.renrolix.oldstreet.adapter.CollectionAddressListAdapter;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ReleaseRoadsideBean;
import com.renrolix.oldstreet.model.bean.FileBean;
import com.renrolix.oldstreet.model.bean.ReleaseRoadsideMsgBean1;
import com.renrolix.oldstreet.model.bean.TopicFileBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.BookArea;
import stubserver.Json;
import stubserver.Call;
import stubserver.LibraryArea;
import stubserver.PlaceArea;
import stubserver.RoadsideArea;
import stubserver.TourArea;
import stubserver.UserArea;

/**
 * The places that roadside posts name, through the screens that show and use them: the search page
 * and a province's places, the place picker, a place's photos and videos, the old-street tab, the
 * collected places, and photos linked to a place; and a library picture renamed. The device stands
 * at Tiananmen (LocationClient's default); the store outlives a test, so each run's names are its own.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own suffix: the last
     * decimal digits of System.nanoTime, e.g. 123456789 % 100000 = 56789, so 前门大街 is posted and
     * looked up as 前门大街56789.
     */
    private final String tag = String.valueOf(System.nanoTime() % 100000);

    @Before
    public void signInWithLocation() {
        signIn("路人");
        // Both location permissions are granted on the application's shadow, so screens that ask
        // for location find them already held, and the nearby places and their distances can load.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void closeScreens() {
        // Runs after every test, even a failing one, so screens left open by one test don't carry
        // over into the next.
        closeAll();
    }

    /** A roadside post at the place (with a photo unless files are given), sent as the release screen sends it. */
    private void post(String location, String province, String lng, String lat, String... files) throws InterruptedException {
        // The post's text is a single part with the value 到此一游 and an empty content list,
        // serialized by Gson as a one-element JSON array.
        ReleaseRoadsideMsgBean1 part = new ReleaseRoadsideMsgBean1();
        part.setValue("到此一游");
        part.setContent(new ArrayList<ReleaseRoadsideMsgBean1.ContentBean>());
        ReleaseRoadsideBean bean = new ReleaseRoadsideBean();
        bean.content = new Gson().toJson(Collections.singletonList(part));
        // Only the location gets the tag; the province keeps its bare name, since the province
        // screens and the city picker match on it.
        bean.location = location + tag;
        bean.province = province;
        // The city is given the province's name.
        bean.city = province;
        bean.longitude = lng;
        bean.latitude = lat;
        // With no files given, the post carries one photo (file_type 0); when files are given,
        // only files[0] is sent, as a whole JSON array of files.
        bean.all_file_order = files.length > 0 ? files[0] : "[{\"file_type\":0,\"file_uid\":\"http://127.0.0.1/files/p-300x400.jpg\"}]";
        List<Object> answer = new ArrayList<>();
        // The answer is collected rather than checked, and the wait below blocks until the first
        // emission, so the post is in the store before the test goes on.
        StringHttp.getInstance().topicAdd(bean).subscribe(answer::add);
        waitFor(() -> !answer.isEmpty());
    }

    private Map<String, Object> place(String name) {
        // Looks the place up by the suffixed name; the tests read its "id" as a Number, since the
        // stored id's exact numeric type is not relied on.
        return PlaceArea.place(store(), name + tag);
    }

    /** Searches the place picker for the name and picks the first place found. */
    private void pick(ChoosePlaceActivity picker, String name) throws InterruptedException {
        RecyclerView rows = picker.findViewById(R.id.mRecyclerView);
        // The nearby places first (the place is one), so that the search's answer is the last to fill the rows.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // The search text is the suffixed name, so only this run's place can match it.
        AppScreens.enter(picker.findViewById(R.id.etSearch), name + tag);
        waitFor(() -> texts(rows).contains(name + tag));
        // Taps the first row whose texts contain the name and stops there, so a second matching
        // row is never tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(name + tag)) {
                AppScreens.tap(rows.getChildAt(i).findViewById(R.id.rlItem));
                break;
            }
        }
        // Picking a row closes the picker; a caller then reads the chosen place on the screen that
        // opened it.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theSearchPageShowsThePostedPlacesAndAProvinceListsThemByDistance() throws Exception {
        // Two posts at the same place, so the province list counts 2 posts for it; the 天津市 post is
        // there to show another province's place is left out of 北京市.
        post("前门大街", "北京市", "116.3977", "39.8994");
        post("前门大街", "北京市", "116.3977", "39.8994");
        post("五大道", "天津市", "117.2010", "39.1150");
        // A published tour whose picture the tour editor linked to 前门大街.
        Map<String, Object> tour = TourArea.tours(store()).insert(Json.obj("title", "前门一日", "is_publish", true, "all_file_order", new Gson().toJson(
                Collections.singletonList(new TopicFileBean(0, "http://127.0.0.1/files/t-300x400.jpg", true,
                        ((Number) place("前门大街").get("id")).intValue(), "前门大街" + tag)))));

        SearchActivity search = open(SearchActivity.class, null);
        waitFor(() -> texts(search.findViewById(R.id.hotFlowLayout)).contains("前门大街" + tag));
        // Each grid cell is built straight from the adapter with no recycled view, so every
        // province is read even if the grid has not laid out all its cells yet.
        GridView grid = search.findViewById(R.id.mGridView);
        List<String> provinces = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            provinces.addAll(texts(grid.getAdapter().getView(i, null, grid)));
        }
        assertTrue(provinces.toString(), provinces.contains("天津市"));
        texts(grid); // lays the provinces out
        // The index into the flattened texts is used as the child index, which holds only while
        // each cell yields exactly one text.
        AppScreens.tap(grid.getChildAt(provinces.indexOf("北京市")).findViewById(R.id.tvSearchItem2));
        Intent opened = shadowOf(search).getNextStartedActivity();
        // Tapping a province starts the province screen, named in the "Provinces" extra; the
        // intent is kept and opened later.
        assertEquals("北京市", opened.getStringExtra("Provinces"));
        // The site search runs from the keyboard's send key.
        AppScreens.enter(search.findViewById(R.id.etSearch), "前门");
        WebView results = search.findViewById(R.id.webview);
        waitFor(results::isShown);
        // The results page is expected to carry the keyword as a JSON field, which proves the
        // typed word reached the web search.
        assertTrue(AppScreens.finishLoading(results).contains("\"keyword\":\"前门\""));

        // Opens the province screen with the very intent the search page started.
        SearchProvincesActivity province = open(SearchProvincesActivity.class, opened);
        RecyclerView rows = province.findViewById(R.id.mRecyclerView);
        waitFor(() -> texts(rows).contains("前门大街" + tag));
        List<String> first = texts(rows.getChildAt(0));
        // The first row is 前门大街 with its 2 posts, the 1 linked tour, and 1.0km from the device's
        // position.
        assertTrue(first.toString(), first.contains("前门大街" + tag) && first.contains("2 个") && first.contains("1 篇")
                && first.contains("1.0km"));
        TourArea.tours(store()).remove(tour.get("id")); // the old-street tab counts tours too
        // 五大道 was posted in 天津市, so it must not appear among 北京市's places.
        assertFalse(texts(rows).contains("五大道" + tag));
        // The city picker offers the province and its cities (a tap does nothing until they load).
        waitFor(() -> {
            // The tap is repeated only while no popup has appeared, since a tap before the cities
            // load opens nothing.
            if (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null) {
                tap(province.findViewById(R.id.llProvinces));
            }
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup lists 北京市 twice: once as the province and once as its only city.
        assertEquals(Arrays.asList("北京市", "北京市"), texts(cities.getContentView()));
        cities.dismiss();
    }

    @Test
    public void thePlacePickerOffersTheNearbyPlacesAndFindsAFarOneByName() throws Exception {
        // 大栅栏 lies near the device and 五大道 far from it, so only the first should be offered as
        // nearby.
        post("大栅栏", "北京市", "116.3930", "39.8960");
        post("五大道", "天津市", "117.2010", "39.1150");

        ChoosePlaceActivity picker = open(ChoosePlaceActivity.class, null);
        RecyclerView rows = picker.findViewById(R.id.mRecyclerView);
        waitFor(() -> texts(rows).contains("大栅栏" + tag));
        // The nearby row shows its distance from the device, 1.7km.
        assertTrue(texts(rows).contains("1.7km"));
        assertFalse(texts(rows).contains("五大道" + tag));
        // The far place, missing from the nearby rows, is still found by a search for its name and
        // picked.
        pick(picker, "五大道");
    }

    @Test
    public void aSearchSentBeforeTheNearbyPlacesCameShowsOnlyWhatItFound() throws Exception {
        post("钟鼓楼", "北京市", "116.3960", "39.9470");
        post("古文化街", "天津市", "117.1920", "39.1430");
        // The nearby places are asked for as the picker opens, and answered only after the search's answer.
        TestScheduler network = new TestScheduler();
        // Only requests made while the picker opens run on the test scheduler and wait there;
        // setting the hook back to null restores the normal IO scheduler, so the search typed next
        // runs at once.
        RxJavaHooks.setOnIOScheduler(io -> network);
        ChoosePlaceActivity picker = open(ChoosePlaceActivity.class, null);
        RxJavaHooks.setOnIOScheduler(null);
        AppScreens.enter(picker.findViewById(R.id.etSearch), "古文化街" + tag);
        RecyclerView rows = picker.findViewById(R.id.mRecyclerView);
        waitFor(() -> texts(rows).contains("古文化街" + tag));
        // Releases the held nearby request only now, after the search's answer is on screen.
        network.triggerActions();
        waitFor(() -> AppScreens.answered(picker));
        // The late nearby answer did not replace the search results: the rows are the two fixed
        // entries, then the found place, then that place under its province.
        assertEquals(Arrays.asList("不显示位置", "附近地点", "古文化街" + tag, "天津市古文化街" + tag), texts(rows));
    }

    @Test
    public void aWordOfNoPlaceOffersNoPlaceWhichTakesThePostsPlaceOff() throws Exception {
        post("北海", "北京市", "116.3890", "39.9260");
        ReleaseRoadsideActivity2 release = open(ReleaseRoadsideActivity2.class, null);
        tap(release.findViewById(R.id.llAddress));
        // The picker is opened with the intent the release screen started, so picking 北海 sets the
        // release screen's address.
        pick(open(ChoosePlaceActivity.class, shadowOf(release).getNextStartedActivity()), "北海");
        TextView where = release.findViewById(R.id.tvAddress);
        assertEquals("北海" + tag, where.getText().toString());

        tap(release.findViewById(R.id.llAddress));
        ChoosePlaceActivity picker = open(ChoosePlaceActivity.class, shadowOf(release).getNextStartedActivity());
        RecyclerView rows = picker.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // A name that was never posted, so the search finds nothing.
        AppScreens.enter(picker.findViewById(R.id.etSearch), "颐和园" + tag);
        // Waits for the search's answer as well as for empty rows, since the rows are also empty
        // before any answer arrives.
        waitFor(() -> AppScreens.answered(picker) && texts(rows).isEmpty());
        View none = picker.findViewById(R.id.llNoAddress);
        // The 不显示位置 entry must be fully on screen once nothing is found, so a user can still tap
        // it.
        assertNotNull(AppScreens.wholeOnScreen(none));
        assertEquals(Collections.singletonList("不显示位置"), texts(none));
        tap(none);
        assertTrue(picker.isFinishing());
        // Choosing no place puts the prompt back in place of the earlier chosen address.
        assertEquals("请选择所在位置", where.getText().toString());
    }

    @Test
    public void aPlacesPhotosAndVideosOpenWithTheirPlaceAndItsPageCloses() throws Exception {
        // The video's file_ext is escaped twice, once for Java and once as a string inside the
        // file list's JSON, so the server receives it as a JSON string that holds its own JSON
        // object.
        String video = "{\\\"cover_url\\\":\\\"http://127.0.0.1/files/c.jpg\\\",\\\"audio_duration\\\":\\\"12\\\"}";
        // One photo (file_type 0) and one video (file_type 3) at the same place.
        post("南锣鼓巷", "北京市", "116.4030", "39.9370", "[{\"file_type\":0,\"file_uid\":\"http://127.0.0.1/files/n-300x400.jpg\"},"
                + "{\"file_type\":3,\"file_uid\":\"v1\",\"file_ext\":\"" + video + "\"}]");
        int placeId = ((Number) place("南锣鼓巷").get("id")).intValue();

        // type 1 with the place's id opens the page of that place's photos and videos.
        PhotoVideoActivity lists = open(PhotoVideoActivity.class, new Intent().putExtra("place_id", placeId).putExtra("type", 1));
        List<RecyclerView> found = new ArrayList<>();
        // Polls until exactly two lists hold rows: the photo list and the video list.
        waitFor(() -> {
            found.clear();
            for (RecyclerView list : recyclers(lists.getWindow().getDecorView())) {
                if (list.getChildCount() > 0) {
                    found.add(list);
                }
            }
            return found.size() == 2;
        });
        // The users' photo and video; each opens with its place.
        for (RecyclerView list : found) {
            // Each list holds the one file posted of its kind.
            assertEquals(1, list.getAdapter().getItemCount());
            AppScreens.tap(list.getChildAt(0));
            Intent opened = shadowOf(lists).getNextStartedActivity();
            // The detail screen's class is read from the started intent, so the same loop serves
            // whichever screen the photo and the video open.
            Activity detail = open(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened);
            TextView where = detail.findViewById(R.id.picture_location);
            // Waits until the place name is shown, since the detail loads it after opening.
            waitFor(() -> where.getVisibility() == View.VISIBLE && where.getText().toString().equals("南锣鼓巷" + tag));
        }
        AppScreens.tap(lists.findViewById(R.id.p_iv_back));
        assertTrue(lists.isFinishing());
    }

    @Test
    public void aPlacesPhotoIsLikedInThePictureBrowser() throws Exception {
        post("白塔寺", "北京市", "116.3590", "39.9240");
        int placeId = ((Number) place("白塔寺").get("id")).intValue();
        PhotoVideoActivity lists = open(PhotoVideoActivity.class, new Intent().putExtra("place_id", placeId).putExtra("type", 1));
        List<RecyclerView> photos = new ArrayList<>();
        waitFor(() -> {
            photos.clear();
            for (RecyclerView list : recyclers(lists.getWindow().getDecorView())) {
                if (list.getChildCount() > 0) {
                    photos.add(list);
                }
            }
            // Only a photo was posted, so exactly one list holds rows.
            return photos.size() == 1;
        });
        AppScreens.tap(photos.get(0).getChildAt(0));
        PictureBrowseOtherActivity browser = open(PictureBrowseOtherActivity.class, shadowOf(lists).getNextStartedActivity());
        TextView likes = browser.findViewById(R.id.tv_like);
        // Waits for the like count to appear and read 0 before tapping, so the tap is not made
        // before the count loads.
        waitFor(() -> likes.getVisibility() == View.VISIBLE && "0".equals(likes.getText().toString()));

        tap(likes);
        // The count shown rises by one after the like is sent.
        waitFor(() -> "1".equals(likes.getText().toString()));
        // The store holds the likes of other tests too: this user's.
        String me = BaseApplication.getACache().getAsString("user_id");
        assertEquals(1, UserArea.likes(store()).where(l -> "Image".equals(l.get("object_type")) && me.equals(String.valueOf(l.get("user_id")))).size());
    }

    @Test
    public void theOldStreetTabListsTheMostPostedPlaceFirstAndTheProvinces() throws Exception {
        // The store holds other tests' places too: this one gets more posts than any of them.
        long most = RoadsideArea.topics(store()).where(t -> t.get("location") != null).stream()
                .collect(Collectors.groupingBy(t -> String.valueOf(t.get("location")), Collectors.counting()))
                .values().stream().max(Long::compare).orElse(0L);
        // At least 3 posts, and one more than the current most, so this place has strictly more
        // posts than any other.
        for (int i = 0; i < Math.max(3, most + 1); i++) {
            post("烟袋斜街", "北京市", "116.3950", "39.9400");
        }
        RecommendJumpActivity screen = open(RecommendJumpActivity.class, new Intent().putExtra("type", "oldstreet"));
        RecyclerView list = screen.findViewById(R.id.recy_verti);
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        // Waits for more than one row and more than one tab, since the list and the province tabs
        // load separately.
        waitFor(() -> list.getAdapter().getItemCount() > 1 && tabs.getTabCount() > 1);
        texts(list);
        // The place row checked is child 1, not child 0.
        assertEquals("烟袋斜街" + tag, ((TextView) list.getChildAt(1).findViewById(R.id.item_title)).getText().toString());
        List<String> tabTexts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabTexts.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // The first tab is 全部, followed by the provinces of the posted places.
        assertEquals("全部", tabTexts.get(0));
        assertTrue(tabTexts.toString(), tabTexts.contains("北京市"));
    }

    @Test
    public void aCollectedPlaceShowsInTheCollectionsWithItsPostsAndIsCancelled() throws Exception {
        post("景山", "北京市", "116.3970", "39.9250");
        List<Object> collected = new ArrayList<>();
        // Collects the place as an Out_Address with its id as a string and its suffixed name.
        StringHttp.getInstance().collectTourOrRoad("Out_Address", 0, String.valueOf(place("景山").get("id")), "景山" + tag)
                .subscribe(collected::add);
        waitFor(() -> !collected.isEmpty());

        MyCollectionActivity screen = open(MyCollectionActivity.class, null);
        ((TabLayout) screen.findViewById(R.id.tl_tab)).getTabAt(2).select();
        // A one-element array, so the lambda below can store the list it finds.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (RecyclerView each : recyclers(screen.getWindow().getDecorView())) {
                // The list is found by its adapter's kind; if several qualify, the last one in
                // view order is kept.
                if (each.getAdapter() instanceof CollectionAddressListAdapter && each.getAdapter().getItemCount() > 0) {
                    list[0] = each;
                }
            }
            return list[0] != null;
        });
        List<String> shown = texts(list[0]);
        // The collected place is shown with its post count, 1个.
        assertTrue(shown.toString(), shown.contains("景山" + tag) && shown.contains("1个"));

        tap(list[0].getChildAt(0).findViewById(R.id.tv_cancel_collection));
        // Cancelling removes the row from the list.
        waitFor(() -> list[0].getAdapter().getItemCount() == 0);
        String placeId = String.valueOf(place("景山").get("id"));
        // Cancelling also removes this place's collection row from the store.
        assertTrue(BookArea.collections(store()).where(c -> "Out_Address".equals(c.get("object_type")) && placeId.equals(String.valueOf(c.get("object_id")))).isEmpty());
    }

    @Test
    public void photosSetAtAPlaceAreLinkedToItAndTheOthersUnlinked() throws Exception {
        post("琉璃厂", "北京市", "116.3890", "39.8940");
        Object placeId = place("琉璃厂").get("id");
        ArrayList<FileBean> photos = new ArrayList<>();
        // The first photo is set at the place; the second has no location.
        for (String location : new String[]{"琉璃厂" + tag, null}) {
            FileBean photo = new FileBean();
            photo.url = store().saveFile("photo-300x400.jpg", "image/jpeg", new byte[]{1});
            Map<String, Object> file = store().table("files", "file_id").first("file_url", photo.url);
            // Both files start linked to place 1 in the store, so a place_id of null afterwards
            // proves the unlink was sent.
            file.put("place_id", 1L);
            photo.file_id = ((Number) file.get("file_id")).longValue();
            photo.location = location;
            // Both photos carry the place's id, so the location alone decides which one is linked.
            photo.place_id = ((Number) placeId).intValue();
            photos.add(photo);
        }
        RelevancePlaceActivity screen = open(RelevancePlaceActivity.class, new Intent().putExtra("push_phpto_list", photos));
        tap(screen.findViewById(R.id.photo_tv_confirm));
        waitFor(screen::isFinishing);
        // The located photo is linked to the place and the other one unlinked.
        assertEquals(placeId, store().table("files", "file_id").get(photos.get(0).file_id).get("place_id"));
        assertNull(store().table("files", "file_id").get(photos.get(1).file_id).get("place_id"));
    }

    @Test
    public void aPhotoTakenOffAPlaceInItsDetailsIsUnlinked() throws Exception {
        post("大栅栏", "北京市", "116.3920", "39.8960");
        Object placeId = place("大栅栏").get("id");
        ArrayList<FileBean> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            FileBean photo = new FileBean();
            photo.url = store().saveFile("shop" + i + "-300x400.jpg", "image/jpeg", new byte[]{1});
            Map<String, Object> file = store().table("files", "file_id").first("file_url", photo.url);
            file.put("place_id", placeId);
            photo.file_id = ((Number) file.get("file_id")).longValue();
            photo.location = "大栅栏" + tag;
            photo.place_id = ((Number) placeId).intValue();
            // Each photo gets its own tag, 0 and 1.
            photo.tag = i;
            photos.add(photo);
        }
        RelevancePlaceActivity screen = open(RelevancePlaceActivity.class, new Intent().putExtra("push_phpto_list", photos));
        RecyclerView places = screen.findViewById(R.id.rv_place);
        texts(places); // lays the cards out
        // Tapping the place's card opens its details for a result.
        tap(places.getChildAt(0).findViewById(R.id.rl_parent));
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        // handed over as a device does, a copy of the place (not the list on the first screen)
        Parcel parcel = Parcel.obtain();
        opened.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RelevancePlaceDetailsActivity details = open(RelevancePlaceDetailsActivity.class, Intent.CREATOR.createFromParcel(parcel));
        RecyclerView linked = details.findViewById(R.id.recyclerview_img);
        texts(linked); // lays the photos out
        // Removing the first photo leaves one of the two linked.
        tap(linked.getChildAt(0).findViewById(R.id.imgDelete));
        assertEquals("1张照片已关联", ((TextView) details.findViewById(R.id.tv_img_num)).getText().toString());
        tap(details.findViewById(R.id.photo_tv_title));
        // The details screen's result is handed back by hand, since Robolectric does not deliver
        // results between activities built on their own.
        shadowOf(screen).receiveResult(opened, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());

        tap(screen.findViewById(R.id.photo_tv_confirm));
        waitFor(screen::isFinishing);
        // The photo removed in the details is unlinked, and the other keeps its place.
        assertNull(store().table("files", "file_id").get(photos.get(0).file_id).get("place_id"));
        assertEquals(placeId, store().table("files", "file_id").get(photos.get(1).file_id).get("place_id"));
    }

    @Test
    public void aPhotoTakesThePlacePickedForItAndItsTime() throws Exception {
        post("什刹海", "北京市", "116.3900", "39.9390");
        FileBean photo = new FileBean();
        photo.url = store().saveFile("lake-300x400.jpg", "image/jpeg", new byte[]{1});
        // The date and the time are stored joined with a single space, giving 2018.08.01 09:30:00.
        photo.yearTime = "2018.08.01";
        photo.hourTime = "09:30:00";
        PictureDetailEditorActivity editor = open(PictureDetailEditorActivity.class, new Intent().putExtra("push_phpto_single", photo));
        tap(editor.findViewById(R.id.photo_tv_location));
        // The picker is opened with the intent the editor started, so the picked place goes to
        // this photo.
        pick(open(ChoosePlaceActivity.class, shadowOf(editor).getNextStartedActivity()), "什刹海");
        assertEquals("什刹海" + tag, ((TextView) editor.findViewById(R.id.photo_tv_location)).getText().toString());

        tap(editor.findViewById(R.id.photo_tv_confirm));
        waitFor(editor::isFinishing);
        Map<String, Object> file = store().table("files", "file_id").first("file_url", photo.url);
        // Saving stores the picked place's id on the file row.
        assertEquals(place("什刹海").get("id"), file.get("place_id"));
        assertEquals("2018.08.01 09:30:00", file.get("photo_time"));
    }

    @Test
    public void aPhotoKeepsItsPlaceWhenSavedWithItUntouched() throws Exception {
        post("后海", "北京市", "116.3850", "39.9410");
        Object placeId = place("后海").get("id");
        FileBean photo = new FileBean();
        photo.url = store().saveFile("bank-300x400.jpg", "image/jpeg", new byte[]{1});
        Map<String, Object> file = store().table("files", "file_id").first("file_url", photo.url);
        // The file is already linked in the store, and the photo carries the same place and
        // location.
        file.put("place_id", placeId);
        photo.place_id = ((Number) placeId).intValue();
        photo.location = "后海" + tag;
        photo.yearTime = "2018.08.01";
        photo.hourTime = "09:30:00";
        PictureDetailEditorActivity editor = open(PictureDetailEditorActivity.class, new Intent().putExtra("push_phpto_single", photo));

        // Saving without choosing a place must leave the file's place_id at the place's id.
        tap(editor.findViewById(R.id.photo_tv_confirm));
        waitFor(editor::isFinishing);
        assertEquals(placeId, file.get("place_id"));
    }

    @Test
    public void aLibraryPictureIsRenamed() throws Exception {
        // String.valueOf turns a missing user id into the text "null" rather than null.
        String me = String.valueOf(BaseApplication.getACache().getAsString("user_id"));
        // Uploads 64 zero bytes as hutong.jpg, with is_sync_library set to true so the picture is
        // sent to the library.
        call(Collections.singletonList(new Call.Upload("file", "hutong.jpg", "image/jpeg", new byte[64])),
                "method", "duoshu.file.image.upload", "is_sync_library", "true");
        MemoryWarehouseActivity warehouse = open(MemoryWarehouseActivity.class, null);
        RecyclerView list = null;
        for (Fragment f : warehouse.getSupportFragmentManager().getFragments()) {
            // Of the fragments, the picture list with materialtype 1 is used; if several match,
            // the last one wins.
            if (f instanceof MemoryPictureFragment && f.getArguments().getInt("materialtype") == 1) {
                list = f.getView().findViewById(R.id.recyclerview);
            }
        }
        // Copied into an effectively final variable so the lambda below may use it.
        RecyclerView pictures = list;
        waitFor(() -> texts(pictures).contains("hutong.jpg"));
        // Tapping the picture's content selects it, so the rename acts on it.
        tap(pictures.getChildAt(0).findViewById(R.id.ll_content));
        tap(warehouse.findViewById(R.id.tv_rename));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_tag)).setText("胡同");
        tap(rename.findViewById(R.id.tv_ok));
        // Waits until this user's first library row carries the new name.
        waitFor(() -> "胡同".equals(LibraryArea.library(store()).where(f -> me.equals(f.get("user_id"))).get(0).get("name")));
    }

    /**
     * Depth first, each view before its children, so lists come in view-tree order; the search
     * stops at any view that is not a ViewGroup.
     */
    private static List<RecyclerView> recyclers(View view) {
        List<RecyclerView> found = new ArrayList<>();
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(recyclers(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    @Test
    public void aLinkToAnotherSiteLeavesTheSearchResultsForTheBrowser() throws Exception {
        SearchActivity search = open(SearchActivity.class, null);
        AppScreens.enter(search.findViewById(R.id.etSearch), "前门");
        WebView results = search.findViewById(R.id.webview);
        waitFor(results::isShown);
        // For a link to another site the results' client claims the load, returning true rather
        // than letting the web view open it.
        assertTrue(shadowOf(results).getWebViewClient().shouldOverrideUrlLoading(results, "https://www.baidu.com/"));
        // The link is handed to a new activity with its address as the intent's data.
        assertEquals("https://www.baidu.com/", shadowOf(search).getNextStartedActivity().getDataString());
    }
}

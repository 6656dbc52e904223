package com.renrolix.oldstreet.activity.roadside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.RecommendJumpActivity;
import com.renrolix.oldstreet.activity.map.ChoosePlaceActivity;
import com.renrolix.oldstreet.activity.photo.RelevancePlaceActivity;
import com.renrolix.oldstreet.activity.tour.PhotoVideoActivity;
import com.renrolix.oldstreet.activity.user.MyCollectionActivity;
import com.renrolix.oldstreet.adapter.CollectionAddressListAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.AbbRoadideBean;
import com.renrolix.oldstreet.model.ReleaseRoadsideBean;
import com.renrolix.oldstreet.model.bean.FileBean;
import com.renrolix.oldstreet.model.bean.ReleaseRoadsideMsgBean1;
import com.renrolix.oldstreet.utils.ToastUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.AccountArea;
import stubserver.PlaceArea;
import stubserver.Store;
import stubserver.StubServer;

/**
 * The places that roadside posts name, as the search screens show them: the search page's hot
 * places and provinces, a province's places with their posts and distance, and the nearby places
 * that the place picker offers (the device stands at Tiananmen, LocationClient's default).
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();
    /** Makes this run's place names its own: the stand-in's store outlives a test. */
    private final String tag = String.valueOf(System.nanoTime() % 100000);

    @Before
    public void signIn() {
        Store store = StubServer.forApp().store;
        String phone = String.format("136%08d", System.nanoTime() % 100000000);
        Object userId = AccountArea.newUser(store, phone, "secret1", "路人", "").get("user_id");
        BaseApplication.getACache().put("loginFlag", "1");
        BaseApplication.getACache().put("user_token", store.newSession(userId));
        BaseApplication.getACache().put("user_id", String.valueOf(userId));
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : screens) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The visible texts in the view and below it. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** A roadside post at the place, sent as the release screen sends it. */
    private void post(String location, String province, String lng, String lat) throws InterruptedException {
        post(location, province, lng, lat, "[{\"file_type\":0,\"file_uid\":\"http://127.0.0.1/files/p-300x400.jpg\"}]");
    }

    private void post(String location, String province, String lng, String lat, String files) throws InterruptedException {
        ReleaseRoadsideMsgBean1 part = new ReleaseRoadsideMsgBean1();
        part.setValue("到此一游");
        part.setContent(new ArrayList<ReleaseRoadsideMsgBean1.ContentBean>());
        ReleaseRoadsideBean bean = new ReleaseRoadsideBean();
        bean.content = new Gson().toJson(Collections.singletonList(part));
        bean.title = "";
        bean.location = location;
        bean.province = province;
        bean.city = province;
        bean.longitude = lng;
        bean.latitude = lat;
        bean.out_address_id = "";
        bean.all_file_order = files;
        List<AbbRoadideBean> answer = new ArrayList<>();
        StringHttp.getInstance().topicAdd(bean).subscribe(answer::add);
        waitFor(() -> !answer.isEmpty());
    }

    @Test
    public void theSearchPageShowsThePostedPlacesAndAProvinceListsThemByDistance() throws Exception {
        post("前门大街" + tag, "北京市", "116.3977", "39.8994");
        post("前门大街" + tag, "北京市", "116.3977", "39.8994");
        post("五大道" + tag, "天津市", "117.2010", "39.1150");

        SearchActivity search = open(SearchActivity.class, null);
        View hot = search.findViewById(R.id.hotFlowLayout);
        waitFor(() -> texts(hot).contains("前门大街" + tag));
        GridView provinces = search.findViewById(R.id.mGridView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < provinces.getAdapter().getCount(); i++) {
            names.addAll(texts(provinces.getAdapter().getView(i, null, provinces)));
        }
        assertTrue(names.toString(), names.contains("北京市") && names.contains("天津市"));

        View beijing = provinces.getAdapter().getView(names.indexOf("北京市"), null, provinces).findViewById(R.id.tvSearchItem2);
        beijing.performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals("北京市", opened.getStringExtra("Provinces"));

        SearchProvincesActivity province = open(SearchProvincesActivity.class, opened);
        RecyclerView rows = province.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> shown = texts(rows.getChildAt(0));
        assertTrue(shown.toString(), shown.contains("前门大街" + tag) && shown.contains("2 个") && shown.contains("1.0km"));
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertFalse(texts(rows.getChildAt(i)).contains("五大道" + tag));
        }
        // The city picker offers the province and its cities.
        province.findViewById(R.id.llProvinces).performClick();
        // ButterKnife takes taps again once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        View cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(Arrays.asList("北京市", "北京市"), texts(cities));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
    }

    @Test
    public void thePlacePickerOffersTheNearbyPlacesAndFindsAFarOneByName() throws Exception {
        post("大栅栏" + tag, "北京市", "116.3930", "39.8960");
        post("五大道" + tag, "天津市", "117.2010", "39.1150");

        ChoosePlaceActivity picker = open(ChoosePlaceActivity.class, null);
        RecyclerView rows = picker.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        List<String> shown = texts(rows);
        assertTrue(shown.toString(), shown.contains("大栅栏" + tag));
        assertFalse(shown.toString(), shown.contains("五大道" + tag));

        ((EditText) picker.findViewById(R.id.etSearch)).setText("五大道" + tag);
        pastDoubleTapGuard();
        picker.findViewById(R.id.tvSearch).performClick();
        waitFor(() -> texts(rows).contains("五大道" + tag));
        rows.getChildAt(0).findViewById(R.id.rlItem).performClick();
        assertTrue(picker.isFinishing());

        Map<String, Object> place = PlaceArea.place(StubServer.forApp().store, "五大道" + tag);
        assertEquals("天津市", place.get("province"));
    }

    @Test
    public void aPlacesPhotosAndVideosOpenWithTheirPlace() throws Exception {
        String video = "{\\\"cover_url\\\":\\\"http://127.0.0.1/files/c.jpg\\\",\\\"audio_duration\\\":\\\"12\\\"}";
        post("南锣鼓巷" + tag, "北京市", "116.4030", "39.9370", "[{\"file_type\":0,\"file_uid\":\"http://127.0.0.1/files/n-300x400.jpg\"},"
                + "{\"file_type\":3,\"file_uid\":\"v1\",\"file_ext\":\"" + video + "\"}]");
        Number placeId = (Number) PlaceArea.place(StubServer.forApp().store, "南锣鼓巷" + tag).get("id");

        PhotoVideoActivity lists = open(PhotoVideoActivity.class, new Intent().putExtra("place_id", placeId.intValue()).putExtra("type", 1));
        List<RecyclerView> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            for (RecyclerView list : recyclers(lists.getWindow().getDecorView())) {
                if (list.getChildCount() > 0) {
                    found.add(list);
                }
            }
            return found.size() == 2;
        });
        for (RecyclerView list : found) {
            assertEquals(1, list.getAdapter().getItemCount());
            list.getChildAt(0).performClick();
            Intent opened = shadowOf(lists).getNextStartedActivity();
            Activity detail = open((Class<? extends Activity>) Class.forName(opened.getComponent().getClassName()), opened);
            TextView where = detail.findViewById(R.id.picture_location);
            waitFor(() -> where.getVisibility() == View.VISIBLE && where.getText().toString().equals("南锣鼓巷" + tag));
        }
    }

    @Test
    public void theOldStreetTabListsTheMostPostedPlaceFirstAndTheProvinces() throws Exception {
        for (int i = 0; i < 3; i++) {
            post("烟袋斜街" + tag, "北京市", "116.3950", "39.9400");
        }
        RecommendJumpActivity screen = open(RecommendJumpActivity.class, new Intent().putExtra("type", "oldstreet"));
        RecyclerView list = screen.findViewById(R.id.recy_verti);
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        waitFor(() -> list.getAdapter().getItemCount() > 1 && tabs.getTabCount() > 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.item_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        assertEquals("烟袋斜街" + tag, titles.get(0));
        List<String> tabTexts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabTexts.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals("全部", tabTexts.get(0));
        assertTrue(tabTexts.toString(), tabTexts.contains("北京市"));
    }

    @Test
    public void photosSetAtAPlaceAreLinkedToItAndTheOthersUnlinked() throws Exception {
        post("琉璃厂" + tag, "北京市", "116.3890", "39.8940");
        Store store = StubServer.forApp().store;
        Number placeId = (Number) PlaceArea.place(store, "琉璃厂" + tag).get("id");
        ArrayList<FileBean> photos = new ArrayList<>();
        for (String location : new String[]{"琉璃厂" + tag, null}) {
            String url = store.saveFile("photo-300x400.jpg", "image/jpeg", new byte[]{1});
            Map<String, Object> file = store.table("files", "file_id").first("file_url", url);
            file.put("place_id", 1L);
            FileBean photo = new FileBean();
            photo.url = url;
            photo.file_id = ((Number) file.get("file_id")).longValue();
            photo.location = location;
            photo.place_id = placeId.intValue();
            photos.add(photo);
        }
        RelevancePlaceActivity screen = open(RelevancePlaceActivity.class, new Intent().putExtra("push_phpto_list", photos));
        pastDoubleTapGuard();
        screen.findViewById(R.id.photo_tv_confirm).performClick();
        waitFor(screen::isFinishing);
        assertEquals(placeId.longValue(), store.table("files", "file_id").get(photos.get(0).file_id).get("place_id"));
        assertEquals(null, store.table("files", "file_id").get(photos.get(1).file_id).get("place_id"));
    }

    @Test
    public void aCollectedPlaceShowsInTheCollectionsWithItsPosts() throws Exception {
        post("景山" + tag, "北京市", "116.3970", "39.9250");
        Object placeId = PlaceArea.place(StubServer.forApp().store, "景山" + tag).get("id");
        List<Object> collected = new ArrayList<>();
        StringHttp.getInstance().collectTourOrRoad("Out_Address", 0, String.valueOf(placeId), "景山" + tag).subscribe(collected::add);
        waitFor(() -> !collected.isEmpty());

        MyCollectionActivity screen = open(MyCollectionActivity.class, null);
        ((TabLayout) screen.findViewById(R.id.tl_tab)).getTabAt(2).select();
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (RecyclerView each : recyclers(screen.getWindow().getDecorView())) {
                if (each.getAdapter() instanceof CollectionAddressListAdapter && each.getAdapter().getItemCount() > 0) {
                    list[0] = each;
                }
            }
            return list[0] != null;
        });
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 1920);
        List<String> shown = texts(list[0].getChildAt(0));
        assertTrue(shown.toString(), shown.contains("景山" + tag) && shown.contains("1个"));
    }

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

    private static void pastDoubleTapGuard() throws ReflectiveOperationException {
        Field lastClick = ToastUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }
}

/*
 * Drives the mate detail page and the screens it opens, calling its JavaScript bridge by
 * reflection as the page's script would and reading the intent each call starts. The page field is
 * built on first use by the bridge helper and reused, so later calls in a test reach the same
 * screen. Tests that open the page themselves set the field for the same reason. Map-app offers
 * depend on which packages the shadow package manager reports installed, and closeAll runs after
 * each test.
 */
package com.renrolix.oldstreet.activity.mate;

import static com.renrolix.oldstreet.base.AppScreens.closeAll;
import static com.renrolix.oldstreet.base.AppScreens.finishLoading;
import static com.renrolix.oldstreet.base.AppScreens.open;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.OutUrlJSBridgeWebviewActivity;
import com.renrolix.oldstreet.activity.PushCompanyActivity;
import com.renrolix.oldstreet.activity.mate.dialog.MateShareActivity;
import com.renrolix.oldstreet.activity.mate.dialog.NavigationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** What a mate's page opens: its menu (the owner edits from it), its travellers' list and the way to the meeting place by the map apps there are. */
@RunWith(RobolectricTestRunner.class)
public class MateDetailPagesTest {

    @After
    public void closeScreens() {
        // Runs after every test, so screens left open by one test do not affect the next.
        closeAll();
    }

    /** The mate's page of mate 9, as its page calls the bridge; returns the screen that the call opens. */
    private MateDetailActivity page;

    /**
     * Looks up the bridge method by name with one String parameter per argument, so the number of
     * args picks the overload. The main looper is idled so any work the bridge posts runs, and the
     * intent read afterwards is the one that work started, if any.
     */
    private Intent bridge(String name, String... args) throws Exception {
        // Opened on the first call in a test and reused after that.
        if (page == null) {
            page = open(MateDetailActivity.class, new Intent().putExtra("id", "9"));
        }
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("$App");
        java.lang.reflect.Method method = bridge.getClass().getMethod(name, types);
        method.setAccessible(true);
        method.invoke(bridge, (Object[]) args);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void theOwnerEditsTheMateFromItsMenu() throws Exception {
        String me = signIn("领队");
        // DataLoaded hands the page the mate's data. Its user id is the signed-in user's, which
        // makes that user the owner.
        bridge("DataLoaded", "{\"gang_id\":9,\"gang_title\":\"看升旗\",\"status\":3,\"user\":{\"user_id\":" + me + "}}",
                "https://share.example/gang/9");
        // The page's own bar (imgMore) shows only once the page is scrolled; the floating one is there at first.
        tap(page.findViewById(R.id.imgMore1));
        MateShareActivity menu = open(MateShareActivity.class, shadowOf(page).getNextStartedActivity());
        RecyclerView mine = menu.findViewById(R.id.recyclerview_local);
        // The row of other apps is hidden, and only the two own actions show.
        assertEquals(View.GONE, menu.findViewById(R.id.recyclerview_app).getVisibility());
        assertEquals(java.util.Arrays.asList("删除", "编辑"), com.renrolix.oldstreet.base.AppScreens.texts(mine));

        // Child 1 is the edit item. The edit intent is read from the page's shadow, not the
        // menu's.
        tap(mine.getChildAt(1).findViewById(R.id.ll_content));
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(PushCompanyActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("9", edit.getStringExtra("id"));
    }

    @Test
    public void theTravellersListGetsTheMate() throws Exception {
        signIn("同行人");
        // GoToTravellerList starts MateDetailListActivity. Its web page is finished loading, and
        // the script URL it then loads is returned.
        MateDetailListActivity list = open(MateDetailListActivity.class, bridge("GoToTravellerList"));
        WebView listPage = list.findViewById(R.id.webview);
        String handed = finishLoading(listPage);
        // The list page receives mate id 9, as a string, through loadData.
        assertTrue(handed, handed.startsWith("javascript:loadData(") && handed.contains("\"gangid\":\"9\""));
    }

    @Test
    public void withoutAMapAppTheWayIsShownOnTheWeb() throws Exception {
        Intent ask = bridge("PushThirdNavigation", "{\"latitude\":39.94,\"longitude\":116.39,\"address\":\"钟鼓楼\"}");
        NavigationActivity choice = open(NavigationActivity.class, ask);
        shadowOf(Looper.getMainLooper()).idle();
        // With no map app installed, the choice screen offers only the web route and cancel.
        assertEquals(java.util.Arrays.asList("高德地图", "取消"), texts(choice.getWindow().getDecorView()));
        tap(choice.findViewById(R.id.tvGDMap2));
        Intent way = shadowOf(choice).getNextStartedActivity();
        assertEquals(OutUrlJSBridgeWebviewActivity.class.getName(), way.getComponent().getClassName());
        String url = way.getStringExtra("out_url");
        // The web route gives the destination as longitude then latitude: 116.39,39.94 for the
        // latitude 39.94 and longitude 116.39 passed in.
        assertTrue(url, url.startsWith("http://uri.amap.com/navigation?from=") && url.contains("&to=116.39,39.94"));
        assertTrue(choice.isFinishing());
    }

    /**
     * A PackageInfo with only a package name is enough for the shadow package manager to report
     * the package installed.
     */
    private static PackageInfo app(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        return info;
    }

    @Test
    public void theMapAppsInstalledAreOfferedByName() throws Exception {
        Intent at = new Intent().putExtra("latitude", 39.94).putExtra("longitude", 116.39);
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Each installed map package adds its own option before cancel. With both installed, they
        // appear in a fixed order.
        apps.installPackage(app("com.baidu.BaiduMap"));
        assertEquals(java.util.Arrays.asList("百度地图", "取消"), texts(open(NavigationActivity.class, at).getWindow().getDecorView()));
        apps.removePackage("com.baidu.BaiduMap");
        apps.installPackage(app("com.autonavi.minimap"));
        assertEquals(java.util.Arrays.asList("高德地图", "取消"), texts(open(NavigationActivity.class, at).getWindow().getDecorView()));

        apps.installPackage(app("com.baidu.BaiduMap"));
        NavigationActivity choice = open(NavigationActivity.class, at);
        assertEquals(java.util.Arrays.asList("百度地图", "高德地图", "取消"), texts(choice.getWindow().getDecorView()));
        tap(choice.findViewById(R.id.tvGDMap));
        // This option launches the installed app by its URI scheme, not the web page.
        assertTrue(shadowOf(choice).getNextStartedActivity().getDataString().startsWith("androidamap://navi?"));
    }

    @Test
    public void theMasksThatThePageAsksForCloseOnATap() throws Exception {
        page = open(MateDetailActivity.class, new Intent().putExtra("id", "9"));
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("$App");
        // showjiebanShadow takes an int, so it is fetched here directly rather than through the
        // String-only helper.
        java.lang.reflect.Method shadow = bridge.getClass().getMethod("showjiebanShadow", int.class);
        shadow.setAccessible(true);
        for (int type = 1; type <= 2; type++) {
            // Type 1 shows the fragment tagged mH5Dialog; type 2 shows the one tagged mH5Dialog1.
            String tag = type == 1 ? "mH5Dialog" : "mH5Dialog1";
            shadow.invoke(bridge, type);
            shadowOf(Looper.getMainLooper()).idle();
            android.support.v4.app.DialogFragment mask = (android.support.v4.app.DialogFragment) page.getSupportFragmentManager().findFragmentByTag(tag);
            assertTrue(mask.getDialog().isShowing());
            // A tap on the mask's view dismisses it, and after idling the fragment is gone from
            // the manager.
            tap(mask.getView());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, page.getSupportFragmentManager().findFragmentByTag(tag));
        }
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() {
        signIn("同行人");
        page = open(MateDetailActivity.class, new Intent().putExtra("id", "9"));
        WebView web = page.findViewById(R.id.webview);
        // The page's client claims the load by returning true and hands the URL to an outside
        // activity as its data.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.baidu.com/"));
        assertEquals("https://www.baidu.com/", shadowOf(page).getNextStartedActivity().getDataString());
    }
}

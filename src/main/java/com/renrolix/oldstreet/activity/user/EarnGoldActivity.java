/*
 * Hosts the gold-earning task page in the bridged WebView, feeds it the user's session data and
 * turns the page's task callbacks into native screens. initData loads the page, builds a JSON
 * payload through loadData and registers the bridge. The payload goes into the page's loadData
 * function after each page finish and again on each onResume. The page reports its current tab
 * through selectedTab; that value is kept in task and returned on the next onResume. An EventBus
 * event tagged selectPhotoTojigsaw0 opens the gallery picker, and onActivityResult forwards the
 * chosen media as JSON to the memory-book screen.
 */
package com.renrolix.oldstreet.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.JSInterface1;
import com.renrolix.oldstreet.activity.MainActivity;
import com.renrolix.oldstreet.activity.PersonEditActivity;
import com.renrolix.oldstreet.activity.bookmemory.BookMemorActivity;
import com.renrolix.oldstreet.activity.bookmemory.CreatbookmemoryNameActivity;
import com.renrolix.oldstreet.activity.roadside.ReleaseRoadsideActivity;
import com.renrolix.oldstreet.activity.roadside.ReleaseRoadsideActivity2;
import com.renrolix.oldstreet.activity.tour.PushTourContentActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.SelectMaterialDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class EarnGoldActivity extends BaseJSbridgeWabviewActivity{
    private final String TAG = "EarnGoldActivity";
    /**
     * Created lazily on the UI thread the first time the UNLOCK task arrives, and dismissed in
     * onDestroy if it is still showing.
     */
    private UserDialog mUserDialog;
    private SelectMaterialDialog selectMaterialDialog;//素材选择
    /**
     * Last tab name the page reported through selectedTab. Empty reports are ignored, so it keeps
     * the previous value. onResume sends it, or the default label while it is still null or empty.
     */
    private String task;
    /**
     * The most recent payload. It is a field rather than a local because the onPageFinished
     * callback reads it when it runs. A page finish after onResume therefore sends the onResume
     * payload, which carries the stored tab.
     */
    String json;
    /**
     * Set once per initData by loadData and reused unchanged by every onResume payload.
     */
    private String userIdentification;
    /**
     * Replaced outright by each picker result, so the list created here only matters until the
     * first pick.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> finalList = new ArrayList<>();

    /**
     * The fast-click guard drops quick repeat taps. Both back icons close the screen because
     * either action bar may be the visible one.
     */
    @OnClick({})
    @Override
    public void onclick(View view) {
        if (ToastUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back2:
                finish();
                break;
        }
    }

    /**
     * Switches to the alternate action bar and its shadow, and sets both titles so whichever bar
     * shows has text.
     */
    @Override
    protected void initUI() {
        super.initUI();
        rlActionBar.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.VISIBLE);
        line1.setVisibility(View.GONE);
        lineShadow.setVisibility(View.VISIBLE);
        tvTitle.setText("赚金币");
        tvTitle2.setText("赚金币");
    }

    @Override
    protected void initData() {
        super.initData();
        // The WebViewClient is installed by loadData during this same UI-thread call. Because
        // loading is asynchronous, it is in place before onPageFinished can be delivered for this
        // URL.
        brdgeWebview.loadUrl("https://app.example/web/#/earngold");
        loadData();
        // Exposed to page scripts as "$App". WebView calls these methods on a background thread,
        // not the UI thread, so the dialogs are made and shown through runOnUiThread.
        brdgeWebview.addJavascriptInterface(new JSInterface1(this) {
            // Only records the tab; nothing is sent back until the next onResume.
            @JavascriptInterface
            public void selectedTab(String tabDone) {
                LogUtils.e(TAG, "selectedTab--" + tabDone);
                if (TextUtils.isEmpty(tabDone)) {
                    return;
                }
                task = tabDone;
            }

            // Maps a task code from the page to a native action. A code with no matching case, or
            // one whose case is empty, returns without doing anything.
            @JavascriptInterface
            public void NewUserFinishTask(String taskName) {
                LogUtils.e(TAG, "NewUserFinishTask--" + taskName);
                if (TextUtils.isEmpty(taskName)) {
                    return;
                }
                // Only the TRAVELSUMMARY case fills and passes this bundle.
                Bundle bundle = new Bundle();
                switch (taskName) {
                    case "PERFECTDATA"://完善个人资料
                        JumperUtils.JumpTo(EarnGoldActivity.this, PersonEditActivity.class);
                        break;
                    case "NEWFRIEND"://添加一个好友

                        break;
                    case "SHAREROADSIDE"://分享老街
                        // CLEAR_TOP with SINGLE_TOP brings back the existing MainActivity and
                        // drops the screens above it, instead of stacking a new copy. finish then
                        // closes this page as well.
                        Intent intent = new Intent(EarnGoldActivity.this, MainActivity.class);
                        intent.putExtra("type", "0");
                        // The value 2 under the tour_task tag tells subscribers elsewhere which
                        // task triggered the return; the travel cases post 3 instead.
                        EventBus.getDefault().post(2, "tour_task");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                        break;
                    case "FIRSTCOMMENT"://点一次赞或者发起一次评论

                        break;
                    case "FIRSTPRAISE"://点赞一次

                        break;
                    case "SHARETRAVELS"://分享好游记
                        Intent intent1 = new Intent(EarnGoldActivity.this, MainActivity.class);
                        intent1.putExtra("type", "0");
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        EventBus.getDefault().post(3, "tour_task");
                        startActivity(intent1);
                        finish();
                        break;
                    case "FIRSTSENDROADSIDE"://首次发送老街
                        // No finish here, so Back returns to this page, and onResume pushes the
                        // payload again.
                        Intent intent2 = new Intent(EarnGoldActivity.this, ReleaseRoadsideActivity.class);
                        startActivity(intent2);
                        break;
                    case "SENDROADSIDE"://发送老街
                        Intent intent3 = new Intent(EarnGoldActivity.this, ReleaseRoadsideActivity2.class);
                        startActivity(intent3);
                        break;
                    case "COLLECTIONTRAVELS"://收藏游记
                        Intent intent4 = new Intent(EarnGoldActivity.this, MainActivity.class);
                        intent4.putExtra("type", "0");
                        intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent4);
                        EventBus.getDefault().post(3, "tour_task");
                        finish();
                        break;
                    case "TRAVELSUMMARY"://旅行总结
                        // The type 0 value is read by PushTourContentActivity from the bundle.
                        bundle.putInt("push_tour_type", 0);
                        JumperUtils.JumpTo(EarnGoldActivity.this, PushTourContentActivity.class, bundle);
                        break;
                    case "ONCEMEMORYIMAGE"://记忆图像制作一次
                    case "PRODUCTIONMEMORYIMAGE"://完成记忆图像制作
                        // Created once and reused by both tasks.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (selectMaterialDialog == null) {
                                    selectMaterialDialog = new SelectMaterialDialog(EarnGoldActivity.this, 0);
                                }
                                selectMaterialDialog.show();
                            }
                        });
                        break;
                    case "PRODUCTIONMEMORYBOOK"://完成记忆书制作
                        JumperUtils.JumpTo(EarnGoldActivity.this, CreatbookmemoryNameActivity.class);
                        break;
                    case "FIRSTPRINT"://首次打印合成印象书
                        // Same return to MainActivity as the share cases, but with type 3 and no
                        // EventBus post.
                        Intent intent7 = new Intent(EarnGoldActivity.this, MainActivity.class);
                        intent7.putExtra("type", "3");
                        intent7.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent7);
                        finish();
                        break;
                    case "UNLOCK"://解锁奖励
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mUserDialog == null) {
                                    mUserDialog = new UserDialog(EarnGoldActivity.this);
                                }
                                mUserDialog.showUnlockDialog();
                            }
                        });
                        break;
                    case "RECEIVEBOOK"://首次收到印象书
                        Intent intent5 = new Intent(EarnGoldActivity.this, MainActivity.class);
                        intent5.putExtra("type", "3");
                        intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent5);
                        finish();
                        break;
                    case "EXPERIENCEAUDIOIMAGE"://发送影音等类型老街
                        Intent intent6 = new Intent(EarnGoldActivity.this, ReleaseRoadsideActivity2.class);
                        startActivity(intent6);
                        break;
                }
            }
        }, "$App");
    }

    /**
     * Builds the first payload and installs the client that delivers it once the page finishes
     * loading.
     */
    private void loadData() {
        H5Response h5Response = new H5Response();
        // TextUtils.isEmpty also covers null, so a missing cache entry becomes an empty string.
        // With Gson's default settings a null field would be left out of the JSON, but an empty
        // string keeps the key present.
        h5Response.session = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_token")) ? "" : BaseApplication.getACache().getAsString("user_token");
        h5Response.userId = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")) ? "" : BaseApplication.getACache().getAsString("user_id");
        // A fresh random id is made for each initData. The onResume payload carries the same one.
        h5Response.user_identification = userIdentification = UUID.randomUUID().toString();
        // Both platform flags are always sent as 0 from this class.
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;
        // The first load always uses the default label; a tab stored in task is only sent from
        // onResume.
        h5Response.task = "日常任务";
        json = new Gson().toJson(h5Response);
        LogUtils.e(TAG, "onPageFinished--task:" + h5Response.task);
        // Extends MyWebViewClient and calls super first, so the base client's page handling still
        // runs.
        brdgeWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (brdgeWebview != null) {
                    // Queues the script on the view's message loop rather than running it inside
                    // the callback. The null check skips this if the view is already gone.
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            // The payload is wrapped in single quotes, so the page's loadData
                            // receives one string argument: a payload S runs as loadData('S'). The
                            // returned value is ignored.
                            brdgeWebview.evaluateJavascript("javascript:loadData('" + json + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens the multi-select gallery for all media types, 1 to 5 items in 3 columns, with the
     * camera allowed, no cropping, and compression to at most 600 KB. The result arrives in
     * onActivityResult under CHOOSE_REQUEST.
     */
    @Subscriber(tag = "selectPhotoTojigsaw0")
    public void selectPhotoTojigsaw(String s) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(5)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)//多选2或单选1
                .previewImage(true)
                .compressGrade(4)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .compressMaxKB(600)
                .compressMode(2)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * Only CHOOSE_REQUEST is handled, and resultCode is not checked; the null or empty test on the
     * result is what stops a cancelled pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST://选择照片
                // Clearing finalList first stops a second pick from being added onto the first. A
                // null or empty result then returns with it left empty.
                finalList.clear();
                selectList.clear();
                //图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() < 1) {
                    return;
                }
                // Example: picking 3 items sends a JSON array of 3 media entries under imginfo,
                // with type 1, to BookMemorActivity.
                finalList.addAll(selectList);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("imginfo", new Gson().toJson(finalList));
                JumperUtils.JumpTo(this, BookMemorActivity.class, bundle);
                break;
        }
    }

    /**
     * Rebuilds the payload on every return to this screen, keeping the same user_identification
     * and adding the stored tab. It is pushed right away instead of waiting for a page finish.
     */
    @Override
    protected void onResume() {
        super.onResume();
        H5Response h5Response = new H5Response();
        h5Response.session = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_token")) ? "" : BaseApplication.getACache().getAsString("user_token");
        h5Response.userId = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")) ? "" : BaseApplication.getACache().getAsString("user_id");
        h5Response.user_identification = userIdentification;
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;
        // Example: after the page calls selectedTab with X and the user comes back from a task
        // screen, task is sent as X; before any report it is the default label.
        h5Response.task = TextUtils.isEmpty(task) ? "日常任务" : task;
        json = new Gson().toJson(h5Response);
        LogUtils.e(TAG, "onResume--task:" + h5Response.task);
        if (brdgeWebview != null) {
            brdgeWebview.post(new Runnable() {
                @Override
                public void run() {
                    brdgeWebview.evaluateJavascript("javascript:loadData('" + json + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Dismissing a dialog that is still showing avoids leaking its window once the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mUserDialog && mUserDialog.isShowing()) {
            mUserDialog.dismiss();
        }
    }
}

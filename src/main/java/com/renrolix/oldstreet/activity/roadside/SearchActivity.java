/*
 * Runs a search screen that starts on a native panel of recent queries, popular queries and a grid
 * of region entries. Results appear either in an embedded WebView page or in a separate web
 * activity for Baidu results. initUI wires the input box, the WebView and the location listener;
 * initData then loads the saved history and the server's hot list. Typed queries, history chips
 * and hot chips all go through search, which either calls webReload to load the results page and
 * hand it a JSON payload through loadData, or jumps to another screen. The fields isShowWeb and
 * isPB are shared by the back button, finish and the WebView callbacks, and decide which panel
 * shows and whether leaving is allowed.
 */
package com.renrolix.oldstreet.activity.roadside;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nex3z.flowlayout.FlowLayout;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.JSInterface1;
import com.renrolix.oldstreet.activity.OutUrlJSBridgeWebviewActivity;
import com.renrolix.oldstreet.adapter.SearchAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.map.LocationUtils;
import com.renrolix.oldstreet.model.SearchMsgBean;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.utils.DisplayUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.SharedPreferencesUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.view.MyGridView;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.Subscriber;

public class SearchActivity extends SayActivity {

    @BindView(R.id.mLoadingFrameView)
    LoadingFrameView mLoadingFrameView;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.historyFlowLayout)
    FlowLayout historyFlowLayout;
    @BindView(R.id.hotFlowLayout)
    FlowLayout hotFlowLayout;
    @BindView(R.id.llHistory)
    LinearLayout llHistory;
    @BindView(R.id.llHot)
    LinearLayout llHot;
    @BindView(R.id.llOld)
    LinearLayout llOld;
    @BindView(R.id.mGridView)
    MyGridView mGridView;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.mView)
    View mView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    public WebView mWebView;

    /**
     * Preference key under which the history list is stored as a JSON array of strings; an empty
     * string means there is no history.
     */
    private static String SWARTCH_HISTORY = "Seartch_History";
    /**
     * Most recent entry first, at most five entries; each entry is the trimmed query followed by
     * one digit for the search type, e.g. "tea1".
     */
    private List<String> historyList = new ArrayList<>();
    private Gson gson;
    /**
     * True while the results WebView is shown in place of the native panel; initWebView applies it
     * to the views.
     */
    private boolean isShowWeb = false;
    private int type = 0;//0代表站内搜索，1代表百度搜索
    private PopupWindow window;
    private boolean isShowPopup = false;
    private double lat, lon;
    /**
     * False while a page in the WebView is loading (progress below 100); the back button and
     * finish do nothing in that state.
     */
    private boolean isPB = true;
    /**
     * Last non-empty name the page reported through clickUserItem; it is sent back in the refresh
     * payload.
     */
    private String itemName;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_search);

        // The loading frame stays in its progress state until initHttpMsg gets either a response
        // or an error.
        mLoadingFrameView.setProgressShown(true);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Reacts to the send action or the Enter key. When a key event is present, only
                // its ACTION_UP runs the search, so one key press does not search twice; the
                // matching ACTION_DOWN is still consumed by returning true.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        if (etSearch.getText().toString().trim().length() > 0) {
                            InputMethodManager imm = (InputMethodManager) etSearch.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

                            // The type digit is appended so the chip later replays the same kind
                            // of search, e.g. "tea" with type 1 is stored as "tea1".
                            addHistory(etSearch.getText().toString().trim() + type);
                            search(etSearch.getText().toString().trim(), type);
                        } else {
                            ToastUtils.showToastOnlyOnce("请输入搜索内容");
                        }
                        return true;
                    }
                    return true;
                }

                return false;
            }
        });

        webViewSetting(mWebView);
        initWebView();

        // Keeps the latest location fix for the region grid. Null fixes are ignored, and until a
        // fix arrives lat and lon stay 0.0.
        LocationUtils.getInstance().requestLocation(this, new LocationUtils.MyLocationListener() {
            @Override
            public void myLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                lat = location.getLatitude();
                lon = location.getLongitude();
            }
        });


    }

    /**
     * Shows exactly one of the results WebView or the native loading frame, depending on
     * isShowWeb.
     */
    private void initWebView() {
        if (isShowWeb) {
            mWebView.setVisibility(View.VISIBLE);
            mLoadingFrameView.setVisibility(View.GONE);
        } else {
            mWebView.setVisibility(View.GONE);
            mLoadingFrameView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void initData() {
        // Gson must exist before initHistory runs, because the stored list is parsed with it.
        gson = new Gson();

        initHistory();//初始化历史搜索
        initHttpMsg();

    }

    @OnClick({R.id.tvBack, R.id.imgClear, R.id.imgHistory, R.id.tvType})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                // Back does nothing while a page is loading. Otherwise it leaves the screen from
                // the native panel; from the results view it clears the box and returns to the
                // native panel instead.
                if (isPB) {
                    if (!isShowWeb) {
                        finish();

                    } else {
                        etSearch.setText("");
                        isShowWeb = false;
                        initWebView();
                    }
                }
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
            case R.id.imgHistory:
                delHistory();
                break;
            case R.id.tvType:
                // The popup's dismiss listener also resets isShowPopup, so a tap outside the popup
                // keeps this toggle in step.
                if (isShowPopup) {
                    dismissPopup();
                } else {
                    showPopup();
                }

                break;
        }
    }

    /**
     * Rebuilds the history chips from storage each time and hides the section when the list is
     * empty.
     */
    private void initHistory() {
        historyFlowLayout.removeAllViews();
        getHistory();
        if (historyList == null || historyList.size() == 0) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
            for (String s : historyList) {
                historyFlowLayout.addView(initItemView(s));
            }
        }

    }

    /**
     * Reloads historyList from preferences; when data exists, the list object is replaced by a
     * freshly parsed one.
     */
    private void getHistory() {
        String string = (String) SharedPreferencesUtils.getParam(this, SWARTCH_HISTORY, "");
        if (string.equals("")) {
            historyList.clear();
        } else {
            historyList = gson.fromJson(string, new TypeToken<List<String>>() {
            }.getType());
        }
    }

    /**
     * Moves a query to the front. Stored entries with the same text are removed first whatever
     * their type digit, since both sides are compared without their last character: adding "tea0"
     * to ["tea1","cake0"] yields ["tea0","cake0"]. The list is then cut to five, saved as JSON and
     * the chips are redrawn.
     */
    private void addHistory(String s) {

        if (historyList != null && historyList.size() > 0) {
            Iterator<String> it = historyList.iterator();
            while (it.hasNext()) {
                String x = it.next();
                if ((x.substring(0, x.length() - 1)).equals(s.substring(0, s.length() - 1))) {
                    it.remove();
                }
            }
        }
        historyList.add(0, s);
        if (historyList.size() > 5) {
            historyList = historyList.subList(0, 5);
        }
        SharedPreferencesUtils.setParam(this, SWARTCH_HISTORY, gson.toJson(historyList));
        initHistory();
    }

    /**
     * Type values other than 0 and 1 fall back to the type chosen in the popup. Type 0 shows
     * results in the embedded WebView; type 1 opens the external web activity with the query
     * URI-encoded into a Baidu search address.
     */
    private void search(final String s, int type) {

        if (type != 0 && type != 1) {
            type = this.type;
        }
        if (type == 0) {
            if (mWebView != null) {
                // The WebView is cleared to a blank page first, and webReload runs 100 ms later
                // through a Handler on the current thread.
                mWebView.loadUrl("about:blank");
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webReload(s);
                    }
                }, 100);
            } else {
                webReload(s);
            }

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("out_url", "https://www.baidu.com/s?ie=UTF-8&wd=" + Uri.encode(s));
            JumperUtils.JumpTo(this, OutUrlJSBridgeWebviewActivity.class, bundle);
        }


    }

    /**
     * Only the confirm button clears the stored history (by saving an empty string) and redraws
     * the chips; cancel just closes the dialog.
     */
    private void delHistory() {
        final UserDialog userDialog = new UserDialog(this);
        userDialog.showSimpleDialog("是否确定清空搜索历史记录？", "取消", "确定", R.color.c333333, R.color.cff4800, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userDialog.dismiss();
                SharedPreferencesUtils.setParam(SearchActivity.this, SWARTCH_HISTORY, "");
                initHistory();
            }
        });
    }

    /**
     * Splits a stored entry into its text and its trailing type digit: "tea1" shows "tea" and
     * searches with type 1, while any other last character gives type 0.
     */
    private View initItemView(final String s) {
        String s1 = s.substring(0, s.length() - 1);
        String s2 = s.substring(s.length() - 1, s.length());
        int type = 0;
        if (s2.equals("1")) {
            type = 1;
        }
        return initItemView(s1, s1, type);
    }

    /**
     * Builds one chip that shows s. Tapping it puts s2 in the box, runs the search with the given
     * type and records s2 plus the type digit in history. History chips pass the same text for
     * both arguments; hot chips pass the title and the link value.
     */
    private View initItemView(final String s, final String s2, final int type) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_search_flowlayout, historyFlowLayout, false);
        TextView item = (TextView) view.findViewById(R.id.tvSearchItem);
        TextView item2 = (TextView) view.findViewById(R.id.tvSearchItem2);
        item2.setVisibility(View.GONE);
        item.setText(s);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText(s2);
                search(s2, type);
                addHistory(s2 + type);
            }
        });
        return view;
    }

    /**
     * Requests the search page data. A non-empty hot list fills the hot chips and a non-empty text
     * list fills the grid. Success and error both end by revealing the content container.
     */
    private void initHttpMsg() {
        subscribe(StringHttp.getInstance().getSearch(), new HttpSubscriber<SearchMsgBean>() {
            @Override
            public void onNext(SearchMsgBean monetBeanBean) {
                if (monetBeanBean != null && monetBeanBean.getGet_laojie_search_page_response() != null) {
                    if (monetBeanBean.getGet_laojie_search_page_response().getHot_search_list() != null && monetBeanBean.getGet_laojie_search_page_response().getHot_search_list().getHot_search().size() > 0) {
                        llHot.setVisibility(View.VISIBLE);
                        hotFlowLayout.removeAllViews();
                        List<SearchMsgBean.GetLaojieSearchPageResponseBean.HotSearchListBean.HotSearchBean> hot_search = monetBeanBean.getGet_laojie_search_page_response().getHot_search_list().getHot_search();
                        for (SearchMsgBean.GetLaojieSearchPageResponseBean.HotSearchListBean.HotSearchBean hotSearchBean : hot_search) {
                            hotFlowLayout.addView(initItemView(hotSearchBean.getTitle(), hotSearchBean.getHyper_link(), 0));
                        }
                    }

                    if (monetBeanBean.getGet_laojie_search_page_response().getOnlytext_list() != null && monetBeanBean.getGet_laojie_search_page_response().getOnlytext_list().getOnlytext().size() > 0) {

                        llOld.setVisibility(View.VISIBLE);
                        SearchAdapter adapter = new SearchAdapter(SearchActivity.this, monetBeanBean.getGet_laojie_search_page_response().getOnlytext_list().getOnlytext());
                        adapter.setOnClickLImpl(new SearchAdapter.OnClickLImpl() {
                            @Override
                            public void clickItem(String s) {
                                Bundle bundle = new Bundle();
                                bundle.putString("Provinces", s);
                                bundle.putDouble("Latitude", lat);
                                bundle.putDouble("Longitude", lon);
                                Log.e("TAG", "clickItem: --->s->" + s + ",lat->" + lat + ",lon->" + lon);

                                JumperUtils.JumpTo(SearchActivity.this, SearchProvincesActivity.class, bundle);
                            }
                        });
                        mGridView.setAdapter(adapter);
                    }
                }

                mLoadingFrameView.delayShowContainer(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingFrameView.delayShowContainer(true);
            }
        });
    }


    /**
     * The popup and its two choice listeners are created once and then reused. Picking an item
     * sets type to 0 or 1, updates the label and closes the popup.
     */
    private void showPopup() {

        if (window == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_srarch, null, false);
            // Width and height are fixed in dp and converted to pixels; the true flag makes the
            // popup focusable, so touches outside it close it.
            window = new PopupWindow(view, DisplayUtils.dip2px(this, 68), DisplayUtils.dip2px(this, 84), true);
            TextView tv1 = (TextView) view.findViewById(R.id.tv1);
            TextView tv2 = (TextView) view.findViewById(R.id.tv2);
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    type = 0;
                    tvType.setText("站内");
                    dismissPopup();
                }
            });
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    type = 1;
                    tvType.setText("百度");
                    dismissPopup();
                }
            });
        }

        isShowPopup = true;
        window.showAsDropDown(mView, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowPopup = false;
            }
        });
    }

    /**
     * Expects showPopup to have created window already, since window is used directly here.
     */
    private void dismissPopup() {
        isShowPopup = false;
        window.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    /**
     * Dismisses a visible popup, drops the popup reference and destroys the WebView. mWebView is
     * set to null so later event callbacks such as refershUserList skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isShowPopup){
            window.dismiss();
        }

        window = null;
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }


    /**
     * Turns on JavaScript, which loadData and the $App bridge rely on, and turns off caching so
     * each load fetches the page again.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void webViewSetting(WebView mWebView) {
        //不缓存数据，
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

    }


    @SuppressLint("JavascriptInterface")
    private void webReload(final String s) {
        if (!isShowWeb) {
            isShowWeb = true;
            initWebView();
        }
        H5Response h5Response = new H5Response();
        h5Response.session = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_token")) ? "" : BaseApplication.getACache().getAsString("user_token");
        h5Response.userId = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")) ? "" : BaseApplication.getACache().getAsString("user_id");
        h5Response.user_identification = UUID.randomUUID().toString();
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;
        h5Response.keyword = s;
        final String json = new Gson().toJson(h5Response);
        String url = "https://www.search-portal.example/web/#/allresult";
        mWebView.loadUrl(url);

        // Once the page finishes, the payload is passed to the page's loadData function as a
        // single-quoted string. Backslashes are doubled so the JavaScript literal yields the exact
        // JSON text; for example, an escaped quote \" in the JSON still arrives as \" and not as a
        // bare quote.
        mWebView.setWebViewClient(new BaseJSbridgeWabviewActivity.SiteWebViewClient(SearchActivity.this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e("------", url);
                mWebView.post(new Runnable() {

                    @TargetApi(Build.VERSION_CODES.KITKAT)
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void run() {
                        mWebView.evaluateJavascript("javascript:loadData('" + json.replace("\\", "\\\\") + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtils.e("search", "s=" + s);
                            }
                        });

                    }
                });
            }
        });
        // Progress below 100 shows the bar and clears isPB, which blocks back and finish until the
        // page completes.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    isPB = true;
                    progressBar.setVisibility(View.GONE);
                } else {
                    isPB = false;
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }


            }
        });
        // Exposed to the page as $App; clickUserItem keeps the last non-empty name for the next
        // refresh.
        mWebView.addJavascriptInterface(new JSInterface1(this) {
            @JavascriptInterface
            public void clickUserItem(String name){
                LogUtils.e("", "clickUserItem--" + name);
                if (TextUtils.isEmpty(name)){
                    return;
                }
                itemName= name;
            }
        }, "$App");

    }

    /**
     * On the tour_refresh event, calls loadData again on the current page, using the box text as
     * keyword and the last itemName. Unlike webReload, it sets no user_identification.
     */
    @Subscriber(tag = "tour_refresh")
    public void refershUserList(boolean isRefersh){
        H5Response h5Response = new H5Response();
        h5Response.session = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_token")) ? "" : BaseApplication.getACache().getAsString("user_token");
        h5Response.userId = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")) ? "" : BaseApplication.getACache().getAsString("user_id");
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;
        h5Response.keyword = etSearch.getText().toString().trim();
        h5Response.itemName = itemName;
        final String json = new Gson().toJson(h5Response);
        if(mWebView != null){
            mWebView.post(new Runnable() {

                @TargetApi(Build.VERSION_CODES.KITKAT)
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void run() {
                    mWebView.evaluateJavascript("javascript:loadData('" + json.replace("\\", "\\\\") + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            LogUtils.e("refershUserList--onReceiveValue", "s=" + s);
                        }
                    });

                }
            });
        }

    }




    /**
     * Ignores finish requests while a page is loading (isPB false), so the screen stays open until
     * loading completes.
     */
    @Override
    public void finish() {
        if (isPB)
            super.finish();
    }


}

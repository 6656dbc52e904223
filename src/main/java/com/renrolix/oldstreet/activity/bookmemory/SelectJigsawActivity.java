/*
 * Shows the user's memory pages from the server as a paged, two-column grid, lets them pick some,
 * and hands the picked pages back as JSON on an EventBus tag. mMemoryPageSummary backs the adapter
 * and grows page by page, and pNum records the last page that returned items. Selection changes
 * arrive through the "selectnumberadd" and "deleteJigsawless" events and update mSelectPageSummary
 * and the save label. A popup offers ways to add new pages: the gallery, another material screen,
 * or the road list. A "jigsawsuccess" event reloads the grid from page 1.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.SelectJigsawListAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SelectJigsawActivity extends SayActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_add_jigsaw)
    LinearLayout llAddJigsaw;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.loadframe)
    LoadingFrameView loadInfo;

    private SelectJigsawListAdapter mJigsawListAdapter;

    /**
     * Last page number that returned items; it starts at 1 and is reset to 1 by pull-to-refresh
     * and by "jigsawsuccess".
     */
    private int pNum = 1;
    private PopupWindow mPopShare;
    /**
     * Backing list for the grid; the same list is handed to the adapter and passed again through
     * setData after each fetch.
     */
    private List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mMemoryPageSummary = new ArrayList<>();
    /**
     * Pages the user has chosen; its size drives the save label and its JSON is what getData
     * posts.
     */
    private List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mSelectPageSummary = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> finalList = new ArrayList<>();
    /**
     * Set on the first save tap that has a selection, so later taps never schedule a second
     * getData.
     */
    private boolean isSave = false;
    /**
     * Taken from the "type" extra; null or empty selects the "selectdatas" tag in getData,
     * anything else selects "sortingselectdatas".
     */
    private String mSorting;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_select_jigsaw);
        mSorting = getIntent().getStringExtra("type");
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        // The adapter receives the backing list itself, so items added to mMemoryPageSummary show
        // up once the adapter is notified.
        mJigsawListAdapter = new SelectJigsawListAdapter(this, mMemoryPageSummary, 1);
        recyclerview.setAdapter(mJigsawListAdapter);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh starts again from page 1 and empties both the loaded items and the
                // selection, so the label reads a count of 0 until new picks arrive.
                pNum = 1;
                mMemoryPageSummary.clear();
                mJigsawListAdapter.notifyDataSetChanged();
                mSelectPageSummary.clear();
                tvSave.setText("确定(" + mSelectPageSummary.size() + ")");
                getJigsawList(pNum);
                // The refresh indicator is closed at once rather than when the reply arrives; the
                // fetch finishes in the background.
                smartRefresh.finishRefresh();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number advances only when the next page arrives with items. An empty
                // reply ends load-more through finishLoadMoreWithNoMoreData.
                getJigsawList(pNum + 1);
                // Ends the load-more indicator after 1000 ms, whether or not the reply has
                // arrived.
                smartRefresh.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected void initData() {
        getJigsawList(pNum);
    }

    /**
     * Fetches one page and decides the outcome from the reply. If the page has items, they are
     * appended and pNum becomes pagenum. If the page is empty and nothing is loaded yet, the
     * no-data view is shown. If it is empty and items are already loaded, load-more is marked as
     * finished. Example: with pNum 2, load-more asks for page 3; if page 3 has items, pNum becomes
     * 3, and if it is empty, pNum stays 2 and the footer shows no more data.
     */
    private void getJigsawList(final int pagenum) {
        StringHttp.getInstance().turntoJigsaws(pagenum + "").subscribe(new HttpSubscriber<JigsawListBean>() {
            @Override
            public void onNext(JigsawListBean jigsawListBean) {

                if (jigsawListBean != null && jigsawListBean.getGet_memory_page_list_response() != null && jigsawListBean.getGet_memory_page_list_response().getMemory_page_list() != null) {
                    List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> memory_page_summary = jigsawListBean.getGet_memory_page_list_response().getMemory_page_list().getMemory_page_summary();

                    if (memory_page_summary != null && memory_page_summary.size() > 0) {
                        // Switches the loading frame from its progress or empty state to the grid.
                        loadInfo.delayShowContainer(true);
                        pNum = pagenum;
                        mMemoryPageSummary.addAll(memory_page_summary);
                    } else {
                        if (mMemoryPageSummary.size() == 0) {
                            loadInfo.setNoInfo("暂无数据");
                            loadInfo.setNoShown(true);
                        } else {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // Hands the adapter the grid list again after either branch so it redraws.
                    mJigsawListAdapter.setData(mMemoryPageSummary);
                } else {
                    // A reply without the expected response or list objects is handled the same
                    // way as an empty page.
                    if (mMemoryPageSummary.size() == 0) {
                        loadInfo.setNoInfo("暂无数据");
                        loadInfo.setNoShown(true);
                    } else {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up from the window's decor view, and a required view that is missing
        // makes the lookup throw, so the layout must already be set when this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title, R.id.tv_save, R.id.ll_add_jigsaw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The title view acts as the back control.
            case R.id.title:
                finish();
                break;
            case R.id.tv_save:
                // Saving needs at least one selected page; with none, only a toast appears and
                // isSave stays false.
                if(mSelectPageSummary.size()==0){
                    ToastUtils.showToast("请选择记忆图");
                    return;
                }
                if(!isSave) {
                    mMyProgressDialog = new MyProgressDialog(this, true, "请等待...");
                    mMyProgressDialog.show();
                    // getData runs 1000 ms later while the progress dialog is showing; it then
                    // posts the selection and closes the screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getData();
                        }
                    }, 1000);
                }
                isSave = true;
                break;
            case R.id.ll_add_jigsaw:
                // The title view is passed only as the anchor whose window the full-screen popup
                // attaches to.
                showAddMaterialPOP(this, title);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    private void showAddMaterialPOP(Context context, View view) {
        View popView = LayoutInflater.from(context).inflate(R.layout.layout_select_material, null);
        // Tapping anywhere on the popup outside its option rows closes it.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
        popView.findViewById(R.id.tv_local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                // The gallery opens only after read-storage permission is granted; on denial only
                // a toast is shown.
                Acp.getInstance(SelectJigsawActivity.this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                // Allows 1 to 5 items of any media type, plus the camera,
                                // compressed to at most 600 KB each. The picks come back in
                                // onActivityResult under CHOOSE_REQUEST.
                                PictureSelector.create(SelectJigsawActivity.this)
                                        .openGallery(PictureMimeType.ofAll())
                                        .theme(R.style.picture_default_style)
                                        .maxSelectNum(5)
                                        .minSelectNum(1)
                                        .imageSpanCount(3)
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .previewImage(true)
                                        .compressGrade(4)
                                        .isCamera(true)
                                        .isZoomAnim(true)
                                        .enableCrop(false)
                                        .compress(true)
                                        .compressMaxKB(600)
                                        .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtils.showToast("拒绝权限无法选择相册");
                            }
                        });

            }
        });
        popView.findViewById(R.id.tv_material).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                JumperUtils.JumpTo(SelectJigsawActivity.this, SelectMaterialToJigsawActivity.class);
            }
        });
        popView.findViewById(R.id.tv_road).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumperUtils.JumpTo(SelectJigsawActivity.this, MyRoadListActivity.class);
                dismissPop();
            }
        });

        // The popup fills the screen and is focusable, so it takes key and touch input until it is
        // dismissed.
        mPopShare = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopShare.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopShare.setFocusable(true);
        mPopShare.setOutsideTouchable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup on older platform versions.
        mPopShare.setBackgroundDrawable(new BitmapDrawable());
        // With clipping off, the popup can extend over the screen edges, such as under the status
        // bar.
        mPopShare.setClippingEnabled(false);
        final int[] coordinate = new int[2];
        popView.getLocationOnScreen(coordinate);
        // The popup is placed at the top-left corner of the anchor's window, filling it.
        mPopShare.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    private void dismissPop() {
        if (mPopShare != null && mPopShare.isShowing())
            mPopShare.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The picked media go to BookMemorActivity as JSON under
            // "imginfo", with "source" naming this screen.
            case PictureConfig.CHOOSE_REQUEST:
                // Both lists are emptied before the new result replaces selectList, so finalList
                // holds only this pick.
                finalList.clear();
                selectList.clear();
                selectList = PictureSelector.obtainMultipleResult(data);
                // When nothing was picked, the method returns without opening BookMemorActivity.
                if (selectList.size() < 1 || selectList == null)
                    return;
                finalList.addAll(selectList);
                Bundle bundle = new Bundle();
                bundle.putString("imginfo", new Gson().toJson(finalList));
                bundle.putString("source", "selectjigsawactivity");
                JumperUtils.JumpTo(SelectJigsawActivity.this, BookMemorActivity.class,bundle);
                break;
            // For this request code, the picked media are only stored in finalList; nothing is
            // sent on.
            case 189:
                finalList.clear();
                selectList.clear();
                selectList = PictureSelector.obtainMultipleResult(data);
                finalList.addAll(selectList);
                break;
        }
    }

    /**
     * Receives the position of an item whose isSelect flag has already been set; it adds that item
     * when the flag is true and removes it when false. Removal relies on the bean's equals to find
     * the entry.
     */
    @Subscriber(tag = "selectnumberadd")
    public void selectnumber(int position) {
        if (mMemoryPageSummary.get(position).isSelect) {
            mSelectPageSummary.add(mMemoryPageSummary.get(position));
        } else {
            mSelectPageSummary.remove(mMemoryPageSummary.get(position));
        }
        tvSave.setText("确定(" + mSelectPageSummary.size() + ")");
    }

    /**
     * Drops a deleted page from the selection and refreshes the label; when the selection is
     * empty, nothing changes.
     */
    @Subscriber(tag = "deleteJigsawless")
    public void deleteJigsawless(JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean bean){
        if (mSelectPageSummary != null && mSelectPageSummary.size()>0) {
            mSelectPageSummary.remove(bean);
            tvSave.setText("确定(" + mSelectPageSummary.size() + ")");
        }
    }

    /**
     * The selection is posted as a JSON string on one of two tags chosen by mSorting. The dialog
     * is then dismissed and the screen finishes.
     */
    private void getData() {
        Gson gson = new Gson();
        if (TextUtils.isEmpty(mSorting))
            EventBus.getDefault().post(gson.toJson(mSelectPageSummary), "selectdatas");
        else
            EventBus.getDefault().post(gson.toJson(mSelectPageSummary), "sortingselectdatas");

        if (mMyProgressDialog != null)
            mMyProgressDialog.dismiss();
        finish();
    }


    /**
     * Any post on the "selectdatas" tag closes this screen, including the one getData makes when
     * mSorting is empty.
     */
    @Subscriber(tag = "selectdatas")
    public void selectdatas(String str) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (mMyProgressDialog != null && mMyProgressDialog.isShowing())
            mMyProgressDialog.dismiss();
        super.onDestroy();
    }

    private MyProgressDialog mMyProgressDialog;

    /**
     * Reloads from page 1 with the loading progress shown. Unlike pull-to-refresh, it leaves the
     * selection list and the save label as they are.
     */
    @Subscriber(tag = "jigsawsuccess")
    public void jigsawsuccess(String str){
        loadInfo.setProgressShown(true);
        mMemoryPageSummary.clear();
        pNum = 1;
        getJigsawList(pNum);
    }
}

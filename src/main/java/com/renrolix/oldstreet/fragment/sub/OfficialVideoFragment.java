/*
 * Shows a two-column grid of a place's video files fetched page by page from
 * StringHttp.getPhotoVideo, with pull-to-refresh, load-more and a retry view. setData supplies the
 * place id. onViewCreated calls loadData immediately, and loadData sends nothing while the id is
 * still -1. Page one replaces the list and later pages are appended to it, after which
 * runOnUiThread chooses among the retry, empty and grid views and hands the list to the adapter.
 * This class sets no item click handler.
 */
package com.renrolix.oldstreet.fragment.sub;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.OfficialVideoAdapter;
import com.renrolix.oldstreet.base.TourBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PhotoVideoBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class OfficialVideoFragment extends TourBaseFragment implements View.OnClickListener {
    @BindView(R.id.load_pic)
    ImageView loadPic;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.repeat_pic)
    ImageView repeatPic;
    @BindView(R.id.ll_repeat)
    LinearLayout llRepeat;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.photo_recy)
    RecyclerView recyclerView;
    @BindView(R.id.swip)
    SmartRefreshLayout swip;
    Unbinder unbinder;

    private OfficialVideoAdapter adapter;

    /**
     * Null until page one returns items; later pages are added to that same list.
     */
    private List<PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean> photoLists;
    /**
     * One-based page index. Refresh resets it to 1 and load-more adds 1 before each request.
     */
    private int pageNum = 1;
    /**
     * -1 means setData has not been called, and no request is sent while it holds.
     */
    private int place_id = -1;


    @Override
    protected void initViews() {

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        // photoLists can still be null at this point. The loaded list reaches the adapter later
        // through setData in runOnUiThread.
        adapter = new OfficialVideoAdapter(getActivity(), photoLists);
        recyclerView.addItemDecoration(new SpacesItemDecoration(5));
        recyclerView.setAdapter(adapter);

        // Retry restarts from page one.
        llRepeat.setOnClickListener(this);
        swip.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onDataLoadMore();
            }
        });

        swip.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onDataRefresh();
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_repeat:
                onDataRefresh();
                break;
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_succeed_pic;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loads right away, so the place id must already be set through setData.
        loadData();
    }


    private void loadData() {
        if (place_id == -1) {

        } else {
            //官方视频
            showLoading();
            // Fixed page size of 20 with no publish type, unlike the photo grid's request. Both
            // callbacks below finish in runOnUiThread.
            subscribe(StringHttp.getInstance().getPhotoVideo(pageNum, 20, null, 3, place_id), new HttpSubscriber<PhotoVideoBean>() {
                @Override
                public void onNext(PhotoVideoBean photoVideoBean) {
                    // Only page one is checked for empty. Later pages are checked for null and
                    // appended to page one's list.
                    if (pageNum == 1) {
                        if (photoVideoBean == null || photoVideoBean.find_about_place_files_response == null || photoVideoBean.find_about_place_files_response.place_file_list == null
                                || photoVideoBean.find_about_place_files_response.place_file_list.place_file == null || photoVideoBean.find_about_place_files_response.place_file_list.place_file.size() <= 0) {
                            //空视图
                            runOnUiThread(false, true);
                        } else {
                            // Page one replaces the list reference that runOnUiThread then gives
                            // to the adapter.
                            photoLists = photoVideoBean.find_about_place_files_response.place_file_list.place_file;
                            runOnUiThread(false, false);
                        }
                    } else {
                        if (photoVideoBean != null && photoVideoBean.find_about_place_files_response != null && photoVideoBean.find_about_place_files_response.place_file_list != null
                                && photoVideoBean.find_about_place_files_response.place_file_list.place_file != null) {
                            // Adds to the page-one list. A null item list is skipped, but the
                            // views are still updated.
                            photoLists.addAll(photoVideoBean.find_about_place_files_response.place_file_list.place_file);
                        }
                        runOnUiThread(false, false);
                    }
                }


                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // Any failure shows the retry view in place of the grid and the empty view.
                    runOnUiThread(true, false);
                }
            });

        }

    }

    /**
     * Hides progress and ends both refresh animations, then shows one of retry, empty or the grid.
     * isError wins over isEmpty, and only the grid path updates the adapter.
     */
    private void runOnUiThread(boolean isError, boolean isEmpty) {
        llProgress.setVisibility(View.GONE);
        swip.finishRefresh();
        swip.finishLoadMore();
        if (isError) {
            llRepeat.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            swip.setVisibility(View.GONE);
        } else {
            llRepeat.setVisibility(View.GONE);
            if (isEmpty) {
                llEmpty.setVisibility(View.VISIBLE);
                swip.setVisibility(View.GONE);
            } else {
                llEmpty.setVisibility(View.GONE);
                swip.setVisibility(View.VISIBLE);
                adapter.setData(photoLists);
            }
        }

    }

    /**
     * Starts the loading frame animation only when the drawable is an AnimationDrawable not
     * already running.
     */
    public void showLoading() {
        if (loadPic.getDrawable() != null) {
            if (loadPic.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable mAnimationDrawable = (AnimationDrawable) loadPic.getDrawable();
                if (!mAnimationDrawable.isRunning()) {
                    mAnimationDrawable.start();
                }
            }
        }
    }

    /**
     * Example: after page 1, a load-more asks for page 2 and appends its videos. A refresh then
     * sets pageNum back to 1.
     */
    protected void onDataLoadMore() {
        pageNum = pageNum + 1;
        loadData();
    }


    protected void onDataRefresh() {
        pageNum = 1;
        loadData();
    }

    /**
     * Stores the id read by loadData. It does not trigger a load itself.
     */
    public void setData(int place_id) {
        this.place_id = place_id;
    }

    @Override
    protected void lazyLoad() {

    }
}

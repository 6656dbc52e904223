/*
 * Shows a four-column grid of a place's files fetched page by page from StringHttp.getPhotoVideo,
 * with pull-to-refresh, load-more and a retry view inside a SmartRefreshLayout. onViewCreated
 * calls loadData at once, but loadData sends nothing while place_id or publish_type is still -1,
 * so setData has to run before the view is created or nothing loads until a refresh or retry. Page
 * one replaces photoLists and later pages are appended to it, and runOnUiThread then chooses among
 * the retry, empty and grid views and hands the list to the adapter. Tapping an item opens
 * PictureBrowseOtherActivity with the whole loaded list.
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
import com.renrolix.oldstreet.activity.photo.PictureBrowseOtherActivity;
import com.renrolix.oldstreet.adapter.OfficialPhotoAdapter;
import com.renrolix.oldstreet.base.TourBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PhotoVideoBean;
import com.renrolix.oldstreet.model.WaterImgBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class OfficialPhotoFragment extends TourBaseFragment implements View.OnClickListener {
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

    private OfficialPhotoAdapter adapter;

    /**
     * Shared by the click handler, the load callbacks and runOnUiThread; it stays null until page
     * one returns items, and later pages are added to that same list object.
     */
    private List<PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean> photoLists;
    /**
     * One-based page index sent with each request; onDataRefresh resets it to 1 and onDataLoadMore
     * adds 1 before loading.
     */
    private int pageNum = 1;
    /**
     * -1 means setData has not supplied a value yet, and loadData sends no request in that state.
     */
    private int place_id = -1;
    private int publish_type = -1;


    @Override
    protected void initViews() {

        // Four items per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(manager);
        // photoLists may still be null here; the loaded list reaches the adapter later through
        // adapter.setData in runOnUiThread.
        adapter = new OfficialPhotoAdapter(getActivity(), photoLists, new OfficialPhotoAdapter.OnClickItem() {
            @Override
            public void onClick(PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean data) {
                Bundle bundle = new Bundle();
                WaterImgBean browseBean = new WaterImgBean();
                // publish_type decides which id names the tapped file and which fromType the
                // browser gets. 0 sends data.id with fromType 1, and 1 sends data.outer_file_id
                // with fromType 0. Any other value puts no id in the bundle and leaves fromType
                // unset.
                if (publish_type == 0) {
                    browseBean.setFromType(1);
                    bundle.putInt("pictures_browse_file_id", data.id);
                } else if (publish_type == 1) {
                    browseBean.setFromType(0);
                    bundle.putInt("pictures_browse_file_id", data.outer_file_id);

                }
                // The browser receives the full loaded list along with the chosen id, not just the
                // tapped item.
                browseBean.setPhotoLists(photoLists);
                bundle.putSerializable("other_pictures_browse", browseBean);

                JumperUtils.JumpTo(getActivity(), PictureBrowseOtherActivity.class, bundle);
            }
        });
        recyclerView.addItemDecoration(new SpacesItemDecoration(5));
        recyclerView.setAdapter(adapter);

        // Tapping the retry view starts again from page one.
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

        // Loads as soon as the view exists. This relies on place_id and publish_type having been
        // set through setData already.
        loadData();
    }


    private void loadData() {
        if (place_id == -1) {
        } else if (publish_type == -1) {

        } else {
            // 官方图片
            showLoading();
            // Asks for page pageNum with a fixed page size of 20 for this place and publish type.
            // Both callbacks below end in runOnUiThread.
            subscribe(StringHttp.getInstance().getPhotoVideo(pageNum, 20, publish_type, 0, place_id), new HttpSubscriber<PhotoVideoBean>() {
                @Override
                public void onNext(PhotoVideoBean photoVideoBean) {
                    // Only page one is checked for empty; an empty first page shows the
                    // empty view. Later pages are appended when present.
                    if (pageNum == 1) {
                        if (photoVideoBean == null || photoVideoBean.find_about_place_files_response == null || photoVideoBean.find_about_place_files_response.place_file_list == null
                                || photoVideoBean.find_about_place_files_response.place_file_list.place_file == null || photoVideoBean.find_about_place_files_response.place_file_list.place_file.size() <= 0) {
                            //空视图
                            runOnUiThread(false, true);
                        } else {
                            // Page one replaces the list reference, so the adapter and the click
                            // handler work on the new list after runOnUiThread passes it on.
                            photoLists = photoVideoBean.find_about_place_files_response.place_file_list.place_file;
                            runOnUiThread(false, false);

                        }
                    } else {
                        if (photoVideoBean != null && photoVideoBean.find_about_place_files_response != null && photoVideoBean.find_about_place_files_response.place_file_list != null
                                && photoVideoBean.find_about_place_files_response.place_file_list.place_file != null) {
                            // Appends to the page-one list. A null item list is skipped, but the
                            // views are still refreshed.
                            photoLists.addAll(photoVideoBean.find_about_place_files_response.place_file_list.place_file);
                        }
                        runOnUiThread(false, false);
                    }

                }


                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // Any failure, on any page, swaps the empty view and the grid for the retry
                    // view.
                    runOnUiThread(true, false);
                }
            });

        }

    }

    /**
     * Stops both refresh animations and hides progress, then shows exactly one of retry, empty or
     * the grid. isError overrides isEmpty, and only the grid case pushes photoLists to the
     * adapter.
     */
    private void runOnUiThread(boolean isError, boolean isEmpty) {
        // Both are finished whichever gesture started the load, so any running spinner stops.
        swip.finishRefresh();
        swip.finishLoadMore();
        llProgress.setVisibility(View.GONE);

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
     * Only starts the loading image's frame animation, and only when its drawable is an
     * AnimationDrawable that is not already running. It does not change llProgress visibility.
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
     * Example: after page 1, a load-more asks for page 2 and appends its items. A refresh
     * afterwards sets pageNum back to 1 and replaces them.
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
     * Stores the values that loadData and the click handler read. It does not start a load by
     * itself.
     */
    public void setData(int place_id, int publish_type) {
        this.place_id = place_id;
        this.publish_type = publish_type;
    }

    @Override
    protected void lazyLoad() {

    }
}

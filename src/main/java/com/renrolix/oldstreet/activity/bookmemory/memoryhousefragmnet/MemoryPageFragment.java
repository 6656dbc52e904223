/*
 * Lists the user's saved memory pages in a two-column grid, loading them from the server one page
 * at a time through StringHttp.turntoJigsaws. Pull-to-refresh, load-more and several EventBus tags
 * all call getJigsawList, which shares mMemoryPageSummary and pNum with the handlers. The callback
 * replaces the list on page 1 and appends on later pages, then hands the list to the adapter or
 * shows the empty state. Other tags set isSelect on every item and switch the adapter state, or
 * open a preview of all thumbnails. Views are bound in onCreateView and released in onDestroyView,
 * so requests check loadView for null first.
 */
package com.renrolix.oldstreet.activity.bookmemory.memoryhousefragmnet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.MemoryWarehouseActivity;
import com.renrolix.oldstreet.activity.photo.PictureJigsawActivity;
import com.renrolix.oldstreet.adapter.JigsawListAdapter;
import com.renrolix.oldstreet.base.SellBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 包 名:com.renrolix.oldstreet.activity.bookmemory.memoryhousefragmnet
 * 功 能:拼图、记忆页面
 */
public class MemoryPageFragment extends SellBaseFragment {
    /**
     * These four fields are set by MemoryPageFragment_ViewBinding when onCreateView binds, and set
     * back to null on unbind.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.load_view)
    LoadingFrameView loadView;
    @BindView(R.id.iv_to_jigsaw)
    ImageView ivToJigsaw;

    private JigsawListAdapter mJigsawListAdapter;
    /**
     * Backing list handed to the adapter at construction. A later page is appended to it; a first
     * page's answer replaces it. Every full reload also clears it and resets pNum to 1 before
     * requesting.
     */
    private List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mMemoryPageSummary = new ArrayList<>();
    /**
     * Set in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The page last requested, starting at 1. Load-more increments it and every reload path resets
     * it to 1 before requesting.
     */
    private int pNum = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_memory_hourse;
    }

    @Override
    public void initData() {
        // The first load is started here, with pNum still at 1.
        getJigsawList(pNum);
    }

    /**
     * Resets to page 1 and reloads. finishRefresh runs at once, ending any refresh animation
     * before the reply arrives.
     */
    @Subscriber(tag = "jigsawSuccess")
    public void jigsawSuccess(String message) {
        pNum = 1;
        mMemoryPageSummary.clear();
        getJigsawList(pNum);
        smartRefresh.finishRefresh();

    }

    /**
     * The parameter hides the field, so the callback's pNum == 1 test checks the page this call
     * asked for, not the field's value when the reply lands. The page goes to the server as a
     * decimal string.
     */
    private void getJigsawList(int pNum) {

        // If the views are already unbound, no request is sent at all.
        if (loadView == null) {
            return;
        }
        StringHttp.getInstance().turntoJigsaws(pNum + "")
                .subscribe(new HttpSubscriber<JigsawListBean>() {
                    @Override
                    public void onNext(JigsawListBean bean) {
                        // The view may have been unbound while the request was in flight.
                        if (loadView == null) {
                            return;
                        }
                        // A first page replaces the list: a save posts jigsawSuccess and 完成 then
                        // jigsawsuccess, both reloading page 1 at once.
                        if (pNum == 1) {
                            mMemoryPageSummary.clear();
                        }
                        // Any null along this chain falls to the else branch, which is handled the
                        // same way as an empty page.
                        if (bean != null && bean.getGet_memory_page_list_response() != null && bean.getGet_memory_page_list_response().getMemory_page_list() != null) {
                            List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> memory_page_summary = bean.getGet_memory_page_list_response().getMemory_page_list().getMemory_page_summary();
                            // For a non-empty page, the content is shown and the items are
                            // appended. For example, page 2 with 10 items after a 10-item page 1
                            // leaves 20 entries.
                            if (memory_page_summary != null && memory_page_summary.size() > 0) {

                                loadView.delayShowContainer(true);
                                mMemoryPageSummary.addAll(memory_page_summary);
                            } else {
                                // If nothing is held at all, the empty state appears with a button
                                // that posts "tojigsaw". If items are already held, the empty page
                                // means the end was reached, so only a toast is shown.
                                if (mMemoryPageSummary.size() == 0) {
                                    loadView.setNoInfo("将图片、视频或路边观察拼成\n记忆图，可装订成书");
                                    loadView.setNoIconshow(false);
                                    loadView.setNoShown(true);
                                    loadView.setLoginVisible("开始记忆拼图",new View.OnClickListener(){

                                        @Override
                                        public void onClick(View v) {
                                            EventBus.getDefault().post("", "tojigsaw");
                                        }
                                    });
                                } else {
                                    ToastUtils.showToast("暂无更多");
                                }
                            }

                            // The adapter gets the same list instance back after every answer,
                            // including an empty page.
                            mJigsawListAdapter.setData(mMemoryPageSummary);
                        } else {
                            if (mMemoryPageSummary.size() == 0) {
                                loadView.setNoInfo("将图片、视频或路边观察拼成\n记忆图，可装订成书");
                                loadView.setNoIconshow(false);
                                loadView.setNoShown(true);
                                loadView.setLoginVisible("开始记忆拼图",new View.OnClickListener(){

                                    @Override
                                    public void onClick(View v) {
                                        EventBus.getDefault().post("", "tojigsaw");
                                    }
                                });
                            } else {
                                ToastUtils.showToast("暂无更多");
                            }
                        }
                    }
                });
    }

    @Override
    protected void initViews() {
        // Shows the add-material image on the shared floating button.
        ivToJigsaw.setBackground(getResources().getDrawable(R.drawable.icon_jigsaw_add_material));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2,
                GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        // Two columns with 30 px spacing; true also puts spacing on the outer edges.
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(2, 30, true));

        // The adapter is built on mMemoryPageSummary itself, so clearing that list empties the
        // grid once the adapter is notified.
        mJigsawListAdapter = new JigsawListAdapter(getActivity(), mMemoryPageSummary, 2);
        recyclerview.setAdapter(mJigsawListAdapter);
        // With no item animator, rows are redrawn without change animations when setData or
        // notifyDataSetChanged runs.
        recyclerview.setItemAnimator(null);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The grid is emptied and notified before the request, so old pages vanish right
                // away. finishRefresh does not wait for the reply.
                pNum = 1;
                mMemoryPageSummary.clear();
                mJigsawListAdapter.notifyDataSetChanged();
                getJigsawList(pNum);
                smartRefresh.finishRefresh();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number is incremented before requesting. finishLoadMore(1000) closes
                // the footer after 1000 ms whether or not the reply has come.
                pNum++;
                getJigsawList(pNum);
                smartRefresh.finishLoadMore(1000);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The base class supplies the inflated view, and ButterKnife fills the bound fields from
        // it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields. A second unbind would throw IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Works like pull-to-refresh but is driven by an event and leaves the refresh header alone.
     */
    @Subscriber(tag ="jigsawrefresh")
    public void jigsawrefresh(String message){
        mMemoryPageSummary.clear();
        mJigsawListAdapter.notifyDataSetChanged();
        pNum=1;
        getJigsawList(pNum);

    }

    //取消全选
    @Subscriber(tag = "cancelChecked")
    public void cancelChecked(String message) {
        // Clears the flag on every loaded item. setState(0) is the value used when nothing is
        // selected, and 1 is used for select-all.
        for (int i = 0; i < mMemoryPageSummary.size(); i++) {
            mMemoryPageSummary.get(i).isSelect = false;
        }
        mJigsawListAdapter.setData(mMemoryPageSummary);
        mJigsawListAdapter.setState(0);
    }

    //拼图 取消全选
    @Subscriber(tag = "JigsawCancelAll")
    public void JigsawCancelAll(String message) {
        // Has the same effect as cancelChecked, under a different tag.
        for (int i = 0; i < mMemoryPageSummary.size(); i++) {
            mMemoryPageSummary.get(i).isSelect = false;
        }
        mJigsawListAdapter.setData(mMemoryPageSummary);
        mJigsawListAdapter.setState(0);
    }

    @Subscriber(tag = "JigsawSelectAll")
    public void JigsawSelectAll(String message) {
        // Marks every loaded item, including items from earlier pages, then switches the adapter
        // to state 1.
        for (int i = 0; i < mMemoryPageSummary.size(); i++) {
            mMemoryPageSummary.get(i).isSelect = true;
        }
        mJigsawListAdapter.setData(mMemoryPageSummary);
        mJigsawListAdapter.setState(1);
    }

    @Subscriber(tag = "previewJigsaw")
    public void selectnumber(int position) {
        // 拼图内容显示

        Intent intent = new Intent(getActivity(), PictureJigsawActivity.class);
        // The preview receives every loaded thumbnail, each tagged with its list index. position
        // must be inside the list, or get(position) throws.
        ArrayList<LocalMedia> maps = new ArrayList<>();
        for (int j = 0; j < mMemoryPageSummary.size(); j++) {
            LocalMedia media = new LocalMedia();
            media.setPath(mMemoryPageSummary.get(j).getThumbnail_url());
            media.setPosition(j);
            maps.add(media);
        }
        intent.putExtra("previewSelectList", maps);
        intent.putExtra("position", position);

        // The page id and share url come from the tapped item only.
        intent.putExtra("extra_jigsaw_id", mMemoryPageSummary.get(position).getPage_id());
        intent.putExtra("extra_jigsaw_shareurl", mMemoryPageSummary.get(position).share_url);
        intent.putExtra("gone", "gone");
        startActivity(intent);
        // The enter animation is set after startActivity so that it applies to this transition.
        this.getActivity().overridePendingTransition(R.anim.a5, 0);
    }

    @Subscriber(tag = "jigsawsuccess")
    public void jigsawsuccess(String value) {
        // Shows progress and reloads page 1. Unlike refresh, it does not notify the adapter, so
        // the old rows stay until the reply's setData.
        loadView.setProgressShown(true);
        mMemoryPageSummary.clear();
        pNum = 1;
        getJigsawList(pNum);

    }




    @Subscriber(tag = "updateMaterial")
    public void updateMaterial(String value) {
        // Both updateMaterial and refreshJigsaws just delegate to jigsawsuccess.
        jigsawsuccess("");
    }

    @Subscriber(tag = "refreshJigsaws")
    public void refreshJigsaws(String value) {
        jigsawsuccess("");
    }

    /**
     * The cast requires the host activity to be a MemoryWarehouseActivity; any other host throws
     * ClassCastException.
     */
    @OnClick(R.id.iv_to_jigsaw)
    public void onViewClicked() {

        ((MemoryWarehouseActivity) getActivity()).showAddMaterialPOP(getActivity(), ivToJigsaw);
    }

}

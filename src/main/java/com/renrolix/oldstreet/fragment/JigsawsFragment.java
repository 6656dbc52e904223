/*
 * Drives the entry screen of the jigsaw section. Four shortcut buttons open the camera, jigsaw
 * editor, photo beautifying and customization screens, and below them a two-column staggered grid
 * shows a paged list of jigsaws from StringHttp. initData wires refresh and load-more, builds the
 * grid and requests page 1. Every reload path resets pNum to 1 and clears mList before fetching:
 * pull-to-refresh, the error retry, the "toMain" post and a true "tour_refresh" post. The jigsaw
 * button passes TO_JIASAW as an event tag, and a later post on that tag opens JigsawPicActivity
 * with the posted string.
 */
package com.renrolix.oldstreet.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.goods.CustomizedListActivity;
import com.renrolix.oldstreet.activity.jigsaw.JigsawNewActivity;
import com.renrolix.oldstreet.activity.jigsaw.JigsawPicActivity;
import com.renrolix.oldstreet.activity.photo.pretty.PicturePrettyActivity;
import com.renrolix.oldstreet.adapter.MyJigsawListAdapter;
import com.renrolix.oldstreet.base.SellBaseFragment;
import com.renrolix.oldstreet.camera.BothActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.JigsawSquareListBean;
import com.renrolix.oldstreet.model.bean.MemoryBookListBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.view.MyItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class JigsawsFragment extends SellBaseFragment {

    /**
     * Sent to JigsawNewActivity as "eventTag" and also used as pintu's subscriber tag, so this one
     * constant links the two.
     */
    private static final String TO_JIASAW = "toJiasaw";
    @BindView(R.id.tv_to_camera)
    TextView tvToCamera;
    @BindView(R.id.tv_to_jiasaw)
    TextView tvToJiasaw;
    @BindView(R.id.tv_to_meihua)
    TextView tvToMeihua;
    @BindView(R.id.tv_to_dingzhi)
    TextView tvToDingzhi;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.loadframe)
    LoadingFrameView loadframe;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;


    private MyJigsawListAdapter mMyJigsawListAdapter;
    /**
     * Backing list for the adapter, which is built around it. Pages are appended as they arrive,
     * and it is cleared on every reload.
     */
    private List<JigsawSquareListBean.GetSpellImageResponseBean.SpellImageListBean.SpellImageSummaryBean> mList = new ArrayList<>();
    /**
     * 1-based page number used by getJigsawList. Reload paths set it to 1, and load-more
     * increments it first.
     */
    private int pNum = 1;

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The listeners registered here reach mMyJigsawListAdapter only when they fire, after the
     * adapter has been created further down.
     */
    @Override
    public void initData() {

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starts over from page 1 with an empty list, so the response replaces the rows
                // instead of adding to them.
                pNum = 1;
                mList.clear();
                mMyJigsawListAdapter.notifyDataSetChanged();
                getJigsawList();
                // Called here rather than in onNext, so the refresh indicator stops whatever the
                // response turns out to be.
                smartRefresh.finishRefresh();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before requesting it. For example, after page 2 has
                // loaded, this asks for page 3.
                pNum++;
                getJigsawList();
                smartRefresh.finishLoadMore();
            }
        });

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE, the layout does not move items between columns to close gaps, so
        // existing cells stay in place as pages are appended.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addItemDecoration(new MyItemDecoration(getActivity(),10,getActivity().getResources().getColor(R.color.cF5F5F5)));
        mMyJigsawListAdapter = new MyJigsawListAdapter(getActivity(),mList);
        recyclerView.setAdapter(mMyJigsawListAdapter);
        // Initial load of page 1 once the adapter is attached.
        getJigsawList();

    }

    /**
     * EventBus handler for "toMain". The posted string is ignored, and the list reloads from page
     * 1.
     */
    @Subscriber(tag = "toMain")
    public void toMain(String s) {
        pNum = 1;
        mList.clear();
        mMyJigsawListAdapter.notifyDataSetChanged();
        getJigsawList();
    }

    /**
     * Fetches page pNum and appends a non-empty result to mList. When a page is missing or empty,
     * it shows "暂无拼图" if nothing has loaded yet, and otherwise closes load-more.
     */
    private void getJigsawList() {

        StringHttp.getInstance().getjigsawList(pNum + "", "", "", "1").subscribe(new HttpSubscriber<JigsawSquareListBean>() {
            @Override
            public void onNext(JigsawSquareListBean jigsawSquareListBean) {
                // A null loadframe means the views were unbound (onDestroyView), so the response
                // is ignored.
                if (loadframe == null) {
                    return;
                }
                if (jigsawSquareListBean != null && jigsawSquareListBean.getGet_spell_image_response() != null &&
                        jigsawSquareListBean.getGet_spell_image_response().getSpell_image_list() != null
                        && jigsawSquareListBean.getGet_spell_image_response().getSpell_image_list().getSpell_image_summary() != null ){

                    List<JigsawSquareListBean.GetSpellImageResponseBean.SpellImageListBean.SpellImageSummaryBean> spell_image_summary = jigsawSquareListBean.getGet_spell_image_response()
                            .getSpell_image_list().getSpell_image_summary();
                    // The summary was already checked for null above. The size test separates an
                    // empty page from real data.
                    if (spell_image_summary != null &&spell_image_summary.size() > 0){
                        loadframe.delayShowContainer(true);
                        mList.addAll(spell_image_summary);
                        mMyJigsawListAdapter.setData(mList);
                    }else{
                        // For example, an empty page 1 shows the no-content message, while an
                        // empty page 3 after two loaded pages only stops further load-more.
                        if (mList.size() == 0) {
                            loadframe.setNoInfo("暂无拼图");
                            loadframe.setNoShown(true);
                        }else{
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }
                }else {
                    // A response missing any level of its structure is treated the same as an
                    // empty page.
                    if (mList.size() == 0){
                        loadframe.setNoInfo("暂无拼图");
                        loadframe.setNoShown(true);
                    }else{
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (loadframe == null) {
                    return;
                }
                loadframe.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows progress again before the retried request replaces the error view.
                        loadframe.setProgressShown(true);
                        pNum = 1;
                        mList.clear();
                        mMyJigsawListAdapter.notifyDataSetChanged();
                        getJigsawList();
                    }
                });
            }
        });
    }

    private void getMemoryBookList() {
        StringHttp.getInstance().getAllBookList(1, "").subscribe(new HttpSubscriber<MemoryBookListBean>() {
            @Override
            public void onNext(MemoryBookListBean memoryBookListBean) {
                if (memoryBookListBean != null && memoryBookListBean.getGet_book_response() != null &&
                        memoryBookListBean.getGet_book_response().getBook_list() != null
                        && memoryBookListBean.getGet_book_response().getBook_list().getBook_summary() != null ){
                    memoryBookListBean.getGet_book_response().getBook_list().getBook_summary().size();
                }else {
                    ToastUtils.showToast("服务器异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("服务器异常");
            }
        });
    }

    @Override
    protected int getContentViewId() {
        // Layout resource for this screen. It must contain every id that
        // JigsawsFragment_ViewBinding looks up, because each lookup is required.
        return R.layout.fragment_jigsaw_list;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the view fields and wires the four click targets. The Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and detaches the click listeners. The loadframe checks in the
        // network callbacks depend on this.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_to_camera, R.id.tv_to_jiasaw, R.id.tv_to_meihua, R.id.tv_to_dingzhi})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_to_camera:
                recordVideo();
                break;
            case R.id.tv_to_jiasaw:
                // The "eventTag" value equals pintu's subscriber tag, which is how a post from
                // that flow reaches this fragment.
                bundle.putString("btnName", "开始拼图");
                bundle.putString("eventTag", TO_JIASAW);
                JumperUtils.JumpTo(getActivity(), JigsawNewActivity.class, bundle);
                break;
            case R.id.tv_to_meihua:
                JumperUtils.JumpTo(getActivity(), PicturePrettyActivity.class);
                break;
            case R.id.tv_to_dingzhi:
                JumperUtils.JumpTo(getActivity(), CustomizedListActivity.class);
                break;
        }
    }

    /**
     * Requests camera, storage and audio permissions together through Acp. BothActivity opens from
     * onGranted, and onDenied only shows a toast.
     */
    private void recordVideo() {
        Context context = getContext();
        try {
            Acp.getInstance(context).request(new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO)
                    .build(), new AcpListener() {

                @Override
                public void onGranted() {
                    JumperUtils.JumpTo(getActivity(), BothActivity.class);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    ToastUtils.showToastOnlyOnce("权限被拒绝~");
                }
            });
        } catch (ActivityNotFoundException | NullPointerException e) {
        }
    }

    @Subscriber(tag = TO_JIASAW)
    public void pintu(String imgInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("imginfo", imgInfo);
        JumperUtils.JumpTo(getActivity(), JigsawPicActivity.class, bundle);
    }

    /**
     * A true "tour_refresh" reloads from page 1; false (posted right after a true when an edited
     * tour is published) is ignored, as the tour lists do.
     */
    @Subscriber(tag = "tour_refresh")
    public void refresh(boolean refresh){
        if (!refresh) {
            return;
        }
        pNum = 1;
        mList.clear();
        mMyJigsawListAdapter.notifyDataSetChanged();
        getJigsawList();
    }
}

/*
 * Shows the recommendation home screen: a banner, a horizontal strip of seven category shortcuts,
 * and a paged vertical list of recommendation rows, all inside one scroll view. initViews wires
 * pull-to-refresh and load-more to the two requests. initData creates the list adapter, fires the
 * first banner and list requests, and installs a scroll listener that switches the top bar between
 * a transparent and an opaque look. Banner images accumulate in beans and list rows in
 * commendBeans, so each reload path clears the matching list before requesting again. The noHttp
 * flag, set when the list request fails, freezes the top bar until a later response clears it.
 */
package com.renrolix.oldstreet.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.RecommendJumpActivity;
import com.renrolix.oldstreet.activity.mate.MateListActivity;
import com.renrolix.oldstreet.activity.roadside.SearchActivity;
import com.renrolix.oldstreet.adapter.RecommendAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SellBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.BannerBean;
import com.renrolix.oldstreet.model.CommendBaseBean;
import com.renrolix.oldstreet.model.CommendBean;
import com.renrolix.oldstreet.utils.BannerImageLoader;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.view.MyScrollView;
import com.renrolix.oldstreet.zxing.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class RecommendNewFragment extends SellBaseFragment {


    @BindView(R.id.iv_sign_in)
    ImageView ivSignIn;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.view_rl_search)
    RelativeLayout viewRlSearch;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.recy_type)
    RecyclerView recyType;

    @BindView(R.id.tv_to_article)
    TextView tvToArticle;
    @BindView(R.id.tv_to_books)
    TextView tvToBooks;
    @BindView(R.id.tv_to_jieban)
    TextView tvToJieban;
    @BindView(R.id.tv_to_jigsaw)
    TextView tvToJigsaw;
    @BindView(R.id.tv_to_oldstreet)
    TextView tvToOldstreet;
    @BindView(R.id.tv_to_road)
    TextView tvToRoad;
    @BindView(R.id.tv_to_tour)
    TextView tvToTour;
    @BindView(R.id.tv_to_wenda)
    TextView tvToWenda;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.loadframe)
    LoadingFrameView loadframe;

    @BindView(R.id.scrollView)
    MyScrollView scrollView;

    Unbinder unbinder;


    private Bundle mBundle;
    /**
     * Page sent with the list request: it starts at 1, is reset to 1 on refresh and is raised by
     * one on each load-more.
     */
    private int pageNum = 1;
    /**
     * Recommendation rows from all loaded pages; the same list is handed to RecommendAdapter and
     * appended to as each page arrives.
     */
    private ArrayList<CommendBaseBean> commendBeans = new ArrayList<>();
    private RecommendAdapter adapter;

    /**
     * Banner images collected from every activity in the banner response; setBanner appends to it,
     * so callers clear it before a fresh banner request.
     */
    private List<BannerBean.GetActivityResponseBean.ActivityListBean.ActivitySummaryBean.ImagesListBean.ImagesSummaryBean> beans = new ArrayList<>();

    /**
     * True after the list request fails; while it is set the scroll listener leaves the top bar
     * alone, and the next banner response resets the bar to transparent.
     */
    private boolean noHttp = false;

    /**
     * Icons for the category strip, index for index with typeStrs and with the cases of
     * jumpActivity; the strip is only set up when both arrays are non-empty and of equal length.
     */
    private int[] typeDrawables = {R.drawable.icon_new_recommend_jigsaw,R.drawable.icon_new_recommend_road,R.drawable.icon_new_recommend_oldstreet,
    R.drawable.icon_new_recommend_tour,R.drawable.icon_new_recommend_article,R.drawable.icon_new_recommend_jieban,R.drawable.icon_new_recommend_book};
    /**
     * Labels for the category strip, seven entries parallel to typeDrawables.
     */
    private String[] typeStrs = {"拼图","路边观察","老榆树","游记","帖子","结伴","记忆成书"};

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_new_recomment;
    }

    @Override
    protected void initViews() {

        // Starts the top bar in the same transparent state that updateUI(0) sets, which matches a
        // scroll position of 0.
        llContent.setBackgroundColor(Color.argb(0, 0, 0, 0));
        divider.setVisibility(View.GONE);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before requesting it, so the first load-more after the initial
                // page asks for page 2.
                pageNum++;
                getRecommendData();
                // Closes the load-more footer after a 1000 ms delay, whether or not the request
                // has returned by then.
                smartRefresh.finishLoadMore(1000);
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // Clears the rows and notifies the adapter at once, so old rows vanish before page
                // 1 arrives; adapter must already have been assigned by initData when this fires.
                commendBeans.clear();
                adapter.notifyDataSetChanged();

                // setBanner appends to beans, so clearing it here keeps the refreshed banner from
                // repeating the old images.
                beans.clear();
                setBanner();
                getRecommendData();
                smartRefresh.finishRefresh(1000);
            }
        });

        // Same length guard as onBindViewHolder; when it fails the strip gets no layout manager or
        // adapter and stays empty.
        if (typeDrawables.length > 0 && typeStrs.length>0 && typeDrawables.length == typeStrs.length){
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyType.setLayoutManager(manager);
            RecyTypeAdapter adapter = new RecyTypeAdapter();
            recyType.setAdapter(adapter);
        }

    }

    @Override
    public void initData() {
        //设置有固定的格局
        recyclerview.setHasFixedSize(true);
        // Nested scrolling is off and vertical scrolling is disabled below, so the outer scroll
        // view handles all scrolling. The list lays out at full height as the RelativeLayout
        // round it (fragment_new_recomment) measures it with no height limit.
        recyclerview.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerview.setLayoutManager(linearLayoutManager);

        // The adapter must exist before getRecommendData runs, because its onNext calls
        // adapter.setData.
        adapter = new RecommendAdapter(getActivity(),commendBeans);
        recyclerview.setAdapter(adapter);
        getRecommendData();
        setBanner();

        scrollView.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(View scrollView, int l, int t, int oldl, int oldt) {
                if (noHttp) return;
                // The threshold is banner height minus bar height: with a 600 px banner and a 150
                // px bar it is 450, so t = 451 gives the opaque bar and t = 450 keeps it
                // transparent.
                if (t > banner.getHeight() - llContent.getHeight()) {
                    updateUI(1);
                } else {
                    updateUI(0);
                }
            }
        });
    }

    /**
     * A where of 0 gives the transparent bar with white icons and no divider; any other value
     * gives the opaque white bar with dark icons and a visible divider.
     */
    private void updateUI(int where) {
        if (where == 0) {
            llContent.setBackgroundColor(Color.argb(0, 0, 0, 0));
            viewRlSearch.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_transtion_cf7f7f7));
            ivTitle.setImageResource(R.drawable.icon_white_oldstreed);
            tvHint.setTextColor(getActivity().getResources().getColor(R.color.cffffff));
            ivSearch.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_white_search));
            ivSignIn.setImageResource(R.drawable.icon_recommend_white_scan);
            divider.setVisibility(View.GONE);
        } else {
            llContent.setBackgroundColor(Color.argb(255, 255, 255, 255));
            viewRlSearch.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_cf7f7f7));
            ivTitle.setImageResource(R.drawable.old_street_title);
            tvHint.setTextColor(getActivity().getResources().getColor(R.color.cb8b8b8));
            ivSearch.setBackground(getActivity().getResources().getDrawable(R.drawable.search));
            ivSignIn.setImageResource(R.drawable.icon_recommend_black_scan);
            divider.setVisibility(View.VISIBLE);
        }

    }


    //获取网络轮播图
    private void setBanner() {
        subscribe(StringHttp.getInstance().getRoadBanner("roadside"),
                new HttpSubscriber<BannerBean>() {
                    @Override
                    public void onNext(BannerBean bannerBean) {
                        // After a failed list request the scroll listener was ignoring scrolls, so
                        // the bar is reset to transparent before the flag is cleared.
                        if (noHttp) updateUI(0);
                        noHttp = false;
                        // A missing level anywhere in the nested response, or an empty activity
                        // list, leaves the banner untouched.
                        if (bannerBean.getGet_activity_response() != null
                                && bannerBean.getGet_activity_response().getActivity_list() != null
                                && bannerBean.getGet_activity_response().getActivity_list().getActivity_summary() != null
                                && bannerBean.getGet_activity_response().getActivity_list().getActivity_summary().size() > 0) {

                            List<BannerBean.GetActivityResponseBean.ActivityListBean.ActivitySummaryBean> activity_summary = bannerBean.getGet_activity_response().getActivity_list().getActivity_summary();


                            for (int i = 0; i < activity_summary.size(); i++) {
                                BannerBean.GetActivityResponseBean.ActivityListBean.ActivitySummaryBean bean = activity_summary.get(i);
                                // Activities with no images are skipped and the rest are flattened
                                // in response order: activities with 2, 0 and 3 images yield 5
                                // banner entries.
                                if (bean != null && bean.getImages_list() != null &&
                                        bean.getImages_list().getImages_summary() != null
                                        && bean.getImages_list().getImages_summary().size() > 0) {
                                    List<BannerBean.GetActivityResponseBean.ActivityListBean.ActivitySummaryBean.ImagesListBean.ImagesSummaryBean> images_summary = bean.getImages_list().getImages_summary();
                                    beans.addAll(images_summary);
                                }
                            }

                            // Restarts the banner with the whole accumulated list, which is why
                            // every caller clears beans first.
                            banner.setImages(beans)
                                    .setImageLoader(new BannerImageLoader())
                                    .start();

                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        // A failed banner request switches to the opaque bar whatever the scroll
                        // position.
                        updateUI(1);
                    }
                });
    }

    private void getRecommendData() {
        // Requests the current pageNum; each response is appended to the earlier pages and never
        // replaces them, so refresh must clear commendBeans and reset pageNum first.
        subscribe(StringHttp.getInstance().getRecommendData(pageNum), new HttpSubscriber<CommendBean>() {
            @Override
            public void onNext(CommendBean commendBean) {
                // Any successful response clears noHttp, so the scroll listener resumes updating
                // the bar.
                noHttp = false;
                if (commendBean == null || commendBean.get_recommend_home_response == null
                        || commendBean.get_recommend_home_response.recommend_item == null) {
                    // This tests the recommendation rows already loaded, not the banner
                    // images.
                    if (commendBeans.size() > 0) {
                        // A null body on a later page is treated as the end of the list and stops
                        // further load-more.
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // With nothing loaded yet, shows the empty state instead of the list.
                        loadframe.setNoInfo("暂无数据");
                        loadframe.setNoShown(true);

                    }
                } else {
                    loadframe.delayShowContainer(true);
                    CommendBean.GetRecommendHomeResponseBean.RecommendItemBean commendBeanItem = commendBean.get_recommend_home_response.recommend_item;
                    // This local beans holds list rows and hides the banner field of the same name
                    // only within onNext.
                    ArrayList<CommendBaseBean> beans = dealData(commendBeanItem);
                    commendBeans.addAll(beans);
                    adapter.setData(commendBeans);
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                Log.e("eeeeee", "onNext: ---->9");
                // Stops scroll-driven bar updates until a later response clears the flag.
                noHttp = true;
                // The retry button reloads both banner and list. Here beans is the banner field,
                // cleared so setBanner does not append duplicates. pageNum is left as it is, so
                // the retry asks for the same page.
                loadframe.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadframe.setProgressShown(true);
                        beans.clear();
                        setBanner();
                        getRecommendData();
                    }
                });
            }
        });
    }

    /**
     * Flattens one response page into rows, each tagged with types: 0 for each resource summary, 1
     * for the gang list, 2 for place recommendations, 3 for provinces and 4 for liked places. A
     * list is added only when its inner summary list is non-empty. Example: resources r1, r2, r3
     * with all lists present give [r1, r2, gang, r3, place, province, like].
     */
    private ArrayList<CommendBaseBean> dealData(CommendBean.GetRecommendHomeResponseBean.RecommendItemBean piont) {
        ArrayList<CommendBaseBean> beans = new ArrayList<>();
        if (piont.resource_list != null && piont.resource_list.resource_summary != null && piont.resource_list.resource_summary.size() > 0) {
            List<CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.ResourceListBean.ResourceSummaryBean> beanList = piont.resource_list.resource_summary;
            for (int i = 0; i < beanList.size(); i++) {
                beanList.get(i).types = 0;
                beans.add(beanList.get(i));
            }
        }

        if (piont.gang_list != null && piont.gang_list.gang_summary != null && piont.gang_list.gang_summary.size() > 0) {
            piont.gang_list.types = 1;
            if (beans.size() == 0) {
                beans.add(piont.gang_list);
            } else {
                // The gang list goes just before the last resource row, at index size - 1; with no
                // resource rows it becomes the first row instead.
                beans.add(beans.size()-1,piont.gang_list);
            }
        }
        if (piont.place_recommend_summary_list != null
                && piont.place_recommend_summary_list.place_recommend_summary != null
                && piont.place_recommend_summary_list.place_recommend_summary.size() > 0) {
            piont.place_recommend_summary_list.types = 2;
            beans.add(piont.place_recommend_summary_list);
        }
        // Provinces are added only when place recommendations are non-empty too, so a page with
        // provinces but no places drops them.
        if (piont.province_list != null && piont.province_list.province_summary != null
                && piont.province_list.province_summary.size() > 0 &&
                piont.place_recommend_summary_list != null
                && piont.place_recommend_summary_list.place_recommend_summary != null
                && piont.place_recommend_summary_list.place_recommend_summary.size() > 0) {
            piont.province_list.types = 3;
            beans.add(piont.province_list);
        }

        if (piont.place_like_summary_list != null && piont.place_like_summary_list.place_like_summary != null
                && piont.place_like_summary_list.place_like_summary.size() > 0) {
            piont.place_like_summary_list.types = 4;
            beans.add(piont.place_like_summary_list);
        }

        return beans;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _RootView = super.onCreateView(inflater,container,savedInstanceState);
        // Binds the views of the root returned by the base class; the @BindView fields stay null
        // until this runs.
        unbinder = ButterKnife.bind(this,_RootView);
        return _RootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references so they are not held after the view is destroyed.
        unbinder.unbind();
    }


    /**
     * Handles the top-bar buttons and the category text shortcuts; most of these destinations are
     * also reachable by strip position through jumpActivity.
     */
    @OnClick({R.id.iv_sign_in, R.id.view_rl_search, R.id.tv_to_road, R.id.tv_to_oldstreet,
            R.id.tv_to_tour, R.id.tv_to_wenda, R.id.tv_to_jigsaw, R.id.tv_to_article,
            R.id.tv_to_jieban, R.id.tv_to_books})
    public void onViewClicked(View view) {
        // A new bundle on each click, so a type key from an earlier click is never carried over.
        mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_sign_in:
                // Scanning needs a logged-in user and then camera and storage permissions; the
                // scanner opens only in onGranted.
                if (!BaseApplication.getInstance().checkLoginState()) return;
                Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                                .setPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                JumperUtils.JumpTo(getActivity(), CaptureActivity.class);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtils.toastShort("您已禁止权限，需要重新开启");
                            }
                        });
                break;
            case R.id.tv_to_road:
                mBundle.putString("type", "road");
                JumperUtils.JumpTo(getActivity(), RecommendJumpActivity.class, mBundle);
                break;
            case R.id.tv_to_oldstreet:
                mBundle.putString("type", "oldstreet");
                JumperUtils.JumpTo(getActivity(), RecommendJumpActivity.class, mBundle);
                break;
            case R.id.tv_to_tour:
                mBundle.putString("type", "tour");
                JumperUtils.JumpTo(getActivity(), RecommendJumpActivity.class, mBundle);
                break;
            case R.id.tv_to_wenda:
                mBundle.putString("type", "wenda");
                JumperUtils.JumpTo(getActivity(), RecommendJumpActivity.class, mBundle);
                break;
            case R.id.tv_to_jigsaw:
                mBundle.putString("type", "jigsaw");
                JumperUtils.JumpTo(getActivity(), RecommendJumpActivity.class, mBundle);
                break;
            case R.id.tv_to_article:
                mBundle.putString("type", "article");
                JumperUtils.JumpTo(getActivity(), RecommendJumpActivity.class, mBundle);
                break;
            case R.id.view_rl_search:
                JumperUtils.JumpTo(getActivity(), SearchActivity.class);
                break;
            case R.id.tv_to_jieban:
                // The partner entry opens its own list screen with no type extra.
                JumperUtils.JumpTo(getActivity(), MateListActivity.class);
                break;
            case R.id.tv_to_books:

                // Books also require login; if checkLoginState fails, the click does nothing here.
                if (BaseApplication.getInstance().checkLoginState()) {
                    mBundle.putString("type", "books");
                    JumperUtils.JumpTo(getActivity(), RecommendJumpActivity.class,mBundle);
                }
                break;
        }
    }

    /**
     * Adapter for the category strip: the item count comes from typeDrawables, and position p
     * shows typeStrs[p] with typeDrawables[p] and calls jumpActivity(p) when tapped.
     */
    class RecyTypeAdapter extends RecyclerView.Adapter{
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_type_recy, parent, false);
          return   new TypeViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // A recycled holder gets new text, a new icon and a new click listener here, so
            // nothing from an earlier position survives.
            if (typeDrawables.length > 0 && typeStrs.length>0 && typeDrawables.length == typeStrs.length){
                final TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
                typeViewHolder.itemType.setText(typeStrs[position]);
                Drawable drawable = getResources().getDrawable(typeDrawables[position]);
                // setCompoundDrawables needs explicit bounds; using the drawable's minimum size
                // draws the icon at its intrinsic size above the label.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                typeViewHolder.itemType.setCompoundDrawables(null,drawable,null,null);
                typeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpActivity(position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return typeDrawables.length;
        }
    }

    class TypeViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_type)
        TextView itemType;
        public TypeViewHolder(View inflate) {
            super(inflate);
            // Fills itemType through RecommendNewFragment$TypeViewHolder_ViewBinding.
            ButterKnife.bind(this,inflate);
        }
    }

    /**
     * Maps a strip position to a screen in the order of typeStrs. Positions 0 to 4 (jigsaw, road,
     * oldstreet, tour, article) open RecommendJumpActivity with that type, 5 opens
     * MateListActivity and 6 opens books only when logged in. Any other position does nothing, so
     * reordering the arrays needs a matching change here.
     */
    private void jumpActivity(int i){
        Bundle bundle = new Bundle();
        switch (i){
            case 0:
                bundle.putString("type", "jigsaw");
                JumperUtils.JumpTo(getActivity(), RecommendJumpActivity.class, bundle);
                break;
            case 1:
                bundle.putString("type", "road");
                JumperUtils.JumpTo(getActivity(), RecommendJumpActivity.class, bundle);
                break;
            case 2:
                bundle.putString("type", "oldstreet");
                JumperUtils.JumpTo(getActivity(), RecommendJumpActivity.class, bundle);
                break;
            case 3:
                bundle.putString("type", "tour");
                JumperUtils.JumpTo(getActivity(), RecommendJumpActivity.class, bundle);
                break;
            case 4:
                bundle.putString("type", "article");
                JumperUtils.JumpTo(getActivity(), RecommendJumpActivity.class, bundle);
                break;
            case 5:
                JumperUtils.JumpTo(getActivity(), MateListActivity.class);
                break;
            case 6:
                if (BaseApplication.getInstance().checkLoginState()) {
                    bundle.putString("type", "books");
                    JumperUtils.JumpTo(getActivity(), RecommendJumpActivity.class,bundle);
                }
                break;
        }
    }
}

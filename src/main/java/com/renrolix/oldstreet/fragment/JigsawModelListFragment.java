/*
 * Shows a paged list of jigsaw templates in one of two modes, chosen by the "templatetype"
 * argument. "usual" uses a two-column grid fed by getUsualTemplateList; any other value uses a
 * single-column list fed by getThemeTemplateList. Both loaders send the page counter pNum and the
 * "number" argument to StringHttp, append each non-empty page to a list the fragment keeps, and
 * pass that whole list to the adapter. Pull-to-refresh resets pNum to 1 and clears the list before
 * reloading, while load-more increments pNum and appends. Picking a usual template turns it into
 * JSON and posts it on the EventBus under "usethistemplate".
 */
package com.renrolix.oldstreet.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.JigsawMoreTemplateListAdapter;
import com.renrolix.oldstreet.adapter.JigsawMoreThemeTemplateListAdapter;
import com.renrolix.oldstreet.base.SellBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.model.ThemeTemplateBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class JigsawModelListFragment extends SellBaseFragment implements JigsawMoreTemplateListAdapter.ItemClicklistener {

    private static final String TAG = "BookMemoryFragment";
    Unbinder unbinder;

    private JigsawMoreTemplateListAdapter mJigsawMoreTemplateListAdapter;
    private JigsawMoreThemeTemplateListAdapter mJigsawThemeTemplateListAdapter;
    /**
     * 1-based page number sent with every request. Refresh resets it to 1, and load-more
     * increments it before the request goes out.
     */
    private int pNum = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadframe)
    LoadingFrameView loadframe;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Mode switch read from the arguments. equals is called on it directly in initViews and in
     * both listeners, so the "templatetype" argument has to be present.
     */
    private String mTemplatetype;
    /**
     * Value of the "number" argument, 0 if absent. Both loaders receive it as their id parameter.
     */
    private int mNumber;
    /**
     * Value of the "templateid" argument. Usual templates with this id get isChoose set, and the
     * theme adapter is constructed with it.
     */
    private int mTemplateId;
    /**
     * Usual-mode rows accumulated across pages. The whole list is handed to the adapter after each
     * append.
     */
    List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean> mTemplateList = new ArrayList<>();
    /**
     * Theme-mode rows accumulated across pages, handled the same way as mTemplateList.
     */
    List<ThemeTemplateBean.GetThemeTemplateResponseBean.ThemeTemplateListBean.ThemeTemplateSummaryBean> mThemeTemplateList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.fragmentjigsaw_model_list;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        // The caller supplies all three values in the fragment's Bundle; getInt falls back to 0
        // when a key is missing.
        Bundle arguments = getArguments();
        mNumber = arguments.getInt("number", 0);
        mTemplateId = arguments.getInt("templateid", 0);
        mTemplatetype = arguments.getString("templatetype");
        if (mTemplatetype.equals("usual")){
            // Two columns. The same layout manager is also given to the adapter.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            mJigsawMoreTemplateListAdapter = new JigsawMoreTemplateListAdapter(getActivity(), gridLayoutManager);
            mJigsawMoreTemplateListAdapter.setItemClicklistener(this);
            recyclerView.setAdapter(mJigsawMoreTemplateListAdapter);
            getUsualTemplateList(mNumber);
        }else {
            getThemeTemplateList(mNumber);
            mJigsawThemeTemplateListAdapter = new JigsawMoreThemeTemplateListAdapter(getActivity(), mTemplateId);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(mJigsawThemeTemplateListAdapter);
        }

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to page 1 and empties both the list and the adapter before the request,
                // so the reload replaces the rows instead of appending to them.
                pNum = 1;
                if (mTemplatetype.equals("usual")){
                    mTemplateList.clear();
                    mJigsawMoreTemplateListAdapter.notifyDataSetChanged();
                    getUsualTemplateList(mNumber);
                }else {
                    mThemeTemplateList.clear();
                    mJigsawThemeTemplateListAdapter.notifyDataSetChanged();
                    getThemeTemplateList(mNumber);
                }
                // Called here rather than in onNext, so stopping the refresh indicator does not
                // depend on what the response contains.
                smartRefresh.finishRefresh();

            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request so it asks for the next page. For example, after
                // pages 1 and 2 have loaded, pNum becomes 3.
                pNum++;
                if (mTemplatetype.equals("usual")){
                    getUsualTemplateList(mNumber);
                }else {
                    getThemeTemplateList(mNumber);
                }
                smartRefresh.finishLoadMore();

            }
        });
    }

    /**
     * 分页获取主题模版列表
     * @param TemplateId
     */
    private void getThemeTemplateList(int TemplateId) {
        String token = "";
        // Page and id are sent as strings. Each successful page is appended to the earlier ones
        // rather than replacing them.
        StringHttp.getInstance().getThemeTempleteList(pNum+"", TemplateId +  "", token).subscribe(new HttpSubscriber<ThemeTemplateBean>() {
            @Override
            public void onNext(final ThemeTemplateBean bean) {
                // loadframe is a bound view, so null here means the views are no longer bound, and
                // the response is dropped instead of touching them.
                if (loadframe == null) {
                    return;
                }
                // Any level of the response may be missing. Only a non-null, non-empty summary
                // list counts as data.
                if (bean != null && bean.getGet_theme_template_response() != null
                        && bean.getGet_theme_template_response().getTheme_template_list() != null
                        && bean.getGet_theme_template_response().getTheme_template_list().getTheme_template_summary() != null
                        && bean.getGet_theme_template_response().getTheme_template_list().getTheme_template_summary().size() > 0){

                    loadframe.delayShowContainer(true);
                    mThemeTemplateList.addAll(bean.getGet_theme_template_response().getTheme_template_list().getTheme_template_summary());
                    mJigsawThemeTemplateListAdapter.setData(mThemeTemplateList);
                }else {
                    // An empty page after earlier data means the end was reached, so load-more is
                    // closed. An empty first page shows the no-content state instead.
                    if (mThemeTemplateList.size() > 0) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }else {
                        loadframe.setNoShown(true);
                    }
                }

            }
        });
    }

    /**
     * Fetches page pNum of usual templates for templateId and appends it. It follows the same flow
     * as getThemeTemplateList and also marks the chosen template.
     */
    public void getUsualTemplateList(int templateId) {

        StringHttp.getInstance().getNewTempleteList(pNum + "", templateId + "").subscribe(new HttpSubscriber<TemplateListsBean>() {
            @Override
            public void onNext(TemplateListsBean bean) {
                if (loadframe == null) {
                    return;
                }
                if (bean != null && bean.getGet_emplate_list_response() != null
                        && bean.getGet_emplate_list_response().getTemplate_list() != null
                        && bean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary() != null
                        && bean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary().size() > 0){

                    loadframe.delayShowContainer(true);
                    mTemplateList.addAll(bean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary());
                    // 标记当前已选中的模版
                    for (int i = 0; i < mTemplateList.size(); i++) {
                        // Scans the whole accumulated list on every page, not just the new rows.
                        // In this code isChoose is only ever set, never reset.
                        if (mTemplateList.get(i).getTemplate_id() == mTemplateId) {
                            mTemplateList.get(i).isChoose =true;
                        }
                    }
                    // Passes the same list object each time, so the adapter always sees every page
                    // loaded so far.
                    mJigsawMoreTemplateListAdapter.setData(mTemplateList);
                }else{
                    if (mTemplateList.size() > 0){
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }else {
                        loadframe.setNoShown(true);
                    }
                }

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class produces the view, and ButterKnife then fills the @BindView fields from
        // it. The Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings. After this the view fields are null, which the loadframe checks
        // in both response callbacks rely on.
        unbinder.unbind();
    }

    /**
     * Callback from the usual-mode adapter. The chosen template is sent as a JSON string so
     * subscribers on "usethistemplate" can rebuild it with Gson.
     */
    @Override
    public void useThisTemplate(TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean templateSummaryBean) {
        Gson gson = new Gson();
        String s = gson.toJson(templateSummaryBean);
        EventBus.getDefault().post(s,"usethistemplate");

    }
}

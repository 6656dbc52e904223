/*
 * Shows a photo-book cover page. If the arguments carry a JSON template summary under
 * "templateFirstInfo", the fragment requests the cover template list and applies the matching
 * template to the JigsawModelLayout; otherwise it shows the plain first-page layout. newInstance
 * supplies the arguments, onCreateView inflates the layout and looks up the views, and
 * onViewCreated calls initData, which picks the layout and starts getData. The request's onNext
 * appends the results to mTemplateList, flags the first entry and applies any entry whose template
 * id matches.
 */
package com.renrolix.oldstreet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.view.JigsawModelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Describe 图册封面
 */
public class BookCoverFragment extends Fragment{

    public JigsawModelLayout jig_model;
    public LinearLayout mLlFirstPageContent;
    private View mView;
    private List<LocalMedia> finalList = new ArrayList<>();
    /**
     * This list is filled from the cover template response in getData and is not cleared here, so
     * each response appends to it.
     */
    List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean> mTemplateList = new ArrayList<>();
    private JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean mCentercontent;
    private TextView mTvBookName;
    private TextView mTvBookAuther;
    private TextView mTvLastBookName;
    /**
     * Parsed from mTemplateFirstInfo; its template id picks which response entry is applied to
     * jig_model.
     */
    private TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean mTemplateSummaryBean;
    private boolean isViewCreated;//view是否被创建
    private boolean isUIVisible;//UI界面是否可见
    private String mTemplateFirstInfo;

    public BookCoverFragment() {

    }

    /**
     * initData reads "templateFirstInfo" from these arguments through getArguments().
     */
    public static BookCoverFragment newInstance(Bundle args) {
        BookCoverFragment fragment = new BookCoverFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragmnet_cover_layout, container, false);
        // The views are looked up here, before onViewCreated calls initData, which sets their
        // visibility.
        initView(mView);
        Log.e("tracer", "onCreateView -- ");
        return mView;
    }

    private void initView(View mView) {
        jig_model = (JigsawModelLayout) mView.findViewById(R.id.jig_model);
        mLlFirstPageContent = (LinearLayout) mView.findViewById(R.id.ll_first_page_content);
        mTvBookName = (TextView) mView.findViewById(R.id.tv_book_name);
        mTvBookAuther = (TextView) mView.findViewById(R.id.tv_book_auther);
        mTvBookAuther = (TextView) mView.findViewById(R.id.tv_book_createtime);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initData();
        Log.e("tracer", "onViewCreated --- fragment创建了");
    }


    public void initData() {
        if (getActivity()==null){//当activity被销毁时，避免异步任务的执行，提前终止方法
            return;
        }
        // A missing key gives null here.
        mTemplateFirstInfo = getArguments().getString("templateFirstInfo");
        // Gson returns null for a null string, so mTemplateSummaryBean is null whenever the key is
        // missing.
        mTemplateSummaryBean = new Gson().fromJson(mTemplateFirstInfo, TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.class);
        // With no template JSON the plain first page is shown, jig_model is hidden and no request
        // is made; with JSON, jig_model is shown and filled once the request answers.
        if(mTemplateFirstInfo==null){
            mLlFirstPageContent.setVisibility(View.VISIBLE);
            jig_model.setVisibility(View.GONE);
        }else{
            mLlFirstPageContent.setVisibility(View.GONE);
            jig_model.setVisibility(View.VISIBLE);
            getData();
        }
    }

    private void getData() {
        // The result arrives later in onNext; each nested level of the response is null-checked
        // before the list is read.
        StringHttp.getInstance().getBookCoverTemplate("1", "2").subscribe(new HttpSubscriber<TemplateListsBean>() {
            @Override
            public void onNext(TemplateListsBean templateListsBean) {
                if (templateListsBean != null && templateListsBean.getGet_emplate_list_response() != null
                        && templateListsBean.getGet_emplate_list_response().getTemplate_list() != null) {
                    // An empty or null summary list changes nothing, so jig_model stays visible
                    // but is never given a template.
                    if (templateListsBean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary() != null && templateListsBean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary().size() > 0) {
                        mTemplateList.addAll(templateListsBean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary());
                        if (mTemplateList != null && mTemplateList.size() > 0) {
                            // The first entry is flagged as chosen whether or not it matches the
                            // passed-in template.
                            mTemplateList.get(0).isChoose = true;
                        }
                        // A template id of 0 counts as no selection and skips the matching loop.
                        if (mTemplateSummaryBean != null && mTemplateSummaryBean.getTemplate_id() != 0) {
                            for (int i = 0; i < mTemplateList.size(); i++) {
                                // Every matching entry calls setInfo, so with duplicate ids the
                                // last one wins. For example, with response ids 5, 7, 7 and a
                                // passed id of 7, setInfo runs twice and ends on the third entry.
                                if (mTemplateList.get(i).getTemplate_id() == mTemplateSummaryBean.getTemplate_id()) {//初始化Item样式
                                    TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean templateSummaryBean = mTemplateList.get(i);
                                    jig_model.setInfo(templateSummaryBean);
                                }
                            }
                        }
                    }
                }
            }
        });
    }
}

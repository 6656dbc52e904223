/*
 * Lets the user pick a cover or back-cover template and return it to the caller. initUI reads the
 * intent extras and attaches a horizontal list to mTemplateList. initData starts getData, which
 * appends each server page and calls itself until the list reaches the reported total. An event
 * tagged "templete" sets mBean and renders it into the CoverModelLayout, pre-filling type-4 text
 * fields with descinfo. Save sends mBean, its image, its id and the type-4 text back with result
 * code 100.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.CoverTemplateListAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.model.bean.MyEdittextBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.view.CoverModelLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class BookCoverTemplateActivity extends SayActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.title_content)
    RelativeLayout titleContent;
    @BindView(R.id.tv_templete_name)
    CoverModelLayout tvTempleteName;
    @BindView(R.id.fragment_jigsaw)
    FrameLayout fragmentJigsaw;
    @BindView(R.id.iv_gone)
    ImageView ivGone;
    @BindView(R.id.frament_gone)
    FrameLayout framentGone;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_template)
    LinearLayout llTemplate;
    /**
     * True while the template strip is hidden; the iv_gone click flips it, and each non-empty page
     * sets it to false because that page makes the strip visible.
     */
    boolean isGone = true;
    /**
     * 1-based page number sent as a string to getBookCoverTemplate; getData raises it before each
     * follow-up request.
     */
    private int pNum = 1;
    List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean>
            mTemplateList = new ArrayList<>();
    /**
     * Total template count reported by the server; paging continues while mTemplateList holds
     * fewer items than this.
     */
    private int mTotal_item;
    private CoverTemplateListAdapter mTemplateListAdapter;
    private String mType;
    private String mPic;
    /**
     * Currently selected template; it starts as an empty bean, so a save before any "templete"
     * event returns that bean's unset fields.
     */
    private TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean mBean = new TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean();
    private String descinfo;
    /**
     * Template id passed in by the caller (default 0); when it is positive it replaces the event's
     * position in setTemplate.
     */
    private int templageid;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_book_cover_template);
        mType = getIntent().getStringExtra("type");
        mPic = getIntent().getStringExtra("pic");
        descinfo = getIntent().getStringExtra("descinfo");
        templageid = getIntent().getIntExtra("templageid", 0);
        // "2" picks the cover title and any other value picks the back-cover title; a missing
        // "type" extra leaves mType null and this call throws.
        if (mType.equals("2")) {
            title.setText("选择封面样式");
        } else {
            title.setText("选择封底样式");
        }
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        // This decoration only defers to the default onDraw and adds no offsets or drawing of its
        // own.
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });

        // The adapter receives the same list instance that getData appends to, so setData in
        // getData shows the accumulated pages.
        mTemplateListAdapter = new CoverTemplateListAdapter(this, mTemplateList);
        recyclerview.setAdapter(mTemplateListAdapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        StringHttp.getInstance().getBookCoverTemplate(pNum + "", mType).subscribe(new HttpSubscriber<TemplateListsBean>() {
            @Override
            public void onNext(TemplateListsBean templateListBean) {
                // A page with a missing or empty summary list is ignored entirely, which also ends
                // the recursive paging.
                if (templateListBean != null
                        && templateListBean.getGet_emplate_list_response() != null
                        && templateListBean.getGet_emplate_list_response().getTemplate_list() != null
                        && templateListBean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary() != null
                        && templateListBean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary().size() > 0) {
                    mTotal_item = templateListBean.getGet_emplate_list_response().getTotal_item();
                    // Both branches run the same steps: append the page, mark item 0, show the
                    // strip and refresh the adapter.
                    if (pNum == 1) {
                        mTemplateList.addAll(templateListBean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary());
                        if (mTemplateList != null && mTemplateList.size() > 0) {
                            // Item 0 is re-marked as chosen on every page, so it stays flagged
                            // after later pages arrive.
                            mTemplateList.get(0).isChoose = true;
                            llTemplate.setVisibility(View.VISIBLE);
                            isGone = false;
                            ivGone.setBackground(getResources().getDrawable(R.drawable.icon_template_gone));
                            mTemplateListAdapter.setData(mTemplateList);
                        }
                    } else {
                        mTemplateList.addAll(templateListBean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary());
                        if (mTemplateList != null && mTemplateList.size() > 0) {
                            mTemplateList.get(0).isChoose = true;
                            llTemplate.setVisibility(View.VISIBLE);
                            isGone = false;
                            ivGone.setBackground(getResources().getDrawable(R.drawable.icon_template_gone));
                            mTemplateListAdapter.setData(mTemplateList);
                        }
                    }

                    // Keep requesting pages until all templates are loaded
                    if (mTotal_item > mTemplateList.size()) {
                        // Example: with total_item 25 and 10 items per page, pages 1, 2 and 3 are
                        // requested, and after the third the size is 25, so no further call is
                        // made.
                        pNum++;
                        getData();
                    }
                }
            }
        });
    }

    /**
     * When templageid is positive, the event's position is ignored and the loop keeps the last
     * matching item; if nothing matches, mBean keeps its previous value. Otherwise templete must
     * be a valid index into mTemplateList.
     */
    @Subscriber(tag = "templete")
    public void setTemplate(int templete) {
        // A template id passed in by the caller takes precedence over the chosen position
        if (templageid > 0) {
            for (int i = 0; i < mTemplateList.size(); i++) {
                if ((mTemplateList.get(i).getTemplate_id()) == templageid) {
                    mBean = mTemplateList.get(i);
                }
            }
        } else {
            mBean = mTemplateList.get(templete);
        }
        if (mTemplateList != null && mTemplateList.size() > 0) {
            tvTempleteName.setInfo(mBean, false);
            // This runs after setInfo, so it writes descinfo into every type-4 field of the
            // template now shown.
            if (!TextUtils.isEmpty(descinfo)) {
                List<MyEdittextBean> edittextList = tvTempleteName.getEdittextList();
                for (int i = 0; i < edittextList.size(); i++) {
                    if (edittextList.get(i).type == 4) {
                        edittextList.get(i).mEditText.setText(descinfo);
                    }
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private String mText;

    @OnClick({R.id.title, R.id.tv_save, R.id.iv_gone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_gone:
                // The two branches swap the icon and the strip's visibility; isGone is flipped
                // afterwards to match.
                if (!isGone) {
                    ivGone.setBackground(getResources().getDrawable(R.drawable.icon_template_visible));
                    llTemplate.setVisibility(View.GONE);
                } else {
                    ivGone.setBackground(getResources().getDrawable(R.drawable.icon_template_gone));
                    llTemplate.setVisibility(View.VISIBLE);
                }
                isGone = !isGone;
                break;
            case R.id.title:
                finish();
                break;
            case R.id.tv_save:
                Intent intent = new Intent();
                // The caller receives the image, type and id separately, plus the whole bean as
                // Gson JSON.
                intent.putExtra("pic", mBean.getResult_image());
                intent.putExtra("type", mType);
                intent.putExtra("templateid", mBean.getTemplate_id());
                intent.putExtra("templatebean", new Gson().toJson(mBean));
                List<MyEdittextBean> edittextList = tvTempleteName.getEdittextList();
                for (int i = 0; i < edittextList.size(); i++) {
                    if (edittextList.get(i).type == 4) {
                        // If several fields have type 4, the last one wins; if none do, mText
                        // keeps its earlier value, which is null before the first save.
                        mText = edittextList.get(i).mEditText.getText().toString();
                    }
                }
                intent.putExtra("descinfo", mText);
                // The result code is always 100, and the activity finishes right after.
                setResult(100, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
